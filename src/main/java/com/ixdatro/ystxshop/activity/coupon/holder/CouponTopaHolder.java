/*
 * Binds one coupon into a recycled list row that has two alternative sections, choosing between
 * them by the adapter's typeStr. bindTo hides both sections and the top spacer, shows the spacer
 * for position 0 and toggles the adapter's mProIa by position. It then calls typeOne when typeStr
 * is "1" and typeTwo for any other value. Each section is sized from the display width read once
 * in the constructor and filled from the model, and a tap on lay_ld always opens StoreWeActivity
 * for the bound store.
 */
package com.ixdatro.ystxshop.activity.coupon.holder;

import android.content.Context;
import android.os.Bundle;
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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.coupon.CouponModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class CouponTopaHolder extends BaseViewHolder<CouponModel> {
    @BindView(R.id.lay_lb)
    View               mViewB;

    @BindView(R.id.lay_lc)
    View               mViewC;

    @BindView(R.id.lay_ld)
    View               mViewD;

    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.lay_lf)
    View               mViewF;

    @BindView(R.id.lay_lg)
    View               mViewG;

    @BindView(R.id.lay_na)
    View mNullA;

    @BindView(R.id.img_ia)
    ImageView  mLogoA;

    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.txt_tf)
    TextView  mTextF;

    @BindView(R.id.txt_tg)
    TextView  mTextG;

    @BindView(R.id.txt_th)
    TextView  mTextH;

    @BindView(R.id.txt_ti)
    TextView  mTextI;

    @BindView(R.id.txt_tj)
    TextView  mTextJ;

    @BindView(R.id.txt_tk)
    TextView  mTextK;

    @BindView(R.id.txt_tl)
    TextView  mTextL;

    @BindView(R.id.txt_tm)
    TextView  mTextM;

    @BindView(R.id.txt_tn)
    TextView  mTextN;

    @BindView(R.id.txt_tp)
    TextView  mTextP;

    /**
     * Display width in pixels, read once in the constructor and used by both type methods to size
     * their views.
     */
    private int                mWinW;

    /**
     * Adapter and coupon from the latest bindTo. The type methods and enterShopAct read these
     * fields instead of taking parameters, so bindTo must store them before calling either one.
     */
    private RecyclerAdapter    mRecyAdapter;

    private CouponModel        mModel;

    /**
     * Icons for typeTwo: index 0 when typeStr is "2", and index 1 for every other value that is
     * not "1".
     */
    final int []               resId = new int []{
            R.mipmap.ic_coup_ia, R.mipmap.ic_coup_ib
    };

    public CouponTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.coupon_topa, root, false));

        WindowManager wMan = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display dis = wMan.getDefaultDisplay();
        mWinW = dis.getWidth();
    }

    @Override
    public void bindTo(int position, CouponModel model, RecyclerAdapter recyAdapter) {
        mRecyAdapter = recyAdapter;
        mModel = model;

        // Both sections and the spacer are hidden on each bind because rows are recycled; exactly
        // one section is shown again below.
        mViewC.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);
        mNullA.setVisibility(View.GONE);

        if (position == 0) {
            mNullA.setVisibility(View.VISIBLE);
        }

        // Same position rule as the other coupon row: mProIa is shown past position 12 and hidden
        // otherwise.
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

        // typeStr must be non-null; "1" picks the first section, and anything else, including "2",
        // picks the second.
        if (mRecyAdapter.typeStr.equals("1")) {
            typeOne();
        }
        else {
            typeTwo();
        }
    }

    private void typeOne() {
        // Only this section needs COMMON_MODEL, for the image path; the cast assumes the adapter
        // stores a CommonModel there.
        CommonModel commModel = (CommonModel) mRecyAdapter.getField("COMMON_MODEL");

        mViewB.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams frpH = (FrameLayout.LayoutParams) mViewD.getLayoutParams();
        LinearLayout.LayoutParams frpW = (LinearLayout.LayoutParams) mViewE.getLayoutParams();

        // On a 1080-pixel display the height is (int)(1080 / 3.1578) = 342 and the width
        // (int)(1080 / 3.495) = 309; this width divisor differs from the other coupon row's 3.529.
        frpH.height = (int) (mWinW / 3.1578);
        frpW.width = (int) (mWinW / 3.495);

        mViewD.setLayoutParams(frpH);
        mViewE.setLayoutParams(frpW);

        String photo_url = commModel.site_url + "/" + mModel.coupon_bg;
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mLogoA.getContext()).load(photo_url).apply(options).into(mLogoA);

        mTextF.setText(mModel.coupon_name);
        mTextG.setText(mModel.store_name);
        mTextH.setText(mModel.start_time + "-" + mModel.end_time);

        mTextI.setText(APPUtil.getCash(1, mModel.coupon_value));
        mTextJ.setText("满" + APPUtil.getCash(1, mModel.min_amount) + "可用");
    }

    private void typeTwo() {
        mViewC.setVisibility(View.VISIBLE);

        // Applies the same sizing as typeOne to this section's own views, and the casts again
        // assume FrameLayout and LinearLayout parents.
        FrameLayout.LayoutParams frpH = (FrameLayout.LayoutParams) mViewF.getLayoutParams();
        LinearLayout.LayoutParams frpW = (LinearLayout.LayoutParams) mViewG.getLayoutParams();

        frpH.height = (int) (mWinW / 3.1578);
        frpW.width = (int) (mWinW / 3.495);

        mViewF.setLayoutParams(frpH);
        mViewG.setLayoutParams(frpW);

        // This section shows no coupon name and loads no image from the server; the store name
        // appears twice, once alone and once inside the 仅限…使用 text.
        mTextK.setText(mModel.store_name);
        mTextL.setText("仅限" + mModel.store_name + "使用");
        mTextM.setText(mModel.start_time + "-" + mModel.end_time);

        if (mRecyAdapter.typeStr.equals("2")) {
            mLogoB.setImageResource(resId[0]);
        }
        else {
            mLogoB.setImageResource(resId[1]);
        }

        mTextN.setText(APPUtil.getCash(1, mModel.coupon_value));
        mTextP.setText("满" + APPUtil.getCash(1, mModel.min_amount) + "可用");
    }

    /**
     * Unlike the other coupon row, the tap does not depend on any label, so every click on lay_ld
     * opens the store.
     */
    @Override
    @OnClick(R.id.lay_ld)
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.lay_ld: {
                enterShopAct();
                break;
            }
        }
    }

    /**
     * Builds the same Bundle as the other coupon row, with KEY_1 a store page address ending in
     * store_id, KEY_2 the store name and KEY_3 false. It then starts StoreWeActivity with mViewB's
     * context.
     */
    private void enterShopAct() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_3", false);
        bundle.putString("KEY_2", mModel.store_name);
        bundle.putString("KEY_1", "http://www.shop.example/mobile/index.php?app=store&id=" + mModel.store_id);
        startActivity(mViewB.getContext(), StoreWeActivity.class, bundle);
    }
}
