/*
 * Runs a withdrawal screen: it loads the user's bank cards and shows either the first card with an
 * amount field or an empty panel that links to adding a card. The withdraw buttons first check
 * that a payment password exists, then check the amount and slide up an overlay with an on-screen
 * six-digit keypad. Typing the sixth digit sends the withdrawal request; success finishes the
 * screen, and failure clears the digits. payMap and mHandler are created only once a card has
 * loaded, so the keypad and the close animation rely on loadComplete having run with a non-null
 * card.
 */
package com.ixdatro.ystxshop.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.friend.FriendZeActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.zcery.CeryActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.CeryDialog;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 钱包-银行卡-提现
 */

public class CashActivity extends BaseMainActivity {

    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.bank_la)
    View mBankLa;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.edit_ea)
    EditText mEditEa;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.bank_lb)
    View mBankLb;

    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_ta)
    TextView mFootTa;
    @BindView(R.id.spi_tb)
    TextView mFootTb;
    @BindView(R.id.spi_tc)
    TextView mFootTc;
    @BindView(R.id.spi_td)
    TextView mFootTd;
    @BindView(R.id.spi_te)
    TextView mFootTe;
    @BindView(R.id.spi_tf)
    TextView mFootTf;
    @BindView(R.id.spi_tg)
    TextView mFootTg;
    @BindView(R.id.spi_th)
    TextView mFootTh;
    @BindView(R.id.spi_ti)
    TextView mFootTi;
    @BindView(R.id.spi_lc)
    View mFootLc;

    /**
     * Logo table indexed by getLogo, so its 21 entries must stay in the same order as getLogo's
     * return values 0 to 20.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_bank_js, R.mipmap.ic_bank_ny, R.mipmap.ic_bank_gs, R.mipmap.ic_bank_jt, R.mipmap.ic_bank_zs,
            R.mipmap.ic_bank_ms, R.mipmap.ic_bank_pa, R.mipmap.ic_bank_zx, R.mipmap.ic_bank_pf, R.mipmap.ic_bank_hx,
            R.mipmap.ic_bank_xy, R.mipmap.ic_bank_gd, R.mipmap.ic_bank_zh, R.mipmap.ic_bank_bj, R.mipmap.ic_bank_sh,
            R.mipmap.ic_bank_lb, R.mipmap.ic_bank_yz, R.mipmap.ic_bank_sf, R.mipmap.ic_bank_rm, R.mipmap.ic_bank_nc,
            R.mipmap.ic_bank_mr};

    private CashService mCashService;
    /**
     * typeId comes from extra KEY_3 and is sent as tx_type; cashId comes from KEY_2 and is the
     * balance both shown and used for the full amount; cashTx is the amount accepted by alertCash
     * and sent as tx_money.
     */
    private String typeId, cashId, cashTx;
    /**
     * isChanged blocks the amount watcher from re-entering itself; isWindow records whether the
     * password overlay is up; isBtnBb mirrors the button's enabled state so it is only toggled on
     * change; isListener keeps the watcher from being added twice when the card reloads.
     */
    private boolean isChanged, isWindow, isBtnBb, isListener;
    private Animation mAnimation;
    private BankModel mBankModel;
    /**
     * Entered password digits keyed by position 0 to 5, so size() is both the count and the next
     * free key.
     */
    private Map<Integer, String> payMap;
    /**
     * Used only by setGiveUp to hide the overlay after its slide-out animation.
     */
    private Handler mHandler;

    @Override
    protected boolean _onCreate(@Nullable Bundle mBundle) {
        mCashService = ApiService.getCashService();
        return super._onCreate(mBundle);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_cashs;
    }

    @Override
    protected void onInit() {
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        // Title, available balance and withdrawal type all come from the launching intent.
        String title = getIntent().getStringExtra("KEY_1");
        cashId = getIntent().getStringExtra("KEY_2");
        typeId = getIntent().getStringExtra("KEY_3");
        mBarTb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mBarTb.setText("提现记录");
        // 提现 stays off until an amount is typed: the amount watcher turns it on and off
        mBtnBb.setEnabled(false);
        loadBank();
    }

    @OnClick({R.id.bar_la, R.id.bank_ba, R.id.bar_tb, R.id.btn_ba, R.id.btn_bb, R.id.spi_tj, R.id.lay_lc, R.id.spi_la,
            R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll,
            R.id.spi_lm, R.id.spi_ln, R.id.spi_lo, R.id.spi_ld})
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.bar_tb:
                enterZalletAct("提现记录");
                break;
            case R.id.lay_lc:
                enterZalletAct("银行卡");
                break;
            case R.id.bank_ba:
                // When userCery() returns "0", a real-name prompt is shown instead of opening the
                // security verification screen.
                if (userCery().equals("0")) {
                    alertCery();
                } else {
                    enterYalletAct();
                }
                break;
            case R.id.btn_ba:
                // btn_ba withdraws the full balance and btn_bb the typed amount; both fall back to
                // the set-password prompt unless payPwd() is "1".
                if (payPwd().equals("1")) {
                    alertCash(true);
                } else {
                    alertCashPwd();
                }
                break;
            case R.id.btn_bb:
                if (payPwd().equals("1")) {
                    alertCash(false);
                } else {
                    alertCashPwd();
                }
                break;
            case R.id.spi_tj:
                forgetPwd();
                break;
            // Taps on the overlay background are consumed here so they do nothing.
            case R.id.spi_la:
                break;
            case R.id.spi_le:
                addFootNum("1");
                break;
            case R.id.spi_lf:
                addFootNum("2");
                break;
            case R.id.spi_lg:
                addFootNum("3");
                break;
            case R.id.spi_lh:
                addFootNum("4");
                break;
            case R.id.spi_li:
                addFootNum("5");
                break;
            case R.id.spi_lj:
                addFootNum("6");
                break;
            case R.id.spi_lk:
                addFootNum("7");
                break;
            case R.id.spi_ll:
                addFootNum("8");
                break;
            case R.id.spi_lm:
                addFootNum("9");
                break;
            case R.id.spi_ln:
                addFootNum("0");
                break;
            case R.id.spi_lo:
                addFootNum("del");
                break;
            case R.id.spi_ld:
                // Closes the keypad; the overlay is hidden 252 ms later, after the slide-out
                // animation has had time to play.
                setGiveUp(252);
                break;
            default:
                break;
        }
    }

    /**
     * 更新银行卡
     *
     * @param mBankEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent mBankEvent) {
        // Keys 0 and 1 reload the card, which redraws the card panel and resets payMap; any other
        // key is ignored.
        switch (mBankEvent.key) {
            case 0:
            case 1:
                loadBank();
                break;
            default:
                break;
        }
    }

    /**
     * 获取银行卡
     */
    private void loadBank() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("is_payment", "2");
        // The sign is the MD5 of a fixed action string joined with the user's token, and loadOrder
        // builds its own the same way.
        mMap.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        mCashService.bank_list(mMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse mBankResponse) {
                        // Only the first card in the list is used; an empty or missing list shows
                        // the no-card panel.
                        if (mBankResponse.bank_list != null && mBankResponse.bank_list.size() > 0) {
                            loadComplete(mBankResponse.bank_list.get(0));
                        } else {
                            loadComplete(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "bank_list=" + e.getMessage());
                        showShortToast(e.getMessage());
                        // A failed card load closes the screen, because nothing on it can be used
                        // without a card.
                        finish();
                    }
                });
    }

    /**
     * 获取完成
     *
     * @param mBankModel 银行卡
     */
    protected void loadComplete(BankModel mBankModel) {
        // With no card, the right-hand bar button and the withdrawal panel are hidden and only the
        // add-card panel is shown.
        if (mBankModel == null) {
            mBarNb.setVisibility(View.GONE);
            mViewA.setVisibility(View.GONE);
            mBankLa.setVisibility(View.GONE);
            mViewB.setVisibility(View.VISIBLE);
            mBankLb.setVisibility(View.VISIBLE);
        } else {
            // A new map and handler are made on every load, so a reload drops any digits already
            // typed.
            payMap = new HashMap<>();
            mHandler = new Handler();
            this.mBankModel = mBankModel;
            mViewB.setVisibility(View.GONE);
            mBarNb.setVisibility(View.VISIBLE);
            mViewA.setVisibility(View.VISIBLE);
            mBankLa.setVisibility(View.VISIBLE);
            // getLogo always returns 0 to 20, which stays inside resId.
            mLogoA.setImageResource(resId[getLogo(mBankModel.bank_name)]);
            mTextA.setText(mBankModel.bank_name);
            mTextB.setText(APPUtil.getBankId(false, mBankModel.bank_num));
            mTextC.setText("可提现金额　" + cashId + "元");
            // loadComplete can run again on a BankEvent, so the watcher is only attached the first
            // time.
            if (!isListener) {
                addMoneyListener();
                isListener = true;
            }
            // Prompts at once when no payment password is set, since withdrawing will need it.
            if (!payPwd().equals("1")) {
                alertCashPwd();
            }
        }
    }

    /**
     * 提示设置支付密码
     */
    protected void alertCashPwd() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "您还没有设置支付密码，请设置支付密码?", getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String msg) {
                mConfirmDialog.dismiss();
                enterYestAct();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 忘记密码
     */
    private void forgetPwd() {
        // Resetting or setting the password needs a bound email; without one the user is sent to
        // bind an email first.
        if (!TextUtils.isEmpty(userEmail())) {
            if (payPwd().equals("1")) {
                enterZestAct();
            } else {
                enterYestAct();
            }
        } else {
            showShortToast("请先绑定您的电子邮箱");
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", "绑定邮箱");
            mBundle.putString("KEY_2", "电子邮箱绑定");
            startActivity(FriendZeActivity.class, mBundle);
        }
    }

    /**
     * 跳转重置支付密码
     */
    private void enterZestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "重置支付密码");
        mBundle.putInt("KEY_1", 22);
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * 跳转设置支付密码
     */
    protected void enterYestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "设置支付密码");
        mBundle.putInt("KEY_1", 2);
        startActivity(YestActivity.class, mBundle);
    }

    /**
     * 跳转安全验证
     */
    private void enterYalletAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "安全验证");
        mBundle.putString("KEY_4", "2");
        mBundle.putInt("KEY_1", 4);
        startActivity(YalletActivity.class, mBundle);
    }

    /**
     * 跳转页面
     *
     * @param title 页面标题
     */
    private void enterZalletAct(String title) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", title);
        // The record page gets only a type code; the bank-card page also gets the current card,
        // wrapped with Parceler.
        if (title.equals("提现记录")) {
            mBundle.putInt("KEY_1", 2);
        } else {
            mBundle.putInt("KEY_1", 9);
            mBundle.putParcelable("KEY_3", Parcels.wrap(mBankModel));
        }
        startActivity(ZalletActivity.class, mBundle);
    }

    /**
     * 跳转实名
     */
    private void alertCery() {
        final CeryDialog mCeryDialog = new CeryDialog(this, 0);
        mCeryDialog.show();
        mCeryDialog.setClicklistener(new CeryDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                Bundle mBundle = new Bundle();
                mBundle.putString("KEY_1", "实名认证");
                startActivity(CeryActivity.class, mBundle);
                mCeryDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mCeryDialog.dismiss();
            }
        });
    }

    /**
     * 提现信息填写
     *
     * @param isAll 为true时按可提现金额计算
     */
    private void alertCash(boolean isAll) {
        String money;
        if (isAll) {
            // The full balance is formatted from cashId by APPUtil.getCash, while the typed amount
            // is used as entered.
            money = APPUtil.getCash(3, 1, cashId);
        } else {
            money = mEditEa.getText().toString().trim();
        }
        // Amounts below 50 stop here with a toast and open nothing; for example "49.99" parses to
        // 49.99 and is rejected, while "50." parses to 50.0 and passes.
        if (Double.valueOf(money) < 50) {
            showShortToast("提现金额不能低于50元");
            return;
        }
        mFootTa.setText(APPUtil.getCash(2, money));
        mFootTb.setText(APPUtil.getCash(3, money));
        // The unformatted amount string is kept so loadOrder sends exactly what was checked here.
        cashTx = money;
        mFootTc.setText("可提现余额" + cashId + "元");
        // The amount field stays locked while the overlay is up so the amount can't change after
        // it was checked; setGiveUp unlocks it.
        if (mEditEa.isEnabled()) {
            mEditEa.setEnabled(false);
        }
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);
    }

    /**
     * 输入支付密码
     *
     * @param num 数字或del
     */
    private void addFootNum(String num) {
        // Delete removes the highest key and hides its dot; for example, with three digits (keys
        // 0, 1, 2) it removes key 2 and hides mFootTf. It does nothing when no digits are stored.
        if ("del".equals(num)) {
            if (payMap.size() > 0) {
                int size = payMap.size() - 1;
                payMap.remove(size);
                switch (size) {
                    case 0:
                        mFootTd.setVisibility(View.GONE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.GONE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.GONE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.GONE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.GONE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // A digit goes in at key size and shows the matching dot; once six are stored, further
            // presses are ignored, which also stops extra input while the request runs.
            if (payMap.size() < 6) {
                int size = payMap.size();
                payMap.put(size, num);
                switch (size) {
                    case 0:
                        mFootTd.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mFootTe.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mFootTf.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mFootTg.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mFootTh.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mFootTi.setVisibility(View.VISIBLE);
                        // The sixth digit submits at once; there is no confirm step.
                        loadOrder();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 提现订单
     */
    private void loadOrder() {
        String pwd = "";
        // Joins the digits in key order 0 to 5, so "1","2","3","4","5","6" become "123456".
        for (int i = 0; i < payMap.size(); i++) {
            pwd += payMap.get(i);
        }
        Map<String, String> mMap = new HashMap<>();
        mMap.put("user_id", userId());
        mMap.put("zf_pass", pwd);
        mMap.put("tx_type", typeId);
        mMap.put("tx_money", cashTx);
        // Reads mBankModel, so this needs a card to have loaded; the keypad is only reachable
        // after that.
        mMap.put("bank_id", mBankModel.bank_id);
        mMap.put("sign", Algorithm.md5("mywalletwithdrawals" + userToken()));
        mCashService.with_draw(mMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel mCommonModel) {
                        // Tells other listeners that the wallet changed.
                        EventBus.getDefault().post(new TransEvent(0));
                        showShortToast("申请提现成功");
                    }

                    @Override
                    public void onComplete() {
                        // The screen closes only after the success toast, once the stream
                        // completes.
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showShortToast(e.getMessage());
                        Log.e("onError", "withdrawals=" + e.getMessage());
                        // On failure, the overlay stays open with its digits cleared so the
                        // password can be typed again.
                        clearPwd();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the keypad overlay when it is open and leaves the screen only when it is
        // not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                setGiveUp(252);
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Slides the keypad out and re-enables the amount field at once, then clears the digits and
     * hides the overlay after time milliseconds.
     */
    protected void setGiveUp(int time) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLc.startAnimation(mAnimation);
        if (!mEditEa.isEnabled()) {
            mEditEa.setEnabled(true);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task does nothing if the view field is null by the time it runs.
                if (mFootLa != null) {
                    clearPwd();
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, time);
    }

    /**
     * 清除密码
     */
    protected void clearPwd() {
        // Empties the map first so the next digit goes back in at key 0, then hides all six dots.
        payMap.clear();
        mFootTd.setVisibility(View.GONE);
        mFootTe.setVisibility(View.GONE);
        mFootTf.setVisibility(View.GONE);
        mFootTg.setVisibility(View.GONE);
        mFootTh.setVisibility(View.GONE);
        mFootTi.setVisibility(View.GONE);
    }

    /**
     * 添加金额监听器
     */
    private void addMoneyListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence mCharSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence mCharSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mEditable) {
                // replace() below fires afterTextChanged again; the flag makes that nested call
                // return at once.
                if (isChanged) {
                    return;
                }
                String oldtxt = mEditable.toString().trim();
                isChanged = true;
                // 去掉前导0，最后一位保留
                int mInt = -1;
                int len = oldtxt.length();
                for (int mLen = 0; mLen < len; mLen++) {
                    if (oldtxt.charAt(mLen) != '0' || mLen == len - 1) {
                        mInt = mLen;
                        break;
                    }
                }
                if (mInt != -1) {
                    oldtxt = oldtxt.substring(mInt);
                }
                // Exactly three decimals means one more digit was typed past two places, so the
                // last one is dropped: "12.345" becomes "12.34".
                if (oldtxt.indexOf(".") != -1 && oldtxt.substring(oldtxt.indexOf(".") + 1).length() == 3) {
                    oldtxt = oldtxt.substring(0, oldtxt.length() - 1);
                }
                mEditable.replace(0, mEditable.length(), oldtxt);
                // Text that is empty or starts with "." or "0" is wiped. For example, "0.5" is
                // stripped to ".5" above and then cleared, so amounts below 1 can't be typed.
                if (oldtxt.length() == 0 || oldtxt.startsWith(".") || oldtxt.startsWith("0")) {
                    mEditable.replace(0, mEditable.length(), "");
                    oldtxt = "";
                }
                isChanged = false;
                // The typed-amount button is enabled only while the field holds text.
                if (oldtxt.length() != 0) {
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
        });
    }

    /**
     * Checks run in order and the first match wins, so "北京农村商业银行" matches 北京 (13) before 农村 (19).
     * Only 中国银行 and 深圳发展银行 need an exact match, and any other name falls back to 20.
     */
    private int getLogo(String bankName) {
        if (bankName.indexOf("建设") != -1) {
            return 0;
        } else if (bankName.indexOf("农业") != -1) {
            return 1;
        } else if (bankName.indexOf("工商") != -1) {
            return 2;
        } else if (bankName.indexOf("交通") != -1) {
            return 3;
        } else if (bankName.indexOf("招商") != -1) {
            return 4;
        } else if (bankName.indexOf("民生") != -1) {
            return 5;
        } else if (bankName.indexOf("平安") != -1) {
            return 6;
        } else if (bankName.indexOf("中信") != -1) {
            return 7;
        } else if (bankName.indexOf("浦发") != -1 || bankName.indexOf("浦东") != -1) {
            return 8;
        } else if (bankName.indexOf("华夏") != -1) {
            return 9;
        } else if (bankName.indexOf("兴业") != -1) {
            return 10;
        } else if (bankName.indexOf("光大") != -1) {
            return 11;
        } else if (bankName.equals("中国银行")) {
            return 12;
        } else if (bankName.indexOf("北京") != -1) {
            return 13;
        } else if (bankName.indexOf("上海") != -1) {
            return 14;
        } else if (bankName.indexOf("宁波") != -1) {
            return 15;
        } else if (bankName.indexOf("邮政") != -1) {
            return 16;
        } else if (bankName.equals("深圳发展银行")) {
            return 17;
        } else if (bankName.indexOf("人民") != -1) {
            return 18;
        } else if (bankName.indexOf("农村") != -1) {
            return 19;
        } else {
            return 20;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInit so the destroyed screen gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
