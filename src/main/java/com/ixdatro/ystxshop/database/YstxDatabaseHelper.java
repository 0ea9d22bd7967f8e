package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the Yeepay card database under the given file name (table yeepay, as YeepayDatabase uses it).
 */
public class YstxDatabaseHelper extends SQLiteOpenHelper {

	public YstxDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE table IF NOT EXISTS yeepay (_id INTEGER PRIMARY KEY AUTOINCREMENT, cardid TEXT, name TEXT, idcard TEXT, mobile TEXT, carddate TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
