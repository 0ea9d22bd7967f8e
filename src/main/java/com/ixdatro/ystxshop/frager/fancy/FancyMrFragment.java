/*
 * Builds a tab that either lists orders or shows a placeholder panel, depending on nameId. For the
 * one listed name it shows ten default CashModel rows rendered by FancyBotcHolder and a footer
 * string. Any other name reveals mViewA. getInstance stores nameId both in the field and in the
 * arguments, so a recreated fragment can recover it in onViewCreated.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.fancy.FancyBotcHolder;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FancyMrFragment extends BaseMainFragment {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Read back from the "nameId" argument when the fragment was recreated without the factory.
     */
    private String nameId;
    private RecyclerAdapter mAdapter;

    // 切换页面
    public static FancyMrFragment getInstance(String nameId) {
        FancyMrFragment fragment = new FancyMrFragment();
        fragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A value set directly by getInstance takes priority over the arguments.
        if (nameId == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        // Exactly one branch runs, so either the list or mViewA becomes visible; nameId must be
        // non-null here.
        if (nameId.equals("挂单卖出")) {
            mRecyA.setVisibility(View.VISIBLE);
            RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
            builder.bind(CashModel.class, FancyBotcHolder.class);
            builder.bind(String.class, FooterHolder.class);
            mAdapter = new RecyclerAdapter(activity);
            for (Map.Entry type : builder.build().getBoundViewHolder().entrySet()) {
                mAdapter.bind((Class) type.getKey(), (Class) type.getValue());
            }
            mRecyA.setLayoutManager(new LinearLayoutManager(activity));
            mRecyA.setAdapter(mAdapter);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                // Rows are left at their defaults, unlike the other list tab, which sets check to
                // false on each row.
                list.add(new CashModel());
            }
            list.add("#4");
            mAdapter.update(list, true);
        } else mViewA.setVisibility(View.VISIBLE);
    }

    /**
     * Only lay_na is handled, and clicking it shows a "coming soon" toast.
     */
    @OnClick({R.id.lay_na})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_na:
                showToast(activity, "敬请期待");
                break;

        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_fancz;
    }
}
