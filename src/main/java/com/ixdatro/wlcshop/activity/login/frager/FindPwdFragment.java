/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, types the
 * code, and moves on. Tapping btn_ba validates the phone and calls pwd_find, which stores the
 * returned msgSign and merId and starts a 60-second resend countdown. Tapping btn_bb needs a valid
 * phone, a stored msgSign and a valid code, then opens YestActivity with them. The countdown pairs
 * UIHandler with a background thread: a message of 60 relabels the button and starts the thread,
 * which posts 59 down to 0 once a second. onDestroyView interrupts the thread and drops queued
 * messages so nothing updates views after they are gone.
 */
package com.ixdatro.wlcshop.activity.login.frager;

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
import com.ixdatro.wlcshop.activity.common.frager.BaseFragment;
import com.ixdatro.wlcshop.activity.main.other.YestActivity;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

public class FindPwdFragment extends BaseFragment {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    /**
     * mUIHandler is created in onViewCreated and receives the countdown seconds as msg.what;
     * mTimeThread is the running countdown, or null once the view is destroyed.
     */
    private UIHandler mUIHandler;
    private Thread mTimeThread;
    /**
     * isEditPa and isEditPb record whether the phone field and the code field are non-blank;
     * isBtnBb mirrors whether btn_bb is currently enabled.
     */
    private boolean isEditPa, isEditPb, isBtnBb;
    /**
     * Both are set only by a successful pwd_find response; until then msgSign is null and nextBtn
     * refuses to continue.
     */
    private String merId, msgSign;
    private UserService mUserService;

    @Override
    protected int getContentView() {
        return R.layout.act_phoneu;
    }

    /**
     * The title travels under "KEY_1" in the arguments, and onViewCreated reads it back for the
     * title bar.
     */
    public static FindPwdFragment newFragment(String title) {
        FindPwdFragment fragment = new FindPwdFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", title);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserService = WlcService.getUserService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newFragment or given
        // arguments some other way.
        String title = getArguments().getString("KEY_1");
        mUIHandler = new UIHandler();

        mTextA.setVisibility(View.GONE);
        mBarNb.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mBtnBb.setText("下一步");
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
    }

    @Override
    public void onDestroyView() {
        // Interrupting wakes the thread from Thread.sleep, and its catch block returns, which ends
        // the loop early.
        if (mTimeThread != null) {
            mTimeThread.interrupt();
            mTimeThread = null;
        }
        // Clearing every pending message stops already-posted countdown ticks from running after
        // the views are released.
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_ba:
                sendMessage();
                break;
            case R.id.btn_bb:
                nextBtn();
                break;
            default:
                break;
        }
    }

    private void sendMessage() {
        // The phone number is trimmed here, so surrounding spaces are ignored; an empty result and
        // a badly formatted number each get their own toast.
        String phone = mEditEa.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtils.showShortToast(activity, "请输入您的手机号码");
        } else if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtils.showShortToast(activity, "输入的手机号码有误");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("user_name", phone);
            // encode is the MD5 of the phone number placed between two constant strings, so the
            // server can check it against the same phone.
            map.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + phone + "YOUR_ENCODE_SALT_SUFFIX"));
            mUserService.pwd_find(map)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers())
                    .compose(handleResult(MessageResponse.class))
                    .subscribe(new CommonObserver<MessageResponse>() {
                        @Override
                        public void onNext(MessageResponse messageResponse) {
                            ToastUtils.showShortToast(activity, R.string.msg_send_ok);
                            msgSign = messageResponse.msg_sign;
                            merId = messageResponse.user_id;
                            // Sending 60 makes the handler show 60 seconds and start the thread
                            // that counts down the rest.
                            mUIHandler.sendEmptyMessage(60);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showShortToast(activity, e.getMessage());
                            Log.e("onError", "pwd_find=" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Unlike sendMessage, the phone and code are not trimmed here, and the code is checked with
     * the same validator used for passwords.
     */
    private void nextBtn() {
        String phone = mEditEa.getText().toString();
        String codes = mEditEb.getText().toString();
        if (!APPUtil.getPhoneNumberValid(phone)) {
            ToastUtils.showShortToast(activity, R.string.mobile_error);
        } else if (TextUtils.isEmpty(msgSign) || !APPUtil.isPasswordValid(codes)) {
            ToastUtils.showShortToast(activity, R.string.message_right);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_2", getString(R.string.pwd_set));
            // merId may still be null if the response lacked user_id; the concatenation then
            // passes the text "null".
            mBundle.putString("user_id", merId + "");
            mBundle.putString("msg_code", codes + "");
            mBundle.putString("msg_sign", msgSign + "");
            startActivity(YestActivity.class, mBundle);
        }
    }

    /**
     * Same pattern as for the registration fields: which 0 tracks the phone field, 1 tracks the
     * code field, and btn_bb is enabled only while both are non-blank.
     */
    private void addEditListener(EditText mEdit, final int which) {

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 0) {
                    switch (which) {
                        case 0:
                            isEditPa = false;
                            break;
                        case 1:
                            isEditPb = false;
                            break;
                    }
                } else {
                    switch (which) {
                        case 0:
                            isEditPa = true;
                            break;
                        case 1:
                            isEditPb = true;
                            break;
                    }
                }
                if (isEditPa && isEditPb) {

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
     * Created without a Looper on the thread that runs onViewCreated, so handleMessage runs there
     * and can touch views even though the ticks come from the background thread.
     */
    class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mBtnBa becomes null when the bindings are cleared, so late messages are ignored
            // instead of failing.
            if (mBtnBa != null) {
                int sencond = msg.what;
                mBtnBa.setText(sencond + "秒后重发");
                mBtnBa.setEnabled(false);
                mBtnBa.setSelected(true);
                // 60 is the starting tick sent from sendMessage and starts the thread; 0 is the
                // last tick and re-enables the button with its normal label; every value in
                // between only updates the text.
                if (sencond == 60) {
                    loadTime();
                } else if (sencond == 0) {
                    mBtnBa.setEnabled(true);
                    mBtnBa.setSelected(false);
                    mBtnBa.setText(R.string.code_gets);
                }
            }
        }
    }

    /**
     * The loop sleeps before each send, so ticks 59 through 0 arrive about one second apart and 0
     * arrives about 60 seconds after the start.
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
                        return;
                    }
                    // A new Message is built for each tick, because a message must not be reused
                    // once it has been queued.
                    Message msg = new Message();
                    msg.what = i;
                    mUIHandler.sendMessage(msg);
                }
            }
        };
        mTimeThread.start();
    }
}
