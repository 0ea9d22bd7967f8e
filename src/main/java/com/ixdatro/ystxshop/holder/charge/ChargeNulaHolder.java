/*
 * Inflates check_topa for a DataModel row; bindTo leaves every view untouched, so the row shows
 * the layout as inflated whatever model or position it receives.
 */
package com.ixdatro.ystxshop.holder.charge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class ChargeNulaHolder extends BaseViewHolder<DataModel> {

    public ChargeNulaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.check_topa, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel dataModel, RecyclerAdapter adapter) {

    }
}
