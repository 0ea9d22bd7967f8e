/*
 * Shows a banner, a line of the latest announced rounds and a list of rounds under three sort
 * tabs, reading all data from fields of the IndianaActivity passed to it. updateData records each
 * reply in fields and, once the view exists, showData redraws the header and list from those
 * fields and the activity's lists. The tab clicks swap the adapter's source between the activity's
 * map and sorted copies of its other maps. A row's cart icon adds a share of that round to the
 * activity's cart database, and tapping a row opens LuckyPersonActivity.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.view.SlideShowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The one-yuan tab of IndianaActivity: banner, the latest announced rounds, and the rounds on sale
 * sorted by newest, price or popularity (the lists IndianaActivity loads). IndianaActivity hands
 * each reply on through updateData: 1 the rounds, 2 the banner pictures ("a;b"), 3 nothing newly
 * announced, 4 the announced rounds. isAll: built again from the tab, with everything loaded.
 */
@SuppressLint({ "ValidFragment", "InflateParams" })
public class DuoBaoFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private int key = -1;
	// The activity whose lists, utilities and preferences the fragment reads; without it only the
	// placeholder layout is shown.
	private IndianaActivity yuanAct;
	private boolean isAll;
	// Set only when the full layout is built, so a non-null layout also means yuanAct, mShowView,
	// mAnnounced and myAdapter exist.
	private View layout;
	private ListView mListView;
	private SlideShowView mShowView;
	private TextView mAnnounced;
	private MyAdapter myAdapter;
	// Last chosen tab, 1 to 3; set by onClick but not read by this class.
	private int type = 1;
	/** The latest reply of each kind, kept until the view exists. */
	private String pictures;
	// Kept separately so the "nothing announced" text shows only after such a reply, and not while
	// the reply is still pending.
	private boolean hasAnnounced, noAnnounced;

	public DuoBaoFragment() {
	}

	public DuoBaoFragment(int key, IndianaActivity activity, boolean isAll) {
		this.key = key;
		this.yuanAct = activity;
		this.isAll = isAll;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Any key other than 0, or a missing activity, gives the placeholder layout; layout stays
		// null, so updateData then only records values.
		if (key != 0 || yuanAct == null) {
			return inflater.inflate(R.layout.bin_az, container, false);
		}
		layout = inflater.inflate(R.layout.eyuan_ab, container, false);
		View mainView = layout.findViewById(R.id.aa_view);
		TextView mTitle = (TextView) layout.findViewById(R.id.title);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setText("一元夺宝");
		mainView.setVisibility(View.VISIBLE);
		layout.findViewById(R.id.back).setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);

		LinearLayout header = new LinearLayout(getActivity());
		header.setOrientation(LinearLayout.VERTICAL);
		mShowView = new SlideShowView(getActivity());
		int width = getResources().getDisplayMetrics().widthPixels;
		// Banner height is width / 2.5, so a 1080 px wide screen gives a 432 px banner.
		header.addView(mShowView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width / 2.5)));
		mAnnounced = new TextView(getActivity());
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		mAnnounced.setPadding(pad, pad, pad, pad);
		mAnnounced.setTextColor(0xFFDB3652);
		header.addView(mAnnounced);
		View tabs = inflater.inflate(R.layout.eyuan_ae, null);
		tabs.findViewById(R.id.lay_aa).setVisibility(View.VISIBLE);
		tabs.findViewById(R.id.tab1).setOnClickListener(this);
		tabs.findViewById(R.id.tab2).setOnClickListener(this);
		tabs.findViewById(R.id.tab3).setOnClickListener(this);
		header.addView(tabs);
		// The whole header goes into the list, so it scrolls with the rows and shifts item
		// positions by the header count.
		mListView.addHeaderView(header);

		myAdapter = new MyAdapter();
		myAdapter.setlist(yuanAct.zuixinList);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(this);
		if (isAll) {
			// everything was loaded while the first instance was shown
			hasAnnounced = !yuanAct.goodsList.isEmpty();
			noAnnounced = !hasAnnounced;
			// A rebuilt instance gets its state back from the activity: updateData case 2 keeps
			// the last banner string as the single entry of urlList, and a non-empty goodsList
			// counts as announced.
			pictures = yuanAct.urlList.isEmpty() ? null : String.valueOf(yuanAct.urlList.get(0));
		}
		showData();
		return layout;
	}

	/** A reply of IndianaActivity: which 1 rounds, 2 banner pictures, 3 none announced, 4 announced. */
	public void updateData(int which, String data) {
		// Case 1 records nothing; it only triggers the redraw below, which picks up changes in the
		// activity's lists.
		switch (which) {
		case 2:
			pictures = data;
			if (yuanAct != null) {
				// Mirrors the banner string into the activity so an instance rebuilt with isAll
				// can read it back.
				yuanAct.urlList.clear();
				yuanAct.urlList.add(data);
			}
			break;
		case 3:
			noAnnounced = true;
			break;
		case 4:
			hasAnnounced = true;
			break;
		default:
			break;
		}
		// Before onCreateView, or on the placeholder layout, values are only stored; onCreateView
		// then calls showData itself.
		if (layout != null) {
			showData();
		}
	}

	private void showData() {
		// The picture string is split on ";" and each part becomes a full URL: "a.jpg;b.jpg" gives
		// two banner slides, each the site address plus getSubImage of the part.
		if (pictures != null && pictures.length() > 0) {
			Vector<String> urls = new Vector<String>();
			for (String path : pictures.split(";")) {
				urls.add(yuanAct.mConst.getIp() + yuanAct.mDataUtils.getSubImage(path));
			}
			mShowView.setList(urls, 1);
			mShowView.setIsClick(true);
		}
		if (hasAnnounced) {
			StringBuilder names = new StringBuilder("最新揭晓：");
			for (GoodsInfo goods : yuanAct.goodsList) {
				names.append(goods.getGoodsName()).append("（第").append(goods.getQsid()).append("期）  ");
			}
			mAnnounced.setText(names.toString());
		} else if (noAnnounced) {
			mAnnounced.setText("最新揭晓：暂无");
		}
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			type = 1;
			// The newest tab shows the activity's map directly, so later changes to that map
			// appear on the next redraw.
			myAdapter.setlist(yuanAct.zuixinList);
			break;
		case R.id.tab2:
			type = 2;
			// Price and popularity are shown as sorted snapshots; the adapter holds a copy, which
			// changes in the activity's maps do not update.
			myAdapter.setlist(sorted(yuanAct.jiageList, true));
			break;
		case R.id.tab3:
			type = 3;
			myAdapter.setlist(sorted(yuanAct.renqiList, false));
			break;
		default:
			return;
		}
		myAdapter.notifyDataSetChanged();
	}

	/** byPrice: the price of a share (1, 10 or 100 yuan) rising; else the shares sold, falling. */
	private List<GoodsInfo> sorted(Map<Integer, GoodsInfo> map, final boolean byPrice) {
		// Copies the map's values so sorting leaves the activity's map unchanged.
		List<GoodsInfo> list = new ArrayList<GoodsInfo>(map.values());
		java.util.Collections.sort(list, new java.util.Comparator<GoodsInfo>() {
			@Override
			public int compare(GoodsInfo a, GoodsInfo b) {
				if (byPrice) {
					// Rising share price: modulepid "15" counts as 1, "16" as 10 and anything else
					// as 100, so a "15" round sorts before a "16" one.
					return sharePrice(a) - sharePrice(b);
				}
				// Falling sales: b before a, so 50 sold comes before 20 sold; unreadable counts
				// count as 0.
				return number(b.getMonthSale()) - number(a.getMonthSale());
			}
		});
		return list;
	}

	private static int sharePrice(GoodsInfo goods) {
		return "15".equals(goods.getModulepid()) ? 1 : "16".equals(goods.getModulepid()) ? 10 : 100;
	}

	// Turns null, blank or non-numeric text into 0 instead of throwing.
	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts the header rows, so with one header a tap on list position 3 opens the item at
		// index 2, and a tap on the header itself gives a negative index and is ignored.
		int pos = position - mListView.getHeaderViewsCount();
		if (pos >= 0 && pos < myAdapter.getCount()) {
			Intent intent = new Intent(getActivity(), LuckyPersonActivity.class);
			intent.putExtra("id", myAdapter.getItem(pos).getGoodsId());
			intent.putExtra("type", 1);
			startActivity(intent);
		}
	}

	/** Adds one share of the round to the cart (login first), as the "soon announced" tab does. */
	private void addCart(GoodsInfo mGoods) {
		// The user counts as logged out only when both the password and the openId are empty; then
		// the login screen opens and nothing is added.
		if ("".equals(yuanAct.spUtil.getPassword()) && "".equals(yuanAct.spUtil.getOpenId())) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		GoodsInfo tmp = IndianaActivity.cartDb.selectInfo(mGoods.getGoodsId());
		// A round already in the cart gets one more share; otherwise it is stored with count 1,
		// marked selected, and with its share price as text in promot.
		if (tmp != null) {
			tmp.setCartNum(tmp.getCartNum() + 1);
			IndianaActivity.cartDb.update(tmp, 0);
		} else {
			mGoods.setPromot(String.valueOf(sharePrice(mGoods)));
			mGoods.setCartNum(1);
			mGoods.setSelected(1);
			IndianaActivity.cartDb.addCart(mGoods);
		}
		// Both activities reload their cart state from the database so their counts match.
		IndianaActivity.readDataBase();
		MainActivity.readDataBase();
		Toast.makeText(getActivity(), "已加入购物车", Toast.LENGTH_LONG).show();
	}

	class MyAdapter extends BaseAdapter {
		private final List<GoodsInfo> list = new ArrayList<GoodsInfo>();
		/**
		 * When set, items come from the map looked up with the row position as key; when null,
		 * from the sorted list.
		 */
		private Map<Integer, GoodsInfo> map;

		/**
		 * Clears the sorted copy so the two sources are never both in use.
		 */
		void setlist(Map<Integer, GoodsInfo> map) {
			this.map = map;
			list.clear();
		}

		void setlist(List<GoodsInfo> sorted) {
			map = null;
			list.clear();
			list.addAll(sorted);
		}

		@Override
		public int getCount() {
			return map != null ? map.size() : list.size();
		}

		@Override
		public GoodsInfo getItem(int position) {
			return map != null ? map.get(position) : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.eyuan_af, null);
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.cart = (ImageView) convertView.findViewById(R.id.cart);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.qs = (TextView) convertView.findViewById(R.id.qs);
				holder.hasjoin = (TextView) convertView.findViewById(R.id.hasjoin);
				holder.sumcount = (TextView) convertView.findViewById(R.id.sumcount);
				holder.count = (TextView) convertView.findViewById(R.id.count);
				holder.pro = (ProgressBar) convertView.findViewById(R.id.pro);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.view.setVisibility(View.VISIBLE);
			final GoodsInfo mGoods = getItem(position);
			String url = mGoods.getGoodsUrl().split(";")[0];
			holder.logo.setImageURI(Uri.parse(yuanAct.mConst.getIp() + yuanAct.mDataUtils.getSubImage(url)));
			holder.title.setText(mGoods.getGoodsName());
			holder.qs.setText("期数：" + mGoods.getQsid());
			int sold = number(mGoods.getMonthSale());
			// At least 1 so the percentage below never divides by zero: 30 sold of a stock of 120
			// gives 25, and a stock of 0 or unreadable counts as 1.
			int total = Math.max(number(mGoods.getStock()), 1);
			holder.hasjoin.setText(String.valueOf(sold));
			holder.sumcount.setText(String.valueOf(total));
			holder.count.setText(String.valueOf(total - sold));
			holder.pro.setProgress(sold * 100 / total);
			// The listener is set again on every bind, because a reused row must add the round it
			// currently shows.
			holder.cart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addCart(mGoods);
				}
			});
			return convertView;
		}
	}

	static class ViewHolder {
		View view;
		SimpleDraweeView logo;
		ImageView cart;
		TextView title, qs, hasjoin, sumcount, count;
		ProgressBar pro;
	}
}
