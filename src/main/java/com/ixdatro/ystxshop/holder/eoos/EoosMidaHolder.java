/*
 * Binds one IntegralModel row into either a header block showing total_point or a record block
 * with type name, time and point value. Which block it uses depends on whether total_point is
 * empty.
 */
package com.ixdatro.ystxshop.holder.eoos;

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
import com.ixdatro.ystxshop.model.integral.IntegralModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 每一天的积分记录
 */
public class EoosMidaHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;

    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;

    public EoosMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_topa, parent, false));
    }

    @Override
    public void bindTo(int position, IntegralModel model, RecyclerAdapter adapter) {

        // Holders are reused, so both blocks are hidden before one is chosen; otherwise a block
        // from an earlier bind could stay visible.
        mViewB.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);

        // A null or empty total_point means a record row. A record row also shows the adapter's
        // shared mProIa for positions above 15 (16 onward) and hides it for positions 0 to 15.
        if (!TextUtils.isEmpty(model.total_point)) {

            // 顶部显示标签
            mViewA.setVisibility(View.VISIBLE);
            mTextB.setText(APPUtil.getIntegral(model.total_point));

        } else {

            // 修改滚动标签的显示状态
            if (position > 15) {adapter.mProIa.setVisibility(View.VISIBLE);} else {adapter.mProIa.setVisibility(View.GONE);}

            // 修改基本的数据显示
            mViewB.setVisibility(View.VISIBLE);
            mTextC.setText(model.integral_type_name);
            mTextD.setText(APPUtil.getTime(1, model.add_time));
            // The getType text and the getCash text are joined directly, with no separator.
            mTextE.setText(APPUtil.getType(model.integral_type) + APPUtil.getCash(2, 1, model.point));
        }
    }
}
