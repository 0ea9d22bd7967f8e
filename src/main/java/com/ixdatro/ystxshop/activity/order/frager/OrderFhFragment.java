/*
 * Shows the current user's orders, filtered by the status in type, as a paged RecyclerView list.
 * loadOrder sends a signed request for the current page and status, and loadComplete turns the
 * reply into order rows and advances page. A first page with more than 9 orders also gets a "#1"
 * footer row and a scroll listener that calls loadOrder again when the list reaches the bottom.
 * isOver blocks a second request while one runs, isFlag limits each bottom reach to one trigger,
 * and isData stops paging once a later page returns no list.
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
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFhFragment extends BaseRecyFragment {

    private OrderService mOrderService;
    // 订单状态筛选
    public int type;
    // 记录当前页
    public int page;
    public boolean isFlag, isOver;
    /**
     * Tab position last passed to loadOrder; -1 means none has been given yet.
     */
    public int posM = -1;
    public boolean isData;
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderService = ApiService.getOrderService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(OrderModel.class, OrderTopaHolder.class).bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());

        setupRefreshLayout();
        setupRecyclerView();
        // The first page loads on view creation only when the stored position is 2; otherwise it
        // waits for an outside loadOrder call.
        if (posM == 2) {
            loadOrder(false, -1);
        }
    }

    public void loadOrder(final boolean init, int posM) {
        if (posM != -1) {
            this.posM = posM;
        }
        if (mOrderService != null) {

            // With init true the list is emptied before the request; the same flag reaches
            // loadComplete, where false makes it clear on a first page instead.
            if (init && mAdapter != null) {
                mAdapter.clear();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId());
            params.put("page", page);
            // The status filter sent with each page request; page is not reset here, so a new type
            // continues from the current page number.
            params.put("status", type);
            // The sign is the MD5 of a fixed action name joined to the user token.
            params.put("sign", Algorithm.md5("buyerorderget_list" + userToken()));
            mOrderService.order_user(params)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse response) {
                            loadComplete(init, response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg", "order_user=" + e.getMessage());
                            isOver = true;
                            showToast(activity, e.getMessage());
                        }

                    });
        }
    }


    /**
     * Adds every returned order without a duplicate check. A first page of 9 or fewer orders gets
     * no footer row and leaves isData as it was.
     */
    protected void loadComplete(boolean init, OrderResponse response) {
        isOver = true;
        if (response.order_list != null) {
            if (page > 1) {
                // Drops the previous footer row so the new orders follow the last order and a
                // fresh "#1" footer closes the list.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> items = new ArrayList<>();
                items.addAll(response.order_list);
                items.add("#1");
                mAdapter.appendAll(items);
            } else {
                showOrderEmpty(false);
                if (!init) {
                    mAdapter.clear();
                }
                mAdapter.putField("COMMON_MODEL", response);
                List<Object> items = new ArrayList<>();
                items.addAll(response.order_list);
                // More than 9 orders counts as a full page: 10 orders add the footer and the
                // scroll listener, while 9 add neither.
                if (response.order_list.size() > 9) {
                    items.add("#1");
                    addScrollListener();
                }
                mAdapter.addAll(items);
            }
            page++;
        } else {
            // A null list on a later page shows the mFootLa footer and stops paging; a null list
            // on the first page shows the empty view.
            if (page > 1) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                showOrderEmpty(true);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.base_recy;
    }

    protected void addScrollListener() {
        // Removing the earlier listener first keeps exactly one listener on the RecyclerView after
        // repeated first-page loads.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // When offline, the footer shows a retry message and no request is sent;
                        // the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Loads only while more data may exist and no request is pending;
                            // isOver stays false until loadComplete or onError resets it.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadOrder(false, -1);
                            }
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom re-arms the trigger for the next bottom reach.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

}
