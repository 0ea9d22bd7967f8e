/*
 * Row holder that inflates the host_bota layout and makes its lay_na section visible on each bind.
 * The bound DataModel, position and adapter are never read, so every row built from it looks the
 * same.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class BrandBotaHolder extends BaseViewHolder<DataModel> {

    /**
     * The host_bota layout is also inflated by BrandTopbHolder and BrandTopcHolder, and each of
     * them shows a different section of it.
     */
    @BindView(R.id.lay_na) View mNullA;

    public BrandBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.host_bota, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel object, RecyclerAdapter adapter) {
        mNullA.setVisibility(View.VISIBLE);
    }

}
