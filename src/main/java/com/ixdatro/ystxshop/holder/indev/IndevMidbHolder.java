/*
 * Shows one product cell in a recycler list. bindTo fills the image, name, price and monthly sales
 * from a GoodsModel and from the list's GoodsSearchResponse, and a tap on the cell opens the
 * product detail screen. The model from the latest bind is kept in mModel, so the click handler
 * opens the product currently shown.
 */
package com.ixdatro.ystxshop.holder.indev;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class IndevMidbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_ng)
    View mNullG;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_td)
    TextView mTextD;

    private GoodsModel mModel;

    public IndevMidbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_m, root, false));
    }

    @Override
    public void bindTo(int pos, GoodsModel m, RecyclerAdapter adapter) {
        GoodsSearchResponse response = (GoodsSearchResponse) adapter.model;
        this.mModel = m;
        // The parity of the position minus adapter.num picks which spacer view to show. For
        // example, with num 3, position 3 gives 0 and shows mNullA, while position 4 gives 1 and
        // shows mNullG.
        int eo = pos - adapter.num;

        // Both spacers are hidden first because a recycled holder may still show the spacer from
        // its previous item.
        mNullG.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        if (eo % 2 == 0) {
            mNullA.setVisibility(View.VISIBLE);
        } else {
            mNullG.setVisibility(View.VISIBLE);
        }

        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        // The image path is relative, so it is joined to the response's site_url with a slash.
        String img = response.site_url + "/" + mModel.default_image;
        Glide.with(mViewA.getContext()).load(img).apply(options).into(mLogoA);

        mTextA.setText(mModel.goods_name);
        mTextB.setText(APPUtil.getCash(1, 1, mModel.price));
        mTextD.setText("月售" + APPUtil.getCash(0, 1, mModel.sales));
    }

    @OnClick({R.id.lay_la})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lay_la:
                enterGoodsAct();
                break;
        }
    }

    /**
     * 进入商品详情
     */
    private void enterGoodsAct() {
        Bundle bundle = new Bundle();
        // The product id is passed under KEY_1.
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsInfoActivity.class, bundle);
    }
}
