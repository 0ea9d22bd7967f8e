/*
 * Lets a user change their bound phone number in two network steps. sendMessage validates the new
 * number and asks MineService to send a code. The returned msg_sign is kept in signId, and a
 * message of 60 to UIHandler starts a background thread that posts 59 down to 0, one per second,
 * to drive the resend button's countdown. submitBtn sends the new number, the typed code and
 * signId, along with old-number values from the UserModel argument. On success it stores the
 * number, posts UserEvent(8) and closes the activity.
 */
package com.ixdatro.ystxshop.frager.phone;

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
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class PhoneOnFragment extends BaseMainFragment {

    /**
     * onViewCreated reads both keys back, so create the fragment only through this factory;
     * without arguments, getArguments() returns null and onViewCreated throws.
     */
    public static PhoneOnFragment getIntance(String title, UserModel model) {
        PhoneOnFragment fragment = new PhoneOnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putParcelable("KEY_2", Parcels.wrap(model));
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    private MineService mMineService;
    private UIHandler mUIHandler;
    private Thread mTimeThread;
    private UserModel mUserModel;
    /**
     * msg_sign from the last successful send_code call; submitBtn refuses to submit while it is
     * still empty.
     */
    private String signId;
    /**
     * isEditA and isEditB record whether each input holds non-blank text; isBtnB mirrors the
     * submit button's enabled state so the button is toggled only when that state changes.
     */
    private boolean isEditA;
    private boolean isEditB;
    private boolean isBtnB;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is obtained in onCreate so it already exists before any click can use it.
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        // KEY_2 holds a Parceler wrapper; unwrapping it gives back the UserModel whose data_name
        // and data_sign submitBtn sends as old_msg_code and old_msg_sign.
        mUserModel = Parcels.unwrap(getArguments().getParcelable("KEY_2"));
        mUIHandler = new UIHandler();

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(title);
        mTextA.setText("当前绑定的手机号： " + APPUtil.getPhone(2, 2, userPhone()));
        // The index 0 or 1 tells each watcher which of the two flags to update.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                // The back bar finishes the whole host activity rather than only removing this
                // fragment.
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
        String tel = mEditEa.getText().toString().trim();
        // The empty check comes first so an empty field gets the hint toast rather than the
        // invalid-number message.
        if (tel.length() == 0) {
            showShortToast(activity, R.string.phone_hint);
            return;
        }
        if (!APPUtil.getPhoneNumberValid(tel)) {
            showShortToast(activity, "输入的手机号码有误");
            return;
        }

        Map<String, String> _param = new HashMap<>();
        _param.put("user_id", userId());
        _param.put("type", "change");
        _param.put("phone_mob", tel);
        // encode is the MD5 of the new number placed between two fixed strings; sign hashes fixed
        // module and action names with the user token, so it varies by user but not by number.
        _param.put("encode", APPUtil.getMD5("ENCODE_SALT_PREFIX_PLACEHOLDER" + tel + "ENCODE_SALT_SUFFIX_PLACEHOLDER"));
        _param.put("sign", Algorithm.md5("member" + "send_message_change" + userToken()));

        // bindUntilEvent(DESTROY_VIEW) ends the request when the view is destroyed, so the
        // callbacks below don't run against views that are no longer bound.
        mMineService.send_code(_param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse model) {
                        showShortToast(activity, R.string.msg_send_ok);
                        signId = model.msg_sign;
                        // A value of 60 is both the first label shown and the trigger for loadTime
                        // in UIHandler; any other value would update the label but start no
                        // countdown.
                        mUIHandler.sendEmptyMessage(60);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "send_code=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    private void submitBtn() {
        // tel is final so the success callback can save the exact number that was submitted.
        final String tel = mEditEa.getText().toString().trim();
        if (!APPUtil.getPhoneNumberValid(tel)) {
            showShortToast(activity, "请输入有效的手机号码");
            return;
        }

        String code = mEditEb.getText().toString();
        // An empty signId means no code was sent successfully on this screen, so a typed code
        // alone is not accepted.
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showShortToast(activity, "请输入有效的验证码");
            return;
        }

        Map<String, String> _param = new HashMap<>();
        _param.put("user_id", userId());
        _param.put("msg_code", code);
        _param.put("phone_mob", tel);
        _param.put("msg_sign", signId);
        _param.put("old_phone_mob", userPhone());
        _param.put("old_msg_code", mUserModel.data_name);
        _param.put("old_msg_sign", mUserModel.data_sign);
        _param.put("sign", Algorithm.md5("member" + "edit_mobile_by_code" + userToken()));

        mMineService.mobile_code(_param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        showShortToast(activity, "修改手机绑定成功");
                        // The new number is saved under "phone" before UserEvent(8) is posted and
                        // the activity is closed.
                        SPUtil.putString(activity, "phone", tel);
                        EventBus.getDefault().post(new UserEvent(8));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "mobile_code=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    private void addEditListener(EditText editText, final int which) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty.
                if (s.toString().trim().length() == 0) {
                    switch (which) {
                        case 0:
                            isEditA = false;
                            break;
                        case 1:
                            isEditB = false;
                            break;
                    }
                } else {
                    switch (which) {
                        case 0:
                            isEditA = true;
                            break;
                        case 1:
                            isEditB = true;
                            break;
                    }
                }
                // Example: typing in the first field sets isEditA to true while isEditB stays
                // false, so the button stays disabled. Typing in the second field then makes both
                // true, which enables and selects the button once and sets isBtnB. Clearing either
                // field disables it again.
                if (isEditA && isEditB) {
                    if (!isBtnB) {
                        mBtnBb.setEnabled(true);
                        mBtnBb.setSelected(true);
                        isBtnB = true;
                    }
                } else {
                    if (isBtnB) {
                        mBtnBb.setEnabled(false);
                        mBtnBb.setSelected(false);
                        isBtnB = false;
                    }
                }
            }
        });
    }

    /**
     * The Handler is created on the main thread in onViewCreated, so ticks are handled on that
     * thread; msg.what carries the seconds left.
     */
    protected class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After unbind() has nulled mBtnBa, any late ticks are ignored instead of throwing.
            if (mBtnBa != null) {
                int times = msg.what;
                mBtnBa.setText(times + "秒后重发");
                mBtnBa.setSelected(true);
                mBtnBa.setEnabled(false);
                // Trace: message 60 shows "60秒后重发", disables the button and starts the thread. The
                // thread then sends 59 down to 0, and message 0 resets the label and enables the
                // button again.
                if (times == 60) {
                    loadTime();
                }
                if (times == 0) {
                    mBtnBa.setText(R.string.code_gets);
                    mBtnBa.setSelected(false);
                    mBtnBa.setEnabled(true);
                }
            }
        }
    }

    protected void loadTime() {
        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop runs 60 times and sleeps one second before each send, so message 0
                // arrives about 60 s after the thread starts.
                for (int i = 59; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt during sleep ends the loop, and onDestroy relies on this to
                        // stop the countdown.
                        return;
                    }
                    // A new Message is created on every pass, because each one is handed to the
                    // queue when it is sent.
                    Message msg = new Message();
                    msg.what = i;
                    mUIHandler.sendMessage(msg);
                }
            }
        };
        mTimeThread.start();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_calls;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting the thread stops it from sending more ticks once the fragment is destroyed.
        if (mTimeThread != null) mTimeThread.interrupt();
    }
}
