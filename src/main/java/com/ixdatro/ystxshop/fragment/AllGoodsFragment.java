/*
 * Shows a list of goods cards, one per GoodsInfo, as an expandable list whose groups have no
 * children, and opens ActActivity for a card when it is tapped. The key given to the constructor
 * chooses the screen: -1 inflates only a placeholder layout, while 0 and 1 inflate the list layout
 * and bind it at once through initView and updateData. Because binding reads orderlist, setData
 * must be called before the view is created for keys 0 and 1. The stored typeId and list are
 * shared by the adapter, which draws the rows, and by enterOrderDetail, which builds the intent.
 */
package com.ixdatro.ystxshop.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.ActActivity;
import com.ixdatro.ystxshop.entity.Const;
import com.ixdatro.ystxshop.entity.GoodsInfo;
import com.ixdatro.ystxshop.utils.DataUtils;

import java.util.List;

/**
 * 所有的商品Fragment
 */
@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class AllGoodsFragment extends Fragment {
	
	private View mMainView , mViewNull;
	private ExpandableListView mListView;
	private ExpandAdapter myAdapter;
	
	private View layout;
	private int typeId;
	private List<GoodsInfo> orderlist;
	// Defaults to -1, so a fragment made with the no-argument constructor shows only the
	// placeholder layout.
	private int key = -1;
	private Const mConst;
	private DataUtils mDataUtils;
	
	public AllGoodsFragment() {
	}
	
	// mConst and mDataUtils are used only while rows are drawn, to build image URLs and display
	// names.
	public AllGoodsFragment(int key ,Const mConst , DataUtils mDataUtils) {
		this.key = key;
		this.mConst = mConst;
		this.mDataUtils = mDataUtils;
	}
	
	// Stores the list reference and type without redrawing; call updateData afterwards to show new
	// data on a view that already exists.
	public void setData(int typeId , List<GoodsInfo> orderlist){
		this.typeId = typeId;
		this.orderlist = orderlist;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any key other than -1, 0 or 1 matches no case and returns whatever layout already holds,
		// which is null on first creation.
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container,false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_six, container,false);
			initView();
			break;
		case 1:
			layout = inflater.inflate(R.layout.bin_six, container,false);
			initView();
			break;

		default:
			break;
		}
		return layout;
	}

	/**
	 * 方法功能：初始化页面
	 */
	private void initView() {
		// These ids must exist in bin_six; the two containers are toggled so that either the empty
		// view or the list is visible.
		mViewNull = layout.findViewById(R.id.lay_null);
		mMainView = layout.findViewById(R.id.lay_aa);
		mListView = (ExpandableListView) layout.findViewById(R.id.listView1);
		updateData();
	}
	
	
	
	/**
	 * 方法功能：刷新列表
	 */
	public void updateData() {
		// A null orderlist fails here, so setData is a precondition for keys 0 and 1.
		if (orderlist.size() > 0) {
			mViewNull.setVisibility(View.GONE);
			mMainView.setVisibility(View.VISIBLE);
			// A fresh adapter is set on each refresh so the list rebinds every row from the
			// current orderlist.
			myAdapter = new ExpandAdapter();
			mListView.setAdapter(myAdapter);
		} else {
			mViewNull.setVisibility(View.VISIBLE);
			mMainView.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
			// Only keys 0 and 1 ran initView, so only they have a list view whose adapter can be
			// detached here.
			if (key >= 0 && key <2) {
				Log.e("updateData", ""+orderlist.size());
				if (myAdapter != null) {
					myAdapter = null;
					mListView.setAdapter(myAdapter);
				}
			}
	}

	// Each goods item is one group and every group reports zero children, so the list behaves as a
	// flat list of group rows.
	class ExpandAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return orderlist.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 0;
		}

		@Override
		public GoodsInfo getGroup(int groupPosition) {
			return orderlist.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
		                         View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the holder stored in the view tag and skip the findViewById
			// lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.eyuan_ao, null);
				holder.view = convertView.findViewById(R.id.lay_aa);
				holder.dpName = (TextView) convertView.findViewById(R.id.title);
				holder.statue = (TextView) convertView.findViewById(R.id.edit);
				holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.stock = (TextView) convertView.findViewById(R.id.stock);
				holder.sum = (TextView) convertView.findViewById(R.id.sum);
				holder.saySp = (TextView) convertView.findViewById(R.id.asset);
				holder.paySp = (TextView) convertView.findViewById(R.id.pay);
				holder.cancel = (TextView) convertView.findViewById(R.id.cancel);
				holder.frend = (TextView) convertView.findViewById(R.id.repay);
				
				// Setting a click listener, even a null one, makes the view clickable, so taps on
				// it are consumed instead of reaching the row.
				convertView.findViewById(R.id.aa_null).setOnClickListener(null);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			final GoodsInfo mGoods = getGroup(groupPosition);

			// Visibility is reset on every bind because a recycled row may carry state from
			// another item.
			holder.saySp.setVisibility(View.VISIBLE);
			holder.paySp.setVisibility(View.GONE);
			
			
			if ("15".equals(mGoods.getModulepid())) {
				holder.sum.setText(mGoods.getPromot());
			}else if ("16".equals(mGoods.getModulepid())) {
				holder.sum.setText(mGoods.getPromot());
			}else {
				holder.sum.setText(mGoods.getPromot());
			}
			
			// setCompoundDrawables does not size the drawable, so its bounds are set to its
			// minimum size first.
			Drawable nav_up = getResources().getDrawable(
					R.drawable.home_arrow);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			holder.dpName.setCompoundDrawables(null, null, nav_up, null);
			holder.dpName.setText(mGoods.getShopName() + "  ");
			
			holder.cancel.setVisibility(View.GONE);

			if (typeId == 1) {
				holder.statue.setText("交易成功");
				holder.saySp.setText("交易成功");
			} else {
				holder.statue.setText("交易成功");
				holder.saySp.setText("交易成功");
			}
			// Image URL is the server prefix from Const followed by the path that
			// DataUtils.getPath returns for the goods URL with index 0.
			String imageUrl = mConst.getIp()
					+ mDataUtils.getPath(mGoods.getGoodsUrl(), 0);
				holder.logo.setImageURI(Uri.parse(imageUrl));
				holder.name.setText(mDataUtils.getGoodsName(mGoods.getGoodsName()));
			// "15" and "16" each select their own label, and any other module id falls back to the
			// third label.
			if ("15".equals(mGoods.getModulepid())) {
				holder.money.setText("一元夺宝");
			}else if ("16".equals(mGoods.getModulepid())) {
				holder.money.setText("十元夺宝");
			}else {
				holder.money.setText("百元夺宝");
			}
			
			holder.price.setText("￥" + mGoods.getPromot());
			// ORs the strike-through flag into the existing paint flags so that the other flags
			// are kept.
			holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.stock.setText("x" + mGoods.getStock());
			// The listener is rebuilt on every bind so that a recycled row opens the item it
			// currently shows.
			holder.view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					enterOrderDetail(mGoods);
				}
			});

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
		                         boolean isLastChild, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	class ViewHolder {
		View view;
		TextView dpName, statue, name, money, price, stock, paySp, sum, frend,
				saySp, cancel;
		SimpleDraweeView logo;
	}

	/**
	 * 方法功能：进入订单详情
	 * @param mGoods
	 */
	protected void enterOrderDetail(final GoodsInfo mGoods) {
		Intent intent = new Intent(getActivity(), ActActivity.class);
		intent.putExtra("which", 23);
		intent.putExtra("id", mGoods.getMid());
		intent.putExtra("orderid", mGoods.getOrderId());
		intent.putExtra("type", typeId);
		startActivity(intent);
	}
}
