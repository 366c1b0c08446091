// Stands in for the number-auth SDK's log database helper named by the tree's LogDbHelper.
package com.mobile.auth.log.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogDbOpenHelper extends SQLiteOpenHelper {
    private final String createSql;
    private final String dropSql;

    public LogDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                           String createSql, String dropSql, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
        this.createSql = createSql;
        this.dropSql = dropSql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(dropSql);
        onCreate(db);
    }
}
