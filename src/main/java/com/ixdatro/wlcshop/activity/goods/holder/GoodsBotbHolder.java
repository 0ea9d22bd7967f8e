/*
 * Binds a GoodsModel to a product card showing a square image sized from the screen width, the
 * name, the subname, the price and the sales count. Tapping the card opens GoodsInfoActivity for
 * that goods. The model bound last is kept so the click handler knows which goods id to pass.
 */
package com.ixdatro.wlcshop.activity.goods.holder;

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
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class GoodsBotbHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mViewA;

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

    private int windowW;
    /**
     * Model from the latest bindTo; enterGoods reads its goods_id, so the card has to be bound
     * before a click is handled.
     */
    private GoodsModel mModel;

    public GoodsBotbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_c, root, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width in pixels. It is read once per holder.
        windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        mModel = value;
        mViewA.setVisibility(View.VISIBLE);
        // The cast means the image's parent in wlc_goods_c must be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoA.getLayoutParams();
        // Image side is half the screen width minus 38 px, by integer division; for example 1080
        // px wide gives 1080 / 2 - 38 = 502 px square.
        params.width = windowW / 2 - 38;
        params.height = windowW / 2 - 38;
        mLogoA.setLayoutParams(params);
        // The URL is the adapter's "COMMON_MODEL" field plus default_image; String.valueOf turns a
        // missing field into the prefix "null". The disk cache is off, so images are not stored on
        // disk.
        Glide.with(mLogoA.getContext()).asBitmap().load(String.valueOf(adapter.getField("COMMON_MODEL")) + value.default_image).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoA);
        mTextB.setText(value.goods_name);
        mTextC.setText(APPUtil.getMall(value.goods_subname));
        mTextD.setText(APPUtil.getPrice(value.price));
        // Sales text reads 已分销, then the count, then 件.
        mTextE.setText("已分销" + value.sales + "件");
    }

    @Override
    @OnClick({R.id.lay_lb})
    public void onClick(View v) {
        // Only the card view lay_lb is wired to this handler.
        switch (v.getId()) {
            case R.id.lay_lb:
                enterGoods();
                break;
        }
    }

    // 跳转至商品页面
    private void enterGoods() {
        Bundle bundle = new Bundle();
        // The goods id goes under "KEY_1", the same key the goods fragments use for it.
        bundle.putString("KEY_1", mModel.goods_id);
        startActivity(mViewA.getContext(), GoodsInfoActivity.class, bundle);
    }
}
