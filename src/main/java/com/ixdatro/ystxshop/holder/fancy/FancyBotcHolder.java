/*
 * Row holder for a list of CashModel items that inflates carv_midb without attaching it to the
 * parent and fills its views in bindTo.
 */
package com.ixdatro.ystxshop.holder.fancy;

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

public class FancyBotcHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    public FancyBotcHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.carv_midb, root, false));
    }

    @Override
    public void bindTo(final int position, CashModel bean, final RecyclerAdapter adapter) {

        mViewA.setVisibility(View.VISIBLE);
        mTextB.setText("到期时间：2019-12-23 09:38:09");
        mTextD.setText("0天");
        mTextE.setText("8800.0000");
        // Odd positions (1, 3, 5…) mark mTextF selected with the first label, and even positions
        // (0, 2…) leave it unselected with the second. Both branches set both values, so a
        // recycled row never keeps the previous row's state.
        if (position % 2 != 0) {
            mTextF.setSelected(true);
            mTextF.setText("指令挂单");
        } else {
            mTextF.setSelected(false);
            mTextF.setText("预约挂单");
        }
        mTextG.setText("预计收益5%");
    }
}
