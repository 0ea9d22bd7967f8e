/*
 * Shows the user's refund orders in a list built by the base recycler fragment. onCreate registers
 * for EventBus events and gets the order service. onViewCreated sets the title, binds OrderModel
 * rows to OrderTopbHolder with refresh disabled, then calls loadOrder. loadOrder shows an empty
 * state when no orders come back and otherwise hands the response to the adapter. An OrderEvent
 * with key 9 runs loadOrder again, and onDestroy unregisters from the bus.
 */
package com.ixdatro.ystxshop.activity.user.frager;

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
import com.ixdatro.ystxshop.activity.order.holder.OrderTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的退款
 */
public class RefundFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    private OrderService mOrderService;

    public static RefundFragment getIntance(String title) {
        RefundFragment refundFragment = new RefundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        refundFragment.setArguments(bundle);
        return refundFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleMsg can receive events for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
        mOrderService = ApiService.getOrderService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");

        // 初始化控件
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // 初始化配置
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(OrderModel.class, OrderTopbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        // The config goes to the base class before the refresh layout and recycler view are set
        // up, and loading starts only after both.
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadOrder();
    }

    // 点击事件
    @OnClick({R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    /**
     * Runs on the main thread; only key 9 triggers a reload, and other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(OrderEvent event) {
        if (event.key == 9) {
            loadOrder();
        }
    }

    protected void loadOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of "refundindex" followed by the user's token.
        map.put("sign", Algorithm.md5("refundindex" + userToken()));
        mOrderService.refund_list(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(OrderResponse.class)).subscribe(new CommonObserver<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                // A null list and an empty list both show the empty state, and the adapter is left
                // untouched.
                if (response.order_list == null || response.order_list.size() <= 0) {
                    showOrderEmpty(true);
                } else {
                    showOrderEmpty(false);
                    loadComplete(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "refund_list=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * The whole response is stored under COMMON_MODEL for the row holders to read, and then its
     * orders are appended with addAll.
     */
    private void loadComplete(OrderResponse response) {
        mAdapter.putField("COMMON_MODEL", response);
        mAdapter.addAll(response.order_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }
}
