/*
 * SQLite helper for the search-history database at schema version 1. onCreate builds the search
 * table with an autoincrement _id and text columns.
 */
package com.ixdatro.ystxshop.model.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录数据库
 */
public class SearchDBHelper extends SQLiteOpenHelper {

    public final static String USER_DBNAME = "wlc_data.db";

    public SearchDBHelper(Context context) {
        super(context, USER_DBNAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat create harmless.
        db.execSQL("CREATE table IF NOT EXISTS search (_id INTEGER PRIMARY KEY AUTOINCREMENT, logo TEXT, name TEXT, real TEXT, code TEXT, date TEXT, time TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only when the version passed to super is raised above the
        // stored one, and it adds the other column without checking oldVersion.
        sqLiteDatabase.execSQL("ALTER TABLE search ADD COLUMN other TEXT");
    }

}
