/*
 * Shows a paginated list of RentModel rows for the signed-in user under a title bar; the back view
 * finishes the host activity and the arrow scrolls back to the first row. onViewCreated maps row
 * classes to holders and attaches a scroll listener that requests each later page at the bottom.
 * It then fires two independent requests, either of which may finish first: loadMine puts a
 * MineModel on the adapter and loadData fetches page 1. loadData and loadComplete share page,
 * isData, isFlag and isOver, which keep one page request in flight and stop paging once data runs
 * out.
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
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.record.RecordMiddHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordFlFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private String nameId;
    private CashService mCashService;

    /**
     * nameId is only the bar title. It is held in the arguments Bundle, so a recreated instance
     * carries it too.
     */
    public static RecordFlFragment getInstance(String nameId) {
        RecordFlFragment fragment = new RecordFlFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        // One service instance serves both the profile request and every page request.
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Rows are dispatched by class: RentModel records, a NullModel placeholder for an empty
        // result, and String markers for the footer row.
        builder.bind(RentModel.class, RecordMiddHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        Map<Class<?>, Class<?>> data = builder.build().getBoundViewHolder();
        for (Map.Entry<Class<?>, Class<?>> entry : data.entrySet()) {
            mAdapter.bind(entry.getKey(), entry.getValue());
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
                // One arrival at the bottom acts only once, because isFlag is cleared only by a
                // scroll that leaves the bottom.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        // Offline, the footer shows the retry text and nothing is sent. isFlag
                        // stays set, so the user must scroll off the bottom and back to retry.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                            return;
                        }
                        // isOver blocks a second request until loadComplete runs. Passing false
                        // keeps page at its current value.
                        if (isData && isOver) {
                            isOver = false;
                            loadFoot("正在努力加载中");
                            loadData(false);
                        }
                        // When paging has ended, the footer swaps its text view for its end
                        // layout.
                        if (!isData) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!isSlideToBottom(mRecyA)) {
                    isFlag = false;
                }
            }
        });
        // Fired before the first page so that the adapter gets bean on its own schedule; its reply
        // refreshes every row when it arrives.
        loadMine();
        loadData(true);
    }

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    /**
     * isPage restarts at page 1 and re-enables paging. The sign is the MD5 of a fixed action name
     * joined to the user token.
     */
    protected void loadData(boolean isPage) {
        if (isPage) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        map.put("sign", Algorithm.md5("mywalletfinancial_short_extract_log" + userToken()));
        // The stream ends when the view is destroyed, so callbacks never touch the adapter after
        // that.
        mCashService.record_yl(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<RentResponse>handleResult())
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse bean) {
                        loadComplete(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "record_yl=" + e.getMessage());
                        // page stays 1 until a first page succeeds with ten or more rows, so only
                        // first-page failures raise a toast; later failures just end paging.
                        if (page == 1) {
                            showToast(activity, e.getMessage());
                        }
                        loadComplete(null);
                    }
                });
    }

    /**
     * Errors are only logged, so the adapter keeps whatever bean it already had.
     */
    private void loadMine() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberindex" + userToken()));
        mCashService.mine_home(map).compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MineModel>handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel bean) {
                        mAdapter.bean = bean;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                    }
                });
    }

    /**
     * Page 1 replaces all rows and later pages append, with page advancing only on success.
     * Example: a first reply of 12 rows shows them plus "#3" and sets page to 2. A reply of 5 rows
     * shows them plus "#4" and stops paging, and an empty reply shows the placeholder.
     */
    protected void loadComplete(RentResponse response) {
        isOver = true;
        if (page > 1) {
            if (response != null && (response.data != null && response.data.size() > 0)) {
                // The removed last row is the previous footer marker, which is added again after
                // the new rows.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.data);
                list.add("#3");
                mAdapter.update(list, false);
                page++;
            } else {
                // A later page that is empty or has failed ends paging.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            List<Object> list = new ArrayList<>();
            if (response != null && response.data != null && response.data.size() > 0) {
                list.addAll(response.data);
                // More than 9 rows, that is ten or more, counts as a full page.
                if (response.data.size() > 9) {
                    list.add("#3");
                    page++;
                } else {
                    isData = false;
                    list.add("#4");
                }
            } else {
                isData = false;
                list.add(new NullModel());
            }
            mAdapter.update(list, true);
        }
    }

    /**
     * Expects the adapter's footer views to exist; both callers check mFootLa first.
     */
    protected void loadFoot(String text) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(text);
    }

    private RecyclerAdapter mAdapter;

    private int page;
    /**
     * isData means more pages may exist, isFlag that this bottom arrival was handled, and isOver
     * that no page request is in flight.
     */
    private boolean isData, isFlag, isOver;
}
