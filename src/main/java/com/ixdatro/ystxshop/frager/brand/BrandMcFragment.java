/*
 * Shows a two-column grid of store goods with an optional ad header and a full-width String
 * footer, loaded a page at a time from store_data with sort, order and id parameters.
 * onViewCreated sets up the grid and asks for page 1 sorted by sales, descending. loadComplete
 * fills or extends the list and, when a full page arrives, installs a scroll listener that
 * requests further pages. IndexEvents received on the main thread either restart the list with a
 * new sort (key 2) or add an item to the cart (key 3). mRequestId links each response to the list
 * reset it was made for, so results requested before a sort change are dropped.
 */
package com.ixdatro.ystxshop.frager.brand;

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

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_nh)
    View mBarNh;

    private StoreService mStoreService;

    /**
     * KEY_1 supplies the title-bar text and KEY_2 the id sent as ad_id; onViewCreated reads both
     * from the arguments.
     */
    public static BrandMcFragment getIntance(String cat, String cary) {
        BrandMcFragment sf = new BrandMcFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", cat);
        args.putString("KEY_2", cary);
        sf.setArguments(args);
        return sf;
    }

    private String caryId;
    /**
     * Same roles as in the list paging: isFlag marks one handled arrival at the bottom, isData
     * goes false when no more pages are expected.
     */
    private boolean isFlag, isData;
    /**
     * True when no page request is pending; cleared by the scroll listener before it calls
     * loadData.
     */
    private boolean isOver;
    private int page;
    //列表重置次数，用于丢弃过期的请求结果
    private int mRequestId;
    /**
     * Held so addScrollListener can remove the previous listener; without it each full first page
     * after a sort change would stack another listener.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    //排序类型 默认销量降序
    private String sortId;
    private String ordeId;//排序方式 默认 desc 降序

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber stays registered from onCreate until the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mStoreService = ApiService.getStoreService();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        String cate = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(cate);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Header and footer rows take both columns and goods take one; with an ad header, position
        // 0 fills a row and positions 1 and 2 share the next.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object item = mAdapter.getItem(position);
                if (item instanceof IndexModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (item instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        // Pull-to-refresh is turned off, so a sort change through handleBrand is the only way to
        // reload page 1.
        buildConfig(new RecyclerConfig.Builder()
                .bind(IndexModel.class, BrandTopaHolder.class)
                .bind(GoodsModel.class, BrandMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false).build());
        setupRefreshLayout();
        setupRecyclerView();
        // First load starts at page 1 with no dialog, using the default sales and desc ordering.
        page = 1;
        isData = true;
        isOver = true;
        isFlag = false;
        ordeId = "desc";
        sortId =  "sales";
        loadData(false);
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View v) {
        if (v.getId() == R.id.bar_lb) {
            activity.finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    /**
     * 处理当筛选按钮点击事件 Event
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBrand(IndexEvent event) {
        switch (event.key) {
            case 2://点击筛选按钮
                // Increasing the id makes every request still in flight stale: a request captured
                // with id 0 returns after the sort change raised it to 1, so its result and error
                // are ignored.
                mRequestId++;
                page = 1;
                isData = true;
                isOver = true;
                isFlag = false;
                sortId = event.sort;
                ordeId = event.orde;
                // Passing true shows the LoadDialog while the new first page loads.
                loadData(true);
                break;
            case 3://点击加入购物车
                loadCartAdd(event.sort);
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param isShow 是否显示 LoadDialog
     */
    protected void loadData(final boolean isShow) {
        if (isShow) LoadDialog.show(activity);
        // Captured before the call so the callbacks can compare it with the current value when
        // they run.
        final int requestId = mRequestId;
        Map<String, Object> args = new HashMap<>();
        args.put("page", page);
        args.put("sort", sortId);
        args.put("order", ordeId);
        args.put("ad_id", caryId);
        // The sign is the MD5 of a fixed prefix followed by the user token.
        args.put("sign", Algorithm.md5("defaultmodule_detail" + userToken()));
        mStoreService.store_data(args)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<ShopResponse>handleResult())
                .subscribe(new CommonObserver<ShopResponse>() {
                    @Override
                    public void onNext(ShopResponse resp) {
                        // Stale results are dropped before they can change page, flags or rows.
                        if (requestId != mRequestId) return;
                        loadComplete(resp);
                    }

                    @Override
                    public void onComplete() {
                        // Dismissed on completion even for a stale request, so the dialog it
                        // showed is still closed.
                        if (isShow) LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "store_data=" + e.getMessage());
                        // A stale error leaves isOver and the dialog as they are, since they now
                        // belong to the newer request.
                        if (requestId != mRequestId) return;
                        isOver = true;
                        if (page == 1)
                            showToast(activity, e.getMessage());
                        if (isShow) LoadDialog.dismiss(activity);
                    }
                });
    }

    /**
     * The value passed in is the event's sort field, sent as spec_id with a quantity of 1.
     */
    private void loadCartAdd(String data) {
        LoadDialog.show(activity);
        Map<String, String> args = new HashMap<>();
        args.put("user_id", userId());
        args.put("quantity", "1");
        args.put("spec_id", data);
        args.put("sign", Algorithm.md5("cartadd" + userToken()));
        mStoreService.cart_add(args)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel resp) {
                        showToast(activity, R.string.add_cart_ye);
                        // After a successful add, other EventBus subscribers are told through a
                        // CartEvent and a MessageEvent.
                        EventBus.getDefault().post(new CartEvent(2));
                        EventBus.getDefault().post(new MessageEvent(1));
                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "cart_add=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        // RxJava does not call onComplete after onError, so the dialog is
                        // dismissed here as well.
                        LoadDialog.dismiss(activity);
                    }
                });
    }

    /**
     * 加载数据完毕 填充数据
     *
     * @param resp 数据源
     */
    protected void loadComplete(ShopResponse resp) {
        // Set before anything else so both the page-1 and later-page branches leave the next
        // scroll free to request.
        isOver = true;
        if (page > 1) {
            if (null == resp.goods_list || resp.goods_list.size() <= 0) {
                if (null != mAdapter.mFootLa) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            } else {
                List<Object> mData;
                // Removes the trailing "#" footer so the new goods and a fresh footer are appended
                // after the last good.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mData = new ArrayList<>();
                mData.addAll(resp.goods_list);
                mData.add("#");
                mAdapter.appendAll(mData);
                page++;
            }
        } else {
            // An empty first page hides the bar_nh view and shows the empty state; page stays 1
            // and no scroll listener is added.
            if (null == resp.goods_list || resp.goods_list.size() <= 0) {
                mBarNh.setVisibility(View.GONE);
                showEmpty(true);
            } else {
                // The current sort and order are copied onto the response before it is stored on
                // the adapter under COMMON_MODEL.
                resp.sortId = sortId;
                resp.ordeId = ordeId;
                showEmpty(false);
                mBarNh.setVisibility(View.VISIBLE);
                mAdapter.putField("COMMON_MODEL", resp);
                // Cleared here, after the response is stored, so a new sort replaces the old rows
                // instead of adding to them.
                mAdapter.clear();
                List<Object> mData = new ArrayList<>();
                if (null != resp.ad_info) {
                    mData.add(resp.ad_info);
                }
                mData.addAll(resp.goods_list);
                // Only a first page of more than 9 goods gets the "#" footer, advances page and
                // installs the paging listener; a shorter page gets neither.
                if (resp.goods_list.size() > 9) {
                    mData.add("#");
                    page++;
                    addScrollListener();
                }
                mAdapter.addAll(mData);
            }
        }
    }

    /**
     * 添加 滑动加载 监听器
     */
    protected void addScrollListener() {
        // Removing the previous listener first keeps exactly one paging listener on the list after
        // repeated first-page loads.
        if (null != mScrollListener) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (null != mAdapter.mFootLa) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Both flags must allow it; isOver is cleared before loadData so a
                            // second bottom event cannot start an overlapping request.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadData(false);
                            }
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
