/*
 * Shows a brand category screen: a title bar over a four-column grid, filled by one store_model
 * request for the category id passed in the arguments. getIntance stores the title and id, and
 * onViewCreated reads them back, sets the grid spans and adapter bindings, then starts loadData.
 * loadComplete flattens the response into a header CaryModel, one IndexModel per child module and
 * a closing DataModel. The adapter maps these three classes to their own holders.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandBotaHolder;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandMidbHolder;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandTopbHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.shop.StoreService;

import java.util.ArrayList;
import java.util.List;

public class BrandMzFragment extends BaseRecyFragment {

    /**
     * Category id read from the arguments in onViewCreated and sent to store_model; it is null
     * until then.
     */
    private String caryId;
    private StoreService mStoreService;

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bank_la)
    View mBankLa;

    /**
     * Use this factory to create the fragment, since onViewCreated calls getArguments without a
     * null check; KEY_1 holds the bar title and KEY_2 the category id.
     */
    public static BrandMzFragment getIntance(String title, String carys) {
        BrandMzFragment brandMzFragment = new BrandMzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", carys);
        brandMzFragment.setArguments(bundle);
        return brandMzFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched once per fragment instance, before any view exists, so each view
        // creation can reuse it in loadData.
        mStoreService = WlcService.getStoreService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mTitle.setText(title);
        mBankLa.setBackgroundColor(Color.WHITE);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        // Header and footer items span the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the four-column grid the CaryModel header and the DataModel footer return the
                // full span and take a row alone, while every other item returns 1. For a header,
                // six modules and the footer, the rows are header, 4 modules, 2 modules, footer.
                Object object = mAdapter.getItem(position);
                if (object instanceof CaryModel) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    if (object instanceof DataModel) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            }
        });
        // Each item class picks its holder here, and refresh is turned off, so the only load is
        // the one at the end of this method.
        buildConfig(new RecyclerConfig.Builder()
                .bind(CaryModel.class, BrandTopbHolder.class)
                .bind(IndexModel.class, BrandMidbHolder.class)
                .bind(DataModel.class, BrandBotaHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        // Started last because loadComplete writes into mAdapter, which must be configured by
        // then.
        loadData();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recy;
    }

    @OnClick({R.id.bar_la})
    public void onClick(View view) {
        if (view.getId() == R.id.bar_la) {
            activity.finish();
        }
    }

    private void loadData() {
        // The subscription is tied to DESTROY_VIEW, so a response arriving after the view is gone
        // does not reach loadComplete, which touches views.
        mStoreService.store_model(caryId)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.applySchedulers())
                .compose(this.<ShopResponse>handleResult())
                .subscribe(new CommonObserver<ShopResponse>() {
                    @Override
                    public void onNext(ShopResponse mResponse) {
                        loadComplete(mResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the message is only logged and toasted; no empty state is
                        // shown and the list stays as it was.
                        Log.e("onError", "store_model=" + throwable.getMessage());
                        showShortToast(activity, throwable.getMessage());
                    }
                });
    }

    protected void loadComplete(ShopResponse mResponse) {
        // A response without nav shows the empty state and leaves mBarNb's visibility untouched.
        if (mResponse.nav == null) {
            showEmpty(true);
        } else {
            mBarNb.setVisibility(View.VISIBLE);
            // The whole response is stored on the adapter under COMMON_MODEL, for use alongside
            // the items.
            mAdapter.putField("COMMON_MODEL", mResponse);
            List<Object> datas = new ArrayList<>();
            CaryModel modela = new CaryModel();
            modela.cate_index = mResponse.nav;
            datas.add(modela);
            if (mResponse.nav.children_module != null && mResponse.nav.children_module.size() > 0) {
                for (int i = 0; i < mResponse.nav.children_module.size(); i++) {
                    IndexModel model = mResponse.nav.children_module.get(i);
                    // Module positions 1, 3, 4, 6, 9, 11, 12 and 14 get "+", and all others,
                    // including any from 15 on, get "#"; for five modules the marks are #, +, #,
                    // +, +.
                    if (i == 1 || i == 3 || i == 4 || i == 6 || i == 9 || i == 11 || i == 12 || i == 14) {
                        model.data_type = "+";
                    } else {
                        model.data_type = "#";
                    }
                    datas.add(model);
                }
            }
            // A DataModel is appended even when there are no child modules, so the list always has
            // at least the header and this footer.
            DataModel dataModel = new DataModel();
            datas.add(dataModel);
            mAdapter.addAll(datas);
        }
    }
}
