/*
 * Shows one store in the search results: logo, name and count, plus a strip of that store's goods
 * that is rebuilt on every bind. The constructor caches display width, a tile width, format
 * strings, an inflater and one shared click listener. bindTo keeps the bound StoreModel so a tap
 * on txt_tc can open ShopNearbyActivity for that store. Each goods tile carries its GoodsModel as
 * a tag, which GoodsClickListener reads to open GoodsInfoActivity.
 */
package com.ixdatro.wlcshop.activity.search.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.ystxshop.R;

import java.util.List;

public class SearchTopbHolder extends BaseViewHolder<StoreModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mNames;
    @BindView(R.id.txt_tb)
    TextView mSales;
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods;

    @BindView(R.id.lay_la)
    View mViewA;

    private int windowW;
    /**
     * Width given to each goods tile's layout params; the image inside is sized separately from
     * windowW.
     */
    private int mDimension;
    private String mPriceFormat;
    private String mSaleFormat;

    /**
     * The store from the latest bind; onClick reads store_id from it, so bindTo must have run
     * before a tap.
     */
    private StoreModel mStoreModel;
    private LayoutInflater mInflater;
    /**
     * One instance serves every tile and tells tiles apart by their tag.
     */
    private GoodsClickListener listener;

    public SearchTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.search_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width. The goods images are sized from it.
        windowW = mWindow.getDefaultDisplay().getWidth();
        // getDimension returns pixels as a float; the cast drops any fraction.
        mDimension = (int) context.getResources().getDimension(R.dimen.layout_100dp);
        mPriceFormat = context.getString(R.string.price_format);
        mSaleFormat = context.getString(R.string.sale_format);
        mInflater = LayoutInflater.from(context);
        listener = new GoodsClickListener();
    }

    @Override
    public void bindTo(int position, StoreModel value, RecyclerAdapter adapter) {
        mViewA.setVisibility(View.VISIBLE);
        this.mStoreModel = value;
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        // site_url and store_logo are joined with no separator, so any slash must come from the
        // data. A failed load shows ic_default_store.
        String url = model.site_url + value.store_logo;
        Glide.with(mLogoA.getContext()).asBitmap().load(url).apply(RequestOptions.errorOf(R.drawable.ic_default_store)).into(mLogoA);
        mNames.setText(value.store_name);
        mSales.setText(String.format(mSaleFormat, value.total_count));

        List<GoodsModel> list = value.goods_list;
        // A null or empty goods list hides the strip; otherwise it is cleared and refilled, so no
        // tiles from the holder's previous store remain.
        if (list != null && list.size() != 0) {
            mLinearGoods.setVisibility(View.VISIBLE);
            mLinearGoods.removeAllViews();
            for (GoodsModel goods : value.goods_list) {
                // The parent is passed so layout params can be read, but the view is not attached;
                // addView at the end of the loop attaches it.
                View view = mInflater.inflate(R.layout.wlc_goods_e, mLinearGoods, false);
                view.setOnClickListener(listener);
                view.setTag(goods);
                // Replaces the inflated params: each tile is mDimension wide and wraps its content
                // in height.
                view.setLayoutParams(new ViewGroup.LayoutParams(mDimension, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView logoA = (ImageView) view.findViewById(R.id.img_ia);
                TextView textA = (TextView) view.findViewById(R.id.txt_ta);
                view.findViewById(R.id.lay_la).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logoA.getLayoutParams();
                // 商品图片宽高按屏幕宽度的 1/3.564 设置
                params.width = (int) (windowW / 3.564);
                // The same value for the height makes the image square; on a 1080-pixel-wide
                // display, 1080 / 3.564 ≈ 303.03, which truncates to 303 for both sides.
                params.height = (int) (windowW / 3.564);
                logoA.setLayoutParams(params);
                // Disk caching is turned off for goods images only; the store logo above keeps
                // Glide's default caching.
                Glide.with(logoA.getContext()).asBitmap().load(model.site_url + goods.default_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoA);
                textA.setText(String.format(mPriceFormat, goods.price));
                mLinearGoods.addView(view);
            }
        } else {
            mLinearGoods.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.txt_tc})
    public void onClick(View view) {
        // The binding wires only txt_tc to this method.
        switch (view.getId()) {
            case R.id.txt_tc:
                Bundle mBundle = new Bundle();
                // The bound store's id is passed under "KEY_1".
                mBundle.putString("KEY_1", mStoreModel.store_id);
                startActivity(mViewA.getContext(), ShopNearbyActivity.class, mBundle);
                break;
        }
    }

    /**
     * Inner class, so each instance holds its holder; one instance is shared by all tiles.
     */
    class GoodsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag set in bindTo is the tapped tile's GoodsModel; its goods_id goes under
            // "KEY_1", the same key the store tap uses.
            GoodsModel mModel = (GoodsModel) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", mModel.goods_id);
            startActivity(view.getContext(), GoodsInfoActivity.class, bundle);
        }
    }
}
