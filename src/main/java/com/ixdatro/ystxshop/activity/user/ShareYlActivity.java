/*
 * Shows a product's share page: it fetches share settings from the goods service, builds a product
 * link carrying the goods id and the current user's id, shows it as a QR code, and lets the user
 * save that image or share the link through Umeng. The product arrives in the launching intent,
 * and onInit builds the footer before the fetch starts. loadComplete creates mHandler and mUMWeb,
 * which the footer's share and close actions use. showShare and exitWindow toggle isWindow, and
 * the back key reads it to decide between closing the panel and finishing.
 */
package com.ixdatro.ystxshop.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.model.common.Constant;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.goods.GoodsService;

import org.parceler.Parcels;

/**
 * Describe: 分享有礼
 */
public class ShareYlActivity extends BaseMainActivity {

    @BindView(R.id.bar_ta)  TextView mTitle;
    @BindView(R.id.foot_la) FrameLayout mMainLa;
    @BindView(R.id.lay_la)  View mViewA;
    @BindView(R.id.img_ia)  ImageView mLogoA;

    private Handler mHandler;
    private Bitmap mBitmap;

    // 分享标识
    private SHARE_MEDIA mShareWX;
    private SHARE_MEDIA mSharePY;
    private SHARE_MEDIA mShareKJ;
    private SHARE_MEDIA mShareQQ;

    // 底部分享
    private View mFootLb;
    private View mFootLe;
    private boolean isWindow;
    private Animation mAnimation;

    // 数据
    private UMWeb mUMWeb;
    private GoodsModel mGoodsModel;
    private GoodsService mGoodsService;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Gets the Umeng share API for this activity before the base setup runs; onActivityResult
        // and onDestroy look it up again.
        UMShareAPI.get(this);
        mGoodsService = ApiService.getGoodsService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_share;
    }

    @Override
    protected void onInit() {
        // Resolves each field from its SHARE_MEDIA's SnsPlatform; shareData picks one of these by
        // footer code.
        mSharePY = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
        mShareWX = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
        mShareKJ = SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform;
        mShareQQ = SHARE_MEDIA.QQ.toSnsPlatform().mPlatform;

        Bundle bundle = getIntent().getExtras();
        // The product is passed under "KEY_5" as a Parceler-wrapped parcelable; its goods_id,
        // goods_name and default_image feed loadComplete.
        mGoodsModel = Parcels.unwrap(bundle.getParcelable("KEY_5"));
        mTitle.setText("分享有礼");
        initFooter();
        loadShare();
    }

    /**
     * Adds the share footer to mMainLa: spi_lb is the panel whose visibility toggles, and spi_le
     * is the part that slides. Codes 0x00 to 0x03 match the cases in shareData, and 0x09 cancels.
     */
    private void initFooter() {
        LayoutInflater inflater = getLayoutInflater();
        View footer = inflater.inflate(R.layout.footer_g, null);

        mFootLb = footer.findViewById(R.id.spi_lb);
        mFootLe = footer.findViewById(R.id.spi_le);

        mMainLa.addView(footer);
        addFootListener(footer.findViewById(R.id.spi_tb), 0x00); // 微信
        addFootListener(footer.findViewById(R.id.spi_tc), 0x01); // 朋友圈
        addFootListener(footer.findViewById(R.id.spi_ta), 0x02); // Q Q
        addFootListener(footer.findViewById(R.id.spi_td), 0x03); // QQ空间
        addFootListener(footer.findViewById(R.id.spi_lf), 0x09); // 取消
        // Passing null still makes the panel clickable, so taps on its background are consumed
        // instead of reaching the views beneath.
        mFootLb.setOnClickListener(null);
    }

    /**
     * Dispatches the back arrow, the save-QR button and the share button bound by the generated
     * binding class.
     */
    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.btn_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.btn_ba:
                saveBitmap();
                break;
            case R.id.btn_bb:
                showShare();
                break;
        }
    }

    /**
     * The request is bound to the DESTROY event, so it is disposed with the activity. A null
     * result produces a toast instead of building share content.
     */
    private void loadShare() {
        mGoodsService.goods_detail().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<GoldResponse>() {
                    @Override
                    public void onNext(GoldResponse goldModel) {
                        if (goldModel.result != null) {
                            loadComplete(goldModel);
                        } else {
                            showToast("分享数据有误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "goods_detail=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds the QR code and the Umeng web link from the fetched response together with the
     * product from the intent.
     */
    protected void loadComplete(GoldResponse goldModel) {
        // 设置分享及显示
        mHandler = new Handler();
        mViewA.setVisibility(View.VISIBLE);
        // The link embeds the goods id and the user id as referid: goods_id 12 and user 7 end the
        // link with "&id=12&referid=7".
        String http = "http://www.shop.example/index.php?app=goods&id=" + mGoodsModel.goods_id + "&referid=" + userId();
        // Renders the link as a 400 by 400 bitmap; a null return leaves the image view empty and
        // shows a toast.
        mBitmap = APPUtil.createQrCodeBitmap(http, 400, 400, 1);
        if (mBitmap != null) {
            mLogoA.setImageBitmap(mBitmap);
        } else {
            showToast("生成二维码失败");
        }

        mUMWeb = new UMWeb(http);
        mUMWeb.setTitle(mGoodsModel.goods_name);
        // The thumbnail URL joins the server's site_url and the product's image path with "/".
        mUMWeb.setThumb(new UMImage(this, goldModel.site_url + "/" + mGoodsModel.default_image));
        // Only type "1" uses the server's description; any other type gets the fixed promotional
        // text.
        if (goldModel.result.type.equals("1")) {
            mUMWeb.setDescription(goldModel.result.description);
        } else {
            mUMWeb.setDescription("我在万民云商看到一个不错的商品,赶快来看看哟，万民云商平台上有好多能100%免费领回家的商品。");
        }
    }

    private void saveBitmap() {
        // saveImage reports success as a boolean, which selects the toast.
        if (APPUtil.saveImage(this, mBitmap, Constant.SPC_PATH, 70)) {
            showToast("保存图片至文件夹Ystxwlc目录下");
        } else {
            showToast("保存图片文件失败");
        }
    }

    private void showShare() {
        // Setting isWindow makes the back key close the panel instead of finishing.
        isWindow = true;
        mFootLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLe.startAnimation(mAnimation);
    }

    /**
     * Any code except 0x09 goes to shareData; 0x09 closes the panel with a 0xFC (252 ms) delay.
     */
    private void addFootListener(View view, final int which) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (which != 0x09) {
                    shareData(which);
                } else {
                    exitWindow(0xFC);
                }
            }
        });
    }

    /**
     * Each known code shares the same mUMWeb to one platform through shareListener. An unknown
     * code shares nothing, but the panel still closes.
     */
    protected void shareData(int which) {
        switch (which) {
            case 0x00:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareWX)
                        .setCallback(shareListener).share();
                break;
            case 0x01:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mSharePY)
                        .setCallback(shareListener).share();
                break;
            case 0x02:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareQQ)
                        .setCallback(shareListener).share();
                break;
            case 0x03:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareKJ)
                        .setCallback(shareListener).share();
                break;
        }
        // 0x3C is 60 ms, so the panel hides sooner after a share than after a cancel.
        exitWindow(0x3C);
    }

    /**
     * Starts the slide-out animation right away but sets the panel to GONE only after the delay,
     * so the animation plays on a visible view.
     */
    protected void exitWindow(int millis) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLe.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFootLb != null) {
                    mFootLb.setVisibility(View.GONE);
                }
            }
        }, millis);
    }

    /**
     * Turns each share outcome into a toast. Any platform other than WEIXIN, WEIXIN_CIRCLE and QQ
     * is labelled as QQ space.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String shareType = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                    platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                            platform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast("已分享至" + shareType);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String shareType = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                    platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                            platform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast(shareType + "分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String shareType = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                    platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                            platform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast("取消了" + shareType + "分享");
        }
    };

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. Every key, back included, returns false.
        if (KeyCode == 4) {
            if (isWindow) {
                exitWindow(0xFC);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so it can finish share flows that return through an
        // activity result and then fire shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng instance for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }
}
