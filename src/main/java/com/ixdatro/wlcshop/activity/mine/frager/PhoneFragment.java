/*
 * Changes the bound phone number in two steps against the user-management service. sendMessage
 * validates the new number and asks the server to send a verification code, keeping the msg_sign
 * from the reply. changePhone then sends the number, the typed code and that msg_sign. On success
 * it stores the number in shared preferences under "phone" and closes the activity. msgSign links
 * the two calls, so the confirm step is refused until a code request has succeeded. Each request
 * carries a sign built from a fixed method string and the user's token.
 */
package com.ixdatro.wlcshop.activity.mine.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserManageService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.network.common.CommonObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能:修改绑定手机 (User/send_message_change, User/mobile_edit): the new phone and the code the
 * server sends to it. Shown in the phone form (act_phoneu) of the password screens.
 */
public class PhoneFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inputs in the shared layout: edit_ea holds the new number and edit_eb the received code.
     */
    private EditText mEditPhone;
    private EditText mEditCode;
    /**
     * msg_sign from the latest successful code request. It is null until then, and changePhone
     * will not submit without it.
     */
    private String msgSign;
    private UserManageService mService;

    @Override
    protected int getContentView() {
        return R.layout.act_phoneu;
    }

    /**
     * The title travels in the fragment arguments under KEY_1, so onViewCreated can read it back
     * after the fragment is re-created.
     */
    public static PhoneFragment newFragment(String title) {
        PhoneFragment fragment = new PhoneFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched once here. sendMessage and changePhone both rely on it being set.
        mService = WlcService.getManageUserService();
        ((TextView) view.findViewById(R.id.bar_ta)).setText(getArguments().getString("KEY_1"));
        // The layout is shared, so this form shows bar_nb and lay_na and hides txt_ta.
        view.findViewById(R.id.bar_nb).setVisibility(View.VISIBLE);
        view.findViewById(R.id.lay_na).setVisibility(View.VISIBLE);
        view.findViewById(R.id.txt_ta).setVisibility(View.GONE);
        mEditPhone = (EditText) view.findViewById(R.id.edit_ea);
        mEditCode = (EditText) view.findViewById(R.id.edit_eb);
        mEditPhone.setHint("请输入新手机号码");
        mEditCode.setHint("请输入验证码");
        // btn_ba requests the code and btn_bb submits. Both go to onClick, as does the back arrow
        // bar_la.
        view.findViewById(R.id.btn_ba).setOnClickListener(this);
        Button mBtnBb = (Button) view.findViewById(R.id.btn_bb);
        mBtnBb.setText("确认修改");
        // Enabled without conditions, because the input checks happen in changePhone instead.
        mBtnBb.setEnabled(true);
        mBtnBb.setOnClickListener(this);
        view.findViewById(R.id.bar_la).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed in the cases fall through with no action.
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                changePhone();
                break;
        }
    }

    private void sendMessage() {
        // Trimmed before validation, so surrounding spaces do not make a number invalid.
        String phone = mEditPhone.getText().toString().trim();
        if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtils.showShortToast(activity, R.string.mobile_error);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("phone_mob", phone);
        // encode is the MD5 of the trimmed number placed between two fixed strings, which ties the
        // value to this exact number.
        map.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + phone + "YOUR_ENCODE_SALT_SUFFIX"));
        // sign is the MD5 of a fixed method string followed by the token from APPUtil.token.
        // changePhone builds its sign the same way with its own method string.
        map.put("sign", Algorithm.md5("HomeUsersend_message_change" + APPUtil.token(activity)));
        mService.change_msg(map)
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse messageResponse) {
                        ToastUtils.showShortToast(activity, R.string.msg_send_ok);
                        // Overwrites any earlier msgSign, so only the most recent code request
                        // counts.
                        msgSign = messageResponse.msg_sign;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves msgSign unchanged and shows the error message as
                        // a toast.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "change_msg=" + e.getMessage());
                    }
                });
    }

    private void changePhone() {
        final String phone = mEditPhone.getText().toString().trim();
        // The code is trimmed. An empty result is rejected below, the same as a missing msgSign.
        String code = mEditCode.getText().toString().trim();
        // The checks run in order: number format first, then whether a code was requested and
        // typed. Only the first failing check shows a toast.
        if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtils.showShortToast(activity, R.string.mobile_error);
        } else if (msgSign == null || code.length() == 0) {
            ToastUtils.showShortToast(activity, R.string.message_right);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("phone_mob", phone);
            map.put("msg_code", code);
            map.put("msg_sign", msgSign);
            map.put("sign", Algorithm.md5("HomeUsermobile_edit" + APPUtil.token(activity)));
            mService.mobile_edit(map)
                    .compose(applySchedulers())
                    .compose(handleResult(CommonModel.class))
                    .subscribe(new LoadObserver<CommonModel>(activity) {
                        @Override
                        public void onNext(CommonModel commonModel) {
                            // phone is final so this callback can read it. It is the same trimmed
                            // value that was sent.
                            SPUtils.putString(activity, "phone", phone);
                            ToastUtils.showShortToast(activity, "绑定手机已修改");
                            activity.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // LoadObserver's own error handling runs before the toast and the log
                            // entry.
                            super.onError(e);
                            ToastUtils.showShortToast(activity, e.getMessage());
                            Log.e("onError", "mobile_edit=" + e.getMessage());
                        }
                    });
        }
    }
}
