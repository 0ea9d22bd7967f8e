/*
 * Shows a pull-to-refresh list of coupons grouped under section names and lets the user claim one.
 * onInit sets up the recycler and calls queryCoupon, and the refresh callback calls it again. The
 * response is flattened into a mixed list of String headers and CouponModel rows, and each row
 * type is drawn by the holder bound to its class. Claims arrive as a CouponEvent over EventBus;
 * takeCoupon sends the request through the store service and, on success, marks the coupon id in
 * the event's map and redraws the adapter. Any LoginEvent closes the screen.
 */
package com.ixdatro.wlcshop.activity.main.other;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.other.holder.PersTopaHolder;
import com.ixdatro.wlcshop.activity.main.other.holder.PersTopbHolder;
import com.ixdatro.wlcshop.event.CouponEvent;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.coupon.CouponModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.coupon.CouponService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseRecyclerActivity {

    /**
     * Both services are fetched once in onInit, before either request can use them.
     */
    private CouponService mCouponService;
    private StoreService mStoreService;

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected void onInit() {
        mCouponService = WlcService.getCouponService();
        mStoreService = WlcService.getStoreService();
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.new_exclusive);

        // Rows are matched to holders by class: String entries use PersTopaHolder and CouponModel
        // entries use PersTopbHolder. The list built in queryCoupon contains only those two types.
        RecyclerConfig.Builder configBuilder = new RecyclerConfig.Builder();
        //设置数据的类型，创建对应的ViewHolder
        configBuilder.bind(String.class, PersTopaHolder.class)
                .bind(CouponModel.class, PersTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(true);
        // The config is applied before the refresh layout and recycler view are set up, and the
        // first query runs only after both.
        buildConfig(configBuilder.build());
        setupRefreshLayout();
        setupRecyclerView();
        queryCoupon();
    }

    @OnClick({R.id.bar_la})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        queryCoupon();
    }

    /**
     * Every LoginEvent delivered on the main thread closes this screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(LoginEvent event) {
        finish();
    }

    //查询专享优惠券
    private void queryCoupon(){
        // user_id is sent only when it is non-empty, so a request without a logged-in user still
        // asks for the list.
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(userId())){
            map.put("user_id", userId());
        }

        // The request is bound to the activity lifecycle, so its callbacks stop once the activity
        // reaches DESTROY.
        mCouponService.coupons_person(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new LoadObserver<CouponResponse>(activity){
                    @Override
                    public void onNext(CouponResponse obj) {
                        // The whole response is also kept on the adapter under the "COMMON_MODEL"
                        // key, next to the flattened rows.
                        mAdapter.putField("COMMON_MODEL", obj);
                        // Flattening example: group "A" with coupons c1 and c2 and group "B" with
                        // c3 give ["A", c1, c2, "B", c3]. A null coupon list gives an empty list.
                        List<Object> list = new ArrayList<>();
                        if(obj.coupon!=null){
                            for(int i=0; i<obj.coupon.size(); i++){
                                list.add(obj.coupon.get(i).name);
                                list.addAll(obj.coupon.get(i).coupon);
                            }
                        }
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The refresh spinner is stopped on both completion and error, so neither
                        // path leaves it running. The null check covers a refresh layout that is
                        // absent.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        showShortToast(e.getMessage());
                        Log.e("onError", "coupons_person=" + e.getMessage());
                    }
                });
    }

    //领取某张优惠券
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeCoupon(CouponEvent event) {
        // With no user id, the login screen opens and no claim request is sent.
        if(TextUtils.isEmpty(userId())){
            startActivity(LoginActivity.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("coupon_id", event.model.coupon_id);
        // The sign is the MD5 of a fixed prefix joined with the token from APPUtil. It is sent
        // along with the user and coupon ids.
        map.put("sign", Algorithm.md5("HomeMycouponadd_coupon" + APPUtil.token(activity)));
        mStoreService.takeCoupon(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel obj) {
                        showShortToast(R.string.success_take_coupon);
                        // Success is recorded in the event's own map, keyed by coupon id.
                        // notifyDataSetChanged then redraws every row so the change shows.
                        event.eventMap.put(event.model.coupon_id, true);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are both shown as a toast and logged under the takeCoupon tag.
                        showShortToast(e.getMessage());
                        Log.e("onError", "takeCoupon=" + e.getMessage());
                    }
                });
    }

}
