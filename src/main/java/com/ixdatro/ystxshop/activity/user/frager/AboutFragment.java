/*
 * Shows a titled page with a back control and two entries that each open the phone dialer for one
 * of two fixed numbers. The title comes from the factory's argument bundle and is read in
 * onViewCreated. A tap stores the chosen index in posM and calls setPhone, which either dials at
 * once or asks for the phone permission. The permission callback and the retry dialog lead back to
 * the same dial, so posM is set before any of them runs.
 */
package com.ixdatro.ystxshop.activity.user.frager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;

public class AboutFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb)
    View        mBarLb;

    @BindView(R.id.bar_ta)
    TextView    mBarTa;

    @BindView(R.id.lay_lb)
    View        mViewB;

    /**
     * Holds exactly one permission; index 0 is what setPhone checks and what the request asks for.
     */
    final String[] permissions = {Manifest.permission.CALL_PHONE};
    final String[] strId = {"13800000001", "13800000002"};

    /**
     * Set to 0 for txt_th and 1 for txt_ti. It is kept across the permission round trip, so the
     * later dial uses the same number.
     */
    private int posM = 0;

    /**
     * Storing the text in the arguments keeps it available if the framework re-creates the
     * fragment.
     */
    public static AboutFragment getIntance(String content) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putString("KEY_1", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String mContent = getArguments().getString("KEY_1");

        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText(mContent);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_area;
    }

    @OnClick({R.id.txt_th, R.id.txt_ti, R.id.bar_lb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;

            case R.id.txt_th:
                posM = 0;
                setPhone();
                break;

            case R.id.txt_ti:
                posM = 1;
                setPhone();
                break;
        }
    }

    protected void setPhone() {
        // Before API 23 the permission is granted at install, so the dial is direct. From 23 on it
        // is checked at run time, and request code 0 routes the answer to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageManager pm = activity.getPackageManager();
            boolean permission = (PackageManager.PERMISSION_GRANTED ==
                    pm.checkPermission(permissions[0], activity.getPackageName()));
            if (permission) {
                phoneCall();
            } else {
                requestPermissions(permissions, 0);
            }
        } else {
            phoneCall();
        }
    }

    private void phoneCall() {
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + strId[posM]));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // An interrupted request gives an empty grantResults, which is treated as a refusal
            // and shows the explanation dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Confirm runs setPhone again, which
     * re-checks and may prompt once more, while cancel only closes it.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.notify).setMessage("示例应用没有电话权限，请允许开启电话权限").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPhone();
            }
        }).setNegativeButton(android.R.string.cancel, null).create().show();
    }

}
