/*
 * Binds one MessageModel row in a RecyclerAdapter list. bindTo reads the shared CommonModel from
 * the adapter to build the goods image URL. It also shows or hides the adapter's progress view by
 * row position, fills three text views and sets a row click. The click passes this message's order
 * id to YestActivity in a Bundle that enterYestAct builds.
 */
package com.ixdatro.ystxshop.holder.message;

import android.content.Context;
import android.os.Bundle;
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
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;

public class MessageTopbHolder extends BaseViewHolder<MessageModel> {

    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.txt_th)
    TextView mTextH;

    public MessageTopbHolder(Context context, ViewGroup root) {
        super(LayoutInflater.from(context).inflate(R.layout.data_bota, root, false));
    }

    @Override
    public void bindTo(int position, final MessageModel value, RecyclerAdapter adapter) {

        // Looked up again on every bind; its site_url becomes the prefix of each image path.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");

        mViewC.setVisibility(View.VISIBLE);

        // The adapter's progress view is only shown once the list is past its first rows
        if (position > 12) {

            // Checking the current state first skips redundant setVisibility calls; for example,
            // position 13 shows the view and position 12 hides it.
            if (adapter.mProIa.getVisibility() == View.GONE) {

                adapter.mProIa.setVisibility(View.VISIBLE);
            }
        } else {

            if (adapter.mProIa.getVisibility() == View.VISIBLE) {

                adapter.mProIa.setVisibility(View.GONE);
            }
        }

        String goods_image = value.goods_image;

        // Joined with a slash, so site_url "S" and goods_image "a.jpg" give "S/a.jpg".
        goods_image = model.site_url + "/" + goods_image;

        // RESOURCE keeps only the decoded, transformed image in the disk cache, not the original
        // download.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        Glide.with(mViewC.getContext()).load(goods_image).apply(options).into(mLogoA);

        mTextF.setText(value.status);
        mTextG.setText(value.add_time);
        mTextH.setText(value.goods_name);

        // Set again on each bind because holders are recycled, so the listener must capture this
        // row's value.
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                enterYestAct(value);
            }
        });
    }

    private void enterYestAct(MessageModel model) {

        Bundle bundle = new Bundle();
        // The keys carry a fixed 1, a fixed title string and this message's order_id to the
        // inherited startActivity helper.
        bundle.putInt("KEY_1", 1);
        bundle.putString("KEY_2", "订单详情");
        bundle.putString("KEY_3", model.order_id);
        startActivity(mViewC.getContext(), YestActivity.class, bundle);
    }
}
