/*
 * Reads a phone number and a password, checks both on the device, and sends them to
 * UserService.login_user. Only a successful reply is stored and announced. onInit has to run
 * before any click, because it fetches the service and the two edit fields that loginBtn reads. On
 * success the sequence is: write the four user values, post LoginEvent, finish. So the values are
 * written before any screen hears the event.
 */
package com.ixdatro.wlcshop.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.model.login.LoginModel;
import com.ixdatro.wlcshop.model.login.LoginResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.common.ResultModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:wlcshop 登录 (Index/Login): phone and password. A login stores the user as the register
 * does (userId, userName, token, level) and posts LoginEvent, on which the wlcshop screens
 * refresh. Shown in the app's login form (act_logio).
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three are filled in onInit and used by every login attempt.
     */
    private EditText mEditPhone;
    private EditText mEditPwd;
    private UserService mUserService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_logio;
    }

    @Override
    protected void onInit() {
        // Fetched once per screen, so repeated attempts reuse the same service.
        mUserService = WlcService.getUserService();
        ((TextView) findViewById(R.id.bar_ta)).setText("用户登录");
        mEditPhone = (EditText) findViewById(R.id.edit_ea);
        mEditPwd = (EditText) findViewById(R.id.edit_eb);
        // Prefills the phone field with the stored nick when there is one. An empty value leaves
        // the field as the layout has it.
        String userName = userNick();
        if (userName.length() != 0) {
            mEditPhone.setText(userName);
        }
        // The app's login modes, password display and register have no wlcshop job.
        findViewById(R.id.lay_ld).setVisibility(View.GONE);
        findViewById(R.id.lay_lc).setVisibility(View.GONE);
        findViewById(R.id.txt_tb).setVisibility(View.GONE);
        // These three ids are the only ones onClick handles.
        findViewById(R.id.btn_ba).setOnClickListener(this);
        findViewById(R.id.txt_tc).setOnClickListener(this);
        findViewById(R.id.bar_la).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                loginBtn();
                break;
            case R.id.txt_tc:
                // 11: the password reset (FindPwdFragment)
                Bundle mBundle = new Bundle();
                mBundle.putInt("KEY_1", 11);
                mBundle.putString("KEY_2", "找回密码");
                startActivity(ZestActivity.class, mBundle);
                break;
        }
    }

    private void loginBtn() {
        // The phone number is trimmed but the password is not, so spaces in the password are
        // checked and sent as typed.
        String phone = mEditPhone.getText().toString().trim();
        String pwd = mEditPwd.getText().toString();
        // The checks run in order and stop at the first failure. At most one toast appears, and no
        // request is made unless both checks pass.
        if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtils.showShortToast(activity, R.string.mobile_error);
        } else if (!APPUtil.isPasswordValid(pwd)) {
            ToastUtils.showShortToast(activity, R.string.pwd_login_error);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_name", phone);
            map.put("password", pwd);
            // The two compose steps turn a ResultModel<LoginResponse> stream into one that hands
            // onNext the bare LoginResponse.
            mUserService.login_user(map)
                    .compose(this.<ResultModel<LoginResponse>>applySchedulers())
                    .compose(this.<LoginResponse>handleResult())
                    .subscribe(new LoadObserver<LoginResponse>(activity) {
                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            // The user values are written before the event is posted, so a screen
                            // that refreshes on LoginEvent reads the new user.
                            LoginModel loginModel = loginResponse.user_info;
                            SPUtils.putString(activity, "userId", loginModel.user_id);
                            SPUtils.putString(activity, "userName", loginModel.user_name);
                            SPUtils.putString(activity, "token", loginModel.token);
                            SPUtils.putString(activity, "level", loginModel.ugrade);
                            EventBus.getDefault().post(new LoginEvent(true));
                            // Finishing comes after the post, so the screen closes only on
                            // success. A failure leaves it open with the entered values.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error's message is both shown and logged, and the screen stays
                            // open for another try.
                            super.onError(e);
                            showShortToast(e.getMessage());
                            Log.e("onError", "login_user=" + e.getMessage());
                        }
                    });
        }
    }
}
