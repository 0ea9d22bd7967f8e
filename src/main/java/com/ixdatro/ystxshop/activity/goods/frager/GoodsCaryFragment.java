/*
 * Shows a title bar and a single-column list of categories for one store, fetched once the view
 * exists. getIntance stores the title and store id under "KEY_1" and "KEY_2", and onViewCreated
 * reads them back, configures the recycler through the base class and then calls loadCary. Results
 * are appended to mAdapter. A null category list or a failed request switches to the base class's
 * empty state. Tapping bar_la finishes the whole host activity.
 */
package com.ixdatro.ystxshop.activity.goods.frager;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.index.holder.CaryMidbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.shop.StoreService;

/**
 * 分类
 *
 */
public class GoodsCaryFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.bar_nb)
    View mBarNb;
    private StoreService mStoreService;
    private String storeId;
    /**
     * Inputs travel in the arguments bundle rather than in fields, so they are still there when
     * the system recreates the fragment.
     */
    public static GoodsCaryFragment getIntance(String title , String storeId ){
        GoodsCaryFragment mo= new GoodsCaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", storeId);
        mo.setArguments(bundle);
        return mo;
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
        storeId = getArguments().getString("KEY_2");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // Each CaryModel row is drawn by CaryMidbHolder in a vertical list; refresh is off because
        // the categories are fetched only once here.
        RecyclerConfig recyclerConfig=new RecyclerConfig.Builder()
            .bind(CaryModel.class, CaryMidbHolder.class)
            .layoutManager(new LinearLayoutManager(activity))
            .enableRefresh(false)
            .build();
        buildConfig(recyclerConfig);
        setupRefreshLayout();
        setupRecyclerView();
        // Called last, so the adapter and recycler are configured before any result can arrive.
        loadCary();
    }

    @OnClick(R.id.bar_la)
    public void onclick(View view){
        if(view.getId() == R.id.bar_la){
            activity.finish();
        }
    }


    private void loadCary(){
        // Disposed when the view is destroyed, so a late response never touches released views;
        // threading and result unwrapping come from the base class.
        mStoreService.cary_goods(storeId)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .compose(applySchedulers())
        .compose(handleResult())
        .subscribe(new CommonObserver<CaryResponse>() {

            @Override
            public void onNext(CaryResponse response) {
                // A non-null but empty list is added as is and leaves the empty state hidden; only
                // a missing list shows it.
                if(response.category != null){
                    mAdapter.addAll(response.category);
                }else {
                    showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and the empty state is shown. No retry is offered.
                Log.e("errorMsg","cary_goods="+e.getMessage());
                showEmpty(true);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.act_online;
    }

}
