/*
 * Sets or changes the pay password after verifying the user's bound phone by SMS. onInit shows
 * APPUtil.getPhone of the stored number and watches the code field and both password fields. The
 * submit button is enabled only while all three hold text. sendMessage requests a code, stores the
 * returned msgSign and sends 60 to UIHandler, which starts loadTime; that thread then posts 59
 * down to 0, one per second. submitPayPwd needs a stored msgSign and matching passwords, and on
 * success posts WalletEvent(0) and closes the screen.
 */
package com.ixdatro.wlcshop.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.event.wallet.WalletEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.wallet.WalletService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码设置（修改）
 */
public class PayPwdActivity extends BaseActivity implements View.OnTouchListener {

    private WalletService mWalletService;
    private UIHandler mUIHandler;
    private Thread mTimeThread;

    /**
     * One flag per watched field, true while that field holds non-blank text. Only addEditListener
     * sets them.
     */
    private boolean isCodes, isPayPa, isPayPb;
    /**
     * The last enabled state applied to mBtnBb, so the button is changed only when the state
     * flips.
     */
    private boolean isBtnBb;

    private String mobile;
    /**
     * Token returned by the SMS request. submitPayPwd refuses to run until it is set, and sends it
     * back as msg_sign.
     */
    private String msgSign;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.edit_ed)
    EditText mEditEd;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    @Override
    protected int getContentLayout() {
        return R.layout.act_paypwd;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mWalletService = WlcService.getWalletService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        String name = getIntent().getStringExtra("KEY_1");

        UserDB mUserDB = new UserDB(this);
        mUIHandler = new UIHandler();
        // The user row must exist in the local UserDB. Its phone_mob is kept in mobile for
        // sendMessage.
        MineModel mMineModel = mUserDB.getUserSingle(userId());
        mobile = mMineModel.phone_mob;

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(name);

        mEditEa.setText(APPUtil.getPhone(mobile));
        mEditEa.setSelection(mEditEa.length());
        // Touching the field clears it while it still contains '*', so the user types a full
        // number.
        mEditEa.setOnTouchListener(this);

        // The indices 1, 2 and 3 select which flag each watcher updates.
        addEditListener(mEditEb, 1);
        addEditListener(mEditEc, 2);
        addEditListener(mEditEd, 3);
    }

    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.btn_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitPayPwd();
                break;
        }
    }


    private void sendMessage() {
        String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            showShortToast("请输入绑定的手机号码");
        } else {
            // Text containing '*' is the displayed stored number, so the real stored number is
            // used for validation and signing.
            if (phone.indexOf("*") != -1) phone = mobile;
            if (!APPUtil.getPhoneNumberValid(phone)) {
                showShortToast("绑定的手机号码有误");
            } else {
                // The phone number itself is not sent. It only goes into the MD5 encode value,
                // between a fixed prefix string and a fixed suffix string.
                String sign = APPUtil.getMD5("SMS_SIGN_PREFIX_PLACEHOLDER" + phone +
                        "SMS_SIGN_SUFFIX_PLACEHOLDER");
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId());
                map.put("encode", sign);
                mWalletService.paypwd_msg(map)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(applySchedulers())
                        .compose(handleResult(MessageResponse.class))
                        .subscribe(new CommonObserver<MessageResponse>() {
                            @Override
                            public void onNext(MessageResponse messageResponse) {
                                msgSign = messageResponse.msg_sign;
                                showShortToast("短信验证码发送成功");
                                // Message 60 makes UIHandler start the countdown thread.
                                mUIHandler.sendEmptyMessage(60);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showShortToast(e.getMessage());
                                Log.e("onError", "payPwd_msg=" + e.getMessage());
                            }
                        });
            }
        }
    }

    private void submitPayPwd() {
        // A code must have been requested in this screen first; an empty msgSign blocks
        // submission.
        if (TextUtils.isEmpty(msgSign)) {
            showShortToast("短信验证码不存在");
        } else {
            String codes = mEditEb.getText().toString().trim();
            String pwdpa = mEditEc.getText().toString().trim();
            String pwdpb = mEditEd.getText().toString().trim();
            // Only equality is checked here. Blank fields are already ruled out, because the
            // button stays disabled until all three fields have text.
            if (!pwdpa.equals(pwdpb)) {
                showShortToast("两次输入的支付密码不一致");
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId());
                map.put("msg_code", codes);
                map.put("password", pwdpb);
                map.put("msg_sign", msgSign);
                // sign is the MD5 of a fixed action string plus the user token.
                map.put("sign", Algorithm.md5("HomeMyaccountzf_pass_eidt" + APPUtil.token(this)));
                mWalletService.paypwd_edit(map)
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(applySchedulers())
                        .compose(handleResult(CommonModel.class))
                        .subscribe(new CommonObserver<CommonModel>() {
                            @Override
                            public void onNext(CommonModel commonModel) {
                                showShortToast("支付密码修改成功");
                                EventBus.getDefault().post(new WalletEvent(0));
                                activity.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showShortToast(e.getMessage());
                                Log.e("onError", "paypwd_edit=" + e.getMessage());
                            }
                        });
            }
        }
    }


    private void addEditListener(EditText mEdit, final int which) {
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that is only whitespace counts as empty.
                if (s.toString().trim().length() == 0) {
                    switch (which) {
                        case 1:
                            isCodes = false;
                            break;
                        case 2:
                            isPayPa = false;
                            break;
                        case 3:
                            isPayPb = false;
                            break;
                    }
                } else {
                    switch (which) {
                        case 1:
                            isCodes = true;
                            break;
                        case 2:
                            isPayPa = true;
                            break;
                        case 3:
                            isPayPb = true;
                            break;
                    }
                }
                // Example: code and first password filled but the second password empty gives
                // false, so the button is disabled. Filling the second password enables it once.
                if (isCodes && isPayPa && isPayPb) {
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
     * Counts from 59 down to 0 and sleeps one second before each post, so 0 arrives about 60
     * seconds after the start. An interrupt ends the loop at its next sleep.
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
                    Message msg = new Message();
                    msg.what = i;
                    mUIHandler.sendMessage(msg);
                }
            }
        };
        mTimeThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting the thread ends the countdown loop.
        if (mTimeThread != null) mTimeThread.interrupt();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mEditEa.getText().toString().indexOf("*") != -1) {
                    mEditEa.setText("");
                }
                break;
        }
        // Returning false lets the EditText still handle the touch normally.
        return false;
    }


    /**
     * msg.what holds the seconds left. The handler runs on the thread that created it in onInit.
     */
    class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check skips updates once the button reference has been cleared.
            if (mBtnBa != null) {
                int sencond = msg.what;
                mBtnBa.setText(sencond + "秒后重发");
                mBtnBa.setEnabled(false);
                mBtnBa.setSelected(true);
                // The value 60 comes only from sendMessage and starts the thread; after that the
                // thread sends 59 down to 0.
                if (sencond == 60) {
                    loadTime();
                    return;
                }
                // At 0 the button is enabled again so another code can be requested.
                if (sencond == 0) {
                    mBtnBa.setEnabled(true);
                    mBtnBa.setSelected(false);
                    mBtnBa.setText("获取验证码");
                    return;
                }
            }
        }
    }
}
