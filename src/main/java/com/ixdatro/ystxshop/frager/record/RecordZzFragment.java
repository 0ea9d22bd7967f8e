/*
 * Shows a paged list of transfer records whose type is picked by a two-button radio bar, loaded
 * from the cash service and rendered by a shared RecyclerAdapter. onViewCreated sets up the bar
 * and list, then makes the first load. Scrolling to the bottom requests the next page, and
 * switching the radio button reloads from page 1. page, isData, isOver and isFlag are shared
 * between the scroll listener, loadRecord and loadComplete to decide when another page may be
 * fetched. mLoadSeq lets only the newest request's reply change the list.
 */
package com.ixdatro.ystxshop.frager.record;

import android.os.Bundle;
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
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.record.RecordTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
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

// 交易记录
public class RecordZzFragment extends BaseMainFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ld)
    View mBarLd;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_ga)
    RadioGroup mBarGa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private RecyclerAdapter mAdapter;
    private CashService mCashService;

    /**
     * Set to "1" or "2" from the radio bar and sent as the request's "type"; it is also passed to
     * the adapter on each first-page result.
     */
    private String typeId;    // 类型
    /**
     * True while more pages may exist. It is reset on refresh and cleared once a reply shows the
     * end of the list.
     */
    private boolean isData; //是否有数据
    /**
     * isOver is false while a scroll-triggered page request is pending. isFlag makes one
     * bottom-reach trigger at most one request until the list scrolls away from the bottom.
     */
    private boolean isOver, isFlag; //解决重复请求
    /**
     * The 1-based page number that the next request sends. It advances only after a reply that has
     * more rows.
     */
    private int page;
    /**
     * Counts started requests, so only the reply to the latest one is applied.
     */
    private int mLoadSeq;

    /**
     * The title is only logged and is not stored on the fragment.
     */
    public static RecordZzFragment getInstance(String title) {
        RecordZzFragment sf = new RecordZzFragment();
        Log.e("errorMsg", "title=" + title);
        return sf;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking bar_rb here, before the listener is attached further down, does not fire
        // onCheckedChanged. Only the explicit load at the end of this method runs, and it runs
        // without a dialog.
        typeId = "2";
        mBarTa.setVisibility(View.GONE);
        mBarLb.setVisibility(View.VISIBLE);
        mBarLd.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarGa.check(R.id.bar_rb);

        final RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        // CashModel rows become record rows, a NullModel marks an empty result, and String items
        // are the footer.
        mBuilder.bind(CashModel.class, RecordTopaHolder.class);
        mBuilder.bind(NullModel.class, NulkerHolder.class);
        mBuilder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies each class-to-holder pair from the built config into the adapter so it can pick a
        // holder by item class.
        for (Map.Entry entry : mBuilder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // A next page is requested only if more data may exist and no page request is
                    // already pending. isOver is cleared first so further scroll events cannot
                    // start a second request.
                    if (isData && isOver) {
                        isOver = false;
                        loadRecord(false, false);
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        mBarGa.setOnCheckedChangeListener(this);
        loadRecord(true, false);
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View v) {
        if (v.getId() == R.id.bar_lb) {
            activity.finish();
        }
    }

    // 加载
    protected void loadRecord(boolean isRefresh, final boolean show) {
        if (isRefresh) {
            page = 1;
            isOver = isData = true;
        }
        if (show) LoadDialog.show(activity);
        // Each call takes a new sequence number. For example, if a load with seq 1 is still
        // pending when a tab switch starts seq 2, the reply for seq 1 is dropped in both
        // callbacks.
        final int seq = ++mLoadSeq;
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("type", typeId);
        // The signature is the MD5 of a fixed prefix joined to the user's token.
        map.put("sign", Algorithm.md5("mywallettransfer_record" + userToken()));

        // The stream is bound to DESTROY_VIEW, so replies that arrive after the view is gone are
        // not delivered.
        mCashService.record_tx(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse mStayResponse) {
                        if (seq != mLoadSeq) return;
                        // page is still 1 here because loadComplete has not yet advanced it.
                        if (page == 1 && show) {
                            LoadDialog.dismiss(activity);
                        }
                        loadComplete(mStayResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "record_tx=" + e.getMessage());
                        if (seq != mLoadSeq) return;
                        // An error on a later page is only logged; the next bottom scroll retries.
                        isOver = true;
                        if (page == 1) {
                            showToast(activity, e.getMessage());
                            if (show) LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    //刷新数据
    protected void loadComplete(CashResponse mCashResponse) {
        // Any reply re-allows the next scroll-triggered page load.
        isOver = true;
        if (page > 1) {
            // Removes the footer that the previous load left as the last item before the new rows
            // are added.
            mAdapter.remove(mAdapter.getItemCount() - 1);
            List<Object> data = new ArrayList<>();
            if (mCashResponse.data != null && mCashResponse.data.size() > 0) {
                data.addAll(mCashResponse.data);
                // The footer is "#3" while more pages may follow and "#" once paging stops.
                data.add("#" + 3);
                page++;
            } else {
                data.add("#");
                isData = false;
            }
            mAdapter.update(data, false);
        } else {
            mAdapter.type = (typeId);
            List<Object> data = new ArrayList<>();
            if (mCashResponse.data != null && mCashResponse.data.size() > 0) {
                data.addAll(mCashResponse.data);
                // A first page with more than 24 rows is taken to have more pages. For example, 25
                // rows add the "#3" footer and move page to 2, while 10 rows add "#" and stop
                // paging.
                if (mCashResponse.data.size() > 24) {
                    data.add("#" + 3);
                    page++;
                } else {
                    data.add("#");
                    isData = false;
                }
            } else {
                // An empty first page shows the NullModel placeholder and no footer.
                data.add(new NullModel());
                isData = false;
            }
            mAdapter.update(data, true);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id keeps the current typeId but still reloads.
        switch (checkedId) {
            case R.id.bar_ra:
                typeId = "1";
                break;
            case R.id.bar_rb:
                typeId = "2";
                break;
        }
        // Reloads from page 1 with the loading dialog shown.
        loadRecord(true, true);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }
}
