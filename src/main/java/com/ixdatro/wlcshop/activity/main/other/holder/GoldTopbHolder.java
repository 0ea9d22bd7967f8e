/*
 * Binds an AdModel as a titled section: the res_id drawable and ad_name fill the header text, and
 * at position 0 a row of goods cards is built inside mLinearLb. bindTo first caches site_url from
 * the adapter's "COMMON_MODEL" so setSubView can build image urls. Each card is inflated from
 * wlc_index_mida and sized from the screen width. Each card also gets its own click listener that
 * opens GoodsInfoActivity for that card's goods.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.AdModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class GoldTopbHolder extends BaseViewHolder<AdModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.linear_lb)
    LinearLayout mLinearLb;

    private int windowW;

    /**
     * Assigned at the start of bindTo and read by setSubView, so cards must be built only after it
     * is set.
     */
    private String siteUrl;
    /**
     * Shared by all cards in this holder. Each card's listener writes its own goods here just
     * before enterGoods reads it.
     */
    private GoodsModel mModel;

    /**
     * Stays true until the first position-0 bind builds the cards. After that the cards are kept,
     * even if this holder is bound again with other goods.
     */
    private boolean isAdd;

    public GoldTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.search_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
        isAdd = true;
    }

    @Override
    public void bindTo(int position, AdModel value, RecyclerAdapter adapter) {
        siteUrl = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url;
        mViewC.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.GONE);
        Drawable drawable = mViewC.getContext().getResources().getDrawable(value.res_id);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextF.setCompoundDrawables(drawable, null, null, null);
        mTextF.setText(value.ad_name);

        // Rows other than 0 show only the header, with mViewD hidden.
        if (position == 0) {
            mViewD.setVisibility(View.VISIBLE);
            if (isAdd) {
                // Clears old cards before rebuilding. With an empty goods list nothing is added,
                // yet isAdd still becomes false.
                mLinearLb.removeAllViews();
                for (int i = 0; i < value.goods.size(); i++) {
                    View view = LayoutInflater.from(mViewC.getContext()).inflate(R.layout.wlc_index_mida, null);
                    setSubView(view, value.goods.get(i));
                    mLinearLb.addView(view);
                }
                isAdd = false;
            }
        }
    }

    private void setSubView(View view, final GoodsModel value) {
        mModel = value;
        ImageView logoB = view.findViewById(R.id.img_ib);
        TextView textD = view.findViewById(R.id.txt_td);
        TextView textE = view.findViewById(R.id.txt_te);
        TextView textF = view.findViewById(R.id.txt_tf);
        View viewE = view.findViewById(R.id.lay_le);
        viewE.setVisibility(View.VISIBLE);
        {
            LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) logoB.getLayoutParams();
            // The image is a square of half the screen width less 60; at a width of 1080 it is 480
            // by 480.
            paramA.width = windowW / 2 - 60;
            paramA.height = windowW / 2 - 60;
            logoB.setVisibility(View.VISIBLE);
        }
        String url = siteUrl + value.default_image;
        Glide.with(logoB.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(logoB);
        textD.setText(value.goods_name);
        textF.setText("已分销 " + value.sales);
        textE.setText(APPUtil.getPrice(value.price));
        viewE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open the goods of this item, not the last one bound
                mModel = value;
                enterGoods();
            }
        });
    }

    protected void enterGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewC.getContext(), GoodsInfoActivity.class, bundle);
    }
}
