// Stands in for the number-auth SDK's log table base that the tree's LogDbHelper extends.
package com.mobile.auth.log.db;

public abstract class LogDbBase<T> {
    public LogDbBase(String table, LogDbOpenHelper openHelper) {
    }
}
