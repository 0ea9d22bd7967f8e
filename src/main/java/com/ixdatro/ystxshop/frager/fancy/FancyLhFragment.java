/*
 * Shows a user's wallet figures and lets them submit an amount for a financial product.
 * getInstance stores the type both as a field and in the arguments, so onCreate can read it back
 * after the fragment is recreated. Once the view exists, the title is set from the type, an input
 * watcher is attached and loadCharge fetches the current figures. loadComplete fills the text
 * views and sets cashM, the minimum that submitBtn checks before posting the amount. Both requests
 * are signed with an MD5 of a fixed prefix plus the user token, and each is dropped if the view is
 * destroyed first.
 */
package com.ixdatro.ystxshop.frager.fancy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class FancyLhFragment extends BaseMainFragment {

    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tl)
    TextView mTextL;

    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    private CashService mCashService;
    private String nameId;
    /**
     * Minimum amount taken from the last charge_lc response. It stays 0 until that arrives, so a
     * submit made before then passes the minimum check for any amount.
     */
    private int cashM = 0;
    /**
     * Re-entry guard for the text watcher, true only while the watcher is rewriting the field
     * itself.
     */
    private boolean boolM;

    public static FancyLhFragment getInstance(String type) {

        FancyLhFragment fragment = new FancyLhFragment();
        fragment.nameId = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_team;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments survive fragment recreation while the nameId field does not, so the type is
        // read back here. Without arguments, the value set by getInstance is kept.
        if (getArguments() != null) {
            nameId = getArguments().getString("type");
        }

        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewA.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);

        // The type passed to getInstance doubles as the title in the bar.
        mBarTa.setText(nameId);
        addEditListener();
        loadCharge();
    }

    // 点击事件
    @OnClick({R.id.bar_lb, R.id.btn_bc})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bar_lb:
                // The back button finishes the whole hosting activity rather than just this
                // fragment.
                activity.finish();
                break;

            case R.id.btn_bc:
                submitBtn();
                break;
        }
    }

    // 初始化
    private void loadCharge() {

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId());
        bodyMap.put("sign", Algorithm.md5("mywalletfinancial" + userToken()));

        // bindUntilEvent ends the stream at DESTROY_VIEW, so no callback reaches the views after
        // they are gone. applySchedulers and handleResult are taken from the base fragment.
        Observable<ChargeResponse> observable = mCashService
                .charge_lc(bodyMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<ChargeResponse>handleResult());

        observable.subscribe(new LoadObserver<ChargeResponse>(activity) {

            @Override
            public void onNext(ChargeResponse response) {

                // The loading dialog is dismissed here, before the views are filled.
                LoadDialog.dismiss(activity);
                loadComplete(response);
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                Log.e("errorMsg", "charge_lc=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    private void submitBtn() {

        String integral = mEditEc.getText().toString().trim();
        if (integral.length() == 0) {

            showToast(activity, "请输入理财DNI");
            return;
        }

        // Appending "00" multiplies the entered whole number by 100 as a string; for example "5"
        // becomes "500". That scaled value is both compared with cashM and sent as integral.
        integral = integral + "00";
        // BigInteger keeps long input from overflowing. For example, with cashM 1000, input "5"
        // gives 500 and is rejected, while "10" gives 1000 and passes.
        if (new BigInteger(integral).compareTo(BigInteger.valueOf(cashM)) < 0) {

            showToast(activity, "理财DNI不能低于" + cashM + "枚哦");
            return;
        }

        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId());
        bodyMap.put("integral", integral);
        bodyMap.put("sign", Algorithm.md5("mywalletfinancial" + userToken()));

        Observable<CommonModel> observable = mCashService
                .charge_plc(bodyMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult());

        // Success only shows a toast; the figures on screen are not reloaded.
        observable.subscribe(new CommonObserver<CommonModel>() {

            @Override
            public void onNext(CommonModel response) {

                showToast(activity, "理财DNI申请成功");
            }

            @Override
            public void onError(Throwable e) {

                Log.e("errorMsg", "charge_plc=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    protected void loadComplete(ChargeResponse response) {

        // Both balances pass through APPUtil.getZerCash with arguments 2 and 3 before display. The
        // minimum and the rate below are applied even when info is null.
        if (response.info != null) {

            // 赋值
            String dni = APPUtil.getZerCash(2, 3, response.info.integral);
            mTextH.setText(dni);

            dni = APPUtil.getZerCash(2, 3, response.info.integral_exchange);
            mTextI.setText(dni);
        }

        // 赋值
        cashM = Integer.valueOf(response.financial_min);
        // financial_rate is multiplied by 100 for the percentage text, so a value of 3 is shown as
        // 300%.
        int ratePercent = response.financial_rate * 100;
        mTextJ.setText("可用算力可投入合约算力进行理财" + ratePercent + "%");
        mTextL.setText("提示：最少兑换数量" + response.financial_min + "枚DNI，请输入100的整数倍");
    }

    private void addEditListener() {

        mEditEc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // editable.replace below fires afterTextChanged again. The flag makes that nested
                // call return at once, so the watcher does not recurse.
                if (boolM) {
                    return;
                }

                String number = editable.toString().trim();
                boolM = true;
                // Only one leading zero is dropped per edit; for example "007" becomes "07". The
                // nested call from replace is skipped, so "07" stays until the next edit.
                if (number.startsWith("0")) {
                    number = number.substring(1);
                }
                // mTextK is visible only while the trimmed field still holds text.
                if (number.length() != 0) {
                    mTextK.setVisibility(View.VISIBLE);
                    editable.replace(0, editable.length(), number);
                } else {
                    mTextK.setVisibility(View.GONE);
                    editable.replace(0, editable.length(), "");
                }
                boolM = false;
            }
        });
    }
}
