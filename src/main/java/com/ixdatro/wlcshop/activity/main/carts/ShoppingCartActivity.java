/*
 * Standalone activity that shows the shopping cart in layout wlc_act_carts. On init it makes
 * bar_nb visible and sets the cart title, and it finishes when the bar_la view is clicked.
 */
package com.ixdatro.wlcshop.activity.main.carts;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.ystxshop.R;

public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_carts;
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.shopping_cart);
    }

    /**
     * Only bar_la is bound to this handler, so the switch has only that case.
     */
    @OnClick(R.id.bar_la)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
        }
    }

}
