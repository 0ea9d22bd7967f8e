/*
 * Binds a bank-card row, using the same bank_topa layout as BankBotaHolder, that shows the card's
 * logo, name, type, the number passed through APPUtil.getName, and two limit amounts. Unlike
 * BankTopaHolder, it passes the item's own data_name to the logo call instead of a response taken
 * from the adapter. Tapping the card posts a BankEvent with code 10 carrying the item on the
 * default EventBus. It neither reads nor changes adapter state.
 */
package com.ixdatro.ystxshop.holder.bank;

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
import com.ixdatro.ystxshop.event.user.BankEvent;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.BankModel;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Notes: 自定义展示布局
 */

public class BankTopbHolder extends BaseViewHolder<BankModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    public BankTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_topa, parent, false));
    }

    @Override
    public void bindTo(int position, final BankModel m, final RecyclerAdapter mRecyclerAdapter) {
        // Forced visible on every bind, so this holder does not rely on the shared layout's
        // default visibility for these containers.
        mViewB.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);

        APPUtil.setBankZe(mViewE, position);
        APPUtil.setLogoHead(7, mLogoA, m.bank_logo, m.data_name);
        mTextC.setText(m.bank_name);
        mTextD.setText(m.bank_type);
        mTextE.setText(APPUtil.getName(4, 8, m.bank_num));
        // Each limit is the raw string with "¥" in front: for example, a pay_limit of "5000" shows
        // as "¥5000", and a null limit shows as "¥null".
        mTextF.setText("¥" + m.pay_limit);
        mTextG.setText("¥" + m.day_limit);

        mViewE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new BankEvent(10, m));
            }
        });

    }
}
