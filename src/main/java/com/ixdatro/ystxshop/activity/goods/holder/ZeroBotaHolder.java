/*
 * Binds a ZertModel into a two-column product row inflated from goods_b: a left product that is
 * always filled and an optional right product. bindTo first resets the visibility of the
 * placeholder and right column, because holders are reused. Each column then gets an image whose
 * height comes from the display width, a URL built from the adapter's COMMON_MODEL site_url, a
 * name, a price and a struck-through market price. Tapping a column calls enterGoods, which opens
 * GoodsInfoActivity with that product's goods_id.
 */
package com.ixdatro.ystxshop.activity.goods.holder;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.zero.ZertModel;

public class ZeroBotaHolder extends BaseViewHolder<ZertModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.txt_tf)
    TextView mTextF;
    /**
     * Read only in the constructor, so a holder keeps the width it saw when it was created even if
     * the display size changes later.
     */
    private int windowW;

    public ZeroBotaHolder(Context cx, ViewGroup vg){
        super(LayoutInflater.from(cx).inflate(R.layout.goods_b, vg, false));
        // Stores the display width; both image heights below are derived from it.
        windowW = ((WindowManager) cx.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int index, final ZertModel zel, RecyclerAdapter ra) {
        // This resets to GONE on every bind before the index check, so a reused holder shows
        // mNullA only while bound at index 1.
        mNullA.setVisibility(View.GONE);
        if(index == 1){
            mNullA.setVisibility(View.VISIBLE);
        }
        mViewA.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the right column's layout space while it has no
        // product; it becomes VISIBLE below only when goodsRight is non-null.
        mViewD.setVisibility(View.INVISIBLE);

        //设置商品左图高度: 屏幕宽度 / 2.028
        LinearLayout.LayoutParams parmA = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // The cast truncates, so a 1080 px wide display gives 1080 / 2.028 ≈ 532.5, stored as 532.
        parmA.height = (int) (windowW / 2.028);
        mLogoA.setLayoutParams(parmA);
        // default_image is appended straight after site_url with no separator added. The cast
        // requires the adapter's COMMON_MODEL field to hold a CommonModel.
        String urlA = ((CommonModel)ra.getField("COMMON_MODEL")).site_url + zel.goodsLefts.default_image;
        // Built once per bind and reused for the right image, so both load with the same
        // disk-cache strategy.
        RequestOptions optn = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoA.getContext())
                .load(urlA)
                .apply(optn)
                .into(mLogoA);

        mTextA.setText(zel.goodsLefts.goods_name);
        mTextB.setText(APPUtil.getCash(1, zel.goodsLefts.price));

        mTextC.setText(APPUtil.getCash(1, zel.goodsLefts.market_price));
        // The strike-through flag is ORed in, so the paint's other flags are kept and repeated
        // binds leave it unchanged.
        mTextC.getPaint().setFlags(mTextC.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only mViewC reacts to taps on the left column. The listener captures this bind's zel, so
        // rebinding replaces it with the new product.
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enterGoods(zel.goodsLefts);
            }
        });

        // A missing right product leaves mViewD invisible with its earlier texts and image. Only
        // its listener is changed, in the else branch.
        if(zel.goodsRight != null){

            mViewD.setVisibility(View.VISIBLE);
            //设置商品右图高度: 屏幕宽度 / 2.028
            LinearLayout.LayoutParams parmB = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
            parmB.height = (int) (windowW / 2.028);
            mLogoB.setLayoutParams(parmB);

            String urlB = ((CommonModel)ra.getField("COMMON_MODEL")).site_url + zel.goodsRight.default_image;
            Glide.with(mLogoB.getContext())
                    .load(urlB)
                    .apply(optn)
                    .into(mLogoB);

            mTextD.setText(zel.goodsRight.goods_name);
            mTextE.setText(APPUtil.getCash(1, zel.goodsRight.price));

            mTextF.setText(APPUtil.getCash(1, zel.goodsRight.market_price));
            mTextF.getPaint().setFlags(mTextF.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mViewD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    enterGoods(zel.goodsRight);
                }
            });
        }else {

            // This drops the listener from an earlier bind so the hidden column does not keep a
            // reference to another item's product.
            mViewD.setOnClickListener(null);
        }
    }

    /**
     * 加载商品信息
     */
    protected void enterGoods(GoodsModel go){

        // The product is passed to GoodsInfoActivity under KEY_1 as its goods_id string. The
        // context comes from mViewA, which every bind keeps visible.
        Bundle b = new Bundle();
        b.putString("KEY_1", go.goods_id);
        startActivity(mViewA.getContext(), GoodsInfoActivity.class, b);
    }
}
