/*
 * Shows one goods item in a recycler row inflated from the store_topa layout, using the view
 * fields that ButterKnife binds. bindTo reads a CommonModel from the adapter under the key
 * "COMMON_MODEL". It joins that model's site_url with the item's default_image to load the
 * picture, and fills the name, coin amount, cash amount and original price labels.
 */
package com.ixdatro.wlcshop.activity.store.holder;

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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class NearbyTopcHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_tg)
    TextView  mTextG;

    @BindView(R.id.txt_th)
    TextView  mTextH;

    @BindView(R.id.txt_ti)
    TextView  mTextI;

    @BindView(R.id.txt_tj)
    TextView  mTextJ;

    public NearbyTopcHolder(Context context, ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached to it
        // (false), because the RecyclerView attaches holder views itself.
        super(LayoutInflater.from(context).inflate(R.layout.store_topa, parent, false));
    }

    @Override
    public void bindTo(int position, GoodsModel goods, RecyclerAdapter mAdapter) {
        CommonModel mCommonModel = (CommonModel) mAdapter.getField("COMMON_MODEL");
        // Both layouts are set visible on every bind, so a reused row shows them whatever state it
        // had before.
        mViewB.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        // The image URL is site_url followed directly by default_image, and DiskCacheStrategy.NONE
        // keeps Glide from storing the bitmap in its disk cache.
        Glide.with(mLogoA.getContext()).asBitmap().load(mCommonModel.site_url + goods.default_image)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        mTextG.setText(goods.goods_name);
        mTextH.setText("生态币  " + goods.integral_max_exchange);
        // The cash figure comes from APPUtil.getMoney, which is given the price and the coin
        // exchange amount.
        mTextI.setText("现金  " + APPUtil.getMoney(goods.price, goods.integral_max_exchange));
        mTextJ.setText("原价" + goods.price);
    }
}
