/*
 * Shows one goods item as a tappable card and opens the goods detail screen when it is tapped.
 * bindTo loads the item's image with Glide from the site URL carried by the adapter's
 * IndexResponse. It also fills in the name, sales count, price and a struck-through market price.
 * bindTo must run before any click, because enterGoodsAct reads the goods id from mModel, which
 * only bindTo sets.
 */
package com.ixdatro.ystxshop.holder.indev;

import android.content.Context;
import android.graphics.Paint;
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
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class IndevBotaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;

    /**
     * Last item bound to this holder; a click that arrives before any bindTo would dereference
     * null here.
     */
    private GoodsModel mModel;

    public IndevBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_i, parent, false));
    }

    @Override
    public void bindTo(int pos, GoodsModel model, RecyclerAdapter adapter) {
        // The cast requires the adapter's model to be an IndexResponse, otherwise it throws
        // ClassCastException.
        IndexResponse response = (IndexResponse) adapter.model;
        this.mModel = model;
        mViewB.setVisibility(View.VISIBLE);
        // No separator handling: site_url "s" with default_image "img/a.jpg" gives "s/img/a.jpg",
        // and a site_url that already ends in "/" yields a double slash.
        String url = response.site_url + "/" + model.default_image;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewB.getContext()).load(url).apply(options).into(mLogoB);
        mTextD.setText(model.goods_name);
        mTextE.setText("已售" + model.sales + "件");
        mTextF.setText("¥" + APPUtil.getCash(1, 1, model.price));
        mTextG.setText("原价¥" + APPUtil.getCash(1, 1, model.market_price));
        // The strike-through flag is ORed onto the existing flags so the other paint flags stay
        // set; repeating this on a recycled holder changes nothing.
        mTextG.getPaint().setFlags(mTextG.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @OnClick(R.id.lay_lb)
    public void onClick(View view) {
        // Only lay_lb is bound to this handler, so the switch has a single case.
        switch (view.getId()) {

            case R.id.lay_lb:
                enterGoodsAct();
                break;

        }
    }

    private void enterGoodsAct() {
        Bundle bundle = new Bundle();
        // The detail screen receives the goods id of the last bound item under "KEY_1".
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, bundle);
    }

}
