/*
 * Shows a header with two amounts from the bound model and four tabs, and keeps the tab highlight
 * in step with the adapter's type string, which every row of the adapter shares. Tapping a tab
 * writes its code ("-1", "0", "1" or "2") into adapter.type, redraws the list and posts a
 * RentEvent so other code can reload for that tab. Binding reads adapter.type back, so the
 * highlight follows the adapter, not state held in the holder.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class RentTopdHolder extends BaseViewHolder<RentModel> {

	// 展示控件
	@BindView(R.id.lay_la) View mViewA;
	@BindView(R.id.lay_nc) View mLineC;
	@BindView(R.id.lay_nd) View mLineD;
	@BindView(R.id.lay_ne) View mLineE;
	@BindView(R.id.lay_nf) View mLineF;
	@BindView(R.id.txt_tc) TextView mTextC;
	@BindView(R.id.txt_td) TextView mTextD;
	@BindView(R.id.txt_te) TextView mTextE;
	@BindView(R.id.txt_tf) TextView mTextF;
	@BindView(R.id.txt_tg) TextView mTextG;
	@BindView(R.id.txt_th) TextView mTextH;

	/**
	 * Saved in bindTo for use by the click path. A tap before the first bind would hit null here.
	 */
	private RecyclerAdapter mAdapter;

	public RentTopdHolder(Context context, ViewGroup parent) {
		super(LayoutInflater.from(context).inflate(R.layout.rency_topb, parent, false));
	}

	@Override
	public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
		this.mAdapter = adapter;
		// mArrow may be null. When it is set, this header hides it on every bind.
		if (adapter.mArrow != null) {
			adapter.mArrow.setVisibility(View.GONE);
		}
		mViewA.setVisibility(View.VISIBLE);
		mTextC.setText(APPUtil.getZerCash(2, 3, model.money));
		mTextD.setText("≈¥" + APPUtil.getZerCash(1, 2, model.cny));
		viewData(adapter.type);
	}

	@OnClick({ R.id.txt_te, R.id.txt_tf, R.id.txt_tg, R.id.txt_th })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_te:
				dataEdit("-1");
				break;
			case R.id.txt_tf:
				dataEdit("0");
				break;
			case R.id.txt_tg:
				dataEdit("1");
				break;
			case R.id.txt_th:
				dataEdit("2");
				break;
		}
	}

	private void viewData(String type) { // 标记当前选中的标签
		// All four tabs are reset first so a recycled holder never shows two underlines. Only the
		// current tab then gets a visible line and setSelected(false). A null type throws at the
		// first equals.
		mLineC.setVisibility(View.INVISIBLE);
		mLineD.setVisibility(View.INVISIBLE);
		mLineE.setVisibility(View.INVISIBLE);
		mLineF.setVisibility(View.INVISIBLE);
		mTextE.setSelected(true);
		mTextF.setSelected(true);
		mTextG.setSelected(true);
		mTextH.setSelected(true);
		if (type.equals("-1")) {
			mLineC.setVisibility(View.VISIBLE);
			mTextE.setSelected(false);
		} else if (type.equals("0")) {
			mLineD.setVisibility(View.VISIBLE);
			mTextF.setSelected(false);
		} else if (type.equals("1")) {
			mLineE.setVisibility(View.VISIBLE);
			mTextG.setSelected(false);
		} else {
			mLineF.setVisibility(View.VISIBLE);
			mTextH.setSelected(false);
		}
	}

	private void dataEdit(String type) {
		// Tapping the tab that is already current does nothing: no redraw and no event. type is
		// set before notifyDataSetChanged so the rebind calls viewData with the new code. Example:
		// with type "0", tapping txt_th sets "2", redraws with mLineF shown, then posts
		// RentEvent(6, "2").
		if (!mAdapter.type.equals(type)) {
			mAdapter.type = type;
			mAdapter.notifyDataSetChanged();
			// 发送 刷新通知
			EventBus.getDefault().post(new RentEvent(6, type));
		}
	}
}
