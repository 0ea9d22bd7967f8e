/*
 * Resets the pay password using a code emailed to the account's address. sendEmail takes no input:
 * it requests a code for userEmail(), keeps the returned encrypt_code in signId and starts a
 * 60-second resend countdown. submitBtn needs that signId, a valid code, a valid password and a
 * matching repeat, and sends them with the email. On success it records in SPUtil that a pay
 * password is set and closes the activity. The countdown thread posts each remaining second to
 * UIHandler, and onDestroy stops both.
 */
package com.ixdatro.ystxshop.frager.pwder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置支付密码: a code mailed to the bound email, then the new pay password twice
 * (member/emailcode type "reset", then member/reset_zf_pass).
 */
public class PwdZwFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Bar title, supplied through getInstance.
     */
    private String nameId;
    /**
     * encrypt_code from the last successful email request; it is null until then, which makes
     * submitBtn reject any code.
     */
    private String signId;
    private UIHandler mUIHandler;
    private MineService mMineService;
    /**
     * Countdown thread, kept so onDestroy can interrupt it.
     */
    private Thread mTimeThread;

    public static PwdZwFragment getInstance(String nameId) {
        PwdZwFragment fragment = new PwdZwFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwdw;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nameId stays null.
        if (getArguments() != null) nameId = getArguments().getString("nameId");
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built on the main thread, so its messages are handled on the main looper; a successful
        // sendEmail relies on it being set.
        mUIHandler = new UIHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // Shows which address will receive the code; the same userEmail() value is sent in both
        // requests.
        mTextA.setText("验证码将发送至邮箱：" + userEmail());
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendEmail();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
        }
    }

    private void sendEmail() {
        // Nothing is validated first; after a success the countdown disabling btn_ba is what holds
        // off repeat requests.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", "reset");
        map.put("email", userEmail());
        // sign is an MD5 of a fixed per-endpoint string joined with the user token; reset_zf_pass
        // uses another string.
        map.put("sign", Algorithm.md5("memberemailcode" + userToken()));
        // Bound to DESTROY_VIEW, so a late reply does not reach these callbacks once the view is
        // gone.
        mMineService.send_email(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        showToast(activity, "验证码已发送至您的邮箱");
                        // Returned to the server as encrypt_code by submitBtn.
                        signId = response.encrypt_code;
                        mUIHandler.sendEmptyMessage(60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "send_email=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Checks code and signId first, then the password format, then the repeat, stopping at the
     * first failure. Example: with a valid code and password but a repeat that differs by one
     * digit, the mismatch toast shows and no request is sent.
     */
    private void submitBtn() {
        String code = mEditEa.getText().toString().trim();
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showToast(activity, "请输入有效的验证码");
            return;
        }
        String pass = mEditEb.getText().toString().trim();
        if (!APPUtil.isPassValid(pass)) {
            showToast(activity, "请输入正确的支付密码");
            return;
        }
        // The repeat is trimmed like the first entry, so surrounding spaces do not cause a
        // mismatch.
        if (!pass.equals(mEditEc.getText().toString().trim())) {
            showToast(activity, "两次输入的支付密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("email", userEmail());
        map.put("code", code);
        map.put("encrypt_code", signId);
        map.put("new_zf_pass", pass);
        map.put("sign", Algorithm.md5("memberreset_zf_pass" + userToken()));
        mMineService.pass_edit(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "支付密码设置成功");
                        // Stores 1 under payPwd to record that a pay password exists.
                        SPUtil.putString(activity, "payPwd", "1");
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "pass_edit=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Posts 59 down to 0 in one-second steps; an interrupt while sleeping ends it with no further
     * posts.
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
                    mUIHandler.sendEmptyMessage(i);
                }
            }
        };
        mTimeThread.start();
    }

    /**
     * Every message labels and disables the button; 60 starts loadTime and 0 restores the get-code
     * label and enables it, so the button stays disabled for about sixty seconds after message 60.
     */
    protected class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets mBtnBa to null, so counts that arrive after the view is destroyed do
            // nothing.
            if (mBtnBa != null) {
                int time = msg.what;
                mBtnBa.setText(time + "秒后重发");
                mBtnBa.setEnabled(false);
                if (time == 60) {
                    loadTime();
                } else if (time == 0) {
                    mBtnBa.setText(R.string.code_get);
                    mBtnBa.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting ends the thread through its catch; removing messages discards counts that
        // are already queued.
        if (mTimeThread != null) mTimeThread.interrupt();
        if (mUIHandler != null) mUIHandler.removeCallbacksAndMessages(null);
    }
}
