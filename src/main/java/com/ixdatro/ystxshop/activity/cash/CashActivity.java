/*
 * Lets the user withdraw their wallet balance to a bound bank card. onInit reads a CaryModel from
 * the intent and requests the user's bank cards. loadComplete then shows either an empty state or
 * the first card, and attaches a watcher to the amount field. The watcher normalizes the typed
 * amount, computes a fee from CaryModel fields and writes either the fee or an
 * insufficient-balance message into mTextJ, which showPass later reads before opening the password
 * panel. The panel collects six keypad digits into payMap, and the sixth digit submits the
 * withdrawal through loadOrder; isWindow makes the back key close the panel before it closes the
 * screen.
 */
package com.ixdatro.ystxshop.activity.cash;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CashActivity extends BaseMainActivity {

    /**
     * Holds the slide animation for the password panel; a new one is loaded each time the panel
     * opens or closes.
     */
    private Animation mAnimation;
    /**
     * Unwrapped from the "KEY_5" extra; the code uses data_name as the withdrawable balance,
     * data_desc as the single-withdrawal minimum, data_rate as a fixed fee, data_sign as a fee
     * ratio and data_type as tx_type.
     */
    private CaryModel mCaryModel;
    /**
     * The first entry of the loaded bank list; its bank_id is sent with the withdrawal.
     */
    private BankModel mBankModel;
    /**
     * Created only in loadComplete when at least one card exists, and used by exitWindow to hide
     * the panel after its animation.
     */
    private Handler mHandler;
    /**
     * Maps keypad position (0 to 5) to the digit typed there, so size() is the digit count and
     * size() - 1 is the last position; created alongside mHandler.
     */
    private Map<Integer, String> payMap;
    /**
     * isWindow is true while the password panel is shown; isChanged stops the amount watcher from
     * re-entering when it rewrites the field itself.
     */
    private boolean isWindow, isChanged;
    /**
     * The amount captured when the panel opens, so later edits to the field do not change what
     * loadOrder submits.
     */
    private String cashId;

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;

    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lc)
    View mFootLc;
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
    @BindView(R.id.spi_ta)
    TextView mFootTa;
    @BindView(R.id.spi_tb)
    TextView mFootTb;
    @BindView(R.id.spi_tc)
    TextView mFootTc;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.emp_lb)
    View mEmpLb;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;

    private CashService mCashService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_cashs;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mCashService = ApiService.getCashService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The "KEY_2" extra supplies the title bar text.
        mCaryModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
        String child = getIntent().getStringExtra("KEY_2");

        // 栏目标题
        mBarLb.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mBarTa.setText(child);
        mBarTb.setText("提现记录");
        // Shows the same data_desc minimum that showPass enforces.
        mTextI.setText("单笔提现最低不少于" + mCaryModel.data_desc + "元，2~24小时到账");
        // 加载数据
        loadBank();
    }

    @OnClick({ R.id.bar_lb, R.id.bar_tb, R.id.spi_le, R.id.spi_lf, R.id.spi_lg, R.id.spi_lh, R.id.spi_ld, R.id.spi_li, R.id.spi_lj, R.id.spi_lk, R.id.spi_ll, R.id.spi_lm, R.id.spi_ln, R.id.spi_tj, R.id.spi_lo, R.id.spi_la, R.id.emp_ba, R.id.btn_ba, R.id.btn_bb })
    void onClick(View view) {
        // The spi_ ids belong to the password panel; the ten digit keys and "del" all route
        // through addFootNum, and 252 is the close delay in milliseconds passed to postDelayed.
        switch (view.getId()) {
            case R.id.bar_lb: // 关闭
                finish();
                break;
            case R.id.bar_tb: // 提现记录
                enterXestAct();
                break;
            case R.id.emp_ba: // 绑定银行卡
                enterCestAct();
                break;
            case R.id.btn_ba: // 全部提现
                // Fills the field with the full balance; this fires the amount watcher, which caps
                // the value and may deduct the fee.
                mEditEa.setText(mCaryModel.data_name);
                mEditEa.setSelection(mEditEa.length());
                break;
            case R.id.btn_bb: // 立即提现
                showPass();
                break;
            case R.id.spi_tj: // 支付密码
                enterZestAct();
                break;
            case R.id.spi_la: // 拦截背景点击
                break;
            case R.id.spi_ld: // 关闭窗口
                exitWindow(252);
                break;
            case R.id.spi_le: // 数字键盘
                addFootNum("1");
                break;
            case R.id.spi_lf: // 数字键盘
                addFootNum("2");
                break;
            case R.id.spi_lg: // 数字键盘
                addFootNum("3");
                break;
            case R.id.spi_lh: // 数字键盘
                addFootNum("4");
                break;
            case R.id.spi_li: // 数字键盘
                addFootNum("5");
                break;
            case R.id.spi_lj: // 数字键盘
                addFootNum("6");
                break;
            case R.id.spi_lk: // 数字键盘
                addFootNum("7");
                break;
            case R.id.spi_ll: // 数字键盘
                addFootNum("8");
                break;
            case R.id.spi_lm: // 数字键盘
                addFootNum("9");
                break;
            case R.id.spi_ln: // 数字键盘
                addFootNum("0");
                break;
            case R.id.spi_lo: // 数字键盘
                addFootNum("del");
                break;
        }
    }

    // 加载银行卡数据
    private void loadBank() {
        // 封装参数
        Map<String, String> params = new HashMap<>();
        // The sign is the MD5 of a fixed request prefix joined to the user token; loadOrder uses a
        // different prefix.
        params.put("user_id", userId());
        params.put("is_payment", "2");
        params.put("sign", Algorithm.md5("membermy_banks" + userToken()));
        // 请求数据结果
        mCashService.bank_home(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(this.<BankResponse>handleResult(BankResponse.class))
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "bank_list=" + e.getMessage());
                        showToast(e.getMessage());
                        finish();
                    }
                });
    }

    // 加载数据完成
    protected void loadComplete(BankResponse response) {
        // A null response, a missing list or an empty list all show the empty state, where only
        // the bind-card action is useful; otherwise only the first card is used.
        if (response == null || response.bank_list == null || response.bank_list.size() <= 0) {
            mViewA.setVisibility(View.GONE);
            mBarNh.setVisibility(View.VISIBLE);
            mEmpLb.setVisibility(View.VISIBLE);
            mEmpLb.setBackgroundColor(0xffffffff);
        } else {
            mHandler = new Handler();
            payMap = new HashMap<>();
            mBankModel = response.bank_list.get(0);
            mBarNh.setVisibility(View.GONE);
            mEmpLb.setVisibility(View.GONE);
            mViewA.setVisibility(View.VISIBLE);
            // 图标
            APPUtil.setLogoHead(7, mLogoA, mBankModel.bank_logo, response.site_url);
            mTextA.setText(mBankModel.bank_name);
            mTextB.setText(APPUtil.getBankId(false, mBankModel.bank_num));
            mTextC.setText("可提现金额　" + mCaryModel.data_name + "元");

            // The watcher is attached only when a card exists, so with no card the amount is never
            // normalized.
            addMoneyListener();
        }
    }

    // 绑定银行卡
    private void enterCestAct() {
        Bundle bundle = new Bundle();
        // Opens CestActivity with KEY_1 = 4, KEY_3 = "#", KEY_4 = "2" and a security-check title,
        // which the empty state's bind-card button uses.
        bundle.putInt("KEY_1", 4);
        bundle.putString("KEY_3", "#");
        bundle.putString("KEY_4", "2");
        bundle.putString("KEY_2", "安全验证");
        startActivity(CestActivity.class, bundle);
    }

    // 提现记录
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 61);
        bundle.putString("KEY_2", "提现记录");
        startActivity(XestActivity.class, bundle);
    }

    // 设置支付密码
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    // 输入账户密码
    private void showPass() {
        // Three checks run in order before the panel opens: non-empty amount, at least the
        // minimum, and a fee the balance can cover.
        String sMoney = mEditEa.getText().toString().trim();
        if (sMoney.length() == 0) {
            showToast("请输入提现金额");
            return;
        }

        // data_desc must parse as an integer; e.g. with a minimum of 100, an input of 99.99 is
        // rejected.
        if (Double.valueOf(sMoney) < Integer.valueOf(mCaryModel.data_desc)) {
            showToast("提现金额单笔最低不少于" + mCaryModel.data_desc + "元");
            return;
        }

        // Relies on the watcher writing exactly this text to mTextJ; changing the message in one
        // place without the other disables the check.
        String sRate = mTextJ.getText().toString();
        if (sRate.equals("余额不足以支付手续费")) {
            showToast("余额不足以支付手续费");
            return;
        }

        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLc.startAnimation(mAnimation);

        // The panel shows values derived from the amount via APPUtil.getCash, plus the balance.
        cashId = sMoney;
        mFootTa.setText(APPUtil.getCash(3, 1, sMoney));
        mFootTb.setText(APPUtil.getCash(4, 4, sMoney));
        mFootTc.setText("可提现余额" + mCaryModel.data_name + "元");
    }

    // 键盘操作
    private void addFootNum(String num) {
        // "del" removes the highest position and hides its dot, and does nothing when empty; e.g.
        // with {0:"1", 1:"2"}, del removes key 1 and hides mFootTe.
        if ("del".equals(num)) {
            if (payMap.size() > 0) {
                int tag = payMap.size() - 1;
                payMap.remove(tag);
                switch (tag) {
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
                }
            }
        } else if (!(payMap.size() >= 6)) {
            int tag = payMap.size();
            payMap.put(tag, num);
            switch (tag) {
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
                    // 加载数据
                    loadOrder();
                    break;
            }
        }
    }

    // 加载数据
    private void loadOrder() {
        // Builds the password by reading keys 0 to size()-1 in order, so HashMap iteration order
        // does not matter.
        String pass = "";
        for (int i = 0; i < payMap.size(); i++) {
            String key = payMap.get(i);
            pass += key;
        }

        // 封装参数
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("zf_pass", pass);
        params.put("tx_money", cashId);
        params.put("bank_id", mBankModel.bank_id);
        params.put("tx_type", mCaryModel.data_type);
        params.put("sign", Algorithm.md5("mywalletwithdrawals" + userToken()));
        // 请求数据结果
        mCashService.with_draw(params).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity){
                    @Override
                    public void onNext(CommonModel model) {
                        EventBus.getDefault().post(new TransEvent(0));
                        showToast("申请提现成功");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                        Log.e("errorMsg", "withdrawals=" + e.getMessage());
                        clearPwd();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the panel open, back closes only the panel; otherwise it finishes the activity.
        // Every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                finish();
            }
        }
        return false;
    }

    // 清空内容
    protected void exitWindow(int wait) {
        // Plays the out animation first, then after the given delay clears the digits and hides
        // the overlay, skipping that work if the view reference has been cleared by then.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLc.startAnimation(mAnimation);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLa != null) {
                    clearPwd();
                    mFootLa.setVisibility(View.GONE);
                }
            }
        }, wait);
    }

    protected void clearPwd() {
        // Shared by panel close and failed submission; it resets both the stored digits and all
        // six dots.
        payMap.clear();
        mFootTd.setVisibility(View.GONE);
        mFootTe.setVisibility(View.GONE);
        mFootTf.setVisibility(View.GONE);
        mFootTg.setVisibility(View.GONE);
        mFootTh.setVisibility(View.GONE);
        mFootTi.setVisibility(View.GONE);
    }

    /**
     * 根据情况切换
     */
    private void addMoneyListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again, and the flag turns that nested call
                // into a no-op.
                if (isChanged) {
                    return;
                }
                isChanged = true;
                String sMoney = s.toString().trim();
                // 去除最前面0开头（限制一个0例外）
                int length = sMoney.length();
                // tag ends at the first non-zero character, or at the last index if all are zeros;
                // e.g. "0052" becomes "52", "000" becomes "0", and "0.5" becomes ".5", which the
                // check below then clears. Empty input leaves tag at -1 and the string unchanged.
                int tag = -1;
                for (int i = 0; i < length; i++) {
                    if (sMoney.charAt(i) == '0') {
                        if (i != length - 1) {
                            continue;
                        } else {
                            tag = i;
                            break;
                        }
                    } else {
                        tag = i;
                        break;
                    }
                }
                if (tag != -1) {
                    sMoney = sMoney.substring(tag);
                }
                // 判断小数点位数
                if (sMoney.indexOf(".") != -1) {
                    String cut = sMoney.substring(sMoney.indexOf(".") + 1);
                    if (cut.length() == 3) {
                        sMoney = sMoney.substring(0, sMoney.length() - 1);
                    }
                }
                // 根据结果赋值
                if (sMoney.length() == 0 || sMoney.startsWith(".") || sMoney.startsWith("0")) {
                    mTextJ.setText("手续费：0.00");
                    s.replace(0, s.length(), "");
                } else {
                    boolean goWay = false;
                    // An amount at or above the balance is capped to the balance, and goWay marks
                    // that the fee must come out of it.
                    if (Double.valueOf(sMoney) >= Double.valueOf(mCaryModel.data_name)) {
                        sMoney = mCaryModel.data_name;
                        goWay = true; // 是否扣除手续费
                    }
                    double dTake = 0; // 手续费
                    double dFree = Double.valueOf(sMoney);
                    double dRate = Double.valueOf(mCaryModel.data_rate);
                    // A positive data_rate is a flat fee; otherwise the fee is amount × data_sign.
                    // E.g. with balance 100 and flat fee 2: typing 150 gives 98 with fee 2; typing
                    // 99 gives 99 + 2 > 100, so the insufficient message shows; typing 50 shows
                    // fee 2.
                    if (dRate > 0) {
                        dTake = dRate;
                        if (goWay) {
                            dFree -= dRate;
                            sMoney = APPUtil.getCash(8, 2, "" + dFree);
                            goWay = false;
                        } else {
                            if (dFree + dRate > Double.valueOf(mCaryModel.data_name)) {
                                goWay = true;
                            }
                        }
                    } else {
                        // E.g. with balance 100, data_sign 0.01 and an input of 100: the amount is
                        // capped, the fee is 1, and the field becomes 99 after formatting.
                        dTake = dFree * Double.valueOf(mCaryModel.data_sign);
                        if (goWay) {
                            dFree -= dTake;
                            sMoney = APPUtil.getCash(8, 2, "" + dFree);
                            goWay = false;
                        } else {
                            if (dFree + dTake > Double.valueOf(mCaryModel.data_name)) {
                                goWay = true;
                            }
                        }
                    }

                    // 判断余额是够支付手续费
                    if (goWay) {
                        mTextJ.setText("余额不足以支付手续费");
                    } else {
                        mTextJ.setText("手续费：" + APPUtil.getCash(8, 2, "" + dTake));
                    }
                    // Writes the normalized value back, which re-fires the watcher while isChanged
                    // is still true; clearing the flag afterwards re-enables it.
                    s.replace(0, s.length(), sMoney);
                }
                isChanged = false;
            }
        });
    }
}
