/*
 * Shows section lay_lb of the eoos_topb layout for a CashModel row and picks the background of
 * txt_tg from the adapter position; the model's data is not read.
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
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class ChargeMidaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    /**
     * Index 0 is used for position 1 and index 1 for every other position.
     */
    final int[] resId = {R.drawable.rwhite_00dp_lays, R.drawable.rwhite_00dp_laye};

    public ChargeMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.eoos_topb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel dataModel, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        // Position 1 gets the first drawable; positions 0, 2, 3 and so on get the second. Because
        // it is set on each bind, a recycled row never keeps its old background.
        if (position == 1) {
            mTextG.setBackgroundResource(resId[0]);
        } else {
            mTextG.setBackgroundResource(resId[1]);
        }
    }
}
