/*
 * Builds a recharge screen as a single list. It tints and titles the bar, maps each row model type
 * to its view holder, copies those pairs into RecyclerAdapter, and shows a fixed list: one
 * EoosModel header followed by three CashModel rows. Nothing is fetched; every row is a freshly
 * constructed model object.
 */
package com.ixdatro.ystxshop.frager.charge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NulkerHolder;
import com.ixdatro.ystxshop.holder.charge.ChargeMidaHolder;
import com.ixdatro.ystxshop.holder.charge.ChargeNulaHolder;
import com.ixdatro.ystxshop.holder.charge.ChargeTopaHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.eoos.EoosModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  充值
 */
public class ChargeEdFragment extends BaseMainFragment {

    @BindView(R.id.bar_la)
    View mBarLa;

    @BindView(R.id.bar_na)
    View mBarNa;

    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private RecyclerAdapter mAdapter;


    /**
     * The title goes under KEY_1, the only argument onViewCreated reads.
     */
    public static ChargeEdFragment getIntance(String title) {
        ChargeEdFragment fragment = new ChargeEdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.act_recs;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarNa.setVisibility(View.VISIBLE);
        mBarNa.setBackgroundColor(ColorUtil.getColor(29));
        mBarLa.setBackgroundColor(ColorUtil.getColor(29));
        mBarTa.setText(title);

        // Each bind pairs a model class with the holder that draws it. DataModel and NullModel are
        // registered although the list built below contains neither.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(EoosModel.class, ChargeTopaHolder.class);
        builder.bind(CashModel.class, ChargeMidaHolder.class);
        builder.bind(DataModel.class, ChargeNulaHolder.class);
        builder.bind(NullModel.class, NulkerHolder.class);
        this.mAdapter = new RecyclerAdapter(activity);
        // The built map is copied into the adapter entry by entry, with Class casts because the
        // entries are raw. All bindings are in place before update runs below.
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
           this.mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }

        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        // Row order is fixed: index 0 is the EoosModel header and indices 1 to 3 are the three
        // CashModel rows.
        List<Object> list = new ArrayList<>();
        list.add(new EoosModel());
        for (int i = 0; i < 3; i++) list.add(new CashModel());
        this.mAdapter.update(list, true);
    }
}
