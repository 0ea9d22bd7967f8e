/*
 * Shows the cart's signed-out row by inflating logout_topa and making both of its sections visible
 * on every bind. A tap on the login button opens LoginActivity from the tapped view's context.
 */
package com.ixdatro.wlcshop.activity.main.carts.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.R;

/**
 * 购物车未登录
 */
public class CartTopaHolder extends BaseViewHolder {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;

    public CartTopaHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.logout_topa, group, false));
    }

    /**
     * Position, item and adapter are ignored; the row looks the same wherever it appears.
     */
    @Override
    public void bindTo(int position, Object o, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_login)
    public void click(View view) {
        startActivity(view.getContext(), LoginActivity.class);
    }
}
