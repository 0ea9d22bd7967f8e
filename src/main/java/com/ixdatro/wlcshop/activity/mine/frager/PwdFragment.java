/*
 * Changes the login password. The old and new passwords are checked locally, then sent with the
 * user id and a sign to the user-management service, and the activity closes on success. The
 * fragment reuses the phone-form layout: it relabels the two inputs, masks them as passwords and
 * hides the send-code button, which this form does not need. A single onClick handles both the
 * back arrow and the confirm button.
 */
package com.ixdatro.wlcshop.activity.mine.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserManageService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:修改登录密码 (User/password): the old password and the new one. Shown in the phone form
 * (act_phoneu) of the password screens.
 */
public class PwdFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEditOld;
    private EditText mEditNew;

    @Override
    protected int getContentView() {
        return R.layout.act_phoneu;
    }

    /**
     * The title is stored under KEY_1 and shown in bar_ta by onViewCreated.
     */
    public static PwdFragment newFragment(String title) {
        PwdFragment fragment = new PwdFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.bar_ta)).setText(getArguments().getString("KEY_1"));
        view.findViewById(R.id.bar_nb).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lay_na).setVisibility(View.VISIBLE);
        view.findViewById(R.id.txt_ta).setVisibility(View.GONE);
        // Hidden because no verification code is involved, so only bar_la and btn_bb ever reach
        // onClick.
        view.findViewById(R.id.btn_ba).setVisibility(View.GONE);
        mEditOld = (EditText) view.findViewById(R.id.edit_ea);
        mEditNew = (EditText) view.findViewById(R.id.edit_eb);
        ((TextView) view.findViewById(R.id.txt_tb)).setText("原登录密码");
        ((TextView) view.findViewById(R.id.txt_tc)).setText("新登录密码");
        mEditOld.setHint("请输入原登录密码");
        mEditNew.setHint("请输入新登录密码");
        // TYPE_TEXT_VARIATION_PASSWORD only masks input when it is combined with TYPE_CLASS_TEXT,
        // so both flags are set.
        mEditOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button mBtnBb = (Button) view.findViewById(R.id.btn_bb);
        mBtnBb.setText("确认修改");
        mBtnBb.setEnabled(true);
        mBtnBb.setOnClickListener(this);
        view.findViewById(R.id.bar_la).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than bar_la is treated as the confirm button, which is the only other view
        // given this listener.
        if (view.getId() == R.id.bar_la) {
            activity.finish();
            return;
        }
        // Not trimmed: leading or trailing spaces are checked and sent exactly as typed.
        String oldPwd = mEditOld.getText().toString();
        String newPwd = mEditNew.getText().toString();
        // If either password fails isPasswordValid, one toast is shown and no request is made.
        if (!APPUtil.isPasswordValid(oldPwd) || !APPUtil.isPasswordValid(newPwd)) {
            ToastUtils.showShortToast(activity, R.string.pwd_login_error);
        } else {
            // The service is fetched on each submission rather than held in a field.
            UserManageService service = WlcService.getManageUserService();
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("old_password", oldPwd);
            map.put("password", newPwd);
            // sign is the MD5 of the method string followed by the user's token.
            map.put("sign", Algorithm.md5("HomeUserpassword" + APPUtil.token(activity)));
            service.login_pwd(map)
                    .compose(applySchedulers())
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel commonModel) {
                            // The activity finishes only after the server has accepted the change.
                            // On error the form stays open with its input.
                            ToastUtils.showShortToast(activity, "登录密码已修改");
                            activity.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.showShortToast(activity, e.getMessage());
                            Log.e("onError", "login_pwd=" + e.getMessage());
                        }
                    });
        }
    }
}
