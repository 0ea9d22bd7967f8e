/*
 * Shows team performance for a chosen month, with a totals header, loaded page by page as the user
 * scrolls. onViewCreated sets the current month and builds the adapter by copying holder bindings
 * from a RecyclerConfig. It then attaches the bottom-of-list listener and starts two requests:
 * loadCharge, which sets a value on the adapter, and loadData, which fetches page 1. loadComplete
 * builds the rows from each reply. The page, isOver and isData fields, shared with the scroll
 * listener, decide whether another page may be fetched. Picking a different month in the dialog,
 * which a TeamEvent opens, restarts from page 1.
 */
package com.ixdatro.ystxshop.frager.team;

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
import com.ixdatro.ystxshop.event.TeamEvent;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.team.TeamMidaHolder;
import com.ixdatro.ystxshop.holder.team.TeamNulaHolder;
import com.ixdatro.ystxshop.holder.team.TeamTopaHolder;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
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
 * 描述：团队的Fragment
 */
public class TeamZyFragment extends BaseMainFragment implements OnDateSetListener {

    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    //*****************************************************
    private String timeId;//时间参数
    private String nameId;//名称参数
    //*****************************************************
    private int page;//数据页码
    /**
     * True while the list sits at the bottom, so each arrival starts at most one load.
     */
    private boolean isFlag;//顶底监听
    /**
     * True when no next-page request is in flight.
     */
    private boolean isOver;//数据完毕
    /**
     * False once a page came back short or empty, after which no more pages are requested.
     */
    private boolean isData;//是否数据
    //*****************************************************
    private CashService mCashService;//账户服务
    /**
     * Built here in onViewCreated. The scroll listener and loadFoot read its footer views.
     */
    private RecyclerAdapter mAdapter;//列表适配器
    private TimePickerDialog mDialogYearMonth;//控制面板

    /**
     * nameId is kept in the arguments. onViewCreated shows it in bar_ta.
     */
    public static TeamZyFragment getInstance(String infoId) {
        TeamZyFragment mFragment = new TeamZyFragment();
        mFragment.nameId = infoId;
        Bundle args = new Bundle();
        args.putString("nameId", infoId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
        // Reading the argument back restores nameId when the framework recreates the fragment,
        // because the field set in getInstance exists only on the original instance.
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Current month in the yyyy-MM form that loadData splits.
        timeId = APPUtil.getCurTime("yyyy-MM");//时间参数
        //*******************************************************************
        mRecyA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        //*******************************************************************
        mDialogYearMonth = new TimePickerDialog.Builder().setType(Type.YEAR_MONTH).setCallBack(this).build();
        //*******************************************************************
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        //设置样式
        builder.bind(RentModel.class, TeamTopaHolder.class);//头部样式
        builder.bind(UserModel.class, TeamMidaHolder.class);//用户样式
        builder.bind(DataModel.class, TeamNulaHolder.class);//暂无样式
        builder.bind(String.class, FooterHolder.class);//底部样式
        //******************************************
        //******************************************
        mAdapter = new RecyclerAdapter(activity);//引用适配器
        mAdapter.mArrow = mArrowIa;//箭头指示
        // Copies each class-to-holder pair into the adapter: a RentModel header, UserModel rows, a
        // DataModel for no records, and any String, such as the "#3" and "#4" markers, as the
        // footer row.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));//设置布局
        mRecyA.setAdapter(mAdapter);//设置适配器
        mRecyA.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //************************************
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;//重置判断
                    if (mAdapter.mFootLa != null) {
                        // When offline, this shows a retry text and sends nothing. The user must
                        // scroll away and back to try again.
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                loadFoot("正在努力加载中");
                                // Continues from the current page without resetting and without
                                // the dialog.
                                loadData(false, false);
                            }
                            // When no pages are left, the end view replaces the footer text.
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
        //******************************************************************
        loadCharge();//转化类型
        loadData(true, true);//加载数据
    }

    //*******************************************************************************************
    //*******************************************************************************************

    @OnClick({R.id.bar_lb, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_ia://置顶
                // Jumps back to the header row.
                mRecyA.scrollToPosition(0);
                break;
            case R.id.bar_lb://返回
                // Closes the host activity.
                activity.finish();
                break;
        }
    }

    //******************************************************************************************
    //******************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTeam(TeamEvent event) {
        switch (event.key) {
            // Key 0 opens the year-month picker, and the choice comes back in onDateSet.
            case 0://时间
                mDialogYearMonth.show(getChildFragmentManager(), "year_month");
                break;
        }
    }

    //********************************************************************************************
    //********************************************************************************************

    /**
     * 加载团队业绩
     */
    protected void loadData(boolean isInit, boolean show) {
        // isInit restarts from page 1 and reopens paging, as after a month change. When false,
        // loading continues from the current page.
        if (isInit) {
            page = 1;//重置
            //******************************
            isData = true;//还有数据
            isOver = true;//加载完成
        }
        if (show) {
            LoadDialog.show(activity);
        }
        //*****************************************
        //*****************************************
        String[] array = timeId.split("-");
        // Captures the month and page this request was made for, so the callbacks can tell whether
        // it is still current.
        final String reqTime = timeId;
        final int reqPage = page;
        Map item = new HashMap<>();
        item.put("user_id", userId());
        item.put("page", page);
        item.put("year", array[0]);
        item.put("month", array[1]);
        // The MD5 of a fixed action name plus the user token. It does not cover the other
        // parameters.
        item.put("sign", Algorithm.md5("mywalletteam_performance" + userToken()));
        //*****************************************
        //*****************************************
        mCashService.team_cash(item)//
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))//
                .compose(applySchedulers()).compose(handleResult(CashResponse.class))//
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse model) {
                        // The dialog is closed before the staleness check, so it goes away even
                        // when the reply is dropped.
                        if (show) {
                            LoadDialog.dismiss(activity);
                        }
                        // A reply is dropped if the month or the page changed after it was sent.
                        // For example, a page-2 reply that arrives after a switch to a new month
                        // finds page back at 1.
                        if (!reqTime.equals(timeId) || reqPage != page) {
                            return;
                        }
                        loadComplete(model);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "team_cash=" + ex.getMessage());
                        if (show) {
                            LoadDialog.dismiss(activity);
                        }
                        // A failure keeps the current list. On later pages the footer offers a retry.
                        if (!reqTime.equals(timeId) || reqPage != page) {
                            return;
                        }
                        // Reopens paging so that the next arrival at the bottom can retry.
                        isOver = true;
                        if (page > 1 && mAdapter.mFootLa != null) {
                            loadFoot("网络不给力哦，请重试！");
                        }
                    }
                });
    }

    /**
     * 加载置换
     */
    private void loadCharge() {
        Map item = new HashMap<>();
        item.put("user_id", userId());
        item.put("sign", Algorithm.md5("mywalletexchange_index" + userToken()));
        //*****************************
        //*****************************
        mCashService.charge_zx(item)//
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))//
                .compose(applySchedulers()).compose(handleResult())//
                .subscribe(new CommonObserver<ChargeResponse>() {
                    @Override
                    public void onNext(ChargeResponse model) {
                        // With a null info, the adapter's type is left unchanged. Errors are only
                        // logged.
                        if (model.info != null) {
                            mAdapter.type = model.info.money;
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "charge_zx=" + ex.getMessage());
                    }
                });
    }

    /**
     * 加载数据
     */
    private void loadComplete(CashResponse model) {
        // Reopens paging. bool becomes true only when this reply carried rows.
        isOver = true;//分页完成
        mAdapter.bool = false;
        if (page > 1) {//从第二页开始
            if (model != null && model.list != null && model.list.size() > 0) {//有数据
                mAdapter.bool = true;
                // Removes the trailing footer marker. The update call then takes the new rows and
                // a fresh "#3" footer.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(model.list);
                list.add("#3");//底部
                mAdapter.update(list, false);
                // For example, page 2 with rows moves page to 3.
                page++;
            } else {//没有数据
                // An empty later page ends paging and shows the end view.
                isData = false;
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Page 1 hands the month, and, when rows exist, the whole reply, to the adapter before
            // the rows.
            mAdapter.data = timeId;//赋值
            List<Object> list = new ArrayList<Object>();
            if (model != null && model.list != null && model.list.size() > 0) {//有数据
                mAdapter.bool = true;
                mAdapter.model = model;//赋值
                //******************************************************************************
                RentModel exModel = new RentModel();
                exModel.data_rate = model.integral_seller;
                exModel.data_name = model.team_financial_integral;
                exModel.data_type = model.team_financial_integral_1;
                exModel.data_cash = model.team_financial_integral_7;
                exModel.data_sign = model.team_financial_integral_m;
                list.add(exModel);
                list.addAll(model.list);
                //******************************************************************************
                if (model.list.size() > 9) {//数据页码
                    list.add("#3");//底部
                    page++;
                } else {
                    isData = false;
                    list.add("#4");//底部
                }
            } else {//没有数据
                isData = false;
                DataModel exModel = new DataModel();
                // The no-record row carries the same totals. With a null model nothing is
                // added, so the list ends up empty.
                if (model != null) {
                    exModel.data_rate = model.integral_seller;
                    exModel.data_name = model.team_financial_integral;
                    exModel.data_type = model.team_financial_integral_1;
                    exModel.data_cash = model.team_financial_integral_7;
                    exModel.data_sign = model.team_financial_integral_m;
                    list.add(exModel);
                }
            }
            // Runs for every page-1 reply, even with an empty list when the model is null.
            mAdapter.update(list, true);
        }
    }

    //**************************************************************************
    //**************************************************************************

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        // APPUtil.getCurTime turns the pick into the new month value. It must keep the "-" form
        // that loadData splits.
        String infoId = APPUtil.getCurTime(0, millSeconds);
        // Picking the same month again does nothing, so the list and the page are kept.
        if (!infoId.equals(timeId)) {
            timeId = infoId;//赋值
            loadData(true, true);//加载数据
        }
    }

    /**
     * Switches the footer from its end view to the text view with the given message. Callers check
     * mFootLa for null before calling.
     */
    protected void loadFoot(String content) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(content);
    }

    //***********************************************************************
    //***********************************************************************

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
