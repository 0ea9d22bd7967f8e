/*
 * Binds one promotion goods row: an image from the "COMMON_MODEL" site_url plus default_image, the
 * name, the sales count, the promotion price, the struck-through regular price, and a bar of sales
 * against stock. The bar track's width comes from the screen width read in the constructor. The
 * fill width comes from the whole-number part of the percentage.
 */
package com.ixdatro.wlcshop.activity.main.other.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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

/**
 * Description : 秒杀 商品列表
 */
public class KillsMidaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * Holds the display width in pixels.
     */
    private int windowW;

    @BindView(R.id.lay_na)
    View mNullA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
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

    public KillsMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_a, parent, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = mWindow.getDefaultDisplay().getWidth();
        {
            bindListener();
        }
    }

    @Override
    public void bindTo(int position, GoodsModel value, RecyclerAdapter adapter) {
        // Visibility is reset on each bind because a recycled holder keeps its previous state.
        mViewB.setVisibility(View.VISIBLE);

        // mNullA is hidden only at position 1, which is the first goods row after the header that
        // SecKillFragment places at position 0.
        mNullA.setVisibility(View.VISIBLE);
        if (position == 1) {
            mNullA.setVisibility(View.GONE);
        }

        CommonModel mCommon = (CommonModel) adapter.getField("COMMON_MODEL");
        String url = mCommon.site_url + value.default_image;
        Glide.with(mLogoB.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(mLogoB);
        mTextE.setText(value.goods_name);
        mTextF.setText("已抢" + value.sales + "件");
        mTextG.setText(APPUtil.getPrice(value.pro_price));
        mTextH.setText("￥" + APPUtil.getPrice(value.price));
        // OR-ing keeps the paint's other flags, and binding again leaves the flag set.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The label shows the full string, but the fill uses only the digits before the first ".";
        // for "37.5" the label reads 37.5% and the fill uses 37.
        String percent = APPUtil.getPercent(value.sales, value.stock);
        {
            mTextI.setText(percent + "%");
            if (percent.indexOf(".") != -1)
                percent = (percent.substring(0, percent.indexOf(".")));
        }
        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mViewC.getLayoutParams();
        FrameLayout.LayoutParams paramB = (FrameLayout.LayoutParams) mLogoC.getLayoutParams();
        {
            // Track width is windowW/2.571, and the fill is windowW/257.1 per percent, so the fill
            // spans percent% of the track. At width 1080 and 50%, the track is 420 px and the fill
            // 210 px.
            paramA.width = (int) (windowW / 2.571);
            paramB.width = (int) (windowW / 257.1 * Integer.parseInt(percent));
        }
        mViewC.setLayoutParams(paramA);
        mLogoC.setLayoutParams(paramB);
    }
}
