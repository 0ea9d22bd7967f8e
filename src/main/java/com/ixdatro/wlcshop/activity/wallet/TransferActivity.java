/*
 * Transfers money from the current user to the account carried in the intent's TransModel. On
 * start it asks the wallet service whether a payment password exists; until the reply says one
 * does, or a WalletEvent with key 0 arrives, btn_ba offers to open PayPwdActivity instead.
 * Otherwise btn_ba checks the amount in mEditEa, copies it to mFootTb and slides in a keypad
 * panel. The sixth keypad digit collected in payMap sends the transfer, whose success posts a
 * TransEvent and closes the screen, while failure clears the digits for another try. A TextWatcher
 * keeps the amount normalized and enables btn_ba only while it is non-empty.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.event.wallet.TransEvent;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.model.wallet.TransModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;


    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;

    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * mFootLc is the panel shown and hidden as a whole, mFootLd the part that is animated, and
     * mFootTr and mFootTb hold the label and the amount to send.
     */
    @BindView(R.id.spi_lc)
    View mFootLc;
    @BindView(R.id.spi_ld)
    View mFootLd;
    @BindView(R.id.spi_tr)
    TextView mFootTr;
    @BindView(R.id.spi_tb)
    TextView mFootTb;
    /**
     * Six placeholders, one per entered digit, shown in order as payMap fills and hidden as it
     * empties.
     */
    @BindView(R.id.spi_tc)
    TextView mNumTa;
    @BindView(R.id.spi_td)
    TextView mNumTb;
    @BindView(R.id.spi_te)
    TextView mNumTc;
    @BindView(R.id.spi_tf)
    TextView mNumTd;
    @BindView(R.id.spi_tg)
    TextView mNumTe;
    @BindView(R.id.spi_th)
    TextView mNumTf;
    private WalletService mWalletService;
    
    private Handler mHandler;
    /**
     * True while the keypad panel is open; decides whether back asks for confirmation.
     */
    private boolean isWindow;
    /**
     * Set during afterTextChanged so the setText calls made there do not rerun the normalization.
     */
    private boolean isChanged;
    /**
     * Mirrors btn_ba's enabled state so the watcher touches the button only when the field's
     * emptiness flips.
     */
    private boolean isBtnBa;
    private Animation mAnimation;
    /**
     * True until a payment password is known to exist; onInit sets it to true on every start.
     */
    private boolean isNoPay;
    final int resId = R.mipmap.icon_head_mine;
    /**
     * Entered digits keyed by position 0 to 5; the map's size is both the digit count and the next
     * key.
     */
    private Map<Integer, String> payMap;
    private TransModel mTransModel;

    @Override
    protected int getContentLayout() {
        return R.layout.act_transfer;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Needs the launching intent to carry extras with a Parcels-wrapped TransModel under
        // KEY_1; without extras getExtras() returns null and this line throws.
        mTransModel = (TransModel) Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_1"));
        isNoPay = true;
        mHandler = new Handler();
        payMap = new HashMap<>();

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.account_out);
        // The avatar URL is site_url and portrait joined by a slash; it is drawn circular, with
        // icon_head_mine as placeholder and on load error.
        String url = mTransModel.site_url + "/" + mTransModel.portrait;
        Glide.with(this).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this)))
                .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(mLogoA);
        mTextA.setText(mTransModel.user_name);
        addMoneyListener();

        queryPwds();
    }

    @OnClick({R.id.btn_ba, R.id.bar_la, R.id.spi_le, R.id.spi_ti, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh,
            R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo,
            R.id.spi_lp})
    void onClick(View view) {
        // btn_ba goes to the amount panel or the set-password prompt, bar_la closes, spi_le asks
        // to abandon, spi_ti opens the password screen, spi_lf to spi_lo enter 1 to 9 then 0, and
        // spi_lp deletes the last digit.
        switch (view.getId()) {
            case R.id.btn_ba:
                if (isNoPay) {
                    alertCashPwd();
                } else {
                    alertMoney();
                }
                break;
            case R.id.bar_la:
                finish();
                break;
            case R.id.spi_le:
                exitWindow();
                break;
            case R.id.spi_ti:
                enterPayPwd();
                break;
            case R.id.spi_lf:
                addFootNum("1");
                break;
            case R.id.spi_lg:
                addFootNum("2");
                break;
            case R.id.spi_lh:
                addFootNum("3");
                break;
            case R.id.spi_li:
                addFootNum("4");
                break;
            case R.id.spi_lj:
                addFootNum("5");
                break;
            case R.id.spi_lk:
                addFootNum("6");
                break;
            case R.id.spi_ll:
                addFootNum("7");
                break;
            case R.id.spi_lm:
                addFootNum("8");
                break;
            case R.id.spi_ln:
                addFootNum("9");
                break;
            case R.id.spi_lo:
                addFootNum("0");
                break;
            case R.id.spi_lp:
                addFootNum("del");
                break;
        }
    }

    /**
     * Runs on the main thread; only key 0 is handled, marking the password as set so btn_ba goes
     * straight to the amount panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCash(WalletEvent event) {
        switch (event.key) {
            case 0:
                isNoPay = false;
                break;
        }
    }

    private void queryPwds() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        // The sign is an MD5 of two fixed strings followed by the user's token; loadTransfer
        // builds its sign the same way with a different middle string.
        map.put("sign", Algorithm.md5("HomeMyaccount" + "is_zf_set" + APPUtil.token(this)));
        mWalletService
                .pay_pwd(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {
                        // An is_set of "2" means no password yet and prompts to create one; any
                        // other non-null value clears isNoPay; a null response or null is_set
                        // changes nothing.
                        if (bankResponse != null && bankResponse.is_set != null) {
                            if (bankResponse.is_set.equals("2")) {
                                TransferActivity.this.alertCashPwd();
                            } else {
                                isNoPay = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check only toasts and logs, so isNoPay stays true and btn_ba
                        // keeps showing the prompt.
                        TransferActivity.this.showShortToast(e.getMessage());
                        Log.e("onError", "bank_list=" + e.getMessage());
                    }
                });
    }

    private void alertMoney() {
        if (mTransModel == null) {
            showShortToast("用户不存在");
        } else {
            String data = mEditEa.getText().toString().trim();
            int is = data.length();
            if (is == 0) {
                showShortToast("请输入转账金额");
            } else {
                // A trailing point is completed with two zeros, so "12." is sent as "12.00"; the
                // watcher reruns on this setText and leaves that value as it is.
                if (data.substring(is - 1, is).equals(".")) {
                    mEditEa.setText(data + "00");
                }
                mFootTr.setText("本次转账金额");
                // loadTransfer reads the amount back from mFootTb, so it must hold the completed
                // text from the field.
                mFootTb.setText(mEditEa.getText().toString() + "");
                // Marks the panel open so back asks before discarding the transfer.
                isWindow = true;
                mFootLc.setVisibility(View.VISIBLE);
                mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
                mFootLd.startAnimation(mAnimation);
            }
        }
    }

    protected void alertCashPwd() {
        // Confirm dismisses the dialog and opens PayPwdActivity; cancel only dismisses it.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "您还没有设置支付密码，请设置支付密码?",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                enterPayPwd();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    protected void enterPayPwd() {
        Bundle mBundle = new Bundle();
        // PayPwdActivity receives a fixed string under KEY_1.
        mBundle.putString("KEY_1", "支付密码");
        startActivity(PayPwdActivity.class, mBundle);
    }

    private void exitWindow() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要放弃转账？",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                // 252 is the delay in milliseconds before the panel is hidden, giving trans_out
                // time to play.
                setGiveUp(252);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    private void addFootNum(String number) {
        // Delete removes the highest key, size minus one, and hides its placeholder; on an empty
        // map it does nothing.
        if ("del".equals(number)) {
            if (payMap.size() > 0) {
                int num = payMap.size() - 1;
                payMap.remove(num);
                switch (num) {
                    case 0:
                        mNumTa.setVisibility(View.GONE);
                        break;
                    case 1:
                        mNumTb.setVisibility(View.GONE);
                        break;
                    case 2:
                        mNumTc.setVisibility(View.GONE);
                        break;
                    case 3:
                        mNumTd.setVisibility(View.GONE);
                        break;
                    case 4:
                        mNumTe.setVisibility(View.GONE);
                        break;
                    case 5:
                        mNumTf.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            // Digits beyond the sixth are ignored; the sixth fills key 5 and sends the transfer at
            // once.
            if (payMap.size() < 6) {
                int num = payMap.size();
                payMap.put(num, number);
                switch (num) {
                    case 0:
                        mNumTa.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mNumTb.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mNumTc.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mNumTd.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mNumTe.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mNumTf.setVisibility(View.VISIBLE);
                        loadTransfer();
                        break;
                }
            }
        }
    }

    private void loadTransfer() {
        String pwd = "";
        // Keys are read from 0 up to size minus one, so pressing 1, 2, 3, 4, 5, 6 gives "123456".
        for (int i = 0; i < payMap.size(); i++) {
            pwd = pwd + payMap.get(i);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("to_user", mTransModel.user_name);
        // The amount comes from mFootTb rather than the edit field, so it matches what the panel
        // showed.
        map.put("to_money", mFootTb.getText().toString());
        map.put("zf_pass", pwd);
        map.put("sign", Algorithm.md5("HomeMyaccount" + "transfer" + APPUtil.token(this)));

        mWalletService
                .transfer(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        // Success notifies subscribers with a TransEvent of key 0; the screen is
                        // closed in onComplete.
                        EventBus.getDefault().post(new TransEvent(0));
                        TransferActivity.this.showShortToast("转账成功");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        TransferActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the digits lets the user retype the password while the panel
                        // stays open.
                        TransferActivity.this.clearPwd();
                        TransferActivity.this.showShortToast(e.getMessage());
                        Log.e("onError", "transfer=" + e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the panel open, back asks before discarding; otherwise the screen closes. The
        // method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow();
            } else {
                finish();
            }
        }
        return false;
    }

    protected void setGiveUp(int num) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        // Clearing and hiding wait num milliseconds so the exit animation is visible first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLc != null) {
                    clearPwd();
                    mFootLc.setVisibility(View.GONE);
                }
            }
        }, num);
    }

    /**
     * Empties payMap and hides all six placeholders, so the next digit goes to key 0 again.
     */
    protected void clearPwd() {
        payMap.clear();
        mNumTa.setVisibility(View.GONE);
        mNumTb.setVisibility(View.GONE);
        mNumTc.setVisibility(View.GONE);
        mNumTd.setVisibility(View.GONE);
        mNumTe.setVisibility(View.GONE);
        mNumTf.setVisibility(View.GONE);
    }

    private void addMoneyListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The guard flag is set before any setText below, so the nested callback those
                // calls cause returns at once.
                if (!isChanged) {
                    String str = s.toString();
                    isChanged = true;
                    String curStr = str;
                    // Finds where leading zeros end: at the first non-zero character, one earlier
                    // if that is a point so one zero stays, or at the last character if all are
                    // zeros. "007" becomes "7", "00.5" becomes "0.5", "000" becomes "0".
                    int index = -1;
                    int NUM = curStr.length();
                    for (int i = 0; i < NUM; i++) {
                        if (curStr.charAt(i) != '0') {
                            index = (curStr.charAt(i) == '.' && i > 0) ? i - 1 : i;
                            break;
                        }
                        if (i == NUM - 1) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        curStr = curStr.substring(index);
                    }
                    // An input like ".5" gets a leading zero and becomes "0.5".
                    if (curStr.startsWith(".")) {
                        curStr = "0" + curStr;
                    }
                    // A third decimal digit is cut off, so typing "1.234" leaves "1.23".
                    if (curStr.indexOf(".") != -1) {
                        String newStr = curStr.substring(curStr.indexOf(".") + 1);
                        if (newStr.length() == 3) {
                            curStr = curStr.substring(0, curStr.length() - 1);
                        }
                    }
                    // Writing back moves the cursor to the end; isChanged is still true, so this
                    // does not re-enter.
                    mEditEa.setText(curStr);
                    mEditEa.setSelection(mEditEa.length());
                    // After stripping, only a lone "0" can start with 0 without a point; it is
                    // cleared like empty text.
                    if (curStr.length() == 0 || curStr.startsWith(".") || (curStr.startsWith("0") && !curStr.startsWith("0."))) {
                        mEditEa.setText("");
                        curStr = "";
                    }
                    isChanged = false;
                    // btn_ba is enabled and selected only while an amount remains; isBtnBa avoids
                    // repeating the calls.
                    if (curStr.length() != 0) {
                        if (!isBtnBa) {
                            mBtnBa.setEnabled(true);
                            mBtnBa.setSelected(true);
                            isBtnBa = true;
                        }
                    } else {
                        if (isBtnBa) {
                            mBtnBa.setEnabled(false);
                            mBtnBa.setSelected(false);
                            isBtnBa = false;
                        }
                    }
                }
            }
        });
    }
}
