/*
 * Asks for the six-digit payment password on an on-screen keypad. Once the password view reports
 * complete input, it either verifies the password and then opens the card-adding screen, or sends
 * the password with a bank card id to unbind that card. Keypad taps go through footData, which
 * keeps the typed digits in dataId and mirrors them into the password view. The complete-input
 * listener then picks loadSafe or bankDrop by whether bankId is "#". Both requests are signed with
 * an MD5 of a method name plus the user token and are dropped when the view is destroyed. Success
 * and failure both clear the typed digits.
 */
package com.ixdatro.ystxshop.frager.safe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.BankActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.verify.VerifySixView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证支付密码后添加或解绑银行卡
 */
public class SafeSyFragment extends BaseMainFragment {

    private String nameId;
    /**
     * A bankId of "#" means the screen adds a card; any other value is the card id sent to unbind.
     */
    private String bankId;
    /**
     * Holds the digits typed so far on the keypad. It is kept equal to the text of mVerifyA and
     * reset to empty after each request result, so the next attempt starts blank.
     */
    private String dataId;
    private CashService mCashService;
    /**
     * When adding a card, "2" selects the savings-card title and any other value selects the
     * credit-card title. The value is also passed on to BankActivity after verification.
     */
    private String caryId;

    public SafeSyFragment() {
    }

    /**
     * Stores the values both in fields and in the arguments Bundle. The system recreates fragments
     * through the empty constructor, and only the arguments survive that, so onCreate reads them
     * back.
     */
    public static SafeSyFragment getInstance(String nameId, String bankId, String caryId) {
        SafeSyFragment mFragment = new SafeSyFragment();
        mFragment.nameId = nameId;
        mFragment.bankId = bankId;
        mFragment.caryId = caryId;
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("bankId", bankId);
        args.putString("caryId", caryId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_nh)
    View mBarNh;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.edit_vs)
    VerifySixView mVerifyA;
    @BindView(R.id.foot_la)
    FrameLayout mMainLa;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Restores the three ids after recreation; with no arguments the fields keep whatever
        // getInstance set.
        Bundle args = getArguments();
        if (args != null) {
            nameId = args.getString("nameId");
            bankId = args.getString("bankId");
            caryId = args.getString("caryId");
        }
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Starts every new view with an empty password, since digits typed earlier belonged to a
        // destroyed view.
        dataId = "";
        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // bankId, and caryId when bankId is "#", must be non-null here. An unbind needs only the
        // card id; otherwise caryId decides which kind of card is being added.
        if (!bankId.equals("#")) {
            mTextA.setText("解绑银行卡");
        } else if (caryId.equals("2")) {
            mTextA.setText("添加收款储蓄卡");
        } else {
            mTextA.setText("添加付款信用卡");
        }
        initFooter();
        addInputCompleteListener();
    }

    private void initFooter() {
        // Inflates the keypad footer into foot_la and wires its eleven keys to send the digits 0
        // to 9 and "del" to footData.
        View viewGroup = getLayoutInflater().inflate(R.layout.footer_e, null);
        final View spLQli = viewGroup.findViewById(R.id.spi_lq);
        final View spLAli = viewGroup.findViewById(R.id.spi_la);
        spLAli.setVisibility(View.VISIBLE);
        spLQli.setVisibility(View.GONE);
        mMainLa.addView(viewGroup);
        spLAli.setBackgroundColor(ColorUtil.getColor(9));
        addFootListener(viewGroup.findViewById(R.id.spi_le), "1");
        addFootListener(viewGroup.findViewById(R.id.spi_lf), "2");
        addFootListener(viewGroup.findViewById(R.id.spi_lg), "3");
        addFootListener(viewGroup.findViewById(R.id.spi_lh), "4");
        addFootListener(viewGroup.findViewById(R.id.spi_li), "5");
        addFootListener(viewGroup.findViewById(R.id.spi_lj), "6");
        addFootListener(viewGroup.findViewById(R.id.spi_lk), "7");
        addFootListener(viewGroup.findViewById(R.id.spi_ll), "8");
        addFootListener(viewGroup.findViewById(R.id.spi_lm), "9");
        addFootListener(viewGroup.findViewById(R.id.spi_ln), "0");
        addFootListener(viewGroup.findViewById(R.id.spi_lo), "del");
    }

    /**
     * The back arrow closes the hosting activity; txt_tc opens the password reset screen.
     */
    @OnClick({R.id.bar_lb, R.id.txt_tc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_tc:
                enterZestAct();
                break;
        }
    }

    protected void loadSafe() {
        Map<String, String> mData = new HashMap<>();
        mData.put("user_id", userId());
        mData.put("zf_pass", mVerifyA.getEditContent());
        // The sign is the MD5 of a fixed method name followed by the user token, so it does not
        // depend on the password entered.
        mData.put("sign", Algorithm.md5("membercheck_zf_pass" + userToken()));

        // bindUntilEvent disposes the request when the view is destroyed, so the callbacks below
        // never touch released views.
        mCashService.safe_pass(
                mData
        ).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        ).compose(this.applySchedulers()
        ).compose(this.handleResult()
        ).subscribe(
                new CommonObserver<CommonModel>() {

                    @Override
                    public void onNext(CommonModel models) {
                        // On success, the card type goes to BankActivity under KEY_3 and this
                        // screen is closed, so going back does not return to the password prompt.
                        showToast(activity, "验证成功");
                        mVerifyA.setTextData("");
                        dataId = "";

                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_3", caryId);
                        startActivity(BankActivity.class, bundle);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "safe_pass=" + ex.getMessage());

                        // Any failure is reported as a wrong password, whatever the cause, and the
                        // input is cleared for another try.
                        showToast(activity, "支付密码有误");
                        mVerifyA.setTextData("");
                        dataId = "";
                    }
                }
        );
    }

    protected void bankDrop() {
        Map<String, String> mData = new HashMap<>();
        mData.put("user_id", userId());
        mData.put("bank_id", bankId);
        mData.put("zf_pass", mVerifyA.getEditContent());
        mData.put("sign", Algorithm.md5("memberbank_drop" + userToken()));

        mCashService.bank_drop(
                mData
        ).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)
        ).compose(this.applySchedulers()
        ).compose(this.handleResult()
        ).subscribe(
                new CommonObserver<CommonModel>() {

                    @Override
                    public void onNext(CommonModel models) {
                        showToast(activity, "解绑银行卡成功");
                        mVerifyA.setTextData("");
                        dataId = "";

                        // Posting BankEvent(0) on the default EventBus tells subscribers a card
                        // was unbound, before the screen closes.
                        EventBus.getDefault().post(new BankEvent(0));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        Log.e("errorMsg", "bank_drop=" + ex.getMessage());

                        // Shows the exception message itself, unlike the fixed text in loadSafe.
                        showToast(activity, ex.getMessage());
                        mVerifyA.setTextData("");
                        dataId = "";
                    }
                }
        );
    }

    private void addFootListener(View view, final String value) {
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        footData(value);
                    }
                }
        );
    }

    /**
     * Builds the new password from dataId: a digit is appended, "del" drops the last character,
     * and "del" on an empty buffer leaves it empty. For example, "12" then "3" gives "123", and
     * "del" then gives "12" again.
     */
    protected void footData(String value) {
        String data = value;
        if ("del".equals(data)) {
            if (!TextUtils.isEmpty(dataId)) {
                data = dataId.substring(0, dataId.length() - 1);

                if (TextUtils.isEmpty(data)) {
                    data = "";
                }
            } else {
                data = dataId;
            }
        } else {
            data = dataId + data;
        }
        dataId = data;
        mVerifyA.setTextData(data);
    }

    private void enterZestAct() {
        Bundle bundle = new Bundle();
        // Opens ZestActivity with KEY_1 set to 22 and the reset-payment-password title.
        bundle.putInt("KEY_1", 22);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(ZestActivity.class, bundle);
    }

    private void addInputCompleteListener() {
        // inputComplete runs the request for the current mode using the text in mVerifyA;
        // invalidContent is ignored.
        mVerifyA.setInputCompleteListener(new VerifySixView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (bankId.equals("#")) {
                    loadSafe();
                } else {
                    bankDrop();
                }
            }

            @Override
            public void invalidContent() {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.act_bank;
    }
}
