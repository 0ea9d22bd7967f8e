/*
 * Lists the integral goods from the hosting ShopNearbyActivity's store response with
 * NearbyTopcHolder rows, or shows the empty layout when that list is null. The response goes to
 * the adapter under "COMMON_MODEL"; unlike StoreOneFragment this tab registers for no events and
 * does not copy the activity's shopMap into the response.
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
import com.ixdatro.wlcshop.activity.store.holder.NearbyTopcHolder;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.store.StoreIndexResponse;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家二级页面
 */
public class StoreThrFragment extends BaseRecyclerFragment {

    @BindView(R.id.empty_ld) View mEmptyLd;

    private StoreIndexResponse mStoreIndexResponse;

    @Override protected int getContentView() {
        return R.layout.base_reca;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Held only locally, since nothing after setup needs the host; a host that is not a
        // ShopNearbyActivity throws ClassCastException.
        ShopNearbyActivity mStoreAct = (ShopNearbyActivity) getActivity();
        mStoreIndexResponse = mStoreAct.mStoreIndexResponse;

        // Null selects the empty layout; a non-null empty list still shows the recycler with no
        // rows.
        if (mStoreIndexResponse.integral_goods != null) {

            mEmptyLd.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);

            // GoodsModel rows in a vertical list with refresh turned off; the config is built
            // before the setup calls.
            RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
            mBuilder.bind(GoodsModel.class, NearbyTopcHolder.class);
            mBuilder.layoutManager(new LinearLayoutManager(activity));
            mBuilder.enableRefresh(false);
            buildConfig(mBuilder.build());
            setupRefreshLayout();
            setupRecyclerView();

            /*--数据填充--*/
            mAdapter.putField("COMMON_MODEL", mStoreIndexResponse);

            // Rows are added after "COMMON_MODEL" is set, so each holder can read it when it
            // binds.
            List<Object> mList = new ArrayList<>();
            mList.addAll(mStoreIndexResponse.integral_goods);
            mAdapter.addAll(mList);

        } else {

            // Hides the list and shows the empty layout, the reverse of the branch above.
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyLd.setVisibility(View.VISIBLE);
        }
    }
}
