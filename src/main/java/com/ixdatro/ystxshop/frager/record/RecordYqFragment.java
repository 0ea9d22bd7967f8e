/*
 * Shows a paged list with a TransModel header item followed by UserModel rows fetched page by page
 * from FriendService.share_friend. While more pages may exist, a trailing String item is shown and
 * rendered by FooterHolder. onViewCreated builds the adapter and a scroll listener, then calls
 * loadFriend(true). Each response passes through loadComplete, which replaces the list on the
 * first page and then calls loadRent to set the adapter's type. The isFlag, isOver and isData
 * fields work together with page so that only one page request runs at a time, and none runs once
 * the list has ended.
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
import com.ixdatro.ystxshop.holder.record.RecordBotaHolder;
import com.ixdatro.ystxshop.holder.record.RecordTopbHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class RecordYqFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    private FriendService mFriendService;

    private RecyclerAdapter mAdapter;
    private String nameId;
    private TransModel mTransModel;
    private boolean isFlag;
    private boolean isData;
    private boolean isOver;
    /**
     * Next page number to request; set to 1 by a refresh and incremented only after a page that
     * added rows, so a failed request is retried with the same number.
     */
    private int page;

    /**
     * The arguments are kept in a Bundle, so a recreated instance reads them back in onCreate.
     */
    public static RecordYqFragment getInstance(String nameId, TransModel model) {
        RecordYqFragment fragment = new RecordYqFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putParcelable("model", Parcels.wrap(model));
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
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            mTransModel = Parcels.unwrap(getArguments().getParcelable("model"));
        }
        mFriendService = ApiService.getFriendService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder mConfig = new RecyclerConfig.Builder();
        mConfig.bind(TransModel.class, RecordTopbHolder.class);
        mConfig.bind(UserModel.class, RecordBotaHolder.class);
        mConfig.bind(String.class, FooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        // Copies each class-to-holder pair into the adapter, which picks a holder by the item's
        // class: TransModel for the header, UserModel for rows, String for the footer.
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
                // isFlag makes this branch run once per arrival at the bottom, not on every scroll
                // event while the list stays there.
                if (isSlideToBottom(mRecyA) && !isFlag) {//滑动到底
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            // A request starts only when more data is expected and none is in
                            // flight; isOver is cleared before the call so further scroll events
                            // cannot request the same page twice.
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                loadFriend(false);
                            }
                            // Once the list has ended, the footer hides its text and shows mFootLa
                            // instead.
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

        loadFriend(true);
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
     * A refresh resets paging to page 1, marks data as expected and shows a loading dialog. The
     * request carries user_id, page, and a sign that is the MD5 of a fixed action string joined to
     * the user token. The call is bound to DESTROY_VIEW, so no result is delivered after the view
     * is torn down.
     */
    protected void loadFriend(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
            LoadDialog.show(activity);
        }
        Map<String, Object> mapString = new HashMap<>();
        mapString.put("user_id", userId());
        mapString.put("page", page);
        mapString.put("sign", Algorithm.md5("memberinvitation_record" + userToken()));
        mFriendService.share_friend(mapString)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse mData) {
                        loadComplete(mData);
                        // Only refresh calls showed the dialog, so only they dismiss it.
                        if (isRefresh) LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("errorMsg", "share_friend=" + t.getMessage());
                        // Re-opens loading so the next arrival at the bottom retries the same
                        // page, since page was not advanced.
                        isOver = true;
                        // A failure on the first page is shown as a toast and closes the dialog. A
                        // failure on a later page puts the retry text in the footer instead.
                        if (page == 1) {
                            showToast(activity, t.getMessage());
                            LoadDialog.dismiss(activity);
                        } else if (mAdapter.mFootLa != null) {
                            loadFoot("网络不给力哦，请重试！");
                        }
                    }
                });
    }

    /**
     * Runs after the first page is shown, and stores team_financial_integral as the adapter's type
     * before redrawing every row. Errors are only logged, so the list stays as it was.
     */
    private void loadRent() {
        Map<String, Object> mapString = new HashMap<>();
        mapString.put("user_id", userId());
        mapString.put("async", "1");
        mapString.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));
        mFriendService.rent_home(mapString)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse mData) {
                        mAdapter.type = mData.team_financial_integral;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("errorMsg", "rent_home=" + t.getMessage());
                    }
                });
    }

    /**
     * On the first page, a response with ten rows gives [header, 10 rows, "#3"], raises page to 2
     * and sets bool to true. With nine rows it gives [header, 9 rows] and sets isData to false. On
     * later pages, an empty response ends paging without touching the list.
     */
    protected void loadComplete(FriendResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.data == null || model.data.size() <= 0) {
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            } else {
                // Drops the current trailing footer before appending, so exactly one footer stays
                // at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mAdapter.bool = true;
                List<Object> mList = new ArrayList<>();
                mList.addAll(model.data);
                mList.add("#3");
                mAdapter.update(mList, false);
                page++;
            }
        } else {
            mAdapter.model = model;
            boolean bool = false;
            List<Object> mList = new ArrayList<>();
            mList.add(mTransModel);
            if (model.data != null && model.data.size() > 0) {
                mList.addAll(model.data);
                // More than nine rows is taken to mean a full page, so another page is expected.
                if (model.data.size() > 9) {
                    mList.add("#3");
                    page++;
                    bool = true;
                } else {
                    isData = false;
                }
            } else {
                isData = false;
            }
            mAdapter.bool = bool;
            mAdapter.update(mList, true);
            // Only the first page triggers loadRent, so type is fetched once per refresh.
            loadRent();
        }
    }

    /**
     * Callers check mAdapter.mFootLa for null before calling this, because both footer views are
     * dereferenced here without a check.
     */
    protected void loadFoot(String msg) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }
}
