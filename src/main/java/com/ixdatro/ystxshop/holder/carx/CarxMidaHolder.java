/*
 * Binds one goods item: image, name, price and monthly sales from a GoodsModel, with a tap on the
 * content area opening GoodsDataActivity for that goods id. The row position is shifted by
 * adapter.num, and the parity of the result picks which of two spacer views is visible. Image
 * paths are resolved against site_url from the adapter's shared GoodsSearchResponse.
 */
package com.ixdatro.ystxshop.holder.carx;

import android.content.Context;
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
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class CarxMidaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_na)
    View mEmptyView;

    @BindView(R.id.lay_ng)
    View mAltEmptyView;

    @BindView(R.id.lay_la)
    View mContentView;

    @BindView(R.id.img_ia)
    ImageView mLogoView;

    @BindView(R.id.txt_ta)
    TextView mNameText;

    @BindView(R.id.txt_tb)
    TextView mPriceText;

    @BindView(R.id.txt_td)
    TextView mSalesText;

    public CarxMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_m, parent, false));
    }

    @Override
    public void bindTo(int position, final GoodsModel data, RecyclerAdapter adapter) {

        GoodsSearchResponse response = (GoodsSearchResponse) adapter.model;
        // Example: with adapter.num = 2, position 2 gives 0 (even, mEmptyView shown) and position
        // 3 gives 1 (odd, mAltEmptyView shown).
        int position2 = position - adapter.num;

        // Both spacers are hidden first because a recycled holder still carries the previous row's
        // visibility.
        mEmptyView.setVisibility(View.GONE);
        mAltEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        // Alternate the spacer side for even and odd items
        if (position2 % 2 == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mAltEmptyView.setVisibility(View.VISIBLE);
        }

        APPUtil.setLogoData(mLogoView, data.default_image, response.site_url);

        mNameText.setText(data.goods_name);
        mPriceText.setText(APPUtil.getCash(1, 1, data.price));
        // The text is the literal monthly-sales prefix followed by the sales figure formatted by
        // getCash.
        mSalesText.setText("月售" + APPUtil.getCash(0, 1, data.sales));

        // The listener captures data, which is why the parameter is final; each bind replaces the
        // previous listener, so a recycled row never opens an old item.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(data.goods_id);
            }
        });

    }

    /**
     * Passes the goods id under KEY_4 and the fixed value "0" under KEY_3 to the detail screen.
     */
    protected void enterGoods(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", id);
        startActivity(mContentView.getContext(), GoodsDataActivity.class, bundle);
    }

}
