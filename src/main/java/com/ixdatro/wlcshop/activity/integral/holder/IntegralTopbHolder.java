/*
 * Fills a header row from an IntegralModel in one of two modes. When total_point has text, it
 * shows only the total block. Otherwise it shows a single detail line with type name, time and
 * point change. Both blocks are hidden first, so exactly one is visible after each bind.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.integral.IntegralModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

/**
 * 积分-积分头部
 */
public class IntegralTopbHolder extends BaseViewHolder<IntegralModel> {

    @BindView(R.id.lay_lc)
    View mViewC;                            // 总积分
    @BindView(R.id.lay_ld)
    View mViewD;                            // 积分明细

    @BindView(R.id.txt_td)
    TextView mTextD;                        // 总积分数
    @BindView(R.id.txt_te)
    TextView mTextE;                        // 积分类型名称
    @BindView(R.id.txt_tf)
    TextView mTextF;                        // 时间
    @BindView(R.id.txt_tg)
    TextView mTextG;                        // 积分变动

    public IntegralTopbHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.store_topb, viewGroup, false));
    }

    @Override
    public void bindTo(int position, IntegralModel value, RecyclerAdapter adapter) {

        mViewD.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);

        // 有总积分时显示总积分，否则显示一条积分明细
        if (!TextUtils.isEmpty(value.total_point)) {
            mViewC.setVisibility(View.VISIBLE);
            mTextD.setText(value.total_point);

        } else {
            mViewD.setVisibility(View.VISIBLE);
            mTextE.setText(value.integral_type_name);
            mTextF.setText(APPUtil.getTime(false, value.add_time));
            // The text is whatever APPUtil.getType returns for integral_type, followed directly by
            // point with no separator.
            mTextG.setText(APPUtil.getType(value.integral_type) + value.point);

        }
    }
}
