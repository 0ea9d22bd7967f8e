/*
 * Binds one two-card row of points goods from a RightModel, which holds a left GoodsModel and an
 * optional right one. It uses the same goods_d layout and image sizing as the other two-column
 * holder. Each card shows the goods_logo image, the name and the goods_point figure. A tap on a
 * card does not open a screen itself. It posts an IntegralEvent to the default EventBus with code
 * 2 and the tapped goods' id, and any subscriber to that event handles it.
 */
package com.ixdatro.ystxshop.activity.integal.holder;

import android.content.Context;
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
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.goods.RightModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class IntegralMidbHolder extends BaseViewHolder<RightModel> {

    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.img_ic)
    ImageView mLogoC;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_na)
    View mNullA;

    /**
     * Screen width in pixels from construction; both image sizes in bindTo are derived from it.
     */
    private int windowW;
    /**
     * Latest bound item; onClick reads the goods ids from it.
     */
    private RightModel mModel;

    public IntegralMidbHolder(Context context, ViewGroup parent) {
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
    public void bindTo(int position, RightModel model, final RecyclerAdapter adapter) {
        this.mModel = model;
        // 数据处理
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.INVISIBLE);
        // Position 1 alone shows mNullA.
        if (position == 1) {
            mNullA.setVisibility(View.VISIBLE);
        }
        // 商品数据
        GoodsModel model_lt = model.leftsModel;
        // 获取图片 到布局中-设置控件宽和高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
        // On a 720 px screen, 720 / 2.482 ≈ 290.1, so the image is 290 px wide and 285 px high.
        params.width = (int) (windowW / 2.482);
        params.height = (int) (windowW / 2.482) - 5;
        mLogoB.setLayoutParams(params);
        // 图片加载
        String images_lt = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + model_lt.goods_logo;
        // RESOURCE disk caching stores the decoded image; these options are reused for the right
        // card.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewB.getContext()).load(images_lt).apply(options).into(mLogoB);
        // 商品内容
        mTextB.setText(model_lt.goods_name);
        // 积分兑换
        mTextC.setText(APPUtil.getIntegral(model_lt.goods_point));

        // 商品数据
        GoodsModel model_rt = model.rightModel;
        // The right card becomes visible only when rightModel exists; onClick checks that
        // visibility before reading rightModel.
        if (model_rt != null) {
            mViewD.setVisibility(View.VISIBLE);
            // 获取图片 到布局中-设置控件宽和高
            LinearLayout.LayoutParams pamr = (LinearLayout.LayoutParams) mLogoC.getLayoutParams();
            pamr.width = (int) (windowW / 2.482);
            pamr.height = (int) (windowW / 2.482) - 5;
            mLogoC.setLayoutParams(pamr);
            // 图片加载
            String images_rt = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + model_rt.goods_logo;
            Glide.with(mViewB.getContext()).load(images_rt).apply(options).into(mLogoC);
            // 商品内容
            mTextE.setText(model_rt.goods_name);
            // 积分兑换
            mTextF.setText(APPUtil.getIntegral(model_rt.goods_point));
        }
    }

    @Override
    @OnClick({R.id.lay_lc, R.id.lay_ld})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lc:   // 左侧
                // The event carries code 2 and the left goods id; the event's subscribers decide
                // what happens next.
                EventBus.getDefault().post(new IntegralEvent(2, mModel.leftsModel.goods_id));
                break;
            case R.id.lay_ld:   // 右侧
                // A visible right card means rightModel was non-null at the last bind, so reading
                // its id is guarded.
                if (mViewD.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new IntegralEvent(2, mModel.rightModel.goods_id));
                }
                break;
        }
    }

}
