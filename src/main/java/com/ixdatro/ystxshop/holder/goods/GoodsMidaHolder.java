/*
 * Binds one review entry: buyer avatar, name, time, comment and a shortened spec line, plus up to
 * three related-goods thumbnails. Every image URL is built with the site_url of the EvalResponse
 * that the adapter holds as its model. The divider is hidden only at position 1. The goods row is
 * shown only when about_goods has entries.
 */
package com.ixdatro.ystxshop.holder.goods;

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
import com.ixdatro.ystxshop.model.goods.EvalModel;
import com.ixdatro.ystxshop.model.other.EvalResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoodsMidaHolder extends BaseViewHolder<EvalModel> {

    @BindView(R.id.img_ia)
    ImageView mAvatarView;
    @BindView(R.id.img_ib)
    ImageView mGoodsImageB;
    @BindView(R.id.img_ic)
    ImageView mGoodsImageC;
    @BindView(R.id.img_id)
    ImageView mGoodsImageD;
    @BindView(R.id.txt_ta)
    TextView mBuyerNameText;
    @BindView(R.id.txt_tb)
    TextView mTimeText;
    @BindView(R.id.txt_tc)
    TextView mCommentText;
    @BindView(R.id.txt_td)
    TextView mSpecText;
    @BindView(R.id.lay_la)
    View mItemView;
    @BindView(R.id.lay_ld)
    View mGoodsLayout;
    @BindView(R.id.lay_na)
    View mDivider;

    public GoodsMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.bank_mida, parent, false));
    }

    @Override
    public void bindTo(int position, EvalModel bean, RecyclerAdapter adapter) {
        // The cast requires adapter.model to be an EvalResponse, or it throws ClassCastException.
        EvalResponse response = (EvalResponse) adapter.model;
        mItemView.setVisibility(View.VISIBLE);
        // Only position 1 hides the divider; every other position, including 0, shows it.
        if (position == 1) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }
        APPUtil.setLogoHead(mAvatarView, bean.portrait, response.site_url);
        mBuyerNameText.setText(bean.buyer_name);
        mTimeText.setText(bean.evaluation_time);
        mCommentText.setText(bean.comment);
        mSpecText.setText(APPUtil.getName(0, 5, bean.spec));
        // A null or empty about_goods hides the whole goods row, so the three image views are left
        // untouched in that case.
        if (bean.about_goods != null && bean.about_goods.size() > 0) {
            mGoodsLayout.setVisibility(View.VISIBLE);
            APPUtil.setImageData(3, mGoodsImageB, bean.about_goods.get(0), response.site_url);
            // Example: with two entries, images B and C are filled and D is INVISIBLE. INVISIBLE
            // keeps D's space in the layout, unlike GONE. Entries after the third are never shown.
            if (bean.about_goods.size() > 1) {
                mGoodsImageC.setVisibility(View.VISIBLE);
                APPUtil.setImageData(3, mGoodsImageC, bean.about_goods.get(1), response.site_url);
            } else {
                mGoodsImageC.setVisibility(View.INVISIBLE);
            }
            if (bean.about_goods.size() > 2) {
                mGoodsImageD.setVisibility(View.VISIBLE);
                APPUtil.setImageData(3, mGoodsImageD, bean.about_goods.get(2), response.site_url);
            } else {
                mGoodsImageD.setVisibility(View.INVISIBLE);
            }
        } else {
            mGoodsLayout.setVisibility(View.GONE);
        }
    }
}
