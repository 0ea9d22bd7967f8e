/*
 * Inflates a fixed row and only makes mViewA visible on bind; position, the RentModel and the
 * adapter are ignored, so every bound row looks the same.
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
import com.ixdatro.ystxshop.model.rent.RentModel;

public class CashTopdHolder extends BaseViewHolder<RentModel> {


    @BindView(R.id.lay_la)
    View mViewA;

    public CashTopdHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_topc, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
    }
}
