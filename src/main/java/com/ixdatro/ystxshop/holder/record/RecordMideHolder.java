/*
 * Shows one CashModel order row: an optional two-line timestamp, principal suffixed with DNI,
 * price, a 卖 or 买 tag and a profit percentage. Whether the timestamp column shows depends on
 * adapter.type, which is the same for every row of the adapter.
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
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

public class RecordMideHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tl)
    TextView mTextL;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;

    public RecordMideHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.carz_topa, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        // With type "1" the time column is hidden. Otherwise add_time is split so that the first
        // line is characters 0–9 and the second line starts at index 11, dropping the character at
        // index 10. add_time must be at least 11 characters long or substring throws.
        if (adapter.type.equals("1")) {
            mTextJ.setVisibility(View.GONE);
        } else {
            mTextJ.setVisibility(View.VISIBLE);
            mTextJ.setText(bean.add_time.substring(0, 10) + "\n" + bean.add_time.substring(11));
        }
        mTextL.setText(APPUtil.getZerCash(9, 1, bean.point_principal) + "DNI");
        mTextM.setText(APPUtil.getZerCash(9, 1, bean.price));
        // eoo_type "0" gives the selected 卖 state, and any other value gives the unselected 买
        // state. Both branches set the selection, so a recycled row never keeps the other state.
        if (bean.eoo_type.equals("0")) {
            mTextN.setText("卖");
            mTextN.setSelected(true);
        } else {
            mTextN.setText("买");
            mTextN.setSelected(false);
        }
        mTextO.setText(APPUtil.getZerCash(1, 2, bean.profit) + "%");
    }

}
