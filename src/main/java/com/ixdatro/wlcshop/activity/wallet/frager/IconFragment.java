/*
 * Shows a titled, paged list of records fetched from integral_djlog, one page per request keyed by
 * user_id and page. onViewCreated sets the title from the arguments that newFragment stores,
 * configures the list and loads page 1. When the first page has more than six items, a "#" footer
 * item is appended and a scroll listener is attached; reaching the bottom then calls loadIcon for
 * the next page, which replaces the old footer with new items plus a fresh footer. The flags
 * isFlag, isFinish and isData are shared between the listener and the response handler; they stop
 * a load from repeating on one bottom hit, overlapping another, or continuing after an empty page.
 */
package com.ixdatro.wlcshop.activity.wallet.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.activity.wallet.holder.WalletMidbHolder;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 冻结记录
 */
public class IconFragment extends BaseRecyclerFragment {
    // UI
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    // service
    private IntegralService mIntegralService;

    /**
     * Next page to request; starts at 1 and advances only after a response with a non-null list.
     */
    private int page = 1;
    /**
     * True while the list stays at the bottom, so one arrival at the bottom triggers at most one
     * load attempt.
     */
    private boolean isFlag;
    /**
     * False while a page request is in flight; onNext or onError sets it back to true.
     */
    private boolean isFinish = true;
    /**
     * Cleared once a later page returns no list, which stops further loads.
     */
    private boolean isData = true;

    @Override
    protected int getContentView() {
        return R.layout.act_address;
    }

    /**
     * Stores the title under KEY_1. onViewCreated reads getArguments without a null check, so the
     * fragment must be created through this method.
     */
    public static IconFragment newFragment(String title) {
        IconFragment mIconFragment = new IconFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mIconFragment.setArguments(mBundle);
        return mIconFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntegralService = WlcService.getIntegralService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mBundle = getArguments();
        String title = mBundle.getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Record items render with WalletMidbHolder and the "#" footer string with
        // ShareTopbHolder. Refresh is disabled, so the scroll listener is the only way to load
        // more.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(WalletModel.class, WalletMidbHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadIcon();
    }

    @OnClick(R.id.bar_la)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    /**
     * 分页加载冻结记录
     */
    protected void loadIcon() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        // The subscription is disposed when the fragment's view is destroyed.
        mIntegralService.integral_djlog(map).compose(this.<ResultModel<WalletResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(IconFragment.this.<ResultModel<WalletResponse>>applySchedulers())
                .compose(IconFragment.this.<WalletResponse>handleResult(WalletResponse.class))
                .subscribe(new CommonObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse mResponse) {
                        isFinish = true;
                        if (mResponse.integral_dj_list != null) {
                            List<Object> mList = new ArrayList<>();
                            if (page == 1) {
                                // typeStr is set on the adapter only for the first page.
                                mAdapter.typeStr = "冻结记录";
                                mList.addAll(mResponse.integral_dj_list);
                                // With six items or fewer, no footer or scroll listener is added,
                                // so only page 1 is ever loaded.
                                if (mResponse.integral_dj_list.size() > 6) {
                                    mList.add("#");
                                    addScrollListener();
                                }
                                mAdapter.addAll(mList);
                            } else {
                                // Removes the trailing "#" footer left by the previous page before
                                // appending, so exactly one footer stays at the end.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                mList.addAll(mResponse.integral_dj_list);
                                mList.add("#");
                                mAdapter.appendAll(mList);
                            }
                            // Example: after page 1 succeeds, page becomes 2, so the next
                            // scroll-triggered load requests page 2.
                            page++;
                        } else {
                            if (page == 1) {
                                showEmpty(true);
                            } else {
                                // When a later page has no list, the adapter's mProTa view is
                                // hidden, mProLa is shown, and isData blocks further requests.
                                if (mAdapter.mProLa != null) {
                                    mAdapter.mProTa.setVisibility(View.GONE);
                                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables loading so the next bottom hit retries the same page, since
                        // page was not advanced.
                        isFinish = true;
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "integral_djlog=" + e.getMessage());
                    }
                });
    }

    /**
     * ====================ScrollListener==================
     * 滑动位置监听
     */
    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only when the list first reaches the bottom; isFlag resets in the else
                // branch once the list scrolls away.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // Without a network, the footer text shows a retry message and no request
                        // is made.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Loads only if more data may exist and no request is pending;
                            // isFinish is cleared first, so a second call is blocked until the
                            // response arrives.
                            if (isData && isFinish) {
                                isFinish = false;
                                //显示动画,正在加载数据
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                //加载更多数据

                                loadIcon();
                            }
                            // Once no more data exists, reaching the bottom only shows the mProLa
                            // view again.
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
        });
    }
}
