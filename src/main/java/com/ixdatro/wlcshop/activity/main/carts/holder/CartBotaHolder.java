/*
 * Recycler view holder that shows one string as a header row. It inflates text_topa without
 * attaching it to the parent, and each bind makes lay_la visible and puts the value into txt_ta.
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
import com.ixdatro.ystxshop.R;

public class CartBotaHolder extends BaseViewHolder<String> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_ta)
    TextView mName;

    public CartBotaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.text_topa, root, false));
    }
    @Override
    public void bindTo(int position, String value, RecyclerAdapter adapter) {
        // Visibility is set on every bind, so a recycled row shows whatever state it was left in
        // before.
        mViewA.setVisibility(View.VISIBLE);
        mName.setText(value);
    }

}
