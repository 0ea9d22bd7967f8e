/*
 * Lets the user confirm a new bank card by SMS code: it shows a title passed in by its creator,
 * sends a verification code to the phone in a TransModel, runs a 60-second resend countdown and
 * then submits the code together with the card details. sendMessage stores the server's msg_sign,
 * which submitBtn requires. The countdown runs on a background thread that posts each remaining
 * second to UIHandler on the main thread, and at zero the handler discards msg_sign, so a code
 * must be submitted within that window. A successful submit posts a BankEvent and closes the
 * hosting activity.
 */
package com.ixdatro.ystxshop.activity.wallet.frager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.wallet.CashService;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class BankLastFragment extends BaseMainFragment {


    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.btn_bc)
    Button mBtnBc;

    /**
     * True while the code field has text; only read inside afterTextChanged.
     */
    private boolean isBank;
    /**
     * Tracks the enabled state the watcher last gave mBtnBc, so the button is only touched when
     * the field flips between empty and non-empty.
     */
    private boolean isBtnBc;
    private UIHandler mUIHandler;
    private Thread mTimeThread;
    /**
     * Token returned with the SMS code; null until sendMessage succeeds and reset to null when the
     * countdown reaches zero.
     */
    private String msgSign;
    private TransModel mTransModel;
    private CashService mCashService;

    /**
     * Packs the title under KEY_1 and the wrapped TransModel under KEY_2; creating the fragment
     * any other way leaves getArguments() null and onViewCreated fails.
     */
    public static BankLastFragment getIntance(String title, TransModel transModel) {

        BankLastFragment cashLastFragment = new BankLastFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_2", Parcels.wrap(transModel));
        bundle.putString("KEY_1", title);

        cashLastFragment.setArguments(bundle);
        return cashLastFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashService = ApiService.getCashService();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // sendMessage and submitBtn both dereference mTransModel, so neither can run before this
        // point.
        mTransModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        final String title = getArguments().getString("KEY_1");
        // Created here on the main thread, so countdown messages posted from the timer thread are
        // handled there.
        mUIHandler = new UIHandler();

        mBarNb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);

        mTitle.setText(title);

        addEditListener();
    }

    @OnClick({R.id.bar_la, R.id.btn_bb, R.id.btn_bc})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.bar_la:
                // The back control closes the hosting activity; a code already sent is abandoned.
                activity.finish();
                break;
            case R.id.btn_bc:
                submitBtn();
                break;
            case R.id.btn_bb:
                sendMessage();
                break;
            default:
                break;

        }

    }

    /**
     * 发送验证码
     */
    private void sendMessage() {

        // The request carries the user id, a fixed type, the card's phone, an MD5 of that phone
        // wrapped in fixed prefix and suffix strings, and a sign built from a fixed action string
        // plus the user token.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "bind_bank");
        params.put("phone_mob", mTransModel.phone_mob);
        params.put("encode", APPUtil.getMD5("ENCODE_SALT_PREFIX_PLACEHOLDER" + mTransModel.phone_mob
                + "ENCODE_SALT_SUFFIX_PLACEHOLDER"));
        params.put("sign", Algorithm.md5("membersend_message_change" + userToken()));

        // bindUntilEvent disposes the call when the view is destroyed, so neither callback runs
        // against a torn-down view.
        mCashService.send_code(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<MessageResponse>(activity) {

                    @Override
                    public void onNext(MessageResponse response) {

                        LoadDialog.dismiss(activity);
                        showShortToast(activity, "短信验证码发送成功");
                        BankLastFragment.this.msgSign = response.msg_sign;
                        // Sending 60 starts the countdown: UIHandler shows the label and, only for
                        // that value, launches loadTime, which then posts 59 down to 0.
                        mUIHandler.sendEmptyMessage(60);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("onError", "bank_msg=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }

                });

    }

    /**
     * 提交
     */
    private void submitBtn() {

        // Requires at least 6 trimmed characters and a sent code; for example "12345", or any
        // input after the countdown has expired, is rejected with a toast and no request.
        String trim = mEditEb.getText().toString().trim();
        if (trim.length() < 6 || TextUtils.isEmpty(msgSign)) {
            ToastUtil.showShortToast(activity, "请输入有效的验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("code", trim);
        params.put("msg_sign", msgSign);
        // bankname_id is a fixed value, while the card number, name, type, code and payment flag
        // all come from the TransModel.
        params.put("bankname_id", "21");
        params.put("bank_num", mTransModel.bank_card);
        params.put("bank_name", mTransModel.bank_name);
        params.put("bank_type", mTransModel.bank_type);
        params.put("bank_code", mTransModel.bank_code);
        params.put("is_payment", mTransModel.bank_pays);
        // The sign follows the same pattern as in sendMessage, using this endpoint's action
        // string.
        params.put("sign", Algorithm.md5("memberbank_add" + userToken()));

        mCashService.bank_add(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel obj) {

                        LoadDialog.dismiss(activity);
                        // Notifies BankEvent subscribers before the activity closes.
                        EventBus.getDefault().post(new BankEvent(0));
                        activity.finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("onError", "bank_add=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }


                });

    }

    private void addEditListener() {

        mEditEb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any non-empty text enables submit; the 6-character minimum is enforced only in
                // submitBtn.
                if (editable.toString().length() != 0) {

                    isBank = true;

                } else {

                    isBank = false;
                }

                if (isBank) {

                    // Acts only on a change of state, so typing a second character does not
                    // re-enable an already enabled button.
                    if (!isBtnBc) {

                        mBtnBc.setEnabled(true);
                        mBtnBc.setSelected(true);
                        isBtnBc = true;
                    }

                } else {

                    if (isBtnBc) {

                        mBtnBc.setEnabled(false);
                        mBtnBc.setSelected(false);
                        isBtnBc = false;
                    }
                }


            }
        });

    }


    /**
     * Each pass sleeps one second before posting, so the label runs from 60 to 0 over 60 seconds:
     * 60 is posted by sendMessage, 59 after one second, and 0 after sixty.
     */
    protected void loadTime() {

        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();

                for (int i = 59; i >= 0; i--) {

                    try {

                        Thread.sleep(1000);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }

                    // Message.what carries the remaining seconds.
                    Message msg = new Message();
                    msg.what = i;
                    mUIHandler.sendMessage(msg);

                }

            }
        };
        mTimeThread.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread exists only after a code has been sent, hence the null check.
        if (mTimeThread != null) mTimeThread.interrupt();
    }


    /**
     * Runs on the main thread and owns all countdown updates to mBtnBb: every value disables the
     * button and shows the remaining seconds, 60 also starts the timer thread, and 0 restores the
     * button and invalidates msgSign.
     */
    class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // mBtnBb is nulled when the view bindings are released, yet the timer thread may still
            // post after that; this check skips such late messages.
            if (mBtnBb != null) {

                int i = msg.what;
                mBtnBb.setText(i + "秒后重发");
                mBtnBb.setSelected(true);
                mBtnBb.setEnabled(false);

                if (i == 60) {

                    loadTime();

                } else if (i == 0) {

                    // Clearing the sign makes submitBtn reject any code typed after the countdown,
                    // so a new code must be sent.
                    msgSign = null;
                    mBtnBb.setText(R.string.code_gets);
                    mBtnBb.setEnabled(true);
                    mBtnBb.setSelected(false);
                }

            }

        }
    }


    /**
     * Layout for this fragment; the generated binding requires each bound id to exist in it.
     */
    @Override
    protected int getContentView() {

        return R.layout.act_banku;
    }


}
