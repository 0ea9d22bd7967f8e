/*
 * Shows the current user's orders, without a status filter, as a paged RecyclerView list, and runs
 * cancel, confirm-receipt and delete requests for single rows. loadOrder sends a signed request
 * for the current page, and loadComplete turns the reply into order rows plus a String footer row,
 * then advances page. A first page with more than 9 orders installs a scroll listener that calls
 * loadOrder again when the list reaches the bottom. The fields page, isData, isOver and isFlag are
 * shared by these steps and decide whether another page may be requested. Each row action removes
 * its row, posts EventBus events, and then either reloads from page 1 or shows the empty state.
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
import com.ixdatro.ystxshop.activity.order.OrderDpjActivity;
import com.ixdatro.ystxshop.activity.order.holder.OrderTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.common.ReceptEvent;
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

public class OrderAlFragment extends BaseRecyFragment {

    /**
     * Set in onCreate; loadOrder skips the request while it is null.
     */
    private OrderService mOrderService;
    // 记录当前页
    public int page;
    /**
     * isFlag turns true when the list hits bottom and stays true until it scrolls away, so one
     * bottom reach triggers at most one load; isOver is false only while a page request is
     * running, and loadComplete or onError sets it back to true.
     */
    public boolean isFlag, isOver;
    /**
     * Tab position last passed to loadOrder; -1 means none has been given yet.
     */
    public int posM = -1;
    /**
     * While true, reaching the bottom requests the next page and row actions reload from page 1;
     * loadComplete sets it false when a later page comes back without a list or a first page holds
     * 9 or fewer orders.
     */
    public boolean isData;
    /**
     * Kept so addScrollListener can remove the old listener before adding a new one, because every
     * full first page calls it again.
     */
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
        // OrderModel items render as order rows and String items as footer rows, which is why
        // loadComplete mixes markers such as "#1" into the item list.
        builder.bind(OrderModel.class, OrderTopaHolder.class).bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());

        setupRefreshLayout();
        setupRecyclerView();
        // The first page loads on view creation only when the stored position is 0; otherwise the
        // first load waits for an outside loadOrder call.
        if (posM == 0) {
            loadOrder(false, -1);
        }
    }

    public void loadOrder(final boolean clear, int posM) {
        // Passing -1 leaves the stored position unchanged, as the scroll listener and the row
        // actions do.
        if (posM != -1) {
            this.posM = posM;
        }
        if (mOrderService != null) {

            // With clear true the list is emptied before the request; the same flag reaches
            // loadComplete as init, where false makes it clear on a first page instead.
            if (clear && mAdapter != null) {
                mAdapter.clear();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", userId());
            params.put("page", page);
            // The sign is the MD5 of a fixed action name joined to the user token; each action
            // uses its own prefix, so it is rebuilt for every request.
            params.put("sign", Algorithm.md5("buyerorderget_list" + userToken()));
            // bindUntilEvent ends the subscription when the view is destroyed, so loadComplete
            // does not run against a torn-down view.
            mOrderService.order_user(params)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<OrderResponse>() {
                        @Override
                        public void onNext(OrderResponse response) {
                            loadComplete(clear, response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Resetting isOver lets the next bottom reach retry the same page,
                            // since page only advances in loadComplete.
                            isOver = true;
                            Log.e("errorMsg", "order_user=" + e.getMessage());
                            showToast(activity, e.getMessage());
                        }

                    });
        }
    }


    /**
     * Sends the cancel with the user's reason; on success it removes the row at event.pos, so that
     * position must still match the adapter.
     */
    public void orderCancel(final OrderEvent event, String cancelStr) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("cancel_reason", cancelStr);
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerordercancel_order" + userToken()));
        mOrderService.order_cancel(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "取消订单成功");
                        // Posted on the default EventBus for any subscribers; nothing in this
                        // fragment receives it.
                        EventBus.getDefault().post(new UserEvent(1));
                        mAdapter.remove(event.pos);
                        if (isData) {
                            // Later pages have shifted on the server, so reload from the first
                            // page.
                            page = 1;
                            loadOrder(false, -1);
                        } else {
                            // A count below 2 means only the footer row is left: one order plus
                            // footer gives 2, removing the order leaves 1, so the empty state
                            // shows.
                            if (mAdapter.getItemCount() < 2) {
                                showOrderEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_cancel=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Confirms receipt of the order; besides UserEvent it posts ReceptEvent(0), and its success
     * path matches orderCancel.
     */
    public void orderTake(final OrderEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerorderconfirm_order" + userToken()));
        mOrderService.order_recipt(params)
                .compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "收货成功");
                        EventBus.getDefault().post(new ReceptEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));
                        mAdapter.remove(event.pos);
                        if (isData) {
                            page = 1;
                            loadOrder(false, -1);
                        } else {
                            if (mAdapter.getItemCount() < 2) {
                                showOrderEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_recipt=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Deletes the order; on success it removes the row, then reloads from page 1 or shows the
     * empty state, like orderCancel.
     */
    public void orderDel(final OrderEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerorderdelete_order" + userToken()));
        mOrderService.order_delete(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "删除订单成功");
                        EventBus.getDefault().post(new UserEvent(1));
                        mAdapter.remove(event.pos);
                        if (isData) {
                            page = 1;
                            loadOrder(false, -1);
                        } else {
                            if (mAdapter.getItemCount() < 2) {
                                showOrderEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_delete=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * init carries loadOrder's clear flag. Every call sets isOver true, and a non-null list
     * advances page by one.
     */
    protected void loadComplete(boolean init, OrderResponse response) {
        isOver = true;
        if (response.order_list != null) {
            if (page > 1) {
                // Drops the previous footer row so the new orders land after the last order and a
                // fresh "#1" footer closes the list.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < response.order_list.size(); i++) {
                    // Skips orders already in the adapter, using OrderModel equality, so a page
                    // that overlaps rows already shown does not add them twice.
                    if (!mAdapter.getItems().contains(response.order_list.get(i))) {
                        items.add(response.order_list.get(i));
                    }
                }
                items.add("#1");
                mAdapter.appendAll(items);
            } else {
                showOrderEmpty(false);
                // When loadOrder has already cleared the adapter, this clear is skipped.
                if (!init) {
                    mAdapter.clear();
                }
                // Attaches the first-page response to the adapter under this key; later pages do
                // not replace it.
                mAdapter.putField("COMMON_MODEL", response);
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < response.order_list.size(); i++) {
                    if (!mAdapter.getItems().contains(response.order_list.get(i))) {
                        items.add(response.order_list.get(i));
                    }
                }
                // More than 9 orders on the first page counts as a full page: 10 orders get the
                // "#1" footer and a scroll listener, while 9 get the "#5" footer and isData turns
                // false, so paging stops.
                if (response.order_list.size() > 9) {
                    items.add("#1");
                    addScrollListener();
                } else {
                    items.add("#5");
                    isData = false;
                }
                mAdapter.addAll(items);
            }
            page++;
        } else {
            // A null list on a later page means no more orders: the mFootLa footer replaces the
            // mFootTa text and paging stops; a null list on the first page shows the empty view.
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

    /**
     * Opens OrderDpjActivity with the order id stored under "KEY_2".
     */
    public void enterEvaluate(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", orderId);
        startActivity(OrderDpjActivity.class, bundle);
    }

    /**
     * Removing the earlier listener first keeps exactly one listener on the RecyclerView after
     * repeated first-page loads.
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
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // When offline, the footer shows a retry message and no request is sent;
                        // isFlag stays true, so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Loads only while more data may exist and no request is pending;
                            // setting isOver false blocks a second page request until this one
                            // finishes.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadOrder(false, -1);
                            }
                            // With no more data, the mFootLa footer replaces the loading text.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom re-arms the trigger for the next time the list reaches
                    // it.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

}
