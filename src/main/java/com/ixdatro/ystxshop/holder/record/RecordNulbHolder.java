/*
 * Binds a summary row from a DataModel, showing data_name formatted and data_cash as an
 * approximate amount after "≈ ¥ ". When present, the adapter's shared arrow is hidden, and mViewD
 * is collapsed on every bind of this row.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class RecordNulbHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;

    public RecordNulbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.data_nulb, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final DataModel bean, final RecyclerAdapter adapter) {
        if (adapter.mArrow != null) {
            adapter.mArrow.setVisibility(View.GONE);
        }
        mViewA.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.GONE);
        mTextC.setText(APPUtil.getZerCash(2, 3, bean.data_name));
        // For "提币", data_cash is formatted alone. Any other type combines both fields through
        // APPUtil.getZerData.
        if (adapter.type.equals("提币")) {
            mTextD.setText("≈ ¥ " + APPUtil.getZerCash(1, 2, bean.data_cash));
        } else {
            // TextUtils.isEmpty is true for null and for "", so a missing name or cash shows
            // "0.00" rather than being passed to getZerData.
            if (TextUtils.isEmpty(bean.data_name) || TextUtils.isEmpty(bean.data_cash)) {
                mTextD.setText("≈ ¥ 0.00");
            } else {
                mTextD.setText("≈ ¥ " + APPUtil.getZerData(5, bean.data_cash, bean.data_name));
            }
        }
    }

}
