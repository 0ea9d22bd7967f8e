/*
 * Loads the user's phone number and available EOO balance, collects transfer input, and hands it
 * on to XalletActivity as a TransModel. onCreate registers with EventBus and gets the cash
 * service; onViewCreated sets the title from arguments and starts loadTrans. On success,
 * loadComplete shows the panel, stores maxEoo and attaches text watchers to two fields. The
 * watchers share flags that enable btn_bb only while both fields hold input, and clicking it runs
 * nextBtn. A TransEvent with key 4 closes the host activity, and onDestroy unregisters from
 * EventBus.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.XalletActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class TransferMallFragment extends BaseMainFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.edit_ed)
    EditText mEditEd;
    @BindView(R.id.edit_ee)
    EditText mEditEe;

    @BindView(R.id.btn_bb)
    Button mBtnBb;

    private CashService mCashService;
    /**
     * Balance text from APPUtil.getIntegral, set in loadComplete; nextBtn parses it as a double to
     * cap the amount.
     */
    private String maxEoo;//最大数目
    /**
     * isEditC and isEditD record whether each watched field holds usable input; isBtnB mirrors the
     * button's state so it is only toggled on a change; isChanged stops the amount watcher from
     * reacting to its own replace calls.
     */
    private boolean isEditC;
    private boolean isEditD;
    private boolean isBtnB;
    private boolean isChanged;

    /**
     * Stores the title under KEY_1, which onViewCreated reads back.
     */
    public static TransferMallFragment getIntance(String title) {
        TransferMallFragment fragment = new TransferMallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so handletrans receives events for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
        mCashService = WlcService.getCashService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_trans;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on the arguments set by getIntance; a fragment created any other way would have
        // none.
        String title = getArguments().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        loadTrans();
    }

    @OnClick({R.id.bar_la, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            // The bar_la view closes the host activity outright.
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_bb:
                nextBtn();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handletrans(TransEvent mTransEvent) {
        // Only key 4 is acted on; all other keys are ignored.
        switch (mTransEvent.key) {
            case 4:
                activity.finish();
                break;
        }
    }

    /**
     * 获取用户数据
     */
    private void loadTrans() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is the MD5 of a fixed string joined with the user's token.
        map.put("sign", Algorithm.md5("HomeMytradepre_trade" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) ends the request once the view is destroyed, so the
        // callbacks cannot reach views that are no longer there.
        mCashService.trans_mall(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse mData) {
                        // A response without integral is treated as bad data, and the panel stays
                        // hidden.
                        if (mData.integral != null) {
                            loadComplete(mData);
                        } else {
                            ToastUtil.showShortToast(activity, "数据有误");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("onError", "trans_mall=" + throwable.getMessage());
                        ToastUtil.showShortToast(activity, "获取数据失败");
                    }
                });
    }

    /**
     * 获取完成
     *
     * @param mData 获取数据
     */
    protected void loadComplete(CashResponse mData) {
        mViewB.setVisibility(View.VISIBLE);
        maxEoo = APPUtil.getIntegral(mData.integral);
        mTextH.setText(mData.phone_mob);
        mTextI.setText("可用EOO  " + maxEoo + "枚");
        // Watchers are attached only after a successful load, so btn_bb cannot become enabled
        // before maxEoo is set; 0 selects mEditEc and 1 selects mEditEd.
        addEditListener(0, mEditEc);
        addEditListener(1, mEditEd);
    }

    /**
     * 下一步
     */
    private void nextBtn() {
        String bankZhi = mEditEc.getText().toString().trim();
        String bankCost = mEditEd.getText().toString().trim();
        String bankNic = mEditEe.getText().toString().trim();
        // The amount watcher only lets through non-empty text that does not start with "."; for
        // example "12." parses as 12.0.
        double mDouble = Double.valueOf(bankCost);
        // 0.0001 is the smallest step allowed by the four decimal places the watcher keeps.
        if (mDouble < 0.0001) {
            ToastUtil.showShortToast(activity, "请输入有效的转账EOO");
            return;
        }
        // An amount over the balance is not rejected; after the toast it is capped and the flow
        // continues, e.g. maxEoo "50.5" and input 60 send "50.5".
        if (mDouble > Double.valueOf(maxEoo)) {
            ToastUtil.showShortToast(activity, "最大转出数量" + maxEoo + "元");
            bankCost = maxEoo;
        }

        TransModel mTransModel = new TransModel();
        mTransModel.bank_pays = bankCost;
        mTransModel.bank_type = bankNic;
        mTransModel.bank_name = bankZhi;
        mTransModel.phone_use = mTextH.getText().toString();

        Bundle bundle = new Bundle();
        // The model goes in under KEY_5 via Parceler, together with a title, a mode string and an
        // index for XalletActivity.
        bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
        bundle.putString("KEY_2", "转账交易所");
        bundle.putString("KEY_3", "trans");
        bundle.putInt("KEY_1", 0);
        startActivity(XalletActivity.class, bundle);
    }

    private void addEditListener(final int which, EditText v) {
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The mEditEc watcher only tracks whether the field is empty.
                if (which == 0) {
                    if (editable.toString().trim().length() != 0) {
                        isEditC = true;
                    } else {
                        isEditC = false;
                    }
                } else {
                    // editable.replace below fires afterTextChanged again; this flag makes that
                    // nested call return at once.
                    if (isChanged) {
                        return;
                    }
                    String s = editable.toString().trim();
                    isChanged = true;
                    // If the part after the first dot holds another dot or reaches five digits,
                    // the last character is dropped: "1.23456" becomes "1.2345" and "1.2." becomes
                    // "1.2", one character per edit.
                    if (s.indexOf(".") != -1) {
                        String decimal = s.substring(s.indexOf(".") + 1);
                        if (decimal.indexOf(".") != -1 || decimal.length() == 5) {
                            s = s.substring(0, s.length() - 1);
                        }
                    }
                    // Empty text or text with a leading "." clears the field, e.g. ".5" becomes
                    // "", and marks the amount unusable.
                    if (s.length() != 0 && !s.startsWith(".")) {
                        editable.replace(0, editable.length(), s);
                        isEditD = true;
                    } else {
                        editable.replace(0, editable.length(), "");
                        isEditD = false;
                    }
                    isChanged = false;
                }
                // The button is enabled and selected only while both fields are usable; isBtnB
                // skips calls that would not change its state.
                if (isEditC && isEditD) {
                    if (!isBtnB) {
                        mBtnBb.setEnabled(true);
                        mBtnBb.setSelected(true);
                        isBtnB = true;
                    }
                } else {
                    if (isBtnB) {
                        mBtnBb.setEnabled(false);
                        mBtnBb.setSelected(false);
                        isBtnB = false;
                    }
                }
            }
        });
    }

}
