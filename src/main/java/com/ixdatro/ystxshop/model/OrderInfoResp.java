/*
 * Parses the server's JSON replies for orders, payments, the wallet and shop order lists into one
 * response object. Most methods store a status code through setError and then either the error
 * text or the parsed payload, with 0 meaning success; the code is read from "msgCode" or "msgcode"
 * depending on the method. Several methods append into lists the caller owns, so results build up
 * across calls. Grouping goods under shops uses a map the caller passes in to remember which shop
 * keys were already emitted, so reusing one map across calls keeps a shop from being added twice.
 */
package com.ixdatro.ystxshop.model;

import android.util.Log;

import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.OrderData;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.entity.TransInfo;
import com.ixdatro.ystxshop.entity.UserMoney;
import com.ixdatro.ystxshop.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoResp extends BaseResp {
	
	/**
	 * Holds the result string from setParams or qrParams, or order_id from setUnionParams.
	 */
	private String orderId;
	/**
	 * Set from the result field of a successful setYbParams reply.
	 */
	private String pin;
	/**
	 * Replaced as a whole by setSjOrders and setHyOrders; the two-argument setShopList fills the
	 * caller's list instead and leaves this field unchanged.
	 */
	private List<ShopData> shops;
	/**
	 * The same list object the caller passed to setOtoOrderParams, so changes made through either
	 * reference are seen by both.
	 */
	private List<TransInfo> list;
	private UserMoney model;
	private UserMoney ysModel;
	/**
	 * Stored from the caller by setSaveParams and setHyOrders and written to as shops are emitted;
	 * the grouping helpers dereference it, so they can run only after one of those two methods has
	 * stored it.
	 */
	private Map<String, Boolean> isShoped;
	private String tn;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	private void setInfos(List<TransInfo> list) {
		this.list = list;
	}

	public List<ShopData> getShops() {
		return shops;
	}
	
	public List<TransInfo> getInfos() {
		return list;
	}
	
	private void setTn(String tn) {
		this.tn = tn;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	private void setShopList(List<ShopData> shopList) {
		this.shops = shopList;
	}

	private void setYsModel(UserMoney model) {
		this.ysModel = model;
	}
	
	private void setModel(UserMoney model) {
		this.model = model;
	}

	public UserMoney getModel() {
		return model;
	}

	public UserMoney getYsModel() {
		return ysModel;
	}

	/**
	 * Works in two passes. The first appends one ShopData for each shop id not yet in isShoped,
	 * copying phone, id, name and url from the first item with that id. The second replaces the
	 * goods list of every shop in shops, including shops added by earlier calls, with the items
	 * from this batch alone. Example: items with ids A, B, A and an empty map add shops A and B,
	 * giving A two items and B one; a later call with only B items gives A an empty list.
	 */
	private void setShopList(List<ShopData> shops, List<GoodsInfo> list) {
		for (int i = 0; i < list.size(); i++) {
			if(!isShoped.containsKey(list.get(i).getShopId())){
				ShopData map = new ShopData();
				map.setPhone(list.get(i).getPhone());
				map.setShopId(list.get(i).getShopId());
				map.setShopName(list.get(i).getShopName());
				map.setShopUrl(list.get(i).getShopUrl());
				shops.add(map);
				isShoped.put(list.get(i).getShopId(), true);
			}
		}
		for (int i = 0; i < shops.size(); i++) {
			ShopData entry = shops.get(i);
			List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
			for (int j = 0; j < list.size(); j++) {
				if (entry.getShopId().equals(list.get(j).getShopId())) {
					goodsList.add(list.get(j));
				}
			} 
			entry.setGoodsList(goodsList);
			Log.e("setGoodsList", ""+entry.toString());
		}
	}

	/**
	 * getInt throws if msgCode is absent or not numeric; on success the result string becomes the
	 * order id.
	 */
	public void setParams(JSONObject json) throws Exception {
		setError(json.getInt("msgCode"));
		if (json.getInt("msgCode") != 0) {
			setErrorMsg(json.getString("result"));
		} else {
			setOrderId(json.getString("result"));
		}
	}

	/**
	 * Same handling as setParams, but the status key is lower-case msgcode.
	 */
	public void qrParams(JSONObject result) throws JSONException {
		setError(result.getInt("msgcode"));
		if (result.getInt("msgcode") != 0) {
			setErrorMsg(result.getString("result"));
		} else {
			setOrderId(result.getString("result"));
		}
	}
	
	/**
	 * Same handling as setParams, except that a successful result is stored as the pin.
	 */
	public void setYbParams(JSONObject result) throws JSONException {
		setError(result.getInt("msgCode"));
		if (result.getInt("msgCode") != 0) {
			setErrorMsg(result.getString("result"));
		} else {
			setPin(result.getString("result"));
		}
	}
	
	/**
	 * On success, each element of the result array becomes a TransInfo appended to the caller's
	 * list, and that list is then kept as the infos. An empty array still stores the list as
	 * passed. On failure the list is untouched and the infos keep their old value.
	 */
	public void setOtoOrderParams(JSONObject myJson, List<TransInfo> list) throws JSONException {
		setError(myJson.getInt("msgCode"));
		if (myJson.getInt("msgCode") != 0) {
			setErrorMsg(myJson.getString("result"));
		} else {
			JSONArray result  = myJson.getJSONArray("result");
			if (result.length() > 0) {
				for (int i = 0; i < result.length(); i++) {
					JSONObject jsonObj = result.getJSONObject(i);
					TransInfo info = new TransInfo();
					info.setParams(jsonObj);
					list.add(info);
				}
			}
			setInfos(list);
		}
	}

	/**
	 * Reads result as a string that holds a JSON array and parses it, with no status check. Each
	 * element becomes a GoodsInfo through mJsonUtils, and the batch is then grouped under shops in
	 * the caller's list. isShoped is assigned first because the grouping step reads it.
	 */
	public void setSaveParams(JSONObject json, JsonUtils mJsonUtils, List<ShopData> shops, Map<String, Boolean> isShoped) throws JSONException {
		this.isShoped = isShoped;
		JSONArray jsonArray = new JSONArray(json.getString("result"));
		List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject goodInfoJson = jsonArray.getJSONObject(i);
			GoodsInfo info = mJsonUtils.getSaveGoods(goodInfoJson, false);
			list.add(info);
		}
		setShopList(shops, list);
	}
	
	/**
	 * Appends one ShopData per element to the caller's list: StoreUserName becomes the phone, id
	 * the shop id, StoreName the name and StorePath the url. No error state is set. A missing key
	 * throws partway through, leaving the earlier shops already added.
	 */
	public void setShopParams(JSONArray json, JsonUtils mJsonUtils, List<ShopData> list) throws JSONException  {
		for (int i = 0; i < json.length(); i++) {
			JSONObject jsonObj = json.getJSONObject(i);
			ShopData shop = new ShopData();
			shop.setPhone(jsonObj.getString("StoreUserName"));
			shop.setShopId(jsonObj.getString("id"));
			shop.setShopName(jsonObj.getString("StoreName"));
			shop.setShopUrl(jsonObj.getString("StorePath"));
			list.add(shop);
		}
	}

	/**
	 * On success reads order_id and tn from the top level of the reply rather than from result; on
	 * failure stores a fixed message instead of the server's text.
	 */
	public void setUnionParams(JSONObject myJson) throws JSONException {
		setError(myJson.getInt("msgCode"));
		if (myJson.getInt("msgCode") != 0) {
			setErrorMsg("创建订单失败");
		} else {
			setOrderId(myJson.getString("order_id"));
			setTn(myJson.getString("tn"));
		}
	}

	/**
	 * Only the stored message differs between the two outcomes; the code passed to setError is
	 * what tells them apart.
	 */
	public void setPwdParams(JSONObject myJson) throws JSONException {
		setError(myJson.getInt("msgCode"));
		if (myJson.getInt("msgCode") != 0) {
			setErrorMsg("设置支付密码");
		} else {
			setErrorMsg("修改支付密码");
		}
	}

	/**
	 * On success, model is filled from result and ysModel from result1, which sets only center and
	 * sucess from ysbtotal and integratotal. One OrderData per log entry is appended to the
	 * caller's list. Values stay as strings, and any absent key throws, possibly after model has
	 * already been set.
	 */
	public void setWalletParams(JSONObject json, List<OrderData> list) throws JSONException {
		setError(json.getInt("msgcode"));
		if (json.getInt("msgcode") != 0) {
			setErrorMsg(json.getString("result"));
		} else {
			JSONObject result = json.getJSONObject("result");
			UserMoney model = new UserMoney();
			model.setUnion(result.getString("union"));
			model.setNoUnion(result.getString("txunion"));
			model.setWx(result.getString("wx"));
			model.setNoWx(result.getString("txwx"));
			model.setZfb(result.getString("zfb"));
			model.setNoZfb(result.getString("txzfb"));
			model.setCenter(result.getString("txz"));
			model.setSucess(result.getString("ytx"));
			model.setYj(result.getString("yj"));
			model.setNoYj(result.getString("txyj"));
			model.setAllYj(result.getString("zyj"));
			setModel(model);
			
			JSONObject result1 = json.getJSONObject("result1");
			UserMoney model1 = new UserMoney();
			model1.setCenter(result1.getString("ysbtotal"));
			model1.setSucess(result1.getString("integratotal"));
			setYsModel(model1);

			JSONArray jsonArr = json.getJSONArray("log");
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject log = jsonArr.getJSONObject(i);
				OrderData orderData = new OrderData();
				orderData.setOrderId(log.getString("orderid"));
				orderData.setMobile(log.getString("user_name"));
				orderData.setPrice(log.getString("integratotal"));
				orderData.setStatus(log.getString("status"));
				orderData.setType(log.getString("type"));
				orderData.setBalance(log.getString("balance"));
				orderData.setAddTime(log.getString("add"));
				list.add(orderData);
			}
		}
	}

	/**
	 * Only the exact string "00" counts as success, and setError is not called here. Each element
	 * builds a ShopData with saveShop; shops with no goods are dropped, and a kept shop takes its
	 * fh state from its first item. The new list replaces shops even when it is empty.
	 */
	public void setSjOrders(JSONObject json, ShopData saveShop) throws JSONException {
		if (json.getString("msgcode").equals("00")) {
			JSONArray jsonArray = json.getJSONArray("result");
			List<ShopData> list = new ArrayList<ShopData>();
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject shopJson = jsonArray.getJSONObject(i);
					ShopData info = new ShopData();
					info.setSjOrders(shopJson, saveShop);
					if (info.getGoodsList().size() > 0) {
						info.setFhState(info.getGoodsList().get(0).getGoodsSale());
						list.add(info);
					}
				}
			}
			setShopList(list);
		} else {
			setErrorMsg(json.getString("result"));
		}
	}

	/**
	 * Parses each result element into a GoodsInfo, then groups the items into shops through
	 * setGoodsList, which reads the isShoped map stored just before.
	 */
	public void setHyOrders(JSONObject json, Map<String, Boolean> isShoped) throws JSONException {
		this.isShoped = isShoped;
		if (json.getString("msgcode").equals("00")) {
			JSONArray jsonArray = json.getJSONArray("result");
			List<GoodsInfo> goodsList = new ArrayList<GoodsInfo>();
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject goodsJson = jsonArray.getJSONObject(i);
					GoodsInfo info = new GoodsInfo();
					info.setHyOrders(goodsJson);
					goodsList.add(info);
				}
			}
			setGoodsList(goodsList);
		} else {
			setErrorMsg(json.getString("result"));
		}
	}

	/**
	 * Groups goods by the key shopId,values,phone; for example, shop 12, value 3 and phone P9 give
	 * "12,3,P9". The first item with an unseen key creates a shop and records the key. The second
	 * pass rebuilds the same key from the shop's id, fh state and order id, so each new shop
	 * collects every item in the batch that shares its key.
	 */
	private void setGoodsList(List<GoodsInfo> goodsList) {
		List<ShopData> shopList = new ArrayList<ShopData>();
		for (int i = 0; i < goodsList.size(); i++) {
			String merId = goodsList.get(i).getShopId() + "," + goodsList.get(i).getValues() + "," + goodsList.get(i).getPhone();
			// A key already recorded by an earlier call creates no shop, so that key's items in
			// this batch are attached to no shop.
			if(!isShoped.containsKey(merId)){
				ShopData saveShop = new ShopData();
				// Fields are copied under other names. The item's phone becomes the order id and
				// its values become the fh state, and the second pass's key depends on these two.
				saveShop.setPhone(goodsList.get(i).getIsDelete());
				saveShop.setOrderId(goodsList.get(i).getPhone());
				saveShop.setShopId(goodsList.get(i).getShopId());
				saveShop.setShopName(goodsList.get(i).getShopName());
				saveShop.setPayType(goodsList.get(i).getCateroryId());
				saveShop.setStatus(goodsList.get(i).getPic());
				saveShop.setFhState(goodsList.get(i).getValues());
				saveShop.setMobile(goodsList.get(i).getKu());
				saveShop.setCreTime(goodsList.get(i).getUpdown());
				saveShop.setPayTime(goodsList.get(i).getDetail());
				saveShop.setSaler(goodsList.get(i).getTheSeller());
				saveShop.setFhAddress(goodsList.get(i).getAddtime());
				saveShop.setShAddress(goodsList.get(i).getAddress());
				saveShop.setPayStatus(goodsList.get(i).getPayStatus());
				shopList.add(saveShop);
				isShoped.put(merId, true);
			}
		}
		for (int i = 0; i < shopList.size(); i++) {
			List<GoodsInfo> goodsMap = new ArrayList<GoodsInfo>();
			String merId = shopList.get(i).getShopId() + "," + shopList.get(i).getFhState()+ "," + shopList.get(i).getOrderId();
			for (int j = 0; j < goodsList.size(); j++) {
				String subMerId = goodsList.get(j).getShopId() + "," + goodsList.get(j).getValues() + "," + goodsList.get(j).getPhone();
				if (merId.equals(subMerId)) {
					goodsMap.add(goodsList.get(j));
				}
			}
			shopList.get(i).setGoodsList(goodsMap);
		}
		// shops now holds only the shops first seen in this call.
		setShopList(shopList);
	}

}
