/*
 * Sets up a two-column grid list for a goods item and hands its adapter to the host
 * GoodsInfoActivity through setDetailAdapter; this fragment adds no items itself. String items
 * take a full row through GoodsBotaHolder, while each GoodsModel takes one column through
 * GoodsBotbHolder, so products sit two per row.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsBotaHolder;
import com.ixdatro.wlcshop.activity.goods.holder.GoodsBotbHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

public class GoodsTwoFragment extends BaseRecyclerFragment {

    /**
     * Goods id read from the "KEY_1" argument that newFragment sets.
     */
    private String goodsId;

    // 获取视图ID
    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    // 将上一个页面数据传入其中
    public static GoodsTwoFragment newFragment(String goodsId) {
        GoodsTwoFragment fragment = new GoodsTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsId = getArguments().getString("KEY_1");
        final GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 2);
        gridLayoutManager
                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        Object object = mAdapter.getItem(position);
                        return (object instanceof String) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(String.class, GoodsBotaHolder.class)
                .bind(GoodsModel.class, GoodsBotbHolder.class)
                .layoutManager(gridLayoutManager).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        GoodsInfoActivity mGoodsAct = (GoodsInfoActivity) getActivity();
        // The adapter is handed over only after the config and setup steps, so the activity gets a
        // list that is already configured.
        mGoodsAct.setDetailAdapter(mAdapter);
    }
}
