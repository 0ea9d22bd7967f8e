/*
 * Shows a user's points records in one of two modes, chosen by a boolean intent extra. The
 * exchange mode builds a RecyclerView list and pages through the exchange log from the integral
 * service; the other mode only sets up its title bar. Each page request sends the user id, the
 * current page number and an MD5 signature of a fixed string plus the user token. Results are
 * added to the adapter with a "#" string at the end, which renders as a footer row. A scroll
 * listener asks for the next page when the list reaches the bottom, using shared flags so one
 * request runs at a time and loading stops after a page comes back without a list.
 */
package com.ixdatro.ystxshop.activity.cash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.coin.CoinBotaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.integral.IntegralResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.integral.IntegralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinActivity extends BaseRecyActivity {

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
    @BindView(R.id.recycler_a)
    RecyclerView mRecycler;
    @BindView(R.id.drawer_la)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    /** 积分兑换*/
    private boolean isExchange;
    private IntegralService mRentService;
    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        // Set before super._onCreate runs, so the service is already available to anything that
        // base call triggers.
        mRentService = ApiService.getIntegralService();
        return super._onCreate(bundle);
    }

    // 1 2 3...
    private int page = 1;
    /**
     * page starts at 1 and is advanced only after a page that returns a list. isData stays true
     * while more pages may exist; it turns false once a later page comes back without a list, and
     * that stops the scroll listener from requesting again.
     */
    private boolean isData = true;
    @Override
    protected void onInit() {
        // Defaults to false when the extra is missing, which selects the detail mode; only the
        // exchange mode sets up and loads the list.
        isExchange = getIntent().getBooleanExtra("KEY_1",false);
        mBarNb.setVisibility(View.VISIBLE);
        if (isExchange){
            mTitle.setText(R.string.integral_exchange);
            initIntegralChange();
        }else {
            mBarTb.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.integral_detail);
        }
    }

    /***
     * 初始化 积分兑换
     */
    private void initIntegralChange() {
        // 0xffffffff is opaque white in ARGB.
        mViewB.setBackgroundColor(0xffffffff);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Row types are chosen by item class: IntegralModel rows use CoinBotaHolder, and String
        // items, here only the "#" marker added in loadIntegralChange, use FooterHolder.
        builder.bind(IntegralModel.class, CoinBotaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        // The configuration is handed over first, then the refresh layout and recycler view are
        // set up, and only then is the first page requested; its callback writes into mAdapter.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadIntegralChange();
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_la) {
            finish();
        } else if (id == R.id.arrow_ia) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /***
     * 加载 积分兑换记录
     */
    protected void loadIntegralChange() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);
        // The signature is the MD5 of a fixed method string joined with the user token; the token
        // itself is not among these params.
        params.put("sign", Algorithm.md5("mywalletintegral_goods_log_list" + userToken()));
        // The subscription is tied to the DESTROY lifecycle event, so no callback here runs after
        // the activity is destroyed.
        mRentService.integral_changeLog(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<IntegralResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Resetting isOver lets the scroll listener try again on a later bottom
                        // hit; page was not advanced, so the same page is requested.
                        isOver = true;
                        Log.e("errorMsg", "integral_changeLog=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(IntegralResponse entity) {
                        isData = true;
                        isOver = true;
                        if (entity.integral_goods_log_list != null) {
                            // On later pages the adapter's last item is the previous "#" footer.
                            // It is removed, the new rows appended, and a fresh "#" added, so the
                            // footer stays last. For example, a first page of 10 rows gives 11
                            // items and page becomes 2. A second page of 4 rows removes the "#"
                            // and appends 4 rows plus "#", giving 15 items, and page becomes 3.
                            if (page > 1) {
                                //移除上一次的 此数据：#
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                List<Object> list = new ArrayList<>();
                                // 分页加载数据
                                list.addAll(entity.integral_goods_log_list);
                                // 最后一条数据：#
                                list.add("#");
                                mAdapter.appendAll(list);
                            } else {
                                // Reached for any non-null list, even an empty one, so the empty
                                // view is hidden whenever a list came back.
                                showEmpty(false);
                                // 初始化脚布局
                                mAdapter.mFootIa = mArrowIa;
                                mAdapter.putField("COMMON_MODEL", entity);
                                List<Object> list = new ArrayList<>();
                                list.addAll(entity.integral_goods_log_list);
                                // >=10条数据，需要分页
                                if (entity.integral_goods_log_list.size() > 9) {
                                    // 最后一条数据：#
                                    list.add("#");
                                    // 添加滑动监听
                                    addScrollListener();
                                }
                                mAdapter.addAll(list);
                            }
                            page++;
                        } else {
                            // A missing list on a later page marks the end: the footer switches
                            // from its text to the end layout, and isData=false blocks further
                            // requests. On page 1 it means there is nothing to show, so the arrow
                            // is hidden and the empty view displayed.
                            if (page > 1) {
                                // 最后一页数据加载中...
                                if (mAdapter.mFootLa != null) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }else {
                                mArrowIa.setVisibility(View.GONE);
                                showEmpty(true);
                            }
                        }
                    }
                });
    }

    /***
     * 积分明细
     */
    protected void loadIntegralDetail() {

    }

    /***
     * 分页加载数据
     */
    private boolean isFlag;
    /**
     * isFlag latches so each arrival at the bottom triggers at most one action, and it is cleared
     * once the list scrolls away. isOver is false only while a page request is in flight, so
     * repeated bottom hits cannot start a second request.
     */
    private boolean isOver = true;
    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            // 当视图发生滑动时执行的回调
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        //判断是否有网
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            //有网
                            if (isData && isOver) {
                                isOver = false;
                                //正在加载中
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                if (isExchange){
                                    loadIntegralChange();
                                }else {
                                    loadIntegralDetail();
                                }
                            }
                            // Once the end has been reached, each new arrival at the bottom shows
                            // the end layout again instead of loading.
                            if (!isData) {
                                // 最后一页数据加载中...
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
    protected int getContentLayout() {
        return R.layout.act_integrals;
    }
}
