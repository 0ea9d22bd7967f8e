/*
 * Shows one of two paged point lists, chosen by the boolean intent extra KEY_1: when true, the
 * exchange log from the ApiService integral service; otherwise the point detail log from the
 * WlcService one, with a right-side drawer of type filters. Both loaders post user_id, page and an
 * md5 sign, then feed the shared adapter. Page 1 replaces the content, and later pages swap the
 * trailing "#" footer for new rows plus a fresh footer. A scroll listener, added once a first page
 * has more than nine rows, asks for the next page at the bottom, gated by the fields page,
 * isFinish and isData. Closing the drawer reloads page 1 when the chosen filter calls for it.
 */
package com.ixdatro.ystxshop.activity.integal;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.integal.holder.IntegralTopcHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.eoos.EoosMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.integral.IntegralResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.integral.IntegralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralActivity extends BaseRecyActivity implements DrawerLayout.DrawerListener {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.top_ia)
    ImageView mBotIa;
    @BindView(R.id.recycler_a)
    RecyclerView mRecycler;
    @BindView(R.id.drawer_la)
    DrawerLayout mDrawerLayout;

    /**
     * Next page to request. It starts at 1, is incremented after each response with a non-null
     * list, and is reset to 1 when a drawer close reloads the details.
     */
    private int page = 1;
    /**
     * Display width in pixels, read only in detail mode; it sizes the drawer panel and each filter
     * cell.
     */
    private int windowW;
    /**
     * Filter key of the last reload started by a new choice. onDrawerClosed compares it with
     * typeStr to spot a changed selection, and resetBtn sets it back to the empty string.
     */
    private String copyStr = "";
    /**
     * Selected type key as text, sent as integral_type when non-null; null means no filter.
     */
    private String typeStr;
    /**
     * Header row placed at position 0 of the detail list, carrying total_point.
     */
    private IntegralModel integralModel;

    /**
     * Latches an arrival at the bottom so one scroll to the bottom triggers at most one load; it
     * is cleared once the list leaves the bottom.
     */
    private boolean isFlag;
    private boolean isExchange;
    /**
     * False while a scroll-triggered page request is pending. It is set false before the call and
     * back to true in onNext and onError, so scrolling does not start a second request meanwhile.
     */
    private boolean isFinish = true;
    /**
     * Becomes false when a later page returns a null list, which stops further paging until a
     * drawer-close reload sets it back to true.
     */
    private boolean isData = true;
    /**
     * True while the shown list came from a filtered reload; it lets onDrawerClosed reload after
     * the filter has been cleared.
     */
    private boolean isPart;
    /**
     * Filter types, fetched once by selIntegral and reused for later drawer openings.
     */
    private List<IntegralModel> typeList;
    /**
     * Selection state per type key, created only in detail mode; after a chip click exactly one
     * key is true.
     */
    private Map<Integer, Boolean> typeMap;
    private MyAdapter mGridAdapter;
    /**
     * Paging listener, null when not registered; it is kept so it can be removed when a filtered
     * page 1 comes back short.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Serves the exchange log; the WlcService instance below serves the detail logs and the type
     * list.
     */
    private IntegralService mEoosService;
    private IntegralService mEoosWervice;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Both services are assigned before the base class setup runs.
        mEoosService = ApiService.getIntegralService();
        mEoosWervice = WlcService.getIntegralService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_integrals;
    }

    @Override
    protected void onInit() {
        // KEY_1 selects the mode; a missing extra gives false, which is the detail view with its
        // filter button.
        isExchange = getIntent().getBooleanExtra("KEY_1", false);
        mBarNb.setVisibility(View.VISIBLE);
        if (isExchange) {//积分兑换
            mTitle.setText(R.string.integral_exchange);
            initIntegralChange();
        } else {//积分明细
            typeMap = new HashMap<>();
            mBarTb.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.integral_detail);
            initIntegralDetail();
        }
    }

    /**
     * 初始化积分兑换
     */
    private void initIntegralChange() {
        mViewB.setBackgroundColor(Color.WHITE);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Model rows use IntegralTopcHolder and the "#" string uses the footer holder. With
        // refresh disabled, more rows come only from the scroll listener.
        builder.bind(IntegralModel.class, IntegralTopcHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadIntegralChange();
    }

    /**
     * 初始化积分明细
     */
    private void initIntegralDetail() {
        // Holds the display width in pixels. With a width of 1080, the drawer
        // panel is 1080 / 1.22 = 885 px wide.
        windowW = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams la = mViewA.getLayoutParams();
        la.width = (int) (windowW / 1.22);
        mViewA.setLayoutParams(la);

        // The drawer stays locked closed until selIntegral has loaded the type list.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(this);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Same setup as exchange mode, except that detail rows use EoosMidaHolder.
        builder.bind(IntegralModel.class, EoosMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadIntegralDetail();
    }

    @OnClick({R.id.bar_la, R.id.bar_tb, R.id.btn_ba, R.id.top_ia, R.id.btn_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la://返回
                finish();
                break;
            case R.id.bar_tb://筛选
                selIntegral();
                break;
            case R.id.btn_ba://重置
                resetBtn();
                break;
            case R.id.top_ia://顶部按钮
                // mRecyclerView is the base class's main list, not mRecycler, the drawer's grid.
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.btn_bb://确认按钮
                // Closes an open drawer, which fires onDrawerClosed and any filtered reload; with
                // the drawer shut, it opens it instead.
                showDrawerLayout(false);
                break;
        }
    }

    /**
     * 积分兑换接口
     */
    protected void loadIntegralChange() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        // The sign is the md5 of a fixed method string followed by the user token.
        map.put("sign", Algorithm.md5("mywalletintegral_goods_log_list" + userToken()));
        mEoosService.integral_changeLog(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<IntegralResponse>() {
                    @Override
                    public void onNext(IntegralResponse response) {
                        // Clears the pending flag first so the next bottom scroll can page again,
                        // whichever branch follows.
                        isFinish = true;
                        if (response.integral_goods_log_list != null) {
                            if (page > 1) {
                                // Drops the trailing "#" footer before appending, then adds one
                                // after the new rows so the footer stays last.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> list = new ArrayList<>();
                                list.addAll(response.integral_goods_log_list);
                                list.add("#");
                                mAdapter.appendAll(list);
                            } else {
                                showEmpty(false);
                                mAdapter.mProIa = mBotIa;
                                mAdapter.putField("COMMON_MODEL", response);
                                List<Object> list = new ArrayList<>();
                                list.addAll(response.integral_goods_log_list);
                                // Only a first page of ten or more rows gets the footer and the
                                // paging listener; for example, 10 rows become 11 items. A first
                                // page of 9 or fewer is treated as the whole list.
                                if (response.integral_goods_log_list.size() > 9) {
                                    list.add("#");
                                    addScrollListener();
                                }
                                mAdapter.addAll(list);
                            }
                            // Advances only on a non-null list, so after page 1 loads, the next
                            // scroll asks for page 2.
                            page++;
                        } else if (page > 1) {
                            if (mAdapter.mProLa != null) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                            isData = false;
                        } else {
                            // A null first page hides the top button and shows the empty state.
                            mBotIa.setVisibility(View.GONE);
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        // Resetting isFinish lets the user retry by scrolling away and back to the
                        // bottom.
                        isFinish = true;
                        Log.e("onError", "integral_changeLog=" + e.getMessage());
                    }
                });
    }

    /**
     * 积分明细接口
     */
    protected void loadIntegralDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        // With typeStr null, the request goes out unfiltered.
        if (typeStr != null) map.put("integral_type", typeStr);
        map.put("sign", Algorithm.md5("HomeMyintegralintegral_log_list_new" + userToken()));
        mEoosWervice.integral_logs(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<IntegralResponse>() {
                    @Override
                    public void onNext(IntegralResponse response) {
                        isFinish = true;
                        // Shows the list container again after onDrawerClosed hid it for a reload.
                        mViewB.setVisibility(View.VISIBLE);
                        if (response.integral_log_list != null) {
                            if (page > 1) {
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> list = new ArrayList<>();
                                list.addAll(response.integral_log_list);
                                list.add("#");
                                mAdapter.appendAll(list);
                            } else {
                                showEmpty(false);
                                // Clears first because drawer-close reloads start again at page 1
                                // into an adapter that already holds rows.
                                mAdapter.clear();
                                mAdapter.mProIa = mBotIa;
                                List<Object> list = new ArrayList<>();
                                // Row 0 is a header model carrying total_point. It is built on an
                                // unfiltered first load, or when none exists yet; filtered loads
                                // otherwise reuse it, so the total shown stays the unfiltered one.
                                if (typeStr != null && integralModel != null) {
                                    list.add(integralModel);
                                } else {
                                    integralModel = new IntegralModel();
                                    integralModel.total_point = response.total_point;
                                    list.add(integralModel);
                                }
                                list.addAll(response.integral_log_list);
                                if (response.integral_log_list.size() > 9) {
                                    list.add("#");
                                    addScrollListener();
                                } else if (mScrollListener != null) {
                                    mRecyclerView.removeOnScrollListener(mScrollListener);
                                    mScrollListener = null;
                                }
                                mAdapter.addAll(list);
                            }
                            page++;
                        } else if (page > 1) {
                            if (mAdapter.mProLa != null) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                            isData = false;
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        isFinish = true;
                        mViewB.setVisibility(View.VISIBLE);
                        Log.e("onError", "integral_logs=" + e.getMessage());
                    }
                });
    }

    /**
     * 添加滑块监听
     */
    protected void addScrollListener() {
        // Keeps a single listener across repeated first-page loads.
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
                // isFlag makes each arrival at the bottom act once.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    // Acts only once the adapter holds footer views.
                    if (mAdapter.mProLa != null) {
                        // When offline, the footer shows a retry message instead of loading.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isFinish is cleared before the call, so further scroll events during
                            // the request do not start another one.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                if (isExchange) {
                                    loadIntegralChange();  //积分兑换
                                } else {
                                    loadIntegralDetail();  //积分明细
                                }
                            }
                            // Once paging has ended, the footer goes back to its end view.
                            if (!isData) {
                                mAdapter.mProTa.setVisibility(View.GONE);
                                mAdapter.mProLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom re-arms the trigger.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**************************************************************************
     * 侧面筛选
     **************************************************************************/
    private void selIntegral() {
        // Types are fetched only on the first filter click; later clicks open the drawer from the
        // cached list. The drawer is unlocked only after a non-null type list arrives, so an error
        // leaves it locked and shut.
        if (typeList == null) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("sign", Algorithm.md5("HomeMyintegralintegral_type_list" + userToken()));
            mEoosWervice.integral_type(map).compose(applySchedulers())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(handleResult(IntegralResponse.class))
                    .subscribe(new CommonObserver<IntegralResponse>() {
                        @Override
                        public void onNext(IntegralResponse response) {
                            if (response != null && response.integral_type_list != null) {
                                typeList = response.integral_type_list;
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

    protected void loadTypeList() {
        // Two-column grid of filter chips, each bound by MyAdapter against typeMap.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mGridAdapter = new MyAdapter(R.layout.integral_topa);
        mGridAdapter.addData(typeList);
        mRecycler.setAdapter(mGridAdapter);
    }

    private void resetBtn() {
        // Acts only after chips have been bound into typeMap. It drops the choice so that the next
        // drawer close reloads unfiltered if a filtered list is showing.
        if (typeMap.size() > 0) {
            typeMap.clear();
            typeStr = null;
            copyStr = "";
            mGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds one filter type per grid cell and keeps typeMap in step with radio clicks.
     */
    class MyAdapter extends BaseQuickAdapter<IntegralModel, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final IntegralModel value) {
            // Unseen keys start unselected, so the typeMap.get calls below always find a value.
            if (!typeMap.containsKey(value.key)) {
                typeMap.put(value.key, false);
            }
            TextView mTxtTe = helper.getView(R.id.txt_te);
            View mLayLb = helper.getView(R.id.lay_lb);
            mLayLb.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams la = (LinearLayout.LayoutParams) mLayLb.getLayoutParams();
            // Cell width is windowW / 2.769; for example, 1080 / 2.769 gives 390 px.
            la.width = (int) (windowW / 2.769);
            mLayLb.setLayoutParams(la);

            mTxtTe.setText(value.value);
            helper.setChecked(R.id.radio_a, typeMap.get(value.key));
            // A selected key shows img_ib and marks its text selected; every other key hides
            // img_ib.
            if (typeMap.get(value.key)) {
                helper.setGone(R.id.img_ib, true);
                mTxtTe.setSelected(true);
            } else {
                helper.setGone(R.id.img_ib, false);
                mTxtTe.setSelected(false);
            }
            helper.setOnClickListener(R.id.radio_a, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unselects every type, selects this one and stores its key as the pending
                    // filter, so key 3 gives typeStr "3". The reload waits until the drawer
                    // closes.
                    for (int i = 0; i < typeList.size(); i++) {
                        typeMap.put(typeList.get(i).key, false);
                    }
                    typeMap.put(value.key, true);
                    typeStr = "" + value.key;
                    mGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In exchange mode Back finishes the screen; in detail mode it first closes an open drawer
        // and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isExchange) {
                finish();
            } else {
                showDrawerLayout(true);
            }
        }
        return false;
    }

    /**
     * The parameter shadows the isFinish field. It only decides what happens when the drawer is
     * shut: true finishes the activity, false opens the drawer.
     */
    private void showDrawerLayout(boolean isFinish) {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (isFinish) {
                finish();
            } else {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // A new non-null choice, such as typeStr "3" with copyStr "", reloads page 1 filtered and
        // records "3" in copyStr. mViewB stays hidden until onNext or onError shows it again.
        if (typeStr != null && !copyStr.equals(typeStr)) {
            page = 1;
            isData = true;
            isPart = true;
            copyStr = typeStr;
            mViewB.setVisibility(View.GONE);
            loadIntegralDetail();
        } else {
            // With the filter cleared (typeStr null) or unchanged after a filtered load, page 1 is
            // reloaded, and isPart stays set while a filter remains.
            if (isPart) {
                page = 1;
                isData = true;
                isPart = typeStr != null;
                mViewB.setVisibility(View.GONE);
                loadIntegralDetail();
            }
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
