/*
 * Shows one points record row with remark, time, a signed point value and an optional extra
 * amount. The value prefers point_usable and falls back to point when point_usable is null or
 * empty, and a leading "-" sets the selected state. Like the wallet rows, each bind sets the
 * adapter's arrow, hides the divider at position 1 and rounds only the last data row.
 */
package com.ixdatro.ystxshop.holder.rent;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class RentBoteHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.lay_na)
    View mLineA;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * The single drawable used only for the last data row's background.
     */
    final int resId = R.drawable.rwhitb_00dp_corn;

    public RentBoteHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_botb, parent, false));
    }

    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter recy) {

        // Position of the last data item, skipping the footer when the adapter has one
        int count = recy.bool ? recy.getItemCount() -2 : recy.getItemCount() -1;

        // Each bind overwrites the adapter's shared arrow: position 13 shows it, and position 12
        // or below hides it.
        if (recy.mArrow != null) {
            if (position > 12) {
                recy.mArrow.setVisibility(View.VISIBLE);
            } else {
                recy.mArrow.setVisibility(View.GONE);
            }
        }

        // Visibility is restored first because rows are reused, so only a row now at position 1
        // loses its divider.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);

        switch (position) {
            case 1:
                mLineA.setVisibility(View.GONE);
                break;
        }

        // With 7 items and no footer, count is 6, so position 6 gets the rounded drawable and
        // every other row is reset to white.
        if (count == position) {
            mViewD.setBackgroundResource(resId);
        } else {
            mViewD.setBackgroundColor(Color.WHITE);
        }

        mTextA.setText(bean.remark);

        mTextB.setText(bean.add_time);

        // TextUtils.isEmpty treats null and "" alike, so a missing point_usable falls back to
        // point, which then must be non-null for startsWith.
        if (!TextUtils.isEmpty(bean.point_usable)) {
            mTextC.setText(bean.point_usable);
            // "-20" sets selected and "20" clears it; the flag is set in both cases so a reused
            // row does not keep an old state.
            if (bean.point_usable.startsWith("-")) {
                mTextC.setSelected(true);
            } else {
                mTextC.setSelected(false);
            }
        } else {
            mTextC.setText(bean.point);
            if (bean.point.startsWith("-")) {
                mTextC.setSelected(true);
            } else {
                mTextC.setSelected(false);
            }
        }

        // INVISIBLE rather than GONE keeps the text's space, so rows with and without point_zd
        // keep the same layout; when present, "提货DNI" is appended to point_zd.
        if (!TextUtils.isEmpty(bean.point_zd)) {
            mTextD.setVisibility(View.VISIBLE);
            mTextD.setText(bean.point_zd + "提货DNI");
        } else {
            mTextD.setVisibility(View.INVISIBLE);
        }


    }

}
