/*
 * Shows the signed-in user's team as a paged list fetched from the team_my endpoint. onViewCreated
 * reads the local user record, registers three holder types and requests page 1. The radio group
 * picks level 1 to 3, and a TeamEvent from EventBus adds filter fields; both start again from page
 * 1. loadComplete builds the first page as a WalletModel header, then team rows, then a "#"
 * footer. Later pages replace that footer. Scrolling to the bottom requests the next page,
 * coordinated through the shared flags page, isData, isFinish and isFlag.
 */
package com.ixdatro.wlcshop.activity.mine.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.level.holder.ShareTopbHolder;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.mine.holder.TeamMidaHolder;
import com.ixdatro.wlcshop.activity.mine.holder.TeamTopaHolder;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.event.common.TeamEvent;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.mine.MinbModel;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.wallet.WalletModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的团队
 */
public class TeamFragment extends BaseRecyclerFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Hidden whenever a new first-page load starts, and shown again when loadComplete handles page
     * 1.
     */
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.group_a)
    RadioGroup mGroupA;

    private MineModel mMineModel;
    private UserService mUserService;
    /**
     * The host must be a ZestActivity, or this cast throws ClassCastException.
     */
    private ZestActivity mZestAct;

    /**
     * page is the next page to request and starts at 1; level is set to 1, 2 or 3 by the radio
     * group.
     */
    private int page = 1,level = 1;
    /**
     * isFlag marks that the current arrival at the bottom was already handled; isFinish is false
     * while a paging request is in flight; isData turns false once a later page comes back without
     * team entries; isNull is copied into the header model.
     */
    private boolean isFlag, isFinish = true, isData = true, isNull;
    /**
     * Last filter event; while non-null, paging requests go through loadNextTeam so the filter
     * persists. A radio change clears it.
     */
    private TeamEvent mTeamEvent;
    /**
     * Kept so a first-page load can remove the previous listener before adding a new one, which
     * keeps duplicate listeners from stacking up.
     */
    private RecyclerView.OnScrollListener mScrollListener;

    @Override
    protected int getContentView() {
        return R.layout.act_team;
    }

    /**
     * The title travels under "KEY_1" and is read back in onViewCreated, so the fragment must be
     * created here or getArguments() there returns null.
     */
    public static TeamFragment newFragment(String mTitle) {
        TeamFragment mFragment = new TeamFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mTitle);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        /* 0.初始化服务 */
        mUserService = WlcService.getUserService();
        /* 4.注册事件 */
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("KEY_1");

        mZestAct = (ZestActivity) getActivity();
        isNull = true;

        /* 1.读取本地用户信息 */
        UserDB mUserDB = new UserDB(activity);
        mMineModel = mUserDB.getUserSingle(userId());
        mBarNb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);

        mTitle.setText(title);
        mGroupA.setOnCheckedChangeListener(this);

        // The holder is chosen by item class: WalletModel for the header, MinbModel for team rows,
        // String for the "#" and "#1" footers. Pull-to-refresh is off; reloads come only from the
        // radio group and TeamEvent.
        RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder()
                .bind(WalletModel.class, TeamTopaHolder.class)
                .bind(MinbModel.class, TeamMidaHolder.class)
                .bind(String.class, ShareTopbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(mBuilder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // The first load uses level 1, page 1 and no filter.
        loadTeam();
    }

    @OnClick({R.id.bar_la})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.bar_la:
                /* 1.关闭页面 */
                activity.finish();
                break;
        }
    }

    /**
     * 功能：处理团队筛选事件
     *
     * @param mEvent 挑选事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeam(TeamEvent mEvent) {
        // Only key 0 is handled. It restarts at page 1 with the current level, and stores the
        // event so later pages keep its filter.
        switch (mEvent.key) {
            case 0:/* 0.团队指定 */
                page = 1;
                isData = true;
                mViewA.setVisibility(View.GONE);
                mTeamEvent = mEvent;
                loadNextTeam(mEvent);
                break;
        }
    }

    /**
     * 功能：加载团队
     */
    protected void loadTeam() {
        // The sign is the MD5 of a fixed prefix plus the user token, the same in both request
        // methods. bindUntilEvent drops the response once the view is destroyed. On error,
        // isFinish goes back to true so a later scroll can retry.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("level", level);
        mMap.put("page", page);
        mMap.put("sign", Algorithm.md5("HomeUsermy_team" + APPUtil.token(activity)));
        mUserService.team_my(mMap)
                .compose(this.<ResultModel<CollectResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<CollectResponse>>applySchedulers())
                .compose(this.<CollectResponse>handleResult(CollectResponse.class))
                .subscribe(new CommonObserver<CollectResponse>() {

                    @Override
                    public void onNext(CollectResponse mInfoResult) {
                        loadComplete(mInfoResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "team_my=" + e.getMessage());
                        isFinish = true;
                    }
                });
    }

    /**
     * 功能：按筛选条件加载团队
     */
    private void loadNextTeam(TeamEvent mEvent) {
        // Same request as loadTeam plus ugrade, and is_store when that is neither null nor empty.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("ugrade", mEvent.ugrade);
        /* 1.额外参数 */
        if (!TextUtils.isEmpty(mEvent.is_store))
            mMap.put("is_store", mEvent.is_store);

        mMap.put("level", level);
        mMap.put("page", page);
        mMap.put("sign", Algorithm.md5("HomeUsermy_team" + APPUtil.token(activity)));
        mUserService.team_my(mMap)
                .compose(this.<ResultModel<CollectResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<CollectResponse>>applySchedulers())
                .compose(this.<CollectResponse>handleResult(CollectResponse.class))
                .subscribe(new CommonObserver<CollectResponse>() {
                    @Override
                    public void onNext(CollectResponse mInfoResult) {
                        loadComplete(mInfoResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "team_my=" + e.getMessage());
                        isFinish = true;
                    }
                });
    }

    /**
     * 功能：处理团队数据
     *
     * @param mResult 团队信息
     */
    @SuppressWarnings("ConstantConditions")
    protected void loadComplete(CollectResponse mResult) {
        // Set first, so the next bottom-of-list scroll may request again.
        isFinish = true;
        /* 1.检测是否是首页 */
        if (page == 1) {/* 1.是首页 */
            // Remove the old listener before one is possibly re-added below, so at most one stays
            // attached.
            if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
            mViewA.setVisibility(View.VISIBLE);
            // The empty view is shown only when ugrades, benefit and team are all null.
            if (mResult.ugrades != null || mResult.benefit != null || mResult.team != null) {/* 1.包含数据 */
                showEmpty(false);
                List<Object> mList = new ArrayList<>();

                /* 1.初始化 */
                WalletModel mModelA = new WalletModel();
                mModelA.isNull = isNull;
                mModelA.wrapList = mResult.ugrades;
                mModelA.cashModel = mResult.benefit;
                mList.add(mModelA);

                if (mResult.team != null) {
                    mViewA.setBackgroundColor(Color.parseColor("#F4F4F4"));
                    mList.addAll(mResult.team);
                    // Paging is turned on only for more than 6 entries. Example: 7 rows give
                    // header + 7 + "#" = 9 items, and page becomes 2. With 6 or fewer there is no
                    // footer and no listener, so nothing more loads.
                    if (mResult.team.size() > 6) {/* 1.数据较多，开启分页加载 */
                        mList.add("#");
                        addScrollListener();
                    }
                    mAdapter.addAll(mList);
                    page++;

                } else {/* 2.团长没有团队 */
                    mViewA.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // With no team, page stays at 1, and "#1" is bound to the same String holder.
                    mList.add("#1");
                    mAdapter.addAll(mList);
                }
            } else {/* 2.不包含数据 */
                showEmpty(true);
            }
        } else {/* 2.不是首页 */
            /* 1.检测数据 */
            if (mResult.team != null) {/* 1.包含数据 */
                List<Object> mList = new ArrayList<>();
                // Drops the trailing "#" footer, appends the new rows, then a fresh "#", so the
                // footer stays last. Example: 9 items become 8, then 8 + 7 + 1 = 16.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                mList.addAll(mResult.team);
                mList.add("#");
                mAdapter.appendAll(mList);
            } else {/* 2.不包含数据 */
                // An empty later page shows mProLa instead of the text. Setting isData to false
                // stops further requests.
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
            // Advanced even on an empty page; isData being false keeps that page from being
            // requested.
            page++;
        }
    }

    /**
     * 功能：增加监听滑动
     */
    protected void addScrollListener() {
        // Assigned inside the call so loadComplete can remove this listener later.
        mRecyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /* 1.检测状态 */
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        // When offline, only the retry text is shown. isFlag stays true, so the
                        // user must scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {/* 1.进行点击操作 */

                            /* 1.直接进行加载数据 */
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                if (mTeamEvent != null) loadNextTeam(mTeamEvent);
                                else loadTeam();
                            }

                            /* 2.没有数据显示就旋转 */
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
        // An unlisted id leaves level unchanged but still reloads below.
        switch (checkedId) {
            case R.id.radio_a:
                level = 1;
                break;
            case R.id.radio_b:
                level = 2;
                break;
            case R.id.radio_c:
                level = 3;
                break;
        }

        // Full reset: the filter is cleared and mViewA stays hidden until the first page arrives.
        page = 1;
        isData = true;
        isNull = true;
        mTeamEvent = null;
        mViewA.setVisibility(View.GONE);
        loadTeam();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        super.onDestroy();
        /* 1.解绑事件 */
        EventBus.getDefault().unregister(this);
    }
}
