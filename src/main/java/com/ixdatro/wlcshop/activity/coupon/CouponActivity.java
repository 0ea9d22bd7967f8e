/*
 * Shows the current user's coupons as a list with one row type. onInit sets up the title bar and a
 * recycler that renders each CouponModel with CouponTopaHolder, then loadCoupon requests the list
 * once through CouponService. On success the response is attached to the adapter and its
 * coupon_list becomes the rows, while a null list switches to the empty state instead. The request
 * is bound to the activity's lifecycle, so it is dropped when the activity is destroyed.
 * Pull-to-refresh is disabled, so the list only loads when the screen opens.
 */
package com.ixdatro.wlcshop.activity.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.coupon.holder.CouponTopaHolder;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.coupon.CouponService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券列表
 */

public class CouponActivity extends BaseRecyclerActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    private CouponService mCouponService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super._onCreate so the service is ready if the base-class setup leads on
        // to onInit, whose loadCoupon call needs it.
        mCouponService = WlcService.getCouponService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.my_coupon);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CouponModel.class, CouponTopaHolder.class)
                .layoutManager(new LinearLayoutManager(this)).enableRefresh(false);

        // The config is handed over before setupRefreshLayout and setupRecyclerView, and
        // loadCoupon runs after both because its callback writes into mAdapter.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();

        loadCoupon();
    }

    @OnClick(R.id.bar_la)
    void click(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
        }
    }

    /**
     * 优惠券列表
     */
    private void loadCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed prefix joined with the token from APPUtil, so it changes
        // whenever the token changes.
        map.put("sign", Algorithm.md5("HomeMycouponget_coupon_list" + APPUtil.token(activity)));
        mCouponService.coupon_index(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CouponResponse>() {

                    @Override
                    public void onNext(CouponResponse couponResponse) {
                        if (couponResponse.coupon_list != null) {
                            // Stored under COMMON_MODEL before addAll, so the response is already
                            // on the adapter when the coupon rows are added.
                            mAdapter.putField("COMMON_MODEL", couponResponse);
                            mAdapter.addAll(couponResponse.coupon_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "coupon_index=" + e.getMessage());
                    }
                });
    }
}
