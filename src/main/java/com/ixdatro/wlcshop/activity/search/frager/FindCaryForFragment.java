/*
 * Shows one category's goods in a two-column grid inside FindCaryNextActivity and loads them page
 * by page through the activity's mIndexService.searchGoods. onViewCreated loads the first page
 * sorted by sales/desc, unless the activity's caryMap already holds this category. An
 * IndexNextEvent with position 4 restarts from page 1 with the event's sort and order. loadCary
 * builds the first page, then a scroll listener asks for each next page when the list reaches the
 * bottom. The request callbacks and the scroll listener share page, mainSorts, mainOrder, isData,
 * isFinish and isFlag, which decide which replies are kept and when another page may be requested.
 */
package com.ixdatro.wlcshop.activity.search.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotcHolder;
import com.ixdatro.wlcshop.activity.search.FindCaryNextActivity;
import com.ixdatro.wlcshop.activity.search.holder.FindCaryTopcHolder;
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

public class FindCaryForFragment extends BaseRecyclerFragment {

    /**
     * Host activity, cast in onViewCreated; supplies mIndexService and the caryMap that records
     * which categories have loaded.
     */
    private FindCaryNextActivity mFindCaryAct;
    private String fenName;
    private String fenId;
    /**
     * Sort and order of the list now shown; a reply sent with other values is dropped.
     */
    private String mainSorts;
    private String mainOrder;
    /**
     * Set when the bottom is reached and cleared when the list scrolls away from it, so one
     * arrival at the bottom triggers at most one load.
     */
    private boolean isFlag;
    /**
     * Cleared by loadFail after a later page fails, which stops further page loads until an event
     * reset sets it true again.
     */
    private boolean isData;
    /**
     * False while a later-page request is in flight; set back to true by a reply or an error for
     * the current page and sort.
     */
    private boolean isFinish;

    /**
     * Next page to request, starting at 1 and raised by one after each page that is added.
     */
    private int page;
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep reaching the fragment
        // between those calls, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    /**
     * fenName goes under KEY_1 and fenId under KEY_2; onViewCreated reads them back with the same
     * keys, so both sides must change together.
     */
    public static FindCaryForFragment newFragment(String fenId, String fenName) {
        FindCaryForFragment mFragment = new FindCaryForFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenName);
        bundle.putString("KEY_2", fenId);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fenName = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        // Throws ClassCastException if the fragment is attached to any other activity.
        mFindCaryAct = (FindCaryNextActivity) getActivity();

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                Object mObject = mAdapter.getItem(position);
                if (mObject instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (mObject instanceof InfoModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(InfoModel.class, FindCaryTopcHolder.class)
                .bind(GoodsModel.class, IndexBotbHolder.class)
                .bind(String.class, IndexBotcHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // loadCary adds fenId to caryMap once a page with a goods list arrives, so later views for
        // the same category skip this first load and keep default field values.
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
    public void handleFindCaryFor(IndexNextEvent mEvent) {
        // Only position 4 concerns this fragment; other positions are ignored.
        switch (mEvent.position) {
            case 4:
                // The paging state, mainSorts and mainOrder are reset before the call so that the
                // coming reply passes the staleness check in onNext, while any earlier pending
                // reply fails it.
                page = 1;
                isData = true;
                isFlag = false;
                isFinish = true;
                mainSorts = mEvent.merId;
                mainOrder = mEvent.orderBy;
                reFreshCary(mEvent.merId, mEvent.orderBy, true);
                break;
            default:
                break;
        }
    }

    /**
     * Offline, it only logs and sends nothing, leaving isFinish as it was. When isShow is true,
     * LoadDialog is shown for the request and dismissed on completion or error.
     */
    private void reFreshCary(final String merId, final String orderBy, final boolean isShow) {
        if (!APPUtil.isNetworkConnected(activity)) {
            Log.e("reFreshCary", "" + getString(R.string.bad_network));
        } else {
            String pageStr = page + "";
            // Captured so the callbacks can tell whether page has moved on since this request was
            // sent.
            final int reqPage = page;
            Map<String, String> map = new HashMap<>();
            map.put("cate_id", fenId);
            map.put("cate_name", fenName);
            map.put("page", pageStr);
            map.put("sort", merId);
            map.put("order", orderBy);
            if (isShow) {
                LoadDialog.show(activity);
            }
            // bindUntilEvent ends the subscription when the view is destroyed, so the callbacks do
            // not touch a view that is gone.
            mFindCaryAct.mIndexService.searchGoods(map)
                    .compose(this.<ResultModel<GoodsSearchResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(this.<ResultModel<GoodsSearchResponse>>applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<GoodsSearchResponse>() {

                        @Override
                        public void onNext(GoodsSearchResponse mSearchRes) {
                            // Drops a reply if page, sort or order changed after it was sent, e.g.
                            // a page 3 reply that arrives after an event has reset page to 1.
                            if (reqPage != page || !TextUtils.equals(merId, mainSorts)
                                    || !TextUtils.equals(orderBy, mainOrder)) {
                                return;
                            }
                            isFinish = true;
                            if (mSearchRes != null) {
                                if (page > 1) {
                                    if (mSearchRes.goods_list != null) {
                                        // Removes the trailing "#" footer so the new goods follow
                                        // the previous ones; a fresh "#" is appended after them.
                                        mAdapter.remove(mAdapter.getItemCount() - 1);
                                        List<Object> mList = new ArrayList<>();
                                        mList.addAll(mSearchRes.goods_list);
                                        mList.add("#");
                                        mAdapter.appendAll(mList);
                                        page ++;
                                    } else {
                                        loadFail();
                                    }
                                } else {
                                    // Page 1 replaces the list; the sort values and fenName are
                                    // copied onto the response, which loadCary stores on the
                                    // adapter as COMMON_MODEL.
                                    mAdapter.clear();
                                    mainSorts = merId;
                                    mainOrder = orderBy;
                                    mSearchRes.merId = merId;
                                    mSearchRes.orderBy = orderBy;
                                    mSearchRes.fenName = fenName;
                                    loadCary(mSearchRes);
                                }
                            } else {
                                loadFail();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "searchGoods=" + e.getMessage());
                            if (isShow) {
                                LoadDialog.dismiss(activity);
                            }
                            // Only an error for the current page and sort frees isFinish; on page
                            // 1 it also shows the empty view.
                            if (reqPage == page && TextUtils.equals(merId, mainSorts)
                                    && TextUtils.equals(orderBy, mainOrder)) {
                                isFinish = true;
                                if (page == 1) showEmpty(true);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the first page: an InfoModel header when there are more than 4 goods, then the goods,
     * then a "#" footer when there are more than 6 goods or "#2" otherwise. Only with more than 6
     * goods does it attach the scroll listener and move page to 2. For example, 10 goods give
     * header, 10 goods and "#", which is 12 items, and page becomes 2. A null goods list leaves
     * mList empty and shows the empty view.
     */
    protected void loadCary(GoodsSearchResponse mSearchRes) {
        mAdapter.putField("COMMON_MODEL", mSearchRes);
        List<Object> mList = new ArrayList<>();
        if (mSearchRes.goods_list != null) {
            mFindCaryAct.caryMap.put(fenId, true);
            if (mSearchRes.goods_list.size() > 4) {
                InfoModel modelB = new InfoModel();
                modelB.visit = "-";
                mList.add(modelB);
            }
            mList.addAll(mSearchRes.goods_list);
            if (mSearchRes.goods_list.size() > 6) {
                mList.add("#");
            } else {
                mList.add("#2");
            }
        } else if (mList.size() > 0) {
            mList.add("#1");
        }
        if (mList.size() > 0) {
            mAdapter.addAll(mList);
            if (mSearchRes.goods_list != null && mSearchRes.goods_list.size() > 6) {
                addScrollListener();
                page ++;
            }
        } else {
            showEmpty(true);
        }
    }

    /**
     * On a later page, shows mProLa in place of mProTa and clears isData so scrolling stops
     * requesting; on page 1, shows the empty view.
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

    /**
     * The previous listener is removed first so only one stays attached, because each event-driven
     * reload that gets more than 6 goods calls this again.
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
                // Acts only on the first scroll event at the bottom, since isFlag then holds until
                // the list leaves the bottom; nothing is shown or requested while mAdapter.mProLa
                // is null.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // Offline, it shows a retry text in mProTa and sends nothing; isFlag stays
                        // set until the user scrolls away and back.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Requests the next page only when isData and isFinish allow it,
                            // clearing isFinish first so further bottom hits wait for this reply.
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
