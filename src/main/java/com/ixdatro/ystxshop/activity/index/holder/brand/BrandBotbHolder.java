/*
 * Binds one GoodsModel into a product row. The image URL joins the site URL of the adapter's
 * shared CommonModel with the goods' image path, and Glide loads it. The name, the sales count and
 * two price figures are formatted through APPUtil. The adapter must hold a CommonModel under
 * "COMMON_MODEL" before binding, because its site_url is read without a check.
 */
package com.ixdatro.ystxshop.activity.index.holder.brand;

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
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class BrandBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la)
    View mViewA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    /**
     * This image is shown while the picture loads and also if loading fails.
     */
    final int resId = R.mipmap.ic_rect_ga;

    public BrandBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_l, parent, false));
        // Called once per holder in the constructor, not on each bind.
        bindListener();
    }

    @Override
    public void bindTo(int position, GoodsModel model, RecyclerAdapter adapter) {
        // A missing entry makes the site_url read throw NullPointerException, and an entry of
        // another type makes this cast throw.
        CommonModel comModel = (CommonModel) adapter.getField("COMMON_MODEL");

        mViewA.setVisibility(View.VISIBLE);
        // The slash is always inserted, so a default_image that already begins with '/' yields a
        // double slash in the URL.
        String url = comModel.site_url + "/" + model.default_image;
        RequestOptions options = RequestOptions
                .placeholderOf(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewA.getContext()).load(url).apply(options).into(mLogoA);

        mTextA.setText(model.goods_name);
        mTextB.setText("月售" + APPUtil.getCash(0, 1, model.sales) + "件");
        // This text passes price, money and integral_max_exchange together to APPUtil.getCash,
        // while mTextD formats price alone with 1, 1.
        mTextC.setText(APPUtil.getCash(model.price, model.money, model.integral_max_exchange));
        mTextD.setText(APPUtil.getCash(1, 1, model.price));
    }

}
