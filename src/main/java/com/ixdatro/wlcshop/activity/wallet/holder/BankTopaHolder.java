/*
 * Shows one saved bank card as a list row: a logo chosen by matching substrings of the account
 * name, the name itself, and the card number formatted by APPUtil.getBankId. bindTo keeps the
 * bound BankModel in mModel, and the click handler reads that field later. Taps on two areas post
 * BankEvent objects on the default EventBus for some subscriber to handle. The third tap target
 * opens BankActivity with the whole model wrapped by Parceler. bindTo must therefore run before
 * any click is handled.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.wlcshop.activity.wallet.BankActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.event.wallet.BankEvent;
import com.ixdatro.wlcshop.model.wallet.BankModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class BankTopaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.menu_tb)
    TextView mMenuB;

    /**
     * The item from the latest bindTo call; every click action reads it, so clicks always refer to
     * the card currently shown in this row.
     */
    private BankModel mModel;

    public BankTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_bank_topa, parent, false));
    }

    /**
     * Logo table indexed by getLogo's result, which is 0 to 19, so it needs all 20 entries; index
     * 19 is the fallback returned when no name pattern matches.
     */
    final int[] resId = new int[]{
            R.drawable.ic_bank_js,
            R.drawable.ic_bank_ny,
            R.drawable.ic_bank_gs,
            R.drawable.ic_bank_jt,
            R.drawable.ic_bank_zs,
            R.drawable.ic_bank_ms,
            R.drawable.ic_bank_pa,
            R.drawable.ic_bank_zx,
            R.drawable.ic_bank_pf,
            R.drawable.ic_bank_hx,
            R.drawable.ic_bank_xy,
            R.drawable.ic_bank_gd,
            R.drawable.ic_bank_zh,
            R.drawable.ic_bank_bj,
            R.drawable.ic_bank_sh,
            R.drawable.ic_bank_lb,
            R.drawable.ic_bank_yz,
            R.drawable.ic_bank_sf,
            R.drawable.ic_bank_rm,
            R.drawable.ic_bank_nc
    };

    @Override
    public void bindTo(int position, BankModel value, RecyclerAdapter adapter) {
        mModel = value;
        // Both optional sections are hidden and menu_tb is shown on every bind, so a recycled row
        // never keeps the visibility set for an earlier item.
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mMenuB.setVisibility(View.VISIBLE);
        // For example, a name matching none of the patterns gives getLogo 19, so the row shows
        // resId[19]; a null account_name throws NullPointerException inside getLogo.
        mLogoA.setImageResource(resId[getLogo(value.account_name)]);
        mTextA.setText(value.account_name);
        mTextC.setText(APPUtil.getBankId(value.bank_num));
    }

    @Override
    @OnClick({R.id.lay_la, R.id.menu_tb, R.id.menu_ta})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_ta:
                // Action 1 carries only the bank id and this row's adapter position, so a
                // subscriber can act on the card and then update that row.
                EventBus.getDefault().post(new BankEvent(1, mModel.bank_id, getAdapterPosition()));
                break;
            case R.id.lay_la:
                // Action 2 carries the whole model instead of an id.
                EventBus.getDefault().post(new BankEvent(2, mModel));
                break;
            case R.id.menu_tb:
                enterBankAct();
                break;
        }
    }

    private void enterBankAct() {
        Bundle mBundle = new Bundle();
        // The model is wrapped with Parcels.wrap under "KEY_1", so the receiving activity must
        // read it back with Parcels.unwrap using the same key.
        mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));
        startActivity(mTextA.getContext(), BankActivity.class, mBundle);
    }

    /**
     * Tests the substrings in a fixed order and returns the index of the first match, so a name
     * that contains two patterns gets the earlier one. The two equals checks match only the exact
     * full name, not names that merely contain it. If nothing matches, the result stays 19.
     */
    private int getLogo(String value) {
        int num = 19;
        if (value.indexOf("建设") != -1) {
            num = 0;
        } else if (value.indexOf("农业") != -1) {
            num = 1;
        } else if (value.indexOf("工商") != -1) {
            num = 2;
        } else if (value.indexOf("交通") != -1) {
            num = 3;
        } else if (value.indexOf("招商") != -1) {
            num = 4;
        } else if (value.indexOf("民生") != -1) {
            num = 5;
        } else if (value.indexOf("平安") != -1) {
            num = 6;
        } else if (value.indexOf("中信") != -1) {
            num = 7;
        } else if (value.indexOf("浦发") != -1 || value.indexOf("浦东") != -1) {
            num = 8;
        } else if (value.indexOf("华夏") != -1) {
            num = 9;
        } else if (value.indexOf("兴业") != -1) {
            num = 10;
        } else if (value.indexOf("光大") != -1) {
            num = 11;
        } else if (value.equals("中国银行")) {
            num = 12;
        } else if (value.indexOf("北京") != -1) {
            num = 13;
        } else if (value.indexOf("上海") != -1) {
            num = 14;
        } else if (value.indexOf("宁波") != -1) {
            num = 15;
        } else if (value.indexOf("邮政") != -1) {
            num = 16;
        } else if (value.equals("深圳发展银行")) {
            num = 17;
        } else if (value.indexOf("人民") != -1) {
            num = 18;
        }
        return num;
    }
}
