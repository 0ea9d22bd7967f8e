/*
 * Shows a cart header row from a MinbModel: the lay_la view when res_name is "+", otherwise the
 * txt_tb text with that name. A tap on txt_ta posts CartEvent code 9 and does nothing else here.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.model.mine.MinbModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车头部
 */

public class CartTopaHolder extends BaseViewHolder<MinbModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    public CartTopaHolder(Context context, ViewGroup group) {
        // Uses the cart_mida layout, so the bound ids lay_la, txt_tb and txt_ta must exist in it
        // for binding to succeed.
        super(LayoutInflater.from(context).inflate(R.layout.cart_mida, group, false));
    }

    @Override
    public void bindTo(int position, MinbModel value, RecyclerAdapter mRecyAdapter) {
        // Both views start hidden so a recycled holder shows only the one chosen for this value.
        mTextB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        if (value.res_name.equals("+")) {
            mViewA.setVisibility(View.VISIBLE);
        } else {
            mTextB.setVisibility(View.VISIBLE);
            mTextB.setText(value.res_name);
        }
    }

    @Override
    @OnClick(R.id.txt_ta)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_ta:
                EventBus.getDefault().post(new CartEvent(9));
                break;
        }
    }
}
