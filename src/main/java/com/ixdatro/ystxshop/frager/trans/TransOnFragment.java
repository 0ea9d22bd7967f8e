/*
 * Runs a transfer screen that sends either cash balance or DNI to one recipient. getInstance packs
 * a title and a TransModel into the arguments. onViewCreated reads them back, puts the form into
 * DNI mode and requests account data; the amount watcher is attached only after that reply
 * arrives, because it reads mMinbModel. The watcher limits decimals, caps the amount at the
 * available balance and toggles the confirm button. On confirm, enterXestAct checks the minimum
 * and the per-transfer limit before it forwards the filled model. Some EventBus events close the
 * host activity.
 */
package com.ixdatro.ystxshop.frager.trans;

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

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.event.user.CeryEvent;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.CeryDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class TransOnFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_ta)
    TextView mMainTa;
    @BindView(R.id.foot_bb)
    Button mMainBb;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    private CashService mCashService;
    /**
     * Account data from the trans_who reply. It is null until that reply arrives, and the confirm
     * path and the text watcher read its balances and its verification and bank-card flags.
     */
    private MinbModel mMinbModel;
    private TransModel mTransModel;
    /**
     * The title passed under KEY_1. It is shown in the bar and forwarded as the title of the
     * confirm screen.
     */
    private String nameId;

    /**
     * Stores the title under KEY_1 and the recipient model, wrapped with Parceler, under KEY_2;
     * onViewCreated reads both keys back.
     */
    public static TransOnFragment getInstance(String str, TransModel model) {
        TransOnFragment mFragment = new TransOnFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", str);
        mBundle.putParcelable("KEY_2", Parcels.wrap(model));
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the @Subscribe handlers below stay active for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        nameId = getArguments().getString("KEY_1");
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mEditEa.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mBarTb.setText("转账记录");
        // isDniMode starts false, so this call flips the form into DNI mode. The watcher is not
        // attached yet, so clearing the field here does not touch the confirm button.
        selectPay(false);
        loadTrans();
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.lay_lc,
            R.id.lay_ld, R.id.txt_tf, R.id.btn_ba,
            2131230952, R.id.foot_ba, R.id.foot_bb})
    public void onClick(View mView) {
        // Ids without a case, including the bare numeric id in the annotation, fall through to
        // default and do nothing.
        switch (mView.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.bar_tb:
                enterXestAct(11);// 转账记录
                break;

            case R.id.btn_ba:
                enterXestAct(10);// 确认转账
                break;
            case R.id.lay_lc:
                selectPay(true);
                break;
            case R.id.lay_ld:
                selectPay(false);
                break;

            case R.id.foot_ba:
                mMainLa.setVisibility(View.GONE);
                break;
            case R.id.foot_bb:
                // The button text is set by the limit check in enterXestAct, so the same footer
                // button opens either verification or bank-card binding.
                if (mMainBb.getText().toString().equals("去认证")) {
                    enterXestAct(5);// 去认证
                } else {
                    enterBestAct();// 去绑卡
                }
                break;
            case R.id.txt_tf:
                this.alertLimit();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCery(CeryEvent mEvent) {
        // Only key 0 closes the host activity; other keys are ignored.
        if (mEvent.key == 0) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent mEvent) {
        if (mEvent.key == 0) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTrans(TransEvent mEvent) {
        // Only key 4 closes the host activity.
        if (mEvent.key == 4) {
            activity.finish();
        }
    }

    /**
     * 加载转账信息
     */
    private void loadTrans() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("to_id", mTransModel.user_id);
        // The sign is the MD5 of a fixed action string followed by the user's token; the user and
        // recipient ids are sent as plain fields.
        String sign = "mywalletpre_transfer" + userToken();
        map.put("sign", Algorithm.md5(sign));
        // The subscription is tied to DESTROY_VIEW, so a late reply is dropped once the view is
        // gone and does not write into views that no longer exist.
        mCashService.trans_who(map).compose(bindUntilEvent(FragmentEvent
                .DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult(CashResponse.class
        )).subscribe(new CommonObserver<CashResponse>() {

            @Override
            public void onNext(CashResponse response) {
                // A reply without a user object counts as bad data and shows a toast instead of
                // filling the form.
                if (response.user != null) {
                    loadComplete(response);
                } else {
                    showToast(activity, "数据有误");
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "order_wallet=" + e.getMessage());
                showToast(activity, "加载失败，请检查网络后重试");
            }
        });
    }

    protected void loadComplete(CashResponse response) {
        this.mMinbModel = response.user;
        // The recipient model takes its name and phone from the reply, and that name is what
        // mTextC shows and what the confirm screen receives.
        mTransModel.data_name = mMinbModel.user_name;
        mTransModel.phone_use = mMinbModel.phone_mob;
        APPUtil.setHeadLogo(mLogoA, mTransModel.portrait, response.site_url);
        mTextA.setText(mTransModel.user_name);
        mTextB.setText(mTransModel.phone_mob);
        mTextC.setText(mTransModel.data_name);
        mTextD.setText("可用余额" + mMinbModel.money + "元");
        mTextE.setText("可用DNI" + mMinbModel.integral + "枚");
        // The watcher is attached here rather than in onViewCreated because it compares input
        // against mMinbModel's balances.
        addEditListener();
    }

    /**
     * Index 0 and index 1 icons are swapped between mLogoB and mLogoC to show which payment option
     * is selected.
     */
    final int[] resId = {R.mipmap.ic_confirm_ba, R.mipmap.ic_confirm_ha};
    /**
     * True means the amount is in DNI, which allows four decimals, a 0.0001 minimum and a 20000
     * limit; false means cash, which allows two decimals, a 0.01 minimum and a 2000 limit.
     */
    private boolean isDniMode;

    /**
     * 选择支付方式
     *
     * @param isPay true：余额 false:DNI
     */
    private void selectPay(boolean isPay) {
        // Nothing happens when the requested mode is already active. A real switch clears the
        // amount, and once the watcher is attached that empty text disables the confirm button.
        if (isPay) {
            if (isDniMode) {
                isDniMode = !isDniMode;
                mLogoB.setImageResource(resId[1]);
                mLogoC.setImageResource(resId[0]);
                mTextG.setText("转账金额");
                mEditEa.setText("");
                mEditEa.setHint("请输入转账金额");
            }
        } else {
            if (!isDniMode) {
                isDniMode = !isDniMode;
                mLogoB.setImageResource(resId[0]);
                mLogoC.setImageResource(resId[1]);
                mTextG.setText("转账DNI");
                mEditEa.setText("");
                mEditEa.setHint("请输入转账DNI");
            }
        }
    }

    /**
     * 限额说明
     */
    private void alertLimit() {
        // A dialog of type 1 that only its cancel action dismisses; confirm does nothing.
        final CeryDialog mCeryDialog = new CeryDialog(activity, 1);
        mCeryDialog.show();
        mCeryDialog.setClicklistener(new CeryDialog.ClickListenerInterface() {

            @Override
            public void doCancel() {
                mCeryDialog.dismiss();
            }

            @Override
            public void doConfirm() {
            }
        });
    }

    /**
     * 去绑银行卡
     */
    private void enterBestAct() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", 8);
        mBundle.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, mBundle);
    }

    /**
     * 进入实名认证、转账记录或确认转账
     *
     * @param type 5：实名认证 10：确认转账 11：转账记录
     */
    private void enterXestAct(int type) {
        Bundle mBundle = new Bundle();
        String mStr;
        switch (type) {
            case 5:
                mBundle.putInt("KEY_1", 5);
                mBundle.putString("KEY_2", "实名认证");
                startActivity(XestActivity.class, mBundle);
                break;
            case 11:
                mBundle.putInt("KEY_1", 11);
                mBundle.putString("KEY_2", "转账记录");
                startActivity(XestActivity.class, mBundle);
                break;
            case 10:// 转账
                mStr = mEditEa.getText().toString().trim();
                // The amount has already been trimmed by the watcher, so for example 12.34 or
                // 0.0005 arrives here.
                double mCash = Double.valueOf(mStr);
                if (isDniMode) {
                    // Amounts below the mode's smallest unit are rejected before the limit check,
                    // for example 0.00005 DNI or 0.005 cash.
                    if (mCash < 0.0001) {
                        showToast(activity, "请输入有效的转账DNI");
                        return;
                    }
                } else {
                    if (mCash < 0.01) {
                        showToast(activity, "请输入有效的转账金额");
                        return;
                    }
                }
                if (isDniMode) {
                    // The single-transfer cap applies when either the verification flag or the
                    // bank-card flag is "0". For example, 25000 DNI from an unverified account
                    // shows the footer with a verification prompt and stops. Verification is
                    // checked first, so a user who has neither gets the verify message.
                    if (mMinbModel.is_certified.equals("0") || mMinbModel.is_bind_bankcard
                            .equals("0")) {
                        if (mCash > 20000.0) {
                            mMainLa.setVisibility(View.VISIBLE);
                            if (mMinbModel.is_certified.equals("0")) {
                                mMainTa.setText("未实名认证，单笔转账DNI数字资产20000枚以内，单日100000枚以内");
                                mMainBb.setText("去认证");
                            } else {
                                mMainTa.setText("未添加收款储蓄卡，单笔转账DNI数字资产20000枚以内，单日100000枚以内");
                                mMainBb.setText("去绑卡");
                            }
                            return;
                        }
                    }
                    mTransModel.data_type = "dni";
                    // The amount is formatted by APPUtil.getCash with first argument 2 for DNI, or
                    // 1 for cash below, before it is stored on the model.
                    mStr = APPUtil.getCash(2, 1, mStr);
                } else {
                    if (mMinbModel.is_certified.equals("0") || mMinbModel.is_bind_bankcard
                            .equals("0")) {
                        if (mCash > 2000.0) {
                            mMainLa.setVisibility(View.VISIBLE);
                            if (mMinbModel.is_certified.equals("0")) {
                                mMainTa.setText("未实名认证，单笔转账现金2000元以内，单日10000元以内");
                                mMainBb.setText("去认证");
                            } else {
                                mMainTa.setText("未添加收款储蓄卡，单笔转账现金2000元以内，单日10000元以内");
                                mMainBb.setText("去绑卡");
                            }
                            return;
                        }
                    }
                    mTransModel.data_type = "money";
                    mStr = APPUtil.getCash(1, 1, mStr);
                }
                // The model now carries the type, the formatted amount and the trimmed note, and
                // goes to XestActivity under KEY_5 with the screen title under KEY_2.
                mTransModel.data_cash = mStr;
                mTransModel.data_mark = mEditEb.getText().toString().trim();
                mBundle.putInt("KEY_1", type);
                mBundle.putString("KEY_2", nameId);
                mBundle.putParcelable("KEY_5", Parcels.wrap(mTransModel));
                startActivity(XestActivity.class, mBundle);
                break;
        }
    }

    /**
     * isEdit guards against re-entry, because editable.replace below fires afterTextChanged again.
     * isBtnEnabled mirrors the confirm button's state so it is only changed when that state
     * actually flips.
     */
    private boolean isEdit;
    private boolean isBtnEnabled;

    /**
     * 添加编辑框监听
     */
    private void addEditListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // The nested call caused by our own replace returns here, so the edited text is
                // not processed a second time.
                if (isEdit) {
                    return;
                }
                String mStr = editable.toString().trim();
                isEdit = true;
                // 限制小数位数
                if (mStr.indexOf(".") != -1) {
                    // Everything after the first dot is checked. A second dot, or one digit beyond
                    // the limit (5 for DNI, 3 for cash), removes the last typed character; for
                    // example, cash "12.345" becomes "12.34" and "1.2." becomes "1.2".
                    String mDecimal = mStr.substring(mStr.indexOf(".") + 1);
                    if (isDniMode) {
                        if (mDecimal.indexOf(".") != -1 || mDecimal.length() == 5) {
                            mStr = mStr.substring(0, mStr.length() - 1);
                        }
                    } else {
                        if (mDecimal.indexOf(".") != -1 || mDecimal.length() == 3) {
                            mStr = mStr.substring(0, mStr.length() - 1);
                        }
                    }
                }
                // Only two-character strings are checked, so "05" becomes "5" while "0." is kept
                // for decimals.
                if (mStr.length() == 2 && mStr.startsWith("0")// 去掉开头多余的0
                        && !mStr.startsWith("0.")) {
                    mStr = mStr.substring(1);
                }
                // A leading dot is dropped, so ".5" becomes "5".
                if (mStr.startsWith(".")) {
                    mStr = mStr.substring(1);
                }
                // An amount above the balance is replaced by the balance, formatted for the mode,
                // or by "0" when the balance is not positive. For example, typing 300 against a
                // cash balance of 250 yields 250 after formatting. An empty balance string skips
                // the cap.
                if (mStr.length() != 0) {
                    if (isDniMode) {
                        if (TextUtils.isEmpty(mMinbModel.integral)) {
                        } else {
                            if (Double.valueOf(mStr) > Double.valueOf(
                                    mMinbModel.integral
                            )) {
                                if (Double.valueOf(mMinbModel.integral) > 0.0) {
                                    mStr = APPUtil.getCash(2, 1, mMinbModel.integral);
                                } else {
                                    mStr = "0";
                                }
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(mMinbModel.money)) {
                        } else {
                            if (Double.valueOf(mStr) > Double.valueOf(
                                    mMinbModel.money
                            )) {
                                if (Double.valueOf(mMinbModel.money) > 0.0) {
                                    mStr = APPUtil.getCash(1, 1, mMinbModel.money);
                                } else {
                                    mStr = "0";
                                }
                            }
                        }
                    }
                    // isEdit is still true during this replace, so the re-fired callback exits
                    // early. The flag is reset only afterwards.
                    editable.replace(0, editable.length(), mStr);
                    isEdit = false;
                    if (!isBtnEnabled) {
                        mBtnBa.setSelected(true);
                        mBtnBa.setEnabled(true);
                        isBtnEnabled = true;
                    }
                } else {
                    // An empty result clears the field and disables the confirm button if it was
                    // enabled.
                    editable.replace(0, editable.length(), "");
                    isEdit = false;
                    if (isBtnEnabled) {
                        mBtnBa.setSelected(false);
                        mBtnBa.setEnabled(false);
                        isBtnEnabled = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Back first closes the limit footer if it is showing; only a second back finishes the
     * activity.
     */
    public void exitBack() {
        if (mMainLa.getVisibility() == View.VISIBLE) {
            mMainLa.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_trans;
    }
}
