/*
 * Shows a list of goods that can be re-sorted and switched between a list and a grid, and opens a
 * goods detail screen when an item is tapped. The key passed to the constructor picks the layout:
 * -1 inflates a bare layout with no setup, and 1 builds the full screen through initOne. The three
 * sort tabs always rebuild mListModels from mModels, which keeps the order as supplied. Both
 * adapters and both tap handlers index into mListModels. For key 1, setData must run before the
 * view is laid out, because getCount reads mListModels.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.GoodsDetailActivity;
import com.ixdatro.ystxshop.entity.BrandSort;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.entity.SortComparator;
import com.ixdatro.ystxshop.utils.AppUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**  
 * 全球贴列表
 */
@SuppressLint("InflateParams") public class WorldFragment extends Fragment implements View.OnClickListener {

	/**
	 * isUpOne is the price direction and isUpTwo the sales direction; when either is true its tab
	 * shows the up arrow. isUpthr is true while the grid is the chosen view.
	 */
	private boolean isUpOne, isUpTwo, isUpthr;
	private ListView mListView;
	private View layout;
	private TextView mText1, mText2, mText3;
	private TextView mLine1, mLine2, mLine3;
	private ImageView mLine4;
	private MyAdapter myAdapter, gridAdapter;
	private GridViewWithHeaderAndFooter mGridView;
	/**
	 * Stays -1 unless the three-argument constructor is used, so a fragment built with the empty
	 * constructor inflates only bin_az and leaves mAppUtils and mConst null.
	 */
	private int key = -1;
	public WorldFragment() {
	}
	public WorldFragment(int key , AppUtils mAppUtils , Const mConst){
		this.key = key;
		this.mAppUtils = mAppUtils;
		this.mConst = mConst;
	}
	/**
	 * mModels is the caller's list, left in its original order and read by every sort. mListModels
	 * is a separate copy that is cleared and refilled in display order.
	 */
	private List<GoodsInfo> mListModels , mModels;
	/**
	 * Copies the items into a new list, so sorting or clearing mListModels never reorders the
	 * caller's list. mModels still refers to the caller's list itself.
	 */
	public void setData(List<GoodsInfo> mModels){
		this.mModels = mModels;
		this.mListModels = new ArrayList<GoodsInfo>();
		mListModels.addAll(mModels);
	}
	private Const mConst;
	private AppUtils mAppUtils;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 1:
			layout = inflater.inflate(R.layout.act_search, container, false);
			initOne();
			break;
		}
		return layout;
	}
	/**
	 * Starts in list mode with the first tab selected. The grid adapter is not built here; it is
	 * created on the first switch to the grid in selTabFor.
	 */
	private void initOne(){
		mText1 = (TextView) layout.findViewById(R.id.text1);
		mText2 = (TextView) layout.findViewById(R.id.text2);
		mText3 = (TextView) layout.findViewById(R.id.text3);
		mLine1 = (TextView) layout.findViewById(R.id.line1);
		mLine2 = (TextView) layout.findViewById(R.id.line2);
		mLine3 = (TextView) layout.findViewById(R.id.line3);
		mLine4 = (ImageView) layout.findViewById(R.id.img_home_type);
		layout.findViewById(R.id.tab1).setOnClickListener(this);
		layout.findViewById(R.id.tab2).setOnClickListener(this);
		layout.findViewById(R.id.tab3).setOnClickListener(this);
		layout.findViewById(R.id.tab4).setOnClickListener(this);
		mGridView = (GridViewWithHeaderAndFooter) layout.findViewById(R.id.gridView1);
		mListView = (ListView) layout.findViewById(R.id.listView1);
		mLine4.setImageResource(R.drawable.jshop_butn_list_pressed);
		View footer = LayoutInflater.from(getActivity()).inflate(R.layout.bin_bj, null);
		View footOne = footer.findViewById(R.id.aa_null);
		footOne.setVisibility(View.VISIBLE);
		// The footer gives the grid an extra position after the goods, which is why the grid tap
		// handler checks the position against mListModels.size().
		mGridView.addFooterView(footer);
		mGridView.setVisibility(View.GONE);
		mListView.setVisibility(View.VISIBLE);
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		setTabText(true, false, false);
		myAdapter = new MyAdapter(0);
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				enterGoodsDetail(pos);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab1:selTabOne();break;
			case R.id.tab2:selTabTwo();break;
			case R.id.tab3:selTabThr();break;
			case R.id.tab4:selTabFor();break;
		}
	}
	/**
	 * Restores the supplied order and clears both direction flags. The next tap on the price or
	 * sales tab therefore flips its flag to true and starts with the up arrow.
	 */
	private void selTabOne() {
		isUpOne = false;
		isUpTwo = false;
		setDrawImage(mText2, R.drawable.icon_arrow_nomal);
		setDrawImage(mText3, R.drawable.icon_arrow_nomal);
		setTabVisit(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
		setTabText(true, false, false);
		mListModels.clear();
		mListModels.addAll(mModels);
		// The grid adapter is refreshed only while the grid is shown and has been created;
		// otherwise the list adapter is refreshed.
		if(isUpthr && gridAdapter != null){
			gridAdapter.notifyDataSetChanged();
		}else{
			myAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Each tap flips the price direction. The sales flag is reset so that a later tap on the sales
	 * tab starts again from the up arrow.
	 */
	private void selTabTwo() {
		isUpOne = !isUpOne;
		isUpTwo = false;
		setTabVisit(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		setTabText(false, true, false);
		setDrawImage(mText3, R.drawable.icon_arrow_nomal);
		if (isUpOne) {
			setDrawImage(mText2, R.drawable.icon_arrow_up);
		} else {
			setDrawImage(mText2, R.drawable.icon_arrow_down);
		}
		setSortPrice();
	}
	private void selTabThr() {
		isUpOne = false;
		isUpTwo = !isUpTwo;
		setTabVisit(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
		setTabText(false, false, true);
		setDrawImage(mText2, R.drawable.icon_arrow_nomal);
		if (isUpTwo) {
			setDrawImage(mText3, R.drawable.icon_arrow_up);
		} else {
			setDrawImage(mText3, R.drawable.icon_arrow_down);
		}
		setSortSale();
	}
	/**
	 * Toggles between list and grid. Both adapters read mListModels, so the current sort carries
	 * over. If mModels is empty, only the icon changes and the visible view stays the same: from
	 * list mode a tap sets isUpthr true and shows the grid icon, but the list remains shown.
	 */
	private void selTabFor(){
		isUpthr = !isUpthr;
		if(isUpthr){
			mLine4.setImageResource(R.drawable.jshop_butn_paperlist_pressed);
			if(mModels.size() > 0){
				mListView.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				if(gridAdapter == null){
					gridAdapter = new MyAdapter(1);
					mGridView.setAdapter(gridAdapter);
					addOnItemClick();
				}else{
					gridAdapter.notifyDataSetChanged();
				}
			}
		}else{
			mLine4.setImageResource(R.drawable.jshop_butn_list_pressed);
			if(mModels.size() > 0){
				mGridView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				myAdapter.notifyDataSetChanged();
			}
		}
	}
	private void addOnItemClick(){
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Taps on the footer fall at positions equal to or past the number of goods and
				// are ignored.
				if(pos < mListModels.size()){
					enterGoodsDetail(pos);
				}
			}
		});
	}
	/**
	 * Sends the tapped item as the "goods" extra, with "isMe" set to false. The pos argument must
	 * be a valid index into the current display order in mListModels.
	 */
	protected void enterGoodsDetail(int pos){
		Intent intent = new Intent(getActivity(),GoodsDetailActivity.class);
		intent.putExtra("isMe", false);
		intent.putExtra("goods", mListModels.get(pos));
		startActivity(intent);
	}
	/**
	 * Pairs each item with its monthly sales as an int, sorts the pairs, and rebuilds mListModels
	 * from them. A null or empty value counts as 0, while a non-numeric value throws
	 * NumberFormatException. Each sort starts from mModels, and Collections.sort is stable, so
	 * equal counts keep the supplied order.
	 */
	private void setSortSale() {
		List<BrandSort> list = new ArrayList<BrandSort>();
		for (int i = 0; i < mModels.size(); i++) {
			String pur = mModels.get(i).getMonthSale();
			if(pur == null || "".equals(pur))pur = "0";
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, mModels.get(i));
			list.add(brandSort);
		}
		Comparator<BrandSort> comp;
		// The comparator's flag is the inverse of the arrow state: with the up arrow shown it gets
		// false.
		if (isUpTwo) {
			comp = new SortComparator(false);
		} else {
			comp = new SortComparator(true); 
		}
		Collections.sort(list, comp);
		mListModels.clear();
		for (int j = 0; j < list.size(); j++) {
			mListModels.add(list.get(j).getGoods());
		}
		if(isUpthr && gridAdapter != null){
			gridAdapter.notifyDataSetChanged();
		}else{
			myAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Builds the same kind of pairs, keyed by the promotional price in cents. For example, "12.5"
	 * becomes "12.50" and then 1250, "8" becomes 800, and "3.99" becomes 399. The rebuild and
	 * refresh then follow the same steps as the sales sort.
	 */
	private void setSortPrice() {
		List<BrandSort> list = new ArrayList<BrandSort>();
		for (int i = 0; i < mModels.size(); i++) {
			String pur = mModels.get(i).getPromot();
			// Price as whole cents: pad to two decimals and drop the dot
			if (pur.indexOf(".") != -1) {
				// Only a single decimal digit is padded. Two or more digits after the dot are
				// joined to the whole part unchanged.
				if (pur.substring(pur.indexOf(".") + 1).length() == 1) {
					pur = pur + "0";
				}
				pur = pur.substring(0, pur.indexOf("."))
						+ pur.substring(pur.indexOf(".") + 1);
			}else{
				pur = pur + "00";
			}
			int num = Integer.parseInt(pur);
			BrandSort brandSort = new BrandSort(num, mModels.get(i));
			list.add(brandSort);
		}
		Comparator<BrandSort> comp;
		if (isUpOne) {
			comp = new SortComparator(false);
		} else {
			comp = new SortComparator(true); 
		}
		Collections.sort(list, comp);
		mListModels.clear();
		for (int j = 0; j < list.size(); j++) {
			mListModels.add(list.get(j).getGoods());
		}
		if(isUpthr && gridAdapter != null){
			gridAdapter.notifyDataSetChanged();
		}else{
			myAdapter.notifyDataSetChanged();
		}
	}
	private void setTabText(boolean one, boolean two, boolean three) {
		mText1.setSelected(one);
		mText2.setSelected(two);
		mText3.setSelected(three);
	}
	private void setTabVisit(int one, int two, int three) {
		mLine1.setVisibility(one);
		mLine2.setVisibility(two);
		mLine3.setVisibility(three);
	}
	/**
	 * Places the drawable on the right side of the text. setCompoundDrawables uses the drawable's
	 * own bounds, so they are set to its minimum size first.
	 */
	private void setDrawImage(TextView mTextView, int drawable) {
		Drawable nav_up = getResources().getDrawable(drawable);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		mTextView.setCompoundDrawables(null, null, nav_up, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only key 1 created the list and grid views. Clearing mListModels leaves the caller's
		// list untouched because it is a copy.
		switch (key) {
			case 1:
				mListView.setAdapter(null);
				mGridView.setAdapter(null);
				mListModels.clear();
				break;
		}
	}
	/**
	 * When which is 0, the adapter builds list rows from bin_ten; when it is 1, it builds grid
	 * cells from bin_ac. Both take their count and data from mListModels.
	 */
	class MyAdapter extends BaseAdapter{
		private int which;
		public MyAdapter(int which) {
			this.which = which;
		}
		@Override
		public int getCount() {
			return mListModels.size();
		}
		@Override
		public Object getItem(int arg0) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position , View convertView, ViewGroup parent) {
			View inflate = null;
			ViewHolder holder;
			if(convertView == null){
				holder = new ViewHolder();
				switch (which) {
				case 0:inflate = oneUI(holder);break;
				case 1:inflate = twoUI(holder);break;
				}
				inflate.setTag(holder);
			}else{
				inflate = convertView;
				holder = (ViewHolder) inflate.getTag();
			}
			switch (which) {
			case 0:oneType(position, holder);break;
			case 1:twoType(position, holder);break;
			}
			return inflate;
		}
		private View oneUI(ViewHolder holder){
			View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ten, null);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.sales = (TextView) inflate.findViewById(R.id.sales);
			holder.point = (TextView) inflate.findViewById(R.id.point);
			return inflate;
		}
		/**
		 * Hides point and shows sales on every bind, because a recycled row may keep the state of
		 * an earlier item. The image URL drops the first character of the goods URL and adds
		 * mConst.getIp() in front, so "/img/a.jpg" becomes the ip followed by "img/a.jpg". The
		 * point line is shown only when getNewPromt with false returns non-null.
		 */
		private void oneType(int pos , ViewHolder holder){
			holder.point.setVisibility(View.GONE);
			holder.sales.setVisibility(View.VISIBLE);
			GoodsInfo mGoods = mListModels.get(pos);
			String imageUrl = mGoods.getGoodsUrl();
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			holder.price.setText(mAppUtils.getNewPromt(mGoods.getPromot(), true));
			String point = mAppUtils.getNewPromt(mGoods.getPromot(), false);
			if(point != null){
				holder.point.setVisibility(View.VISIBLE);
				holder.point.setText(point);
			}
			// An empty or missing monthly sales value is shown as zero buyers.
			if(mGoods.getMonthSale() != null && !"".equals(mGoods.getMonthSale())){
				holder.sales.setText(mGoods.getMonthSale()+"人付款");
			}else{
				holder.sales.setText("0人付款");
			}
		}
		private View twoUI(ViewHolder holder){
			View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.bin_ac, null);
			holder.logo = (SimpleDraweeView) inflate.findViewById(R.id.logo);
			holder.title = (TextView) inflate.findViewById(R.id.title);
			holder.price = (TextView) inflate.findViewById(R.id.price);
			holder.sales = (TextView) inflate.findViewById(R.id.sales);
			holder.point = (TextView) inflate.findViewById(R.id.point);
			return inflate;
		}
		/**
		 * Binds a grid cell in the same way as oneType, except that it does not force sales back
		 * to visible.
		 */
		private void twoType(int pos , ViewHolder holder){
			holder.point.setVisibility(View.GONE);
			GoodsInfo mGoods = mListModels.get(pos);
			String imageUrl = mGoods.getGoodsUrl();
			imageUrl = mConst.getIp() + imageUrl.substring(1, imageUrl.length());
			holder.logo.setImageURI(Uri.parse(imageUrl));
			holder.title.setText(mGoods.getGoodsName());
			holder.price.setText(mAppUtils.getNewPromt(mGoods.getPromot(), true));
			String point = mAppUtils.getNewPromt(mGoods.getPromot(), false);
			if(point != null){
				holder.point.setVisibility(View.VISIBLE);
				holder.point.setText(point);
			}
			if(mGoods.getMonthSale() != null && !"".equals(mGoods.getMonthSale())){
				holder.sales.setText(mGoods.getMonthSale()+"人付款");
			}else{
				holder.sales.setText("0人付款");
			}
		}
	}
	/**
	 * The adapter assigns only logo, title, price, sales and point.
	 */
	class ViewHolder{
		SimpleDraweeView logo;
		TextView title,price,sales,name,money,point;
		ImageView logo1;
		View view;
	}
}
