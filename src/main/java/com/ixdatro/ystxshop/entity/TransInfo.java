package com.ixdatro.ystxshop.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * An O2O collection (a payment taken by the merchant): order number, amount, pay type, state
 * ("98" failed), times and card.
 */
public class TransInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String no;
	private String money;
	private String type;
	private String state;
	private String time;
	private String paytime;
	private String cardno;

	/** Reads one row of the O2O order list reply. */
	public void setParams(JSONObject json) throws JSONException {
		no = json.getString("merOrderId");
		money = json.getString("merOrderAmt");
		type = json.getString("type");
		state = json.getString("state");
		time = json.getString("createtime");
		paytime = json.getString("transTime");
		cardno = json.getString("cardNo");
	}

	public String getNo() {
		return no;
	}

	public String getMoney() {
		return money;
	}

	public String getType() {
		return type;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

	public String getPaytime() {
		return paytime;
	}

	public String getCardno() {
		return cardno;
	}
}
