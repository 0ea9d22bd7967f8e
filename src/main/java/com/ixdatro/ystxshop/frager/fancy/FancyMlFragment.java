/*
 * Builds a list tab whose content depends on nameId. For the two listed names it fills the
 * RecyclerView with ten placeholder CashModel rows and a footer string; any other name leaves the
 * layout as it was inflated. getInstance sets nameId directly and also stores it in the arguments,
 * so onViewCreated can restore it when the fragment is recreated without the factory.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.FooterHolder;
import com.ixdatro.ystxshop.holder.fancy.FancyMidcHolder;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FancyMlFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Set by getInstance; after recreation it starts null and is read back from the "nameId"
     * argument.
     */
    private String nameId;
    private RecyclerAdapter mAdapter;

    // 切换页面
    public static FancyMlFragment getInstance(String nameId) {
        FancyMlFragment fragment = new FancyMlFragment();
        fragment.nameId = nameId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the name only when it was not set directly, so a value from getInstance takes
        // priority over the arguments.
        if (nameId == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        // nameId must be non-null at this point; it comes either from getInstance or from the
        // arguments.
        if (nameId.equals("摘单买入") || nameId.equals("摘单卖出")) {
            mRecyA.setVisibility(View.VISIBLE);
            // Maps each item class to a holder: CashModel rows use FancyMidcHolder and String
            // items use FooterHolder. The entries are then copied into the adapter.
            RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
            builder.bind(CashModel.class, FancyMidcHolder.class);
            builder.bind(String.class, FooterHolder.class);
            mAdapter = new RecyclerAdapter(activity);
            for (Map.Entry type : builder.build().getBoundViewHolder().entrySet()) {
                mAdapter.bind((Class) type.getKey(), (Class) type.getValue());
            }
            mRecyA.setLayoutManager(new LinearLayoutManager(activity));
            mRecyA.setAdapter(mAdapter);
            List<Object> list = new ArrayList<>();
            // Ten rows with check false, then one String item, which the String mapping renders
            // with FooterHolder.
            for (int i = 0; i < 10; i++) {
                CashModel model = new CashModel();
                model.check = false;
                list.add(model);
            }
            list.add("#4");
            mAdapter.update(list, true);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_fancz;
    }
}
