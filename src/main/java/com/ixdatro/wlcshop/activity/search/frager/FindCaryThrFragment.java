/*
 * Shows goods found by a keyword search in a two-column grid and loads further pages as the list
 * is scrolled. The keyword is the name passed to newFragment. Each view creation requests page 1
 * sorted by sales, descending, and an IndexNextEvent with position 2 reloads page 1 with the
 * event's sort and order. A successful page 1 builds the header and goods rows and, when there are
 * more than 6 goods, attaches a scroll listener that requests the next page at the bottom. reqSeq
 * ties each response to the latest request so that older results are dropped.
 */
package com.ixdatro.wlcshop.activity.search.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.activity.search.holder.FindCaryTopaHolder;
import com.ixdatro.wlcshop.event.index.IndexNextEvent;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商品列表 显示pager
 */
public class FindCaryThrFragment extends BaseRecyclerFragment {

    /**
     * Next page to request, reset to 1 by view creation and by events. It rises by one after each
     * page that adds goods, for example 1, then 2 after a first page with 10 goods.
     */
    private int page;
    /**
     * Set to false by loadFail when a later page has no goods list, and reset only by a fresh
     * load. While false, reaching the bottom just shows mProLa.
     */
    private boolean isData;//有无数据
    /**
     * Set on reaching the bottom and cleared on leaving it, so one arrival at the bottom triggers
     * at most one paging attempt.
     */
    private boolean isFlag;//是否继续
    /**
     * Paging requests reuse mainSorts and mainOrder. They start as sales and desc and are replaced
     * by an event or a successful first page.
     */
    private String mainOrder;
    private String mainSorts;
    private String fenName;
    /**
     * False while a paging request is in flight and reset when a response or error arrives.
     */
    private boolean isFinish;
    /**
     * Raised by every call to reFreshCary, including calls that stop for lack of network.
     * Callbacks compare it with their captured value, so only the newest request changes state.
     */
    private int reqSeq;
    /**
     * Kept so that addScrollListener can remove the previous listener before adding its
     * replacement.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    private FindCaryActivity mFindCaryAct;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    /**
     * The name is stored under KEY_1 and becomes the search keyword in each request.
     */
    public static FindCaryThrFragment newFragment(String fenName) {
        FindCaryThrFragment pager = new FindCaryThrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        // The cast requires the host to be FindCaryActivity, whose mIndexService sends the
        // requests.
        mFindCaryAct = (FindCaryActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // The grid has 2 columns. String markers and InfoModel headers take the whole row, and
        // each goods item takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object model = mAdapter.getItem(position);
                if (model instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (model instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, FindCaryTopaHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // Unlike the category variant, there is no cache check here, so every view creation resets
        // paging and requests page 1 again.
        page = 1;
        isData = true;
        isFlag = false;
        isFinish = true;
        mainSorts = "sales";
        mainOrder = "desc";
        reFreshCary(mainSorts, mainOrder, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindCaryThr(final IndexNextEvent event) {
        // Only position 2 is handled, and each registered instance reloads. Because the request
        // below raises reqSeq, any older request still in flight is ignored.
        switch (event.position) {
            case 2://加载商品列表
                page = 1;
                isData = true;
                isFlag = false;
                isFinish = true;
                mainSorts = event.merId;
                mainOrder = event.orderBy;
                reFreshCary(event.merId, event.orderBy, true);
                break;
        }
    }

    /**
     * 链接网络-加载数据
     */
    private void reFreshCary(String merId, String orderBy, boolean isShow) {
        // Taken before the network check, so even a call that sends nothing makes earlier
        // in-flight responses stale.
        final int seq = ++reqSeq;
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            String pageStr = "" + page;
            Map<String, String> searchMap = new HashMap<>();
            // The search is by keyword only, with no category id.
            searchMap.put("keyword", fenName);
            searchMap.put("page", pageStr);
            searchMap.put("sort", merId);
            searchMap.put("order", orderBy);
            if (isShow) {
                LoadDialog.show(activity);
            }
            mFindCaryAct.mIndexService.searchGoods(searchMap)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse goods) {
                            if (seq != reqSeq) return;
                            isFinish = true;
                            if (goods != null) {
                                if (page > 1) {
                                    if (goods.goods_list != null) {
                                        // Worked example: 13 items ending in "#". The last item is
                                        // removed, then 10 goods and a new "#" are added, giving
                                        // 23 items with "#" still last.
                                        mAdapter.remove(mAdapter.getItemCount() - 1);
                                        List<Object> models = new ArrayList<>();
                                        models.addAll(goods.goods_list);
                                        models.add("#");
                                        mAdapter.appendAll(models);
                                        page++;
                                    } else {
                                        loadFail();
                                    }
                                } else {
                                    // Page 1 replaces the whole list and records the sort and
                                    // order used, both in the fields and on the response stored by
                                    // loadCary.
                                    mAdapter.clear();
                                    mainSorts = merId;
                                    mainOrder = orderBy;
                                    goods.merId = merId;
                                    goods.orderBy = orderBy;
                                    loadCary(goods);
                                }
                            } else {
                                loadFail();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Only event-driven loads show the dialog, so only those dismiss it.
                            if (isShow) LoadDialog.dismiss(activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isShow) LoadDialog.dismiss(activity);
                            // Errors leave the list and page unchanged. A current error only lets
                            // paging retry, and a stale one changes nothing beyond the dialog.
                            if (seq == reqSeq) isFinish = true;
                            Log.e("onError", "searchGoods=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * 加载数据//添加进来
     */
    protected void loadCary(GoodsSearchResponse goods) {
        // The response is stored on the adapter under COMMON_MODEL before the rows are built.
        mAdapter.putField("COMMON_MODEL", goods);
        List<Object> model = new ArrayList<>();
        // A categories list becomes one full-width InfoModel header marked "+", placed first.
        if (goods.categories != null) {
            final InfoModel carsBean = new InfoModel();
            carsBean.visit = "+";
            carsBean.carys = goods.categories;
            model.add(carsBean);
        }
        if (goods.goods_list != null) {
            // With 5 or more goods, an InfoModel marked "-" follows the categories header.
            if (goods.goods_list.size() > 4) {
                final InfoModel topBean = new InfoModel();
                topBean.visit = "-";
                model.add(topBean);
            }
            model.addAll(goods.goods_list);
            // For example, 7 goods end with "#" and enable paging, while 3 goods end with "#2" and
            // leave page at 1.
            if (goods.goods_list.size() > 6) {
                model.add("#");
            } else {
                model.add("#2");
            }
        } else {
            // Categories without goods end with "#1", and a response with neither shows the empty
            // view.
            if (model.size() > 0) {
                model.add("#1");
            }
        }
        if (model.size() > 0) {
            mAdapter.addAll(model);
            if (goods.goods_list != null) {
                if (goods.goods_list.size() > 6) {
                    // Each first-page load with more than 6 goods replaces the scroll listener.
                    addScrollListener();
                    page++;
                }
            }
        } else {
            showEmpty(true);
        }
    }

    //数据失败
    protected void loadFail() {
        // A failure on a later page keeps the rows, swaps mProTa for mProLa and blocks paging. On
        // page 1, the empty view is shown.
        if (page > 1) {
            if (mAdapter.mProLa != null) {
                mAdapter.mProTa.setVisibility(View.GONE);
                mAdapter.mProLa.setVisibility(View.VISIBLE);
            }
            isData = false;
        } else {
            showEmpty(true);
        }
    }

    /**
     * 监听滚动事件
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
                // This runs once per arrival at the bottom and needs the adapter's mProLa to
                // exist. With no network it only shows a retry text.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {//滑到底部
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {//有网络
                            // At most one paging request is in flight at a time, and none is sent
                            // after a failed page.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                reFreshCary(mainSorts, mainOrder, false);
                            }
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onItemClick(int position, View view) {
        Object model = mAdapter.getItem(position);
        // Only goods rows open details, with goods_id under KEY_1.
        if (model instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) model).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are already bound to DESTROY_VIEW; this ends event delivery.
        EventBus.getDefault().unregister(this);
    }
}
