/*
 * Second step of password recovery. It reads a title plus user, code and sign identifiers from its
 * arguments, lets the user type a new password twice, and sends all five values to the user
 * service. Two text watchers keep one flag per field and enable the submit button only while both
 * fields hold non-blank text. On submit, each password is validated and the two are compared
 * before any request is made. On success it posts a FinishEvent, opens the login screen and closes
 * the host activity; on failure it shows the error message in a toast.
 */
package com.ixdatro.wlcshop.activity.login.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.event.common.FinishEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FindPwdNextFragment extends BaseFragment {

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.edit_ea)
    EditText mEditEa;

    @BindView(R.id.edit_eb)
    EditText mEditEb;

    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * isPwdPa and isPwdPb record whether the first and second fields currently hold non-blank
     * text.
     */
    private boolean isPwdPa;
    private boolean isPwdPb;
    /**
     * isBtnBa mirrors the submit button's enabled state, so the button is only touched when that
     * state actually changes.
     */
    private boolean isBtnBa;

    /**
     * These identifiers arrive in the arguments bundle and are sent unchanged with the new
     * password.
     */
    private String user_id;
    private String code_id;
    private String sign_id;
    private UserService mUserService;

    @Override
    protected int getContentView() {
        return R.layout.act_pwdc;
    }

    /**
     * Packs the four strings under KEY_1 to KEY_4; onViewCreated reads them back by the same keys,
     * so the two places must agree.
     */
    public static FindPwdNextFragment newFragment(String title, String users, String codes, String signs) {
        FindPwdNextFragment fragment = new FindPwdNextFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        mBundle.putString("KEY_2", users);
        mBundle.putString("KEY_3", codes);
        mBundle.putString("KEY_4", signs);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched in onCreate, before any click can reach submitBtn.
        mUserService = WlcService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is expected to be non-null, which holds when the fragment is built
        // through newFragment.
        String title = getArguments().getString("KEY_1");
        user_id = getArguments().getString("KEY_2");
        code_id = getArguments().getString("KEY_3");
        sign_id = getArguments().getString("KEY_4");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        // Index 0 drives isPwdPa and index 1 drives isPwdPb inside the watcher.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
    }

    @OnClick({R.id.btn_ba, R.id.bar_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.bar_la:
                // The bar_la view acts as back and finishes the host activity.
                activity.finish();
                break;
        }
    }

    /**
     * Checks run in order: first field, second field, then equality. The first failure shows a
     * toast and, for the two validity checks, focuses the offending field, so only a valid
     * matching pair reaches the request.
     */
    private void submitBtn() {
        String pwdOne = mEditEa.getText().toString();
        String pwdTwo = mEditEb.getText().toString();

        if (!APPUtil.isPasswordValid(pwdOne)) {
            mEditEa.requestFocus();
            ToastUtils.showShortToast(activity, "初次输入的" + getString(R.string.pwd_login_error));
        } else if (!APPUtil.isPasswordValid(pwdTwo)) {
            mEditEb.requestFocus();
            ToastUtils.showShortToast(activity, "第二次输入的" + getString(R.string.pwd_login_error));
        } else if (!pwdOne.equals(pwdTwo)) {
            ToastUtils.showShortToast(activity, "两次输入的密码不一致");
        } else {
            // "" + value turns a null identifier into the string "null" instead of putting null
            // into the map.
            Map<String, String> map = new HashMap<>();
            map.put("password_confirm", "" + pwdTwo);
            map.put("msg_code", "" + code_id);
            map.put("user_id", "" + user_id);
            map.put("password", "" + pwdOne);
            map.put("msg_sign", "" + sign_id);
            // The call passes through the base fragment's scheduler and result-handling
            // transformers before the observer receives a CommonModel.
            mUserService.pwd_result(map).compose(applySchedulers())
                    .compose(this.<CommonModel>handleResult(CommonModel.class))
                    .subscribe(new CommonObserver<CommonModel>() {
                        @Override
                        public void onNext(CommonModel model) {
                            // The FinishEvent goes out on the default bus first, then the login
                            // screen starts and the host activity finishes.
                            EventBus.getDefault().post(new FinishEvent(true, false));
                            startActivity(LoginActivity.class);
                            activity.finish();
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToast(activity, e.getMessage());
                            Log.e("onError", "pwd_result=" + e.getMessage());
                        }
                    });
        }
    }

    private void addEditListener(EditText mEdit, final int which) {
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Text made only of spaces counts as empty, so typing " " leaves that flag false.
                if (editable.toString().trim().length() == 0) {
                    switch (which) {
                        case 0:
                            isPwdPa = false;
                            break;
                        case 1:
                            isPwdPb = false;
                            break;
                    }
                } else {
                    switch (which) {
                        case 0:
                            isPwdPa = true;
                            break;
                        case 1:
                            isPwdPb = true;
                            break;
                    }
                }
                // Example: text in the first field sets isPwdPa, but the button stays off until
                // the second field also has text. It is then enabled and selected once, and
                // clearing either field disables it again.
                if (isPwdPa && isPwdPb) {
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

}
