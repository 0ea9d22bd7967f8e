/*
 * Shows one wallet transfer row and opens XestActivity with that transfer when tapped. Each bind
 * sets the adapter's shared arrow, hides the divider at position 1, gives only the last data row
 * the rounded drawable, and picks icon and selected state from transfer_type. The txid passes
 * through APPUtil.getName before it is shown, and the amount text starts with transfer_type.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.parceler.Parcels;

public class RentBotdHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_nb)
    View mLineB;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * Index 0 is the background for the last data row; indices 1 and 2 are the icons for "-"
     * transfers and for all others.
     */
    final int[] resId = {R.drawable.rwhitb_00dp_corn, R.mipmap.ic_charge_hc, R.mipmap.ic_charge_yb};


    public RentBotdHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, parent, false));
    }

    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter recy) {

        // Position of the last data item, skipping the footer when the adapter has one
        int count = recy.bool ? recy.getItemCount() - 2 : recy.getItemCount() - 1;

        // Each bind overwrites the adapter's arrow: a bind at position 13 shows it, and one at 12
        // or below hides it.
        if (recy.mArrow != null) {
            if (position > 12) {
                recy.mArrow.setVisibility(View.VISIBLE);
            } else {
                recy.mArrow.setVisibility(View.GONE);
            }
        }

        // Rows are reused, so visibility is restored here before the position 1 case hides the
        // divider again.
        mViewA.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);

        switch (position) {
            case 1:
                mLineB.setVisibility(View.GONE);
                break;
        }

        // With 10 items and a footer, count is 8, so only position 8 takes the rounded drawable;
        // every other row gets plain white, which also replaces a drawable left from an earlier
        // use of the row.
        if (position == count) {
            mViewD.setBackgroundResource(resId[0]);
        } else {
            mViewD.setBackgroundColor(Color.WHITE);
        }


        // transfer_type must be non-null; only an exact "-" gives the first icon and unselected
        // text, and any other value gives the second icon and selected text.
        if (bean.transfer_type.equals("-")) {
            mNullA.setBackgroundResource(resId[1]);
            mTextC.setSelected(false);
        } else {
            mNullA.setBackgroundResource(resId[2]);
            mTextC.setSelected(true);
        }

        mTextA.setText(APPUtil.getName(10, 0, bean.txid));
        mTextB.setText(bean.add_time);
        // The amount text is transfer_type followed by money formatted by APPUtil.getCash, so the
        // sign shown is whatever transfer_type holds.
        mTextC.setText(bean.transfer_type + APPUtil.getCash(2, 1, bean.money));
        mTextD.setText(bean.status);

        // Taps are taken on mViewD rather than mViewA, and the listener captures this bind's bean
        // and adapter.
        mViewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterXestAct(bean, recy);
            }
        });
    }

    protected void enterXestAct(CashModel model, RecyclerAdapter recy) {

        final Bundle bundle = new Bundle();
        // KEY_1 holds the fixed code 20, KEY_2 the fixed title "钱包", KEY_3 the adapter's data
        // string and KEY_5 the wrapped CashModel; mViewA only supplies the Context.
        bundle.putInt("KEY_1", 20);
        bundle.putString("KEY_2", "钱包");
        bundle.putString("KEY_3", recy.data);
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }
}
