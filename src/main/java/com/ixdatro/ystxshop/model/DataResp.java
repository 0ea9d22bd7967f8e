/*
 * Holds request fields for the shop client, turns them into query strings for server actions, and
 * parses two JSON replies back into those fields. Callers set fields through the setters, then
 * call one of the string builders. Most builders compute a key by MD5-hashing an id from Const,
 * then the request values in a method-specific order, then Const's secret, all joined with no
 * separators. Several builders reuse phone, type and the time fields for other values, so which
 * fields a caller must set depends on the builder. The JSON parsers fill the error state inherited
 * from BaseResp plus the version or order fields.
 */
package com.ixdatro.ystxshop.model;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.utils.AppUtils;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DataResp extends BaseResp {

	private String  phone;
	private String  mobile;
	private String  pwd;
	private String  type;
	private String  money;
	private String  order;
	private String  tn;

	private String code;
	private String latestVersion;
	private String  begTime;
	private String  endTime;
	/**
	 * page is a primitive int, so an unset page appears as 0 in both the query string and the
	 * hashed key.
	 */
	private int 	page;
	private String oldPwd;
	private String dowloadUrl;
	private String updateMsg;

	public String getPhone() {
		return this.phone;
	}
	public void setPhone(String phoneNum) {
		this.phone = phoneNum;
	}
	public void setMobile(String mobileNum) {
		this.mobile = mobileNum;
	}
	public String getMobile() {
		return this.mobile;
	}
	public String getPwd() {
		return this.pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setType(String t) {
		this.type = t;
	}
	public String getType() {
		return this.type;
	}
	public void setPage(int p) {
		this.page = p;
	}

	public void setMoney(String money){
		this.money=money;
	}
	public void setOrder(String order){
		this.order=order;
	}
	public String getMoney(){
		return this.money;
	}
	public String getOrder(){
		return this.order;
	}
	/**
	 * tn is only filled by setYlParams from the server reply.
	 */
	private void setTn(String tn) {
		this.tn = tn;
	}
	public String getTn() {
		return this.tn;
	}
	public void setStartTime(String startTime) {
		this.begTime = startTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	private String getCode() {
		return this.code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLatestVersion() {
		return latestVersion;
	}
	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	private String getEndTime() {
		return this.endTime;
	}
	private String getStartTime() {
		return this.begTime;
	}
	private int getPage() {
		return this.page;
	}

	private String getOldPwd() {
		return oldPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public String getDowloadUrl() {
		return dowloadUrl;
	}

	public void setDowloadUrl(String dowloadUrl) {
		this.dowloadUrl = dowloadUrl;
	}

	public String getUpdateMsg() {
		return updateMsg;
	}

	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}

	/**
	 * 设置最新版本信息
	 * */
	public void setVersion(JSONObject json) throws JSONException {	
		// msgCode is stored as the error code before branching. On a nonzero code only result and
		// version_desc are read, so latestVersion and dowloadUrl keep whatever they held before.
		// Each getString throws JSONException if its key is absent.
		setError(json.getInt("msgCode"));
		if(json.getInt("msgCode")!=0){
			setErrorMsg(json.getString("result"));
			setUpdateMsg(json.getString("version_desc"));
		}else{
			setErrorMsg(json.getString("result"));
			setLatestVersion(json.getString("version"));
			setDowloadUrl(json.getString("url_android"));
			setUpdateMsg(json.getString("version_desc"));
		}
	}
	/**
	 * 登陆包含参数
	 * */
	public String loginString(AppUtils mAppUtils){
		// The password is sent as its MD5 hash, and unlike most builders this one adds no key.
		return "?m=index&a=login&Phone="+getPhone()+"&password="+mAppUtils.getMD5(getPwd());
	}
	
	/**
	 * 获取订单信息包含参数
	 * */
	public String orderString(AppUtils mAppUtils,Const data){
		// Example: with keyId "A", phone "138" and secret "S", the hashed text is "A138S".
		String str = data.getKeyId()+getPhone()+data.getKeySecret();
		String key = mAppUtils.getMD5(str);
		return "?m=index&a=getOrderInfo&payerName="+getPhone()+"&key="+key;
	}
	/**
	 * 易联支付包含参数
	 * */
	public String ylString(AppUtils mAppUtils,Const data){
		// The hash takes phone, type, money and order in the same order as they appear in the
		// query.
		String str = data.getKeyId()+getPhone()+getType()+getMoney()+getOrder()+data.getKeySecret();
		String key = mAppUtils.getMD5(str);
		return "?m=index&a=updateorder&payerName="+getPhone()+"&type="+getType()+"&money="+getMoney()+"&orderid="+getOrder()+"&key="+key;
	}

	/**
	 * 选择支付方式包含参数
	 * */
	public String toYbString(AppUtils mAppUtils,Const data){
		// Order comes before phone in the hash, matching the query order; changing either order
		// changes the key.
		String str = data.getKeyId()+getOrder()+getPhone()+getMobile()+data.getKeySecret();
		String key = mAppUtils.getMD5(str);
		return "?m=index&a=getMessage&id="+getOrder()+"&payerName="+getPhone()+"&mobile="+getMobile()+"&key="+key;
	}
	/**
	 * 解析易联支付获取订单参数
	 * */
	public void setYlParams(JSONObject result) throws JSONException {
		setError(result.getInt("msgCode"));
		// On failure a fixed error message is set and order and tn keep their previous values. On
		// success, result carries the order id.
		if(result.getInt("msgCode")!=0){
			setErrorMsg("创建订单失败");
		}else{
			setOrder(result.getString("result"));
			setTn(result.getString("tn"));
		}
	}
	/**
	 * 余额充值信息包含参数
	 * */
	public String otoOrderString(AppUtils mAppUtils,Const data) throws IOException{
		// The times are hashed raw but URL-encoded with Const's encoding in the query, so a space
		// stays a space in the key but becomes "+" in the URL. The IOException covers an
		// unsupported encoding name.
		String str = data.getKeyId()+getPhone()+getPage()+getStartTime()+getEndTime()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=index&a=getTransInfo&phone="+getPhone()+"&p="+getPage()+"&starttime="+URLEncoder.encode(getStartTime(), data.getEnCode())+"&endtime="+URLEncoder.encode(getEndTime(), data.getEnCode())+"&key="+keyString;
	}

	/**
	 * 积分充值获取参数
	 * */
	public String chongzString(AppUtils mAppUtils,Const data) throws IOException{
		// This builder and the integral and wallet builders below sign with getTwoId instead of
		// getKeyId. Phone is sent under the id parameter.
		String str = data.getTwoId()+getPhone()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=integral&a=integra&id="+getPhone()+"&key="+keyString;
	}
	/**
	 * 积分充值记录包含参数
	 * */
	public String czRecode(AppUtils mAppUtils,Const data) throws IOException{
		String str = data.getTwoId()+getPhone()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=integral&a=integralog&phone="+getPhone()+"&key="+keyString;
	}
	
	/**
	 * 零钱明细包含参数
	 * */
	public String walletStr(AppUtils mAppUtils,Const data) throws IOException{
		// Type precedes phone in the hash here, the reverse of the query order.
		String str = data.getTwoId()+getType()+getPhone()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=Wallet&a=integralog&type="+getType()+"&phone="+getPhone()+"&key="+keyString;
	}

	/**
	 * 查询是否设置支付密码包含参数
	 * */
	public String pwdStr(AppUtils mAppUtils,Const data) throws IOException{
		String str = data.getTwoId()+getPhone()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=integral&a=ispaypwd&phone="+getPhone()+"&key="+keyString;
	}
	/**
	 * 获取支付密码验证码包含参数
	 * */
	public String payCodePwd(AppUtils mAppUtils,Const data) throws IOException{
		String str = data.getTwoId()+getPhone()+getType()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		// Phone is sent under the mobile parameter.
		return "?m=integral&a=send_sms&mobile="+getPhone()+"&type="+getType()+"&key="+keyString;
	}
	/**
	 * 设置支付密码包含参数
	 * */
	public String payResPwd(AppUtils mAppUtils,Const data,boolean yz) throws IOException{
		String str;
		String keyString;
		String url;
		// yz decides whether the old password is included, both as ago_paypwd and in the key
		// between type and secret. Passwords are MD5-hashed before being signed, so the key covers
		// the hashes rather than the plain text.
		if(yz){
			str = data.getTwoId()+getPhone()+mAppUtils.getMD5(getPwd())+getCode()+getType()+mAppUtils.getMD5(getOldPwd())+data.getKeySecret();
			keyString = mAppUtils.getMD5(str);
			url="?m=integral&a=setpaypwd&phone="+getPhone()+"&paypwd="+mAppUtils.getMD5(getPwd())+"&code="+getCode()+"&type="+getType()+"&ago_paypwd="+mAppUtils.getMD5(getOldPwd())+"&key="+keyString;
		}else{
			str = data.getTwoId()+getPhone()+mAppUtils.getMD5(getPwd())+getCode()+getType()+data.getKeySecret();
			keyString = mAppUtils.getMD5(str);
			url="?m=integral&a=setpaypwd&phone="+getPhone()+"&paypwd="+mAppUtils.getMD5(getPwd())+"&code="+getCode()+"&type="+getType()+"&key="+keyString;
		}
		return url;
	}
	/**
	 * 订单物流详情包含参数
	 * */
	public String divOrder(){
		// Here phone carries the order id and type the shop id; no key is added.
		return "?m=index&a=expressdetail&orderid="+getPhone()+"&shopid="+getType();
	}
	public String wulString(){
		// Here phone carries the shipper code and type the logistic code.
		return "?m=Wuliu&a=getOrderTracesByJson&ShipperCode="+getPhone()+"&LogisticCode="+getType();
	}
	public String txPrice(AppUtils mAppUtils,Const data){
		// Type carries the withdrawal amount, sent as money.
		String str = data.getTwoId()+getPhone()+getType()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=Wallet&a=Withdrawals&phone="+getPhone()+"&money="+getType()+"&key="+keyString;
	}
	
	/**
	 * 零钱明细包含参数
	 * */
	public String walletDetail(AppUtils mAppUtils,Const data){
		String str = data.getTwoId()+getPhone()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=wallet&a=wallet_mydetail&phone="+getPhone()+"&key="+keyString;
	}
	
	/**
	 * 商户订单
	 * */
	public String dfkSjOrder(AppUtils mAppUtils,Const data){		
		// No key is computed; phone, type and page are sent as they are.
		return "?m=index&a=myshoporder&phone="+getPhone()+"&PaymentStae="+getType()+"&p="+getPage();
	}
	/**
	 * 我的订单
	 * */
	public String dfkOrder(AppUtils mAppUtils,Const data){		
		return "?m=index&a=myorderid&phone="+getPhone()+"&type="+getType()+"&p="+getPage();
	}
	
	/**
	 * 商户已发货
	 * */
	public String fahuoOrder(AppUtils mAppUtils,Const data){
		// Type, start time and end time carry the order id, shop id and goods id, and they are
		// hashed in that order.
		String str = data.getTwoId()+getPhone()+getType()+getStartTime()+getEndTime()+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=wallet&a=enterconfirm&phone="+getPhone()+"&orderid="+getType()+"&shopid="+getStartTime()+"&goodsid="+getEndTime()+"&key="+keyString;
	}
	
	/**
	 * 支付宝扫描二维码包含参数
	 * */
	public String zfbString(AppUtils mAppUtils,Const data) throws IOException{
		// The fixed product name is hashed unencoded but sent URL-encoded in proName.
		String str = data.getKeyId()+getPhone()+getType()+getMoney()+"支付宝扫描"+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=Rzpay&a=getOrderInfo&payerName="+getPhone()+"&type="+getType()+"&money="+getMoney()+"&proName="+URLEncoder.encode("支付宝扫描", data.getEnCode())+"&key="+keyString;
	}



	/**
	 * 支付宝支付包含参数
	 * */
	public String zfbPayString(AppUtils mAppUtils,Const data) throws IOException{
		// The key input is identical to zfbString, but this query sends type as orderid under the
		// payrequest action.
		String str = data.getKeyId()+getPhone()+getType()+getMoney()+"支付宝扫描"+data.getKeySecret();
		String keyString = mAppUtils.getMD5(str);
		return "?m=Rzpay&a=payrequest&phone="+getPhone()+"&orderid="+getType()+"&money="+getMoney()+"&proName="+URLEncoder.encode("支付宝扫描", data.getEnCode())+"&key="+keyString;
	}
}
