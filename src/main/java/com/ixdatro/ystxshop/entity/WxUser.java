/*
 * A recharge tier with text fields and a list of goods given with it, all set through setters.
 * Amounts stay strings, so callers parse them before doing arithmetic.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A recharge tier: its title, name, amount to buy, value, price and the goods given with it.
 */
public class WxUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private String title;
	private String name;
	/**
	 * buy, value and price are text, so summing or comparing them needs parsing first.
	 */
	private String buy;
	private String value;
	private String price;
	/**
	 * Stored as passed, not copied, so edits to the caller's list show here.
	 */
	private List<GoodsInfo> goodsList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<GoodsInfo> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}

}
