/*
 * Shows one category's search results as a two-column grid that loads further pages as the user
 * scrolls. onViewCreated sets up the grid and, unless the hosting FindCaryActivity's caryMap
 * already holds this category, requests page 1 sorted by sales, descending. reFreshCary sends each
 * request; its observer either rebuilds the list through loadCary for page 1 or appends goods for
 * later pages. The fields page, isData, isFinish, isFlag, mainSorts and mainOrder are shared by
 * the request callbacks, the scroll listener and the EventBus handler, which restarts from page 1
 * when the sort bar posts a position-3 event.
 */
package com.ixdatro.wlcshop.activity.search.frager;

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
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.search.FindCaryActivity;
import com.ixdatro.wlcshop.activity.search.holder.FindCaryTopbHolder;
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
 * Relies on being hosted by FindCaryActivity: its caryMap and mIndexService are used directly
 * after the cast in onViewCreated.
 */
public class FindCaryTwoFragment extends BaseRecyclerFragment {

    /**
     * Category id, sent as cate_id and used as this fragment's key in the activity's caryMap.
     */
    private String fenId;
    private String fenName;
    private FindCaryActivity mFindCaryAct;
    //当前页码
    private int page;
    /**
     * Current sort field and order, reused by the scroll listener so later pages keep the sort of
     * page 1.
     */
    private String mainSorts;
    private String mainOrder;
    //是否还有更多数据
    private boolean isData;
    //解决多次上拉
    private boolean isFlag;
    /**
     * Cleared while a next-page request is running and set again in onNext or onError, so
     * scrolling cannot start a second request before the first answers.
     */
    private boolean isFinish;
    /**
     * Kept so addScrollListener can detach the previous listener before attaching a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    /**
     * Registers for IndexNextEvent; onDestroy unregisters, so the subscription lasts for the
     * fragment's whole life, not just its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the name under KEY_1 and the id under KEY_2; onViewCreated reads them back with the
     * same keys, so the two must stay in step.
     */
    public static FindCaryTwoFragment newFragment(String fenId, String fenName) {

        FindCaryTwoFragment fragment = new FindCaryTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The initial state and first load happen only when caryMap has no entry for fenId; loadCary
     * adds that entry once a response carries categories or goods.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        mFindCaryAct = (FindCaryActivity) getActivity();
        //定义一行2列
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Header rows (InfoModel) and footer markers (String) take the full width; goods take one
        // of the two columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = mAdapter.getItem(position);
                if (item instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (item instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // Each item class picks its holder: InfoModel gets the category or sort header, GoodsModel
        // a goods cell, String a footer row.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, FindCaryTopbHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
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

    /**
     * Only position 3 is handled, which FindCaryTopbHolder posts; the load shows the dialog
     * because the user chose the new sort.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFindCaryTwo(IndexNextEvent event) {
        switch (event.position) {
            case 3:
                //切换排序，从第一页重新加载
                mainSorts = event.merId;
                mainOrder = event.orderBy;
                page = 1;
                isData = true;
                reFreshCary(event.merId, event.orderBy, true);
                break;
            default:
                break;
        }
    }

    /**
     * isShow controls the loading dialog; the scroll-driven next-page load passes false.
     */
    private void reFreshCary(final String merId, final String orderBy, final boolean isShow) {
        // Without a network no request is sent, so none of the observer callbacks run.
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            String pageStr = "" + page;
            Map<String, String> map = new HashMap<>();
            map.put("cate_id", fenId);
            map.put("cate_name", fenName);
            map.put("page", pageStr);
            map.put("sort", merId);
            map.put("order", orderBy);
            if (isShow) LoadDialog.show(activity);
            // The subscription ends at DESTROY_VIEW, so a response arriving after the view is gone
            // never touches the adapter.
            mFindCaryAct.mIndexService.searchGoods(map)
                    .compose(this.<ResultModel<GoodsSearchResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {
                        @Override
                        public void onNext(GoodsSearchResponse goodsSearchResponse) {
                            isFinish = true;
                            if (goodsSearchResponse != null) {
                                // page is above 1 only after loadCary or an earlier append
                                // advanced it, so this branch is the scroll-driven next page.
                                if (page > 1) {
                                    if (goodsSearchResponse.goods_list != null) {
                                        // The last item is the "#" footer added by loadCary or the
                                        // previous append; it is removed so the new goods go
                                        // before a fresh footer.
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
                                    // A first page replaces everything; the response is tagged
                                    // with the sort and category name so the header holders can
                                    // read them from "COMMON_MODEL".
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
                            if (isShow) LoadDialog.dismiss(activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            isFinish = true;
                            if (isShow) LoadDialog.dismiss(activity);
                            Log.e("onError", "searchGoods=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Builds the first page. Example: no categories and 7 goods give [sort bar, 7 goods, "#"],
     * attach the scroll listener and set page to 2; 5 goods give [sort bar, 5 goods, "#2"] with no
     * paging; 3 goods give [3 goods, "#2"] without a sort bar.
     */
    protected void loadCary(GoodsSearchResponse goodsSearchResponse) {
        // Header holders read the whole response from this adapter field, so it is set before any
        // row is added.
        mAdapter.putField("COMMON_MODEL", goodsSearchResponse);
        List<Object> mList = new ArrayList<>();
        if (goodsSearchResponse.categories != null) {
            mFindCaryAct.caryMap.put(fenId, true);
            InfoModel modelA = new InfoModel();
            modelA.visit = "+";
            modelA.carys = goodsSearchResponse.categories;
            mList.add(modelA);
        }
        if (goodsSearchResponse.goods_list != null) {
            mFindCaryAct.caryMap.put(fenId, true);
            // The sort bar (visit "-") appears only when there are more than 4 goods.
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
            // Categories but no goods: the category header is followed by the "#1" marker.
            if (mList.size() > 0) mList.add("#1");
        }
        if (mList.size() > 0) {
            mAdapter.addAll(mList);
            // Paging starts only when more than 6 goods arrived; with 6 or fewer the first page is
            // the whole list.
            if (goodsSearchResponse.goods_list != null && goodsSearchResponse.goods_list.size() > 6) {
                addScrollListener();
                page++;
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * On a later page the progress text is swapped for mProLa and isData cleared, which stops
     * further next-page requests; on page 1 the empty view is shown instead.
     */
    protected void loadFail() {
        if (page > 1) {
            if (null != mAdapter.mProLa) {
                mAdapter.mProTa.setVisibility(View.GONE);
                mAdapter.mProLa.setVisibility(View.VISIBLE);
            }
            isData = false;
        } else {
            showEmpty(true);
        }
    }

    /**
     * Called on each first-page load with more than 6 goods, so the old listener is removed first
     * to keep exactly one attached.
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
                // isFlag makes reaching the bottom act once; it is cleared only after the list
                // scrolls away from the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // The footer views come from the adapter's mProLa and mProTa; without a
                        // network the text asks the user to retry.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isFinish blocks a second request while one is pending; the text
                            // tells the user loading is under way.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                reFreshCary(mainSorts, mainOrder, false);
                            }
                            // Once loadFail has cleared isData, reaching the bottom only shows
                            // mProLa again.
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

    /**
     * Only goods cells open the details screen, passing goods_id under KEY_1; header and footer
     * rows ignore clicks.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object object = mAdapter.getItem(position);
        Bundle bundle;
        if (object instanceof GoodsModel) {
            bundle = new Bundle();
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
