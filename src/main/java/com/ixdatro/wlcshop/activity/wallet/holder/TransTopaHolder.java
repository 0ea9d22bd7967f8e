/*
 * Shows one transfer contact row with a circular avatar, the user name, and a phone number
 * formatted by APPUtil.getMobile. bindTo reads a CommonModel from the adapter, copies its site_url
 * into the bound TransModel, and keeps that model in mModel. A tap on lay_lb passes the model to
 * TransferActivity. Divider and header visibility depend on the row's position and on the
 * adapter's isBank flag.
 */
package com.ixdatro.wlcshop.activity.wallet.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.wlcshop.activity.wallet.TransferActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.wlcshop.model.wallet.TransModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

import org.parceler.Parcels;

public class TransTopaHolder extends BaseViewHolder<TransModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_na)
    View mLineA;
    @BindView(R.id.lay_nb)
    View mLineB;
    @BindView(R.id.lay_nc)
    View mLineC;
    @BindView(R.id.lay_nd)
    View mLineD;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;

    final int resId = R.mipmap.icon_head_mine;

    private TransModel mModel;

    public TransTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wallet_mida, parent, false));
    }

    @Override
    public void bindTo(int position, TransModel value, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under "COMMON_MODEL"; if it is absent, the next line
        // throws NullPointerException.
        CommonModel mCommonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        // The site URL is written into the item model itself, so the model passed later to
        // TransferActivity carries it too.
        value.site_url = mCommonModel.site_url;
        mModel = value;

        // All optional views are hidden first so that a recycled row keeps none of an earlier
        // row's dividers.
        mLineD.setVisibility(View.GONE);
        mLineC.setVisibility(View.GONE);
        mViewA.setVisibility(View.GONE);
        mLineA.setVisibility(View.GONE);
        mLineB.setVisibility(View.GONE);
        // Position 1 gets either the two lines C and D or the header view A, depending on isBank;
        // every other position gets line A. For example, with isBank false, row 1 shows mViewA,
        // and row 2 shows mLineA.
        if (position == 1) {
            if (adapter.isBank) {
                mLineC.setVisibility(View.VISIBLE);
                mLineD.setVisibility(View.VISIBLE);
            } else {
                mViewA.setVisibility(View.VISIBLE);
            }
        } else {
            mLineA.setVisibility(View.VISIBLE);
        }

        // This marks the last row. For example, with 4 items, only position 3 shows mLineB.
        if (position == adapter.getItemCount() - 1) mLineB.setVisibility(View.VISIBLE);

        mViewB.setVisibility(View.VISIBLE);

        // The avatar path is joined to the site URL with a slash. The same icon is used as
        // placeholder and as error image, so a failed load still shows a circular default head.
        String url = mCommonModel.site_url + "/" + value.portrait;
        Glide.with(mViewA.getContext())
                .asBitmap().load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(mViewA.getContext())))
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_head_mine))
                .apply(RequestOptions.errorOf(R.mipmap.icon_head_mine))
                .into(mLogoA);

        mTextA.setText(value.user_name);
        mTextB.setText(APPUtil.getMobile(value.phone_mob, false));
    }

    @Override
    @OnClick({R.id.lay_lb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_lb:
                enterTranferAct();
                break;
        }
    }

    /**
     * The model, including the copied site_url, is wrapped with Parceler under "KEY_1" for
     * TransferActivity to unwrap.
     */
    private void enterTranferAct() {
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("KEY_1", Parcels.wrap(mModel));
        startActivity(mViewA.getContext(), TransferActivity.class, mBundle);
    }
}
