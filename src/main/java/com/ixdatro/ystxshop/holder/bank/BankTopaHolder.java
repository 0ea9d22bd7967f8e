/*
 * Binds a bank-card row inflated from bank_bota. It reads three shared values from the adapter:
 * the BankResponse in adapter.model for site_url, adapter.bool for the mode, and adapter.num for a
 * card count. The header view mViewD appears on the first row in one mode and on the first two
 * rows in the other. In the adapter.bool mode, tapping a card posts a YotoEvent with code 3,
 * unless is_payment is "2", which shows a toast. In the other mode, tapping copies site_url into
 * the item and opens CestActivity with the item wrapped by Parceler.
 */
package com.ixdatro.ystxshop.holder.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.CestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;
import com.ixdatro.ystxshop.model.wallet.BankResponse;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * @ Notes: 自定义展示布局
 */

public class BankTopaHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.txt_te)
    TextView mTextE;

    public BankTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_bota, parent, false));
    }

    @Override
    public void bindTo(int position, final BankModel m, final RecyclerAdapter adapter) {

        // The cast has no null check, so adapter.model must hold a BankResponse before any bind;
        // mResponse.site_url is read both below and in the click handler.
        final BankResponse mResponse = (BankResponse) adapter.model;
        mViewA.setVisibility(View.VISIBLE);
        // Example: with adapter.bool false, positions 0 and 1 show mViewD and position 2 hides it;
        // with it true, only position 0 shows it. Each branch sets both states, so recycled rows
        // never keep a stale value.
        if (adapter.bool) {
            if (position == 0) {
                mViewD.setVisibility(View.VISIBLE);
            } else {
                mViewD.setVisibility(View.GONE);
            }
        } else {
            if (position < 2) {
                mViewD.setVisibility(View.VISIBLE);
            } else {
                mViewD.setVisibility(View.GONE);
            }
        }

        // An is_payment of "2" gives the receiving-card heading with an empty count; any other
        // value gives the payment-card heading with adapter.num in the count text. A null
        // is_payment throws here.
        if (m.is_payment.equals("2")) {
            mTextA.setText("我的收款储蓄卡");
            mTextB.setText("");
        } else {
            mTextA.setText("我的付款信用卡");
            mTextB.setText("共" + adapter.num + "张");
        }

        APPUtil.setBankZe(mViewE, position);
        APPUtil.setLogoHead(7, mLogoA, m.bank_logo, mResponse.site_url);
        mTextC.setText(m.bank_name);
        mTextD.setText(m.bank_type);
        // The card number is passed through APPUtil.getName with 4 and 8 rather than shown as
        // stored.
        mTextE.setText(APPUtil.getName(4, 8, m.bank_num));

        mViewE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.bool) {
                    if (m.is_payment.equals("2")) {
                        ToastUtil.showShortToast(mViewA.getContext(), "不支持收款卡支付");
                    } else {
                        EventBus.getDefault().post(new YotoEvent(3, m));
                    }

                } else {
                    // site_url is written onto the item before wrapping, so the opened screen
                    // receives it inside the parcel; this mutates the adapter's list item itself.
                    m.data_name = mResponse.site_url;
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("KEY_1", 3);
                    mBundle.putString("KEY_2", "银行卡详情");
                    mBundle.putParcelable("KEY_5", Parcels.wrap(m));
                    startActivity(mViewA.getContext(), CestActivity.class, mBundle);
                }
            }
        });

    }
}
