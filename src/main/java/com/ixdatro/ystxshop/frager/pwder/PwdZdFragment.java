/*
 * Drives a change-payment-password screen with three inputs: the current password, the new one and
 * its repeat. Each input gets a text watcher that records in a shared flag whether the field holds
 * non-blank text, and the submit button is enabled only while all three flags are set. On submit,
 * the values are checked with APPUtil.isPassValid and compared, then sent through
 * MineService.pasz_edit. Success shows a toast and closes the activity. A separate link opens the
 * reset screen when the user has an email, or first offers to bind one.
 */
package com.ixdatro.ystxshop.frager.pwder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.widget.common.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class PwdZdFragment extends BaseMainFragment {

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

    private MineService mMineService;

    /**
     * One flag per input tracks whether that field has non-blank content. isBtnBa mirrors the
     * button's last applied enabled state, so the watchers touch the button only when that state
     * changes. All four start false.
     */
    private boolean isPwdPa, isPwdPb, isPwdPc, isBtnBa;
    private String nameId;

    /**
     * Stores nameId directly on the instance, not in the arguments bundle; onViewCreated later
     * shows it as the bar title.
     */
    public static PwdZdFragment getIntance(String nameId) {

        PwdZdFragment department = new PwdZdFragment();
        department.nameId = nameId;
        return department;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwds;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        mMineService = ApiService.getMineService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);
        // The index passed here picks which of the three flags the watcher updates, so 0, 1 and 2
        // must stay paired with the old, new and repeat fields.
        addEditListener(0, mEditEa);
        addEditListener(1, mEditEb);
        addEditListener(2, mEditEc);
    }

    @OnClick({R.id.bar_lb, R.id.btn_ba, R.id.txt_ta})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_ta:
                // A stored email means the reset flow can be entered directly; an empty or null
                // value shows the bind-email prompt instead.
                if (!TextUtils.isEmpty(userEmail())) {
                    enterXestAct();
                } else {
                    showEmail();
                }
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
        }
    }

    private void submitBtn() {
        // 获取输入的支付密码
        String oldPass = mEditEa.getText().toString().trim();
        String newPass = mEditEb.getText().toString().trim();
        String newPassAgain = mEditEc.getText().toString().trim();

        // 验证支付密码是否可用
        if (APPUtil.isPassValid(oldPass) && APPUtil.isPassValid(newPass) && APPUtil.isPassValid(newPassAgain)) {
            // 确定支付密码一致性
            if (!newPassAgain.equals(newPass)) {
                showToast(activity, "两次输入的支付密码不一致");
                return;
            }

            // The request body sends newPassAgain as the new password; at this point it equals
            // newPass because of the check above.
            Map<String, String> objectMap = new HashMap<>();
            objectMap.put("user_id", userId());
            objectMap.put("old_zf_pass", oldPass);
            objectMap.put("new_zf_pass", newPassAgain);
            // The sign is Algorithm.md5 over the fixed text "memberedit_zf_pass" joined directly
            // to the user token, with no separator.
            objectMap.put("sign", Algorithm.md5("memberedit_zf_pass" + userToken()));

            // The call is disposed when this fragment's view is destroyed, so a late reply cannot
            // show a toast or finish the activity after the view is gone.
            mMineService.pasz_edit(objectMap).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                    .compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
                @Override
                public void onNext(CommonModel model) {
                    showToast(activity, "支付密码修改成功");
                    activity.finish();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e("errorMsg", "pasz_edit=" + e.getMessage());
                    showToast(activity, e.getMessage());
                }
            });
        } else {
            // Reached when any of the three values fails isPassValid. Because this check runs
            // before the match check, an invalid value is reported instead of a mismatch.
            showToast(activity, "请输入正确的支付密码");
        }
    }

    // 显示提示对话框
    private void showEmail() {
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("请先绑定邮箱，以找回支付密码？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        enterYestAct();
                    }
                }).setNegativeButton("取消", null).show();
    }

    // 重置支付密码
    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "重置支付密码");

        startActivity(XestActivity.class, bundle);
    }

    // 绑定邮箱
    protected void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 2);
        bundle.putString("KEY_2", "绑定邮箱");
        bundle.putString("KEY_3", "电子邮箱");

        startActivity(YestActivity.class, bundle);
    }

    /**
     * Attaches a watcher that runs after every edit. It sets the flag chosen by which to whether
     * the trimmed text is non-empty, then recomputes the button state from all three flags. Any
     * other value of which leaves the flags unchanged but still re-evaluates the button.
     */
    private void addEditListener(final int which, EditText editView) {
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Whitespace-only input trims to length 0, so it counts as empty and keeps the
                // button off.
                if (text.length() != 0) {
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
                } else {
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
                }

                // Example: typing into the old, new and repeat fields in turn sets the flags one
                // by one, and only the third edit enables the button. Clearing the new field then
                // clears isPwdPb and disables the button again.
                if (isPwdPa && isPwdPb && isPwdPc) {
                    if (!isBtnBa) {
                        mBtnBa.setSelected(true);
                        mBtnBa.setEnabled(true);
                        isBtnBa = true;
                    }
                } else {
                    if (isBtnBa) {
                        mBtnBa.setSelected(false);
                        mBtnBa.setEnabled(false);
                        isBtnBa = false;
                    }
                }
            }
        });
    }
}
