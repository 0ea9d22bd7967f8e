/*
 * Shows a category's goods as a single-column list under a title bar, loaded by one goods_model
 * request for the category id passed in the arguments. getIntance stores the title and id, and
 * onViewCreated reads them back, sets up the adapter bindings and starts loadData. loadComplete
 * turns the response into a header CaryModel, the goods models in response order and a String
 * footer item.
 */
package com.ixdatro.ystxshop.activity.index.frager.invent;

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
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.index.holder.invent.InventMidaHolder;
import com.ixdatro.ystxshop.activity.index.holder.invent.InventTopaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.List;

public class InventMrFragment extends BaseRecyFragment {

    /**
     * Category id from KEY_2, read in onViewCreated and passed to goods_model.
     */
    private String caryId;
    private GoodsService mGoodsService;

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bank_la)
    View mBankLa;

    /**
     * Use this factory to create the fragment, because onViewCreated reads getArguments without a
     * null check.
     */
    public static InventMrFragment getIntance(String title, String carys) {
        InventMrFragment inventMrFragment = new InventMrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", carys);
        inventMrFragment.setArguments(bundle);
        return inventMrFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        caryId = getArguments().getString("KEY_2");
        mTitle.setText(title);
        mBankLa.setBackgroundColor(Color.WHITE);
        // Item classes map to holders: CaryModel to the header, GoodsModel to each row and any
        // String to the footer. Refresh is disabled.
        buildConfig(new RecyclerConfig.Builder()
                .bind(CaryModel.class, InventTopaHolder.class)
                .bind(GoodsModel.class, InventMidaHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false)
                .build());
        setupRefreshLayout();
        setupRecyclerView();
        // Started last so that loadComplete finds mAdapter configured.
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
        // Bound to DESTROY_VIEW, so a late response is not delivered to loadComplete after the
        // views are gone.
        mGoodsService.goods_model(caryId)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.applySchedulers())
                .compose(this.<GoodsResponse>handleResult())
                .subscribe(new CommonObserver<GoodsResponse>() {
                    @Override
                    public void onNext(GoodsResponse mResponse) {
                        loadComplete(mResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are only logged and toasted; the list is left unchanged and no
                        // empty state is shown.
                        Log.e("onError", "goods_model=" + throwable.getMessage());
                        showShortToast(activity, throwable.getMessage());
                    }
                });
    }

    protected void loadComplete(GoodsResponse mResponse) {
        // The response is stored under COMMON_MODEL before the null check, so it is set even when
        // nav is missing and the empty state is shown.
        mAdapter.putField("COMMON_MODEL", mResponse);
        if (mResponse.nav == null) {
            showEmpty(true);
        } else {
            mBarNb.setVisibility(View.VISIBLE);
            List<Object> datas = new ArrayList<>();
            CaryModel cateBase = new CaryModel();
            cateBase.cate_index = mResponse.nav;
            datas.add(cateBase);
            // With null or empty goods the list holds only the header and footer; three goods give
            // five items.
            if (mResponse.nav.goods != null && mResponse.nav.goods.size() > 0) {
                datas.addAll(mResponse.nav.goods);
            }
            // Footer item
            datas.add("#4");
            mAdapter.addAll(datas);
        }
    }
}
