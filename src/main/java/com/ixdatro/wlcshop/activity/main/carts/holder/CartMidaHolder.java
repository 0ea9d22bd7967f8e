/*
 * Recycler view holder for a store heading in the cart list. It inflates store_topa and, on each
 * bind, makes lay_la visible and shows the CartModel's store_name in txt_ta.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.cart.CartModel;
import com.ixdatro.ystxshop.R;

public class CartMidaHolder extends BaseViewHolder<CartModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    public CartMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.store_topa, root, false));
    }
    @Override
    public void bindTo(int position, CartModel value, RecyclerAdapter adapter) {
        // Setting visibility on every bind makes a recycled heading show regardless of its earlier
        // state.
        mViewA.setVisibility(View.VISIBLE);
        mTextA.setText(value.store_name);
    }
}
