/*
 * Renders one store row in a recycler list and opens that store's page when the row or its button
 * is tapped. bindTo keeps the bound StoreModel and fills in the logo, the texts and the rating
 * icons. onClick later reads the kept model's store_id, so a tap acts on whichever item was bound
 * last. The logo URL is built from a CommonModel that the adapter must hold under "COMMON_MODEL".
 */
package com.ixdatro.wlcshop.activity.main.shops.holder;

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
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

/**
 * 店铺 - Recycler item
 *
 */
public class StoreTopaHolder extends BaseViewHolder<StoreModel> {

    @BindView(R.id.lay_la)      View  mViewA;
    @BindView(R.id.lay_nb)      View  mLineA;
    @BindView(R.id.img_ia)      ImageView mLogoA;
    @BindView(R.id.img_ib)      ImageView mLogoB;
    @BindView(R.id.img_ic)      ImageView mLogoC;
    @BindView(R.id.img_id)      ImageView mLogoD;
    @BindView(R.id.img_ie)      ImageView mLogoE;
    @BindView(R.id.txt_ta)      TextView  mTextA;
    @BindView(R.id.txt_tb)      TextView  mTextB;
    @BindView(R.id.txt_tc)      TextView  mTextC;
    @BindView(R.id.txt_td)      TextView  mTextD;
    @BindView(R.id.txt_te)      TextView  mTextE;
    @BindView(R.id.txt_tf)      TextView  mTextF;

    /**
     * Shown both while the logo is loading and when loading fails.
     */
    final int resId = R.mipmap.icon_df_shop;

    /**
     * Used to start the Glide loads and to launch the store screen.
     */
    private Context mContext;
    /**
     * Set on every bind and read by onClick to pick the store to open.
     */
    private StoreModel mModel;

    public StoreTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_mine_topa, parent, false));
        mContext = context;
    }

    @Override
    public void bindTo(int position, StoreModel value, RecyclerAdapter adapter) {
        // Kept for onClick. Below, the cast of adapter.getField("COMMON_MODEL") requires the
        // adapter to carry a CommonModel under that key. Its site_url is put in front of
        // store_logo to form the logo URL, which is loaded with disk caching turned off.
        this.mModel = value;
        // Both views are set visible on every bind, so a recycled holder shows them whatever state
        // it had before.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        // 设置星级
        setRingCount(value.praise_rate);
        // 店铺图标地址
        String url = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + value.store_logo;
        // 加载图片
        Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.placeholderOf(resId)).apply(RequestOptions.errorOf(resId)).into(mLogoA);
        // 填写内容
        mTextA.setText(value.store_name);
        // praise_rate is shown here as raw text, while setRingCount above uses only its first
        // character to choose the icons.
        mTextB.setText(value.praise_rate);
        mTextC.setText("销售量 " + value.sale);
        mTextD.setText(APPUtil.getTitle(value.cate, true) + " | " + value.region);
        mTextE.setText(value.service_time);
        // distance is appended with no formatting, so a value of 2.5 shows as "2.5km".
        mTextF.setText((value.distance) + "km");
    }

    @OnClick({R.id.lay_la, R.id.btn_ba})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_la :
            case R.id.btn_ba :
                // 进入店铺
                Bundle mBundle = new Bundle();
                // The store id is passed under "KEY_1". Both ids share this branch, so the row and
                // the button open the same screen.
                mBundle.putString("KEY_1", mModel.store_id);
                startActivity(mContext, ShopNearbyActivity.class, mBundle);
                break;
        }
    }

    /**
     * 星级计算
     * @param ringStr
     */
    private void setRingCount(String ringStr) {
        // Only the first character of the rate decides the icons. A rate of "4.7" matches the "4"
        // branch, which shows mLogoB to mLogoD and hides mLogoE. "5" shows all four icons, "3"
        // shows two and "2" shows one. Any other start, including an empty string, hides them all.
        // Every branch sets each icon, so a recycled row never keeps the previous store's icons.
        // ringStr must not be null.
        mLogoE.setVisibility(View.GONE);
        // 画面显示
        if (ringStr.startsWith("5")) {
            // 5 星
            mLogoB.setVisibility(View.VISIBLE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
            mLogoE.setVisibility(View.VISIBLE);
        } else if (ringStr.startsWith("4")) {
            // 4 星
            mLogoB.setVisibility(View.VISIBLE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.VISIBLE);
            mLogoE.setVisibility(View.GONE);
        } else if (ringStr.startsWith("3")) {
            // 3 星
            mLogoB.setVisibility(View.VISIBLE);
            mLogoC.setVisibility(View.VISIBLE);
            mLogoD.setVisibility(View.GONE);
            mLogoE.setVisibility(View.GONE);
        } else if (ringStr.startsWith("2")) {
            // 2 星
            mLogoB.setVisibility(View.VISIBLE);
            mLogoC.setVisibility(View.GONE);
            mLogoD.setVisibility(View.GONE);
            mLogoE.setVisibility(View.GONE);
        } else {
            // 1 星
            mLogoB.setVisibility(View.GONE);
            mLogoC.setVisibility(View.GONE);
            mLogoD.setVisibility(View.GONE);
            mLogoE.setVisibility(View.GONE);
        }
    }
}
