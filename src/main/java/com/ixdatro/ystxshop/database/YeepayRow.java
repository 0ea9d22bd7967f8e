/*
 * Plain holder of one saved card's five text fields (number, holder name, id card, mobile and
 * expiry), the same columns as the yeepay table; its getters and setters read and write them
 * without checks.
 */
package com.ixdatro.ystxshop.database;

/**
 * A saved Yeepay card: number, holder, id card, mobile, expiry.
 */
public class YeepayRow {

	private String cardid;
	private String name;
	private String idcard;
	private String mobile;
	private String carddate;

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCarddate() {
		return carddate;
	}

	public void setCarddate(String carddate) {
		this.carddate = carddate;
	}

}
