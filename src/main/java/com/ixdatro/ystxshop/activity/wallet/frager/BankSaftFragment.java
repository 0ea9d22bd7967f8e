/*
 * Collects the details for linking a bank card and hands them to the phone-verification screen.
 * The title, holder name and card number arrive as arguments and are read back in onViewCreated.
 * The user picks a bank from a list fetched from the server and a card type from a resource array,
 * then enters a phone number. The submit button is enabled only while the phone field is
 * non-empty. On submit the choices are packed into a TransModel and XalletActivity is started. The
 * fragment is registered on EventBus from onCreate to onDestroy, and a BankEvent with key 0 closes
 * the host activity.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 银行卡操作
 */
public class BankSaftFragment extends BaseMainFragment {

    /**
     * mBarNb and mViewA are hidden or shown by the layout and forced visible in onViewCreated.
     */
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Defaults to "储蓄卡" in onViewCreated, is replaced by the chosen entry of R.array.bankt, and is
     * sent as TransModel.bank_type.
     */
    private String bankType;
    /**
     * cardName and bankCard come from arguments KEY_2 and KEY_3 and are forwarded on submit; only
     * bankCard is altered, by having its spaces removed.
     */
    private String cardName;
    private String bankCard;

    private CashService mCashService;
    /**
     * Stays null until the bank dialog has been opened once, and enterXalletAct refuses to
     * continue while it is null.
     */
    private BankModel mBankModel;
    /**
     * Mirrors the button's current enabled state, so the text watcher touches the button only when
     * the field switches between empty and non-empty.
     */
    private boolean isBtnBa;
    /**
     * bankPos and cardPos are the preselected rows of the type dialog and the bank dialog, and
     * both are reset to 0 in every onViewCreated.
     */
    private int bankPos;
    private int cardPos;

    /**
     * Stores the three strings under KEY_1 to KEY_3. onViewCreated reads getArguments() without a
     * null check, so the fragment must carry these arguments.
     */
    public static BankSaftFragment getIntance(String title, String pays, String card) {
        BankSaftFragment frager = new BankSaftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", pays);
        bundle.putString("KEY_3", card);
        frager.setArguments(bundle);
        return frager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; handleBank is the subscriber method the bus needs.
        EventBus.getDefault().register(this);
        mCashService = ApiService.getCashService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_banku;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        cardName = getArguments().getString("KEY_2");
        bankCard = getArguments().getString("KEY_3");
        bankType = "储蓄卡";
        bankPos = 0;
        cardPos = 0;
        mBarNb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Until the first text change, the button keeps whatever state the layout gives it.
        addEditListener();
    }

    @OnClick({R.id.bar_la, R.id.lay_lc, R.id.lay_ld, R.id.btn_ba})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.lay_lc:
                loadBank();
                break;
            case R.id.lay_ld:
                alertBankType();
                break;
            case R.id.btn_ba:
                enterXalletAct();
                break;
        }
    }

    /**
     * Runs on the main thread; key 0 finishes the host activity and every other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBank(BankEvent event) {
        if (event.key == 0) {
            activity.finish();
        }
    }


    /******
     * 加载银行列表
     ******/
    private void loadBank() {
        // The request is bound to DESTROY_VIEW, so it is disposed with the view and cannot reach
        // mTextC afterwards.
        mCashService.bank_sort()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<BankResponse>() {
                    @Override
                    public void onNext(BankResponse response) {
                        // A null or empty list shows a toast instead of the dialog, and mBankModel
                        // keeps its previous value.
                        if (response.bank_list != null && response.bank_list.size() > 0) {
                            alertBankList(response.bank_list);
                        } else {
                            ToastUtil.showShortToast(activity, "没有银行列表");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "bank_sort=" + e.getMessage());
                        ToastUtil.showShortToast(activity, e.getMessage());
                    }
                });
    }


    /******
     * 显示银行
     * *****/
    protected void alertBankList(final List<BankModel> list) {
        // Names are taken in list order, so the row index "which" picks the matching list entry;
        // for example, three banks give three rows, 0 to 2.
        String[] banks = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            banks[j] = list.get(j).bank_name;
        }
        // The first time the dialog opens, the entry at cardPos (0 at first) becomes the chosen
        // bank even if the user then cancels. Submit is therefore possible after merely opening
        // the list.
        if (mBankModel == null) {
            mBankModel = list.get(cardPos);
            mTextC.setText(mBankModel.bank_name);
        }
        new AlertDialog.Builder(activity).setTitle("请选择银行").setSingleChoiceItems(banks, cardPos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dia, int which) {
                dia.dismiss();
                // Matching is by name, so tapping the current bank changes nothing, while another
                // row updates the model, the index and the label.
                if (!list.get(which).bank_name.equals(mBankModel.bank_name)) {
                    mBankModel = list.get(which);
                    cardPos = which;
                    mTextC.setText(mBankModel.bank_name);
                }
            }
        }).setNegativeButton(R.string.cancel, null).show();
    }


    /*******
     * 显示银行类型
     *******/
    private void alertBankType() {
        new AlertDialog.Builder(activity).setTitle("请选择卡类型").setSingleChoiceItems(R.array.bankt, bankPos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index refers to the same array the rows were built from, so bankType is
                // exactly the text the user tapped.
                bankType = getResources().getStringArray(R.array.bankt)[which];
                mTextD.setText(bankType);
                bankPos = which;
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).show();
    }


    /******
     * 进入手机号验证页面
     * *******/
    private void enterXalletAct() {
        // Checks run in this order: bank chosen first, then phone format, with a toast and early
        // return for each failure.
        if (mBankModel == null) {
            ToastUtil.showShortToast(activity, "请选择银行");
            return;
        }
        String phone = mEditEa.getText().toString().trim();
        if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtil.showShortToast(activity, "请输入正确的手机号码");
            return;
        }
        TransModel model = new TransModel();
        // Spaces are stripped from the card number, e.g. "6222 0000 1111" becomes "622200001111".
        model.bank_card = bankCard.replaceAll(" ", "");
        model.bank_name = mBankModel.bank_name;
        model.bank_code = mBankModel.bank_code;
        model.bank_pays = cardName;
        model.bank_type = bankType;
        model.phone_mob = phone;

        // The model travels wrapped by Parcels under KEY_5, with the screen title under KEY_2 and
        // the int 2 under KEY_1.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        bundle.putString("KEY_2", "验证手机号");
        bundle.putInt("KEY_1", 2);
        startActivity(XalletActivity.class, bundle);
    }


    /*******
     * 输入控件监听
     *******/
    private void addEditListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String changeText = s.toString();
                // Only emptiness matters here; the phone format is checked on submit.
                if (changeText.length() != 0) {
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
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus stops holding and calling this fragment.
        EventBus.getDefault().unregister(this);
    }


}
