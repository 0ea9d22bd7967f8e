/*
 * Fills a carv_bota row from a DataModel. The name and the cash value go into two text views. A
 * marker view appears only when data_id is "+". The @BindView fields are assigned by
 * PrintBotaHolder_ViewBinding.
 */
package com.ixdatro.ystxshop.holder.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;

public class PrintBotaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_lb)
    View mViewB;

    public PrintBotaHolder(Context context, ViewGroup parent) {
        // Passing false for attachToRoot uses parent only for layout parameters and leaves
        // attaching the row to the RecyclerView.
        super(LayoutInflater.from(context).inflate(R.layout.carv_bota, parent, false));
    }

    @Override
    public void bindTo(int position, DataModel model, RecyclerAdapter adapter) {

        // Forced visible on every bind so a recycled row never keeps a hidden state from earlier
        // use.
        mViewB.setVisibility(View.VISIBLE);
        // equals is called on data_id, so a null id throws NullPointerException. Both branches set
        // visibility, so a recycled row is always reset.
        if (model.data_id.equals("+")) {
            mNullA.setVisibility(View.VISIBLE);
        } else
            mNullA.setVisibility(View.GONE);

        mTextC.setText(model.data_name);
        mTextD.setText(model.data_cash);
    }
}
