/*
 * Shows two goods per list row with image, name and points. It uses the same row layout as the
 * LeftsModel goods holder but reads RightModel's goods_logo and goods_point. Tapping a side opens
 * no screen here; onClick posts an IntegralEvent carrying that goods' id on the default EventBus,
 * and whichever subscriber is registered decides what follows. bindTo stores the row model that
 * onClick later reads, and fills the right slot only when right goods exist.
 */
package com.ixdatro.wlcshop.activity.integral.holder;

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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.IntegralEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.goods.RightModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class IntegralMidbHolder extends BaseViewHolder<RightModel> {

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

    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;

    /**
     * Screen width in pixels, read once in the constructor; both image sizes are derived from it.
     */
    private int windowW;

    /**
     * Read by onClick; it stays null until the first bindTo.
     */
    private RightModel mModel;                  // 数据对象

    public IntegralMidbHolder(Context context, ViewGroup viewGroup) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_e, viewGroup, false));
        WindowManager mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.windowW = mWindow.getDefaultDisplay().getWidth();
    }

    @Override
    public void bindTo(int position, RightModel value, RecyclerAdapter adapter) {

        this.mModel = value;

        // Visibilities are reset first since a recycled holder may still carry the previous row's
        // state; INVISIBLE keeps the empty right slot's space in the row.
        mNullA.setVisibility(View.GONE);
        mViewB.setVisibility(View.VISIBLE);
        mViewD.setVisibility(View.INVISIBLE);

        // Only the row at adapter position 1 shows mNullA.
        if (position == 1) {
            mNullA.setVisibility(View.VISIBLE);
        }

        // 左边商品
        GoodsModel leftsModel = value.leftsModel;

        LinearLayout.LayoutParams paramA = (LinearLayout.LayoutParams) mLogoB.getLayoutParams();
        // For a 1080 px wide screen the width is (int)(1080 / 2.482) = 435 and the height 435 - 5
        // = 430.
        paramA.width = (int) (windowW / 2.482);
        paramA.height = (int) (windowW / 2.482) - 5;
        mLogoB.setLayoutParams(paramA);

        // Needs the adapter's CommonModel under "COMMON_MODEL"; its site_url is joined in front of
        // goods_logo.
        String urlA = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + leftsModel.goods_logo;
        Glide.with(mViewB.getContext()).asBitmap().load(urlA).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoB);
        mTextB.setText(leftsModel.goods_name);
        mTextC.setText(leftsModel.goods_point);

        GoodsModel rightModel = value.rightModel;

        if (rightModel != null) {

            mViewD.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams paramB = (LinearLayout.LayoutParams) mLogoC.getLayoutParams();
            paramB.width = (int) (windowW / 2.482);
            paramB.height = (int) (windowW / 2.482) - 5;
            mLogoC.setLayoutParams(paramB);

            String urlB = ((CommonModel) adapter.getField("COMMON_MODEL")).site_url + rightModel.goods_logo;
            // Disk caching is off, so the image is fetched again on every bind.
            Glide.with(mViewB.getContext()).asBitmap().load(urlB).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(mLogoC);
            mTextE.setText(rightModel.goods_name);
            mTextF.setText(rightModel.goods_point);
        }
    }

    @OnClick({R.id.lay_lc, R.id.lay_ld})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // 左边商品
            case R.id.lay_lc:
                // The event carries the fixed value 2 and the goods id; every registered
                // IntegralEvent subscriber receives it.
                EventBus.getDefault().post(new IntegralEvent(2, mModel.leftsModel.goods_id));
                break;

            // 右边商品
            case R.id.lay_ld:
                // mViewD is VISIBLE only when bindTo saw a non-null rightModel, so this check
                // keeps an empty right slot from posting an event.
                if (mViewD.getVisibility() == View.VISIBLE) {
                    EventBus.getDefault().post(new IntegralEvent(2, mModel.rightModel.goods_id));
                }
                break;
        }
    }

}
