/*
 * Shows a block containing a grid of goods. The grid is set up only while the adapter's shared
 * book flag is true. At that point bindTo builds an ADA_IndexGoodsZer with the site URL, attaches
 * it to the grid, fills it with model.goods and then clears the flag.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.index.ADA_IndexGoodsZer;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.widget.NoScrollGridView;

public class IndevBotbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;

    public IndevBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.indev_topa, parent, false));
    }

    @Override
    public void bindTo(int pos, DataModel model, RecyclerAdapter adapter) {
        IndexResponse response = (IndexResponse) adapter.model;
        mViewB.setVisibility(View.VISIBLE);
        // book is adapter-wide state. The first bind with book true builds the grid. Every later
        // bind, of this holder or another of its type, skips setup until the flag is set true
        // again, so changed model.goods are not shown.
        if (adapter.book) {
            ADA_IndexGoodsZer zer = new ADA_IndexGoodsZer(mViewB.getContext(), response.site_url);
            mGridA.setAdapter(zer);
            zer.update(model.goods, true);
            adapter.book = false;
        }
    }

}
