/*
 * Shows a user profile header built from MineModel: avatar, name, phone, UID and level. Four
 * tappable text views each open one screen, passing a Bundle whose KEY_1 holds a screen type and
 * KEY_2 a title. Clicks arrive through the generated binding, which calls onClick with the tapped
 * view.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.BestActivity;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.share.SharePyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class RentMidbHolder extends BaseViewHolder<MineModel> {

    @BindView(R.id.lay_la)
    View mRootView;

    @BindView(R.id.img_ia)
    ImageView mAvatar;
    @BindView(R.id.txt_ta)
    TextView mNameText;
    @BindView(R.id.txt_tb)
    TextView mPhoneText;
    @BindView(R.id.txt_tc)
    TextView mUidText;
    @BindView(R.id.txt_td)
    TextView mLevelText;

    public RentMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_bota, parent, false));
    }

    @Override
    public void bindTo(int position, MineModel bean, RecyclerAdapter adapter) {
        // The root is made visible on every bind, so a recycled item never stays hidden.
        mRootView.setVisibility(View.VISIBLE);

        // site_url is passed with the portrait so APPUtil.setHeadLogo can load the avatar.
        APPUtil.setHeadLogo(mAvatar, bean.portrait, bean.site_url);
        mNameText.setText(bean.user_name);
        mPhoneText.setText("手机号:" + bean.phone_mob);
        mUidText.setText("UID：" + bean.user_id);

        mLevelText.setText("等级：" + bean.hashrate_title);
    }

    /**
     * txt_td also shows the level text, so tapping the level itself opens the XestActivity record
     * screen.
     */
    @OnClick({R.id.txt_td, R.id.txt_te, R.id.txt_tf, R.id.txt_ti})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_td:
                enterXestAct();
                break;
            case R.id.txt_te:
                enterShare();
                break;
            case R.id.txt_tf:
                enterBestAct();
                break;
            case R.id.txt_ti:
                enterZestAct();
                break;
        }
    }

    /**
     * Only a title is sent; no type goes in KEY_1.
     */
    private void enterShare() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", "邀请好友");
        startActivity(mRootView.getContext(), SharePyActivity.class, bundle);
    }

    private void enterBestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 9);
        bundle.putString("KEY_2", "任务赚钱");
        startActivity(mRootView.getContext(), BestActivity.class, bundle);
    }

    /**
     * Protected rather than private, so a subclass can replace the screen the level text opens.
     */
    protected void enterXestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 7);
        bundle.putString("KEY_3", "40");
        bundle.putString("KEY_2", "推荐理财分润记录");
        startActivity(mRootView.getContext(), XestActivity.class, bundle);
    }

    /**
     * Opens ZestActivity with type 27 and its title.
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 27);
        bundle.putString("KEY_2", "关于我们");
        startActivity(mRootView.getContext(), ZestActivity.class, bundle);
    }
}
