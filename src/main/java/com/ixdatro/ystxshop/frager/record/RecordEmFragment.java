/*
 * Shows the values returned by the cash service's eth_detail call: integral_type entries in a grid
 * and, for users whose userShop is not "0", four labelled business rows. getInstance stores nameId
 * and caryId both in fields and in the arguments bundle, and onCreate reloads them from the
 * bundle. onViewCreated sets the title and starts the single request. loadComplete builds the
 * views only from a successful response; a failed request just shows a toast.
 */
package com.ixdatro.ystxshop.frager.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.adapter.rency.ADA_RentHomeThr;
import com.ixdatro.ystxshop.adapter.rency.ADA_RentHomeTwo;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分记录
 */

public class RecordEmFragment extends BaseMainFragment {
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.lay_lk)
    View mViewK;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    @BindView(R.id.list_la)
    NoScrollListView mListA;
    /**
     * Row labels for the business list; index i also picks which business_info value loadComplete
     * pairs with each label, so this array's order and the switch cases must stay in step.
     */
    final String[] datId = {"总收款DNI,预期和可用总和", "收款可用DNI,可全额兑换EOOC上交易所自由交易变现金", "收款预期,购物未确认收货时所获得的DNI", "用户退款,用户交易成功后申请退款的DNI"};
    private String caryId, nameId;
    private CashService mCashService;
    /**
     * Sets the fields directly and also saves the values as arguments; only the arguments survive
     * recreation, and onCreate overwrites the fields from them.
     */
    public static RecordEmFragment getInstance(String nameId, String caryId) {
        RecordEmFragment sf = new RecordEmFragment();
        sf.nameId = nameId;
        sf.caryId = caryId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
        sf.setArguments(args);
        return sf;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            caryId = getArguments().getString("caryId");
        }
        mCashService = ApiService.getCashService();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //状态栏
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        //数据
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
    @Override
    protected int getContentView() {
        return R.layout.fra_rent;
    }
    private void loadData() {
        // One request with no paging; the sign is the MD5 of a fixed literal followed by the
        // user's token.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("mywalletintegral_detail" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) drops the response once the view is gone, so loadComplete
        // never touches released views.
        mCashService.eth_detail(params)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.applySchedulers())
                .compose(this.<RentResponse>handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; loadComplete is not called, so the grid
                        // and the list keep the state the layout gave them.
                        Log.e("errorMsg", "eth_detail=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }
    /**
     * 初始化界面
     */
    protected void loadComplete(RentResponse response) {
        // An empty or missing integral_type leaves both sections untouched, even when
        // business_info is present.
        if (response.integral_type != null && response.integral_type.size() > 0) {
            //网格信息
            mViewG.setVisibility(View.VISIBLE);
            ADA_RentHomeTwo two = new ADA_RentHomeTwo(activity);
            mGridA.setAdapter(two);
            two.update(response.integral_type, true);
            //列表信息
            if ("0".equals(userShop())) {
                mViewK.setVisibility(View.GONE);
            } else {
                List<RentModel> list = new ArrayList<>();
                for (int i = 0; i < datId.length; i++) {
                    RentModel model = new RentModel();
                    model.data_name = datId[i];
                    // Without business_info, each row keeps only its label, with no value and no
                    // rate.
                    if (response.business_info != null) {
                        switch (i) {
                            case 0:
                                // Parses the three string amounts and adds them; for example "10",
                                // "2.5" and "0" give "12.5". A null or non-numeric amount makes
                                // Double.valueOf throw.
                                model.data_type = "" + (Double.valueOf(response.business_info.business_integral)
                                + Double.valueOf(response.business_info.business_integral_dj)
                                + Double.valueOf(response.business_info.business_integral_refund));
                                break;
                            case 1:
                                model.data_type = response.business_info.business_integral;
                                break;
                            case 2:
                                model.data_type = response.business_info.business_integral_dj;
                                break;
                            case 3:
                                model.data_type = response.business_info.business_integral_refund;
                                break;
                        }
                        // Every row gets the same caryId as its rate.
                        model.data_rate = caryId;
                    }
                    list.add(model);
                }
                ADA_RentHomeThr thr = new ADA_RentHomeThr(activity);
                mListA.setAdapter(thr);
                thr.update(list, true);
            }
        }
    }
}
