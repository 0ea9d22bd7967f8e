/*
 * Shopping cart page used as a fragment: it keeps BaseCartFragment's behavior with layout
 * act_cartd, hides the bar_la view and sets the shopping cart title.
 */
package com.ixdatro.wlcshop.activity.main.carts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.common.frager.BaseCartFragment;
import com.ixdatro.ystxshop.R;

public class CartsFragment extends BaseCartFragment {

    @BindView(R.id.bar_la)
    View mBarLa;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @Override
    protected int getContentView() {
        return R.layout.act_cartd;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bar_la is hidden here, whereas ShoppingCartActivity uses it to finish the screen.
        mBarLa.setVisibility(View.GONE);
        mTitle.setText(R.string.shopping_cart);
    }

}
