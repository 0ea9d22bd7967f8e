/*
 * Shows the current user's team members as a paged list and reloads it when the member type or
 * date filter changes. onViewCreated maps row model classes to holders and requests page 1.
 * TransEvent key 0, EoosEvent key 9 and a picked date each reset paging and reload. loadTeam posts
 * the filters to team_detail, and loadComplete either rebuilds the list (page 1) or appends to it.
 * A scroll listener requests the next page at the bottom, guarded by page, isOver (no request in
 * flight), isData (server may have more) and isFlag (one trigger per arrival at the bottom).
 */
package com.ixdatro.ystxshop.activity.user.frager.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.activity.index.holder.TeamBotaHolder;
import com.ixdatro.ystxshop.activity.index.holder.TeamMidbHolder;
import com.ixdatro.ystxshop.activity.index.holder.TeamNulbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.MoneyResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;
import com.ixdatro.ystxshop.widget.pickerview.TimePickerDialog;
import com.ixdatro.ystxshop.widget.pickerview.data.Type;
import com.ixdatro.ystxshop.widget.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：团队明细
 */
public class TeamMxFragment extends BaseRecyFragment implements OnDateSetListener {

    /**
     * Bound to empty_ia: tapping it scrolls the list to the top, and loadComplete hands it to the
     * adapter as mProIa.
     */
    @BindView(R.id.empty_ia)
    ImageView mArrowId;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNa;
    /**
     * False once a page comes back empty or page 1 has 8 rows or fewer; this stops
     * scroll-triggered loads until a reset sets it true again.
     */
    private boolean isData;
    /**
     * Set on the first scroll event that reaches the bottom and cleared once the list leaves it,
     * so a user resting at the bottom fires only one load attempt.
     */
    private boolean isFlag;
    /**
     * True when no team_detail request is in flight; the scroll listener clears it before loading
     * and every response or error sets it back.
     */
    private boolean isOver;
    /**
     * Formatted date filter; empty means the request carries no "time" parameter.
     */
    private String timeId;
    private String typeId;
    /**
     * Number of the next page to request; it becomes 2 after a first page with more than 8 rows
     * and rises by one per appended page.
     */
    private int page = 1;
    private CashService mCashService;
    private TimePickerDialog mDialogYearMonthDay;
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * The name stored under KEY_1 becomes the bar title in onViewCreated.
     */
    public static TeamMxFragment getIntance(String name) {
        TeamMxFragment mTeamFragment = new TeamMxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        mTeamFragment.setArguments(bundle);
        return mTeamFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are still received while
        // the view is destroyed and recreated.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
        // Both flags start true so the first bottom-of-list scroll is allowed to load.
        isOver = true;
        isData = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String name = getArguments().getString("KEY_1");
        // Default filter; loadTeam sends type "1" for this value and "2" for any other value.
        typeId = "直属粉丝";
        timeId = "";

        //UI标题
        mBarNa.setVisibility(View.VISIBLE);
        mTitle.setText(name);

        //Config配置
        RecyclerConfig barConfig = new RecyclerConfig.Builder()
                .bind(CashModel.class, TeamMidbHolder.class)
                .bind(UserModel.class, TeamBotaHolder.class)
                .bind(DataModel.class, TeamNulbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false).build();
        buildConfig(barConfig);
        setupRefreshLayout();
        setupRecyclerView();

        //timeDialog
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY).setCallBack(this).build();

        //Data网络数据请求
        loadTeam(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }


    @OnClick({R.id.bar_la, R.id.empty_ia})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.empty_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * 团队列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent event) {
        // Other keys are ignored; key 0 restarts from page 1 with both guards reopened, keeping
        // the current type and date filters.
        if (event.key == 0) {
            page = 1;
            isOver = true;
            isData = true;
            loadTeam(false);
        }
    }

    /**
     * Team页面点击通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeam(EoosEvent event) {
        // Key 8 opens the date picker. Key 9 replaces the type filter with event.name and reloads
        // from page 1 under a loading dialog.
        switch (event.key) {
            case 8:
                mDialogYearMonthDay.show(getChildFragmentManager(), "year_month_day");
                break;
            case 9:
                page = 1;
                isOver = true;
                isData = true;
                typeId = event.name;
                loadTeam(true);
                break;
        }
    }


    /**
     * Team数据接口
     */
    protected void loadTeam(final boolean isShow) {
        // The dialog opened here is closed in onComplete or onError.
        if (isShow) LoadDialog.show(activity);
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        // Filters stay in effect across pages because timeId and typeId are only changed by the
        // reset paths.
        if (!TextUtils.isEmpty(timeId))
            params.put("time", timeId);
        if (typeId.equals("直属粉丝")){
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        params.put("page", page);
        // The signature is the MD5 of the fixed "memberteam_detail" prefix plus the user token, so
        // it does not change with page, type or date.
        params.put("sign", Algorithm.md5("memberteam_detail" + userToken()));
        // Binding to DESTROY_VIEW drops the request when the view is torn down, so the callbacks
        // below never touch released views.
        mCashService.team_detail(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MoneyResponse>handleResult(MoneyResponse.class))
                .subscribe(new CommonObserver<MoneyResponse>() {

                    @Override
                    public void onNext(MoneyResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onComplete() {
                        if (isShow) LoadDialog.dismiss(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "team_detail=" + e.getMessage());
                        // A first-page failure is reported as a toast. A later-page failure turns
                        // the footer into a retry message. Resetting isOver lets the next bottom
                        // scroll try again.
                        if (page == 1) {
                            ToastUtil.showShortToast(activity, e.getMessage());
                        } else if (mAdapter.mProLa != null) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        }
                        isOver = true;
                        if (isShow) LoadDialog.dismiss(activity);
                    }
                });
    }

    /**
     * 返回Team信息
     */
    protected void loadComplete(MoneyResponse response) {
        // Any response ends the in-flight request, so the scroll listener may load again.
        isOver = true;
        // page exceeds 1 only after a successful first page, so this branch appends to an existing
        // list ending in a "#" footer.
        if (page > 1) {
            if (response.fans_arr != null && response.fans_arr.size() > 0) {
                // Removing the old footer first and adding a new "#" after the rows keeps exactly
                // one footer at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> listAll = new ArrayList<>();
                listAll.addAll(response.fans_arr);
                listAll.add("#");
                mAdapter.appendAll(listAll);
                page++;
            } else {
                if (mAdapter.mProLa != null) {
                    mAdapter.mProTa.setVisibility(View.GONE);
                    mAdapter.mProLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            // If data is null, the previous list is left in place and only the empty view is
            // shown.
            if (response.data != null) {
                showEmpty(false);
                //需要传递的字段
                mAdapter.clear();
                mAdapter.typeStr = typeId;
                mAdapter.mProIa = mArrowId;
                mAdapter.putField("COMMON_MODEL", response);

                List<Object> listAll = new ArrayList<>();
                listAll.add(response.data);
                if (response.fans_arr != null && response.fans_arr.size() > 0) {
                    listAll.addAll(response.fans_arr);
                    // More than 8 rows is treated as "there may be more": with 9 rows the list
                    // becomes header, 9 rows, "#", and page becomes 2. With 8 rows or fewer there
                    // is no footer and isData is false.
                    if (response.fans_arr.size() > 8) {
                        listAll.add("#");
                        page++;
                        addScrollListener();
                    } else {
                        if (mAdapter.mProLa != null) {
                            mAdapter.mProTa.setVisibility(View.GONE);
                            mAdapter.mProLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    }
                } else {
                    // With no members, the header is followed by one DataModel placeholder row.
                    listAll.add(new DataModel());
                    if (mAdapter.mProLa != null) {
                        mAdapter.mProTa.setVisibility(View.GONE);
                        mAdapter.mProLa.setVisibility(View.VISIBLE);
                    }
                    isData = false;
                }
                mAdapter.addAll(listAll);
            } else {
                showEmpty(true);
            }
        }
    }

    /**
     * 日期时间框
     */
    @Override
    public void onDateSet(TimePickerDialog dialog, long millseconds) {
        // Picking a date keeps the current type, restarts at page 1, and reloads under a loading
        // dialog.
        timeId = APPUtil.getTimeTeam(millseconds);
        page = 1;
        isOver = true;
        isData = true;
        loadTeam(true);
    }

    /**
     * 滑动监听
     */
    protected void addScrollListener() {
        // Page 1 can load many times (events, date picks), so the previous listener is removed
        // before a new one is attached.
        if (mScrollListener != null) mRecyclerView.removeOnScrollListener(mScrollListener);
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When offline, only the retry text is shown and no request is made. When online,
                // a load starts only if more data may exist and nothing is in flight; otherwise
                // the end view is shown.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadTeam(false);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
