/*
 * Renders one coupon card in a RecyclerView row and reports taps on it through EventBus. The
 * adapter calls bindTo with a row position and a CouponModel. The holder stores that model and
 * sizes the card from the display width measured once in the constructor. It loads the background
 * image from the adapter's shared CommonModel site_url joined with the coupon's image path, then
 * fills and colours the text views. Tapping the card area posts a CouponEvent with key 1 carrying
 * the most recently bound model.
 */
package com.ixdatro.ystxshop.activity.coupon.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;

import org.greenrobot.eventbus.EventBus;

public class CouponTopbHolder extends BaseViewHolder<CouponModel>{

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ld)
    View mViewD;
    @BindView(R.id.lay_le)
    View mViewE;
    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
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

    /**
     * Last model passed to bindTo; onClick sends it, so a tap always refers to what this recycled
     * holder currently shows.
     */
    private CouponModel mModel;

    /**
     * This holds the display width in pixels. Both card dimensions below scale
     * from it.
     */
    private int windowW;

    /**
     * Index 0 is the card background set on mViewD, index 1 the background of the action label
     * mTextG.
     */
    final int[] resId = {R.mipmap.ic_coup_ba, R.drawable.rwhitb_25dp_laye};

    public CouponTopbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.coupon_topb, group, false));

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowW = wm.getDefaultDisplay().getWidth();


    }

    @Override
    public void bindTo(int position, CouponModel data, RecyclerAdapter adapter) {

        //公共信息
        CommonModel careModel = (CommonModel) adapter.getField("COMMON_MODEL");

        mModel = data;
        // Reset to GONE before the position check because holders are recycled; a holder that once
        // showed row 0 would otherwise keep the spacer visible.
        mNullA.setVisibility(View.GONE);
        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }
        mViewA.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams pd = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        LinearLayout.LayoutParams pe = (LinearLayout.LayoutParams) mViewE.getLayoutParams();

        // With a 1080 px display the card height becomes (int)(1080 / 3.1578) = 342 and the side
        // block width (int)(1080 / 3.529) = 306, the casts dropping the fractions.
        pd.height = (int) (windowW / 3.1578);
        pe.width = (int) (windowW / 3.529);

        mViewD.setLayoutParams(pd);
        mViewE.setLayoutParams(pe);

        // The adapter must hold a CommonModel under COMMON_MODEL before any bind, since its
        // site_url prefixes the coupon_bg path with one slash between them.
        String url = careModel.site_url + "/" + mModel.coupon_bg;
        // RESOURCE keeps only the decoded, transformed image in Glide's disk cache.
        RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoA.getContext()).load(url).apply(requestOptions).into(mLogoA);
        mTextA.setText(mModel.coupon_name);
        mTextB.setText(mModel.store_name);

        // Start and end times are shown as stored, joined by a hyphen; mTextD only ever gets a
        // colour here, never text.
        mTextC.setText(mModel.start_time + "-" + mModel.end_time);
        mTextE.setText(mModel.coupon_value);
        mTextF.setText("满" + mModel.min_amount + "可用");

        // Backgrounds and colours are reapplied on every bind, so a recycled row carries no
        // styling left over from an earlier coupon.
        mViewD.setBackgroundResource(resId[0]);
        mTextA.setTextColor(Color.parseColor("#333333"));
        mTextD.setTextColor(Color.parseColor("#F24A4A"));
        mTextE.setTextColor(Color.parseColor("#F24A4A"));
        mTextF.setTextColor(Color.parseColor("#F24A4A"));
        mTextG.setTextColor(Color.parseColor("#F24A4A"));
        mTextG.setBackgroundResource(resId[1]);
        mTextG.setText("立即使用");
    }

    @OnClick({R.id.lay_ld})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_ld) {
            EventBus.getDefault().post(new CouponEvent(1, mModel));
        }
    }
}
