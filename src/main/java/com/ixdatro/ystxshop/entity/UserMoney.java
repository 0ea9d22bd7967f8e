/*
 * Stores string values, one pair per channel (union, wx, zfb, yj) each with a no-prefixed
 * counterpart, plus center, sucess and allYj; values are only kept and returned, with no parsing
 * or arithmetic.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

public class UserMoney implements Serializable {

	/**
	 * An explicit serialVersionUID stops Java from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String center;
	private String sucess;
	private String union;
	private String noUnion;
	private String wxPay;
	private String noWxPay;
	private String zfbPay;
	private String noZfbPay;
	private String yjPay;
	private String noYjPay;
	private String allYj;
	public void setUnion(String union) {
		this.union = union;
	}
	public void setNoUnion(String noUnion) {
		this.noUnion = noUnion;
	}
	/**
	 * The wx and zfb fields are set through setWx/setNoWx and setZfb/setNoZfb but read through
	 * getWxPay/getNoWxPay and getZfbPay/getNoZfbPay; yj uses setYj/getYj and setNoYj/getNoYj.
	 */
	public void setWx(String wxPay) {
		this.wxPay = wxPay;
	}
	public void setNoWx(String noWxPay) {
		this.noWxPay = noWxPay;
	}
	public void setZfb(String zfbPay) {
		this.zfbPay = zfbPay;
	}
	public void setNoZfb(String noZfbPay) {
		this.noZfbPay = noZfbPay;
	}
	public String getUnion() {
		return union;
	}
	public String getNoUnion() {
		return noUnion;
	}
	public String getWxPay() {
		return wxPay;
	}
	public String getNoWxPay() {
		return noWxPay;
	}
	public String getZfbPay() {
		return zfbPay;
	}
	public String getNoZfbPay() {
		return noZfbPay;
	}
	public void setCenter(String center) {
		this.center = center;
	}
	public void setSucess(String sucess) {
		this.sucess = sucess;
	}
	public String getCenter() {
		return center;
	}
	public String getSucess() {
		return sucess;
	}
	public void setYj(String yjPay) {
		this.yjPay = yjPay;
	}
	public String getYj() {
		return yjPay;
	}
	public void setNoYj(String noYjPay) {
		this.noYjPay = noYjPay;
	}
	public String getNoYj() {
		return noYjPay;
	}
	public void setAllYj(String allYj) {
		this.allYj = allYj;
	}
	public String getAllYj() {
		return allYj;
	}
}
