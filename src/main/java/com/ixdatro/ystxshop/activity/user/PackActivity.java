/*
 * Screen for sending a red packet as a shared web link to WeChat chat or WeChat Moments through
 * the UMeng share SDK. onInit reads a TransModel from the intent extras, builds one shared UMWeb
 * from its id, cash amount and name, and then loads the user's avatar and name from the mine_home
 * service. Tapping txt_tg or txt_th shares that same link to one of the two platforms. The shared
 * listener reports the outcome in a toast. The activity forwards activity results to the SDK and
 * releases it on destroy, so the share flow stays tied to this activity's lifecycle.
 */
package com.ixdatro.ystxshop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.user.UserService;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

public class PackActivity
        extends BaseMainActivity {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_if)
    ImageView mLogoF;
    @BindView(R.id.txt_tf)
    TextView mTextF;


    final int resId = R.mipmap.ic_pack_ha;
    /**
     * Set in _onCreate and used only by loadUser.
     */
    private UserService mUserService;
    private SHARE_MEDIA mSharePY;
    private SHARE_MEDIA mShareWX;
    /**
     * Built once in onInit and shared by both share buttons, so both platforms receive the same
     * title, thumbnail and description.
     */
    private UMWeb mUMWeb;

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Obtains the share SDK instance for this activity before the base class's creation logic
        // runs.
        UMShareAPI.get(PackActivity.this);
        mUserService = ApiService.getUserService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_pack;
    }

    @Override
    protected void onInit() {
        Bundle bundle = getIntent().getExtras();
        // The parcel under KEY_5 supplies data_id for the link, data_cash for the title and
        // data_name for the description.
        TransModel model = Parcels.unwrap(bundle.getParcelable("KEY_5"));
        // Each target platform is resolved once here; txt_th later uses the Moments value and
        // txt_tg the chat value.
        mSharePY = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform;
        mShareWX = SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform;
        mUMWeb = new UMWeb("http://www.shop.example/mobile/index.php?app=my_wallet&act=receive_redbag&redbag_id=" + model.data_id);
        // The title joins a string from APPUtil.getName, built from the user's nickname, with the
        // cash amount from the parcel.
        mUMWeb.setTitle(APPUtil.getName(14, 5, userNick()) + "送你一个DNI生态币大红包，¥" + model.data_cash + "元");//标题
        mUMWeb.setThumb(new UMImage(this, R.mipmap.ic_pack_ha));  //缩略图
        mUMWeb.setDescription(model.data_name);//描述
        mBarLb.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);
        mBarTa.setText("发红包");
        // Runs after the share link is built, so the buttons work while the avatar request is
        // still pending.
        loadUser();
    }

    //加载用户头像和昵称
    private void loadUser() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("sign", Algorithm.md5("memberindex" + userToken()));
        // The request is signed with an MD5 of the fixed text memberindex plus the user's token.
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so late
        // replies never touch released views.
        mUserService.mine_home(param)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MineModel>() {
                    @Override
                    public void onNext(MineModel result) {
                        APPUtil.setHeadLogo(mLogoF, result.portrait, result.site_url);
                        mTextF.setText(result.user_name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged and shown as a toast; the avatar and name views keep
                        // their layout defaults.
                        Log.e("errorMsg", "mine_home=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.bar_lb, R.id.txt_tg, R.id.txt_th})
    public void onClick(View v) {
        // Called through PackActivity_ViewBinding's debounced listeners for the three ids in the
        // annotation; any other id does nothing.
        switch (v.getId()) {
            case R.id.bar_lb:
                finish();
                break;

            case R.id.txt_tg:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mShareWX).setCallback(shareListener).share();
                break;
            case R.id.txt_th:
                new ShareAction(this).withMedia(mUMWeb).setPlatform(mSharePY).setCallback(shareListener).share();
                break;


        }

    }

    /**
     * The platform label is chosen by comparing with WEIXIN, so any other platform, including
     * Moments, is reported under the Moments label.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            String name = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" : "朋友圈";
            showToast("已分享至" + name);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String name = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" : "朋友圈";
            showToast(name + "分享失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            String name = platform.equals(SHARE_MEDIA.WEIXIN) ? "微信" : "朋友圈";
            showToast("取消了" + name + "分享");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on to UMShareAPI lets the SDK complete share callbacks after the WeChat
        // app returns control.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance obtained in _onCreate, pairing the two calls over the
        // activity's lifetime.
        UMShareAPI.get(this).release();
    }
}
