/*
 * Shows a CashModel row with its order number, time, status and the from_money amount, formatted
 * by APPUtil.getZerCash with a leading minus. The row's position sets the background of mViewD:
 * one resource for the first row, another for the last data row, and plain white otherwise. The
 * first row also hides its top line. The adapter's shared mArrow view is toggled on each bind.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class RecordBotcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mLineB;

    /**
     * Index 0 is the first-row background, index 1 the last-row background, and index 2 the image
     * applied to mNullA on every row.
     */
    final int[] resId = {
            R.drawable.rwhitc_00dp_corn,
            R.drawable.rwhitb_00dp_corn,
            R.mipmap.ic_charge_hc
    };

    public RecordBotcHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter adapter) {
        if (adapter.mArrow != null) {
            if (position > 12)
                adapter.mArrow.setVisibility(View.VISIBLE);
            else
                adapter.mArrow.setVisibility(View.GONE);
        }

        // size is the index of the last data row. With 12 items it is 11, or 10 when adapter.bool
        // is true.
        int size = 0;
        if (adapter.bool)
            size = adapter.getItemCount() - 2;
        else
            size = adapter.getItemCount() - 1;

        mViewA.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);

        // Position 1 is tested first, so with a single data row that row gets the first-row
        // background.
        if (position == 1) {
            mLineB.setVisibility(View.GONE);
            mViewD.setBackgroundResource(resId[0]);

        } else if (position == size) {

            mViewD.setBackgroundResource(resId[1]);
        } else {
            // Middle rows are reset to white, so a recycled row drops a first-row or last-row
            // background.
            mViewD.setBackgroundColor(Color.WHITE);
        }

        // Applied on every bind, independent of position.
        mNullA.setBackgroundResource(resId[2]);

        mTextA.setText(model.order_no);
        mTextB.setText(model.add_time);
        // The minus sign is prepended unconditionally; nothing here checks the sign of from_money.
        mTextC.setText("-" + APPUtil.getZerCash(2, 3, model.from_money));
        // Puts the amount view in its selected state, so any state-dependent colour or drawable
        // uses its selected variant.
        mTextC.setSelected(true);
        mTextD.setText(model.status);
    }
}
