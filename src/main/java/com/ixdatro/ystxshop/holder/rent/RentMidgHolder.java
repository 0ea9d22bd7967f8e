/*
 * Shows one CashModel as a selectable balance row with a logo, a name and a balance line. The
 * adapter's model must be a RentResponse, whose site_url is passed with the icon to
 * APPUtil.setLogoData. The name is the selection key kept in the adapter's shared type. Tapping an
 * unselected row stores the name, re-binds all rows and posts a RentEvent with code 3.
 */
package com.ixdatro.ystxshop.holder.rent;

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
import com.ixdatro.ystxshop.event.RentEvent;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.greenrobot.eventbus.EventBus;

/**
 *    Description : 币种余额选择
 */
public class RentMidgHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ne)
    View mLineE;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;

    public RentMidgHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.rency_botb, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final CashModel bean, final RecyclerAdapter adapter) {
        // The cast throws ClassCastException if the adapter holds any other model type.
        final RentResponse rentResponse = (RentResponse) adapter.model;
        mViewB.setVisibility(View.VISIBLE);
        // The first row hides the divider and every other row shows it. Both branches set it
        // because holders are recycled.
        if (position == 0) {
            mLineE.setVisibility(View.GONE);
        }else {
            mLineE.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoData(mLogoA,bean.icon,rentResponse.site_url);
        mTextH.setText(bean.name);
        // With money 12.5 and name "X", the balance line reads "余额：12.5 X".
        mTextI.setText("余额："+bean.money + " " + bean.name);
        if (adapter.type.equals(bean.name)) {
            mTextJ.setSelected(true);
        }else {
            mTextJ.setSelected(false);
        }
        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the row that is already selected does nothing, so the event is posted
                // only when the choice changes.
                if (!adapter.type.equals(bean.name)) {
                    adapter.type = bean.name;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new RentEvent(3,bean.name));
                }
            }
        });
    }

}
