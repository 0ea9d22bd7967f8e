/*
 * Shows the payment-password options screen, titled with the string given to getIntance. The
 * txt_tx link always opens YestActivity with type 8. The txt_tz link opens XestActivity with type
 * 8 only when userEmail() is non-empty; otherwise a dialog offers to open YestActivity with type
 * 2, the bind-email flow, first.
 */
package com.ixdatro.ystxshop.frager.pwder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;

public class PwdZcFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lc)
    View mViewC;

    private String nameId;

    public static PwdZcFragment getIntance(String key2) {
        final PwdZcFragment fragment = new PwdZcFragment();
        fragment.nameId = key2;
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_pwds;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarLb.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);

        mBarTa.setText(nameId);
    }

    @OnClick({R.id.bar_lb, R.id.txt_tx, R.id.txt_tz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.txt_tx:
                enterYestAct(8);
                break;
            case R.id.txt_tz:
                // TextUtils.isEmpty treats null and an empty string alike, so both lead to the
                // dialog.
                if (TextUtils.isEmpty(userEmail())) {
                    showEmail(); // 请先绑定邮箱
                } else {
                    enterXestAct();
                }
                break;
        }
    }

    private void showEmail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("请先绑定邮箱，以找回支付密码？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                enterYestAct(2);
            }
        });
        // A null negative listener means the cancel button only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Type 2 gets the bind-email title and any other type gets the reset-payment-password title;
     * both paths send the same KEY_3 value.
     */
    protected void enterYestAct(int key1) {
        String str = key1 == 2 ? "绑定邮箱" : "重置支付密码";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", key1);
        bundle.putString("KEY_2", str);
        bundle.putString("KEY_3", "电子邮箱");
        startActivity(YestActivity.class, bundle);
    }

    private void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "重置支付密码");
        startActivity(XestActivity.class, bundle);
    }
}
