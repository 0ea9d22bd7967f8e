/*
 * Binds one GoodsCommentModel to a comment row showing the buyer's avatar, name, evaluation time
 * and comment text. A divider is shown above every row except the one at adapter position 0.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.goods.GoodsCommentModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class GoodsMidaHolder extends BaseViewHolder<GoodsCommentModel> {

    @BindView(R.id.lay_lb)
    View mViewA;

    @BindView(R.id.lay_nb)
    View mLineA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_tj)
    TextView mTextA;

    @BindView(R.id.txt_tk)
    TextView mTextB;

    @BindView(R.id.txt_tl)
    TextView mTextC;

    /**
     * Drawable shown in place of the avatar when the image load fails.
     */
    final int resId = R.mipmap.icon_head_mine;

    public GoodsMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_topa, root, false));
    }

    @Override
    public void bindTo(int position, GoodsCommentModel value, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        // The divider is reset to visible on every bind because holders are reused; only position
        // 0 hides it.
        mLineA.setVisibility(View.VISIBLE);
        // In GoodsThrFragment the comments are added first, so position 0 is the first comment.
        if (position == 0) {
            mLineA.setVisibility(View.GONE);
        }
        // The avatar URL is the adapter's "COMMON_MODEL" field plus buyer_image. It is not stored
        // in the disk cache, and resId is shown if loading fails.
        Glide.with(mLogoA.getContext()).asBitmap().load(String.valueOf(adapter
                .getField("COMMON_MODEL")) + value.buyer_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.errorOf(resId)).into(mLogoA);
        mTextA.setText(APPUtil.getName(value.buyer_name, false));
        mTextB.setText(APPUtil.getTime(true, value.evaluation_time));
        mTextC.setText(APPUtil.getComment(value.comment));
    }
}
