/*
 * Shows the user's orders for one status as a paged list, and handles confirming receipt of an
 * order. After the view is created, the recycler renders orders with one holder and the string
 * marker "#1" with another. loadOrder requests the current page. loadComplete then either replaces
 * the list or, when page is above 1, swaps the trailing marker for the new orders plus a fresh
 * marker. A scroll listener is added once a first page holds 10 or more orders, and it calls
 * loadOrder again at the bottom. The flags isOver, isData and isFlag, with page, gate those repeat
 * loads.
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

public class OrderYfFragment extends BaseRecyFragment {

    /**
     * Null until onCreate. loadOrder returns early while it is null, so a call made before then
     * does nothing.
     */
    private OrderService mOrderService;

    /**
     * The listener currently attached. It is kept so addScrollListener can remove it before
     * attaching a new one, which stops listeners from stacking on repeated first-page loads.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * isOver is true when no request is running: loadComplete and onError set it, and a
     * scroll-triggered load clears it. isData decides whether reaching the bottom loads another
     * page. isFlag is true while the list sits at the bottom.
     */
    public boolean isOver;
    public boolean isData;
    public boolean isFlag;

    /**
     * Position handed in to loadOrder; -1 means none has been given. onViewCreated loads on its
     * own only when this equals 3.
     */
    public int posM = -1;

    /**
     * type is sent as the status filter. page starts at 0 and rises by one after each response
     * with a list. loadComplete treats page 0 and 1 alike as a fresh list, and appends only from
     * page 2 up.
     */
    public int type, page;

    @Override
    protected int getContentView() {
        return R.layout.base_recy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderService = ApiService.getOrderService();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        //创建订单适配器
        builder.bind(OrderModel.class, OrderTopaHolder.class).bind(String.class, NullerHolder.class).layoutManager
                (new LinearLayoutManager(activity)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // When posM is not 3, nothing loads here; loading waits for a caller to invoke loadOrder,
        // which can set posM through its position argument.
        if (posM == 3) {
            //加载订单信息
            loadOrder(false, -1);
        }
    }

    //加载订单数据
    public void loadOrder(final boolean isPull, int position) {
        // Passing -1 leaves posM unchanged, so scroll and reload calls keep the position given
        // earlier.
        if (position != -1) {
            posM = position;
        }
        if (mOrderService == null) {
            return;
        }
        // A pull clears the list before the request. That is why loadComplete skips its own clear
        // when isPull is true.
        if (isPull && mAdapter != null) {
            mAdapter.clear();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("page", page);
        param.put("status", type);
        // The sign is the MD5 of a fixed per-call prefix followed by the user token; orderTake
        // builds its sign the same way with its own prefix.
        param.put("sign", Algorithm.md5("buyerorderget_list" + userToken()));
        // Disposed when the fragment's view is destroyed, so neither callback runs against an
        // adapter whose view is gone.
        mOrderService.order_user(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                loadComplete(isPull, response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "order_user=" + e.getMessage());
                showToast(activity, e.getMessage());
                // Set back to true so the next scroll to the bottom may try again.
                isOver = true;
                // Only later pages have a footer to show the retry text in; a failed first page
                // shows just the toast.
                if (page > 1 && mAdapter != null && mAdapter.mFootLa != null) {
                    mAdapter.mFootLa.setVisibility(View.GONE);
                    mAdapter.mFootTa.setVisibility(View.VISIBLE);
                    mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                }
            }
        });
    }

    //确认收货
    public void orderTake(final OrderEvent event) {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("order_id", event.orderId);
        param.put("sign", Algorithm.md5("buyerorderconfirm_order" + userToken()));
        mOrderService.order_recipt(param).compose(applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
            // On success the row at event.pos is removed before any reload. If isData is false and
            // fewer than two items remain (at most the marker or a single row), the empty view is
            // shown instead.
            @Override
            public void onNext(CommonModel model) {
                showToast(activity, "收货成功");
                //发送收货事件
                EventBus.getDefault().post(new ReceptEvent(0));
                //发送用户事件
                EventBus.getDefault().post(new UserEvent(1));
                //删除当前项
                mAdapter.remove(event.pos);
                // Later pages have shifted on the server, so reload from the first page.
                if (isData) {
                    page = 1;
                    loadOrder(false, -1);
                } else if (mAdapter.getItemCount() < 2) {
                    //显示无数据
                    showOrderEmpty(true);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            // super.onError runs first, then the failure is logged and shown; the list is left as
            // it was.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("errorMsg", "order_recipt=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    //加载完成
    protected void loadComplete(final boolean isPull, final OrderResponse response) {
        // Marks the request finished before any branch, so a scroll can start the next one
        // whatever the outcome.
        isOver = true;
        if (response.order_list != null) {
            // From page 2 up, the last adapter item is the "#1" marker. It is removed, the new
            // orders appended, and a new marker added, so the marker stays last. Example: 10
            // orders plus a marker, then 10 more, gives 20 orders plus one marker.
            if (page > 1) {
                //组合加载项
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.order_list);
                list.add("#1");
                mAdapter.appendAll(list);
            } else {
                showOrderEmpty(false);
                if (!isPull) {
                    mAdapter.clear();
                }
                mAdapter.putField("COMMON_MODEL", response);
                List<Object> list = new ArrayList<>();
                list.addAll(response.order_list);
                // The marker and the scroll listener are set up only when this first page returns
                // 10 or more orders. A shorter first page shows no marker and never loads more on
                // scroll.
                if (response.order_list.size() > 9) {
                    list.add("#1");
                    addScrollListener();
                }
                mAdapter.addAll(list);
            }
            // Advanced after any response with a list, even an empty one.
            page++;
        } else {
            // A missing list on a later page ends paging: the footer switches to mFootLa and
            // isData turns false, which stops further scroll loads. On the first page it means
            // there are no orders.
            if (page > 1) {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                //显示无数据
                showOrderEmpty(true);
            }
        }
    }

    //滑动到底部时加载更多
    protected void addScrollListener() {
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag makes each arrival at the bottom act once; isOver still blocks overlapping
                // requests.
                if (isSlideToBottom(mRecyclerView)) {
                    if (!isFlag) {
                        isFlag = true;
                        if (mAdapter.mFootLa != null) {
                            // With no connection the footer shows the retry text and no request is
                            // made. isFlag stays true, so the user must scroll away and back to
                            // try again.
                            if (!APPUtil.isNetworkConnected(activity)) {
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                            } else {
                                if (isData) {
                                    // isOver is cleared before the call and set back by
                                    // loadComplete or onError when the response or failure
                                    // arrives.
                                    if (isOver) {
                                        isOver = false;
                                        mAdapter.mFootLa.setVisibility(View.GONE);
                                        mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                        mAdapter.mFootTa.setText("正在努力加载中");
                                        loadOrder(false, -1);
                                    }
                                }
                                // With no more data the footer shows mFootLa, the same view
                                // loadComplete shows when a later page comes back without a list.
                                if (!isData) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }
}
