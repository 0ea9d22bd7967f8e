/*
 * Renders one flash-sale goods row in one of two modes chosen by the adapter's book flag. In the
 * preview mode it shows the stock count and start time and has no click action. In the live mode
 * it shows sales, a percentage and a bar sized from the screen width, and a tap opens the goods
 * detail screen. The constructor measures the screen once, and bindTo resets every toggled view
 * before applying the chosen mode.
 */
package com.ixdatro.ystxshop.holder.killer;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

/**
 * 秒杀界面
 */
public class KillBotaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * KillBotaHolder_ViewBinding assigns these fields directly, so they must stay non-private and
     * each id must exist in goods_a.
     */
    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lf)
    View mViewF;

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

    @BindView(R.id.txt_tj)
    TextView mTextJ;

    @BindView(R.id.txt_tl)
    TextView mTextL;

    @BindView(R.id.pro_ba)
    ProgressBar mProBar;

    private int windowW;

    public KillBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_a, parent, false));
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // windowW holds the display width in pixels, which sets the bar widths below.
        windowW = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, GoodsModel bean, RecyclerAdapter adapter) {
        // The adapter's shared model must be a GoldResponse or this cast throws
        // ClassCastException; only its site_url is read, for the image.
        GoldResponse model = (GoldResponse) adapter.model;

        // Every view the branches below toggle is reset first, so a mode or position shown by an
        // earlier bind of this holder never carries into this one.
        mViewF.setVisibility(View.GONE);
        mTextJ.setVisibility(View.GONE);
        mTextL.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);

        if (position == 1) {
            mNullA.setVisibility(View.GONE);
        }

        if (adapter.book) {
            mTextL.setVisibility(View.VISIBLE);
            mViewF.setVisibility(View.VISIBLE);
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mTextJ.setVisibility(View.VISIBLE);
        }

        // 商品图像
        APPUtil.setLogoData(mLogoB, bean.default_image, model.site_url);
        // 商品名称
        mTextE.setText(bean.goods_name);

        if (adapter.book) {

            mTextL.setText("限量" + bean.stock + "件 | 今日" + APPUtil.getTime(3, "") + "开始");
            // Drops any detail-page listener left from an earlier live-mode bind, so preview rows
            // do nothing when tapped.
            mViewB.setOnClickListener(null);

        } else {

            // Cleared first because only the under-7 case below sets a progress value.
            mProBar.setProgress(0);
            // 已抢数量
            mTextF.setText("已抢" + bean.sales + "件");

            // 已抢百分比
            String percent = APPUtil.getPercent(bean.sales, bean.stock);
            mTextI.setText(percent + "%");

            // 控制条的长度
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mViewE.getLayoutParams();
            // The bar track is windowW / 2.571 wide, e.g. a 1080 px screen gives 420 px.
            params1.width = (int) (this.windowW / 2.571);
            mViewE.setLayoutParams(params1);

            // 进度条的长度，百分比过小时改用进度条显示
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mLogoC.getLayoutParams();
            // percent must be a whole-number string, otherwise Integer.valueOf throws
            // NumberFormatException.
            int per = Integer.valueOf(percent);
            // Below 7 percent the image bar collapses to width 0 and the ProgressBar shows the
            // value instead. Otherwise the image gets windowW / 257.1 per percent, one hundredth
            // of the track: a 1080 px screen at 50 gives 210 px, half the 420 px track.
            if (per < 7) {
                params2.width = 0;
                mProBar.setProgress(per);
            } else {
                params2.width = (int) (this.windowW / 257.1 * per);
            }
            mLogoC.setLayoutParams(params2);

            // 商品详情页
            mViewB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterGoods(bean.goods_id);
                }
            });
        }
        // 价格
        mTextG.setText(APPUtil.getCash(1, 1, bean.seckill_price));
        // 原价
        mTextH.setText("¥" + APPUtil.getCash(1, 1, bean.price));
        // OR-ing the flag keeps the paint's other flags, and repeating it on later binds changes
        // nothing.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 商品详情页
     */
    protected void enterGoods(String gid) {
        // Puts the fixed string "0" under KEY_3 and the goods id under KEY_4, then starts
        // GoodsDataActivity with the row's context through the base holder.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", gid);
        super.startActivity(mViewB.getContext(), GoodsDataActivity.class, bundle);
    }
}
