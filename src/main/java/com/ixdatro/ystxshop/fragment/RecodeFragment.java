/*
 * Shows one of three shop screens inside a host activity, chosen by the int key given at
 * construction: a bare layout (-1), the shop's goods categories in a sticky-header grid (0), or a
 * shop profile list with a follow toggle (1). Modes 0 and 1 read the phone and shop id from the
 * host activity's intent, start a background request, and fill fenList or valueMap in
 * onPostExecute before refreshing the adapters. In mode 1 the follow button toggles isDelete
 * through saveShop, and the host can compare it with the starting state through getExitBack,
 * getExitValue and getTwoValue. The init methods must run from onCreateView before any adapter or
 * click handler touches the views they look up.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.GridActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;
import com.ixdatro.ystxshop.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint({ "InflateParams", "UseSparseArrays" })
public class RecodeFragment extends Fragment implements OnClickListener {

	private View layout, layNull, mSaveView;
	private ListView mListView;
	private GridView mGridView;
	private SimpleDraweeView mShopLogo;
	private TextView mShopName, mSaveNum, mTxtSave;
	private ImageView mImgSave;
	private CustomProgressDialog mDialog;

	private Const mConst;
	private AppUtils mAppUtils;
	private SpUtil spUtil;
	private JsonUtils mJsonUtils;
	private DataUtils mDataUtils;
	private YstxService ystxService;
	private MyAdapter myAdapter;
	private StickAdapter stickAdapter;
	private YstxHttpClientHelper mYstxHttp;

	private List<FenData> fenList;
	// Maps a profile row index (0 to 8, matching titles) to its displayed value; a value starting
	// with "0" is drawn in the highlight colour with that digit removed.
	private HashMap<Integer, String> valueMap;
	// isDelete is the current followed state; isExit keeps the state passed in by the intent, so
	// the two can be compared on exit.
	private boolean isExit, isDelete;
	// A leading digit on a title chooses the separator lines for that row and is stripped before
	// display; titles with no digit keep their full text and show no separator.
	private String[] titles = { "1好评率", "2所在地", "开店时间", "1描述相符", "2服务态度",
			"物流服务", "1掌柜名", "服务电话", "0店铺名片" };
	private String shopId, shopName, shopUrl, phone, openId;

	// Defaults to -1, so an instance built with the no-argument constructor, including one the
	// system recreates, inflates only the plain layout.
	private int key = -1;

	public RecodeFragment() {

	}

	// Selects the screen mode: 0 for the category grid, 1 for the shop profile; any other value
	// leaves layout null.
	public RecodeFragment(int key) {
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// layout has to be assigned before initView or initOne, since both look up child views
		// through it.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_list, container, false);
			initOne();
			break;
		}
		return layout;
	}

	// Mode 0 setup; with no network it only shows a toast, leaving fenList, mGridView and the
	// helpers null.
	private void initView() {
		mAppUtils = AppUtils.getInstance();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mConst = Const.getInstance();
			mJsonUtils = JsonUtils.getInstance();
			mDataUtils = DataUtils.getInstance();

			ystxService = new YstxService(getActivity());
			mYstxHttp = YstxHttpClientHelper.getInstance();
			mDialog = CustomProgressDialog.createDialog(getActivity());

			phone = getActivity().getIntent().getStringExtra("phone");
			shopId = getActivity().getIntent().getStringExtra("shopId");
			shopName = getActivity().getIntent().getStringExtra("shopName");
			shopUrl = getActivity().getIntent().getStringExtra("shopUrl");

			layNull = layout.findViewById(R.id.lay_null);
			mGridView = (GridView) layout.findViewById(R.id.gridView1);
			TextView txtScan = (TextView) layout.findViewById(R.id.txt);
			txtScan.setText("暂无宝贝分类");
			fenList = new ArrayList<FenData>();

			// The dialog opened here is dismissed by exitDialog at the end of initData's
			// onPostExecute, whatever the outcome.
			mDialog.show();
			initData();
		}
	}

	// Mode 1 setup: builds the profile header and the nine-row list before checking the network,
	// so the list shows placeholder values even when offline.
	private void initOne() {
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		mDataUtils = DataUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());

		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		mDialog = CustomProgressDialog.createDialog(getActivity());
		valueMap = new HashMap<Integer, String>();

		phone = getActivity().getIntent().getStringExtra("phone");
		openId = getActivity().getIntent().getStringExtra("mobile");
		shopId = getActivity().getIntent().getStringExtra("shopId");
		String numStr = getActivity().getIntent().getStringExtra("numStr");
		isDelete = getActivity().getIntent().getBooleanExtra("isDelete", false);
		// Snapshot of the starting follow state; isDelete changes later while isExit does not.
		isExit = isDelete;

		mListView = (ListView) layout.findViewById(R.id.listView1);
		mListView.setBackgroundColor(Color.parseColor("#ECECEC"));
		mListView.setVisibility(View.VISIBLE);
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.cin_ah, null);
		View headOne = header.findViewById(R.id.lay_bb);
		mSaveView = header.findViewById(R.id.lay_bc);
		headOne.setVisibility(View.VISIBLE);
		mShopLogo = (SimpleDraweeView) header.findViewById(R.id.img);
		mShopName = (TextView) header.findViewById(R.id.title);
		mSaveNum = (TextView) header.findViewById(R.id.title1);
		mTxtSave = (TextView) header.findViewById(R.id.title2);
		mImgSave = (ImageView) header.findViewById(R.id.img1);
		mListView.addHeaderView(header);

		// Every index 0 to 8 must have an entry because MyAdapter.getView calls startsWith on
		// valueMap.get(pos); for example "0100%" shows as "100%" in the highlight colour.
		valueMap.put(0, "100%");
		valueMap.put(1, "");
		valueMap.put(2, "");
		valueMap.put(3, "0100%");
		valueMap.put(4, "0100%");
		valueMap.put(5, "0100%");
		valueMap.put(6, "");
		valueMap.put(7, "");
		valueMap.put(8, "");
		myAdapter = new MyAdapter();
		mListView.setAdapter(myAdapter);
		mSaveView.setOnClickListener(this);

		mSaveNum.setText(numStr + "粉丝");
		// The selected state of the button, its text and its icon mirrors isDelete; setSaveResult
		// keeps all three in step afterwards.
		mSaveView.setSelected(isDelete);
		mTxtSave.setSelected(isDelete);
		mImgSave.setSelected(isDelete);

		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			mDialog.show();
			oneData();
		}
	}

	// Fetches the category list for the phone; any exception in the request leaves the result
	// null, which shows the empty view.
	private void initData() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					object = ystxService.getJSONObject(mAppUtils, mConst,
							mYstxHttp, "?m=index&a=shoptre&Phone=" + phone);
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result != null) {
					try {
						// Only msgcode "00" counts as success; otherwise the server's "result"
						// text is shown as a toast.
						if (result.getString("msgcode").equals("00")) {
							mJsonUtils.getNewFenData(result
									.getJSONArray("result"), mAppUtils, fenList);
							setListView(true);
						} else {
							setListView(false);
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						}
					} catch (Exception e) {
						Log.e("httpPost", "Exception22");
					}
				} else {
					setListView(false);
				}
				exitDialog();
			}
		}.execute();
	}

	// 获取店铺介绍信息
	private void oneData() {
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("phone", phone);
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=ntroduction",
							data, "UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				// The dialog is dismissed before parsing, so a parse failure below still closes
				// it.
				exitDialog();
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						JSONObject json = result.getJSONObject("result");
						// The address is present only when it contains "_."; note that split takes
						// a regular expression, so an underscore followed by any character splits
						// it.
						if (json.getString("Receipt_address")
								.indexOf("_.") != -1) {
							String[] split = json
									.getString("Receipt_address").split("_.");
							String str = "";
							// Joins pieces 3 to 5, skipping literal "null" pieces; with fewer than
							// six pieces the index error is caught below and none of the later
							// values are stored.
							for (int i = 3; i < 6; i++) {
								if (!"null".equals(split[i])) {
									str += split[i];
								}
							}
							valueMap.put(1, str);
						} else {
							valueMap.put(1, "");
						}
						valueMap.put(2, json.getString("Create"));
						valueMap.put(6, json.getString("StoreName"));
						valueMap.put(7, json.getString("StoreUserName"));
						// shopName becomes non-null only here in mode 1, which is what lets
						// enterActivity open the shop card.
						shopName = json.getString("StoreName");
						shopUrl = json.getString("StorePath");
						updateData();
						myAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						Log.e("httpPost", "Exceptio33");
					}
				}
			}
		}.execute();
	}

	// 为列表添加数据
	protected void setListView(boolean isHas) {
		// Called once per initData result: true attaches a new StickAdapter over fenList, false
		// only reveals the empty-state view.
		if (isHas) {
			mGridView.setVisibility(View.VISIBLE);
			stickAdapter = new StickAdapter();
			mGridView.setAdapter(stickAdapter);
		} else {
			// 数据为空
			layNull.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_bc:
			// 收藏按钮
			setShoucShop();
			break;
		}
	}

	private void setShoucShop() {
		// 未登录时跳转登录，否则添加或取消收藏
		if ("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId())) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		} else {
			// When already followed, a confirm dialog stands between the tap and the request;
			// following needs no confirmation, and both paths send the same "collection" request.
			if (isDelete) {
				new AlertDialog.Builder(getActivity())
						.setTitle("提示")
						.setMessage("是否取消关注?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (!mAppUtils
												.isNetworkConnected(getActivity())) {
											mAppUtils.showToast(getActivity(),
													R.string.bad_network);
										} else {
											saveShop("collection", true);
										}
									}
								}).setNegativeButton("取消", null).create()
						.show();
			} else {
				if (!mAppUtils.isNetworkConnected(getActivity())) {
					mAppUtils
							.showToast(getActivity(), R.string.bad_network);
				} else {
					saveShop("collection", true);
				}
			}
		}
	}

	// 请求数据时，加载数据
	protected void updateData() {
		// Builds the logo URL from the base address plus the first path that DataUtils extracts
		// from shopUrl.
		String imgUrl = mConst.getIp() + mDataUtils.getPath(shopUrl, 0);
		mShopLogo.setImageURI(Uri.parse(imgUrl));
		mShopName.setText(shopName);
	}

	// 加入或取消收藏
	private void saveShop(final String way, final boolean isSave) {
		if (isSave) {
			mDialog.show();
		}
		new AsyncTask<Object, JSONObject, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Object... params) {
				JSONObject object = null;
				try {
					Map<String, String> data = new HashMap<String, String>();
					data.put("mobile", openId);
					data.put("phone", phone);
					data.put("goodsid", shopId);
					data.put("typeid", "2");
					// When isSave is false, the request carries p=1 and the reply's "status" field
					// decides the state instead of its text.
					if (!isSave) {
						data.put("p", "1");
					}
					// isdelete=1 is sent while the shop is followed, so the same action either
					// removes or adds the follow.
					if (isDelete) {
						data.put("isdelete", "1");
					}
					Log.e("AsyncTask", "data=" + data.toString());
					object = ystxService.sendPostRequest(mAppUtils, mYstxHttp,
							mConst.getDataIp() + "?m=index&a=" + way, data,
							"UTF-8");
				} catch (Exception e) {
				}
				return object;
			}

			@SuppressLint("ShowToast")
			@Override
			protected void onPostExecute(JSONObject result) {
				if (isSave) {
					exitDialog();
				}
				if (result == null) {
					mAppUtils.showToast(getActivity(), R.string.bad_data);
				} else {
					try {
						if (isSave) {
							// Only the exact text "添加成功" means the follow was added; any other
							// reply text is treated as the follow being removed.
							if ("添加成功".equals(result.getString("result"))) {
								mAppUtils.showToast(getActivity(), "添加关注成功");
								setSaveResult(true);
							} else {
								mAppUtils.showToast(getActivity(), "取消关注成功");
								setSaveResult(false);
							}
						} else {
							if ("1".equals(result.getString("status"))) {
								setSaveResult(true);
							} else {
								setSaveResult(false);
							}
						}
						// Runs after the state update; a missing or non-numeric count throws into
						// the catch below, leaving the old fan count shown.
						saveShopNum(result.getString("count"));
					} catch (Exception e) {
						Log.e("httpPost", "Exception321");
					}
				}
			}
		}.execute();
	}

	// Keeps isDelete and the selected state of the three follow views in step.
	protected void setSaveResult(boolean isSucess) {
		isDelete = isSucess;
		mSaveView.setSelected(isSucess);
		mTxtSave.setSelected(isSucess);
		mImgSave.setSelected(isSucess);
	}

	protected void saveShopNum(String str) {
		// Example: count "5" for shopId "12" shows "1005粉丝"; for any other id it shows "5粉丝".
		int num = Integer.parseInt(str);
		if (shopId.equals("3") || shopId.equals("22") || shopId.equals("12")) {
			num += Integer.parseInt("1000");
		}
		mSaveNum.setText(num + "粉丝");
	}

	protected void exitDialog() {// 结束时，退出dialog
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	// True only when the follow state now differs from the starting one; for example, starting
	// followed (isExit true) and unfollowing gives true.
	public boolean getExitBack() {
		boolean ret = false;
		if (isExit) {
			if (!isDelete) {
				ret = true;
			}
		} else {
			if (isDelete) {
				ret = true;
			}
		}
		return ret;
	}

	public String getExitValue() {
		String str = mSaveNum.getText().toString();
		// Strips the two-character suffix that saveShopNum and initOne append, returning only the
		// number text; it relies on the fan label having been set in mode 1.
		return str.substring(0, str.length() - 2);
	}

	public boolean getTwoValue() {
		return isDelete;
	}

	// Shows the nine fixed profile rows, one for each title, with values looked up in valueMap by
	// the same index.
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return titles.length;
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
		public View getView(final int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.cin_aa, null);
				holder.view = convertView.findViewById(R.id.lay_cc);

				holder.line = convertView.findViewById(R.id.cc_null);
				holder.line1 = convertView.findViewById(R.id.cd_null);
				holder.line2 = convertView.findViewById(R.id.ce_null);
				holder.logo = (ImageView) convertView.findViewById(R.id.cc_img);
				holder.title = (TextView) convertView.findViewById(R.id.cf_txt);
				holder.value = (TextView) convertView.findViewById(R.id.cg_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows keep the visibility set by a previous position, so every view is reset
			// before this row's rules apply.
			holder.view.setVisibility(View.VISIBLE);
			holder.value.setVisibility(View.VISIBLE);
			holder.logo.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
			holder.line1.setVisibility(View.GONE);
			holder.line2.setVisibility(View.GONE);

			if (titles[pos].indexOf("店铺名片") != -1) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.line2.setVisibility(View.VISIBLE);
				holder.value.setVisibility(View.GONE);
				holder.title.setTextColor(Color.parseColor("#FF6600"));
			} else if (titles[pos].indexOf("掌柜名") != -1) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.logo.setImageResource(R.drawable.grjs_icon_dx);
				holder.title.setTextColor(Color.parseColor("#8A8A8A"));
			} else if (titles[pos].indexOf("服务电话") != -1) {
				holder.logo.setVisibility(View.VISIBLE);
				holder.logo.setImageResource(R.drawable.gysdp_icon_call);
				holder.title.setTextColor(Color.parseColor("#8A8A8A"));
			} else {
				holder.title.setTextColor(Color.parseColor("#8A8A8A"));
			}
			// 标题首位数字决定显示哪些分割线
			if (titles[pos].startsWith("0")) {
				holder.line.setVisibility(View.VISIBLE);
				holder.title.setText(titles[pos].substring(1));
			} else if (titles[pos].startsWith("1")) {
				holder.line.setVisibility(View.VISIBLE);
				holder.line1.setVisibility(View.VISIBLE);
				holder.title.setText(titles[pos].substring(1));
			} else if (titles[pos].startsWith("2")) {
				holder.line1.setVisibility(View.VISIBLE);
				holder.title.setText(titles[pos].substring(1));
			} else {
				holder.title.setText(titles[pos]);
			}
			if (valueMap.get(pos).startsWith("0")) {
				// 以0开头的值高亮显示
				holder.value.setTextColor(Color.parseColor("#FF6600"));
				holder.value.setText(valueMap.get(pos).substring(1));
			} else {
				holder.value.setTextColor(Color.parseColor("#393939"));
				holder.value.setText(valueMap.get(pos));
			}
			// Rows 7 and 8 act on taps through enterActivity; taps on every other row do nothing.
			holder.view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					enterActivity(pos);
				}
			});
			return convertView;
		}

	}

	// Items are grouped under sticky headers by the first character of their category name; the
	// items themselves are hidden, so only the headers show.
	class StickAdapter extends BaseAdapter implements
			StickyGridHeadersSimpleAdapter {

		@Override
		public View getHeaderView(int position, View convertView,
				ViewGroup parent) {
			StickyHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_sev, null);
				holder = new StickyHolder();
				holder.view = convertView.findViewById(R.id.lay_bb);
				holder.view1 = convertView.findViewById(R.id.lay_cc);

				holder.viewLine = convertView.findViewById(R.id.bb_null);
				holder.imgArrow = (ImageView) convertView.findViewById(R.id.img1);
				holder.title = (TextView) convertView.findViewById(R.id.bb_txt);
				holder.name = (TextView) convertView.findViewById(R.id.cc_txt);
				holder.allTxt = (TextView) convertView.findViewById(R.id.cd_txt);
				convertView.setTag(holder);
			} else {
				holder = (StickyHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			final int pos = position;
			// The header at position 0 becomes the shop entry row instead of a category header.
			if (pos == 0) {
				holder.view.setVisibility(View.VISIBLE);
				holder.view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 进入店铺
						enterShop();
					}
				});
			} else {
				holder.view1.setVisibility(View.VISIBLE);
				// The header name comes from the item's parent category, passed through
				// DataUtils.setFenTitle.
				holder.name.setText(mDataUtils.setFenTitle(getItem(pos)
						.getParent().getFenName()));

				holder.view1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 进入分类
						enterGrid(getItem(pos));
					}
				});
			}
			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StickyHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.bin_aa, null);
				holder = new StickyHolder();
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (StickyHolder) convertView.getTag();
			}
			// Each grid cell is inflated and then hidden, leaving only the headers visible.
			holder.view.setVisibility(View.GONE);
			return convertView;
		}

		protected void enterGrid(FenData fenData) {
			Intent intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("title", "分类商品");
			intent.putExtra("phone", phone);
			intent.putExtra("id", fenData.getFenId());
			intent.putExtra("name", fenData.getFenName());
			startActivity(intent);
		}

		@Override
		public int getCount() {
			return fenList.size();
		}

		@Override
		public FenData getItem(int position) {
			return fenList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is the hash of the category name, so two items with the same name share
			// an id.
			return fenList.get(position).getFenName().hashCode();
		}

		@Override
		public long getHeaderId(int position) {
			// Items whose names begin with the same character get the same header id and so share
			// one header; a name of "" would throw here.
			return getItem(position).getFenName().charAt(0);
		}
	}

	protected void enterActivity(int pos) {
		switch (pos) {
		case 7:// 电话
			callPhone();
			break;
		case 8:// 店铺名片
			// shopName stays null in mode 1 until oneData has parsed its reply, so taps before
			// then are ignored.
			if (shopName != null) {
				enterCode();
			}
			break;
		default:
			break;
		}
	}

	// 进入店铺
	protected void enterShop() {
		Intent intent = new Intent(getActivity(), ShopActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("shopId", shopId);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopUrl", shopUrl);
		startActivity(intent);
	}

	// 进入店铺名片
	private void enterCode() {
		Intent intent = new Intent(getActivity(), AbtActivity.class);
		intent.putExtra("which", 17);
		intent.putExtra("phone", phone);
		intent.putExtra("shopName", shopName);
		intent.putExtra("shopUrl", shopUrl);
		startActivity(intent);
	}

	// 电话
	private void callPhone() {
		mAppUtils.showToast(getActivity(), "进入拨打界面...");
		// Opens the dialer with the value at index 7, which oneData fills from StoreUserName; if
		// that is still empty, the number after "tel:" is blank.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ valueMap.get(7)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	class ViewHolder {
		View view, line, line1, line2;
		ImageView logo;
		TextView title, value;
	}

	class StickyHolder {
		View view, view1, view2, viewLine;
		ImageView imgArrow;
		TextView title, name, allTxt;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each mode releases only what its init method created; in mode 0 fenList is null when
		// there was no network, hence the check.
		switch (key) {
		case 0:
			if (fenList != null) {
				fenList.clear();
			}
			break;
		case 1:
			mListView.setAdapter(null);
			valueMap.clear();
			break;
		}
	}
}
