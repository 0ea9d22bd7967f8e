/*
 * Lists the coupons usable in one store during checkout and returns the chosen one to the calling
 * activity. One signed request, made with the store id from the arguments, loads the whole list
 * without paging. A CouponEvent with key 1 supplies the picked coupon, and the btn_bb button
 * returns a placeholder that holds only the store id. In both cases enterOrderPay wraps the model
 * with Parceler under "KEY_1", sets RESULT_OK and finishes the activity.
 */
package com.ixdatro.ystxshop.activity.coupon.frager;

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
import com.ixdatro.ystxshop.activity.coupon.holder.CouponTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.coupon.CouponService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 模块：订单优惠券选择
 */

public class CouponShopFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_ld)
    View mViewD;

    private CouponService mCouponService;
    private String storeId;

    /**
     * "KEY_1" holds the title and "KEY_2" the store id sent with the request and put into the
     * placeholder result.
     */
    public static CouponShopFragment getIntance(String typeStr, String storeId) {
        CouponShopFragment fragment = new CouponShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", typeStr);
        bundle.putString("KEY_2", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, matching CouponMainFragment.
        EventBus.getDefault().register(this);
        mCouponService = WlcService.getCouponService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String typeStr = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        /******************************/
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(typeStr);
        /******************************/
        buildConfig(new RecyclerConfig.Builder().bind(CouponModel.class, CouponTopbHolder.class).layoutManager(new LinearLayoutManager(activity)).enableRefresh(false).build());
        // The config above binds only CouponModel, with no footer marker, because the list arrives
        // in one response.
        setupRefreshLayout();
        setupRecyclerView();
        loadCoupon();
    }

    @OnClick({R.id.btn_bb, R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();      //关闭当前Activity页面
                break;
            case R.id.btn_bb:
                enterOrderPay(null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(CouponEvent event) {
        // Only key 1 ends the screen with the event's coupon; CouponMainFragment handles key 2.
        if (event.key == 1)
            enterOrderPay(event.model);
    }

    /**
     * 网络请求店铺可用优惠券
     */
    private void loadCoupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("store_id", storeId);
        // The signature is the MD5 of this endpoint's fixed string followed by the user's token.
        map.put("sign", Algorithm.md5("HomeOrderget_coupon_list" + userToken()));
        mCouponService.coupon_order(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<CouponResponse>() {
            @Override
            public void onNext(CouponResponse models) {
                // A non-null list, even an empty one, shows mViewD and adds its items; only a null
                // list shows the empty state.
                if (models.coupon_list != null) {
                    mViewD.setVisibility(View.VISIBLE);
                    mAdapter.putField("COMMON_MODEL", models);
                    mAdapter.addAll(models.coupon_list);
                } else {
                    showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and toasted, so the list stays empty and the bottom
                // button can still return a placeholder.
                Log.e("onError", "coupon_order=" + e.getMessage());
                showShortToast(activity, e.getMessage());
            }
        });
    }

    /********页面跳转************************************************************/
    // <editor-fold defaultstate="collapsed" desc="方法区域">

    private void enterOrderPay(CouponModel model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Without a chosen coupon, the result is a new model carrying only this fragment's store
        // id.
        if (model == null) {
            model = new CouponModel();
            model.store_id = storeId;
        }
        // Wrapped with Parceler, so the receiver must unwrap "KEY_1" with Parcels.unwrap to get
        // the CouponModel back.
        bundle.putParcelable("KEY_1", Parcels.wrap(model));
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();          //关闭当前Activity页面
    }
    // </editor-fold>

    /*********Life cycle************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // CouponMainFragment uses the same layout.
        return R.layout.act_carts;
    }
}
