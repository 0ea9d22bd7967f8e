/*
 * Binds one FriendModel into a member row. The row shows an avatar, the user name, direct and
 * indirect member counts, and the registration time. It then shows either points with an
 * equivalent money amount or an uncertified label. bindTo also reads shared state from the
 * RecyclerAdapter: the mProIa view, the typeStr label, and the "COMMON_MODEL" entry, whose
 * site_url is passed with the portrait to build the avatar. Tapping mTextK copies the user name to
 * the clipboard and shows a toast.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.model.friend.FriendModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;

public class ShareMidaHolder extends BaseViewHolder<FriendModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.lay_na)
    View mLineA;

    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    @BindView(R.id.txt_tg)
    TextView mTextG;

    @BindView(R.id.txt_th)
    TextView mTextH;

    @BindView(R.id.txt_ti)
    TextView mTextI;

    @BindView(R.id.txt_tj)
    TextView mTextJ;

    @BindView(R.id.txt_tk)
    TextView mTextK;

    /**
     * Index 0 is the background for position 1, and index 1 is used for every other position.
     */
    final int[] resId = {R.drawable.rwhitc_00dp_corn, R.drawable.rwhitd_00dp_corn};

    public ShareMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.mser_mida, parent, false));
    }

    @Override
    public void bindTo(int position, final FriendModel value, final RecyclerAdapter adapter) {

        // mProIa turns visible once a row above position 12 is bound and gone again for positions
        // 12 and below. For example, binding 13 shows it, and scrolling back to bind 5 hides it.
        // The visibility checks skip redundant setVisibility calls.
        if (position > 12) {
            if (adapter.mProIa.getVisibility() == View.GONE)
                adapter.mProIa.setVisibility(View.VISIBLE);
        } else {
            if (adapter.mProIa.getVisibility() == View.VISIBLE)
                adapter.mProIa.setVisibility(View.GONE);
        }

        // Both views are reset on every bind because holders are recycled. Without the reset, a
        // row that once hid mLineA at position 1 would keep it hidden elsewhere.
        mViewB.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);

        // Position 1 drops the divider line and takes the first background.
        if (position == 1) {
            mLineA.setVisibility(View.GONE);
            mViewE.setBackgroundResource(resId[0]);
        } else {
            mViewE.setBackgroundResource(resId[1]);
        }

        // The cast expects the adapter to hold a CommonModel under this key. A missing entry
        // leaves modle null, and the next line then throws.
        final CommonModel modle = (CommonModel) adapter.getField("COMMON_MODEL");
        APPUtil.setHeadLogo(mLogoB, value.portrait, modle.site_url);
        mTextE.setText(APPUtil.getName(1, 0, value.user_name));
        mTextF.setText("直接会员" + APPUtil.getName(2, 0, value.directly) + "  间接会员" + APPUtil.getName(2, 0, value.indirect));
        mTextG.setText(value.reg_time);

        // The string literal is the receiver, so a null is_certified safely takes the uncertified
        // branch. Only the exact value "1" shows points and money.
        if ("1".equals(value.is_certified)) {
            mTextI.setVisibility(View.VISIBLE);
            mTextH.setText("+" + APPUtil.getIntegral(value.point) + " EOO");
            mTextI.setText("等值¥" + value.money);
        } else {
            mTextI.setVisibility(View.GONE);
            mTextH.setText("未认证    ");
        }

        // INVISIBLE keeps the recommender's space in the layout. It is hidden when the name is
        // empty or null, or when the list type is "直接邀请记录".
        if (TextUtils.isEmpty(value.recommend_user) || adapter.typeStr.equals("直接邀请记录")) {
            mTextJ.setVisibility(View.INVISIBLE);
        } else {
            mTextJ.setVisibility(View.VISIBLE);
            mTextJ.setText("推荐人 " + value.recommend_user);
        }

        // The listener is replaced on every bind, so a recycled row copies the name of its current
        // item, captured through the final parameter.
        mTextK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast(mViewB.getContext(), "复制成功");
                APPUtil.copy(mViewB.getContext(), APPUtil.getName(1, 0, value.user_name));
            }
        });
    }
}
