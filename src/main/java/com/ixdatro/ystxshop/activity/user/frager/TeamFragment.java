/*
 * Lists the user's team members in a recycler, followed by one footer row. onViewCreated sets the
 * title from KEY_1, registers a holder for each row type (MinbModel members and a String footer),
 * sets up the BaseRecyFragment views and loads once; refresh is disabled, so this is the only
 * load. The arrow button scrolls back to the top and the back button closes the host activity.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.other.CollectResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的团队: the members the user brought in (member/team). KEY_1 is the title.
 */
public class TeamFragment extends BaseRecyFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.arrow_ia)
    ImageView mArrowIa;

    /**
     * Created in onCreate, before onViewCreated calls loadTeam.
     */
    private UserService mUserService;

    /**
     * The title travels in the arguments Bundle so it is still there when the fragment is
     * recreated.
     */
    public static TeamFragment getInstance(String title) {
        TeamFragment fragment = new TeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as getInstance under another name.
     */
    public static TeamFragment getIntance(String title) {
        return getInstance(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(getArguments().getString("KEY_1"));
        // Each row type added in loadTeam needs a holder here: MinbModel for members and String
        // for the footer.
        buildConfig(new RecyclerConfig.Builder()
                .bind(MinbModel.class, TeamBotbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        loadTeam();
    }

    @OnClick({R.id.bar_la, R.id.arrow_ia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.arrow_ia:
                // Jumps to the first row without animation.
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    protected void loadTeam() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberteam" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is destroyed, so onNext
        // does not reach views that are gone; the other two transformers are the base class's
        // shared ones.
        mUserService.team_list(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(CollectResponse.class)).subscribe(new CommonObserver<CollectResponse>() {
            @Override
            public void onNext(CollectResponse response) {
                // A null or empty list shows the empty state and adds no rows, not even the
                // footer.
                if (response.list == null || response.list.isEmpty()) {
                    showEmpty(true);
                    return;
                }
                showEmpty(false);
                // The whole response and the arrow view are given to the adapter before any rows
                // are added.
                mAdapter.putField("COMMON_MODEL", response);
                mAdapter.mFootIa = mArrowIa;
                List<Object> list = new ArrayList<>();
                list.addAll(response.list);
                // The "#1" string becomes the single FooterHolder row after the last member,
                // matched by its String type.
                list.add("#1");
                mAdapter.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and toasted; the list keeps whatever it held.
                Log.e("errorMsg", "team_list=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }
}
