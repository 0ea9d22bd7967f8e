/*
 * Shows one category's goods in a two-column grid, loaded page by page from the hosting activity's
 * search service. onViewCreated sets up the grid and the holder bindings. If the activity's
 * caryMap has no entry for this category yet, it requests page 1 sorted by sales, descending.
 * reFreshCary sends each request. A first page goes through loadCary, which rebuilds the list from
 * header, goods and footer items, while a later page replaces the footer with new goods and a new
 * footer. A scroll listener asks for the next page at the bottom, a sort event from EventBus
 * restarts at page 1, and the fields page, isFinish, isFlag, isData and sortGen decide when a
 * request may start and whose response is applied.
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
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopcHolder;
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

public class IndexTwoFragment extends BaseRecyclerFragment {

    /**
     * Next page number to request. The value 1 means the response replaces all content. It is
     * incremented only after goods are shown, and after the first page only when that page held
     * more than six goods.
     */
    private int page;

    /**
     * Category id from argument KEY_2. It is sent as cate_id and used as this fragment's key in
     * the activity's caryMap.
     */
    private String fenId;

    /**
     * Category name from argument KEY_1. It is sent as cate_name and copied onto the first-page
     * response as fenName.
     */
    private String fenName;

    /**
     * Current sort field and order. Load-more requests reuse them so that later pages follow the
     * sort of the first page.
     */
    private String mainSorts, mainOrder;

    private IndexActivity mIndexAct;
    /**
     * isFinish is false while a load-more request is in flight. isFlag keeps one stay at the
     * bottom from firing several requests. isData turns false after an appended page fails, which
     * stops load-more until a new sort resets it.
     */
    private boolean isFinish, isFlag, isData;

    /**
     * Sort generation. Each sort event bumps it and each request captures it, so a response that
     * arrives after a newer sort is dropped instead of mixing old results into the new list.
     */
    private int sortGen;

    /**
     * The single load-more listener, kept so that addScrollListener can detach the previous one
     * before attaching a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so sort events reach handleIndexTwo for
        // the whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * The name goes under KEY_1 and the id under KEY_2; onViewCreated reads them back with the
     * same keys.
     */
    public static IndexTwoFragment newFragment(String fenId, String fenName) {
        IndexTwoFragment mIndexTwoFragment = new IndexTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        mIndexTwoFragment.setArguments(bundle);
        return mIndexTwoFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        // The cast requires the host to be IndexActivity, whose caryMap and mIndexService are used
        // below.
        mIndexAct = (IndexActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Header (InfoModel) and footer (String) items span both columns and goods take one
        // column, so goods appear two per row between full-width rows.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {          //底部视图
                    return gridLayoutManager.getSpanCount();
                }
                if (object instanceof InfoModel) {       //头部视图
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // The item class picks the holder: InfoModel gives headers, GoodsModel gives goods cells,
        // and String gives the end-of-list marker rows. Pull-to-refresh is off.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, IndexTopcHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // caryMap gains an entry once a load returned categories or goods, and the initial load is
        // skipped when that entry already exists.
        if (!mIndexAct.caryMap.containsKey(fenId)) {
            page = 1;
            isData = true;
            isFlag = false;
            isFinish = true;
            mainSorts = "sales";
            mainOrder = "desc";
            // The initial load shows no loading dialog.
            reFreshCary(mainSorts, mainOrder, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndexTwo(IndexNextEvent event) {
        // Only position 0 is handled; events with other positions change nothing.
        switch (event.position) {
            case 0:
                mainSorts = event.merId;
                mainOrder = event.orderBy;
                // Bumping the generation before resetting the flags makes any request still in
                // flight for the old sort discard its result.
                sortGen++;
                page = 1;
                isData = true;
                isFlag = false;
                isFinish = true;
                // Unlike the initial load, a sort change shows the loading dialog.
                reFreshCary(event.merId, event.orderBy, true);
                break;
        }
    }

    protected void reFreshCary(final String merId, final String orderBy, final boolean isShow) {
        // Without a network only a log line is written: no request is made and the flags stay as
        // they are.
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            String pageStr = page + "";
            Map<String, String> map = new HashMap<>();
            map.put("cate_id", fenId);
            map.put("cate_name", fenName);
            map.put("page", pageStr);
            map.put("sort", merId);
            map.put("order", orderBy);
            // Captured per request and compared with sortGen in the callbacks.
            final int gen = sortGen;
            if (isShow) {
                LoadDialog.show(activity);
            }
            // The subscription ends when the view is destroyed. handleResult turns the ResultModel
            // into the GoodsSearchResponse passed to onNext.
            mIndexAct.mIndexService.searchGoods(map)
                    .compose(this.<ResultModel<GoodsSearchResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse goodsSearchResponse) {
                            // A stale response from an earlier sort leaves the list and the flags
                            // untouched.
                            if (gen != sortGen) {
                                return;
                            }
                            // Marking the request finished lets the scroll listener start the next
                            // one.
                            isFinish = true;
                            if (goodsSearchResponse != null) {
                                // For a later page, the last adapter item is the footer marker. It
                                // is removed and re-added after the new goods so that it stays
                                // last; for example, 13 items become 12 and then 23 after 10 goods
                                // plus the footer.
                                if (page > 1) {  //多次加载---增加
                                    if (goodsSearchResponse.goods_list != null) {
                                        mAdapter.remove(mAdapter.getItemCount() - 1);
                                        List<Object> mList = new ArrayList<>();
                                        mList.addAll(goodsSearchResponse.goods_list);
                                        mList.add("#");
                                        mAdapter.appendAll(mList);
                                        // page advances only on a successful append. loadFail
                                        // leaves page as it is and sets isData false.
                                        page++;
                                    } else {
                                        loadFail();
                                    }
                                } else {
                                    // First page: the list is rebuilt from scratch and the sort
                                    // used is recorded, so load-more follows it.
                                    mAdapter.clear();
                                    mainSorts = merId;
                                    mainOrder = orderBy;
                                    // The sort and category are put on the response, which
                                    // loadCary then stores in the adapter as COMMON_MODEL.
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
                            // The dialog is dismissed only for requests that showed it.
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "getIndex=" + e.getMessage());
                            // An error from an older sort must not reopen loading for the current
                            // one, so only the current generation resets isFinish. page and isData
                            // stay unchanged.
                            if (gen == sortGen) {
                                isFinish = true;
                            }
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the first-page list in this order: a category header if categories are present, a
     * second InfoModel header if there are more than four goods, then the goods, then one String
     * marker. Example: categories plus 10 goods give 13 items ending in "#", attach the scroll
     * listener and move page to 2. Five goods alone give the "-" header, 5 goods and "#2", with no
     * listener, so no further pages are requested.
     */
    private void loadCary(GoodsSearchResponse goodsSearchResponse) {
        // Stored before any item is added, because goods holders read site_url from this field to
        // build image URLs.
        mAdapter.putField("COMMON_MODEL", goodsSearchResponse);
        List<Object> mList = new ArrayList<>();
        if (goodsSearchResponse.categories != null) {
            mIndexAct.caryMap.put(fenId, true);
            InfoModel modelA = new InfoModel();
            modelA.visit = "+";
            modelA.carys = goodsSearchResponse.categories;
            mList.add(modelA);
        }
        if (goodsSearchResponse.goods_list != null) {
            mIndexAct.caryMap.put(fenId, true);
            if (goodsSearchResponse.goods_list.size() > 4) {
                InfoModel modelB = new InfoModel();
                modelB.visit = "-";
                mList.add(modelB);
            }
            mList.addAll(goodsSearchResponse.goods_list);
            // "#" is the load-more footer. Six or fewer goods, including an empty list, end with
            // "#2" instead.
            if (goodsSearchResponse.goods_list.size() > 6) {
                mList.add("#");    //*******上拉加载标志
            } else {
                mList.add("#2");
            }
        } else {
            // "#1" is added only after a category header, so a response with neither categories
            // nor goods gives an empty list.
            if (mList.size() > 0) {
                mList.add("#1");
            }
        }
        // Put the data on the page
        if (mList.size() > 0) {
            mAdapter.addAll(mList);
            if (goodsSearchResponse.goods_list != null) {
                if (goodsSearchResponse.goods_list.size() > 6) {
                    addScrollListener();
                    page++;
                }
            }
        } else {
            // With nothing to show, the empty state is displayed instead of the list.
            showEmpty(true);
        }
    }

    /**
     * For a later page, switches the footer from the text to mProLa and sets isData false so no
     * more pages are requested; for the first page, shows the empty state. The footer views exist
     * only after IndexBotcHolder has bound a "#" marker, hence the null check.
     */
    protected void loadFail() {
        if (page > 1) {  //加载更多
            if (mAdapter.mProLa != null) {
                mAdapter.mProTa.setVisibility(View.GONE);
                mAdapter.mProLa.setVisibility(View.VISIBLE);
            }
            isData = false;
        } else {
            showEmpty(true);
        }
    }

    protected void addScrollListener() {
        // Removing the previous listener first keeps exactly one load-more listener attached after
        // repeated first-page loads.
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
                // isFlag makes each arrival at the bottom trigger only once. It is cleared only
                // after the list scrolls away from the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // When offline, the footer shows a retry prompt and no request is made.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // The next page is requested only if more data may exist and no
                            // request is in flight. isFinish is cleared first so that later scroll
                            // events cannot start a second request.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                reFreshCary(mainSorts, mainOrder, false);
                            }
                            // After an append has failed, the footer switches to mProLa instead of
                            // loading.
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
        EventBus.getDefault().unregister(this);
    }
}
