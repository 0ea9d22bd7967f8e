/*
 * Binds one UserModel into a team list row and styles the row as part of a rounded card. The row
 * where i is 1 gets the top-corner background and hides its divider. The row where i equals the
 * computed last position gets the other corner background, and every other row gets plain white.
 * The last position comes from the adapter's item count and its bool flag. Each bind also rewrites
 * the adapter's shared mArrow view.
 */
package com.ixdatro.ystxshop.holder.team;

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
import com.ixdatro.ystxshop.model.wallet.CashResponse;

public class TeamMidaHolder extends BaseViewHolder<UserModel> {

    @BindView(R.id.lay_la)
    View mContainer;
    @BindView(R.id.lay_ld)
    View mBackgroundView;
    @BindView(R.id.lay_na)
    View mDivider;
    @BindView(R.id.img_ia)
    ImageView mAvatar;
    @BindView(R.id.txt_ta)
    TextView mNameText;
    @BindView(R.id.txt_tb)
    TextView mRelationText;
    @BindView(R.id.txt_tc)
    TextView mTimeText;
    @BindView(R.id.txt_td)
    TextView mPointText;
    /**
     * Index 0 is used for the row where i is 1, and index 1 for the row where i equals size.
     */
    final int[] resId = {R.drawable.rwhitc_00dp_corn, R.drawable.rwhitb_00dp_corn};

    public TeamMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.ream_mida, parent, false));
    }

    @Override
    public void bindTo(int i, UserModel user, RecyclerAdapter adapter) {
        // adapter.model is cast straight to CashResponse, so a model of another type throws
        // ClassCastException here.
        CashResponse cashResponse = (CashResponse) adapter.model;//站点信息
        // size is the position of the last styled row: item count minus 2 when adapter.bool is
        // true, minus 1 otherwise. For example, 10 items with bool true gives 8.
        int size = adapter.bool ? adapter.getItemCount() - 2 : adapter.getItemCount() - 1;
        if (adapter.mArrow != null) {
            // Same threshold rule as for mArrow elsewhere: i above 12 shows it, and 12 or below
            // hides it.
            if (i > 12) {
                adapter.mArrow.setVisibility(View.VISIBLE);
            } else {
                adapter.mArrow.setVisibility(View.GONE);
            }
        }
        mContainer.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        // This check comes before size, so if size is also 1 the first-row background wins. The
        // divider is reset to visible above so that only this row hides it.
        if (i == 1) {
            mDivider.setVisibility(View.GONE);
            mBackgroundView.setBackgroundResource(resId[0]);
        } else if (i == size) {
            mBackgroundView.setBackgroundResource(resId[1]);
        }else {
            // Setting a colour replaces any corner drawable left by an earlier bind of this
            // recycled view.
            mBackgroundView.setBackgroundColor(0xffffffff);
        }
        //用户头像
        APPUtil.setLogoHead(mAvatar, user.portrait, cashResponse.site_url);
        mNameText.setText(user.user_name);
        mRelationText.setText("DNI理财（" + user.relation + ")");
        mTimeText.setText(user.add_time);
        mPointText.setText("+" + user.point);
    }
}
