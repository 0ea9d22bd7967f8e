/*
 * Binds one goods item in a brand list: product image, name, price and struck-through market
 * price, with a tap area that opens GoodsDataActivity for the item. Position 0 also shows a banner
 * taken from the section DataModel in adapter.bean, with the site URL from the BrandResponse in
 * adapter.model as image base.
 */
package com.ixdatro.ystxshop.holder.brant;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class BrantTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lh) View mViewH;
    @BindView(R.id.lay_li) View mViewI;
    @BindView(R.id.lay_nc) View mNullC;
    @BindView(R.id.img_ie) ImageView mLogoE;
    @BindView(R.id.img_if) ImageView mLogoF;
    @BindView(R.id.txt_ti) TextView mTextI;
    @BindView(R.id.txt_tj) TextView mTextJ;
    @BindView(R.id.txt_tk) TextView mTextK;

    public BrantTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_b, viewGroup, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel t, RecyclerAdapter adapter) {
        // adapter.model must be a BrandResponse and adapter.bean a DataModel, or these casts throw.
        BrandResponse brand = (BrandResponse) adapter.model;
        DataModel data = (DataModel) adapter.bean;

        mViewH.setVisibility(View.VISIBLE);
        mLogoE.setVisibility(View.GONE);
        mNullC.setVisibility(View.GONE);
        if (position == 0) {
            mLogoE.setVisibility(View.VISIBLE);
            mNullC.setVisibility(View.VISIBLE);
            APPUtil.setLogoData(mLogoE, data.ad_pic, brand.site_url);
        }
        // The 3 is passed through unchanged to APPUtil.setImageData, with site_url as image base.
        APPUtil.setImageData(3, mLogoF, t.default_image, brand.site_url);
        mTextI.setText(t.goods_name);
        // price is shown as it comes, while market_price gets a "¥ " prefix and a strike-through;
        // OR-ing keeps the paint's other flags.
        mTextJ.setText(t.price);
        mTextK.setText("¥ " + t.market_price);
        mTextK.getPaint().setFlags(mTextK.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mViewI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(t.goods_id);
            }
        });
    }

    /**
     * Same extras as MakeTopcHolder.enterGoods: KEY_3 is "0" and KEY_4 the goods id; mViewH only
     * supplies a Context.
     */
    protected void enterGoods(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goods_id);
        startActivity(mViewH.getContext(), GoodsDataActivity.class, bundle);
    }

}
