/*
 * Shows one of two paged point lists, chosen by the boolean extra KEY_1: the exchange log when
 * true, or the point detail log when false or absent. Both modes bind IntegralModel rows and a
 * String footer row into a linear list, load page 1, and fetch later pages from a scroll listener
 * that is added only when page 1 returns more than six records. The fields page, isFinish and
 * isData are shared by both loaders and the scroll listener, and they decide whether another
 * request may start. In detail mode, a right-hand drawer holds a two-column grid of point types,
 * and closing it reloads the list from page 1 with the chosen filter.
 */
package com.ixdatro.wlcshop.activity.integral;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.integral.holder.IntegralTopbHolder;
import com.ixdatro.wlcshop.activity.integral.holder.IntegralTopcHolder;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.model.integral.IntegralModel;
import com.ixdatro.wlcshop.model.integral.IntegralResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分商城/积分明细
 */

public class IntegralActivity extends BaseRecyclerActivity implements DrawerLayout.DrawerListener {

    @BindView(R.id.recycler_a) RecyclerView mRecycler;
    @BindView(R.id.bar_tb) TextView mBarTb;
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.drawer_la) DrawerLayout mDrawerLayout;
    /**
     * windowW holds the display width in pixels and is set only in detail mode, so it stays 0 on
     * the exchange page.
     */
    private int windowW, page = 1;
    /**
     * copyStr holds the filter that the list was last loaded with, and typeStr holds the filter
     * picked in the grid, so onDrawerClosed can compare the two; typeStr stays null when no filter
     * is picked.
     */
    private String copyStr = "", typeStr;
    /**
     * isFlag allows one load per arrival at the bottom, isFinish blocks a second request while one
     * is in flight, isData turns false once a page comes back empty, and isPart marks that the
     * shown list was loaded with a filter.
     */
    private boolean isExchange, isFlag, isFinish = true, isData = true, isPart;
    /**
     * Maps each type key to whether it is selected in the drawer grid; at most one entry is true
     * after a click.
     */
    private Map<Integer, Boolean> typeMap;
    private List<IntegralModel> typeList;
    private MyAdapter mGridAdapter;
    private IntegralModel integralModel;
    private IntegralService mIntegralService;
    private RecyclerView.OnScrollListener mScrollListener;

    // 布局文件
    @Override
    protected int getContentLayout() {
        return R.layout.act_integral;
    }

    // 初始化动作
    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Every list load and the type query go through this service.
        mIntegralService = WlcService.getIntegralService();
        return super._onCreate(savedInstanceState);
    }

    // 启动动作
    @Override
    protected void onInit() {
        // A missing extra gives false, so the detail page is the default.
        isExchange = getIntent().getBooleanExtra("KEY_1", false);

        // mBarTb is the filter button, and it is made visible only in the detail branch.
        mBarNb.setVisibility(View.VISIBLE);
        if (isExchange) {

            mTitle.setText(R.string.integral_exchange);
            initIntegralChange();
        } else {

            mBarTb.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.integral_detail);
            initIntegralDetail();
        }
    }

    // 积分兑换
    private void initIntegralChange() {
        // 1.1 RV
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(IntegralModel.class, IntegralTopcHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        // 1.2 刷新
        setupRefreshLayout();
        setupRecyclerView();

        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        mViewB.setBackgroundColor(-1);
        loadIntegralChange();
    }

    // 积分明细
    private void initIntegralDetail() {
        WindowManager windowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowW = windowMgr.getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams layA = mViewA.getLayoutParams();
        // Leaves 130 px beside mViewA; on a 1080 px wide display its width becomes 950.
        layA.width = windowW - 130;
        mViewA.setLayoutParams(layA);

        // 1.1 RV
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(IntegralModel.class, IntegralTopbHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        // 1.2 刷新
        setupRefreshLayout();
        setupRecyclerView();
        // 1.3 抽屉
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(this);

        loadIntegralDetail();
    }

    // 点击事件
    @OnClick({R.id.bar_la, R.id.bar_tb, R.id.btn_ba, R.id.btn_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la: finish(); break;
            case R.id.bar_tb: selIntegral(); break;
            case R.id.btn_ba: resetBtn(); break;
            case R.id.btn_bb: showDrawerLayout(false); break;
        }
    }

    // 刷新|加载
    protected void loadIntegralChange() { // 积分兑换
        Map<String, Object> map = new HashMap<>();
        // Each request sends the user, the page, and a sign made by Algorithm.md5 over a fixed
        // string followed by the token from APPUtil.token.
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_goods_log_list" + APPUtil.token(this)));
        mIntegralService.integral_changeLog(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<IntegralResponse>() {

                    @Override
                    public void onNext(IntegralResponse model) {
                        // A response clears the in-flight guard, so the scroll listener can ask
                        // for the next page again.
                        isFinish = true;
                        // 数据判空
                        if (model.integral_goods_log_list != null) {

                            List<Object> dataList = new ArrayList<>();
                            if (page == 1) {
                                // Unlike detail mode, no header row is added to the list; instead
                                // the whole response is handed to mAdapter.putField under
                                // COMMON_MODEL.
                                mAdapter.putField("COMMON_MODEL", model);
                                dataList.addAll(model.integral_goods_log_list);

                                // The "#" string is the footer row, bound to ShareTopbHolder. With
                                // six or fewer records there is no footer and no scroll listener,
                                // so no further pages are requested.
                                if (model.integral_goods_log_list.size() > 6) {
                                    dataList.add("#");
                                    addScrollListener();
                                }
                                mAdapter.addAll(dataList);
                            } else {
                                // Later pages are requested only by the scroll listener, which
                                // exists only after a page 1 that ended with "#", so the last item
                                // here is that footer. It is dropped, and a new one is appended
                                // after the new rows to keep the footer last.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                dataList.addAll(model.integral_goods_log_list);
                                dataList.add("#");
                                mAdapter.appendAll(dataList);
                            }
                            // page advances only on a non-null list, so a failed or empty request
                            // retries the same page next time.
                            page++;
                        } else if (page == 1) {

                            showEmpty(true);
                        } else {
                            // Past page 1, a null list means no more data: the footer switches
                            // from its loading text to mProLa, and isData=false stops further
                            // loads.
                            if (mAdapter.mProLa != null) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                            isData = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        isFinish = true;
                        showShortToast(e.getMessage());
                        Log.e("onError", "integral_changeLog=" + e.getMessage());
                    }
                });
    }

    protected void loadIntegralDetail() { // 积分明细
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);

        if (typeStr != null) {

            map.put("integral_type", typeStr);
        }
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_log_list_new" + APPUtil.token(this)));
        mIntegralService.integral_detail(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<IntegralResponse>() {

                    @Override
                    public void onNext(IntegralResponse model) {
                        
                        // onDrawerClosed hides mViewB before a reload, and both the response and
                        // the error path show it again.
                        if (mViewB.getVisibility() == View.GONE) {

                            mViewB.setVisibility(View.VISIBLE);
                        }
                        // A response or an error sets this back to true, so scrolling can request
                        // the next page again.
                        isFinish = true;
                        // 数据判空
                        if (null != model && model.integral_log_list != null) {

                            List<Object> dataList = new ArrayList<>();
                            if (page == 1) {

                                // Page 1 in detail mode replaces the whole list, which is needed
                                // because a filter change reloads into the same adapter.
                                showEmpty(false);
                                mAdapter.clear();
                                // A filtered reload reuses the header model built by the first,
                                // unfiltered load (or builds one when none exists yet), so
                                // total_point keeps the overall figure.
                                if (typeStr != null && integralModel != null) {

                                    dataList.add(integralModel);
                                } else {

                                    integralModel = new IntegralModel();
                                    integralModel.total_point = model.total_point;
                                    dataList.add(integralModel);
                                }
                                dataList.addAll(model.integral_log_list);
                                // Example: page 1 with 10 records gives header + 10 rows + "#" =
                                // 12 items; a page 2 of 10 removes the "#" and appends 10 + "#",
                                // giving 22 items.
                                if (model.integral_log_list.size() > 6) {
                                    dataList.add("#");
                                    addScrollListener();
                                } else if (mScrollListener != null) {
                                    mRecyclerView.removeOnScrollListener(mScrollListener);
                                    mScrollListener = null;
                                }
                                mAdapter.addAll(dataList);
                            } else {
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                dataList.addAll(model.integral_log_list);
                                dataList.add("#");
                                mAdapter.appendAll(dataList);
                            }
                            page++;
                        } else if (page == 1) {

                            showEmpty(true);
                        } else {
                            if (mAdapter.mProLa != null) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                            isData = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        isFinish = true;
                        mViewB.setVisibility(View.VISIBLE);
                        showShortToast(e.getMessage());
                        Log.e("onError", "integral_detail=" + e.getMessage());
                    }
                });
    }

    protected void addScrollListener() { // 滚动监听
        // Keeps a single listener, since page 1 can be loaded again after each filter change.
        if (mScrollListener != null) {
            return;
        }
        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag lets only the first scroll event at the bottom act; it is reset once the
                // list moves away from the bottom, so each new arrival can trigger one load.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {

                    isFlag = true;
                    // mProLa and mProTa are the footer's views; while they are null, reaching the
                    // bottom does nothing.
                    if (mAdapter.mProLa != null) {
                        if (APPUtil.isNetworkConnected(activity)) {
                            // Both guards must pass: isFinish keeps requests from overlapping, and
                            // isData stops requests after an empty page.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");

                                // The same listener serves both modes, so it sends the request to
                                // whichever loader belongs to the current page.
                                if (isExchange) {

                                    loadIntegralChange();
                                } else {

                                    loadIntegralDetail();
                                }
                            }
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // With no network, no request is sent, and the footer shows a retry
                            // message instead.
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    private void selIntegral() { // 选择抽屉
        // The type list is fetched only once; later taps reuse typeList and just unlock and open
        // the drawer.
        if (typeList == null) {

            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("sign", Algorithm.md5("HomeMyintegralintegral_type_list" + APPUtil.token(this)));
            mIntegralService.integral_type(map)
                    .compose(applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(handleResult(IntegralResponse.class))
                    .subscribe(new CommonObserver<IntegralResponse>() {

                        @Override
                        public void onNext(IntegralResponse model) {

                            if (model != null && model.integral_type_list != null) {

                                // Only a non-null type list unlocks and opens the drawer; on an
                                // error the drawer stays locked closed and only a log line is
                                // written.
                                typeList = model.integral_type_list;
                                loadTypeList();

                                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                showDrawerLayout(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            Log.e("onError", "integral_type=" + e.getMessage());
                        }
                    });
        } else {

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            showDrawerLayout(false);
        }
    }

    protected void loadTypeList() { // 积分选择列表
        // Starts an empty selection map; MyAdapter.convert fills in false for each key as its cell
        // is bound.
        typeMap = new HashMap<>();
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mGridAdapter = new MyAdapter(R.layout.wlc_integral_topa);
        mGridAdapter.addData(typeList);
        mRecycler.setAdapter(mGridAdapter);
    }

    private void resetBtn() { // 重置按钮
        // An empty map means no cell has been bound yet, so there is nothing to clear.
        if (typeMap.size() > 0) {
            typeMap.clear();

            // Clearing copyStr as well means onDrawerClosed sees the reset, reloads the unfiltered
            // list through its isPart branch, and lets the same type be picked again afterwards.
            typeStr = null;
            copyStr = "";
            mGridAdapter.notifyDataSetChanged();
        }
    }

    // 物理键关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the drawer when it is open; otherwise, as with the exchange page, it
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isExchange) {
                finish();
            } else {
                showDrawerLayout(true);
            }
        }
        return false;
    }

    private void showDrawerLayout(boolean isExit) { // 显示侧边栏
        // With isExit false this toggles the drawer; with isExit true a closed drawer means the
        // activity finishes instead of opening it.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {

            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (isExit) {

                finish();
            } else {

                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
    }

    @Override // 滑动动作
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override // 打开动作
    public void onDrawerOpened(View drawerView) {

    }

    @Override // 关闭动作
    public void onDrawerClosed(View drawerView) {

        // Example: picking key 3 gives typeStr "3" and copyStr "" here, so the filtered page 1
        // loads and copyStr becomes "3". While isPart is true, any later close reloads again;
        // after a reset it loads unfiltered and sets isPart to false.
        if (typeStr != null && !copyStr.equals(typeStr)) {

            page = 1;
            isData = true;
            isPart = true;
            copyStr = typeStr;
            // Hides the list area until the reload's response or error shows it again.
            mViewB.setVisibility(View.GONE);
            loadIntegralDetail();
        } else if (isPart) {

            page = 1;
            isData = true;
            isPart = typeStr != null;
            mViewB.setVisibility(View.GONE);
            loadIntegralDetail();
        }
    }

    @Override // 状态动作[拖动 | 释放]
    public void onDrawerStateChanged(int newState) {

    }


    // 适配器
    class MyAdapter extends BaseQuickAdapter<IntegralModel, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final IntegralModel value) {

            // Seeds unseen keys as unselected, so typeMap.get below never returns null.
            if (!typeMap.containsKey(value.key)) {

                typeMap.put(value.key, false);
            }
            TextView textE = helper.getView(R.id.txt_te);
            View viewB = helper.getView(R.id.lay_lb);
            viewB.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layA = (LinearLayout.LayoutParams) viewB.getLayoutParams();
            // Sizes each cell from the display width; with windowW 1080, 1080 / 2.769 gives 390
            // px. windowW is set only in detail mode, which is the only mode that builds this
            // grid.
            layA.width = (int) (windowW / 2.769);
            viewB.setLayoutParams(layA);

            textE.setText(value.value);
            // The radio button, the img_ib view and the label's selected state all follow the same
            // typeMap entry.
            helper.setChecked(R.id.radio_a, typeMap.get(value.key));
            if (typeMap.get(value.key)) {

                helper.setGone(R.id.img_ib, true);
                textE.setSelected(true);
            } else {
                helper.setGone(R.id.img_ib, false);
                textE.setSelected(false);
            }
            helper.setOnClickListener(R.id.radio_a, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // 更新选中行
                    for (int i = 0; i < typeList.size(); i ++) {

                        typeMap.put(typeList.get(i).key, false);
                    }
                    typeMap.put(value.key, true);
                    // Stored as a String so it can be sent as integral_type and compared with
                    // copyStr.
                    typeStr = value.key + "";
                    mGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
