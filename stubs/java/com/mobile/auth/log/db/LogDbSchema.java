// Stands in for the number-auth SDK's log table schema named by the tree's LogDbHelper.
package com.mobile.auth.log.db;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;

public class LogDbSchema {
    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS alitx_logger"
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, type INTEGER, content TEXT)";
    public static final DatabaseErrorHandler CALLBACK = new DefaultDatabaseErrorHandler();
}
