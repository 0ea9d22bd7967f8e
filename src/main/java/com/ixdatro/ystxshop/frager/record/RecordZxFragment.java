/*
 * Lists UserModel rows from CashService.team_detail page by page, using the same paging flags and
 * footer handling as RecordYqFragment. caryId is sent as the request's type. When the first page
 * is empty, a single NullModel item is shown through NulkerHolder. Unlike RecordYqFragment, it
 * shows no loading dialog and has no header item. onViewCreated sets up the adapter and scroll
 * listener, then calls loadRecord(true), whose responses pass through recordOver.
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
import com.ixdatro.ystxshop.holder.record.RecordBoteHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.MoneyResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordZxFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private CashService mCashService;

    private RecyclerAdapter mAdapter;
    private String nameId;
    private String caryId;
    private boolean isFlag;
    private boolean isData;
    private boolean isOver;
    private int page;

    /**
     * The arguments are kept in a Bundle and read back in onCreate. caryId is sent as "type" with
     * every request.
     */
    public static RecordZxFragment getInstance(String nameId, String caryId) {
        RecordZxFragment fragment = new RecordZxFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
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
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            caryId = args.getString("caryId");
        }
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder mConfig = new RecyclerConfig.Builder();
        mConfig.bind(UserModel.class, RecordBoteHolder.class);
        // Placeholder row shown when the first page has no rows.
        mConfig.bind(NullModel.class, NulkerHolder.class);
        mConfig.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry entry : mConfig.build().getBoundViewHolder().entrySet()) {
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
                // Fires once per arrival at the bottom, because isFlag stays true until the list
                // scrolls away from it.
                if (isSlideToBottom(mRecyA) && !isFlag) {//滑动到底
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // isOver is cleared before requesting, so later scroll events cannot
                            // start a second request for the same page.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadRecord(false);
                            }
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

        loadRecord(true);
    }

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

    /**
     * A refresh resets page to 1 and re-opens paging. The sign is the MD5 of a fixed action string
     * joined to the user token, and the call is bound to DESTROY_VIEW, so results never reach a
     * destroyed view.
     */
    protected void loadRecord(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> mapString = new HashMap<>();
        mapString.put("user_id", userId());
        mapString.put("page", page);
        mapString.put("type", caryId);
        mapString.put("sign", Algorithm.md5("memberteam_detail" + userToken()));
        mCashService.team_detail(mapString)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MoneyResponse.class))
                .subscribe(new CommonObserver<MoneyResponse>() {
                    @Override
                    public void onNext(MoneyResponse mData) {
                        recordOver(mData);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("errorMsg", "team_detail=" + t.getMessage());
                        // Re-opens loading so the same page can be requested again. Failures on
                        // later pages are only logged.
                        isOver = true;
                        if (page == 1) {
                            showToast(activity, t.getMessage());
                        }
                    }
                });
    }

    /**
     * A first page of twelve rows gives [12 rows, "#"] and raises page to 2. Five rows give [5
     * rows] with isData false. No rows add one NullModel item and leave mAdapter.model unset. On
     * later pages, an empty response only ends paging.
     */
    protected void recordOver(MoneyResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.fans_arr == null || model.fans_arr.size() <= 0) {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            } else {
                // Removes the trailing footer so the new rows and a fresh footer are appended
                // after the last real row.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> mList = new ArrayList<>();
                mList.addAll(model.fans_arr);
                mList.add("#");
                mAdapter.update(mList, false);
                page++;
            }
        } else {
            if (model.fans_arr == null || model.fans_arr.size() <= 0) {
                isData = false;
                mAdapter.add(new NullModel(), true);
            } else {
                mAdapter.model = model;
                List<Object> mList = new ArrayList<>();
                mList.addAll(model.fans_arr);
                // Ten or more rows count as a full page, so a footer is added and another page is
                // expected.
                if (model.fans_arr.size() > 9) {
                    mList.add("#");
                    page++;
                } else {
                    isData = false;
                }
                mAdapter.update(mList, true);
            }
        }
    }

    /**
     * Assumes both footer views exist; callers check mAdapter.mFootLa first.
     */
    protected void loadFoot(String msg) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }
}
