/*
 * Binds one transaction row from a YotdModel: order number, type, time, amount and state, with the
 * state highlighted only on success. It also toggles the adapter's shared mArrow view from the
 * row's position and, on each bind, points the row's click at a detail screen that receives the
 * whole bean.
 */
package com.ixdatro.ystxshop.holder.yoto.yosd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.XestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.yoto.YotdModel;

import org.parceler.Parcels;

/**
 * 交易明细
 */
public class YosdTopaHolder extends BaseViewHolder<YotdModel> {

    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.txt_sd)
    TextView mTexsD;
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tp)
    TextView mTextP;
    @BindView(R.id.txt_tq)
    TextView mTextQ;

    public YosdTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_mida, parent, false));
    }

    @Override
    public void bindTo(int position, final YotdModel bean, RecyclerAdapter adapter) {

        // Show the adapter's arrow once the list is past the first items
        if (adapter.mArrow != null) {
            // Positions 11 and up show the arrow, 0 to 10 hide it; the arrow belongs to the
            // adapter, so the most recently bound row decides its state.
            if (position > 10) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }

        mViewC.setVisibility(View.VISIBLE);
        mTextM.setText("订单号：" + bean.request_id);

        // With an mcc, mTextN shows it and mTexsD below shows "(type_name)"; without one, mTextN
        // shows type_name and mTexsD is hidden, so type_name appears once either way.
        if (!TextUtils.isEmpty(bean.mcc)) {
            mTextN.setText(bean.mcc);
        } else {
            mTextN.setText(bean.type_name);
        }
        mTextO.setText(bean.add_time);
        mTextP.setText(bean.amount);
        mTextQ.setText(bean.state);
        // Only the exact state text "交易成功" selects mTextQ; any other state clears it, so a
        // recycled holder drops an old highlight.
        if (bean.state.equals("交易成功")) {
            mTextQ.setSelected(true);
        } else {
            mTextQ.setSelected(false);
        }

        if(!TextUtils.isEmpty(bean.mcc)){ // 支付类型
            mTexsD.setVisibility(View.VISIBLE);
            mTexsD.setText("(" + bean.type_name + ")" );
        } else {
            mTexsD.setVisibility(View.GONE);
        }

        // 交易详情
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterXestAct(bean);
            }
        });
    }

    /**
     * 进入交易详情
     */
    protected void enterXestAct(YotdModel bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 60);
        bundle.putString("KEY_2", "交易详情");
        bundle.putParcelable("KEY_5", Parcels.wrap(bean));
        startActivity(mViewC.getContext(), XestActivity.class, bundle);
    }
}
