/*
 * Shows a paged transaction list for one of two record types, switched by two tabs. loadData posts
 * the page, type and signed user id to record_fm and passes the result to recordOver. recordOver
 * fills the first page, or adds later pages ahead of a string footer row. The scroll listener
 * calls loadData for the next page when the list reaches the bottom. The steps share page, isData,
 * isOver and reqSeq: isData says more pages may exist, isOver says no page load is running, and
 * reqSeq lets a callback tell whether a newer request has started.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.graphics.Color;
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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.record.RecordMideHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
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

import io.reactivex.Observable;

public class FancyLmFragment extends BaseMainFragment {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.lay_nd)
    View mLineD;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    private RecyclerAdapter mAdapter;
    private CashService mCashService;

    /**
     * Either "1" or "2". The two tabs select between them, and each change restarts the list at
     * page 1.
     */
    private String typeId;
    /**
     * Next page to request. recordOver advances it only after a page returns rows.
     */
    private int page;
    /**
     * Set while the list sits at the bottom, so each arrival there triggers at most one load.
     */
    private boolean isFlag;
    private boolean isData;
    /**
     * Cleared when a load-more starts and set again in recordOver, so only one page load runs at a
     * time.
     */
    private boolean isOver;
    /**
     * Incremented by every loadData call and compared in its callbacks.
     */
    private int reqSeq;

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list starts on type "1". viewData is not called here, so the initial tab look comes
        // from the layout.
        typeId = "1";
        mBarNh.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText("交易明细");

        mRecyA.setBackgroundColor(Color.WHITE);
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(CashModel.class, RecordMideHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // Copies each model-to-holder pair into the adapter: CashModel rows, a NullModel
        // placeholder for an empty list, and a String as the footer row.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // 滚动状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // 滚动动作
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only the first scroll event at the bottom passes, and leaving the bottom clears
                // isFlag.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                } else {
                    if (!isSlideToBottom(mRecyA)) isFlag = false;
                    return;
                }

                // Paging is handled only once the adapter exposes its footer views.
                if (mAdapter.mFootLa != null) {
                    // With no connection, the footer text shows the retry message and no request
                    // is sent.
                    if (!APPUtil.isNetworkConnected(activity)) {
                        loadFoot("网络不给力哦，请重试！");
                        return;
                    }
                    if (isData && isOver) {
                        isOver = false;
                        loadFoot("正在努力加载中");
                        loadData(false, false);
                    }
                    // Once no more pages exist, reaching the bottom shows mFootLa in place of the
                    // footer text.
                    if (!isData) {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        loadData(true, false);
    }

    // 点击事件
    @OnClick({R.id.txt_ta, R.id.txt_tb})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_ta:
                chargeTa();
                break;

            case R.id.txt_tb:
                chargeTb();
                break;
        }
    }

    /**
     * isRefresh restarts from page 1 and re-enables paging. show displays a loading dialog that both
     * callbacks dismiss.
     */
    private void loadData(boolean isRefresh, final boolean show) {

        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        if (show) {
            LoadDialog.show(activity);
        }
        // Each call gets a new number. Callbacks from an earlier call see a mismatch and return,
        // so a late response for the old type cannot overwrite the list after a tab switch.
        final int seq = ++reqSeq;

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId());
        bodyMap.put("page", page);
        bodyMap.put("type", typeId);
        bodyMap.put("sign", Algorithm.md5("mywalletfinancial_short_tradingdetail" + userToken()));

        Observable<CashResponse> observable = mCashService
                .record_fm(bodyMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CashResponse.class));

        observable.subscribe(new CommonObserver<CashResponse>() {

            @Override
            public void onNext(CashResponse response) {

                // The dialog is dismissed before the stale check, so it closes even when the
                // result is discarded.
                if (show) {
                    LoadDialog.dismiss(activity);
                }
                if (seq != reqSeq) {
                    return;
                }
                recordOver(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "record_fm=" + e.getMessage());
                if (show) {
                    LoadDialog.dismiss(activity);
                }
                if (seq != reqSeq) {
                    return;
                }
                // Errors are shown as a toast only for the first page. A failed later page falls
                // through to recordOver(null), which ends paging.
                if (page == 1) {
                    showToast(activity, e.getMessage());
                }
                recordOver(null);
            }
        });
    }

    protected void recordOver(CashResponse response) {

        // Marks the load finished so the scroll listener may start another.
        isOver = true;
        if (page > 1) {
            if (response == null || response.data == null || response.data.size() <= 0) {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row is the "#3" footer. It is removed and re-added after the new rows
                // so it stays at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);

                List<Object> list = new ArrayList<>();
                list.addAll(response.data);
                list.add("#3");
                mAdapter.update(list, false);

                page = page + 1;
            }
        } else {
            // The adapter receives the current type before the first page replaces its rows.
            mAdapter.type = typeId;

            List<Object> list = new ArrayList<>();
            if (response == null || response.data == null || response.data.size() <= 0) {
                isData = false;
                // An empty or failed first page shows a single NullModel row and turns off paging.
                list.add(new NullModel());
            } else {
                list.addAll(response.data);
                // A first page of 10 or more rows means more may follow. For example, 10 rows give
                // 11 entries with the footer and page becomes 2, while 9 rows get no footer and
                // paging is disabled.
                if (response.data.size() > 9) {
                    list.add("#3");
                    page = page + 1;
                } else {
                    isData = false;
                }
            }

            mAdapter.update(list, true);
        }
    }

    private void chargeTa() {
        // Acts only when switching away from type "2", so tapping the active tab does not reload.
        if (typeId.equals("2")) {

            typeId = "1";
            viewData(true, false);
            loadData(true, true);
        }
    }

    private void chargeTb() {
        if (typeId.equals("1")) {

            typeId = "2";
            viewData(false, true);
            loadData(true, true);
        }
    }

    /**
     * INVISIBLE keeps the underline's space so the tabs do not shift. mTextC is shown only while
     * tab A is not selected.
     */
    private void viewData(boolean selectedA, boolean selectedB) {

        mTextA.setSelected(selectedA);
        mTextB.setSelected(selectedB);
        if (selectedA) {
            mLineC.setVisibility(View.VISIBLE);
            mTextC.setVisibility(View.GONE);
        } else {
            mLineC.setVisibility(View.INVISIBLE);
            mTextC.setVisibility(View.VISIBLE);
        }

        if (selectedB) {
            mLineD.setVisibility(View.VISIBLE);
        } else {
            mLineD.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the footer's mFootLa with a text message. It needs the footer views to exist; the
     * scroll listener checks mFootLa before calling it.
     */
    protected void loadFoot(String foot) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(foot);
    }
}
