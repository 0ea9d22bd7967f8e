/*
 * Binds a ZeroModel into a row inflated from life_topb: the item image and name, plus an optional
 * winner section. Image URLs are built by prefixing the adapter's COMMON_MODEL site_url, and both
 * images load through Glide with one RequestOptions created per bind. The winner's portrait, name,
 * zero_code and a phone string from APPUtil.getPhone fill the winner views only when winner is
 * present.
 */
package com.ixdatro.ystxshop.activity.goods.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.zero.ZeroModel;

public class ZeroTopaHolder extends BaseViewHolder<ZeroModel>{

    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.img_ic)
    ImageView mLogoC;

    @BindView(R.id.img_id)
    ImageView mLogoD;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    @BindView(R.id.txt_tg)
    TextView mTextG;

    @BindView(R.id.txt_th)
    TextView mTextH;

    public ZeroTopaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.life_topb, viewGroup, false));

    }

    @Override
    public void bindTo(int index, final ZeroModel zero, RecyclerAdapter ra) {

        // Forced visible on each bind, so a reused holder always shows this container.
        mViewC.setVisibility(View.VISIBLE);

        // default_image is appended directly to site_url, and the cast requires the adapter's
        // COMMON_MODEL field to be a CommonModel.
        String logoC = ((CommonModel)ra.getField("COMMON_MODEL")).site_url + zero.default_image;
        // The winner portrait reuses this same resource disk-cache option.
        RequestOptions optn = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoC.getContext())
                .load(logoC)
                .apply(optn)
                .into(mLogoC);

        mTextC.setText(zero.go_name);

        // When winner is null, the portrait and winner texts are cleared, so nothing from an
        // earlier bind of this reused holder stays shown.
        if(zero.winner != null){

            // The portrait path is joined to site_url the same way as the item image.
            String logoD = ((CommonModel)ra.getField("COMMON_MODEL")).site_url + zero.winner.portrait;
            Glide.with(mLogoD.getContext())
                    .load(logoD)
                    .apply(optn)
                    .into(mLogoD);

            mTextF.setText(zero.winner.user_name);
            mTextG.setText(zero.winner.zero_code);
            mTextH.setText(APPUtil.getPhone(1, 1, zero.winner.phone_mob));
        } else {
            // Clearing through Glide cancels any portrait request from an earlier bind, so a late
            // load cannot fill mLogoD after it has been emptied.
            Glide.with(mLogoD.getContext()).clear(mLogoD);
            mLogoD.setImageDrawable(null);
            mTextF.setText("");
            mTextG.setText("");
            mTextH.setText("");
        }
    }
}
