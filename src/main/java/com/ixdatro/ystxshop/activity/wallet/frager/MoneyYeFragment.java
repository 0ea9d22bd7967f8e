/*
 * Shows a wallet balance screen as a paged RecyclerView list: a header row of totals, then log
 * rows for one of three categories, then a footer string. onViewCreated configures the adapter and
 * loads page 1 for category 0. An EoosEvent with key 0 switches category, resets paging and
 * reloads. loadMoney posts a signed request, and loadComplete routes the response by which to
 * zerType, oneType or twoType, which either rebuild the list for page 1 or append rows. A scroll
 * listener requests the next page at the bottom, guarded by the isOver, isData and isFlag flags.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.money.MoneyMidaHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.money.MoneyNulaHolder;
import com.ixdatro.ystxshop.activity.wallet.holder.money.MoneyTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//余额
public class MoneyYeFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowId;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    /**
     * Next page to request; starts at 1 and is incremented only after a page that returned rows,
     * so it stays 1 after an empty first page.
     */
    private int page = 1;
    /**
     * True when no scroll-triggered request is pending; cleared just before such a load and set
     * again when a response is handled or the current request fails.
     */
    private boolean isOver = true;
    /**
     * Becomes false once a later page returns no rows, which stops further scroll loads until an
     * event resets it.
     */
    private boolean isData = true;
    /**
     * Category read by loadComplete (0, 1 or 2); starts at 0 and is then taken from event.pos.
     */
    private int which;//判断类型
    /**
     * Set on reaching the bottom so that one arrival triggers at most one load; cleared when the
     * list scrolls away from the bottom.
     */
    private boolean isFlag;
    /**
     * Generation counter bumped on each category switch; loadMoney captures it so that responses
     * from an earlier generation are dropped.
     */
    private int requestId;
    /**
     * Kept so addScrollListener can detach the old listener before adding a new one, leaving at
     * most one attached.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    //数据
    private CashService mCashService;
    /**
     * Last accepted response; zerType, oneType and twoType read it, so it must be set before
     * loadComplete runs.
     */
    private CashResponse mCashResponse;

    /**
     * The title is stored under KEY_1 and read back in onViewCreated, where getArguments() is only
     * non-null if the fragment came from this factory.
     */
    public static MoneyYeFragment getIntance(String title) {
        MoneyYeFragment fragment = new MoneyYeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_cecy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        // The list always starts on category 0, whatever state was set before.
        which = 0;
        mBarNa.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Each row type maps to a holder: a CaryModel header, CashModel rows, a DataModel header
        // for an empty list, and String footers such as "#" and "#4". Pull-to-refresh is off, so
        // further pages come only from the scroll listener.
        buildConfig(new RecyclerConfig.Builder().bind(CaryModel.class, MoneyTopaHolder.class)
                .bind(CashModel.class, MoneyMidaHolder.class).bind(DataModel.class, MoneyNulaHolder.class)
                .bind(String.class, FooterHolder.class).layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build());
        // The refresh layout and recycler view are set up before the first load, so the adapter
        // exists when the response arrives; this first load shows no dialog.
        setupRefreshLayout();
        setupRecyclerView();
        //请求数据
        loadMoney(false);
    }

    /**
     * Back finishes the host activity; the arrow jumps the list to its first row.
     */
    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la://返回
                activity.finish();
                break;
            case R.id.arrow_ia://箭头
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    //接收传递值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMoney(EoosEvent event) {
        // Only key 0 is handled. Paging flags are reset and requestId is incremented before which
        // changes, so a page still in flight for the old category is ignored and the new one
        // starts again from page 1 behind a loading dialog.
        if (event.key == 0) {
            page = 1;
            isOver = true;
            isData = true;
            isFlag = false;
            requestId++;
            which = event.pos;
            loadMoney(true);
        }
    }

    //加载金额数据
    private void loadMoney(final boolean dialog) {
        if (dialog) {
            LoadDialog.show(activity);
        }
        Map<String, Object> map = new HashMap<>();
        // The request generation is captured now; the callbacks compare it with requestId to tell
        // whether the category has since changed.
        final int request = requestId;
        map.put("user_id", userId());
        map.put("page", page);
        // The sign is an MD5 of a fixed action string joined with the user token.
        map.put("sign", Algorithm.md5("mywalletmoney_list" + userToken()));
        // The subscription is disposed at DESTROY_VIEW, so callbacks do not run against a
        // destroyed view.
        mCashService.money_list(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        // A stale response from an earlier category is dropped without touching
                        // mCashResponse or the list.
                        if (request != requestId) {
                            return;
                        }
                        mCashResponse = response;
                        loadComplete();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed here rather than in onNext, so it also closes when
                        // a stale response is dropped.
                        if (dialog) {
                            LoadDialog.dismiss(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "money_list=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                        // Only a failure of the current request re-enables scroll loading; a stale
                        // failure leaves the new request's flags alone.
                        if (request == requestId) {
                            isOver = true;
                        }
                        if (dialog) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    //加载完成
    private void loadComplete() {
        // A which value other than 0, 1 or 2 leaves the list unchanged.
        switch (which) {
            case 0://余额
                zerType();
                break;
            case 1://冻结
                oneType();
                break;
            case 2://退款
                twoType();
                break;
        }
    }

    //余额
    private void zerType() {
        // Scroll loading is re-enabled as soon as a response for this category is handled.
        isOver = true;
        // On a later page with rows, the trailing footer string is removed, the rows are appended
        // and a fresh "#" footer is added, keeping exactly one footer at the end. An empty page
        // shows mProLa in place of mProTa and sets isData to false, so no more pages are
        // requested.
        if (page > 1) {//其它页
            if (mCashResponse.money_logs != null && mCashResponse.money_logs.size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(mCashResponse.money_logs);
                list.add("#");
                mAdapter.appendAll(list);
                page++;
            } else {//无数据
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {//第一页
            // Page 1 rebuilds the list from scratch and hands the category and the arrow view to
            // the adapter.
            mAdapter.clear();
            mAdapter.which = which;
            mAdapter.mProIa = mArrowId;
            List<Object> list = new ArrayList<>();
            // With rows, a CaryModel header carries the totals, followed by the rows and a footer.
            // More than 8 rows is taken to mean more pages may follow: 10 rows give 12 items
            // ending in "#" plus a scroll listener, while 5 rows give 7 items ending in "#4" and
            // no listener.
            if (mCashResponse.money_logs != null && mCashResponse.money_logs.size() > 0) {
                CaryModel model = new CaryModel();
                model.money_tx = mCashResponse.money;
                model.cate_cash = mCashResponse.money;
                model.cate_money = mCashResponse.money_dj;
                model.money_tk = mCashResponse.money_refund;
                list.add(model);
                list.addAll(mCashResponse.money_logs);
                if (mCashResponse.money_logs.size() > 8) {
                    list.add("#");
                    addScrollListener();//列表滚动加载
                } else {
                    list.add("#4");
                }
                mAdapter.addAll(list);
                page++;
            } else {//无数据
                // Without rows, only a DataModel header with the same totals is shown and page
                // stays 1.
                DataModel model = new DataModel();
                model.money_tx = mCashResponse.money;
                model.data_cash = mCashResponse.money;
                model.data_money = mCashResponse.money_dj;
                model.money_tk = mCashResponse.money_refund;
                list.add(model);
                mAdapter.addAll(list);
            }
        }
    }
    //冻结
    private void oneType() {
        // Same flow as zerType, with money_dj_logs as the rows.
        isOver = true;
        if (page > 1) {//其它页
            if (mCashResponse.money_dj_logs != null && mCashResponse.money_dj_logs.size() > 0) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(mCashResponse.money_dj_logs);
                list.add("#");
                mAdapter.appendAll(list);
                page++;
            } else {//无数据
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {//第一页
            mAdapter.clear();
            mAdapter.which = which;
            mAdapter.mProIa = mArrowId;
            List<Object> list = new ArrayList<>();
            if (mCashResponse.money_dj_logs != null && mCashResponse.money_dj_logs.size() > 0) {
                CaryModel model = new CaryModel();
                model.money_tx = mCashResponse.money;
                model.cate_cash = mCashResponse.money;
                model.cate_money = mCashResponse.money_dj;
                model.money_tk = mCashResponse.money_refund;
                list.add(model);
                list.addAll(mCashResponse.money_dj_logs);
                if (mCashResponse.money_dj_logs.size() > 8) {
                    list.add("#");
                    addScrollListener();//列表滚动加载
                } else {
                    list.add("#4");
                }
                mAdapter.addAll(list);
                page++;
            } else {//无数据
                DataModel model = new DataModel();
                model.data_cash = mCashResponse.money;
                model.money_tx = mCashResponse.money;
                model.data_money = mCashResponse.money_dj;
                model.money_tk = mCashResponse.money_refund;
                list.add(model);
                mAdapter.addAll(list);
            }
        }
    }

    //退款
    private void twoType() {
        // Every response rebuilds the whole list and no scroll listener is added here; a listener
        // left from another category skips loading while which is 2, so only one page is shown.
        isOver = true;
        mAdapter.clear();
        mAdapter.which = which;
        mAdapter.mProIa = mArrowId;
        List<Object> list = new ArrayList<>();
        if (mCashResponse.refund_logs != null && mCashResponse.refund_logs.size() > 0) {
            CaryModel model = new CaryModel();
            model.money_tx = mCashResponse.money;
            model.cate_cash = mCashResponse.money;
            model.cate_money = mCashResponse.money_dj;
            model.money_tk = mCashResponse.money_refund;
            list.add(model);
            list.addAll(mCashResponse.refund_logs);
            // The same 8-row rule picks the footer string, but no further page is requested for
            // this category.
            if (mCashResponse.refund_logs.size() > 8) {
                list.add("#");
            } else {
                list.add("#4");
            }
            mAdapter.addAll(list);
            page++;
        } else {//无数据
            DataModel model = new DataModel();
            model.money_tx = mCashResponse.money;
            model.data_cash = mCashResponse.money;
            model.data_money = mCashResponse.money_dj;
            model.money_tk = mCashResponse.money_refund;
            list.add(model);
            mAdapter.addAll(list);
        }
    }

    //列表滚动加载
    private void addScrollListener() {
        // Detaching the previous listener first keeps a single listener even when page 1 is
        // rebuilt several times.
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
                // Acts once per arrival at the bottom, and only when the adapter has its mProLa
                // view.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {//滑动到底部
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // When offline, a retry message replaces the footer and no request is
                        // sent. isFlag stays set, so the user must scroll away and back to try
                        // again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Loads only if more pages may exist and none is pending. isOver is
                            // cleared first, so further bottom arrivals wait for the response;
                            // category 2 sends no request.
                            if (isData&&isOver) {//加载更多
                                isOver = false;
                                if (which != 2) {
                                    mAdapter.mProLa.setVisibility(View.GONE);
                                    mAdapter.mProTa.setVisibility(View.VISIBLE);
                                    mAdapter.mProTa.setText("正在努力加载中");
                                    loadMoney(false);
                                }
                            }
                            // After the last page, each arrival at the bottom shows the end view
                            // mProLa again.
                            if (!isData&&which != 2) {//加载完成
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
