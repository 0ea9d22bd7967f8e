/*
 * Fills one list row from a RentModel entry, using the adapter's shared MineModel for the avatar
 * and name. It toggles the adapter's shared arrow past position 10 and chooses the label from
 * is_expire. It then shows the extraction time, usable points, a 提货 amount and a percentage
 * formatted from profit.
 */
package com.ixdatro.ystxshop.holder.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class RecordMiddHolder extends BaseViewHolder<RentModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.lay_la)
    View mViewA;

    public RecordMiddHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.carz_topa, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final RentModel bean, final RecyclerAdapter adapter) {
        if (adapter.mArrow != null) {
            // Position 11 and above shows the arrow. This threshold differs from
            // RecordMidcHolder's 12, and the last bound row decides the arrow's state.
            if (position > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }

        mViewA.setVisibility(View.VISIBLE);
        // When adapter.bean is null, the avatar and name keep the recycled view's content.
        // Otherwise it must be a MineModel for the cast to succeed.
        if (adapter.bean != null) {
            MineModel mine = (MineModel) adapter.bean;
            APPUtil.setHeadLogo(mLogoA, mine.portrait, mine.site_url);
            mTextA.setText(mine.user_name);
        }
        // Only the exact string "1" selects the first label, and any other non-null value selects
        // the second. A null is_expire throws.
        if (bean.is_expire.equals("1")) {
            mTextB.setText("指令挂单(DNI)");
        } else {
            mTextB.setText("预约挂单(DNI)");
        }
        mTextC.setText(bean.extract_time);
        mTextD.setText(bean.point_usable);
        mTextE.setText(bean.point_zd + "提货");
        mTextF.setText(APPUtil.getZerCash(1, 2, bean.profit) + "%");
    }

}
