/*
 * Screen for taking or picking a photo, cropping it, previewing it and uploading it. The string in
 * the intent extra KEY_2 picks which of two fixed file paths, form fields and result flags are
 * used. A tap on the photo area opens a footer chooser that slides up. Choosing album or camera
 * leads through onActivityResult to a UCrop crop written back into the same fixed path, and the
 * cropped bitmap is then shown. The upload buttons post that file with the user id and an MD5 sign
 * in an AsyncTask; on code 10000 they store a flag, post a CeryEvent and close. isWindow and
 * isAblum carry the chooser state between these callbacks.
 */
package com.ixdatro.ystxshop.activity.zcery;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.user.RectCropActivity;
import com.ixdatro.ystxshop.event.user.CeryEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.widget.common.LoadDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CerzActivity extends BaseMainActivity {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_na)
    View mBarNa;
    @BindView(R.id.bar_ta)
    TextView mBarTa;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lh)
    View mViewH;
    @BindView(R.id.lay_ll)
    View mViewL;
    @BindView(R.id.lay_nc)
    View mNullC;
    @BindView(R.id.lay_ng)
    View mNullG;

    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.img_ig)
    ImageView mLogoG;

    @BindView(R.id.foot_la)
    FrameLayout mMainLa;

    /**
     * True when the chooser picked the album and false for the camera; setPhoto and startPhoto
     * read it later, possibly after a permission round trip.
     */
    private boolean isAblum;
    /**
     * True while the footer chooser is shown, so the back key closes the chooser instead of the
     * screen.
     */
    private boolean isWindow;

    private Handler mHandler;
    /**
     * Created only below Lollipop; selectedBar uses its presence to decide how the status bar gets
     * colored.
     */
    private SystemBarTintManager mTintManager;
    private Animation mAnimation;

    private String nameId;
    /**
     * mFootLa is the chooser container that is switched between visible and gone; mFootLd is the
     * part that slides in and out.
     */
    private View mFootLa, mFootLd;
    /**
     * Only the camera permission is requested; setPhoto checks index 0, and request code 0 comes
     * back in onRequestPermissionsResult.
     */
    final String permissions[] = new String[]{Manifest.permission.CAMERA};

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // On Lollipop and later the layout is drawn under a transparent status bar; KitKat uses
        // the translucent flag instead. Below Lollipop a tint manager is created to color the bar.
        // super._onCreate is called only after these window flags are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            mTintManager = new SystemBarTintManager(this);
        }
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_cerxs;
    }

    @Override
    protected void onInit() {
        // The starting intent must carry a KEY_2 string. nameId serves as the title and as the
        // switch between the two photo kinds, and later calls invoke equals on it.
        nameId = getIntent().getExtras().getString("KEY_2");
        mHandler = new Handler();

        selectedBar(ColorUtil.getColor(-1));

        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(nameId);

        // The fixed title string shows section lay_lb; any other title shows lay_la.
        if (nameId.equals("银联条码认证")) {
            mViewB.setVisibility(View.VISIBLE);
        } else {
            mViewA.setVisibility(View.VISIBLE);
        }

        initFooter();
    }

    private void initFooter() {
        // Inflated with a null parent, then attached to mMainLa, which holds the footer chooser.
        View footLay = this.getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootLa = footLay.findViewById(R.id.spi_la);
        mFootLd = footLay.findViewById(R.id.spi_ld);
        mMainLa.addView(footLay);

        // Codes for addFootListener: 0 opens the album, 1 opens the camera, and 9 (spi_la itself
        // and spi_bc) closes the chooser.
        addFootListener(footLay.findViewById(R.id.spi_la), 9);
        addFootListener(footLay.findViewById(R.id.spi_ba), 0);
        addFootListener(footLay.findViewById(R.id.spi_bb), 1);
        addFootListener(footLay.findViewById(R.id.spi_bc), 9);
    }

    /**
     * btn_bd and btn_bg upload the two photo kinds; the remaining ids all open the chooser.
     */
    @OnClick({R.id.bar_lb, R.id.lay_nc, R.id.lay_ng, R.id.btn_bd, R.id.btn_be, R.id.btn_bg, R.id.btn_bh})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.btn_bd:
                uploadCery();
                break;
            case R.id.btn_bg:
                uploadDpmt();
                break;
            case R.id.btn_be:
            case R.id.btn_bh:
            case R.id.lay_ng:
            case R.id.lay_nc:
                showPhoto();
                break;
            default:
                break;
        }
    }

    private void uploadCery() {
        LoadDialog.show(this);
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    String UrLData = "http://www.shop.example/api/index.php?app=member&act=person_photo";
                    Map<String, String> param = new HashMap<String, String>();
                    Map<String, File> imgs = new HashMap<String, File>();
                    // Sends the file found at CER_PATH, which is where the camera and the crop
                    // write for titles other than the fixed one.
                    imgs.put("person_photo", new File(Constant.CER_PATH));
                    param.put("user_id", userId());
                    // The sign is the MD5 of the literal "memberperson_photo", matching the app
                    // and act query values, followed by the user token.
                    param.put("sign", Algorithm.md5("memberperson_photo" + userToken()));

                    String result = UploadUtil.getInstance().postFile(UrLData, param, imgs, 1024);
                    // Text before the first brace is dropped so the rest parses as JSON. With no
                    // brace at all, indexOf gives -1, substring throws, and the catch returns
                    // null, which onPostExecute reports with a toast.
                    String asset = result.substring(result.indexOf("{"));
                    return new JSONObject(asset);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                // Runs on the main thread; the loading dialog is dismissed whatever the outcome.
                LoadDialog.dismiss(activity);
                try {
                    if (json != null) {
                        showToast(json.getString("message"));
                        // Only code 10000 counts as success: the cerx flag is stored as "0",
                        // CeryEvent(9) is posted on the default EventBus, and the screen closes.
                        // Any other code only shows the server message.
                        if (json.getString("code").equals("10000")) {
                            SPUtil.putString(activity, "cerx", "0");
                            EventBus.getDefault().post(new CeryEvent(9));
                            finish();
                        }
                    } else {
                        showToast("后台数据不存在");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Same flow as uploadCery, but it sends the DMT_PATH file under the field shop_photo, signs
     * with "membershop_photo", stores the flag dpmt and posts CeryEvent(8).
     */
    private void uploadDpmt() {
        LoadDialog.show(this);
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    String UrLData = "http://www.shop.example/api/index.php?app=member&act=shop_photo";
                    Map<String, String> param = new HashMap<String, String>();
                    Map<String, File> imgs = new HashMap<String, File>();
                    imgs.put("shop_photo", new File(Constant.DMT_PATH));
                    param.put("user_id", userId());
                    param.put("sign", Algorithm.md5("membershop_photo" + userToken()));

                    String result = UploadUtil.getInstance().postFile(UrLData, param, imgs, 1024);
                    String asset = result.substring(result.indexOf("{"));
                    return new JSONObject(asset);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                LoadDialog.dismiss(activity);
                try {
                    if (json != null) {
                        showToast(json.getString("message"));
                        if (json.getString("code").equals("10000")) {
                            SPUtil.putString(activity, "dpmt", "0");
                            EventBus.getDefault().post(new CeryEvent(8));
                            finish();
                        }
                    } else {
                        showToast("后台数据不存在");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * nId is captured for each view, so one listener body serves all four footer items; any
     * unknown code does nothing.
     */
    private void addFootListener(View view, final int nId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (nId) {
                    case 0:
                        isAblum = true;
                        setPhoto();
                        break;
                    case 1:
                        isAblum = false;
                        setPhoto();
                        break;
                    case 9:
                        // Waits 252 ms before hiding the container, which lets the trans_out
                        // animation play first.
                        exitWindow(252);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the chooser by showing its container and sliding the inner view in with trans_int.
     */
    private void showPhoto() {
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    /**
     * 判断权限集合
     */
    protected void setPhoto() {
        // Album picks skip the runtime check, and so do devices below API 23. For a camera pick on
        // API 23 or later, a missing grant starts a request whose answer arrives in
        // onRequestPermissionsResult.
        if (!isAblum && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permissions[0], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            startPhoto();
        }
    }

    protected void startPhoto() {
        // Without a network connection the flow stops here with a toast, before any picker opens.
        if (!APPUtil.isNetworkConnected(this)) {
            showToast(R.string.bad_network);
        } else if (isAblum) {
            openAlbum();
        } else {
            takePhoto();
        }
    }

    /**
     * 选择打开相册功能
     */
    private void openAlbum() {
        // mkdir creates only the last directory of PIC_PATH, not any missing parents.
        File pic = new File(Constant.PIC_PATH);
        if (!pic.exists()) {
            pic.mkdir();//建立路径
        }
        // Request code 1 sends the result to selectImage; the chooser is closed right after the
        // picker is launched.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, 1);
        exitWindow(252);
    }

    /**
     * 选择相机拍摄功能
     */
    private void takePhoto() {
        File pic = new File(Constant.PIC_PATH);
        if (!pic.exists()) {
            pic.mkdir();//建立路径
        }
        File file = null;
        // The capture target is the same fixed path that the crop later overwrites and the upload
        // reads, chosen by nameId.
        if (nameId.equals("银联条码认证")) {
            file = new File(Constant.DMT_PATH);
        } else {
            file = new File(Constant.CER_PATH);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 0);
        exitWindow(252);
    }

    /**
     * 读取系统相册回调
     */
    private void selectImage(int resultCode, Intent dataIntent) {
        // A null intent and a null data Uri both mean the picker returned nothing usable.
        if (resultCode == RESULT_OK) {
            if (dataIntent == null) {
                showToast("不能用的图片");
                return;
            }
            Uri imageUri = dataIntent.getData();
            if (imageUri == null) {
                showToast("不能用的图片");
                return;
            }
            startCropActivity(imageUri);
        } else {
            if (nameId.equals("银联条码认证")) {
                APPUtil.delete(Constant.DMT_PATH);
            } else {
                APPUtil.delete(Constant.CER_PATH);
            }
            showToast("用户取消操作");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled crop, shows a toast and deletes the
        // photo file for the current nameId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    File file = null;
                    if (nameId.equals("银联条码认证")) {
                        file = new File(Constant.DMT_PATH);
                    } else {
                        file = new File(Constant.CER_PATH);
                    }
                    // The camera wrote the full image to this path, and startCropActivity then
                    // crops it onto that same path.
                    startCropActivity(Uri.fromFile(file));
                    break;
                case 1:
                    selectImage(resultCode, data);
                    break;
                case 69:
                    // crop result
                    handleCropResult(data);
                    break;
                default:
                    break;

            }
        } else {
            showToast("用户取消操作");
            if (nameId.equals("银联条码认证")) {
                APPUtil.delete(Constant.DMT_PATH);
            } else {
                APPUtil.delete(Constant.CER_PATH);
            }
        }
    }

    /**
     * 开始剪切回调
     */
    private void startCropActivity(@NonNull Uri uri) {
        // The output goes to the fixed path for the current nameId, limited to 1400 by 1400.
        // RectCropActivity hosts the crop screen, and its result returns under request code 69.
        UCrop uCrop = null;
        if (nameId.equals("银联条码认证")) {
            uCrop = UCrop.of(uri, Uri.fromFile(new File(Constant.DMT_PATH)));
        } else {
            uCrop = UCrop.of(uri, Uri.fromFile(new File(Constant.CER_PATH)));
        }
        uCrop.withTargetActivity(RectCropActivity.class).withMaxResultSize(1400, 1400).start(this);
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(Intent result) {
        // The bitmap is decoded only for the preview; the upload reads the cropped file from disk.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                if (bitmap != null) {
                    // For the fixed title the lay_ng placeholder is hidden and the image goes into
                    // img_ig; otherwise lay_nc and img_ic are used.
                    if (nameId.equals("银联条码认证")) {
                        mNullG.setVisibility(View.GONE);
                        mViewL.setVisibility(View.VISIBLE);
                        mLogoG.setVisibility(View.VISIBLE);
                        mLogoG.setImageBitmap(bitmap);
                    } else {
                        mNullC.setVisibility(View.GONE);
                        mViewH.setVisibility(View.VISIBLE);
                        mLogoC.setVisibility(View.VISIBLE);
                        mLogoC.setImageBitmap(bitmap);
                    }
                } else {
                    showToast("生成图片文件失败");
                }
            } catch (IOException e) {
                showToast("生成图片文件失败");
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 点击安卓返回的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the chooser is open, back only closes it; a back press with the chooser closed
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                exitWindow(252);
            } else {
                finish();
            }
        }
        return false;
    }

    protected void exitWindow(int nTime) {
        // isWindow clears at once, while the container is hidden only after nTime ms, so the
        // slide-out animation stays visible.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLa.setVisibility(View.GONE);
            }
        }, nTime);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0, the camera request made in setPhoto, is handled; an empty result
        // array counts as a denial.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPhoto();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 未开启权限提示
     */
    protected void alertPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled by back or an outside tap. Confirming runs setPhoto
        // again, which either asks again or goes ahead if the permission was granted in the
        // meantime.
        builder.setCancelable(false);
        builder.setTitle(R.string.notify) //提示标题
                .setMessage("示例商城没有相机权限，请允许开启相机权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhoto();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    /**
     * 状态栏着色
     */
    private void selectedBar(final int color) {
        // The mBarNa spacer is sized to the status bar height so the content starts below the bar;
        // its layout params must be LinearLayout params for this cast.
        mBarNa.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBarNa.getLayoutParams();
        params.height = APPUtil.getStatusBarHeight(this);
        mBarNa.setLayoutParams(params);

        // Below Lollipop the tint manager colors the bar after 500 ms, and the delayed run first
        // checks that mBarNa is set. On newer versions the spacer itself is painted and shows
        // through the transparent bar.
        if (mTintManager != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBarNa != null) {
                        mTintManager.setStatusBarTintColor(color);
                        mTintManager.setStatusBarTintEnabled(true);
                    }
                }
            }, 500L);
        } else {
            mBarNa.setBackgroundColor(color);
        }
    }
}
