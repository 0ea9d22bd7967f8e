/*
 * Shows the coupons a user can apply to one store's order and hands the chosen coupon back to the
 * calling activity as its result. The factory stores a title and a store id in the arguments.
 * onViewCreated reads them, sets up a list bound to CouponBotaHolder and requests the store's
 * coupons once. A choice arrives either as a CouponEvent with key 1 or as a click on btn_bb, which
 * means no coupon. Both paths end in enterOrderPay, which sets RESULT_OK and finishes the
 * activity.
 */
package com.ixdatro.ystxshop.frager.coup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.holder.coupon.CouponBotaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.coupon.CouponService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 订单支付，可用优惠券
 **/
public class CouponZdFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.lay_ld) View mViewD;

    @BindView(R.id.bar_ta) TextView mTitle;

    private CouponService mCouponService;

    private String storeId;

    /**
     * Title and store id go into the arguments because Android restores those with the fragment;
     * onViewCreated reads them back from there.
     */
    public static CouponZdFragment getIntance(String title, String id) {
        CouponZdFragment couponFragment = new CouponZdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", id);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleCoupon only receives events
        // between those two calls.
        EventBus.getDefault().register(this);
        mCouponService = ApiService.getCouponService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // Refresh is disabled, so the list is filled only by the single loadCoupon call below.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CouponModel.class, CouponBotaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadCoupon();
    }

    @OnClick({R.id.bar_la, R.id.btn_bb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_bb:
                enterOrderPay(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event) {
        // Only key 1, a coupon selection, is acted on; other keys, such as the 2 that
        // CouponZsFragment reloads on, are ignored here.
        if (event.key == 1) {
            enterOrderPay(event.model);
        }
    }

    private void loadCoupon() {

        Map<String, Object> args = new HashMap<String, Object>();
        args.put("user_id", userId());
        args.put("store_id", storeId);
        // The sign is the MD5 of a fixed request name followed by the user's token, so it changes
        // whenever the token does.
        args.put("sign", Algorithm.md5("orderget_coupon_list" + userToken()));

        // bindUntilEvent disposes the request when the view is destroyed, so onNext never touches
        // views that have already been released.
        mCouponService.coupon_order(args)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CouponResponse>handleResult())
                .subscribe(new CommonObserver<CouponResponse>() {
                    @Override
                    public void onNext(CouponResponse modelResponse) {
                        if (modelResponse.coupon_list != null && modelResponse.coupon_list.size() > 0) {
                            mViewD.setVisibility(View.VISIBLE);
                            // The response itself is stored on the adapter under COMMON_MODEL next
                            // to the items. lay_ld is shown only when at least one coupon came
                            // back; a null or empty list shows the empty state instead.
                            mAdapter.putField("COMMON_MODEL", modelResponse);
                            mAdapter.addAll(modelResponse.coupon_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and toasted; the list stays as it was and no
                        // retry is made.
                        Log.e("errorMsg", "coupon_order=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void enterOrderPay(CouponModel model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // With no coupon chosen the caller still receives a model, empty except for store_id, so a
        // no-coupon result still names the store this screen was opened for.
        if (model == null) {
            model = new CouponModel();
            model.store_id = storeId;
        }
        // Parcels.wrap lets the plain CouponModel travel in the Intent as a Parcelable under
        // KEY_1.
        bundle.putParcelable("KEY_1", Parcels.wrap(model));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
