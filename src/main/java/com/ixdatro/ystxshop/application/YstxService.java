/*
 * Sends HTTP GET and POST requests through YstxHttpClientHelper and turns each response into a
 * string, a JSON object or a JSON array, with an optional file cache for POST results. Every
 * request method first asks AppUtils whether the network is connected and, when it is not, returns
 * null without sending anything. Most GET methods put a base address from Const in front of the
 * path, a different base per method; the other methods use the URL as given. The URL and the
 * response are logged at error level. getInstance hands out one shared instance, and every caller
 * shares its num counter.
 */
package com.ixdatro.ystxshop.application;

import android.content.Context;
import android.util.Log;

import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FileCache;
import com.ixdatro.ystxshop.utils.AppUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YstxService {
	private Context cxt;
	private static YstxService ystxService;
	/**
	 * Counts put attempts in getData. sendPostRequest sets it to zero first, and because it is an
	 * instance field, all calls on the singleton share it.
	 */
	private int num =0;

	public YstxService(Context cxt) {
		this.cxt = cxt;
	}

	/**
	 * Keeps the context from the first call; contexts passed on later calls are ignored once the
	 * instance exists.
	 */
	public static YstxService getInstance(Context cxt) {
		if (ystxService == null) {
			synchronized (YstxService.class) {
				if (ystxService == null) {
					ystxService = new YstxService(cxt);
				}
			}
		}
		return ystxService;
	}

	/**
	 * Stores the result under number, reads it back, and tries again while the read returns null.
	 * After a reset to 0, attempts run with num 1 through 5 and stop when 5 < 5 fails, so there
	 * are at most five puts. Starting at num 4 or more gives a single try.
	 */
	public void getData(FileCache fileCache,String number,String result) {
		num++;
		fileCache.put(number, result);
		String cacheFile = fileCache.getFile(number);
		if (cacheFile == null && num <5) {
			getData(fileCache,number,result);
		}
	} 

	/**
	 * Returns the raw GET body as text, with no base address in front and no JSON parsing.
	 */
	public String doStrRequest(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,String url) throws Exception {
		String result = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("doStrRequest", url + "");
			result = mYstxHttp.getGetHttp(url);
			Log.e("doStrRequest", result + "");
		} else {
			Log.e("doStrRequest", "asas");
			
		}
		return result;
	}

	/**
	 * Puts the user base address in front of the path. The body must be a JSON object, or the
	 * JSONException reaches the caller.
	 */
	public JSONObject doNativeRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObject = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getUserIp() + url;
			Log.e("doNativeRequest", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonObject = new JSONObject(strResult);
			Log.e("doNativeRequest", jsonObject.toString() + "");
		} else {
			Log.e("doNativeRequest", "asas");
			
		}
		return jsonObject;
	}

	public JSONObject doYlzfRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getUnionIp() + url;
			Log.e("doYlzfRequest", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonObj = new JSONObject(strResult);
			Log.e("doYlzfRequest", jsonObj.toString() + "");
		} else {
			Log.e("doYlzfRequest", "asas");
			
		}
		return jsonObj;
	}

	/**
	 * Builds the URL from the interface base followed by AppUtils.versionString; the caller
	 * supplies no path.
	 */
	public JSONObject doNewRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url = mConst.getInterface() + mAppUtils.versionString();
			Log.e("doNewRequest", url + "");
			String strResult = mYstxHttp.getGetHttp(url);
			jsonObj = new JSONObject(strResult);
			Log.e("doNewRequest", jsonObj.toString() + "");
		} else {
			Log.e("doNewRequest", "asas");
			
		}
		return jsonObj;
	}

	/**
	 * Uses the data base address and expects an array body. getJSONObject uses the same base but
	 * expects an object, so choose by the top-level type of the response.
	 */
	public JSONArray doGetRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONArray jsonArr = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getDataIp() + url;
			Log.e("doGetRequest", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonArr = new JSONArray(strResult);
			Log.e("doGetRequest", jsonArr.toString() + "");
		} else {
			Log.e("doGetRequest", "asas");
			
		}
		return jsonArr;
	}

	public JSONObject getJSONObject(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getDataIp() + url;
			Log.e("getJSONObject", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonObj = new JSONObject(strResult);
			Log.e("getJSONObject", jsonObj.toString() + "");
		} else {
			Log.e("getJSONObject", "asas");
			
		}
		return jsonObj;
	}

	/**
	 * Takes a complete URL; nothing from Const goes in front of it.
	 */
	public JSONObject doFenxRequest(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("doFenxRequest", url + "");
			String strResult = mYstxHttp.getGetHttp(url);
			jsonObj = new JSONObject(strResult);
			Log.e("doFenxRequest", jsonObj.toString() + "");
		} else {
			Log.e("doFenxRequest", "asas");
			
		}
		return jsonObj;
	}

	public JSONObject doOrderRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getOrderIp() + url;
			Log.e("doOrderRequest", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonObj = new JSONObject(strResult);
			Log.e("doOrderRequest", jsonObj.toString() + "");
		} else {
			Log.e("doOrderRequest", "asas");
			
		}
		return jsonObj;
	}

	/**
	 * Takes a complete URL and logs only the parsed response, not the URL.
	 */
	public JSONObject qrCodeRequest(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String strResult = mYstxHttp.getGetHttp(url);
			jsonObj = new JSONObject(strResult);
			Log.e("qrCodeRequest", jsonObj.toString() + "");
		} else {
			Log.e("qrCodeRequest", "asas");
			
		}
		return jsonObj;
	}

	public JSONObject doYeepayRequest(AppUtils mAppUtils,Const mConst,YstxHttpClientHelper mYstxHttp,String url) throws JSONException {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			String url_ = mConst.getYeeIp() + url;
			Log.e("doYeepayRequest", url_ + "");
			String strResult = mYstxHttp.getGetHttp(url_);
			jsonObj = new JSONObject(strResult);
			Log.e("doYeepayRequest", jsonObj.toString() + "");
		} else {
			Log.e("doYeepayRequest", "asas");
			
		}
		return jsonObj;
	}

	/**
	 * Sends mymap as a POST with the given encoder and returns the body as text.
	 */
	public String sendStringResult(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,String url,Map<String, String> mymap,String encoder) throws Exception {
		String result = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("sendStringResult", url + "");
			result = mYstxHttp.sendPostMessage(url, mymap, encoder);
			Log.e("result", result + "");
		} else {
			Log.e("sendStringResult", "asas");
			
		}
		return result;
	}

	/**
	 * Caches the raw body under number before parsing it. A body that is not a JSON object is
	 * therefore stored even though the JSONException then propagates. With a null fileCache, this
	 * behaves like the overload that takes no cache.
	 */
	public JSONObject sendPostRequest(FileCache fileCache,AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,
			String number, String url,Map<String, String> mymap, String encoder)throws Exception {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("sendPostRequest", url + "");
			String result = mYstxHttp.sendPostMessage(url, mymap, encoder);
			if (fileCache != null) {
				// Set to zero so that getData gets its full five attempts for this request.
				num = 0;
				getData(fileCache,number,result);
			}
			jsonObj = new JSONObject(result);
			Log.e("sendPostRequest", jsonObj.toString() + "");
		} else {
			Log.e("sendPostRequest", "asas");
			
		}
		return jsonObj;
	}

	public JSONObject sendPostRequest(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,
			String url,Map<String, String> mymap, String encoder) throws Exception {
		JSONObject jsonObj = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("sendPostRequest", url + "");
			String result = mYstxHttp.sendPostMessage(url, mymap, encoder);
			jsonObj = new JSONObject(result);
			Log.e("sendPostRequest", jsonObj.toString() + "");
		} else {
			Log.e("sendPostRequest", "asas");
			
		}
		return jsonObj;
	}
	
	/**
	 * Same POST as sendPostRequest, but the body must be a JSON array.
	 */
	public JSONArray sendPostResult(AppUtils mAppUtils,YstxHttpClientHelper mYstxHttp,
			String url,Map<String, String> mymap, String encoder) throws Exception {
		JSONArray jsonArr = null;
		if (mAppUtils.isNetworkConnected(cxt)) {
			Log.e("sendPostResult", url + "");
			String result = mYstxHttp.sendPostMessage(url, mymap, encoder);
			jsonArr = new JSONArray(result);
			Log.e("sendPostResult", jsonArr.toString() + "");
		} else {
			Log.e("sendPostResult", "asas");
			
		}
		return jsonArr;
	}
	
	/**
	 * Makes no HTTP call: it parses the text stored for number, which must be a JSON object, or
	 * JSONException is thrown.
	 */
	public JSONObject getJSONObj(FileCache fileCache,String number) throws Exception {
		String cacheResult = fileCache.getFile(number);
		 JSONObject jsonObj = new JSONObject(cacheResult);
		 Log.e("getJSONObj", jsonObj.toString() + "");
		 return jsonObj;
	}
	

}
