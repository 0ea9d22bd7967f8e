/*
 * Renders one withdrawal-method row from a CashModel and lets the user pick it. The adapter's
 * shared type string holds the picked data_name. bindTo compares each row against it to choose the
 * selected or unselected indicator. A tap on an unpicked row rewrites type, rebinds every row
 * through notifyDataSetChanged and posts a CheckEvent on the default EventBus.
 */
package com.ixdatro.ystxshop.holder.check;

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
import com.ixdatro.ystxshop.event.CheckEvent;
import com.ixdatro.ystxshop.model.wallet.CashModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现方式
 */
public class CheckMidaHolder extends BaseViewHolder<CashModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ng)
    View mNullG;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    /**
     * Index 0 is drawn for the picked row, and index 1 for every other row.
     */
    final int[] resId = new int[]{R.mipmap.ic_roct_ye, R.mipmap.ic_roct_no};

    public CheckMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.check_topa, parent, false));
    }

    @Override
    public void bindTo(final int position, final CashModel bean, final RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        mLogoA.setImageResource(bean.key);
        mTextG.setText(bean.data_name);
        mTextH.setText(bean.data_type);
        // adapter.type must be non-null here and in the click handler, because equals is called on
        // it.
        if (adapter.type.equals(bean.data_name)) {
            mNullG.setBackgroundResource(resId[0]);
        } else {
            mNullG.setBackgroundResource(resId[1]);
        }

        mViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already picked neither rebinds the list nor posts an
                // event.
                if (!adapter.type.equals(bean.data_name)) {
                    adapter.type = bean.data_name;
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new CheckEvent(0, bean.data_name));
                }
            }
        });
    }

}
