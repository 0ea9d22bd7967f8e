/*
 * Row holder for CashModel entries that shows each entry's remark, add_time and point, and styles
 * the row by where it sits in the adapter. It reads adapter.bool and adapter.getItemCount to find
 * the last data row, which alone gets the rounded drawable. It also toggles the adapter's shared
 * mArrow view by position. All visibility flags are reset on every bind because the same holder is
 * rebound to other positions.
 */
package com.ixdatro.ystxshop.holder.fancy;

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
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class FancyMidaHolder extends BaseViewHolder<CashModel> {

    final int resId;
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
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.lay_nc)
    View mLineC;

    public FancyMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, root, false));
        resId = R.drawable.rwhitb_00dp_corn;
    }

    @Override
    public void bindTo(final int position, CashModel bean, RecyclerAdapter adapter) {
        // With bool set, the last row sits one place earlier: for a getItemCount() of 10,
        // lastPosition is 8 with bool and 9 without.
        int lastPosition;
        if (adapter.bool) {
            lastPosition = adapter.getItemCount() - 2;
        } else {
            lastPosition = adapter.getItemCount() - 1;
        }
        // mArrow belongs to the adapter, so every bind overwrites its visibility. It ends up shown
        // or hidden according to the position bound most recently, and is visible from position 8
        // on.
        if (adapter.mArrow != null) {
            if (position > 7) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mViewA.setVisibility(View.VISIBLE);
        mLineC.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        // INVISIBLE keeps mTextD's space in the layout, unlike the GONE views above.
        mTextD.setVisibility(View.INVISIBLE);

        // Position 1 drops the mLineC divider; every other row keeps it from the reset above.
        if (position == 1) {
            mLineC.setVisibility(View.GONE);
        }
        if (position == lastPosition) {
            mViewD.setBackgroundResource(R.drawable.rwhitb_00dp_corn);
        } else {
            // Only the last row gets the rounded background.
            mViewD.setBackgroundColor(Color.WHITE);
        }
        mTextA.setText(bean.remark);
        mTextB.setText(bean.add_time);
        mTextC.setText(bean.point);
        // The selected state is set on every bind, so mTextC always uses its selected styling.
        mTextC.setSelected(true);
    }
}
