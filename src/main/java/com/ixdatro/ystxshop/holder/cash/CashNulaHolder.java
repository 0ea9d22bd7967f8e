/*
 * Shows a wallet summary from a DataModel as four amounts. The row also offers three selector
 * views and two action buttons. bindTo stores the model and adapter, and onClick later reads them.
 * A selector posts a UsdtEvent only when it differs from the adapter's current which value. The
 * withdraw button picks one of three screens depending on the user's verification and bank values,
 * and the other button opens an exchange screen.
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
import com.ixdatro.ystxshop.model.other.DataModel;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CashNulaHolder extends BaseViewHolder<DataModel> {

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
     * Both fields are set by bindTo and read by the click handlers, so clicks act on the most
     * recently bound data.
     */
    private DataModel mModel;
    private RecyclerAdapter mRecyAdapter;

    public CashNulaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_nula, group, false));
    }

    @Override
    public void bindTo(int i, DataModel model, RecyclerAdapter adapter) {
        mRecyAdapter = adapter;
        mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        mTextB.setText(model.data_cash);
        mTextE.setText(model.money_tx);
        mTextF.setText(model.data_money);
        mTextG.setText(model.money_tk);
    }

    /**
     * The binding class routes clicks on five views to this method. The switch tells them apart by
     * view id, and any other id does nothing.
     */
    @Override
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.lay_lf, R.id.txt_tc, R.id.txt_td})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                // Tapping the selector that is already current posts nothing. The event's second
                // argument is the selector index, 0, 1 or 2.
                if (mRecyAdapter.which != 0) {
                    EventBus.getDefault().post(new UsdtEvent(0, 0));
                }
                break;
            case R.id.lay_le:
                if (mRecyAdapter.which != 1) {
                    EventBus.getDefault().post(new UsdtEvent(0, 1));
                }
                break;
            case R.id.lay_lf:
                if (mRecyAdapter.which != 2) {
                    EventBus.getDefault().post(new UsdtEvent(0, 2));
                }
                break;
            case R.id.txt_tc:
                enterCashAct();
                break;
            case R.id.txt_td:
                enterBestAct(24);
                break;
        }
    }

    /**
     * The order of checks matters. userCery "1" with userBank "0" opens the bank card page (type
     * 8), userCery "0" opens real-name verification, and any other combination opens the withdraw
     * screen.
     */
    private void enterCashAct() {
        if (userCery(mViewA.getContext()).equals("1") && userBank(mViewA.getContext()).equals("0")) {
            enterBestAct(8);
        } else if (userCery(mViewA.getContext()).equals("0")) {
            enterXestAct();
        } else {
            CaryModel model = new CaryModel();
            model.data_type = "money";
            // Each CaryModel field takes a differently named DataModel field: data_name gets
            // data_cash, data_desc gets data_name, and data_sign gets data_desc.
            model.data_name = mModel.data_cash;
            model.data_desc = mModel.data_name;
            model.data_sign = mModel.data_desc;
            model.data_rate = mModel.data_rate;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "提现");
            // Parcels.wrap turns the CaryModel into a Parcelable so it can travel in the Bundle
            // under KEY_5.
            bundle.putParcelable("KEY_5", Parcels.wrap(model));
            startActivity(mViewA.getContext(), CashActivity.class, bundle);
        }
    }

    private void enterBestAct(int type) {
        // Only type 8 gets the bank card title. Any other type, such as the 24 passed from txt_td,
        // gets the exchange title.
        String name = type == 8 ? "我的银行卡" : "兑换DNI生态币";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", type);
        bundle.putString("KEY_2", name);
        startActivity(mViewA.getContext(), BestActivity.class, bundle);
    }

    /**
     * The verification page is opened as an XestActivity with KEY_1 set to 5.
     */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "实名认证");
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }
}
