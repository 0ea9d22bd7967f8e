/*
 * Binds a bank card to the logged-in user. The card kind comes from the KEY_3 extra, and the bank
 * is picked from a list fetched from the server. Submitting sends the number, bank and kind to
 * bank_bind. BaseMainActivity calls _onCreate, which fetches the CashService, then sets the layout
 * and binds the views before onInit runs. A successful bind posts BankEvent 0 on EventBus and
 * closes the screen; leaving after input was entered asks first.
 */
package com.ixdatro.ystxshop.activity.cash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡 (moved in from the other version's wallet BankActivity): opened after the pay password
 * is verified (SafeSyFragment), KEY_3 is the card kind, "2" 收款储蓄卡 or "1" 付款信用卡. The bank is
 * chosen from bank_sort, the card is bound with bank_bind and BankEvent 0 refreshes the card list.
 */
public class BankActivity extends BaseMainActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.spi_la)
    View mFootLa;
    @BindView(R.id.spi_lb)
    View mFootLb;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Fetched in _onCreate, before the layout exists, so it is ready for any click.
     */
    private CashService mCashService;
    /**
     * The card kind sent as is_payment: "2" for a savings card, otherwise the default "1".
     */
    private String caryId;
    /**
     * Null until the first bank_sort that returns banks. It is then kept, so later picks skip the
     * request; an empty reply leaves it null, and the next tap asks again.
     */
    private List<BankModel> bankList;
    /**
     * The chosen bank. Null means none was picked; submitBtn refuses that, and exitBack counts it
     * as nothing entered.
     */
    private BankModel mBankModel;

    @Override
    protected int getContentLayout() {
        return R.layout.act_banku;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mCashService = ApiService.getCashService();
        // Passing on the base's true keeps its layout, binding and onInit steps running.
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mBarNb.setVisibility(View.VISIBLE);
        Bundle mBundle = getIntent().getExtras();
        // No extras at all, or no KEY_3, falls through to kind "1".
        caryId = mBundle == null ? null : mBundle.getString("KEY_3");
        if (caryId == null) caryId = "1";
        // Only "2" gives the savings card title; any other kind shows the credit card title.
        mTitle.setText(caryId.equals("2") ? "添加收款储蓄卡" : "添加付款信用卡");
    }

    @OnClick({R.id.lay_la, R.id.bar_la, R.id.btn_ba, R.id.spi_ta, R.id.txt_ta})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la:
                playAnim();
                break;
            case R.id.bar_la:
                // The bar button passes false, so an open notice does not hold back leaving.
                exitBack(false);
                break;
            case R.id.txt_ta:
                selBank();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.spi_ta:
                // Hides the notice that playAnim opened.
                mFootLa.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 持卡人说明
     */
    private void playAnim() {
        mFootLa.setVisibility(View.VISIBLE);
        mFootLb.setVisibility(View.VISIBLE);
        // Both parts of the notice are made visible first, and then only the lower part is
        // animated in.
        Animation mAlphaAnim = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLb.startAnimation(mAlphaAnim);
    }

    /**
     * 选择开户行: the list is fetched once and reused.
     */
    private void selBank() {
        if (bankList == null) {
            // The first tap asks the server. A reply that arrives after the screen is destroyed is
            // not delivered.
            mCashService.bank_sort().compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult(BankResponse.class))
                    .subscribe(new LoadObserver<BankResponse>(activity) {
                        @Override
                        public void onNext(BankResponse mBankResponse) {
                            if (mBankResponse.bank_list != null && mBankResponse.bank_list.size() > 0) {
                                bankList = mBankResponse.bank_list;
                                alertBank();
                            } else {
                                showShortToast("银行卡列表不存在");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "bank_sort=" + e.getMessage());
                        }
                    });
        } else {
            alertBank();
        }
    }

    /**
     * 弹出选择银行框: slot 0 is the "请选择" placeholder.
     */
    protected void alertBank() {
        // Each bank name sits one slot after its bank, so names[i + 1] is bankList[i]: three banks
        // give four entries, and picking entry 2 selects bankList[1].
        String[] bankNames = new String[bankList.size() + 1];
        bankNames[0] = "请选择";
        for (int i = 0; i < bankList.size(); i++) {
            bankNames[i + 1] = bankList.get(i).bank_name;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("开户行");
        builder.setSingleChoiceItems(bankNames, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the placeholder only shows a hint and leaves the dialog open.
                if (which == 0) {
                    showShortToast("请选择开户行");
                } else {
                    mBankModel = bankList.get(which - 1);
                    // The bank name replaces the prompt in dark gray.
                    mTextA.setTextColor(Color.parseColor("#3A3A3A"));
                    mTextA.setText(mBankModel.bank_name);
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * 提交: the card number (9 digits or more) and the chosen bank go to bank_bind.
     */
    private void submitBtn() {
        String bankCard = mEditEb.getText().toString().trim();
        if (bankCard.length() == 0) {
            showShortToast("请输入持卡人的银行卡号");
            return;
        }
        // Only the length is checked: 8 characters are refused, 9 pass.
        if (bankCard.length() < 9) {
            showShortToast("请输入持卡人正确的银行卡号");
            return;
        }
        if (mBankModel == null) {
            showShortToast("请选择开户行");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("bankname_id", mBankModel.bankname_id);
        map.put("bank_name", mBankModel.bank_name);
        map.put("bank_num", bankCard);
        map.put("is_payment", caryId);
        // sign is Algorithm.md5 of "memberbank_add" followed by the stored token.
        map.put("sign", Algorithm.md5("memberbank_add" + userToken()));
        mCashService.bank_bind(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(BankResponse.class))
                .subscribe(new LoadObserver<BankResponse>(activity) {
                    @Override
                    public void onNext(BankResponse mBankResponse) {
                        showShortToast("提交成功");
                        // Lets the card list (BankSyFragment) reload.
                        EventBus.getDefault().post(new BankEvent(0));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showShortToast(e.getMessage());
                        Log.e("onError", "bank_bind=" + e.getMessage());
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitBack with true, so an open notice closes before anything else; the method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack(true);
        }
        return false;
    }

    /**
     * The back key closes an open notice first; the bar button leaves at once (after asking when
     * something was typed).
     */
    private void exitBack(boolean isKeyDown) {
        // A visible notice takes the first back press, and the screen stays.
        if (isKeyDown && mFootLa.getVisibility() == View.VISIBLE) {
            mFootLa.setVisibility(View.GONE);
        } else if (mEditEb.getText().toString().trim().length() == 0 && mBankModel == null) {
            finish();
        } else {
            alertExit();
        }
    }

    private void alertExit() {
        // Confirm closes the dialog and the screen; cancel only closes the dialog and keeps the
        // input.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this, "填写的信息还未提交，确认现在返回吗?",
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
}
