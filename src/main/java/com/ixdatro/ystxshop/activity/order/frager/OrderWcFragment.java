/*
 * Shows a paged list of the user's orders in a RecyclerView, filtered by the type field, which is
 * sent as status. loadOrder builds a signed request, and loadComplete adds the returned OrderModel
 * rows to the adapter followed by one String item. The first page replaces the list and later
 * pages append to it. After a first page of more than nine orders, a scroll listener calls
 * loadOrder again when the list reaches the bottom. The fields page, isOver, isData and isFlag are
 * shared between these paths, and orderDel and enterEvaluate act on a single order.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.NullerHolder;
import com.ixdatro.ystxshop.activity.order.OrderDpjActivity;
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

public class OrderWcFragment extends BaseRecyFragment {

    /**
     * Null until onCreate runs. loadOrder returns early while it is null, so orderDel must only be
     * called after onCreate.
     */
    private OrderService mOrderService;
    // 默认显示标记
    public int posM = -1;
    // 查询类型
    public int type;
    // 当前页数
    public int page;
    // 是否移动
    public boolean isFlag;
    // 是否完成
    public boolean isOver;
    // 是否有数据
    public boolean isData;
    // 列表滑动监听
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化服务
        mOrderService = ApiService.getOrderService();
    }

    @Override
    protected int getContentView() {
        return com.ixdatro.ystxshop.R.layout.base_recy;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // 初始化RecyclerView
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // OrderModel items render with OrderTopaHolder and String items with NullerHolder, which
        // gives the "#1" and "#5" entries added after the orders a row of their own.
        // Pull-to-refresh is turned off in this config.
        builder.bind(OrderModel.class, OrderTopaHolder.class).bind(String.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // A fragment loads itself here only if posM is already 4 when its view is created. Any
        // other fragment waits for an outside call to loadOrder.
        if (posM == 4) {
            loadOrder(false, -1);
        }
    }

    /**
     * 查询列表
     */
    public void loadOrder(final boolean isPull, int pos) {
        // A pos of -1 leaves posM unchanged. Any other value is stored even when the service is
        // not yet available and the request is skipped.
        if (pos != -1) {
            posM = pos;
        }
        if (mOrderService == null) return;
        // A pull clears the rows before the request is sent, which is why loadComplete does not
        // clear them again when isPull is true.
        if (isPull && mAdapter != null) mAdapter.clear();
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);
        params.put("status", type);
        // sign is Algorithm.md5 of a fixed action string joined with the user's token. orderDel
        // uses a different action string, so each request type needs its own prefix.
        params.put("sign", Algorithm.md5("buyerorderget_list" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so neither
        // callback touches mAdapter after that point.
        mOrderService.order_user(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(this.<OrderResponse>handleResult()).subscribe(new CommonObserver<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                loadComplete(isPull, response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "order_user=" + e.getMessage());
                // isOver goes back to true on failure as well; without this the scroll listener
                // would never start another load.
                isOver = true;
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * 加载完成
     */
    protected void loadComplete(boolean isPull, OrderResponse response) {
        // Example: on page 2 with five new orders, the adapter holds ten orders plus a trailing
        // string. The string is removed, leaving 10, then five orders and "#1" are appended for 16
        // items, and page becomes 3.
        isOver = true;
        if (response.order_list != null) {
            // A page above 1 appends to the list. Page 0 or 1 resets the empty view and replaces
            // the list.
            if (page > 1) {
                // Removes the last row, which is the string item added by the previous load.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> objects = new ArrayList<>();
                objects.addAll(response.order_list);
                objects.add("#1");
                mAdapter.appendAll(objects);
            } else {
                showOrderEmpty(false);
                if (!isPull) mAdapter.clear();
                // The whole response is stored on the adapter under COMMON_MODEL, next to the
                // rows.
                mAdapter.putField("COMMON_MODEL", response);
                List<Object> objects = new ArrayList<>();
                objects.addAll(response.order_list);
                // Ten or more orders end with "#1" and get the scroll listener, so further pages
                // can load. Nine or fewer end with "#5", and no new listener is added.
                if (response.order_list.size() > 9) {
                    objects.add("#1");
                    addScrollListener();
                } else {
                    objects.add("#5");
                }
                mAdapter.addAll(objects);
            }
            // page advances only when order_list is non-null, so a failed or empty page is asked
            // for again.
            page++;
        } else if (page > 1) {
            // A null list on a later page means there is no more data. The footer text is hidden,
            // mFootLa is shown, and isData set to false stops further loads from scrolling.
            if (mAdapter.mFootLa != null) {
                mAdapter.mFootTa.setVisibility(View.GONE);
                mAdapter.mFootLa.setVisibility(View.VISIBLE);
            }
            isData = false;
        } else {
            // A null list on the first page shows the empty view instead of any rows.
            showOrderEmpty(true);
        }
    }

    /**
     * 删除订单
     */
    public void orderDel(final OrderEvent event) {
        // The row at event.pos is removed only after the server confirms the delete. The
        // UserEvent(1) post tells EventBus subscribers elsewhere that an order changed.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerorderdelete_order" + userToken()));
        mOrderService.order_delete(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel response) {
                showToast(activity, "删除订单成功");
                EventBus.getDefault().post(new UserEvent(1));
                mAdapter.remove(event.pos);
                if (isData) {
                    // Later pages have shifted on the server, so reload from the first page.
                    page = 1;
                    loadOrder(false, -1);
                } else if (mAdapter.getItemCount() < 2) {
                    // With at most one row left, for example only the trailing string, the empty
                    // view is shown.
                    showOrderEmpty(true);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The LoadObserver base handling runs first, then the message is logged and shown.
                super.onError(e);
                Log.e("errorMsg", "order_delete=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * 进入评价
     */
    public void enterEvaluate(String orderId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", orderId);
        // The order id reaches OrderDpjActivity in its extras under KEY_2.
        startActivity(OrderDpjActivity.class, mBundle);
    }

    /**
     * 列表滑动监听
     */
    protected void addScrollListener() {
        // Removing the old listener keeps exactly one listener attached, even when several
        // first-page loads call this.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag latches, so reaching the bottom triggers once. Later calls at the bottom
                // do nothing until a scroll away from the bottom clears it.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // When offline, retry text is shown and no load starts. isFlag stays set,
                        // so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A load starts only when more data is expected and the previous
                            // request has finished. isOver is cleared here and set again by
                            // loadComplete or onError.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadOrder(false, -1);
                            }
                            // With no more data, the footer text is replaced by mFootLa instead of
                            // starting a load.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom resets the latch, so the next arrival at the bottom can
                    // trigger again.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
}
