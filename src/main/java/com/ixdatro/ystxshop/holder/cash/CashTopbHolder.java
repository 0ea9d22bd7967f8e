/*
 * Renders a wallet summary header from a CaryModel and routes its taps. Three tab areas post a
 * UsdtEvent on EventBus when the tapped index differs from the adapter's current which value,
 * while two text buttons open other screens. Before choosing between the verification, bank card
 * and withdrawal screens, the withdraw button checks the user's verification and bank state
 * through userCery and userBank.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.CashActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CashTopbHolder extends BaseViewHolder<CaryModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    /**
     * Kept from the last bindTo because enterCashAct copies its fields when it builds the
     * withdrawal request.
     */
    private CaryModel mModel;
    private RecyclerAdapter mRecyAdapter;

    public CashTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_midc, parent, false));
    }

    @Override
    public void bindTo(int position, CaryModel model, RecyclerAdapter adapter) {
        this.mRecyAdapter = adapter;
        this.mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        mTextB.setText(mModel.cate_cash);
        mTextE.setText(mModel.money_tx);
        mTextF.setText(mModel.cate_money);
        mTextG.setText(mModel.money_tk);
    }

    @Override
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.lay_lf, R.id.txt_tc, R.id.txt_td})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                // Posting only when which differs skips the event for a tab that is already
                // selected; with which at 1, a tap on lay_le posts nothing.
                if (mRecyAdapter.which != 0) {
                    EventBus.getDefault().post(new UsdtEvent(0,0));
                }
                break;
            case R.id.lay_le:
                if (mRecyAdapter.which != 1) {
                    EventBus.getDefault().post(new UsdtEvent(0,1));
                }
                break;
            case R.id.lay_lf:
                if (mRecyAdapter.which != 2) {
                    EventBus.getDefault().post(new UsdtEvent(0,2));
                }
                break;

            case R.id.txt_tc:
                this.enterCashAct();
                break;
            case R.id.txt_td:
                this.enterBestAct(24);
                break;
        }
    }

    /**
     * 申请提现
     */
    private void enterCashAct() {
        // The checks run in order. userCery "1" with userBank "0" opens the bank card page with
        // code 8, and userCery "0" opens real-name verification. Any other combination, such as
        // "1" and "1", falls through to withdrawal.
        if (userCery(mViewA.getContext()).equals("1")){
            if (userBank(mViewA.getContext()).equals("0")) {
                enterBestAct(8);
                return;
            }
        }
        if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
            return;
        }
        // Builds a fresh CaryModel for CashActivity. data_name takes cate_cash, data_desc takes
        // the bound model's data_name, and data_sign takes its data_desc.
        CaryModel model = new CaryModel();
        model.data_type = "money";
        model.data_name = mModel.cate_cash;
        model.data_desc = mModel.data_name;
        model.data_sign = mModel.data_desc;
        model.data_rate = mModel.data_rate;

        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "提现");
        // Parcels.wrap turns the model into a Parcelable so it can be put in the Bundle under
        // "KEY_5".
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(mViewA.getContext(), CashActivity.class, bundle);
    }

    /**
     * 转到绑定银行卡、兑换界面
     */
    private void enterBestAct(int code) {
        String title;
        // Only code 8 gets the bank card title; every other code, such as 24 from txt_td, gets the
        // exchange title.
        if (code != 8) {
            title = "兑换DNI生态币";
        } else {
            title = "我的银行卡";
        }

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", code);
        bundle.putString("KEY_2", title);
        startActivity(mViewA.getContext(), BestActivity.class,bundle);
    }

    /**
     * 进入实名界面
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }
}
