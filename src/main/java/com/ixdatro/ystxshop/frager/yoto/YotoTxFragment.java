/*
 * Drives a commission withdrawal screen. When the view is created it fills the title bar, attaches
 * the amount watcher, builds a bottom keypad panel inside mMainLa and starts two requests: one for
 * the first bank card and one for the withdrawable balance and fee settings. As the user types,
 * the watcher trims the amount, caps it at the balance and puts either a fee or a shortfall
 * message in mTextL. The withdraw button checks that message before sliding up the keypad. Digit
 * keys build dataId and mirror it into VerifySixView, whose completion callback submits the
 * withdrawal. Success posts a TransEvent and closes the activity; failure clears the digits.
 */
package com.ixdatro.ystxshop.frager.yoto;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.verify.VerifySixView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 佣金提现
 */
public class YotoTxFragment extends BaseMainFragment {

    /* 控件绑定 */
    @BindView(R.id.bar_lb) View mBarLb;
    @BindView(R.id.bar_ta) TextView mBarTa;
    @BindView(R.id.bar_tb) TextView mBarTb;
    @BindView(R.id.lay_la) View mViewA;

    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tg) TextView mTextG;
    @BindView(R.id.txt_tk) TextView mTextK;
    @BindView(R.id.txt_tl) TextView mTextL;

    @BindView(R.id.edit_ea) EditText mEditA;

    @BindView(R.id.foot_la) FrameLayout  mMainLa;

    private CashService mCashService;  // 服务对象
    private Handler mHandler;  // 延时时间对象

    private BankModel mBankModel;  // 银行卡信息
    private String dataId;         // 输入的支付密码
    private String cashId;         // 提现余额
    private Animation mAnimation;  // 动画
    private boolean isWindow;      // 窗口是否开启
    private boolean isChanged;     // 正在修改输入内容

    private View mFootLa;    // 底部弹窗
    private View mFootLd;    // 底部弹窗
    private View mFootLe;    // 底部弹窗
    private TextView mFootTd; // 提现金额
    private VerifySixView mFootVs;  // 六位密码输入框

    private String nameId; // 名称

    /**
     * nameId is assigned straight onto the new instance rather than through an arguments Bundle,
     * and onViewCreated later shows it as the title text.
     */
    public static YotoTxFragment getInstance(String nameId) {
        YotoTxFragment mFragment = new YotoTxFragment();
        mFragment.nameId = nameId;
        return mFragment;
    }

    /** 服务对象 */
    public void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        // The service is fetched once and reused by loadBank, loadCash and drawCash; onCreate runs
        // before onViewCreated, so it is ready before any load starts.
        this.mCashService = ApiService.getCashService();
    }

    /** 创建之后事件 */
    public void onViewCreated(View view,@Nullable Bundle save) {
        super.onViewCreated(view, save);
        // Created on the main thread, so the delayed runnables in showPass and exitWindow run on
        // the UI thread and can change view visibility.
        this.mHandler = new Handler();

        // Starting from an empty string lets footData append with +=; a null dataId would turn
        // into the text "null" followed by the digit.
        this.dataId = "";
        this.mBarLb.setVisibility(View.VISIBLE);
        this.mBarTb.setVisibility(View.VISIBLE);
        this.mViewA.setVisibility(View.VISIBLE);

        this.mBarTa.setText(nameId);
        this.mBarTb.setText("提现记录");

        addMoneyListener();
        // initFooter has to run before showPass, footData or drawCash can be used, because they
        // read the footer views it assigns. The two loads after it are independent and each
        // updates only its own views.
        initFooter();
        loadBank();
        loadCash();
    }

    /** 底部支付窗口 */
    private void initFooter() {
        // Inflated without a parent and then attached to mMainLa, so the panel sits inside this
        // fragment's layout and shows or hides through the visibility of its inner views.
        View mView = getLayoutInflater().inflate(R.layout.footer_c, null);
        mFootVs = (VerifySixView) mView.findViewById(R.id.edit_vs);
        mFootLa = mView.findViewById(R.id.spi_la);
        mFootLd = mView.findViewById(R.id.spi_ld);
        mFootLe = mView.findViewById(R.id.spi_le);
        mFootTd = (TextView) mView.findViewById(R.id.spi_td);
        mMainLa.addView(mView);
        // Each key is given a code: a digit code appends to the password, "del" removes the last
        // digit, "exit" closes the panel and "pass" opens the reset-password screen.
        addFootListener(mView.findViewById(R.id.spi_ll), "1");
        addFootListener(mView.findViewById(R.id.spi_lm), "2");
        addFootListener(mView.findViewById(R.id.spi_ln), "3");
        addFootListener(mView.findViewById(R.id.spi_lo), "4");
        addFootListener(mView.findViewById(R.id.spi_lp), "5");
        addFootListener(mView.findViewById(R.id.spi_lq), "6");
        addFootListener(mView.findViewById(R.id.spi_lr), "7");
        addFootListener(mView.findViewById(R.id.spi_ls), "8");
        addFootListener(mView.findViewById(R.id.spi_lt), "9");
        addFootListener(mView.findViewById(R.id.spi_tl), "0");
        addFootListener(mView.findViewById(R.id.spi_lu), "del");
        addFootListener(mView.findViewById(R.id.spi_lk), "exit");
        addFootListener(mView.findViewById(R.id.spi_te), "pass");
        addInputCompleteListener();
        // setOnClickListener marks the view clickable even when the listener is null, so the open
        // overlay absorbs taps instead of letting them reach the form underneath.
        mFootLa.setOnClickListener(null);
    }

    /** 点击事件 */
    @OnClick({ R.id.bar_lb, R.id.bar_tb, R.id.txt_th, R.id.btn_be })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:  // 退出
                activity.finish();
                break;
            case R.id.bar_tb:  // 跳转
                enterXestAct();
                break;
            case R.id.btn_be:  // 提现
                showPass();
                break;
            case R.id.txt_th:  // 全部提现
                // Copying the balance fires the amount watcher. Because the amount then equals the
                // balance, the watcher may replace the text with the balance minus the fee. The
                // cursor is placed using the length read after that replacement.
                if (!TextUtils.isEmpty(cashId)) {
                    mEditA.setText(cashId);
                    mEditA.setSelection(mEditA.length());
                }
                break;
        }
    }

    /** 加载数据 */
    private void loadBank() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("is_payment", "2");
        // The sign is the MD5 of a fixed action name followed by the user token; each request in
        // this class uses its own action name.
        map.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        // bindUntilEvent(DESTROY_VIEW) disposes the subscription when the view is torn down, so
        // late responses do not touch views that have been unbound.
        mCashService.bank_home(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<BankResponse>handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse bankResponse) {
                        yotoOver(bankResponse);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "bank_list=" + e.getMessage());
                        // A null response leaves mBankModel as it was, so if no card ever loads,
                        // drawCash stops with the bind-card toast.
                        yotoOver(null);
                    }
                });
    }

    /** 加载数据 */
    private void loadCash() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletcommission_pay" + userToken()));
        mCashService.yoto_zcmx(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<YotdResponse>handleResult())
                .subscribe(new CommonObserver<YotdResponse>() {
                    @Override
                    public void onNext(YotdResponse model) {
                        // Until this response arrives, cashId is null and minM, rateA and rateB
                        // are 0. In that state the watcher skips the balance cap, the fee is 0,
                        // and showPass accepts any positive amount.
                        cashId = model.info.commission_pay;
                        minM = model.info.commission_pay_tx;
                        rateB = model.info.pay_withdraw_fee;
                        // rateB is taken from pay_withdraw_fee and rateA from pay_withdraw_fee2;
                        // the watcher uses rateA as a flat fee whenever it is above 0.
                        rateA = model.info.pay_withdraw_fee2;
                        mTextG.setText("可提现余额：" + cashId);
                        mTextK.setText("单笔提现最低不少于" + minM + "元，2~24小时到账");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "yoto_zcmx=" + e.getMessage());
                    }
                });
    }

    /** 提现 */
    protected void drawCash() {
        if (mBankModel == null) {
            showToast(activity, "请先绑定银行卡");
            // Clearing both the six-digit view and dataId lets the user type the password again
            // from scratch after binding a card.
            mFootVs.setTextData("");
            dataId = "";
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("tx_type", "commission_pay");
        map.put("bank_id", mBankModel.bank_id);
        // The password is read back from the six-digit view, which footData keeps in step with
        // dataId.
        map.put("zf_pass", mFootVs.getEditContent());
        map.put("tx_money", mEditA.getText().toString().trim());
        map.put("sign", Algorithm.md5("mywalletwithdrawals" + userToken()));
        // In RxJava, onComplete follows onNext only on success and never after onError, so the
        // activity finishes only when the withdrawal is accepted.
        mCashService.with_draw(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        // Tells other EventBus subscribers that a transfer happened, before the
                        // screen closes.
                        EventBus.getDefault().post(new TransEvent(1));
                        showToast(activity, "申请提现成功");
                        mFootVs.setTextData("");
                        dataId = "";
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        activity.finish();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "withdrawals=" + e.getMessage());
                        showToast(activity, e.getMessage());
                        mFootVs.setTextData("");
                        dataId = "";
                    }
                });
    }

    /** 更新界面 */
    protected void yotoOver(BankResponse model) {
        // Only the first card in the list is used. A null response, a missing list or an empty
        // list leaves the current card and views unchanged.
        if (model != null && model.bank_list != null && model.bank_list.size() > 0) {
            mBankModel = model.bank_list.get(0);
            APPUtil.setLogoHead(7, mLogoA, mBankModel.bank_logo, model.site_url);
            mTextA.setText(mBankModel.bank_name);
            mTextB.setText(APPUtil.getBankId(false, mBankModel.bank_num));
        }
    }
    
    /** 定义费率 */
    private int minM = 0;     // 最低提现金额
    /**
     * All three stay 0 until loadCash succeeds.
     */
    private double rateA = 0; // 固定手续费
    private double rateB = 0; // 手续费比例

    /** 显示支付密码窗口 */
    private void showPass() {
        String amount = mEditA.getText().toString().trim();
        if (amount.length() == 0) {
            showToast(activity, "请输入提现金额");
            return;
        } else if (Double.valueOf(amount) < minM) {
            showToast(activity, "单笔提现最低不少于" + minM + "元");
            return;
        } else if (mTextL.getText().toString().equals("余额不足以支付手续费")) {
            showToast(activity, "余额不足以支付手续费");
            return;
        }
        this.isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLe.startAnimation(mAnimation);
        mFootTd.setText("¥" + amount + "元");
        // The inner part becomes visible shortly after the slide-in animation starts on mFootLe.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mFootLd != null) {
                    mFootLd.setVisibility(View.VISIBLE);
                }
            }
        }, 150);
    }

    /** 给底部弹窗添加事件 */
    private void addFootListener(View view, final String cId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cId.equals("exit")) {
                    // The argument is the delay in milliseconds before exitWindow hides the panel.
                    exitWindow(252);
                } else if (cId.equals("pass")) {
                    enterZestAct();
                } else {
                    footData(cId);
                }
            }
        });
    }

    /** 底部弹窗点击事件 */
    protected void footData(String cId) {
        if ("del".equals(cId)) {
            // Example: "123" becomes "12". Deleting from an empty password does nothing.
            if (!TextUtils.isEmpty(dataId)) {
                dataId = dataId.substring(0, dataId.length() - 1);
                if (TextUtils.isEmpty(dataId)) {
                    dataId = "";
                }
            }
        } else {
            // Any digit is appended here; input ends when the six-digit view reports completion,
            // which calls drawCash.
            dataId += cId;
        }
        mFootVs.setTextData(dataId);
    }

    /** 六位输入完成监听 */
    private void addInputCompleteListener() {
        mFootVs.setInputCompleteListener(new VerifySixView.InputCompleteListener() {
            public void inputComplete() {
                // Submitting as soon as the sixth digit arrives means no separate confirm button
                // exists. invalidContent is left empty.
                drawCash();
            }
            public void invalidContent() {
            }
        });
    }

    /** 给提现金额输入框添加监听事件 */
    private void addMoneyListener() {
        mEditA.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence cType, int indexA, int indexB, int indexC) { }
            @Override public void onTextChanged(CharSequence cType, int indexA, int indexB, int indexC) { }
            @Override public void afterTextChanged(Editable editable) {
                // editable.replace below fires this watcher again; the flag makes that nested call
                // return at once, so the text is rewritten only once per edit.
                if (isChanged) {
                    return;
                }
                isChanged = true;
                String temp = editable.toString().trim();
                // 删除开头多余的0
                int keepFrom = -1;
                // Finds the first character that is not '0', but keeps the last character even
                // when it is '0'. Example: "007" becomes "7", and "000" becomes "0", which the
                // empty check below then clears.
                for (int i = 0; i < temp.length(); i++) {
                    if (temp.charAt(i) != '0' || i == temp.length() - 1) {
                        keepFrom = i;
                        break;
                    }
                }
                if (keepFrom != -1) {
                    temp = temp.substring(keepFrom);
                }
                // 判断小数位是否大于2位
                if (temp.indexOf(".") != -1) {
                    String decimals = temp.substring(temp.indexOf(".") + 1);
                    // Each keystroke adds one character, so a third decimal is dropped as it is
                    // typed: "12.345" becomes "12.34".
                    if (decimals.length() == 3) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                }
                // 如果无数据
                if (temp.length() == 0 || temp.startsWith(".") || temp.startsWith("0")) {
                    mTextL.setText("手续费：0.00");
                    editable.replace(0, editable.length(), "");
                    isChanged = false;
                    return;
                }
                // 判断手续费
                double amount = Double.valueOf(temp);
                boolean bool = false;
                // Example: with cashId "100", typing 150 caps amount to 100 and sets bool to mark
                // that the cap was applied.
                if (!TextUtils.isEmpty(cashId) && amount >= Double.valueOf(cashId)) {
                    temp = cashId;
                    amount = Double.valueOf(cashId);
                    bool = true;
                }
                double fee = 0;
                // Flat-fee branch, example with rateA = 2. A capped amount of 100 rewrites the
                // field to APPUtil.getCash applied to 98.0. An uncapped 99 gives 99 + 2 > 100, so
                // the shortfall message is shown.
                if (rateA > 0) {
                    fee = rateA;
                    if (bool) {
                        temp = APPUtil.getCash(8, 2, (amount - fee) + "");
                        bool = false;
                    } else {
                        if (!TextUtils.isEmpty(cashId) && (amount  + fee) > Double.valueOf(cashId)) {
                            bool = true;
                        }
                    }
                } else {
                    // Rate branch, example with rateB = 0.01 and the amount capped at 100: the fee
                    // is 1.0 and the field becomes APPUtil.getCash applied to 99.0, while the
                    // shown fee is still based on 100.
                    fee = amount * rateB;
                    if (bool) {
                        temp = APPUtil.getCash(8, 2, (amount - fee) + "");
                        bool = false;
                    } else {
                        if (!TextUtils.isEmpty(cashId) && (amount + fee) > Double.valueOf(cashId)) {
                            bool = true;
                        }
                    }
                }
                // bool is true here only when an uncapped amount plus the fee exceeds the balance;
                // showPass blocks on exactly this text.
                if (bool) {
                    mTextL.setText("余额不足以支付手续费");
                } else {
                    mTextL.setText("手续费：" + APPUtil.getCash(8, 2, fee + ""));
                }
                // This replacement re-enters the watcher, which returns early because isChanged is
                // still true; the flag is cleared only afterwards.
                editable.replace(0, editable.length(), temp);
                isChanged = false;
            }
        });
    }

    /** 进入提现记录 */
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        // Extras for the target activity: an integer code under KEY_1 and the page title under
        // KEY_2.
        bundle.putInt("KEY_1", 61);
        bundle.putString("KEY_2", "提现记录");
        startActivity(XestActivity.class, bundle);
    }

    /** 进入重置支付密码 */
    protected void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Back handling: an open keypad is closed first, and the activity finishes only when no panel
     * is showing.
     */
    public void exitBack() {
        if (isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    /** 退出窗口 */
    protected void exitWindow(int align) {
        // The flag is cleared at once, so another back press during the exit animation finishes
        // the activity instead of starting the animation again.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLe.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Only mFootLa is null-checked, but both it and mFootLd are hidden.
                if (mFootLa != null) {
                    mFootLd.setVisibility(View.GONE);
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, align);
    }

    /** 加载布局 */
    @Override
    protected int getContentView() {
        // Layout resource that BaseMainFragment inflates for this screen; every @BindView id above
        // must exist in it.
        return R.layout.act_draw;
    }
}
