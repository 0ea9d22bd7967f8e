/*
 * Binds one goods item into a grid cell: a square image about half the screen wide, the goods
 * name, a formatted subname and price, and a sales line. The image URL joins the site_url of the
 * CommonModel stored in the adapter under COMMON_MODEL with the item's default_image, so that
 * field must be set before any cell is bound.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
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
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class IndexBotaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ia)
    ImageView mLogoA;

    @BindView(R.id.txt_tb)
    TextView mTextB;

    @BindView(R.id.txt_tc)
    TextView mTextC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.lay_lb)
    View mViewB;

    private int windowW;

    public IndexBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_c, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once per holder and used only to size the image.
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // Width and height are equal, so the image is square: half the width minus 38 px, which on
        // a 1080 px screen is 540 - 38 = 502 px.
        params.width = windowW / 2 - 38;
        params.height = windowW / 2 - 38;
        mLogoA.setLayoutParams(params);
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        String url = model.site_url + value.default_image;
        // Disk caching is off, so the image is loaded again whenever Glide has no copy in memory.
        Glide.with(mLogoA.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogoA);
        mTextB.setText(value.goods_name);
        mTextC.setText(APPUtil.getMall(value.goods_subname));
        mTextD.setText(APPUtil.getPrice(value.price));
        // The sales value sits between the prefix and the unit character exactly as received.
        mTextE.setText("已分销" + value.sales + "件");
    }
}
