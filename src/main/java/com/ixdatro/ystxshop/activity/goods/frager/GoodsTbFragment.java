/*
 * Shows a product's description in a two-column grid, followed by a "为你推荐" heading, the
 * recommended items and a closing String row when the server returned recommendations.
 * onViewCreated builds the grid and copies the class-to-holder bindings into mAdapter.
 * loadComplete must run after that, because it fills mAdapter from the GoodsDataActivity's
 * mGoodsResponse. DataModel and String rows span the full width, and every other item takes one
 * column, so recommended goods pair up two per row.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.ZooterHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsBotaHolder;
import com.ixdatro.ystxshop.holder.goods.GoodsTopaHolder;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsTbFragment extends BaseMainFragment
{

    @BindView(R.id.line_nb)
    View mNullB;

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private RecyclerAdapter mAdapter;

    /**
     * Creates a bare instance; the title is only logged and is not stored anywhere.
     */
    public static GoodsTbFragment getInstance(String title)
    {
        GoodsTbFragment sf = new GoodsTbFragment();
        Log.d("companion", "titie= " + title);
        return sf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 初始化视图
        mNullB.setVisibility(View.VISIBLE);

        // The span lookup below reads mAdapter, which is assigned later in this method. That works
        // because spans are only asked for once layout starts, after setAdapter.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // 标题和底部占满整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // Example: for the rows [description, heading, itemA, itemB, "*2"], positions 0, 1
                // and 4 get both spans, while the two other items share one row.
                Object model = mAdapter.getItem(position);
                if (model instanceof DataModel)
                {
                    return gridLayoutManager.getSpanCount();
                }
                else if (model instanceof String)
                {
                    return gridLayoutManager.getSpanCount();
                }
                else
                {
                    return 1;
                }
            }
        });

        // Each model class is paired with the holder that renders it, and the loop below copies
        // every pair into the adapter.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        builder.bind(GoodsModel.class, GoodsTopaHolder.class);
        builder.bind(DataModel.class, GoodsBotaHolder.class);
        builder.bind(String.class, ZooterHolder.class);

        mAdapter = new RecyclerAdapter(activity);
        // 绑定界面显示
        for (Map.Entry entry : builder.build().getBoundViewHolder().entrySet())
        {
            // Raw Class casts are needed because the entries come through an untyped Map.Entry.
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }

        mRecyA.setLayoutManager(gridLayoutManager);
        mRecyA.setAdapter(mAdapter);
    }

    // 请求完成
    public void loadComplete()
    {
        // Requires the fragment to be attached to a GoodsDataActivity whose mGoodsResponse and its
        // goods are already filled in.
        GoodsDataActivity activity = (GoodsDataActivity) getActivity();

        DataModel data = new DataModel();
        data.data_name = activity.mGoodsResponse.goods.description;

        List<Object> lists = new ArrayList<>();
        lists.add(data);

        // The recommendation block is added only when info, its recommend list and at least one
        // entry all exist. Otherwise the list holds just the description row.
        if (activity.mGoodsResponse.info != null)
        {
            if (activity.mGoodsResponse.info.recommend != null)
            {
                if (activity.mGoodsResponse.info.recommend.size() > 0)
                {
                    // The whole response is handed to the adapter only when there are
                    // recommendations to show.
                    mAdapter.model = activity.mGoodsResponse;

                    DataModel m = new DataModel();
                    m.data_name = "为你推荐";
                    lists.add(m);

                    lists.addAll(activity.mGoodsResponse.info.recommend);
                    // Closing String row; it is bound to ZooterHolder and spans both columns.
                    lists.add("*2");
                }
            }
        }

        // Passes true here. GoodsTcFragment passes false only when it appends later pages.
        mAdapter.update(lists, true);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.com_recy;
    }

}
