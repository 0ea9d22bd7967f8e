/*
 * Fills a ViewFlipper with inflated pages for a scrolling activity ticker. The pages show
 * recharges two per page, withdrawals one per page, member upgrades two per page, and online
 * recharges as single text lines. Each setter appends pages with addView and keeps the pages
 * already there. Avatars load through Glide from url + "/" + portrait with a circular transform.
 * Action buttons open the login screen when no userId is stored, and otherwise open the recharge
 * or level screen. setInterval sets the flip timing and startAnim sets the slide animations.
 */
package com.ixdatro.wlcshop.widget.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixdatro.wlcshop.activity.level.LevelActivity;
import com.ixdatro.wlcshop.activity.login.LoginActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.goods.InfoModel;
import com.ixdatro.wlcshop.model.level.LevelModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.SPUtils;
import com.ixdatro.ystxshop.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    private Context mContext;
    /**
     * Default head icon used as both the Glide placeholder and the error image on every page.
     */
    final int resId = R.mipmap.icon_head_mine;

    public UPMarqueeView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
    }

    /**
     * Puts two recharge entries on each page. The caller's list is changed when it has an odd
     * size.
     */
    public void setViews(String url, List<InfoModel> mList) {
        if (mList == null || mList.size() == 0) {
            return;
        }

        // An odd count gets a filler whose empty point marks slot B as empty. For example, 5
        // entries become 6 and give 3 pages, and the last page shows only slot A. The filler is
        // appended to the caller's list.
        if (mList.size() % 2 != 0) {
            InfoModel mModel = new InfoModel();
            mModel.point = "";
            mList.add(mModel);
        }

        int size = mList.size() / 2;
        for (int i = 0; i < size; i++) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.goods_topb, null);
            ImageView logoA = (ImageView) layout.findViewById(R.id.img_ja);
            ImageView logoB = (ImageView) layout.findViewById(R.id.img_jb);
            TextView textA = (TextView) layout.findViewById(R.id.txt_ba);
            TextView textB = (TextView) layout.findViewById(R.id.txt_bb);
            TextView textC = (TextView) layout.findViewById(R.id.txt_bc);
            TextView textD = (TextView) layout.findViewById(R.id.txt_bd);
            View viewA = layout.findViewById(R.id.goods_la);
            View viewB = layout.findViewById(R.id.goods_lb);
            View viewC = layout.findViewById(R.id.goods_lc);
            viewA.setVisibility(View.VISIBLE);
            viewB.setVisibility(View.VISIBLE);

            // Page i holds entries 2i and 2i+1, so page 1 shows entries 2 and 3.
            InfoModel mModelA = mList.get(i * 2);
            InfoModel mModelB = mList.get(i * 2 + 1);

            String urlA = url + "/" + mModelA.portrait;
            Glide.with(logoA.getContext())
                    .asBitmap().load(urlA)
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(logoA.getContext())))
                    .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(logoA);

            String priceA = APPUtil.getPrice(mModelA.money);
            // One price string fills both the yuan amount and the coin amount.
            textA.setText(APPUtil.getName(mModelA.user_name, false) + "   " + APPUtil.getName(mModelA.phone_mob, true)
                    + "   充值" + priceA + "元 获得" + priceA + "生态币");

            // Slot A always holds a real entry, so its button always gets the recharge action.
            addClickRecharge(textC);
            // The filler is recognised by its empty point. A real entry whose point is empty is
            // hidden the same way.
            if (mModelB.point.length() == 0) {
                viewC.setVisibility(View.INVISIBLE);
                textD.setOnClickListener(null);
            } else {
                viewC.setVisibility(View.VISIBLE);

                String urlB = url + "/" + mModelB.portrait;
                Glide.with(logoB.getContext())
                        .asBitmap().load(urlB)
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(logoB.getContext())))
                        .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(logoB);

                String priceB = APPUtil.getPrice(mModelB.money);
                textB.setText(APPUtil.getName(mModelB.user_name, false) + "   " + APPUtil.getName(mModelB.phone_mob, true)
                        + "   充值" + priceB + "元 获得" + priceB + "生态币");
                addClickRecharge(textD);
            }
            // Pages pile up, so calling any setter again adds more pages after the existing ones.
            addView(layout);
        }
    }

    /**
     * Creates one page per withdrawal entry, showing avatar, name, amount and the formatted
     * add_time.
     */
    public void setIndexOne(String url, List<InfoModel> mList) {
        if (mList == null || mList.size() == 0) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.wlc_quee_topa, null);
            ImageView logoA = (ImageView) layout.findViewById(R.id.img_ia);
            TextView textA = (TextView) layout.findViewById(R.id.txt_ta);
            TextView textB = (TextView) layout.findViewById(R.id.txt_tb);
            View viewA = layout.findViewById(R.id.lay_la);
            viewA.setVisibility(View.VISIBLE);

            String urlA = url + "/" + mList.get(i).portrait;
            Glide.with(logoA.getContext())
                    .asBitmap().load(urlA)
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(logoA.getContext())))
                    .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(logoA);
            textA.setText(APPUtil.getName(mList.get(i).user_name, false) + "  刚刚提现了"
                    + APPUtil.getPrice(mList.get(i).money) + "元");
            textB.setText(APPUtil.getTime(true, mList.get(i).add_time));

            addView(layout);
        }
    }

    /**
     * 会员升级
     */
    public void setIndexTwo(String url, List<LevelModel> mList) {
        // Uses the same pairing as setViews, but for level upgrades, and ugrade serves as both the
        // shown text and the filler marker.
        if (mList == null || mList.size() == 0) {
            return;
        }

        // The filler gets an empty ugrade, which the slot-B check below uses to hide that slot.
        // The filler is appended to the caller's list.
        if (mList.size() % 2 != 0) {
            LevelModel mModel = new LevelModel();
            mModel.ugrade = "";
            mList.add(mModel);
        }

        int size = mList.size() / 2;
        for (int i = 0; i < size; i++) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.goods_topb, null);
            ImageView logoA = (ImageView) layout.findViewById(R.id.img_ja);
            ImageView logoB = (ImageView) layout.findViewById(R.id.img_jb);
            TextView textA = (TextView) layout.findViewById(R.id.txt_ba);
            TextView textB = (TextView) layout.findViewById(R.id.txt_bb);
            TextView textC = (TextView) layout.findViewById(R.id.txt_bc);
            TextView textD = (TextView) layout.findViewById(R.id.txt_bd);
            View viewA = layout.findViewById(R.id.goods_la);
            View viewB = layout.findViewById(R.id.goods_lb);
            View viewC = layout.findViewById(R.id.goods_lc);
            viewA.setVisibility(View.VISIBLE);
            viewB.setVisibility(View.VISIBLE);

            LevelModel mModelA = mList.get(i * 2);
            LevelModel mModelB = mList.get(i * 2 + 1);

            String urlA = url + "/" + mModelA.portrait;
            Glide.with(logoA.getContext())
                    .asBitmap().load(urlA)
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(logoA.getContext())))
                    .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(logoA);
            textA.setText(APPUtil.getName(mModelA.real_name, false) + "   " + APPUtil.getName(mModelA.phone_mob, true)
                    + "   升级为" + mModelA.ugrade);

            // The button text is set here, while setViews leaves the layout's own text.
            textC.setText("立即升级");
            addClickLevel(textC);

            if (mModelB.ugrade.length() == 0) {
                viewC.setVisibility(View.INVISIBLE);
                textD.setOnClickListener(null);
            } else {
                viewC.setVisibility(View.VISIBLE);

                String urlB = url + "/" + mModelB.portrait;
                Glide.with(logoB.getContext())
                        .asBitmap().load(urlB)
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(logoB.getContext())))
                        .apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(logoB);
                textB.setText(APPUtil.getName(mModelB.real_name, false) + "   " + APPUtil.getName(mModelB.phone_mob, true)
                        + "   升级为" + mModelB.ugrade);

                textD.setText("立即升级");
                addClickLevel(textD);
            }
            addView(layout);
        }
    }

    /**
     * 线上充值
     */
    public void setOnlineOne(List<InfoModel> mList) {
        // Reuses the withdrawal layout but shows only txt_tc. Money is shown as stored, without
        // getPrice.
        if (mList == null || mList.size() == 0) {
            return;
        }

        for (int i = 0; i < mList.size(); i++) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.wlc_quee_topa, null);
            TextView textC = (TextView) layout.findViewById(R.id.txt_tc);
            textC.setVisibility(View.VISIBLE);
            textC.setText(APPUtil.getName(mList.get(i).user_name, false) + "  成功充值"
                    + mList.get(i).money + "获得" + mList.get(i).point + "生态币");
            addView(layout);
        }
    }

    /**
     * Login gate: an empty or missing stored userId opens LoginActivity. Otherwise ZestActivity
     * opens with KEY_1 = 0 and KEY_2 set to the recharge title.
     */
    private void addClickRecharge(TextView textA) {
        textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = SPUtils.getString(textA.getContext(), "userId", "");
                if (TextUtils.isEmpty(user_id)) {
                    startActivity(textA.getContext(), LoginActivity.class, null);
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_2", "在线充值");
                    mBundle.putInt("KEY_1", 0);
                    startActivity(textA.getContext(), ZestActivity.class, mBundle);
                }
            }
        });
    }

    /**
     * Same login gate; a logged-in user opens LevelActivity with the stored level under KEY_1,
     * which is empty when none is stored.
     */
    private void addClickLevel(TextView textA) {
        textA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_id = SPUtils.getString(textA.getContext(), "userId", "");
                if (TextUtils.isEmpty(user_id)) {
                    startActivity(textA.getContext(), LoginActivity.class, null);
                } else {
                    String user_level = SPUtils.getString(textA.getContext(), "level", "");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("KEY_1", user_level);
                    startActivity(textA.getContext(), LevelActivity.class, mBundle);
                }
            }
        });
    }

    /**
     * Flip interval in ms. It reaches the flipper only through setInterval, so the ViewFlipper
     * default applies until that is called.
     */
    private int interval = 3000;
    /**
     * Duration in ms given to both the in and the out animation in startAnim.
     */
    private int animDuration = 500;
    /**
     * Never changed here, so startAnim always sets up the animations.
     */
    private boolean isSetAnimDuration = true;

    public void setInterval(int intervals) {
        this.interval = intervals;
        this.setFlipInterval(this.interval);
    }

    /**
     * Only loads and sets the in and out animations with animDuration; it does not start flipping.
     */
    public void startAnim() {
        if (isSetAnimDuration) {
            Animation animInt = AnimationUtils.loadAnimation(mContext, R.anim.mquee_int);
            animInt.setDuration(animDuration);
            setInAnimation(animInt);

            Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.mquee_out);
            animOut.setDuration(animDuration);
            setOutAnimation(animOut);
        }
    }

    /**
     * Extras are added only when a bundle is given; the login route passes null.
     */
    protected void startActivity(Context mContext, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }
}
