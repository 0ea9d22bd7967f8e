/*
 * Wraps one private SharedPreferences file in a process-wide singleton with typed getters and
 * setters for login state, user, shop, payment and search data. Every setter writes through one
 * shared Editor and calls commit(), so the value is on disk before the call returns. Each getter
 * returns a fixed default when its key is absent.
 */
package com.ixdatro.ystxshop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据
 *
 */
public class SpUtil {

	/**
	 * Created by getInstance from the first Context passed in; later contexts are ignored.
	 */
	private static SpUtil spUtil;
	/**
	 * One preferences file name shared by every key in this class.
	 */
	private final String FILENAME = "SharedPreferences";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String BANKID = "bankid";
	private static final String CERTY = "certy";
	private static final String UDAPTE = "udapte";
	private static final String ISSUBMIT = "issubmit";
	private static final String SHOPID = "shopId";
	private static final String GOODSDATA = "goodsdata";
	private static final String ISLOGO = "islogo";
	private static final String PINPAI = "pinpai";
	private static final String PINPID = "pinpid";
	private static final String TYSH = "tysh";
	private static final String LOGINNUM = "loginnum";
	private static final String OPENID = "openid";
	private static final String ISWX = "iswx";
	private static final String QQURL = "qqurl";
	private static final String QQNAME = "qqname";
	private static final String WXCODE = "wxcode";
	private static final String SHOPRECORD = "shoprecord";
	private static final String GOODSRECORD = "goodsrecord";
	private static final String CITYID = "cityid";
	private static final String SENDDATA = "senddata";
	private static final String ADDGOODS = "addgoods";
	private static final String SENDFEN = "sendfen";
	private static final String LEIM = "leim";

	private SharedPreferences settings;
	/**
	 * One editor is shared by all setters, so a change put through getEditor without committing is
	 * written out by the next setter's commit.
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * The Context is used only to open the file and is not kept. Instances built directly are
	 * separate from the singleton but read and write the same file.
	 */
	public SpUtil(Context cxt){
		settings = cxt.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
		editor = settings.edit();
	}
	
	/**
	 * The outer null test skips locking once the instance exists; the inner test stops two first
	 * callers that raced past the outer test from both constructing one.
	 */
	public static SpUtil getInstance(Context cxt) {
		if (spUtil == null) {
			synchronized (SpUtil.class) {
				if (spUtil == null) {
					spUtil = new SpUtil(cxt);
				}
			}
		}
		return spUtil;
	}
	
	public SharedPreferences getSharedPreferences() {
		return settings;
	}
	
	public SharedPreferences.Editor getEditor() {
		return editor;
	}
	
	/**
	 * Removes every key in the file, login fields included, and commits at once, so every getter
	 * then returns its default.
	 */
	public void clearAllData() {
		editor.clear();
		editor.commit();
	}
	
	public String getUsername() {
		return settings.getString(USERNAME, "");
	}
	
	public void setUsername(String username) {
		// commit() writes synchronously on the calling thread, and its success flag is ignored
		// here and in every other setter.
		editor.putString(USERNAME, username);
		editor.commit();
	}
	
	public String getPassword() {
		return settings.getString(PASSWORD, "");
	}
	
	/** Keeps only whether a login is kept (callers test it for ""), never the password itself. */
	public void setPassword(String password) {
		editor.putString(PASSWORD, "".equals(password) ? "" : "1");
		editor.commit();
	}

	public void setBankId(String mBankId) {
		editor.putString(BANKID, mBankId);
		editor.commit();
	}

	public String getBankId() {
		// Falls back to a fixed placeholder text rather than "", so a caller cannot test for empty
		// to see that nothing was saved.
		return settings.getString(BANKID, "未填写");
	}

	public void setCerty(String certy) {
		editor.putString(CERTY, certy);
		editor.commit();
	}

	public String getCerty() {
		// Also falls back to placeholder text, not "".
		return settings.getString(CERTY, "未上传");
	}

	public void setIsSubmit(String isSubmit) {
		editor.putString(ISSUBMIT, isSubmit);
		editor.commit();
	}

	public String getIsSubmit() {
		// Also falls back to placeholder text, not "".
		return settings.getString(ISSUBMIT, "保存");
	}
	
	public void setSaveGoods(String msg) {
		editor.putString(GOODSDATA, msg);
		editor.commit();
	}
	
	public String getSaveGoods() {
		return settings.getString(GOODSDATA, "");
	}
	
	public void setIsLogo(boolean isLogo) {
		editor.putBoolean(ISLOGO, isLogo);
		editor.commit();
	}
	
	public boolean getIsLogo() {
		return settings.getBoolean(ISLOGO, false);
	}
	
	public String getPinpai() {
		return settings.getString(PINPAI, "");
	}
	
	public void setPinpai(String pinpai) {
		editor.putString(PINPAI, pinpai);
		editor.commit();
	}
	
	public String getPinpId() {
		return settings.getString(PINPID, "");
	}
	
	public void setPinpId(String pinpId) {
		editor.putString(PINPID, pinpId);
		editor.commit();
	}
	
	public void setTysh(String msg) {
		editor.putString(TYSH, msg);
		editor.commit();
	}
	
	public String getTysh() {
		return settings.getString(TYSH, "");
	}
	
	public void setLoginNum(int which) {
		editor.putInt(LOGINNUM,which);
		editor.commit();
	}

	public int getLoginNum() {
		// Returns 0 until setLoginNum stores a value.
		return settings.getInt(LOGINNUM, 0);
	}
	
	public void setIsWx(boolean isWx) {
		editor.putBoolean(ISWX,isWx);
		editor.commit();
	}

	public boolean getIsWx() {
		return settings.getBoolean(ISWX, false);
	}

	public void setQQURL(String qqurl) {
		editor.putString(QQURL,qqurl);
		editor.commit();
	}

	public String getQQURL() {
		return settings.getString(QQURL, "");
	}
	
	public void setQQName(String qqname) {
		editor.putString(QQNAME,qqname);
		editor.commit();
	}

	public String getQQName() {
		return settings.getString(QQNAME, "");
	}
	
	public int getWxResult() {
		// Returns -2 until setWxResult stores a code.
		return settings.getInt(WXCODE, -2);
	}

	public void setWxResult(int errCode) {
		editor.putInt(WXCODE,errCode);
		editor.commit();
	}
	
	public String getShopRecord() {
		return settings.getString(SHOPRECORD, "");
	}
	
	public void setShopRecord(String searchText) {
		editor.putString(SHOPRECORD, searchText);
		editor.commit();
	}
	
	public String getGoodsRecord() {
		return settings.getString(GOODSRECORD, "");
	}
	
	public void setGoodsRecord(String searchText) {
		editor.putString(GOODSRECORD, searchText);
		editor.commit();
	}
	
	public void setCityId(String cityId) {
		editor.putString(CITYID,cityId);
		editor.commit();
	}

	public String getCityId() {
		return settings.getString(CITYID, "");
	}
	
	public void setOpenId(String openId) {
		editor.putString(OPENID,openId);
		editor.commit();
	}

	public String getOpenId() {
		return settings.getString(OPENID, "");
	}
	
	public String getGoodsData() {
		// Stored under the SENDDATA key, which is separate from the GOODSDATA key used by
		// setSaveGoods and getSaveGoods.
		return settings.getString(SENDDATA, "");
	}
	
	public void setGoodsData(String send) {
		editor.putString(SENDDATA, send);
		editor.commit();
	}
	
	public void setGoodsLeim(String leim) {
		editor.putString(LEIM,leim);
		editor.commit();
	}

	public String getGoodsLeim() {
		return settings.getString(LEIM, "");
	}
	
	public void setAddGoods(String addGoods) {
		editor.putString(ADDGOODS, addGoods);
		editor.commit();
	}

	public String getAddGoods() {
		return settings.getString(ADDGOODS, "");
	}
	
	public void setSendFen(String sendFen) {
		editor.putString(SENDFEN, sendFen);
		editor.commit();
	}

	public String getSendFen() {
		return settings.getString(SENDFEN, "");
	}
	
	public int getUdapte() {
		// Returns 4 until setUdapte stores a value.
		return settings.getInt(UDAPTE, 4);
	}

	public void setUdapte(int errCode) {
		editor.putInt(UDAPTE,errCode);
		editor.commit();
	}
	
	public int getFaceEffect() {
		// Reads a literal key with a default of 7; no method in this class writes that key.
		return settings.getInt("face_effects", 7);
	}
	
	public String getShopId() {
		return settings.getString(SHOPID, "");
	}
	
	public void setShopId(String ShopId) {
		editor.putString(SHOPID, ShopId);
		editor.commit();
	}
	
}
