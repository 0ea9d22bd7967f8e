/*
 * Shows the signed-in user's shop QR card and lets the user save or share it. onInit loads the
 * user record into mMineModel, fills the header, sizes the card from the screen width, then calls
 * loadLogo(true), which encodes the store page link into a 500 by 500 image at Constant.appPath +
 * "wlcshopc.jpg" and shows it in mLogoB. savePic and the share board both read that same file, so
 * they rely on onInit having run first, and savePic rebuilds the file when it is missing. Share
 * outcomes come back through CustomShareListener as toasts.
 */
package com.ixdatro.wlcshop.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixdatro.wlcshop.activity.common.BaseActivity;
import com.ixdatro.wlcshop.app.UserDB;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.Constant;
import com.ixdatro.wlcshop.util.QRCodeUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 店铺二维码界面
 */

public class ShopCodeActivity extends BaseActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    /**
     * Loaded in onInit from the local user store; loadLogo and addShare read has_store from it, so
     * both need onInit to have run first.
     */
    private MineModel mMineModel;
    /**
     * Placeholder drawn in mLogoA when the avatar fails to load.
     */
    final int resId = R.mipmap.icon_head_mine;

    /**
     * Built once in onCreate; opening it shows the platform board, and picking a platform there
     * leads to addShare.
     */
    private ShareAction mShareAction;
    private CustomShareListener mShareListener;

    /**
     * Holds the display width. All sizes in onInit scale from it.
     */
    private int windowW;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_shopc;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the board so every share started from addShare reports through this one
        // instance.
        mShareListener = new CustomShareListener(this);

        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.TENCENT)

                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Reads the image that loadLogo wrote, compressing it with 500 by 500
                        // bounds, the same size the code was generated at.
                        String path = Constant.appPath + "wlcshopc.jpg";
                        File file = new File(path);
                        if (file.exists()) {
                            Bitmap bitmap = APPUtil.compressImage(path, 500f, 500f);
                            addShare(share_media, bitmap);
                        } else {
                            // With no file on disk nothing is shared and only this toast is shown.
                            showShortToast("店铺二维码不存在");
                        }
                    }
                });
    }

    @Override
    protected void onInit() {
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();

        UserDB mUserDB = new UserDB(this);
        // Every field shown below, and the store id used for the QR link, come from this record.
        mMineModel = mUserDB.getUserSingle(userId());

        mTitle.setText(R.string.shop_code);
        String url = mMineModel.site_url + mMineModel.portrait;
        // The avatar URL is the site base joined with the portrait path; the image is cropped to a
        // circle, and resId replaces it if loading fails.
        Glide.with(this).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(this))).apply(RequestOptions.errorOf(resId)).into(mLogoA);

        mTextA.setText(mMineModel.real_name);
        // The invitation line shows the phone_mob value after the label.
        mTextB.setText("我的邀请码:  " + mMineModel.phone_mob);
        mTextC.setText(mMineModel.user_name);

        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewA.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mLogoB.getLayoutParams();
        // Example: on a 1080 px wide screen the card becomes 1080 / 1.44 = 750 px square and the
        // code view 1080 / 2.25 = 480 px; the int cast drops any fraction.
        paramA.width = (int) (windowW / 1.44);
        paramA.height = (int) (windowW / 1.44);
        paramB.width = (int) (windowW / 2.25);
        paramB.height = (int) (windowW / 2.25);
        // The changed params only take effect once set back on each view.
        mViewA.setLayoutParams(paramA);
        mLogoB.setLayoutParams(paramB);

        // Runs last because it needs mMineModel and draws into mLogoB, whose size was just fixed.
        loadLogo(true);
    }

    @OnClick({R.id.bar_la, R.id.lay_lb, R.id.lay_lc})
    void onClick(View view) {
        // bar_la closes the screen, lay_lb saves the image and lay_lc opens the share board.
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.lay_lb:
                savePic();
                break;
            case R.id.lay_lc:
                mShareAction.open();
                break;
        }
    }

    /**
     * Saving only reports the path when the file written in onInit is still there; otherwise it
     * rebuilds it with isLogo false, so the result is reported by toast rather than drawn. Any
     * exception on that path ends in the failure toast.
     */
    private void savePic () {
        try {
            String path = Constant.appPath + "wlcshopc.jpg";
            File file = new File(path);
            if (file.exists()) {
                showShortToast("店铺二维码已保存至" + path);
            } else {
                loadLogo(false);
            }
        } catch (Exception e) {
            showShortToast("店铺二维码保存失败");
        }
    }

    /**
     * 生成二维码
     */
    private void loadLogo(boolean isLogo) {

        // Creates the output folder on first use so the QR writer has somewhere to put the file.
        File mFile = new File(Constant.appPath);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }

        String path = Constant.appPath + "wlcshopc.jpg";
        APPUtil.delete(path);

        // The has_store value becomes the id query parameter; addShare builds the same link, so
        // the code and the shared page point to one store.
        String url = "http://www.shop.example/mobile/index.php?app=store&id=" + mMineModel.has_store;
        // Returns whether the image was written to path; both the display and the messages below
        // branch on it.
        boolean success = QRCodeUtil.createQRImage(url, 500, 500, null, path, 0);

        if (success) {
            Bitmap bitmap = APPUtil.compressImage(path, 500f, 500f);
            // isLogo true is the onInit path, which draws the image into mLogoB; false is the
            // savePic path, which only reports where it was saved.
            if (isLogo) {
                Drawable drawable = new BitmapDrawable(bitmap);
                mLogoB.setBackground(drawable);
            } else {
                showShortToast("店铺二维码已保存至" + path);
            }
        } else {
            // The failure message also follows isLogo: generation failed when the screen loaded,
            // save failed from the button.
            if (isLogo) {
                showShortToast("店铺二维码生成失败");
            } else {
                showShortToast("店铺二维码保存失败");
            }
        }

        // Asks the media scanner to index the file, whether or not generation succeeded. From API
        // 24 a FileProvider content URI is sent too (its authority must match the provider declared
        // in the manifest), but the scanner reads only the file URI, which this action may carry.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this,"com.ixdatro.ystxshop.fileProvider",file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.setData(fileUri);
        sendBroadcast(intent);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Shares the store link as a web card, not the image itself; the bitmap only becomes the
     * thumbnail.
     */
    protected void addShare(SHARE_MEDIA share_media, Bitmap bitmap) {

        String url = "http://www.shop.example/mobile/index.php?app=store&id=" + mMineModel.has_store;
        UMWeb web = new UMWeb(url);
        web.setTitle("店铺二维码");// 标题
        web.setDescription("万里商城");// 描述
        // Without a bitmap the app icon is used as the thumbnail.
        if (bitmap == null) {
            web.setThumb(new UMImage(this, R.mipmap.ic_icon));
        } else {
            web.setThumb(new UMImage(this, APPUtil.bmpToByteArray(bitmap, true)));
        }

        // A fresh ShareAction targets only the chosen platform; the board in mShareAction is not
        // reused for the send.
        new ShareAction(this).withMedia(web).setPlatform(share_media)
                .setCallback(mShareListener).share();

    }

    /**
     * Turns share results into toasts, holding the activity only weakly so the listener never
     * keeps a finished activity from being collected.
     */
    class CustomShareListener implements UMShareListener {

        private WeakReference<ShopCodeActivity> mActivity;

        private CustomShareListener(ShopCodeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Maps the platform to a display name; any platform not named earlier, including
            // TENCENT from the board, falls to the last branch.
            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }

            ToastUtils.showShortToast(mActivity.get(), "已分享至"+type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same platform mapping as onResult, here for the failure message.
            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), type+"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Same platform mapping again, here for the cancel message.
            String type;
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                type = "QQ空间";
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                type = "新浪微博";
            } else {
                type = "腾讯微博";
            }
            ToastUtils.showShortToast(mActivity.get(), "取消了"+type+"分享");
        }
    }

}
