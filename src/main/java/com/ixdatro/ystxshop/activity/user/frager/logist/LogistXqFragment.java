/*
 * Shows the tracking of one order: the title comes from the nameId argument and the order from
 * orderId, both read in onCreate. onViewCreated builds its own ADA_LogistOrderZer adapter for the
 * recycler and then requests the order detail once; order_express in the response fills three text
 * lines and the progress rows. Unlike the list fragments it extends BaseMainFragment and manages
 * its recycler itself.
 */
package com.ixdatro.ystxshop.activity.user.frager.logist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.logist.ADA_LogistOrderZer;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.order.LogistModel;
import com.ixdatro.ystxshop.model.order.OrderDetailResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流详情: the express company, number, state and progress of order KEY_3 (buyerorder/view,
 * order_express).
 */
public class LogistXqFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.recycler_la)
    RecyclerView mRecyclerView;

    /**
     * Shown as the title; stays null when the fragment has no arguments.
     */
    private String nameId;
    /**
     * Sent as order_id; stays null when the fragment has no arguments.
     */
    private String orderId;
    private OrderService mOrderService;
    private ADA_LogistOrderZer mAdapter;

    /**
     * Both values go into arguments so they survive recreation of the fragment; onCreate reads
     * them back.
     */
    public static LogistXqFragment getIntance(String nameId, String orderId) {
        LogistXqFragment fragment = new LogistXqFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            orderId = getArguments().getString("orderId");
        }
        mOrderService = ApiService.getOrderService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // The adapter is set before loadLogist so onNext has one to update.
        mAdapter = new ADA_LogistOrderZer(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);
        loadLogist();
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        if (view.getId() == R.id.bar_lb) {
            activity.finish();
        }
    }

    protected void loadLogist() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", orderId);
        // The sign uses the order-view action name, since the tracking arrives inside the order
        // detail response.
        map.put("sign", Algorithm.md5("buyerorderview" + userToken()));
        mOrderService.order_detail(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(OrderDetailResponse.class)).subscribe(new CommonObserver<OrderDetailResponse>() {
            @Override
            public void onNext(OrderDetailResponse response) {
                // A missing order_detail and a missing order_express both lead to the placeholder
                // text, leaving the other two lines and the list untouched.
                LogistModel express = response.order_detail == null ? null : response.order_detail.order_express;
                if (express == null) {
                    mTextA.setText("暂无物流信息");
                    return;
                }
                mTextA.setText("物流公司：" + express.company);
                mTextB.setText("运单编号：" + express.nu);
                mTextC.setText(express.state);
                // Progress rows are updated only when data is present.
                if (express.data != null) {
                    mAdapter.update(express.data, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors log and toast only; the screen keeps whatever it showed.
                Log.e("errorMsg", "order_detail=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_logist;
    }
}
