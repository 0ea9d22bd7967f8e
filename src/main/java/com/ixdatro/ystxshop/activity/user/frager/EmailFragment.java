/*
 * Binds an email address to the logged-in user in two requests. First it asks the server to send a
 * code to the address from the arguments. Then it submits the typed code together with the
 * encrypt_code that the first reply returned. After a send succeeds, a 60-second countdown locks
 * the send button. When the countdown ends, the stored encrypt_code is cleared, so a new code must
 * be requested before confirming. On success the fragment posts an EmailEvent, saves the address
 * under "email" and finishes the activity.
 */
package com.ixdatro.ystxshop.activity.user.frager;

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
import com.ixdatro.ystxshop.event.user.EmailEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EmailFragment extends BaseMainFragment {

    //消息签名
    private String msgSign;
    //邮箱号
    private String email;

    /**
     * True while the code field holds non-blank text.
     */
    private boolean isEmail;
    /**
     * Tracks whether the confirm button is currently enabled, so its state changes only when the
     * input switches between blank and non-blank.
     */
    private boolean isBtnBc;

    private MineService mMineService;

    @BindView(R.id.bar_ta) TextView mTitle;
    @BindView(R.id.lay_na) View mNullA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.bar_nb) View mBarNb;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.edit_eb) EditText mEditEb;
    @BindView(R.id.btn_bb) Button mBtnBb;
    @BindView(R.id.btn_bc) Button mBtnBc;

    /**
     * Created in onViewCreated on the main thread. The no-argument Handler uses that thread's
     * looper, so the countdown updates run on the UI thread.
     */
    private UIHandler mUIHandler;
    /**
     * Kept so onDestroyView can interrupt the countdown thread.
     */
    private Thread mTimeThread;

    public static EmailFragment getIntance(String title, String email) {
        EmailFragment emailFragment = new EmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", title);
        bundle.putString("KEY_2", email);
        emailFragment.setArguments(bundle);
        return emailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString("KEY_1");
        email = getArguments().getString("KEY_2");
        mUIHandler = new UIHandler();
        mTextA.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mBarNb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        mEditEb.setHint("请输入电子邮箱验证码");
        mBtnBc.setText(R.string.confirm);
        addEditListener();
    }

    @OnClick({R.id.bar_la, R.id.btn_bb, R.id.btn_bc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                activity.finish();
                break;
            case R.id.btn_bb:
                sendMessage();
                break;
            case R.id.btn_bc:
                confirmBtn();
                break;
        }
    }

    private void sendMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "bind");
        params.put("email", email);
        // The signature is the MD5 of a fixed action prefix followed by the user token. The
        // confirm request uses a different prefix.
        params.put("sign", Algorithm.md5("memberemailcode" + userToken()));
        // The request is cancelled when the view is destroyed, so the callbacks do not touch views
        // that are gone.
        mMineService.send_email(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<MessageResponse>(activity) {

                    @Override
                    public void onNext(MessageResponse response) {
                        LoadDialog.dismiss(activity);
                        mTextB.setVisibility(View.VISIBLE);
                        // Saved for the confirm request. It stays set until the countdown reaches
                        // 0.
                        msgSign = response.encrypt_code;
                        // Starts the resend countdown
                        mUIHandler.sendEmptyMessage(60);
                        alertMessage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "send_email=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    private void confirmBtn() {
        String code = mEditEb.getText().toString().trim();
        // Rejects the input when no code has been sent, or when the countdown has expired and
        // cleared the encrypt_code, or when the trimmed code is shorter than 6 characters.
        if (TextUtils.isEmpty(msgSign) || (code.length() < 6)) {
            showShortToast(activity, "请输入有效的验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("code", code);
        params.put("email", email);
        params.put("encrypt_code", msgSign);
        params.put("sign", Algorithm.md5("memberemailbind" + userToken()));
        //email_confirm
        mMineService.email_bind(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<MessageResponse>(activity) {

                    @Override
                    public void onNext(MessageResponse response) {
                        LoadDialog.dismiss(activity);
                        showShortToast(activity, "邮箱绑定成功");
                        // The event is posted before the address is saved and the activity closes.
                        EventBus.getDefault().post(new EmailEvent(0));
                        SPUtil.putString(activity, "email", email);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("onError", "email_confirm=" + e.getMessage());
                        showShortToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Shows an information dialog naming the address the code was sent to. Only the cancel
     * callback dismisses it; the confirm callback does nothing.
     */
    protected void alertMessage(){
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity,
                7,"一封验证邮件已发送至\n" + email + "\n请登录你的邮箱查收并填写\n验证信息验证","确定");
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }

            @Override
            public void doConfirm(String content) {

            }
        });
    }

    private void addEditListener() {
        mEditEb.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone counts as empty, so a blank field keeps the confirm button
                // disabled.
                if (s.toString().trim().length() != 0) {
                    isEmail = true;
                } else {
                    isEmail = false;
                }
                if (isEmail) {
                    if (!isBtnBc) {
                        mBtnBc.setEnabled(true);
                        mBtnBc.setSelected(true);
                        isBtnBc = true;
                    }
                } else {
                    if (isBtnBc) {
                        mBtnBc.setEnabled(false);
                        mBtnBc.setSelected(false);
                        isBtnBc = false;
                    }
                }
            }
        });
    }

    /**
     * Sends 59, 58, down to 0 to the handler, one value per second. Each value is sent after a
     * one-second sleep, so the full countdown lasts 60 seconds after the initial 60 tick. An
     * interrupt during the sleep ends the thread without sending further ticks.
     */
    protected void loadTime() {
        Thread thread = new Thread() {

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
                    // Only the what field carries data: the number of seconds left.
                    Message message = new Message();
                    message.what = i;
                    mUIHandler.sendMessage(message);
                }
            }
        };
        mTimeThread = thread;
        thread.start();
    }

    class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks are skipped when the button reference is null.
            if (mBtnBb != null) {
                int time = msg.what;
                mBtnBb.setText(time + "秒后重发");
                mBtnBb.setSelected(true);
                mBtnBb.setEnabled(false);
                // A value of 60 comes only from the send callback and starts the background
                // countdown. Values 1 to 59 only update the label. A value of 0 re-enables the
                // button, hides the hint and drops the encrypt_code.
                if (time == 60) {
                    loadTime();
                } else if (time == 0) {
                    msgSign = null;
                    mBtnBb.setText(R.string.code_get);
                    mBtnBb.setSelected(false);
                    mBtnBb.setEnabled(true);
                    mTextB.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The thread is stopped before the view goes away so it does not keep posting ticks.
        if (mTimeThread != null) {
            mTimeThread.interrupt();
            mTimeThread = null;
        }
        if (mUIHandler != null) {
            // Passing null removes every pending tick, so none reach the handler after the view is
            // destroyed.
            mUIHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_banku;
    }

}
