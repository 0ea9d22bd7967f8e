/*
 * Binds a String marker to an empty-state row inflated from empty_a and picks which of its views
 * are visible. Every view is hidden first. "#3" then shows only mViewC and "#5" only mNullC. Any
 * other marker shows mViewA, or mViewB for "#4", and gives that view and mTextA to the adapter as
 * mFootLa and mFootTa.
 */
package com.ixdatro.ystxshop.activity.common.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;

public class NullerHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_nb) View mNullB;
    @BindView(R.id.lay_nc) View mNullC;

    @BindView(R.id.txt_ta) TextView mTextA;

    public NullerHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.empty_a, parent, false));
    }

    /**
     * 绑定
     */
    @Override
    public void bindTo(int index, String m, RecyclerAdapter adapter) {
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mNullC.setVisibility(View.GONE);
        mNullB.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        // m must not be null. For "#3" and "#5" the adapter's mFootLa and mFootTa are not touched
        // and keep whatever an earlier bind set.
        if (m.equals("#3")) {
            mViewC.setVisibility(View.VISIBLE);
        } else if (m.equals("#5")) {
            mNullC.setVisibility(View.VISIBLE);
        } else {
            // Example cases: "#4" shows mNullA and mViewB; "#1" shows mNullA and mViewA; "#2"
            // shows mNullB and mViewA. Any other string shows only mViewA, and m itself is never
            // displayed.
            if (m.equals("#1") || m.equals("#4")) mNullA.setVisibility(View.VISIBLE);
            if (m.equals("#2")) mNullB.setVisibility(View.VISIBLE);
            if (m.equals("#4")) {
                mViewB.setVisibility(View.VISIBLE);
                adapter.mFootLa = mViewB;
            } else {
                mViewA.setVisibility(View.VISIBLE);
                adapter.mFootLa = mViewA;
            }
            adapter.mFootTa = mTextA;
        }
    }
}
