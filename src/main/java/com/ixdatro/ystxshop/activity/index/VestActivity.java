/*
 * Shows one fragment chosen by the integer extra KEY_1 and passes it the string extra KEY_2; only
 * the value 50 attaches anything, a YotoGyFragment. _onCreate prepares the window to draw behind
 * the status bar. onInit then either colours the lay_na spacer, which is sized to the status bar,
 * or, below Lollipop, tints the bar through SystemBarTintManager. While created, the activity
 * listens on EventBus for YotoEvent key 15 and treats its name as a phone number: showPhone checks
 * CALL_PHONE on Marshmallow and up, asking for it if needed, and phoneCall then opens the dialer.
 */
package com.ixdatro.ystxshop.activity.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.frager.yoto.YotoGyFragment;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VestActivity extends BaseMainActivity {

    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * 1 after _onCreate on Lollipop and later, where the window paints a transparent status bar
     * itself, and 0 below that; setViewData(0) resets it to 0 on any API level.
     */
    private int loli;

    private SystemBarTintManager mTintManager;


    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Lollipop and later: the window drops translucency, lays content out under the status bar
        // and paints the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            loli = 1;
        }
        else {
            loli = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Created for every version below Lollipop; selectedBar uses its non-null value to
            // choose tinting over colouring the spacer.
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Receives the yoto events (unregistered in onDestroy).
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);

        // getExtras() must return a bundle, or this line throws a NullPointerException; KEY_1
        // falls back to 0 when it is absent.
        String text    = getIntent().getExtras().getString("KEY_2");
               which   = getIntent().getExtras().getInt("KEY_1", 0);

        YotoGyFragment trans = null;
        // Any KEY_1 other than 50 leaves trans null, so onInit returns with an empty container, no
        // bar colour, and the activity still open.
        switch (which) {
            case 50:
                setViewData(0);
                trans = YotoGyFragment.getInstance(text);
                break;
        }
        if (null == trans) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, trans)
                .commit();

        // Reaching this line means case 50 ran setViewData(0), so loli is 0 on every API level: on
        // Lollipop selectedBar colours the spacer directly, and below it the tint manager is used.
        if (loli == 0) {
            if (which != 40) {
                selectedBar(ColorUtil.getColor(-1));
            }
            else {
                selectedBar(ColorUtil.getColor(26));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so showPhone can start activities and show dialogs directly;
     * events with any other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYoto(YotoEvent result) {
        if (result.key == 15) {
            // Kept in a field because, when the permission must be requested first, phoneCall runs
            // later from onRequestPermissionsResult or the dialog and reads the number from here.
            phoneM = result.name;
            showPhone();
        }
    }

    protected void showPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; request code 0 below is the code
            // that onRequestPermissionsResult handles.
            int permissionCheck = getPackageManager().checkPermission(permissions[0], getPackageName());
            if (permissionCheck == 0) {
                phoneCall();
            }
            else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        }
        else {
            phoneCall();
        }
    }

    protected void phoneCall() {
        // 进入到呼叫窗口(自动把输入的电话号码显示在号码输入框内,用户只需要按"呼叫"按钮即可)
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneM));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    final String[]     permissions = new String[]{"android.permission.CALL_PHONE"};
    private String     phoneM;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty grantResults, as on an interrupted request, starts neither the call nor
                // the dialog; a denial shows alertPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneCall();
                }
                else if (grantResults.length > 0) {
                    alertPermission();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Back and outside taps do not close the dialog. Confirming calls showPhone, which asks for the
     * permission again, unless the permission can no longer be requested; then the app settings
     * are opened. 取消 closes it.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.notify).setMessage("示例应用没有打电话权限，请允许开启打电话权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(VestActivity.this, permissions[0])) {
                            showPhone();
                        }
                        else {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }


    /**
     * With a tint manager, the colour is applied after 500 ms through a Handler on the calling
     * thread, and skipped if unbind has cleared mNullA by then; otherwise the spacer is coloured
     * at once.
     */
    private void selectedBar(final int color) {
        if (mTintManager != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mNullA != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500);
        }
        else {
            mNullA.setBackgroundColor(color);
        }
    }


    /**
     * The parameter shadows the field and is stored into it. With 0 the spacer is shown at status
     * bar height, so content starts below the bar. The cast needs lay_na to sit in a LinearLayout,
     * or it throws ClassCastException.
     */
    private void setViewData(int loli) {
        this.loli = loli;
        if (this.loli == 0) {
            mNullA.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) mNullA.getLayoutParams();
            l.height = APPUtil.getStatusBarHeight(this);
            mNullA.setLayoutParams(l);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is never called and every key returns false, so back reaches only exitBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBack();
            return false;
        }
        return false;
    }

    private void exitBack() {
        // KEY_1 14 keeps the activity open on back; any other value finishes it.
        switch (which) {
            case 14:
                return;
            default:
                break;
        }
        finish();
    }

    private int which;

    @Override
    protected int getContentLayout() {
        return R.layout.act_index;
    }

}
