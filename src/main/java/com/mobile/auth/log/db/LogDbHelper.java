/*
 * Keeps LogRecord rows in the alitx_logger table of logger.db at schema version 1, through an open
 * helper handed to LogDbBase. Row conversion and range queries are native, and queryRecords is
 * synchronized on the instance.
 */
package com.mobile.auth.log.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mobile.auth.model.LogRecord;

import java.util.List;

public class LogDbHelper
        extends LogDbBase<LogRecord> {
    public native ContentValues toContentValues(LogRecord record);

    public native LogRecord fromCursor(Cursor cursor);

    public synchronized native List<LogRecord> queryRecords(long from, long to, int type, int offset, int limit);

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-online-release_alijtca_plus");
    }

    public LogDbHelper(Context context) {
        // The drop statement names the same table that is passed to the superclass.
        super("alitx_logger", new LogDbOpenHelper(context, "logger.db", null, 1, LogDbSchema.CREATE_SQL, "DROP TABLE IF EXISTS alitx_logger", LogDbSchema.CALLBACK));
    }
}
