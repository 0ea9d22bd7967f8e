/*
 * Shows the wallet header row for a DataModel and handles its buttons. bindTo writes the four
 * amounts and keeps the adapter and model; onClick then uses them, so a click before the first
 * bind would find both fields null. Three tab layouts post an EoosEvent through EventBus, and two
 * text buttons open other screens through the base holder's startActivity. The cash button first
 * checks userCery and shows a CeryDialog instead when it returns "0".
 */
package com.ixdatro.ystxshop.activity.wallet.holder.money;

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
import com.ixdatro.ystxshop.activity.wallet.CashActivity;
import com.ixdatro.ystxshop.activity.zcery.CeryActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.widget.common.CeryDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包
 */

public class MoneyNulaHolder extends BaseViewHolder<DataModel> {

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
     * Adapter and model from the latest bindTo; read later by onClick and enterCashAct.
     */
    private RecyclerAdapter mRecyAdapter;
    private DataModel mModel;

    public MoneyNulaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.eoos_nula, parent, false));
    }

    /**
     * Stores the adapter and model before setting text so click handlers see the data this row now
     * shows.
     */
    @Override
    public void bindTo(int position, DataModel mdel, RecyclerAdapter mAdapter) {
        this.mRecyAdapter = mAdapter;
        this.mModel = mdel;

        mViewA.setVisibility(View.VISIBLE);
        mTextB.setText(mdel.data_cash);
        mTextE.setText(mdel.money_tx);
        mTextF.setText(mdel.data_money);
        mTextG.setText(mdel.money_tk);
    }

    /**
     * Called by the binding class through a debouncing listener for the five ids listed here.
     */
    @Override
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.lay_lf, R.id.txt_tc, R.id.txt_td})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
                // The adapter's which is the currently selected tab, so tapping the tab already
                // selected posts nothing; for example with which 1, tapping lay_le does nothing
                // and tapping lay_lf posts EoosEvent(0, 2).
                if (mRecyAdapter.which != 0) {
                    EventBus.getDefault().post(new EoosEvent(0, 0));
                }
                break;
            case R.id.lay_le:
                if (mRecyAdapter.which != 1) {
                    EventBus.getDefault().post(new EoosEvent(0, 1));
                }
                break;
            case R.id.lay_lf:
                if (mRecyAdapter.which != 2) {
                    EventBus.getDefault().post(new EoosEvent(0, 2));
                }
                break;
            case R.id.txt_tc:
                enterCashAct();
                break;
            case R.id.txt_td:
                enterZestAct();
                break;
        }
    }

    /**
     * When userCery returns "0", the user goes to the dialog instead of CashActivity; any other
     * value opens CashActivity with the cash amount under KEY_2.
     */
    private void enterCashAct() {
        if (userCery(mViewA.getContext()).equals("0")) {
            alertCery();
        } else {
            Bundle mBundle = new Bundle();
            // Reads the model saved by bindTo, so the amount matches the row last bound.
            mBundle.putString("KEY_2", mModel.data_cash);
            mBundle.putString("KEY_1", "申请提现");
            mBundle.putString("KEY_3", "money");
            startActivity(mViewA.getContext(), CashActivity.class, mBundle);
        }
    }

    /**
     * Passes an int under KEY_1 here, while the other launchers put strings under KEY_1.
     */
    private void enterZestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 0);
        mBundle.putString("KEY_2", "充值有礼");
        startActivity(mViewA.getContext(), ZestActivity.class, mBundle);
    }

    /**
     * The dialog is shown before its listener is set; both buttons dismiss it, and only confirm
     * continues to enterCeryAct.
     */
    protected void alertCery() {
        final CeryDialog mCeryDialog = new CeryDialog(mViewA.getContext(), 0);
        mCeryDialog.show();
        mCeryDialog.setClicklistener(new CeryDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                mCeryDialog.dismiss();
                enterCeryAct();
            }

            @Override
            public void doCancel() {
                mCeryDialog.dismiss();
            }
        });
    }

    /**
     * Reached only through the dialog's confirm button.
     */
    protected void enterCeryAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", "实名认证");
        startActivity(mViewA.getContext(), CeryActivity.class, mBundle);
    }
}
