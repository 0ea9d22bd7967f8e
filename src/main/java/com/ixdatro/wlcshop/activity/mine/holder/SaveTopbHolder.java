/*
 * Shows one saved store (logo, name, owner and add time) and posts a CollectEvent with the store
 * id when its menu view is clicked. The format strings come from resources once per holder. The
 * logo URL is the site URL from the adapter's "COMMON_MODEL" value plus the stored relative path.
 * resId is shown when there is no logo and when the load fails.
 */
package com.ixdatro.wlcshop.activity.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.CollectEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.ystxshop.R;

import org.greenrobot.eventbus.EventBus;

public class SaveTopbHolder extends BaseViewHolder<StoreModel> {

    /**
     * The fallback logo, used both for an empty store_logo and as Glide's error image.
     */
    final int resId = R.mipmap.icon_df_shop;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.img_ib)
    ImageView mLogoB;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;

    private StoreModel mModel;
    private String mStoreFormat;
    private String mDatesFormat;

    public SaveTopbHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_goods_b, parent, false));
        mStoreFormat = context.getString(R.string.store_format);
        mDatesFormat = context.getString(R.string.dates_format);
    }

    @Override
    public void bindTo(int position, StoreModel value, RecyclerAdapter adapter) {
        mModel = value;
        mViewB.setVisibility(View.VISIBLE);
        // Only site_url is read from this value, to prefix the relative logo path.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        // With no store_logo no load starts, and resId is shown instead.
        if (!TextUtils.isEmpty(value.store_logo)) {
            String url = model.site_url + "/" + value.store_logo;
            // Disk caching is off for this request, and errorOf makes Glide show resId if the load
            // fails.
            Glide.with(mLogoB.getContext()).asBitmap().load(url).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.errorOf(resId)).into(mLogoB);
        } else {
            // Clearing first cancels any load still pending from the row this holder showed
            // before, so that load cannot later replace the fallback.
            Glide.with(mLogoB.getContext()).clear(mLogoB);
            mLogoB.setImageResource(resId);
        }
        mTextD.setText(value.store_name);
        // store_format and dates_format each take one value, here the owner name and the add time.
        mTextE.setText(String.format(mStoreFormat, value.owner_name));
        mTextF.setText(String.format(mDatesFormat, value.add_time));
    }

    /**
     * Bound only to menu_ta; the binding class calls this method by its capitalised name.
     */
    @OnClick(R.id.menu_ta)
    public void OnClick(View view) {
        // Uses code 1, where the goods holder uses 0, with the store id and the adapter position.
        EventBus.getDefault().post(new CollectEvent(1, mModel.store_id, getAdapterPosition()));
    }

}
