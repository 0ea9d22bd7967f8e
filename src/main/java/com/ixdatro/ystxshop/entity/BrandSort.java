/*
 * Pairs a goods record with an int that a list is ordered by; the no-argument constructor leaves
 * num at 0 and goods null.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

/**
 * Goods with the number they are sorted by (sales or price).
 */
public class BrandSort implements Serializable {

	private static final long serialVersionUID = 1L;
	private int num;
	private GoodsInfo goods;

	public BrandSort() {
	}

	/**
	 * The goods object is stored as given, not copied.
	 */
	public BrandSort(int num, GoodsInfo goods) {
		this.num = num;
		this.goods = goods;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public GoodsInfo getGoods() {
		return goods;
	}

	public void setGoods(GoodsInfo goods) {
		this.goods = goods;
	}

}
