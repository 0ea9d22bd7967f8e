/*
 * Shows a user's or a shop's orders as five tabbed lists, one fragment per tab, in a ViewPager.
 * The title and the first tab come from the launching intent's extras. The fragments are created
 * once in onInit and kept in fields, so loadOrder can map a tab index to the fragment whose
 * queryUserOrder it calls. The first tab's query runs 400 ms after setup, and every later tab
 * selection runs its own query through the page-change listener.
 */
package com.ixdatro.wlcshop.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.order.frager.OrderAllFragment;
import com.ixdatro.wlcshop.activity.order.frager.OrderDfhFragment;
import com.ixdatro.wlcshop.activity.order.frager.OrderDfkFragment;
import com.ixdatro.wlcshop.activity.order.frager.OrderDpjFragment;
import com.ixdatro.wlcshop.activity.order.frager.OrderOveFragment;
import com.ixdatro.ystxshop.adapter.common.WlcPagerAdapter;
import com.ixdatro.ystxshop.R;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tab_la) TabLayout mTabLa;
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.pager_va) ViewPager mPager;

    /**
     * Initial tab index, read from the KEY_1 extra; it is 0 when the extra or the whole bundle is
     * absent.
     */
    private int pos;
    private boolean isShop;
    private OrderAllFragment mOrderAllFg;
    private OrderDfkFragment mOrderDfkFg;
    private OrderDfhFragment mOrderDfhFg;
    private OrderDpjFragment mOrderDpjFg;
    private OrderOveFragment mOrderOveFg;

    @Override
    protected int getContentLayout() {
        return R.layout.act_order;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Without extras, isShop stays false and pos stays 0, so the screen opens as the user's
        // own orders on the first tab.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isShop = mBundle.getBoolean("isShop",false);
            pos = mBundle.getInt("KEY_1");
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        if (isShop) mTitle.setText(R.string.shop_order);
        else mTitle.setText(R.string.my_order);
        // The order of the addFragment calls sets each tab index, and loadOrder's switch relies on
        // that same order.
        WlcPagerAdapter mPagerAdapter = new WlcPagerAdapter(getSupportFragmentManager());
        mOrderAllFg = new OrderAllFragment();
        mOrderDfkFg = new OrderDfkFragment();
        mOrderDfhFg = new OrderDfhFragment();
        mOrderDpjFg = new OrderDpjFragment();
        mOrderOveFg = new OrderOveFragment();
        mPagerAdapter.addFragment(mOrderAllFg, "全部");
        mPagerAdapter.addFragment(mOrderDfkFg, "待付款");
        mPagerAdapter.addFragment(mOrderDfhFg, "待发货");
        mPagerAdapter.addFragment(mOrderDpjFg, "已发货");
        mPagerAdapter.addFragment(mOrderOveFg, "已完成");
        mPager.setAdapter(mPagerAdapter);
        mTabLa.setupWithViewPager(mPager);
        // The listener is registered only after this call, so selecting the initial tab fires no
        // onPageSelected. For pos 0 the page does not even change. The delayed call below is what
        // loads the first tab's data.
        mPager.setCurrentItem(pos);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrder(pos);
            }
        },400);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                loadOrder(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 through 4 match the tabs in the order they were added. Any other value does
     * nothing.
     */
    protected void loadOrder(int position) {
        switch (position) {
            case 0:
                mOrderAllFg.queryUserOrder();
                break;
            case 1:
                mOrderDfkFg.queryUserOrder();
                break;
            case 2:
                mOrderDfhFg.queryUserOrder();
                break;
            case 3:
                mOrderDpjFg.queryUserOrder();
                break;
            case 4:
                mOrderOveFg.queryUserOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick({R.id.bar_la})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            default:
                break;
        }
    }
}
