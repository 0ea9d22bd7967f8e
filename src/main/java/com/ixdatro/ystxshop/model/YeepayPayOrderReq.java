/*
 * Collects one card payment's fields through write-only setters and turns them into the query
 * string of a pay request, signed with an MD5 key built from a few of those fields.
 */
package com.ixdatro.ystxshop.model;

import android.content.Context;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * A Yeepay card payment: order, amount, the card and its holder, and the SMS code (pin).
 */
public class YeepayPayOrderReq implements Serializable {

	/**
	 * Changing serialVersionUID makes objects serialized under the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String money;
	private String mobile;
	private String pin;
	private String payerName;
	private String card;
	private String cvn2;
	private String date;
	private String idcard;
	private String band;

	public void setId(String id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setBand(String band) {
		this.band = band;
	}

	/** The pay query after Const.getYeeIp(); key = md5(keyId + order + payer + mobile + keySecret). */
	public String toYbString(Context context, AppUtils mAppUtils, Const mConst) throws Exception {
		// Only the order id, payer name and mobile sit between keyId and keySecret, so changing
		// money, card or pin leaves the key unchanged.
		String key = mAppUtils.getMD5(mConst.getKeyId() + id + payerName + mobile + mConst.getKeySecret());
		String enc = mConst.getEnCode();
		// Only payerName, date and band are URL-encoded, so the other values must not hold & or =.
		// date must be set, since it goes straight to URLEncoder.encode. A null band becomes
		// empty, while String.valueOf turns a null payerName into the text null.
		return "?m=index&a=getMessage&orderid=" + id + "&money=" + money + "&mobile=" + mobile + "&pin=" + pin
				+ "&payerName=" + URLEncoder.encode(String.valueOf(payerName), enc) + "&card=" + card + "&cvn2=" + cvn2 + "&date=" + URLEncoder.encode(date, enc)
				+ "&idcard=" + idcard + "&band=" + URLEncoder.encode(band == null ? "" : band, enc) + "&key=" + key;
	}
}
