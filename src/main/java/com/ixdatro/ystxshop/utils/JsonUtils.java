/*
 * Converts org.json arrays and objects from server responses into the app's entity objects (goods,
 * shops, categories, users, cities, wallet and order records). Most methods read keys with
 * getString, so a required key that is absent throws JSONException partway through, and items
 * already appended stay in the caller's collection. Goods mapping is shared: getNewGoods serves
 * the grid, module, tea and search parsers; getzhongchou serves the funding overloads; getMsGoods
 * serves the keyed getMiaos. Some methods clear their target before filling it, namely the vector
 * getMiaos, getProvinceCity, getProvinceArea, getWalletDetail and getDpSearch; the rest append.
 * The only state is the lazily created shared instance.
 */
package com.ixdatro.ystxshop.utils;

import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.CityData;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.LuckNubPeople;
import com.ixdatro.ystxshop.entity.ReceiveInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.entity.WxUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * Shared instance, null until the first getInstance call; no parsed data is kept on it between
	 * calls.
	 */
	private static JsonUtils jsonUtils;
	/**
	 * Tests for null outside the lock so later calls skip locking, then tests again while holding
	 * the class lock before constructing, so a thread that waited on the lock does not build a
	 * second instance.
	 */
	public static JsonUtils getInstance(){
		if(jsonUtils==null){
			synchronized (JsonUtils.class) {
				if (jsonUtils==null) {
					jsonUtils = new JsonUtils();
				}
			}
		}
		return jsonUtils;
	}
	
	/**
	 * Clears the vector, then adds a GoodsInfo only for entries whose "timetype" equals string.
	 * With string "2", an entry whose timetype is "1" is skipped. Every element must still carry
	 * "timetype", because it is read before the match. string must be non-null, since equals is
	 * called on it.
	 */
	public void getMiaos(Vector voucherlist, String string,JSONArray content) throws JSONException {
		voucherlist.clear();
		for (int i = 0; i < content.length(); i++) {
			JSONObject result=content.getJSONObject(i);
			String istime = result.getString("timetype");
			if (string.equals(istime)) {
				GoodsInfo goodsInfo = new GoodsInfo();
				goodsInfo.setPhone(result.getString("StoreUserName"));
				goodsInfo.setShopId(result.getString("ShopId"));
				goodsInfo.setShopName(result.getString("StoreName"));
				goodsInfo.setShopUrl(result.getString("StorePath"));
				goodsInfo.setGoodsId(result.getString("id"));
				goodsInfo.setGoodsUrl(result.getString("ImagePaht"));
				goodsInfo.setGoodsName(result.getString("CommodityName"));
				goodsInfo.setPrice(result.getString("Price"));
				goodsInfo.setPromot(result.getString("Promotion"));
				goodsInfo.setStock(result.getString("Stock"));
				goodsInfo.setMiaoTime(result.getString("timetype"));
				goodsInfo.setGoodsSale(result.getString("goodssale"));
				goodsInfo.setDetail(result.getString("Description"));
				// A goodsyunf of "0" becomes the free-shipping label 包邮; any other value is stored
				// as given.
				goodsInfo.setZiduan("");
				if ("0".equals(result.getString("goodsyunf"))) {
					goodsInfo.setGoodsDiv("包邮");
				} else {
					goodsInfo.setGoodsDiv(result.getString("goodsyunf"));
				}
				// An empty SalesVolume is stored as "0" so later display or parsing sees a number;
				// other values are kept as given.
				if (("").equals(result.getString("SalesVolume"))) {
					goodsInfo.setMonthSale("0");
				} else {
					goodsInfo.setMonthSale(result.getString("SalesVolume"));
				}
				// Ku is fixed at "0" here, the same as getNewGoods when stae is false.
				goodsInfo.setKu(String.valueOf(0));
				goodsInfo.setGoodsColor("");
				goodsInfo.setGoodsSize("");
				goodsInfo.setWeight(result.getString("netcontent"));
				goodsInfo.setCity(result.getString("Shipping_address"));
				voucherlist.add(goodsInfo);
			}
		}
	}
	
	/**
	 * Appends to the vector passed in and returns that same vector. When stae is true it reads
	 * module_title and lbpath; when false it reads only title, and FenPath is left unset.
	 */
	public Vector getTwosFenInfo(Vector model_data,JSONArray result, boolean stae) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject content = result.getJSONObject(i);
			FenData fenItem = new FenData();
			fenItem.setFenId(content.getString("id"));
			if (stae) {
				fenItem.setFenName(content.getString("module_title"));
				fenItem.setFenPath(content.getString("lbpath"));
			}else {
				fenItem.setFenName(content.getString("title"));
			}
			model_data.add(fenItem);
		}
		return model_data;
	}
	
	/**
	 * Builds a ShopData from one shop object. "bank" is read with getInt, so it must hold a number
	 * or a numeric string.
	 */
	public ShopData getWdInfo(JSONObject result) throws Exception {
		ShopData urlInfo = new ShopData();
		urlInfo.setShopId(result.getString("id"));
		urlInfo.setShopName(result.getString("storename"));
		urlInfo.setShopUrl(result.getString("storepath"));
		urlInfo.setWxCode(result.getString("wechat"));
		urlInfo.setFenName(result.getString("title"));
		urlInfo.setFenId(result.getString("pid"));
		urlInfo.setIsOK(result.getString("isok"));
		urlInfo.setBank(result.getInt("bank"));
		urlInfo.setBankId(result.getString("goodsid"));
		urlInfo.setStatus(result.getString("status"));
		// CreTime is three date fields joined by commas, in this order: date_total, date_much,
		// date_total. For example, date_total "30" and date_much "5" give "30,5,30".
		String time = result.getString("date_total") + ","+ result.getString("date_much")+ ","+ result.getString("date_total");
		urlInfo.setCreTime(time );
		return urlInfo;
	} 
	
	/**
	 * Appends one Assesst per entry, built from leve, phone, content and addtime in that order.
	 * Nothing is cleared first.
	 */
	public void getAllAssess(JSONArray result,List<Assesst> assetList) throws Exception {
		for (int i = 0; i < result.length(); i++) {
			JSONObject json1=result.getJSONObject(i);
			// This constructor order differs from getWalletDetail (orderid, status, money,
			// addtime) and setAssess (goodsid first). The same Assesst fields therefore hold
			// different data depending on which parser made them.
			Assesst assesst=new Assesst(json1.getString("leve"), json1.getString("phone"), json1.getString("content"), json1.getString("addtime"));
			assetList.add(assesst);
		}
	}
	
	/**
	 * Splits modules by whether they have "imgpath". A module with one becomes a ShopData that
	 * carries its own fresh vector of goods and is added to model_data. For a module without one,
	 * its goods are appended straight into the flat vector. Every module must have a "goods"
	 * array.
	 */
	public void getIndexModel(Vector model_data, Vector vector,JSONArray result) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject content = result.getJSONObject(i);
			if (content.has("imgpath")) {
				ShopData shopData = new ShopData();
				shopData.setShopId(content.getString("module_id"));
				shopData.setShopName(content.getString("module_title"));
				shopData.setShopUrl(content.getString("imgpath"));
				Vector mVector = new Vector();
				JSONArray jsonArray = content.getJSONArray("goods");
				getJDGoods(mVector, jsonArray);
				shopData.setVector(mVector);
				model_data.add(shopData);
			} else {
				JSONArray jsonArray = content.getJSONArray("goods");
				getJDGoods(vector, jsonArray);
			}
		}
	}
	
	/**
	 * Maps each element through getNewGoods with stae false, so Ku is "0" and "ku" is never read.
	 */
	@SuppressWarnings("unchecked")
	private void getJDGoods(Vector mVector, JSONArray jsonArray)
			throws JSONException {
		for (int j = 0; j < jsonArray.length(); j++) {// 模块里面的商店数据
			JSONObject modelJson = jsonArray.getJSONObject(j);
			GoodsInfo jdGoods = getNewGoods(modelJson, false);
			mVector.add(jdGoods);
		}
	}
	
	/**
	 * The phone is taken from the argument, not from the JSON. Every listed key is required.
	 */
	public UserData getUserInfo(JSONObject result,String phone) throws Exception {
		UserData userData=new UserData();
		userData.setPhone(phone);
		userData.setMerId(result.getString("user_id"));
		userData.setUserImg(result.getString("user_headimg"));
		userData.setUserTher(result.getString("user_info"));
		userData.setRealName(result.getString("user_real_name"));
		userData.setReferrals(result.getString("user_parent_id"));
		userData.setIsOk(result.getString("user_checkstatus"));
		userData.setCheckSatae(result.getString("user_status"));
		userData. setIdCard(result.getString("user_paperwork_num"));
		userData.setBankName(result.getString("bank_name"));//收款行
		userData.setCreateTime(result.getString("user_createtime"));
		userData.setLevelId(result.getString("user_is_agent"));
		userData.setBankCard(result.getString("user_account"));//银行卡
		userData.setAddress(result.getString("user_img"));//用户地址
		userData.setOpenAddress(result.getString("user_address"));// 开户地址
		userData.setOpenProvince(result.getString("prov_province"));
		userData.setOpenCity(result.getString("city_city"));
		userData.setOpenArea(result.getString("area_area"));
		// CodeId packs four ids separated by commas, in the order bank, province, city, area; for
		// example "3,11,1101,110101". Anyone reading it must split on commas in that order.
		userData.setCodeId(result.getString("bank_id")+","+ result.getString("prov_provinceID")+ ","+ result.getString("city_cityID")+","+ result.getString("area_areaID"));
		return userData;
	}
	
	
	/**
	 * Same mapping as getNewGoods, except netcontent, Shipping_address and pic are not read, so
	 * Weight, City and Pic stay at GoodsInfo's defaults. diemon, deathmon, goodsArray, GoodsEnter
	 * and packing are optional and become "" when absent; the other keys are required.
	 */
	public GoodsInfo getSaveGoods(JSONObject content, boolean stae) throws JSONException {
		GoodsInfo goodsData = new GoodsInfo();
		goodsData.setPhone(content.getString("StoreUserName"));
		goodsData.setShopId(content.getString("ShopId"));
		goodsData.setShopName(content.getString("StoreName"));
		goodsData.setShopUrl(content.getString("StorePath"));
		goodsData.setGoodsId(content.getString("id"));
		goodsData.setGoodsName(content.getString("CommodityName"));//商品名称
		goodsData.setStock(content.getString("Stock"));//库存
		goodsData.setPrice(content.getString("Price"));//原价
		goodsData.setPromot(content.getString("Promotion"));// 现价
		goodsData.setGoodsUrl(content.getString("ImagePaht"));
		goodsData.setDetail(content.getString("Description"));// 商详
		goodsData.setGoodsSale(content.getString("goodssale"));
		if ("0".equals(content.getString("goodsyunf"))) {
			goodsData.setGoodsDiv("包邮");
		} else {
			goodsData.setGoodsDiv(content.getString("goodsyunf"));
		}
		if (content.has("diemon")) {
			goodsData.setDiemon(content.getString("diemon"));
		} else {
			goodsData.setDiemon("");
		}
		if (content.has("deathmon")) {
			goodsData.setDeathmon(content.getString("deathmon"));
		} else {
			goodsData.setDeathmon("");
		}
		if (content.has("goodsArray")) {
			goodsData.setGoodsArray(content.getString("goodsArray"));
		} else {
			goodsData.setGoodsArray("");
		}
		if (content.has("GoodsEnter")) {
			goodsData.setGoodsTime(content.getString("GoodsEnter"));// 发货时间
		} else {
			goodsData.setGoodsTime("");
		}
		if (content.has("packing")) {
			goodsData.setPacking(content.getString("packing"));
		} else {
			goodsData.setPacking("");
		}
		// Unlike getMiaos and getMsGoods, an empty SalesVolume is kept as "" here rather than
		// turned into "0".
		goodsData.setMonthSale(content.getString("SalesVolume"));// 销量
		goodsData.setGoodsColor("");
		goodsData.setGoodsSize("");
		// When stae is true, "ku" must be present and is copied. When false, Ku is fixed at "0"
		// and the key is not needed.
		if (stae) {
			goodsData.setKu(content.getString("ku"));
		} else {
			goodsData.setKu(String.valueOf(0));
		}
		return goodsData;
	}
	
	/**
	 * The main goods mapper, called by getJDGoods, both getGridGoods overloads, both getTeaGoods
	 * overloads, getModelGoods and the goods branch of getDpSearch. Required keys include
	 * netcontent and Shipping_address. diemon, pic, deathmon, goodsArray, GoodsEnter and packing
	 * default to "" when missing.
	 */
	public GoodsInfo getNewGoods(JSONObject content, boolean stae) throws JSONException {
		GoodsInfo goodsData = new GoodsInfo();
		goodsData.setPhone(content.getString("StoreUserName"));
		goodsData.setShopId(content.getString("ShopId"));
		goodsData.setShopName(content.getString("StoreName"));
		goodsData.setShopUrl(content.getString("StorePath"));
		goodsData.setGoodsId(content.getString("id"));
		goodsData.setGoodsName(content.getString("CommodityName"));//商品名称
		goodsData.setStock(content.getString("Stock"));//库存
		goodsData.setPrice(content.getString("Price"));//原价
		goodsData.setPromot(content.getString("Promotion"));// 现价
		goodsData.setGoodsUrl(content.getString("ImagePaht"));
		goodsData.setDetail(content.getString("Description"));// 商详
		goodsData.setGoodsSale(content.getString("goodssale"));
		goodsData.setWeight(content.getString("netcontent"));
		goodsData.setCity(content.getString("Shipping_address"));
		if ("0".equals(content.getString("goodsyunf"))) {
			goodsData.setGoodsDiv("包邮");
		} else {
			goodsData.setGoodsDiv(content.getString("goodsyunf"));
		}
		// has() checks only that the key is present, so a present but non-string value is left to
		// getString to handle.
		if (content.has("diemon")) {
			goodsData.setDiemon(content.getString("diemon"));
		} else {
			goodsData.setDiemon("");
		}
		if (content.has("pic")) {
			goodsData.setPic(content.getString("pic"));
		} else {
			goodsData.setPic("");
		}
		if (content.has("deathmon")) {
			goodsData.setDeathmon(content.getString("deathmon"));
		} else {
			goodsData.setDeathmon("");
		}
		if (content.has("goodsArray")) {
			goodsData.setGoodsArray(content.getString("goodsArray"));
		} else {
			goodsData.setGoodsArray("");
		}
		if (content.has("GoodsEnter")) {
			goodsData.setGoodsTime(content.getString("GoodsEnter"));// 发货时间
		} else {
			goodsData.setGoodsTime("");
		}
		if (content.has("packing")) {
			goodsData.setPacking(content.getString("packing"));
		} else {
			goodsData.setPacking("");
		}
		goodsData.setMonthSale(content.getString("SalesVolume"));// 销量
		goodsData.setGoodsColor("");
		goodsData.setGoodsSize("");
		if (stae) {
			goodsData.setKu(content.getString("ku"));
		} else {
			goodsData.setKu(String.valueOf(0));
		}
		return goodsData;
	}

	/**
	 * Clears the list first, so it holds only this response's cities. It returns the same list
	 * object it was given.
	 */
	public List<CityData> getProvinceCity(JSONArray result,List<CityData> proCityList) throws JSONException {
		proCityList.clear();// 集合，清除
		for (int i = 0; i < result.length(); i++) {
			JSONObject json=result.getJSONObject(i);
			CityData provinceCity=new CityData();
			provinceCity.setCityId(json.getString("city_cityID"));
			provinceCity.setCityName(json.getString("city_city"));
			proCityList.add(provinceCity);
		}
		return proCityList;
	}

	/**
	 * Same as getProvinceCity but reads the area_ keys; the list is cleared and returned as the
	 * same object.
	 */
	public List<CityData> getProvinceArea(JSONArray result,List<CityData> proAreaList) throws JSONException {
		proAreaList.clear();// 集合，清除
		for (int i = 0; i < result.length(); i++) {
			JSONObject json=result.getJSONObject(i);
			CityData provinceCity=new CityData();
			provinceCity.setCityId(json.getString("area_areaID"));
			provinceCity.setCityName(json.getString("area_area"));
			proAreaList.add(provinceCity);
		}
		return proAreaList;
	}
	
	
	
	/**
	 * Builds one WxUser per recharge tier. timetype is used as the threshold amount in the title:
	 * "100" gives "充值满100赠品（充值卡充值除外）". Each tier's nested goodsinfo array becomes its gift list,
	 * and nothing is cleared first.
	 */
	public void getChongz(JSONArray result,List<WxUser> moneyList) throws JSONException {
		for (int j = 0; j < result.length(); j++) {
			JSONObject moneyObj = result.getJSONObject(j);//充满优惠
			WxUser wxUser=new WxUser();
			wxUser.setBuy(moneyObj.getString("timetype"));
			wxUser.setTitle("充值满"+ moneyObj.getString("timetype")+ "赠品（充值卡充值除外）");
			wxUser.setName("赠品有效期两周");
			List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
			JSONArray goodsArray = moneyObj.getJSONArray("goodsinfo");
			for (int k = 0; k < goodsArray.length(); k++) {
				JSONObject goodObj = goodsArray.getJSONObject(k);
				GoodsInfo goods = new GoodsInfo();
				goods.setGoodsId(goodObj.getString("id"));
				goods.setGoodsName(goodObj.getString("CommodityName"));
				goods.setGoodsUrl(goodObj.getString("ImagePaht"));
				goods.setPromot(goodObj.getString("Promotion"));
				// Addtime holds a fixed button label for every gift, not a time.
				goods.setAddtime("我要赠品");
				goodsList.add(goods);
			}
			wxUser.setGoodsList(goodsList);
			moneyList.add(wxUser);
		}
	}

	/**
	 * Appends one WxUser per recharge record. Name takes integratotal and Value takes the trimmed
	 * addtime.
	 */
	public void getczRecode(JSONArray result,List<WxUser> rechargeList) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject myObj = result.getJSONObject(i);//用充值记录
			WxUser wxUser=new WxUser();
			String addtime = myObj.getString("addtime");
			// Only PaymentChannel "13" is labelled Alipay payment; every other value, including
			// unknown ones, is labelled WeChat payment.
			if (myObj.getString("PaymentChannel").equals("13")) {
				wxUser.setTitle("支付宝支付");
			} else {
				wxUser.setTitle("微信支付");
			}
			wxUser.setName(myObj.getString("integratotal"));
			// An addtime longer than 10 characters is cut to its first 11; a 19-character
			// timestamp keeps characters 0 through 10, and strings of 10 characters or fewer are
			// kept whole.
			if (addtime.length() > 10) {
				addtime = addtime.substring(0, 11);
			}
			wxUser.setValue(addtime);
			rechargeList.add(wxUser);
		}
	}

	/**
	 * ShId is the 1-based position in the array, so the first entry gets "1". The raw address
	 * string is split by mAppUtils.setReceive: part 0 goes to City and part 1 to Detail.
	 */
	public void getReceiveInfo(String userid,AppUtils mAppUtils, JSONArray result,List<ReceiveInfo> receiveList) throws JSONException {
		for (int i = 0; i < result.length(); i++) {//赠品记录
			JSONObject upGoodsObj = result.getJSONObject(i);
			ReceiveInfo receiveInfo=new ReceiveInfo();
			receiveInfo.setShId((i + 1) + "");
			receiveInfo.setUserId(userid);
			receiveInfo.setMerId(upGoodsObj.getString("id"));
			receiveInfo.setName(upGoodsObj.getString("username"));
			receiveInfo.setPhone(upGoodsObj.getString("mobile"));
			receiveInfo.setCity(mAppUtils.setReceive(upGoodsObj.getString("address"), 0));
			receiveInfo.setDetail(mAppUtils.setReceive(upGoodsObj.getString("address"), 1));
			String about = upGoodsObj.getString("message");
			// An empty message is replaced with fixed placeholder text so the field is never
			// blank.
			if (about == null || "".equals(about)) {
				about = "示例店铺";
			}
			receiveInfo.setMessage(about);
			receiveList.add(receiveInfo);
		}
	}

	/**
	 * Maps one order. Ddid comes from "goodsid" and GoodsId from "id". Only a typeId of 1 also
	 * reads username, address and phone (into Ddphone); any other value leaves them unset and does
	 * not need those keys.
	 */
	public GoodsInfo getOneYuanOrder(JSONObject result,int typeId) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setMonthSale(result.getString("SalesVolume"));
		goodsInFo.setStock(result.getString("Stock"));
		goodsInFo.setQsid(result.getString("qsid"));
		goodsInFo.setGoodsName(result.getString("CommodityName"));
		goodsInFo.setGoodsUrl(result.getString("ImagePaht"));
		goodsInFo.setGoodsId(result.getString("id"));
		goodsInFo.setPhone(result.getString("StoreUserName"));
		goodsInFo.setShopName(result.getString("StoreName"));
		goodsInFo.setShopUrl(result.getString("StorePath"));
		goodsInFo.setShopId(result.getString("ShopId"));
		goodsInFo.setDdid(result.getString("goodsid"));
		goodsInFo.setPrice(result.getString("Price"));
		goodsInFo.setPromot(result.getString("Promotion"));
		goodsInFo.setDetail(result.getString("Description"));
		goodsInFo.setGoodsSale(result.getString("goodssale"));
		goodsInFo.setEndtime(result.getString("endtime"));
		goodsInFo.setOpennumber(result.getString("opennumber"));
		goodsInFo.setRandnumber(result.getString("randnumber"));
		goodsInFo.setModulepid(result.getString("modulepid"));
		goodsInFo.setOrderId(result.getString("orderId"));
		goodsInFo.setDeliverGoodsStae(result.getString("DeliverGoodsStae"));
		goodsInFo.setMid(result.getString("mid"));
		if (typeId == 1) {
			goodsInFo.setUsername(result.getString("username"));
			goodsInFo.setAddress(result.getString("address"));
			goodsInFo.setDdphone(result.getString("phone"));
		}
		return goodsInFo;
	}

	/**
	 * Appends each parsed order to mGoodsList, then walks the whole of mGoodsList, including items
	 * it held before the call. Items with DeliverGoodsStae "0" go to mOddList, "1" to mReadyList,
	 * and any other value to mStopList. The buckets share the same objects as mGoodsList.
	 */
	public void getYuanOrder(JSONArray result, List<GoodsInfo> mGoodsList,List<GoodsInfo> mOddList, List<GoodsInfo> mReadyList,List<GoodsInfo> mStopList, int typeId) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject object = result.getJSONObject(i);
			GoodsInfo goodsInFo = new GoodsInfo();
			goodsInFo.setMonthSale(object.getString("SalesVolume"));
			goodsInFo.setStock(object.getString("Stock"));
			goodsInFo.setQsid(object.getString("qsid"));
			goodsInFo.setGoodsName(object.getString("CommodityName"));
			goodsInFo.setGoodsUrl(object.getString("ImagePaht"));
			goodsInFo.setGoodsId(object.getString("id"));
			goodsInFo.setPhone(object.getString("StoreUserName"));
			goodsInFo.setShopName(object.getString("StoreName"));
			goodsInFo.setShopUrl(object.getString("StorePath"));
			goodsInFo.setShopId(object.getString("ShopId"));
			goodsInFo.setDdid(object.getString("goodsid"));
			goodsInFo.setPrice(object.getString("Price"));
			goodsInFo.setPromot(object.getString("Promotion"));
			goodsInFo.setDetail(object.getString("Description"));
			goodsInFo.setGoodsSale(object.getString("goodssale"));
			goodsInFo.setEndtime(object.getString("endtime"));
			goodsInFo.setOpennumber(object.getString("opennumber"));
			goodsInFo.setRandnumber(object.getString("randnumber"));
			goodsInFo.setModulepid(object.getString("modulepid"));
			goodsInFo.setOrderId(object.getString("orderId"));
			goodsInFo.setDeliverGoodsStae(object.getString("DeliverGoodsStae"));
			goodsInFo.setMid(object.getString("mid"));
			// Same typeId rule as getOneYuanOrder: the buyer fields are read only for 1.
			if (typeId == 1) {
				goodsInFo.setUsername(object.getString("username"));
				goodsInFo.setAddress(object.getString("address"));
				goodsInFo.setDdphone(object.getString("phone"));
			}
			mGoodsList.add(goodsInFo);
		}
		for (int j = 0; j < mGoodsList.size(); j++) {
			if ("0".equals(mGoodsList.get(j).getDeliverGoodsStae())) {
				mOddList.add(mGoodsList.get(j));
			} else if ("1".equals(mGoodsList.get(j).getDeliverGoodsStae())) {
				mReadyList.add(mGoodsList.get(j));
			} else {
				mStopList.add(mGoodsList.get(j));
			}
		}
	}

	/**
	 * Maps one order detail. Ku holds the buyer's mobile, DivType holds exprestitle and DivCode
	 * holds expressid. The order id key here is lowercase "orderid".
	 */
	public GoodsInfo getYuanShopGoods(JSONObject result) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setGoodsName(result.getString("CommodityName"));
		goodsInFo.setGoodsUrl(result.getString("ImagePaht"));
		goodsInFo.setShopId(result.getString("ShopId"));
		goodsInFo.setPrice(result.getString("Price"));
		goodsInFo.setPromot(result.getString("Promotion"));
		goodsInFo.setDeliverGoodsStae(result.getString("DeliverGoodsStae"));
		// GoodsId is set here from "id" and then set again from "goodsid" below, so the stored
		// value is goodsid, though both keys must exist.
		goodsInFo.setGoodsId(result.getString("id"));
		goodsInFo.setOrderId(result.getString("orderid"));
		goodsInFo.setPhone(result.getString("StoreUserName"));
		goodsInFo.setKu(result.getString("mobile"));
		goodsInFo.setAddress(result.getString("Address"));
		goodsInFo.setGoodsId(result.getString("goodsid"));
		goodsInFo.setQsid( result.getString("qsid"));
		goodsInFo.setDivType(result.getString("exprestitle")); 
		goodsInFo.setDivCode(result.getString("expressid"));
		goodsInFo.setOrdersCreate(result.getString("ordersCreate"));
		goodsInFo.setPaymentTime(result.getString("PaymentTime"));
		goodsInFo.setShopName(result.getString("StoreName"));
		goodsInFo.setBuyers( result.getString("Buyers"));
		return goodsInFo;
	}

	/**
	 * Appends one ShopData per tracking entry, with remark in ShopId and datetime in ShopName. On
	 * an empty array nothing is added.
	 */
	public void getWulData(JSONArray jsonArr, List<ShopData> wulList) throws JSONException {
		if (jsonArr.length() > 0) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject wulObj = jsonArr.getJSONObject(i);
				ShopData shopData = new ShopData();
				shopData.setShopId(wulObj.getString("remark"));
				shopData.setShopName(wulObj.getString("datetime"));
				wulList.add(shopData);
			}
		}
	}
	
	/**
	 * Parses every entry but keeps only those whose "ku" equals "0"; with ku "0","3","0" two items
	 * are added. Only type 1 also reads Commission.
	 */
	public void getGoods(JSONArray result,List<GoodsInfo> mGoodsList,int type) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject content= result.getJSONObject(i);
			GoodsInfo goodsInFo = new GoodsInfo();
			goodsInFo.setShopId(content.getString("ShopId"));
	         goodsInFo.setGoodsId(content.getString("id"));
	         goodsInFo.setGoodsName(content.getString("CommodityName"));
	         goodsInFo.setStock(content.getString("Stock"));
	         goodsInFo.setPrice(content.getString("Price"));
	         goodsInFo.setPromot(content.getString("Promotion"));
	         goodsInFo.setGoodsUrl(content.getString("ImagePaht"));
	         goodsInFo.setDetail(content.getString("Description"));
	         goodsInFo.setIsDelete(content.getString("isDelete"));
	         goodsInFo.setKu(content.getString("ku"));
	         goodsInFo.setUpdown(content.getString("updown"));
	         goodsInFo.setCartNum(0);
	         goodsInFo.setGoodsColor("");
	         goodsInFo.setGoodsSize("");
	         // Only case 1 exists, so with any other type the Commission key need not be present.
	         switch (type) {
	         case 1:
	        	 goodsInFo.setCommission(content.getString("Commission"));
	        	 break;
	         }
	         
	         if (goodsInFo.getKu().equals("0")) {
	        	 mGoodsList.add(goodsInFo);
	         }
		}
	}
	
	/**
	 * The array is sized to the input and slot i holds JSON entry i; an empty input gives a
	 * zero-length array.
	 */
	public FenData[] getThrFenInfo(JSONArray result) throws JSONException {
		FenData[] fenStrs=new FenData[result.length()];
		for (int i = 0; i < result.length(); i++) {
			JSONObject content = result.getJSONObject(i);
			FenData fenItem = new FenData();
			fenItem.setFenId(content.getString("id"));
			fenItem.setFenName(content.getString("module_title"));
			fenItem.setFenPath(content.getString("lbpath"));
			fenStrs[i]=fenItem;
		}
		return fenStrs;
	}
	
	/**
	 * Appends one goods object per entry through getNewGoods with Ku fixed at "0".
	 */
	public void getGridGoods(JSONArray jsonArr, List<GoodsInfo> mGoodsList)throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {// 模块里面的商店数据
			JSONObject jsObj = jsonArr.getJSONObject(i);
			GoodsInfo goods = getNewGoods(jsObj, false);
			mGoodsList.add(goods);
		}
	}
	
	/**
	 * Also records each goods id in the map with false. A repeated id keeps one map entry, while
	 * the list holds both objects.
	 */
	public void getGridGoods(JSONArray jsonArr,List<GoodsInfo> mGoodsList, Map<String, Boolean> mMap) throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {// 模块里面的商店数据
			JSONObject jsObj = jsonArr.getJSONObject(i);
			GoodsInfo goods = getNewGoods(jsObj, false);
			mGoodsList.add(goods);
			mMap.put(goods.getGoodsId(), false);
		}
	}

	/**
	 * The map must already hold lists under "0", "1" and "2", or clearing them fails. "0" receives
	 * every kept record, "2" those with status "2", and "1" every other status. When type is 1,
	 * records with commission "0" are dropped from all three lists.
	 */
	public void getWalletDetail(int type, JSONArray content, Map<String, List<Assesst>> mMap) throws Exception {
		List<Assesst> mAssetList = mMap.get("0");
		List<Assesst> mFinishList = mMap.get("2");
		List<Assesst> mSuperList = mMap.get("1");
		mAssetList.clear();
		mFinishList.clear();
		mSuperList.clear();
		for (int i = 0; i < content.length(); i++) {
			JSONObject json1=content.getJSONObject(i);
			Assesst assesst=new Assesst(json1.getString("orderid"), json1.getString("status"), json1.getString("money"), json1.getString("addtime"));
			if (type == 1) {
				// Every record must have "commission" only when type is 1; the other branch never
				// reads it.
				if (!json1.getString("commission").equals("0")) {
					mAssetList.add(assesst);
					if (json1.getString("status").equals("2")) {
						mFinishList.add(assesst);
					} else {
						mSuperList.add(assesst);
					}
				}
			} else {
				mAssetList.add(assesst);
				if (json1.getString("status").equals("2")) {
					mFinishList.add(assesst);
				} else {
					mSuperList.add(assesst);
				}
			}
		}
		// Puts back the same list objects that were read at the start, so the mapping is unchanged
		// and callers holding these lists see the new contents.
		mMap.put("0", mAssetList);
		mMap.put("2", mFinishList);
		mMap.put("1", mSuperList);
	}

	/**
	 * Each module becomes a FenData with imgpath in FenPath. Its goods list is set only when the
	 * "goods" array is non-empty, so an empty module keeps FenData's default list. Every module
	 * still needs a "goods" key.
	 */
	public void getTeaGoods(JSONArray jsonArr, List<FenData> mList)	throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonObj = jsonArr.getJSONObject(i);
			FenData fenData = new FenData();
			fenData.setFenId(jsonObj.getString("id"));
			fenData.setFenName(jsonObj.getString("module_title"));
			fenData.setFenPath(jsonObj.getString("imgpath"));
			JSONArray array = jsonObj.getJSONArray("goods");
			if (array.length() > 0) {
				JSONArray jsonArray = jsonObj.getJSONArray("goods");
				List<GoodsInfo> subGoodsList = new ArrayList<GoodsInfo>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsObj = jsonArray.getJSONObject(j);
					GoodsInfo goods = getNewGoods(jsObj, false);
					subGoodsList.add(goods);
				}
				fenData.setGoodsList(subGoodsList);
			}
			mList.add(fenData);

		}
	}
	
	/**
	 * Like the two-argument overload, but it also indexes each module after the first that has
	 * goods by grid position. The key is "page,slot" with 8 slots per page: i=1 gives "0,0", i=8
	 * gives "0,7", i=9 gives "1,0". Module 0 is never indexed, and a module with no goods leaves
	 * its key out.
	 */
	public void getTeaGoods(JSONArray jsonArr,List<FenData> mList,Map<String, List<GoodsInfo>> mMap)throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonObj = jsonArr.getJSONObject(i);
			FenData fenData = new FenData();
			fenData.setFenId(jsonObj.getString("id"));
			fenData.setFenName(jsonObj.getString("module_title"));
			fenData.setFenPath(jsonObj.getString("imgpath"));
			JSONArray array = jsonObj.getJSONArray("goods");
			if (array.length() > 0) {
				JSONArray jsonArray = jsonObj.getJSONArray("goods");
				List<GoodsInfo> subGoodsList = new ArrayList<GoodsInfo>();
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsObj = jsonArray.getJSONObject(j);
					GoodsInfo goods = getNewGoods(jsObj, false);
					subGoodsList.add(goods);
				}
				fenData.setGoodsList(subGoodsList);
				if (i > 0) {
					// Integer division gives the page and the remainder gives the slot; for i=17,
					// (17-1)/8 = 2 and 16-16 = 0, so the key is "2,0".
					int sheng = ((i - 1) / 8);
					int yu = (i - 1) - (sheng * 8);
					String item = sheng + "," + yu;
					mMap.put(item, subGoodsList);
				}
			}
			mList.add(fenData);
		}
	}
	
	/**
	 * Skips reviews whose content is empty or "暂无". The rest are keyed by goodsid, so a later
	 * review for the same goodsid replaces an earlier one. The first Assesst field holds goodsid
	 * here.
	 */
	public void setAssess(JSONArray jsonArr,Map<String, Assesst> asetMap)throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject jsonObject = jsonArr.getJSONObject(i);
			if (!"".equals(jsonObject.getString("content"))
					&& !"暂无".equals(jsonObject.getString("content"))) {
				Assesst assesst=new Assesst(jsonObject.getString("goodsid"),jsonObject.getString("phone"), jsonObject.getString("content"), jsonObject.getString("addtime"));
				asetMap.put(jsonObject.getString("goodsid"), assesst);
			}
		}
	}

	/**
	 * Appends one tracking step per entry, with AcceptStation in ShopId and AcceptTime in Saler.
	 */
	public void getWulInfo(JSONArray jsonArr,List<ShopData> wulList) throws JSONException {
		if (jsonArr.length() > 0) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject wulObj = jsonArr.getJSONObject(i);
				ShopData mShop = new ShopData();
				mShop.setShopId(wulObj.getString("AcceptStation"));
				mShop.setSaler(wulObj.getString("AcceptTime"));
				wulList.add(mShop);
			}
		}
	}

	/**
	 * Returns a new list with id, title, and goodscan stored in Ziduan.
	 */
	public List<FenData> getFenData(JSONArray result) throws JSONException {
		List<FenData> list = new ArrayList<FenData>();
		for (int i = 0; i < result.length(); i++) {
			JSONObject content = result.getJSONObject(i);
			FenData fenItem = new FenData();
			fenItem.setFenId(content.getString("id"));
			fenItem.setFenName(content.getString("title"));
			fenItem.setZiduan(content.getString("goodscan"));
			list.add(fenItem);
		}
		return list;
	}
	
	/**
	 * Single-object form of the array getGoods, without the ku filter: it returns the object
	 * whatever ku holds. Only type 1 reads Commission.
	 */
	public GoodsInfo getGoods(JSONObject content,int type) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setShopId(content.getString("ShopId"));
         goodsInFo.setGoodsId(content.getString("id"));
         goodsInFo.setGoodsName(content.getString("CommodityName"));
         goodsInFo.setStock(content.getString("Stock"));
         goodsInFo.setPrice(content.getString("Price"));
         goodsInFo.setPromot(content.getString("Promotion"));
         goodsInFo.setGoodsUrl(content.getString("ImagePaht"));
         goodsInFo.setDetail(content.getString("Description"));
         goodsInFo.setIsDelete(content.getString("isDelete"));
         goodsInFo.setKu(content.getString("ku"));
         goodsInFo.setUpdown(content.getString("updown"));
         goodsInFo.setCartNum(0);
         goodsInFo.setGoodsColor("");
         goodsInFo.setGoodsSize("");
         switch (type) {
         case 1:
        	 goodsInFo.setCommission(content.getString("Commission"));
        	 break;
         }
		return goodsInFo;
	}

	/**
	 * Maps only id and title; any other keys are ignored.
	 */
	public FenData getFenData(JSONObject result) throws JSONException {
		FenData fenItem = new FenData();
		fenItem.setFenId(result.getString("id"));
		fenItem.setFenName(result.getString("title"));
		return fenItem;
	}
	
	/**
	 * Appends through getNewGoods with stae false.
	 */
	public void getModelGoods(JSONArray jsonArr, List<GoodsInfo> mModels)throws JSONException {
		for (int j = 0; j < jsonArr.length(); j++) {
			JSONObject jsObj = jsonArr.getJSONObject(j);
			GoodsInfo mGoods = getNewGoods(jsObj, false);
			mModels.add(mGoods);
		}
	}

	/**
	 * Selects the array named "result" plus i for i from 1 to 5 and stores the mapped goods under
	 * the key i as a string, replacing any earlier list there. Any other i stores an empty list;
	 * for example, i=7 puts "7" mapped to an empty list.
	 */
	public void getMiaos(Map<String, List<GoodsInfo>> mMiaosList,JSONObject jsonObj, int i) throws JSONException {
		List<GoodsInfo> mList = new ArrayList<GoodsInfo>();
		JSONArray jsonArr;
		switch (i) {
		case 1:
			jsonArr = jsonObj.getJSONArray("result1");
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsObj = jsonArr.getJSONObject(j);
				GoodsInfo mGoods = getMsGoods(jsObj);
				mList.add(mGoods);
			}
			break;
		case 2:
			jsonArr = jsonObj.getJSONArray("result2");
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsObj = jsonArr.getJSONObject(j);
				GoodsInfo mGoods = getMsGoods(jsObj);
				mList.add(mGoods);
			}
			break;
		case 3:
			jsonArr = jsonObj.getJSONArray("result3");
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsObj = jsonArr.getJSONObject(j);
				GoodsInfo mGoods = getMsGoods(jsObj);
				mList.add(mGoods);
			}
			break;
		case 4:
			jsonArr = jsonObj.getJSONArray("result4");
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsObj = jsonArr.getJSONObject(j);
				GoodsInfo mGoods = getMsGoods(jsObj);
				mList.add(mGoods);
			}
			break;
		case 5:
			jsonArr = jsonObj.getJSONArray("result5");
			for (int j = 0; j < jsonArr.length(); j++) {
				JSONObject jsObj = jsonArr.getJSONObject(j);
				GoodsInfo mGoods = getMsGoods(jsObj);
				mList.add(mGoods);
			}
			break;
		}
		mMiaosList.put(i + "", mList);
	}

	/**
	 * Same field mapping as the loop body of the vector getMiaos, without the timetype filter:
	 * empty SalesVolume becomes "0", goodsyunf "0" becomes 包邮, and Ku is "0".
	 */
	private GoodsInfo getMsGoods(JSONObject object) throws JSONException {
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setPhone(object.getString("StoreUserName"));
		goodsInfo.setShopId(object.getString("ShopId"));
		goodsInfo.setShopName(object.getString("StoreName"));
		goodsInfo.setShopUrl(object.getString("StorePath"));
		goodsInfo.setGoodsId(object.getString("id"));
		goodsInfo.setGoodsUrl(object.getString("ImagePaht"));
		goodsInfo.setGoodsName(object.getString("CommodityName"));
		goodsInfo.setPrice(object.getString("Price"));
		goodsInfo.setPromot(object.getString("Promotion"));
		goodsInfo.setStock(object.getString("Stock"));
		goodsInfo.setMiaoTime(object.getString("timetype"));
		goodsInfo.setGoodsSale(object.getString("goodssale"));
		goodsInfo.setDetail(object.getString("Description"));
		goodsInfo.setKu(String.valueOf(0));
		goodsInfo.setGoodsColor("");
		goodsInfo.setGoodsSize("");
		goodsInfo.setZiduan("");
		goodsInfo.setWeight(object.getString("netcontent"));
		goodsInfo.setCity(object.getString("Shipping_address"));
		if (("").equals(object.getString("SalesVolume"))) {
			goodsInfo.setMonthSale("0");
		} else {
			goodsInfo.setMonthSale(object.getString("SalesVolume"));
		}
		if ("0".equals(object.getString("goodsyunf"))) {
			goodsInfo.setGoodsDiv("包邮");
		} else {
			goodsInfo.setGoodsDiv(object.getString("goodsyunf"));
		}
		return goodsInfo;
	}

	/**
	 * Clears the list first. When stae is true, entries are read as shops: ShopId comes from "id",
	 * Number from goodssum, and MonthSale from shopsal. When stae is false, they go through
	 * getNewGoods.
	 */
	public void getDpSearch(List<GoodsInfo> mSearchList, boolean stae,JSONArray content) throws Exception {
		mSearchList.clear();
		if (stae) {
			for (int i = 0; i < content.length(); i++) {
				GoodsInfo goodsData = new GoodsInfo();
				JSONObject result = content.getJSONObject(i);
				goodsData.setPhone(result.getString("StoreUserName"));
				goodsData.setShopId(result.getString("id"));
				goodsData.setShopName(result.getString("StoreName"));
				goodsData.setShopUrl(result.getString("StorePath"));
				goodsData.setNumber(result.getString("goodssum"));
				goodsData.setMonthSale(result.getString("shopsal"));
				mSearchList.add(goodsData);
			}
		} else {
			for (int i = 0; i < content.length(); i++) {
				JSONObject jsObj = content.getJSONObject(i);
				GoodsInfo goods = getNewGoods(jsObj, false);
				mSearchList.add(goods);
			}
		}
	}

	/**
	 * Entries with modulepid "17" go to the vector. Every other entry is put into all three maps
	 * under a counter that counts only those entries. For modulepid values 17, 5, 17, 9, keys 0
	 * and 1 hold the second and fourth entries. The three maps share the same objects.
	 */
	public void getzhongchou(JSONArray jsonArr,Vector mVouscherList, Map<Integer, GoodsInfo> proMap,Map<Integer, GoodsInfo> subMap, Map<Integer, GoodsInfo> startMap,boolean stae) throws JSONException {
		int i = 0;
		for (int j = 0; j < jsonArr.length(); j++) {
			JSONObject jsonObj = jsonArr.getJSONObject(j);
			GoodsInfo mGoods = getzhongchou(jsonObj, stae);
			if ("17".equals(mGoods.getModulepid())) {
				mVouscherList.add(mGoods);
			} else {
				proMap.put(i, mGoods);
				subMap.put(i, mGoods);
				startMap.put(i, mGoods);
				i++;
			}
		}
	}

	/**
	 * GoodsDiv is always 包邮, City and Weight are "", Ddid comes from goodsid, and TotalNum from
	 * totalnumber. Ku follows stae, as in getNewGoods.
	 */
	private GoodsInfo getzhongchou(JSONObject object, boolean stae) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setPhone(object.getString("StoreUserName"));
		goodsInFo.setShopId(object.getString("ShopId"));
		goodsInFo.setShopName(object.getString("StoreName"));
		goodsInFo.setShopUrl(object.getString("StorePath"));
		goodsInFo.setGoodsId(object.getString("id"));
		goodsInFo.setDdid(object.getString("goodsid"));
		goodsInFo.setGoodsName(object.getString("CommodityName"));
		goodsInFo.setStock(object.getString("Stock"));
		goodsInFo.setPrice(object.getString("Price"));
		goodsInFo.setPromot(object.getString("Promotion"));
		goodsInFo.setGoodsUrl(object.getString("ImagePaht"));
		goodsInFo.setDetail(object.getString("Description"));
		goodsInFo.setGoodsSale(object.getString("goodssale"));
		goodsInFo.setGoodsDiv("包邮");
		goodsInFo.setMonthSale(object.getString("SalesVolume"));
		goodsInFo.setModulepid(object.getString("modulepid"));
		goodsInFo.setTotalNum(object.getString("totalnumber"));
		goodsInFo.setGoodsColor("");
		goodsInFo.setGoodsSize("");
		goodsInFo.setCity("");
		goodsInFo.setWeight("");
		goodsInFo.setQsid(object.getString("qsid"));
		if (stae) {
			goodsInFo.setKu(object.getString("ku"));
		} else {
			goodsInFo.setKu(String.valueOf(0));
		}
		return goodsInFo;
	}

	/**
	 * Appends the parsed items, then multiplies Istime by 100 across the whole list, including
	 * items present before the call; istime "35" becomes "3500". num 0 converts every item, num 1
	 * skips items marked 已揭晓, and any other num leaves values unchanged.
	 */
	public void setNewAnnounced(JSONArray jsonArr,List<GoodsInfo> mOddAnnounced,int num) throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			GoodsInfo goodsInFo = setNewAnnounced(jsonArr.getJSONObject(i));
			mOddAnnounced.add(goodsInFo);
		}
		switch (num) {
		case 0:
			for (int i = 0; i < mOddAnnounced.size(); i++) {
				GoodsInfo mGoodsInfo = mOddAnnounced.get(i);
				// Integer.valueOf throws NumberFormatException if istime is not a plain integer,
				// so with num 0 every item must hold a number.
				int fen = Integer.valueOf(mGoodsInfo.getIstime()) * 100;
				mGoodsInfo.setIstime(String.valueOf(fen));
				mOddAnnounced.set(i, mGoodsInfo);
			}
			break;
		case 1:
			for (int i = 0; i < mOddAnnounced.size(); i++) {
				GoodsInfo mGoodsInfo = mOddAnnounced.get(i);
				if (!"已揭晓".equals(mGoodsInfo.getIstime())) {
					int fen = Integer.valueOf(mGoodsInfo.getIstime()) * 100;
					mGoodsInfo.setIstime(String.valueOf(fen));
					mOddAnnounced.set(i, mGoodsInfo);
				}
			}
			break;
		}
	}

	/**
	 * Maps one announced item, including istime, luckuser and endtime; all keys are required.
	 */
	private GoodsInfo setNewAnnounced(JSONObject content) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setMonthSale(content.getString("SalesVolume"));
		goodsInFo.setStock(content.getString("Stock"));
		goodsInFo.setQsid(content.getString("qsid"));
		goodsInFo.setGoodsName(content.getString("CommodityName"));
		goodsInFo.setGoodsUrl(content.getString("ImagePaht"));
		goodsInFo.setGoodsId(content.getString("id"));
		goodsInFo.setModulepid(content.getString("modulepid"));
		goodsInFo.setPhone(content.getString("StoreUserName"));
		goodsInFo.setShopName(content.getString("StoreName"));
		goodsInFo.setShopUrl(content.getString("StorePath"));
		goodsInFo.setShopId(content.getString("ShopId"));
		goodsInFo.setDdid(content.getString("goodsid"));
		goodsInFo.setPrice(content.getString("Price"));
		goodsInFo.setPromot(content.getString("Promotion"));
		goodsInFo.setDetail(content.getString("Description"));
		goodsInFo.setGoodsSale(content.getString("goodssale"));
		goodsInFo.setOpennumber(content.getString("opennumber"));
		goodsInFo.setIstime(content.getString("istime"));
		goodsInFo.setLuckuser(content.getString("luckuser"));
		goodsInFo.setEndtime(content.getString("endtime"));
		return goodsInFo;
	}

	/**
	 * Keys each item by its JSON index, including modulepid 17 items, and puts the same object
	 * into all three maps, replacing existing keys.
	 */
	public void getzhongchou(JSONArray jsonArr, Map<Integer, GoodsInfo> mAllMap, Map<Integer, GoodsInfo> mStartMap,Map<Integer, GoodsInfo> mEndMap, boolean stae) throws JSONException {
		for (int j = 0; j < jsonArr.length(); j++) {
			JSONObject jsonObj = jsonArr.getJSONObject(j);
			GoodsInfo mGoods = getzhongchou(jsonObj, stae);
			mAllMap.put(j, mGoods);
			mStartMap.put(j, mGoods);
			mEndMap.put(j, mGoods);
		}
	}

	/**
	 * Appends each item mapped by getzhongchou, in array order.
	 */
	public void getzhongchou(JSONArray jsonArr, Vector mAllVector,boolean stae) throws JSONException {
		for (int j = 0; j < jsonArr.length(); j++) {
			GoodsInfo goods = getzhongchou(jsonArr.getJSONObject(j), stae);
			mAllVector.add(goods);
		}
	}

	/**
	 * Maps one object and appends it; the boolean is passed on as stae, so true requires "ku".
	 */
	public void getzhongchou(JSONObject jsObj, Vector mAllVector, boolean number)throws JSONException {
		GoodsInfo goods = getzhongchou(jsObj, number);
		mAllVector.add(goods);
	}

	/**
	 * Appends share posts. qishu goes into Qsid, title into ShopName, addtime into Istime, and
	 * number into JoinCount.
	 */
	public void getYuanShare(JSONArray jsonArr, List<GoodsInfo> mOddShare)	throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			GoodsInfo goodsInFo = new GoodsInfo();
			JSONObject object = jsonArr.getJSONObject(i);
			goodsInFo.setGoodsId(object.getString("id"));
			goodsInFo.setDdid(object.getString("goodsid"));
			goodsInFo.setPhone(object.getString("phone"));
			goodsInFo.setQsid(object.getString("qishu"));
			goodsInFo.setMessage(object.getString("message"));
			goodsInFo.setGoodsUrl(object.getString("imgpath"));
			goodsInFo.setShopName(object.getString("title"));
			goodsInFo.setIstime(object.getString("addtime"));
			goodsInFo.setGoodsName(object.getString("CommodityName"));
			goodsInFo.setOpennumber(object.getString("opennumber"));
			goodsInFo.setEndtime(object.getString("endtime"));
			goodsInFo.setJoinCount(object.getString("number"));
			mOddShare.add(goodsInFo);
		}
	}

	/**
	 * Appends one win record per entry, in array order.
	 */
	public void getWinRecord(JSONArray jsonArr, List<GoodsInfo> mWinList)throws JSONException {
		for (int j = 0; j < jsonArr.length(); j++) {
			JSONObject jsObj = jsonArr.getJSONObject(j);
			GoodsInfo mGoods = getWinRecord(jsObj);
			mWinList.add(mGoods);
		}
	}

	/**
	 * Every listed key is required; Ku, City and buyer fields are left unset.
	 */
	private GoodsInfo getWinRecord(JSONObject json1) throws JSONException {
		GoodsInfo goodsInfo=new GoodsInfo();
		goodsInfo.setEndtime(json1.getString("endtime"));
		goodsInfo.setRandnumber(json1.getString("randnumber"));
		goodsInfo.setDetail(json1.getString("Description"));
		goodsInfo.setGoodsUrl(json1.getString("ImagePaht"));
		goodsInfo.setQsid(json1.getString("qsid"));
		goodsInfo.setModulepid(json1.getString("modulepid"));
		goodsInfo. setShopUrl(json1.getString("StorePath"));
		goodsInfo.setPromot(json1.getString("Promotion"));
		goodsInfo.setStock(json1.getString("Stock"));
		goodsInfo.setMonthSale(json1.getString("SalesVolume"));
		goodsInfo.setShopId(json1.getString("ShopId"));
		goodsInfo.setGoodsId(json1.getString("id"));
		goodsInfo.setOpennumber(json1.getString("opennumber"));
		goodsInfo.setDdid(json1.getString("goodsid"));
		goodsInfo.setGoodsSale(json1.getString("goodssale"));
		goodsInfo.setPrice(json1.getString("Price"));
		goodsInfo.setShopName(json1.getString("StoreName"));
		goodsInfo.setPhone(json1.getString("StoreUserName"));
		goodsInfo.setGoodsName(json1.getString("CommodityName"));
		return goodsInfo;
	}
	
	/**
	 * After appending the records, inserts an empty LuckNubPeople at index 0, shifting the rest;
	 * three records give a list of four with the empty one first. The insert also happens for an
	 * empty array.
	 */
	public void luckNubPeople(JSONArray jsonArray, List<LuckNubPeople> mList)throws JSONException {
		for (int i = 0; i < jsonArray.length(); i++) {
			LuckNubPeople luckNubPeople = new LuckNubPeople();
			JSONObject object = jsonArray.getJSONObject(i);
			luckNubPeople.setBuyers(object.getString("Buyers"));
			luckNubPeople.setOnebuytime(object.getString("onebuytime"));// 购买次数
			luckNubPeople.setChangdate(object.getString("changdate"));
			mList.add(luckNubPeople);
		}
		mList.add(0, new LuckNubPeople());
	}
	
	/**
	 * Appends through getOneYuanOrder, with num used as typeId, then walks all of mOddAll.
	 * DeliverGoodsStae "2" goes to mOddWin, "1" to mOddShare, "0" to mOddComplete, and anything
	 * else to mOddOrder. The status codes map to different buckets than in the six-list
	 * getYuanOrder.
	 */
	public void getYuanOrder(JSONArray jsonArr, List<GoodsInfo> mOddAll,List<GoodsInfo> mOddOrder, List<GoodsInfo> mOddComplete,List<GoodsInfo> mOddShare, List<GoodsInfo> mOddWin,int num) throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject object = jsonArr.getJSONObject(i);
			GoodsInfo goodsInFo=getOneYuanOrder(object, num);
			mOddAll.add(goodsInFo);
		}
		for (int j = 0; j < mOddAll.size(); j++) {
			if ("2".equals(mOddAll.get(j).getDeliverGoodsStae())) {
				mOddWin.add(mOddAll.get(j));
			} else if ("1".equals(mOddAll.get(j).getDeliverGoodsStae())) {
				mOddShare.add(mOddAll.get(j));
			} else if ("0".equals(mOddAll.get(j).getDeliverGoodsStae())) {
				mOddComplete.add(mOddAll.get(j));
			} else {
				mOddOrder.add(mOddAll.get(j));
			}
		}
	}

	/**
	 * Appends each lucky-number record, then counts its numbers into sum. The inner loop runs
	 * once, over the element just added.
	 */
	public void getLuckyNumber(JSONArray jsonArr, Vector mVector, int sum)throws JSONException {
		for (int i = 0; i < jsonArr.length(); i++) {
			GoodsInfo goods = getLuckyNumber(jsonArr.getJSONObject(i), false);
			mVector.add(goods);
			for (int j = mVector.size() - 1; j < mVector.size(); j++) {
				GoodsInfo mGoods = (GoodsInfo) mVector.get(j);
				String number = mGoods.getRandnumber();
				// A comma-separated value adds its part count: "12,15,18" adds 3, while "7" adds
				// 1.
				if (number.contains(",")) {
					String[] subStrings = number.split(",");
					sum = sum + subStrings.length;
				} else {
					sum = sum + 1;
				}
			}
		}
	}
	
	
	/**
	 * Maps qishu into Qsid, orderId into Ddid, and Number into Number; the boolean is not read.
	 */
	private GoodsInfo getLuckyNumber(JSONObject object,boolean number) throws JSONException {
		GoodsInfo goodsInFo = new GoodsInfo();
		goodsInFo.setGoodsName(object.getString("CommodityName"));
		goodsInFo.setQsid(object.getString("qishu"));
		goodsInFo.setDdid(object.getString("orderId"));
		goodsInFo.setNumber(object.getString("Number"));
		goodsInFo.setRandnumber(object.getString("randnumber"));
		return goodsInFo;
	}

	public void getNewFenData(JSONArray result,AppUtils mAppUtils, List<FenData> list) throws JSONException {
		// Takes at most 41 entries: an array of 50 yields 41 items and an array of 10 yields 10.
		// mAppUtils.ziFu() must return at least that many prefixes, or indexing ziFu[i] fails.
		int len = 41;
		if (result.length() < 41) {
			len = result.length();
		}
		for (int i = 0; i < len; i++) {
			JSONObject content = result.getJSONObject(i);
			FenData fenItem = new FenData();
			fenItem.setFenId(content.getString("id"));
			fenItem.setFenName(content.getString("title"));
			// The item added is the child: FenPath "0", the same id, the title with prefix i in
			// front, and a parent FenData holding the plain id and title.
			FenData subItem = new FenData();
			subItem.setFenPath("0");
			subItem.setFenId(content.getString("id"));
			String[] ziFu = mAppUtils.ziFu();
			subItem.setFenName(ziFu[i] + content.getString("title"));
			subItem.setParent(fenItem);
			list.add(subItem);
		}
	}

	

	/**
	 * Appends categories named from module_title instead of title.
	 */
	public void getFenData(JSONArray result, List<FenData> Fens) throws JSONException {
		for (int i = 0; i < result.length(); i++) {// 模块里面的商店数据
			JSONObject json = result.getJSONObject(i);
			FenData fenItem = new FenData();
			fenItem.setFenId(json.getString("id"));
			fenItem.setFenName(json.getString("module_title"));
			Fens.add(fenItem);
		}
	}

	/**
	 * Appends one FenData per entry, with only id and title.
	 */
	public void getCaryFens(JSONArray result, List<FenData> list) throws JSONException {
		for (int i = 0; i < result.length(); i++) {
			JSONObject json=result.getJSONObject(i);
			FenData fenData=new FenData();
			fenData.setFenId(json.getString("id"));
			fenData.setFenName(json.getString("title"));
			list.add(fenData);
		}
	}
	
	/**
	 * Builds a fresh two-level list and stores it under the key, replacing any earlier list. Each
	 * entry needs a "child" array, and SubList is set only when that array is non-empty.
	 */
	public void getCaryTwo(JSONArray result, Map<String, List<FenData>> treeMap, String key) throws JSONException {
		List<FenData> list=new ArrayList<FenData>();
		for (int i = 0; i < result.length(); i++) {
			JSONObject json=result.getJSONObject(i);
			FenData fenData=new FenData();
			fenData.setFenId(json.getString("id"));
			fenData.setFenName(json.getString("title"));
			JSONArray jsonArr=json.getJSONArray("child");
			if (jsonArr.length()>0) {
				List<FenData> subList=new ArrayList<FenData>();
				for (int j = 0; j < jsonArr.length(); j++) {
					JSONObject json1=jsonArr.getJSONObject(j);
					FenData subData=new FenData();
					subData.setFenId(json1.getString("id"));
					subData.setFenName(json1.getString("title"));
					subList.add(subData);
				}
				fenData.setSubList(subList);
			}
			list.add(fenData);
		}
		treeMap.put(key, list);
	}

	/**
	 * Uses getGoods with type 0, so every item is kept whatever ku holds, and Commission is never
	 * read.
	 */
	public void getAllGoods(JSONArray result, List<GoodsInfo> list)throws JSONException {
		for (int i = 0; i < result.length(); i++) {// 模块里面的商店数据
			JSONObject json = result.getJSONObject(i);
			GoodsInfo mGoods = getGoods(json, 0);
			list.add(mGoods);
		}
	}
}
