/*
 * Stores and reads user profile records in a SQLite table named user, where every lookup, delete
 * and update is keyed by the phone column. Each method asks the helper for a database, runs SQL
 * with bound arguments, and maps cursor rows column by column into UserData objects with nineteen
 * columns. The single-record addUser combines selectInfo and update into an upsert, while the list
 * version only inserts. The helper is the only state kept between calls, and every method opens
 * its database afresh.
 */
package com.ixdatro.ystxshop.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdatro.ystxshop.entity.UserData;

import java.util.LinkedList;
import java.util.List;

public class UserDb {
	/**
	 * Created once per UserDb and shared by all methods to open the database.
	 */
	private UserDBHelper mHelper;

	public UserDb(Context mContext) {
		mHelper = new UserDBHelper(mContext);
	}

	/**
	 * 根据手机号码查询用户的信息，未找到时返回null
	 */
	public UserData selectInfo(String phone) {
		// Built up front and replaced with null when no row matches, so a null result tells the
		// caller the phone is absent.
		UserData mUser = new UserData();
		SQLiteDatabase db = mHelper.getReadableDatabase();
		// Concatenating with "" binds a String, so a null phone is searched as the text "null".
		// Only the first matching row is read, even if several rows share the phone.
		Cursor c = db.rawQuery("select * from user where phone=?",
				new String[] { phone + "" });
		if (c.moveToFirst()) {
			// Each column is looked up by name, so the mapping does not depend on the table's
			// column order.
			mUser.setPhone(c.getString(c.getColumnIndex("phone")));// 手机号码
			mUser.setMerId(c.getString(c.getColumnIndex("merId")));// 商户id
			mUser.setRealName(c.getString(c.getColumnIndex("realName")));// 真实姓名
			mUser.setIdCard(c.getString(c.getColumnIndex("idCard")));// 身份证号
			mUser.setBankCard(c.getString(c.getColumnIndex("bankCard")));// 银行卡号
			mUser.setBankName(c.getString(c.getColumnIndex("bankName")));// 银行名称
			mUser.setOpenProvince(c.getString(c.getColumnIndex("openProvince")));// 开户省
			mUser.setOpenCity(c.getString(c.getColumnIndex("openCity")));// 开户市
			mUser.setOpenArea(c.getString(c.getColumnIndex("openArea")));// 开户区/县
			mUser.setOpenAddress(c.getString(c.getColumnIndex("openAddress")));// 开户行地址
			mUser.setLevelId(c.getString(c.getColumnIndex("levelId")));// 用户等级
			mUser.setCheckSatae(c.getString(c.getColumnIndex("checkSatae")));// 审核状态
			mUser.setReferrals(c.getString(c.getColumnIndex("referrals")));// 推荐人
			mUser.setAddress(c.getString(c.getColumnIndex("address")));// 地址
			mUser.setCreateTime(c.getString(c.getColumnIndex("createTime")));// 创建时间
			mUser.setCodeId(c.getString(c.getColumnIndex("codeId")));
			mUser.setIsOk(c.getString(c.getColumnIndex("isOk")));// 是否已认证
			mUser.setUserImg(c.getString(c.getColumnIndex("userImg")));// 用户头像
			mUser.setUserTher(c.getString(c.getColumnIndex("userTher")));
		} else {
			mUser = null;
		}
		// The cursor is closed in both branches before returning.
		c.close();
		return mUser;
	}

	/**
	 * 添加用户的信息（多条）
	 */
	public void addUser(List<UserData> mList) {
		// Every element is inserted as a new row without first looking for its phone, unlike the
		// single-record overload. An empty list opens and closes the database with no change.
		SQLiteDatabase db = mHelper.getWritableDatabase();
		for (UserData mUser : mList) {
			// The nineteen placeholders are bound in the same order as the column list, so
			// changing one list means changing the other.
			db.execSQL(
					"insert into user (phone,merId,realName,idCard,bankCard,bankName,openProvince,openCity,openArea,openAddress,levelId,checkSatae,referrals,address,createTime,codeId,isOk,userImg,userTher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { mUser.getPhone(), mUser.getMerId(),
							mUser.getRealName(), mUser.getIdCard(),
							mUser.getBankCard(), mUser.getBankName(),
							mUser.getOpenProvince(), mUser.getOpenCity(),
							mUser.getOpenArea(), mUser.getOpenAddress(),
							mUser.getLevelId(), mUser.getCheckSatae(),
							mUser.getReferrals(), mUser.getAddress(),
							mUser.getCreateTime(), mUser.getCodeId(),
							mUser.getIsOk(), mUser.getUserImg(),
							mUser.getUserTher() });
		}
		db.close();
	}

	/**
	 * 添加用户的信息（单条），已存在时更新
	 */
	public void addUser(UserData mUser) {
		// Acts as an upsert. If the phone already has a row, mode 6 overwrites every other column;
		// otherwise a new row is inserted. selectInfo runs its own query before any write happens.
		if (selectInfo(mUser.getPhone()) != null) {
			update(mUser, 6);
		} else {
			SQLiteDatabase db = mHelper.getWritableDatabase();
			db.execSQL(
					"insert into user (phone,merId,realName,idCard,bankCard,bankName,openProvince,openCity,openArea,openAddress,levelId,checkSatae,referrals,address,createTime,codeId,isOk,userImg,userTher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { mUser.getPhone(), mUser.getMerId(),
							mUser.getRealName(), mUser.getIdCard(),
							mUser.getBankCard(), mUser.getBankName(),
							mUser.getOpenProvince(), mUser.getOpenCity(),
							mUser.getOpenArea(), mUser.getOpenAddress(),
							mUser.getLevelId(), mUser.getCheckSatae(),
							mUser.getReferrals(), mUser.getAddress(),
							mUser.getCreateTime(), mUser.getCodeId(),
							mUser.getIsOk(), mUser.getUserImg(),
							mUser.getUserTher() });
			db.close();
		}
	}

	/**
	 * 查询所有用户的信息
	 */
	public List<UserData> getUserList() {
		// Rows come back in the order the query returns them, since there is no ORDER BY. The
		// result is a new LinkedList, and an empty table gives an empty list rather than null.
		SQLiteDatabase db = mHelper.getWritableDatabase();
		List<UserData> mList = new LinkedList<UserData>();
		Cursor c = db.rawQuery("select * from user", null);
		while (c.moveToNext()) {
			UserData mUser = new UserData();
			mUser.setPhone(c.getString(c.getColumnIndex("phone")));// 手机号码
			mUser.setMerId(c.getString(c.getColumnIndex("merId")));// 商户id
			mUser.setRealName(c.getString(c.getColumnIndex("realName")));// 真实姓名
			mUser.setIdCard(c.getString(c.getColumnIndex("idCard")));// 身份证号
			mUser.setBankCard(c.getString(c.getColumnIndex("bankCard")));// 银行卡号
			mUser.setBankName(c.getString(c.getColumnIndex("bankName")));// 银行名称
			mUser.setOpenProvince(c.getString(c.getColumnIndex("openProvince")));// 开户省
			mUser.setOpenCity(c.getString(c.getColumnIndex("openCity")));// 开户市
			mUser.setOpenArea(c.getString(c.getColumnIndex("openArea")));// 开户区/县
			mUser.setOpenAddress(c.getString(c.getColumnIndex("openAddress")));// 开户行地址
			mUser.setLevelId(c.getString(c.getColumnIndex("levelId")));// 用户等级
			mUser.setCheckSatae(c.getString(c.getColumnIndex("checkSatae")));// 审核状态
			mUser.setReferrals(c.getString(c.getColumnIndex("referrals")));// 推荐人
			mUser.setAddress(c.getString(c.getColumnIndex("address")));// 地址
			mUser.setCreateTime(c.getString(c.getColumnIndex("createTime")));// 创建时间
			mUser.setCodeId(c.getString(c.getColumnIndex("codeId")));
			mUser.setIsOk(c.getString(c.getColumnIndex("isOk")));// 是否已认证
			mUser.setUserImg(c.getString(c.getColumnIndex("userImg")));// 用户头像
			mUser.setUserTher(c.getString(c.getColumnIndex("userTher")));
			mList.add(mUser);
		}
		c.close();
		db.close();
		return mList;
	}

	/**
	 * 查询最后一个用户的信息
	 */
	public UserData getLastUser() {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// "Last" means the last row of this unordered select, so it depends on SQLite's row order
		// and not on createTime.
		Cursor c = db.rawQuery("select * from user", null);
		// For an empty table this UserData is returned with nothing set, not null, unlike
		// selectInfo.
		UserData mUser = new UserData();
		if (c.moveToLast()) {
			mUser.setPhone(c.getString(c.getColumnIndex("phone")));// 手机号码
			mUser.setMerId(c.getString(c.getColumnIndex("merId")));// 商户id
			mUser.setRealName(c.getString(c.getColumnIndex("realName")));// 真实姓名
			mUser.setIdCard(c.getString(c.getColumnIndex("idCard")));// 身份证号
			mUser.setBankCard(c.getString(c.getColumnIndex("bankCard")));// 银行卡号
			mUser.setBankName(c.getString(c.getColumnIndex("bankName")));// 银行名称
			mUser.setOpenProvince(c.getString(c.getColumnIndex("openProvince")));// 开户省
			mUser.setOpenCity(c.getString(c.getColumnIndex("openCity")));// 开户市
			mUser.setOpenArea(c.getString(c.getColumnIndex("openArea")));// 开户区/县
			mUser.setOpenAddress(c.getString(c.getColumnIndex("openAddress")));// 开户行地址
			mUser.setLevelId(c.getString(c.getColumnIndex("levelId")));// 用户等级
			mUser.setCheckSatae(c.getString(c.getColumnIndex("checkSatae")));// 审核状态
			mUser.setReferrals(c.getString(c.getColumnIndex("referrals")));// 推荐人
			mUser.setAddress(c.getString(c.getColumnIndex("address")));// 地址
			mUser.setCreateTime(c.getString(c.getColumnIndex("createTime")));// 创建时间
			mUser.setCodeId(c.getString(c.getColumnIndex("codeId")));
			mUser.setIsOk(c.getString(c.getColumnIndex("isOk")));// 是否已认证
			mUser.setUserImg(c.getString(c.getColumnIndex("userImg")));// 用户头像
			mUser.setUserTher(c.getString(c.getColumnIndex("userTher")));
		}
		c.close();
		db.close();
		return mUser;
	}

	/**
	 * 删除指定的用户信息
	 */
	public void delUser(UserData mUser) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Removes every row whose phone equals the user's phone; if no row matches, the table is
		// unchanged.
		db.execSQL("delete from user where phone=?",
				new Object[] { mUser.getPhone() });
		db.close();
	}

	/**
	 * 删除指定的用户信息
	 */
	public void delUser(String phone) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// Same delete as the UserData overload, with the phone passed in directly.
		db.execSQL("delete from user where phone=?", new Object[] { phone });
		db.close();
	}

	/**
	 * 更新指定用户的信息
	 */
	public void update(UserData mUser, int num) {
		// num chooses which columns are written, always matching the row by phone: 0 sets levelId,
		// 1 sets userTher, 2 sets the bank fields plus codeId, and 6 sets every column except
		// phone. Any other value, such as 3 or -1, changes nothing but still opens and closes the
		// database.
		SQLiteDatabase db = mHelper.getWritableDatabase();
		switch (num) {
		case 0:
			db.execSQL("update user set levelId=? where phone=?", new Object[] {
					mUser.getLevelId(), mUser.getPhone() });// 更新用户等级
			break;
		case 1:
			db.execSQL("update user set userTher=? where phone=?", new Object[] {
					mUser.getUserTher(), mUser.getPhone() });
			break;
		case 2:
			db.execSQL(
					"update user set bankName=?,bankCard=?,openAddress=?,openProvince=?,openCity=?,openArea=?,codeId=? where phone=?",
					new Object[] { mUser.getBankName(), mUser.getBankCard(),
							mUser.getOpenAddress(), mUser.getOpenProvince(),
							mUser.getOpenCity(), mUser.getOpenArea(),
							mUser.getCodeId(), mUser.getPhone() });// 更新银行卡信息
			break;
		case 6:
			// Used by the single-record addUser for an existing phone. Phone is bound last because
			// it is the WHERE key, not a column being updated.
			db.execSQL(
					"update user set merId=?,userImg=?,userTher=?,realName=?,referrals=?,isOk=?,checkSatae=?,idCard=?,bankName=?,createTime=?,levelId=?,bankCard=?,address=?,openAddress=?,openProvince=?,openCity=?,openArea=?,codeId=? where phone=?",
					new Object[] { mUser.getMerId(), mUser.getUserImg(),
							mUser.getUserTher(), mUser.getRealName(),
							mUser.getReferrals(), mUser.getIsOk(),
							mUser.getCheckSatae(), mUser.getIdCard(),
							mUser.getBankName(), mUser.getCreateTime(),
							mUser.getLevelId(), mUser.getBankCard(),
							mUser.getAddress(), mUser.getOpenAddress(),
							mUser.getOpenProvince(), mUser.getOpenCity(),
							mUser.getOpenArea(), mUser.getCodeId(),
							mUser.getPhone() });// 更新除手机号外的所有信息
			break;
		default:
			break;
		}
		// Closing after the switch means every mode, including the default, releases the database.
		db.close();
	}

}
