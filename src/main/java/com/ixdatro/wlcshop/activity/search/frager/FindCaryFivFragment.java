/*
 * Lists the goods of one category in a two-column grid, loading pages from the host activity's
 * search service and appending more as the user scrolls to the end. Setup in onViewCreated reads
 * the category id and name, maps item types to holders, and makes the first request unless the
 * activity's caryMap already marks this category. An event with position 5 restarts from page one
 * with a new sort and order. The page counter and the isData, isFinish and isFlag flags are shared
 * by the request callbacks and the scroll listener, which use them to decide when the next page
 * may load.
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
import com.ixdatro.wlcshop.activity.search.FindCaryNextActivity;
import com.ixdatro.wlcshop.activity.search.holder.FindCaryTopdHolder;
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

public class FindCaryFivFragment extends BaseRecyclerFragment {

    private String fenId;
    private String fenName;

    /**
     * Next page to request. It starts at 1 and grows by one after a load that allows more pages.
     */
    private int page;
    /**
     * Becomes false once a later page comes back without goods, which stops further scroll loads.
     */
    private boolean isData;
    /**
     * False while a scroll-triggered request is in flight, so only one such request runs at a
     * time.
     */
    private boolean isFinish;

    /**
     * Current sort field and direction, reused for each further page.
     */
    private String mainSorts;
    private String mainOrder;

    /**
     * Latch set when the bottom is reached and cleared once the list moves away from it, so one
     * arrival gives one load check.
     */
    private boolean isFlag;
    private FindCaryNextActivity mFindCaryAct;
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop once the fragment is gone.
        EventBus.getDefault().register(this);
    }

    public static FindCaryFivFragment newFragment(String fenId, String fenName) {
        FindCaryFivFragment fragment = new FindCaryFivFragment();
        Bundle bundle = new Bundle();
        // The name goes under KEY_1 and the id under KEY_2; onViewCreated reads the same keys, so
        // both places must change together.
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
        // 获取Activity
        mFindCaryAct = (FindCaryNextActivity) getActivity();

        // Uses two columns. The lookup makes String footer markers and the InfoModel header fill a
        // whole row, while each goods item takes one column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                } else
                    return 1;
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each item class picks its holder: the InfoModel header, GoodsModel goods, and String
        // footer markers such as "#" and "#2".
        builder.bind(InfoModel.class, FindCaryTopdHolder.class);
        builder.bind(GoodsModel.class, IndexBotbHolder.class);
        builder.bind(String.class, IndexBotcHolder.class);

        builder.layoutManager(gridLayoutManager);
        // Pull-to-refresh is turned off in this list's config.
        builder.enableRefresh(false);
        buildConfig(builder.build());

        // 设置刷新
        setupRefreshLayout();
        // 设置列表
        setupRecyclerView();

        // loadCary sets caryMap for this id once the category has returned a goods list; while
        // that entry exists, the first request is skipped. The default order is sales, descending.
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
    public void handleFindCaryFiv(IndexNextEvent event) {
        // Only position 5 is handled here; other positions are ignored by this fragment.
        switch (event.position) {
            case 5:
                // Resets paging and flags as for a first load, then reloads with the event's sort
                // and order and shows the loading dialog.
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
     * 功能：加载商品数据
     */
    private void reFreshCary(final String merId, final String orderBy, final boolean isShow) {
        // Without a network the call only logs and returns, so no request is sent.
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
            return;
        }

        final String pageStr = "" + page;
        // Request parameters are the category id and name, the page number, and the sort field and
        // direction.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("cate_id", fenId);
        map.put("cate_name", fenName);
        map.put("page", pageStr);
        map.put("sort", merId);
        map.put("order", orderBy);

        if (isShow) LoadDialog.show(activity);
        // Tied to DESTROY_VIEW, so the subscription is dropped when the fragment's view is
        // destroyed.
        mFindCaryAct.mIndexService.searchGoods(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<GoodsSearchResponse>() {
                    @Override
                    public void onNext(GoodsSearchResponse goodsSearchResponse) {
                        // Marks the request as done, so the scroll listener may start another.
                        isFinish = true;
                        if (goodsSearchResponse != null) {
                            // For later pages the last adapter item is the footer marker. It is
                            // removed, the new goods are appended, a fresh "#" footer goes back at
                            // the end, and page advances.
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
                                // For the first page the list is rebuilt. The response is stamped
                                // with the sort, order and name before loadCary stores it as the
                                // adapter's COMMON_MODEL field.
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
                        // An error re-enables scroll loading through isFinish; on the first page
                        // it shows the empty state.
                        Log.e("onError", "searchGoods=" + e.getMessage());
                        isFinish = true;
                        if (isShow) LoadDialog.dismiss(activity);
                        if (page == 1) showEmpty(true);
                    }
                });
    }

    /**
     * Builds the first page: an InfoModel header when there are more than four goods, then the
     * goods, then a footer marker. With more than six goods it adds "#", installs the scroll
     * listener and moves page to 2; otherwise it adds "#2" and no scroll loading happens. For
     * example, 5 goods give header, 5 goods and "#2"; 8 goods give header, 8 goods and "#", and
     * page becomes 2.
     */
    protected void loadCary(GoodsSearchResponse goodsSearchResponse) {
        mAdapter.putField("COMMON_MODEL", goodsSearchResponse);
        List<Object> mList = new ArrayList<>();
        if (goodsSearchResponse.goods_list != null) {
            // Marks this category as loaded, so a later onViewCreated skips the first request.
            mFindCaryAct.caryMap.put(fenId, true);
            if (goodsSearchResponse.goods_list.size() > 4) {
                InfoModel modelB = new InfoModel();
                modelB.visit = "-";
                mList.add(modelB);
            }
            // 装载商品
            mList.addAll(goodsSearchResponse.goods_list);
            // 判断是否还有下一页
            if (goodsSearchResponse.goods_list.size() > 6) {
                mList.add("#");
            } else {
                mList.add("#2");
            }
        } else if (mList.size() > 0) {
            mList.add("#1");
        }

        // A null goods list leaves nothing to add, which shows the empty state.
        if (mList.size() > 0) {
            mAdapter.addAll(mList);
            if (goodsSearchResponse.goods_list != null && goodsSearchResponse.goods_list.size() > 6) {
                // 设置滚动加载
                addScrollListener();
                page++;
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * On a later page, swaps mProTa for the mProLa view and clears isData so scrolling stops
     * requesting. On the first page it shows the empty state instead.
     */
    protected void loadFail() {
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

    protected void addScrollListener() {
        // Any earlier listener is removed first, so repeated first-page loads leave only one
        // listener attached.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only on the first scroll event at the bottom; isFlag is cleared once the
                // list leaves the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // With no network, the footer text shows a message and no request is made.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        } else {
                            // Requires more pages and no request in flight. isFinish is cleared
                            // before the call, so further bottom events cannot start a second
                            // request.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d\u4e2d");
                                reFreshCary(mainSorts, mainOrder, false);
                            }
                            // When no more pages remain, the footer switches back to the mProLa
                            // view.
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
        // Only goods items open the detail screen, passing the goods id under KEY_1; taps on the
        // header and footer do nothing.
        final Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            final Bundle bundle = new Bundle();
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
