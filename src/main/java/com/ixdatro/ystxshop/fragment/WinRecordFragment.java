/*
 * Builds one of several screens, chosen by the key given at construction, and inflates the
 * matching layout in onCreateView. With key 0 it fetches the current user's winning records in an
 * AsyncTask and binds them through MyAdapter, whose share link opens SubmitShareActivity. With key
 * 1 it offers begin and end date pickers and sends a valid range to AbtActivity. With key 2 it
 * posts for the user list, sorts the rows into three levels below the logged-in user and shows the
 * counts. Searching swaps a FindUserFrament child in and out, driven by the search button's label
 * together with isSuo.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.SubmitShareActivity;
import com.ixdatro.ystxshop.adapter.GuestAdapter;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.database.UserDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.UserData;
import com.ixdatro.ystxshop.entity.UserNumber;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明 : 中奖记录
 */
@SuppressLint("InflateParams")
public class WinRecordFragment extends Fragment implements View.OnClickListener {
	/**
	 * Root view from onCreateView; every init method finds its child views through it, so it must
	 * be inflated before they run.
	 */
	private View layout;
	/**
	 * Stays -1 when the no-argument constructor is used, and key is not saved in arguments, so
	 * such an instance shows only the bin_az layout.
	 */
	private int key = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each init call comes after its inflate because it reads views from layout; any key
		// outside -1..2 inflates nothing and returns layout unchanged.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.ain_list, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_aw, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_guest, container, false);
			initTwo();
			break;
		default:
			break;
		}
		return layout;
	}

	private void initOne() {
		mAppUtils = AppUtils.getInstance();
		Calendar c = Calendar.getInstance();
		int bYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added; a MONTH value of 2 becomes 3 and is shown
		// as "03".
		int bMonth = c.get(Calendar.MONTH) + 1;
		int bDay = c.get(Calendar.DAY_OF_MONTH);
		layout.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		mBegTime = (TextView) layout.findViewById(R.id.begin_textview);
		mEndTime = (TextView) layout.findViewById(R.id.end_textview);
		layout.findViewById(R.id.begin_time_layout).setOnClickListener(this);
		layout.findViewById(R.id.end_time_layout).setOnClickListener(this);
		layout.findViewById(R.id.next_button).setOnClickListener(this);
		// Both fields start at today's date as year-MM-dd; single-digit months and days get a
		// leading zero, so day 5 prints as "05".
		mBegTime.setText(bYear + "-"
				+ (bMonth < 10 ? "0" + bMonth : bMonth) + "-"
				+ (bDay < 10 ? "0" + bDay : bDay));
		mEndTime.setText(bYear + "-"
				+ (bMonth < 10 ? "0" + bMonth : bMonth) + "-"
				+ (bDay < 10 ? "0" + bDay : bDay));
	}

	private ListView mListView;
	private List<GoodsInfo> goodsList;
	private Const mConst;// 常量配置类
	private AppUtils mAppUtils;// 工具类
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;

	private CustomProgressDialog mDialog;

	/**
	 * @函数功能: 初始化程序
	 * @初始化内容: 初始化变量，列表初始化
	 */
	private void initView() {
		mAppUtils = AppUtils.getInstance();// 获得工具类
		// When offline only mAppUtils is set and every other field stays null, which is why
		// onDestroy checks adapter before touching the list.
		if (!mAppUtils.isNetworkConnected(getActivity())) {// 若网络连接错误
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {// 网络正常时
			mConst = Const.getInstance();
			spUtil = SpUtil.getInstance(getActivity());
			ystxService = new YstxService(getActivity());
			mDataUtils = DataUtils.getInstance();// 获得数据对象
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mJsonUtils = JsonUtils.getInstance();// 获得JSON对象
			goodsList = new ArrayList<GoodsInfo>();
			mListView = (ListView) layout.findViewById(R.id.listView2);// 初始化列表
			mListView.setVisibility(View.VISIBLE);
			adapter = new MyAdapter();
			mListView.setAdapter(adapter);
			// An empty open id falls back to the username; either value is sent as the phone
			// parameter of the request.
			if ("".equals(spUtil.getOpenId())) {
				initData(spUtil.getUsername());
			} else {
				initData(spUtil.getOpenId());
			}
		}
	}

	/**
	 * Binds goodsList rows; getCount reads the list live, so rows appear once initData fills it
	 * and calls notifyDataSetChanged.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(
						R.layout.eyuan_ac, null);
				holder.view = view.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
				holder.title = (TextView) view.findViewById(R.id.name);
				holder.title1 = (TextView) view.findViewById(R.id.title);
				holder.title2 = (TextView) view.findViewById(R.id.qh);
				holder.title3 = (TextView) view.findViewById(R.id.cishu);
				holder.title4 = (TextView) view.findViewById(R.id.instruction);
				holder.title5 = (TextView) view.findViewById(R.id.share);
				holder.title6 = (TextView) view.findViewById(R.id.luckynum);
				holder.title7 = (TextView) view.findViewById(R.id.endtime);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			// lay_aa is made visible on every bind, whether the row view is new or recycled.
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = goodsList.get(position);
			String imageUrl = mGoods.getGoodsUrl();
			// Drops the first character of the stored path and prepends the server address from
			// Const, so "/img/a.jpg" becomes that address plus "img/a.jpg"; an empty path would
			// make substring throw.
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			// Module id "15" hides the badge, "16" shows one two-line label in magenta, and any
			// other id shows a different label in a pink-red colour.
			if ("15".equals(mGoods.getModulepid())) {
				holder.title4.setVisibility(View.GONE);
			} else if ("16".equals(mGoods.getModulepid())) {
				holder.title4.setVisibility(View.VISIBLE);
				holder.title4.setText("十元\n众筹");
				holder.title4.setBackgroundColor(Color.parseColor("#CC00CC"));
			} else {
				holder.title4.setVisibility(View.VISIBLE);
				holder.title4.setText("百元\n抢宝");
				holder.title4.setBackgroundColor(Color.parseColor("#CC0066"));
			}
			holder.title1.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			holder.title2.setText("期        数：" + mGoods.getQsid());
			// The winner shown is the logged-in username from SpUtil, not a field of the record.
			holder.title.setText("获得用户：" + spUtil.getUsername()
					+ "  (恭喜你是本期幸运之星)");
			holder.title6.setText("幸运号码：" + mGoods.getOpennumber());
			holder.title7.setText("揭晓时间：" + mGoods.getEndtime());
			// Colours the last six characters; the label before the number is 11 characters, so a
			// six-digit period id such as "123456" gives a text of 17 and a span of 11..17,
			// exactly the number.
			setTextColor(holder.title2, holder.title2.getText().toString()
					.length() - 6, holder.title2.getText().toString().length(),
					Color.BLACK);
			// Index 5 is the end of the five-character label, so everything after it, name and
			// congratulation, turns blue; title3 gets no text here and keeps whatever its layout
			// holds.
			setTextColor(holder.title, 5,
					holder.title.getText().toString().length(), Color.BLUE);
			setTextColor(holder.title3, 5,
					holder.title3.getText().toString().length(), Color.BLACK);
			setTextColor(holder.title6, 5,
					holder.title6.getText().toString().length(), Color.RED);
			// A new listener is set on each bind so a recycled row shares the record now bound to
			// it, not the one it was first built for.
			holder.title5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterShare(mGoods);
				}
			});
			return view;
		}

		protected void enterShare(GoodsInfo mGoods) {
			Intent intent = new Intent(getActivity(), SubmitShareActivity.class);
			intent.putExtra("which", 22);
			intent.putExtra("title", mDataUtils.getGoodsName(mGoods.getGoodsName()));
			intent.putExtra("qh", mGoods.getQsid());
			// The goods id extra is filled from the record's Ddid value, and which is set to 22.
			intent.putExtra("goodsid", mGoods.getDdid());
			startActivity(intent);
		}

		// 改变TextView中某些文字的颜色
		private void setTextColor(TextView mTextView, int beginNumber,
				int endNumber, int color) {
			// setSpan needs 0 <= beginNumber <= endNumber <= text length, so each label must be at
			// least as long as its start offset or setting the span throws.
			SpannableStringBuilder style = new SpannableStringBuilder(
					mTextView.getText().toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(// 改变部分字体颜色
					color);
			style.setSpan(redSpan, beginNumber, endNumber,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTextView.setText(style);
		}

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}

	/**
	 * Caches the row's child views in the view's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	class ViewHolder {
		TextView title, title1, title2, title3, title4, title5, title6,
				title7;
		SimpleDraweeView logo;
		View view;
	}

	private void initData(String id) {
		// The request runs in doInBackground; onPostExecute then uses the result on the UI thread,
		// where toasts and adapter updates are made.
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject object = null;
				try {
					// Any exception is swallowed and leaves object null, which onPostExecute
					// reports with the bad-data toast.
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=onebuy&a=myWinning&phone=" + id);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				JSONArray json;
				if (result == null) {// 数据请求为空
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// Only msgCode "00" is used; any other code, or an empty result array,
						// leaves goodsList and the list as they were.
						if (result.getString("msgCode").equals("00")) {
							json = result.getJSONArray("result");
							if (json.length() > 0) {
								// Hands the array and goodsList to getWinRecord, then notifies the
								// adapter so getView re-reads goodsList.
								mJsonUtils.getWinRecord(json, goodsList);
								adapter.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						Log.e("JSONException", "JSONException01");
					}
				}
			}
		}.execute();
	}

	private MyAdapter adapter;
	private UserData userData;
	private TextView mNoGuest, mYesGuest, mAllGuest;
	private EditText mEditFind;
	private TextView mSearch;// 查找
	private ImageView mClear;// 编辑框清除图标
	private GuestAdapter myAdapter;
	private YstxService ystxService;
	private List<UserNumber> preUsers, subUsers, subNextUsers;
	private YstxHttpClientHelper mYstxHttp;
	/**
	 * True while a search result fragment is shown; the text watcher reads it to pick the button
	 * label when the field is emptied.
	 */
	private boolean isSuo;
	/**
	 * The search result child fragment; it is removed later by searchGuest or exitBack, so it must
	 * exist whenever the button shows the back label.
	 */
	private FindUserFrament frament;
	private View viewNull;
	private SpUtil spUtil;

	/**
	 * @函数功能: 初始化程序
	 * @初始化内容: 初始化变量，列表初始化
	 */
	private void initTwo() {
		mAppUtils = AppUtils.getInstance();// 获得工具类
		if (!mAppUtils.isNetworkConnected(getActivity())) {// 若网络连接错误
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {// 网络正常时
			spUtil = SpUtil.getInstance(getActivity());
			ystxService = new YstxService(getActivity());
			mConst = Const.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			preUsers = new ArrayList<UserNumber>();
			subUsers = new ArrayList<UserNumber>();
			subNextUsers = new ArrayList<UserNumber>();
			UserDb userDb = new UserDb(getActivity());
			// The user record is looked up locally by username; its merId is the root id the user
			// tree is built from.
			userData = userDb.selectInfo(spUtil.getUsername());
			viewNull = layout.findViewById(R.id.view_null);
			mNoGuest = (TextView) layout.findViewById(R.id.guest_jj);
			mYesGuest = (TextView) layout.findViewById(R.id.guest_zj);
			mAllGuest = (TextView) layout.findViewById(R.id.guest_all);
			mEditFind = (EditText) layout.findViewById(R.id.edit_search);
			mSearch = (TextView) layout.findViewById(R.id.search);
			mClear = (ImageView) layout.findViewById(R.id.clear1);
			mListView = (ListView) layout.findViewById(R.id.listView1);// 初始化列表
			myAdapter = new GuestAdapter(getActivity(), mAppUtils, preUsers,
					subUsers, subNextUsers);
			mListView.setAdapter(myAdapter);
			mSearch.setOnClickListener(this);
			addSearchListener();
			// Called last, after the adapter is bound to the three lists, so the counts and rows
			// fill in once the response arrives.
			getUserNumber();
		}
	}

	private void getUserNumber() {
		// The progress dialog shown here is closed by exitDialog at the end of onPostExecute, on
		// both the error and success paths.
		mDialog.show();
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... arg0) {
				JSONObject root = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("Phone", spUtil.getUsername());
					root = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=getUserNumber",
							data, "UTF-8");
				} catch (Exception e) {
				}
				return root;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result == null) {// 数据请求为空
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						// This response is checked under the key "mscCode", not the "msgCode" used
						// by initData; any other value shows the empty view.
						if (result.getString("mscCode").equals("00")) {
							JSONArray jsonArray = result.getJSONArray("result");
							JSONObject json;
							// Each row goes to updateGuest, which keeps only direct children of
							// the current user and then rescans the whole array for their
							// descendants.
							for (int i = 0; i < jsonArray.length(); i++) {
								json = jsonArray.getJSONObject(i);
								updateGuest(jsonArray, json);
							}
							myAdapter.notifyDataSetChanged();
							Thread.sleep(1200);
							// Counts are written only after all three lists are filled.
							updateResult();
						} else {
							viewNull.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception11");
					}
				}
				exitDialog();
			}
		}.execute();
	}

	/**
	 * @函数功能: 让ProgressDialog消失
	 */
	protected void exitDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * Splits the totals by level: with 3 direct users, 4 second-level and 2 third-level, mNoGuest
	 * shows 6, mYesGuest 3 and mAllGuest 9.
	 */
	protected void updateResult() {
		Long num, sum;
		num = Long.valueOf(0);
		num = Long.valueOf(subUsers.size() + subNextUsers.size());
		mNoGuest.setText(num + "");
		mYesGuest.setText(preUsers.size() + "");
		sum = num + preUsers.size();
		mAllGuest.setText(sum + "");
	}

	// 找到二级关系
	private void updateGuest(JSONArray jsonArray, JSONObject json)
			throws JSONException {
		// A row is a first-level user when its parent id equals the current user's merId; the
		// search then goes one level deeper from its user id.
		if (json.getString("user_parent_id").equals(userData.getMerId())) {
			String username = json.getString("user_real_name");
			String phone = json.getString("user_name");
			String LevelName = json.getString("user_is_agent");
			String fatherId = json.getString("user_parent_id");
			String userId = json.getString("user_id");
			UserNumber usernumber = new UserNumber(username, phone, LevelName,
					fatherId, userId);
			preUsers.add(usernumber);
			handLevelTwo(jsonArray, json.getString("user_id"));
		}
	}

	// 找到二级关系下的各个三级关系
	private void handLevelTwo(JSONArray jsonArray, String parentId)
			throws JSONException {
		JSONObject json;
		// Every row whose parent is parentId is added to subUsers, so a row repeated in the array
		// is counted again; only two levels below the user are followed, so the scan always ends.
		for (int i = 0; i < jsonArray.length(); i++) {
			json = jsonArray.getJSONObject(i);
			if (json.getString("user_parent_id").equals(parentId)) {
				String username = json.getString("user_real_name");
				String phone = json.getString("user_name");
				String LevelName = json.getString("user_is_agent");
				String fatherId = json.getString("user_parent_id");
				String userId = json.getString("user_id");
				UserNumber usernumber = new UserNumber(username, phone,
						LevelName, fatherId, userId);
				subUsers.add(usernumber);
				handLevelThree(jsonArray, json.getString("user_id"));
			}
		}
	}

	// 找到三级下的各个四级关系
	private void handLevelThree(JSONArray jsonArray, String parentId)
			throws JSONException {
		JSONObject json;
		// The third level is the last; its children are not looked up.
		for (int i = 0; i < jsonArray.length(); i++) {
			json = jsonArray.getJSONObject(i);
			if (json.getString("user_parent_id").equals(parentId)) {
				String username = json.getString("user_real_name");
				String phone = json.getString("user_name");
				String LevelName = json.getString("user_is_agent");
				String fatherId = json.getString("user_parent_id");
				String userId = json.getString("user_id");
				UserNumber usernumber = new UserNumber(username, phone,
						LevelName, fatherId, userId);
				subNextUsers.add(usernumber);
			}
		}
	}

	private TextView mBegTime;
	private TextView mEndTime;

	/**
	 * One handler serves the date buttons of key 1 and the search button of key 2, telling them
	 * apart by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.begin_time_layout:
			showTimeDialog("起始时间", true);
			break;
		case R.id.end_time_layout:
			showTimeDialog("截止时间", false);
			break;
		case R.id.next_button:
			nextBtn();
			break;
		case R.id.search:
			searchGuest();
			break;
		default:
			break;
		}
	}

	// 点击查找按钮
	private void searchGuest() {
		// The button label holds the search state: the cancel label finishes the activity, the
		// search label opens results, and the back label closes them.
		if (mSearch.getText().toString().equals("取消")) {
			getActivity().finish();
		} else {
			String searchText = mEditFind.getText().toString().trim();
			FragmentTransaction bt = getChildFragmentManager()
					.beginTransaction();
			if (mSearch.getText().toString().equals("搜索")) {
				// A new result fragment is created for each search, with the text searched for.
				frament = new FindUserFrament(0, mAppUtils, searchText,
						preUsers, subUsers, subNextUsers);
				mListView.setVisibility(View.GONE);
				bt.replace(R.id.container, frament).commit();
				// isSuo is set before the field is cleared, because clearing fires
				// afterTextChanged, which uses isSuo to choose the back label.
				isSuo = true;
				mEditFind.setText("");
				mSearch.setText("返回");
			} else {
				mListView.setVisibility(View.VISIBLE);
				isSuo = false;
				// Removes the fragment stored by the last search and shows the full list again.
				bt.remove(frament).commit();
				mSearch.setText("取消");
			}
		}
	}

	/**
	 * @函数功能: 点击下一步按钮
	 * @初始化内容: 获得时间和访客查询条件
	 */
	private void nextBtn() {
		String begTime = mBegTime.getText().toString();
		String endTime = mEndTime.getText().toString();
		// Both dates go through getNewTime and the results are compared as numbers; equal dates
		// pass, and only a later begin date is refused.
		int num = mAppUtils.getNewTime(begTime);
		int num1 = mAppUtils.getNewTime(endTime);
		if (num > num1) {
			mAppUtils.showToast(getActivity(), "起始时间不能大于截止时间");
		} else {
			Intent intent = new Intent(getActivity(), AbtActivity.class);
			intent.putExtra("which", 2);
			intent.putExtra("begTime", begTime);
			intent.putExtra("endTime", endTime);
			startActivity(intent);
		}
	}

	/**
	 * @函数功能: 显示DateDialog对话框
	 * @初始化内容: 设置显示时间
	 */
	private void showTimeDialog(String time, final boolean isBeg) {
		Calendar c = Calendar.getInstance();
		Dialog dialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker dp, int year, int month,
							int dayOfMonth) {
						// The "01" starting values are always overwritten by the branches below.
						String mon = "01", dayOfMon = "01";
						// The picker's month is zero-based, so 1 is added before padding; month 8
						// becomes "09", month 10 becomes "11".
						if (month + 1 < 10) {
							mon = "0" + (month + 1);
						} else {
							mon = "" + (month + 1);
						}
						if (dayOfMonth < 10) {
							dayOfMon = "0" + dayOfMonth;
						} else {
							dayOfMon = "" + dayOfMonth;
						}
						String data = year + "-" + mon + "-" + dayOfMon;
						// isBeg, fixed when the dialog was opened, picks which field receives the
						// chosen date.
						if (isBeg) {
							mBegTime.setText(data);
						} else {
							mEndTime.setText(data);
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(time);
		dialog.show();
	}

	/**
	 * @函数功能: 添加监听器
	 * @初始化内容: 监听搜索编辑框内容的变化
	 */
	private void addSearchListener() {
		mEditFind.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon's listener is registered again on every change; tapping it
				// empties the field and hides the icon.
				mClear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mEditFind.setText("");
						mClear.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty or blank field hides the clear icon and sets the back label when
				// results are shown, otherwise the cancel label; any text sets the search label.
				if ("".equals(s.toString().trim())) {
					mClear.setVisibility(View.GONE);
					if (isSuo) {
						mSearch.setText("返回");
					} else {
						isSuo = false;
						mSearch.setText("取消");
					}
				} else {
					mClear.setVisibility(View.VISIBLE);
					mSearch.setText("搜索");
				}
			}
		});
	}

	public void exitBack() {
		String str = mSearch.getText().toString();
		// Any label other than cancel or search means results are shown, so they are closed;
		// otherwise the host activity is finished.
		if (!str.equals("取消") && !str.equals("搜索")) {
			mListView.setVisibility(View.VISIBLE);
			isSuo = false;
			getChildFragmentManager().beginTransaction().remove(frament)
					.commit();
			mSearch.setText("取消");
		} else {
			getActivity().finish();
		}
	}

	public WinRecordFragment() {
	}

	public WinRecordFragment(int key) {
		this.key = key;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only keys 0 and 2 own lists; the null checks skip cleanup when their init stopped early
		// for lack of network.
		switch (key) {
		case 0:
			if (adapter != null) {
				mListView.setAdapter(null);
				goodsList.clear();
			}
			break;
		case 2:
			if (preUsers != null) {
				mListView.setAdapter(null);
				preUsers.clear();
				subUsers.clear();
				subNextUsers.clear();
			}
			break;
		default:
			break;
		}
	}
}
