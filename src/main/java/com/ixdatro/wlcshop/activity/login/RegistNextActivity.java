/*
 * Sets the account password as the last registration step, then offers a red packet. onInit reads
 * the type, sign, phone and code extras, ties the enabled state of the submit button to both
 * password fields being non-blank, and prefetches the first packet into mPacketModel. A successful
 * registration stores the user's id, name, token and level in preferences, posts finish and login
 * events, and shows the first packet overlay through loadPacket. Tapping that overlay's button
 * calls getPacket, which claims mPacketModel and, when a prize comes back, shows a second overlay
 * with the amount. Every overlay size is scaled from the screen width that onInit reads.
 */
package com.ixdatro.wlcshop.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;
import com.ixdatro.wlcshop.event.PacketEvent;
import com.ixdatro.wlcshop.event.common.FinishEvent;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.model.index.PacketModel;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.model.login.LoginModel;
import com.ixdatro.wlcshop.model.login.LoginResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegistNextActivity extends BaseActivity {

    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.edit_eb)
    EditText mEditEb;
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.btn_bd)
    Button mBtnBd;
    @BindView(R.id.lay_ld)
    View mViewD;

    /**
     * isPwdPa and isPwdPb record whether the first and second field hold non-blank text; isBtnBa
     * mirrors the submit button's current enabled state, so the button is only touched when that
     * state actually changes.
     */
    private boolean isPwdPa, isPwdPb, isBtnBa;
    /**
     * First packet returned by getPacketList; it stays null when that request fails or the list is
     * empty, and getPacket then closes the activity instead of claiming anything.
     */
    private PacketModel mPacketModel;
    private UserService mUserService;
    /**
     * windowW is the display width in pixels, used for every overlay size; typeInt comes from the
     * "msg_typr" extra, defaults to 1 and is sent as user_attribute.
     */
    private int windowW, typeInt;
    /**
     * Filled from intent extras and possibly null; the + "" concatenation in submitBtn would then
     * send the text "null" rather than omit the field.
     */
    private String sign_id, code_id, phone;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_regist;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of the super call, because initPacket, submitBtn and getPacket all call
        // through mUserService without a null check.
        mUserService = WlcService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, for example 1080, which loadPacket and
        // alertRedPacket divide into layout sizes.
        windowW = mWindow.getDefaultDisplay().getWidth();
        typeInt = getIntent().getIntExtra("msg_typr", 1);
        sign_id = getIntent().getStringExtra("msg_sign");
        phone = getIntent().getStringExtra("phone_mob");
        code_id = getIntent().getStringExtra("msg_code");

        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.pwd_set);
        // The second argument selects which flag the watcher updates: 0 for the first password
        // field, 1 for the confirmation field.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
        // Fetched up front so a packet is already known by the time registration succeeds and the
        // overlay's button can be tapped.
        initPacket();
    }

    private void initPacket() {
        // bindUntilEvent(DESTROY) drops the result if the activity is destroyed before the
        // response arrives.
        mUserService.getPacketList("1")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PacketResponse>() {
                    @Override
                    public void onNext(PacketResponse packetResponse) {
                        // Only the first entry of reds is kept; a null response or an empty list
                        // leaves mPacketModel unchanged.
                        if (packetResponse != null && packetResponse.reds.size() > 0) {
                            mPacketModel = packetResponse.reds.get(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "getPacketList" + e.getMessage());
                    }
                });
    }

    /**
     * bar_la closes the screen, btn_ba submits, btn_bb hides the first overlay and claims the
     * packet, btn_bd opens FriendShareActivity and closes, and btn_be and btn_bc share one branch.
     */
    @OnClick({R.id.btn_bb, R.id.btn_bd, R.id.bar_la, R.id.btn_ba, R.id.btn_be, R.id.btn_bc})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.btn_bd:
                startActivity(FriendShareActivity.class);
                finish();
                break;
            case R.id.btn_bb: // 获取红包
                mViewA.setVisibility(View.GONE);
                getPacket();
                break;
            case R.id.btn_be:
            case R.id.btn_bc:
                // Both close buttons fall through to the same branch, posting PacketEvent(1, true)
                // before finishing so subscribers learn the overlay was dismissed.
                EventBus.getDefault().post(new PacketEvent(1, true));
                finish();
                break;
        }
    }

    /**
     * Checks run in order, so only the first failure is reported: validity of the first field,
     * validity of the second, then equality; the request is sent only once all three pass.
     */
    private void submitBtn() {
        String pwdOne = mEditEa.getText().toString();
        String pwdTwo = mEditEb.getText().toString();
        if (!APPUtil.isPasswordValid(pwdOne)) {
            mEditEa.requestFocus();
            ToastUtils.showShortToast(activity, "初次输入的" + getString(R.string.pwd_login_error));
        } else if (!APPUtil.isPasswordValid(pwdTwo)) {
            mEditEb.requestFocus();
            ToastUtils.showShortToast(activity, "再次输入的" + getString(R.string.pwd_login_error));
        } else if (!pwdOne.equals(pwdTwo)) {
            ToastUtils.showShortToast(activity, "两次输入的密码不一致");
        } else {
            // The confirmed password is sent as both password and password_confirm, and the phone
            // number as both user_name and phone_mob.
            Map<String, String> map = new HashMap<>();
            map.put("password_confirm", pwdTwo + "");
            map.put("user_attribute", typeInt + "");
            map.put("msg_code", code_id + "");
            map.put("phone_mob", phone + "");
            map.put("password", pwdOne + "");
            map.put("user_name", phone + "");
            map.put("msg_sign", sign_id + "");
            mUserService.regist_result(map)
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<LoginResponse>() {
                        @Override
                        public void onNext(LoginResponse loginResponse) {
                            showShortToast("注册成功");
                            LoginModel loginModel = loginResponse.user_info;
                            // Session values are stored under the keys userId, userName, token and
                            // level so that later screens can read the logged-in user.
                            SPUtils.putString(activity, "userId", loginModel.user_id);
                            SPUtils.putString(activity, "userName", loginModel.user_name);
                            SPUtils.putString(activity, "token", loginModel.token);
                            SPUtils.putString(activity, "level", loginModel.ugrade);
                            // FinishEvent and LoginEvent go out before the overlay appears, so
                            // other subscribed screens react to the new login while this one stays
                            // open.
                            EventBus.getDefault().post(new FinishEvent(true, true));
                            EventBus.getDefault().post(new LoginEvent(true));
                            // On success the activity stays open and shows the first packet
                            // overlay; it closes later through the overlay's buttons or through
                            // getPacket.
                            loadPacket();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showShortToast(e.getMessage());
                            Log.e("onError", "regist_result=" + e.getMessage());
                        }
                    });
        }
    }

    protected void loadPacket() {
        mViewA.setVisibility(View.VISIBLE);

        // The casts assume both views sit directly inside a FrameLayout; any other parent layout
        // would throw ClassCastException here.
        FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mViewB.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mBtnBb.getLayoutParams();

        // With windowW 1080: 1080 / 13.58 ≈ 79.53, doubled ≈ 159.06, so the width is (int) 920.94
        // = 920; the height is 1080 / 0.9448 ≈ 1143.1, giving 1143.
        paramA.width = (int) (windowW - (windowW / 13.58 * 2));
        paramA.height = (int) (windowW / 0.9448);
        // With windowW 1080 the button comes out about 420 wide and 142 high, with a bottom margin
        // of 202 (1080 / 5.333 ≈ 202.5, truncated).
        paramB.width = (int) (windowW / 2.5714);
        paramB.height = (int) (windowW / 7.5789);
        paramB.bottomMargin = (int) (windowW / 5.333);
        // Setting the params again is what makes the new sizes take effect; changing the fields
        // alone would not request a relayout.
        mViewB.setLayoutParams(paramA);
        mBtnBb.setLayoutParams(paramB);
    }

    private void getPacket() {
        // No packet was prefetched, so there is nothing to claim and the screen simply closes.
        if (mPacketModel == null) {
            Log.e("getRedPacket", "红包不存在");
            activity.finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("red_id", mPacketModel.id);
        // The signature is the MD5 of a fixed prefix followed by the stored token, so it changes
        // with every login token.
        map.put("sign", Algorithm.md5("HomeUserget_red" + APPUtil.token(this)));
        mUserService.getRedPacket(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<PacketResponse>() {
                    @Override
                    public void onNext(PacketResponse packetResponse) {
                        // A non-null prize opens the second overlay showing that value; a null
                        // prize, like a request error, just closes the activity.
                        if (packetResponse.prize != null) {
                            alertRedPacket(packetResponse.prize);
                        } else {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "getRedPacket" + e.getMessage());
                        activity.finish();
                    }
                });
    }

    protected void alertRedPacket(String price) {
        mViewC.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mBtnBd.getLayoutParams();

        // With windowW 1080: 1080 / 17.58 ≈ 61.43, doubled ≈ 122.87, so the width is 957; the
        // height is 1080 / 1.204 ≈ 897, the button is 642 by 150, and the bottom margin is 165.
        paramA.width = (int) (windowW - (windowW / 17.58 * 2));
        paramA.height = (int) (windowW / 1.204);
        paramB.width = (int) (windowW / 1.6822);
        paramB.height = (int) (windowW / 7.2);
        paramB.bottomMargin = (int) (windowW / 6.5454);
        mViewD.setLayoutParams(paramA);
        mBtnBd.setLayoutParams(paramB);

        // The prize string from the server is shown exactly as received, without formatting.
        mTextA.setText(price);
    }

    /**
     * which is 0 for mEditEa and 1 for mEditEb; any other value changes neither flag, but it still
     * re-evaluates the button.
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
                // Whitespace-only input counts as empty here, although submitBtn validates the
                // untrimmed text.
                if (editable.toString().trim().length() == 0) {
                    switch (which) {
                        case 0:
                            isPwdPa = false;
                            break;
                        case 1:
                            isPwdPb = false;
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
                    }
                }
                // The submit button is enabled only while both fields are non-blank; the isBtnBa
                // checks skip setEnabled and setSelected when the state is already correct.
                if (isPwdPa && isPwdPb) {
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
