/*
 * Coupon picker screen: it loads the user's coupons, limited to one store when a store id is
 * passed, and returns the one the user taps to the host activity. newFragment puts the title and
 * store id in the arguments. onViewCreated reads them, shows the title bar, sets up the list and
 * starts the single request. Tapping a row sets RESULT_OK with the chosen CouponModel and finishes
 * the activity. The back button finishes without setting a result.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.coupon.holder.CouponTopbHolder;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.coupon.CouponService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/*
 * 优惠券
 */
public class CouponFragment extends BaseRecyclerFragment {

    /**
     * Title-bar container; it is made visible in onViewCreated because this layout is shared with
     * other screens.
     */
    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Store filter read from the KEY_2 argument; null or empty means coupons from all stores.
     */
    private String storeId;

    /**
     * Arguments go in a Bundle rather than the constructor so they survive the fragment being
     * recreated; onViewCreated reads KEY_1 as the title and KEY_2 as the store.
     */
    public static CouponFragment newFragment(String title, String store) {
        CouponFragment fragment = new CouponFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", store);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.wlc_act_online;
    }

    private CouponService mCouponService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onViewCreated calls loadCoupon.
        mCouponService = WlcService.getCouponService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was made through newFragment; a
        // fragment built with the plain constructor would fail here.
        String title = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder().bind(
                CouponModel.class, CouponTopbHolder.class).layoutManager(
                new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // The load starts only after buildConfig and the two setup calls, so mAdapter exists by
        // the time onNext adds rows.
        loadCoupon();
    }

    @OnClick(value = {R.id.bar_la})
    public void onclick(View view) {
        // Only the back button is bound; it closes the host activity without calling setResult, so
        // the caller gets RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    private void loadCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // store_id is sent only when non-empty, so passing null or "" to newFragment asks for all
        // of the user's coupons.
        if (!TextUtils.isEmpty(storeId)) {
            map.put("store_id", storeId);
        }
        // The signature uses the same MD5-of-prefix-plus-token scheme as the order requests, with
        // this endpoint's own prefix.
        map.put("sign", Algorithm.md5("HomeOrderget_coupon_list" + APPUtil.token(activity)));
        mCouponService.coupon_store(map)
                .compose(this.<ResultModel<CouponResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<CouponResponse>>applySchedulers())
                .compose(this.<CouponResponse>handleResult())
                .subscribe(new CommonObserver<CouponResponse>() {

                    @Override
                    public void onNext(CouponResponse couponResponse) {
                        // Only a null list shows the empty view; a non-null empty list goes to
                        // addAll, which leaves the list blank without showing the empty view.
                        if (couponResponse.coupon_list != null) {
                            mAdapter.addAll(couponResponse.coupon_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with whatever rows it had, and a toast
                        // shows the message.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "coupon_store=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's items, which are all CouponModel because of the bind
        // call in onViewCreated, so the cast holds.
        CouponModel model = (CouponModel) mAdapter.getItem(position);
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The coupon is wrapped with Parcels under KEY_1; the caller must unwrap that key from the
        // result intent in onActivityResult.
        mBundle.putParcelable("KEY_1", Parcels.wrap(model));
        intent.putExtras(mBundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
