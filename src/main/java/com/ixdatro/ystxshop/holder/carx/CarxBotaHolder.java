/*
 * Binds a row whose BankModel carries a carys list into a grid of category entries, using the
 * adapter's shared model, cast to GoodsSearchResponse, for site_url and name. The adapter's bool
 * field acts as a one-shot flag. The grid adapter is created and filled only while the flag is
 * true, and bindTo clears it afterwards, so later rebinds only reset visibility. Only the first
 * ten entries are copied into the grid list, while the full list and a "more" flag go to
 * ADA_IndexCaryTwo.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.index.ADA_IndexCaryTwo;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CarxBotaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_na)
    View mEmptyView;

    @BindView(R.id.lay_la)
    View mContentView;

    @BindView(R.id.grid_la)
    NoScrollGridView mGridView;

    public CarxBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cary_nula, parent, false));
    }

    @Override
    public void bindTo(int position, BankModel data, RecyclerAdapter adapter) {
        // adapter.model must be a GoodsSearchResponse, otherwise this cast throws
        // ClassCastException.
        GoodsSearchResponse response = (GoodsSearchResponse) adapter.model;

        mEmptyView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.VISIBLE);

        // The grid is only filled once; the adapter flag is cleared afterwards
        if (data.carys == null || !adapter.bool) {
            return;
        }

        List infoList = new ArrayList<>();

        // more is true only for eleven or more entries; with exactly ten it stays false and all
        // ten are shown.
        boolean more = data.carys.size() > 10;

        // Show at most ten entries in the grid
        int size = data.carys.size() > 10 ? 10 : data.carys.size();

        for (int i = 0; i < size; i++) {
            infoList.add(data.carys.get(i));
        }

        ADA_IndexCaryTwo adapter2 = new ADA_IndexCaryTwo(mContentView.getContext(), more, data.carys, response.site_url, response.name);

        mGridView.setAdapter(adapter2);
        adapter2.update(infoList, true);
        // Clearing the shared flag stops every later bindTo, in this or any holder reading the
        // same adapter, from rebuilding the grid.
        adapter.bool = false;

    }

}
