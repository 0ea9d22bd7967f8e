/*
 * Shows the signed-in user's settings screen: on init it fills its labels from the stored user
 * status values and the intent extras, and the click handler routes each row to another screen,
 * checking real-name status first, then bank binding, then the row's own certification status.
 * EventBus events posted elsewhere refresh those labels, and the two certification keys also
 * reopen their screen. A bottom sheet offers album or camera; the chosen image is cropped 1:1 into
 * Constant.TOP_PATH, decoded, and that file is uploaded by a background task. The version check
 * compares the server version with the installed one, downloads the package with progress, deletes
 * it unless its package name and signature set match this app, and then launches the installer.
 * Logout calls the server first, and only on success clears stored preferences and avatar files,
 * posts ExitEvent and opens the login screen.
 */
package com.ixdatro.ystxshop.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.activity.zcery.CerzActivity;
import com.ixdatro.ystxshop.event.user.CeryEvent;
import com.ixdatro.ystxshop.event.user.EmailEvent;
import com.ixdatro.ystxshop.event.user.ExitEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.splash.SplashResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.model.utils.UploadUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.utils.DataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 管理我的页面
 */

public class ManageUserActivity extends BaseMainActivity {
    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_za)
    TextView mTexzA;
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.btn_be)
    Button mBtnBe;
    @BindView(R.id.foot_la)
    FrameLayout mMainLa;

    /**
     * mFootLa is the footer root that gets shown and hidden (tapping it also closes the sheet);
     * mFootLd is the inner panel that plays the slide animations. Both are set in initFooter, so
     * showPhoto and exitWindow need initFooter to have run.
     */
    private View mFootLa, mFootLd;

    /**
     * Created in onInit and used only by exitWindow to hide the footer after its slide-out delay.
     */
    private Handler mHandler;

    /**
     * isAblum picks the album (true) or the camera (false) for startPhoto and is set by the footer
     * buttons before setPhoto runs. isWindow is true while the sheet is open, so the back key
     * closes the sheet instead of the screen.
     */
    private boolean isAblum, isWindow;

    private MineService mMineService;
    /**
     * Holds the last loaded slide animation; showPhoto and exitWindow overwrite it each time.
     */
    private Animation mAnimation;
    private String updateMsg;

    @Override
    protected int getContentLayout() {
        return R.layout.act_user;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Fetched before the base setup runs; the logout and version-check requests both go
        // through this field.
        mMineService = ApiService.getMineService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The launching intent must carry an extras bundle, otherwise getExtras() returns null and
        // this line throws. KEY_3 goes to the avatar view and KEY_2 to the name label.
        String logo = getIntent().getExtras().getString("KEY_3");
        String name = getIntent().getExtras().getString("KEY_2");

        // Can be an empty string when the package lookup fails, in which case the version label
        // reads just "V".
        String cver = getCurrentVersion();

        mHandler = new Handler();

        mBarLb.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBtnBe.setVisibility(View.VISIBLE);

        mBarTa.setText(getString(R.string.seter));

        APPUtil.setHeadLogo(mLogoA, logo, "");

        mTextA.setText(APPUtil.getName(0, 1, name));

        // 设置初始数据
        updateCery();
        updateBank();
        // Passing false refreshes the labels only; the event handlers pass true so that the
        // matching certification screen also opens.
        updateCerx(false);
        updateDpmt(false);

        mTextE.setText(userEmail());
        mTextK.setText("V" + cver);

        // Must run before any row click, because showPhoto and exitWindow use the footer views
        // assigned here.
        initFooter();    // 初始化脚布局
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }


    // 初始化底部本地提示布局 -------------------------------------------------------------------------------
    private void initFooter() {
        // Inflated without a parent and then attached to mMainLa by hand, so the layout params of
        // the footer root are not applied from a parent.
        @SuppressLint("InflateParams") View footerA = getLayoutInflater().inflate(R.layout.footer_a, null);

        mFootLa = footerA.findViewById(R.id.spi_la);
        mFootLd = footerA.findViewById(R.id.spi_ld);

        mMainLa.addView(footerA);

        // Both spi_la (the sheet root) and spi_bc map to 9, which closes the sheet. spi_ba (0)
        // chooses the album and spi_bb (1) chooses the camera.
        addFootListener(footerA.findViewById(R.id.spi_la), 9);
        addFootListener(footerA.findViewById(R.id.spi_ba), 0);
        addFootListener(footerA.findViewById(R.id.spi_bb), 1);
        addFootListener(footerA.findViewById(R.id.spi_bc), 9);
    }


    // 初始化点击事件
    @OnClick({R.id.bar_lb, R.id.lay_kb, R.id.lay_lc, R.id.lay_ld, R.id.lay_le, R.id.lay_lf, R.id.lay_lg,
            R.id.lay_lh, R.id.lay_li, R.id.lay_lj, R.id.lay_lk, R.id.lay_ll, R.id.lay_lm, R.id.btn_be})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_lb:
                finish();
                break;

            // Checks run in a fixed order: real-name status "0" opens key 5, bank status "0" opens
            // the bank-card screen, UnionPay status "-1" opens CerzActivity, and anything else
            // opens key 2. For example, cery "1", bank "1" and dpmt "2" lead to enterXestAct(2).
            case R.id.lay_kb:
                if (userCery().equals("0")) {
                    enterXestAct(5);        // 实名认证
                } else {
                    if (userBank().equals("0")) {
                        enterBestAct();                            // 我的银行卡
                    } else {
                        if (userDpmt().equals("-1")) {
                            enterCerz("银联条码认证");
                        } else {
                            enterXestAct(2);    // 银联条码认证
                        }
                    }
                }
                break;
            case R.id.lay_lc:
                showPhoto();
                break;
            case R.id.lay_ld:
                // Any real-name value other than "0" passes this check, even though updateCery
                // shows "verified" only for "1".
                if (userCery().equals("0")) {
                    enterXestAct(5);        // 实名认证
                } else {
                    enterZestAct(20);        // 实名认证
                }
                break;
            case R.id.lay_le:
                if (userCery().equals("0")) {
                    enterXestAct(5);        // 实名认证
                } else {
                    enterBestAct();                            // 我的银行卡
                }
                break;
            // Same order as lay_kb, but the last step is decided by the merchant status: "-1"
            // opens CerzActivity, and every other value opens XestActivity with key 3.
            case R.id.lay_lf:
                if (userCery().equals("0")) {
                    enterXestAct(5);        // 实名认证
                } else {
                    if (userBank().equals("0")) {
                        enterBestAct();                            // 我的银行卡
                    } else {
                        if (userCerx().equals("-1")) {
                            enterCerz("商家收款认证");
                        } else {
                            enterXestAct(3);    // 商家收款认证
                        }
                    }
                }
                break;

            case R.id.lay_lg:
                // With no stored email, the placeholder text is passed as KEY_3 in place of an
                // address.
                if (TextUtils.isEmpty(userEmail())) {
                    enterYestAct("绑定邮箱", "电子邮箱");
                } else {
                    enterYestAct("绑定邮箱", userEmail());
                }
                break;

            case R.id.lay_lh:
                enterZestAct(10);        // 修改手机绑定
                break;

            case R.id.lay_li:
                enterZestAct(9);        // 修改登录密码
                break;

            case R.id.lay_lj:
                enterZestAct(22);        // 重置支付密码
                break;

            case R.id.lay_lk:
                enterXestAct(14);        // 收货地址管理
                break;

            case R.id.lay_ll:
                checkVersion();
                break;

            case R.id.lay_lm:                                // 关于我们
                enterZestAct(27);
                break;

            case R.id.btn_be:    // 退出登陆
                exitLogin();
                break;
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @SuppressWarnings("RedundantCast")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCery(CeryEvent event) {
        // Keys 8 and 9 pass true, so the label refreshes and the matching XestActivity screen
        // opens at once. Any other key not listed is ignored.
        switch (event.key) {    // 判断事件的key
            case 0:                    // 实名认证
                updateCery();
                break;

            case 1:                    // 银行卡绑定
                updateBank();
                break;

            case 8:                    // 银联条码认证
                updateDpmt(true);
                break;

            case 9:                    // 商家收款认证
                updateCerx(true);
                break;

            default:                    // 不做任何事件
                break;
        }
    }


    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @SuppressWarnings("RedundantCast")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEmail(EmailEvent event) {
        // Keys 0 and 1 both just re-read the stored email; other keys leave the label unchanged.
        switch (event.key) {    // 判断事件的key
            case 0:
            case 1:
                mTextE.setText(userEmail());
                break;

            default:                    // 不做任何事件
                break;
        }
    }


    // 退出登陆
    protected void exitLogin() {
        Map<String, String> mParams;

        // The request carries user_id, token and a sign made as the MD5 of "memberlogout" followed
        // by the token.
        mParams = new HashMap<>();
        mParams.put("user_id", userId());
        mParams.put("token", userToken());
        mParams.put("sign", Algorithm.md5("memberlogout" + userToken()));

        mMineService.exit_login(mParams)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(CommonModel.class))
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel response) {
                        // Local cleanup happens only after the server accepts the logout. On error
                        // the stored session stays in place and only the message is shown.
                        SPUtil.clear(activity);

                        // Removes the avatar file that the camera and crop steps write, and the
                        // picture folder made by openAlbum and takePhoto.
                        APPUtil.delete(Constant.TOP_PATH);
                        APPUtil.deleteFile(new File(Constant.PIC_PATH));

                        // Posted before the login screen starts so that other subscribers can
                        // react to the logout.
                        EventBus.getDefault().post(new ExitEvent(0));

                        startActivity(LoginActivity.class);    // 用户版处理
                        activity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "exit_login=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }


    // 版本检查更新
    private void checkVersion() {
        mMineService.app_version()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<SplashResponse>() {
                    @Override
                    public void onNext(SplashResponse response) {
                        // The dialog appears only when compareVersions returns a positive value
                        // for server versus installed version; zero or negative shows the "no new
                        // version" toast.
                        if (DataUtils.compareVersions(response.result.version, getCurrentVersion()) > 0) {    // 有版本更新
                            updateMsg = response.result.version_desc;
                            updateMsg = updateMsg.replace("<br/>", "\n");
                            // The dialog receives the raw version_desc, not the newline-converted
                            // copy kept in updateMsg.
                            updateConfirm(response.result.version, response.result.version_desc, response.result.url_android);
                        } else {
                            showToast(R.string.no_version);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, shows the timeout text.
                        showToast(R.string.soft_update_timeout);
                    }
                });
    }

    // 实名认证
    private void updateCery() {
        if (userCery().equals("1")) {
            mTextB.setText("已认证");
        } else {
            mTextB.setText("未认证");
        }
    }

    // 银行卡绑定
    private void updateBank() {
        if (userBank().equals("1")) {
            mTextC.setText("已绑定");
        } else {
            mTextC.setText("未绑定");
        }
    }

    // 商家收款认证
    protected void updateCerx(boolean isEnter) {
        // Status mapping: "0" shows in progress, "1" verified, "2" failed, and any other value,
        // "-1" included, shows not verified. updateDpmt uses the same mapping.
        if (userCerx().equals("0")) {
            mTextD.setText("认证中");
        } else if (userCerx().equals("1")) {
            mTextD.setText("已认证");
        } else if (userCerx().equals("2")) {
            mTextD.setText("认证失败");
        } else {
            mTextD.setText("未认证");
        }

        // True only when called from handleCery, so opening the screen never happens during
        // onInit.
        if (isEnter) {
            enterXestAct(3);    // 商家收款认证
        }
    }

    // 银联条码认证
    private void updateDpmt(boolean isEnter) {
        if (userDpmt().equals("0")) {
            mTexzA.setText("认证中");
        } else if (userDpmt().equals("1")) {
            mTexzA.setText("已认证");
        } else if (userDpmt().equals("2")) {
            mTexzA.setText("认证失败");
        } else {
            mTexzA.setText("未认证");
        }

        if (isEnter) {
            enterXestAct(2);    // 银联条码认证
        }
    }


    //监听底部本地提示--------------------------------------------------------------------------------------
    private void addFootListener(View view, final int which) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values other than 0, 1 and 9 do nothing when clicked.
                switch (which) {
                    case 0:
                        isAblum = true;
                        setPhoto();
                        break;
                    case 1:
                        isAblum = false;
                        setPhoto();
                        break;
                    case 9:
                        exitWindow(252);
                        break;

                }
            }
        });
    }

    //进入到界面--------------------------------------------------------------------------------------------
    private void enterCerz(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", title);    // 标题
        startActivity(CerzActivity.class, bundle);
    }

    /**
     * KEY_1 is fixed at 8 with the bank-card title.
     */
    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 8);
        bundle.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, bundle);
    }

    /**
     * Only keys 3, 5 and 14 have their own titles; every other key, including the 2 used for
     * UnionPay certification, falls to the default title. KEY_3 and KEY_4 are always "#".
     */
    protected void enterXestAct(int key) {
        String title;
        switch (key) {
            case 3:  // 商家收款认证
                title = "商家收款认证";
                break;
            case 5: // 实名认证
                title = "实名认证";
                break;
            case 14: // 收货地址管理
                title = "收货地址管理";
                break;
            default:
                title = "银联条码认证";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", key);
        bundle.putString("KEY_3", "#");
        bundle.putString("KEY_4", "#");
        bundle.putString("KEY_2", title);
        startActivity(XestActivity.class, bundle);
    }

    private void enterYestAct(String key2, String key3) {
        Bundle bundle = new Bundle();
        // KEY_1 is always 2; KEY_3 carries either the current email or the placeholder.
        bundle.putInt("KEY_1", 2);
        bundle.putString("KEY_2", key2);    // 标题
        bundle.putString("KEY_3", key3);    // 数据
        startActivity(YestActivity.class, bundle);
    }

    /**
     * Keys 10, 27, 20 and 22 get their own titles; the default covers key 9 and any other key.
     */
    private void enterZestAct(int key) {
        String title;
        switch (key) {
            case 10: // 修改手机绑定
                title = "修改手机绑定";
                break;
            case 27: // 关于我们
                title = "关于我们";
                break;
            case 20: // 实名认证
                title = "实名认证";
                break;
            case 22: // 重置支付密码
                title = "重置支付密码";
                break;
            default: // 修改登录密码
                title = "修改登录密码";
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", key);
        bundle.putString("KEY_2", title);
        startActivity(ZestActivity.class, bundle);
    }

    //自动更行--------------------------------------------------------------------------------------------
    // 软件更新确认对话框
    protected void updateConfirm(final String ver, final String desc, final String url) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close it. The negative button has no listener
        // and just dismisses the dialog.
        mDialog.setCancelable(false);
        mDialog.setTitle(getString(R.string.app_update));
        // The last_version format string receives the version and the description joined by a
        // newline.
        mDialog.setMessage(String.format(getString(R.string.last_version), ver + "\n" + desc));
        mDialog.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                updateDownload(url);
            }
        });
        mDialog.setNegativeButton(getString(R.string.update_no), null);
        mDialog.create().show();
    }


    // 后台软件更新下载
    @SuppressLint("StaticFieldLeak")
    protected void updateDownload(final String url) {
        // onPreExecute shows the progress dialog, doInBackground downloads and verifies the file,
        // and onPostExecute reads mErrMsg. An empty mErrMsg means success and leads to the install
        // step; any text is shown in an alert instead.
        new AsyncTask<Object, Object, Object>() {
            private ProgressDialog mDialog = null;
            String mErrMsg = "";

            @Override
            protected void onPreExecute() {
                mDialog = new ProgressDialog(activity);
                mDialog.setCancelable(false);
                mDialog.setTitle(getString(R.string.updating));
                mDialog.setMessage(getString(R.string.waite));
                // Starts at 0 and is updated once the content length is known.
                mDialog.setMax(0);
                mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mDialog.show();
            }

            @Override
            protected Object doInBackground(Object... params) {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    URL urlGet = new URL(url);
                    conn = (HttpURLConnection) urlGet.openConnection();
                    conn.setConnectTimeout(8 * 1000);    // 设置连接超时
                    conn.setReadTimeout(8 * 1000);        // 设置读取超时
                    conn.setRequestMethod("GET");        // 设置获取方式
                    // Only HTTP 200 leads to a download; any other code sets the download-failed
                    // message and writes no file.
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                        File file = new File(Constant.SD_FILE, "ystxshop.apk");    // 安装包名称
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[2048];
                        int len, total = 0;
                        // Progress is counted in KB. A 5,242,880-byte body gives a max of 5120,
                        // and each full 2048-byte read adds 2. An unknown length (-1) becomes 0
                        // through integer division.
                        mDialog.setMax(conn.getContentLength() / 1024);
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            total += len;
                            mDialog.setProgress(total / 1024);
                        }
                        // Closed here so the file is complete before the signature check reads it.
                        // The finally block closes the streams again and swallows any IOException
                        // from that second close.
                        fos.flush();
                        fos.close();
                        is.close();
                        // A package that fails the check is deleted, so updateInstall never gets
                        // the chance to open it.
                        if (!hasAppSignature(file)) {
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                            mErrMsg = "安装包校验失败";
                        }
                    } else {
                        mErrMsg = "下载失败";
                    }
                } catch (Exception e) {
                    // Uses the exception text, or toString when there is no message. A socket
                    // timeout, detected by its class name in the string, is replaced with the
                    // localized timeout text.
                    mErrMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                    if (e.toString().indexOf("SocketTimeoutException") != -1) {
                        mErrMsg = getString(R.string.soft_update_timeout);
                    }
                } finally {
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                // The progress dialog is dismissed on both the success and the error path.
                mDialog.cancel();
                if (mErrMsg.length() != 0) {
                    AlertDialog.Builder mDialog2 = new AlertDialog.Builder(activity);
                    mDialog2.setCancelable(true);
                    mDialog2.setMessage(mErrMsg);
                    mDialog2.setPositiveButton(R.string.confirm, null);
                    mDialog2.create().show();
                } else {
                    updateInstall();// 提示安装
                }
            }
        }.execute();
    }

    // 校验安装包与当前应用的包名及签名一致
    private boolean hasAppSignature(File apk) {
        // Returns false when the archive cannot be parsed, when its package name differs from this
        // app's, or when it has no signatures. Otherwise the two signature arrays are compared as
        // sets, so order does not matter, and they must contain exactly the same signatures.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            Signature[] current = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return current != null && current.length > 0
                    && new HashSet<>(Arrays.asList(current)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 后台软件更新安装
    protected void updateInstall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same path and name that updateDownload writes to.
        File file = new File(Constant.SD_FILE, "ystxshop.apk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    // 获取本地版本
    protected String getCurrentVersion() {
        // Returns an empty string on failure, and checkVersion then compares the server version
        // against that empty string.
        String curVer = "";
        try {        // 获取当前软件版本号
            curVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("errorMsg", "getCurrentVersion");
        }
        return curVer;
    }


    //上传头像--------------------------------------------------------------------------------------------
    // 显示照片本地提示
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void showPhoto() {
        // Setting isWindow makes the back key close the sheet instead of finishing the screen.
        isWindow = true;
        mFootLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLd.startAnimation(mAnimation);
    }

    // 设置照片处理
    final String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Only the camera path on Android M and later needs the runtime check; the album path and
     * older versions start at once. Request code 0 is the one onRequestPermissionsResult handles.
     */
    protected void setPhoto() {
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


    // 启动照片处理
    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected void startPhoto() {
        // The picked image is uploaded afterwards, so picking is refused while offline.
        if (!APPUtil.isNetworkConnected(this)) {
            showToast(R.string.bad_network);
            return;
        }

        if (isAblum) {
            openAlbum();
        } else {
            takePhoto();
        }
    }

    // 从相册中获取图片
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void openAlbum() {
        File mPicFolder = new File(Constant.PIC_PATH);
        if (!mPicFolder.exists()) {
            // mkdir creates only the last folder level and its result is ignored.
            mPicFolder.mkdir();
        }

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // Request code 1 marks an album pick and 0 a camera shot in onActivityResult. The sheet is
        // hidden right after the picker is launched.
        startActivityForResult(intent, 1);
        exitWindow(252);
    }

    // 调用摄像机拍照
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void takePhoto() {
        File mPicFolder = new File(Constant.PIC_PATH);
        if (!mPicFolder.exists()) {
            mPicFolder.mkdir();
        }
        // The camera writes straight into TOP_PATH through EXTRA_OUTPUT, which is why the camera
        // result is later read from that file.
        File portraitFile = new File(Constant.TOP_PATH);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, "com.ixdatro.ystxshop.fileProvider", portraitFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(portraitFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 0);

        exitWindow(252);
    }


    // 获取相册中的图片
    private void selectImage(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            // A result without data or without a URI gives the unusable-image toast and does not
            // crop.
            if (data == null) {
                showToast("不能用的图片");
                return;
            }

            Uri mUri = data.getData();
            if (mUri == null) {
                showToast("不能用的图片");
                return;
            }

            // 对图片进行裁剪----------------------------------------------------------------------------
            startCropActivity(mUri);
        } else {
            APPUtil.delete(Constant.TOP_PATH);
            showToast("用户取消操作");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK, crop cancellation included, deletes TOP_PATH and shows the
        // cancelled toast.
        if (resultCode == RESULT_OK) {            // 成功,处理结果
            if (requestCode == 0) {            // 调用相机,照相
                // The camera returns no URI here, so the photo is read back from the file it was
                // told to write.
                startCropActivity(Uri.fromFile(new File(Constant.TOP_PATH)));    // 对图片进行裁剪
            } else if (requestCode == 1) {    // 获取相册中的图片
                selectImage(resultCode, data);
            } else if (requestCode == UCrop.REQUEST_CROP) {    // 裁剪结果
                handleCropResult(data);
            }
        } else {
            APPUtil.delete(Constant.TOP_PATH);
            showToast("用户取消操作");
        }
    }

    /**
     * 开始剪切
     */
    private void startCropActivity(Uri uri) {
        // The crop output overwrites TOP_PATH, which is the same file the camera used as input.
        // The result is square, at most 200x200, and comes back to onActivityResult as
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, Uri.fromFile(new File(Constant.TOP_PATH)))
                .withTargetActivity(RangeCropActivity.class)
                .withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .start(this);
    }

    /**
     * 裁剪之后的处理
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            try {
                // The decoded bitmap is used only for display after success; the upload sends the
                // file at TOP_PATH.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                if (bitmap != null) {

                    uploadBitmap(bitmap); // 上传头像

                } else
                    showToast("生成图片文件失败");
            } catch (IOException e) {
                showToast("无法剪切选择图片");
            }
        } else {
            showToast("无法剪切选择图片");
        }
    }

    /**
     * 上传裁剪之后的图片
     *
     * @param bitmap 图片
     */
    @SuppressLint("StaticFieldLeak")
    private void uploadBitmap(final Bitmap bitmap) {

        new AsyncTask<Object, JSONObject, JSONObject>() {

            @Override
            protected JSONObject doInBackground(Object... params) {
                try {
                    // Multipart request with fields user_id and sign, where sign is the MD5 of
                    // "memberprofile_edit" plus the token, and the cropped file under "portrait".
                    Map<String, String> mParams = new HashMap<>();        // 参数
                    Map<String, File> mFiles = new HashMap<>();            // 文件

                    mFiles.put("portrait", new File(Constant.TOP_PATH));

                    mParams.put("user_id", userId());
                    mParams.put("sign", Algorithm.md5("memberprofile_edit" + userToken()));

                    String mResult = UploadUtil.getInstance().postFile("http://www.shop.example/api/index.php?app=member&act=profile_edit", mParams, mFiles, 1024);

                    // Drops anything before the first "{". If the response has no "{", indexOf
                    // returns -1, substring throws, and the catch returns null, so the upload is
                    // reported as failed.
                    mResult = mResult.substring(mResult.indexOf("{"));

                    return new JSONObject(mResult);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JSONObject jObject) {
                // Counts as success only when the JSON code is "10000"; then the round avatar is
                // shown and UserEvent(1) is posted to other subscribers.
                if (jObject != null && "10000".equals(jObject.optString("code"))) {

                    showToast("上传头像成功");
                    mLogoA.setImageBitmap(APPUtil.toRoundBitmap(bitmap));
                    EventBus.getDefault().post(new UserEvent(1));

                } else {
                    showToast("上传头像失败");
                }
            }
        }.execute();
    }


    //监听到返回按钮点击事件--------------------------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back closes the sheet when it is open, otherwise it finishes the screen. The method
        // returns false for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:        //返回键
                if (isWindow) {
                    exitWindow(252);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return false;
    }

    // 删除本地提示
    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected void exitWindow(int time) {
        // The flag is cleared at once, but the root is hidden only after time milliseconds (252 in
        // every call here), so the slide-out animation can play first.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLd.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLa.setVisibility(View.GONE);
            }
        }, time);
    }


    @SuppressWarnings("SameParameterValue") @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches the request from setPhoto. A grant starts the camera; a denial or empty
        // results open the explanation dialog.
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
     * Confirming calls setPhoto again, which asks for the permission again, so the prompt repeats
     * until it is granted or the user cancels.
     */
    protected void alertPermission() {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
        mDialog.setCancelable(false);
        mDialog.setTitle(R.string.notify);
        mDialog.setMessage("万民云商没有相机权限，请允许开启相机权限");
        mDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setPhoto();
            }
        });
        mDialog.setNegativeButton(android.R.string.cancel, null);
        mDialog.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so this screen stops getting events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
