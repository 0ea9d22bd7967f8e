/*
 * A screen for changing the account's bound phone number. The old number is filled from
 * userPhone() and locked, and the user asks for a code on the old number and on the new number
 * separately. Each successful request stores the returned msg_sign in signOd or signXd and sends
 * 120 to that button's handler, which starts a one-second ticker thread. Submit checks both
 * numbers, both codes and both signs, then posts them together. On success it saves the new number
 * and returns to IndexActivity. Every request is bound to DESTROY_VIEW, and onDestroy stops the
 * tickers and clears their queued messages.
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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhoneZeFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.edit_ed)
    EditText mEditEd;

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    /**
     * Title shown in the bar; set directly by getInstance and read back from the arguments in
     * onCreate.
     */
    private String nameId;
    /**
     * Each handler drives one resend button: UIHandler the old-number button, UKHandler the
     * new-number button.
     */
    private UIHandler mUIHandler;
    private UKHandler mUKHandler;
    private MineService mMineService;

    /**
     * Signs returned by the two code requests. They stay null until that request succeeds, and
     * submitBtn refuses to continue while either is empty.
     */
    private String signOd;
    private String signXd;

    /**
     * Countdown threads, kept so onDestroy can interrupt them.
     */
    private Thread mTimeThread;
    private Thread mKimeThread;

    public static PhoneZeFragment getInstance(String name) {
        PhoneZeFragment inFragment = new PhoneZeFragment();
        // The name goes into the arguments as well as the field. onCreate reads it back from
        // there, so it survives when the framework recreates the fragment through its no-arg
        // constructor.
        inFragment.nameId = name;
        Bundle args = new Bundle();
        args.putString("nameId", name);
        inFragment.setArguments(args);
        return inFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
        }
        // The service is fetched once here and shared by all four requests.
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handlers are created here, on the main thread, so their messages are handled on the
        // main looper where the button views may be touched.
        mUIHandler = new UIHandler();
        mUKHandler = new UKHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        mEditEa.setText(userPhone());
        // Disabled so the old number sent for its code always matches the stored one.
        mEditEa.setEnabled(false);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.btn_bb, R.id.btn_be, R.id.txt_te})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                // The bar's back view closes the whole host activity, not just this fragment.
                activity.finish();
                break;
            case R.id.btn_ba:
                oldMessage();
                break;
            case R.id.btn_bb:
                newMessage();
                break;
            case R.id.btn_be:
                submitBtn();
                break;
            case R.id.txt_te:
                enterXestAct();
                break;
        }
    }

    /**
     * Requests a code for the old number. It differs from newMessage only in the field it reads,
     * the sign it keeps and the handler it starts.
     */
    private void oldMessage() {
        final String phone = mEditEa.getText().toString().trim();
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "绑定的原手机号有误");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "change");
        params.put("phone_mob", phone);
        // encode is the MD5 of the phone placed between a fixed prefix and suffix; sign is the MD5
        // of the action name followed by the user token.
        params.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + phone + "YOUR_ENCODE_SALT_SUFFIX"));
        params.put("sign", Algorithm.md5("membersend_message_change" + userToken()));
        // The chain is bound to DESTROY_VIEW, so a response arriving after the view is gone is not
        // delivered.
        mMineService.send_code(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(
                handleResult(MessageResponse.class)).subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse msgModel) {
                        showToast(activity, R.string.msg_send_ok);
                        signOd = msgModel.msg_sign;
                        // UIHandler shows "120秒后重发", disables the button and starts loadTime. The
                        // disabled button blocks another request until the count reaches 0.
                        mUIHandler.sendEmptyMessage(120);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "send_code=" + throwable.getMessage());
                        showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * Requests a code for the number typed as the new one, with the same parameters as oldMessage.
     */
    private void newMessage() {
        final String phone = mEditEc.getText().toString().trim();
        if (!APPUtil.isPhoneValid(phone)) {
            showToast(activity, "请输入正确的新手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("type", "change");
        params.put("phone_mob", phone);
        params.put("encode", APPUtil.getMD5("YOUR_ENCODE_SALT_PREFIX" + phone + "YOUR_ENCODE_SALT_SUFFIX"));
        params.put("sign", Algorithm.md5("membersend_message_change" + userToken()));
        mMineService.send_code(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(
                handleResult(MessageResponse.class)).subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse msgModel) {
                        showToast(activity, R.string.msg_send_ok);
                        // This sign is sent later as msg_sign, next to the code typed into
                        // mEditEd.
                        signXd = msgModel.msg_sign;
                        mUKHandler.sendEmptyMessage(120);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "send_code=" + throwable.getMessage());
                        showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * Validates in this order (old phone, old code with signOd, new phone, new code with signXd)
     * and shows a toast for the first failure. An empty sign means that number's code request has
     * not succeeded yet.
     */
    private void submitBtn() {
        final String oldPhone = mEditEa.getText().toString().trim();
        if (!APPUtil.isPhoneValid(oldPhone)) {
            showToast(activity, "绑定的原手机号有误");
            return;
        }
        final String oldCode = mEditEb.getText().toString().trim();
        if (TextUtils.isEmpty(signOd) || !APPUtil.isCodeValid(oldCode)) {
            showToast(activity, "请输入有效的原手机号验证码");
            return;
        }
        // The new number is read from the field again here, not taken from the request that sent
        // its code.
        final String phoneX = mEditEc.getText().toString().trim();
        if (!APPUtil.isPhoneValid(phoneX)) {
            showToast(activity, "请输入正确的新手机号");
            return;
        }
        String newCode = mEditEd.getText().toString().trim();
        if (TextUtils.isEmpty(signXd) || !APPUtil.isCodeValid(newCode)) {
            showToast(activity, "请输入有效的新手机号验证码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("msg_code", newCode);
        params.put("msg_sign", signXd);
        params.put("phone_mob", phoneX);
        params.put("old_msg_code", oldCode);
        params.put("old_msg_sign", signOd);
        params.put("old_phone_mob", oldPhone);
        // Old and new values go in one request. The sign is built like the code requests' but with
        // this endpoint's action name.
        params.put("sign", Algorithm.md5("memberedit_mobile_by_code" + userToken()));
        mMineService.mobile_code(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(
                handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast(activity, "修改手机绑定成功");
                        // The stored "phone" is updated only after the server accepts the change.
                        SPUtil.putString(activity, "phone", phoneX);
                        enterIndex();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "mobile_code=" + throwable.getMessage());
                        showToast(activity, throwable.getMessage());
                    }
                });
    }

    /**
     * Logs out on the server. On success it clears preferences, deletes the local cache paths,
     * posts ExitEvent(0), opens LoginActivity and finishes. On error it only finishes the activity
     * and keeps the local data.
     */
    protected void exitLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("token", userToken());
        params.put("sign", Algorithm.md5("memberlogout" + userToken()));
        mMineService.exit_login(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        SPUtil.clear(activity);
                        APPUtil.delete(Constant.TOP_PATH);
                        APPUtil.deleteFile(new File(Constant.PIC_PATH));
                        EventBus.getDefault().post(new ExitEvent(0));
                        startActivity(LoginActivity.class);
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("errorMsg", "exit_login=" + throwable.getMessage());
                        activity.finish();
                    }
                });
    }

    protected void enterIndex() {
        Intent intent = new Intent(activity, IndexActivity.class);
        // CLEAR_TOP removes activities above an existing IndexActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void enterXestAct() {
        Bundle param = new Bundle();
        // Opens XestActivity with KEY_1 set to 0 and this screen's title as KEY_2.
        param.putInt("KEY_1", 0);
        param.putString("KEY_2", "修改手机绑定");
        startActivity(XestActivity.class, param);
    }

    /**
     * Posts 119 down to 0, one per second, after the 120 sent on a successful send: 120 at 0 s,
     * 119 at 1 s, 0 at 120 s. An interrupt ends the count.
     */
    protected void loadTime() {
        // Sleeps before each post, so each tick arrives a second after the one before it.
        mTimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 119; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }

                    mUIHandler.sendEmptyMessage(i);
                }
            }
        };
        mTimeThread.start();
    }

    /**
     * Same countdown as loadTime, but it posts to mUKHandler for the new-number button.
     */
    protected void loadKime() {
        mKimeThread = new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 119; i >= 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }

                    mUKHandler.sendEmptyMessage(i);
                }
            }
        };
        mKimeThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tickers and drops the ticks already queued.
        if (mTimeThread != null) {
            mTimeThread.interrupt();
        }
        if (mKimeThread != null) {
            mKimeThread.interrupt();
        }
        // Clearing both handlers keeps ticks posted before the interrupt from reaching the
        // handlers after destruction.
        mUIHandler.removeCallbacksAndMessages(null);
        mUKHandler.removeCallbacksAndMessages(null);
    }

    // Resend countdown for the old phone's code button; 120 starts the ticker, 0 re-enables the button
    protected class UIHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The button field becomes null once the bindings are cleared, so late ticks change
            // nothing.
            if (mBtnBa != null) {
                int DD = message.what;
                // Every value, 120 included, first shows the seconds left and locks the button.
                // Only 0 undoes that.
                mBtnBa.setText(DD + "秒后重发");
                mBtnBa.setSelected(true);
                mBtnBa.setEnabled(false);
                // Only the 120 sent after a successful request starts a ticker; the ticker itself
                // posts 119 down to 0.
                if (DD == 120) {
                    loadTime();
                } else if (DD == 0) {
                    mBtnBa.setText(R.string.code_get);
                    mBtnBa.setSelected(false);
                    mBtnBa.setEnabled(true);
                }
            }
        }
    }

    // Resend countdown for the new phone's code button; 120 starts the ticker, 0 re-enables the button
    protected class UKHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Same as UIHandler, for mBtnBb and loadKime.
            if (mBtnBb != null) {
                int DD = message.what;
                mBtnBb.setText(DD + "秒后重发");
                mBtnBb.setSelected(true);
                mBtnBb.setEnabled(false);
                if (DD == 120) {
                    loadKime();
                } else if (DD == 0) {
                    mBtnBb.setText(R.string.code_get);
                    mBtnBb.setSelected(false);
                    mBtnBb.setEnabled(true);
                }
            }
        }
    }
}
