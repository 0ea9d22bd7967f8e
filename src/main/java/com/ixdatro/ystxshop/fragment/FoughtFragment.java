/*
 * Shows the goods about to be revealed, read from three maps owned by IndianaActivity: default
 * order, price order and popularity order. A header with three tabs switches which map the adapter
 * shows, and the price and popularity tabs re-sort their map in place each time they are tapped.
 * Each map is keyed by list position from 0 to size-1, and sorting swaps values under those keys,
 * so the activity's own maps change too. Tapping a row opens LuckyPersonActivity for that goods
 * id. Tapping a row's cart icon adds one unit to CartDb when a password or openId is stored, and
 * otherwise opens LoginActivity.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.IndianaActivity;
import com.ixdatro.ystxshop.activity.LoginActivity;
import com.ixdatro.ystxshop.activity.LuckyPersonActivity;
import com.ixdatro.ystxshop.activity.MainActivity;
import com.ixdatro.ystxshop.database.CartDb;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.SpUtil;

import java.util.Map;

@SuppressLint({ "UseSparseArrays", "InflateParams", "ShowToast" })
public class FoughtFragment extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private View layout;
	private int key = -1;
	private ListView mListView;
	private IndianaActivity yuanAct;
	// Each map is keyed 0..n-1 by display position; both the adapter and the sorts rely on this.
	private Map<Integer, GoodsInfo> goodsList, jiageList, renqiList;
	// Current tab: 1 default, 2 price, 3 popularity; onItemClick uses it to pick the map.
	private int type = 1;
	// Sort direction for the price and popularity tabs; true means ascending.
	private boolean tab2 = false, tab3 = false;
	private CartDb cartDb;
	private SpUtil spUtil;
	private Const mConst;

	public FoughtFragment() {}

	// Key 0 needs the activity, because initView reads its shared fields.
	public FoughtFragment(int key, IndianaActivity mact) {
		this.key = key;
		yuanAct = mact;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.eyuan_ab, container, false);
			initView();
			break;
		}
		return layout;
	}

	private void initView() {
		// Uses the activity's objects directly, not copies, so the sorts below reorder the
		// activity's maps.
		spUtil = yuanAct.spUtil;
		mConst = yuanAct.mConst;
		cartDb = IndianaActivity.cartDb;
		goodsList = yuanAct.goodsList1;
		jiageList = yuanAct.jiageList1;
		renqiList = yuanAct.renqiList1;

		View mainView = layout.findViewById(R.id.aa_view);
		View back = layout.findViewById(R.id.back);
		TextView mTitle = (TextView) layout.findViewById(R.id.title);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mTitle.setTextColor(Color.parseColor("#ffffff"));
		mTitle.setText("即将揭晓");
		mainView.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		View header = LayoutInflater.from(getActivity())
				.inflate(R.layout.eyuan_ae, null);
		View headOne = header.findViewById(R.id.lay_aa);
		headOne.setVisibility(View.VISIBLE);
		// The header takes list position 0, which is why onItemClick subtracts
		// getHeaderViewsCount.
		mListView.addHeaderView(header);

		header.findViewById(R.id.tab1).setOnClickListener(this);
		header.findViewById(R.id.tab2).setOnClickListener(this);
		header.findViewById(R.id.tab3).setOnClickListener(this);

		myAdapter = new MyAdapter();
		myAdapter.setlist(goodsList);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			setTabOne();
			break;
		case R.id.tab2:
			setTabTwo();
			break;
		case R.id.tab3:
			setTabThr();
			break;
		}
	}

	// Tapping from another tab always sorts descending and resets the flag; each repeat tap
	// toggles the order. From tab 1: first tap sorts down, second sorts up, third sorts down
	// again.
	private void setTabThr() {
		if (type != 3) {
			tab3 = false;
			sentimentSortdown();
		} else {
			tab3 = !tab3;
			if (tab3) {
				sentimentSortup();
			} else {
				sentimentSortdown();
			}
		}
		type = 3;
		myAdapter.setlist(renqiList);
		myAdapter.notifyDataSetChanged();
	}

	// Same toggle pattern as the popularity tab, applied to the price map.
	private void setTabTwo() {
		if (type != 2) {
			tab2 = false;
			priceSortdown();
		} else {
			tab2 = !tab2;
			if (tab2) {
				priceSortup();
			} else {
				priceSortdown();
			}
		}
		type = 2;
		myAdapter.setlist(jiageList);
		myAdapter.notifyDataSetChanged();
	}

	// The default map is shown in its stored order and is never re-sorted.
	private void setTabOne() {
		type = 1;
		myAdapter.setlist(goodsList);
		myAdapter.notifyDataSetChanged();
	}

	class MyAdapter extends BaseAdapter {
		private Map<Integer, GoodsInfo> adaptList;

		public void setlist(Map<Integer, GoodsInfo> tmps) {
			adaptList = tmps;
		}

		@SuppressLint("ShowToast")
		@Override
		public View getView(final int position, View convertview, ViewGroup arg2) {
			ViewHolder holder = null;
			View view = null;
			// Reuses recycled rows and their ViewHolder, so each field below must be set on every
			// bind.
			if (convertview == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.eyuan_af, null);
				holder.view = view.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
				holder.logo1 = (ImageView) view.findViewById(R.id.cart);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.title1 = (TextView) view.findViewById(R.id.qs);
				holder.title2 = (TextView) view.findViewById(R.id.hasjoin);
				holder.title3 = (TextView) view.findViewById(R.id.sumcount);
				holder.title4 = (TextView) view.findViewById(R.id.count);
				holder.proBar = (ProgressBar) view.findViewById(R.id.pro);
				view.setTag(holder);
			} else {
				view = convertview;
				holder = (ViewHolder) view.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			final int pos = position;
			// The adapter's position excludes the header, so it matches the map key directly.
			GoodsInfo mGoods = adaptList.get(position);
			String urlString = mGoods.getGoodsUrl();
			// Drops the first character of the stored path and prefixes the server address, for
			// example "/img/a.jpg" becomes the address followed by "img/a.jpg".
			urlString = mConst.getIp()
					+ urlString.substring(1, urlString.length());
			holder.logo.setImageURI(Uri.parse(urlString));
			holder.title.setText(mGoods.getGoodsName());
			holder.title1.setText("期数：" + mGoods.getQsid());
			int salecount = 0, stock = 0;
			String monthSale = mGoods.getMonthSale();
			salecount = Integer.valueOf(monthSale);
			holder.title2.setText(monthSale);
			// All three module branches parse the stock the same way.
			if ("15".equals(mGoods.getModulepid())) {
				String stockText = mGoods.getStock();
				stock = Integer.valueOf(stockText);
			} else if ("16".equals(mGoods.getModulepid())) {
				String stockText = mGoods.getStock();
				stock = Integer.valueOf(stockText);
			} else {
				String stockText = mGoods.getStock();
				stock = Integer.valueOf(stockText);
			}
			holder.title3.setText(new StringBuilder().append(stock).toString());
			// Remaining count is stock minus sold; for example, stock 120 and 30 sold shows 90.
			holder.title4.setText(""+ (stock - salecount));
			// Integer percent sold: 30 * 100 / 120 = 25.
			holder.proBar.setProgress(salecount * 100 / stock);
			// A new listener is attached on each bind, so it captures this row's position and the
			// map shown at that moment.
			holder.logo1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					enterGoods(pos, adaptList);
				}
			});
			return view;
		}

		@Override
		public int getCount() {
			return adaptList.size();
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

	class ViewHolder {
		View view;
		SimpleDraweeView logo;
		ImageView logo1;
		TextView title;
		TextView title1;
		TextView title2;
		TextView title3;
		TextView title4;
		ProgressBar proBar;
	}
private MyAdapter myAdapter;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores taps on the header row, whose adjusted position would be negative.
		if (position - mListView.getHeaderViewsCount() >= 0) {
			GoodsInfo mGoods = null;
			if (type == 1) {
				mGoods = goodsList.get(position - mListView.getHeaderViewsCount());
			} else if (type == 2) {
				mGoods = jiageList.get(position
						- mListView.getHeaderViewsCount());
			} else if (type == 3) {
				mGoods = renqiList.get(position
						- mListView.getHeaderViewsCount());
			}
			Intent intent = new Intent(getActivity(), LuckyPersonActivity.class);
			intent.putExtra("id", mGoods.getGoodsId());
			// Sends type 1 with the goods id to LuckyPersonActivity.
			intent.putExtra("type", 1);
			startActivity(intent);
		}
	}
	
	// An exchange sort over keys 0..size-1: each pair (i, j) is swapped when the earlier item has
	// the larger join percentage, which gives ascending order in O(n²) comparisons.
	private void sentimentSortup() {
		for (int i = 0; i < renqiList.size() - 1; i++) {
			for (int j = i + 1; j < renqiList.size(); j++) {
				if (joinPercent(i) > joinPercent(j)) {
					GoodsInfo temp = renqiList.get(i);
					renqiList.put(i, renqiList.get(j));
					renqiList.put(j, temp);
				}
			}
		}
	}

	// Same exchange sort with the comparison reversed, giving descending join percentage.
	private void sentimentSortdown() {
		for (int i = 0; i < renqiList.size() - 1; i++) {
			for (int j = i + 1; j < renqiList.size(); j++) {
				if (joinPercent(i) < joinPercent(j)) {
					GoodsInfo temp = renqiList.get(i);
					renqiList.put(i, renqiList.get(j));
					renqiList.put(j, temp);
				}
			}
		}
	}

	// Join percentage is monthSale * 100 / price. The price is the integer part of promot, divided
	// by 1, 10 or 100 for modulepid 15, 16 or any other value. For example, 50 sold with promot
	// "200.00" and modulepid 16 gives price 20 and a result of 250.
	private int joinPercent(int j) {
		GoodsInfo mGoods = renqiList.get(j);
		String monthSale = mGoods.getMonthSale();
		int peopleCount = Integer.valueOf(monthSale);
		int price = 0;
		if ("15".equals(mGoods.getModulepid())) {
			String promot = mGoods.getPromot();
			int indexof = promot.indexOf(".");
			if (indexof > -1) {
				price = Integer.valueOf(promot.substring(0, indexof));
			} else {
				price = Integer.valueOf(promot);
			}
		} else if ("16".equals(mGoods.getModulepid())) {
			String promot = mGoods.getPromot();
			int indexof = promot.indexOf(".");
			if (indexof > -1) {
				price = Integer.valueOf(promot.substring(0, indexof)) / 10;
			} else {
				price = Integer.valueOf(promot) / 10;
			}
		} else {
			String promot = mGoods.getPromot();
			int indexof = promot.indexOf(".");
			if (indexof > -1) {
				price = Integer.valueOf(promot.substring(0, indexof)) / 100;
			} else {
				price = Integer.valueOf(promot) / 100;
			}
		}
		return peopleCount * 100 / price;
	}

	// Orders by a weight taken from modulepid alone: 15→1, 16→10, 17→100, anything else 0.
	// Ascending weight; promot is not compared.
	private void priceSortup() {
		for (int i = 0; i < jiageList.size() - 1; i++) {
			for (int j = i + 1; j < jiageList.size(); j++) {
				GoodsInfo mGoods1 = jiageList.get(i);
				GoodsInfo mGoods2 = jiageList.get(j);
				String om1 = mGoods1.getModulepid();
				String om2 = mGoods2.getModulepid();
				int mgood1 = 0, mgood2 = 0;
				if ("15".equals(om1)) {
					mgood1 = 1;
				} else if ("16".equals(om1)) {
					mgood1 = 10;
				} else if ("17".equals(om1)) {
					mgood1 = 100;
				}
				if ("15".equals(om2)) {
					mgood2 = 1;
				} else if ("16".equals(om2)) {
					mgood2 = 10;
				} else if ("17".equals(om2)) {
					mgood2 = 100;
				}
				if (mgood1 > mgood2) {
					GoodsInfo temp = mGoods1;
					jiageList.put(i, mGoods2);
					jiageList.put(j, temp);
				}
			}
		}

	}

	// Same weights as priceSortup, swapped when the earlier weight is smaller, giving descending
	// weight.
	private void priceSortdown() {
		for (int i = 0; i < jiageList.size() - 1; i++) {
			for (int j = i + 1; j < jiageList.size(); j++) {
				GoodsInfo mGoods1 = jiageList.get(i);
				GoodsInfo mGoods2 = jiageList.get(j);
				String om1 = mGoods1.getModulepid();
				String om2 = mGoods2.getModulepid();
				int mgood1 = 0, mgood2 = 0;
				if ("15".equals(om1)) {
					mgood1 = 1;
				} else if ("16".equals(om1)) {
					mgood1 = 10;
				} else if ("17".equals(om1)) {
					mgood1 = 100;
				}
				if ("15".equals(om2)) {
					mgood2 = 1;
				} else if ("16".equals(om2)) {
					mgood2 = 10;
				} else if ("17".equals(om2)) {
					mgood2 = 100;
				}
				if (mgood1 < mgood2) {
					GoodsInfo temp = mGoods1;
					jiageList.put(i, mGoods2);
					jiageList.put(j, temp);
				}
			}
		}
	}

	// Adds count units of the item at position in map. An existing cart row for that goods id only
	// has its quantity increased.
	private void addDatabase(Map<Integer, GoodsInfo> map, int count, int position) {
		GoodsInfo mGoods = map.get(position);
		GoodsInfo tmp = cartDb.selectInfo(mGoods.getGoodsId());
		if (tmp != null) {
			tmp.setCartNum(tmp.getCartNum() + count);
			cartDb.update(tmp, 0);
		} else {
			// Saves promot because the next branch overwrites it with a unit value of 1, 10 or 100
			// for the stored cart row.
			String promot = mGoods.getPromot();
			if ("15".equals(mGoods.getModulepid())) {
				mGoods.setPromot("1");
			} else if ("16".equals(mGoods.getModulepid())) {
				mGoods.setPromot("10");
			} else {
				mGoods.setPromot("100");
			}
			mGoods.setCartNum(count);
			mGoods.setSelected(1);
			Log.e("info", "" + mGoods.toString());
			cartDb.addCart(mGoods);
			// Restores promot on the shared GoodsInfo so the list and the popularity sort keep
			// using the original value.
			mGoods.setPromot(promot);
		}
	}

	private void enterGoods(int pos, Map<Integer, GoodsInfo> map) {
		// Treated as logged out only when both the password and the openId are empty strings.
		if (("".equals(spUtil.getPassword()) && "".equals(spUtil.getOpenId()))) {
			Intent intent = new Intent(FoughtFragment.this.getActivity(),
					LoginActivity.class);
			startActivity(intent);
		} else {
			this.addDatabase(map, 1, pos);
			// Both activities reload their cart state from the database after the insert or
			// update.
			IndianaActivity.readDataBase();
			MainActivity.readDataBase();
			Toast.makeText(getActivity(), "已加入购物车", Toast.LENGTH_LONG).show();
		}
	}

	// Only the list built for key 0 has an adapter; setting null detaches it from the ListView.
	@Override
	public void onDestroy() {
		super.onDestroy();
		switch (key) {
		case 0:
			if (myAdapter != null) {
				myAdapter = null;
				mListView.setAdapter(myAdapter);
			}
			break;
		}
	}
}
