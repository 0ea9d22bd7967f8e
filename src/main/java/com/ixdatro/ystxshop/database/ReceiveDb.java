/*
 * Stores receive rows in the table made by ReceiveDBHelper and maps them to ReceiveInfo objects.
 * Rows are looked up by shId, and shId "0" marks the default row; selectDefault makes a row the
 * default by rewriting its shId through update case 0, which matches on merId. addReceive calls
 * selectInfo and then runs either update or an insert, so its which argument matters only for an
 * shId already stored. Deletes run by userId, by merId or over the whole table.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdatro.ystxshop.entity.ReceiveInfo;

import java.util.LinkedList;
import java.util.List;

public class ReceiveDb {

	private ReceiveDBHelper helper;

	public ReceiveDb(Context context) {
		helper = new ReceiveDBHelper(context);
	}

	/**
	 * Returns null when no row has this shId; if several match, only the first is read.
	 */
	public ReceiveInfo selectInfo(String shId) {
		ReceiveInfo mReceiveInfo = new ReceiveInfo();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from receive where shId=?", new String[] { shId });
		if (c.moveToFirst()) {
			mReceiveInfo.setShId(shId);
			mReceiveInfo.setUserId(c.getString(c.getColumnIndex("userId")));
			mReceiveInfo.setPhone(c.getString(c.getColumnIndex("phone")));
			mReceiveInfo.setName(c.getString(c.getColumnIndex("name")));
			mReceiveInfo.setCity(c.getString(c.getColumnIndex("city")));
			mReceiveInfo.setDetail(c.getString(c.getColumnIndex("detail")));
			mReceiveInfo.setMessage(c.getString(c.getColumnIndex("message")));
			mReceiveInfo.setMerId(c.getString(c.getColumnIndex("merId")));
		} else {
			mReceiveInfo = null;
		}
		c.close();
		return mReceiveInfo;
	}

	/**
	 * which is passed on to update to choose the columns an existing row receives; for a new shId
	 * it is ignored and all eight fields are inserted.
	 */
	public void addReceive(ReceiveInfo mReceiveInfo, int which) {
		if (selectInfo(mReceiveInfo.getShId()) != null) {
			update(mReceiveInfo, which);
		} else {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL("insert into receive (shId,userId,phone,name,city,detail,message, merId) values(?,?,?,?,?,?,?,?)", new Object[] { mReceiveInfo.getShId(), mReceiveInfo.getUserId(), mReceiveInfo.getPhone(), mReceiveInfo.getName(), mReceiveInfo.getCity(), mReceiveInfo.getDetail(),
					mReceiveInfo.getMessage(), mReceiveInfo.getMerId() });
			db.close();
		}
	}

	public List<ReceiveInfo> getReceive() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<ReceiveInfo> list = new LinkedList<ReceiveInfo>();
		Cursor c = db.rawQuery("select * from receive", null);
		while (c.moveToNext()) {
			ReceiveInfo mReceiveInfo = new ReceiveInfo();
			mReceiveInfo.setShId(c.getString(c.getColumnIndex("shId")));
			mReceiveInfo.setUserId(c.getString(c.getColumnIndex("userId")));
			mReceiveInfo.setPhone(c.getString(c.getColumnIndex("phone")));
			mReceiveInfo.setName(c.getString(c.getColumnIndex("name")));
			mReceiveInfo.setCity(c.getString(c.getColumnIndex("city")));
			mReceiveInfo.setDetail(c.getString(c.getColumnIndex("detail")));
			mReceiveInfo.setMessage(c.getString(c.getColumnIndex("message")));
			mReceiveInfo.setMerId(c.getString(c.getColumnIndex("merId")));
			list.add(mReceiveInfo);
		}
		c.close();
		db.close();
		return list;
	}

	/**
	 * The default row (shId "0") once list is written back. An old default that the server no
	 * longer lists leaves none: the first row of list then becomes the default, as without a
	 * previous default.
	 */
	public ReceiveInfo selectDefault(List<ReceiveInfo> list) {
		ReceiveInfo mReceiveInfo = selectInfo("0");
		// With no default row and an empty list, null is returned.
		if (mReceiveInfo == null && list.size() > 0) {
			// This also changes the caller's list element. update case 0 then sets shId "0" on
			// every stored row that has that element's merId; a first element with merId "A" makes
			// row A the row that the re-read below finds.
			list.get(0).setShId("0");
			update(list.get(0), 0);
			mReceiveInfo = selectInfo("0");
		}
		return mReceiveInfo;
	}

	/**
	 * Cases 1 to 3 rewrite rows that match shId and differ only in their columns: 1 writes phone,
	 * city and detail, 3 adds name, and 2 writes every column except userId. A value outside 0 to
	 * 3 changes nothing.
	 */
	public void update(ReceiveInfo mReceiveInfo, int which) {
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (which) {
		case 0:
			// Keyed on merId so that a row can be given a new shId, as selectDefault does with
			// "0".
			db.execSQL("update receive set shId=? where merId=?", new Object[] { mReceiveInfo.getShId(), mReceiveInfo.getMerId() });
			break;
		case 1:
			db.execSQL("update receive set phone=?,city=?,detail=? where shId=?", new Object[] { mReceiveInfo.getPhone(), mReceiveInfo.getCity(), mReceiveInfo.getDetail(), mReceiveInfo.getShId() });
			break;
		case 2:
			db.execSQL("update receive set merId=?,name=?,phone=?,city=?,detail=?,message=? where shId=?", new Object[] { mReceiveInfo.getMerId(), mReceiveInfo.getName(), mReceiveInfo.getPhone(), mReceiveInfo.getCity(), mReceiveInfo.getDetail(), mReceiveInfo.getMessage(),
					mReceiveInfo.getShId() });
			break;
		case 3:
			db.execSQL("update receive set name=?,phone=?,city=?,detail=? where shId=?", new Object[] { mReceiveInfo.getName(), mReceiveInfo.getPhone(), mReceiveInfo.getCity(), mReceiveInfo.getDetail(), mReceiveInfo.getShId() });
			break;
		}
		db.close();
	}

	/**
	 * which 0 treats data as a userId and 1 as a merId; any other value deletes nothing.
	 */
	public void delReceive(String data, int which) {
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (which) {
		case 0:
			db.execSQL("delete from receive where userId=?", new Object[] { data });
			break;
		case 1:
			db.execSQL("delete from receive where merId=?", new Object[] { data });
			break;
		}
		db.close();
	}

	/**
	 * Removes every row, default included.
	 */
	public void delReceive() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from receive");
		db.close();
	}

}
