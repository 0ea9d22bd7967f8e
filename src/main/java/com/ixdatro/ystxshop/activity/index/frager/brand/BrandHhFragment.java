/*
 * Shows one category's gold-coin goods list, titled with the first creation argument and fed by
 * the second. onViewCreated stores the category id, shows the lay_na view, builds a one-column
 * config and calls loadGold. A non-empty reply reaches loadComplete, which builds the rows in
 * order: a header built from the response, then the goods, then a footer string. An empty goods
 * list shows the empty state instead. Tapping a goods row opens GoodsInfoActivity for that item.
 */
package com.ixdatro.ystxshop.activity.index.frager.brand;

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
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandBotbHolder;
import com.ixdatro.ystxshop.activity.index.holder.brand.BrandTopcHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import java.util.ArrayList;
import java.util.List;

public class BrandHhFragment extends BaseRecyFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_na)
    View mNullA;


    /**
     * Category id from KEY_2; it is sent to gold_goods and also given to the adapter as typeStr.
     */
    private String fenId;

    private GoodsService mGoodsService;

    /**
     * Stores param1 as the title under KEY_1 and param2 as the category id under KEY_2;
     * onViewCreated reads both back.
     */
    public static BrandHhFragment getIntance(String param1, String param2) {
        BrandHhFragment mFragment = new BrandHhFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", param1);
        args.putString("KEY_2", param2);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGoodsService = ApiService.getGoodsService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String key1 = getArguments().getString("KEY_1");
        fenId = getArguments().getString("KEY_2");
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(key1);
        // DataModel is the header row, GoodsModel the item rows and String the footer row, which
        // FooterHolder renders.
        RecyclerConfig.Builder mConfigBuilder = new RecyclerConfig.Builder()
                .bind(DataModel.class, BrandTopcHolder.class)
                .bind(GoodsModel.class, BrandBotbHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(false);
        buildConfig(mConfigBuilder.build());
        buildConfig(mConfigBuilder.build());
        // The adapter receives the category id before any rows are added.
        mAdapter.typeStr = fenId;
        setupRefreshLayout();
        setupRecyclerView();
        loadGold(fenId);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_spints;
    }

    @OnClick({R.id.bar_le})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_le:
                activity.finish();
                break;
        }
    }

    private void loadGold(String fenId) {
        mGoodsService.gold_goods(fenId)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(GoldResponse.class))
                .subscribe(new CommonObserver<GoldResponse>() {

                    @Override
                    public void onNext(GoldResponse response) {
                        // A null or zero-length goods list never reaches loadComplete, which calls
                        // size() and addAll on it; instead the empty state is shown.
                        if (response.goods != null && response.goods.size() > 0) {
                            loadComplete(response);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "gold_goods=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    protected void loadComplete(GoldResponse response) {
        mAdapter.putField("COMMON_MODEL", response);
        // The header is filled from the reply's banner and title plus a fixed promotion text, then
        // placed as the first row.
        DataModel mData = new DataModel();
        mData.ad_pic = response.banner;
        mData.data_name = response.title;
        mData.data_cash = "购物专享EOO金币补贴30%";
        List<Object> mList = new ArrayList<>();
        mList.add(mData);
        mList.addAll(response.goods);
        // The footer text depends on the count: for example, 9 goods add "#" and 8 goods add "#9".
        // Both are Strings, so FooterHolder renders either one.
        if (response.goods.size() > 8) {
            mList.add("#");
        } else {
            mList.add("#9");
        }
        mAdapter.addAll(mList);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only GoodsModel rows react; clicks on the header or the footer string are ignored.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            // GoodsInfoActivity receives the goods_id as KEY_1 and a fixed "#" as KEY_2.
            mBundle.putString("KEY_2", "#");
            startActivity(GoodsInfoActivity.class, mBundle);
        }
    }
}
