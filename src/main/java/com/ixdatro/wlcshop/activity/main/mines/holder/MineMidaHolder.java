/*
 * Renders one row of up to four shortcut tiles from a MinaModel and routes each tile tap to a
 * screen chosen by the tile's label text. bindTo fills the tiles from the parallel mine_name and
 * mine_img arrays, stores the model, and attaches a listener to each filled tile through
 * addClickListener. That listener matches the label against fixed strings and calls one of the
 * enter* methods. Every enter* method first reads the saved token and starts LoginActivity instead
 * when the token is null or empty, so each destination opens only while logged in.
 */
package com.ixdatro.wlcshop.activity.main.mines.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.wlcshop.activity.coupon.CouponActivity;
import com.ixdatro.wlcshop.activity.friend.FriendActivity;
import com.ixdatro.wlcshop.activity.friend.FriendShareActivity;
import com.ixdatro.wlcshop.activity.level.LevelActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.message.MessageActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.mine.MinaModel;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.R;

/**
 * 描述 常用功能 holder
 */
public class MineMidaHolder extends BaseViewHolder<MinaModel> {

    /**
     * Context given at construction; every enter* method uses it for both the token lookup and
     * launching the next screen.
     */
    private Context mContext;
    /**
     * Model from the latest bindTo; enterLevel reads mine_level from it, so a tap reflects
     * whichever row was last bound to this holder.
     */
    private MinaModel mModel;

    /**
     * Divider toggled in bindTo; of the slot groups below, mViewA pairs with mLogoA and mTextA,
     * and B, C and D likewise pair container, logo and label of the same letter.
     */
    @BindView(R.id.lay_na)
    View mLineA;

    /**
     * Row container, forced visible on every bind.
     */
    @BindView(R.id.lay_la)
    View mViewM;
    @BindView(R.id.lay_lb)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewC;
    @BindView(R.id.lay_le)
    View mViewD;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.img_id)
    ImageView mLogoD;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    public MineMidaHolder(Context context, ViewGroup parent) {
        // Inflates mine_topb with attachToRoot false, since the RecyclerView attaches item views
        // itself.
        super(LayoutInflater.from(context).inflate(R.layout.mine_topb, parent, false));
        mContext = context;
    }

    @Override
    public void bindTo(int position, MinaModel value, RecyclerAdapter adapter) {

        mModel = value;

        /** 仅 position 为 1 的一行显示分割线*/
        int pos = position - 1;
        // Reset to GONE first so a recycled holder that showed the divider does not keep it
        // elsewhere; e.g. position 1 gives pos 0 and shows it, position 3 gives pos 2 and leaves
        // it hidden.
        mLineA.setVisibility(View.GONE);
        if (pos == 0) {
            mLineA.setVisibility(View.VISIBLE);
        }

        mViewM.setVisibility(View.VISIBLE);

        // Parallel arrays where index i holds the icon and label of slot i; both need at least
        // four entries, and an image entry is unboxed only when its label is non-null.
        Integer[] image = value.mine_img;
        String[] names = value.mine_name;

        // 添加控制显示隐藏
        if (names[3] == null) {
            // INVISIBLE keeps the slot's space in the layout, and clearing the listener stops a
            // recycled tile from still opening its old destination.
            mViewD.setVisibility(View.INVISIBLE);
            mViewD.setOnClickListener(null);
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mLogoD.setImageResource(image[3]);
            mTextD.setText(names[3]);
            addClickListener(mViewD, names[3]);
        }

        // Same rule as slot D; e.g. names {"优惠券", "我的好友", null, null} fills A and B and leaves C
        // and D blank and unclickable.
        if (names[2] == null) {
            mViewC.setVisibility(View.INVISIBLE);
            mViewC.setOnClickListener(null);
        } else {
            mViewC.setVisibility(View.VISIBLE);
            mLogoC.setImageResource(image[2]);
            mTextC.setText(names[2]);
            addClickListener(mViewC, names[2]);
        }

        if (names[1] == null) {
            mViewB.setVisibility(View.INVISIBLE);
            mViewB.setOnClickListener(null);
        } else {
            mViewB.setVisibility(View.VISIBLE);
            mLogoB.setImageResource(image[1]);
            mTextB.setText(names[1]);
            addClickListener(mViewB, names[1]);
        }

        // Slot A has no null check, so names[0] and image[0] must always be set; its listener is
        // replaced on every bind.
        mLogoA.setImageResource(image[0]);
        mTextA.setText(names[0]);
        addClickListener(mViewA, names[0]);
    }

    /**
     * Dispatches on the exact label text, so a label outside these ten strings gives a tile that
     * does nothing when tapped; four labels share enterZestAct and differ only in the code it puts
     * in the bundle.
     */
    private void addClickListener(View view, final String name) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (name.equals("代理升级")) {                 //1  升级代理

                    enterLevel();

                } else if (name.equals("邀请好友")) {           //2  邀请好友

                    enterVisitor();

                } else if (name.equals("我的团队")) {           //3  我的团队

                    enterZestAct(name);

                } else if (name.equals("我的分销")) {           //4  我要分销

                    enterShare();

                } else if (name.equals("生态币商城")) {          //5 生态币商城

                    enterZestAct(name);

                } else if (name.equals("我的消息")) {           //6  消息中心

                    enterMessage();

                } else if (name.equals("店铺收藏")) {           //7  店铺收藏

                    enterZestAct(name);

                } else if (name.equals("商品收藏")) {           //8  商品收藏

                    enterZestAct(name);

                } else if (name.equals("优惠券")) {            //9  优惠券

                    enterCoupon();

                } else if (name.equals("我的好友")) {           //10  我的好友

                    enterFriend();
                }
            }
        });
    }

    // 进入团队、收藏或生态币商城
    protected void enterZestAct(String name) {

        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", name);

        // KEY_1 carries a numeric code per label: 我的团队 8, 商品收藏 6, 店铺收藏 5, and 3 otherwise, which
        // from addClickListener can only be 生态币商城; KEY_2 keeps the label itself.
        if (name.equals("我的团队")) {

            mBundle.putInt("KEY_1", 8);

        } else if (name.equals("商品收藏")) {

            mBundle.putInt("KEY_1", 6);

        } else if (name.equals("店铺收藏")) {

            mBundle.putInt("KEY_1", 5);

        } else {
            mBundle.putInt("KEY_1", 3);
        }

        startActivity(mContext, ZestActivity.class, mBundle);
    }

    // 进入代理升级
    protected void enterLevel() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        Bundle mBundle = new Bundle();
        // mine_level comes from the model stored by the last bindTo.
        mBundle.putString("KEY_1", mModel.mine_level);
        startActivity(mContext, LevelActivity.class, mBundle);
    }

    // 进入我的好友
    protected void enterFriend() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        Bundle mBundle = new Bundle();
        // FriendActivity receives KEY_1 as a boolean flag set to true.
        mBundle.putBoolean("KEY_1", true);
        startActivity(mContext, FriendActivity.class, mBundle);
    }

    // 进入分销中心
    protected void enterShare() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        Bundle mBundle = new Bundle();
        // Opens the same LevelActivity as enterLevel, but sets the KEY_2 flag instead of passing a
        // level in KEY_1.
        mBundle.putBoolean("KEY_2", true);
        startActivity(mContext, LevelActivity.class, mBundle);
    }

    // 进入邀请好友
    protected void enterVisitor() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        startActivity(mContext, FriendShareActivity.class);
    }

    // 进入我的消息
    protected void enterMessage() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        startActivity(mContext, MessageActivity.class);
    }

    // 进入优惠券
    protected void enterCoupon() {
        String token = SPUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            startActivity(mContext, LoginActivity.class);
            return;
        }

        startActivity(mContext, CouponActivity.class);
    }
}
