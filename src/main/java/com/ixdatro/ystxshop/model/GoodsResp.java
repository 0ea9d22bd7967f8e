/*
 * Builds a list of GoodsInfo from the chrld array of an order JSON object, either filtered to one
 * shop or annotated with per-item quantities and band values. Each parser replaces the list with a
 * new one, which is empty when the array is empty, so getGoodsList reflects only the last parse.
 * setBandId and setBandPhone must be called before setOrderSc for their values to reach the goods.
 */
package com.ixdatro.ystxshop.model;

import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsResp extends BaseResp {
	
	private String bandId;
	private String bandPhone;
	private List<GoodsInfo> list;

	private void setGoodsList(List<GoodsInfo> list) {
		this.list = list;
	}
	public List<GoodsInfo> getGoodsList() {
		return list;
	}

	public void setBandId(String bandId) {
		this.bandId = bandId;
	}
	public void setBandPhone(String bandPhone) {
		this.bandPhone = bandPhone;
	}
	
	/**
	 * 设置商家订单商品详情
	 * */
	public void setSjOrders(JSONObject data,ShopData saveShop) throws JSONException{
		JSONArray json = data.getJSONArray("chrld");
		List<GoodsInfo> tempList = new ArrayList<GoodsInfo>();
		if(json.length()>0){
			for(int i=0;i<json.length();i++){
				JSONObject js= json.getJSONObject(i);
				GoodsInfo goods = new GoodsInfo();
				goods.setSjOrders(js);
				// Only goods whose shop id equals the saved shop's id are kept.
				if(saveShop.getShopId().equals(goods.getShopId())){		
					tempList.add(goods);
				}
			}
		}
		setGoodsList(tempList);
	}
	/**
	 * 设置订单商品数据详情
	 * */
	public void setOrderSc(JSONObject json) throws JSONException{
		JSONArray jsonArray= json.getJSONArray("chrld");
		List<GoodsInfo> tempList = new ArrayList<GoodsInfo>();
		if(jsonArray.length()>0){
			// number holds comma-separated quantities matched to items by position. "3" becomes
			// "3," and splits to ["3"]; "2,5" gives item 0 "2" and item 1 "5".
			String number = json.getString("number");
			if(number.indexOf(",")==-1){
				number = number + ",";
			}
			String[] str = number.split(",");
			for(int i=0;i<jsonArray.length();i++){
				JSONObject js= jsonArray.getJSONObject(i);
				GoodsInfo goods = new GoodsInfo();
				goods.setNumber(str[i]);
				goods.setSjOrders(js);
				// Only when both band values are empty strings are they replaced with "0". A null
				// field fails the equals check and is passed on as null.
				if("".equals(bandId)&&"".equals(bandPhone)){
					goods.setBandId("0");
					goods.setBandPhone("0");
				}else{
					goods.setBandId(bandId);
					goods.setBandPhone(bandPhone);
				}
				tempList.add(goods);
			}
		}
		setGoodsList(tempList);
	}
}
