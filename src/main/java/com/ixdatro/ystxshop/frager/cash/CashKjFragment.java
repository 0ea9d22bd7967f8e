/*
 * Shows a titled list of five rows: one empty RentModel drawn by CashTopdHolder, followed by four
 * empty CashModel rows drawn by CashMidcHolder. onViewCreated builds the type-to-holder pairs with
 * RecyclerConfig and copies them into a new RecyclerAdapter. It then attaches the adapter with a
 * vertical linear layout on a white background and pushes the list. The back button finishes the
 * host activity.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.cash.CashMidcHolder;
import com.ixdatro.ystxshop.holder.cash.CashTopdHolder;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CashKjFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;// 返回

    @BindView(R.id.bar_ta)
    TextView mBarTa;// 标题

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    private RecyclerAdapter mAdapter;

    /**
     * 实例化
     */
    public static CashKjFragment getInstance(String title) {
        CashKjFragment sonice = new CashKjFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        sonice.setArguments(bundle);
        return sonice;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }

    /**
     * 当前布局
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the arguments set by getInstance; otherwise getArguments() is null here.
        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(title);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(RentModel.class, CashTopdHolder.class);
        builder.bind(CashModel.class, CashMidcHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        // The bound map is read with raw types, so each key and value is cast to Class while it is
        // copied into the adapter.
        Map bound = builder.build().getBoundViewHolder();
        for (Object entry : bound.entrySet()) {
            Map.Entry item = (Map.Entry) entry;
            mAdapter.bind((Class) item.getKey(), (Class) item.getValue());
        }

        mRecyA.setBackgroundColor(Color.WHITE);
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before any data exists; rows appear once update runs below.
        mRecyA.setAdapter(mAdapter);

        // Insertion order sets display order: index 0 is the RentModel row and indices 1 to 4 are
        // CashModel rows, five in total.
        List<Object> list = new ArrayList<>();

        list.add(new RentModel());
        for (int i = 0; i < 4; i++) {
            list.add(new CashModel());
        }

        mAdapter.update(list, true);

    }

    /**
     * 添加事件
     */
    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {

            // 销毁
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

}
