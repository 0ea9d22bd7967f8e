/*
 * Shows the recommended goods from the hosting ShopNearbyActivity's store response as a vertical
 * list with refresh off, or an empty layout when that list is null. The response goes to the
 * adapter under "COMMON_MODEL" and is given the activity's shopMap, so every NearbyTopaHolder row
 * reads and writes its cart count in that one map. When a row posts NearbyEvent(0), handleStore
 * redraws all rows and hands the map back to the activity's updatePrice. The fragment stays
 * registered on the default EventBus from onCreate until onDestroy.
 */
package com.ixdatro.wlcshop.activity.store.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.wlcshop.activity.store.holder.NearbyTopaHolder;
import com.ixdatro.wlcshop.event.nearby.NearbyEvent;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.store.StoreIndexResponse;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近商家二级页面
 */
public class StoreOneFragment extends BaseRecyclerFragment {

    /**
     * Empty-state layout, shown in place of mRefreshLayout when there are no recommended goods.
     */
    @BindView(R.id.empty_ld) View mEmptyLd;

    /**
     * Host activity, kept in a field so handleStore can pass it the updated map.
     */
    private ShopNearbyActivity mStoreAct;

    private StoreIndexResponse mStoreIndexResponse;

    @Override protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException if the host is not a ShopNearbyActivity.
        mStoreAct = (ShopNearbyActivity) getActivity();
        mStoreIndexResponse = mStoreAct.mStoreIndexResponse;

        // Only null picks the empty layout; an empty but non-null list still takes this branch and
        // shows a list with no rows.
        if (mStoreIndexResponse.recommended_goods != null) {

            mEmptyLd.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            // Rows are GoodsModel items drawn by NearbyTopaHolder; the config is passed to
            // buildConfig before the two setup calls run.
            RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
            mBuilder.bind(GoodsModel.class, NearbyTopaHolder.class);
            mBuilder.layoutManager(new LinearLayoutManager(activity));
            mBuilder.enableRefresh(false);
            buildConfig(mBuilder.build());
            setupRefreshLayout();
            setupRecyclerView();

            /*--数据填充--*/
            mAdapter.putField("COMMON_MODEL", mStoreIndexResponse);
            // The response now shares the activity's map object, so counts changed by the rows are
            // the same counts the activity prices from.
            mStoreIndexResponse.shopMap = mStoreAct.shopMap;

            // Rows are added only after the adapter field and shopMap are set, so a holder finds
            // both when it binds.
            List<Object> mList = new ArrayList<>();
            mList.addAll(mStoreIndexResponse.recommended_goods);
            mAdapter.addAll(mList);

        } else {

            mRefreshLayout.setVisibility(View.GONE);
            mEmptyLd.setVisibility(View.VISIBLE);
        }
    }

    /*---事件订阅---*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleStore(NearbyEvent event) {

        // Only key 0 is handled; any other key is ignored.
        switch (event.key) {

            case 0: // 改变价格

                // Rebinding every row makes each holder re-read its count from shopMap, then the
                // activity recalculates from that same map.
                mAdapter.notifyDataSetChanged();
                mStoreAct.updatePrice(mStoreIndexResponse.shopMap);
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
