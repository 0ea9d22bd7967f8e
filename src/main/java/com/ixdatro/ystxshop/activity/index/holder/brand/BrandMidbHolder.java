/*
 * Binds an IndexModel as a tappable banner image. bindTo stores the model, picks a background
 * colour by data_type, and uses Glide to load the ad picture from the adapter's site URL. A tap on
 * the image opens YestActivity with a Bundle holding the stored model's ad name and ad id plus a
 * fixed integer. The click therefore relies on bindTo having run first to set mModel.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.index.IndexModel;
import com.ixdatro.ystxshop.model.utils.ColorUtil;

public class BrandMidbHolder extends BaseViewHolder<IndexModel> {

    @BindView(R.id.img_id)
    ImageView mLogoD;

    /**
     * This is the last bound item. It is read only when the image is tapped, so it must be set
     * before any click.
     */
    private IndexModel mModel;

    public BrandMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.index_topa, parent, false));
    }

    @Override
    public void bindTo(int position, IndexModel indexModel, RecyclerAdapter adapter) {
        CommonModel comModel = (CommonModel) adapter.getField("COMMON_MODEL");

        mModel = indexModel;
        mLogoD.setVisibility(View.VISIBLE);
        // Only a data_type of exactly "+" selects the ColorUtil colour. Anything else, including
        // an empty string, gets white, and null throws.
        if (indexModel.data_type.equals("+")) {
            mLogoD.setBackgroundColor(ColorUtil.getColor(4));
        } else {
            mLogoD.setBackgroundColor(Color.WHITE);
        }
        String url = comModel.site_url + "/" + indexModel.ad_pic;
        // No placeholder or error image is set, so the background colour chosen above is what
        // shows while the picture loads.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoD.getContext()).load(url).apply(options).into(mLogoD);
    }

    @OnClick(R.id.img_id)
    @Override
    public void onClick(View v) {
        // The id check repeats the binding's filter, and any other view passed here is ignored.
        if (v.getId() == R.id.img_id) {
            enterYestAct();
        }
    }

    private void enterYestAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", mModel.ad_name);
        bundle.putString("KEY_4", mModel.ad_id);
        // The integer 13 is the same for every banner; only the name and id change with the bound
        // model.
        bundle.putInt("KEY_1", 13);
        // The holder stores no Context, so the image view's context is used to start the activity.
        startActivity(mLogoD.getContext(), YestActivity.class, bundle);
    }

}
