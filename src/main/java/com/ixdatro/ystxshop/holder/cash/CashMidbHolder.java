/*
 * Shows one CashModel wallet record as a list row, with its log text, a signed amount, a time and
 * a completion status. It also shows or hides the adapter's shared footer according to the
 * position being bound. The divider line is hidden only at position 1.
 */
package com.ixdatro.ystxshop.holder.cash;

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

public class CashMidbHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mLineA;

    public CashMidbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_midb, group, false));
    }

    @Override
    public void bindTo(int i, CashModel model, RecyclerAdapter adapter) {
        // The footer belongs to the adapter, so its visibility follows the most recently bound
        // row. For example, binding i = 15 shows it, and a later bind of i = 3 hides it again.
        if (i > 14) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }
        mViewA.setVisibility(View.VISIBLE);
        if (i == 1) {
            mLineA.setVisibility(View.GONE);
        } else {
            mLineA.setVisibility(View.VISIBLE);
        }
        mTextA.setText(model.log_text);
        // Only the exact string "income" gets "+", and every other flow gets "-". The amount is
        // shown as stored, without APPUtil formatting.
        if (model.money_flow.equals("income")) {
            mTextB.setText("+" + model.money);
        } else {
            mTextB.setText("-" + model.money);
        }
        mTextC.setText(APPUtil.getTime(2, model.add_time));
        // Only the exact string "1" counts as completed, and any other value shows as incomplete.
        if (model.complete.equals("1")) {
            mTextD.setText("已完成");
        } else {
            mTextD.setText("未完成");
        }
    }
}
