/*
 * Shows a DataModel's ad_pic in a single logo image. The site URL it passes along comes from the
 * adapter's shared model, which must be a BrandResponse.
 */
package com.ixdatro.ystxshop.holder.yoto.yogk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.DataModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class YogkMidaHolder extends BaseViewHolder<DataModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    /**
     * 参数构造
     */
    public YogkMidaHolder(Context context, ViewGroup viewGroup) {
        // The inflated view is not attached to viewGroup; the parent is passed only so the root's
        // layout params are resolved.
        super(LayoutInflater.from(context).inflate(R.layout.ryoto_topb, viewGroup, false));
    }

    @Override
    public void bindTo(int i, DataModel model, RecyclerAdapter adapter) {
        // This is an unchecked cast, so it throws ClassCastException if the adapter's model is
        // anything other than a BrandResponse.
        BrandResponse brand = (BrandResponse) adapter.model;
        // The logo is made visible on every bind, so a recycled view always shows it.
        mLogoA.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoA, model.ad_pic, brand.site_url);
    }
}
