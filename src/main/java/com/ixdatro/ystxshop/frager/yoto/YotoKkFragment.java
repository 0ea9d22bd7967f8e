/*
 * Shows a purchase confirmation for one YotoModel and, when the pay button is tapped, submits an
 * order and opens the URL returned by the service. The title and model are kept both on fields and
 * in the arguments bundle, the model wrapped by Parceler, so onCreate can restore them when the
 * fragment is recreated without the factory. onViewCreated fills the currency label and price from
 * the model, and onClick sends back-control taps to finish and pay-button taps to payData.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.content.Intent;
import android.net.Uri;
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
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.yoto.YotoModel;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.yoto.YotoService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：确认购买
 */
public class YotoKkFragment extends BaseMainFragment {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    private YotoModel mYotoModel;
    private YotoService mYotoService;
    private String nameId;

    public static YotoKkFragment getInstance(String nameId, YotoModel model) {
        YotoKkFragment fragment = new YotoKkFragment();
        fragment.nameId = nameId;
        fragment.mYotoModel = model;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putParcelable("model", Parcels.wrap(model));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mYotoService = ApiService.getYotoService();
        // The fields are set only when getInstance built this object; after recreation they are
        // null and are read back under the same keys getInstance used.
        if (mYotoModel == null && getArguments() != null) {
            nameId = getArguments().getString("nameId");
            mYotoModel = Parcels.unwrap(getArguments().getParcelable("model"));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mTextD.setText(APPUtil.getYotoType(1, mYotoModel.currercyCode));
        // The price is shown as stored on the model, the same value later sent as foreignAmt.
        mTextE.setText(mYotoModel.price);
    }

    @OnClick({R.id.bar_lb, R.id.btn_bd})
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.bar_lb) {
            activity.finish();
        } else if (vId == R.id.btn_bd) {
            payData();
        }
    }

    private void payData() {
        // Order fields map from the model: count to pcs, money to ordAmt, price to foreignAmt,
        // cnyAmount to exchangeRate; the sign uses the same MD5 scheme as the product list with a
        // different prefix.
        Map<String, Object> xParams = new HashMap<>();
        xParams.put("user_id", userId());
        xParams.put("pcs", mYotoModel.count);
        xParams.put("ordAmt", mYotoModel.money);
        xParams.put("goodsNo", mYotoModel.goodsNo);
        xParams.put("foreignAmt", mYotoModel.price);
        xParams.put("exchangeRate", mYotoModel.cnyAmount);
        xParams.put("currercyCode", mYotoModel.currercyCode);
        xParams.put("sign", Algorithm.md5("memberkuajing_order" + userToken()));
        mYotoService.yoto_kuaip(xParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new LoadObserver<YotoResponse>(activity) {
                    @Override
                    public void onNext(YotoResponse response) {
                        // The loading dialog is dismissed here before leaving for the returned
                        // URL.
                        LoadDialog.dismiss(activity);
                        // ACTION_VIEW on the returned URL lets the system choose an app to open
                        // it.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(response.url));
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "yoto_kuaip=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_yokj;
    }

}
