/*
 * Shows a titled list built from fixed local data, with no network request. onViewCreated makes
 * the back button and mNullA visible, maps DataModel to MakeBotdHolder, and fills the adapter with
 * two DataModel sections. Each section holds four GoodsModel entries with no fields set.
 */
package com.ixdatro.ystxshop.frager.brand;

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
import com.ixdatro.ystxshop.holder.brand.MakeBotdHolder;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 9.9
 */
public class BrandMjFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    /**
     * Set by getInstance straight on the new instance.
     */
    private String nameId;
    private RecyclerAdapter mAdapter;

    /**
     * Takes no title, unlike BrandMfFragment; the title text is fixed in onViewCreated.
     */
    public static BrandMjFragment getInstance(String nameId) {
        BrandMjFragment frag = new BrandMjFragment();
        frag.nameId = nameId;
        return frag;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化
        mBarLb.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        mBarTa.setText("9.9元尖货");

        // Only DataModel has a holder here, so every list item passed to the adapter must be a
        // DataModel.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // 注入ViewHolder类
        builder.bind(DataModel.class, MakeBotdHolder.class);
        // 实例对象
        mAdapter = new RecyclerAdapter(activity);
        // 循环遍历
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }
        // 装配参数
        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);

        // 设置参数
        DataModel model = new DataModel();
        // The first section carries data_arrs with three names as well as its goods. The second
        // section sets only data_list, data_id and data_name.
        model.data_arrs = new ArrayList<>();
        model.data_list = new ArrayList<>();
        model.data_id = "+";
        model.data_name = "美妆个护9.9尖货";

        model.data_arrs.add("美妆个护9.9尖货");
        model.data_arrs.add("家居百货9.9尖货");
        model.data_arrs.add("服饰箱包9.9尖货");

        // Each section gets four GoodsModel objects created with no fields set.
        for (int i = 0; i < 4; i++) {
            model.data_list.add(new GoodsModel());
        }

        DataModel model2 = new DataModel();
        model2.data_list = new ArrayList<>();
        model2.data_id = "#";
        model2.data_name = "家居百货9.9尖货";

        for (int i = 0; i < 4; i++) {
            model2.data_list.add(new GoodsModel());
        }

        List<Object> list = new ArrayList<>();
        list.add(model);
        list.add(model2);
        mAdapter.update(list, true);
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                // The back button closes the host activity.
                activity.finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_recy;
    }

}
