/*
 * Shows a store's QR code screen. onInit reads the store from the intent, sizes the frame and code
 * view from the display width, draws a 500x500 code of storeUrl and builds a share board. The
 * single Bitmap mBitmap is used by the on-screen code, savePic and addShare, and each of them
 * checks it for null, so a failed generation still leaves the screen usable. Clicks go through
 * onClick: back finishes, the save button writes the bitmap to Constant.SPC_PATH, and the share
 * button opens the board, whose choice calls addShare with the picked platform.
 */
package com.ixdatro.ystxshop.activity.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.parceler.Parcels;

/**
 * 店铺二维码界面 (moved in from wlcshop's ShopCodeActivity). Extras: "KEY_5" a Parceler-wrapped
 * TransModel (data_name the store's name, data_type its id, data_logo its logo, data_cash the
 * owner's name), "KEY_2" the site_url the logo path is relative to.
 */
public class StoreZmActivity extends BaseMainActivity {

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
    @BindView(R.id.txt_tc)
    TextView mTextC;

    /**
     * Store data from the KEY_5 extra; onInit must set it before storeUrl or addShare read it.
     */
    private TransModel mModel;
    /**
     * Generated code image, or null when createQrCodeBitmap fails; kept so saving and sharing
     * reuse the same pixels instead of generating them again.
     */
    private Bitmap mBitmap;
    /**
     * Share board built once in onInit and opened by the share button.
     */
    private ShareAction mShareAction;

    /**
     * Holds the display width. All sizes in onInit scale from it.
     */
    private int windowW;

    @Override
    protected int getContentLayout() {
        return R.layout.act_shopc;
    }

    @Override
    protected void onInit() {
        // The intent must carry extras; getExtras() returns null otherwise and this line throws.
        mModel = Parcels.unwrap(getIntent().getExtras().getParcelable("KEY_5"));
        String siteUrl = getIntent().getExtras().getString("KEY_2");
        WindowManager mWindow = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();

        mTitle.setText(R.string.shop_code);
        APPUtil.setLogoRound(0, mLogoA, mModel.data_logo, siteUrl);
        mTextA.setText(mModel.data_name);
        mTextC.setText(mModel.data_cash);

        // The frame is width / 1.44 and the code width / 2.25, both square.
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewA.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mLogoB.getLayoutParams();
        // On a 1080-pixel-wide display the frame becomes 750x750 and the code view 480x480; the
        // int casts drop any fraction.
        paramA.width = (int) (windowW / 1.44);
        paramA.height = (int) (windowW / 1.44);
        paramB.width = (int) (windowW / 2.25);
        paramB.height = (int) (windowW / 2.25);
        mViewA.setLayoutParams(paramA);
        mLogoB.setLayoutParams(paramB);

        // The code is drawn at 500x500 whatever the display size; as a background drawable it is
        // stretched to the view size set above.
        mBitmap = APPUtil.createQrCodeBitmap(storeUrl(), 500, 500, 1);
        if (mBitmap != null) {
            mLogoB.setBackground(new BitmapDrawable(getResources(), mBitmap));
        } else {
            showShortToast("店铺二维码生成失败");
        }

        // Only the four listed platforms appear on the board; picking one calls addShare, which
        // builds the content at that moment.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        addShare(share_media);
                    }
                });
    }

    @OnClick({R.id.bar_la, R.id.lay_lb, R.id.lay_lc})
    void onClick(View view) {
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

    /** The store's page, which the code holds. */
    private String storeUrl() {
        // The store id data_type is appended as it is, so the code and the shared link carry the
        // same address.
        return "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.data_type;
    }

    private void savePic() {
        // With no bitmap, saveImage is not called and the failure toast shows; a false return from
        // saveImage gives the same toast.
        if (mBitmap != null && APPUtil.saveImage(this, mBitmap, Constant.SPC_PATH, 100)) {
            showShortToast("店铺二维码已保存至" + Constant.SPC_PATH);
        } else {
            showShortToast("店铺二维码保存失败");
        }
    }

    /**
     * Shares the store link as a web page, the code as its thumbnail.
     */
    protected void addShare(SHARE_MEDIA share_media) {
        UMWeb web = new UMWeb(storeUrl());
        web.setTitle("店铺二维码");
        web.setDescription(mModel.data_name);
        if (mBitmap != null) {
            // Without a bitmap the link is still shared, only with no thumbnail.
            web.setThumb(new UMImage(this, APPUtil.bmpToByteArray(mBitmap, false)));
        }
        // A new ShareAction for each share, separate from the board in mShareAction, so the chosen
        // platform and media apply to this share only.
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
    }

    /**
     * Reports the result of each share started in addShare with a toast; onStart does nothing.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showShortToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showShortToast("分享已取消");
        }
    };
}
