/*
 * Shows a RentModel in a carz_topa row, with the avatar loaded against the site_url of the
 * adapter's RentResponse. The text views combine model fields with fixed labels, and profit is
 * formatted by APPUtil.getZerCash with a percent sign. Unlike the other record holders, it shows
 * the shared mArrow from position 11 rather than 13.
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
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class RecordBotdHolder extends BaseViewHolder<RentModel> {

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

    public RecordBotdHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.carz_topa, parent, false));
    }

    @Override
    public void bindTo(int position, RentModel model, RecyclerAdapter adapter) {
        // Throws ClassCastException if the adapter's model is not a RentResponse.
        RentResponse response = (RentResponse) adapter.model;

        if (adapter.mArrow != null) {

            // Binding position 11 or higher shows the adapter-wide arrow; binding 10 or lower
            // hides it. Its state therefore follows the last bound row.
            if (position > 10)
                adapter.mArrow.setVisibility(View.VISIBLE);
            else
                adapter.mArrow.setVisibility(View.GONE);
        }

        // Set on every bind so a recycled row never stays hidden.
        mViewA.setVisibility(View.VISIBLE);
        APPUtil.setHeadLogo(mLogoA, model.portrait, response.site_url);

        mTextA.setText(model.user_name);
        // String concatenation turns a null relation into the text "null" inside the parentheses
        // instead of throwing.
        mTextB.setText("指令挂单(" + model.relation + ")");
        mTextC.setText(model.add_time);
        mTextD.setText(model.point_usable);
        mTextE.setText(model.point_zd + "提货");
        // getZerCash formats profit, and "%" is appended to its result.
        mTextF.setText(APPUtil.getZerCash(1, 2, model.profit) + "%");
    }
}
