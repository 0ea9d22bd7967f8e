/*
 * Shows a CashModel in a carv_topa row with its remark, point value and time. The status label is
 * a fixed text, whatever the model holds.
 */
package com.ixdatro.ystxshop.holder.record;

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

public class RecordMidaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    @BindView(R.id.lay_lc)
    View mViewC;

    public RecordMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_topa, parent, false));
    }

    @Override
    public void bindTo(int position, CashModel model, RecyclerAdapter adapter) {

        // Forced visible on each bind so a recycled row never stays hidden.
        mViewC.setVisibility(View.VISIBLE);
        mTextE.setText(model.remark);
        mTextF.setText(model.point);
        mTextG.setText(model.add_time);
        // The same label is set for every record; no model field is read for it.
        mTextH.setText("已完成");
    }
}
