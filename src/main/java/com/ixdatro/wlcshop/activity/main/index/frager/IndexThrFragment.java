/*
 * Lists one category's goods in a paged two-column grid. onViewCreated reads the category name and
 * id and sets up the recycler. It then loads page 1 sorted by "sales" descending, unless the
 * activity's caryMap already holds this category id. An IndexNextEvent with position 1 resets
 * paging and reloads with the event's sort and order. reFreshCary calls searchGoods. Page-1
 * results go through loadCary, which rebuilds the list and may install a scroll listener. That
 * listener requests later pages at the bottom, and those results are appended. page, isData,
 * isFinish, isFlag and sortGen coordinate these paths.
 */
package com.ixdatro.wlcshop.activity.main.index.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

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
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopdHolder;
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

public class IndexThrFragment extends BaseRecyclerFragment {

    private IndexActivity mIndexAct;
    private String fenName;
    private String fenId;
    /**
     * Holds the next page to request. It starts at 1 and rises after a first page with more than 6
     * goods or after each appended later page.
     */
    private int page;

    /**
     * Holds the sort and order of the listing on screen, which the scroll listener reuses for
     * later pages.
     */
    private String mainSorts, mainOrder;

    /**
     * Set when the bottom is reached so one arrival triggers at most one attempt; cleared once the
     * list leaves the bottom.
     */
    private boolean isFlag;
    /**
     * False while a next-page request is in flight. A non-stale onNext or an onError sets it back
     * to true.
     */
    private boolean isFinish;
    /**
     * Turns false once a later page comes back without goods, which stops further page requests.
     */
    private boolean isData;
    /**
     * Counts sort changes. Each request captures the current value, and a response whose captured
     * value differs is dropped.
     */
    private int sortGen;
    /**
     * At most one listener is kept; it is removed before page-1 results are loaded.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * The name is stored under KEY_1 and the id under KEY_2, the reverse of the parameter order;
     * onViewCreated reads them back with the same keys.
     */
    public static IndexThrFragment newFragment(String fenId, String fenName) {
        IndexThrFragment fragment = new IndexThrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        mIndexAct = (IndexActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // String marker rows and InfoModel rows take both columns; goods take one each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Refresh is disabled, so this list reloads only through handleIndexThr or paging.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, IndexTopdHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);

        buildConfig(builder.build());
        mAdapter.setUI(mIndexAct);
        setupRefreshLayout();
        setupRecyclerView();

        // loadCary marks categories that produced data. For a marked category, no request is made
        // here and the paging fields are not reset.
        if (!mIndexAct.caryMap.containsKey(fenId)) {
            page = 1;
            isData = true;
            isFlag = false;
            isFinish = true;
            mainSorts = "sales";
            mainOrder = "desc";
            reFreshCary(mainSorts, mainOrder, false);
        }
    }

    /**
     * Runs on the main thread because it touches the adapter and dialog. Only position 1 is
     * handled. sortGen rises before the new request, so a response still in flight for the old
     * sort is discarded. isShow true shows the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndexThr(IndexNextEvent event) {
        switch (event.position) {
            case 1://分类改变刷新
                page = 1;
                isData = true;
                isFlag = false;
                isFinish = true;
                mainSorts = event.merId;
                mainOrder = event.orderBy;
                sortGen++;
                reFreshCary(event.merId, event.orderBy, true);
                break;
        }
    }

    private void reFreshCary(final String merId, final String orderBy, final boolean isShow) {
        // When offline, the request is only logged and skipped; no flag changes.
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            // The page goes out as a decimal string alongside the category id, name, sort and
            // order.
            String pageStr = "" + page;
            Map<String, String> map = new HashMap<>();
            map.put("cate_id", fenId);
            map.put("cate_name", fenName);
            map.put("page", pageStr);
            map.put("sort", merId);
            map.put("order", orderBy);
            final int gen = sortGen;
            if (isShow) {
                LoadDialog.show(activity);
            }
            // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed. The
            // type parameters show that handleResult turns the ResultModel stream into
            // GoodsSearchResponse values for the observer.
            mIndexAct.mIndexService.searchGoods(map).compose(this.<ResultModel<GoodsSearchResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(this.handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse goodsSearchResponse) {
                            // A stale response returns before isFinish is touched.
                            if (gen != sortGen) {
                                return;
                            }
                            isFinish = true;
                            if (goodsSearchResponse != null) {
                                // For a later page, the trailing "#" marker is removed, the new
                                // goods are appended, and a fresh "#" is added, so the marker
                                // stays last. For example, [g1..g8, "#"] plus page 2 becomes
                                // [g1..g8, g9.., "#"].
                                if (page > 1) {
                                    if (goodsSearchResponse.goods_list != null) {
                                        mAdapter.remove(mAdapter.getItemCount() - 1);
                                        List<Object> mList = new ArrayList<>();
                                        mList.addAll(goodsSearchResponse.goods_list);
                                        mList.add("#");
                                        mAdapter.appendAll(mList);
                                        page++;
                                    } else {
                                        loadFail();
                                    }
                                } else {
                                    // A first page drops the old listener and clears the adapter.
                                    // It records the sort and order, and stamps them with the
                                    // category name onto the response before loadCary stores it.
                                    if (mScrollListener != null) {
                                        mRecyclerView.removeOnScrollListener(mScrollListener);
                                        mScrollListener = null;
                                    }
                                    mAdapter.clear();
                                    mainSorts = merId;
                                    mainOrder = orderBy;
                                    goodsSearchResponse.merId = merId;
                                    goodsSearchResponse.orderBy = orderBy;
                                    goodsSearchResponse.fenName = fenName;
                                    loadCary(goodsSearchResponse);
                                }
                            } else {
                                loadFail();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The dialog is dismissed only if this request showed it.
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Resetting isFinish lets the next bottom arrival retry the same page.
                            isFinish = true;
                            if (page > 1 && mAdapter.mProLa != null) {
                                mAdapter.mProTa.setText("网络不给力哦，请重试！");
                            }
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                            Log.e("onError", "getIndex=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds the first-page rows in this order: an InfoModel marked "+" holding the categories,
     * then an InfoModel marked "-" when there are more than 4 goods, then the goods, then "#" for
     * more than 6 goods or "#2" otherwise. With no goods but categories, "#1" ends the list. For
     * example, 5 goods give ["-" row, g1..g5, "#2"] and page stays 1, while 8 goods give ["-" row,
     * g1..g8, "#"], add the listener and set page to 2.
     */
    protected void loadCary(GoodsSearchResponse goodsSearchResponse) {
        List<Object> mList = new ArrayList<>();
        mAdapter.putField("COMMON_MODEL", goodsSearchResponse);
        if (goodsSearchResponse.categories != null) {//分类单位的数据
            // caryMap is marked whenever categories or goods arrive, so a recreated view skips the
            // initial load.
            mIndexAct.caryMap.put(fenId, true);
            InfoModel modelA = new InfoModel();
            modelA.visit = "+";
            modelA.carys = goodsSearchResponse.categories;
            mList.add(modelA);
        }
        if (goodsSearchResponse.goods_list != null) {//商品列表
            mIndexAct.caryMap.put(fenId, true);
            if (goodsSearchResponse.goods_list.size() > 4) {
                InfoModel modelB = new InfoModel();
                modelB.visit = "-";
                mList.add(modelB);
            }
            mList.addAll(goodsSearchResponse.goods_list);
            if (goodsSearchResponse.goods_list.size() > 6) {
                mList.add("#");
            } else {
                mList.add("#2");
            }
        } else {
            // An empty but non-null goods_list still adds "#2", so the list is not empty and
            // showEmpty is not reached.
            if (mList.size() > 0) {
                mList.add("#1");
            }
        }

        if (mList.size() > 0) {
            mAdapter.addAll(mList);
            // Only a first page of more than 6 goods is treated as possibly having more, which
            // enables paging.
            if (goodsSearchResponse.goods_list != null && goodsSearchResponse.goods_list.size() > 6) {
                addScrollListener();
                page++;//页面加一
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * On a later page, the progress text gives way to mProLa and isData turns false to stop
     * paging; on page 1, the empty state is shown.
     */
    protected void loadFail() {
        //没有更多数据或加载失败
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

    //recyclerView滑动到底部时加载下一页的listener
    protected void addScrollListener() {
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
                    if (mAdapter.mProLa != null) {
                        // Offline, only the retry text is shown and no request is made.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A request starts only when more data may exist and none is in
                            // flight; isFinish stays false until a response arrives.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                reFreshCary(mainSorts, mainOrder, false);
                            }
                            // Once paging has ended, mProLa replaces the progress text.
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
        // Only GoodsModel rows open the goods page, keyed by goods_id.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
