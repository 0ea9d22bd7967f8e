/*
 * Lets the user change the login password by typing the current password and the new one twice.
 * The submit button is enabled only while all three fields hold non-blank text. On submit, each
 * value must pass APPUtil.isPasswordValid and the two new entries must match before a signed
 * request goes through MineService.login_pwd; success shows a toast and closes the host activity.
 * The fragment is registered with EventBus from onCreate to onDestroy, so an ExitEvent with key 1
 * can also close the activity. The title text comes from the KEY_1 argument set by getIntance.
 */
package com.ixdatro.ystxshop.activity.user.frager;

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

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.MineService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdFragment extends BaseMainFragment {

    /**
     * title
     */
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    /**
     * barReturn
     */
    @BindView(R.id.bar_lb)
    View mBarLb;
    /**
     * edit
     */
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.edit_ec)
    EditText mEditEc;
    /**
     * btn
     */
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    /**
     * pwd
     */
    private boolean isPwdPa;
    /**
     * Per-field non-blank flags, tied by addEditListener to indexes 0, 1 and 2 for mEditEa,
     * mEditEb and mEditEc; isBtnBa mirrors whether the submit button is currently enabled, so its
     * state is only touched when it changes.
     */
    private boolean isPwdPb;
    private boolean isPwdPc;
    private boolean isBtnBa;

    /**
     * Set in onCreate, before any click can reach submitBtn.
     */
    private MineService mMineService;

    /**
     * Stores the given text under KEY_1; onViewCreated reads it back to fill the title bar.
     */
    public static PwdFragment getIntance(String b) {
        PwdFragment code = new PwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", b);
        code.setArguments(bundle);
        return code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, including while its view is gone.
        EventBus.getDefault().register(PwdFragment.this);
        mMineService = ApiService.getMineService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwdu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String pwd = bundle.getString("KEY_1");
        // Shows the return control, whose click finishes the activity in onClick.
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(pwd);
        // Indexes 0 to 2 tie each field to its own flag in addEditListener.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
        addEditListener(mEditEc, 2);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.txt_ta})
    public void onClick(View view) {
        // All three bound views share this handler, so the view id selects the action.
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.txt_ta:
                enterZestAct();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExit(ExitEvent event) {
        // Only key 1 closes the activity; other ExitEvent keys are ignored here.
        if (event.key == 1) {
            activity.finish();
        }
    }

    /**
     * Starts ZestActivity with fixed extras: KEY_1 is 11, KEY_2 is a title meaning "retrieve
     * password", and KEY_3 is "#".
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_3", "#");
        bundle.putString("KEY_2", "找回密码");
        startActivity(ZestActivity.class, bundle);
    }


    /**
     * Every field must pass APPUtil.isPasswordValid, otherwise a single login-password toast is
     * shown without saying which field failed. If all pass but the two new entries differ, for
     * example "abc123" and "abc124", the mismatch toast is shown and nothing is sent.
     */
    private void submitBtn() {
        String pwdu = mEditEa.getText().toString();
        String pwda = mEditEb.getText().toString();
        String pwdb = mEditEc.getText().toString();
        if (APPUtil.isPasswordValid(pwdu) && APPUtil.isPasswordValid(pwda) && APPUtil.isPasswordValid(pwdb)) {
            if (!(pwda.equals(pwdb))) {
                showShortToast(activity, "两次输入的登录密码不一致");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("user_id", userId());
            map.put("new_password", pwda);
            map.put("orig_password", pwdu);
            map.put("confirm_password", pwdb);
            // The sign is the MD5 of the fixed text "memberpassword" followed by the user token,
            // so it does not depend on the passwords.
            map.put("sign", Algorithm.md5("memberpassword" + userToken()));
            // The request is dropped when the fragment's view is destroyed, runs on the schedulers
            // applySchedulers supplies, and is passed through handleResult typed as CommonModel
            // before onNext.
            mMineService.login_pwd(map).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers()).compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
                @Override
                public void onNext(CommonModel common) {
                    showShortToast(activity, "修改登录密码成功");
                    // Success closes the whole host activity, not just this fragment.
                    activity.finish();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("onError", "login_pwd=" + e.getMessage());
                    // LoadObserver's own onError runs first, then the raw error message is shown
                    // to the user.
                    showShortToast(activity, e.getMessage());
                }
            });
        } else {
            showShortToast(activity, "登录" + getString(R.string.pwd_login_error));
        }
    }

    /**
     * 添加监听器来检测密码输入变化
     */
    private void addEditListener(EditText edittext, final int which) {
        // Each field gets its own watcher; only afterTextChanged does any work.
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty, so "   " clears the flag while " a " sets
                // it.
                String content = editable.toString().trim();
                if (content.length() == 0) {
                    switch (which) {
                        case 0:
                            isPwdPa = false;
                            break;
                        case 1:
                            isPwdPb = false;
                            break;
                        case 2:
                            isPwdPc = false;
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
                        case 2:
                            isPwdPc = true;
                            break;
                    }
                }

                // For example, filling fields 0 and 1 leaves the button disabled, typing the first
                // character in field 2 enables and selects it, and clearing any field disables it
                // again; isBtnBa stops the same state from being reapplied on every keystroke.
                if (isPwdPa && isPwdPb && isPwdPc) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(PwdFragment.this);
    }
}
