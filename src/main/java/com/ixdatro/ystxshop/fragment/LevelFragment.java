/*
 * Drives a screen whose content depends on the integer "key" in the launching Intent: key 0 lists
 * payment channels with the fee rates for a member level, and key 1 lets the user score each good
 * in an order and the shop, then submits those scores. For key 1, initOne loads the order from the
 * Intent, initData asks the server which goods are already scored, and the row listeners fill
 * pidMap and editMap. pjResult checks that every good and all three shop ratings are filled before
 * submitPj posts them. The adapters read the fragment's fields directly, so those fields must be
 * set before an adapter is attached.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AdtActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.ChildListView;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class LevelFragment extends Fragment implements View.OnClickListener {

	/**
	 * adapter serves the single-level list, daAdapter and daAdapter1 are the two nested lists
	 * built by MyMainAdapter, and myAdapter serves the goods rows on the scoring screen.
	 */
	private MyAdapter adapter, daAdapter, daAdapter1, myAdapter;

	private MyMainAdapter mainAdapter;

	private AppUtils mAppUtils;

	/**
	 * Chooses the screen mode: -1 inflates a layout with no further setup, 0 is the rate screen
	 * and 1 is the scoring screen; MyAdapter.getCount, getView and onDestroy all switch on it.
	 */
	private int key;

	private View layout, footView, mLayBuy, footOne;

	private TextView mHeadLevel, mUpLevel;

	private ListView mListView;

	private boolean isLevel;
	private String strLevel;

	/**
	 * These four arrays run in parallel and are indexed by row position, so they must keep the
	 * same length; getCount takes the row count from levTitle.
	 */
	private int[] levLogo = { R.drawable.wysj_icon_wxzf, R.drawable.wysj_icon_ybzf, R.drawable.wysj_icon_ylzf,
			R.drawable.wysj_icon_ylzf };
	private String[] levTitle = { "微信支付", "易宝支付", "银联快捷", "特约支付" };
	private String[] levStr = { "费率 : 0.55%", "费率 : 0.64%", "费率 : 0.44%", "费率 : 0.65%" };
	private String[] levTwo = { "费率 : 0.60%", "费率 : 0.69%", "费率 : 0.49%", "费率 : 0.7%" };

	private Const mConst;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;
	private CustomProgressDialog mDialog;
	private DataUtils mDataUtils;
	private SpUtil spUtil;
	/**
	 * Read through getExitBack. It stays true when every good is already scored and becomes false
	 * once updateAsset finds a good still to score, or when the server check does not return "00".
	 */
	private boolean isOver;

	private ShopData shopData;
	private List<GoodsInfo> goodsList;
	/**
	 * pidMap maps a goods id to itself and works as the set of goods the user has touched. editMap
	 * maps a goods id to "score_.comment", and a missing part holds the placeholder text.
	 */
	private Map<String, String> pidMap, editMap;
	/**
	 * Maps goods id to whether the server reports it as already scored. setSelected seeds false
	 * for each good, so getView can unbox the value.
	 */
	private Map<String, Boolean> selectMap;
	/**
	 * The three shop RatingBars; a bar's index here is also its slot in shopPj.
	 */
	private int[] ratingRes = { R.id.rating, R.id.rating1, R.id.rating2 };
	private List<RatingBar> ratingList;
	// three shop scores joined by "_."
	private String shopPj = "0_.0_.0", phone;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any key other than -1, 0 or 1 inflates nothing and returns a null view.
		key = getActivity().getIntent().getIntExtra("key", -1);
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_ax, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_ax, container, false);
			initOne();
			break;
		}

		return layout;
	}

	private void initView() {
		strLevel = getActivity().getIntent().getStringExtra("level");
		isLevel = getActivity().getIntent().getBooleanExtra("isLevel", false);
		mListView = (ListView) layout.findViewById(R.id.listView2);
		mListView.setVisibility(View.VISIBLE);

		View head = getActivity().getLayoutInflater().inflate(R.layout.bin_ay, null);
		mUpLevel = (TextView) head.findViewById(R.id.tv_uplevel);
		// The level variant shows one rate list for the current level. The other variant shows two
		// rows, the current level and the next one, plus buy or upgrade buttons that open the
		// contact dialog.
		if (isLevel) {
			View headTwo = head.findViewById(R.id.lay_cc);
			headTwo.setVisibility(View.VISIBLE);
			mHeadLevel = (TextView) head.findViewById(R.id.item_level);
			mListView.addHeaderView(head);
			adapter = new MyAdapter();
			mListView.setAdapter(adapter);

			readDatabase();
		} else {
			View headOne = head.findViewById(R.id.lay_bb);
			headOne.setVisibility(View.VISIBLE);
			mLayBuy = head.findViewById(R.id.lay_ef);
			mLayBuy.setOnClickListener(new ExchangListener());
			head.findViewById(R.id.lay_eg).setOnClickListener(new ExchangListener());
			mListView.addHeaderView(head);
			mainAdapter = new MyMainAdapter();
			mListView.setAdapter(mainAdapter);

			readData();
		}
	}

	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		// Without a network connection only a toast is shown. The maps stay null, which is why
		// onDestroy checks pidMap before it clears anything.
		if (mAppUtils.isNetworkConnected(getActivity())) {
			mConst = Const.getInstance();
			mDataUtils = DataUtils.getInstance();
			spUtil = SpUtil.getInstance(getActivity());
			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());

			pidMap = new HashMap<String, String>();
			editMap = new HashMap<String, String>();
			selectMap = new HashMap<String, Boolean>();
			ratingList = new ArrayList<RatingBar>();

			// Picks the id sent as "phone" on submit: the open id when the stored password is
			// empty, otherwise the user name.
			if ("".equals(spUtil.getPassword())) {
				phone = spUtil.getOpenId();
			} else {
				phone = spUtil.getUsername();
			}
			isOver = true;

			// The order comes in as a serializable or parcelable "shopData" extra; its goods list
			// sizes the scoring rows.
			shopData = (ShopData) getActivity().getIntent().getExtras().get("shopData");
			goodsList = shopData.getGoodsList();
			Log.e("shopData", shopData.toString());

			footView = layout.findViewById(R.id.lay_foot);
			mListView = (ListView) layout.findViewById(R.id.listView1);

			View footer = getActivity().getLayoutInflater().inflate(R.layout.foot_one, null);
			footOne = footer.findViewById(R.id.lay_cc);
			// Wires each footer RatingBar to its slot index, so bar i writes part i of shopPj.
			for (int i = 0; i < ratingRes.length; i++) {
				ratingList.add((RatingBar) footer.findViewById(ratingRes[i]));
				addRatingBarChangeListener(ratingList.get(i), i);
			}
			mListView.addFooterView(footer);
			myAdapter = new MyAdapter();
			// Must run before setAdapter, because getView unboxes selectMap values for every good.
			myAdapter.setSelected();
			mListView.setAdapter(myAdapter);

			layout.findViewById(R.id.pj_result).setOnClickListener(this);

			initData();
		} else {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		}
	}

	private void initData() {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					// The server is asked which goods of this order and shop already have scores.
					// Any exception is swallowed, so a failed request reaches onPostExecute as
					// null.
					paramsMap.put("id", shopData.getOrderId());
					paramsMap.put("shopid", shopData.getShopId());
					Log.e("paramsMap", "" + paramsMap.toString());

					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp, mConst.getDataIp() + "?m=index&a=pjyz",
							paramsMap, "UTF-8");
				} catch (Exception e) {

				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				// On a null result nothing changes, and the footer and list keep the visibility
				// set in the layout.
				if (result != null) {
					try {
						// With code "00" the "result" string is a comma-separated list of goods
						// ids already scored, which updateAsset marks in selectMap.
						if (result.getString("msgcode").equals("00")) {
							updateAsset(true, result.getString("result"));
						} else {
							updateAsset(false, "");
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception333");
					}
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pj_result:
			if (!mAppUtils.isNetworkConnected(getActivity())) {
				mAppUtils.showToast(getActivity(), R.string.bad_network);
			} else {
				pjResult();
			}
			break;
		}
	}

	private void pjResult() {
		// Each shop rating slot starts at "0", so this passes only after all three bars have been
		// moved to a nonzero whole value, for example "5_.4_.3".
		if (shopPj.indexOf("0") == -1) {
			int num = 0;
			String goodsId = "", result;
			for (int i = 0; i < goodsList.size(); i++) {
				GoodsInfo goodsInfo = goodsList.get(i);
				// Only touched goods are sent. Each adds "id_.score_.comment_;", so id 12 scored 5
				// with no text gives "12_.5_.暂无_;".
				if (pidMap.get(goodsInfo.getGoodsId()) != null) {
					result = editMap.get(pidMap.get(goodsInfo.getGoodsId()));
					goodsId += pidMap.get(goodsInfo.getGoodsId()) + "_." + result + "_;";
				}
				// Counts goods already scored on the server; these are added to the count of newly
				// scored goods further down.
				if (selectMap.get(goodsList.get(i).getGoodsId())) {
					num++;
				}
			}
			// If every good is already scored there is nothing to send, and only a notice is
			// shown.
			if (num < goodsList.size()) {
				if (!"".equals(goodsId)) {
					// Drops the trailing "_;" so the string sent to the server ends with the last
					// entry. Splitting it then counts the newly scored goods.
					goodsId = goodsId.substring(0, goodsId.length() - 2);
					String[] split = goodsId.split("_;");
					num = num + split.length;
					Log.e("goodsId", "" + num + "<==>" + goodsId);
					// Example with 3 goods: 1 already scored plus 2 touched gives 3, which is not
					// below 3, so the scores are submitted; with only 1 touched the total is 2,
					// and the user is asked to score all items.
					if (num < goodsList.size()) {
						mAppUtils.showToast(getActivity(), "请对所有的评价项进行评分");
					} else {
						submitPj(goodsId, false);
					}
				} else {
					mAppUtils.showToast(getActivity(), "请对所有的评价项进行评分");
				}
			} else {
				mAppUtils.showToast(getActivity(), "宝贝已评价");
			}
		} else {
			mAppUtils.showToast(getActivity(), "请对所有的评价项进行评分");
		}
	}

	/**
	 * Posts the user id, order id, goods string and shop scores. isTrue decides whether the
	 * activity returns result code 1 with the shop id; pjResult passes false, so that path sets no
	 * result Intent.
	 */
	private void submitPj(final String goodsId, final boolean isTrue) {
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("phone", phone);
					paramsMap.put("orderid", shopData.getOrderId());
					paramsMap.put("goods", goodsId);
					paramsMap.put("shoppj", shopPj);
					Log.e("paramsMap", "" + paramsMap.toString());

					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=goods_pj", paramsMap, "UTF-8");
				} catch (Exception e) {

				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				exitDialog();
				// A null result means the request threw or returned nothing.
				if (result == null) {
					mAppUtils.showToast(getActivity(), getString(R.string.bad_data));
				} else {
					try {
						// The server's "result" message is shown whatever the code is; only "00"
						// closes the screen.
						mAppUtils.showToast(getActivity(), result.getString("result"));
						if (result.getString("msgcode").equals("00")) {
							if (isTrue) {
								Intent data = new Intent();
								data.putExtra("shopid", shopData.getShopId());
								getActivity().setResult(1, data);
							}
							getActivity().finish();
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception255");
					}
				}
			}
		}.execute();
	}

	/**
	 * b true means the server listed scored goods in data. b false shows the footer so that every
	 * good can be scored.
	 */
	protected void updateAsset(boolean b, String data) throws JSONException {
		if (b) {
			String[] split = data.split(",");
			for (int i = 0; i < split.length; i++) {
				selectMap.put(split[i], true);
			}
			// Ids from the server are added even if they are not in the goods list. The footers
			// are hidden only when no entry is still false, that is when all goods are done.
			if (!selectMap.containsValue(false)) {
				footView.setVisibility(View.GONE);
				footOne.setVisibility(View.GONE);
				isOver = true;
			} else {
				isOver = false;
				footView.setVisibility(View.VISIBLE);
				footOne.setVisibility(View.VISIBLE);
			}
			mListView.setVisibility(View.VISIBLE);
			myAdapter.notifyDataSetChanged();
		} else {
			isOver = false;
			footView.setVisibility(View.VISIBLE);
			footOne.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps shopPj in step with the bars. Each change rewrites only the slot for this bar and
	 * rebuilds the three-part string.
	 */
	private void addRatingBarChangeListener(RatingBar ratingBar, final int which) {
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				String ratingStr = rating + "";
				// Keeps the whole part of the float text, so a rating of 4.0 becomes "4". With
				// which 1 and shopPj "0_.0_.0" the result is "0_.4_.0".
				ratingStr = ratingStr.substring(0, ratingStr.indexOf("."));
				String[] split = shopPj.split("_.");
				switch (which) {
				case 0:
					split[0] = ratingStr;
					break;
				case 1:
					split[1] = ratingStr;
					break;
				case 2:
					split[2] = ratingStr;
					break;
				}
				shopPj = split[0] + "_." + split[1] + "_." + split[2];
			}
		});
	}

	/**
	 * Stores score which (5, 3 or 1) for the good and restyles its three labels so that only the
	 * chosen one looks selected. Other values store the score but leave the labels as they are.
	 */
	protected void setGoodsPj(String goodsId, TextView spGod, TextView spMid, TextView spBad, int which) {
		String value = which + "_." + "暂无";
		if (editMap.containsKey(goodsId)) {
			String data = editMap.get(goodsId);
			// Keeps the existing comment, because the substring starts at the first "_.":
			// "3_.nice" scored 5 becomes "5_.nice".
			value = which + data.substring(data.indexOf("_."));
		}
		editMap.put(goodsId, value);
		pidMap.put(goodsId, goodsId);

		Drawable nav_up;
		// 5 highlights the first label, 3 the middle and 1 the last, matching the click listeners
		// in MyAdapter.getView.
		switch (which) {
		case 1:
			spGod.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.hua_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spGod.setCompoundDrawables(nav_up, null, null, null);

			spMid.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.hua_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spMid.setCompoundDrawables(nav_up, null, null, null);

			spBad.setTextColor(Color.parseColor("#7D7D7D"));
			nav_up = getResources().getDrawable(R.drawable.cp_select);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spBad.setCompoundDrawables(nav_up, null, null, null);
			break;
		case 3:
			spGod.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.hua_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spGod.setCompoundDrawables(nav_up, null, null, null);

			spMid.setTextColor(Color.parseColor("#EDC902"));
			nav_up = getResources().getDrawable(R.drawable.zp_select);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spMid.setCompoundDrawables(nav_up, null, null, null);

			spBad.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.cp_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spBad.setCompoundDrawables(nav_up, null, null, null);
			break;
		case 5:
			spGod.setTextColor(Color.parseColor("#ED2802"));
			nav_up = getResources().getDrawable(R.drawable.hp_select);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spGod.setCompoundDrawables(nav_up, null, null, null);

			spMid.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.hua_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spMid.setCompoundDrawables(nav_up, null, null, null);

			spBad.setTextColor(Color.parseColor("#545454"));
			nav_up = getResources().getDrawable(R.drawable.cp_unselect);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			spBad.setCompoundDrawables(nav_up, null, null, null);
			break;
		}
	}

	protected void addTextChage(EditText editGoods, final TextView spGod, final TextView spMid, final TextView spBad,
			final String goodsId) {
		// Rows are recycled, so the watcher left on this EditText for another good is removed
		// first. Without that, typing would also write into the old good's entry.
		if (editGoods.getTag() instanceof TextWatcher) {
			editGoods.removeTextChangedListener((TextWatcher) editGoods.getTag());
		}
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// An empty text is stored as the placeholder, so the comment part of the entry is
				// never empty.
				if (str.length() == 0) {
					str = "暂无";
				}
				String value = "暂无_." + str;
				if (editMap.containsKey(goodsId)) {
					String data = editMap.get(goodsId);
					// Keeps the score part before the first "_." and replaces only the comment, so
					// "5_.old" plus text "new" gives "5_.new".
					value = data.substring(0, data.indexOf("_."));
					value += "_." + str;
				}
				editMap.put(goodsId, value);
				pidMap.put(goodsId, goodsId);

				String data = editMap.get(goodsId);
				// Typing a comment on a good with no score yet gives it the middle score 3:
				// "暂无_.ok" becomes "3_.ok" and the middle label is highlighted.
				if (data.substring(0, data.indexOf("_.")).equals("暂无") && !str.equals("暂无")) {
					setGoodsPj(goodsId, spGod, spMid, spBad, 3);
				}
			}
		};
		editGoods.addTextChangedListener(watcher);
		// Storing the watcher in the tag lets the next bind of this row find it and remove it.
		editGoods.setTag(watcher);
	}

	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Tells the host whether the scoring screen is finished; key 0 screens never set the flag, so
	 * it stays false.
	 */
	public boolean getExitBack() {
		return isOver;
	}

	private void readDatabase() {
		mHeadLevel.setText(strLevel);
		// The first level name maps to 1, which selects the higher rate column in setMainLevel.
		// The second maps to 2, and anything else to 3, which shows the same rates as 2.
		if (mHeadLevel.getText().toString().equals("传播大使")) {
			adapter.setLevel(1);
		} else if (mHeadLevel.getText().toString().equals("金牌代理")) {
			adapter.setLevel(2);
		} else {
			adapter.setLevel(3);
		}
		adapter.notifyDataSetChanged();
	}

	private String copyLevel;

	/**
	 * Sets the current level's rate column and the name of the next level shown in the second row
	 * of MyMainAdapter.
	 */
	private void readData() {
		if (strLevel.equals("传播大使")) {
			mainAdapter.setLevel(1);
			copyLevel = "金牌代理";
		} else if (strLevel.equals("金牌代理")) {
			// For the second level the buy button is hidden and the upgrade text names the next
			// tier.
			mLayBuy.setVisibility(View.GONE);
			mainAdapter.setLevel(2);
			copyLevel = "全国总代";
			mUpLevel.setText("您可以升级为全国总代");
		} else if (strLevel.equals("全国总代")) {
			mainAdapter.setLevel(2);
			copyLevel = "区县联合创始人";
		} else if (strLevel.equals("区县联合创始人")) {
			mainAdapter.setLevel(2);
			copyLevel = "联合创始人";
		} else {
			mainAdapter.setLevel(2);
			copyLevel = "联合创始人";
		}

		mainAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching the adapter drops the row views that reference this fragment. For key 1 the
		// maps are cleared only if initOne built them.
		switch (key) {
		case 0:
			mListView.setAdapter(null);
			break;
		case 1:
			if (pidMap != null) {
				mListView.setAdapter(null);

				pidMap.clear();
				editMap.clear();
				selectMap.clear();
				ratingList.clear();
			}
			break;
		}
	}

	/**
	 * Shows exactly two rows, the current level and copyLevel, each holding a nested list with
	 * that level's fee rates.
	 */
	class MyMainAdapter extends BaseAdapter {

		public MyMainAdapter() {
			daAdapter = new MyAdapter();
			daAdapter1 = new MyAdapter();
		}

		public void setLevel(int whichLevel) {
			daAdapter.setLevel(whichLevel);
			// The second row always uses level 2, which gives the lower rate column.
			daAdapter1.setLevel(2);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				inflate = getActivity().getLayoutInflater().inflate(R.layout.bin_bb, null);
				holder.view = inflate.findViewById(R.id.lay_aa);
				holder.level = (TextView) inflate.findViewById(R.id.tv_dqjb);
				holder.child = (ChildListView) inflate.findViewById(R.id.parent_lv);

				inflate.setTag(holder);
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			// Row 0 uses the current level and its adapter; row 1 uses the next level and the
			// fixed level-2 adapter.
			if (position == 0) {
				holder.level.setText(strLevel);
				holder.child.setAdapter(daAdapter);
			} else {
				holder.level.setText(copyLevel);
				holder.child.setAdapter(daAdapter1);
			}

			return inflate;
		}
	}

	/**
	 * The first level gets message 0 and every other level gets message 1; both dialogs open the
	 * same contact page.
	 */
	private class ExchangListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (strLevel.equals("传播大使")) {
				creatDialog(0);
			} else if (strLevel.equals("金牌代理")) {
				creatDialog(1);
			} else if (strLevel.equals("全国总代")) {
				creatDialog(1);
			} else {
				creatDialog(1);
			}
		}
	}

	/**
	 * Serves both screens. Its row count and layout come from key: 4 rate rows for key 0 and one
	 * row per good for key 1.
	 */
	class MyAdapter extends BaseAdapter {
		private int whichLevel;

		public void setLevel(int whichLevel) {
			this.whichLevel = whichLevel;
		}

		/**
		 * Adds false only for ids that have no entry yet, so a true value already set by
		 * updateAsset is kept.
		 */
		public void setSelected() {
			for (int i = 0; i < goodsList.size(); i++) {
				if (selectMap.get(goodsList.get(i).getGoodsId()) == null) {
					selectMap.put(goodsList.get(i).getGoodsId(), false);
				}
			}
		}

		@Override
		public int getCount() {
			int count = 0;
			// Any key other than 0 or 1 gives an empty list.
			switch (key) {
			case 0:
				count = levTitle.length;
				break;
			case 1:
				count = goodsList.size();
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (key) {
				case 0:
					inflate = getActivity().getLayoutInflater().inflate(R.layout.bin_bb, null);
					holder.view = inflate.findViewById(R.id.lay_bb);
					holder.logo = (ImageView) inflate.findViewById(R.id.logo);
					holder.pay = (TextView) inflate.findViewById(R.id.payway);
					holder.payPer = (TextView) inflate.findViewById(R.id.feilv);
					holder.payWay = (TextView) inflate.findViewById(R.id.tv_ptjs);

					inflate.setTag(holder);
					break;
				case 1:
					inflate = getActivity().getLayoutInflater().inflate(R.layout.bin_bc, null);
					holder.view = inflate.findViewById(R.id.lay_bc);
					holder.logo = (ImageView) inflate.findViewById(R.id.goods_logo);
					holder.name = (TextView) inflate.findViewById(R.id.pj_name);
					holder.edit = (EditText) inflate.findViewById(R.id.ed_advice);
					holder.pay = (TextView) inflate.findViewById(R.id.text_hp);
					holder.aseted = (TextView) inflate.findViewById(R.id.has_pj);
					holder.payPer = (TextView) inflate.findViewById(R.id.text_zp);
					holder.payWay = (TextView) inflate.findViewById(R.id.text_cp);

					inflate.setTag(holder);
					break;
				}
			} else {
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}

			// Binding happens on every call, not only for a new view, because a recycled row may
			// have shown another position.
			switch (key) {
			case 0:
				holder.view.setVisibility(View.VISIBLE);
				setMainLevel(holder.logo, holder.pay, holder.payWay, holder.payPer, position);
				break;
			case 1:
				final GoodsInfo mGoods = goodsList.get(position);
				String imageUrl = mConst.getIp() + mDataUtils.getSubImage(mGoods.getGoodsUrl());
				holder.logo.setImageURI(Uri.parse(imageUrl));
				// Goods already scored show only their name and a done label. The others show the
				// score labels and the comment box.
				if (selectMap.get(mGoods.getGoodsId())) {
					holder.view.setVisibility(View.GONE);
					holder.edit.setVisibility(View.GONE);
					holder.name.setVisibility(View.VISIBLE);
					holder.aseted.setVisibility(View.VISIBLE);
					holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
				} else {
					holder.view.setVisibility(View.VISIBLE);
					holder.edit.setVisibility(View.VISIBLE);
					holder.name.setVisibility(View.GONE);
					holder.aseted.setVisibility(View.GONE);

					final TextView spGod = holder.pay;
					final TextView spMid = holder.payPer;
					final TextView spBad = holder.payWay;
					// The watcher and click listeners are attached again on each bind, so they
					// capture this row's good and not the one the recycled view showed before.
					addTextChage(holder.edit, spGod, spMid, spBad, mGoods.getGoodsId());
					holder.pay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setGoodsPj(mGoods.getGoodsId(), spGod, spMid, spBad, 5);
						}
					});
					holder.payPer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setGoodsPj(mGoods.getGoodsId(), spGod, spMid, spBad, 3);
						}
					});
					holder.payWay.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							setGoodsPj(mGoods.getGoodsId(), spGod, spMid, spBad, 1);
						}
					});
				}
				break;
			}

			return inflate;
		}

		private void setMainLevel(ImageView logo, TextView pay, TextView payWay, TextView payPer, int pos) {
			logo.setImageResource(levLogo[pos]);
			pay.setText(levTitle[pos]);
			// Positions 1 and 3 get one settlement label and positions 0 and 2 get the other.
			if (pos == 1 || pos == 3) {
				payWay.setText("即时结算");
			} else {
				payWay.setText("普通结算");
			}
			// Level 1 reads levTwo, which is 0.05 points higher per channel (0.60% against 0.55%);
			// every other level reads levStr.
			if (whichLevel == 1) {
				payPer.setText(levTwo[pos]);
			} else {
				payPer.setText(levStr[pos]);
			}
		}
	}

	/**
	 * Shared by both adapters. On scoring rows, pay, payPer and payWay hold the high, middle and
	 * low score labels, while on rate rows they hold the title, rate and settlement text.
	 */
	class ViewHolder {
		View view, view1;
		ImageView logo;
		TextView pay;
		TextView aseted;
		TextView payPer;
		TextView payWay;
		TextView level;
		TextView name;
		EditText edit;

		ChildListView child;
	}

	/**
	 * Builds the upgrade dialog. Either message's confirm button opens AdtActivity with which 3, a
	 * contact page URL and a title, and cancel just closes it.
	 */
	private void creatDialog(int msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		switch (msg) {
		case 0:
			builder.setMessage("升级金牌代理或代理商，请联系客服，帮您实现升级");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(getActivity(), AdtActivity.class);
					intent.putExtra("which", 3);
					intent.putExtra("url", Const.getInstance().url("http://www.shop.example/help/contact.html"));
					intent.putExtra("title", "联系我们");
					startActivity(intent);
				}
			});
			break;
		case 1:
			builder.setMessage("升级代理商，请联系客服，帮您实现升级");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(getActivity(), AdtActivity.class);
					intent.putExtra("which", 3);
					intent.putExtra("url", Const.getInstance().url("http://www.shop.example/help/contact.html"));
					intent.putExtra("title", "联系我们");
					startActivity(intent);
				}
			});
			break;
		}
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
