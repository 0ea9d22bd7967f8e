/*
 * Shows the user's saved items in one of three modes picked by an integer key: saved goods grouped
 * by shop in an expandable list with an edit and delete mode (0), saved shops in a plain list (1),
 * or a grid of region buttons that open a city page (2). The host passes the phone number and the
 * lists and maps that hold the data through setData, then calls initData(boolean, String) to fill
 * them from the server. Each server call runs in an AsyncTask and swaps between the content view
 * and an empty view. In goods mode isGoodsMap, isShopMap and shopCount together hold the check
 * state of each item and each shop.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.activity.RecyleActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.model.OrderInfoResp;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.ScreenUtils;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose layout and behaviour are chosen by key in onCreateView, with adapters that also
 * switch on key.
 */
@SuppressLint({ "InflateParams", "ShowToast" })
public class SaveFragment extends Fragment implements View.OnClickListener {
	// -1 means no mode, which inflates a placeholder layout and runs no setup.
	private int key = -1;
	/**
	 * 默认选择地区
	 */
	private int[] dqImgs = { R.drawable.dq_aa, R.drawable.dq_ab,
			R.drawable.dq_ac, R.drawable.dq_ad, R.drawable.dq_ae,
			R.drawable.dq_af, R.drawable.dq_ag, R.drawable.dq_ah,
			R.drawable.dq_ai, R.drawable.dq_aj, R.drawable.dq_ak,
			R.drawable.dq_al, R.drawable.dq_am, R.drawable.dq_an,
			R.drawable.dq_ao, R.drawable.dq_ap, R.drawable.dq_aq,
			R.drawable.dq_ar, R.drawable.dq_as, R.drawable.dq_at };
	private ExpandableListView mListView;
	private ExpandAdapter myAdapter;
	private MyAdapter adapter;
	private View viewFoot;
	private String phone;
	private View layout;

	private ListView mListShop;
	private CustomProgressDialog mDialog;
	private GridViewWithHeaderAndFooter mGridView;
	// Raw Vector of FenData region entries, filled by getTwosFenInfo and read by index in twoType.
	private Vector fenList;
	private int screenWidth;
	private MyAdapter shopAdapter;
	private View viewGoods;
	private View viewNull;
	private TextView goodsNum;
	private TextView goodsEdit;
	private Const mConst;
	private TextView txtNull;
	// When true the checkboxes and the delete footer show, and row clicks no longer open detail
	// pages.
	private boolean isEdit;
	private boolean isMore;
	// Goods id to check marker: an empty string means the box is drawn checked, and any other
	// value (the goods id itself) means unchecked.
	private Map<String, String> isGoodsMap;
	// Shop id to the checked state of the shop's group box; getGroupView unboxes it, so every
	// shown shop needs an entry.
	private Map<String, Boolean> isShopMap;
	// Shop id to the number of that shop's goods whose marker is not empty; goodsBox unboxes it,
	// so updateAdater must have seeded it.
	private Map<String, Integer> shopCount;
	// Shops with their saved goods for mode 0, supplied by setData and refilled in place by
	// setSaveParams.
	private List<ShopData> shopList;
	// Saved shops for mode 1, supplied by setData and filled by setShopParams.
	private List<ShopData> shopTwo;

	private AppUtils mAppUtils;

	private YstxService ystxService;

	private YstxHttpClientHelper mYstxHttp;

	private DataUtils mDataUtils;

	private JsonUtils mJsonUtils;

	// When the framework re-creates a fragment it uses this constructor, so key stays -1 and the
	// placeholder layout is shown.
	public SaveFragment() {
	}

	public SaveFragment(int key) {
		this.key = key;
	}

	// Takes the helpers from the host; mode 2 replaces most of them with its own in initTwo.
	public SaveFragment(int key, AppUtils appUtils, Const mConst,
			DataUtils dataUtils, YstxService ystxService,
			YstxHttpClientHelper ystxHttp, JsonUtils jsonUtils,
			CustomProgressDialog cDialog) {
		this.key = key;
		this.mConst = mConst;
		this.mDialog = cDialog;
		this.mYstxHttp = ystxHttp;
		this.mAppUtils = appUtils;
		this.mDataUtils = dataUtils;
		this.mJsonUtils = jsonUtils;
		this.ystxService = ystxService;
	}

	// Stores references, not copies, so the server results land in the caller's list.
	public void setData(String phone, List<ShopData> shopTwo) {
		this.phone = phone;
		this.shopTwo = shopTwo;
	}

	// The maps are shared with the caller, so the clear calls in updateSave and the puts in the
	// adapter also change the caller's objects.
	public void setData(String phone, List<ShopData> shopList,
			Map<String, Boolean> isShopMap, Map<String, String> isGoodsMap,
			Map<String, Integer> shopCount) {
		this.phone = phone;
		this.shopList = shopList;
		this.isShopMap = isShopMap;
		this.shopCount = shopCount;
		this.isGoodsMap = isGoodsMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any other key leaves layout null, and null is returned.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_bm, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_bm, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_bn, container, false);
			initTwo();
			break;
		}
		return layout;
	}

	/**
	 * 我的宝贝
	 */
	private void initView() {
		// Binds the goods-mode views; the list itself stays empty until initData(…, "1") succeeds.
		layout.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		viewNull = layout.findViewById(R.id.lay_null);
		viewGoods = layout.findViewById(R.id.lay_ab);
		viewFoot = layout.findViewById(R.id.lay_foot);

		goodsNum = (TextView) layout.findViewById(R.id.goods_qb);
		goodsEdit = (TextView) layout.findViewById(R.id.shop_bj);
		txtNull = (TextView) layout.findViewById(R.id.txt);

		goodsEdit.setOnClickListener(this);
		viewFoot.setOnClickListener(this);

		txtNull.setText("暂无商品收藏");
	}

	/**
	 * 我的店铺
	 */
	private void initOne() {
		mListShop = (ListView) layout.findViewById(R.id.listView2);
		viewNull = layout.findViewById(R.id.lay_null);
		txtNull = (TextView) layout.findViewById(R.id.txt);

		txtNull.setText("暂无店铺收藏");
	}

	/**
	 * 按地区查找
	 */
	private void initTwo() {
		// With no network the toast is the only result, and the grid, adapter and dialog stay
		// unset.
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			// Mode 2 gets its helpers here, overwriting any passed to the constructor.
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();

			ScreenUtils mScreenUtils = ScreenUtils.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			screenWidth = mScreenUtils.getScreenWidth(getActivity());

			viewNull = layout.findViewById(R.id.lay_null);
			mGridView = (GridViewWithHeaderAndFooter) layout
					.findViewById(R.id.gridView1);
			mGridView.setVisibility(View.VISIBLE);

			// The same layout is inflated twice more with aa_null shown, once as the grid header
			// and once as the footer.
			View header = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bn, null);
			View headOne = header.findViewById(R.id.aa_null);
			headOne.setVisibility(View.VISIBLE);
			mGridView.addHeaderView(header);

			View footer = LayoutInflater.from(getActivity()).inflate(
					R.layout.bin_bn, null);
			View footOne = footer.findViewById(R.id.aa_null);
			footOne.setVisibility(View.VISIBLE);
			mGridView.addFooterView(footer);

			// Set before initData so getCount sees an empty list until the response arrives.
			fenList = new Vector();
			adapter = new MyAdapter();
			mGridView.setAdapter(adapter);
			initData();
		}
	}

	private void initData() {
		// Region list request; the spinner is closed in onPostExecute whatever the outcome.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				// Any exception leaves json null, which onPostExecute reports as bad data.
				JSONObject json = null;
				try {
					String path = "?m=index&a=diqu";
					json = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, path);
				} catch (Exception e) {
				}
				return json;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result != null) {
					try {
						// Only "00" fills fenList; any other code shows the empty view, and a
						// parse failure is only logged.
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getTwosFenInfo(fenList,
									result.getJSONArray("result"), true);
							updateCity(true);
						} else {
							updateCity(false);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception122");
					}
				} else {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				}
			}
		}.execute();
	}

	// Switches between the grid and the empty view; the data already sits in fenList, so only a
	// refresh is needed.
	protected void updateCity(boolean isTrue) {
		if (isTrue) {
			viewNull.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			mGridView.setVisibility(View.GONE);
			viewNull.setVisibility(View.VISIBLE);
		}
	}

	// Loads saved items: type "1" fills shopList for the goods list and any other type fills
	// shopTwo for the shop list; isShow is false when reloading after a delete so no second
	// spinner appears.
	public void initData(boolean isShow, String type) {
		if (isShow) {
			mDialog.show();
		}
		final String typeId = type;
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject json = null;
				try {
					String model = "?m=index&a=collelist";
					Map<String, String> valuePairs = new HashMap<String, String>();
					// phone must be set through setData before this call, or a null phone is
					// posted.
					valuePairs.put("phone", phone);
					valuePairs.put("typeid", typeId);
					Log.e("initData", "data=" + valuePairs.toString());
					json = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + model, valuePairs, "UTF-8");
				} catch (Exception e) {
				}
				return json;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// Runs first so the spinner closes on success, on failure and on a parse error.
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// typeId picks both the parser and the view that is refreshed, so it must
						// match the mode this fragment was built for.
						if (typeId.equals("1")) {
							// A status of "00" means the server has data. Any other value shows
							// the empty view, and a missing field shows the bad data message.
							if (result.getString("msgcod").equals("00")) {
								OrderInfoResp mResp = new OrderInfoResp();
								mResp.setSaveParams(result, mJsonUtils,
										shopList, isShopMap);
								updateAdater(true);
							} else {
								updateAdater(false);
							}
						} else {
							if (result.getString("msgcod").equals("00")) {
								OrderInfoResp mResp = new OrderInfoResp();
								mResp.setShopParams(result.getJSONArray("result"),
										mJsonUtils, shopTwo);
								updateShop(true);
							} else {
								updateShop(false);
							}
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception111");
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					}
				}
			}
		}.execute();

	}

	// Each success makes a new adapter, which reads shopTwo through getCount and oneType.
	protected void updateShop(boolean isHas) {
		if (isHas) {
			mListShop.setVisibility(View.VISIBLE);
			viewNull.setVisibility(View.GONE);
			shopAdapter = new MyAdapter();
			mListShop.setAdapter(shopAdapter);
		} else {
			mListShop.setVisibility(View.GONE);
			viewNull.setVisibility(View.VISIBLE);
			txtNull.setText("暂无店铺收藏");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_bj:
			btnEdit();
			break;
		case R.id.lay_foot:
			btnSubmit();
			break;
		}
	}

	/**
	 * 跳转城市板块
	 * 
	 * @param fenData
	 */
	protected void enterCity(FenData fenData) {
		Intent mIntent = new Intent(getActivity(), RecyleActivity.class);
		mIntent.putExtra("key", 1);
		mIntent.putExtra("id", fenData.getFenId());
		mIntent.putExtra("name", fenData.getFenName());
		startActivity(mIntent);
	}

	// 删除商品
	private void btnSubmit() {
		// merId | 单个或多个
		String goodsId = "";
		// Collects every goods id whose marker is not empty, that is each box drawn unchecked,
		// passing each id through getIdData and the joined string through getDataed.
		for (int i = 0; i < shopList.size(); i++) {
			List<GoodsInfo> goodsMap = shopList.get(i).getGoodsList();
			for (int j = 0; j < goodsMap.size(); j++) {
				if (!"".equals(isGoodsMap.get(goodsMap.get(j).getGoodsId()))) {
					goodsId += mDataUtils.getIdData(isGoodsMap.get(goodsMap
							.get(j).getGoodsId()));
				}
			}
		}
		// An empty result means no goods qualified, so only a toast is shown and no request is
		// made.
		if ("".equals(goodsId)) {
			mAppUtils.showToast(getActivity(), "请选择要删除的商品");
		} else {
			goodsId = mDataUtils.getDataed(goodsId);
			String merId = goodsId;
			String msg = "确认要删除所选商品吗?";
			String type = "1";
			Log.e("goodsId", goodsId);
			alertDelete(merId, msg, type);
		}
	}

	// The delete runs only after the user confirms and a network is present; "取消" just closes the
	// dialog.
	private void alertDelete(final String merId, String msg, final String typeid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils.showToast(getActivity(), R.string.bad_network);
				} else {
					mDialog.show();
					deleteGoods(merId, typeid);
				}
			}
		});
		builder.create().show();
	}

	// Sends the joined ids with isdelete set to "1"; the spinner was shown by alertDelete and is
	// closed in onPostExecute.
	protected void deleteGoods(final String merId, final String typeid) {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject json = null;
				try {
					String model = "?m=index&a=collection";
					Map<String, String> valuePairs = new HashMap<String, String>();
					valuePairs.put("mobile", phone);
					valuePairs.put("goodsid", merId);
					valuePairs.put("typeid", typeid);
					valuePairs.put("isdelete", "1");
					json = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + model, valuePairs,
							"UTF-8");
				} catch (Exception e) {
				}
				return json;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// On success the list is rebuilt from the server; on any other code the
						// server's result text is shown as the toast.
						if (result.getString("msgcod").equals("00")) {
							Toast.makeText(getActivity(), "删除所选收藏商品成功", Toast.LENGTH_LONG)
									.show();
							updateSave();
						} else {
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						}
					} catch (JSONException e) {
						Log.e("onPostExecute", e.getMessage());
					}
				}
			}
		}.execute();
	}

	// Empties all four shared collections before the reload, so that setSaveParams and
	// updateAdater rebuild them with no stale ids.
	protected void updateSave() {
		shopList.clear();
		isShopMap.clear();
		isGoodsMap.clear();
		shopCount.clear();
		initData(false,"1");
	}

	/**
	 * 编辑
	 */
	private void btnEdit() {
		// Does nothing until a goods load has succeeded, because both shopList and myAdapter must
		// exist.
		if (shopList != null && myAdapter != null) {
			isEdit = !isEdit;
			if (isEdit) {
				goodsEdit.setText(R.string.wanc);
				viewFoot.setVisibility(View.VISIBLE);
				// Entering edit mode marks every shop box checked but leaves the goods markers as
				// they are.
				for (int i = 0; i < shopList.size(); i++) {
					isShopMap.put(shopList.get(i).getShopId(), true);
				}
			} else {
				goodsEdit.setText("编辑");
				viewFoot.setVisibility(View.GONE);
			}
			myAdapter.notifyDataSetChanged();
		}
	}

	// On success this resets the selection state: every shop count goes to 0 and every goods
	// marker to empty, so all boxes draw checked.
	protected void updateAdater(boolean isSucess) {
		if (isSucess) {
			viewGoods.setVisibility(View.VISIBLE);
			viewNull.setVisibility(View.GONE);
			// Total goods over all shops; for example shops holding 2 and 3 goods give "全部宝贝 (5)".
			int num = 0;
			for (int i = 0; i < shopList.size(); i++) {
				num += shopList.get(i).getGoodsList().size();
			}
			goodsNum.setText("全部宝贝 (" + num + ")");
			for (int i = 0; i < shopList.size(); i++) {
				shopCount.put(shopList.get(i).getShopId(), 0);
				List<GoodsInfo> goodsMap = shopList.get(i).getGoodsList();
				for (int j = 0; j < goodsMap.size(); j++) {
					isGoodsMap.put(goodsMap.get(j).getGoodsId(), "");
				}
			}
			// A new adapter is made on each load, and then each group is expanded because the list
			// starts collapsed.
			myAdapter = new ExpandAdapter();
			mListView.setAdapter(myAdapter);
			for (int i = 0; i < myAdapter.getGroupCount(); i++) {
				mListView.expandGroup(i);// 展开指定位置上的列表项
			}
		} else {
			viewGoods.setVisibility(View.GONE);
			viewNull.setVisibility(View.VISIBLE);
			txtNull.setText("暂无宝贝收藏");

			// Also leaves edit mode so the label and flag match the empty view.
			isEdit = false;
			goodsEdit.setText("编辑");
			goodsNum.setText("全部宝贝 (0)");
		}
	}

	/**
	 * 跳转店铺详情页面
	 * 
	 * @param shopData
	 */
	protected void enterShop(ShopData shopData) {
		Intent intent = new Intent(getActivity(), ShopActivity.class);
		intent.putExtra("phone", shopData.getPhone());
		intent.putExtra("shopId", shopData.getShopId());
		intent.putExtra("shopName", shopData.getShopName());
		intent.putExtra("shopUrl", shopData.getShopUrl());
		startActivity(intent);
	}

	/**
	 * 跳转商品详情页面
	 * 
	 * @param goods
	 */
	protected void enterGoodsDetail(GoodsInfo goods) {
		// Passes a new GoodsInfo built from the saved one's fields, with the last two constructor
		// values empty.
		GoodsInfo goodsInfo = new GoodsInfo(goods.getPhone(),
				goods.getShopId(), goods.getShopName(), goods.getShopUrl(),
				goods.getGoodsId(), goods.getGoodsName(), goods.getStock(),
				goods.getPrice(), goods.getPromot(), goods.getDetail(),
				goods.getGoodsUrl(), goods.getGoodsSale(),
				goods.getGoodsDiv(), goods.getMonthSale(), "", "");
		Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
		intent.putExtra("goods", goodsInfo);
		startActivity(intent);
	}

	/**
	 * 退出网络等待框
	 */
	protected void exitDialog() {
		// Null check because mode 2 without network and the shorter constructors never set
		// mDialog.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	protected void setSaveShop(final ShopData shopData) {
		isMore = !isMore;
		if (isMore) {
		}
	}

	// Groups are shops from shopList and children are their goods; the row views read the
	// selection maps and isEdit on every bind.
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return shopList == null ? 0 : shopList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return shopList.get(groupPosition).getGoodsList().size();
		}

		@Override
		public ShopData getGroup(int groupPosition) {
			return shopList.get(groupPosition);
		}

		@Override
		public GoodsInfo getChild(int groupPosition, int childPosition) {
			// Child rows don't go through getChild; getChildView reads the goods straight from the
			// shop's list.
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder mHolder;

			// Rows are recycled, so every bind below must reset visibility, check state and
			// listeners.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.bin_bo, null);
				mHolder.view = convertView.findViewById(R.id.lay_aa);
				mHolder.box = (CheckBox) convertView.findViewById(R.id.box);
				mHolder.logo = (SimpleDraweeView) convertView
						.findViewById(R.id.logo);
				mHolder.title = (TextView) convertView.findViewById(R.id.txt);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			mHolder.view.setVisibility(View.VISIBLE);
			final ShopData mShop = getGroup(groupPosition);
			final CheckBox selBox = mHolder.box;

			if (isEdit) {
				selBox.setVisibility(View.VISIBLE);
			} else {
				selBox.setVisibility(View.GONE);
			}
			// Unboxes the map value, so a shop id missing from isShopMap throws here.
			selBox.setChecked(isShopMap.get(mShop.getShopId()));

			String imageUrl = mConst.getIp()
					+ mDataUtils.getPath(mShop.getShopUrl(), 0);
			mHolder.logo.setImageURI(Uri.parse(imageUrl));

			// setCompoundDrawables draws nothing without bounds, so the arrow is sized to its
			// minimum dimensions first; the two trailing spaces in the title keep text off the
			// arrow.
			Drawable nav_up = getResources().getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			mHolder.title.setCompoundDrawables(null, null, nav_up, null);

			mHolder.title.setText(mShop.getShopName() + "  ");

			// Set again on each bind so the listener acts on the shop now shown in this recycled
			// row.
			selBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					shopBox(mShop, selBox);
				}
			});

			// In edit mode the row tap is cleared so taps only toggle the box.
			if (isEdit) {
				mHolder.view.setOnClickListener(null);
			} else {
				mHolder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterShop(mShop);
					}
				});
			}
			return convertView;
		}

		/**
		 * 切换店铺下全部商品的选中状态
		 * 
		 * @param mShop
		 * @param selBox
		 */
		protected void shopBox(ShopData mShop, CheckBox selBox) {
			// Applies the shop box to all its goods: checked sets every marker empty and the count
			// to 0; unchecked sets every marker to its id and the count to the goods total.
			List<GoodsInfo> goodsMap = mShop.getGoodsList();

			if (selBox.isChecked()) {
				isShopMap.put(mShop.getShopId(), true);
				for (int i = 0; i < goodsMap.size(); i++) {
					isGoodsMap.put(goodsMap.get(i).getGoodsId(), "");
				}
				shopCount.put(mShop.getShopId(), 0);
			} else {
				isShopMap.put(mShop.getShopId(), false);
				for (int i = 0; i < goodsMap.size(); i++) {
					isGoodsMap.put(goodsMap.get(i).getGoodsId(), goodsMap.get(i).getGoodsId());
				}
				shopCount.put(mShop.getShopId(), goodsMap.size());
			}
			notifyDataSetChanged();
		}

		/**
		 * Child row for one saved goods item; the check state comes from the empty-marker rule on
		 * isGoodsMap.
		 */
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			ViewHolder mHolder;

			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.bin_bp, null);
				mHolder.view = convertView.findViewById(R.id.lay_dd);
				mHolder.view1 = convertView.findViewById(R.id.lay_de);

				mHolder.box = (CheckBox) convertView.findViewById(R.id.box);
				mHolder.logo = (SimpleDraweeView) convertView
						.findViewById(R.id.logo);
				mHolder.title = (TextView) convertView
						.findViewById(R.id.title);
				mHolder.title1 = (TextView) convertView.findViewById(R.id.txt);
				mHolder.money = (TextView) convertView.findViewById(R.id.money);
				mHolder.point = (TextView) convertView.findViewById(R.id.point);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			mHolder.view.setVisibility(View.VISIBLE);
			final ShopData mShop = getGroup(groupPosition);
			final List<GoodsInfo> list = mShop.getGoodsList();
			final GoodsInfo mGoods = list.get(childPosition);
			final CheckBox selBox = mHolder.box;
			if (isEdit) {
				selBox.setVisibility(View.VISIBLE);
			} else {
				selBox.setVisibility(View.GONE);
			}

			if ("".equals(isGoodsMap.get(mGoods.getGoodsId()))) {
				selBox.setChecked(true);
			} else {
				selBox.setChecked(false);
			}

			String imageUrl = mConst.getIp()
					+ mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
			mHolder.logo.setImageURI(Uri.parse(imageUrl));
			mHolder.title.setText(mDataUtils.getGoodsName(mGoods
					.getGoodsName()));
			// Price text and the point text both come from getNewPromt; a null point result hides
			// the point view.
			mHolder.money.setText(mAppUtils.getNewPromt(mGoods.getPromot(),
					true));
			String nPoint = mAppUtils
					.getNewPromt(mGoods.getPromot(), false);
			if (nPoint == null) {
				mHolder.point.setVisibility(View.GONE);
			} else {
				mHolder.point.setVisibility(View.VISIBLE);
				mHolder.point.setText(nPoint);
			}

			selBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					goodsBox(mShop, list, mGoods, selBox);
				}
			});

			// Same rule as the group row: no detail page opens while editing.
			if (isEdit) {
				mHolder.view1.setOnClickListener(null);
			} else {
				mHolder.view1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						enterGoodsDetail(mGoods);
					}
				});
			}
			return convertView;
		}

		/**
		 * 切换单个商品的选中状态，并同步所属店铺的选中状态
		 * 
		 * @param shopData
		 * @param list
		 * @param mGoods
		 * @param selBox
		 */
		protected void goodsBox(ShopData shopData, List<GoodsInfo> list,
				GoodsInfo mGoods, CheckBox selBox) {
			// Updates the shop's count of unchecked goods from the box's new state; for example a
			// shop with 3 goods at count 2, after one more goods is unchecked, reaches 3, which
			// equals the list size, so the shop box turns unchecked, and checking any goods drops
			// the count and checks the shop again.
			int count = shopCount.get(shopData.getShopId());
			if (selBox.isChecked()) {
				isGoodsMap.put(mGoods.getGoodsId(), "");
				count -= 1;
			} else {
				count += 1;
				isGoodsMap.put(mGoods.getGoodsId(), mGoods.getGoodsId());
			}
			shopCount.put(shopData.getShopId(), count);
			// Re-derives the box state from the map so it matches the stored marker.
			if ("".equals(isGoodsMap.get(mGoods.getGoodsId()))) {
				selBox.setChecked(true);
			} else {
				selBox.setChecked(false);
			}
			if (count == list.size()) {
				isShopMap.put(mGoods.getShopId(), false);
			} else {
				isShopMap.put(mGoods.getShopId(), true);
			}
			notifyDataSetChanged();
		}

		/**
		 * Children aren't selectable; taps are handled by the listener on view1 instead.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}

	// Serves mode 1 (shop rows from shopTwo) and mode 2 (region buttons from fenList), choosing
	// layout and binding by key.
	class MyAdapter extends BaseAdapter {
		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder mHolder;

			if (convertView == null) {
				mHolder = new ViewHolder();
				// Only keys 1 and 2 inflate a view, so this adapter is used only in those modes.
				switch (key) {
				case 1:
					convertView = getActivity().getLayoutInflater().inflate(
							R.layout.cin_ah, null);
					mHolder.view = convertView.findViewById(R.id.lay_aa);
					mHolder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
					mHolder.title = (TextView) convertView.findViewById(R.id.name);
					mHolder.logo1 = (ImageView) convertView.findViewById(R.id.more);
					break;
				case 2:
					convertView = getActivity().getLayoutInflater().inflate(
							R.layout.bin_fiv, null);
					mHolder.btn = (Button) convertView.findViewById(R.id.button1);
					break;
				}
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			switch (key) {
			case 1:// 我的店铺
				oneType(pos, mHolder);
				break;
			case 2:// 按地区查找
				twoType(pos, mHolder);
				break;
			}
			return convertView;
		}

		private void oneType(final int pos, ViewHolder mHolder) {
			mHolder.view.setVisibility(View.VISIBLE);
			// pos indexes shopTwo directly, matching getCount for mode 1.
			final ShopData mShop = shopTwo.get(pos);
			String url = mConst.getIp() + mDataUtils.getPath(mShop.getShopUrl(), 0);
			mHolder.logo.setImageURI(Uri.parse(url));
			mHolder.title.setText(mShop.getShopName());
			mHolder.view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					enterShop(mShop);
				}
			});
			// The "more" icon only calls setSaveShop, which flips isMore.
			mHolder.logo1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					setSaveShop(mShop);
				}
			});
		}

		private void twoType(final int pos, ViewHolder mHolder) {
			mHolder.btn.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.btn
					.getLayoutParams();
			// Each button is half the screen width tall plus 8 pixels; on a 1080-pixel-wide screen
			// that is 548.
			layoutParams.height = screenWidth / 2 + 8;
			mHolder.btn.setLayoutParams(layoutParams);

			// pos is below dqImgs.length because getCount is capped by it.
			mHolder.btn.setBackgroundResource(dqImgs[pos]);
			mHolder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FenData fenData = (FenData) fenList.get(pos);
					enterCity(fenData);
				}
			});
		}

		@Override
		public int getCount() {
			int count = 0;
			switch (key) {
			case 1:
				count = shopTwo == null ? 0 : shopTwo.size();
				break;
			case 2:
				// The row count is the smaller of fenList and the image table, and each row pairs
				// dqImgs[pos] with fenList.get(pos) by the same index.
				count = fenList == null ? 0 : Math.min(fenList.size(), dqImgs.length);
				break;
			}
			return count;
		}

		/**
		 * Rows are bound by position, so no item object is returned.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	// Holds the views of one recycled row; each layout fills only the fields it has.
	class ViewHolder {
		SimpleDraweeView logo;
		View view, view1;
		TextView title, title1, money, point;
		CheckBox box;
		ImageView logo1;
		Button btn;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only mode 1 detaches its list adapter here.
		switch (key) {
		case 1:
			mListShop.setAdapter(null);
			break;
		}
	}

}
