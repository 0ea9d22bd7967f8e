/*
 * Adds a new bank account, or replaces one passed in the launch extras under "KEY_1"; having any
 * extras bundle puts the screen in edit mode. The bank list is fetched once through bank_newList,
 * cached, and offered in a single-choice dialog. Submit checks the card number and bank selection,
 * then sends bank_edit or bank_add. On success it posts a BankEvent and finishes when the request
 * completes. Back navigation first closes the open bottom panel, then asks for confirmation if the
 * fields differ from their starting state.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.event.wallet.BankEvent;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.wallet.BankModel;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * ================================================
 * 更换和添加银行账户
 * ================================================
 */

public class BankActivity extends BaseActivity implements View.OnTouchListener{

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.spi_la)
    View  mFootLa;

    @BindView(R.id.spi_lb)
    View  mFootLb;

    @BindView(R.id.edit_eb)
    EditText mEditEb;

    @BindView(R.id.txt_ta)
    TextView  mTextA;

    @BindView(R.id.btn_ba)
    Button  mBtnBa;

    private WalletService    mWalletService;

    /**
     * bankname_id of the bank chosen in the dialog; it is sent only when adding.
     */
    private String           bankId;

    /**
     * Null until the first successful fetch; after that it is reused, so the dialog does not
     * trigger another request.
     */
    private List<BankModel>  bankList;

    /**
     * Non-null means edit mode, and submit, exit and the success toast all branch on it.
     */
    private BankModel        mBankModel;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_banku;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null){
            mBankModel = Parcels.unwrap(mBundle.getParcelable("KEY_1"));
            mTitle.setText("更换银行账户");
            mBtnBa.setText("保存");
            // In edit mode the other methods treat a '*' in this field as meaning the stored
            // number has not been touched.
            mEditEb.setText(APPUtil.getBankId(mBankModel.bank_num));
            mTextA.setTextColor(Color.parseColor("#3A3A3A"));
            mTextA.setText(mBankModel.account_name);
            // Only edit mode gets the touch listener, which clears the starting text on the first
            // press.
            mEditEb.setOnTouchListener(this);
        } else {
            mTitle.setText("添加银行账户");
        }
    }
    /**
     * 按钮事件点击
     * @param view 控件
     */
    @OnClick({R.id.lay_la, R.id.bar_la, R.id.btn_ba, R.id.spi_ta,
            R.id.txt_ta, R.id.spi_tb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                playAnim();
                break;
            case R.id.bar_la:
                exitBack(false);
                break;
            case R.id.txt_ta:
                selBank();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.spi_ta:
                mFootLa.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * 开启动画
     */
    private void playAnim() {
        mFootLa.setVisibility(View.VISIBLE);
        mFootLb.setVisibility(View.VISIBLE);
        // Only the inner panel is animated; the outer one is just made visible.
        Animation mAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.popu_int);
        mFootLb.startAnimation(mAlphaAnim);
    }
    /**
     * 选择银行卡
     */
    private void selBank() {
        // If the response has no bank_info, bankList stays null and the next tap fetches the list
        // again.
        if (bankList == null) {
            mWalletService.bank_newList().compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(BankResponse.class))
                    .subscribe(new LoadObserver<BankResponse>(activity) {
                        @Override
                        public void onNext(BankResponse mBankResponse) {
                            if (mBankResponse.bank_info != null) {
                                bankList = mBankResponse.bank_info;
                                alertBank();
                            } else {
                                showShortToast("银行卡列表不存在");
                            }
                        }
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                        @Override
                        public void onError(Throwable e) {
                            showShortToast(e.getMessage());
                            Log.e("onError", "bank_add=" + e.getMessage());
                        }
                    });
        } else {
            alertBank();
        }
    }

    /**
     * 弹出选择银行卡框
     */
    protected void alertBank() {
        // The array is one longer than the list because index 0 is a prompt entry; with 3 banks it
        // has 4 entries, and tapping index 2 picks bankList.get(1).
        String[] bankNames = new String[bankList.size() + 1];
        bankNames[0] = "请选择";
        for (int i = 0; i < bankList.size(); i++) {
            bankNames[i + 1] = bankList.get(i).bank_name;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("开户行");
        builder.setSingleChoiceItems(bankNames, 0,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing the prompt entry shows a toast and leaves the dialog open.
                        if (which == 0) {
                            showShortToast("请选择开户行");
                        } else {
                            // The stored id is used later by submitBtn in add mode, and the label
                            // text is what the exit and submit checks compare.
                            bankId = bankList.get(which - 1).bankname_id;
                            String bankName = bankList.get(which - 1).bank_name;
                            mTextA.setTextColor(Color.parseColor("#3A3A3A"));
                            mTextA.setText(bankName);
                            dialog.dismiss();
                        }
                    }
                });
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }


    /**
     * 提交按钮点击
     */
    private void submitBtn() {
        //开户银行资料
        String bankCard = mEditEb.getText().toString().trim();
        if (bankCard.length() == 0) {
            showShortToast("请输入持卡人的银行卡号");
            return;
        } else {
            // A '*' means the starting edit-mode text was kept, so the full stored bank_num is
            // sent instead of the text shown.
            if (bankCard.indexOf("*") != -1) bankCard = mBankModel.bank_num;
            // Numbers shorter than 9 characters are rejected, so "12345678" fails and "123456789"
            // passes.
            if (bankCard.length() < 9) {
                showShortToast("请输入持卡人正确的银行卡号");
                return;
            } else {
                String bankType = mTextA.getText().toString();
                // The label still holds this prompt text when no bank has been picked.
                if (bankType.equals("请选择开户行")) {
                    showShortToast("请选择开户行");
                    return;
                }
                // Only the mode-specific key is set before the service call; the shared keys below
                // go into the same map instance afterwards, before subscribe.
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId());
                Observable<ResultModel<BankResponse>> mObservable;
                if (mBankModel != null) {
                    map.put("bank_id", mBankModel.bank_id);
                    mObservable = mWalletService.bank_edit(map);
                } else {
                    map.put("bankname_id", bankId);
                    mObservable = mWalletService.bank_add(map);
                }
                map.put("card_type", "bank");
                map.put("bank_num", bankCard);
                // account_name gets the label text: the chosen bank name, or in edit mode the
                // original account_name if no new bank was picked.
                map.put("account_name", bankType);
                // Add and edit both use the same sign: an MD5 of this fixed prefix plus the user's
                // token.
                map.put("sign", Algorithm.md5("HomeMyaccountbank_add" + APPUtil.token(this)));
                mObservable.compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(applySchedulers())
                        .compose(handleResult(BankResponse.class))
                        .subscribe(new LoadObserver<BankResponse>(activity) {
                            @Override
                            public void onNext(BankResponse mBankResponse) {
                                if (mBankModel != null) {
                                    showShortToast("保存成功");
                                } else {
                                    showShortToast("提交成功");
                                }
                                // BankEvent(0) is posted on the default EventBus after the success
                                // toast, for any subscribers to react to.
                                EventBus.getDefault().post(new BankEvent(0));
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The screen closes only in onComplete, which comes after onNext
                                // has shown its toast and posted the event.
                                activity.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showShortToast(e.getMessage());
                                Log.e("onError", "bank_add=" + e.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets custom handling, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack(true);
        }
        return false;
    }

    private void exitBack(boolean isKeyDown) {
        // The hardware back key closes the open panel first, while the title-bar button goes
        // straight to the exit check.
        if (isKeyDown) {
            if (mFootLa.getVisibility() == View.VISIBLE) {
                mFootLa.setVisibility(View.GONE);
            } else {
                exitBank();
            }
        } else {
            exitBank();
        }
    }

    /**
     * 判断操作状态和确认返回
     */
    private void exitBank() {
        if (mBankModel != null) {
            // Edit mode counts as unchanged when the label still shows the original account_name
            // and the number field still contains '*'.
            if (mTextA.getText().toString().equals(mBankModel.account_name)
                    && mEditEb.getText().toString().trim().indexOf("*") != -1) {
                finish();
            } else {
                alertExit();
            }
        } else {
            // Add mode counts as unchanged when the number field is empty and the label still
            // shows the prompt text.
            if (mEditEb.getText().toString().trim().length() == 0
                    && mTextA.getText().toString().equals("请选择开户行")) {
                finish();
            } else {
                alertExit();
            }
        }
    }

    /**
     * 弹出提示框
     */
    private void alertExit() {
        // Confirm finishes the activity and Cancel only dismisses the dialog; the listener is
        // attached after show().
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "修改的信息还未保存，确认现在返回吗?",
                getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                finish();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first press on a field holding the starting text empties it, so a full new
                // number is typed rather than an edit of that text.
                if (mEditEb.getText().toString().indexOf("*") != -1) {
                    mEditEb.setText("");
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles focus and the
        // cursor.
        return false;
    }
}
