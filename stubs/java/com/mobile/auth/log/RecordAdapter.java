// Stands in for the number-auth SDK's record adapter type named by the tree's BaseStore.
package com.mobile.auth.log;

import com.mobile.auth.log.db.LogDbBase;

public interface RecordAdapter<T, D extends LogDbBase<T>> {
}
