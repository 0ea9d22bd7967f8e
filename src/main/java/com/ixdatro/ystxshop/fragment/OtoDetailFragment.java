/*
 * Shows the details of one order, taken from the extras of the hosting activity's intent. The
 * constructor argument picks the layout in onCreateView: -1 gives a plain layout, 0 gives the
 * detail layout and fills its text views, and any other value returns a null view.
 */
package com.ixdatro.ystxshop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;

public class OtoDetailFragment extends Fragment {

	/**
	 * Defaults to -1. When the system recreates a fragment it uses the no-argument constructor, so
	 * a restored instance shows the plain layout.
	 */
	private int key = -1;
	private View layout;

	private TextView mOrderNo, mType, mMoney, mTime, mState, mCardNo;

	private String orderNo, type, money, time, state, cardNo;

	public OtoDetailFragment() {
	}

	public OtoDetailFragment(int key) {
		super();
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		switch (key) {
		case -1:
			layout = inflater.inflate(R.layout.bin_az, container, false);
			break;
		case 0:
			layout = inflater.inflate(R.layout.bin_bk, container, false);
			initView();
			break;

		default:
			break;
		}

		return layout;
	}

	private void initView() {

		// These are the same keys that OtoOrderFragment puts on its detail intent when a row is
		// tapped. Only the order number decides below whether anything is shown.
		orderNo = getActivity().getIntent().getExtras()
				.getString("order_merOrderId");
		money = getActivity().getIntent().getExtras()
				.getString("order_merOrderAmt");
		type = getActivity().getIntent().getExtras().getString("type");
		time = getActivity().getIntent().getExtras().getString("createtime");
		state = getActivity().getIntent().getExtras().getString("state");
		cardNo = getActivity().getIntent().getExtras().getString("cardno");

		mOrderNo = (TextView) layout.findViewById(R.id.trans_no_textview);
		mType = (TextView) layout.findViewById(R.id.trans_type_textview);
		mState = (TextView) layout.findViewById(R.id.trans_state_textview);
		mTime = (TextView) layout.findViewById(R.id.trans_time_textview);
		mMoney = (TextView) layout.findViewById(R.id.money_textview);
		mCardNo = (TextView) layout.findViewById(R.id.cardno_textview);

		// Without an order number, the text views keep whatever the inflated layout gives them.
		if (orderNo != null) {
			mOrderNo.setText("订单编号：" + orderNo);
			mType.setText("订单类型：" + type);
			mState.setText("订单状态：" + state);
			mTime.setText("交易时间：" + time);
			mMoney.setText("付款金额：" + money + "元");
			mCardNo.setText("银行卡号：" + cardNo);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
