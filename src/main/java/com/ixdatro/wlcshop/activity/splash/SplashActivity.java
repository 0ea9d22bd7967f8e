/*
 * Runs the launch sequence: a permission check, a network and version check, an optional APK
 * download and install, and finally the switch to IndexActivity. onInit either requests
 * permissions or calls initMain. initMain goes straight to loadComplete when offline, or calls
 * checkVersion after a one-second delay. The version result either shows updateConfirm, whose
 * update button leads to updateDownload and then updateInstall, or falls through to loadComplete.
 * The flags isApk and isBanner gate loadComplete(false), so IndexActivity opens only once both are
 * true. isEnter stops the delayed check once the activity is destroyed.
 */
package com.ixdatro.wlcshop.activity.splash;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.MainActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.model.other.OnlineResponse;
import com.ixdatro.wlcshop.model.splash.SplashResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.utils.DataUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends MainActivity {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    private IndexService mIndexService;
    private String updateMsg;
    private boolean isEnter = true;
    /**
     * Starts true, so by default only isApk holds back loadComplete(false); queryBanner also sets
     * it.
     */
    private boolean isBanner = true;
    /**
     * Set once the version step is settled: no update, update declined, download failed or timed
     * out. loadComplete(false) waits for it.
     */
    private boolean isApk;
    /**
     * All six are requested together, but onInit checks only the first three to decide whether to
     * ask.
     */
    private String[] permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.SEND_SMS",
            "android.permission.CAMERA",
            "android.permission.READ_CONTACTS",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_splash;
    }

    @Override
    protected void onInit() {
        // Runtime permissions exist from API 23; on older versions they are granted at install
        // time, so initMain runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getPackageManager().checkPermission(permissions[0], getPackageName()) == PackageManager.PERMISSION_GRANTED
                    && getPackageManager().checkPermission(permissions[1], getPackageName()) == PackageManager.PERMISSION_GRANTED
                    && getPackageManager().checkPermission(permissions[2], getPackageName()) == PackageManager.PERMISSION_GRANTED
                    ) {
                initMain();
            } else {
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            initMain();
        }
    }

    /**
     * 进入主界面
     */
    private void initMain() {
        mLogoA.setVisibility(View.VISIBLE);
        // Offline, the version check is skipped: both flags are set and loadComplete(true) opens
        // IndexActivity after two seconds.
        if (!APPUtil.isNetworkConnected(this)) {
            showShortToast(R.string.bad_network);
            isApk = true;
            isBanner = true;
            loadComplete(true);
        } else {
            mIndexService = WlcService.getIndexService();
            // The handler still fires a second later even if the activity was destroyed meanwhile,
            // so isEnter is checked before starting the request.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isEnter) {
                        checkVersion();
                    }
                }
            }, 1000);
        }
    }

    /**
     * 获取apk版本号
     */
    protected String getCurrentVersion() {
        // Returned unchanged when the package lookup throws.
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            Log.e("Exception", "Exception02");
        }
        return version;
    }

    /**
     * 检查版本更新
     */
    protected void checkVersion() {
        mIndexService.getVersion()
                .compose(this.<ResultModel<SplashResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.<ResultModel<SplashResponse>>applySchedulers())
                .compose(this.<SplashResponse>handleResult())
                .subscribe(new CommonObserver<SplashResponse>() {
                    @Override
                    public void onNext(SplashResponse splashResponse) {
                        // Dotted parts are compared as numbers where possible: "1.10" is newer
                        // than "1.9".
                        if (DataUtils.compareVersions(splashResponse.result.version, getCurrentVersion()) > 0) {
                            // A description beginning with 测试中 makes the newer version count as no
                            // update, so the app continues as if it were current.
                            if (splashResponse.result.version_desc.startsWith("测试中")) {
                                isApk = true;
                                loadComplete(false);
                            } else {
                                updateMsg = splashResponse.result.version_desc;
                                // Each <br/> in the description becomes a newline for the dialog.
                                updateMsg = updateMsg.replace("<br/>", "\n");
                                updateConfirm(splashResponse.result.version, updateMsg, splashResponse.result.url_android);
                            }
                        } else {
                            isApk = true;
                            loadComplete(false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "getVersion");
                        isApk = true;
                        loadComplete(false);
                    }

                });
    }

    /**
     * 版本更新提示
     */
    public void updateConfirm(String newVersion, String versionDesc, final String url) {
        // Back and outside touches cannot dismiss the dialog, so the user must pick a button. The
        // message fills the last_version format with the version and the description on separate
        // lines.
        new AlertDialog.Builder(this).setCancelable(false)
                .setTitle(getString(R.string.app_update))
                .setMessage(String.format(getString(R.string.last_version), (newVersion + "\n" + versionDesc)))
                .setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateDownload(url);
                    }
                })
                .setNegativeButton(getString(R.string.update_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isApk = true;
                        loadComplete(false);
                    }
                }).create().show();
    }

    /**
     * 下载
     */
    protected void updateDownload(final String url) {
        new AsyncTask<Object, Object, Object>() {
            private ProgressDialog mDialog = null;
            String mErrMsg = "";

            @Override
            protected void onPreExecute() {
                mDialog = new ProgressDialog(activity);
                mDialog.setCancelable(false);
                mDialog.setTitle(getString(R.string.updating));
                mDialog.setMessage(getString(R.string.waite));
                // Max stays 0 until doInBackground learns the content length.
                mDialog.setMax(0);
                mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mDialog.show();
            }

            @Override
            protected Object doInBackground(Object... params) {
                try {
                    URL downloadUrl = new URL(url);
                    HttpURLConnection client = (HttpURLConnection) downloadUrl.openConnection();
                    client.setConnectTimeout(8000);
                    client.setReadTimeout(8000);
                    client.setRequestMethod("GET");
                    // Only status 200 is downloaded; any other code becomes the error text with
                    // the status appended.
                    if (client.getResponseCode() == 200) {
                        InputStream is = client.getInputStream();
                        File file = new File(Constant.sdcardFile, "ystxshop.apk");
                        FileOutputStream os = null;
                        try {
                            os = new FileOutputStream(file);
                            if (os != null) {
                                byte[] buf = new byte[2 * 1024];
                                int len = 0;
                                int count = 0;
                                // Progress is counted in KB. For a 5,242,880-byte body the max is
                                // 5120, and after 3,145,728 bytes the bar reads 3072. When the
                                // length is unknown, getContentLength returns -1, and -1 / 1024 is
                                // 0 in integer division, so the max stays 0.
                                final int total = client.getContentLength() / 1024;
                                mDialog.setMax(total);
                                while ((len = is.read(buf)) != -1) {
                                    os.write(buf, 0, len);
                                    count += len;
                                    mDialog.setProgress(count / 1024);
                                }
                                os.flush();
                                os.close();
                            }
                            is.close();
                        } finally {
                            APPUtil.closeQuietly(os);
                            APPUtil.closeQuietly(is);
                            client.disconnect();
                        }
                        // The file is kept only if isSignedLikeApp accepts it. Otherwise it is
                        // deleted and the error text is set, so onPostExecute shows the message
                        // instead of installing.
                        if (!isSignedLikeApp(file)) {
                            file.delete();
                            mErrMsg = "安装包校验失败";
                        }
                    } else {
                        mErrMsg = "下载失败：" + client.getResponseCode();
                        client.disconnect();
                    }
                } catch (Exception e) {
                    mErrMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                    // A timeout, detected by the exception's name, sets its own message and
                    // releases the splash here. isApk is then already true, so onPostExecute does
                    // not call loadComplete a second time.
                    if (e.toString().indexOf("SocketTimeoutException") != -1) {
                        mErrMsg = getString(R.string.soft_update_timeout);
                        isApk = true;
                        loadComplete(false);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                mDialog.cancel();
                // An empty mErrMsg means success and leads to installation. Any error is shown in
                // a dismissable dialog while the app moves on to the next screen.
                if (mErrMsg.length() != 0) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(true).setMessage(mErrMsg).setPositiveButton(R.string.confirm, null).create();
                    dialog.show();
                    if (!isApk) {
                        isApk = true;
                        loadComplete(false);
                    }
                } else {
                    updateInstall();
                }
            }
        }.execute();
    }


    /**
     * Accepts the APK only if the archive declares this app's package name and carries signatures
     * whose set equals the installed app's set, so order does not matter. A null archive, no
     * signatures, or any exception gives false.
     */
    private boolean isSignedLikeApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (current.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(current.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装
     */
    protected void updateInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        File file = new File(Constant.sdcardFile, "ystxshop.apk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }


    /**
     * 广告图片处理
     */
    private void queryBanner() {
        mIndexService.preLoad().compose(this.<ResultModel<OnlineResponse>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.<ResultModel<OnlineResponse>>applySchedulers())
                .compose(this.<OnlineResponse>handleResult())
                .subscribe(new CommonObserver<OnlineResponse>() {
                    @Override
                    public void onNext(final OnlineResponse onlineResponse) {
                        // Joins site_url plus each ad_pic with commas: site_url S with pictures a
                        // and b gives "Sa,Sb". The trailing comma is trimmed only when at least
                        // one entry was added.
                        if (onlineResponse.pic_url != null) {
                            String url = "";
                            for (int i = 0; i < onlineResponse.pic_url.size(); i++) {
                                url += onlineResponse.site_url + onlineResponse.pic_url.get(i).ad_pic + ",";
                            }
                            if (url.indexOf(",") != -1) {
                                url = url.substring(0, url.length() - 1);
                            }
                            // When pic_url is null, nothing is stored and loadComplete is not
                            // reached from this path.
                            SPUtils.putString(activity, "adPic", url);
                            isBanner = true;
                            loadComplete(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show and log the message; isBanner is left as it was.
                        showShortToast(e.getMessage());
                        Log.e("onError", "preLoad=" + e.getMessage());
                    }
                });
    }

    /**
     * 开屏跳转
     */
    protected void loadComplete(boolean isIndex) {
        // true bypasses both flags and waits two seconds; false waits one second and does nothing
        // until isApk and isBanner are both true. Both paths store yearNew as true before the
        // timer.
        if (isIndex) {
            SPUtils.putBoolean(activity, "yearNew", true);
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    Intent intent = new Intent(activity, IndexActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_int, R.anim.fade_out);
                    finish();
                }
            });
        } else {
            if (isApk && isBanner) {
                SPUtils.putBoolean(activity, "yearNew", true);
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        Intent intent = new Intent(activity, IndexActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_int, R.anim.fade_out);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the pending one-second runnable from initMain from calling checkVersion after
        // destruction.
        isEnter = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, READ_EXTERNAL_STORAGE, decides whether to continue. A denial, or
        // any request code other than the 0 used in onInit, shows alertPermission.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMain();
            } else {
                alertPermission();
            }
        } else {
            alertPermission();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void alertPermission() {
        // The dialog cannot be cancelled by back or an outside touch. The confirm button opens
        // this app's details screen in system settings; the cancel button only closes the dialog
        // and leaves the splash as it is.
        new AlertDialog.Builder(this).setCancelable(false).setTitle("提示").setMessage("示例商店没有下载权限，请到手机设置的应用程序找到示例商店，开启权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
