/*
 * Runs the withdrawal request screen: onInit takes the title, the withdrawable cash and a type
 * from the intent extras, then queryBank loads the user's bank cards and loadCash shows the first
 * card, or a no-card layout if there are none. With a card shown, queryPwds asks the server
 * whether a payment password exists, and isNoPay stays true until that reply or a WalletEvent with
 * key 0 clears it; while it is true, both withdraw buttons only offer to set a password. Otherwise
 * the chosen amount is shown in a bottom panel with a six-digit keypad, and entering the sixth
 * digit sends the withdrawal. The fields payMap, isWindow, mBankModel and isNoPay carry this state
 * between the click handlers, the event-bus callbacks and the network callbacks.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.content.Intent;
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

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.event.wallet.BankEvent;
import com.ixdatro.wlcshop.event.wallet.TransEvent;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.wallet.BankModel;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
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

/**
 * <pre>
 *     desc   : 提现申请界面中心
 * </pre>
 */
public class CashActivity extends BaseActivity {

    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.bar_tb) TextView mBarTb;

    /**
     * Amount input. Its text is cleaned by the watcher set in addMoneyListener, and alertMoney
     * reads it when the user asks to withdraw part of the balance.
     */
    @BindView(R.id.edit_ea) EditText mEditEa;
    @BindView(R.id.btn_bb) Button mBtnBb;

    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.img_ia) ImageView mLogoA;

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;

    /**
     * mFootLc is the whole bottom password panel and mFootLd is the part that slides in and out.
     * The six mNum views below are the dots for the entered digits, one dot per position.
     */
    @BindView(R.id.spi_lc) View mFootLc;
    @BindView(R.id.spi_ld) View mFootLd;

    @BindView(R.id.spi_tb) TextView mFootTb;
    @BindView(R.id.spi_tc) TextView mNumTa;
    @BindView(R.id.spi_td) TextView mNumTb;
    @BindView(R.id.spi_te) TextView mNumTc;
    @BindView(R.id.spi_tf) TextView mNumTd;
    @BindView(R.id.spi_tg) TextView mNumTe;
    @BindView(R.id.spi_th) TextView mNumTf;

    /**
     * Mirrors whether mBtnBb is currently enabled, so the watcher changes the button only when its
     * state actually flips.
     */
    private boolean isBtnBb;
    /**
     * Re-entrancy guard: afterTextChanged calls setText on the same field, which fires the watcher
     * again; while this is true, those nested calls do nothing.
     */
    private boolean isChanged;
    private WalletService mWalletService;
    private BankModel mBankModel;
    /**
     * cash is the withdrawable amount exactly as passed in the intent and is used unparsed as the
     * full-withdrawal amount. type is sent unchanged as the "type" field of the withdrawal
     * request.
     */
    private String cash,type;

    /**
     * 选择银行卡的请求码
     */
    private final int BANK = 0x1001;
    /**
     * mHandler and payMap are created only in loadCash when a card exists, so the keypad and
     * setGiveUp depend on a card having loaded first.
     */
    private Handler mHandler;
    private Animation mAnimation;
    /**
     * Digits typed on the keypad, keyed by their position 0 to 5, so that loadCashOrder can join
     * them in order.
     */
    private Map<Integer, String> payMap;
    /**
     * isWindow is true while the password panel is shown and makes the back key ask before
     * leaving. isNoPay starts true in onInit and blocks withdrawals until the password check says
     * a password is set.
     */
    private boolean isWindow,isNoPay;

    @Override
    protected int getContentLayout() {
        return R.layout.act_cash;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The service is fetched before the base setup runs, so it already exists when onInit
        // later calls queryBank.
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        String name = getIntent().getStringExtra("KEY_1");
        cash = getIntent().getStringExtra("KEY_2");
        type=getIntent().getStringExtra("KEY_3");
        isNoPay=true;
        Log.e("queryBank","type="+type);
        mBarTb.setVisibility(View.VISIBLE);
        mTitle.setText(name);
        mBarTb.setText("提现记录");
        // Everything else, including the password check, follows from the bank-list reply.
        queryBank();
    }

    @OnClick({R.id.lay_lc, R.id.btn_ba, R.id.bank_ba, R.id.btn_bb,
            R.id.bar_la, R.id.bar_tb, R.id.spi_le, R.id.spi_ti,
            R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li, R.id.spi_lj,
            R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.spi_lp
    }) void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lc:
                enterBankAct();
                break;

            case R.id.btn_ba:
                //全部提现
                if (isNoPay){
                    // The full available amount is used here, not the typed text.
                    alertCashPwd();
                }else{
                    alertMoney(true);
                }
                break;

            case R.id.bank_ba:
                startActivity(BankActivity.class);
                break;

            case R.id.btn_bb:
                if (isNoPay){
                    alertCashPwd();
                }else{
                    alertMoney(false);
                }
                break;

            case R.id.bar_la:
                finish();
                break;

            case R.id.bar_tb:
                enterRecodeAct();
                break;

            case R.id.spi_le:
                exitWindow();
                break;

            case R.id.spi_ti:
                //进入密码界面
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
     * An event with key 0 means a payment password now exists, so withdrawals are unlocked without
     * asking the server again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCash(WalletEvent event) {
        switch (event.key) {
            case 0:
                //支付密码已设置
                isNoPay=false;
                break;
        }
    }

    /**
     * Key 0 reloads the cards and redraws the layout through loadCash; key 3 closes this screen.
     * Other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent event) {
        switch (event.key) {
            case 0:
                //重新查询银行卡
                Log.e("handleBank","查账户");
                queryBank();
                break;
            case 3:
                finish();
                break;
        }
    }

    /**
     * The sign is the MD5 of a fixed action string joined with the user's token, and queryPwds and
     * loadCashOrder build theirs the same way. Only the first card in the list is used. A null
     * reply or null list changes nothing, and a network error shows its message and closes the
     * screen.
     */
    private void queryBank() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountbank_list" + APPUtil.token(this)));
        mWalletService.bank_list(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {
                        if (bankResponse == null || bankResponse.bank_list == null) return;
                        if (bankResponse.bank_list.isEmpty()) {
                            //显示无银行卡界面
                            loadCash(null);
                            return;
                        }
                        loadCash(bankResponse.bank_list.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "bank_list=" + e.getMessage());
                        showShortToast(e.getMessage());
                        finish();
                    }
                });
    }

    /**
     * A null model switches to the no-card layout and leaves payMap and mHandler unset. A model
     * fills in the card's logo, name and shortened number plus the available amount, then attaches
     * the amount watcher and starts the password check.
     */
    protected void loadCash(BankModel mModel) {
        if (mModel == null) {
            mBarNb.setVisibility(View.GONE);
            mViewA.setVisibility(View.GONE);
            mViewB.setVisibility(View.VISIBLE);
        } else {
            payMap = new HashMap<>();
            mHandler = new Handler();
            mBankModel = mModel;
            mViewB.setVisibility(View.GONE);
            mBarNb.setVisibility(View.VISIBLE);
            mViewA.setVisibility(View.VISIBLE);
            mLogoA.setImageResource(resId[getLogo(mModel.account_name)]);
            mTextA.setText(mModel.account_name);
            mTextB.setText(APPUtil.getBankId(mModel.bank_num));
            mTextC.setText("可提现金额　"+cash+"元");
            addMoneyListener();
            queryPwds();
        }
    }

    /**
     * is_set "2" means no password, so the set-password dialog pops up at once; any other non-null
     * value unlocks withdrawals. On error isNoPay stays true, so the withdraw buttons keep
     * prompting.
     */
    private void queryPwds() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeMyaccountis_zf_set" + APPUtil.token(this)));
        mWalletService.pay_pwd(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {
                        if (bankResponse == null || bankResponse.is_set == null) return;
                        if (bankResponse.is_set.equals("2")) {
                            alertCashPwd();

                        }else {
                            isNoPay=false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "bank_list=" + e.getMessage());
                    }
                });
    }

    /**
     * Confirming goes to PayPwdActivity; cancelling only closes the dialog.
     */
    protected void alertCashPwd() {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "您还没有设置支付密码，请设置支付密码?", getString(R.string.cancel), getString(R.string.confirm));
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
        mBundle.putString("KEY_1", "支付密码");
        startActivity(PayPwdActivity.class, mBundle);
    }

    protected void enterRecodeAct() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_1", false);
        mBundle.putString("KEY_2", "提现记录");
        startActivity(WalletNextActivity.class, mBundle);
    }

    /**
     * Opens the card list with the current card attached and waits for a result under request code
     * BANK, which onActivityResult handles.
     */
    private void enterBankAct() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("KEY_5", true);
        mBundle.putString("KEY_2", "我的银行卡");
        mBundle.putParcelable("KEY_6", Parcels.wrap(mBankModel));
        //转入银行卡页面
        startActivity(WalletNextActivity.class,mBundle, BANK);
    }

    /**
     * For a typed amount that ends in a point, "00" is appended first; for example "12." becomes
     * "12.00". The text is then read again, after the watcher has handled that setText. The amount
     * shown in mFootTb is what loadCashOrder later sends.
     */
    private void alertMoney(boolean isAll) {
        String data;
        if (isAll) {
            data = cash;
        } else {
            data = mEditEa.getText().toString().trim();
            if (data.substring(data.length() - 1, data.length()).equals(".")) {
                mEditEa.setText(data + "00");
            }
            data = mEditEa.getText().toString().trim();
        }
        mFootTb.setText("" + data);
        //显示输入键盘
        isWindow = true;
        mFootLc.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    /**
     * Confirming starts setGiveUp with a 252 ms delay; cancelling leaves the panel and the digits
     * already typed as they are.
     */
    private void exitWindow() {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "确定要放弃提现？", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                setGiveUp(252);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Delete removes the highest position and hides its dot. For example, after "4" and "7" the
     * map is {0:4, 1:7}, and "del" removes key 1 and hides mNumTb. A digit is stored at the next
     * free position and shows that dot. Once six digits are held, further digits are ignored, and
     * the sixth one submits the request.
     */
    private void addFootNum(String number) {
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
        } else if (payMap.size() < 6) {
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
                    loadCashOrder();
                    break;
            }
        }
    }
    /**
     * The password is rebuilt by reading keys 0 up to size-1, so it relies on addFootNum keeping
     * the keys continuous from 0.
     */
    private void loadCashOrder() {
        String pwd = "";
        for (int i = 0; i < payMap.size(); i++) {
            pwd += payMap.get(i);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("bank_id", mBankModel.bank_id);
        // The amount is taken from the panel text set by alertMoney, not from the input field.
        map.put("tx_money", mFootTb.getText().toString());
        map.put("type", type);
        map.put("zf_pass", pwd);
        map.put("sign", Algorithm.md5("HomeMyaccountwithdrawals" + APPUtil.token(this)));
        mWalletService.withdrawals(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        //申请提现成功
                        EventBus.getDefault().post(new TransEvent(0));
                        showShortToast("申请提现成功");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        clearPwd();
                        showShortToast(e.getMessage());
                        Log.e("onError", "withdrawals=" + e.getMessage());
                    }
                });
    }

    /**
     * Back while the panel is open asks whether to abandon the withdrawal; otherwise the screen
     * closes. Returning false reports every key as unhandled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow();
            } else finish();
        }
        return false;
    }

    /**
     * The panel slides out first, and clearing the digits and hiding it are posted num
     * milliseconds later, so the animation can run before the panel disappears.
     */
    protected void setGiveUp(int num) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {

            public void run() {
                if (mFootLc != null) {
                    clearPwd();
                    mFootLc.setVisibility(View.GONE);
                }
            }
        }, num);
    }

    /**
     * Empties the stored digits and hides all six dots, leaving the panel ready for a fresh entry.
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
                // Leading zeros are stripped by finding the first character that is not '0'. For
                // example "0012" gives index 2 and becomes "12", while "000" keeps its last zero
                // and becomes "0".
                if (!isChanged) {
                    String str = s.toString();
                    isChanged = true;
                    String curStr = str;
                    int NUM = curStr.length();
                    int zeroIndex = -1;
                    for (int i = 0; i < NUM; i++) {
                        if (curStr.charAt(i) != '0') {
                            zeroIndex = i;
                            break;
                        } else {
                            if (i == NUM - 1) {
                                zeroIndex = i;
                                break;
                            }
                        }
                    }
                    if (zeroIndex != -1) {
                        curStr = curStr.substring(zeroIndex);
                    }
                    // With three digits after the point, the last character is dropped, so typing
                    // one more digit onto "12.34" leaves "12.34".
                    if (curStr.indexOf(".") != -1) {
                        String newStr = curStr.substring(curStr.indexOf(".") + 1);
                        if (newStr.length() == 3) {
                            curStr = curStr.substring(0, curStr.length() - 1);
                        }
                    }
                    mEditEa.setText(curStr);
                    mEditEa.setSelection(mEditEa.length());
                    // A result that is empty or still starts with "." or "0" is wiped. For example
                    // "0.5" loses its zero, becomes ".5" and is cleared. This setText runs while
                    // isChanged is still true, so its nested callback is skipped.
                    if (curStr.length() == 0 || curStr.startsWith(".") || curStr.startsWith("0")) {
                        mEditEa.setText("");
                        curStr = "";
                    }
                    isChanged = false;
                    // The withdraw button is enabled only while an amount remains.
                    if (curStr.length() != 0) {
                        if (!isBtnBb) {
                            mBtnBb.setEnabled(true);
                            mBtnBb.setSelected(true);
                            isBtnBb = true;
                        }
                    } else {
                        if (isBtnBb) {
                            mBtnBb.setEnabled(false);
                            mBtnBb.setSelected(false);
                            isBtnBb = false;
                        }
                    }
                }
            }
        });
    }

    /**
     * Only a successful result for BANK that carries extras is used. The card under "KEY_1"
     * replaces the shown one only when its bank_id differs, and the available amount is left
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == BANK) {
                if (data.getExtras() == null) return;
                BankModel mModel = Parcels.unwrap(data.getExtras().getParcelable("KEY_1"));
                if (!mModel.bank_id.equals(mBankModel.bank_id)) {
                    mLogoA.setImageResource(resId[getLogo(mModel.account_name)]);
                    mTextA.setText(mModel.account_name);
                    mTextB.setText(APPUtil.getBankId(mModel.bank_num));
                    mBankModel = mModel;
                }
            }
        }
    }

    /**
     * Bank logos, in the same index order that getLogo returns. The last entry, index 19, is used
     * for any name that is not recognised.
     */
    final int[] resId = {
            R.drawable.ic_bank_js, R.drawable.ic_bank_ny,  R.drawable.ic_bank_gs, R.drawable.ic_bank_jt,
            R.drawable.ic_bank_zs, R.drawable.ic_bank_ms,  R.drawable.ic_bank_pa, R.drawable.ic_bank_zx,
            R.drawable.ic_bank_pf, R.drawable.ic_bank_hx,  R.drawable.ic_bank_xy, R.drawable.ic_bank_gd,
            R.drawable.ic_bank_zh, R.drawable.ic_bank_bj,  R.drawable.ic_bank_sh, R.drawable.ic_bank_lb,
            R.drawable.ic_bank_yz, R.drawable.ic_bank_sf,  R.drawable.ic_bank_rm, R.drawable.ic_bank_nc
    };

    /**
     * The checks run in order and the first matching substring wins, so a name containing two
     * keywords takes the earlier index. Index 12 and index 17 need the whole name to match
     * exactly. Any other name falls through to 19.
     */
    private int getLogo(String value) {
        int num;
        if (value.indexOf("建设") != -1) {
            num = 0;
        } else if (value.indexOf("农业") != -1) {
            num = 1;
        } else if (value.indexOf("工商") != -1) {
            num = 2;
        } else if (value.indexOf("交通") != -1) {
            num = 3;
        } else if (value.indexOf("招商") != -1) {
            num = 4;
        } else if (value.indexOf("民生") != -1) {
            num = 5;
        } else if (value.indexOf("平安") != -1) {
            num = 6;
        } else if (value.indexOf("中信") != -1) {
            num = 7;
        } else if (value.indexOf("浦发") != -1 || value.indexOf("浦东") != -1) {
            num = 8;
        } else if (value.indexOf("华夏") != -1) {
            num = 9;
        } else if (value.indexOf("兴业") != -1) {
            num = 10;
        } else if (value.indexOf("光大") != -1) {
            num = 11;
        } else if (value.equals("中国银行")) {
            num = 12;
        } else if (value.indexOf("北京") != -1) {
            num = 13;
        } else if (value.indexOf("上海") != -1) {
            num = 14;
        } else if (value.indexOf("宁波") != -1) {
            num = 15;
        } else if (value.indexOf("邮政") != -1) {
            num = 16;
        } else if (value.equals("深圳发展银行")) {
            num = 17;
        } else if (value.indexOf("人民") != -1) {
            num = 18;
        } else {
            num = 19;
        }
        return num;
    }
}
