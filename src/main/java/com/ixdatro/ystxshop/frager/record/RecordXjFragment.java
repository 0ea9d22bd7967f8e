/*
 * Shows a paged, optionally month-filtered list of account log entries from CashService.cash_log
 * for the category typeId, titled from nameId. onViewCreated configures the adapter through
 * buildConfig and requests page 1; alertDate lets the user pick a month, which resets paging and
 * reloads; a scroll listener, added after a full first page, requests further pages. Each request
 * takes a number from loadSeq and a response whose number is no longer current is ignored, so a
 * reply for an older filter cannot overwrite a newer one. page, isData, isOver and isFlag are
 * shared by the listener, loadCash and its callbacks.
 */
package com.ixdatro.ystxshop.frager.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.cash.CashMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.DatePopWindow;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志详情
 */
public class RecordXjFragment extends BaseRecyFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    private int page;
    private boolean isData;
    //分类条件
    private String typeId;
    //请求数据类型
    private String nameId;
    //时间条件
    private String timeId;
    /**
     * Year-month that seeds the date picker; set to the current month on first use and not changed
     * afterwards in this class.
     */
    private String timeM;
    private CashService mCashService;

    private boolean isOver;
    private boolean isFlag;
    /**
     * Incremented by every loadCash; only the response carrying the latest value is applied.
     */
    private int loadSeq;
    /**
     * Kept so addScrollListener can remove the previous listener before adding a new one, so
     * several listeners don't each trigger loads.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    public static RecordXjFragment getInstance(String nameId, String typeId) {
        RecordXjFragment mFragment = new RecordXjFragment();
        mFragment.nameId = nameId;
        mFragment.typeId = typeId;
        Bundle mBundle = new Bundle();
        mBundle.putString("nameId", nameId);
        mBundle.putString("typeId", typeId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            typeId = getArguments().getString("typeId");
        }
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        // The three commission names share one title; any other nameId is shown as is. nameId must
        // be non-null here or equals throws.
        if (nameId.equals("返现佣金") || nameId.equals("推荐佣金") || nameId.equals("团队佣金")) {
            mTitle.setText("佣金记录");
        } else {
            mTitle.setText(nameId);
        }
        mTextA.setText("选择时间");

        //构建适配器配置
        buildConfig(new RecyclerConfig.Builder()
                .bind(CashModel.class, CashMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        // Starts at page 1 with paging enabled and no request pending before the first load.
        page = 1;
        isOver = true;
        isData = true;
        loadCash();
    }

    @OnClick({R.id.bar_lb, R.id.lay_lh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.lay_lh:
                alertDate();
                break;
        }
    }

    protected void loadCash() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        //只装载选择日期
        if (!TextUtils.isEmpty(timeId)) {
            // A date is sent only after the user has picked a month; until then the request
            // carries no date.
            mMap.put("date", timeId);
        }
        mMap.put("page", page);
        mMap.put("type", typeId);
        // The signature is the MD5 of a fixed prefix joined with the user token, independent of
        // page, type and date.
        String sign = Algorithm.md5("mywalletaccount_log" + userToken());
        mMap.put("sign", sign);
        // Taking the number before subscribing lets the callbacks compare it with loadSeq later;
        // any newer loadCash makes this request stale.
        final int seq = ++loadSeq;
        mCashService.cash_log(mMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).
                compose(applySchedulers()).compose(handleResult(CashResponse.class)).
                subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        // A stale response is dropped entirely, leaving isOver for the newer
                        // request to clear.
                        if (seq != loadSeq) {
                            return;
                        }
                        isOver = true;
                        if (response.account_log_list != null &&
                                response.account_log_list.size() > 0) {
                            List<Object> mList = new ArrayList<>();
                            // Page 1 replaces the list: clears the adapter, stores nameId on it as
                            // its type, then adds the records.
                            if (page == 1) {
                                showEmpty(false);
                                mAdapter.clear();
                                mAdapter.type = nameId;
                                mList.addAll(response.account_log_list);
                                //每页显示10条
                                if (response.account_log_list.size() > 9) {
                                    // Ten or more records (size > 9) suggest more exist, so the
                                    // footer marker is added and the scroll listener installed; a
                                    // shorter first page adds neither here. Page advances in both
                                    // cases, e.g. 12 or 6 records both make page 2.
                                    mList.add("#");
                                    addScrollListener();
                                }
                                mAdapter.addAll(mList);
                            } else {
                                // Removes the previous footer marker before appending the new
                                // records and a fresh marker, so the footer stays last.
                                mAdapter.remove(mAdapter.getItemCount() - 1);
                                mList.addAll(response.account_log_list);
                                mList.add("#");
                                mAdapter.appendAll(mList);
                            }
                            //累计页数
                            page++;
                        } else {
                            // An empty first page shows the empty view; an empty later page ends
                            // paging and switches the footer to mFootLa.
                            if (page == 1) {
                                showEmpty(true);
                            } else {
                                if (mAdapter.mFootLa != null) {
                                    mAdapter.mFootTa.setVisibility(View.GONE);
                                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                                }
                                isData = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the current request clears the pending flag; the error toast and
                        // log happen for any request.
                        if (seq == loadSeq) {
                            isOver = true;
                        }
                        showToast(activity, throwable.getMessage());
                        Log.e("errorMsg", "cash_log=" + throwable.getMessage());
                    }
                });
    }

    private void alertDate() {
        // timeM seeds the picker; only its year part is passed, with month and day set to 1.
        if (TextUtils.isEmpty(timeM)) {
            timeM = APPUtil.getCurTime("yyyy-MM");
        }
        String mTime = timeM;
        String[] mDate = mTime.split("-");
        DatePopWindow popWindow = new DatePopWindow(activity);
        popWindow.setDate(mDate[0], "1", "1");
        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popWindow.setOnDateListener(new DatePopWindow.OnDateListener() {
            @Override
            public void onClick(String year, String month, String day) {
                String mDate = year + "-" + month;
                // If the combined value contains 月, its last character is dropped, turning "Y-M月"
                // into "Y-M".
                if (mDate.indexOf("月") != -1) {
                    mDate = mDate.substring(0, mDate.length() - 1);
                }
                // Picking the month already in effect does nothing, avoiding a redundant reload.
                if (mDate.equals(timeId)) {
                    return;
                }
                // Resets paging before loadCash; the new request's number makes any reply still
                // pending for the old month stale.
                timeId = mDate;
                mTextA.setText(year + "年" + month);
                page = 1;
                isData = true;
                isOver = true;
                loadCash();
            }
        });
    }

    /**
     * Called each time a full first page arrives; replacing the old listener keeps a single
     * listener triggering loads.
     */
    protected void addScrollListener() {
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts once per arrival at the bottom; isFlag is cleared only when the list leaves
                // the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            // Requests the next page only when more may exist and none is pending;
                            // isOver is cleared first so further bottom events can't duplicate it.
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadCash();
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
}
