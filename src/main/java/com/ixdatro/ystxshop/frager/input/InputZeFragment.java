/*
 * Builds one of three input forms from two argument strings. The title (nameId) chooses email
 * binding, friend adding or a single-field edit. For email, caryId then chooses between a bind
 * form and an unbind form that shows the current address. TextWatchers keep the submit button
 * enabled only while the needed fields hold non-blank text, tracked through shared flags. The
 * send-code button posts a signed request whose reply stores a token in signId and sends 120 to
 * UIHandler, which starts a thread that counts the button label down once a second. Submit routes
 * by the same strings to the bind, friend-add or unbind request, and each success posts an
 * EventBus event and finishes the activity.
 */
package com.ixdatro.ystxshop.frager.input;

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
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.event.user.EmailEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Input screen for binding/unbinding an email, adding a friend or editing a single field.
 */

public class InputZeFragment  extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tk)
    TextView mTextK;

    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    @BindView(R.id.edit_ed)
    EditText mEditEd;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;

    /**
     * Shown in the bar and compared against fixed strings in onViewCreated and submitBtn to choose
     * the form and the submit action.
     */
    private String nameId;
    /**
     * On the email form it is either the fixed marker that selects the bind layout or the bound
     * address that selects the unbind layout; on a field edit it is the label shown in mTextB and
     * in the hint.
     */
    private String caryId;
    private MineService mMineService;

    /**
     * Created in onViewCreated on the main thread, so the no-argument Handler constructor ties it
     * to the main Looper and its messages update views there.
     */
    private UIHandler mUIHandler;
    /**
     * Null until loadTime runs, because loadTime is the only place that assigns it; onDestroy
     * interrupts whatever thread it holds.
     */
    private Thread mTimeThread;
    /**
     * Holds the encrypt_code from the send-code reply; saveEmail refuses to submit while it is
     * null or empty, so a code must be requested in this fragment first.
     */
    private String signId;
    /**
     * Mirrors mBtnBb's enabled state so the watchers only call setSelected/setEnabled when the
     * state actually flips.
     */
    private boolean isButtonEnabled;
    /**
     * Together with isFieldDFilled this gates mBtnBb through the mEditEa and mEditEd watchers;
     * forms without a code field preset isFieldDFilled to true.
     */
    private boolean isFieldAFilled;
    private boolean isFieldDFilled;

    /**
     * nameId and caryId must be non-null, because onViewCreated and submitBtn call equals on them.
     * They are kept in the arguments, so a fragment the system re-creates reads them back in
     * onCreate.
     */
    public static InputZeFragment getInstance(String nameId, String caryId) {
        InputZeFragment fragment = new InputZeFragment();
        Bundle args = new Bundle();
        args.putString("nameId", nameId);
        args.putString("caryId", caryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nameId = getArguments().getString("nameId");
            caryId = getArguments().getString("caryId");
        }
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUIHandler = new UIHandler();
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // The email title goes to initEmail, the friend title shows a bare mEditEa, and any other
        // title is treated as a field edit labelled with caryId.
        if (nameId.equals("绑定邮箱")) {
            initEmail();
        } else if (nameId.equals("添加好友")) {
            // This form has no code field, so the flag is preset to true and mEditEa alone decides
            // whether mBtnBb is enabled.
            isFieldDFilled = true;
            mEditEa.setVisibility(View.VISIBLE);
            addEditEaListener();
        } else {
            isFieldDFilled = true;
            mEditEa.setVisibility(View.VISIBLE);
            mTextB.setText(caryId);
            mEditEa.setHint("请输入您的" + caryId);
            mBtnBb.setText(R.string.saves);
            addEditEaListener();
        }
    }

    /**
     * The marker caryId opens the bind form with the code row (mViewD) and watchers on both the
     * address and code fields. Any other caryId is taken as the bound address, shown read-only
     * beside the password row (mViewC), whose watcher alone drives the button.
     */
    private void initEmail() {
        mTextK.setVisibility(View.VISIBLE);
        mEditEa.setVisibility(View.VISIBLE);
        mTextB.setText(nameId);
        if (caryId.equals("电子邮箱")) {
            mViewD.setVisibility(View.VISIBLE);
            mEditEa.setHint("请输入" + caryId);
            mBtnBb.setText("确定绑定");
            addEditEaListener();
            addEditEdListener();
        } else {
            mViewC.setVisibility(View.VISIBLE);
            mEditEa.setText(caryId);
            mEditEa.setEnabled(false);
            // submitBtn recognises the unbind form by this exact button text, so both places must
            // change together.
            mBtnBb.setText("解除绑定");
            addEditEcListener();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_friendn;
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.btn_bb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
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
        final String email = mEditEa.getText().toString().trim().replaceAll(" ", "");
        if (!APPUtil.isEmailValid(email)) {
            showToast(activity, "请输入正确的电子邮箱");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("type", "bind");
        maps.put("email", email);
        // The sign is the MD5 of an action string joined to the user token; each request in this
        // class uses its own action string.
        maps.put("sign", Algorithm.md5("memberemailcode" + userToken()));
        // bindUntilEvent ends the request at DESTROY_VIEW, so no callback runs against views that
        // have already been unbound.
        mMineService.send_email(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<MessageResponse>handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<MessageResponse>(activity) {
                    @Override
                    public void onNext(final MessageResponse model) {
                        LoadDialog.dismiss(activity);
                        mTextF.setVisibility(View.VISIBLE);
                        signId = model.encrypt_code;
                        // 120 makes UIHandler show the full count and start loadTime; the thread
                        // then supplies 119 down to 0.
                        mUIHandler.sendEmptyMessage(120);
                        alertEmail(email);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "send_email=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void saveFriend() {
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        // The trimmed mEditEa text is sent as the friend's user name; the only local check is the
        // watcher's non-blank gate on the button.
        maps.put("user_name", mEditEa.getText().toString().trim());
        maps.put("sign", Algorithm.md5("memberfriend_add" + userToken()));
        mMineService.friend_add(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<FriendResponse>handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(final FriendResponse model) {
                        // FriendEvent(0) is posted before finishing so that subscribers can react
                        // while this screen closes.
                        EventBus.getDefault().post(new FriendEvent(0));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "friend_add=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    private void saveEmail() {
        final String email = mEditEa.getText().toString().trim().replaceAll(" ", "");
        if (!APPUtil.isEmailValid(email)) {
            showToast(activity, "请输入正确的电子邮箱");
            return;
        }
        // The space-stripped address is written back so the field shows exactly what is sent.
        mEditEa.setText(email);
        final String code = mEditEd.getText().toString().trim();
        // An empty signId means no code reply was received here, so the code could not be paired
        // with its encrypt_code.
        if (TextUtils.isEmpty(signId) || !APPUtil.isCodeValid(code)) {
            showToast(activity, "请输入有效的验证码");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("code", code);
        maps.put("email", email);
        maps.put("encrypt_code", signId);
        maps.put("sign", Algorithm.md5("memberemailbind" + userToken()));
        mMineService.email_bind(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<MessageResponse>handleResult(MessageResponse.class))
                .subscribe(new LoadObserver<MessageResponse>(activity) {
                    @Override
                    public void onNext(final MessageResponse model) {
                        LoadDialog.dismiss(activity);
                        showToast(activity, "邮箱绑定成功");
                        // The address is stored locally under "email" with EmailEvent(0);
                        // deleteEmail does the reverse with an empty string and EmailEvent(1).
                        SPUtil.putString(activity, "email", email);
                        EventBus.getDefault().post(new EmailEvent(0));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "email_bind=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    protected void deleteEmail() {
        final String pass = mEditEc.getText().toString().trim();
        // Unbinding needs only the login password, which is checked locally by APPUtil.isPassValid
        // before any request is sent.
        if (!APPUtil.isPassValid(pass)) {
            showToast(activity, "请输入正确的登录密码");
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId());
        maps.put("password", pass);
        maps.put("sign", Algorithm.md5("memberemailunbind" + userToken()));
        mMineService.email_del(maps)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(final CommonModel model) {
                        showToast(activity, "邮箱解绑成功");
                        SPUtil.putString(activity, "email", "");
                        EventBus.getDefault().post(new EmailEvent(1));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "email_del=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * The order of tests matters. caryId is checked first, so the bind form always wins, and the
     * unbind form is recognised only by the button text set in initEmail. A field edit reaches the
     * last branch, which only logs caryId.
     */
    private void submitBtn() {
        if (caryId.equals("电子邮箱")) {
            this.saveEmail();
        } else if (nameId.equals("添加好友")) {
            this.saveFriend();
        } else if (mBtnBb.getText().toString().equals("解除绑定")) {
            this.deleteEmail();
        } else {
            Log.e("errorMsg", "caryId=" + caryId);
        }
    }

    protected void alertEmail(String email) {
        // Shown after the send-code reply so the user sees which address the code went to; the
        // cancel callback dismisses it.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity, 7, "一封验证邮件已发送至\n" + email + "\n请登录你的邮箱查收并填写\n验证信息验证", "确定");
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void doConfirm(String pass) {
                return;
            }
        });
    }

    /**
     * Recomputes isFieldAFilled on every change, then enables mBtnBb only when both flags are
     * true. For example, on the bind form, typing an address while the code field is empty leaves
     * the button off until the code field also gets text.
     */
    private void addEditEaListener() {
        mEditEa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, since "  " has length 0 after trim.
                if (s.toString().trim().length() != 0) {
                    isFieldAFilled = true;
                } else {
                    isFieldAFilled = false;
                }
                if (!isFieldAFilled || !isFieldDFilled) {
                    if (isButtonEnabled) {
                        mBtnBb.setSelected(false);
                        mBtnBb.setEnabled(false);
                        isButtonEnabled = false;
                    }
                } else if (!isButtonEnabled) {
                    mBtnBb.setSelected(true);
                    mBtnBb.setEnabled(true);
                    isButtonEnabled = true;
                }
            }
        });

    }

    /**
     * Used only on the unbind form, where the password field alone gates the button and neither
     * fill flag is read.
     */
    private void addEditEcListener() {
        mEditEc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0) {
                    if (!isButtonEnabled) {
                        mBtnBb.setSelected(true);
                        mBtnBb.setEnabled(true);
                        isButtonEnabled = true;
                    }
                } else if (isButtonEnabled) {
                    mBtnBb.setSelected(false);
                    mBtnBb.setEnabled(false);
                    isButtonEnabled = false;
                }
            }
        });
    }

    /**
     * Mirrors the mEditEa watcher for the code field; both watchers read the same two flags, so
     * whichever fires last reaches the same result.
     */
    private void addEditEdListener() {
        mEditEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() != 0) {
                    isFieldDFilled = true;
                } else {
                    isFieldDFilled = false;
                }
                if (!isFieldAFilled || !isFieldDFilled) {
                    if (isButtonEnabled) {
                        mBtnBb.setSelected(false);
                        mBtnBb.setEnabled(false);
                        isButtonEnabled = false;
                    }
                } else if (!isButtonEnabled) {
                    mBtnBb.setSelected(true);
                    mBtnBb.setEnabled(true);
                    isButtonEnabled = true;
                }
            }
        });
    }

    /**
     * Sends 119 down to 0, one per second, for 120 seconds in total. Each sleep comes before its
     * send, so 119 arrives one second after the 120 that started it. An interrupt, sent in
     * onDestroy, ends the count.
     */
    protected void loadTime() {
        mTimeThread = new Thread() {
            public void run() {
                super.run();
                for (int i = 119; i >= 0; --i) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Thread.sleep clears the interrupt status when it throws, so the loop
                        // must return here or it would keep counting after onDestroy.
                        return;
                    }
                    // The thread lives until onDestroy, so ticks can still arrive after the view is
                    // gone.
                    mUIHandler.sendEmptyMessage(i);
                }
            }
        };
        mTimeThread.start();
    }

    /**
     * Every message disables btn_ba and puts the number in its label. 120 also starts the
     * countdown thread, and 0 hides mTextF, restores the original label and re-enables the button.
     */
    protected class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mBtnBa is null once the bindings are cleared, so countdown ticks that arrive after
            // the view is gone are skipped.
            if (mBtnBa != null) {
                int num = msg.what;
                mBtnBa.setText(num + "秒后重发");
                mBtnBa.setSelected(true);
                mBtnBa.setEnabled(false);
                if (num == 120) {
                    loadTime();
                    return;
                }
                if (num == 0) {
                    mTextF.setVisibility(View.GONE);
                    mBtnBa.setText(R.string.code_get);
                    mBtnBa.setSelected(false);
                    mBtnBa.setEnabled(true);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no code was ever requested, mTimeThread is still null and nothing needs stopping.
        if (mTimeThread != null) mTimeThread.interrupt();
    }
}
