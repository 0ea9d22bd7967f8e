/*
 * Fills one list row from a CashModel record, taking the avatar and name from the adapter's shared
 * bean when one is set. bindTo writes the expiry, day count and formatted points, then picks one
 * of two label states for mTextF from is_expire and type. Tapping that label posts a FancyEvent
 * with code 9 and the row's record on the default EventBus, and whichever subscriber is registered
 * reacts to it.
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
import com.ixdatro.ystxshop.event.FancyEvent;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.greenrobot.eventbus.EventBus;

public class RecordMidbHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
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
    @BindView(R.id.lay_la)
    View mViewA;

    public RecordMidbHolder(Context context, ViewGroup group) {
        // The item view is inflated without attaching it to group, as RecyclerView requires; group
        // only supplies layout parameters.
        super(LayoutInflater.from(context).inflate(R.layout.carv_botb, group, false));
    }

    /**
     * @param position 索引
     * @param bean     当前对象
     * @param adapter  RecyclerAdapter适配器对象
     */
    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        // adapter.bean is cast to MineModel, so anything stored there must be a MineModel or the
        // cast throws. When it is null, the avatar and name keep whatever the recycled view last
        // showed.
        if (adapter.bean != null) {
            MineModel mine = (MineModel) adapter.bean;
            APPUtil.setHeadLogo(mLogoA, mine.portrait, mine.site_url);
            mTextA.setText(mine.user_name);
        }
        mTextB.setText("到期时间：" + bean.expire_time);
        mTextD.setText(bean.past_days + "天");
        mTextE.setText(APPUtil.getZerCash(2, 3, bean.point));
        // The selected "指令挂单" style is used when the record has expired or is of type "2".
        // Both branches set the selection and both texts, so a recycled row never keeps the
        // other state.
        if (bean.is_expire.equals("1") || bean.type.equals("2")) {
            mTextF.setSelected(true);
            mTextF.setText("指令挂单");
            mTextG.setText("收益10%");
        } else {
            mTextF.setSelected(false);
            mTextF.setText("预约挂单");
            mTextG.setText("预计收益10%");
        }
        // A new listener replaces the old one on each bind, so a click always carries the bean of
        // the row's current position, not that of a recycled one.
        mTextF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FancyEvent(9, bean));
            }
        });
    }

}
