/*
 * Inflates the rency_midb layout for a CashModel row and only makes its lay_lc view visible. No
 * data from the model is shown.
 */
package com.ixdatro.ystxshop.holder.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class CashMidcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lc)
    View mViewC;

    public CashMidcHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, group, false));
    }

    @Override
    public void bindTo(int i, CashModel model, RecyclerAdapter adapter) {
        // Position, model and adapter are all ignored here.
        mViewC.setVisibility(View.VISIBLE);

    }
}
