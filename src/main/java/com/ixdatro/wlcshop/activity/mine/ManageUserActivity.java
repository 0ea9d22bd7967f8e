/*
 * Account management screen: it shows the stored user's name, avatar and app version, and routes
 * taps to navigation, logout, the update check or the avatar change. To change the avatar,
 * setPhoto stores album-or-camera in isAblum, asks for camera and storage permissions if needed,
 * and then opens the picker (request 1) or the camera (request 0). onActivityResult sends the
 * image to UCrop, which writes it to Constant.topPath, and handleCropResult uploads that file. The
 * update check compares versions, downloads the APK in the background, checks its package name and
 * signatures against the running app, and opens the installer. mMineModel is shared state and is
 * reloaded on UserEvent.
 */
package com.ixdatro.wlcshop.activity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kevin.crop.UCrop;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.ystxshop.activity.user.RangeCropActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.splash.SplashResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserManageService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.utils.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 账号管理
 */
public class ManageUserActivity extends BaseActivity {

    // 两个权限一起申请
    final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Fallback avatar, used when Glide fails to load and when no local avatar file can be decoded.
     */
    final int resId = R.mipmap.icon_head_mine;
    @BindView(R.id.bar_nb)
    View mBarNb;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    /**
     * Overlay behind the photo picker panel; showPhoto makes it visible, and btnGiveUp hides it
     * after a delay. Tapping it also closes the panel.
     */
    @BindView(R.id.spi_lc)
    View mFootA;
    /**
     * Panel that gets the slide-in and slide-out animations.
     */
    @BindView(R.id.spi_ld)
    View mFootB;
    private Animation mAnimation;
    /**
     * Created in onInit; btnGiveUp posts to it, so btnGiveUp must not run before onInit.
     */
    private Handler mHandler;
    private UserDB mUserDB;
    /**
     * Cached local user record: onInit reads it for display, and loadUserData resends its profile
     * fields. handleUser replaces it.
     */
    private MineModel mMineModel;
    /**
     * True while the photo picker panel is open; the Back key closes the panel instead of the
     * activity when it is set.
     */
    private boolean isWindow;
    /**
     * Set before any permission request so that the choice survives until
     * onRequestPermissionsResult calls photoPermissions, which reads it.
     */
    private boolean isAblum;
    private String updateMsg;
    private UserManageService mUserManageService;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_user;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before delegating to the base class; checkVersion and exitLogin both call
        // through this service.
        mUserManageService = WlcService.getManageUserService();
        return super._onCreate(savedInstanceState);
    }

    // 3.初始化 ===============================================================================================
    @Override
    protected void onInit() {
        // Returns an empty string if the package lookup fails, so the label then reads just "V".
        String curVersion = getCurrentVersion();
        mUserDB = new UserDB(this);
        mHandler = new Handler();
        // The result is dereferenced below without a null check, so a stored record for the
        // current user is expected here.
        mMineModel = mUserDB.getUserSingle(userId());
        // 2.我的用户名 && 设置版本号
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.account_manage));
        // The portrait is a path relative to site_url; the two are concatenated into the full
        // image URL.
        setHeadLogo(mMineModel.site_url, mMineModel.portrait);
        mTextA.setText(mMineModel.user_name);
        mTextB.setText("V" + curVersion);
    }

    // 2.事件点击 ===============================================================================================
    @OnClick({R.id.spi_ba, R.id.spi_bb, R.id.bar_la, R.id.btn_ba, R.id.spi_bc, R.id.spi_lc, R.id.lay_la, R.id.lay_lb, R.id.lay_lf, R.id.lay_lg, R.id.lay_ld, R.id.lay_lc, R.id.lay_le})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                // 退出当前账号
                alertExit();
                break;
            case R.id.spi_lc:
            case R.id.spi_bc:
                // 252 is the delay in milliseconds before the overlay is set to GONE, which leaves
                // time for the exit animation to start.
                btnGiveUp(252);
                break;
            case R.id.spi_bb:
                setPhoto(false);
                break;
            case R.id.spi_ba:
                setPhoto(true);
                break;
            case R.id.lay_la:
                showPhoto();
                break;
            case R.id.lay_lb:
                startActivity(UserNextActivity.class);
                break;
            case R.id.lay_lc:
                enterPwdUpdate("修改登录密码");
                break;
            case R.id.lay_ld:
                enterPwdUpdate("修改绑定手机");
                break;
            case R.id.lay_le:
                enterAddress();
                break;
            case R.id.lay_lf:
                checkVersion();
                break;
            case R.id.lay_lg:
                startActivity(AboutActivity.class);
                break;
        }
    }

    // EventBus 用户信息更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        // Only positive keys reload the record. loadUserData posts UserEvent(0), so this screen's
        // own avatar upload does not trigger a reload here.
        if (event.key > 0) {
            mMineModel = mUserDB.getUserSingle(userId());
        }
    }

    // 1.头部logo
    private void setHeadLogo(String siteUrl, String url) {
        // With no server portrait, falls back to the last avatar saved at Constant.topPath, scaled
        // and rounded to 180x180, and then to the default resource.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(siteUrl + url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this))).apply(RequestOptions.errorOf(resId)).into(mLogoA);
        } else {
            Bitmap bitmap = APPUtil.compressImage(Constant.topPath, 180, 180);
            if (bitmap != null) {
                mLogoA.setImageBitmap(APPUtil.toRoundBitmap(180, 180, bitmap));
            } else {
                mLogoA.setImageResource(resId);
            }
        }
    }

    // 修改登录密码 / 修改绑定手机
    private void enterPwdUpdate(String name) {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", name);
        // The title string also selects the mode: KEY_1 is 9 for the login-password text, and 10
        // for any other name.
        if (name.equals("修改登录密码")) {
            mBundle.putInt("KEY_1", 9);
        } else {
            mBundle.putInt("KEY_1", 10);
        }
        startActivity(ZestActivity.class, mBundle);
    }

    // 12.进入收货地址
    private void enterAddress() {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isUser", true);
        startActivity(AddressActivity.class, mBundle);
    }

    //11. 检查更新
    private void checkVersion() {
        // Bound to DESTROY, so the result callbacks are dropped once the activity is destroyed.
        mUserManageService.getVersion().compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
                .compose(handleResult()).subscribe(new CommonObserver<SplashResponse>() {
            @Override
            public void onNext(SplashResponse splashResponse) {
                // An update is offered only when compareVersions(server, current) is positive;
                // zero or a negative value shows the no-new-version toast.
                if(DataUtils.compareVersions(splashResponse.result.version, getCurrentVersion()) > 0) {
                    updateMsg = splashResponse.result.version_desc;
                    // Turns HTML line breaks into newlines, because the dialog shows plain text.
                    updateMsg = updateMsg.replace("<br/>", "\n");
                    updateConfirm(splashResponse.result.version, updateMsg, splashResponse.result.url_android);
                } else {
                    showShortToast(R.string.no_version);
                }
            }

            @Override
            public void onError(Throwable e) {
                showShortToast(R.string.soft_update_timeout);
            }
        });
    }

    //显示更新确认框
    protected void updateConfirm(String newVersion, String VersionDesc, final String url) {
        // Not cancelable, so the user must choose; the negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getString(R.string.app_update)).setMessage(String.format(getString(R.string.last_version), newVersion + "\n" + VersionDesc))
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateDownload(url);
                    }
                }).setNegativeButton(getString(R.string.update_no), null).create().show();
    }

    //更新下载 -- 后台工作线程, 更新进度条
    protected void updateDownload(final String url) {
        // onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it.
        // mErrMsg carries the outcome between them.
        new AsyncTask<Object, Object, Object>() {
            private ProgressDialog mDialog = null;
            // An empty string means success; any non-empty text is shown in an error dialog
            // instead of installing.
            String mErrMsg = "";

            @Override
            protected void onPreExecute() {
                mDialog = new ProgressDialog(activity);
                mDialog.setCancelable(false);
                mDialog.setTitle(getString(R.string.updating));
                mDialog.setMessage(getString(R.string.waite));
                // Stays at 0 until the content length is known inside doInBackground.
                mDialog.setMax(0);
                mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mDialog.show();
            }

            @Override
            protected Object doInBackground(Object... params) {
                HttpURLConnection client = null;
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    //文件下载
                    URL downloadUrl = new URL(url);
                    client = (HttpURLConnection)downloadUrl.openConnection();
                    // 8-second connect and read timeouts; a timeout ends in the
                    // SocketTimeoutException branch of the catch below.
                    client.setConnectTimeout(8 * 1000);
                    client.setReadTimeout(8 * 1000);
                    client.setRequestMethod("GET");
                    // Only HTTP 200 writes a file; any other status just sets the failure message.
                    if (client.getResponseCode() == 200) {
                        is = client.getInputStream();
                        // Fixed file name, overwritten on every download; updateInstall opens the
                        // same path.
                        File file = new File(Constant.sdcardFile, "ystxshop.apk");
                        os = new FileOutputStream(file);
                        if (os != null) {
                            byte[] buf = new byte[2048];
                            int len = 0;
                            int count = 0;
                            // Progress is in KiB: a 5,242,880-byte body gives max 5120. An unknown
                            // length of -1 gives -1/1024 = 0 in integer division, so the max stays
                            // 0.
                            int total = client.getContentLength() / 1024;
                            mDialog.setMax(total);
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                                count += len;
                                mDialog.setProgress(count/1024);
                            }
                            os.flush();
                            os.close();
                        }
                        is.close();
                        // Checked after the stream is closed; on a mismatch the file is deleted
                        // and the error set, so the installer is not launched.
                        if (!isSignedAsCurrentApp(file)) {
                            file.delete();
                            mErrMsg = "安装包校验失败";
                        }
                    } else {
                        mErrMsg = "下载失败";
                    }
                } catch (Exception e) {
                    // Falls back to toString() when the exception has no message, so mErrMsg is
                    // never empty after a failure.
                    mErrMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                    //网络异常
                    if (e.toString().indexOf("SocketTimeoutException") != -1) {
                        mErrMsg = getString(R.string.soft_update_timeout);
                    }
                } finally {
                    // Closes the streams again in case an exception skipped the closes above;
                    // errors on close are ignored, and the connection is released.
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException ignored) {
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (client != null) {
                        client.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                mDialog.cancel();
                if (mErrMsg.length() != 0) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(true)
                            .setMessage(mErrMsg).setPositiveButton(R.string.confirm, null).create();
                    dialog.show();
                } else {
                    // Reached only when no step set mErrMsg, meaning the download succeeded and
                    // the signature check passed.
                    updateInstall();
                }
            }
        }.execute();
    }

    // 跳转至安装程序界面
    protected void updateInstall(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(Constant.sdcardFile, "ystxshop.apk");
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    // 校验安装包与当前应用的包名及签名一致
    private boolean isSignedAsCurrentApp(File apk) {
        PackageManager pm = getPackageManager();
        // Parses the archive without installing it; returns null if the file is not a readable
        // package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an unreadable archive, a different package name, or an archive with no
        // signatures.
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two arrays element by element, so both need the same
            // signatures in the same order.
            return current.signatures != null && Arrays.equals(current.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the lookup throws.
     */
    protected String getCurrentVersion() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            Log.e("Exception", "getCurrentVersion");
        }
        return version;
    }

    // 退出当前账号
    private void alertExit() {
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(ManageUserActivity.this, "确定要退出示例商店吗？", getString(R.string.cancel), getString(R.string.login_out_ok));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String value) {
                mConfirmDialog.dismiss();
                exitLogin();
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    // 退出登录
    protected void exitLogin() {
        // The stored session token is sent so the server can end that session.
        String token = SPUtils.getString(this, "token");
        mUserManageService.exit_login(token)
        .compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers())
        .compose(handleResult(CommonModel.class)).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel commonModel) {
                showShortToast(R.string.exit_login_ye);
                // Local state is cleared only after the server confirms. LoginEvent(false)
                // notifies subscribers that the user is logged out before this screen closes.
                SPUtils.clear(activity);
                EventBus.getDefault().post(new LoginEvent(false));
                activity.finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure nothing local is cleared, so the user stays logged in.
                showShortToast(e.getMessage());
                Log.e("onError", ""+e.getMessage());
            }
        });
    }

    // 显示选择图片弹窗
    private void showPhoto() {
        // Setting isWindow first makes the Back key close the panel from now on.
        isWindow = true;
        mFootA.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootB.startAnimation(mAnimation);
    }

    // 1.选择图片
    private void setPhoto(boolean isAblum) {
        // Runtime permissions exist only from Android M on; on older versions they are granted at
        // install, so the flow proceeds directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 3.两个权限都有
            if (getPackageManager().checkPermission(permissions[0], getPackageName()) == PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission(permissions[1], getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                this.isAblum = isAblum;
                photoPermissions();
            } else {
                this.isAblum = isAblum;
                // Request code 0 is the one onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            this.isAblum = isAblum;
            photoPermissions();
        }
    }

    // 检查网络后打开相册或相机
    private void photoPermissions() {
        // Checks the network first, because a chosen image ends in an upload once cropping
        // finishes.
        if (!APPUtil.isNetworkConnected(this)) {
            showShortToast(R.string.bad_network);
        } else if (isAblum) {
            openAlbum();
        } else {
            takePics();
        }
    }

    // 开启相册程序
    private void openAlbum() {
        // mkdir creates only the last directory level, so the parent of picPath must already
        // exist.
        File file = new File(Constant.picPath);
        if (!file.exists()) {
            file.mkdir();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 routes the result to selectImage.
        startActivityForResult(intent, 1);
        btnGiveUp(252);
    }

    // 启动程序拍照
    private void takePics() {
        File file = new File(Constant.picPath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The camera writes the full-size photo to topPath, the same file that cropping later
        // overwrites.
        File imageFile = new File(Constant.topPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", imageFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(imageFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // Request code 0 makes onActivityResult crop topPath directly, since the photo is in the
        // file rather than in the returned intent.
        startActivityForResult(intent, 0);
        btnGiveUp(252);
    }

    // 11.权限处理者
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11.根据回应来处理
        if(requestCode == 0) {
            // The first entry, matching permissions[0], decides whether to continue; a denial or
            // an empty result array leads to the settings prompt.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoPermissions();
            } else {
                alertPermission();
            }
        } else {
            // 其他请求码, 提示权限设置
            alertPermission();
        }
    }

    // 11.提示权限拒绝
    private void alertPermission() {
        // Not cancelable; the positive button opens this app's system details page, built from a
        // package: URI.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle("提示").setMessage("示例商店没有访问相册权限，请到手机设置的应用程序找到示例商店，开启权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    // 处理相册选择结果
    private void selectImage(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A null intent or a null Uri both mean no usable image was returned.
            if (data == null) {
                showShortToast("不能用的图片");
            } else {
                Uri photoUri = data.getData();
                if (photoUri == null) {
                    showShortToast("不能用的图片");
                } else {
                    startCropActivity(photoUri);
                }
            }
        } else {
            // On cancel, deletes any partial avatar file at topPath.
            APPUtil.delete(Constant.topPath);
            showShortToast("用户取消操作");
        }
    }

    // 1.启动剪裁
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, including a cancelled crop, only shows a toast. Codes: 0 is
        // the camera, 1 the album, and UCrop.REQUEST_CROP the crop.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                File file = new File(Constant.topPath);
                startCropActivity(Uri.fromFile(file));
            } else if (requestCode == 1) {
                selectImage(resultCode, data);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        } else {
            showShortToast("用户取消操作");
        }
    }

    // 7.启动剪裁Activity
    private void startCropActivity(Uri uri) {
        // A 1:1 ratio capped at 200 gives at most a 200x200 square, written to topPath and
        // replacing the source when it came from the camera.
        int CONSTANT = 200;
        UCrop.of(uri, Uri.fromFile(new File(Constant.topPath))).withTargetActivity(RangeCropActivity.class)
                .withAspectRatio(1, 1).withMaxResultSize(CONSTANT, CONSTANT).start(this);
    }

    // 7.处理剪裁的结果
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // 上传
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                loadUserData(bitmap);
            } catch (IOException e) {
                showShortToast("无法剪切选择图片");
            }
        } else {
            showShortToast("无法剪切选择图片");
        }
    }

    // 7.网络操作
    private void loadUserData(final Bitmap bitmap) {
        // Multipart upload off the UI thread; any exception, including a reply that is not JSON,
        // yields null, which is reported as a failure.
        new AsyncTask<Object, JSONObject, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Object... params) {
                JSONObject object = null;
                try {
                    Map<String, String> map = new HashMap<>();
                    Map<String, File> files = new HashMap<>();
                    // The cropped image at topPath goes in the portrait file field.
                    files.put("portrait", new File(Constant.topPath));
                        map.put("user_id", userId());
                    // The profile fields are resent from the cached record, with empty strings
                    // when a value is null or empty, so the edit keeps the other details.
                    if (!TextUtils.isEmpty(mMineModel.real_name)) {
                        map.put("real_name", mMineModel.real_name);
                    } else {
                        map.put("real_name", "");
                    }
                    if (!TextUtils.isEmpty(mMineModel.birthday)) {
                        map.put("birthday", mMineModel.birthday);
                    } else {
                        map.put("birthday", "");
                    }
                    if (!TextUtils.isEmpty(mMineModel.im_qq)) {
                        map.put("im_qq", mMineModel.im_qq);
                    } else {
                        map.put("im_qq", "");
                    }
                    String postFile = UploadUtil.getInstance().postFile("http://shop.example/appserver/index.php?m=Home&c=User&a=profile_edit", map, files, 1024);
                    object = new JSONObject(postFile);
                    Log.e("loadUserData", "result=" + object);
                } catch (Exception e) {
                    object = null;
                }
                return object;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                // Any reply that parses as JSON counts as success; its content is not inspected.
                if (result != null) {
                    try {
                        mLogoA.setImageBitmap(APPUtil.toRoundBitmap(180, 180, bitmap));
                        // Saved to topPath so that setHeadLogo's local fallback shows the new
                        // avatar; the UserEvent key 0 does not trigger this screen's own reload.
                        APPUtil.saveBitmap(bitmap, Constant.topPath, 100);
                        EventBus.getDefault().post(new UserEvent(0));
                    } catch (Exception e) {
                        Log.e("Exception", "Exception20");
                    }
                } else {
                    showShortToast("修改失败，请稍后重试");
                }
            }
        }.execute();
    }

    // Back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the picker panel if it is open, otherwise the activity; the method returns
        // false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isWindow) {
                btnGiveUp(252);
            } else {
                finish();
            }
        }
        return false;
    }

    // 隐藏选择图片弹窗
    private void btnGiveUp(int num) {
        // Clears isWindow at once and starts the exit animation. The overlay is hidden only after
        // num milliseconds, with a null check on the view first.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootB.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootA != null) {
                    mFootA.setVisibility(View.GONE);
                }
            }
        }, num);
    }
}
