/*
 * Shows a single-row brand list for one store entry, titled with the first creation argument and
 * fed by the second. onViewCreated reads both arguments, shows the bar views, builds a one-column
 * list config and then requests store_model with the stored id. The reply goes to loadComplete,
 * which shares the whole response with the adapter and adds one row: the response's nav, or a
 * NullModel placeholder when nav is null. Tapping bar_lb finishes the host activity.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseReczFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NullerHolder;
import com.ixdatro.ystxshop.holder.brand.BrandTopaHolder;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.shop.StoreService;

import java.util.ArrayList;
import java.util.List;

public class BrandFzFragment extends BaseReczFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    private StoreService mStoreService;
    /**
     * Id taken from the KEY_2 argument in onViewCreated and sent as the only argument of
     * store_model.
     */
    private String caryId;

    /**
     * The only place the arguments are set, so onViewCreated works only on instances built here:
     * param1 becomes the title under KEY_1, and param2 the store id under KEY_2.
     */
    public static BrandFzFragment getIntance(String param1, String param2) {
        BrandFzFragment mFragment = new BrandFzFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", param1);
        args.putString("KEY_2", param2);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate so that it already exists when onViewCreated calls loadData.
        mStoreService = WlcService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String key1 = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mTitle.setText(key1);
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // IndexModel rows render through BrandTopaHolder and NullModel placeholders through
        // NullerHolder; refresh is turned off, so this list loads once.
        RecyclerConfig mConfig = new RecyclerConfig.Builder()
                .bind(IndexModel.class, BrandTopaHolder.class)
                .bind(NullModel.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build();
        buildConfig(mConfig);
        setHeadRefreshLayout();
        setMainRefreshLayout();
        // Runs last, after the config and both refresh layouts are set up.
        loadData();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recx;
    }

    @OnClick({R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    private void loadData() {
        // The subscription is bound to DESTROY_VIEW, so a late reply does not reach the list after
        // the view is gone.
        mStoreService.store_model(caryId)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<ShopResponse>() {

                    @Override
                    public void onNext(ShopResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only logs and toasts the message; no row is added and nothing
                        // retries.
                        Log.e("onError", "store_model=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * The full response is stored under "COMMON_MODEL" and isBool is set before the row is added,
     * so the adapter already has both when it binds that row.
     */
    protected void loadComplete(ShopResponse response) {
        mAdapter.putField("COMMON_MODEL", response);
        mAdapter.isBool = true;
        List<Object> mList = new ArrayList<>();
        // A missing nav still yields one row, a NullModel, so the list never stays blank after a
        // successful reply.
        if (response.nav != null) {
            mList.add(response.nav);
        } else {
            mList.add(new NullModel());
        }
        mAdapter.addAll(mList);
    }
}
