/*
 * Shows product reviews in a list, in one of two modes chosen by key. With key 0 it lists the
 * reviews of one goods item: it either takes them from a GoodsFragment passed in through setData,
 * or fetches them from the server using the values stored by initAssessFg. With key 2 it lists
 * each goods item of the order held in the activity's "shopData" extra, with that item's review
 * fetched for the order and shop. The network calls run in AsyncTasks whose onPostExecute fills
 * assetList or asetMap and then refreshes MyAdapter, and MyAdapter switches on the same key. So
 * setData or initAssessFg must be called before onCreateView, and key -1 only inflates bin_az.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Assesst;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class AssessFragment extends Fragment{

	private View layout;
	/**
	 * Selects the layout, the init path, what the adapter counts and builds, and the teardown in
	 * onDestroy; -1 unless a constructor sets it.
	 */
	private int key = -1;
	private CustomProgressDialog mDialog;
	private AppUtils mAppUtils;
	private JsonUtils mJsonUtils;
	private View mViewNull;
	private MyAdapter myAdapter;
	private ListView mListView;
	private DataUtils mDataUtils;
	private GoodsFragment mGoodsFg;
	/**
	 * Key 2 only: maps a goods id to its review, filled by setAssess; twoType looks each row up by
	 * goodsInfo.getGoodsId().
	 */
	private Map<String, Assesst> asetMap;
	private List<GoodsInfo> goodsList;
	/**
	 * Key 0 only: either the list owned by the GoodsFragment or a new list that getAllAssess
	 * fills.
	 */
	private List<Assesst> assetList;
	private Const mConst;
	private ShopData shopData;
	/**
	 * Set by initAssessFg and read by saveShouGoods; holds the openId, phone and goods id for the
	 * request.
	 */
	private Map<String, String> valMap;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	
	public AssessFragment() {}
	public AssessFragment(int key) {
		this.key = key;
	}
	/**
	 * Key 0 needs the helpers passed here, because initView replaces only mAppUtils; mConst,
	 * mDataUtils, ystxService and mYstxHttp must come from this constructor.
	 */
	public AssessFragment(int key, AppUtils mAppUtils, Const mConst, DataUtils mDataUtils, 
			JsonUtils mJsonUtils, YstxService ystxService,
			YstxHttpClientHelper mYstxHttp) {
		this.key = key;
		this.mAppUtils = mAppUtils;
		this.mConst = mConst;
		this.mDataUtils = mDataUtils;
		this.mJsonUtils = mJsonUtils;
		this.mJsonUtils = mJsonUtils;
		this.ystxService = ystxService;
		this.mYstxHttp = mYstxHttp;
	}
	
	public void setData(GoodsFragment mGoodsFg) {
		this.mGoodsFg = mGoodsFg;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initTwo();
			break;
		default:
			break;
		}
        return layout;
    }
    private void initView() {
		mAppUtils = AppUtils.getInstance();
		// Without a network only the toast is shown, so mListView and mViewNull stay unset and no
		// request is made.
		if(!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mViewNull = layout.findViewById(R.id.lay_null);
			TextView mTextView = (TextView) layout.findViewById(R.id.txt);
			mTextView.setText("暂无评价");
			mListView = (ListView) layout.findViewById(R.id.listView1);
			// Reviews already held by a GoodsFragment are shown at once; otherwise they are
			// requested with the "collectionlist" action.
			if(mGoodsFg == null) {
				assetList = new ArrayList<Assesst>();
				saveShouGoods("collectionlist");
			} else {
				assetList = mGoodsFg.getAssetList();
				updateList();
			}
		}
    }
    /**
     * Builds its own helpers from singletons and requires the activity's intent extras to carry a
     * ShopData under "shopData". The adapter is attached before any data arrives, so the rows
     * first show the goods with the no-review view, and initData later fills asetMap and notifies
     * the adapter.
     */
    private void initTwo() {
		mAppUtils = AppUtils.getInstance();
		if(!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDataUtils = DataUtils.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			asetMap = new HashMap<String, Assesst>();
			shopData = (ShopData) getActivity().getIntent().getExtras().get("shopData");
			goodsList = shopData.getGoodsList();
			Log.e("shopData", shopData.toString());
			
			// Key 2 uses listView3, while key 0 uses listView1 of the same bin_list layout.
			mListView = (ListView) layout.findViewById(R.id.listView3);
			mListView.setVisibility(View.VISIBLE);
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
			initData();
		}
	}
	/**
	 * Posts orderid and shopid to the seeing_pj action on mConst.getDataIp(); the dialog shown
	 * here is dismissed in onPostExecute whatever the result.
	 */
	private void initData() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject object = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("orderid", shopData.getOrderId());
					paramsMap.put("shopid", shopData.getShopId());
					Log.e("paramsMap", "" + paramsMap.toString());
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=seeing_pj",paramsMap, "UTF-8");
				} catch (Exception e) {
				}
				// An exception during the request is caught and null is returned, so onPostExecute
				// only dismisses the dialog.
				return object;
			};
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result != null) {
					try {
						// Only msgcode "00" fills the map; any other code leaves each row showing
						// the no-review view.
						if(result.getString("msgcode").equals("00")) {
							JSONArray jsonArr = result.getJSONArray("result");
							mJsonUtils.setAssess(jsonArr, asetMap);
							myAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception31");
					}
				}
			};
		}.execute();
	}
    
    /**
     * Must run before onCreateView when key is 0 and no GoodsFragment was set, because
     * saveShouGoods reads valMap.
     */
    public void initAssessFg(GoodsInfo goodsInFo, String openId) {
		valMap = new HashMap<String, String>();
		valMap.put("openId", openId);
		valMap.put("phone", goodsInFo.getPhone());
		valMap.put("goodsPid", goodsInFo.getGoodsId());
    }
    /**
	 * 获取评论列表
	 */
	private void saveShouGoods(final String way){
		new AsyncTask<Object, JSONObject, JSONObject>() {
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject objectInfo = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					// The server field "mobile" receives the openId value, not the phone.
					data.put("mobile", valMap.get("openId"));
					data.put("phone", valMap.get("phone"));
					data.put("goodsid", valMap.get("goodsPid"));
					// Fixed values: typeid 1 and page p 1, so only the first page of reviews is
					// requested.
					data.put("typeid", "1");
					data.put("p", "1");
					Log.e("task", "data=" + data.toString());
					objectInfo = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=" + way,data, "UTF-8");
				} catch (Exception e) {
				}
				return objectInfo;
			}
			
			@SuppressLint("ShowToast")
			protected void onPostExecute(JSONObject result) {
				// A null result means the request failed; the toast is shown and the list and
				// empty view are left unchanged.
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
					return;
				}
				try {
					// An empty string under "pj" means there are no reviews, and then updateList
					// is not called; a missing "pj" key throws and lands in the catch below.
					if (!result.get("pj").equals("")) {
						// 评论
						JSONArray jsonArr = result.getJSONArray("pj");
						// The parsed reviews go into assetList, which initView created for this path.
						mJsonUtils.getAllAssess(jsonArr, assetList);
						updateList();
					}
				} catch (Exception e) {
					Log.e("httpPost", "aassa");
				}
			}
		}.execute();
	}
    /**
	 * 更新评论列表显示
	 */
	protected void updateList() {
		// With no reviews the white lay_null view is shown; otherwise each call attaches a fresh
		// adapter that reads the current assetList.
		if (assetList.size() == 0) {
			mViewNull.setVisibility(View.VISIBLE);
			mViewNull.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else {
			mListView.setVisibility(View.VISIBLE);
			myAdapter = new MyAdapter();
			mListView.setAdapter(myAdapter);
		}
	}
	
	/**
	 * Key 0 never creates mDialog, hence the null check.
	 */
	protected void exitDialog() {
		if(mDialog != null) mDialog.dismiss();
	}
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the adapter. For key 0, myAdapter is non-null only after updateList reached its
		// non-empty branch; for key 2, asetMap is non-null only after initTwo passed the network
		// check, which also set mListView.
		switch (key) {
		case 0:
			if(myAdapter != null) mListView.setAdapter(null);
			break;
		case 2:
			if(asetMap != null) {
				mListView.setAdapter(null);
				asetMap.clear();
			}
			break;
		default:
			break;
		}
	}
    
    /**
     * Rows come only from getView; getItem returns null and getItemId returns 0 for each position.
     */
    class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int count = 0;
			switch (key) {
			case 0:
				count = assetList.size();
				break;
			case 2:
				count = goodsList.size();
				break;
			default:
				break;
			}
			return count;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder mHolder = null;
			// A recycled view keeps its ViewHolder in its tag, and key never changes within one
			// fragment, so each recycled row was built by the same UI method.
			if (convertView == null) {
				mHolder = new ViewHolder();
				switch (key) {
				case 0:
					view = oneUI(mHolder);
					break;
				case 2:
					view = twoUI(mHolder);
					break;
				default:
					break;
				}
				view.setTag(mHolder);
			} else {
				view = convertView;
				mHolder = (ViewHolder) view.getTag();
			}
			switch (key) {
			case 0:
				oneType(position, mHolder);
				break;
			case 2:
				twoType(position, mHolder);
				break;
			default:
				break;
			}
			return view;
		}
		private View oneUI(ViewHolder mHolder) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.bin_bs, null);
			mHolder.view = view.findViewById(R.id.lay_bb);
			mHolder.logo1 = (ImageView) view.findViewById(R.id.pj_img);
			mHolder.name = (TextView) view.findViewById(R.id.pj_name);
			mHolder.detail = (TextView) view.findViewById(R.id.pj_content);
			mHolder.time = (TextView) view.findViewById(R.id.pj_time);
			return view;
		}
		private void oneType(int position, ViewHolder mHolder) {
			mHolder.view.setVisibility(View.VISIBLE);
			mHolder.logo1.setVisibility(View.VISIBLE);
			Assesst assesst = assetList.get(position);
			mHolder.name.setText(mDataUtils.getAssess(assesst.getName()));
			mHolder.detail.setText(assesst.getContent());
			// The time is shown with a fixed suffix appended.
			mHolder.time.setText(mDataUtils.getAssessTime(assesst.getAddTime()) + "  万里商城");
		}
		/**
		 * Uses the same bin_bs layout as oneUI, but also binds lay_aa, the goods image and title,
		 * and the zw_pj text shown when a goods item has no review.
		 */
		private View twoUI(ViewHolder mHolder) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.bin_bs, null);
			mHolder.view = view.findViewById(R.id.lay_aa);
			mHolder.view1 = view.findViewById(R.id.lay_bb);
			mHolder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
			mHolder.logo1 = (ImageView) view.findViewById(R.id.pj_order);
			mHolder.title = (TextView) view.findViewById(R.id.ed_advice);
			mHolder.name = (TextView) view.findViewById(R.id.pj_name);
			mHolder.detail = (TextView) view.findViewById(R.id.pj_content);
			mHolder.time = (TextView) view.findViewById(R.id.pj_time);
			mHolder.pjNull = (TextView) view.findViewById(R.id.zw_pj);
			return view;
		}
		private void twoType(int position, ViewHolder mHolder) {
			mHolder.view.setVisibility(View.VISIBLE);
			// Shown again on every bind, because a recycled row may have had it hidden by the
			// no-review branch below.
			mHolder.view1.setVisibility(View.VISIBLE);
			mHolder.logo1.setVisibility(View.VISIBLE);
			GoodsInfo goodsInfo = goodsList.get(position);
			Assesst assesst = asetMap.get(goodsInfo.getGoodsId());
			// The image URL is mConst.getIp() followed by the path that getSubImage returns for
			// the goods URL.
			String imageUrl = mConst.getIp() + mDataUtils.getSubImage(goodsInfo.getGoodsUrl());
			mHolder.logo.setImageURI(Uri.parse(imageUrl));
			mHolder.title.setText(mDataUtils.getGoodsName(goodsInfo.getGoodsName()));
			if(assesst != null) {
				mHolder.pjNull.setVisibility(View.GONE);
				mHolder.name.setText(mDataUtils.getAssess(assesst.getName()));
				mHolder.detail.setText(assesst.getContent());
				mHolder.time.setText(mDataUtils.assetTime(assesst.getAddTime()) + "   " +
						mDataUtils.getGoodsName(goodsInfo.getGoodsName()));
			} else {
				mHolder.view1.setVisibility(View.GONE);
				mHolder.pjNull.setVisibility(View.VISIBLE);
			}
		}
	}
    
    /**
	 * 评论好评UI
	 */
	class ViewHolder {
		View view, view1;
		ImageView logo1;
		TextView title, name, detail, time, pjNull;
		SimpleDraweeView logo;
	}
    
    /**
	 * 内部类处理自定义显示加载中的网页
	 */
	@SuppressLint("DefaultLocale")
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The prefix test is case-insensitive and also matches https; any other scheme goes to
			// an ACTION_VIEW intent, and a failure to start it is ignored.
			if ((url != null) && !url.toLowerCase().startsWith("http")) {
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					startActivity(intent);
				} catch (Exception e) {
				}
				return true;
			} else {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}
		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}
	private class MyWebChromeViewClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// The alert is confirmed at once, so no dialog appears and the page's script
			// continues.
			result.confirm();
			return true;
		}
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			consoleMessage.message().contains("Uncaught ReferenceError");
			return super.onConsoleMessage(consoleMessage);
		}
	}
	/**
	 * Logs the download details, then opens the URL through an ACTION_VIEW intent instead of
	 * downloading it in the WebView.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Log.e("tag", "url=" + url);
			Log.e("tag", "userAgent=" + userAgent);
			Log.e("tag", "contentDisposition=" + contentDisposition);
			Log.e("tag", "mimetype=" + mimetype);
			Log.e("tag", "contentLength=" + contentLength);
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
