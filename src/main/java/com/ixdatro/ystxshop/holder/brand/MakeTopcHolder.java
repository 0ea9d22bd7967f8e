/*
 * Binds one DataModel section row in a recycler list: a header text with a left icon, plus, at
 * position 0 only, a logo banner and a vertical list of goods rows built inside mLinearLa. bindTo
 * reads the shared BrandResponse from adapter.model, whose site_url is the image base, and
 * adapter.type, which picks the row style: twoView when it starts with "18", oneView otherwise.
 * Each goods row opens GoodsDataActivity for its goods_id through enterGoods when tapped.
 */
package com.ixdatro.ystxshop.holder.brand;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * The view fields are assigned by MakeTopcHolder_ViewBinding, and mInflater is kept from the
 * constructor's context so goods rows can be inflated during binding.
 */
public class MakeTopcHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_ld) View mViewD;
    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.linear_la) LinearLayout mLinearLa;

    private LayoutInflater mInflater;

    public MakeTopcHolder(Context context, ViewGroup viewGroup) {
        // The item layout is inflated with attachToRoot false so the RecyclerView attaches it
        // itself.
        super(LayoutInflater.from(context).inflate(R.layout.host_midb, viewGroup, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int position, final DataModel t, RecyclerAdapter adapter) {
        // adapter.model must be a BrandResponse or this cast throws.
        BrandResponse brand = (BrandResponse) adapter.model;
        // Visibility is reset on every bind because a recycled holder may still show the banner
        // and list area from position 0.
        mViewB.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        // data_size is used as a drawable resource id. setCompoundDrawables draws nothing without
        // bounds, so the bounds are first set to the drawable's minimum size.
        Drawable drawable = mViewA.getContext().getResources().getDrawable(t.data_size);
        drawable.setBounds(0, 0,  drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextA.setCompoundDrawables(drawable, null, null, null);
        mTextA.setText(t.data_name);
        if (position == 0) {
            mViewD.setVisibility(View.VISIBLE);
            // A type of "#" skips the logo; adapter.type must not be null here.
            if (!adapter.type.equals("#")) {
                mViewB.setVisibility(View.VISIBLE);
                APPUtil.setLogoData(mLogoA, t.ad_pic, brand.site_url);
            }

            // Clearing the container first makes count 0, so every goods item ends up in a freshly
            // inflated row from the else branch; for example 3 goods give 3 new goods_h rows.
            mLinearLa.removeAllViews();
            int count = mLinearLa.getChildCount();
            int reuse = count > t.goods.size() ? t.goods.size() : count;
            int i = 0;
            for (; i < reuse; i++) {
                View view = mLinearLa.getChildAt(i);
                // 数据填充
                if (adapter.type.startsWith("18")) twoView(view, t.goods.get(i), brand.site_url);
                else oneView(view, t.goods.get(i), brand.site_url);
            }

            if (count > t.goods.size()) {
                // 删除数据栏目
                for (; i > count; i--) {
                    mLinearLa.removeViewAt(i - 1);
                }
            } else {
                for (; i < t.goods.size(); i++) {
                    // The row is inflated with mLinearLa as parent for its layout params but not
                    // attached, and is added only after its data is filled in.
                    View view = mInflater.inflate(R.layout.goods_h, mLinearLa, false);
                    if (adapter.type.startsWith("18")) twoView(view, t.goods.get(i), brand.site_url);
                    else oneView(view, t.goods.get(i), brand.site_url);
                    mLinearLa.addView(view);
                }
            }
        }
    }

    /**
     * Fills a goods_h row in the list style: lay_na and lay_lh are hidden, lay_lb and lay_lg
     * shown, the image goes through APPUtil.setLogoData with the site URL, and the name, sales
     * count and formatted price are shown.
     */
    private void oneView(View view, final GoodsModel t, String logo) {
        ImageView ivA = view.findViewById(R.id.img_ib);
        TextView tvAa = view.findViewById(R.id.txt_td);
        TextView tvAb = view.findViewById(R.id.txt_te);
        TextView tvAc = view.findViewById(R.id.txt_tf);
        View viewA = view.findViewById(R.id.lay_lb);
        View viewD = view.findViewById(R.id.lay_lg);
        View viewE = view.findViewById(R.id.lay_lh);
        View viewJ = view.findViewById(R.id.lay_na);

        viewJ.setVisibility(View.GONE);
        viewE.setVisibility(View.GONE);
        viewA.setVisibility(View.VISIBLE);
        viewD.setVisibility(View.VISIBLE);
        ivA.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(ivA, t.default_image, logo);
        tvAa.setText(t.goods_name);
        tvAb.setText("已分销 " + t.sales);
        tvAc.setText(APPUtil.getCash(1, 1, t.price));
        viewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(t.goods_id);
            }
        });
    }

    /**
     * Fills the same goods_h layout in the other style: lay_lg is hidden, lay_na and lay_lh are
     * shown, and price and market price each get a ¥ prefix. Visibilities are set both ways so the
     * two styles can share one layout.
     */
    private void twoView(View view, final GoodsModel t, String logo) {
        ImageView ivA = view.findViewById(R.id.img_ib);
        TextView tvAa = view.findViewById(R.id.txt_td);
        TextView tvAb = view.findViewById(R.id.txt_tg);
        TextView tvAc = view.findViewById(R.id.txt_th);
        View viewA = view.findViewById(R.id.lay_lb);
        View viewD = view.findViewById(R.id.lay_lg);
        View viewE = view.findViewById(R.id.lay_lh);
        View viewJ = view.findViewById(R.id.lay_na);

        viewD.setVisibility(View.GONE);
        viewA.setVisibility(View.VISIBLE);
        viewJ.setVisibility(View.VISIBLE);
        viewE.setVisibility(View.VISIBLE);
        ivA.setVisibility(View.VISIBLE);
        // The URL is site_url with default_image appended directly, with no separator inserted;
        // RESOURCE makes Glide cache the transformed image on disk rather than the original
        // download.
        String StrA = logo + t.default_image;
        RequestOptions optionsA = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(ivA.getContext()).load(StrA).apply(optionsA).into(ivA);
        tvAa.setText(t.goods_name);
        tvAb.setText("¥" + APPUtil.getCash(1, 1, t.price));
        tvAc.setText("¥" + APPUtil.getCash(1, 1, t.market_price));
        // OR-ing the flag adds the strike-through while keeping the paint's existing flags.
        tvAc.getPaint().setFlags(tvAc.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(t.goods_id);
            }
        });
    }

    /**
     * Extras are KEY_3 set to "0" and KEY_4 set to the goods id; mViewB only supplies a Context.
     */
    protected void enterGoods(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goods_id);
        startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }

}
