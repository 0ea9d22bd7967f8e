/*
 * Shows one text field that either edits a single profile value or sends a friend request,
 * depending on whether the launching intent carries extras. onInit reads the title and field label
 * from the extras into names, and that shared field later decides in onClick which path runs.
 * saveData posts a UserEvent carrying the typed text and closes the screen with no server call.
 * submitFriend sends a signed add-friend request and posts a FriendEvent when it succeeds. A text
 * watcher switches the action button on or off as the field gains or loses non-blank text.
 */
package com.ixdatro.wlcshop.activity.friend;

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
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.wlcshop.event.friend.FriendEvent;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.friend.FriendService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FriendNextActivity extends BaseActivity {

    @BindView(R.id.bar_nb)
    View        mBarNb;
    @BindView(R.id.bar_ta)
    TextView    mTitle;
    @BindView(R.id.txt_ta)
    TextView    mTextA;
    @BindView(R.id.edit_ea)
    EditText    mEditEa;
    @BindView(R.id.btn_ba)
    Button      mBtnBa;

    /**
     * Holds the field label from extra KEY_2. It stays null when the activity starts without
     * extras, and a null value routes the button to submitFriend instead of saveData.
     */
    private String      names;
    /**
     * Mirrors the last enabled state applied to the button, so setEnabled and setSelected run only
     * when the state flips. It starts false, so the first non-blank input enables the button.
     */
    private boolean     isBtnBa;
    /**
     * Set by watcher index 0. isPhone changes only through index 1, which onInit never registers,
     * so it keeps its initial true and the button follows the text field alone.
     */
    private boolean     isNames;
    private boolean     isPhone = true;

    private FriendService mFriendService;

    @Override
    protected int getContentLayout() {
        return R.layout.act_friendu;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mFriendService = WlcService.getFriendService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        Bundle bundle = getIntent().getExtras();
        mBarNb.setVisibility(View.VISIBLE);
        // Extras mean edit mode: KEY_1 becomes the title, and KEY_2 becomes the label, the hint
        // suffix and the later routing key.
        if(bundle != null) {
            String titles = bundle.getString("KEY_1");
            names = bundle.getString("KEY_2");
            mTitle.setText(titles);
            mTextA.setText(names);
            mEditEa.setHint("请输入您的" + names);
            mBtnBa.setText(R.string.saves);
        }else {
            // Add-friend mode: names stays null, so the button submits a friend request.
            mTitle.setText(R.string.add_friend);
        }
        // Index 0 makes the watcher update isNames.
        addEditListener(mEditEa, 0);
    }

    @OnClick({R.id.btn_ba, R.id.bar_la})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ba :
                // A non-null label means edit mode and saves locally; otherwise the text is sent
                // as the friend's user name.
                if(names != null) saveData(); else submitFriend();
                break;
            case R.id.bar_la :
                finish();
                break;
        }
    }

    /**
     * 保存读取的数据
     */
    private void saveData(){
        String values = mEditEa.getText().toString();
        // Compares the label with three fixed strings and posts UserEvent code 1, 2 or 3, and any
        // other label posts 4. For example, label "电子邮箱" with text "a@b" posts UserEvent(3,
        // "a@b"). The value is not trimmed here, even though the watcher trims it.
        if(names.equals("真实姓名"))  EventBus.getDefault().post(new UserEvent(1, values)); else
        if(names.equals("QQ号"))      EventBus.getDefault().post(new UserEvent(2, values)); else
        if(names.equals("电子邮箱"))  EventBus.getDefault().post(new UserEvent(3, values)); else
                                     EventBus.getDefault().post(new UserEvent(4, values));
        // Closes right after posting, so the subscriber receives the value and the user returns to
        // the previous screen.
        finish();
    }

    /**
     * 提交好友信息
     */
    private void submitFriend() {
        String mUserName = mEditEa.getText().toString();
        Map<String, Object> map = new HashMap<>();
        // The request body carries the current user id, the typed name, and a sign equal to the
        // MD5 of a fixed prefix concatenated with the token from APPUtil.
        map.put("user_id",   userId());
        map.put("user_name", mUserName);
        map.put("sign",      Algorithm.md5("HomeMyfriendfriend_add" + APPUtil.token(this)));
        // bindUntilEvent(DESTROY) ties the subscription to this activity, so it is disposed once
        // the activity is destroyed and its callbacks never touch a dead screen.
        mFriendService
               .friend_add(map)
               .compose(bindUntilEvent(ActivityEvent.DESTROY))
               .compose(applySchedulers())
               .compose(handleResult(FriendResponse.class))
               .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse t) {
                        // Tells listeners the friend list changed, then closes the screen.
                        EventBus.getDefault().post(new FriendEvent(0));
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the error shown as a toast, so the
                        // user can edit and retry.
                        showShortToast(e.getMessage());
                        Log.e("onError", "friend_add=" + e.getMessage());
                    }
                });
    }

    /**
     * 编辑框监听事件
     * @param mEdit
     */
    private void addEditListener(EditText mEdit, final int which) {
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes whitespace-only input count as empty.
                String str = s.toString().trim();
                if (str.length() == 0) {
                    switch (which) {
                        case 0: isNames = false; break;
                        case 1: isPhone = false; break;
                    }
                } else {
                    switch (which) {
                        case 0: isNames = true; break;
                        case 1: isPhone = true; break;
                    }
                }
                // Example: typing "a" sets isNames true, and with isBtnBa false the button is
                // enabled once. Clearing the field back to "" disables it once.
                if (isNames && isPhone) {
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
