/*
 * Builds one of several screens inside a support Fragment, chosen by the key given to the
 * constructor: key -1 inflates bin_az and does nothing more, keys 0 and 2 show an expandable list
 * of orders, and key 1 shows a fixed menu list. For keys 0 and 2, setData must run before the view
 * is created, because onCreateView calls updateData, which reads orderlist, and the helper objects
 * must come from the long constructor. Each order row either sends a reminder (typeId 0) or starts
 * a ship flow of two dialogs followed by a POST. A successful POST removes that order from the
 * list. Menu rows open activities, some after a network fetch guarded by isFinish. onDestroy
 * detaches whichever adapter the same key created.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.AbtActivity;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.activity.GridActivity;
import com.ixdatro.ystxshop.activity.ListActivity;
import com.ixdatro.ystxshop.activity.ShopActivity;
import com.ixdatro.ystxshop.application.YstxHttpClientHelper;
import com.ixdatro.ystxshop.application.YstxService;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.FenData;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.ShopData;
import com.ixdatro.ystxshop.utils.AppUtils;
import com.ixdatro.ystxshop.utils.DataUtils;
import com.ixdatro.ystxshop.utils.JsonUtils;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发货页面
 */
@SuppressLint({"InflateParams", "ResourceAsColor"})
public class SendGoodsFragment extends Fragment implements AdapterView.OnItemClickListener {

	// mViewNull is the empty-state view and mMainView the list container; updateData shows exactly
	// one of them. layout is the root inflated in onCreateView.
	private View mViewNull, mMainView, layout;
	// Read once in initOne; its shop id and URL go into the ShopActivity intent for menu row 3.
	private ShopData saveShop;
	private ExpandableListView mListView;
	private MyAdapter myAdapter;
	private ExpandAdapter expandAdapter;

	// Created lazily on the first tap of menu row 19 or 23, together with fenList.
	private JsonUtils mJsonUtils;
	private ListView mListTwo;
	// Filled by JsonUtils.getFenData in enterListOrGrid and handed to ListActivity as a
	// Serializable extra; onDestroy clears it for key 1.
	private List<FenData> fenList;

	// Parallel by index: the ship dialog lists wulDatas[i] and passes wulDataIds[i] on. Each id
	// string must contain a comma, because setCourierNumber reads both split[0] and split[1].
	private String[] wulDatas, wulDataIds;
	// Orders shown as groups, supplied by setData and shared with ExpandAdapter. setGood removes
	// an entry from it after a successful ship request.
	private List<GoodsInfo> orderlist;
	// Indexed by list position; MyAdapter.getCount returns its length, giving 26 rows (positions 0
	// to 25). smallTxts and imgs are read at the same index.
	private String[] txts = { "营销互动", "分享店铺", "分享二维码", "分享产品", "申请", "跨境母婴", "世界名酒",
			"丽人专区", "生态茶庄", "水果生鲜", "养生专区", "一元热购", "十元众筹", "百元抢宝", "99元专区",
			"特价秒杀", "地区特色", "绿色农庄", "生态野味", "进口海鲜", "每日精彩", "新品抢鲜", "活鲜特卖",
			"营养海鲜", "必买生鲜", "充值有礼" };
	private String[] smallTxts = { "营销互动", "一键点击分享好友消费返现12%佣金",
			"一键点击分享好友店铺二维码消费返现12%佣金", "一键点击推荐分享好友消费返现12%佣金", "申请", "跨境母婴",
			"世界名酒", "丽人专区", "生态茶庄", "水果生鲜", "养生专区", "一元热购", "十元众筹", "百元抢宝",
			"99元专区", "特价秒杀", "地区特色", "绿色农庄", "生态野味", "进口海鲜", "每日精彩", "新品抢鲜",
			"活鲜特卖", "营养海鲜", "必买生鲜", "充值有礼" };
	// key picks the layout in onCreateView and the teardown in onDestroy. typeId picks the
	// order-row mode: 0 shows the reminder button, any other value shows the ship button. typeId
	// is also forwarded to the order detail screen.
	private int typeId, key = -1;
	// Set to false while enterCity or enterListOrGrid has a request running, and set back in
	// onPostExecute, so repeated taps on rows 16, 19 and 23 are ignored meanwhile.
	private boolean isFinish = true;
	// Entries 0 and 4 are never read, because getView takes the header branch at those positions.
	private int[] imgs = { 1, R.drawable.tg_fxdp, R.drawable.tg_fxewm,
			R.drawable.tg_fxcp, 1, R.drawable.appmuying, R.drawable.appjiujiao,
			R.drawable.appliren, R.drawable.chaye, R.drawable.appnongye,
			R.drawable.appfenlei, R.drawable.onego, R.drawable.tg_syrg,
			R.drawable.tg_byrg, R.drawable.appweidian, R.drawable.tg_zthc,
			R.drawable.tg_dfts, R.drawable.tg_xcth, R.drawable.tg_tttj,
			R.drawable.tg_dptj, R.drawable.tg_cnxh, R.drawable.tg_cnxh,
			R.drawable.tg_cnxh, R.drawable.tg_cnxh, R.drawable.tg_cnxh,
			R.drawable.tg_cnxh, R.drawable.tg_cnxh };
	private SpUtil spUtil;
	private AppUtils mAppUtils;
	private DataUtils mDataUtils;
	private Const mConst;
	private YstxService ystxService;
	private YstxHttpClientHelper mYstxHttp;

	// Leaves every helper null; this works for key 1 because initOne creates its own helpers.
	public SendGoodsFragment(int key) {
		this.key = key;
	}

	// Supplies the helpers that initView and ExpandAdapter use for keys 0 and 2, where nothing
	// creates them locally.
	public SendGoodsFragment(int key, Const mConst, AppUtils mAppUtils,
			SpUtil spUtil, YstxHttpClientHelper mYstxHttp,
			DataUtils mDataUtils, JsonUtils jsonUtils,
			YstxService ystxService) {
		this.key = key;
		this.mConst = mConst;
		this.spUtil = spUtil;
		this.mAppUtils = mAppUtils;
		this.mDataUtils = mDataUtils;
		this.mYstxHttp = mYstxHttp;
		this.ystxService = ystxService;
	}

	// Keeps key at -1, so onCreateView only inflates bin_az.
	public SendGoodsFragment() {
	}

	// Has to run before onCreateView for keys 0 and 2. Calling it later does not refresh the list
	// by itself.
	public void setData(int typeId, List<GoodsInfo> orderlist) {
		this.typeId = typeId;
		this.orderlist = orderlist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A key outside -1 to 2 leaves layout as it was (null on first creation), and that value
		// is returned.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:// 待发货
			layout = inflater.inflate(R.layout.bin_six, container, false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.ain_list, container, false);
			initOne();
			break;
		case 2:
			layout = inflater.inflate(R.layout.bin_six, container, false);
			initView();
			break;
		}
		return layout;
	}

	// 待发货
	private void initView() {
		// These ids are looked up in bin_six, which keys 0 and 2 both inflate.
		mViewNull = layout.findViewById(R.id.lay_null);
		mMainView = layout.findViewById(R.id.lay_aa);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		updateData();
	}

	private void initOne() {
		// Key 1 fetches its own singletons here instead of relying on the constructor.
		mConst = Const.getInstance();
		mAppUtils = AppUtils.getInstance();
		spUtil = SpUtil.getInstance(getActivity());
		ystxService = new YstxService(getActivity());
		mYstxHttp = YstxHttpClientHelper.getInstance();
		saveShop = mAppUtils.getSaveShop();
		mListTwo = (ListView) layout.findViewById(R.id.listView4);
		mListTwo.setVisibility(View.VISIBLE);
		myAdapter = new MyAdapter();
		mListTwo.setAdapter(myAdapter);
		// The fragment itself handles row taps; onItemClick works from the position alone.
		mListTwo.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header positions 0 and 4 fall to default and do nothing. Rows 1 and 2 open AbtActivity
		// with which 7 and 17, and row 3 opens ShopActivity. Rows 16, 19 and 23 fetch data first.
		// The other rows open GridActivity with a fixed modulepid; for example, row 11 sends
		// modulepid 15.
		switch (position) {
		case 1:
			Intent intent = new Intent(getActivity(), AbtActivity.class);
			intent.putExtra("which", 7);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(getActivity(), AbtActivity.class);
			intent.putExtra("which", 17);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(getActivity(), ShopActivity.class);
			// Uses saveShop from initOne for the shop id and URL.
			intent.putExtra("phone", spUtil.getUsername());
			intent.putExtra("shopId", saveShop.getShopId());
			intent.putExtra("shopName", "分享产品");
			intent.putExtra("shopUrl", saveShop.getShopUrl());
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "跨境母婴");
			intent.putExtra("modulepid", 1);
			startActivity(intent);
			break;
		case 6:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "世界名酒");
			intent.putExtra("modulepid", 2);
			startActivity(intent);
			break;
		case 7:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "丽人专区");
			intent.putExtra("modulepid", 3);
			startActivity(intent);
			break;
		case 8:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "生态茶庄");
			intent.putExtra("modulepid", 4);
			startActivity(intent);
			break;
		case 9:// 果蔬
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "水果生鲜");
			intent.putExtra("modulepid", 5);
			startActivity(intent);
			break;
		case 10:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "养生专区");
			intent.putExtra("modulepid", 6);
			startActivity(intent);
			break;
		case 11:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "一元热购");
			intent.putExtra("modulepid", 15);
			startActivity(intent);
			break;
		case 12:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "十元众筹");
			intent.putExtra("modulepid", 16);
			startActivity(intent);
			break;
		case 13:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "百元抢宝");
			intent.putExtra("modulepid", 17);
			startActivity(intent);
			break;
		case 14:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "99元专区");
			intent.putExtra("modulepid", 8);
			startActivity(intent);
			break;
		case 15:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "特价秒杀");
			intent.putExtra("modulepid", 18);
			startActivity(intent);
			break;
		case 16:// 地区
			// Skips the tap while a previous region request is still running.
			if (isFinish) {
				enterCity();
			}
			break;
		case 17:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "绿色农庄");
			intent.putExtra("modulepid", 11);
			startActivity(intent);
			break;
		case 18:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "生态野味");
			intent.putExtra("modulepid", 12);
			startActivity(intent);
			break;
		case 19:// 海鲜
			if (isFinish) {
				// fenList is created once here and reused by later taps on rows 19 and 23.
				if (mJsonUtils == null) {
					mJsonUtils = JsonUtils.getInstance();
					fenList = new ArrayList<FenData>();
				}
				// Requests the children of module 13 and then opens either ListActivity or
				// GridActivity.
				enterListOrGrid("进口海鲜", 13);
			}
			break;
		case 20:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "每日精彩");
			intent.putExtra("modulepid", 14);
			startActivity(intent);
			break;
		case 21:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "新品抢鲜");
			intent.putExtra("modulepid", 52);
			startActivity(intent);
			break;
		case 22:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "活鲜特卖");
			intent.putExtra("modulepid", 54);
			startActivity(intent);
			break;
		case 23:
			if (isFinish) {
				if (mJsonUtils == null) {
					mJsonUtils = JsonUtils.getInstance();
					fenList = new ArrayList<FenData>();
				}
				// Same flow as row 19, for module 55.
				enterListOrGrid("营养海鲜", 55);
			}
			break;
		case 24:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "必买生鲜");
			intent.putExtra("modulepid", 56);
			startActivity(intent);
			break;
		case 25:
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", "充值有礼");
			intent.putExtra("modulepid", 58);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	// For a non-empty orderlist, the list is shown and an adapter is built. For an empty one, the
	// lay_null view is shown instead.
	public void updateData() {
		if (orderlist.size() > 0) {
			mViewNull.setVisibility(View.GONE);
			mMainView.setVisibility(View.VISIBLE);
			// initView never sets myAdapter, so for keys 0 and 2 each call builds a fresh
			// ExpandAdapter and reloads wulDatas and wulDataIds.
			if (myAdapter == null) {
				wulDatas = mDataUtils.getWuls();
				wulDataIds = mDataUtils.getWulIds();
				expandAdapter = new ExpandAdapter();
				mListView.setAdapter(expandAdapter);
			}
		} else {// 为空
			mViewNull.setVisibility(View.VISIBLE);
			mMainView.setVisibility(View.GONE);
		}
	}

	// Each order is a group. getChildrenCount returns 0, so groups have no child rows and the
	// child methods are not asked for views.
	class ExpandAdapter extends BaseExpandableListAdapter {
		public int getGroupCount() {
			return orderlist.size();
		}

		public int getChildrenCount(int groupPosition) {
			return 0;
		}

		public GoodsInfo getGroup(int groupPosition) {
			return orderlist.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		/**
		 * Ids are positions, so after setGood removes an order, the ids of the orders that follow
		 * shift down by one.
		 */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Caches the view lookups of an eyuan_ao row on the row's tag, so recycled rows skip
		 * findViewById.
		 */
		private class ViewHolder {
			private View view;
			private SimpleDraweeView logo;
			private TextView dpName, cancel, frend, statue, name, money, saySp,
					price, stock, sum, paySp;
		}

		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			if (convertView == null) {
				holder = new ViewHolder();
				view = getActivity().getLayoutInflater().inflate(
						R.layout.eyuan_ao, null);

				holder.view = view.findViewById(R.id.lay_aa);
				holder.dpName = (TextView) view.findViewById(R.id.title);
				holder.statue = (TextView) view.findViewById(R.id.edit);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.money = (TextView) view.findViewById(R.id.money);
				holder.price = (TextView) view.findViewById(R.id.price);
				holder.stock = (TextView) view.findViewById(R.id.stock);
				holder.sum = (TextView) view.findViewById(R.id.sum);
				holder.saySp = (TextView) view.findViewById(R.id.asset);
				holder.paySp = (TextView) view.findViewById(R.id.pay);
				holder.cancel = (TextView) view.findViewById(R.id.cancel);
				holder.frend = (TextView) view.findViewById(R.id.repay);

				// Giving aa_null a null listener still marks it clickable in Android's View, so
				// taps on it are consumed there.
				view.findViewById(R.id.aa_null).setOnClickListener(null);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Declared final so the listeners below can capture it. The listeners are reattached
			// on every bind, so a recycled row acts on its current order.
			final GoodsInfo mGoods = getGroup(groupPosition);
			// setCompoundDrawables draws with the bounds the drawable already has, so they are set
			// here from its minimum size.
			Drawable nav_up = SendGoodsFragment.this.getResources()
					.getDrawable(R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());

			holder.dpName.setCompoundDrawables(null, null, nav_up, null);
			holder.dpName.setText(mGoods.getShopName() + "  ");
			if (typeId == 0) {
				holder.saySp.setVisibility(View.VISIBLE);
				holder.paySp.setVisibility(View.GONE);
				holder.cancel.setVisibility(View.GONE);
				holder.statue.setText("等待店主发货");
				holder.saySp.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// When the stored open id is an empty string, the username is sent as the
						// reminder's phone field; otherwise the open id is sent.
						if ("".equals(spUtil.getOpenId())) {
							submitSys(spUtil.getUsername(),
									mGoods.getOrderId(), mGoods.getShopId(),
									mGoods.getDdid());
						} else {
							submitSys(spUtil.getOpenId(), mGoods.getOrderId(),
									mGoods.getShopId(), mGoods.getDdid());
						}
					}
				});
			} else {
				holder.saySp.setVisibility(View.GONE);
				holder.paySp.setVisibility(View.VISIBLE);
				holder.cancel.setVisibility(View.VISIBLE);
				holder.statue.setText("买家已付款");
				holder.paySp.setText("发货");
				holder.cancel.setText("订单号:" + mGoods.getOrderId());
				holder.paySp.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Tapping item which passes wulDataIds[which], so both arrays must have at
						// least as many entries as wulDatas.
						new AlertDialog.Builder(getActivity())
								.setTitle("选择物流")
								.setItems(wulDatas,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												setCourierNumber(
														wulDataIds[which],
														mGoods);
											}
										}).show();
					}
				});
			}
			// Set in both modes; in ship mode the button is hidden anyway.
			holder.saySp.setText("提醒发货");
			// sum shows getPromot() for modulepid "15", "16" and anything else alike.
			if ("15".equals(mGoods.getModulepid())) {// 一元
				holder.sum.setText(mGoods.getPromot());
			} else if ("16".equals(mGoods.getModulepid())) {// 十元
				holder.sum.setText(mGoods.getPromot());
			} else {
				holder.sum.setText(mGoods.getPromot());
			}
			// Concatenates mConst.getIp() with mDataUtils.getPath(goodsUrl, 0); no separator is
			// added here.
			String imageUrl = mConst.getIp()
					+ mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			// Compares strings, so modulepid "15" gives 一元夺宝, "16" gives 十元夺宝, and any other
			// value, null included, gives 百元夺宝.
			if ("15".equals(mGoods.getModulepid())) {
				holder.money.setText("一元夺宝");
			} else if ("16".equals(mGoods.getModulepid())) {
				holder.money.setText("十元夺宝");
			} else {
				holder.money.setText("百元夺宝");
			}
			holder.price.setText("￥" + mGoods.getPromot());
			// ORs the strike-through flag into the paint's existing flags. The flag is never
			// cleared, and since every row sets it, recycled rows stay consistent.
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.stock.setText("x" + mGoods.getStock());
			// Tapping the row body opens the order detail screen for this order.
			holder.view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					enterOrderDetail(mGoods);
				}
			});
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return null;
		}
	}

	// Opens ActActivity with which 23, the order's mid and order id, and the current typeId, so
	// the detail screen knows which mode the list was in.
	protected void enterOrderDetail(GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 23);
		intent.putExtra("id", mGoods.getMid());
		intent.putExtra("orderid", mGoods.getOrderId());
		intent.putExtra("type", typeId);
		startActivity(intent);
	}

	// Splits the chosen id at commas. For an id such as "a,b", the dialog title becomes "b" and
	// "a" is later sent as exprestitle. The dialog cannot be cancelled by touching outside or
	// pressing back, so only its buttons close it.
	protected void setCourierNumber(String wulId, final GoodsInfo shopMain) {
		final String[] split = wulId.split(",");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setTitle(split[1]);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_two, null);
		final View bodyOne = view.findViewById(R.id.lay_cc);
		final TextView orderId = (TextView) view.findViewById(R.id.wl_orderid);
		final EditText editId = (EditText) view.findViewById(R.id.wl_editid);
		orderId.setText(shopMain.getOrderId());
		bodyOne.setVisibility(View.VISIBLE);
		builder.setView(view);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String sendGoodId = editId.getText().toString().trim();
				// AlertDialog buttons dismiss the dialog before this check matters, so after the
				// empty-input toast the user must start again from the ship button.
				if (sendGoodId.length() == 0) {
					mAppUtils.showToast(getActivity(), "请输入发货单号");
				} else {
					setGood(shopMain, sendGoodId, split[0]);
				}
			}
		}).setNegativeButton("取消", null).show();
	}

	// Shows a toast and returns when there is no network. Otherwise it posts the order id, shop
	// id, getDdid as goodsid, the typed number as expressid and the id part as exprestitle to
	// deliver_goods, with typeid fixed at "1".
	protected void setGood(final GoodsInfo shopMain, final String sendGoodId,
			final String wulId) {
		final String goodsId = shopMain.getDdid();
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					// Any exception leaves object null, and onPostExecute reports that as a failed
					// shipment.
					try {
						Map<String, String> data = new HashMap<String, String>();
						data.put("orderid", shopMain.getOrderId());
						data.put("shopid", shopMain.getShopId());
						data.put("goodsid", goodsId);
						data.put("expressid", sendGoodId);
						data.put("exprestitle", wulId);
						data.put("typeid", "1");
						object = ystxService
								.sendPostRequest(
										mAppUtils,
										mYstxHttp,
										mConst.getDataIp() + "?m=index&a=deliver_goods",
										data, "UTF-8");
					} catch (Exception e) {
					}
					return object;
				}

				protected void onPostExecute(JSONObject result) {
					// Stops here if the fragment has lost its activity while the request ran,
					// because the toast needs a Context.
					if (getActivity() == null) {
						return;
					}
					if (result == null) {
						mAppUtils.showToast(getActivity(), "发货失败,重新操作");
					} else {
						try {
							// msgcode "00" means success. Any other code shows the server's result
							// text.
							if ("00".equals(result.getString("msgcode"))) {
								mAppUtils.showToast(getActivity(), "发货成功");
								// shopMain is the element getGroup took from orderlist, so remove
								// finds it even if GoodsInfo compares by identity.
								orderlist.remove(shopMain);
								expandAdapter.notifyDataSetChanged();
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception333");
						}
					}
				}
			}.execute();
		}
	}

	// Posts a reminder with a fixed message to goodsadvice. Unlike setGood, it does not check
	// msgcode: it shows the server's result text whatever the code.
	protected void submitSys(final String id, final String orderid,
			final String shopid, final String goodsid) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						Map<String, String> paramsMap = new HashMap<String, String>();
						paramsMap.put("phone", id);
						paramsMap.put("orderid", orderid);
						paramsMap.put("shopId", shopid);
						paramsMap.put("goodsid", goodsid);
						paramsMap.put("message", "商家赶紧发货，等得花都谢了...");
						object = ystxService.sendPostRequest(mAppUtils,
								mYstxHttp,
								mConst.getDataIp() + "?m=index&a=goodsadvice",
								paramsMap, "UTF-8");
					} catch (Exception e) {
					}
					return object;
				}

				protected void onPostExecute(JSONObject result) {
					if (getActivity() == null) {
						return;
					}
					if (result == null) {
						mAppUtils.showToast(getActivity(), "提醒失败,重新操作");
					} else {
						try {
							mAppUtils.showToast(getActivity(),
									result.getString("result"));
						} catch (Exception e) {
							Log.e("httpPost", "Exception222");
						}
					}
				}
			}.execute();
		}
	}

	// Fetches the child modules of pid. With msgcode "00", they are parsed into fenList and
	// ListActivity opens. With another code, the server's text is toasted and GridActivity opens
	// for the same pid.
	private void enterListOrGrid(final String title, final int pid) {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			isFinish = false;
			new AsyncTask<Object, JSONObject, JSONObject>() {
				protected JSONObject doInBackground(Object... params) {
					JSONObject object = null;
					try {
						// Unlike the other requests, this one passes mConst with a relative query
						// instead of prepending getDataIp() itself.
						object = ystxService.getJSONObject(mAppUtils, mConst,
								mYstxHttp, "?m=Index&a=apply_module_children&pid="
										+ pid);
					} catch (Exception e) {
					}
					return object;
				}

				protected void onPostExecute(JSONObject result) {
					if (getActivity() == null) {
						return;
					}
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						try {
							if (result.getString("msgcode").equals("00")) {
								mJsonUtils.getFenData(
										result.getJSONArray("result"), fenList);
								updateList(true, title, pid);
							} else {
								mAppUtils.showToast(getActivity(),
										result.getString("result"));
								updateList(false, title, pid);
							}
						} catch (Exception e) {
							// A JSON error is only logged; isFinish is still reset below because
							// the catch stays inside onPostExecute.
							Log.e("httpPost", "Exception324");
						}
					}
					isFinish = true;
				}
			}.execute();
		}
	}

	// isList picks ListActivity carrying fenList, or GridActivity carrying the pid only. The
	// Serializable cast works for the ArrayList, but the FenData elements must also be
	// serializable for the extra to be written.
	protected void updateList(boolean isList, String title, int pid) {
		Intent intent = null;
		if (isList) {
			intent = new Intent(getActivity(), ListActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("modulepid", pid);
			intent.putExtra("list", (Serializable) fenList);
		} else {
			intent = new Intent(getActivity(), GridActivity.class);
			intent.putExtra("isShop", true);
			intent.putExtra("title", title);
			intent.putExtra("modulepid", pid);
		}
		startActivity(intent);
	}

	// Downloads the region data as a raw string and parses it only to check msgcode. On "00", the
	// unparsed string goes to GridActivity, which has to parse it again.
	protected void enterCity() {
		if (!mAppUtils.isNetworkConnected(getActivity())) {
			mAppUtils.showToast(getActivity(), R.string.bad_network);
		} else {
			isFinish = false;
			new AsyncTask<Object, String, String>() {
				protected String doInBackground(Object... params) {
					String s = null;
					try {
						s = ystxService.doStrRequest(mAppUtils, mYstxHttp,
								mConst.getDataIp() + "?m=index&a=diqu");
					} catch (Exception e) {
					}
					return s;
				}

				protected void onPostExecute(String result) {
					if (getActivity() == null) {
						return;
					}
					if (result == null) {
						mAppUtils.showToast(getActivity(), R.string.bad_data);
					} else {
						try {
							JSONObject json = new JSONObject(result);
							if (json.getString("msgcode").equals("00")) {
								enterGrid(result);
							} else {
								mAppUtils.showToast(getActivity(),
										json.getString("result"));
							}
						} catch (Exception e) {
							Log.e("httpPost", "Exception" + e.getMessage());
						}
					}
					isFinish = true;
				}
			}.execute();
		}
	}

	// Passes the region response under "data" instead of a modulepid, unlike the other
	// GridActivity launches.
	protected void enterGrid(String result) {
		Intent intent = new Intent(getActivity(), GridActivity.class);
		intent.putExtra("isShop", true);
		intent.putExtra("title", "地区特色");
		intent.putExtra("data", result);
		startActivity(intent);
	}

	// Holds the views of a cin_ac menu row; it is a different class from ExpandAdapter's nested
	// ViewHolder.
	private class ViewHolder {
		View view, view1;
		ImageView logo1;
		TextView saySp, paySp, name;
	}

	class MyAdapter extends BaseAdapter {
		public int getCount() {
			return txts.length;
		}

		/**
		 * onItemClick uses the position only, so the null item and zero id are not relied on here.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			View view1 = view;
			if (view1 == null) {
				holder = new ViewHolder();
				view1 = LayoutInflater.from(getActivity()).inflate(
						R.layout.cin_ac, null);
				holder.view = view1.findViewById(R.id.lay_aa);
				holder.view1 = view1.findViewById(R.id.lay_bb);
				holder.logo1 = (ImageView) view1.findViewById(R.id.logo);
				holder.saySp = (TextView) view1.findViewById(R.id.txt_aa);
				holder.paySp = (TextView) view1.findViewById(R.id.title);
				holder.name = (TextView) view1.findViewById(R.id.title1);
				view1.setTag(holder);
			} else {
				holder = (ViewHolder) view1.getTag();
			}
			// Hides both sections first, so a recycled row does not keep the section of its
			// previous position visible.
			holder.view.setVisibility(View.GONE);
			holder.view1.setVisibility(View.GONE);
			// positions 0 and 4 are section headers
			if (position == 0 || position == 4) {
				holder.view.setVisibility(View.VISIBLE);
				holder.saySp.setText(txts[position]);
			} else {
				holder.view1.setVisibility(View.VISIBLE);
				// Reads imgs, txts and smallTxts at the same position, for example position 19 for
				// 进口海鲜.
				holder.logo1.setImageResource(imgs[position]);
				holder.paySp.setText(txts[position]);
				holder.name.setText(smallTxts[position]);
			}
			return view1;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:// 待发货
			if (expandAdapter != null) {
				expandAdapter = null;
				mListView.setAdapter(expandAdapter);
			}
			break;
		case 1:
			if (myAdapter != null) {
				myAdapter = null;
				mListTwo.setAdapter(myAdapter);
				// fenList exists only if row 19 or 23 was tapped, hence the null check.
				if (fenList != null) {
					fenList.clear();
				}
			}
			break;
		case 2:
			if (expandAdapter != null) {
				expandAdapter = null;
				mListView.setAdapter(expandAdapter);
			}
			break;
		}
	}

}
