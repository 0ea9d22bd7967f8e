/*
 * Renders one CashModel transaction row in a grouped card list and opens a detail screen when the
 * row is tapped. bindTo reads shared adapter state: mArrow follows the row position, and bool with
 * getItemCount fixes which position is the card's last row. The first and last positions get their
 * own drawables. A tap goes through enterXestAct, which packs adapter.type, adapter.data and the
 * wrapped record into a Bundle for XestActivity.
 */
package com.ixdatro.ystxshop.holder.record;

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

public class RecordMidcHolder extends BaseViewHolder<CashModel> {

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
     * Index 0 styles position 1, index 1 styles the last position, and index 2 is always applied
     * to mNullA.
     */
    final int[] resId = new int[]{R.drawable.rwhitc_00dp_corn, R.drawable.rwhitb_00dp_corn, R.mipmap.ic_charge_hc};

    public RecordMidcHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_midb, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter adapter) {
        if (adapter.mArrow != null) {
            // Each bind rewrites the adapter's shared arrow, so its state follows the position of
            // the most recently bound row.
            if (position > 12) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }

        // Example: with 10 items, last is 8 when adapter.bool is true and 9 otherwise. Position 1
        // is tested first, so if last is also 1 that row gets the first-row styling.
        final int last = adapter.bool ? adapter.getItemCount() - 2 : adapter.getItemCount() - 1;

        // Both views are reset to visible here because the position-1 branch hides mLineB, and the
        // holder may be recycled to another position.
        mViewA.setVisibility(View.VISIBLE);
        mLineB.setVisibility(View.VISIBLE);
        if (position == 1) {
            mLineB.setVisibility(View.GONE);
            mViewD.setBackgroundResource(resId[0]);
        } else if (position == last) {
            mViewD.setBackgroundResource(resId[1]);
        } else {
            mViewD.setBackgroundColor(Color.WHITE);
        }
        mNullA.setBackgroundResource(resId[2]);
        mTextA.setText(APPUtil.getName(10, 0, bean.txid));
        mTextB.setText(bean.add_time);
        mTextC.setText("-" + APPUtil.getZerCash(2, 3, bean.point));
        mTextC.setSelected(false);
        mTextD.setText(bean.status);

        mViewD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterXestAct(bean, adapter);
            }
        });

    }

    /**
     * 跳转XestActivity
     *
     * @param bean
     * @param adapter
     */
    protected void enterXestAct(CashModel bean, RecyclerAdapter adapter) {
        // Any type other than "提币" gives the title "闪兑". adapter.type must be non-null, since
        // equals is called on it.
        String title = adapter.type.equals("提币") ? adapter.type : "闪兑";
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 20);
        bundle.putString("KEY_2", title);
        bundle.putString("KEY_3", adapter.data);
        bundle.putParcelable("KEY_5", Parcels.wrap(bean));
        startActivity(mViewA.getContext(), XestActivity.class, bundle);
    }

}
