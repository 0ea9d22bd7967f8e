/*
 * Binds a goods item just as IndexBotaHolder does, and is the holder IndexTwoFragment's grid uses
 * for GoodsModel items. It differs in calling bindListener at construction and in how the sales
 * line is written. The image URL again comes from the site_url of the adapter's COMMON_MODEL field
 * plus default_image, with disk caching off.
 */
package com.ixdatro.wlcshop.activity.main.index.holder;

import android.content.Context;
import android.text.TextUtils;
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

public class IndexBotbHolder extends BaseViewHolder<GoodsModel> {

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

    public IndexBotbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_c, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels, read once per holder and used only to size the image.
        windowW = mWindow.getDefaultDisplay().getWidth();
        // Called once per holder at construction, not on each bind.
        bindListener();
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mViewB.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // Half the screen width minus 38 px on both sides keeps the image square; a 1080 px screen
        // gives 502 px.
        params.width = windowW / 2 - 38;
        params.height = windowW / 2 - 38;
        mLogoA.setLayoutParams(params);
        // Reads the adapter field that IndexTwoFragment.loadCary sets to the search response
        // before adding any items.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        String url = model.site_url + value.default_image;
        Glide.with(mLogoA.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogoA);
        mTextB.setText(value.goods_name);
        mTextC.setText(APPUtil.getMall(value.goods_subname));
        mTextD.setText(APPUtil.getPrice(value.price));
        // TextUtils.isEmpty covers both null and "", so a missing sales value shows as zero.
        if (TextUtils.isEmpty(value.sales)) {
            mTextE.setText("已分销 0");
        } else {
            mTextE.setText("已分销 " + value.sales);
        }
    }
}
