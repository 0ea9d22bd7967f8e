/*
 * Runs one layout in four modes chosen by the launch extras: binding an email (validate it and
 * forward to ZestActivity), unbinding an email with the login password, entering an EOO deduction
 * amount that is handed back to the caller, and adding a friend by user name when no extras
 * arrive. onInit picks the mode and attaches one TextWatcher that enables the shared button.
 * onClick then routes through setButton to a save method, chosen by the type extra and the
 * button's label. The watchers share btnActive, so the button's setters run only when its state
 * flips. The screen is registered on EventBus for its whole life and closes on an EmailEvent with
 * key 0.
 */
package com.ixdatro.ystxshop.activity.friend;

import android.app.Activity;
import android.content.Intent;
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

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.event.friend.FriendEvent;
import com.ixdatro.ystxshop.event.user.EmailEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.WlcService;
import com.ixdatro.ystxshop.network.friend.FriendService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 绑定邮箱 解绑邮箱 电子邮箱绑定
public class FriendZeActivity extends BaseMainActivity {

    @BindView(R.id.bar_ta)    TextView   mBarTa;
    @BindView(R.id.lay_la)    View       mViewA;
    @BindView(R.id.lay_le)    View       mViewE;
    @BindView(R.id.txt_ta)    TextView   mTextA;
    @BindView(R.id.txt_tb)    TextView   mTextB;
    @BindView(R.id.btn_bb)    Button     mBtnBb;
    @BindView(R.id.edit_ea)    EditText   mEditEa;
    @BindView(R.id.edit_ec)    EditText   mEditEc;
    @BindView(R.id.edit_ed)    EditText   mEditEd;

    private FriendService mFriendService;
    private FriendService mWlcFriendService;
    /**
     * Holds KEY_2 and stays null when the activity starts without extras, which is how setButton
     * recognises add-friend mode.
     */
    private String type;
    private String title;
    /**
     * The upper limit from KEY_3 as a string, read only in EOO mode and parsed as a double by
     * saveOrder.
     */
    private String maxEoo;
    /**
     * Mirrors whether mBtnBb is currently selected and enabled, so each watcher calls the setters
     * only on a change between empty and filled.
     */
    private boolean btnActive;
    private boolean editDFilled;
    /**
     * Set while the EOO watcher rewrites its own text, because editable.replace fires
     * afterTextChanged again and the nested call must return at once.
     */
    private boolean textChanging;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The ApiService instance is used for email unbinding and the WlcService instance for
        // adding a friend.
        mFriendService = ApiService.getFriendService();
        mWlcFriendService = WlcService.getFriendService();
        // Paired with the unregister in onDestroy; handleUser receives EmailEvent on the main
        // thread.
        EventBus.getDefault().register(this);
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        Bundle bundle = getIntent().getExtras();
        mViewA.setVisibility(View.VISIBLE);
        if ( bundle != null ) {
            title = bundle.getString("KEY_1");
            type = bundle.getString("KEY_2");
            mBarTa.setText(title);

            // The mode follows the title text, while setButton later follows type. A generic title
            // labels the field with type, and a click then saves only when type is "EOO" or the
            // email-binding value.
            if ( title.equals("绑定邮箱") ) {
                initEmail();

            } else if (title.equals("EOO抵扣")) {
                maxEoo = bundle.getString("KEY_3");
                initOrder();

            } else {
                mTextA.setText(type);
                mEditEa.setHint("请输入您的" + type);
                mBtnBb.setText(R.string.saves);
                addEditEaListener();
            }

        } else {
            // With no extras, type stays null, so a click goes to saveUser.
            mBarTa.setText(R.string.add_friend);
            addEditEaListener();
        }
    }

    // 绑定邮箱
    private void initEmail(){
        mTextB.setVisibility(View.VISIBLE);
        mTextA.setText(title);

        // This type means no email is bound yet. Any other type is shown as the bound address in a
        // disabled field, with the password row made visible for unbinding.
        if ( type.equals("电子邮箱绑定")) {
            mEditEa.setHint("请输入您的" + type);
            mBtnBb.setText(R.string.next_btn);
            addEditEaListener();
        } else {
            mViewE.setVisibility(View.VISIBLE);
            mEditEa.setText(type);
            mEditEa.setEnabled(false);
            // setButton compares the button text against this exact literal to choose deleteEmail,
            // so both strings must stay identical.
            mBtnBb.setText("解除绑定");
            addEditEdListener();
        }
    }

    // EOO抵扣
    private void initOrder() {
        // The amount field replaces the text field, so saveOrder reads only mEditEc.
        mEditEc.setVisibility(View.VISIBLE);
        mEditEa.setVisibility(View.GONE);
        mTextA.setText(type);
        mEditEc.setHint( "请输入抵扣的EOO枚数");
        mBtnBb.setText(R.string.saves);
        addEditEcListener();
    }

    // 点击事件
    @OnClick(value = { R.id.bar_la, R.id.btn_bb })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bb:
                setButton();
                break;

            case R.id.bar_la:
                finish();
                break;
        }
    }

    // 按钮点击
    private void setButton() {
        // The unbind label is checked before type because in unbind mode type holds an address,
        // not a mode keyword.
        if (type != null) {
            if ( mBtnBb.getText().toString().equals("解除绑定")) {
                deleteEmail();
            } else {
                if (type.equals("电子邮箱绑定")) { // 电子邮箱绑定 下一步
                    saveEmail();
                } else if (type.equals("EOO")) { // EOO抵扣 返回
                    saveOrder();
                } else {
                    Log.e("onError", "caryId=" + type);
                }
            }
        } else {
            saveUser();
        }
    }

    // 事件总线 接收更新通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(EmailEvent email) {
        // Only key 0 is handled and closes this screen; other keys are ignored.
        switch ( email.key ) {
            case  0:
                finish();
                break;
        }
    }

    // 下一步绑定邮箱
    private void saveEmail() {
        // Spaces are stripped before validation, and the cleaned text is written back so the field
        // shows exactly what is passed on as KEY_3.
        String email = mEditEa.getText().toString().replaceAll(" ", "");
        if (!APPUtil.isEmailValid(email)) {
            showShortToast("请输入正确的电子邮箱");
            return;
        }
        mEditEa.setText(email);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "绑定邮箱");
        bundle.putString("KEY_3", email);
        bundle.putInt("KEY_1", 8);
        startActivity(ZestActivity.class, bundle);
    }

    // EOO抵扣 返回
    private void saveOrder() {
        String eooStr;
        // The button is enabled only when the field is non-empty and does not start with a dot.
        // For example, with maxEoo "30" and input "45", the cap string goes through getIntegral,
        // the field is reset to that value and the cap is returned. Input "12.5" returns
        // getIntegral("12.5").
        double eum = Double.valueOf(mEditEc.getText().toString().trim());
        if ( eum > Double.valueOf(maxEoo)) {
            eooStr = APPUtil.getIntegral(maxEoo);
            showShortToast("最多可抵扣EOO" + eooStr + "枚");
            mEditEc.setText(eooStr);
            mEditEc.setSelection(mEditEc.length());

        } else {
            eooStr = APPUtil.getIntegral(eum + "");
        }
        // The caller reads the amount from KEY_1 of the result extras when the result code is
        // RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", eooStr);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    // 添加好友
    private void saveUser() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("user_name", mEditEa.getText().toString() + "");
        // The signature is the MD5 of a fixed action string followed by the user's token.
        params.put("sign", Algorithm.md5("HomeMyfriendfriend_add" + userToken()));
        // Binding to DESTROY stops delivery after the activity is destroyed. On success,
        // FriendEvent(0) is posted for other subscribers and the screen closes.
        mWlcFriendService.friend_add(params)
                .compose( bindUntilEvent(ActivityEvent.DESTROY))
                .compose( applySchedulers())
                .compose( handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "friend_add=" + e.getMessage());
                    }
                    @Override
                    public void onNext(FriendResponse model) {
                        EventBus.getDefault().post(new FriendEvent(0));
                        activity.finish();
                    }
                });
    }

    // 解除绑定
    protected void deleteEmail() {
        String editText = mEditEd.getText().toString().trim();
        // The password format is checked locally before any request is sent.
        if (!APPUtil.isPasswordValid(editText)) {
            showShortToast("请输入正确的登录密码");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("password", editText);
        // The signature is built the same way as in saveUser, but with this action's string.
        params.put("sign", Algorithm.md5("memberemailunbind" + userToken()));
        mFriendService.email_del(params)
                .compose( bindUntilEvent(ActivityEvent.DESTROY) )
                .compose( applySchedulers() )
                .compose( handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "friend_add=" + e.getMessage());
                        showShortToast(e.getMessage());
                    }
                    @Override
                    public void onNext(CommonModel model) {
                        showShortToast("邮箱解绑成功" );
                        // Clears the locally stored email after the server confirms the unbind.
                        SPUtil.putString(activity, "email", "");
                        activity.finish();
                    }
                });
    }

    // 监听输入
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
                // Input made only of whitespace counts as empty and keeps the button disabled.
                if (s.toString().trim().length() != 0) {
                    if (!btnActive) {
                        mBtnBb.setSelected(true);
                        mBtnBb.setEnabled(true);
                        btnActive = true;
                    }
                } else if (btnActive) {
                    mBtnBb.setSelected(false);
                    mBtnBb.setEnabled(false);
                    btnActive = false;
                }
            }
        });
    }

    // 监听枚数输入框
    private void addEditEcListener() {
        mEditEc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Returns early on the nested callback caused by replace below.
                if (textChanging) return;
                String temp = editable.toString().trim();
                textChanging = true;

                // Limits the text to one dot and four decimals by dropping the last character.
                // "1.2345" has a four-character tail and is kept; "1.23456" becomes "1.2345";
                // "1.2." has a dot in its tail and becomes "1.2".
                int posDot = temp.indexOf(".");
                if (posDot != -1) {
                    String tems = temp.substring(temp.indexOf(".") + 1);
                    if (tems.indexOf(".") != -1 || tems.length() == 5) {
                        temp = temp.substring(0, temp.length() - 1);
                    }
                }

                // Empty text, or text starting with a dot such as ".5", is cleared and disables
                // the button.
                if (temp.length() == 0 || temp.startsWith(".")) {
                    editable.replace(0, editable.length(), "");
                    // Reset after replace, so the nested callback triggered by replace saw the
                    // flag set and skipped.
                    textChanging = false;
                    if (btnActive) {
                        mBtnBb.setSelected(false);
                        mBtnBb.setEnabled(false);
                        btnActive = false;
                    }
                } else {
                    // Writes back the trimmed and truncated value, then enables the button if it
                    // was off.
                    editable.replace(0, editable.length(), temp);
                    textChanging = false;
                    if (!btnActive) {
                        mBtnBb.setSelected(true);
                        mBtnBb.setEnabled(true);
                        btnActive = true;
                    }
                }
            }
        });
    }

    // 监听密码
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
                // Recomputed on every edit from the trimmed password text.
                if (s.toString().trim().length() != 0) {
                    editDFilled = true;
                } else {
                    editDFilled = false;
                }

                if ( editDFilled ) {
                    if (!btnActive) {
                        mBtnBb.setSelected(true);
                        mBtnBb.setEnabled(true);
                        btnActive = true;
                    }
                } else if (btnActive) {
                    mBtnBb.setSelected(false);
                    mBtnBb.setEnabled(false);
                    btnActive = false;
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_friendn;
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
