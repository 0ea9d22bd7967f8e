/*
 * Shows one bank card row: it picks a card and button background from the bank id group, loads a
 * round logo chosen by matching the bank name, and shows the name, a formatted card number and the
 * limits. Tapping the button opens YalletActivity in mode 4 with the card's bank_id. The three
 * helpers return positions in resId and colId, so the array order and their return values must
 * stay in step.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ixdatro.ystxshop.model.wallet.BankModel;

public class BankTopaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Set on each bind; enterYalletAct reads bank_id from it.
     */
    private BankModel mModel;
    /**
     * 21 logos, indexed 0 to 20 exactly as getLogo returns them; the last entry is the fallback.
     */
    final int[] resId = {
            R.mipmap.ic_bank_js, R.mipmap.ic_bank_ny, R.mipmap.ic_bank_gs, R.mipmap.ic_bank_jt, R.mipmap.ic_bank_zs,
            R.mipmap.ic_bank_ms, R.mipmap.ic_bank_pa, R.mipmap.ic_bank_zx, R.mipmap.ic_bank_pf, R.mipmap.ic_bank_hx,
            R.mipmap.ic_bank_xy, R.mipmap.ic_bank_gd, R.mipmap.ic_bank_zh, R.mipmap.ic_bank_bj, R.mipmap.ic_bank_sh,
            R.mipmap.ic_bank_lb, R.mipmap.ic_bank_yz, R.mipmap.ic_bank_sf, R.mipmap.ic_bank_rm, R.mipmap.ic_bank_nc,
            R.mipmap.ic_bank_mr
    };
    /**
     * Entries 0 to 2 are card backgrounds returned by getBankBg; entries 3 to 5 are button
     * backgrounds returned by getBankTb.
     */
    final int[] colId = {
            R.mipmap.ic_bank_ba, R.mipmap.ic_bank_bb, R.mipmap.ic_bank_bc,
            R.drawable.preda_05dp_laye, R.drawable.blues_05dp_laye, R.drawable.bluea_05dp_laye
    };

    public BankTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_topa, viewGroup, false));

    }

    @Override
    public void bindTo(int i, BankModel model, RecyclerAdapter adapter) {

        this.mModel = model;
        mViewA.setVisibility(View.VISIBLE);
        // Example: bankname_id "4" makes getBankBg return 1 and getBankTb return 4, so the card
        // uses colId[1] and the button colId[4]; an id in neither group gives colId[0] and
        // colId[3].
        mViewD.setBackgroundResource(colId[getBankBg(model.bankname_id)]);

        // Crops the logo to a circle, and RESOURCE caches the transformed result on disk so later
        // binds skip the transform.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideCircleTransform(mLogoA.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Loads a drawable resource id, not a URL, picked from bank_name.
        Glide.with(mLogoA.getContext()).load(resId[getLogo(model.bank_name)]).apply(options).into(mLogoA);
        mTextB.setBackgroundResource(colId[getBankTb(model.bankname_id)]);
        mTextA.setText(model.bank_name);
        mTextC.setText(APPUtil.getBankId(false, model.bank_num));
        // Both limits pass through APPUtil.getCash(1, ...) between fixed labels.
        mTextD.setText("限额： 单笔" + APPUtil.getCash(1, model.pay_limit) + "元，日累计" + APPUtil.getCash(1, model.day_limit) + "元");
    }


    @OnClick({R.id.txt_tb})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_tb:
                enterYalletAct();
                break;

        }
    }

    /**
     * KEY_1 4 selects the activity's mode, KEY_2 is its title and KEY_5 carries the card's
     * bank_id.
     */
    private void enterYalletAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 4);
        bundle.putString("KEY_2", "安全验证");
        bundle.putString("KEY_5", mModel.bank_id);
        startActivity(mViewA.getContext(), YalletActivity.class, bundle);
    }

    // Index into colId for the card background, chosen by bank id group
    private int getBankBg(String bankId) {
        // Ids are compared as exact strings, so "04" or any id outside both groups falls to index
        // 0.
        if (bankId.equals("1") || bankId.equals("4") || bankId.equals("9") || bankId.equals("11") ||
                bankId.equals("14") || bankId.equals("17") || bankId.equals("20")) {
            return 1;
        } else if (bankId.equals("2") || bankId.equals("6") || bankId.equals("16") || bankId.equals("19")) {
            return 2;
        }
        return 0;
    }

    // Index into colId for the button background, chosen by bank id group
    private int getBankTb(String bankId) {
        if (bankId.equals("1") || bankId.equals("4") || bankId.equals("9") || bankId.equals("11") ||
                bankId.equals("14") || bankId.equals("17") || bankId.equals("20")) {
            return 4;
        } else if (bankId.equals("2") || bankId.equals("6") || bankId.equals("16") || bankId.equals("19")) {
            return 5;
        }
        return 3;
    }

    // Index into resId for the logo matching the bank name
    private int getLogo(String bankTag) {
        // Checks run in order and the first match wins, so a name holding two of these tokens gets
        // the earlier branch's index; two branches need the whole name to match exactly.
        if (bankTag.indexOf("建设") != -1) {
            return 0;
        } else if (bankTag.indexOf("农业") != -1) {
            return 1;
        } else if (bankTag.indexOf("工商") != -1) {
            return 2;
        } else if (bankTag.indexOf("交通") != -1) {
            return 3;
        } else if (bankTag.indexOf("招商") != -1) {
            return 4;
        } else if (bankTag.indexOf("民生") != -1) {
            return 5;
        } else if (bankTag.indexOf("平安") != -1) {
            return 6;
        } else if (bankTag.indexOf("中信") != -1) {
            return 7;
        } else if (bankTag.indexOf("浦发") != -1 || bankTag.indexOf("浦东") != -1 ) {
            return 8;
        } else if (bankTag.indexOf("华夏") != -1) {
            return 9;
        } else if (bankTag.indexOf("兴业") != -1) {
            return 10;
        } else if (bankTag.indexOf("光大") != -1) {
            return 11;
        } else if (bankTag.equals("中国银行")) {
            return 12;
        } else if (bankTag.indexOf("北京") != -1) {
            return 13;
        } else if (bankTag.indexOf("上海") != -1) {
            return 14;
        } else if (bankTag.indexOf("宁波") != -1) {
            return 15;
        } else if (bankTag.indexOf("邮政") != -1) {
            return 16;
        } else if (bankTag.equals("深圳发展银行")) {
            return 17;
        } else if (bankTag.indexOf("人民") != -1) {
            return 18;
        } else if (bankTag.indexOf("农村") != -1) {
            return 19;
        }
        // Any name matching no branch gets the last logo in resId.
        return 20;
    }
}
