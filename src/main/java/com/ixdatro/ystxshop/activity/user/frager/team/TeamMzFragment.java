/*
 * Lists the user's commission records in one of two modes, chosen by the KEY_2 argument: "团队分润"
 * reads commission_group, and any other value reads commission_distribution. loadProfit requests
 * commission_list for the current page. onNext hands the response to returnProfitA or
 * returnProfitB, which build a summary header, rows and a "#" footer on page 1 and append on later
 * pages. A scroll listener loads the next page when the list reaches the bottom, guarded by page,
 * isFinish, isData and isFlag.
 */
package com.ixdatro.ystxshop.activity.user.frager.team;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.EoosEvent;
import com.ixdatro.ystxshop.holder.cash.CashMidbHolder;
import com.ixdatro.ystxshop.holder.cash.CashTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.MoneyModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类描述：团队收益（自己分销/团队分润）
 */
public class TeamMzFragment extends BaseRecyFragment {

    /**
     * Bound to empty_ia: a tap scrolls to the top, and every response hands it to the adapter as
     * mProIa.
     */
    @BindView(R.id.empty_ia)
    ImageView mBotIa;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;
    /**
     * Cleared only when a later page comes back with a null list; this stops further
     * scroll-triggered loads.
     */
    private boolean isData;
    private boolean isFlag;
    /**
     * True when no commission_list request is in flight; the scroll listener clears it before
     * loading and onNext or onError sets it back.
     */
    private boolean isFinish;
    /**
     * true selects returnProfitA (own distribution) and false selects returnProfitB (team share);
     * it is set before the first load.
     */
    private Boolean isMid;
    /**
     * Next page to request; it advances after each page-1 list and each non-null later list.
     */
    private int page = 1;
    private String title;
    private String value;
    private CashService mCashService;

    /**
     * name becomes the bar title and the text before "满50元可提现" in the header. value picks the
     * mode, so it must not be null, or onViewCreated throws on value.equals.
     */
    public static TeamMzFragment getIntance(String name, String value) {
        TeamMzFragment mTeamFragment = new TeamMzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", name);
        bundle.putString("KEY_2", value);
        mTeamFragment.setArguments(bundle);
        return mTeamFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Unlike TeamMxFragment, the service comes from WlcService.
        mCashService = WlcService.getCashService();
        isFinish = true;
        isData = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = getArguments().getString("KEY_1");
        value = getArguments().getString("KEY_2");

        //UI标题
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        //Config配置
        RecyclerConfig recyclerConfig = new RecyclerConfig.Builder()
                .bind(CashModel.class, CashTopaHolder.class)
                .bind(MoneyModel.class, CashMidbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity)).enableRefresh(false).build();
        // The bindings map MoneyModel to the summary header, CashModel to rows and the empty
        // placeholder, and "#" strings to the footer.
        buildConfig(recyclerConfig);
        setupRefreshLayout();
        setupRecyclerView();

        //判断加载数据
        if (value.equals("团队分润")) {
            isMid = false;
        } else {
            isMid = true;
        }

        //Data网络请求
        loadProfit();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }


    @OnClick({R.id.bar_la, R.id.empty_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.empty_ia:
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCash(EoosEvent event) {
        switch (event.key) {

        }
    }

    /**
     * 网络请求
     */
    protected void loadProfit() {
        // Both modes send the same request: only user, page and signature. The mode decides only
        // which list in the response is read.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);
        // The signature is the MD5 of the fixed "HomeMyaccountcommission_list" prefix plus the
        // user token, independent of page.
        params.put("sign", Algorithm.md5("HomeMyaccountcommission_list" + userToken()));
        mCashService.commission_list(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CashResponse>handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {

                    @Override
                    public void onNext(CashResponse response) {
                        // isFinish is reset before the list is rebuilt, so a scroll during
                        // rebuilding can already queue the next page.
                        isFinish = true;
                        mAdapter.mProIa = mBotIa;
                        if (isMid) {
                            returnProfitA(response);
                        } else {
                            returnProfitB(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "commission_list=" + e.getMessage());
                        isFinish = true;
                        if (mAdapter.mProTa != null) {
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        }
                        showShortToast(activity, e.getMessage());
                    }
                });
    }


    /**
     * 自己分销
     */
    protected void returnProfitA(CashResponse response) {
        // Page 1 replaces the whole list, starting with a MoneyModel header that carries the
        // commission total, both tab labels and the withdrawal note.
        if (page == 1) {
            mAdapter.clear();
            List<Object> listAll = new ArrayList<>();
            if (response.commission_distribution != null) {
                //可支持的参与
                mAdapter.typeStr = "自己分销";

                MoneyModel currModel = new MoneyModel();
                currModel.cash_money = response.commission;
                currModel.cash_lefts = "自己分销";
                currModel.cash_right = "团队分润";
                currModel.cash_message = title + "满50元可提现";
                // false marks the header as being in own-distribution mode; returnProfitB sets it
                // true.
                currModel.cash_state = false;
                listAll.add(currModel);

                listAll.addAll(response.commission_distribution);
                // A footer and a scroll listener are added only for more than 8 rows. page still
                // advances for any non-null list, so 5 rows leave page at 2 with no footer.
                if (response.commission_distribution.size() > 8) {
                    listAll.add("#");
                    addScrollListener();
                }
                mAdapter.addAll(listAll);
                page++;
            } else {
                //数据无参与
                mAdapter.typeStr = null;

                MoneyModel currModel = new MoneyModel();
                currModel.cash_money = response.commission;
                currModel.cash_lefts = "自己分销";
                currModel.cash_right = "团队分润";
                currModel.cash_message = title + "满50元可提现";
                currModel.cash_state = false;
                listAll.add(currModel);
                listAll.add(new CashModel());
                mAdapter.addAll(listAll);
            }
        } else {
            // Any non-null list, even an empty one, replaces the footer with its rows plus a new
            // "#" and advances page. Only null ends paging.
            if (response.commission_distribution != null) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> listAll = new ArrayList<>();
                listAll.addAll(response.commission_distribution);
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
        }
    }

    /**
     * 团队分润
     */
    protected void returnProfitB(CashResponse response) {
        // Mirrors returnProfitA but reads commission_group and sets cash_state true on the header.
        if (page == 1) {
            mAdapter.clear();
            List<Object> listAll = new ArrayList<>();
            if (response.commission_group != null) {
                //可支持的参与
                mAdapter.typeStr = "团队分润";

                MoneyModel currModel = new MoneyModel();
                currModel.cash_money = response.commission;
                currModel.cash_lefts = "自己分销";
                currModel.cash_right = "团队分润";
                currModel.cash_message = title + "满50元可提现";
                currModel.cash_state = true;
                listAll.add(currModel);

                listAll.addAll(response.commission_group);
                if (response.commission_group.size() > 8) {
                    listAll.add("#");
                    addScrollListener();
                }
                mAdapter.addAll(listAll);
                page++;
            } else {
                //数据无参与
                mAdapter.typeStr = null;

                MoneyModel currModel = new MoneyModel();
                currModel.cash_money = response.commission;
                currModel.cash_lefts = "自己分销";
                currModel.cash_right = "团队分润";
                currModel.cash_message = title + "满50元可提现";
                currModel.cash_state = true;
                listAll.add(currModel);
                listAll.add(new CashModel());
                mAdapter.addAll(listAll);
            }
        } else {
            // As in returnProfitA, a non-null later page is appended behind a fresh footer, and a
            // null page switches the footer to its end view.
            if (response.commission_group != null) {
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> listAll = new ArrayList<>();
                listAll.addAll(response.commission_group);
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
        }
    }

    /**
     * 滑动监听
     */
    protected void addScrollListener() {
        // Each call attaches another listener; the flags shared by all listeners keep one load in
        // flight at a time.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mProLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mProLa.setVisibility(View.GONE);
                            mAdapter.mProTa.setVisibility(View.VISIBLE);
                            mAdapter.mProTa.setText("网络不给力哦，请重试！");
                        } else {
                            // A request starts only when more data may exist and none is pending.
                            // Clearing isFinish here blocks further requests until the response or
                            // error arrives.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mProLa.setVisibility(View.GONE);
                                mAdapter.mProTa.setVisibility(View.VISIBLE);
                                mAdapter.mProTa.setText("正在努力加载中");
                                loadProfit();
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
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
