/*
 * Reads and writes cart rows in the table created by CartDBHelper, copying each row into a
 * GoodsInfo field by field through column names. Rows are found by goodsId. Every method gets its
 * database from the one shared helper, and all but selectInfo close it before returning;
 * selectInfo closes only its cursor. The single-item addCart first calls selectInfo and then runs
 * either update or an insert, so a repeated goodsId only rewrites cartNum.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdatro.ystxshop.entity.GoodsInfo;

import java.util.LinkedList;
import java.util.List;

public class CartDb {

	/**
	 * Every method opens its database through this one helper.
	 */
	private CartDBHelper helper;

	public CartDb(Context context) {
		helper = new CartDBHelper(context);
	}

	/**
	 * Returns null when no row has this goodsId; if several rows match, only the first is read.
	 * goodsId is taken from the argument, not from the row.
	 */
	public GoodsInfo selectInfo(String goodsId) {
		GoodsInfo mGoods = new GoodsInfo();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from cart where goodsId=?", new String[] { goodsId });
		if (c.moveToFirst()) {
			mGoods.setPhone(c.getString(c.getColumnIndex("phone")));
			mGoods.setShopId(c.getString(c.getColumnIndex("shopId")));
			mGoods.setShopName(c.getString(c.getColumnIndex("shopName")));
			mGoods.setShopUrl(c.getString(c.getColumnIndex("shopUrl")));
			mGoods.setGoodsId(goodsId);
			mGoods.setGoodsName(c.getString(c.getColumnIndex("goodsName")));
			mGoods.setStock(c.getString(c.getColumnIndex("stock")));
			mGoods.setPrice(c.getString(c.getColumnIndex("price")));
			mGoods.setPromot(c.getString(c.getColumnIndex("promot")));
			mGoods.setDetail(c.getString(c.getColumnIndex("detail")));
			mGoods.setGoodsUrl(c.getString(c.getColumnIndex("goodsUrl")));
			mGoods.setCartNum(c.getInt(c.getColumnIndex("cartNum")));
			mGoods.setSelected(c.getInt(c.getColumnIndex("isSelect")));
			mGoods.setGoodsSale(c.getString(c.getColumnIndex("goodsSale")));
			mGoods.setGoodsDiv(c.getString(c.getColumnIndex("goodsDiv")));
			mGoods.setMonthSale(c.getString(c.getColumnIndex("monthSale")));
			mGoods.setGoodsColor(c.getString(c.getColumnIndex("goodsColor")));
			mGoods.setGoodsSize(c.getString(c.getColumnIndex("goodsSize")));
			mGoods.setWeight(c.getString(c.getColumnIndex("weight")));
			mGoods.setCity(c.getString(c.getColumnIndex("city")));
			mGoods.setAddress(c.getString(c.getColumnIndex("address")));
			mGoods.setKu(c.getString(c.getColumnIndex("ku")));
			mGoods.setQsid(c.getString(c.getColumnIndex("qsid")));
			mGoods.setTotalNum(c.getString(c.getColumnIndex("totalnumber")));
		} else {
			// The null return is what the single-item addCart tests to decide between update and
			// insert.
			mGoods = null;
		}
		c.close();
		return mGoods;
	}

	/**
	 * Inserts each item as a new row without looking up its goodsId, so adding the same id twice
	 * leaves two rows, and selectInfo and getCart(String) then see only the first of them.
	 */
	public void addCart(List<GoodsInfo> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (GoodsInfo mGoods : list) {
			// Placeholders and arguments follow the order of the column list; getCartNum and
			// getSelected fill the two INTEGER columns.
			db.execSQL("insert into cart (goodsId,phone,shopId,shopName,shopUrl,goodsName,stock,price,promot,detail,goodsUrl,cartNum,isSelect,goodsSale,goodsDiv,monthSale,goodsColor,goodsSize,weight,city,address,ku, qsid, totalnumber) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
					mGoods.getGoodsId(), mGoods.getPhone(), mGoods.getShopId(), mGoods.getShopName(), mGoods.getShopUrl(), mGoods.getGoodsName(), mGoods.getStock(), mGoods.getPrice(), mGoods.getPromot(), mGoods.getDetail(), mGoods.getGoodsUrl(), mGoods.getCartNum(), mGoods.getSelected(),
					mGoods.getGoodsSale(), mGoods.getGoodsDiv(), mGoods.getMonthSale(), mGoods.getGoodsColor(), mGoods.getGoodsSize(), mGoods.getWeight(), mGoods.getCity(), mGoods.getAddress(), mGoods.getKu(), mGoods.getQsid(), mGoods.getTotalNum() });
		}
		db.close();
	}

	/**
	 * Upserts by goodsId. For an existing row only cartNum is replaced with this item's value, so
	 * a stored 2 and an item holding 5 give 5, not 7, and the other fields keep their stored
	 * values. A new id is inserted with all fields.
	 */
	public void addCart(GoodsInfo mGoods) {
		if (selectInfo(mGoods.getGoodsId()) != null) {
			update(mGoods, 0);
		} else {
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL("insert into cart (goodsId,phone,shopId,shopName,shopUrl,goodsName,stock,price,promot,detail,goodsUrl,cartNum,isSelect,goodsSale,goodsDiv,monthSale,goodsColor,goodsSize,weight,city,address,ku, qsid, totalnumber) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
					mGoods.getGoodsId(), mGoods.getPhone(), mGoods.getShopId(), mGoods.getShopName(), mGoods.getShopUrl(), mGoods.getGoodsName(), mGoods.getStock(), mGoods.getPrice(), mGoods.getPromot(), mGoods.getDetail(), mGoods.getGoodsUrl(), mGoods.getCartNum(), mGoods.getSelected(),
					mGoods.getGoodsSale(), mGoods.getGoodsDiv(), mGoods.getMonthSale(), mGoods.getGoodsColor(), mGoods.getGoodsSize(), mGoods.getWeight(), mGoods.getCity(), mGoods.getAddress(), mGoods.getKu(), mGoods.getQsid(), mGoods.getTotalNum() });
			db.close();
		}
	}

	/**
	 * Unlike selectInfo, a goodsId with no row yields a new blank GoodsInfo rather than null, so
	 * callers cannot test for null to see whether an item is in the cart.
	 */
	public GoodsInfo getCart(String goodsId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from cart where goodsId=?", new String[] { goodsId });
		GoodsInfo mGoods = new GoodsInfo();
		if (c.moveToNext()) {
			mGoods.setPhone(c.getString(c.getColumnIndex("phone")));
			mGoods.setShopId(c.getString(c.getColumnIndex("shopId")));
			mGoods.setShopName(c.getString(c.getColumnIndex("shopName")));
			mGoods.setShopUrl(c.getString(c.getColumnIndex("shopUrl")));
			mGoods.setGoodsId(goodsId);
			mGoods.setGoodsName(c.getString(c.getColumnIndex("goodsName")));
			mGoods.setStock(c.getString(c.getColumnIndex("stock")));
			mGoods.setPrice(c.getString(c.getColumnIndex("price")));
			mGoods.setPromot(c.getString(c.getColumnIndex("promot")));
			mGoods.setDetail(c.getString(c.getColumnIndex("detail")));
			mGoods.setGoodsUrl(c.getString(c.getColumnIndex("goodsUrl")));
			mGoods.setCartNum(c.getInt(c.getColumnIndex("cartNum")));
			mGoods.setSelected(c.getInt(c.getColumnIndex("isSelect")));
			mGoods.setGoodsSale(c.getString(c.getColumnIndex("goodsSale")));
			mGoods.setGoodsDiv(c.getString(c.getColumnIndex("goodsDiv")));
			mGoods.setMonthSale(c.getString(c.getColumnIndex("monthSale")));
			mGoods.setGoodsColor(c.getString(c.getColumnIndex("goodsColor")));
			mGoods.setGoodsSize(c.getString(c.getColumnIndex("goodsSize")));
			mGoods.setWeight(c.getString(c.getColumnIndex("weight")));
			mGoods.setCity(c.getString(c.getColumnIndex("city")));
			mGoods.setAddress(c.getString(c.getColumnIndex("address")));
			mGoods.setKu(c.getString(c.getColumnIndex("ku")));
			mGoods.setQsid(c.getString(c.getColumnIndex("qsid")));
			mGoods.setTotalNum(c.getString(c.getColumnIndex("totalnumber")));
		}
		c.close();
		db.close();
		return mGoods;
	}

	/**
	 * Returns every cart row in the order the query gives them, as a LinkedList; an empty table
	 * gives an empty list, not null.
	 */
	public List<GoodsInfo> getCart() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List<GoodsInfo> list = new LinkedList<GoodsInfo>();
		Cursor c = db.rawQuery("select * from cart", null);
		while (c.moveToNext()) {
			GoodsInfo mGoods = new GoodsInfo();
			mGoods.setPhone(c.getString(c.getColumnIndex("phone")));
			mGoods.setShopId(c.getString(c.getColumnIndex("shopId")));
			mGoods.setShopName(c.getString(c.getColumnIndex("shopName")));
			mGoods.setShopUrl(c.getString(c.getColumnIndex("shopUrl")));
			// Here goodsId is read from the row, since no id is passed in.
			mGoods.setGoodsId(c.getString(c.getColumnIndex("goodsId")));
			mGoods.setGoodsName(c.getString(c.getColumnIndex("goodsName")));
			mGoods.setStock(c.getString(c.getColumnIndex("stock")));
			mGoods.setPrice(c.getString(c.getColumnIndex("price")));
			mGoods.setPromot(c.getString(c.getColumnIndex("promot")));
			mGoods.setDetail(c.getString(c.getColumnIndex("detail")));
			mGoods.setGoodsUrl(c.getString(c.getColumnIndex("goodsUrl")));
			mGoods.setCartNum(c.getInt(c.getColumnIndex("cartNum")));
			mGoods.setSelected(c.getInt(c.getColumnIndex("isSelect")));
			mGoods.setGoodsSale(c.getString(c.getColumnIndex("goodsSale")));
			mGoods.setGoodsDiv(c.getString(c.getColumnIndex("goodsDiv")));
			mGoods.setMonthSale(c.getString(c.getColumnIndex("monthSale")));
			mGoods.setGoodsColor(c.getString(c.getColumnIndex("goodsColor")));
			mGoods.setGoodsSize(c.getString(c.getColumnIndex("goodsSize")));
			mGoods.setWeight(c.getString(c.getColumnIndex("weight")));
			mGoods.setCity(c.getString(c.getColumnIndex("city")));
			mGoods.setAddress(c.getString(c.getColumnIndex("address")));
			mGoods.setKu(c.getString(c.getColumnIndex("ku")));
			mGoods.setQsid(c.getString(c.getColumnIndex("qsid")));
			mGoods.setTotalNum(c.getString(c.getColumnIndex("totalnumber")));
			list.add(mGoods);
		}
		c.close();
		db.close();
		return list;
	}

	/**
	 * Deletes every row carrying this item's goodsId, duplicates included.
	 */
	public void delCart(GoodsInfo mGoods) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from cart where goodsId=?", new Object[] { mGoods.getGoodsId() });
		db.close();
	}

	/**
	 * Same delete, keyed by a bare goodsId string.
	 */
	public void delCart(String goodsId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from cart where goodsId=?", new Object[] { goodsId });
		db.close();
	}

	/**
	 * which chooses the columns to write. Only 0, which sets cartNum on every row with the item's
	 * goodsId, is handled; any other value opens and closes the database without changing rows.
	 */
	public void update(GoodsInfo mGoods, int which) {
		SQLiteDatabase db = helper.getWritableDatabase();
		switch (which) {
		case 0:
			db.execSQL("update cart set cartNum=? where goodsId=?", new Object[] { mGoods.getCartNum(), mGoods.getGoodsId() });
			break;
		}
		db.close();
	}

}
