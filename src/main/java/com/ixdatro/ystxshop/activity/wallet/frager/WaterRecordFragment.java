/*
 * Shows one month of the user's wallet account log as a paged list, with an optional type filter.
 * onViewCreated sets the current month and calls loadWaterRecord, which requests a page by user,
 * month and optional type and fills the shared adapter: page 1 replaces the rows, and later pages
 * append rows behind a "#" footer item. The month picker and the filter grid change date or
 * typeStr, reset page to 1 and reload. A scroll listener requests the next page at the bottom, and
 * the flags plus loadSeq keep paging requests from overlapping and drop stale responses.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class WaterRecordFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lf)
    View mViewF;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.recycler_x)
    RecyclerView mRecyclerX;
    @BindView(R.id.bank_la)
    View mBankLa;

    /**
     * Next page to request. It rises by one after each non-empty response and goes back to 1
     * whenever the month or the type filter changes.
     */
    private int page = 1;

    /**
     * date is the year-month sent with every request. dateStr keeps the month set in
     * onViewCreated, and alertDate reads only its year to seed the picker.
     */
    private String date, dateStr;
    /**
     * isFinish is false while a scroll-triggered request is pending. isData turns false once a
     * later page comes back empty. isFlag stays true while the list rests at the bottom, so one
     * arrival there triggers one load. isPart makes closeMenu reload even when typeStr is null or
     * unchanged.
     */
    private boolean isFinish = true, isFlag, isData = true, isPart;
    /**
     * typeStr is the selected type key as text, or null for no filter. copyStr is the typeStr that
     * closeMenu last loaded, so closing the panel without a new choice does not reload.
     */
    private String typeStr, copyStr = "";

    private CashService mCashService;

    /**
     * typeList is fetched once and then cached. typeMap maps each type key to its checked state,
     * and convert fills it lazily.
     */
    private List<CashModel> typeList;
    private Map<Integer, Boolean> typeMap;

    private MyAdapter mGridAdapter;
    private int windowW;

    /**
     * Incremented for every list request. Only the response of the latest request is applied.
     */
    private int loadSeq;
    /**
     * Kept so addScrollListener can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The title is stored under "KEY_1" and shown as the bar title in onViewCreated.
     */
    public static WaterRecordFragment getIntance(String title) {
        WaterRecordFragment indeFragger = new WaterRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        indeFragger.setArguments(bundle);
        return indeFragger ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained before the view exists, because onViewCreated loads the first page at once.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width in pixels. The filter grid cells are sized from it.
        windowW = wm.getDefaultDisplay().getWidth();
        String title = getArguments().getString("KEY_1");
        // The "yyyy-MM" value is split on "-" to show the year and month with 年 and 月 suffixes.
        date = APPUtil.getCurTime("yyyy-MM");
        dateStr = date;
        String dateOne[] = date.split("-");
        String dateArr = dateOne[0] + "年" + dateOne[1] + "月";
        mBarNb.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mTextA.setText(dateArr);
        // CashModel rows use CashMidaHolder, and the String "#" footer uses FooterHolder.
        // Pull-to-refresh is off, so more pages arrive only through the scroll listener.
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(CashModel.class, CashMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        loadWaterRecord();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    @OnClick({R.id.bar_la, R.id.bar_tb, R.id.lay_ld, R.id.lay_nb, R.id.lay_nc, R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la://返回
                activity.finish();
                break;

            case R.id.bar_tb://分类
                alertMenu();
                break;

            case R.id.lay_ld://选择年月
                alertDate();
                break;

            // All three views close the filter panel, and closeMenu may reload with the new
            // filter.
            case R.id.lay_nb://关闭分类
            case R.id.lay_nc:
            case R.id.btn_ba:
                closeMenu();
                break;
        }
    }

    protected void loadWaterRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("date", date);
        if (typeStr != null) {
            map.put("type", typeStr);
        }
        // The sign is the MD5 of a fixed action name joined with the user token.
        map.put("sign", Algorithm.md5("mywalletaccount_log" + userToken()));
        // Every call increments loadSeq, so a response whose captured seq is older (for example
        // page 2 arriving after a new month was picked) is dropped.
        final int seq = ++loadSeq;
        // bindUntilEvent stops delivery once the view is destroyed, so the callbacks never touch
        // unbound views.
        mCashService.cash_log(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(CashResponse.class)).subscribe(new CommonObserver<CashResponse>() {
            @Override
            public void onNext(CashResponse cashResponse) {
                if (seq != loadSeq) {
                    return;
                }
                isFinish = true;
                if (cashResponse.account_log_list != null && cashResponse.account_log_list.size() > 0) {
                    List<Object> listObj = new ArrayList<>();
                    // The footer and the scroll listener are added only when the first page has
                    // more than 8 rows. With 8 rows there is no footer and no paging; with 9 there
                    // are both.
                    if (page == 1) {
                        mBankLa.setVisibility(View.VISIBLE);
                        showEmpty(false);
                        mAdapter.clear();
                        listObj.addAll(cashResponse.account_log_list);
                        if (cashResponse.account_log_list.size() > 8) {
                            listObj.add("#");
                            addScrollListener();
                        }
                        mAdapter.addAll(listObj);
                    } else {
                        // The last item is the "#" footer. It is removed before the new rows are
                        // appended, and a fresh footer is added so it stays last.
                        mAdapter.remove(mAdapter.getItemCount() - 1);
                        listObj.addAll(cashResponse.account_log_list);
                        listObj.add("#");
                        mAdapter.appendAll(listObj);
                    }
                    // The page advances only on non-empty data, so an empty or failed page is
                    // asked for again later.
                    page += 1;
                } else {
                    if (page == 1) {
                        mBankLa.setVisibility(View.VISIBLE);
                        showEmpty(true);
                    } else {
                        // On a later empty page, the footer switches from its mProTa text to the
                        // mProLa view, and isData stops further page loads.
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
                Log.e("onError", "cash_log=" + e.getMessage());
                // Only the latest request clears isFinish, so a stale failure cannot start another
                // paging load.
                if (seq == loadSeq) {
                    isFinish = true;
                }
                showShortToast(activity, e.getMessage());
            }
        });
    }

    //分类
    private void alertMenu() {
        // Types are requested only until a non-empty list arrives. A null or empty list leaves
        // typeList null, so the next tap asks again.
        if (typeList != null) {
            showTypeLog();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("sign", Algorithm.md5("mywalletaccount_type_list" + userToken()));
            mCashService.cash_typelog(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(handleResult(CashResponse.class))
                    .subscribe(new CommonObserver<CashResponse>() {
                        @Override
                        public void onNext(CashResponse cashResponse) {
                            if (cashResponse.account_type_list != null && cashResponse.account_type_list.size() > 0) {
                                typeList = cashResponse.account_type_list;
                                typeMap = new HashMap<>();
                                showTypeLog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("onError", "cash_typelog=" + e.getMessage());
                            showShortToast(activity, e.getMessage());
                        }
                    });
        }
    }

    //时间选择
    private void alertDate() {
        // The picker is seeded from the year of the dateStr field. The listener below declares its
        // own local dateStr, which shadows that field.
        String dateOne[] = dateStr.split("-");
        DatePopWindow datePopWindow = new DatePopWindow(activity);
        datePopWindow.setDate(dateOne[0], "1", "1");
        datePopWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        datePopWindow.setOnDateListener(new DatePopWindow.OnDateListener() {
            @Override
            public void onClick(String year, String month, String day) {
                String dateStr = year + "-" + month;
                // A trailing 月 is stripped so the value matches the year-month form sent as date.
                if (dateStr.indexOf("月") != -1) {//若含有月
                    dateStr = dateStr.substring(0, dateStr.length() - 1); //去掉
                }
                // Reselecting the current month does nothing. Otherwise paging is reset, and
                // mBankLa stays hidden until a response shows it again.
                if (!date.equals(dateStr)) {
                    date = dateStr;
                    mTextA.setText(year + "年" + month);
                    page = 1;
                    isData = true;
                    mBankLa.setVisibility(View.GONE);
                    loadWaterRecord();
                }
            }
        });
    }

    private void closeMenu() {
        mViewF.setVisibility(View.GONE);
        // A reload happens for a newly chosen type that differs from copyStr. Otherwise it happens
        // only when isPart is set, which is then cleared, for example after a type was unchecked.
        if (typeStr != null && !copyStr.equals(typeStr)) {
            page = 1;
            isData = true;
            isPart = true;
            copyStr = typeStr;
            mBankLa.setVisibility(View.GONE);
            loadWaterRecord();
        } else if (isPart) {
            page = 1;
            isData = true;
            isPart = false;
            mBankLa.setVisibility(View.GONE);
            loadWaterRecord();
        }
    }

    /**
     * A new three-column grid adapter is built on each open from the cached typeList. typeMap is
     * kept, so checked states survive between opens.
     */
    protected void showTypeLog() {
        mViewF.setVisibility(View.VISIBLE);
        mRecyclerX.setLayoutManager(new GridLayoutManager(activity, 3));
        mGridAdapter = new MyAdapter(R.layout.integral_topa);
        mGridAdapter.addData(typeList);
        mRecyclerX.setAdapter(mGridAdapter);
    }

    /**
     * Called on each first page with more than 8 rows. Removing the old listener keeps a single
     * listener, so one scroll never triggers several loads.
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
                // isFlag allows one trigger per arrival at the bottom and is reset once the list
                // leaves the bottom.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // When offline, a retry message is shown and nothing is requested. isFlag
                        // stays set, so the user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A page is requested only while more data may exist and no request is
                            // pending.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadWaterRecord();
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

    /**
     * The back action first closes an open filter panel, which may reload, and finishes the
     * activity only when the panel is hidden.
     */
    public void exitBack() {
        if (mViewF.getVisibility() == View.VISIBLE) {
            closeMenu();
        } else {
            activity.finish();
        }
    }

    /**
     * Draws the filter grid as a single choice, keeping each item's checked state in typeMap.
     */
    class MyAdapter extends BaseQuickAdapter<CashModel, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final CashModel value) {
            // Keys not seen before start unchecked.
            if (!typeMap.containsKey(value.key)) {
                typeMap.put(value.key, false);
            }
            final TextView mText = holder.getView(R.id.txt_te);
            View mView = holder.getView(R.id.lay_lb);
            mView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
            // Cells are sized from the screen width. With windowW 1080, the width is 300 and the
            // height is (int) 97.5 = 97.
            linearParams.width = (int) (windowW / 3.6);
            linearParams.height = (int) (windowW / 11.076);
            mView.setLayoutParams(linearParams);
            mText.setText(value.value);
            // The checked state drives the radio, the img_ib visibility and the text's selected
            // state together.
            holder.setChecked(R.id.radio_a, typeMap.get(value.key));
            if (typeMap.get(value.key)) {
                holder.setGone(R.id.img_ib, true);
                mText.setSelected(true);
            } else {
                holder.setGone(R.id.img_ib, false);
                mText.setSelected(false);
            }
            holder.setOnClickListener(R.id.radio_a, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecking clears typeStr, sets isPart and empties copyStr, so closeMenu
                    // reloads without a filter. Checking first clears every key, so at most one
                    // type is checked. The reload itself waits until the panel closes.
                    if (typeMap.get(value.key)) {
                        typeMap.put(value.key, false);
                        typeStr = null;
                        isPart = true;
                        copyStr = "";
                    } else {
                        for (int a = 0; a < typeList.size(); a++) {
                            typeMap.put(typeList.get(a).key, false);
                        }
                        typeMap.put(value.key, true);
                        typeStr = value.key + "";
                    }
                    // The whole grid is redrawn, because checking one item can uncheck another.
                    mGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
