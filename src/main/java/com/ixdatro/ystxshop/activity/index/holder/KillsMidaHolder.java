/*
 * Binds one flash-sale goods row in one of two modes, chosen by the adapter's isUser flag. In the
 * upcoming mode it shows stock and start time, and a tap on mTextK posts a KillEvent while the
 * adapter's isKill is false. In the running mode it shows the sold count, a percentage and a
 * progress marker sized from the screen width, and a tap opens the goods detail screen. Both modes
 * load the image and show the sale price and the struck-through original price. The constructor
 * sets windowW and mapOne once per holder, and every bind reuses them.
 */
package com.ixdatro.ystxshop.activity.index.holder;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.KillEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：秒杀列表
 */
public class KillsMidaHolder extends BaseViewHolder<GoodsModel> {

    /**
     * 宽度
     */
    private int windowW;

    /**
     * 随秒杀事件传递的映射
     */
    private Map<String, Boolean> mapOne;

    /**
     * B类型视图
     */
    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_lf)
    View mViewF;

    @BindView(R.id.lay_na)
    View mNullA;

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
    @BindView(R.id.txt_tk)
    TextView mTextK;
    @BindView(R.id.txt_tl)
    TextView mTextL;

    @BindView(R.id.pro_ba)
    ProgressBar mProBar;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param parent  控件组
     */
    public KillsMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_a, parent, false));
        // This holds the display width in pixels. It is read once at
        // construction and used to scale widths in bindTo.
        windowW = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // An empty map sent with each KillEvent this holder posts; nothing in this class adds
        // entries.
        mapOne = new HashMap<>();
    }

    @Override
    public void bindTo(int pos, final GoodsModel value, final RecyclerAdapter adapter) {

        // Every mode-specific view is hidden first and the needed ones are shown again below, so a
        // recycled holder never keeps views from its previous mode.
        mViewF.setVisibility(View.GONE);
        mTextJ.setVisibility(View.GONE);
        mTextL.setVisibility(View.GONE);
        mViewD.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mNullA.setVisibility(View.VISIBLE);
        // Only position 1 hides the mNullA spacer.
        if (pos == 1) {
            mNullA.setVisibility(View.GONE);
        }

        if (adapter.isUser) {
            mTextL.setVisibility(View.VISIBLE);
            mViewF.setVisibility(View.VISIBLE);
        } else {
            mViewD.setVisibility(View.VISIBLE);
            mTextJ.setVisibility(View.VISIBLE);
        }

        // Unlike the URL in GoldTopaHolder, this one inserts a "/" between site_url and goods_pic.
        String logo = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + "/" + value.goods_pic;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoB.getContext()).load(logo).apply(options).into(mLogoB);
        mTextE.setText(value.goods_name);

        if (adapter.isUser) { //即将开始
            mTextL.setText("限量" + value.stock + "件 | 今日" + APPUtil.getHourPoint(true) + "开始");
            // Clearing the card listener stops a recycled holder from keeping the detail-screen
            // click it had in running mode.
            mViewB.setOnClickListener(null);
            mTextK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // isKill lives on the adapter, so after the first tap on any row no further
                    // event is posted. Nothing in this class sets it back to false.
                    if (!adapter.isKill) {
                        adapter.isKill = true;
                        EventBus.getDefault().post(new KillEvent(1, mapOne, value.goods_id));
                    }
                }
            });
        } else {
            int count = 0;
            // Progress starts at 0, so only rows under 7 percent show a value through the bar
            // itself.
            mProBar.setProgress(count);
            mTextF.setText("已抢" + value.sales + "件");
            String bfb = APPUtil.getPercent(value.sales, value.stock);
            mTextI.setText(bfb + "%");
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) mViewE.getLayoutParams();
            // The track width is windowW / 2.571, for example 1080 px gives 420 px.
            param.width = (int) (windowW / 2.571);
            mViewE.setLayoutParams(param);
            FrameLayout.LayoutParams tag = (FrameLayout.LayoutParams) mLogoC.getLayoutParams();
            // getPercent must return an integer string, or valueOf throws NumberFormatException.
            int ti = Integer.valueOf(bfb);
            // Under 7 percent the marker image is collapsed and the progress bar shows the value;
            // from 7 upward the marker's width shows it instead. For windowW 1080 and 50 percent,
            // 1080 / 257.1 * 50 gives 210 px. At 100 percent it gives 420 px, the same as the
            // track width set above.
            if (ti < 7) {
                tag.width = 0;
                mProBar.setProgress(ti);
            } else {
                tag.width = (int) (windowW / 257.1 * ti);
            }
            mLogoC.setLayoutParams(tag);
            // Only running-mode rows open the detail screen, passing goods_id under "KEY_1".
            mViewB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterGoodsAct(value);
                }
            });
        }

        mTextG.setText(APPUtil.getCash(1, value.seckill_price));
        mTextH.setText("¥" + APPUtil.getCash(1, value.price));
        // setFlags adds strike-through to the existing paint flags.
        mTextH.getPaint().setFlags(mTextH.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 进入详情活动
     *
     * @param value 实体模型
     */
    private void enterGoodsAct(GoodsModel value) {
        // The model comes from the listener's captured bind value, not from a field, so each
        // listener opens the row it was created for.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", value.goods_id);
        startActivity(mViewB.getContext(), GoodsInfoActivity.class, bundle);
    }
}
