/*
 * Shows one goods item in the search results: image, name, price, sales count and comment count
 * from a GoodsModel. The constructor reads three format strings once, and bindTo fills the views
 * from the item and from the site_url of the shared "COMMON_MODEL" adapter field.
 */
package com.ixdatro.wlcshop.activity.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

public class SearchTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mNames;
    @BindView(R.id.txt_tb)
    TextView mPrice;
    @BindView(R.id.txt_tc)
    TextView mSales;
    @BindView(R.id.txt_td)
    TextView mAsset;

    @BindView(R.id.lay_la)
    View mViewA;

    private String mSaleFormat;
    private String mPriceFormat;
    private String mCommentFormat;

    private Context mContext;

    public SearchTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_a, parent, false));
        bindListener();
        mContext = context;
        // Format strings are resolved once per holder and reused on every bind; each one formats a
        // single value.
        mPriceFormat = context.getResources().getString(R.string.price_format);
        mSaleFormat = context.getResources().getString(R.string.sale_format);
        mCommentFormat = context.getResources().getString(R.string.asset_format);
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        // Forced visible on every bind, whatever state the recycled view was in.
        mViewA.setVisibility(View.VISIBLE);
        // The image URL joins site_url and default_image with a "/": site_url "shop" and
        // default_image "img/1.jpg" give "shop/img/1.jpg". SearchTopbHolder joins its paths with
        // no separator.
        Glide.with(mContext).asBitmap().load(model.site_url + "/" + value.default_image).into(mLogoA);
        mNames.setText(value.goods_name);
        mSales.setText(String.format(mSaleFormat, value.sales));
        mPrice.setText(String.format(mPriceFormat, value.price));
        mAsset.setText(String.format(mCommentFormat, value.comments));
    }
}
