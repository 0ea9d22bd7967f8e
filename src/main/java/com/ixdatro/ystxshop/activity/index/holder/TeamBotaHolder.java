/*
 * Fills one list row with a benefit entry from a UserModel: avatar, benefit name with grade,
 * signed amount and time. The avatar's site URL comes from the adapter's shared COMMON_MODEL
 * field. Each bind also toggles the footer view that the adapter owns and resets the row's
 * divider, because recycled rows keep the visibility left by earlier positions.
 */
package com.ixdatro.ystxshop.activity.index.holder;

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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.UserModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class TeamBotaHolder extends BaseViewHolder<UserModel> {


    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView  mTextA;
    @BindView(R.id.txt_tb)
    TextView  mTextB;
    @BindView(R.id.txt_tc)
    TextView  mTextC;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mLineA;


    public TeamBotaHolder(Context context, ViewGroup parent) {

        super(LayoutInflater.from(context).inflate(R.layout.cash_bota, parent, false));
    }

    @Override
    public void bindTo(int position, final UserModel model, RecyclerAdapter adapter) {

        // The adapter must hold a CommonModel under COMMON_MODEL, since its site_url is read below
        // without a null check.
        CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");

        // The footer follows the last position bound: binding 13 shows it, and binding 12
        // afterwards hides it again.
        if (position > 12) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);

        // Only position 1 hides mLineA; the reset just above keeps a recycled row from carrying
        // that GONE state to another position.
        if (position == 1) {
            mLineA.setVisibility(View.GONE);
        }

        APPUtil.setHeadLogo(mLogoA, model.portrait, common.site_url);

        // Example: benefit_name "A", ugrade "V2" and benefit_money 5 show "A V2" and "+5元".
        mTextA.setText(model.benefit_name + " " + model.ugrade);
        mTextB.setText("+" + model.benefit_money + "元");
        mTextC.setText(model.create_time);
    }
}
