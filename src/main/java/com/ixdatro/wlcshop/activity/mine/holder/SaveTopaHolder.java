/*
 * Shows one saved goods item (image, name, price and add time) and posts a CollectEvent when its
 * menu view is clicked. The two format strings are read from resources once, in the constructor,
 * and reused on every bind. The image URL is built from the site URL that the adapter holds under
 * "COMMON_MODEL". bindTo stores the model, and onClick later reads the goods id from it.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class SaveTopaHolder extends BaseViewHolder<GoodsModel>  {

    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tb) TextView mTextB;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.img_ia) ImageView mLogoA;

    private GoodsModel mModel;
    /**
     * Price and date patterns from resources; each String.format call fills one of them with a
     * single value.
     */
    private String mPriceFormat;
    private String mDatesFormat;

    public SaveTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_b, parent, false));
        mPriceFormat = context.getString(R.string.price_format);
        mDatesFormat = context.getString(R.string.dates_format);
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mModel = value;
        mViewA.setVisibility(View.VISIBLE);
        // The adapter's "COMMON_MODEL" value is cast to CommonModel; only its site_url is used, as
        // the prefix of the image path.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        if (!TextUtils.isEmpty(value.default_image)) {
            // The stored image path is relative, so a slash joins it to site_url; for example,
            // site_url "s" and default_image "g/1.jpg" give "s/g/1.jpg".
            String url = model.site_url + "/" + value.default_image;
            // Loads as a bitmap with Glide's disk cache turned off for this request.
            Glide.with(mLogoA.getContext()).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        } else {
            // Cancels any load still pending for this recycled view and empties it, so an item
            // without an image never shows the previous row's picture.
            Glide.with(mLogoA.getContext()).clear(mLogoA);
            mLogoA.setImageDrawable(null);
        }
        mTextA.setText(value.goods_name);
        mTextB.setText(String.format(mPriceFormat, value.price));
        mTextC.setText(String.format(mDatesFormat, value.add_time));
    }

    @Override
    @OnClick(R.id.menu_ta)
    public void onClick(View view) {
        // the row itself: the list's item click (CollectFragment opens the goods)
        if (view.getId() != R.id.menu_ta) {
            super.onClick(view);
            return;
        }
        // Posts code 0 with the goods id and getAdapterPosition, which RecyclerView returns as
        // NO_POSITION (-1) while the row has no adapter position.
        EventBus.getDefault().post(new CollectEvent(0, mModel.goods_id, getAdapterPosition()));
    }

}
