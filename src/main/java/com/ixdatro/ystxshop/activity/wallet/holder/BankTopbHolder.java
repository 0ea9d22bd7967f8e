/*
 * Shows one bank card as a row of a wallet card list. bindTo picks which decorations to show from
 * the row's position, sizes the card from the screen width, picks a background from the card's
 * bank id and a circular logo from its bank name, then fills in the name, type and formatted card
 * number. Tapping the card body or the extra text opens YalletActivity with a bundle whose keys
 * depend on which view was tapped. The card from the last bindTo is kept in mModel so the click
 * path can pass it on.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CardModel;

import org.parceler.Parcels;

public class BankTopbHolder extends BaseViewHolder<CardModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * Card from the most recent bindTo; the detail branch of enterYalletAct parcels it, so a bind
     * must come before a click is handled.
     */
    private CardModel mModel;

    /**
     * Screen width in pixels, read once in the constructor; bindTo divides it to get the card
     * height.
     */
    private int windowW;

    /**
     * Logo drawables indexed by getLogo, which returns only 0 to 20, so these 21 entries must stay
     * in the same order as the name checks there.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_bank_js,
            R.mipmap.ic_bank_ny,
            R.mipmap.ic_bank_gs,
            R.mipmap.ic_bank_jt,
            R.mipmap.ic_bank_zs,
            R.mipmap.ic_bank_ms,
            R.mipmap.ic_bank_pa,

            R.mipmap.ic_bank_zx,
            R.mipmap.ic_bank_pf,
            R.mipmap.ic_bank_hx,
            R.mipmap.ic_bank_xy,
            R.mipmap.ic_bank_gd,
            R.mipmap.ic_bank_zh,
            R.mipmap.ic_bank_bj,
            R.mipmap.ic_bank_sh,

            R.mipmap.ic_bank_lb,
            R.mipmap.ic_bank_yz,
            R.mipmap.ic_bank_sf,
            R.mipmap.ic_bank_rm,
            R.mipmap.ic_bank_nc,
            R.mipmap.ic_bank_mr
    };

    /**
     * Card backgrounds indexed by getBankBg, which returns only 0, 1 or 2.
     */
    final int[] colId = new int[]{
            R.mipmap.ic_bank_ba,
            R.mipmap.ic_bank_bb,
            R.mipmap.ic_bank_bc
    };

    public BankTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_topa, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display, not of the parent view, so every card row gets the same
        // height.
        windowW = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, CardModel model, RecyclerAdapter adapter) {
        mModel = model;
        mViewB.setVisibility(View.VISIBLE);

        // With several cards, mNullA shows only on the first row and mTextE only on the last. For
        // example, with 3 items, position 0 shows mNullA, position 2 shows mTextE and position 1
        // shows neither. A single card shows both.
        if (adapter.getItemCount() > 1) {
            // Both are hidden first because a recycled holder may still show them from another
            // position.
            mTextE.setVisibility(View.GONE);
            mNullA.setVisibility(View.GONE);

            if (position == 0) {
                mNullA.setVisibility(View.VISIBLE);
            } else if (position == adapter.getItemCount() - 1) {
                mTextE.setVisibility(View.VISIBLE);
            }
        } else {
            mNullA.setVisibility(View.VISIBLE);
            mTextE.setVisibility(View.VISIBLE);
        }

        // The cast requires mViewE to sit in a LinearLayout. Example: a 1080-pixel-wide screen
        // gives (int)(1080 / 3.1858) = 339 pixels, with the cast truncating.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewE.getLayoutParams();
        // 按屏幕宽度计算卡片高度
        params.height = (int) (windowW / 3.1858);
        mViewE.setLayoutParams(params);
        // An id listed in getBankBg selects colId[1] or colId[2]; for example, id "4" gives 1. Any
        // unlisted id falls back to colId[0].
        mViewE.setBackgroundResource(colId[getBankBg(model.bankname_id)]);

        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideCircleTransform(mLogoB.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(mLogoB.getContext())
                .load(resId[getLogo(model.bank_name)])
                .apply(options)
                .into(mLogoB);
        
        mTextF.setText(model.bank_name);
        mTextG.setText(model.bank_type);
        mTextH.setText(APPUtil.getBankId(false, model.bank_num));
    }

    @Override
    @OnClick({R.id.lay_le, R.id.txt_te})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_le:
                enterYalletAct("银行卡详情");
                break;
            case R.id.txt_te:
                enterYalletAct("安全验证");
                break;
            default:
                break;
        }
    }

    /**
     * The title also picks the extras: the exact string 安全验证 selects KEY_4 and KEY_1 = 4, and any
     * other title parcels the card with KEY_1 = 6. KEY_2 always carries the title.
     */
    private void enterYalletAct(final String title) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", title);

        // This literal must match the one passed in onClick; if only one is changed, the
        // verification tap goes down the card-detail branch.
        if (title.equals("安全验证")) {
            bundle.putString("KEY_4", "1");
            bundle.putInt("KEY_1", 4);
        } else {
            // 传递银行卡信息
            bundle.putParcelable("KEY_3", Parcels.wrap(mModel));
            bundle.putInt("KEY_1", 6);
        }

        startActivity(mViewB.getContext(), YalletActivity.class, bundle);
    }

    /**
     * Exact string match: ids 1, 4, 9, 11, 14, 17 and 20 give 1; ids 2, 6, 16 and 19 give 2;
     * anything else, including "04", gives 0.
     */
    private int getBankBg(final String strId) {
        int type = 0;
        if (strId.equals("1") || strId.equals("4") || strId.equals("9")
                || strId.equals("11") || strId.equals("14") || strId.equals("17") || strId.equals("20")) {
            type = 1;
        } else if (strId.equals("2") || strId.equals("6") || strId.equals("16") || strId.equals("19")) {
            type = 2;
        }
        return type;
    }

    /**
     * Keywords are tested in order and the first match wins, so order decides overlaps: a name
     * containing both the index-13 and the index-19 keyword gets 13. Indexes 12 and 17 need the
     * whole name to be equal, not just contain the text. Anything unmatched gets 20.
     */
    private int getLogo(final String strName) {
        int type = 0;
        if (strName.indexOf("建设") != -1) {
            // 建设银行 0
            type = 0;
        } else if (strName.indexOf("农业") != -1) {
            // 农业银行 1
            type = 1;
        } else if (strName.indexOf("工商") != -1) {
            // 工商银行 2
            type = 2;
        } else if (strName.indexOf("交通") != -1) {
            // 交通银行 3
            type = 3;
        } else if (strName.indexOf("招商") != -1) {
            // 招商银行 4
            type = 4;
        } else if (strName.indexOf("民生") != -1) {
            // 民生银行 5
            type = 5;
        } else if (strName.indexOf("平安") != -1) {
            // 平安银行 6
            type = 6;
        } else if (strName.indexOf("中信") != -1) {
            // 中信银行 7
            type = 7;
        } else if (strName.indexOf("浦发") != -1 || strName.indexOf("浦东") != -1) {
            // 浦发银行 8
            type = 8;
        } else if (strName.indexOf("华夏") != -1) {
            // 华夏银行 9
            type = 9;
        } else if (strName.indexOf("兴业") != -1) {
            // 兴业银行 10
            type = 10;
        } else if (strName.indexOf("光大") != -1) {
            // 光大银行 11
            type = 11;
        } else if (strName.equals("中国银行")) {
            // 中国银行 12
            type = 12;
        } else if (strName.indexOf("北京") != -1) {
            // 北京银行 13
            type = 13;
        } else if (strName.indexOf("上海") != -1) {
            // 上海银行 14
            type = 14;
        } else if (strName.indexOf("宁波") != -1) {
            // 宁波银行 15
            type = 15;
        } else if (strName.indexOf("邮政") != -1) {
            // 邮政银行 16
            type = 16;
        } else if (strName.equals("深圳发展银行")) {
            // 深圳发展银行 17
            type = 17;
        } else if (strName.indexOf("人民") != -1) {
            // 人民银行 18
            type = 18;
        } else if (strName.indexOf("农村") != -1) {
            // 农村银行 19
            type = 19;
        } else {
            // 默认 20
            type = 20;
        }
        return type;
    }

}
