/*
 * Shows two goods side by side in one list row, each with an image, name, exchange amount and
 * price, and opens the goods detail screen when a side is tapped. bindTo stores the row's
 * LeftsModel and always fills the left slot, but fills the right slot only when rightModel is
 * present. onClick later reads that stored model, so a row must be bound before its clicks are
 * handled. Image URLs are the adapter's shared CommonModel site_url followed by each goods'
 * default_image path.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixdatro.wlcshop.model.goods.LeftsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class IntegralMidaHolder extends BaseViewHolder<LeftsModel> {

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewD;

    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;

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
     * Screen width in pixels, read once in the constructor; both image sizes are derived from it.
     */
    private int windowW;

    /**
     * Set by bindTo and read by onClick to find which goods to open.
     */
    private LeftsModel mModel;                  // 数据对象

    public IntegralMidaHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_e, viewGroup, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, LeftsModel value, RecyclerAdapter adapter) {

        this.mModel = value;

        // Visibilities are reset first because a recycled holder may still show the previous row's
        // state; the right slot starts INVISIBLE, so it keeps its space when empty.
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.INVISIBLE);

        mTextD.setVisibility(View.VISIBLE);
        mTextI.setVisibility(View.VISIBLE);

        // Only the row at adapter position 1 shows mNullA; every other row leaves it GONE.
        if (position == 1) {
            mNullA.setVisibility(View.VISIBLE);
        }

        // 左边商品
        GoodsModel leftsModel = value.leftsModel;

        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
        // The image scales with the screen: on a 1080 px wide display the width is (int)(1080 /
        // 2.482) = 435 and the height 435 - 5 = 430.
        paramA.width = (int) (windowW / 2.482);
        paramA.height = (int) (windowW / 2.482) - 5;
        mLogoB.setLayoutParams(paramA);

        // The adapter must hold a CommonModel under "COMMON_MODEL"; its site_url is put in front
        // of the relative image path.
        String urlA = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + leftsModel.default_image;
        // Disk caching is turned off, so each bind fetches the image again.
        Glide.with(mViewB.getContext()).asBitmap().load(urlA).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoB);
        mTextH.setText("生态币+");
        mTextB.setText(leftsModel.goods_name);
        mTextC.setText(leftsModel.integral_max_exchange);
        mTextD.setText(APPUtil.getPrice(leftsModel.price));

        GoodsModel rightModel = value.rightModel;

        // With no right goods, the right slot stays INVISIBLE from the reset above, so its old
        // image and texts are kept but not shown.
        if (rightModel != null) {

            mViewD.setVisibility(View.VISIBLE);

            mTextG.setVisibility(View.VISIBLE);
            mTextK.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams paramB = (LinearLayout.LayoutParams) mLogoC.getLayoutParams();
            paramB.width = (int) (windowW / 2.482);
            paramB.height = (int) (windowW / 2.482) - 5;
            mLogoC.setLayoutParams(paramB);

            String urlB = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + rightModel.default_image;
            Glide.with(mViewB.getContext()).asBitmap().load(urlB).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoC);
            mTextJ.setText("生态币+");
            mTextE.setText(rightModel.goods_name);
            mTextF.setText(rightModel.integral_max_exchange);
            mTextG.setText(APPUtil.getPrice(rightModel.price));
        }
    }

    @OnClick({R.id.lay_lc, R.id.lay_ld})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // 左边商品
            case R.id.lay_lc:
                enterGoods(mModel.leftsModel);
                break;

            // 右边商品
            case R.id.lay_ld:
                // mViewD is VISIBLE only when bindTo found a non-null rightModel, so a tap on an
                // empty right slot does nothing.
                if (mViewD.getVisibility() == View.VISIBLE) {
                    enterGoods(mModel.rightModel);
                }
                break;
        }
    }

    private void enterGoods(GoodsModel model) {

        // The goods id travels under "KEY_1"; the detail activity must read the same key.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", model.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, bundle);
    }

}
