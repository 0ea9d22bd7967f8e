/*
 * Shows the first home tab as a two-column grid whose rows IndexActivity supplies. loadRecommand
 * fills the adapter once the view exists. A pull-to-refresh clears the activity's index model and
 * calls reFreshIndex with only this fragment's refresh layout and adapter. Row classes map to
 * holders, and tapping a GoodsModel row opens GoodsInfoActivity with its goods_id.
 */
package com.ixdatro.wlcshop.activity.main.index.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexBotaHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexMidaHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopaHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopbHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.model.index.AdSetModel;
import com.ixdatro.ystxshop.R;

public class IndexOneFragment extends BaseRecyclerFragment {

    /**
     * Set in onViewCreated; onRefresh relies on it, so a refresh must not arrive before the view
     * is created.
     */
    private IndexActivity mIndexAct;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    /**
     * fenId goes into the arguments under KEY_1, so it survives fragment recreation.
     */
    public static IndexOneFragment newFragment(String fenId) {
        IndexOneFragment fragment = new IndexOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", fenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIndexAct = (IndexActivity) getActivity();
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // With a span count of 2, String, AdSetModel and AdModel rows return 2 and fill a whole
        // row, while every other item returns 1. Goods therefore sit two per row, for example: ad
        // row, ad row, goods, goods.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof AdSetModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof AdModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Each bind pairs an item class with the holder that draws it. enableRefresh(true) is what
        // lets onRefresh fire.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(AdSetModel.class, IndexTopaHolder.class)
                .bind(String.class, IndexTopbHolder.class)
                .bind(AdModel.class, IndexMidaHolder.class)
                .bind(GoodsModel.class, IndexBotaHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(true);

        // The config is built first, then the refresh layout and recycler view are set up, and
        // only then is the adapter given to the activity to load.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        mIndexAct.loadRecommand(mAdapter);
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        mIndexAct.indexModel = null;
        // The header view arguments are null because this tab only supplies the refresh layout and
        // the adapter to update.
        mIndexAct.reFreshIndex(null, null, null, null, null, mRefreshLayout, mAdapter);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only GoodsModel rows respond to taps; other row types are ignored.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, bundle);
        }

    }
}
