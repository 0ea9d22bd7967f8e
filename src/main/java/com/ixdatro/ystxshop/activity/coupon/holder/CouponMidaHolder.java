/*
 * Binds one coupon from a CouponModel into a recycled list row and handles taps on it. bindTo
 * resets the row's visibility and sizes two views from the display width read in the constructor.
 * It then loads the coupon background with Glide, using the adapter's COMMON_MODEL site_url, fills
 * in the texts and picks one of three styles from count and amount. The label that bindTo writes
 * into mTextG is the only state onClick reads, so that label decides whether a tap posts a
 * CouponEvent on EventBus, opens StoreWeActivity through enterShopAct, or is only logged.
 */
package com.ixdatro.ystxshop.activity.coupon.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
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
import com.ixdatro.ystxshop.activity.store.StoreWeActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CouponEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import org.greenrobot.eventbus.EventBus;

public class CouponMidaHolder extends BaseViewHolder<CouponModel> {
    @BindView(R.id.lay_la)
    View       mViewA;

    @BindView(R.id.lay_ld)
    View       mViewD;

    @BindView(R.id.lay_le)
    View       mViewE;

    @BindView(R.id.lay_na)
    View       mNullA;

    @BindView(R.id.img_ia)
    ImageView  mLogoA;

    @BindView(R.id.txt_ta)
    TextView  mTextA;

    @BindView(R.id.txt_tb)
    TextView  mTextB;

    @BindView(R.id.txt_tc)
    TextView  mTextC;

    @BindView(R.id.txt_td)
    TextView  mTextD;

    @BindView(R.id.txt_te)
    TextView  mTextE;

    @BindView(R.id.txt_tf)
    TextView  mTextF;

    @BindView(R.id.txt_tg)
    TextView  mTextG;

    private int windowW;

    /**
     * Coupon from the most recent bindTo, read by onClick and enterShopAct so that a tap acts on
     * the coupon the row currently shows.
     */
    private CouponModel        mModel;

    /**
     * Backgrounds used by bindTo: index 0 is the row background for the 已领完 and 去使用 styles and
     * index 1 the one for 立即领取. Indices 2 to 4 are the mTextG backgrounds for 立即领取, 已领完 and 去使用 in
     * that order.
     */
    final int []               resId = new int []{
            R.mipmap.ic_coup_ba,R.mipmap.ic_coup_bc,R.drawable.rwhitb_25dp_corn,R.drawable.rwhitc_25dp_laye,R.drawable.rwhitb_25dp_laye
    };

    public CouponMidaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.coupon_topb, root, false));
        WindowManager wMan = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dis = wMan.getDefaultDisplay();
        // This holds the display width. It is read once here and drives both
        // sized views in bindTo.
        windowW = dis.getWidth();
    }

    @Override
    public void bindTo(int position, CouponModel model, RecyclerAdapter recyAdapter) {
        // The cast is unchecked, so the adapter must hold a CommonModel under COMMON_MODEL; its
        // site_url prefixes the image path below.
        CommonModel commModel = (CommonModel) recyAdapter.getField("COMMON_MODEL");

        mModel = model;

        // Rows are recycled, so the spacer is hidden first and shown again only for the first row;
        // without the reset, a reused row would keep it.
        mNullA.setVisibility(View.GONE);

        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        mViewA.setVisibility(View.VISIBLE);

        // The adapter-wide mProIa view is shown once a row past position 12 is bound and hidden
        // when a row at 12 or below is, so its state follows the last bound position; the
        // visibility checks skip redundant set calls.
        if (position > 12) {
            if (recyAdapter.mProIa.getVisibility() == View.GONE) {
                recyAdapter.mProIa.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (recyAdapter.mProIa.getVisibility() == View.VISIBLE) {
                recyAdapter.mProIa.setVisibility(View.GONE);
            }
        }

        // These casts assume mViewD sits in a FrameLayout and mViewE in a LinearLayout; any other
        // parent type would throw ClassCastException.
        FrameLayout.LayoutParams frpH = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        LinearLayout.LayoutParams frpW = (LinearLayout.LayoutParams) mViewE.getLayoutParams();

        // On a 1080-pixel display the height becomes (int)(1080 / 3.1578) = 342 and the width
        // (int)(1080 / 3.529) = 306, with the int cast truncating.
        frpH.height = (int) (windowW / 3.1578);
        frpW.width = (int) (windowW / 3.529);

        // Setting the params back requests a new layout so that the changed sizes take effect.
        mViewD.setLayoutParams(frpH);
        mViewE.setLayoutParams(frpW);

        // The image path is site_url, a slash and coupon_bg joined as they are; RESOURCE caching
        // keeps the decoded result on disk rather than the source data.
        String photo_url = commModel.site_url + "/" + model.coupon_bg;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoA.getContext()).load(photo_url).apply(options).into(mLogoA);

        mTextA.setText(model.coupon_name);
        mTextB.setText(model.store_name);
        mTextC.setText(model.start_time + "-" + model.end_time);

        // APPUtil.getCash formats both amounts, and the minimum is wrapped in 满…可用.
        mTextE.setText(APPUtil.getCash(1, model.coupon_value));
        mTextF.setText("满" + APPUtil.getCash(1, model.min_amount) + "可用");

        // count "0" with a nonzero amount gives the 立即领取 style with background resId[1] and white
        // text, and count and amount both "0" give the grey 已领完 style. Any other count gives the
        // red 去使用 style. Both fields are compared as strings and must be non-null.
        if (model.count.equals("0")) {
            if (!model.amount.equals("0")) {
                mViewD.setBackgroundResource(resId[1]);
                mTextA.setTextColor(Color.parseColor("#F24A4A"));
                mTextD.setTextColor(Color.parseColor("#FFFFFF"));
                mTextE.setTextColor(Color.parseColor("#FFFFFF"));
                mTextF.setTextColor(Color.parseColor("#FFFFFF"));
                mTextG.setTextColor(Color.parseColor("#F24A4A"));
                mTextG.setBackgroundResource(resId[2]);
                // onClick compares against this exact label, so changing the text here without
                // changing it there sends taps to the log branch.
                mTextG.setText("立即领取");
            }
            else {
                mViewD.setBackgroundResource(resId[0]);
                mTextA.setTextColor(Color.parseColor("#333333"));
                mTextD.setTextColor(Color.parseColor("#A4A4A4"));
                mTextE.setTextColor(Color.parseColor("#A4A4A4"));
                mTextF.setTextColor(Color.parseColor("#A4A4A4"));
                mTextG.setTextColor(Color.parseColor("#A4A4A4"));
                mTextG.setBackgroundResource(resId[3]);
                mTextG.setText("已领完");
            }
        }
        else {
            mViewD.setBackgroundResource(resId[0]);
            mTextA.setTextColor(Color.parseColor("#333333"));
            mTextD.setTextColor(Color.parseColor("#F24A4A"));
            mTextE.setTextColor(Color.parseColor("#F24A4A"));
            mTextF.setTextColor(Color.parseColor("#F24A4A"));
            mTextG.setTextColor(Color.parseColor("#F24A4A"));
            mTextG.setBackgroundResource(resId[4]);
            // This label is also the only case in which a tap on the row view itself opens the
            // store.
            mTextG.setText("去使用");
        }
    }

    /**
     * Routes taps by view id and by mTextG's current label. On the row view, a tap opens the store
     * only under 去使用. On the label, 立即领取 posts a CouponEvent with type 0 and the bound model, 去使用
     * opens the store, and any other label, such as 已领完, is only logged.
     */
    @Override
    @OnClick({R.id.lay_ld, R.id.txt_tg})
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.lay_ld: {
                if (mTextG.getText().toString().equals("去使用")) {
                    enterShopAct();
                }
                break;
            }

            case R.id.txt_tg: {
                if (mTextG.getText().toString().equals("立即领取")) {
                    EventBus.getDefault().post(new CouponEvent(0, mModel));
                }
                else if (mTextG.getText().toString().equals("去使用")) {
                    enterShopAct();
                }
                else {
                    Log.e("onError", mTextG.getText().toString());
                }
                break;
            }
        }
    }

    /**
     * Starts StoreWeActivity through the inherited startActivity, taking the context from mViewA.
     * KEY_1 holds a store page address ending in the bound store_id, KEY_2 the store name and
     * KEY_3 false.
     */
    private void enterShopAct() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_3", false);
        bundle.putString("KEY_2", mModel.store_name);
        bundle.putString("KEY_1", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewA.getContext(), StoreWeActivity.class, bundle);
    }
}
