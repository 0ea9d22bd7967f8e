/*
 * Shows one account record row with remark, point change and time, and an icon chosen by whether
 * the remark contains "红包". Each bind also sets the adapter's shared arrow from the bound position
 * and hides the top spacer only at position 1.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class RentBotcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_ne)
    View mNullE;

    @BindView(R.id.lay_nf)
    View mNullF;

    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    @BindView(R.id.txt_tg)
    TextView mTextG;

    /**
     * Index 0 is used for remarks without "红包", index 1 for remarks that contain it.
     */
    final int [] resId = {R.mipmap.ic_charge_ya, R.mipmap.ic_charge_hb};

    public RentBotcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_midb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter recy) {

        // The arrow belongs to the adapter, not the row, so each bind overwrites it: binding
        // position 13 shows it and binding position 12 hides it again.
        if (recy.mArrow != null) {
            if (position > 12) {
                recy.mArrow.setVisibility(View.VISIBLE);
            } else {
                recy.mArrow.setVisibility(View.GONE);
            }
        }

        // Visibility is reset on every bind because rows are reused; without it a row once bound
        // at position 1 would keep mNullE hidden at other positions.
        mViewB.setVisibility(View.VISIBLE);
        mNullE.setVisibility(View.VISIBLE);

        switch (position) {
            case 1:
                  mNullE.setVisibility(View.GONE);
                break;
        }

        // remark and point must not be null, since indexOf and startsWith are called on them
        // directly.
        if (model.remark.indexOf("红包") == -1 ) {
            mNullF.setBackgroundResource(resId[0]);
        } else {
            mNullF.setBackgroundResource(resId[1]);
        }

        mTextE.setText(model.remark);
        mTextF.setText(model.point);
        mTextG.setText(model.add_time);

        // A point beginning with "-" marks the text selected, so "-5" is selected and "5" or "+5"
        // is not; setting the flag in both cases keeps a reused row from holding an old state.
        if (model.point.startsWith("-")) {
            mTextF.setSelected(true);
        } else {
            mTextF.setSelected(false);
        }

    }
}
