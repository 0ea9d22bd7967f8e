/*
 * Shows a paged list of team members for the signed-in user, filtered by an optional day and by a
 * member type. onViewCreated builds the list and starts the first request. loadTeam sends the
 * current filters and page, and loadComplete either replaces the list on page 1 or appends to it
 * on later pages. Date picks, EventBus events and the scroll listener all reset or advance the
 * shared page, isOver and isData fields before they call loadTeam again. loadSeq numbers each
 * request so that only the newest response changes the list.
 */
package com.ixdatro.ystxshop.frager.team;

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
import com.ixdatro.ystxshop.event.UsdtEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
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
 * 描述：团队明细Fragment
 */
public class TeamMxFragment extends BaseRecyFragment implements OnDateSetListener {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    //*****************************************************
    private String timeId;//时间参数
    /**
     * loadTeam compares this with the default label set in onViewCreated: that label sends type 1,
     * and any other value sends type 2.
     */
    private String typeId;//类型参数
    /**
     * Next page to request. loadComplete increments it only after a page that carried rows, and
     * every filter change puts it back to 1.
     */
    private int page = 1;//数据页码
    /**
     * True once the list has reached the bottom, so one arrival starts at most one load. It is
     * cleared when the list scrolls away.
     */
    private boolean isFlag;//顶底监听
    /**
     * False while a next-page request started by the scroll listener is in flight. The response or
     * error of the latest request sets it back to true.
     */
    private boolean isOver = true;//分页加载完毕
    /**
     * Set to false when a response brings no more rows, which stops the scroll listener from
     * asking for further pages.
     */
    private boolean isData = true;//是否还有数据
    /**
     * Each loadTeam call increments this. A response is applied only if its captured number still
     * matches, so a slow earlier request cannot overwrite the result of a newer filter.
     */
    private int loadSeq;//请求序号
    /**
     * Kept so that addScrollListener can remove the previous listener before it adds a new one.
     */
    private RecyclerView.OnScrollListener mScrollListener;//滑动监听
    //*****************************************************
    private CashService mCashService;//接口服务
    private TimePickerDialog mDialogYearMonthDay;//控制面板

    /**
     * The info string is stored under KEY_1, and onViewCreated shows it as the title.
     */
    public static TeamMxFragment getInstance(String info) {
        TeamMxFragment mFragment = new TeamMxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", info);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The subscriber methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    protected int getContentView() {
        //设置界面
        return R.layout.act_recy;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the title that getInstance stored under KEY_1.
        String info = getArguments().getString("KEY_1");
        timeId = "";//时间参数
        // The default filter is no date plus the type label that loadTeam maps to type 1.
        typeId = "直属粉丝";//类型参数
        //******************************************************************
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarTa.setText(info);
        //******************************************************************
        buildConfig(new RecyclerConfig.Builder()//
                .bind(CashModel.class, TeamMidbHolder.class)//粉丝列表
                .bind(UserModel.class, TeamBotaHolder.class)//粉丝头部
                .bind(DataModel.class, TeamNulbHolder.class)//暂无记录
                .bind(String.class, FooterHolder.class)//底部控件
                .layoutManager(new LinearLayoutManager(activity))//设置布局
                .enableRefresh(false)//设置刷新
                .build());
        //******************************************************************
        setupRefreshLayout();//设置布局
        // The config built above picks the holder by item class: CashModel rows, a UserModel
        // header, a DataModel for no records, and any String becomes the footer row. That is why
        // the "#" marker added in loadComplete is drawn as the footer.
        setupRecyclerView();//设置列表
        //******************************************************************
        mDialogYearMonthDay = new TimePickerDialog.Builder()//展示时间
                .setType(Type.YEAR_MONTH_DAY).setCallBack(this).build();

        //******************************************************************
        loadTeam(false);//加载数据
    }

    //*****************************************************************************************
    //*****************************************************************************************

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            // Jumps back to the first row, which is the header.
            case R.id.arrow_ia://置顶
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.bar_lb://返回
                // Closes the host activity, not only this fragment.
                activity.finish();
                break;
        }
    }

    //******************************************************************************************
    //******************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent event) {
        // Key 0 restarts from page 1 with the current filters and without the loading dialog.
        switch (event.key) {
            case 0://刷新
                page = 1;
                isOver = true;
                isData = true;
                loadTeam(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeam(UsdtEvent event) {
        switch (event.key) {
            // Key 8 opens the day picker, and its result arrives in onDateSet.
            case 8://时间
                mDialogYearMonthDay.show(getChildFragmentManager(), "year_month_day");
                break;
            case 9://团队
                // Key 9 switches the type filter to event.name and reloads page 1 with the loading
                // dialog. The date filter is kept.
                page = 1;
                isOver = true;
                isData = true;
                typeId = event.name;
                loadTeam(true);
                break;
        }
    }

    //*****************************************************************************************
    //*****************************************************************************************

    /**
     * 加载我的团队
     */
    protected void loadTeam(boolean isShow) {
        // The dialog is shown only when isShow is true. The observer below captures isShow, so the
        // same request dismisses the dialog it opened.
        if (isShow) {
            LoadDialog.show(activity);
        }
        // Captured for this request and compared with loadSeq in the callbacks.
        final int seq = ++loadSeq;
        //***********************************************
        //***********************************************
        Map item = new HashMap<>();
        item.put("user_id", userId());
        if (!TextUtils.isEmpty(timeId)) {
            item.put("time", timeId);//时间参数
        }
        // typeId must be set before this runs, and onViewCreated sets it before the first call.
        if (typeId.equals("直属粉丝")) {
            item.put("type", "1");//类型参数
        } else {
            item.put("type", "2");//类型参数
        }
        item.put("page", page);
        // The signature is the MD5 of a fixed action name followed by the user token, so it does
        // not cover the other parameters.
        item.put("sign", Algorithm.md5("memberteam_detail" + userToken()));
        //***********************************************
        //***********************************************
        mCashService.team_detail(item)//
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))//
                .compose(applySchedulers()).compose(handleResult(MoneyResponse.class))//
                .subscribe(new CommonObserver<MoneyResponse>() {
                    // Replies to superseded requests are dropped. For example, a page-2 request
                    // gets seq 3, then a type change sends seq 4, and the later reply to seq 3 is
                    // ignored.
                    @Override
                    public void onNext(MoneyResponse model) {
                        if (seq == loadSeq) {
                            loadComplete(model);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "team_detail=" + ex.getMessage());
                        // Only the latest request reopens paging. A stale error leaves isOver to
                        // the newer request.
                        if (seq == loadSeq) {
                            isOver = true;
                        }
                        // Errors show a toast only while page is 1. On later pages the list stays
                        // as it was.
                        if (page == 1) {
                            showToast(activity, ex.getMessage());
                        }
                        // RxJava delivers either onError or onComplete, so both of them dismiss
                        // the dialog.
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isShow) {
                            LoadDialog.dismiss(activity);
                        }
                    }
                });
    }

    /**
     * 加载数据
     */
    protected void loadComplete(MoneyResponse model) {
        // Reopens paging for the scroll listener.
        isOver = true;//分页完成
        if (page > 1) {//从第二页开始
            if (model.fans_arr != null && model.fans_arr.size() > 0) {
                // Removes the trailing "#" footer before appending, and a new "#" goes at the end,
                // so the footer stays last.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List list = new ArrayList<>();
                list.addAll(model.fans_arr);
                list.add("#");//底部
                mAdapter.appendAll(list);
                // For example, after page 2 brings rows, page becomes 3 for the next scroll.
                page++;
            } else {
                // The adapter's footer views are touched only when set. The end view replaces the
                // footer text.
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;//没有数据
            }
        } else {
            // Page 1 replaces the whole list. A null data field shows the empty state instead.
            if (model.data != null) {
                showEmpty(false);
                mAdapter.clear();
                // The adapter gets the current type, the scroll-to-top arrow and the whole
                // response under COMMON_MODEL before the rows are added.
                mAdapter.type = typeId;//类型
                mAdapter.mFootIa = mArrowIa;//赋值
                mAdapter.putField("COMMON_MODEL", model);
                List list = new ArrayList<>();
                list.add(model.data);
                if (model.fans_arr != null && model.fans_arr.size() > 0) {
                    list.addAll(model.fans_arr);//粉丝数据
                    // More than 8 rows counts as a full page. For example, 12 rows give the
                    // header, the 12 rows and "#", move page to 2 and attach a fresh scroll
                    // listener. With 8 or fewer rows, paging ends and no footer row is added.
                    if (model.fans_arr.size() > 8) {
                        list.add("#");//底部显示
                        page++;
                        addScrollListener();
                    } else {
                        if (mAdapter.mFootLa != null) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    }
                } else {
                    // With no rows, a DataModel row follows the header and paging ends.
                    list.add(new DataModel());//暂无记录
                    if (mAdapter.mFootLa != null) {
                        mAdapter.mFootTa.setVisibility(View.GONE);
                        mAdapter.mFootLa.setVisibility(View.VISIBLE);
                    }
                    isData = false;
                }
                mAdapter.addAll(list);//赋值
            } else {
                showEmpty(true);
            }
        }
    }

    /***************************************************************************************
     * 选择时间
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // APPUtil.getTimeTeam turns the picked time into the time parameter. The type filter is
        // kept.
        timeId = APPUtil.getTimeTeam(millSeconds);//赋值
        // A new day starts again from page 1 with paging reopened.
        page = 1;//重置
        //************************
        isOver = true;//完成
        isData = true;//还有数据
        //************************
        loadTeam(true);//加载数据
    }

    //****************************************************************************
    //****************************************************************************

    protected void addScrollListener() {
        // Removing the old listener keeps only one attached after repeated page-1 loads, so one
        // arrival at the bottom cannot start two requests.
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
                //************************************
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;//重置判断
                    if (mAdapter.mFootLa != null) {
                        // When offline, the footer shows a retry text and nothing is sent. isFlag
                        // stays true until the list leaves the bottom, so the user must scroll
                        // away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                // Marks a request as in flight so that further triggers wait for
                                // its reply.
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadTeam(false);
                            }
                            // Once no pages are left, the end view replaces the footer text.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom re-arms the trigger.
                    isFlag = false;
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    //*****************************************************************************************
    //*****************************************************************************************

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
