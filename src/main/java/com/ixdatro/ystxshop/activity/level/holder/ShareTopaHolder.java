/*
 * Binds one ShareModel into a goods row. The row shows a product image loaded with Glide, the
 * goods name, the quantity and a cash amount. Like the member rows, it toggles the adapter's
 * mProIa view by position and reads the CommonModel stored under "COMMON_MODEL" to get site_url.
 */
package com.ixdatro.ystxshop.activity.level.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.share.ShareModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class ShareTopaHolder extends BaseViewHolder<ShareModel> {

    @BindView(R.id.lay_lb)
    View mViewB;

    @BindView(R.id.img_ic)
    ImageView mLogoC;

    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.txt_te)
    TextView mTextE;

    @BindView(R.id.txt_tf)
    TextView mTextF;

    public ShareTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.level_topa, parent, false));
    }

    @Override
    public void bindTo(int position, ShareModel value, RecyclerAdapter adapter) {

        // The same rule as the member rows applies: mProIa is visible for positions above 12 and
        // gone otherwise.
        if (position > 12) {
            if (adapter.mProIa.getVisibility() == View.GONE)
                adapter.mProIa.setVisibility(View.VISIBLE);
        } else {
            if (adapter.mProIa.getVisibility() == View.VISIBLE)
                adapter.mProIa.setVisibility(View.GONE);
        }

        mViewB.setVisibility(View.VISIBLE);
        // When value or goods is null, only mViewB is made visible. The image and texts keep
        // whatever an earlier bind of this recycled holder set.
        if (value != null && value.goods != null) {
            final CommonModel modle = (CommonModel) adapter.getField("COMMON_MODEL");

            // The two parts are joined directly, with no separator added between site_url and
            // default_image.
            String headBgUrl = modle.site_url + value.goods.default_image;
            // RESOURCE stores the decoded and transformed image in the disk cache rather than the
            // original download.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
            Glide.with(mLogoC.getContext()).load(headBgUrl).apply(options).into(mLogoC);

            mTextD.setText(value.goods.goods_name);
            mTextE.setText("数量 : " + value.goods_num);
            mTextF.setText("¥" + APPUtil.getCash(1, value.rate_cash));
        }
    }
}
