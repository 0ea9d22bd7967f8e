/*
 * Shows an invite screen as a one-item list and lets the user share an invite web link to one of
 * four social platforms. onInit sets up the recycler and requests the share data. On success it
 * builds the shared page into mUMWeb (title, description, thumbnail and a link carrying the user
 * id) and adds a single FriendModel to the adapter. Item views report a chosen platform as a
 * VisitorEvent, which handleVisitor turns into a ShareAction on mUMWeb, and shareListener reports
 * each outcome as a toast. onActivityResult and onDestroy pass through to the share library.
 */
package com.ixdatro.wlcshop.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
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
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.friend.holder.FriendTopbHolder;
import com.ixdatro.wlcshop.event.VisitorEvent;
import com.ixdatro.wlcshop.model.friend.FriendModel;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.friend.FriendService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendShareActivity extends BaseRecyclerActivity {

    @BindView(R.id.bar_nb)
    View        mBarNb;
    @BindView(R.id.bar_ta)
    TextView    mTitle;

    private FriendService   mFriendService;
    /**
     * These four fields are filled in onInit from each platform constant through
     * toSnsPlatform().mPlatform, then picked in handleVisitor by event position.
     */
    private SHARE_MEDIA     mShareQQ;
    private SHARE_MEDIA     mShareKJ;
    private SHARE_MEDIA     mShareWX;
    private SHARE_MEDIA     mSharePY;
    /**
     * Stays null until the share request succeeds.
     */
    private UMWeb   mUMWeb;
    /**
     * Every callback labels the platform the same way: three constants are checked, and any other
     * platform, QZONE included, gets the last label.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) { }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            String type;
            if(share_media.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else
            if(share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else
            if(share_media.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else {
                type = "QQ空间";
            }
            ToastUtils.showShortToast(activity, "已分享至" + type);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            String type;
            if(share_media.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else
            if(share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else
            if(share_media.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else {
                type = "QQ空间";
            }
            // The failure toast appends the throwable's message directly after the platform label.
            ToastUtils.showShortToast(activity, type + "分享失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            String type;
            if(share_media.equals(SHARE_MEDIA.WEIXIN)) {
                type = "微信";
            } else
            if(share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                type = "微信朋友圈";
            } else
            if(share_media.equals(SHARE_MEDIA.QQ)) {
                type = "QQ";
            } else {
                type = "QQ空间";
            }
            ToastUtils.showShortToast(activity, "取消了" + type + "分享");
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.act_address;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mFriendService = WlcService.getFriendService();
        return super._onCreate(savedInstanceState);
    }


    @Override
    protected void onInit() {
        mShareQQ = SHARE_MEDIA.QQ.toSnsPlatform().mPlatform;
        mShareKJ = SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform;
        mShareWX = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
        mSharePY = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("邀请好友下载APP赚现金红包");
        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // One item type, FriendModel drawn by FriendTopbHolder, in a vertical linear list with
        // pull-to-refresh turned off.
        builder
                .bind(FriendModel.class,       FriendTopbHolder.class)
                .layoutManager(new LinearLayoutManager(this))
                .enableRefresh(false);
        buildConfig(builder.build());
        mAdapter.setUI(this);
        setupRefreshLayout();
        setupRecyclerView();

        Map<String, String> maps    = new HashMap<>();
        maps.put("user_id", userId());
        // Signed like the other requests: the MD5 of a fixed prefix concatenated with the user's
        // token.
        maps.put("sign", Algorithm.md5("HomeUsershare" + APPUtil.token(this)));
        mFriendService
                .register_share(maps)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {

                    @Override
                    public void onNext(FriendResponse t) {
                        // The link ends with the current user's id, so each shared page identifies
                        // who sent the invite.
                        mUMWeb = new UMWeb("http://www.shop.example/mobile/index.php?app=refer&act=share_register&referid=" + userId());
                        mUMWeb.setTitle(t.description.title);
                        mUMWeb.setThumb(new UMImage(activity, R.mipmap.ic_icon));
                        mUMWeb.setDescription(t.description.description);
                        FriendModel model = new FriendModel();
                        List<Object> mList = new ArrayList<>();
                        // Exactly one model is added either way. Without share_rank it stays
                        // empty; otherwise site_url is stored on the adapter under "COMMON_MODEL",
                        // and the rank and share data are copied onto the model.
                        if(t.share_rank == null) {
                            mList.add(model);
                        } else {
                            mAdapter.putField("COMMON_MODEL", t.site_url);
                            model.share_rank    = t.share_rank;
                            model.share_model   = t.share;
                            mList.add(model);
                        }
                        mAdapter.addAll(mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showShortToast(e.getMessage());
                        Log.e("onError", "register_share=" + e.getMessage());
                    }
                });
    }

    @OnClick(R.id.bar_la)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la :
                finish();
                break;
        }
    }

    /**
     * Receives VisitorEvents on the main thread, as the share UI requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVisitor(VisitorEvent event) {
        // Positions 0 to 3 select the QQ, QZONE, WEIXIN and WEIXIN_CIRCLE platforms in that order.
        // Any other position is ignored.
        switch (event.position) {
            case 0 : new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareQQ).setCallback(shareListener).share(); break;
            case 1 : new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareKJ).setCallback(shareListener).share(); break;
            case 2 : new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareWX).setCallback(shareListener).share(); break;
            case 3 : new ShareAction(this).withMedia(mUMWeb).setPlatform(mSharePY).setCallback(shareListener).share(); break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs the activity result to deliver the platform app's outcome to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share library free what it holds for this activity once the activity is
        // destroyed.
        UMShareAPI.get(this).release();
    }
}
