/*
 * Shows a header for one balance row: a title taken from model.data_text, several amounts
 * formatted by APPUtil, and a rate line. Whether data_text contains "可用算力" decides which extra
 * panel can show and whether the middle label reads daily spending or monthly income. Its two
 * tappable views either open the points shop through ZestActivity or post a RentEvent carrying the
 * title TextView. It keeps no model or adapter, so each click works only from views.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class RentTopeHolder extends BaseViewHolder<RentModel> {

	// 展示控件
	@BindView(R.id.lay_lb) View mViewB;
	@BindView(R.id.lay_lk) View mViewK;
	@BindView(R.id.lay_lo) View mViewO;
	@BindView(R.id.lay_lp) View mViewP;
	@BindView(R.id.txt_to) TextView mTextO;
	@BindView(R.id.txt_tp) TextView mTextP;
	@BindView(R.id.txt_tq) TextView mTextQ;
	@BindView(R.id.txt_tt) TextView mTextT;
	@BindView(R.id.txt_tu) TextView mTextU;
	@BindView(R.id.txt_tv) TextView mTextV;
	@BindView(R.id.txt_ty) TextView mTextY;
	@BindView(R.id.txt_sa) TextView mTexsA;

	public RentTopeHolder(Context context, ViewGroup parent) {
		super(LayoutInflater.from(context).inflate(R.layout.rency_topb, parent, false));
	}

	@Override
	public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
		if (adapter.mArrow != null) {
			adapter.mArrow.setVisibility(View.GONE);
		}
		// Both optional panels are hidden first so a recycled holder drops state from an earlier
		// row. Each branch then shows at most one of them, and only when the adapter has fewer
		// than two items.
		mViewP.setVisibility(View.GONE);
		mViewO.setVisibility(View.GONE);
		mViewB.setVisibility(View.VISIBLE);
		if (model.data_text.indexOf("可用算力") != -1) {
			mViewK.setVisibility(View.VISIBLE);
			if (adapter.getItemCount() < 2) {
				mViewO.setVisibility(View.VISIBLE);
			}
			mTextU.setText("今日支出(DNI)");
		} else {
			mViewK.setVisibility(View.GONE);
			if (adapter.getItemCount() < 2) {
				mViewP.setVisibility(View.VISIBLE);
			}
			mTextU.setText("月收益(DNI)");
		}
		// substring(2) drops the first two characters, so "我的可用算力" becomes "可用算力(DNI)". A
		// data_text shorter than two characters throws StringIndexOutOfBoundsException, and a null
		// one already throws at indexOf.
		mTextO.setText(model.data_text.substring(2) + "(DNI)");
		mTextP.setText(APPUtil.getZerCash(2, 3, model.data_name));
		mTextQ.setText("1DNI≈¥" + APPUtil.getZerData(4, model.data_rate, ""));
		mTextT.setText(APPUtil.getZerCash(2, 3, model.data_type));
		mTextV.setText(APPUtil.getZerCash(2, 3, model.data_cash));
		mTextY.setText(APPUtil.getZerCash(2, 3, model.data_mark));
		mTexsA.setText(model.data_text.substring(2));
	}

	@OnClick({ R.id.lay_lk, R.id.txt_sa })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_lk:
				enterZestAct();
				break;
			case R.id.txt_sa:
				// The event carries the TextView itself, not a copy of its text.
				EventBus.getDefault().post(new RentEvent(5, mTexsA));
				break;
		}
	}

	private void enterZestAct() { // 积分商城
		Bundle bundle = new Bundle();
		// The shop screen receives only this code 3 and the title in its bundle.
		bundle.putInt("KEY_1", 3);
		bundle.putString("KEY_2", "积分商城");
		startActivity(mViewB.getContext(), ZestActivity.class, bundle);
	}
}
