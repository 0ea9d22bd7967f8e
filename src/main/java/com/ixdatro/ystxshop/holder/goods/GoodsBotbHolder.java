/*
 * Binds one GoodsModel into a product card with a Glide-loaded image, name, formatted subtitle,
 * price and sales count. It keeps the model in mModel so a tap on the card opens GoodsInfoActivity
 * for that goods.
 */
package com.ixdatro.ystxshop.holder.goods;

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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 商品信息
 */
public class GoodsBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb) View mViewB;

    @BindView(R.id.img_ia) ImageView mLogoA;
    @BindView(R.id.txt_tb) TextView  mTextB; // 标题
    @BindView(R.id.txt_tc) TextView  mTextC; // 副标题
    @BindView(R.id.txt_td) TextView  mTextD; // 金额
    @BindView(R.id.txt_te) TextView  mTextE; // 销量

    /**
     * Set on each bind, so a reused holder opens the goods it currently shows; it stays null until
     * the first bind.
     */
    private GoodsModel mModel;
    public GoodsBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, parent, false));
    }

    @Override
    public void bindTo(int position, GoodsModel model, RecyclerAdapter adapter) {

        // 显示Info基本信息
        CommonModel info = (CommonModel) adapter.getField("COMMON_MODEL");
        mModel = model;

        // 显示所有的基本数据
        mViewB.setVisibility(View.VISIBLE);

        // 显示商品的Logo图片
        String url = info.site_url + model.default_image;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        // The url above is site_url followed directly by default_image, so any separating slash
        // must come from one of them. RESOURCE caching stores the decoded image on disk rather
        // than the original download.
        Glide.with(mLogoA.getContext()).load(url).apply(options).into(mLogoA);

        // 更改基本的显示状态
        mTextB.setText(model.goods_name);               // 标题
        mTextC.setText(APPUtil.getName(1, 0, model.goods_subname)); // 副标题
        mTextD.setText(APPUtil.getCash(1, model.price)); // 现金
        mTextE.setText("已分销" + model.sales + "件"); // 销量

    }

    @Override
    @OnClick({R.id.lay_lb})
    public void onClick(View view) {
        // Only the card layout lay_lb is listened to, so the switch has a single case.
        switch (view.getId()) {
            case R.id.lay_lb: // 进入查看商品
                enterGoods();
                break;
        }
    }

    // 进入查看商品
    private void enterGoods() {

        // goods_id is passed as a String under KEY_1; a tap before the first bind would fail on
        // the null mModel.
        Bundle mBundle = new Bundle(); mBundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, mBundle);
    }
}
