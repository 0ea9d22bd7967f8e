/*
 * Shows one level of the user's team as a paged list. The fragment reads a title and a level model
 * from its arguments, requests page 1 from the user service, and fills the adapter with a header,
 * the returned rows and a footer marker. When the first page holds more than nine rows, it
 * attaches a scroll listener that requests the next page each time the list reaches the bottom.
 * The page counter and the isFlag, isFinish and isData flags are shared between the request
 * callbacks and that listener. They keep at most one paged request in flight and stop paging after
 * a page with no list.
 */
package com.ixdatro.ystxshop.activity.index.frager;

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
import com.ixdatro.ystxshop.activity.index.holder.TeamBotbHolder;
import com.ixdatro.ystxshop.activity.index.holder.TeamMidaHolder;
import com.ixdatro.ystxshop.activity.index.holder.TeamNulaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.other.CollectResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * 类描述：团队下级成员列表
 */
@SuppressWarnings("ALL")
public class TeamNextFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * The next page to request. It starts at 1 and goes up by one after each response that carries
     * a list.
     */
    private int page = 1;
    private LevelModel mLevelModel;
    private UserService mUserService;
    /**
     * isFlag stops the listener from acting more than once per arrival at the bottom. isFinish is
     * true while no paged request is in flight. isData turns false once a later page returns no
     * list.
     */
    private boolean isFlag, isFinish=true, isData = true;

    /**
     * 创建实例
     *
     * @return 实例
     */
    public static TeamNextFragment getIntance(String value, LevelModel model) {
        // KEY_1 holds the bar title and KEY_2 holds the level model wrapped with Parceler;
        // onViewCreated reads both back.
        TeamNextFragment fragment = new TeamNextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", value);
        bundle.putParcelable("KEY_2", Parcels.wrap(model));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched in onCreate so it is ready before onViewCreated calls loadTeam.
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        // mLevelModel must be set before loadTeam runs, because loadTeam reads its grade.
        mLevelModel = (LevelModel) Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Each item class picks its holder: CaryModel renders the header added on page 1,
        // BankModel the empty placeholder, and every String marker ("#" or "#1") the footer.
        // Pull-to-refresh is off, so new pages come only from the scroll listener.
        buildConfig(new RecyclerConfig.Builder()
            .bind(CaryModel.class, TeamMidaHolder.class)
            .bind(MinbModel.class, TeamBotbHolder.class)
            .bind(BankModel.class, TeamNulaHolder.class)
            .bind(String.class, FooterHolder.class)
            .layoutManager(new LinearLayoutManager(activity))
            .enableRefresh(false)
            .build());
        setupRefreshLayout();
        setupRecyclerView();
        // 请求网络
        loadTeam();
    }

    @OnClick({R.id.arrow_ia, R.id.bar_la})
    public void onClick(View view) {
        // The bar button and the arrow both route here and are told apart by view id.
        switch (view.getId()) {
            default: break;
            case R.id.bar_la: // 返回
                activity.finish();
                break;
            case R.id.arrow_ia: // 返回顶部
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * 请求团队数据
     */
    protected void loadTeam() {
        // The form carries the user id, the current page, the level's grade as ugrade, and a sign
        // that is the MD5 of the fixed action name joined to the user token.
        Map<String, Object> subForm = new HashMap<>();
        subForm.put("user_id", userId());
        subForm.put("page", page);
        subForm.put("ugrade", mLevelModel.grade);
        subForm.put("sign", Algorithm.md5("memberteam_list" + userToken()));
        // The call is disposed when the view is destroyed, so the callbacks do not run against a
        // released view. Both callbacks set isFinish back to true, so the scroll listener may
        // request again even after an error.
        mUserService.team_sub_list(subForm)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .compose(applySchedulers())
            .compose(handleResult(CollectResponse.class))
            .subscribe(new CommonObserver<CollectResponse>() {

                @Override
                public void onError(Throwable ex) {
                    Log.e("errorMsg", "team_sub_list=" + ex.getMessage());
                    isFinish = true;
                    // 显示错误
                    showToast(activity, ex.getMessage());
                }

                @Override
                public void onNext(CollectResponse response) {
                    isFinish = true;
                    loadComplete(response);
                }
            });
    }

    /**
     * 下载数据刷新
     */
    protected void loadComplete(CollectResponse response) {
        // There are three outcomes. A list on any page adds rows, no list on a later page marks
        // the end, and no list on page 1 shows the empty placeholder.
        if (response.list != null) {
            if (page > 1) {
                // Removes the trailing footer marker before appending, so exactly one footer stays
                // at the end.
                mAdapter.remove(mAdapter.getItemCount() - 1);
                List<Object> list = new ArrayList<>();
                list.addAll(response.list);
                list.add("#");
                mAdapter.appendAll(list);
            } else {
                // Page 1 only: hands the response, the top arrow and the level model to the
                // adapter for its header and footer.
                mLevelModel.cash_rate = response.commission_shopping;
                mAdapter.putField("COMMON_MODEL", response);
                mAdapter.mFootIa = mArrowIa;
                mAdapter.model = mLevelModel;
                // 假如当前是第一页，先添加头部视图
                List<Object> list = new ArrayList<>();
                list.add(new CaryModel());
                list.addAll(response.list);
                // With ten or more rows, 10 rows give 12 items (header, 10 rows, "#") and attach
                // the scroll listener. With 5 rows there are 7 items ending in "#1" and no
                // listener, so no further page is ever requested.
                if (response.list.size() > 9) {
                    list.add("#");
                    addScrollListener();
                } else {
                    list.add("#1");
                }
                mAdapter.addAll(list);
            }
            // The page advances only when a list arrived, so a failed request or one without a
            // list leaves the same page to be requested again.
            page++;
        } else if (page > 1) {
            if (mAdapter.mFootLa != null) {
                mAdapter.mFootTa.setVisibility(View.GONE);
                mAdapter.mFootLa.setVisibility(View.VISIBLE);
            }
            // Cleared so the scroll listener shows the end footer instead of requesting again.
            isData = false;
        } else {
            mLevelModel.cash_rate = response.commission_shopping;
            mAdapter.model = mLevelModel;
            List<Object> list = new ArrayList<>();
            // A lone BankModel row is the placeholder, bound to TeamNulaHolder.
            list.add(new BankModel());
            mAdapter.addAll(list);
        }
    }

    /**
     * 添加滑动监听事件
     */
    protected void addScrollListener() {
        // Added once, from the page-1 response, and left in place afterwards.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 开始刷新
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    // 托底刷新视图
                    isFlag = true;
                    // Footer views are touched only when the adapter has them. With no network it
                    // shows a message in mFootTa and sends no request.
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            // 显示错误
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\u54e6\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        } else {
                            // Setting isFinish to false before loadTeam stops a second arrival at
                            // the bottom from sending a duplicate request until a callback resets
                            // it.
                            if (isData && isFinish) {
                                isFinish = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d\u4e2d");
                                loadTeam();
                            }
                            // Once isData is false, every later arrival at the bottom just shows
                            // the end footer.
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    // Leaving the bottom rearms isFlag, so the next arrival is handled again. For
                    // example, after a network message the user scrolls up and back down to retry.
                    isFlag = false;
                }
            }
        });
    }

    /**
     * 布局界面
     * @return layout
     */
    @Override
    protected int getContentView() {
        // The layout must contain the ids bound above: bar_nb, bar_ta, arrow_ia and bar_la.
        return R.layout.act_online;
    }
}
