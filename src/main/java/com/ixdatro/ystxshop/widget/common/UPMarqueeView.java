/*
 * A ViewFlipper whose pages are rows inflated from record lists. Each setter adds one page per
 * record, one page per pair of records, or a fixed number of placeholder pages. The setters only
 * append and never remove existing children, so calling one twice doubles the pages. The caller
 * controls the timing with setInterval and the transitions with startAnim, and the flipping itself
 * is left to ViewFlipper.
 */
package com.ixdatro.ystxshop.widget.common;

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

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.goods.InfoModel;
import com.ixdatro.ystxshop.model.level.LevelModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;

/**
 * @功能：滚动消息视图
 */
public class UPMarqueeView extends ViewFlipper {
    /**
     * This default is not applied to the flipper until setInterval is called.
     */
    private int interval = 3000;//消息切换间隔时间
    private int animDuration = 600;//切换动画时长
    private Context mContext;
    /**
     * Nothing in the class assigns this, so it stays true and startAnim always installs the
     * animations.
     */
    private boolean isSetAnimDuration = true; //是否设置动画

    public UPMarqueeView(Context context) {
        super(context);
        this.mContext = context;
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * @功能：滚动 购买记录
     */
    public void setRecordSp(String ext, List<TransModel> models) {
        // A null or empty list adds no pages.
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                // Inflated with no parent and then added, so each record becomes its own page.
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_topa, null);
                ImageView mImgHead = (ImageView) moreView.findViewById(R.id.img_ia);
                TextView mTxtName = (TextView) moreView.findViewById(R.id.txt_ta);
                View mLayTitle = moreView.findViewById(R.id.lay_la);
                mLayTitle.setVisibility(VISIBLE);
                APPUtil.setHeadLogo(mImgHead, models.get(i).portrait, ext);
                mTxtName.setText(APPUtil.getName(1, 0, models.get(i).user_name) + "刚刚购买了此商品");
                this.addView(moreView);
            }
        }
    }

    /**
     * @功能：滚动 固定五条
     */
    public void setRecordLe(String ext, List<InfoModel> models) {
        // The list and ext are not read. Exactly five pages are added, each showing only the
        // lay_lb section.
        for (int i = 0; i < 5; i++) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
            View mLayLe = moreView.findViewById(R.id.lay_lb);
            mLayLe.setVisibility(VISIBLE);
            this.addView(moreView);
        }
    }

    /**
     * @功能：滚动 固定五条
     */
    public void setRecordLo(String ext, List<InfoModel> models) {
        // Like setRecordLe, this adds five pages regardless of input, but shows the lay_lc
        // section.
        for (int i = 0; i < 5; i++) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
            View mLayLo = moreView.findViewById(R.id.lay_lc);
            mLayLo.setVisibility(VISIBLE);
            this.addView(moreView);
        }
    }

    /**
     * @功能：滚动 等级记录
     */
    public void setRecordEv(String ext, List<LevelModel> models) {
        // One page per level record, with avatar, name plus phone, time and grade text. Null or
        // empty input adds nothing.
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
                ImageView mImgHead = (ImageView) moreView.findViewById(R.id.img_ia);
                TextView mTxtName = (TextView) moreView.findViewById(R.id.txt_ta);
                TextView mTxtTime = (TextView) moreView.findViewById(R.id.txt_tb);
                TextView mTxtGrade = (TextView) moreView.findViewById(R.id.txt_tc);
                View mLayTitle = moreView.findViewById(R.id.lay_la);
                mLayTitle.setVisibility(VISIBLE);
                LevelModel model = models.get(i);
                APPUtil.setLogoHead(mImgHead, model.portrait, ext);
                mTxtName.setText(APPUtil.getName( 3, 1, model.user_name) + "   " + APPUtil.getName(5,6,model.phone_mob));
                mTxtTime.setText(APPUtil.getTime(1, model.add_time));
                mTxtGrade.setText("" + model.ugrade_desc);
                this.addView(moreView);
            }
        }
    }

    /**
     * @功能：滚动 提现记录，每页两条
     */
    public void setRecordEo(String ext, List<InfoModel> models) {
        if (models != null && models.size() > 0) {
            //保证数目为偶数
            if (models.size() % 2 != 0) {
                InfoModel nullModel = new InfoModel();
                nullModel.money = "";
                models.add(nullModel);
            }
            int pageCount = models.size() / 2;
            for (int i = 0; i < pageCount; i++) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_topa, null);
                ImageView mImgLeft = (ImageView) moreView.findViewById(R.id.img_ib);
                ImageView mImgRight = (ImageView) moreView.findViewById(R.id.img_ic);
                TextView mTxtLeftTitle = (TextView) moreView.findViewById(R.id.txt_tb);
                TextView mTxtLeftMsg = (TextView) moreView.findViewById(R.id.txt_tc);
                TextView mTxtRightTitle = (TextView) moreView.findViewById(R.id.txt_td);
                TextView mTxtRightMsg = (TextView) moreView.findViewById(R.id.txt_te);
                View mLayLeft = moreView.findViewById(R.id.lay_lb);
                View mLayRight = moreView.findViewById(R.id.lay_le);
                mLayLeft.setVisibility(VISIBLE);
                // Page i shows records 2i and 2i+1.
                int poi = 2 * i;
                InfoModel left = models.get(poi);
                InfoModel right = models.get(poi + 1);
                APPUtil.setLogoHead(mImgLeft, left.portrait, ext);
                mTxtLeftTitle.setText(APPUtil.getName(3, 1, left.user_name) + "    刚刚成功提现了" + APPUtil.getCash(1, 1, left.money) + "元" );
                mTxtLeftMsg.setText(APPUtil.getTime(0, left.add_time));
                // An empty money value marks the padding entry. INVISIBLE keeps the right half's
                // space, so the left half stays in the same position.
                if (!TextUtils.isEmpty(right.money)) {
                    mLayRight.setVisibility(VISIBLE);
                    APPUtil.setLogoHead(mImgRight, right.portrait, ext);
                    mTxtRightTitle.setText(APPUtil.getName(3, 1, right.user_name) + "    刚刚成功提现了" + APPUtil.getCash(1, 1, right.money) + "元" );
                    mTxtRightMsg.setText(APPUtil.getTime(0, right.add_time));
                } else {
                    mLayRight.setVisibility(INVISIBLE);
                }
                this.addView(moreView);
            }
        }
    }

    /**
     * @功能：滚动 邀请记录
     */
    public void setRecordYq(List<CashModel> models) {
        // With records, one page per invite shows the formatted point value.
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
                TextView mTxtMsg = (TextView) moreView.findViewById(R.id.txt_ts);
                View mLayMsg = moreView.findViewById(R.id.lay_ld);
                mLayMsg.setVisibility(VISIBLE);
                mTxtMsg.setText(models.get(i).user_name + "  刚邀请了1位好友将获得" + APPUtil.getZerCash(9, 1, models.get(i).point) + "生态币");
                this.addView(moreView);
            }
        } else {
            // Without records, ten pages are still added with lay_ld visible but no text set.
            for (int i = 0; i < 10; i++) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
                View mLayMsg = moreView.findViewById(R.id.lay_ld);
                mLayMsg.setVisibility(VISIBLE);
                this.addView(moreView);
            }
        }
    }

    /**
     * @功能：滚动 最近充值 (ChargeZxFragment)，一条一页
     */
    public void setChargeZx(List<InfoModel> models) {
        // One page per recharge record. Null or empty input adds nothing.
        if (models != null && models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                View moreView = LayoutInflater.from(mContext).inflate(R.layout.quee_mida, null);
                TextView mTxtMsg = (TextView) moreView.findViewById(R.id.txt_ts);
                View mLayMsg = moreView.findViewById(R.id.lay_ld);
                mLayMsg.setVisibility(VISIBLE);
                mTxtMsg.setText(APPUtil.getName(2, 1, models.get(i).user_name) + "  刚刚成功充值了" + APPUtil.getCash(1, 1, models.get(i).money) + "元");
                this.addView(moreView);
            }
        }
    }

    /**
     * @功能：设置切换间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
        // Stores the value and applies it to the flipper immediately.
        this.setFlipInterval(this.interval);
    }

    /**
     * @功能：设置切换动画
     */
    public void startAnim() {
        // Loads the in and out animations and overrides their durations with animDuration, 600 ms
        // by default.
        if (isSetAnimDuration) {
            Animation in = AnimationUtils.loadAnimation(mContext, R.anim.mquee_int);
            in.setDuration(animDuration);
            this.setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(mContext, R.anim.mquee_out);
            out.setDuration(animDuration);
            this.setOutAnimation(out);
        }
    }

    /**
     * 跳转页面，可带数据
     */
    protected void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // Extras are attached only when a bundle is given. The activity is started from whatever
        // context the caller passes.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
