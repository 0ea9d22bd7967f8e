/*
 * Binds one GoodsModel into a card whose sizes scale with the screen width read in the
 * constructor. bindTo resets margins and sizes on every call. It adds a banner image above the
 * card only at position 0. It loads the goods image from the adapter's "COMMON_MODEL" site_url
 * plus default_image and fills the text fields. The bound model is kept in mModel, so a tap on
 * lay_lc opens GoodsInfoActivity with its goods_id.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class GoldTopaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * Banner drawable, shown above the first row only.
     */
    final int resId = R.mipmap.ic_gold_bg;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_if)
    ImageView mLogoF;
    @BindView(R.id.img_ig)
    ImageView mLogoG;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;
    @BindView(R.id.txt_ti)
    TextView mTextI;
    @BindView(R.id.txt_tj)
    TextView mTextJ;
    @BindView(R.id.txt_tk)
    TextView mTextK;

    /**
     * Screen width in pixels, read once per holder; every size set in bindTo is derived from it.
     */
    private int windowW;

    /**
     * The goods bound most recently; enterGoods reads its goods_id.
     */
    private GoodsModel mModel;

    public GoldTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_mine_topa, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mModel = value;
        // Visibility and sizes are set on every bind because a recycled holder keeps the previous
        // row's values.
        mViewB.setVisibility(View.VISIBLE);
        mLogoF.setVisibility(View.GONE);
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mViewC.getLayoutParams();
        FrameLayout.LayoutParams paramC = (FrameLayout.LayoutParams) mLogoG.getLayoutParams();
        {
            paramB.topMargin = 1;
            paramB.leftMargin = 42;
            paramB.rightMargin = 42;
            // At a width of 1080 the card height is (int)(1080/2.278) = 474, and the image becomes
            // 474-56 = 418 wide and 474-44 = 430 high.
            paramB.height = (int) (windowW / 2.278);
            paramC.width = (int) (windowW / 2.278) - 56;
            paramC.height = (int) (windowW / 2.278) - 44;
        }
        // Only the first row shows the banner. At a width of 1080 the banner is 490 high and the
        // card's top margin is 490/2 + 18 = 263, so the card starts halfway down the banner plus
        // 18.
        if (position == 0) {
            mLogoF.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams paramA = (FrameLayout.LayoutParams) mLogoF.getLayoutParams();
            paramA.height = (int) (windowW / 2.2);
            paramB.topMargin = (int) (windowW / 2.2) / 2 + 18;
            mLogoF.setLayoutParams(paramA);
            mLogoF.setImageResource(resId);
        } else {
            paramB.topMargin = 28;
        }
        mViewC.setLayoutParams(paramB);
        mLogoG.setLayoutParams(paramC);
        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        // The relative image path is joined to the site_url stored in the adapter field. The disk
        // cache is skipped, so the image is fetched again unless Glide's memory cache still holds
        // it.
        String url = mCommon.site_url + value.default_image;
        Glide.with(mLogoG.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogoG);
        mTextG.setText(value.goods_name);
        mTextH.setText(value.goods_subname);
        mTextI.setText("已分销" + value.sales + "件");
        mTextJ.setText(APPUtil.getPrice(value.price));
        mTextK.setText(value.pro_type);
    }

    @Override
    @OnClick({R.id.lay_lc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lc:
                enterGoods();
                break;
        }
    }

    /**
     * Reads mModel, so it opens the goods most recently bound to this holder.
     */
    private void enterGoods() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, bundle);
    }
}
