/*
 * Lists logistics company names from the refund index response as String rows and passes the
 * picked one on through EventBus. onViewCreated sets the title from KEY_1, binds String rows to
 * LogistTopaHolder, sets up the base class's views and loads once with refresh off. A tap on a row
 * posts OrderEvent with code 10 and the row's name, then finishes the host activity; back finishes
 * without posting.
 */
package com.ixdatro.ystxshop.activity.user.frager.logist;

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
import com.ixdatro.ystxshop.activity.user.holder.logist.LogistTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择物流公司: the companies the refund list names (logistics); a tap hands the name on as
 * OrderEvent(10, name) and closes.
 */
public class LogistSyFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Created in onCreate, before onViewCreated starts the load.
     */
    private OrderService mOrderService;

    public static LogistSyFragment getInstance(String title) {
        LogistSyFragment fragment = new LogistSyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderService = ApiService.getOrderService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(getArguments().getString("KEY_1"));
        // Only String rows are bound, the type onItemClick casts each item to.
        buildConfig(new RecyclerConfig.Builder()
                .bind(String.class, LogistTopaHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        loadLogist();
    }

    @OnClick({R.id.bar_la})
    public void onClick(View view) {
        if (view.getId() == R.id.bar_la) {
            activity.finish();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // The cast throws ClassCastException if an item is not a String; only String rows are
        // bound above.
        EventBus.getDefault().post(new OrderEvent(10, (String) mAdapter.getItem(position)));
        activity.finish();
    }

    protected void loadLogist() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign hashes "refundindex" with the user token, though only the logistics part of the
        // refund response is used.
        map.put("sign", Algorithm.md5("refundindex" + userToken()));
        // Disposed when the view is destroyed, so the callbacks do not reach released views.
        mOrderService.refund_list(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(OrderResponse.class)).subscribe(new CommonObserver<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                // A null or empty list shows the empty state; otherwise the names are handed to
                // the adapter.
                if (response.logistics == null || response.logistics.isEmpty()) {
                    showEmpty(true);
                } else {
                    showEmpty(false);
                    mAdapter.addAll(response.logistics);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure only logs and toasts the message.
                Log.e("errorMsg", "refund_list=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }
}
