/*
 * Shows one CashModel wallet record as a list row: its log text, a signed amount, a bracketed
 * category, a completion status and a time. When the adapter's type is one of three commission
 * types, the category comes from that type and the status is always completed. Otherwise both come
 * from the record's type_name and complete fields.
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
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class CashMidaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mLineA;

    public CashMidaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.next_mida, group, false));
    }

    @Override
    public void bindTo(int i, CashModel model, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        // Only the row at position 0 hides its divider line. Every later row shows it.
        if (i == 0) {
            mLineA.setVisibility(View.GONE);
        } else {
            mLineA.setVisibility(View.VISIBLE);
        }
        mTextB.setText(model.log_text);
        // An outlay (a withdrawal) gets "-", any other record "+".
        mTextC.setText(("outlay".equals(model.money_flow) ? "-" : "+") + APPUtil.getCash(1, 1, model.money));
        // adapter.type is dereferenced directly, so it must be non-null whenever a row binds.
        if (adapter.type.equals("返现佣金") || adapter.type.equals("推荐佣金") || adapter.type.equals("团队佣金")) {
            mTextC.setTextColor(ColorUtil.getColor(29));
            mTextD.setText("[" + adapter.type + "]");
            // Commission rows show completed whatever the record's complete field holds.
            mTextE.setText("已完成");
        } else {
            // APPUtil.getName is called with 0 and 5 to produce the label placed inside the
            // brackets.
            mTextD.setText("[" + APPUtil.getName(0, 5, model.type_name) + "]");
            // Only the exact string "0" shows as incomplete, and every other value shows as
            // completed. A null complete field would throw here.
            if (model.complete.equals("0")) {
                mTextE.setText("未完成");
            } else {
                mTextE.setText("已完成");
            }
        }
        mTextF.setText(APPUtil.getTime(2, model.add_time));
    }
}
