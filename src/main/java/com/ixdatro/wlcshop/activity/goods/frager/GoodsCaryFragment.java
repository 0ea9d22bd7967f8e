/*
 * Shows a store's product categories as a list under a titled bar. newFragment puts the title and
 * store id into the arguments, and onCreate fetches the store service. onViewCreated reads the
 * arguments, sets up the bar and a recycler with refresh turned off, then requests the categories.
 * The response either fills the adapter or switches the fragment to its empty state.
 */
package com.ixdatro.wlcshop.activity.goods.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.carys.holder.CaryMidbHolder;
import com.ixdatro.wlcshop.model.store.CaryResponse;
import com.ixdatro.wlcshop.model.store.StoreCaryModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.R;

public class GoodsCaryFragment extends BaseRecyclerFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;
    /**
     * Read from the arguments in onViewCreated and sent with the category request.
     */
    private String storeId;
    private StoreService mStoreService;

    @Override
    protected int getContentView() {
        return R.layout.wlc_act_online;
    }

    /**
     * Use this to create the fragment. onViewCreated reads "KEY_1" and "KEY_2" from the arguments
     * without checking the Bundle for null.
     */
    public static GoodsCaryFragment newFragment(String title, String store) {

        GoodsCaryFragment fragment = new GoodsCaryFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", store);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated in the fragment lifecycle, so the service is ready
        // when loadCary is called.
        this.mStoreService = WlcService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        this.storeId = getArguments().getString("KEY_2");
        this.mBarNb.setVisibility(View.VISIBLE);
        this.mTitle.setText(title);
        // Each StoreCaryModel item is shown with a CaryMidbHolder in a vertical list, and
        // pull-to-refresh is turned off.
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder()
                .bind(StoreCaryModel.class, CaryMidbHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        loadCary();
    }

    @OnClick({R.id.bar_la})
    public void onclick(View view) {
        switch (view.getId()) {
            // bar_la is the only id handled here; a tap on it closes the hosting activity.
            case R.id.bar_la:
                activity.finish();
                break;
        }
    }

    private void loadCary() {
        // The subscription is disposed when the fragment's view is destroyed, so a late response
        // does not reach the adapter of a view that is gone.
        mStoreService.storeCary(storeId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CaryResponse>() {
                    @Override
                    public void onNext(CaryResponse caryResponse) {
                        // Only a null category list shows the empty state. A non-null list, even
                        // an empty one, goes to the adapter.
                        if (caryResponse.category != null) {
                            mAdapter.addAll(caryResponse.category);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged with their details and the empty state is shown.
                        Log.e("onError", "storeCary", e);
                        showEmpty(true);
                    }
                });
    }

}
