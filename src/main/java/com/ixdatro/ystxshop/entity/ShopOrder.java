/*
 * Collects the fields of one order or payment request through setters, then turns them into a
 * query string for one of several server actions. Each builder concatenates Const values and
 * selected fields into one string, hashes it with AppUtils.getMD5, and appends the digest as the
 * key parameter after the plain parameters, so the field order in the hash and the values sent
 * must stay in step with what the server checks. Most getters are private and exist for these
 * builders, so callers must set every field a builder reads before calling it.
 */
package com.ixdatro.ystxshop.entity;

import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.IOException;
import java.net.URLEncoder;

public class ShopOrder {

	/**
	 * Unset fields stay null; string concatenation writes them as the text "null" in both the hash
	 * and the query, while fields passed to URLEncoder.encode (address, mobile, about) must be set
	 * or the call fails.
	 */
	private String buyer;
	private String saler;
	private String money;
	private String address;
	private String mobile;
	private String status;
	private String orderId;
	/**
	 * Sent as gentphone, and bandId as bankgoodsid, by every builder except chozString,
	 * ysWalletString and yuanOrder.
	 */
	private String bandPhone;
	private String bandId;
	private String state;
	private String number;
	private String price;
	private String about;
	private String shopId;
	private String goodsId;
	private String qsId;
	private String fenId;
	/**
	 * typeId is set with setType and sent as type, typeid or datetype depending on the builder.
	 */
	private String typeId;
	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}
	public String getBuyer() {
		return buyer;
	}
	public void setBandPhone(String bandPhone) {
		this.bandPhone = bandPhone;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setBandId(String bandId) {
		this.bandId = bandId;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	private String getBandPhone() {
		return bandPhone;
	}
	private String getBandId() {
		return bandId;
	}
	private String getState() {
		return state;
	}
	private String getNumber() {
		return number;
	}
	private String getPrice() {
		return price;
	}
	private String getAbout() {
		return about;
	}
	private String getShopId() {
		return shopId;
	}
	private String getStatus() {
		return status;
	}
	private String getSaler() {
		return saler;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSaler(String saler) {
		this.saler = saler;
	}
	/**
	 * qsId is sent as qs and hashed only by yuanPayOrder and yuanRegPayOrder.
	 */
	public void setQsid(String qsId) {
		this.qsId = qsId;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getMoney() {
		return money;
	}
	public void setType(String typeId) {
		this.typeId = typeId;
	}
	public String getType() {
		return typeId;
	}
	private String getQsid() {
		return qsId;
	}
	public void setFenId(String fenId) {
		this.fenId = fenId;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	private String getOrderId() {
		return orderId;
	}
	private String getFenId() {
		return fenId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getMobile() {
		return mobile;
	}
	/**
	 * Signed with getTwoId instead of getKeyId; the digest input follows the same order as the
	 * query parameters. Address is URL-encoded in the query but hashed raw, and mobile is sent
	 * unencoded here. IOException comes from URLEncoder.encode when the charset name from
	 * getEnCode is not supported.
	 */
	public String chozString(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getTwoId()+getBuyer()+getType()+
						   getMoney()+getAddress()+getMobile()+getGoodsId()+mConst.getKeySecret();
		// getMD5 receives the whole concatenation including the Const secret; the secret itself
		// never appears in the query.
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=integral&a=createOrder"+
						  "&Buyers="+getBuyer()+
						  "&type="+getType()+
						  "&money="+getMoney()+
						  "&address="+URLEncoder.encode(getAddress(), mConst.getEnCode())+
						  "&mobile="+getMobile()+
						  "&CommodityId="+getGoodsId()+
						  "&key="+md5Value;
	}
	/**
	 * Hash order runs keyId, buyer, saler, type, money, address, status, mobile, shopId, goodsId,
	 * about, price, number, state, bandId, bandPhone, keySecret, mirroring the parameter order;
	 * status is sent as paystatus and state as GoodsStae. Encoded values (address, mobile, about)
	 * enter the hash in their raw form.
	 */
	public String scWxString(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getKeyId()+getBuyer()+getSaler()+getType()+
						   getMoney()+getAddress()+getStatus()+getMobile()+getShopId()+getGoodsId()+
						   getAbout()+getPrice()+getNumber()+getState()+getBandId()+getBandPhone()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=Wx&a=getOrderInfo"+
							   "&Buyers="+getBuyer()+
							   "&TheSeller="+getSaler()+
							   "&type="+getType()+
							   "&money="+getMoney()+
							   "&address="+URLEncoder.encode(getAddress(),mConst.getEnCode())+
							   "&paystatus="+getStatus()+
							   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
							   "&shopid="+getShopId()+
							   "&CommodityId="+getGoodsId()+
							   "&about="+URLEncoder.encode(getAbout(), mConst.getEnCode())+
							   "&CommodityPrices="+getPrice()+
							   "&number="+getNumber()+
							   "&GoodsStae="+getState()+
							   "&bankgoodsid="+getBandId()+
							   "&gentphone="+getBandPhone()+
							   "&key="+md5Value;
	}
	/**
	 * Same signing scheme as scWxString but for m=index, with state left out of both the hash and
	 * the query.
	 */
	public String scYlString(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getKeyId()+getBuyer()+getSaler()+getType()+
				   getMoney()+getAddress()+getStatus()+getMobile()+getShopId()+getGoodsId()+
				   getAbout()+getPrice()+getNumber()+getBandId()+getBandPhone()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=index&a=getOrderInfo"+
							   "&Buyers="+getBuyer()+
							   "&TheSeller="+getSaler()+
							   "&type="+getType()+
							   "&money="+getMoney()+
							   "&address="+URLEncoder.encode(getAddress(),mConst.getEnCode())+
							   "&paystatus="+getStatus()+
							   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
							   "&shopid="+getShopId()+
							   "&CommodityId="+getGoodsId()+
							   "&about="+URLEncoder.encode(getAbout(), mConst.getEnCode())+
							   "&CommodityPrices="+getPrice()+
							   "&number="+getNumber()+
							   "&bankgoodsid="+getBandId()+
							   "&gentphone="+getBandPhone()+
							   "&key="+md5Value;
	}
	/**
	 * Identical to scYlString except for the m=Yswallet module.
	 */
	public String scYsString(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getKeyId()+getBuyer()+getSaler()+getType()+
				   getMoney()+getAddress()+getStatus()+getMobile()+getShopId()+getGoodsId()+
				   getAbout()+getPrice()+getNumber()+getBandId()+getBandPhone()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=Yswallet&a=getOrderInfo"+
							   "&Buyers="+getBuyer()+
							   "&TheSeller="+getSaler()+
							   "&type="+getType()+
							   "&money="+getMoney()+
							   "&address="+URLEncoder.encode(getAddress(),mConst.getEnCode())+
							   "&paystatus="+getStatus()+
							   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
							   "&shopid="+getShopId()+
							   "&CommodityId="+getGoodsId()+
							   "&about="+URLEncoder.encode(getAbout(), mConst.getEnCode())+
							   "&CommodityPrices="+getPrice()+
							   "&number="+getNumber()+
							   "&bankgoodsid="+getBandId()+
							   "&gentphone="+getBandPhone()+
							   "&key="+md5Value;
	}
	/**
	 * Shares scWxString's layout plus a fixed literal hashed between number and state; that
	 * literal is the goodsname value followed by "1", matching the goodsname and android=1
	 * parameters that sit between number and GoodsStae in the query. The shop id is sent under
	 * ShopId with a capital S.
	 */
	public String scZfbString(AppUtils mAppUtils,Const mConst) throws IOException {
		String valString = mConst.getKeyId()+getBuyer()+getSaler()+getType()+
				   getMoney()+getAddress()+getStatus()+getMobile()+getShopId()+getGoodsId()+
				   getAbout()+getPrice()+getNumber()+"\u4e07\u91cc\u5546\u57ce1"+getState()+getBandId()+getBandPhone()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=share&a=getOrderInfo"+
									   "&Buyers="+getBuyer()+
									   "&TheSeller="+getSaler()+
									   "&type="+getType()+
									   "&money="+getMoney()+
									   "&address="+URLEncoder.encode(getAddress(),mConst.getEnCode())+
									   "&paystatus="+getStatus()+
									   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
									   "&ShopId="+getShopId()+
									   "&CommodityId="+getGoodsId()+
									   "&about="+URLEncoder.encode(getAbout(),mConst.getEnCode())+
									   "&CommodityPrices="+getPrice()+
									   "&number="+getNumber()+
									   "&goodsname="+URLEncoder.encode("\u4e07\u91cc\u5546\u57ce",mConst.getEnCode())+
									   "&android=1"+
									   "&GoodsStae="+getState()+
									   "&bankgoodsid="+getBandId()+
									   "&gentphone="+getBandPhone()+
				   					   "&key="+md5Value;
	}
	/**
	 * Reuses fields under other meanings: buyer goes out as phone, shopId as orderid, price as
	 * money, and about is never sent itself, only its MD5 as paypwd, which also enters the signed
	 * string. With no URL encoding, nothing here throws IOException.
	 */
	public String ysWalletString(AppUtils mAppUtils,Const mConst){
		String valString = mConst.getKeyId()+getBuyer()+getShopId()+mAppUtils.getMD5(getAbout())+
						   getPrice()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=Yswallet&a=topay"+
									   "&phone="+getBuyer()+
									   "&orderid="+getShopId()+
									   "&paypwd="+mAppUtils.getMD5(getAbout())+
									   "&money="+getPrice()+
				   					   "&key="+md5Value;
	}
	/**
	 * Short signed request with getTwoId: buyer as phone, shopId as orderid and type as typeid,
	 * hashed in that order.
	 */
	public String yuanOrder(AppUtils mAppUtils,Const mConst){
		String valString = mConst.getTwoId()+getBuyer()+getShopId()+
						   getType()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=onebuypri&a=editorder"+
									   "&phone="+getBuyer()+
									   "&orderid="+getShopId()+
									   "&typeid="+getType()+
								  	   "&key="+md5Value;
	}
	/**
	 * Uses getTwoId and, unlike scWxString, sends state as paystatus and status as GoodsStae; the
	 * hash keeps the same swapped order. type appears twice, as type and datetype, and is hashed
	 * twice in matching positions, while orderId goes out as redid, qsId as qs and fenId as fl.
	 */
	public String yuanPayOrder(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getTwoId()+getBuyer()+getSaler()+getType()+
		   				   getMoney()+getAddress()+getState()+getMobile()+getShopId()+getGoodsId()+
		   				   getAbout()+getPrice()+getNumber()+getStatus()+getBandId()+getBandPhone()+
		   				   getQsid()+getFenId()+getOrderId()+getType()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=Onebuypri&a=getOrderInfo"+
									   "&Buyers="+getBuyer()+
									   "&TheSeller="+getSaler()+
									   "&type="+getType()+
									   "&money="+getMoney()+
									   "&address="+URLEncoder.encode(getAddress(), mConst.getEnCode())+
									   "&paystatus="+getState()+
									   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
									   "&shopid="+getShopId()+
									   "&CommodityId="+getGoodsId()+
									   "&about="+URLEncoder.encode(getAbout(), mConst.getEnCode())+
									   "&CommodityPrices="+getPrice()+
									   "&number="+getNumber()+
									   "&GoodsStae="+getStatus()+
									   "&bankgoodsid="+getBandId()+
									   "&gentphone="+getBandPhone()+
									   "&qs="+getQsid()+
									   "&fl="+getFenId()+
									   "&redid="+getOrderId()+
									   "&datetype="+getType()+
									   "&key="+md5Value;
	}
	/**
	 * Same as yuanPayOrder but with orderId dropped from both the hash and the query, leaving no
	 * redid parameter.
	 */
	public String yuanRegPayOrder(AppUtils mAppUtils,Const mConst) throws IOException{
		String valString = mConst.getTwoId()+getBuyer()+getSaler()+getType()+
		   				   getMoney()+getAddress()+getState()+getMobile()+getShopId()+getGoodsId()+
		   				   getAbout()+getPrice()+getNumber()+getStatus()+getBandId()+getBandPhone()+
		   				   getQsid()+getFenId()+getType()+mConst.getKeySecret();
		String md5Value = mAppUtils.getMD5(valString);
		return "?m=Onebuypri&a=getOrderInfo"+
									   "&Buyers="+getBuyer()+
									   "&TheSeller="+getSaler()+
									   "&type="+getType()+
									   "&money="+getMoney()+
									   "&address="+URLEncoder.encode(getAddress(), mConst.getEnCode())+
									   "&paystatus="+getState()+
									   "&mobile="+URLEncoder.encode(getMobile(), mConst.getEnCode())+
									   "&shopid="+getShopId()+
									   "&CommodityId="+getGoodsId()+
									   "&about="+URLEncoder.encode(getAbout(), mConst.getEnCode())+
									   "&CommodityPrices="+getPrice()+
									   "&number="+getNumber()+
									   "&GoodsStae="+getStatus()+
									   "&bankgoodsid="+getBandId()+
									   "&gentphone="+getBandPhone()+
									   "&qs="+getQsid()+
									   "&fl="+getFenId()+
									   "&datetype="+getType()+
									   "&key="+md5Value;
	}
}
