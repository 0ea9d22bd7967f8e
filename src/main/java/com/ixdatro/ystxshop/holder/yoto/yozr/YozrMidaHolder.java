/*
 * Binds one tappable option row from a DataModel: the icon comes from bean.integer, the name from
 * data_name, and a selected marker shows when the name equals the adapter's type value. Taps are
 * not handled here but posted as a YotoEvent, with code 0 for an item whose data_id is "+" and
 * code 1 for any other, carrying the bean itself.
 */
package com.ixdatro.ystxshop.holder.yoto.yozr;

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
import com.ixdatro.ystxshop.event.YotoEvent;
import com.ixdatro.ystxshop.model.other.DataModel;

import org.greenrobot.eventbus.EventBus;

public class YozrMidaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_id)
    ImageView mLogoD;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;

    public YozrMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_mida, root, false));
    }

    @Override
    public void bindTo(int position, final DataModel bean, RecyclerAdapter adapter) {
        this.mViewB.setVisibility(View.VISIBLE);
        this.mLogoD.setImageResource(bean.integer);
        this.mTextH.setText(bean.data_name);
        // adapter.type must be non-null; because of the comparison order, a null bean name just
        // leaves the row unselected.
        if (adapter.type.equals(bean.data_name)) {
            this.mTextI.setSelected(true);
        } else {
            this.mTextI.setSelected(false);
        }

        // A new listener is set on every bind so that it captures the current bean, not the one
        // from an earlier position.
        this.mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.data_id.equals("+")) {
                    EventBus.getDefault().post(new YotoEvent(0, bean));
                } else {
                    EventBus.getDefault().post(new YotoEvent(1, bean));
                }
            }
        });
    }
}
