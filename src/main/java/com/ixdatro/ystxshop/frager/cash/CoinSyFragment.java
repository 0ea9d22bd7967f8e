/*
 * Shows a points goods screen with pull-to-refresh, filled by two independent requests. loadRent
 * fetches the goods list and hands it to loadComplete, which adds either a RentModel with the
 * points and goods or a NullModel placeholder to the adapter. loadNew fetches the full goods log,
 * stores a value derived from it in the adapter's type field, and redraws. onViewCreated and
 * onRefresh each start both requests; the replies may arrive in either order because they change
 * separate adapter state.
 */
package com.ixdatro.ystxshop.frager.cash;

import android.os.Bundle;
import android.os.Handler;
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
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.holder.NullerHolder;
import com.ixdatro.ystxshop.holder.coin.CoinTopaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.NullModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinSyFragment extends BaseReczFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    private CashService mCashService;

    /**
     * Stores the title under KEY_1 for onViewCreated to show.
     */
    public static CoinSyFragment getInstance(String str) {
        CoinSyFragment fragment = new CoinSyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recx;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        // enableRefresh(true) turns on pull-to-refresh, which calls onRefresh. RentModel items use
        // CoinTopaHolder, NullModel uses NullerHolder, and String items use the footer holder.
        buildConfig(new RecyclerConfig.Builder()
                .bind(RentModel.class, CoinTopaHolder.class)
                .bind(NullModel.class, NullerHolder.class)
                .bind(String.class, FooterHolder.class)
                .layoutManager(new LinearLayoutManager(activity))
                .enableRefresh(true)
                .build());

        setHeadRefreshLayout();
        setMainRefreshLayout();
        loadRent();
        loadNew();
    }

    @OnClick(R.id.bar_lb)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadRent();
        loadNew();
    }


    /**
     * Requests the goods list, signed with the MD5 of a fixed action string plus the user token.
     * setRefreshing runs on both success and error, so the refresh gesture ends either way.
     */
    private void loadRent() {
        Map<String, String> recordParams = new HashMap<>();
        recordParams.put("user_id", userId());
        recordParams.put("sign", Algorithm.md5("defaultintegral_goods_list" + userToken()));
        mCashService.rent_list(recordParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse rentResponse) {
                        loadComplete(rentResponse);
                        setRefreshing();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors show a toast and are logged, and the current list stays as it is.
                        showToast(activity, throwable.getMessage());
                        Log.e("errorMsg", "rent_list="+throwable.getMessage());
                        setRefreshing();
                    }
                });
    }



    /**
     * A failure here is only logged, and the list still shows without the value this request adds.
     * A null or empty log list leaves adapter.type unchanged.
     */
    private void loadNew() {
        Map<String, String> recordParams = new HashMap<>();
        recordParams.put("user_id", userId());
        recordParams.put("sign", Algorithm.md5("mywalletintegral_goods_log_list_all" + userToken()));
        mCashService.rent_news(recordParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse rentResponse) {
                        if(rentResponse.integral_goods_log_list_all != null && rentResponse.integral_goods_log_list_all.size() > 0) {
                            mAdapter.type = APPUtil.getRentNews(rentResponse.integral_goods_log_list_all);
                            // Changing type alone does not notify the adapter, so all rows are
                            // redrawn explicitly.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "rent_news="+throwable.getMessage());
                    }
                });
    }

    /**
     * Adds exactly one item per reply: a RentModel with points and goods when the goods list has
     * entries, otherwise a NullModel. The whole response is also stored under COMMON_MODEL on the
     * adapter.
     */
    protected void loadComplete(RentResponse rentResponse) {
        mAdapter.isBool = true;
        mAdapter.putField("COMMON_MODEL", rentResponse);

        List<Object> datas = new ArrayList<>();
        if(rentResponse.integral_goods_list != null && rentResponse.integral_goods_list.size() > 0) {
            RentModel rentModel = new RentModel();
            rentModel.integral = rentResponse.integral;
            rentModel.goods = rentResponse.integral_goods_list;
            datas.add(rentModel);
        } else {
            datas.add(new NullModel());
        }
        mAdapter.addAll(datas);

        // Scrolls back to the top 100 ms later. The null check skips the scroll when the view has
        // been torn down in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            }
        }, 100);
    }
}
