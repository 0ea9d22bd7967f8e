/*
 * Shows a two-column, paged goods grid for one store, with an optional ad row above it and a
 * footer row below. loadData requests one page using the current page, sort and order.
 * loadComplete either replaces the list (page 1) or swaps the footer for the next page of goods.
 * addScrollListener starts the next request when the grid reaches the bottom, guarded by the
 * isData, isOver and isFlag flags. EventBus events with key 2 reset the paging and reload with a
 * new sort. Key 3 adds a spec to the cart. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandMidaHolder;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.index.IndexEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandMcFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Number of the next page to request; it starts at 1 and rises only after a page brings goods.
     */
    private int page;
    /**
     * 是否有数据
     **/
    private boolean isData;
    /**
     * 异步是否完成
     **/
    private boolean isOver;
    /**
     * Latch so that one arrival at the bottom starts at most one load; it is cleared once the grid
     * scrolls away from the bottom.
     */
    private boolean isFlag;
    /**
     * 列表重置次数，用于丢弃过期的请求结果
     */
    private int mRequestId;

    /**
     * Order and sort fields sent with each page; they default to "desc" and "sales" and are
     * replaced by key 2 events.
     */
    private String ordeId;
    private String sortId;
    private String caryId;

    private StoreService mStoreService;

    /**
     * The listener currently attached, kept so that a later addScrollListener can detach it first.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public static BrandMcFragment getIntance(String param1, String param2) {
        BrandMcFragment mFragment = new BrandMcFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", param1);
        args.putString("KEY_2", param2);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists and only unregistered in onDestroy, so events can
        // arrive while the view is being recreated.
        EventBus.getDefault().register(this);
        mStoreService = ApiService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String key1 = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mTitle.setText(key1);
        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        // Ad rows (IndexModel) and the footer String span both columns, and each goods row takes
        // one, so goods show two per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof IndexModel) {
                    return manager.getSpanCount();
                } else if (object instanceof String) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        RecyclerConfig mConfig = new RecyclerConfig.Builder()
                .bind(IndexModel.class, BrandTopaHolder.class)
                .bind(GoodsModel.class, BrandMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(manager)
                .enableRefresh(false)
                .build();
        buildConfig(mConfig);
        setupRefreshLayout();
        setupRecyclerView();
        // Paging state is reset to its start before the first load, which runs without a dialog.
        page = 1; // 第1页
        isData = true; // 是否有数据
        isOver = true; // 异步是否完成
        isFlag = false;
        ordeId = "desc";
        sortId = "sales";
        loadData(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    @OnClick({R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBrand(IndexEvent event) {
        // Key 2 restarts paging with the event's sort and order and reloads with a dialog; key 3
        // treats event.sort as a spec id to add to the cart. Other keys are ignored.
        switch (event.key) {
            case 2:
                // Raised before reloading, so any reply to an older request is dropped.
                mRequestId++;
                page = 1; // 第1页
                isData = true; // 是否有数据
                isOver = true; // 异步是否完成
                isFlag = false;
                sortId = event.sort;
                ordeId = event.orde;
                loadData(true);
                break;
            case 3:
                loadCartAdd(event.sort);
                break;
        }
    }

    protected void loadData(boolean isDialog) {
        if (isDialog) LoadDialog.show(activity);
        // Captured once per request so that both callbacks can check whether a newer reset has
        // happened since.
        final int requestId = mRequestId;
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("sort", sortId);
        params.put("order", ordeId);
        params.put("ad_id", caryId);
        // The sign is the MD5 of a fixed request name joined with userToken(); the cart request
        // below builds its sign the same way.
        params.put("sign", Algorithm.md5("defaultmodule_detail" + userToken()));
        mStoreService.store_data(params)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ShopResponse>() {

                    @Override
                    public void onNext(ShopResponse response) {
                        if (requestId != mRequestId) return;
                        loadComplete(response);
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed on completion even when the reply was discarded as
                        // stale.
                        if (isDialog) LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "store_data=" + e.getMessage());
                        // A stale failure returns early, so it changes no paging state and shows
                        // no toast.
                        if (requestId != mRequestId) return;
                        isOver = true;
                        // Only a failed first page shows a toast; failed later pages just free
                        // isOver so the next bottom scroll can try again.
                        if (page == 1) {
                            showShortToast(activity, e.getMessage());
                        }
                        if (isDialog) LoadDialog.dismiss(activity);
                    }
                });
    }

    /**
     * Adds one unit of the given spec to the user's cart behind a blocking dialog. On success it
     * posts CartEvent(2) and MessageEvent(5) for other subscribers. The dialog closes in both
     * onComplete and onError.
     */
    private void loadCartAdd(String specId) {
        LoadDialog.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("quantity", "1");
        params.put("spec_id", specId);
        params.put("sign", Algorithm.md5("cartadd" + userToken()));
        mStoreService.cart_add(params)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {

                    @Override
                    public void onNext(CommonModel model) {
                        showShortToast(activity, R.string.add_cart_ye);
                        EventBus.getDefault().post(new CartEvent(2));
                        EventBus.getDefault().post(new MessageEvent(5));
                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "cart_add=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                        LoadDialog.dismiss(activity);
                    }
                });
    }

    protected void loadComplete(ShopResponse response) {
        // Set first, so the next bottom scroll may load again whatever this reply holds.
        isOver = true;
        // Later pages remove the trailing footer, append the new goods plus a fresh footer, and
        // then advance page. For example, on page 2 with 10 goods, the list becomes: old rows, 10
        // goods, "#"; page becomes 3.
        if (page > 1) {
            if (response.goods_list != null && response.goods_list.size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(response.goods_list);
                mList.add("#");
                mAdapter.appendAll(mList);
                page++;
            } else {
                // An empty later page shows mProLa in place of mProTa and sets isData to false, so
                // no more pages are requested.
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;//更新完毕
            }
        } else {
            if (response.goods_list != null && response.goods_list.size() > 0) {
                // The sort and order in use are copied onto the response before it is shared with
                // the adapter under "COMMON_MODEL".
                response.sortId = sortId;
                response.ordeId = ordeId;
                showEmpty(false);
                mBarNb.setVisibility(View.VISIBLE);
                mAdapter.putField("COMMON_MODEL", response);
                // Page 1 replaces the whole list, which is what a reset needs.
                mAdapter.clear();
                List<Object> mList = new ArrayList<>();
                if (response.ad_info != null) {
                    mList.add(response.ad_info);
                }
                mList.addAll(response.goods_list);
                // Paging is enabled only when page 1 holds more than 8 goods. With 9 goods, a
                // footer is added, page becomes 2 and the scroll listener is attached; with 8 or
                // fewer there is no footer and page stays 1.
                if (response.goods_list.size() > 8) {
                    mList.add("#");
                    page++;
                    addScrollListener();
                }
                mAdapter.addAll(mList);
            } else {
                // An empty first page hides bar_nb and shows the empty state.
                mBarNb.setVisibility(View.GONE);
                showEmpty(true);
            }
        }
    }

    protected void addScrollListener() {
        // Detaching the previous listener keeps repeated first-page loads from stacking several
        // listeners.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the bottom with the latch clear, the latch is set and the footer is updated.
                // Offline, it shows a no-network text. Online, with data left and no load running,
                // it shows a loading text and requests the next page. Once isData is false, it
                // shows mProLa.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadData(false);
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
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
