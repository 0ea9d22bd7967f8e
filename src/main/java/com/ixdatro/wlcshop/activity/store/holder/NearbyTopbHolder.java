/*
 * Binds one goods row showing image, name, price, sales and comment count, and opens
 * GoodsInfoActivity for that goods when the R.id.lay_ld area is tapped. It reads only site_url
 * from the adapter's "COMMON_MODEL" and keeps the bound GoodsModel so the click knows which
 * goods_id to pass. Unlike NearbyTopaHolder it never touches shopMap and posts no events.
 */
package com.ixdatro.wlcshop.activity.store.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

/**
 * 附近商家二级页面
 */
public class NearbyTopbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_ld) View mViewD;
    /**
     * Section that this row type hides on every bind.
     */
    @BindView(R.id.lay_lf) View mViewF;

    @BindView(R.id.img_ia) ImageView mLogoA;

    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;

    private GoodsModel mModel;
    private String mPriceFormat;

    public NearbyTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.store_topa, parent, false));

        // The price format is read once per holder and reused on every bind.
        mPriceFormat = context.getResources().getString(R.string.price_format);
    }

    /**
     * 绑定
     */
    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mModel = value;

        // Throws ClassCastException if the stored field is not a CommonModel; only site_url is
        // read from it.
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");

        // Visibility is set on every bind, so a recycled row hides mViewF and shows the others
        // whatever its earlier state was.
        mViewF.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.VISIBLE);
        mTextE.setVisibility(View.VISIBLE);

        // The URL is site_url joined with default_image; disk caching is off for this load.
        Glide.with(mLogoA.getContext())
                .asBitmap().load(mCommon.site_url + value.default_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        mTextB.setText(value.goods_name);
        mTextC.setText(String.format(mPriceFormat, value.price));
        // For sales 5 this shows "已售出 :  5件", with two spaces, since a separate " " is appended
        // after the colon.
        mTextD.setText("已售出 : " + " " +  value.sales + "件");
        // Built the same way: comments 12 gives "评价 :  12条".
        mTextE.setText("评价 : " + " " + value.comments + "条");
    }

    /*--事件监听--*/

    @OnClick({ R.id.lay_ld }) @Override public void onClick(View view) {
        switch (view.getId()) {

            // Only the lay_ld area is wired for clicks, so taps elsewhere in the row do nothing.
            case R.id.lay_ld: addGoodsClick(); break; // 进入商品详情
        }
    }

    /**
     * 进入商品详情
     */
    private void addGoodsClick() {

        // The goods id is passed under "KEY_1", so the details screen knows which goods to show.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mModel.goods_id);
        // Launches with mViewB's context through the inherited startActivity helper.
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, mBundle);
    }
}
