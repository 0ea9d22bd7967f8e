/*
 * Shows paged transfer records from the cash service for one of two types chosen with a radio
 * group. Page 1 is requested when the view is created and on each radio change, which also resets
 * page, type, isData and isFinish. Later pages are requested by a scroll listener that
 * returnRecord attaches once page 1 holds more than eight records. Each response is applied only
 * if page and type still match the values it was requested with.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.cash.CashTopbHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferRecodeFragment extends BaseRecyFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_ld)
    View mBarLd;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_ga)
    RadioGroup mBarGa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.top_ia)
    ImageView mBotIa;

    private CashService mCashService;
    /**
     * Next page to request; starts at 1 and rises only after a response with records has been
     * applied.
     */
    private int page = 1;
    /**
     * Set when a bottom-reached scroll has been handled and cleared once the list scrolls away, so
     * each arrival at the bottom triggers at most one load attempt.
     */
    private boolean isFlag;
    /**
     * False while a next-page request is in flight, which blocks overlapping requests;
     * returnRecord sets it back, as does onError for the current request.
     */
    private boolean isFinish = true;
    /**
     * Cleared when a later page comes back empty, which stops further page requests until a radio
     * change resets it.
     */
    private boolean isData = true;
    private String type;
    /**
     * Set once the load-more scroll listener is attached to the current view's list.
     */
    private boolean isScrollAdded;

    @Override
    protected int getContentView() {
        return R.layout.act_carts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mCashService = WlcService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.type = "money";
        isScrollAdded = false;
        mTitle.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mBarNb.setVisibility(View.VISIBLE);
        mBarLd.setVisibility(View.VISIBLE);
        mBarGa.setVisibility(View.VISIBLE);
        mBarGa.setOnCheckedChangeListener(this);
        // Record models render with CashTopbHolder and the "#" string marker with FooterHolder;
        // refresh is off, so more data arrives only through the scroll listener.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CashModel.class, CashTopbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadCashRecord(true);
    }

    @OnClick({R.id.bar_la})
    public void onClick(View v) {
        if (v.getId() == R.id.bar_la) {
            activity.finish();
        }
    }

    /**
     * 转账记录  列表
     */
    protected void loadCashRecord(final boolean isShow) {
        if (isShow) {
            LoadDialog.show(activity);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("user_id", userId());
        args.put("page", page);
        args.put("type", type);
        // The signature is the MD5 of a fixed string joined with the user's token, so it does not
        // depend on page or type.
        args.put("sign", Algorithm.md5("HomeMyaccounttransfer_record" + userToken()));
        // Page and type are captured so the callbacks can tell whether a radio change or a later
        // load has moved on since this request was sent.
        final int reqPage = page;
        final String reqType = type;
        // Binding to DESTROY_VIEW ends the subscription when the view is destroyed, so no callback
        // runs against released views.
        mCashService.record_cash(args).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                        // Stale response: the dialog is still dismissed, but the records are
                        // dropped. Example: a page 1 request for "money" returns after the user
                        // picks the other button, so type no longer matches.
                        if (reqPage != page || !reqType.equals(type)) {
                            return;
                        }
                        returnRecord(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "record_cash=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                        // Only a failure of the current request frees isFinish; page is unchanged,
                        // so the next arrival at the bottom requests the same page again.
                        if (reqPage == page && reqType.equals(type)) {
                            isFinish = true;
                        }
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    /**
     * 返回 结果
     */
    protected void returnRecord(CashResponse response) {
        isFinish = true;
        if (page > 1) {
            if (response.data != null && response.data.size() > 0) {
                // Later pages: the trailing "#" marker is removed, the records appended and a new
                // marker added, keeping it last. Example: 10 records plus marker, then 5 more,
                // gives 15 records plus marker and page 3.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> items = new ArrayList<>();
                items.addAll(response.data);
                items.add("#");
                mAdapter.appendAll(items);
                page++;
            } else {
                // An empty later page shows the adapter's mProLa view in place of mProTa.
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            mViewB.setVisibility(View.VISIBLE);
            // Page 1 replaces the list content; mProIa and typeStr are handed to the adapter
            // before the items are added.
            if (response.data != null && response.data.size() > 0) {
                showEmpty(false);
                mAdapter.clear();
                mAdapter.mProIa = mBotIa;
                mAdapter.typeStr = type;
                List<Object> items = new ArrayList<>();
                items.addAll(response.data);
                // The marker and the scroll listener are added only when page 1 holds more than
                // eight records; with eight or fewer the list never asks for page 2.
                if (response.data.size() > 8) {
                    items.add("#");
                    addScrollListener();
                }
                mAdapter.addAll(items);
                page++;
            } else {
                showEmpty(true);
            }
        }
    }

    /**
     * 监听 上拉加载
     */
    protected void addScrollListener() {
        if (isScrollAdded) {
            return;
        }
        isScrollAdded = true;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isFlag makes this branch run once per arrival at the bottom, while onScrolled
                // keeps firing.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // Without a connection no request is made and the shown text asks for a
                        // retry; isFinish stays unchanged.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // isFinish is cleared before the request so further arrivals at the
                            // bottom cannot start a second load for the same page.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadCashRecord(false);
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
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.bar_ra:
                // Resetting page to 1 makes the response clear and refill the list. isData and
                // isFinish are reset so the new type can page again.
                page = 1;
                type = "money";
                isData = true;
                isFinish = true;
                loadCashRecord(true);
                break;
            case R.id.bar_rb:
                page = 1;
                type = "eoo";
                isData = true;
                isFinish = true;
                loadCashRecord(true);
                break;
        }
    }
}
