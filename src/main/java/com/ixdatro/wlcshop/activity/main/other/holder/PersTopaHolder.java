/*
 * Shows a shop name in the top row of the personal page: bindTo makes mViewB visible, writes the
 * fixed label "店铺 :" into mTextC and the bound value unchanged into mTextD.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

/**
 * 我的模块顶部
 */
public class PersTopaHolder extends BaseViewHolder<String> {


    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    public PersTopaHolder(Context context, ViewGroup parent) {
        // Uses the same layout as the coupon header holder; this holder makes its own section,
        // lay_lb, visible.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_index_topa, parent, false));
    }

    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        mTextC.setText("店铺 :");
        mTextD.setText(value);
    }

}
