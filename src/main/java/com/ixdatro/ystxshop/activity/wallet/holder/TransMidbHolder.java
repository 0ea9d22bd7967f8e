/*
 * Shows one contact as a row in a transfer list, using the same menu_mida layout as
 * TransMidaHolder. bindTo sets the divider lines from the position, loads the portrait from the
 * adapter's site URL and fills in the name and the formatted phone. A row tap opens YalletActivity
 * with the contact parceled. A tap on menu_tb posts a TransEvent with type 3, the contact's
 * user_id and the current adapter position.
 */
package com.ixdatro.ystxshop.activity.wallet.holder;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.wallet.YalletActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.wallet.TransEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class TransMidbHolder extends BaseViewHolder<TransModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_ng)
    View mLineG;
    @BindView(R.id.lay_ni)
    View mLineI;

    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_te)
    TextView mTextE;

    /**
     * Head image from APPUtil, used both as the loading placeholder and as the error image.
     */
    private int resId;

    /**
     * Contact from the latest bindTo, used by the row tap and the menu_tb tap.
     */
    private TransModel mModel;

    public TransMidbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_mida, parent, false));
        this.resId = APPUtil.getHeadImg();
    }

    @Override
    public void bindTo(int position, TransModel model, RecyclerAdapter adapter) {
        // bindTo relies on the adapter holding a CommonModel under COMMON_MODEL; its site_url is
        // the base of the portrait URL.
        CommonModel cm = (CommonModel) adapter.getField("COMMON_MODEL");
        mModel = model;
        // Lines are reset first because holders are recycled. For example, with 3 items, position
        // 2 shows mLineG and mLineI, while positions 0 and 1 show neither.
        mLineI.setVisibility(View.GONE);
        mLineG.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        if (position > 1) {
            mLineG.setVisibility(View.VISIBLE);
        }

        if (position == adapter.getItemCount() - 1) {
            mLineI.setVisibility(View.VISIBLE);
        }

        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideCircleTransform(mViewA.getContext()))
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // The URL is site_url, a slash, then the portrait path.
        String imgUrl = cm.site_url + "/" + model.portrait;

        Glide.with(mViewA.getContext())
                .load(imgUrl)
                .apply(options)
                .into(mLogoA);

        mTextB.setText(model.user_name);
        mTextE.setText(APPUtil.getPhone(2, 2, model.phone_mob));
    }

    @Override
    @OnClick({R.id.lay_la, R.id.menu_tb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_la:
                enterYalletAct();
                break;
            case R.id.menu_tb:
                // The type here is 3; the position is read at tap time, so it matches the row's
                // place in the list when the tap happens.
                EventBus.getDefault().post(new TransEvent(3, mModel.user_id, getAdapterPosition()));
                break;
            default:
                break;
        }
    }

    /**
     * Bundle carries KEY_1 = 1, KEY_2 = 在线交易 and the contact under KEY_3; the order of the put
     * calls does not matter.
     */
    protected void enterYalletAct() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_3", Parcels.wrap(mModel));
        bundle.putString("KEY_2", "在线交易");
        bundle.putInt("KEY_1", 1);
        startActivity(mViewA.getContext(), YalletActivity.class, bundle);
    }

}
