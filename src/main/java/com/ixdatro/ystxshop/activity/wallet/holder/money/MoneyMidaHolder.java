/*
 * Fills one row of a money-flow list from a CashModel. The owning RecyclerAdapter passes the
 * position and itself into bindTo, and the adapter's shared which field and mProIa view steer what
 * this row shows. Views are injected by MoneyMidaHolder_ViewBinding before bindTo is called.
 */
package com.ixdatro.ystxshop.activity.wallet.holder.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

/**
 * 资金流水
 */

public class MoneyMidaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    /**
     * Inflates the row without attaching it; RecyclerView attaches it to parent later.
     */
    public MoneyMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_midb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel mpdel, RecyclerAdapter mAdapter) {

        // Reset on each bind because a recycled holder may have had this view hidden elsewhere.
        mViewB.setVisibility(View.VISIBLE);

        // The adapter's mProIa view is shared by all rows; binding position 15 or later shows it,
        // and binding position 14 or earlier hides it, so the last row bound decides its state.
        if (position > 14) {
            if (mAdapter.mProIa.getVisibility() == View.GONE)
                mAdapter.mProIa.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter.mProIa.getVisibility() == View.VISIBLE)
                mAdapter.mProIa.setVisibility(View.GONE);
        }

        // which 0 shows the log text; any other which shows the order number behind a fixed
        // prefix.
        if (mAdapter.which == 0)
            mTextF.setText(mpdel.log_text);
        else {
            mTextF.setText("订单" + mpdel.order_sn);
        }
        // Only an exact "income" gets a plus sign; every other flow value is shown with a minus.
        if (mpdel.money_flow.equals("income")) {
            mTextG.setText("+" + mpdel.money);
        } else {
            mTextG.setText("-" + mpdel.money);
        }
        mTextH.setText(APPUtil.getTime(2, mpdel.add_time));
        // Only the exact string "1" shows the first status text; any other value shows the second.
        if (mpdel.complete.equals("1")) {
            mTextI.setText("已完成");
        } else {
            mTextI.setText("未完成");
        }
    }
}
