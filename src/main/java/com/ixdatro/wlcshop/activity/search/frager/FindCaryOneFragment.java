/*
 * Shows the goods of one category in a two-column grid and loads them page by page from the host
 * activity's search service. onViewCreated sets up the grid and, unless the activity's caryMap
 * already has this category id, requests page 1 sorted by sales, descending. An IndexNextEvent
 * with position 2 starts a new page-1 load with its own sort and order. A successful page 1 builds
 * the header and goods rows and, when there are more than 6 goods, attaches a scroll listener.
 * When the list reaches the bottom, that listener requests the next page.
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
public class FindCaryOneFragment extends BaseRecyclerFragment {

    /**
     * Next page to request: 1 for a fresh load, then raised by one after each page that adds
     * goods. For example, a first page with 10 goods leaves it at 2, and one more page leaves it
     * at 3.
     */
    private int page;
    /**
     * Only loadFail sets this to false, on a later page with no goods list, and only a fresh load
     * sets it back to true. While it is false, the scroll listener shows mProLa instead of
     * requesting.
     */
    private boolean isData;//有无数据
    /**
     * Set when the list reaches the bottom and cleared once it leaves, so each arrival at the
     * bottom triggers at most one paging attempt.
     */
    private boolean isFlag;//是否继续
    /**
     * Paging requests reuse this sort and order. They start as sales and desc, and an event or a
     * successful first page replaces them.
     */
    private String mainOrder;
    private String mainSorts;
    private String fenId;
    private String fenName;
    /**
     * Set to false only while a paging request started by the scroll listener is in flight, which
     * blocks a second request until a response or error arrives.
     */
    private boolean isFinish;
    /**
     * Only reload events raise this. Each request captures its value at the start, and its
     * callbacks drop results once the value has moved on, so a page that arrives after a re-sort
     * is ignored.
     */
    private int loadGen;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this fragment from creation
        // until it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * The name goes under KEY_1 and the id under KEY_2, and onViewCreated reads them back with the
     * same keys.
     */
    public static FindCaryOneFragment newFragment(String fenId, String fenName) {
        FindCaryOneFragment pager = new FindCaryOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        // The cast requires the host to be FindCaryActivity, whose caryMap and mIndexService every
        // load uses.
        mFindCaryAct = (FindCaryActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // The grid has 2 columns. Each String marker and each InfoModel header fills a whole row,
        // while each goods item takes one column, so goods show two per row.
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
        // loadCary puts this id into caryMap once a load returns categories or goods. After that,
        // a later view creation for the same id sends no request.
        if (!mFindCaryAct.caryMap.containsKey(fenId)) {
            page = 1;
            isData = true;
            isFlag = false;
            isFinish = true;
            mainSorts = "sales";
            mainOrder = "desc";
            reFreshCary(mainSorts, mainOrder, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindCaryOne(final IndexNextEvent event) {
        // Only position 2 is handled; other positions are ignored. Every registered instance of
        // this fragment reloads on the event.
        switch (event.position) {
            case 2://加载商品列表
                loadGen++;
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
        // Without a network the call only logs, so it changes no flag and shows no dialog.
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            String pageStr = "" + page;
            // Captured before the request is sent. Paging requests sent after the same event share
            // this value and are accepted.
            final int gen = loadGen;
            Map<String, String> searchMap = new HashMap<>();
            searchMap.put("cate_id", fenId);
            searchMap.put("cate_name", fenName);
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
                            if (gen != loadGen) return;
                            isFinish = true;
                            if (goods != null) {
                                // Worked example: the list ends with "#" and has 13 items. The
                                // last item is removed, then 10 new goods and a new "#" are
                                // appended, giving 23 items with "#" still last.
                                if (page > 1) {
                                    if (goods.goods_list != null) {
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
                                    // Page 1 replaces the whole list. The response is tagged with
                                    // the sort, order and name used, and loadCary stores it on the
                                    // adapter.
                                    mAdapter.clear();
                                    mainSorts = merId;
                                    mainOrder = orderBy;
                                    goods.merId = merId;
                                    goods.orderBy = orderBy;
                                    goods.fenName = fenName;
                                    loadCary(goods);
                                }
                            } else {
                                loadFail();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is shown only for event-driven loads, so only those
                            // dismiss it.
                            if (isShow) LoadDialog.dismiss(activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The dialog is closed and isFinish is restored so paging can retry.
                            if (isShow) LoadDialog.dismiss(activity);
                            Log.e("onError", "searchGoods=" + e.getMessage());
                            // A stale error still dismisses its dialog above but leaves the state
                            // alone. Failing on page 1 shows the empty view.
                            if (gen != loadGen) return;
                            isFinish = true;
                            if (page == 1) showEmpty(true);
                        }
                    });
        }
    }

    /**
     * 加载数据//添加进来
     */
    protected void loadCary(GoodsSearchResponse goods) {
        // The response is stored on the adapter under COMMON_MODEL before any rows are added.
        mAdapter.putField("COMMON_MODEL", goods);
        List<Object> model = new ArrayList<>();
        // A categories list becomes one full-width InfoModel header marked "+", placed first.
        if (goods.categories != null) {
            mFindCaryAct.caryMap.put(fenId, true);
            final InfoModel carsBean = new InfoModel();
            carsBean.visit = "+";
            carsBean.carys = goods.categories;
            model.add(carsBean);
        }
        if (goods.goods_list != null) {
            mFindCaryAct.caryMap.put(fenId, true);
            // With 5 or more goods, an InfoModel marked "-" goes between the categories header and
            // the goods.
            if (goods.goods_list.size() > 4) {
                final InfoModel topBean = new InfoModel();
                topBean.visit = "-";
                model.add(topBean);
            }
            model.addAll(goods.goods_list);
            // The tail marker depends on the count. For example, 10 goods end with "#" and paging
            // is enabled below, while 6 goods end with "#2" and no further page is requested.
            if (goods.goods_list.size() > 6) {
                model.add("#");
            } else {
                model.add("#2");
            }
        } else {
            // With categories but no goods list, "#1" ends the list. With neither, the list stays
            // empty.
            if (model.size() > 0) {
                model.add("#1");
            }
        }
        if (model.size() > 0) {
            mAdapter.addAll(model);
            if (goods.goods_list != null) {
                if (goods.goods_list.size() > 6) {
                    // Paging starts only when the first page has more than 6 goods. Each such load
                    // replaces the scroll listener.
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
        // On a later page, the list keeps its rows, mProLa replaces mProTa, and paging stops until
        // a fresh load. On page 1, the empty view is shown.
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
                // This branch runs only when the list is at the bottom and has not been handled
                // since it last left the bottom. Nothing happens if the adapter has no mProLa.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {//滑到底部
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {//有网络
                            // A request starts only when more data is possible and no paging
                            // request is pending.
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
        // Only goods rows open details, passing goods_id under KEY_1. Header and marker rows do
        // nothing.
        if (model instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) model).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view's requests are already bound to DESTROY_VIEW; this removes the event
        // subscription.
        EventBus.getDefault().unregister(this);
    }
}
