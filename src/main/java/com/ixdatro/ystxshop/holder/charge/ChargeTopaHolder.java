/*
 * Row holder for an EoosModel that inflates the same eoos_topb layout as ChargeMidaHolder but
 * makes section lay_la visible instead of lay_lb.
 */
package com.ixdatro.ystxshop.holder.charge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.eoos.EoosModel;

public class ChargeTopaHolder extends BaseViewHolder<EoosModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    public ChargeTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.eoos_topb, parent, false));
    }

    @Override
    public void bindTo(int position, EoosModel dataModel, RecyclerAdapter adapter) {
        // Only visibility changes here; neither position nor model affects the result.
        mViewA.setVisibility(View.VISIBLE);
    }
}
