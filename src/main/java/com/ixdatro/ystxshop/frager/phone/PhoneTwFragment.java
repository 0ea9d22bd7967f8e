/*
 * Changes the account's bound phone using the login password plus an SMS code sent to the new
 * number. sendMessage checks the new number, requests a code, keeps the returned msg_sign in
 * signId and starts a 60-second resend countdown. submitBtn will not send until signId is set, and
 * then sends password, phone, code and signId in one request. The countdown runs on a background
 * thread that posts each remaining second to UIHandler, which updates the button on the main
 * thread. onDestroy interrupts the thread and drops pending messages, and the handler skips work
 * once the button binding is gone.
 */
package com.ixdatro.ystxshop.frager.phone;

import android.content.Intent;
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
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机绑定 when the old phone cannot get a code: the login password and a code sent to the new
 * phone (member/send_message_change type "change", then member/edit_mobile_by_pass).
 */
public class PhoneTwFragment extends BaseMainFragment {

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
     * msg_sign from the last successful code request; it stays null until one succeeds, and while
     * it is null submitBtn rejects any code.
     */
    private String signId;
    private UIHandler mUIHandler;
    private MineService mMineService;
    /**
     * Countdown thread started by loadTime, kept so onDestroy can interrupt it.
     */
    private Thread mTimeThread;

    /**
     * The only place nameId is put into the arguments; onCreate reads it back.
     */
    public static PhoneTwFragment getInstance(String nameId) {
        PhoneTwFragment fragment = new PhoneTwFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_phonw;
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
        // Created here on the main thread, so its messages are handled on the main looper; it must
        // exist before a code request can succeed.
        mUIHandler = new UIHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mTextA.setText("当前绑定的手机号：" + userPhone());
    }

    /**
     * PhoneTwFragment_ViewBinding wraps each of the three ids in a debouncing listener that calls
     * this method.
     */
    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
        }
    }

    private void sendMessage() {
        // Only the new number is checked before the request; an invalid entry stops at the toast
        // and no network call is made.
        String phone = mEditEb.getText().toString().trim();
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "请输入正确的新手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "change");
        params.put("phone_mob", phone);
        // encode is an MD5 of the new number wrapped in fixed prefix and suffix strings, so its
        // value changes with the number.
        params.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + phone + "YOUR_ENCODE_SALT_SUFFIX"));
        // sign is an MD5 of a fixed per-endpoint string joined with the user token; submitBtn uses
        // a different string.
        params.put("sign", Algorithm.md5("membersend_message_change" + userToken()));
        // Bound to DESTROY_VIEW, so a reply that arrives after the view is gone does not reach
        // these callbacks.
        mMineService.send_code(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        showToast(activity, R.string.msg_send_ok);
                        // Saved for submitBtn, which sends it back as msg_sign.
                        signId = response.msg_sign;
                        // Message 60 makes UIHandler disable the button and start loadTime; no
                        // countdown thread exists before this.
                        mUIHandler.sendEmptyMessage(60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "send_code=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Checks run in the order password, new number, code, so the first failing field decides which
     * toast is shown.
     */
    private void submitBtn() {
        String pass = mEditEa.getText().toString().trim();
        if (!APPUtil.isPassValid(pass)) {
            showToast(activity, "请输入正确的登录密码");
            return;
        }
        final String phone = mEditEb.getText().toString().trim();
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "请输入正确的新手机号");
            return;
        }
        String code = mEditEc.getText().toString().trim();
        // Fails when no code was ever sent successfully (signId empty), even if a valid-looking
        // code is typed.
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showToast(activity, "请输入有效的验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("password", pass);
        params.put("phone_mob", phone);
        params.put("msg_code", code);
        params.put("msg_sign", signId);
        params.put("sign", Algorithm.md5("memberedit_mobile_by_pass" + userToken()));
        mMineService.mobile_pass(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "修改手机绑定成功");
                        // The new number is stored under the phone key only after the server has
                        // accepted the change.
                        SPUtil.putString(activity, "phone", phone);
                        Intent intent = new Intent(activity, IndexActivity.class);
                        // If IndexActivity is already in the task, CLEAR_TOP finishes every
                        // activity above it, including the one hosting this fragment.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "mobile_pass=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Posts 59 down to 0, one per second, each after its sleep; an interrupt during a sleep ends
     * the loop with no further posts.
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
                    // what carries the seconds left; UIHandler ends the countdown when it receives
                    // 0.
                    mUIHandler.sendEmptyMessage(i);
                }
            }
        };
        mTimeThread.start();
    }

    /**
     * Every message labels and disables the button; 60 also starts loadTime, and 0 restores the
     * get-code label and enables it. Example: 60 shows 60秒后重发 at once, 59 arrives one second
     * later, and 0 arrives about sixty seconds after the send and re-enables the button.
     */
    protected class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // unbind sets mBtnBa to null, so counts that arrive after the view is torn down are
            // ignored.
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
        // Interrupting wakes the sleeping thread, whose catch returns; removing messages discards
        // counts that are already queued.
        if (mTimeThread != null) mTimeThread.interrupt();
        if (mUIHandler != null) mUIHandler.removeCallbacksAndMessages(null);
    }
}
