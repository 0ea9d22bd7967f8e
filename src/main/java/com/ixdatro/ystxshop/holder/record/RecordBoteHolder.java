/*
 * Shows a UserModel as a cash_bota row with an avatar, a benefit line, a signed amount and a
 * creation time. The avatar base URL comes from the adapter's model, which must be a
 * MoneyResponse. Each bind also toggles the adapter's shared mArrow view.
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
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.MoneyResponse;

public class RecordBoteHolder extends BaseViewHolder<UserModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mLineA;

    public RecordBoteHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.cash_bota, parent, false));
    }

    @Override
    public void bindTo(int position, UserModel model, RecyclerAdapter adapter) {
        // Throws ClassCastException if the adapter holds a different response type.
        MoneyResponse response = (MoneyResponse) adapter.model;

        // The arrow is adapter-wide: binding position 13 or higher shows it and binding 12 or
        // lower hides it.
        if (adapter.mArrow != null) {
            if (position > 12)
                adapter.mArrow.setVisibility(View.VISIBLE);
            else
                adapter.mArrow.setVisibility(View.GONE);
        }

        // Both views are forced visible each time, so a recycled row is always reset.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoA, model.portrait, response.site_url);

        // Concatenation turns any null part into "null" in the text instead of throwing.
        mTextA.setText(model.benefit_name + " " + model.ugrade + "分红");
        // benefit_money is shown exactly as stored, wrapped in a "+" prefix and a unit suffix,
        // with no number formatting.
        mTextB.setText("+" + model.benefit_money + "元");
        mTextC.setText(model.create_time);

    }

}
