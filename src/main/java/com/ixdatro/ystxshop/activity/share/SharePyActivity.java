/*
 * Runs the friend-invitation screen. On init it sets up four share targets and a web link keyed by
 * the current user id, then starts two independent requests: one keeps referral counts for the
 * invitation-record page, and the other fills the header, counters, marquee, QR code, share
 * content and tier grid. Clicks show or hide overlay panels, start shares, copy the invite code or
 * open other screens. A ShareEvent with key 0 opens the credit panel, and the back key closes the
 * topmost open panel before it finishes the activity.
 */
package com.ixdatro.ystxshop.activity.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.rency.RentTbActivity;
import com.ixdatro.ystxshop.adapter.share.ADA_ShareHomeZer;
import com.ixdatro.ystxshop.event.friend.ShareEvent;
import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.ixdatro.ystxshop.widget.common.UPMarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 描述: 好友邀请页面
 */
public class SharePyActivity extends BaseMainActivity {

    /**
     * Back button, made visible in onInit; its click finishes the activity.
     */
    @BindView(R.id.bar_lb) View mBarLb;
    @BindView(R.id.bar_ta) TextView mBarTa;

    @BindView(R.id.lay_la) View  mViewA;
    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_ta) TextView  mTextA;
    @BindView(R.id.grid_la) NoScrollGridView mGridA;
    @BindView(R.id.marquee_a) UPMarqueeView  mMarqueeA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;

    /**
     * Overlay panels: mMainLa holds the QR code, mMainLb the invite options, and mMainLc the
     * credit notice; mMainNe is the explanation panel, always shown and hidden together with
     * mViewE.
     */
    @BindView(R.id.foot_la) View mMainLa;
    @BindView(R.id.foot_lb) View mMainLb;
    @BindView(R.id.foot_lc) View mMainLc;
    @BindView(R.id.foot_ne) View mMainNe;

    @BindView(R.id.foot_iz) ImageView mMainIz;
    @BindView(R.id.foot_ia) ImageView mMainIa;

    @BindView(R.id.lay_le) View  mViewE;

    @BindView(R.id.foot_tz) TextView mMainTz;
    @BindView(R.id.foot_ta) TextView mMainTa;
    @BindView(R.id.foot_tb) TextView mMainTb;
    @BindView(R.id.foot_tc) TextView mMainTc;

    /**
     * Fetched once in _onCreate and used by both loads.
     */
    private FriendService mFriendService;
    /**
     * Stays null until the rent_home response arrives, or for good if that request fails; the
     * lay_nb click tolerates null.
     */
    private RentModel mRentModel;
    /**
     * Set only in loadComplete; the copy click checks it for null before use.
     */
    private FriendModel mFriendModel;
    private SHARE_MEDIA mSharePY, mShareWX, mShareKJ, mShareQQ;
    /**
     * Created in onInit with the link only; title, thumbnail and description are added in
     * loadComplete, so a share started before that response carries just the link.
     */
    private UMWeb mUMWeb;

    @Override
    protected int getContentLayout() {
        return R.layout.act_friends;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Gets the share API bound to this activity and registers with EventBus before the base
        // class continues; onDestroy undoes both.
        UMShareAPI.get(this);
        mFriendService = ApiService.getFriendService();
        EventBus.getDefault().register(this);
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Each constant is turned into its platform value for shareData: mSharePY is the WeChat
        // moments target, mShareWX the WeChat chat, mShareKJ QZone and mShareQQ QQ chat.
        mSharePY = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
        mShareWX = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
        mShareKJ = SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform;
        mShareQQ = SHARE_MEDIA.QQ.toSnsPlatform().mPlatform;
        // The link ends with the current user id as referid; loadComplete encodes the same URL
        // into the QR code, so both must change together.
        mUMWeb = new UMWeb("http://www.share-host.example/mobile/index.php?app=member&act=share_download&referid=" + userId());
        // The title comes from the KEY_2 extra, which the launching screen supplies.
        String title = getIntent().getExtras().getString("KEY_2");
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText(title);
        // Both requests run concurrently and may finish in either order, so neither result handler
        // reads the other's data.
        loadRent();
        loadFriend();
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.bar_lb, R.id.lay_na, R.id.lay_nb, R.id.lay_nd, R.id.lay_ne, R.id.lay_nf, R.id.lay_ng, R.id.lay_nh,
            R.id.foot_ba, R.id.foot_bb, R.id.foot_bc, R.id.txt_te, R.id.lay_ld, R.id.foot_na, R.id.foot_ne, R.id.txt_tf})
    void onClick(View v) {
        // One handler serves every bound id; ids without a case fall to the default and do
        // nothing.
        switch (v.getId()) {
            default: break;
            case R.id.bar_lb: // 回退
                finish();
                break;
            case R.id.lay_na: // 显示二维码弹窗
                mMainLa.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_nh: // 显示邀请弹窗
                mMainLb.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_nb: // 邀请记录
                TransModel mModel = new TransModel();
                // A non-empty data_id makes enterXestAct open the invitation-record page (type 6)
                // instead of identity verification. Without rent data the other fields keep their
                // TransModel defaults.
                mModel.data_id = "+";
                if (mRentModel != null) {
                    mModel.data_name = mRentModel.refer_direct;
                    mModel.data_cash = mRentModel.refer_count;
                    mModel.integral_seller = mRentModel.integral_seller;
                }
                enterXestAct(mModel);
                break;
            case R.id.foot_ba: // 关闭二维码弹窗
                mMainLa.setVisibility(View.GONE);
                break;
            case R.id.foot_bb: // 关闭邀请弹窗
                mMainLb.setVisibility(View.GONE);
                break;
            case R.id.foot_bc: // 关闭以太坊入账弹窗
                mMainLc.setVisibility(View.GONE);
                break;
            case R.id.lay_nd: // 一键微信分享
                // shareData index: 0 is WeChat chat, 1 is moments, 2 is QQ and 3 is QZone.
                shareData(0);
                break;
            case R.id.lay_ne: // 一键朋友圈分享
                shareData(1);
                break;
            case R.id.lay_nf: // 推荐给QQ好友
                shareData(2);
                break;
            case R.id.lay_ng: // 推荐到QQ空间
                shareData(3);
                break;
            case R.id.txt_te: // 提币
                enterRentTb();
                break;
            case R.id.foot_na: // 显示说明弹窗
                // Hides the credit panel first, so the explanation overlay replaces it rather than
                // stacking on top.
                mMainLc.setVisibility(View.GONE);
                mViewE.setVisibility(View.VISIBLE);
                mMainNe.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_tf:
            case R.id.foot_ne: // 关闭说明弹窗
                mViewE.setVisibility(View.GONE);
                mMainNe.setVisibility(View.GONE);
                break;
            case R.id.lay_ld: // 复制邀请码
                // Copies only after friend data has loaded and the invite code is non-empty;
                // otherwise the tap does nothing.
                if (mFriendModel != null && !TextUtils.isEmpty(mFriendModel.user_name)) {
                    showToast("复制成功");
                    APPUtil.copy(this, mFriendModel.user_name);
                }
                break;
        }
    }

    /**
     * 处理分享事件
     * @param mEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(final ShareEvent mEvent) {
        // Only key 0 is handled and other keys are ignored; the MAIN thread mode lets showEthData
        // touch views.
        if (mEvent.key == 0) {
            showEthData(mEvent.value);
        }
    }

    /**
     * 加载代理数据
     */
    private void loadRent() {
        Map<String, Object> map = new HashMap<>();
        // Signs the request with an MD5 of a fixed prefix plus the user token; loadFriend uses the
        // same scheme with its own prefix.
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("mywalletintegral_index" + userToken()));
        // The binding drops any response that arrives after DESTROY. Errors are only logged, which
        // leaves mRentModel null.
        mFriendService.rent_home(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(RentResponse.class))
                .subscribe(new CommonObserver<RentResponse>() {
                    @Override
                    public void onNext(RentResponse mResponse) {
                        mRentModel = mResponse.info;
                    }
                    @Override
                    public void onError(Throwable mError) {
                        Log.e("errorMsg", "rent_home=" + mError.getMessage());
                    }
                });
    }

    /**
     * 加载好友数据
     */
    private void loadFriend() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("memberinvitation" + userToken()));
        // Same pipeline as loadRent, but a failure also shows its message as a toast, and the
        // screen keeps its unfilled state.
        mFriendService.invite_friend(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult(FriendResponse.class))
                .subscribe(new CommonObserver<FriendResponse>() {
                    @Override
                    public void onNext(FriendResponse mResponse) {
                        loadComplete(mResponse);
                    }
                    @Override
                    public void onError(Throwable mError) {
                        Log.e("errorMsg", "invite_friend=" + mError.getMessage());
                        showToast(mError.getMessage());
                    }
                });
    }

    /**
     * 默认的邀请人数等级阈值
     */
    final int[] resId = new int[] { 1, 3, 20, 150, 320, 1000 };

    /**
     * 加载完成
     * @param mResponse 响应值
     */
    protected void loadComplete(final FriendResponse mResponse) {
        // Everything below dereferences member_info and share_info without null checks, so this
        // must run only on a successful response.
        mFriendModel = mResponse.member_info;
        mViewA.setVisibility(View.VISIBLE);
        // The marquee is started, given interval 2800 and its records, then set flipping; the
        // records are in place before flipping begins.
        mMarqueeA.startAnim();
        mMarqueeA.setInterval(2800);
        mMarqueeA.setRecordYq(mResponse.invitation_last);
        mMarqueeA.startFlipping();
        APPUtil.setHeadLogo(mLogoA, mFriendModel.portrait, mResponse.site_url);
        mTextA.setText("我的邀请码：" + mFriendModel.user_name);
        mTextB.setText(mFriendModel.refer_direct);
        // mTextC shows achieved_integral formatted by APPUtil.getCash(2, 1, ...), while mTextD
        // shows the raw string.
        mTextC.setText(APPUtil.getCash(2, 1, mFriendModel.achieved_integral));
        mTextD.setText(mFriendModel.achieved_integral);
        APPUtil.setHeadLogo(mMainIz, mFriendModel.portrait, mResponse.site_url);
        mMainTz.setText(mFriendModel.user_name);
        // Encodes the same referral URL as mUMWeb into a 400 by 400 bitmap; if creation returns
        // null, the image view keeps its previous content.
        Bitmap mBitmap = APPUtil.createQrCodeBitmap("http://www.share-host.example/mobile/index.php?app=member&act=share_download&referid=" +
                userId(), 400, 400, 1);
        if (mBitmap != null) {
            mMainIa.setImageBitmap(mBitmap);
        }
        mUMWeb.setTitle(mResponse.share_info.title);
        // The thumbnail URL joins site_url and article_logo with a slash.
        mUMWeb.setThumb(new UMImage(this, mResponse.site_url + "/" + mResponse.share_info.article_logo));
        mUMWeb.setDescription(mResponse.share_info.content);

        // Six empty items give the grid six cells whatever the number of tiers; the real tier data
        // reaches the adapter through its constructor.
        List<CaryModel> mList = new ArrayList<>();
        for (int i = 0; i < 6; i ++) {
            mList.add(new CaryModel());
        }
        // mDePosition is the highest tier whose threshold is strictly below the invite count, plus
        // one, or 0 if none is; with ascending thresholds this equals how many tiers are passed.
        // With the default thresholds 1, 3, 20, 150, 320, 1000: a count of 25 stops at 20 (index
        // 2) and gives 3, a count of 1 gives 0 because 1 > 1 is false, and 1001 gives 6.
        int mDePosition = 0;
        final int mValue = Integer.valueOf(mFriendModel.refer_direct);
        if (mResponse.integral_recom != null && mResponse.integral_recom.size() > 0) {
            for (int i = mResponse.integral_recom.size() - 1; i >= 0; i --) {
                // Each server tier's threshold is the first element of its entry, parsed as an
                // integer.
                if (mValue > Integer.valueOf(mResponse.integral_recom.get(i).get(0))) {
                    mDePosition = i + 1;
                    break;
                }
            }
        } else {
            for (int i = resId.length - 1; i >= 0; i --) {
                if (mValue > resId[i]) {
                    mDePosition = i + 1;
                    break;
                }
            }
        }
        // integral_recom may be null or empty here, in which case the default thresholds chose the
        // position.
        ADA_ShareHomeZer mAdapterA = new ADA_ShareHomeZer(this, mResponse.integral_recom, mDePosition);
        mGridA.setAdapter(mAdapterA);
        mAdapterA.update(mList, true);
    }

    /**
     * 显示以太坊转入
     * @param mValue 回调中的参数
     */
    private void showEthData(final String mValue) {
        // The credited amount is split one fifth and four fifths: "10" shows 2 and 8 before
        // formatting, while mMainTa keeps the raw string.
        double mSum = Double.valueOf(mValue);
        double mResult = mSum / 5;
        mMainLc.setVisibility(View.VISIBLE);
        mMainTa.setText(mValue);
        mMainTb.setText(APPUtil.getCash(2, 1, "" + mResult) + "枚");
        mMainTc.setText(APPUtil.getCash(2, 1, "" + mResult * 4) + "枚");
    }

    /**
     * 执行分享
     * @param mType 分享的类型
     */
    protected void shareData(int mType) {
        // Each share builds a new ShareAction on the shared mUMWeb; results arrive through
        // shareListener, and unknown types do nothing.
        switch (mType) {
            case 0:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareWX).setCallback(shareListener).share();
                break;
            case 1:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mSharePY).setCallback(shareListener).share();
                break;
            case 2:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareQQ).setCallback(shareListener).share();
                break;
            case 3:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareKJ).setCallback(shareListener).share();
                break;
            default: break;
        }
    }

    /**
     * 已实名未绑卡时进入银行卡页面，未实名时进入实名认证，否则进入提币页面
     */
    private void enterRentTb() {
        // Checks run in order: verified without a bank card goes to the bank page, unverified goes
        // to verification, and any other combination, such as "1" and "1", opens the withdrawal
        // page.
        if (userCery().equals("1") && userBank().equals("0")) {
            enterBestAct(); // 进入我的银行卡
        } else if (userCery().equals("0")) {
            // Relies on a fresh TransModel having an empty data_id, so enterXestAct picks the
            // verification type 5.
            enterXestAct(new TransModel()); // 实名认证
        } else {
            @SuppressWarnings("all")
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_2", "提币");
            startActivity(RentTbActivity.class, mBundle);
        }
    }

    /**
     * 进入我的银行卡
     */
    private void enterBestAct() {
        Bundle mBundle = new Bundle();
        // KEY_1 carries the value 8 and KEY_2 the title for BestActivity.
        mBundle.putInt("KEY_1", 8);
        mBundle.putString("KEY_2", "我的银行卡");
        startActivity(BestActivity.class, mBundle);
    }

    /**
     * 进入实名认证或邀请记录页面
     * @param mData 交易数据
     */
    private void enterXestAct(TransModel mData) {
        int mType; String mTitle;
        // The page type depends only on data_id: empty or null gives verification (type 5), and
        // anything else gives the invitation record (type 6). The model itself travels wrapped by
        // Parceler under KEY_5.
        if (TextUtils.isEmpty(mData.data_id)) {
            mType = 5; mTitle = "实名认证";
        } else {
            mType = 6; mTitle = "邀请记录";
        }

        Bundle mBundle = new Bundle();
        mBundle.putInt("KEY_1", mType);
        mBundle.putString("KEY_2", mTitle);
        mBundle.putParcelable("KEY_5", Parcels.wrap(mData));
        this.startActivity(XestActivity.class, mBundle);
    }

    /**
     * Every callback maps the platform to a display name; any platform other than the three
     * checked is shown as QQ空间, which covers QZone.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onResult(SHARE_MEDIA mPlatform) {
            String mName = mPlatform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                           mPlatform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                           mPlatform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast("已分享至" + mName);
        }
        @Override
        public void onError(SHARE_MEDIA mPlatform, Throwable t) {
            String mName = mPlatform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                    mPlatform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                    mPlatform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast(mName + "分享失败" + t.getMessage());
        }
        @Override
        public void onCancel(SHARE_MEDIA mPlatform) {
            String mName = mPlatform.equals(SHARE_MEDIA.WEIXIN) ? "微信" :
                    mPlatform.equals(SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" :
                    mPlatform.equals(SHARE_MEDIA.QQ) ? "QQ" : "QQ空间";
            showToast("取消了" + mName + "分享");
        }
    };

    @Override
    public boolean onKeyDown(int mCode, KeyEvent mEvent) {
        // Each back press closes at most one overlay, in the order credit, invite, QR code, then
        // explanation; the activity finishes only when none is open.
        if (mCode == KeyEvent.KEYCODE_BACK) {
            if (mMainLc.getVisibility() == View.VISIBLE) {
                mMainLc.setVisibility(View.GONE);
            } else if (mMainLb.getVisibility() == View.VISIBLE) {
                mMainLb.setVisibility(View.GONE);
            } else if (mMainLa.getVisibility() == View.VISIBLE) {
                mMainLa.setVisibility(View.GONE);
            } else if (mMainNe.getVisibility() == View.VISIBLE) {
                mViewE.setVisibility(View.GONE);
                mMainNe.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int mRequestCode, int mResultCode, Intent mIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mIntent);
        // Forwards the result to the share SDK so that share flows which return through activity
        // results can report to shareListener.
        UMShareAPI.get(this).onActivityResult(mRequestCode, mResultCode, mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in _onCreate, then releases the share API obtained for this
        // activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

}
