/*
 * Binds a ShareModel to a row that shows the goods image, the goods name, the quantity, and a
 * share amount formatted as a price. The image URL joins the site_url of the CommonModel stored in
 * the adapter under "COMMON_MODEL" with the goods' default_image path. Nothing is drawn unless
 * both the model and its goods are present.
 */
package com.ixdatro.wlcshop.activity.level.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.share.ShareModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.R;

public class ShareTopaHolder extends BaseViewHolder<ShareModel> {

    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.img_ic) ImageView mLogoC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;

    public ShareTopaHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_level_topa, root, false));
    }

    @Override
    public void bindTo(int position, ShareModel value, RecyclerAdapter adapter) {
        // The container is made visible on every bind, even when the check below skips the
        // content.
        mViewB.setVisibility(View.VISIBLE);

        // This is read before the null check, so a value that is not a CommonModel throws
        // ClassCastException even for an empty item.
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        // With a null model or null goods, the image and texts are left as the recycled holder
        // last set them.
        if (value != null && value.goods != null) {

            /*获得图片*/
            String url = commonModel.site_url + value.goods.default_image;
            Glide.with(mLogoC.getContext())
                    .asBitmap().load(url)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(mLogoC);

            mTextD.setText(value.goods.goods_name);
            mTextE.setText("数量 : " + value.goods_num);
            // rate_cash is formatted by APPUtil.getPrice and placed after the label and yuan sign.
            mTextF.setText("分润 : ￥" + APPUtil.getPrice(value.rate_cash));

        }
    }
}
