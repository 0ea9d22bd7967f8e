/*
 * Fills one team-member row from a MinbModel: avatar, user name, direct and indirect member
 * counts, phone and registration time. As in TeamBotaHolder, it reads the avatar's site URL from
 * the adapter's COMMON_MODEL. It also toggles the adapter-owned footer on every bind, so the
 * footer reflects whichever position was bound last.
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
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class TeamBotbHolder extends BaseViewHolder<MinbModel> {


    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_na)
    View mLineA;

    @BindView(R.id.txt_ta)
    TextView  mTextA;
    @BindView(R.id.txt_tb)
    TextView  mTextB;
    @BindView(R.id.txt_tc)
    TextView  mTextC;
    @BindView(R.id.txt_td)
    TextView  mTextD;

    @BindView(R.id.img_ia)
    ImageView mLogoA;


    public TeamBotbHolder(Context context, ViewGroup parent) {

        super(LayoutInflater.from(context).inflate(R.layout.data_midb, parent, false));
    }

    @Override
    public void bindTo(int position, final MinbModel model, RecyclerAdapter adapter) {

        CommonModel common = (CommonModel) adapter.getField("COMMON_MODEL");

        // Divider visibility is reset before the position check so that recycled rows do not keep
        // position 1's hidden divider.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        if (position == 1) {
            mLineA.setVisibility(View.GONE);
        }
        // The footer threshold here is 9: binding position 10 shows the footer, and binding 9
        // hides it.
        if (position > 9) {
            adapter.mFootIa.setVisibility(View.VISIBLE);
        } else {
            adapter.mFootIa.setVisibility(View.GONE);
        }
        APPUtil.setHeadLogo(mLogoA, model.portrait, common.site_url);

        mTextA.setText(model.user_name);
        // Example: direct 3 and indirect 7 give "直接会员3·间接会员7".
        mTextB.setText("直接会员" + model.direct + "·间接会员" + model.indirect);
        mTextC.setText(model.phone_mob);
        mTextD.setText(model.reg_time);
    }
}
