/*
 * Shows the cart's empty row using the same logout_topa layout as the signed-out holder, but it
 * binds and reveals only the lay_lb section.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

/**
 * 购物车无数据
 */
public class CartTopbHolder extends BaseViewHolder {

    @BindView(R.id.lay_lb) View mViewA;

    public CartTopbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.logout_topa, group, false));
    }

    /**
     * The lay_la section is never bound here, so it keeps whatever visibility the layout gives it.
     */
    @Override
    public void bindTo(int position, Object o, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
    }

}
