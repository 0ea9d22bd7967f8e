/*
 * Shows one item for a store id in a white list, fetched with a single request. onViewCreated sets
 * the title from the arguments, builds a recycler config with refresh turned off, hands it to the
 * base class and calls loadData. loadData requests store_model for the id and passes the response
 * to loadComplete. loadComplete stores the response on the adapter and adds model.nav, or a
 * NullModel placeholder when nav is missing, so each response adds one row.
 */
package com.ixdatro.ystxshop.frager.brand;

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
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;

import java.util.ArrayList;
import java.util.List;

public class BrandMvFragment extends BaseReczFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nh)
    View mBarNh;


    private StoreService mStoreService;

    /**
     * Store id read from argument KEY_2 and passed to store_model.
     */
    private String caryId;

    /**
     * Packs the title and id as arguments under KEY_1 and KEY_2, which onViewCreated reads back.
     */
    public static BrandMvFragment getIntance(String title, String recId) {
        BrandMvFragment fragment = new BrandMvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", recId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStoreService = ApiService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        // 初始化
        mTitle.setText(title);
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mRecyclerView.setBackgroundColor(Color.WHITE);

        // Recycler初始化
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(IndexModel.class, BrandTopaHolder.class)
                .bind(NullModel.class, NullerHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false).build();
        // 重加载
        buildConfig(config);
        setHeadRefreshLayout();
        setMainRefreshLayout();
        // 加载数据
        loadData();
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    // 请求数据
    private void loadData() {
        // The subscription ends when the view is destroyed. On error the message is only logged
        // and shown as a toast, and nothing is added to the list.
        mStoreService.store_model(caryId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<ShopResponse>() {
                    @Override
                    public void onNext(ShopResponse model) {
                        loadComplete(model);
                    }

                    @Override
                    public void onError(Throwable errorMsg) {
                        Log.e("errorMsg", "store_model=" + errorMsg.getMessage());
                        showToast(activity, errorMsg.getMessage());
                    }
                });
    }

    protected void loadComplete(ShopResponse model) {
        // The whole response goes into the adapter under COMMON_MODEL, and isBool is set, before
        // the row is added.
        mAdapter.putField("COMMON_MODEL", model);
        mAdapter.isBool = true;
        // A raw List is used so that either an IndexModel or a NullModel can be added.
        List list = new ArrayList<>();
        // Per the config in onViewCreated, an IndexModel row is drawn by BrandTopaHolder. The
        // NullModel added when nav is null is drawn by NullerHolder.
        if (model.nav != null) {
            list.add(model.nav);
        } else {
            list.add(new NullModel());
        }
        mAdapter.addAll(list);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recx;
    }

}
