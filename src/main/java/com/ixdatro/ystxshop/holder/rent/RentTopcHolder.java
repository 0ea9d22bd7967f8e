/*
 * Shows a top card with the account's available balance and a second formatted amount, both from
 * the bound model's data_bean. It also routes four tappable areas to other screens or to a dialog.
 * bindTo stores the model, and every click handler reads it later, so clicks depend on bindTo
 * having run first. Two areas open CestActivity with a state code, one opens a dialog showing a
 * rate, and one opens WebActivity on a fixed page.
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
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.user.WebActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import org.parceler.Parcels;

public class RentTopcHolder extends BaseViewHolder<RentModel> {

	// 展示控件
	@BindView(R.id.lay_lb) View mViewB;
	@BindView(R.id.txt_to) TextView mTextO;
	@BindView(R.id.txt_tm) TextView mTextM;

	/**
	 * Replaced on every bind, because recycled holders must always point at the row they show now.
	 * It is null until the first bind.
	 */
	private RentModel mModel;

	public RentTopcHolder(Context context, ViewGroup parent) {
		super(LayoutInflater.from(context).inflate(R.layout.rency_topa, parent, false));
	}

	@Override
	public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
		this.mModel = model;
		mViewB.setVisibility(View.VISIBLE);
		mTextM.setText("账户可用余额：" + APPUtil.getCash(1, 1, model.data_bean.money) + "元");
		mTextO.setText(APPUtil.getCash(2, 1, model.data_bean.integral));
	}

	@OnClick({ R.id.lay_lh, R.id.lay_li, R.id.lay_nh, R.id.txt_tl })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_lh:
				enterCestAct(11);
				break;
			case R.id.lay_li:
				enterCestAct(12);
				break;
			case R.id.lay_nh:
				alertRule();
				break;
			case R.id.txt_tl:
				enterWeb();
				break;
		}
	}

	private void enterWeb() { // 规则说明
		Bundle bundle = new Bundle();
		bundle.putString("KEY_3", "http://shop.example/mobile/index.php?app=article&act=integral_desc");
		bundle.putString("KEY_2", "DNI规则说明");
		startActivity(mViewB.getContext(), WebActivity.class, bundle);
	}

	/**
	 * State 11 gets the exchange title, and any other value (here only 12) gets the red-packet
	 * title. The current data_bean is wrapped with Parceler and sent to the next screen under
	 * KEY_5.
	 */
	private void enterCestAct(int state) {
		// 兑换 赠送
		String title = state == 11 ? "兑换DNI生态币" : "发红包";
		// 页面跳转
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_1", state);
		bundle.putString("KEY_2", title);
		bundle.putParcelable("KEY_5", Parcels.wrap(mModel.data_bean));
		startActivity(mViewB.getContext(), CestActivity.class, bundle);
	}

	private void alertRule() {
		// Shows the reciprocal of integral_seller: "4" gives 0.25, which is passed on as "0.25".
		// "0" gives Infinity, and a null or non-numeric value throws before the dialog opens.
		String cash = APPUtil.getCash(2, 1,
				1D / Double.valueOf(mModel.data_bean.integral_seller) + "");
		// 弹出对话框 提示
		final ConfirmDialog mConfirmDialog = new ConfirmDialog(mViewB.getContext(), 5,
				cash, "", "", "", "");
		mConfirmDialog.show();
		// 设置点击监听
		mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
			@Override
			public void doConfirm(String content) {}

			@Override
			public void doCancel() {
				// The dialog is dismissed only from the cancel callback.
				mConfirmDialog.dismiss();
			}
		});
	}
}
