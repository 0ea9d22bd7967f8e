/*
 * Keeps card records (card id, name, id card number, mobile and card date) in a yeepay table of
 * the ystx_yeepay.db SQLite file, opened through YstxDatabaseHelper. Insert, update and lookup
 * each open a writable database into the shared db field, run one statement keyed by cardid, and
 * close it. Any exception is printed and swallowed, so callers receive no error signal.
 */
package com.ixdatro.ystxshop.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class YeepayDatabase {

	private YstxDatabaseHelper dbHelper;
	/**
	 * Reassigned on every call, so it only holds the database opened by the most recent method.
	 */
	private SQLiteDatabase db;

	public YeepayDatabase(Context context) {
		// String.format with no arguments returns the pattern unchanged, so the file name is
		// fixed.
		String path = String.format("ystx_yeepay.db");
		dbHelper = new YstxDatabaseHelper(context, path);
	}

	public void insert(YeepayRow row) {
		try {
			db = dbHelper.getWritableDatabase();
			if(db!=null){
				ContentValues values = new ContentValues();
				values.put("cardid", row.getCardid());
				values.put("name", row.getName());
				values.put("idcard", row.getIdcard());
				values.put("mobile", row.getMobile());
				values.put("carddate", row.getCarddate());
				// SQLiteDatabase.insert returns the new row id, or -1 on failure; that value is
				// ignored here.
				db.insert("yeepay", null, values);
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update(YeepayRow row){
		try {
			db = dbHelper.getWritableDatabase();
			if(db!=null){
				// Only idcard is changed. The row is matched by cardid, and the other fields of
				// row are ignored.
				db.execSQL("update yeepay set idcard=? where cardid=? ;", new String[] { row.getIdcard(),row.getCardid() });
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public YeepayRow selectWithCardid(String cardid) {
		// This empty row is returned when nothing matches or an exception occurs, so the result is
		// never null.
		YeepayRow yeepayRow=new YeepayRow();
		try {
			db = dbHelper.getWritableDatabase();
			if(db!=null){
				Cursor cursor = db.rawQuery(
						"select cardid,name,idcard,mobile,carddate from yeepay where cardid=?;",
						new String[] { cardid });
				if (cursor.moveToFirst()) {
					// Indexes 0 to 4 follow the column order in the select list.
					yeepayRow.setCardid(cursor.getString(0));
					yeepayRow.setName(cursor.getString(1));
					yeepayRow.setIdcard(cursor.getString(2));
					yeepayRow.setMobile(cursor.getString(3));
					yeepayRow.setCarddate(cursor.getString(4));
					cursor.close();
				}
				db.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return yeepayRow;
	}

}
