/*
 * Opens or creates the SQLite file userdb.db at schema version 1. On first creation it makes the
 * user table: an autoincrement key plus TEXT columns for a member's account, bank and address
 * details.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens userdb.db, the table UserDb reads and writes (one row a phone, every column TEXT).
 */
public class UserDBHelper extends SQLiteOpenHelper {

	public static final String USER_DBNAME = "userdb.db";

	public UserDBHelper(Context context) {
		// Version 1 with no cursor factory; onCreate runs only when the file does not yet exist.
		super(context, USER_DBNAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE table IF NOT EXISTS user (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, merId TEXT, realName TEXT, idCard TEXT, bankCard TEXT, bankName TEXT,"
				+ " openProvince TEXT, openCity TEXT, openArea TEXT, openAddress TEXT, levelId TEXT, checkSatae TEXT, referrals TEXT, address TEXT, createTime TEXT, codeId TEXT,"
				+ " isOk TEXT, userImg TEXT, userTher TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
