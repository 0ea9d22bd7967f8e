/*
 * Renders an IntegralModel in one of two forms. A row carrying total_point shows only the total,
 * in the lay_la area. Any other row is a ledger entry: it shows the type name, the formatted time,
 * and a prefix from APPUtil.getType followed by the amount in lay_lb. Ledger rows also decide
 * whether the adapter's shared footer is visible.
 */
package com.ixdatro.ystxshop.holder.coin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 金额布视图
 */
public class CoinMidaHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;

    public CoinMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_topa, parent, false));
    }

    @Override
    public void bindTo(int position, IntegralModel bean, RecyclerAdapter adapter) {
        // Both areas start hidden so a recycled holder never shows the form used by its previous
        // row.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(bean.total_point)) {
            mViewA.setVisibility(View.VISIBLE);
            mTextB.setText(APPUtil.getCash(2, 1, bean.total_point));
        } else {
            // Only ledger rows touch the footer: positions 16 and above show it, and lower ones
            // hide it.
            if (position > 15) {
                adapter.mFootIa.setVisibility(View.VISIBLE);
            } else {
                adapter.mFootIa.setVisibility(View.GONE);
            }
            mViewB.setVisibility(View.VISIBLE);
            mTextC.setText(bean.integral_type_name);
            mTextD.setText(APPUtil.getTime(1, bean.add_time));
            mTextE.setText(APPUtil.getType(bean.integral_type) + APPUtil.getCash(2, 1, bean.point));
        }
    }

}
