/*
 * Shows a paged list of records fetched from the order service, with a right-hand drawer that
 * filters by type, state and a start/end date. Drawer taps only set the pending typeId and staeId
 * and the date labels. Confirming copies them into typeM, staeM, timeB and timeE and reloads from
 * page 1. loadData builds the request, and overOrder merges the reply into the adapter, using the
 * string "#" as a trailing footer row. Scrolling to the bottom asks for the next page, guarded by
 * isFlag, isData and isOver. A slide-in panel with a month calendar fills the date labels, and
 * exitBack unwinds that panel, then the drawer, then the activity.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.ixdatro.ystxshop.holder.yoto.yosd.YosdTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.date.MonthDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Created through getInstance so that nameId is already set when onViewCreated reads it.
 */
public class YotoSdFragment extends BaseMainFragment {

    /**
     * Icon placed on the filter button of the title bar in onViewCreated.
     */
    final int resId = R.mipmap.ic_search_ha;
    /**
     * True while the date panel is shown; exitBack checks it first so that back closes the panel
     * before the drawer.
     */
    public boolean isWindow;

    @BindView(R.id.bar_na)
    View             mBarNa;
    @BindView(R.id.bar_lb)
    View             mBarLb;      //返回按钮
    @BindView(R.id.bar_lc)
    View             mBarLc;      //筛选按钮
    @BindView(R.id.bar_ib)
    ImageView        mBarIb;      //筛选图标
    @BindView(R.id.bar_ta)
    TextView         mBarTa;      //标题栏
    @BindView(R.id.lay_nc)
    View             mNullC;
    @BindView(R.id.drawer_la)
    DrawerLayout     mDrawA;      //抽屉布局
    @BindView(R.id.draw_ta)
    TextView         mDrawTa;     //抽屉选项
    @BindView(R.id.draw_tb)
    TextView         mDrawTb;     //抽屉选项
    @BindView(R.id.draw_tc)
    TextView         mDrawTc;     //抽屉选项
    @BindView(R.id.draw_td)
    TextView         mDrawTd;     //抽屉选项
    @BindView(R.id.draw_te)
    TextView         mDrawTe;     //抽屉选项
    @BindView(R.id.draw_tf)
    TextView         mDrawTf;     //抽屉选项
    @BindView(R.id.draw_tg)
    TextView         mDrawTg;     //抽屉选项
    @BindView(R.id.draw_ti)
    TextView         mDrawTi;     //抽屉选项
    @BindView(R.id.draw_tj)
    TextView         mDrawTj;     //抽屉选项
    @BindView(R.id.draw_tk)
    TextView         mDrawTk;     //起始日期
    @BindView(R.id.draw_tl)
    TextView         mDrawTl;     //结束日期
    @BindView(R.id.draw_tm)
    TextView         mDrawTm;     //重置
    @BindView(R.id.draw_tn)
    TextView         mDrawTn;     //确定
    @BindView(R.id.arrow_ia)
    ImageView        mArrowIa;    //向上图标
    @BindView(R.id.recy_la)
    RecyclerView     mRecyA;      //数据布局
    @BindView(R.id.foot_la)
    View             mMainLa;     //选择布局
    @BindView(R.id.foot_le)
    View             mMainLe;     //选择布局
    @BindView(R.id.data_md)
    MonthDateView    mMainDm;     //时间控件
    @BindView(R.id.foot_ta)
    TextView         mMainTa;     //时间标题

    /**
     * typeM, staeM, timeB and timeE are the filters sent with each request; typeId and staeId hold
     * the drawer choice until the confirm button copies them over. timeB and timeE keep the
     * placeholder label text when no date bound is set.
     */
    private String nameId, typeM, staeM, timeB, timeE, typeId, staeId;
    /**
     * Two-digit day of month that selectData appends to the calendar title to form a date.
     */
    private String dateId;

    private RecyclerAdapter mAdapter;
    private YotoService     mYotoService;
    private Animation       mAnimation;
    /**
     * page is the page number the next request asks for; time records which label the date panel
     * fills, 0 for start and 1 for end.
     */
    private int             page, time;
    /**
     * isFlag marks that the current arrival at the bottom has already been handled; isData says
     * more pages may exist; isOver is false while a page request is in flight.
     */
    private boolean         isFlag, isData, isOver;
    // 主线程Handler
    private Handler         mHandler;

    /**
     * A null or empty name selects the order-query layout in onViewCreated instead of the named
     * one with a back button.
     */
    public static YotoSdFragment getInstance(String mNameId) {
        YotoSdFragment fragment = new YotoSdFragment();
        fragment.nameId = mNameId;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recz;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYotoService = ApiService.getYotoService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String curTime = APPUtil.getCurTime("yyyy-MM-dd");
        String[] split = curTime.split("-");
        mHandler = new Handler();
        // Defaults the selected day to today; the "dd" pattern already gives two digits.
        dateId = split[2];
        typeM = "";
        staeM = "";
        // These placeholder strings also act as the "no bound" marker that loadData checks before
        // adding start_time or end_time.
        timeB = "起始日期";
        timeE = "结束日期";
        if (!TextUtils.isEmpty(nameId)) {
            // For this name the drawer option at index 6 is preselected and applied at once, so
            // the first request is already filtered by type while the state filter stays empty.
            if (nameId.equals("交易记录")) {
                drawData(6);
                typeM = typeId;
            }
            mBarLb.setVisibility(View.VISIBLE);
            mBarTa.setText(nameId);
        } else {
            mBarNa.setVisibility(View.VISIBLE);
            mNullC.setVisibility(View.VISIBLE);
            mBarTa.setText("订单查询");
        }
        mBarLc.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId);
        // With over false this can close an open panel or drawer but never finishes the activity.
        exitBack(false);
        mMainDm.setTextView(mMainTa, null);
        mMainDm.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                int mSelDay = mMainDm.getmSelDay();
                // Pads the day so that, for example, 7 becomes "07" and 15 stays "15", keeping the
                // built date at a fixed width for the numeric comparison in selectData.
                if (mSelDay < 10) {
                    dateId = "0" + mSelDay;
                } else {
                    dateId = "" + mSelDay;
                }
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Record rows, the empty-state row and the "#" footer string each get their own holder, so
        // overOrder can mix them in one list.
        builder.bind(YotdModel.class, YosdTopaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        builder.bind(String.class, FooterHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        mAdapter.mArrow = mArrowIa;
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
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
                // Fires at most once per arrival at the bottom; isFlag is cleared only after the
                // list scrolls away from the bottom.
                if (isSlideToBottom(mRecyA) && !isFlag) {
                    isFlag = true;
                    // Nothing happens until the adapter exposes its footer views.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            loadFoot("网络不给力哦，请重试！");
                        } else {
                            if (isData) {
                                // isOver is set back to true only by overOrder or onError, so more
                                // scrolls during a request do not start a second one.
                                if (isOver) {
                                    isOver = false;
                                    loadFoot("正在努力加载中");
                                    loadData(false);
                                }
                            }
                            // With no more pages, the footer shows its end layout instead of a
                            // text message.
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
        // The first request runs with the filters set above, including the preset type for the
        // named mode.
        loadData(true);
    }

    @OnClick({R.id.arrow_ia, R.id.bar_lb, R.id.bar_lc, R.id.draw_ta, R.id.draw_tb, R.id.draw_tc, R.id.draw_td, R.id.draw_te, R.id.draw_tf,
            R.id.draw_tg, R.id.draw_tm, R.id.draw_ti, R.id.draw_tj, R.id.draw_tk, R.id.draw_tl, R.id.draw_tn, R.id.foot_ba,
            R.id.foot_lk, R.id.foot_lj, R.id.foot_la, R.id.foot_le})
    public void onClick(View v) {
        // The draw_t* options change only the pending drawer choice; the list reloads only when
        // draw_tn confirms.
        switch (v.getId()) {
            case R.id.arrow_ia:
                mRecyA.scrollToPosition(0);
                break;
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.bar_lc:
                openDraw();
                break;
            case R.id.draw_ta:
                drawData(0);
                break;
            case R.id.draw_tb:
                drawData(1);
                break;
            case R.id.draw_tc:
                drawData(2);
                break;
            case R.id.draw_td:
                drawData(3);
                break;
            case R.id.draw_te:
                drawData(4);
                break;
            case R.id.draw_tf:
                drawData(5);
                break;
            case R.id.draw_tg:
                drawData(6);
                break;
            case R.id.draw_tm:
                // Index 9 falls into the default branch of both methods, which clears the type,
                // the state and both date labels.
                drawData(9);
                drawMenu(9);
                break;
            case R.id.draw_ti:
                drawMenu(0);
                break;
            case R.id.draw_tj:
                drawMenu(1);
                break;
            case R.id.draw_tk:
                drawTime(0);
                break;
            case R.id.draw_tl:
                drawTime(1);
                break;
            case R.id.draw_tn:
                mDrawA.closeDrawer(Gravity.RIGHT);
                // The date bounds are read from the label text, so an unset label passes its
                // placeholder through and loadData leaves it out.
                typeM = typeId;
                staeM = staeId;
                timeB = mDrawTk.getText().toString();
                timeE = mDrawTl.getText().toString();
                loadData(true);
                break;
            case R.id.foot_ba:
                selectData();
                break;
            case R.id.foot_la:
                // Tapping foot_la closes the date panel; foot_le is bound with an empty case so
                // that taps on the panel body do nothing.
                exitWindow(252);
                break;
            case R.id.foot_le:
                break;
            case R.id.foot_lj:
                mMainDm.onLeftClick();
                break;
            case R.id.foot_lk:
                mMainDm.onRightClick();
                break;
        }
    }

    /**
     * With isRefresh true this starts over from page 1 and re-enables paging. With false it fetches
     * the current value of page, which overOrder has already advanced.
     */
    protected void loadData(boolean isRefresh) {
        // A refresh starts again at page 1 and re-enables paging for the scroll listener.
        if (isRefresh) {
            page = 1;
            isData = true;
            isOver = true;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("page", page);
        // Empty filters and placeholder dates are left out of the request rather than sent as
        // empty values.
        if (!TextUtils.isEmpty(typeM)) {
            map.put("type", typeM);
        }
        if (!TextUtils.isEmpty(staeM)) {
            map.put("state", staeM);
        }
        if (!timeB.equals("起始日期")) {
            map.put("start_time", timeB);
        }
        if (!timeE.equals("结束日期")) {
            map.put("end_time", timeE);
        }
        // The signature depends only on a fixed prefix and the user token, not on the page or the
        // filters.
        map.put("sign", Algorithm.md5("memberget_receive_log" + userToken()));
        // The subscription is disposed at DESTROY_VIEW, so replies arriving after the view is gone
        // do not reach overOrder.
        mYotoService.yoto_order(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(YotoResponse.class))
                .subscribe(new CommonObserver<YotoResponse>() {
                    @Override
                    public void onNext(YotoResponse response) {
                        overOrder(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_order=" + e.getMessage());
                        // Reopens paging so that the next scroll to the bottom can retry the same
                        // page, because page was not advanced.
                        isOver = true;
                        // A failed first page is shown as a toast; a failed later page shows a
                        // retry message in the footer, and the next scroll may ask again.
                        if (page == 1) {
                            showToast(activity, e.getMessage());
                        } else {
                            loadFoot("网络不给力哦，请重试！");
                        }
                    }
                });
    }

    /**
     * For later pages, the "#" footer is removed, new records and a fresh footer are appended, and
     * page moves on; an empty reply leaves the footer in its end state and stops paging. For page
     * 1 the whole list is replaced. For example, 10 records add a footer and set page to 2, 9
     * records stop paging, and none shows the NullModel row.
     */
    protected void overOrder(YotoResponse model) {
        isOver = true;
        if (page > 1) {
            if (model.receive_logs != null && model.receive_logs.size() > 0) {
                List<Object> list = new ArrayList<>();
                // The last item is always the "#" footer here, because page goes past 1 only after
                // a first page that added one.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                list.addAll(model.receive_logs);
                list.add("#");
                mAdapter.update(list, false);
                page++;
            } else {
                if (mAdapter.mFootLa != null) {
                    mAdapter.mFootTa.setVisibility(View.GONE);
                    mAdapter.mFootLa.setVisibility(View.VISIBLE);
                }
                isData = false;
            }
        } else {
            List<Object> list = new ArrayList<>();
            if (model.receive_logs != null && model.receive_logs.size() > 0) {
                // The adapter receives the response only when the first page has records.
                mAdapter.model = model;
                list.addAll(model.receive_logs);
                // More than nine records on the first page is treated as a sign that another page
                // may exist.
                if (model.receive_logs.size() > 9) {
                    list.add("#");
                    page++;
                } else {
                    isData = false;
                }
            } else {
                list.add(new NullModel());
                isData = false;
            }
            mAdapter.update(list, true);
        }
    }

    private void openDraw() {
        // The filter button toggles the drawer, so a second tap closes it.
        if (mDrawA.isDrawerOpen(Gravity.RIGHT)) {
            mDrawA.closeDrawer(Gravity.RIGHT);
        } else {
            mDrawA.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * All seven type options are cleared before one is marked; any other index sets typeId to
     * empty, meaning no type filter.
     */
    private void drawData(int position) {
        mDrawTa.setSelected(false);
        mDrawTb.setSelected(false);
        mDrawTc.setSelected(false);
        mDrawTd.setSelected(false);
        mDrawTe.setSelected(false);
        mDrawTf.setSelected(false);
        mDrawTg.setSelected(false);
        switch (position) {
            case 0:
                typeId = "huixiang";
                mDrawTa.setSelected(true);
                break;
            case 1:
                typeId = "huifu";
                mDrawTb.setSelected(true);
                break;
            case 2:
                typeId = "fengfu";
                mDrawTc.setSelected(true);
                break;
            case 3:
                typeId = "yeepay";
                mDrawTd.setSelected(true);
                break;
            case 4:
                typeId = "unionpay";
                mDrawTe.setSelected(true);
                break;
            case 5:
                typeId = "kuajing";
                mDrawTf.setSelected(true);
                break;
            case 6:
                typeId = "chanpay";
                mDrawTg.setSelected(true);
                break;
            default:
                typeId = "";
                break;
        }
    }

    /**
     * The default branch also resets both date labels to their placeholders and unselects them.
     */
    private void drawMenu(int position) {
        mDrawTi.setSelected(false);
        mDrawTj.setSelected(false);
        switch (position) {
            case 0:
                staeId = "1";
                mDrawTi.setSelected(true);
                break;
            case 1:
                staeId = "0";
                mDrawTj.setSelected(true);
                break;
            default:
                staeId = "";
                mDrawTk.setText("起始日期");
                mDrawTl.setText("结束日期");
                mDrawTk.setSelected(false);
                mDrawTl.setSelected(false);
                break;
        }
    }

    //选择时间
    private void selectData() {
        // The year and month markers in the calendar title become dashes and the day is appended,
        // giving a dashed year-month-day string.
        String takeId = mMainTa.getText().toString();
        takeId = takeId.replace("年", "-");
        takeId = takeId.replace("月", "-");
        takeId = takeId + dateId;
        // With no end date yet, any start date is accepted.
        if (time == 0) {//0起始时间
            String str = mDrawTl.getText().toString();
            if (str.equals("结束日期")) {
                mDrawTk.setText(takeId);
                mDrawTk.setSelected(true);
                exitWindow(252);
            } else {
                // Dates are compared as integers of their digits with the dashes removed; a start
                // equal to the end is allowed.
                int a = Integer.valueOf(takeId.replaceAll("-", ""));
                int b = Integer.valueOf(str.replaceAll("-", ""));
                if (a > b) {
                    showToast(activity, "起始日期不能大于结束日期");
                } else {
                    mDrawTk.setText(takeId);
                    mDrawTk.setSelected(true);
                    exitWindow(252);
                }
            }
        } else {//1结束时间
            // With no start date yet, any end date is accepted.
            String str = mDrawTk.getText().toString();
            if (str.equals("起始日期")) {
                mDrawTl.setText(takeId);
                mDrawTl.setSelected(true);
                exitWindow(252);
            } else {
                int a = Integer.valueOf(takeId.replaceAll("-", ""));
                int b = Integer.valueOf(str.replaceAll("-", ""));
                // An end date equal to the start is accepted, and only an earlier one is rejected.
                if (a >= b) {
                    mDrawTl.setText(takeId);
                    mDrawTl.setSelected(true);
                    exitWindow(252);
                } else {
                    showToast(activity, "结束时间不能小于起始时间");
                }
            }
        }
    }

    private void drawTime(int position) {
        // Shows the date panel with its entry animation and remembers which label the next confirm
        // fills.
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);
        time = position;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The drawer is closed whenever the fragment stops, so it is not open when the user
        // returns.
        if (mDrawA.isDrawerOpen(Gravity.RIGHT)) {
            mDrawA.closeDrawer(Gravity.RIGHT);
        }
    }

    private void exitWindow(int time) {
        // isWindow is cleared at once so that a second back press goes on to the drawer, while
        // hiding the panel waits the given milliseconds for the exit animation to play.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mMainLe.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards the case where the view field has been cleared by the time the delayed
                // task runs.
                if (mMainLa != null) {
                    mMainLa.setVisibility(View.GONE);
                }
            }
        }, time);
    }

    /**
     * Shows a text message in the footer, such as a retry or loading notice, in place of the end
     * layout.
     */
    protected void loadFoot(String msg) {
        mAdapter.mFootLa.setVisibility(View.GONE);
        mAdapter.mFootTa.setVisibility(View.VISIBLE);
        mAdapter.mFootTa.setText(msg);
    }

    /**
     * Lets callers check whether the filter drawer is open.
     */
    public boolean isDraw() {
        if (mDrawA.isDrawerOpen(Gravity.RIGHT)) {
            return true;
        }
        return false;
    }

    /**
     * Closes the date panel first, then the drawer, and finishes the activity only when neither is
     * open and over is true.
     */
    public void exitBack(boolean over) {
        if (isWindow) {
            exitWindow(252);
        } else if (mDrawA.isDrawerOpen(Gravity.RIGHT)) {
            mDrawA.closeDrawer(Gravity.RIGHT);
        } else if (over) {
            activity.finish();
        }
    }
}
