/*
 * Delivery-method picker: it loads the shipping options, limited to one store when a store id is
 * passed, and returns the tapped option to the host activity. newFragment puts the title and store
 * id in the arguments. onViewCreated reads them, shows the title bar, sets up the list and calls
 * loadShipping once. A row tap sets RESULT_OK with the ShippingModel under KEY_1 and finishes. The
 * back button finishes without a result, so the caller sees RESULT_CANCELED.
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
import com.ixdatro.wlcshop.activity.order.holder.ShippingTopaHolder;
import com.ixdatro.wlcshop.model.shipping.ShippingModel;
import com.ixdatro.wlcshop.model.shipping.ShippingResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/*
 * 配送方式
 */
public class ShippingFragment extends BaseRecyclerFragment {

    /**
     * Hidden by default in the shared layout; onViewCreated makes it visible so the title and back
     * button appear.
     */
    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Store filter taken from the KEY_2 argument; an empty value leaves store_id out of the
     * request.
     */
    private String storeId;

    /**
     * Same argument layout as the coupon picker: KEY_1 holds the title and KEY_2 the store id,
     * both read back in onViewCreated.
     */
    public static ShippingFragment newFragment(String title, String store) {
        ShippingFragment fragment = new ShippingFragment();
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

    private OrderService mOrderService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched in onCreate so it is ready before onViewCreated starts the
        // request.
        mOrderService = WlcService.getOrderService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only for fragments created through newFragment.
        String title = getArguments().getString("KEY_1");
        storeId = getArguments().getString("KEY_2");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder().bind(
                ShippingModel.class, ShippingTopaHolder.class).layoutManager(
                new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // Started after the recycler setup so that mAdapter exists for onNext.
        loadShipping();
    }

    @OnClick(value = {R.id.bar_la})
    public void onclick(View view) {
        // The back button closes the activity; because setResult is not called, the caller
        // receives RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    private void loadShipping() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // For example, a store id of "" or null sends only user_id and sign.
        if (!TextUtils.isEmpty(storeId)) {
            map.put("store_id", storeId);
        }
        // Signed with the MD5 of a fixed endpoint prefix plus the stored token, like the other
        // requests in this package.
        map.put("sign", Algorithm.md5("HomeOrderget_shipping_list" + APPUtil.token(activity)));
        // The request is disposed when the view is destroyed, and handleResult unwraps ResultModel
        // so onNext receives the bare ShippingResponse.
        mOrderService.shipping_index(map)
                .compose(this.<ResultModel<ShippingResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<ShippingResponse>>applySchedulers())
                .compose(this.<ShippingResponse>handleResult())
                .subscribe(new CommonObserver<ShippingResponse>() {

                    @Override
                    public void onNext(ShippingResponse shippingResponse) {
                        // A null list shows the empty view; an empty list is passed to addAll and
                        // leaves the list blank without the empty view.
                        if (shippingResponse.shipping_list != null) {
                            mAdapter.addAll(shippingResponse.shipping_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the screen open, shows a toast with the error
                        // message and logs it.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "shipping_index=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast holds because the config binds ShippingModel as the only row type.
        ShippingModel model = (ShippingModel) mAdapter.getItem(position);
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The caller reads the choice back by unwrapping KEY_1 from the result intent's extras
        // with Parcels.
        mBundle.putParcelable("KEY_1", Parcels.wrap(model));
        intent.putExtras(mBundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
