/*
 * Fills the account block at the top of a list from a MineModel and turns taps on it into activity
 * launches. bindTo writes the name and grade, the referral text, the money and commission values
 * and five order counters. While the adapter's isBool flag is set, bindTo also starts a one-image
 * banner and gives the grid an ADA_MineCaryZer adapter. onClick and the banner listener route to
 * the enter* helpers, most of which put an int under KEY_1 and a title under KEY_2 before starting
 * the target activity. mLogoA supplies the Context for every launch, so the bound views must be in
 * place first.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.yoto.YotoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.adapter.mine.ADA_MineCaryZer;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.widget.AutoTextView;
import com.ixdatro.ystxshop.widget.MZBannerView;
import com.ixdatro.ystxshop.widget.NoScrollGridView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

public class MineTopaHolder extends BaseViewHolder<MineModel> {

    @BindView(R.id.txt_ua)
    AutoTextView mAutoA;
    @BindView(R.id.banner_mz)
    MZBannerView mBannerM;
    @BindView(R.id.grid_la)
    NoScrollGridView mGridA;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_tp)
    TextView mTextP;

    /**
     * The single drawable the banner shows; on the first setup it replaces whatever banner_list
     * the model carried.
     */
    final int resId = R.mipmap.ic_mine_nb;

    public MineTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.mine_mida, viewGroup, false));
    }

    @Override
    public void bindTo(int pos, MineModel v, RecyclerAdapter a) {
        mAutoA.setScrollMode(1);
        // isEmpty is true for both null and "", so either case falls back to the fixed
        // announcement text.
        if (!TextUtils.isEmpty(a.data)){
            mAutoA.setText(a.data);
        } else {
            mAutoA.setText("万民云商品牌电器上新！！！");
        }
        APPUtil.setHeadLogo(mLogoA, v.portrait, v.site_url);
        // Shows the text as "name(grade)"; v.ugrade must not be null or this line throws.
        mTextA.setText(v.user_name + "(" + v.ugrade.grade_name + ")");
        mTextB.setText(APPUtil.getRefer(v.phone_mob, userId(mLogoA.getContext())));
        // Concatenating with "" makes setText receive a string whatever the field's type.
        mTextC.setText(v.total_money + "");
        mTextE.setText(v.commission + "");
        // Each order counter goes through setTextData, which hides the badge at zero and caps it
        // at 99+.
        setTextData(mTextH, v.order.pending);
        setTextData(mTextJ, v.order.accepted);
        setTextData(mTextL, v.order.shipped);
        setTextData(mTextN, v.order.finished);
        setTextData(mTextP, v.order.refunded);
        // The adapter-wide flag gates one-time setup. Clearing it first means later binds only
        // refresh the texts and leave the running banner and the grid adapter in place.
        if (a.isBool) {
            a.isBool = false;
            v.banner_list = new ArrayList<>();
            v.banner_list.add(resId);

            // Paused before the listener and pages are replaced, then restarted by start() below.
            mBannerM.pause();
            mBannerM.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // The checks run in order. A "0" from userCery opens XestActivity; otherwise a
                    // "0" from userBank opens BestActivity with code 8; otherwise YotoActivity
                    // opens.
                    if (userCery(mLogoA.getContext()).equals("0")) {
                        enterXestAct();
                    } else if (userBank(mLogoA.getContext()).equals("0")) {
                        enterBestAct(8);
                    } else {
                        enterYoto();
                    }
                }
            });
            mBannerM.setIsCanLoop(true);
            mBannerM.setIndicatorVisible(false);
            mBannerM.setPages(v.banner_list, new MZHolderCreator<BannerPagerHolder>() {
                @Override
                public BannerPagerHolder createViewHolder() {
                    return new BannerPagerHolder();
                }
            });
            mBannerM.start();

            // a.type is handed to the grid adapter, and update(..., true) loads v.minb_list into
            // it.
            ADA_MineCaryZer aza = new ADA_MineCaryZer(mLogoA.getContext(), a.type);
            mGridA.setAdapter(aza);
            aza.update(v.minb_list, true);
        }
    }

    @Override
    @OnClick({R.id.lay_lb, R.id.lay_ld, R.id.txt_tf, R.id.txt_tg, R.id.txt_ti,
            R.id.txt_tk, R.id.txt_tm, R.id.txt_to})
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. The two layouts open BestActivity with codes 0
        // and 2, the five status texts open ZestActivity on tabs 0 to 4, and txt_to passes -1.
        switch (v.getId()) {
            case R.id.lay_lb:
                enterBestAct(0);
                break;
            case R.id.lay_ld:
                enterBestAct(2);
                break;
            case R.id.txt_tf:
                enterZestAct(0);
                break;
            case R.id.txt_tg:
                enterZestAct(1);
                break;
            case R.id.txt_ti:
                enterZestAct(2);
                break;
            case R.id.txt_tk:
                enterZestAct(3);
                break;
            case R.id.txt_tm:
                enterZestAct(4);
                break;
            case R.id.txt_to:
                enterZestAct(-1);
                break;
        }
    }

    /**
     * Only a title is passed here, with no KEY_1 code.
     */
    private void enterYoto() {
        Bundle b = new Bundle();
        b.putString("KEY_2", "oto收银");
        startActivity(mLogoA.getContext(), YotoActivity.class, b);
    }

    /**
     * which is sent unchanged under KEY_1 and only chooses the title. Any value other than 1, 2 or
     * 8, such as the 0 from lay_lb, gets the default title.
     */
    private void enterBestAct(int which) {
        String title = "";
        switch (which) {
            default:
                title = "我的余额";
                break;
            case 1:
                title = "我的DNI";
                break;
            case 2:
                title = "团队佣金";
                break;
            case 8:
                title = "我的银行卡";
                break;
        }
        Bundle b = new Bundle();
        b.putInt("KEY_1", which);
        b.putString("KEY_2", title);
        startActivity(mLogoA.getContext(), BestActivity.class, b);
    }

    protected void enterXestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 5);
        b.putString("KEY_2", "实名认证");
        startActivity(mLogoA.getContext(), XestActivity.class, b);
    }

    protected void enterYestAct() {
        Bundle b = new Bundle();
        b.putInt("KEY_1", 7);
        b.putString("KEY_2", "领券中心");
        startActivity(mLogoA.getContext(), YestActivity.class, b);
    }

    /**
     * KEY_7 always gets the raw tab, while KEY_1 is derived. -1 gives 24 with the refund title;
     * other values below 6 (the 0 to 4 from onClick) give 14 with the order title; 6 or more is
     * passed through with the nearby-store title.
     */
    protected void enterZestAct(int tab) {
        int which = 0;
        String title = "";
        if (tab < 6) {
            if (tab == -1) {
                which = 24;
                title = "退款/售后";
            } else {
                which = 14;
                title = "我的订单";
            }
        } else {
            which = tab;
            title = "附近门店";
        }
        Bundle b = new Bundle();
        b.putInt("KEY_7", tab);
        b.putInt("KEY_1", which);
        b.putString("KEY_2", title);
        startActivity(mLogoA.getContext(), ZestActivity.class, b);
    }

    /**
     * Example: a count of 0 or less hides the view, 7 shows "7", and 150 shows "99+". Visibility
     * is set in both branches because holders are reused.
     */
    private void setTextData(TextView t, int sum) {
        if (sum > 0) {
            t.setVisibility(View.VISIBLE);
            if (sum > 99) {
                t.setText("99+");
            } else {
                t.setText(sum + "");
            }
        } else {
            t.setVisibility(View.GONE);
        }
    }
    /**
     * Banner page holder: createView builds one ImageView, and onBind refills it with the drawable
     * id taken from banner_list.
     */
    protected class BannerPagerHolder implements MZViewHolder<Integer> {
        private ImageView logoA;

        @Override
        public ImageView createView(Context context) {
            logoA = new ImageView(context);
            // FIT_XY stretches the drawable to the page bounds, ignoring its aspect ratio.
            logoA.setScaleType(ImageView.ScaleType.FIT_XY);
            return logoA;
        }

        @Override
        public void onBind(Context context, int i, Integer resId) {
            logoA.setImageResource(resId);
        }
    }
}
