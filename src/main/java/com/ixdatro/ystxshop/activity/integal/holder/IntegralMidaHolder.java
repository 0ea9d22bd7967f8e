/*
 * Binds one row of a two-card goods grid from a LeftsModel, which holds a left GoodsModel and an
 * optional right one. The constructor inflates goods_d and records the screen width, and bindTo
 * later uses that width to size both images. bindTo resets the row, fills the left card, and fills
 * and shows the right card only when a right item exists. It keeps the model so that onClick can
 * open the detail screen for the tapped card through enterGoods.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.LeftsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class IntegralMidaHolder extends BaseViewHolder<LeftsModel> {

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
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * Screen width in pixels, read once at construction; both image sizes in bindTo are derived
     * from it.
     */
    private int windowW;
    /**
     * Item from the latest bindTo; onClick reads the tapped card's goods from it.
     */
    private LeftsModel mModel;

    public IntegralMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_d, parent, false));
        // 获取窗口宽度
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    /**
     * @param position 当前位置
     * @param model    条目数据
     * @param adapter  适配器
     */
    @Override
    public void bindTo(int position, LeftsModel model, final RecyclerAdapter adapter) {
        this.mModel = model;
        // 数据处理
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the right card's space stays in the layout when there is
        // no right item.
        mViewD.setVisibility(View.INVISIBLE);
        mTextD.setVisibility(View.VISIBLE);
        mTextI.setVisibility(View.VISIBLE);
        // Only the row at adapter position 1 shows mNullA.
        if (position == 1) {
            mNullA.setVisibility(View.VISIBLE);
        }
        // 商品数据
        GoodsModel model_lt = model.leftsModel;
        // 获取图片 到布局中-设置控件宽和高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
        // On a 1080 px screen, 1080 / 2.482 ≈ 435.1 is cast to 435 px wide, and the height is 5
        // less, 430 px.
        params.width = (int) (windowW / 2.482);
        params.height = (int) (windowW / 2.482) - 5;
        mLogoB.setLayoutParams(params);
        // 图片加载
        String images_lt = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + model_lt.default_image;
        // RESOURCE caches the decoded, transformed image on disk rather than the original
        // download; the right card reuses these options.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewB.getContext()).load(images_lt).apply(options).into(mLogoB);
        mTextH.setText("枚EOO+");
        // 商品内容
        mTextB.setText(model_lt.goods_name);
        // 积分兑换
        mTextC.setText(APPUtil.getIntegral(model_lt.integral_max_exchange));
        // 价格显示
        mTextD.setText(APPUtil.getCash(1, model_lt.price));

        // 商品数据
        GoodsModel model_rt = model.rightModel;
        // The right card is filled and made visible only here. Without a rightModel it stays
        // INVISIBLE from the reset, which onClick relies on.
        if (model_rt != null) {
            mViewD.setVisibility(View.VISIBLE);
            mTextG.setVisibility(View.VISIBLE);
            mTextK.setVisibility(View.VISIBLE);
            // 获取图片 到布局中-设置控件宽和高
            LinearLayout.LayoutParams pamr = (LinearLayout.LayoutParams) mLogoC.getLayoutParams();
            pamr.width = (int) (windowW / 2.482);
            pamr.height = (int) (windowW / 2.482) - 5;
            mLogoC.setLayoutParams(pamr);
            // 图片加载
            String images_rt = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + model_rt.default_image;
            Glide.with(mViewB.getContext()).load(images_rt).apply(options).into(mLogoC);
            mTextJ.setText("枚EOO+");
            // 商品内容
            mTextE.setText(model_rt.goods_name);
            // 积分兑换
            mTextF.setText(APPUtil.getIntegral(model_rt.integral_max_exchange));
            // 价格显示
            mTextG.setText(APPUtil.getCash(1, model_rt.price));
        }
    }

    @Override
    @OnClick({R.id.lay_lc, R.id.lay_ld})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lc:   // 左侧
                enterGoods(mModel.leftsModel);
                break;
            case R.id.lay_ld:   // 右侧
                // mViewD becomes visible only in a bind whose rightModel is non-null, so this
                // check keeps a null goods from reaching enterGoods.
                if (mViewD.getVisibility() == View.VISIBLE) {
                    enterGoods(mModel.rightModel);
                }
                break;
        }
    }

    /**
     * 商品详情
     *
     * @param gm 商品
     */
    private void enterGoods(GoodsModel gm) {
        // Sends the goods id under KEY_1 to GoodsInfoActivity, started through the base holder's
        // startActivity with the row's context.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", gm.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, bundle);
    }

}
