/*
 * Shows one unpaged list built from a single user-service request signed with the user's token.
 * dataOver flattens the response's info into rows: every entry of citys, then refer2, then refer.
 * Rows are matched to holders by class, with YotdModel bound to one holder and NullModel to a
 * placeholder. On error, or when the response yields no rows, the list holds only the placeholder.
 * The back button finishes the host activity.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.yoto.YoglMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.yoto.YotdModel;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YotoGyFragment extends BaseMainFragment {


    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Used only as the title and set only through getInstance; it is not stored in the arguments.
     */
    private String nameId;
    private RecyclerAdapter mAdapter;
    private UserService mUserService;

    public static YotoGyFragment getInstance(String nameId) {
        YotoGyFragment fragment = new YotoGyFragment();
        fragment.nameId = nameId;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = ApiService.getUserService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(YotdModel.class, YoglMidaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        loadData();
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 hash of a fixed method string followed by the user's token, the same
        // scheme the other requests use.
        map.put("sign", Algorithm.md5("membermy_administrator" + userToken()));
        mUserService.yoto_wdgl(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult()).subscribe(new CommonObserver<YotdResponse>() {
            @Override
            public void onNext(YotdResponse result) {
                dataOver(result);

            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "yoto_wdgl=" + e.getMessage());
                // After the toast, dataOver(null) still runs, so a failed request ends with the
                // placeholder row rather than an untouched list.
                showToast(activity, e.getMessage());
                dataOver(null);
            }
        });
    }

    /**
     * A null response or a null info yields an empty list, which the check below turns into the
     * placeholder.
     */
    private void dataOver(YotdResponse model) {
        List<Object> list = new ArrayList<>();
        if (model != null && model.info != null) {
            mAdapter.model = model;
            // Order is fixed: cities first, then refer2 before refer, and null parts are skipped.
            // For example, two cities with refer2 set and refer null give three rows.
            if (model.info.citys != null && model.info.citys.size() > 0) {
                list.addAll(model.info.citys);
            }
            if (model.info.refer2 != null) {
                list.add(model.info.refer2);
            }
            if (model.info.refer != null) {
                list.add(model.info.refer);
            }
        }
        // The placeholder is added only when none of the three sources gave a row.
        if (list.size() == 0) {
            list.add(new NullModel());
        }
        mAdapter.update(list, true);
    }

}
