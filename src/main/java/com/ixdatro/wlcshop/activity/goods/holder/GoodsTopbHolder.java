/*
 * Inflates the popup_c layout and, on every bind, makes the lay_lc view visible; the GoodsModel
 * item, the position and the adapter are not read.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

public class GoodsTopbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lc)
    View mViewC;

    public GoodsTopbHolder(Context context, ViewGroup root) {
        // attachToRoot is false, so the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(context).inflate(R.layout.popup_c, root, false));
    }

    @Override
    public void bindTo(int position, GoodsModel s, RecyclerAdapter adapter) {
        mViewC.setVisibility(View.VISIBLE);
    }
}
