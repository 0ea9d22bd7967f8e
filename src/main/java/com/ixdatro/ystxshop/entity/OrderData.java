/*
 * A wallet log row whose fields, amounts and time included, are all strings filled by setters. No
 * number or date parsing happens here, so callers convert before doing arithmetic or comparing.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * A wallet log row: order, member, amount, status, type, balance after it and time.
 */
public class OrderData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String orderId;
	private String mobile;
	/**
	 * price and balance are text, so compare or add them only after parsing them.
	 */
	private String price;
	private String status;
	private String type;
	private String balance;
	/**
	 * Kept in whatever format the source supplied; nothing here parses or reformats it.
	 */
	private String addTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

}
