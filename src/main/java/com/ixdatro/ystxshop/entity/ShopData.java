/*
 * Carries one shop or order record as mostly string fields, filled either through plain setters or
 * by setSjOrders and setOrderSc, which read named keys from an org.json JSONObject. Both parsers
 * copy order fields straight across and hand the same JSON to a new GoodsResp, whose resulting
 * list becomes goodsList. Implementing Serializable lets a record be passed whole through Java
 * serialization.
 */
package com.ixdatro.ystxshop.entity;

import com.ixdatro.ystxshop.model.GoodsResp;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopData implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java from deriving one from the class shape; changing it
	 * makes previously serialized ShopData unreadable.
	 */
	private static final long serialVersionUID = -1156109161341826730L;
	private String shopId;
	private String shopName;
	private String shopUrl;
	/**
	 * Replaced, not merged, by each parse: setSjOrders and setOrderSc store whatever list their
	 * GoodsResp returns.
	 */
	private List<GoodsInfo> goodsList;
	private String wxCode;
	private String fenId;
	private String fenName;
	private String isOk;
	private String creTime;
	private int bank;
	private String bankId;
	private String status;
	private String shopDetail;
	private String shAddress;
	private String thAddress;
	private String saler;
	private String mobile;
	private String payType;
	private String orderId;
	/**
	 * Read and written only through getFhState and setFhState; setOrderSc always sets it to "0".
	 */
	private String goodsStae;
	private String fhAddress;
	private String payTime;
	private String divType;
	private String divCode;
	private String goodsId;
	private String payStatus;
	private String phone;
	/**
	 * Untyped Vector stored by setVector; getVector hands the same object back as List<GoodsInfo>,
	 * so only GoodsInfo elements should be put in it. toString leaves it out.
	 */
	private Vector goods;
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public void setGoodsList(List<GoodsInfo> goodsList) {
		this.goodsList = goodsList;
	}
	public List<GoodsInfo> getGoodsList() {
		return goodsList;
	}
	public void setWxCode(String wxCode) {
		this.wxCode = wxCode;
	}
	public void setFenName(String fenName) {
		this.fenName = fenName;
	}
	public void setFenId(String fenId) {
		this.fenId = fenId;
	}
	public void setIsOK(String isOk) {
		this.isOk = isOk;
	}
	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}
	public void setBank(int bank) {
		this.bank = bank;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getIsOK() {
		return isOk;
	}
	public String getCreTime() {
		return creTime;
	}
	public String getWxCode() {
		return wxCode;
	}
	public String getFenId() {
		return fenId;
	}
	public void setFhAddress(String fhAddress) {
		this.fhAddress = fhAddress;
	}
	public String getFenName() {
		return fenName;
	}
	public String getFhState() {
		return goodsStae;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getFhAddress() {
		return fhAddress;
	}
	public void setFhState(String goodsStae) {
		this.goodsStae = goodsStae;
	}
	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}
	public int getBank() {
		return bank;
	}
	public String getBankId() {
		return bankId;
	}
	public String getDivType() {
		return divType;
	}
	public String getShAddress() {
		return shAddress;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getStatus() {
		return status;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getGoodsId() {
		return goodsId;
	}
	/**
	 * Private, so goodsId is only filled by setOrderSc from the CommodityId key.
	 */
	private void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getDivCode() {
		return divCode;
	}
	public void setVector(Vector goods) {
		this.goods = goods;
	}
	public void setDivType(String divType) {
		this.divType = divType;
	}
	public void setShopDetail(String shopDetail) {
		this.shopDetail = shopDetail;
	}
	public void setShAddress(String shAddress) {
		this.shAddress = shAddress;
	}
	public void setThAddress(String thAddress) {
		this.thAddress = thAddress;
	}
	public String getPayTime() {
		return payTime;
	}
	public List<GoodsInfo> getVector() {
		return goods;
	}
	public void setSaler(String saler) {
		this.saler = saler;
	}
	public String getSaler() {
		return saler;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return mobile;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getPayType() {
		return payType;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * Takes shop id and name from saveShop, not from json, and every other field from json keys.
	 * JSONObject.getString throws JSONException when a key is absent, and since fields are set in
	 * sequence, a failure leaves the earlier ones already overwritten and goodsList unchanged.
	 */
	public void setSjOrders(JSONObject json,ShopData saveShop) throws JSONException{
		setShopId(saveShop.getShopId());//店铺ID
		setShopName(saveShop.getShopName());
		setOrderId(json.getString("ordersId"));//订单编号
		setStatus(json.getString("PaymentStae"));//支付状态
		setPayTime(json.getString("PaymentTime"));//支付时间
		setMobile(json.getString("mobile"));
		setShAddress(json.getString("address"));
		// The Buyers key is stored as phone, while mobile comes from its own key.
		setPhone(json.getString("Buyers"));
		setCreTime(json.getString("ordersCreate"));
		GoodsResp resp = new GoodsResp();
		// GoodsResp receives both the raw json and saveShop, so the goods entries are built from
		// the same order data.
		resp.setSjOrders(json, saveShop);
		setGoodsList(resp.getGoodsList());//商品列表
	}
	/**
	 * Parses a record whose keys differ in spelling from setSjOrders (ShopId, Address with a
	 * capital A, TheSeller). Unlike setSjOrders it fills payType, saler and goodsId and never
	 * touches phone.
	 */
	public void setOrderSc(JSONObject json) throws JSONException {
		String shopid = json.getString("ShopId");
		// 多个店铺ID时只取第一个
		if (shopid.indexOf(",")!=-1) {
			// For "12,34" split gives ["12","34"] and the shop id becomes "12"; a value starting
			// with a comma, such as ",34", yields an empty id.
			setShopId(shopid.split(",")[0]);//店铺ID 
		}else {
			setShopId(shopid);//店铺ID 
		}
		setShopName(json.getString("StoreName"));//店铺名称
		setGoodsId(json.getString("CommodityId"));
		setOrderId(json.getString("ordersId"));//订单编号
		setPayType(json.getString("PaymentChannel"));
		setStatus(json.getString("PaymentStae"));//支付状态
		// Shipping state is reset to "0" for every parsed record; no JSON key feeds it.
		setFhState("0");
		setPayTime(json.getString("PaymentTime"));//支付时间
		setMobile(json.getString("mobile"));
		setShAddress(json.getString("Address"));
		setSaler(json.getString("TheSeller"));
		setCreTime(json.getString("ordersCreate"));
		GoodsResp resp = new GoodsResp();
		// bankgoodsid and gentphone go only to the GoodsResp, set before its setOrderSc call; this
		// object keeps neither.
		resp.setBandId(json.getString("bankgoodsid"));
		resp.setBandPhone(json.getString("gentphone"));
		resp.setOrderSc(json);
		setGoodsList(resp.getGoodsList());//商品列表
	}
	@Override
	public String toString() {
		// Lists every field except the goods Vector; goodsList is rendered through the list's own
		// toString.
		return "ShopData [phone=" + phone + ", shopId=" + shopId
				+ ", shopName=" + shopName + ", shopUrl=" + shopUrl
				+ ", goodsList=" + goodsList + ", wxCode=" + wxCode
				+ ", fenId=" + fenId + ", fenName=" + fenName + ", isOk="
				+ isOk + ", creTime=" + creTime + ", bank=" + bank
				+ ", bankId=" + bankId + ", status=" + status + ", shopDetail="
				+ shopDetail + ", shAddress=" + shAddress + ", thAddress="
				+ thAddress + ", saler=" + saler + ", mobile=" + mobile
				+ ", payType=" + payType + ", orderId=" + orderId
				+ ", goodsStae=" + goodsStae + ", fhAddress=" + fhAddress
				+ ", payTime=" + payTime + ", divType=" + divType
				+ ", divCode=" + divCode + ", goodsId=" + goodsId
				+ ", payStatus=" + payStatus + "]";
	}
}
