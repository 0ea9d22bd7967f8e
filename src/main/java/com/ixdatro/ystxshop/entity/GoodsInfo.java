/*
 * A mutable, serializable record of strings that holds one product. Depending on how it is filled,
 * it may also hold an order line, a draw period or a cart entry. An instance starts empty or from
 * the 16-argument constructor and is then filled by setters or by one of the JSON loaders below.
 * Each loader reads a fixed set of keys from an org.json object and writes them through the
 * setters. Several loaders put a key into a field whose name suggests something else, such as
 * "orderid" into phone, so a reader must know which loader filled the object before reading a
 * field.
 */
package com.ixdatro.ystxshop.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfo implements Serializable{

	
	/**
	 * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -3728445736099280362L;
	

	/**
	 * Every String field starts null and cartNum and isSelect start at 0; callers usually apply a
	 * JSON loader or setters afterwards.
	 */
	public GoodsInfo() {
	}

	
	/**
	 * Sets the sixteen listed fields in parameter order; all other fields, such as shopPid, weight
	 * and number, stay null, and the two ints stay 0.
	 */
	public GoodsInfo(String phone,String shopId,String shopName,String shopUrl,String goodsId,String goodsName,String stock,String price,String promot,String detail,String goodsUrl,String goodsSale,String goodsDiv,String monthSale,String goodsColor,String goodsSize) {
		
		super();
		
		this.phone = phone;
		
		this.shopId = shopId;
		
		this.shopName = shopName;
		
		this.shopUrl = shopUrl;
		
		this.goodsId = goodsId;
		
		this.goodsName = goodsName;
		
		this.stock = stock;
		
		this.price = price;
		
		this.promot = promot;
		
		this.detail = detail;
		
		this.goodsUrl = goodsUrl;
		
		this.goodsSale = goodsSale;
		
		this.goodsDiv = goodsDiv;
		
		this.monthSale = monthSale;
		
		this.goodsColor = goodsColor;
		
		this.goodsSize = goodsSize;
	}
	
	//内容模块用到的数据

	private String phone;//用户手机号
	
	private String shopId;//店铺id
	
	private String shopName;//店铺名称
	
	private String shopUrl;//店铺图片地址

	private String shopPid;//商品图片id

	private String goodsId;//商品id
	
	private String goodsName;//商品名字
	
	private String stock;//商品的库存数量
	
	private String price;//真实购买价
	
	private String promot;//优惠
	
	private String detail;//描述
	
	private String goodsUrl;//商品图片
	
	private String goodsSale;//销售范围
	
	private String goodsDiv;//运费
	
	private String monthSale;//月销售量

	
	private String weight;//重量
	
	/**
	 * No loader here fills city; only setCity writes it.
	 */
	private String city;
	
	private String ziduan;//比对重量运费或件数运费
	
	private String values;//如果是支付未支付的订单，
	
	private String isDelete;//是否是团购
	
	/**
	 * An int, unlike the other fields, so a cart count is held numerically.
	 */
	private int cartNum;//商品的数量
	
	/**
	 * Read and written through getSelected and setSelected, not an isSelect-named accessor.
	 */
	private int isSelect;//是否选中
	
	/**
	 * The order loaders fill this from the "mobile" key.
	 */
	private String ku;
	
	/**
	 * setBrandParams fills this from the "Commission" key.
	 */
	private String commission;
	
	/**
	 * The order loaders fill this from the "ordersCreate" key, not ordersCreate.
	 */
	private String updown;
	
	private String cateroryId;//商品状态  checked表示自提   standard 重量   firm 件数
	
	private String pic;//商家的配图isva 表示为LVT
	
	private String theSeller;//商家电话
	
	private String address;//商家地址

	private String fhAddress;//发货地址

	private String goodsColor;//商品颜色

	private String goodsSize;//商品尺寸

	
	/**
	 * When non-null, setSaleParams and setSjOrders copy this into stock instead of reading the
	 * JSON "number" key.
	 */
	private String number;
	
	private String modulepid;//模板id
	
	private String totalNum;
	
	private String ddid;

	private String bandId;//捆绑商品id
	
	private String bandPhone;//捆绑商品提货地址
	
	private String qsid;//期数

	
	private String randnumber;//幸运号数

	private String status;//参与人数：0未开标/Y已开标
	
	private String opennumber;//参与人数
	
	private String istime;//开标时间
	
	private String luckuser;

	private String endtime;//开标时间
	
	private String message;//开标留言
	
	private String joinCount;//参加人

	/**
	 * The order loaders fill this from the "Receipt_address" key.
	 */
	private String addtime;
	
	/**
	 * Written by setMiaoTime and read by MiaoTime(), the only accessors for this field.
	 */
	private String miaoSha;
	
	private String divType;//是否统一运费

	private String divCode;//统一运费

	private String orderId;//订单id
	
	/**
	 * Starts with a capital letter, so its setter assigns it without this; the order loaders write
	 * the "DeliverGoodsStae" key into values, not here.
	 */
	private String DeliverGoodsStae;//发货状态
	
	private String username;//用户

	private String ddphone;//订单对应的手机号
	private String mid;//模板的产品id
	
	private String packing;//价格公式
	
	private String diemon;//块起步价扣
	
	private String deathmon;//块起步价
	
	private String goodsArray;//期数起步价

	/**
	 * Its setter is private, so only setHyOrders can assign it; otherwise it stays null.
	 */
	private String payStatus;//支付状态是否交过运费
	
	private String timeGoods;//商品期数的等待时间
	
	private String buyers;//购买者

	private String paymentTime;//订单支付时间

	private String ordersCreate;//订单创建时间

	public void setModulepid(String modulepid) {
		this.modulepid = modulepid;
	}


	public String getModulepid() {
		return modulepid;
	}

	public String getMonthSale() {
		return monthSale;
	}
	
	public void setMonthSale(String monthSale) {
		this.monthSale = monthSale;
	}
	
	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPromot() {
		return promot;
	}

	public void setPromot(String promot) {
		this.promot = promot;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}


	public String getGoodsUrl() {
		return goodsUrl;
	}


	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}


	public String getGoodsSale() {
		return goodsSale;
	}


	public void setGoodsSale(String goodsSale) {
		this.goodsSale = goodsSale;
	}


	public String getGoodsDiv() {
		return goodsDiv;
	}


	public void setGoodsDiv(String goodsDiv) {
		this.goodsDiv = goodsDiv;
	}


	public String getGoodsId() {
		return goodsId;
	}


	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}


	public String getIsDelete() {
		return isDelete;
	}


	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}


	/**
	 * Returns the raw int flag; callers compare the number, since no boolean is derived.
	 */
	public int getSelected() {
		return isSelect;
	}

	public void setSelected(int isSelect) {
		this.isSelect = isSelect;
	}

	public int getCartNum() {
		return cartNum;
	}

	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}


	public String getKu() {
		return ku;
	}


	public void setKu(String ku) {
		this.ku = ku;
	}


	public String getCommission() {
		return commission;
	}


	public void setCommission(String commission) {
		this.commission = commission;
	}


	public String getWeight() {
		return weight;
	}


	public void setWeight(String weight) {
		this.weight = weight;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getUpdown() {
		return updown;
	}


	public void setUpdown(String updown) {
		this.updown = updown;
	}


	public void setZiduan(String ziduan) {
		this.ziduan = ziduan;
	}


	public String getZiduan() {
		return ziduan;
	}


	public void setValues(String values) {
		this.values = values;
	}


	public String getValues() {
		return values;
	}


	public String getShopId() {
		return shopId;
	}


	public void setShopId(String shopId) {
		this.shopId = shopId;
	}


	public String getShopUrl() {
		return shopUrl;
	}


	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}


	public String getShopName() {
		return shopName;
	}


	public void setShopName(String shopName) {
		this.shopName = shopName;
	}


	public void setCateroryId(String cateroryId) {
		this.cateroryId = cateroryId;
	}


	public String getCateroryId() {
		return cateroryId;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getPhone() {
		return phone;
	}


	public void setShopPid(String shopPid) {
		this.shopPid = shopPid;
	}


	public String getShopPid() {
		return shopPid;
	}


	public String getPic() {
		return pic;
	}


	public void setPic(String pic) {
		this.pic = pic;
	}


	public String getTheSeller() {
		return theSeller;
	}


	public void setTheSeller(String theSeller) {
		this.theSeller = theSeller;
	}


	public String getAddress() {
		return address;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public String getFhAddress() {
		return fhAddress;
	}


	public void setFhAddress(String fhAddress) {
		this.fhAddress = fhAddress;
	}


	public String getGoodsColor() {
		return goodsColor;
	}


	public void setGoodsColor(String goodsColor) {
		this.goodsColor = goodsColor;
	}


	public String getGoodsSize() {
		return goodsSize;
	}


	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}


	public String getTotalNum() {
		return totalNum;
	}


	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}


	public String getDdid() {
		return ddid;
	}


	public void setDdid(String ddid) {
		this.ddid = ddid;
	}


	public String getBandId() {
		return bandId;
	}


	public void setBandId(String bandId) {
		this.bandId = bandId;
	}


	public String getBandPhone() {
		return bandPhone;
	}


	public void setBandPhone(String bandPhone) {
		this.bandPhone = bandPhone;
	}


	public String getQsid() {
		return qsid;
	}


	public void setQsid(String qsid) {
		this.qsid = qsid;
	}


	public String getRandnumber() {
		return randnumber;
	}


	public void setRandnumber(String randnumber) {
		this.randnumber = randnumber;
	}


	public String getNumber() {
		return number;
	}

	public String getTimeGoods() {
		return timeGoods;
	}


	public void setTimeGoods(String timeGoods) {
		this.timeGoods = timeGoods;
	}


	public String getDiemon() {
		return diemon;
	}


	public String getDeathmon() {
		return deathmon;
	}


	public String getGoodsArray() {
		return goodsArray;
	}


	public String getPacking() {
		return packing;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}




	public String getOpennumber() {
		return opennumber;
	}


	public void setOpennumber(String opennumber) {
		this.opennumber = opennumber;
	}


	public String getIstime() {
		return istime;
	}


	public void setIstime(String istime) {
		this.istime = istime;
	}


	public String getLuckuser() {
		return luckuser;
	}


	public void setLuckuser(String luckuser) {
		this.luckuser = luckuser;
	}


	public String getEndtime() {
		return endtime;
	}


	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public String getJoinCount() {
		return joinCount;
	}


	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}
	
	public String getAddtime() {
		return addtime;
	}


	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}


	/**
	 * Writes miaoSha; the matching reader is MiaoTime() below.
	 */
	public void setMiaoTime(String miaoSha) {
		this.miaoSha = miaoSha;
	}
	
	public String getDivType() {
		return divType;
	}


	public void setDivType(String divType) {
		this.divType = divType;
	}


	public String getDivCode() {
		return divCode;
	}


	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}

	
	/**
	 * Reader for miaoSha; it has no get prefix, so bean-style tools that look for getters will not
	 * see it.
	 */
	public String MiaoTime(){
		return miaoSha;
	}


	public String getOrderId() {
		return orderId;
	}


	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}


	public String getDeliverGoodsStae() {
		return DeliverGoodsStae;
	}


	public void setDeliverGoodsStae(String deliverGoodsStae) {
		DeliverGoodsStae = deliverGoodsStae;
	}

	


	public String getUsername() {
		return username;
	}


	public void setUsername(String username) {
		this.username = username;
	}

	public String getMid() {
		return mid;
	}


	public void setMid(String mid) {
		this.mid = mid;
	}


	public void setPacking(String packing) {
		this.packing = packing;
	}


	public void setDiemon(String diemon) {
		this.diemon = diemon;
	}


	public void setDeathmon(String deathmon) {
		this.deathmon = deathmon;
	}
	

	/**
	 * Private, so payStatus can only be set from inside this class, by setHyOrders.
	 */
	private void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setGoodsArray(String goodsArray) {
		this.goodsArray = goodsArray;
	}


	/**
	 * Writes the same timeGoods field as setTimeGoods; either setter has the same effect.
	 */
	public void setGoodsTime(String timeGoods) {
		this.timeGoods = timeGoods;
	}


	public String getBuyers() {
		return buyers;
	}


	public void setBuyers(String buyers) {
		this.buyers = buyers;
	}


	public String getPaymentTime() {
		return paymentTime;
	}


	public void setPaymentTime(String paymentTime) {
		this.paymentTime = paymentTime;
	}


	public String getOrdersCreate() {
		return ordersCreate;
	}


	public void setOrdersCreate(String ordersCreate) {
		this.ordersCreate = ordersCreate;
	}


	public String getDdphone() {
		return ddphone;
	}


	public void setDdphone(String ddphone) {
		this.ddphone = ddphone;
	}


	/**
	 * Reads four keys into name, price, promotion and image. JSONObject.getString throws when a
	 * key is absent, and fields set before that key keep their new values.
	 */
	public void setParams(JSONObject json) throws Exception {
		setGoodsName(json.getString("CommodityName"));;
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		setGoodsUrl(json.getString("ImagePaht"));
	}
	
	/**
	 * Fills shop and product details from a product listing object. "StoreUserName" goes into
	 * phone and "SalesVolume" into monthSale. Every key is required, and a missing one throws
	 * partway through.
	 */
	public void setBrandParams(JSONObject json) throws Exception {
		setPhone(json.getString("StoreUserName"));
		setShopId(json.getString("ShopId"));
		setShopName(json.getString("StoreName"));
		setShopUrl(json.getString("StorePath"));
		setGoodsId(json.getString("id"));
		setGoodsName(json.getString("CommodityName"));
		setStock(json.getString("Stock"));
		setDetail(json.getString("Description"));
		setGoodsUrl(json.getString("ImagePaht"));
		setMonthSale(json.getString("SalesVolume"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		setCommission(json.getString("Commission"));
	}
	
	/**
	 * Maps an order record onto product fields. "Buyers" goes to isDelete, "orderid" to phone,
	 * "PaymentChannel" to cateroryId, "PaymentStae" to pic, "number" to stock, "PaymentTime" to
	 * detail and "DeliverGoodsStae" to values. Readers of an order object must use those getters.
	 */
	public void setMyParams(JSONObject json) throws Exception {
		setIsDelete(json.getString("Buyers"));
		setPhone(json.getString("orderid"));
		setCateroryId(json.getString("PaymentChannel"));
		setPic(json.getString("PaymentStae"));
		setShopId(json.getString("ShopId"));
		setShopName(json.getString("StoreName"));
		setGoodsId(json.getString("id"));
		setGoodsName(json.getString("CommodityName"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		setGoodsUrl(json.getString("ImagePaht"));
		setStock(json.getString("number"));
		setKu(json.getString("mobile"));
		// A shipping fee of exactly "0" is stored as "0.00", so it displays with two decimals. Any
		// other text, such as "5" or "0.0", is stored unchanged.
		if ("0".equals(json.getString("goodsyunf"))) {
			setGoodsDiv("0.00");
		} else {
			setGoodsDiv(json.getString("goodsyunf"));			
		}
		setDetail(json.getString("PaymentTime"));
		setUpdown(json.getString("ordersCreate"));
		setTheSeller(json.getString("TheSeller"));
		setAddress(json.getString("address"));
		setAddtime(json.getString("Receipt_address"));
		setValues(json.getString("DeliverGoodsStae"));
		// Both keys must be present to be used. If either is missing, as when only "bankgoodsid"
		// arrives, both fields become "0".
		if (json.has("bankgoodsid") && json.has("gentphone")) {
			setBandId(json.getString("bankgoodsid"));
			setBandPhone(json.getString("gentphone"));
		} else {
			setBandId("0");
			setBandPhone("0");
		}
	}
	
	/**
	 * Fills a sales or shipping view of an order. "DeliverGoodsStae" goes into goodsSale, and "id"
	 * is optional, leaving goodsId unchanged when absent.
	 */
	public void setSaleParams(JSONObject json) throws Exception {
		
		setShopId(json.getString("ShopId"));
		if (json.has("id")) {			
			setGoodsId(json.getString("id"));
		}
		setGoodsSale(json.getString("DeliverGoodsStae"));
		setGoodsName(json.getString("CommodityName"));
		setGoodsUrl(json.getString("ImagePaht"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		if ("0".equals(json.getString("goodsyunf"))) {
			setGoodsDiv("0.00");
		} else {
			setGoodsDiv(json.getString("goodsyunf"));			
		}
		
		// Call setNumber before this loader to override the JSON quantity. With number "3" and
		// JSON "number" "5", stock becomes "3". The "number" key is only read, and so only
		// required, while number is null.
		if (getNumber() == null) {			
			setStock(json.getString("number"));
		} else {
			setStock(number);
		}
	}
	
	/**
	 * Reads the same four keys as setParams in a different order and ends with the same four
	 * fields set.
	 */
	public void setTwoParams(JSONObject json) throws Exception {
		setGoodsName(json.getString("CommodityName"));;
		setGoodsUrl(json.getString("ImagePaht"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
	}

	/**
	 * Builds a one-line dump of most fields for logging; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "GoodsInfo [phone=" + phone + ", shopId=" + shopId
				+ ", shopName=" + shopName + ", shopUrl=" + shopUrl
				+ ", shopPid=" + shopPid + ", goodsId=" + goodsId
				+ ", goodsName=" + goodsName + ", stock=" + stock + ", price="
				+ price + ", promot=" + promot + ", detail=" + detail
				+ ", goodsUrl=" + goodsUrl + ", goodsSale=" + goodsSale
				+ ", goodsDiv=" + goodsDiv + ", monthSale=" + monthSale
				+ ", weight=" + weight + ", city=" + city + ", ziduan="
				+ ziduan + ", values=" + values + ", isDelete=" + isDelete
				+ ", cartNum=" + cartNum + ", isSelect=" + isSelect + ", ku="
				+ ku + ", commission=" + commission + ", updown=" + updown
				+ ", cateroryId=" + cateroryId + ", pic=" + pic
				+ ", theSeller=" + theSeller + ", address=" + address
				+ ", goodsColor=" + goodsColor + ", goodsSize=" + goodsSize
				+ ", number=" + number + ", modulepid=" + modulepid
				+ ", totalNum=" + totalNum + ", ddid=" + ddid + ", bandId="
				+ bandId + ", bandPhone=" + bandPhone + ", qsid=" + qsid
				+ ", randnumber=" + randnumber + ", status=" + status
				+ ", opennumber=" + opennumber + ", istime=" + istime
				+ ", luckuser=" + luckuser + ", endtime=" + endtime
				+ ", message=" + message + ", joinCount=" + joinCount
				+ ", addtime=" + addtime + ", miaoSha=" + miaoSha
				+ ", orderId=" + orderId + ", DeliverGoodsStae="
				+ DeliverGoodsStae + ", username=" + username + ", ddphone="
				+ ddphone + ", mid=" + mid + ", divType=" + divType
				+ ", divCode=" + divCode + ", fhAddress=" + fhAddress
				+ ", buyers=" + buyers + ", paymentTime=" + paymentTime
				+ ", ordersCreate=" + ordersCreate + ", diemon=" + diemon
				+ ", deathmon=" + deathmon + ", goodsArray=" + goodsArray
				+ ", timeGoods=" + timeGoods + ", packing=" + packing + "]";
	}


	/**
	 * Performs the same steps as setSaleParams, including the optional "id" and the number
	 * override, but declares JSONException instead of Exception.
	 */
	public void setSjOrders(JSONObject json) throws JSONException {
		setShopId(json.getString("ShopId"));
		if (json.has("id")) {			
			setGoodsId(json.getString("id"));
		}
		setGoodsSale(json.getString("DeliverGoodsStae"));
		setGoodsName(json.getString("CommodityName"));
		setGoodsUrl(json.getString("ImagePaht"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		if ("0".equals(json.getString("goodsyunf"))) {
			setGoodsDiv("0.00");
		} else {
			setGoodsDiv(json.getString("goodsyunf"));			
		}
		
		// The number set earlier through setNumber wins over the JSON "number" key, as in
		// setSaleParams.
		if (getNumber() == null) {			
			setStock(json.getString("number"));
		} else {
			setStock(number);
		}
		
	}


	/**
	 * Performs the same mapping as setMyParams, plus the optional "paystatus" key, and declares
	 * JSONException.
	 */
	public void setHyOrders(JSONObject json) throws JSONException {
		setIsDelete(json.getString("Buyers"));
		setPhone(json.getString("orderid"));
		setCateroryId(json.getString("PaymentChannel"));
		setPic(json.getString("PaymentStae"));
		setShopId(json.getString("ShopId"));
		setShopName(json.getString("StoreName"));
		setGoodsId(json.getString("id"));
		setGoodsName(json.getString("CommodityName"));
		setPrice(json.getString("Price"));
		setPromot(json.getString("Promotion"));
		setGoodsUrl(json.getString("ImagePaht"));
		setStock(json.getString("number"));
		setKu(json.getString("mobile"));
		if ("0".equals(json.getString("goodsyunf"))) {
			setGoodsDiv("0.00");
		} else {
			setGoodsDiv(json.getString("goodsyunf"));			
		}
		setDetail(json.getString("PaymentTime"));
		setUpdown(json.getString("ordersCreate"));
		setTheSeller(json.getString("TheSeller"));
		setAddress(json.getString("address"));
		setAddtime(json.getString("Receipt_address"));
		setValues(json.getString("DeliverGoodsStae"));
		// When "paystatus" is absent, payStatus keeps its previous value, which is null on a fresh
		// object.
		if (json.has("paystatus")) {
			setPayStatus(json.getString("paystatus"));				
		}
		
		// Both keys are required together; otherwise both fields fall back to "0".
		if (json.has("bankgoodsid") && json.has("gentphone")) {
			setBandId(json.getString("bankgoodsid"));
			setBandPhone(json.getString("gentphone"));
		} else {
			setBandId("0");
			setBandPhone("0");
		}
	}
	
}
