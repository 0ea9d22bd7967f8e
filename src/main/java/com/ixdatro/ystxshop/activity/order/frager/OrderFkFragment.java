/*
 * Shows the user's unpaid orders as a paged list, with one page fetched at a time from the order
 * service. loadOrder sends a signed request, and its result goes to loadComplete. loadComplete
 * fills the adapter, advances page and, when the page is full, attaches a scroll listener that
 * asks for the next page once the list reaches the bottom. page, isData, isOver and isFlag are
 * shared by these steps to track the page and the loading state. orderCancel removes an order and
 * then either reloads from the first page or shows the empty view.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.NullerHolder;
import com.ixdatro.ystxshop.activity.order.holder.OrderTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 待付款模块
 */

public class OrderFkFragment extends BaseRecyFragment {
    /**
     * Sent as the "status" parameter of every list request.
     */
    public int type;
    /**
     * Stays -1 until a caller passes another value to loadOrder; only the value 1 makes
     * onViewCreated start the first load.
     */
    public int posM = -1; //记录每个子条目
    private OrderService mOrderService;

    /**
     * 调用接口所需要的字段
     */
    public int page; //页码
    /**
     * Set when the list first reaches the bottom and cleared once it leaves the bottom, so that
     * one arrival at the bottom triggers at most one load attempt.
     */
    public boolean isFlag; //判断滑到最底
    /**
     * Cleared when a page comes back with fewer than ten orders or with no list; while it is
     * false, no further pages are requested.
     */
    public boolean isData; //判断是否获取到数据
    /**
     * False while a next-page request is in flight, so scrolling can't start a second one;
     * loadComplete or a failed request sets it back.
     */
    public boolean isOver; //判断上拉加载是否完成
    /**
     * Kept so that addScrollListener can detach the previous listener before adding a new one;
     * otherwise each first-page load would stack another listener.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here rather than in onViewCreated, so loadOrder quietly does nothing if it is
        // called before onCreate.
        mOrderService = ApiService.getOrderService();
    }

    @Override
    protected int getContentView() {
        return R.layout.base_recy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // String items are the footer markers ("#1", "#5") that loadComplete appends, and
        // NullerHolder draws them.
        builder.bind(OrderModel.class, OrderTopaHolder.class)
                .bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // Other values of posM leave the first load to the caller.
        if (posM == 1) loadOrder(false, -1);
    }

    /**
     * When bool is true, the adapter is emptied before the request, and loadComplete then skips
     * its own clear. When bool is false, a first-page reply replaces the contents only after the
     * data arrives.
     */
    public void loadOrder(final boolean bool, int posM) {
        if (posM != -1) this.posM = posM;
        if (mOrderService != null) {
            if (bool && mAdapter != null) mAdapter.clear();
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId());
            params.put("page", page);
            params.put("status", type);
            String str = "buyer" + "order" + "get" + "_list";
            // The signature is the MD5 of a fixed action string followed by the user's token; the
            // token itself is not sent.
            params.put("sign", Algorithm.md5(str + userToken()));
            // The subscription is bound to DESTROY_VIEW, so no callback touches the adapter after
            // the view is gone.
            mOrderService.order_user(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(handleResult())
                    .subscribe(new CommonObserver<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse result) {
                            loadComplete(bool, result);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            String errorMsg = throwable.getMessage();
                            // Resets the guard so a later scroll can retry the same page.
                            isOver = true;
                            Log.e("errorMsg", "order_user=" + errorMsg);
                            showToast(activity, errorMsg);
                        }
                    });
        }
    }

    /**
     * 取消订单
     */
    public void orderCancel(final OrderEvent orderEvent, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId()); //用户ID
        params.put("cancel_reason", content); //取消原因
        params.put("order_id", orderEvent.orderId); //订单ID
        String str = "buyer" + "order" + "cancel_order";
        params.put("sign", Algorithm.md5(str + userToken()));
        mOrderService.order_cancel(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel result) {
                        showToast(activity, "取消订单成功");
                        EventBus.getDefault().post(new UserEvent(1));
                        // orderEvent.pos must still be the adapter position of the order, since
                        // the item at that index is removed without any check.
                        mAdapter.remove(orderEvent.pos);
                        if (isData) {
                            // Later pages have shifted on the server, so reload from the first
                            // page.
                            page = 1;
                            loadOrder(false, -1);
                        } else if (mAdapter.getItemCount() < 2) {
                            showOrderEmpty(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        String errorMsg = throwable.getMessage();
                        Log.e("errorMsg", "order_cancel=" + errorMsg);
                        showToast(activity, errorMsg);
                    }
                });
    }

    protected void loadComplete(boolean bool, OrderResponse result) {
        // Releases the in-flight guard before anything else, whatever the outcome.
        isOver = true;
        if (result.order_list != null) {
            if (page > 1) { //超过一页
                // Drops the old "#1" footer so that it stays the last item after the new orders
                // are appended.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> items = new ArrayList<>();
                items.addAll(result.order_list);
                items.add("#1");
                mAdapter.appendAll(items);
            } else {      //第一次
                showOrderEmpty(false);
                // With bool false the previous contents are still present, for example on the
                // reload after a cancel with page reset to 1, so they are replaced here.
                if (!bool) mAdapter.clear();
                mAdapter.putField("COMMON_MODEL", result);
                List<Object> items = new ArrayList<>();
                items.addAll(result.order_list);
                // Ten or more orders are taken to mean more may follow. For example, a reply with
                // 10 orders gives 11 items ending in "#1" and turns on scroll loading, while 7
                // orders give 8 items ending in "#5".
                if (result.order_list.size() > 9) {
                    items.add("#1");
                    addScrollListener();
                } else {
                    items.add("#5");
                    isData = false;
                }
                mAdapter.addAll(items);
            }
            // page advances only after a reply that has a list, so a failed or empty request asks
            // for the same page again.
            page++;
        } else { //没有获取到
            isData = false; //没有获取到数据
            if (page > 1) { //超过一页
                // These footer views are null until the footer holder exists, so they are touched
                // only behind this check.
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            } else { //第一次没有获取到数据
                showOrderEmpty(true);
            }
        }
    }

    /**
     * 添加滚动监听
     */
    protected void addScrollListener() {
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) { //滑到最底部
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // When offline, shows a retry message and returns without requesting
                        // anything; isFlag stays set until the user scrolls away and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            return;
                        }
                        if (isData && isOver) {
                            isOver = false;
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("正在努力加载中"); //正在加载中的项
                            loadOrder(false, -1);
                        }
                        // Replaces the loading text with the other footer view once no more data
                        // is expected.
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
}
