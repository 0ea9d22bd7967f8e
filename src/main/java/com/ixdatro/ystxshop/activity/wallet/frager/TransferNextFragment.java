/*
 * Shows a second transfer screen for sending cash or EOO to the user held in a TransModel. The
 * factory packs a title and the model into arguments, onViewCreated reads them back and, when a
 * model is present, loadTrans asks CashService for the recipient and the caller's balances.
 * loadComplete fills the header, caches the cash and EOO maxima and installs the amount watcher,
 * which trims decimals and toggles the submit button. The isCash flag, switched by selectPay,
 * decides which maximum, decimal limit and type tag enterXalletAct applies before it passes the
 * updated model on to XalletActivity, and a TransEvent with key 4 closes the host activity.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.wallet.XalletActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.CeryDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class TransferNextFragment extends BaseMainFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_tb)
    TextView mBarTb;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    private CashService mCashService;
    private TransModel mTransModel;
    /**
     * Mirrors whether mBtnBa is currently enabled, so the watcher touches the button only when
     * that state flips.
     */
    private boolean isBtnBa;
    /**
     * True for cash, false for EOO; it selects the hint, the decimal limit in the watcher, the
     * minimum and maximum on submit, and the KEY_3 tag.
     */
    private boolean isCash;
    /**
     * Re-entry guard for afterTextChanged, whose own s.replace call fires the watcher again.
     */
    private boolean isChanged;
    /**
     * Both balances are set only in loadComplete and are parsed with Double.valueOf when the
     * amount is submitted.
     */
    private String maxMoney;
    private String maxEoo;

    /**
     * Index 1 marks the selected pay option and index 0 the unselected one, as selectPay assigns
     * them to mLogoB and mLogoC.
     */
    final int[] resId = {R.mipmap.ic_trans_ba, R.mipmap.ic_trans_bb};

    /**
     * The model is stored only when non-null; onViewCreated calls loadTrans only if it unwraps a
     * model, so without one the screen shows just the title.
     */
    public static TransferNextFragment getIntance(String url, TransModel model) {
        TransferNextFragment fragment = new TransferNextFragment();
        Bundle bundle = new Bundle();
        if (model != null) {
            bundle.putParcelable("KEY_2", Parcels.wrap(model));
        }
        bundle.putString("KEY_1", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so it spans any recreation of the view in
        // between.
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
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));

        String title = getArguments().getString("KEY_1");
        // Each new view starts in cash mode with the button flag cleared, the same starting state
        // that selectPay and the watcher compare against.
        isCash = true;
        isBtnBa = false;
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);

        if (mTransModel != null) {
            loadTrans();
        }
    }

    @OnClick({R.id.bar_la, R.id.lay_lc, R.id.lay_ld, R.id.bar_tb, R.id.txt_tf, R.id.btn_ba})
    public void onClick(View view) {
        // bar_la closes the activity, lay_lc and lay_ld choose cash or EOO, bar_tb opens the
        // records screen, btn_ba submits the amount and txt_tf shows the limits dialog.
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.lay_lc:
                selectPay(true);
                break;
            case R.id.lay_ld:
                selectPay(false);
                break;
            case R.id.bar_tb:
                enterXalletAct("转账记录");
                break;
            case R.id.btn_ba:
                enterXalletAct("在线交易");
                break;
            case R.id.txt_tf:// 转账限制说明
                alertLimit();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handletrans(TransEvent event) {
        // Only key 4 is handled; any other TransEvent is ignored.
        if (event.key == 4) {
            activity.finish();
        }
    }

    private void loadTrans() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("to_id", mTransModel.user_id);
        // The sign is the MD5 of a fixed action string followed by the user token; the request
        // also carries the caller's and the recipient's ids.
        String sign = Algorithm.md5("HomeMyaccountpre_trans" + userToken());
        params.put("sign", sign);

        // Binding to DESTROY_VIEW ends the stream when the view goes away, so loadComplete is not
        // reached after the views are unbound.
        mCashService.trans_who(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CashResponse.class))
                .subscribe(new CommonObserver<CashResponse>() {
                    @Override
                    public void onNext(CashResponse response) {
                        // A response without a user only shows a toast, so loadComplete is skipped
                        // and the balances stay unset.
                        if (response.user != null) {
                            loadComplete(response);
                        } else {
                            showShortToast(activity, "数据有误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen keeps its state from before the
                        // request.
                        Log.e("onError", "order_wallet=" + e.getMessage());
                    }
                });
    }

    protected void loadComplete(CashResponse response) {
        mBarTb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        mBarTb.setText("转账记录");
        // The server's phone and name are copied into the model so they travel with it to
        // XalletActivity.
        mTransModel.phone_use = response.user.phone_mob;
        mTransModel.name_user = response.user.user_name;
        maxMoney = response.user.money;// 最大转账金额
        maxEoo = APPUtil.getIntegral(response.user.integral);// 最大eoo

        setHeadLogo(response.site_url, mTransModel.portrait);// logo

        mTextA.setText(mTransModel.user_name);
        // mTextB shows the model's own phone_mob passed through APPUtil.getPhone, while mTextC
        // shows the name the server returned.
        mTextB.setText(APPUtil.getPhone(2, 2, mTransModel.phone_mob));
        mTextC.setText(mTransModel.name_user);
        mTextD.setText("可用余额" + maxMoney + "元");
        mTextE.setText("可用EOO  " + maxEoo + "枚");

        // The watcher is the only code that enables mBtnBa, and it is installed only here, after
        // maxMoney and maxEoo are set.
        addEditListener();
    }

    /**
     * An empty or null portrait uses the default head image directly; otherwise the URL is
     * site_url followed by portrait, cropped to a circle, with the default as placeholder and
     * error image and the transformed resource cached on disk.
     */
    private void setHeadLogo(String site_url, String portrait) {
        int defId = APPUtil.getHeadImg();
        if (!TextUtils.isEmpty(portrait)) {
            final RequestOptions options = RequestOptions
                    .bitmapTransform(new GlideCircleTransform(activity))
                    .placeholder(defId)
                    .error(defId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this)
                    .load(site_url + portrait)
                    .apply(options)
                    .into(mLogoA);
        } else {
            mLogoA.setImageResource(defId);
        }
    }

    /**
     * Acts only when the mode changes: it swaps the icons, relabels the field and clears mEditEa,
     * and that clearing runs the watcher, which disables the button.
     */
    private void selectPay(boolean isCash) {
        if (isCash) {
            if (!this.isCash) {
                this.isCash = true;
                mLogoB.setImageResource(resId[1]);
                mLogoC.setImageResource(resId[0]);
                mTextG.setText("转账金额");
                mEditEa.setText("");
                mEditEa.setHint("请输入转账金额");
            }
        } else {
            if (this.isCash) {
                this.isCash = false;
                mLogoB.setImageResource(resId[0]);
                mLogoC.setImageResource(resId[1]);
                mEditEa.setText("");
                mTextG.setText("转账EOO");
                mEditEa.setHint("请输入转账EOO");
            }
        }
    }

    /**
     * The dialog's confirm callback has no action; only cancel dismisses it.
     */
    private void alertLimit() {
        final CeryDialog mCeryDialog = new CeryDialog(activity, 1);
        mCeryDialog.show();
        mCeryDialog.setClicklistener(new CeryDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
            }

            @Override
            public void doCancel() {
                mCeryDialog.dismiss();
            }
        });
    }

    /**
     * The records title opens XalletActivity with KEY_1 set to 1; any other title checks the
     * amount and opens it with 0 and the updated model.
     */
    private void enterXalletAct(String title) {
        if (title.equals("转账记录")) {// 跳转,显示转账记录
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", title);
            bundle.putInt("KEY_1", 1);
            startActivity(XalletActivity.class, bundle);
        } else {
            String pay = mEditEa.getText().toString().trim();
            double get = Double.valueOf(pay);

            // Minimums of 0.01 for cash and 0.0001 for EOO match the two and four decimals the
            // watcher allows.
            if (isCash) {
                if (get < 0.01) {
                    showShortToast(activity, "请输入有效的转账金额");
                    return;
                }
            } else {
                if (get < 0.0001) {
                    showShortToast(activity, "请输入有效的转账EOO");
                    return;
                }
            }

            // An amount over the balance is capped and still submitted: typing 150 with maxMoney
            // 100 shows a toast, writes the formatted 100 back into the field with the cursor at
            // its end, and sends that value on.
            if (isCash) {
                if (get > Double.valueOf(maxMoney)) {// 超额
                    pay = APPUtil.getCash(1, maxMoney);
                    showShortToast(activity, "最大转账金额" + pay + "元");
                    mEditEa.setText(pay);
                    mEditEa.setSelection(mEditEa.length());
                } else {
                    pay = APPUtil.getCash(1, pay);
                }
            } else {// eoo转账
                if (get > Double.valueOf(maxEoo)) {
                    pay = APPUtil.getIntegral(maxEoo);
                    showShortToast(activity, "最大转账EOO" + pay + "枚");
                    mEditEa.setText(pay);
                    mEditEa.setSelection(mEditEa.length());
                } else {
                    pay = APPUtil.getIntegral(pay);
                }
            }

            // bank_pays and bank_type carry the amount and mEditEb's text to the next screen, and
            // KEY_3 tells it which balance the transfer draws on.
            mTransModel.bank_pays = pay;// 申请金额
            mTransModel.bank_type = mEditEb.getText().toString().trim();

            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));

            if (isCash) {
                bundle.putString("KEY_3", "money");
            } else {
                bundle.putString("KEY_3", "eoo");
            }

            bundle.putString("KEY_2", title);
            bundle.putInt("KEY_1", 0);
            startActivity(XalletActivity.class, bundle);
        }
    }

    /**
     * 限制输入框的小数位数
     */
    private void addEditListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The nested call caused by s.replace below returns at once while isChanged is
                // set.
                if (isChanged) return;

                String str = s.toString().trim();
                isChanged = true;

                // Only the text after the first dot counts: a second dot or one digit too many,
                // meaning 3 for cash or 5 for EOO, drops the last character. For example, cash
                // "12.345" gives the decimal "345" of length 3 and becomes "12.34", and "1.2."
                // gives "2.", which holds a dot, and becomes "1.2".
                if (str.indexOf(".") != -1) {
                    String decimal = str.substring(str.indexOf(".") + 1);
                    if (isCash) {//钱 最大保留两位小数
                        if (decimal.indexOf(".") != -1 || decimal.length() == 3) {
                            int length = str.length();
                            str = str.substring(0, length - 1);
                        }
                    } else {//eoo 最大保留4位小数
                        if (decimal.indexOf(".") != -1 || decimal.length() == 5) {
                            int length = str.length();
                            str = str.substring(0, length - 1);
                        }
                    }
                }

                // Empty text or a leading dot clears the field and disables the button, and any
                // other text is written back and enables it; isBtnBa keeps repeated keystrokes
                // from re-setting an unchanged button.
                if (str.length() == 0 || str.startsWith(".")) {
                    s.replace(0, s.length(), "");
                    isChanged = false;
                    if (isBtnBa) {
                        mBtnBa.setEnabled(false);
                        mBtnBa.setSelected(false);
                        isBtnBa = false;
                    }
                } else {
                    s.replace(0, s.length(), str);
                    isChanged = false;
                    if (!isBtnBa) {
                        mBtnBa.setEnabled(true);
                        mBtnBa.setSelected(true);
                        isBtnBa = true;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
