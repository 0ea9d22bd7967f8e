/*
 * Binds one list row per entry of preUsers, showing a masked phone, a level, a name and four
 * counts of lower users. For each row, handPostionUser scans subUsers for entries whose fatherId
 * is that user's id, then scans subNextUsers for entries whose fatherId is one of those children's
 * ids. The two lower lists therefore form the next two levels of a tree keyed by userId and
 * fatherId. All three lists are held by reference and read on every getView call, so they must be
 * filled before the list draws.
 */
package com.ixdatro.ystxshop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.entity.UserNumber;
import com.ixdatro.ystxshop.utils.AppUtils;

import java.util.List;

@SuppressLint("InflateParams")
public class GuestAdapter extends BaseAdapter {

	private Context context;
	private AppUtils mAppUtils;
	
	/**
	 * preUsers drives getCount and the rows; subUsers and subNextUsers are only searched for
	 * counts.
	 */
	private List<UserNumber> preUsers, subUsers, subNextUsers;

	public GuestAdapter(Context context, AppUtils mAppUtils,List<UserNumber> preUsers, List<UserNumber> subUsers, List<UserNumber> subNextUsers) {
		this.context = context;
		this.mAppUtils = mAppUtils;
		this.preUsers = preUsers;
		this.subUsers = subUsers;
		this.subNextUsers = subNextUsers;
	};
	
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		// A new row inflates the layout once and caches its views in a ViewHolder on the view's
		// tag; recycled rows reuse it, so every text is set again below.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.bin_be, null);
			holder.mLayout_sh = view.findViewById(R.id.lay_aa);
			holder.mShanghu_phone = (TextView)view.findViewById(R.id.shanghu_phone);
			holder.mShanghu_name = (TextView)view.findViewById(R.id.userrealname);
			holder.mShanghu_dengji = (TextView)view.findViewById(R.id.shaanghujibie);
			holder.mZhijie_jxs = (TextView)view.findViewById(R.id.zhij_jxs);
			holder.mZhijie_fxs = (TextView)view.findViewById(R.id.zhij_fxs);
			holder.mJianjie_jxs = (TextView)view.findViewById(R.id.jian_jxs);
			holder.mJianjie_fxs = (TextView)view.findViewById(R.id.jian_fxs);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.mLayout_sh.setVisibility(View.VISIBLE);
		
		UserNumber mUserNumber = preUsers.get(position);
		holder.mShanghu_phone.setText(setSrc(mUserNumber.getPhone()));
		holder.mShanghu_dengji.setText(mAppUtils.getLevelId(mUserNumber.getLevelName()));
		// A null or empty username falls back to a fixed placeholder text.
		if ((mUserNumber.getUsername() == null) || "".equals(mUserNumber.getUsername())) {
			holder.mShanghu_name.setText("暂无");
		} else {
			holder.mShanghu_name.setText(mUserNumber.getUsername());
		}
		
		handPostionUser(mUserNumber, holder.mZhijie_jxs, holder.mZhijie_fxs, holder.mJianjie_jxs, holder.mJianjie_fxs);
		
		return view;
	}
	
	/**
	 * Direct children are split into two counts by whether levelName is "6". Their ids are joined
	 * as "id1,id2," and split again so that second-level entries can be matched by fatherId. An id
	 * that appears twice among the children has its own children counted twice, and the work per
	 * row is the number of children times the length of subNextUsers.
	 */
	public void handPostionUser(UserNumber mUserNumber,TextView mJingxs,TextView mFengxs,TextView mJxsNext, TextView mFxsNext) {
		long fxsNum = 0, jxsNum = 0, fxsNextNum = 0, jxsNextNum = 0;
		String userId = "";
		if (subUsers.size() != 0) {
			for (int i = 0; i < subUsers.size(); i++) {
				if (mUserNumber.getUserId().equals(subUsers.get(i).getFatherId())) {
					userId += subUsers.get(i).getUserId() +",";
					if (subUsers.get(i).getLevelName().equals("6")) {
						fxsNum++;
					} else {
						jxsNum++;
					}
				}
			}
		}
		
		if (subNextUsers.size() != 0) {
			String[] useIds = userId.split(",");
			for (int i = 0; i < useIds.length; i++) {
				for (int j = 0; j < subNextUsers.size(); j++) {
					if (useIds[i].equals(subNextUsers.get(j).getFatherId())) {
						if (subNextUsers.get(j).getLevelName().equals("6")) {
							fxsNextNum++;
						} else {
							jxsNextNum++;
						}
					}
				}
			}
		}
		
		mJingxs.setText("金牌代理 " + jxsNum);
		mFengxs.setText("传播大使 " + fxsNum);
		mJxsNext.setText("金牌代理 " + jxsNextNum);
		mFxsNext.setText("传播大使 " + fxsNextNum);
	}

	/**
	 * Holds the views of one row so they are looked up only once per inflated view.
	 */
	public class ViewHolder {
		View mLayout_sh;
		TextView mShanghu_phone;
		TextView mShanghu_name;
		TextView mShanghu_dengji;
		TextView mZhijie_jxs;
		TextView mZhijie_fxs;
		TextView mJianjie_jxs;
		TextView mJianjie_fxs;
	}

	@Override
	public int getCount() {
		return preUsers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Keeps the characters at length-11, length-10 and length-9 and the last three, and stars
	 * every other one. "13812345678" gives "138*****678"; a 13-character string also stars its
	 * first two; a string shorter than 11 keeps only its last three, so "12345" gives "**345". An
	 * empty string gives "", and null throws.
	 */
	public String setSrc(String phone) {
		String asn = "";
		for (int i = 0; i < phone.length(); i++) {
			if (i == (phone.length() - 11)) {
				asn += phone.charAt(i);
			} else if (i == (phone.length() - 10)) {
				asn += phone.charAt(i);
			} else if (i == (phone.length() - 9)) {
				asn += phone.charAt(i);
			} else if (i == (phone.length() - 3)) {
				asn += phone.charAt(i);
			} else if (i == (phone.length() - 2)) {
				asn += phone.charAt(i);
			} else if (i == (phone.length() - 1)) {
				asn += phone.charAt(i);
			} else {
				asn += "*";
			}
		}
		return asn;
	}
}
