/*
 * Lets a signed-in user change their login password. Three bound input fields are watched so the
 * submit button is enabled only while all three hold non-blank text, and submitBtn validates them
 * before sending a signed request through MineService. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy, so handleExit can close the host activity for the whole
 * fragment lifetime. The bar title comes from the string passed to getInstance, and the txt_ta
 * link opens ZestActivity.
 */
package com.ixdatro.ystxshop.frager.pwder;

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
import com.ixdatro.ystxshop.widget.common.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdDxFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.edit_ea)
    ClearEditText mEditEa;
    @BindView(R.id.edit_eb)
    ClearEditText mEditEb;
    @BindView(R.id.edit_ec)
    ClearEditText mEditEc;
    @BindView(R.id.btn_ba)
    Button mBtnBa;

    private String nameId;
    /**
     * Per-field non-blank flags for the three inputs, plus isBtnBa, which caches the button's
     * current enabled state so the button is only touched when that state actually changes.
     */
    private boolean isPwdPa, isPwdPb, isPwdPc, isBtnBa;
    private MineService mMineService;


    /**
     * The title is stored directly on the field rather than in the fragment arguments, so it is
     * only present on instances built through this method.
     */
    public static PwdDxFragment getInstance(String key2) {
        final PwdDxFragment fragment = new PwdDxFragment();
        fragment.nameId = key2;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwdu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy, so events arrive for as long
        // as the fragment exists, not just while its view does.
        EventBus.getDefault().register(this);
        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);

        mBarTa.setText(nameId);
        // Indices 0, 1 and 2 select which of the three flags each watcher updates in
        // addEditListener.
        addEditListener(mEditEa, 0);
        addEditListener(mEditEb, 1);
        addEditListener(mEditEc, 2);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.txt_ta})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_ta:
                enterZestAct();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
        }
    }

    /**
     * Delivered on the main thread; only an ExitEvent whose key is 1 closes the host activity, and
     * any other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExit(ExitEvent event) {
        if (event.key == 1) {
            activity.finish();
        }
    }

    /**
     * Checks run in order: all three trimmed values must pass APPUtil.isPassValid, then the new
     * and confirmation values must be equal, and only then is the request sent; each failure shows
     * a toast and returns early.
     */
    private void submitBtn() {
        final String edtPwda = mEditEa.getText().toString().trim();
        final String edtPwdb = mEditEb.getText().toString().trim();
        final String edtPwdc = mEditEc.getText().toString().trim();

        if (!APPUtil.isPassValid(edtPwda) || !APPUtil.isPassValid(edtPwdb) ||
                !APPUtil.isPassValid(edtPwdc)) {
            showToast(activity, "请输入正确的登录密码");
            return;
        }

        if (!edtPwdb.equals(edtPwdc)) {
            showToast(activity, "两次输入的登录密码不一致");
            return;
        }

        // Field a is sent as the original password, b as the new one and c as its confirmation;
        // sign is the MD5 of the fixed prefix joined to the user token.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("new_password", edtPwdb);
        params.put("orig_password", edtPwda);
        params.put("confirm_password", edtPwdc);
        params.put("sign", Algorithm.md5("memberpassword" + userToken()));

        // The call is bound to DESTROY_VIEW so it is dropped if the view is torn down. On success
        // a toast is shown and the activity closes; on error the base observer runs first, then
        // the message is logged and toasted.
        mMineService.login_pwd(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel dataObject) {
                        showToast(activity, "修改登录密码成功");
                        activity.finish();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "login_pwd=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    // 忘记密码
    private void enterZestAct() {
        // KEY_1 selects type 11 in ZestActivity and KEY_2 carries the screen title.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 11);
        bundle.putString("KEY_3", "#");
        bundle.putString("KEY_2", "忘记密码");
        startActivity(ZestActivity.class, bundle);
    }

    private void addEditListener(EditText editText, final int num) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

            }

            @Override
            public void onTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

            }

            @Override
            public void afterTextChanged(Editable pEditable) {
                // Whitespace-only text counts as empty, matching the trim that submitBtn applies
                // before validating.
                if (pEditable.toString().trim().length() == 0) {
                    switch (num) {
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
                    switch (num) {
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
                // Example: with fields a and b filled, typing into c sets isPwdPc, all three flags
                // are true, and the button is enabled and selected once; clearing any field later
                // disables and deselects it again.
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
        EventBus.getDefault().unregister(this);
    }

}
