/*
 * Creates the local SQLite file that holds cart rows, at schema version 1, with one table keyed by
 * an autoincrement _id.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CartDBHelper extends SQLiteOpenHelper {

	public static final String CART_DBNAME = "cartdb.db";

	public CartDBHelper(Context ctx) {
		super(ctx, CART_DBNAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only cartNum and isSelect are INTEGER columns; prices, stock and counts are stored as
		// TEXT, and goodsId has no unique constraint.
		db.execSQL("CREATE table IF NOT EXISTS cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, goodsId TEXT, phone TEXT,shopId TEXT, shopName TEXT, shopUrl TEXT, goodsName TEXT,"
				+ "stock TEXT, price TEXT, promot TEXT, detail TEXT,goodsUrl TEXT, cartNum INTEGER, isSelect INTEGER, goodsSale TEXT,goodsDiv TEXT, monthSale TEXT, goodsColor TEXT, goodsSize TEXT,weight TEXT, city TEXT, address TEXT, ku TEXT, qsid TEXT, totalnumber TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("ALTER TABLE cart ADD COLUMN");
	}

}
