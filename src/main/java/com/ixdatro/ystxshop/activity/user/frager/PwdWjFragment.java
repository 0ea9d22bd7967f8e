/*
 * Runs a reset-password screen where the user enters a phone number, requests an SMS code, types a
 * new password twice and submits it. sendMessage checks the phone number and posts it to
 * message_code. On success it keeps the returned user id and sign, then sends 60 to UIHandler,
 * which starts timeData. timeData sends 59 down to 0, one value a second, to relabel and re-enable
 * the code button. submitBtn works only after that request has stored a sign. It posts pwd_result,
 * and on success posts ExitEvent(1) and finishes the host activity.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.ixdatro.ystxshop.activity.splash.RegistActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码
 */
public class PwdWjFragment extends BaseMainFragment {

    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.lay_nc)
    View mNullC;
    @BindView(R.id.lay_nd)
    View mNullD;

    @BindView(R.id.edit_ea)
    ClearEditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    ClearEditText mEditEc;
    @BindView(R.id.edit_ed)
    ClearEditText mEditEd;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Each flag starts false, meaning masked, and each tap flips it; changeLc uses isPwdC for
     * mEditEc and changeLd uses isPwdD for mEditEd.
     */
    private boolean isPwdC = false;
    private boolean isPwdD = false;
    final int resId = R.mipmap.ic_arrow_lb;
    /**
     * Created in onViewCreated on the main thread, so a no-argument Handler runs handleMessage
     * there even when the timer thread sends the messages.
     */
    private UIHandler mUIHandler;
    /**
     * Holds only the most recently started countdown thread, so onDestroy can interrupt it.
     */
    private Thread mTimeThread;
    private UserService mUserService;

    /**
     * Both come from the message_code response; submitBtn rejects the form while signId is empty
     * and sends both back to pwd_result.
     */
    private String signId, userId;

    /**
     * Stores title under KEY_1 and desc under KEY_2; onViewCreated reads only KEY_1, and
     * getArguments() is assumed non-null there, so instances should come from here.
     */
    public static PwdWjFragment getIntance(String title, String desc) {
        PwdWjFragment pwdZrFragment = new PwdWjFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", desc);
        pwdZrFragment.setArguments(bundle);
        return pwdZrFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = ApiService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");

        // 初始化控件
        mUIHandler = new UIHandler();
        mBarNa.setVisibility(View.VISIBLE);
        mBarLb.setVisibility(View.VISIBLE);
        mBarLa.setBackgroundColor(ColorUtil.getColor(26));
        mBarNa.setBackgroundColor(ColorUtil.getColor(26));
        mBarIa.setImageResource(resId);
        mBarTa.setText(title);
        mBarTa.setTextColor(Color.WHITE);
    }

    /**
     * bar_lb and txt_tb both finish the host activity; btn_ba requests the SMS code and btn_bb
     * submits the new password.
     */
    @OnClick({R.id.bar_lb, R.id.lay_lc, R.id.lay_ld, R.id.txt_ta, R.id.txt_tb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
            case R.id.txt_tb:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
            case R.id.txt_ta:
                startActivity(RegistActivity.class);
                break;
            case R.id.lay_lc:
                changeLc();
                break;
            case R.id.lay_ld:
                changeLd();
                break;
        }
    }

    /**
     * When isPwdC becomes true, mEditEc shows plain text and mNullB replaces mNullA; when false,
     * the mask and mNullA return. Resetting the selection to length() keeps the cursor at the end
     * after the display changes.
     */
    private void changeLc() {
        isPwdC = !isPwdC;
        if (isPwdC) {
            mNullA.setVisibility(View.GONE);
            mNullB.setVisibility(View.VISIBLE);
            mEditEc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNullB.setVisibility(View.GONE);
            mNullA.setVisibility(View.VISIBLE);
            mEditEc.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEditEc.setSelection(mEditEc.length());
    }

    /**
     * Same toggle as changeLc, applied to mEditEd with mNullC and mNullD.
     */
    private void changeLd() {
        isPwdD = !isPwdD;
        if (isPwdD) {
            mNullC.setVisibility(View.GONE);
            mNullD.setVisibility(View.VISIBLE);
            mEditEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNullD.setVisibility(View.GONE);
            mNullC.setVisibility(View.VISIBLE);
            mEditEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEditEd.setSelection(mEditEd.length());
    }

    /**
     * An empty phone and an invalid phone each show their own toast and return before any request
     * is made.
     */
    private void sendMessage() {
        String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(activity, "请输入您的登录手机账号");
            return;
        }

        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "请输入正确的手机账号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("type", "find");
        map.put("phone_mob", phone);
        // encode is the MD5 of the phone with fixed strings before and after it, so the server can
        // check that the request matches the number.
        map.put("encode", APPUtil.getMD5("YOUR_ENCODE_PREFIX" + phone + "YOUR_ENCODE_SUFFIX"));
        // The subscription ends at DESTROY_VIEW, so callbacks do not run after the view is gone;
        // applySchedulers and handleResult come from the base class.
        mUserService.message_code(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(MessageResponse.class)).subscribe(new CommonObserver<MessageResponse>() {
            @Override
            public void onNext(MessageResponse response) {
                showToast(activity, R.string.msg_send_ok);
                userId = response.user_id;
                signId = response.msg_sign;
                // what=60 makes UIHandler show "60秒后重发", disable the button and start timeData;
                // each success starts a new countdown thread.
                mUIHandler.sendEmptyMessage(60);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "message_code=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Checks run in a fixed order: phone, code, new password, confirmation, then equality. The
     * first failure shows a toast and returns, so nothing is sent until every check passes.
     */
    private void submitBtn() {
        String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(activity, "请输入您的手机号");
            return;
        }

        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "请输入正确的手机号");
            return;
        }

        String code = mEditEb.getText().toString().trim();
        if (code.length() == 0) {
            showToast(activity, "请输入短信验证码");
            return;
        }

        // An empty signId means no code request has succeeded in this fragment, so the code is
        // refused even if APPUtil.isCodeValid would accept it.
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showToast(activity, "请输入有效的短信验证码");
            return;
        }

        String pa = mEditEc.getText().toString().trim();
        if (pa.length() == 0) {
            showToast(activity, "请输入您的新密码");
            return;
        }

        if (!APPUtil.isPassValid(pa)) {
            showToast(activity, "请输入6位以上的新密码");
            return;
        }

        String pc = mEditEd.getText().toString().trim();
        if (pc.length() == 0) {
            showToast(activity, "请确认您的新密码");
            return;
        }

        if (!APPUtil.isPassValid(pc)) {
            showToast(activity, "请输入6位以上的确认密码");
            return;
        }

        // Both values were trimmed, so "abc123 " and "abc123" count as equal.
        if (!pc.equals(pa)) {
            showToast(activity, "两次输入的密码不一致");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("msg_code", code);
        // pc equals pa at this point, so either could be sent.
        map.put("password", pc);
        map.put("msg_sign", signId);
        map.put("phone_mob", phone);
        mUserService.pwd_result(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel commonMy) {
                showToast(activity, "新密码设置成功");
                // The event is posted before finish() so subscribers elsewhere can react to the
                // completed reset.
                EventBus.getDefault().post(new ExitEvent(1));
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "pwd_result=" + e.getMessage());
                showToast(activity, e.getMessage());
            }
        });
    }

    /**
     * Sleeps before each send, so 59 arrives about one second after UIHandler shows 60, and 0
     * arrives about 60 seconds after it. An interrupt during sleep ends the thread without sending
     * the remaining values.
     */
    protected void timeData() {
        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 59; i >= 0; i--) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // A new Message per tick carries only the remaining seconds in what.
                    Message message = new Message();
                    message.what = i;
                    mUIHandler.sendMessage(message);
                }
            }
        };
        mTimeThread.start();
    }

    /**
     * Every value relabels the button as "<n>秒后重发" and disables it. 60 also starts the timer
     * thread, and 0 then restores the code_get label and enables the button. For example, what=0
     * first sets "0秒后重发", which is replaced at once.
     */
    protected class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            // mBtnBa is null once the view bindings are cleared, so late ticks are ignored then.
            if (mBtnBa != null) {
                mBtnBa.setText(code + "秒后重发");
                mBtnBa.setEnabled(false);
                if (code == 60) {
                    timeData();
                } else if (code == 0) {
                    mBtnBa.setText(R.string.code_get);
                    mBtnBa.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting stops the countdown thread, and removing callbacks drops ticks already
        // queued, so no updates reach the button after destruction.
        if (mTimeThread != null) {
            mTimeThread.interrupt();
        }
        mUIHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwdz;
    }
}
