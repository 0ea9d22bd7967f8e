/*
 * Shows a paged list of the log records returned in currency_coin_logs, titled with the nameId
 * argument. It loads page 1 when the view is created and the next page each time the user scrolls
 * to the bottom. loadData posts the user id, the page number and a hashed sign to the cash
 * service. rentOver turns each response into adapter rows: a header model, the logs and a trailing
 * footer string, or a placeholder model when page 1 is empty. Three flags work together: isFlag
 * limits each arrival at the bottom to one action, isOver blocks a new request until the last one
 * ends, and isData turns paging off once the data runs out.
 */
package com.ixdatro.ystxshop.frager.record;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.record.RecordBotcHolder;
import com.ixdatro.ystxshop.holder.record.RecordNulbHolder;
import com.ixdatro.ystxshop.holder.record.RecordTopcHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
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

public class RecordBbFragment extends BaseMainFragment {
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    private RecyclerAdapter mAdapter;
    /**
     * Title text and the only argument; onCreate reads it back from the arguments bundle, so it
     * survives fragment recreation.
     */
    private String nameId;
    /**
     * isData means more pages may exist, isOver means no request is in flight, and isFlag means
     * the current arrival at the bottom has already been handled.
     */
    private boolean isData,
            isOver,
            isFlag;
    /**
     * Next page to request; refresh sets it to 1, and it advances only after a page returns logs.
     */
    private int page;
    private CashService mCashService;
    /**
     * Puts nameId in the arguments bundle rather than a field, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static RecordBbFragment getInstance(String nameId) {
        RecordBbFragment sf = new RecordBbFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        sf.setArguments(args);
        return sf;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        mCashService = ApiService.getCashService();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        //适配器
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // The model class of each item picks its row: a RentModel header, CashModel logs, a
        // DataModel placeholder when there is nothing to show, and String items as the footer.
        builder.bind(RentModel.class, RecordTopcHolder.class);
        builder.bind(CashModel.class, RecordBotcHolder.class);
        builder.bind(DataModel.class, RecordNulbHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        // Hands the adapter the scroll-to-top arrow view; clicks on that view are handled in
        // onClick below.
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        //视图
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        //滑动事件
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts once per arrival at the bottom: isFlag stays true until the list leaves the
                // bottom (the else branch), so further scroll events at the bottom do nothing.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // With no network only the footer message changes; isOver and page stay as
                        // they are, so scrolling back to the bottom retries.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        } else {
                            // Requests the next page only if more data is expected and no request
                            // is pending; clearing isOver blocks a second request until rentOver
                            // sets it back.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d\u4e2d");
                                loadData(false);
                            }
                            // Once paging has stopped, this hides the text footer and shows the
                            // other footer view, the same state rentOver sets when a later page
                            // comes back empty.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        //数据
        loadData(true);
    }
    /**
     * bar_lb closes the host activity, and arrow_ia jumps back to the first row.
     */
    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
        }
    }
    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }
    /**
     * isRefresh true restarts from page 1 and re-enables paging; false requests whatever page currently
     * holds.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = isOver = true;
        }
        // The sign is the MD5 of a fixed literal followed by the user's token, recomputed on each
        // call.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("mywalletcurrency_coin_log" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the subscription when the view is destroyed, so a
        // late response never reaches the released views.
        mCashService.record_bb(map)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.applySchedulers())
                .compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        rentOver(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "record_bb=" + e.getMessage());
                        // Only a failed first page shows a toast; a failed later page goes through
                        // rentOver(null), which stops paging and shows the end footer.
                        if (page == 1) {
                            showToast(activity, e.getMessage());
                        }
                        rentOver(null);
                    }
                });
    }
    /**
     * 记录信息
     */
    protected void rentOver(CashResponse response) {
        // Runs on success and on failure, so the scroll listener may request again.
        isOver = true;
        // page > 1 means an earlier page has already filled the list, so this branch appends
        // instead of rebuilding.
        if (page > 1) {
            if (response != null && response.currency_coin_logs != null && response.currency_coin_logs.size() > 0) {
                mAdapter.bool = true;
                // Drops the last row, the footer string that the previous page ended with, so the
                // new logs are followed by a single new footer.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.currency_coin_logs);
                list.add("#3");
                mAdapter.update(list, false);
                page++;
            } else {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Resets bool before the rebuild; it ends true only if this page returned logs.
            mAdapter.bool = false;
            mAdapter.type = nameId;
            mAdapter.data = nameId;
            List<Object> list = new ArrayList<>();
            if (response != null && response.currency_coin_logs != null && response.currency_coin_logs.size() > 0) {
                mAdapter.bool = true;
                list.add(new RentModel());
                list.addAll(response.currency_coin_logs);
                // A full page is taken to be 10 or more logs. With 10 logs the list becomes
                // header, 10 logs and "#3", and page moves to 2. With 7 logs it ends in "#4" and
                // paging stops.
                if (response.currency_coin_logs.size() > 9) {
                    list.add("#3");
                    page++;
                } else {
                    isData = false;
                    list.add("#4");
                }
            } else {
                // A null response (a failed request) or an empty log list stops paging, and a
                // single DataModel row stands in for the list.
                isData = false;
                list.add(new DataModel());
            }
            mAdapter.update(list, true);
        }
    }
    /**
     * Shows the text footer with the given message and hides the other footer view; callers must
     * first check that mFootLa is set, because both footer views are used without a null check.
     */
    protected void loadFoot(String fm) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(fm);
    }
}
