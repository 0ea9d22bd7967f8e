/*
 * Builds a single-row summary from two parallel requests to the cash service: one for the coin and
 * wallet data and one for the integral total. Each request bumps countM when it finishes, whether
 * it succeeds or fails. coinOver draws the row only after both have finished, then resets the
 * counter. The adapter also receives the coin response and a DataModel holding a selectable pair,
 * which update later edits in place.
 */
package com.ixdatro.ystxshop.frager.rency;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.indey.RecyclerConfig;
import com.ixdatro.ystxshop.holder.rent.RentMidaHolder;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentBbFragment extends BaseMainFragment {

    @BindView(R.id.recy_la)
    RecyclerView mRecyA;

    private CashService mCashService;
    private RecyclerAdapter mAdapter;

    /**
     * The latest coin response; it is also handed to the adapter as its model.
     */
    public RentResponse mRentResponse;
    private RentModel mRentModel;
    /**
     * The number of the two requests finished so far. coinOver acts once it reaches 2.
     */
    private int countM;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countM = 0;

        final RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        mBuilder.bind(RentModel.class, RentMidaHolder.class);
        mAdapter = new RecyclerAdapter(activity);
        for (Map.Entry entry : mBuilder.build().getBoundViewHolder().entrySet()) {
            mAdapter.bind((Class) entry.getKey(), (Class) entry.getValue());
        }

        mRecyA.setLayoutManager(new LinearLayoutManager(activity));
        mRecyA.setAdapter(mAdapter);
        // Both requests start together and may finish in either order.
        loadRent();
        loadData();
    }

    // 加载
    private void loadRent() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletcurrency_coin" + userToken()));

        mCashService.rent_coin(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new LoadObserver<RentResponse>(activity) {
                    @Override
                    public void onNext(RentResponse mRentResponse) {
                        // Only the coin request's success dismisses the dialog here. Its error
                        // path first defers to LoadObserver's onError.
                        LoadDialog.dismiss(activity);
                        countM++;
                        // The callback parameter has the same name as the field, so the qualifier
                        // is needed to store into the fragment.
                        RentBbFragment.this.mRentResponse = mRentResponse;
                        coinOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "rent_coin=" + e.getMessage());
                        countM++;
                        coinOver();
                    }
                });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));

        mCashService.rent_home(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse mRentResponse) {
                        countM++;
                        mRentModel = mRentResponse.info;
                        coinOver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "rent_home=" + e.getMessage());
                        countM++;
                        coinOver();
                    }
                });
    }

    // 加载结束
    protected void coinOver() {
        // The first reply raises countM to 1 and does nothing. The second raises it to 2 and
        // builds the row.
        if (countM > 1) {
            countM = 0;
            RentModel mModel = new RentModel();
            // If either request failed, its part of the row stays unset, and the row is still
            // shown.
            if (this.mRentResponse != null) {
                mAdapter.model = (this.mRentResponse);
                mModel.data_name = (this.mRentResponse.wallet_address);
            }
            if (mRentModel != null && !TextUtils.isEmpty(this.mRentModel.integral_total)) {
                mModel.data_type = (mRentModel.integral_total);
            }
            // Default pair shown with the row. update later replaces its halves.
            DataModel mData = new DataModel();
            mData.data_name = ("EOOC");
            mData.data_type = ("USDT");
            mAdapter.bean = (mData);

            List<Object> list = new ArrayList<>();
            list.add(mModel);
            mAdapter.update(list, true);
        }
    }

    /**
     * sc "left" replaces data_name and any other value replaces data_type. It expects bean to be
     * the DataModel set in coinOver, and sc must not be null.
     */
    public void update(String sc, String val) {
        DataModel mData = (DataModel) mAdapter.bean;
        if (sc.equals("left")) {
            mData.data_name = (val);
        } else {
            mData.data_type = (val);
        }
        mAdapter.bean = (mData);
        // The bean is changed in place, so a full redraw is requested for the rows to show the new
        // values.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.com_recy;
    }
}
