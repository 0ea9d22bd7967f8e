/*
 * Shows one contact as a row in a transfer list. bindTo sets the divider lines from the row's
 * position, loads the contact's portrait from the site URL held by the adapter, and shows the name
 * and a formatted phone number. Tapping the row opens YalletActivity with the contact parceled.
 * Tapping menu_tb posts a TransEvent on the default EventBus with type 2, the contact's user_id
 * and the row's adapter position.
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

public class TransMidaHolder extends BaseViewHolder<TransModel> {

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
     * Default head image from APPUtil, used as the placeholder while loading and as the image when
     * loading fails.
     */
    private int resId;

    /**
     * Contact from the latest bindTo, read by both click branches.
     */
    private TransModel mModel;

    public TransMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.menu_mida, parent, false));
        this.resId = APPUtil.getHeadImg();
    }

    @Override
    public void bindTo(int position, TransModel model, RecyclerAdapter adapter) {
        mModel = model;

        // Both lines are hidden first so a recycled holder loses its old row's state. Example with
        // 4 items: positions 0 and 1 show no line, 2 shows mLineG, and 3 shows both mLineG and
        // mLineI.
        mLineI.setVisibility(View.GONE);
        mLineG.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);

        if (position > 1) {
            mLineG.setVisibility(View.VISIBLE);
        }

        if (position == adapter.getItemCount() - 1) {
            mLineI.setVisibility(View.VISIBLE);
        }

        // The adapter must hold a CommonModel under COMMON_MODEL. The URL is its site_url, a
        // slash, then the contact's portrait path.
        CommonModel cm = (CommonModel) adapter.getField("COMMON_MODEL");
        String imgUrl = cm.site_url + "/" + model.portrait;
        RequestOptions options = RequestOptions
                .bitmapTransform(new GlideCircleTransform(mViewA.getContext()))
                .placeholder(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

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
                // getAdapterPosition is read at tap time, so the event carries the row's current
                // position even if items moved since bindTo.
                EventBus.getDefault().post(new TransEvent(2, mModel.user_id, getAdapterPosition()));
                break;
            default:
                break;
        }
    }

    /**
     * KEY_1 is 1, KEY_2 the title 在线交易, and KEY_3 the parceled contact.
     */
    protected void enterYalletAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 1);
        bundle.putString("KEY_2", "在线交易");
        bundle.putParcelable("KEY_3", Parcels.wrap(mModel));
        startActivity(mViewA.getContext(), YalletActivity.class, bundle);
    }
}
