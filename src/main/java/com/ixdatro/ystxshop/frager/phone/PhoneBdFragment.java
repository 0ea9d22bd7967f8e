/*
 * Lets a logged-in user bind a phone number. The title bar shows the phone passed in the arguments
 * and offers a logout action. sendMessage requests an SMS code, stores the returned msg_sign, and
 * starts a 60-second resend countdown, driven by a background thread that posts to UIHandler.
 * submitBtn validates phone, code and password, and sends them with that sign. On success it saves
 * the phone to preferences and closes. Logout clears preferences and cached files, broadcasts
 * ExitEvent and opens LoginActivity. Two rows toggle password visibility and a selected state.
 */
package com.ixdatro.ystxshop.frager.phone;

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
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneBdFragment extends BaseMainFragment {
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ia)
    ImageView mBarIa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.bar_tb)
    TextView mBarTb;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.edit_ea)
    ClearEditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    ClearEditText mEditEc;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * Runs on the thread that created it in onViewCreated. It receives the remaining seconds as
     * msg.what.
     */
    private UIHandler mUIHandler;
    /**
     * Kept so onDestroy can interrupt a running countdown.
     */
    private Thread mTimeThread;
    private boolean isBoxChecked;
    private boolean isPwdVisible;
    private MineService mMineService;
    final int resId = R.mipmap.ic_arrow_lb;
    /**
     * Null until a code has been sent. submitBtn refuses to submit while it is empty, so a code
     * must always be requested on this screen before binding.
     */
    private String signId;

    /**
     * The string is stored under KEY_1, and onViewCreated reads it back as the phone shown in the
     * title and in mTextA.
     */
    public static PhoneBdFragment getIntance(String title) {
        PhoneBdFragment fragment = new PhoneBdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is non-null only when the fragment was built through getIntance.
        String phone = getArguments().getString("KEY_1");
        mUIHandler = new UIHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarTb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarLa.setBackgroundColor(ColorUtil.getColor(26));
        mBarIa.setImageResource(resId);
        mBarTa.setText(phone);
        mBarTb.setText("切换");
        mBarTa.setTextColor(Color.WHITE);
        mBarTb.setTextColor(Color.WHITE);
        mTextA.setText(phone);
    }

    @OnClick({R.id.bar_lb, R.id.bar_tb, R.id.btn_ba, R.id.btn_bb, R.id.lay_ld, R.id.lay_le})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.bar_tb:
                exitLogin();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                submitBtn();
                break;
            case R.id.lay_ld:
                changeLd();
                break;
            case R.id.lay_le:
                changeLe();
                break;
            default:
                break;
        }
    }

    // 发送短信
    private void sendMessage() {
        // The phone is trimmed, then checked for emptiness before format. Each failure shows its
        // own toast and sends no request.
        String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(activity, R.string.phone_hint);
            return;
        }
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "输入的手机号码有误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("type", "bind");
        map.put("phone_mob", phone);
        // encode is the MD5 of the phone wrapped in fixed prefix and suffix strings. sign hashes
        // an action name concatenated with the user token, the same pattern the other requests in
        // this class use with their own action names.
        map.put("encode", APPUtil.getMD5("ENCODE_PREFIX_PLACEHOLDER" + phone + "ENCODE_SUFFIX_PLACEHOLDER"));
        map.put("sign", Algorithm.md5("membersend_message_change" + userToken()));

        mMineService.send_code(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        showToast(activity, R.string.msg_send_ok);
                        // The server's msg_sign must come back with the code on submit, which ties
                        // the bind request to this particular SMS.
                        signId = response.msg_sign;
                        // A what of 60 makes UIHandler disable the button and call loadTime, which
                        // starts the per-second countdown.
                        mUIHandler.sendEmptyMessage(60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "send_code=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void submitBtn() {
        final String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            showToast(activity, R.string.phone_hint);
            return;
        }
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "输入的手机号码有误");
            return;
        }

        // The code is not trimmed, unlike the phone. isCodeValid decides what is acceptable.
        String code = mEditEb.getText().toString();
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showToast(activity, "请输入有效的验证码");
            return;
        }

        String pass = mEditEc.getText().toString();
        // Empty and invalid passwords get separate messages. Only the second goes through
        // isPassValid.
        if (pass.length() == 0) {
            showToast(activity, "请设置登录密码");
            return;
        }
        if (!APPUtil.isPassValid(pass)) {
            showToast(activity, "请输入6位以上的登录密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("msg_code", code);
        map.put("phone_mob", phone);
        map.put("msg_sign", signId);
        map.put("new_password", pass);
        map.put("sign", Algorithm.md5("memberbind_mobile" + userToken()));

        mMineService.phone_bind(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, "手机绑定成功");
                        // The local "phone" preference is updated only after the server confirms
                        // the binding.
                        SPUtil.putString(activity, "phone", phone);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "phone_bind=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    // 退出登录
    protected void exitLogin() {
        // Logout sends the token itself as well as the signed token.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("token", userToken());
        map.put("sign", Algorithm.md5("memberlogout" + userToken()));

        mMineService.exit_login(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        // Local state is wiped only after the server accepts the logout.
                        // ExitEvent(0) is posted so other subscribers can react before
                        // LoginActivity opens and this activity finishes.
                        SPUtil.clear(activity);
                        APPUtil.delete(Constant.TOP_PATH);
                        APPUtil.deleteFile(new File(Constant.PIC_PATH));
                        EventBus.getDefault().post(new ExitEvent(0));
                        startActivity(LoginActivity.class);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "exit_login=" + e.getMessage());
                        // On failure the user stays logged in and only sees the error message.
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void changeLd() {
        // Toggles between plain and masked password text. mNullA and mNullB are swapped as the
        // matching icon pair.
        isPwdVisible = !isPwdVisible;
        if (isPwdVisible) {
            mNullA.setVisibility(View.GONE);
            mNullB.setVisibility(View.VISIBLE);
            mEditEc.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNullB.setVisibility(View.GONE);
            mNullA.setVisibility(View.VISIBLE);
            mEditEc.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the caret back to the end of the text after the transformation method changes.
        mEditEc.setSelection(mEditEc.length());
    }

    private void changeLe() {
        // The flag only mirrors mTextB's selected state. Nothing else in this class reads it.
        isBoxChecked = !isBoxChecked;
        if (isBoxChecked) {
            mTextB.setSelected(true);
        } else {
            mTextB.setSelected(false);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_level;
    }

    /**
     * For every count it shows "N秒后重发" and disables the button. Count 60 also starts the thread,
     * and count 0 restores the label and re-enables the button. The mBtnBa check skips updates
     * after unbinding has nulled the field.
     */
    protected class UIHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mBtnBa != null) {
                int count = msg.what;
                mBtnBa.setText(count + "秒后重发");
                mBtnBa.setEnabled(false);
                switch (count) {
                    case 60:
                        loadTime();
                        break;
                    case 0:
                        mBtnBa.setText(R.string.code_get);
                        mBtnBa.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void loadTime() {
        // A new thread is created on every count of 60. Only the latest one is kept in
        // mTimeThread.
        mTimeThread = new Thread() {
            public void run() {
                super.run();
                // A background thread posts 59 down to 0, one per second, so the button re-enables
                // about 60 s after sending. An interrupt ends the count.
                for (int time = 59; time >= 0; time--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Each posted value becomes msg.what for UIHandler.
                    Message msg = new Message();
                    msg.what = time;
                    mUIHandler.sendMessage(msg);
                }
            }

        };
        mTimeThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting wakes the sleep, and the thread returns, so no further counts are posted
        // after the fragment is destroyed.
        if (mTimeThread != null) mTimeThread.interrupt();
    }
}
