/*
 * Creates the local SQLite file for receive rows at version 1: one table whose columns are all
 * TEXT apart from the autoincrement _id key.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReceiveDBHelper extends SQLiteOpenHelper {

	public static final String RECE_DBNAME = "receivetwdb.db";

	public ReceiveDBHelper(Context context) {
		super(context, RECE_DBNAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// shId has no unique constraint, so a lookup by shId reads only the first matching row.
		db.execSQL("CREATE table IF NOT EXISTS receive (_id INTEGER PRIMARY KEY AUTOINCREMENT, shId TEXT, name TEXT,phone TEXT, city TEXT, detail TEXT, message TEXT, merId TEXT, userId TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("ALTER TABLE receive ADD COLUMN");
	}

}
