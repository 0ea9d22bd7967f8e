/*
 * Fills a shipped-order message row from a MessageModel with a fixed status label, the ship time,
 * and the picture and name of the order's first goods item. Tapping the row opens YestActivity for
 * the order id, and each bind also sets the adapter's shared footer by position.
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

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class MessageMidaHolder extends BaseViewHolder<MessageModel> {

    @BindView(R.id.img_ia)  ImageView mLogoA;
    @BindView(R.id.txt_tf)  TextView mTextF;

    @BindView(R.id.txt_tg)  TextView mTextG;
    @BindView(R.id.txt_th)  TextView mTextH;

    @BindView(R.id.lay_lc)  View mViewC;

    public MessageMidaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.data_bota, parent, false));
    }

    @Override
    public void bindTo(int position, final MessageModel bean, RecyclerAdapter adapter) {
        CommonModel common = (CommonModel)adapter.getField("COMMON_MODEL");
        // Positions above 12 show the adapter's footer and lower ones hide it; since the footer is
        // shared, the row bound last decides.
        if (position > 12){
            adapter.mFootIa.setVisibility(View.VISIBLE);

        }else {
            adapter.mFootIa.setVisibility(View.GONE);
        }

        // Setting
        mViewC.setVisibility(View.VISIBLE);

        // InitView
        mTextF.setText("已发货");
        mTextG.setText(bean.ship_time);

        // Only the first entry of order_goods is shown. A null or empty list clears the image and
        // name, so a recycled row does not keep the previous order's.
        if (bean.order_goods != null && bean.order_goods .size() > 0){
            APPUtil.setLogoData(mLogoA, bean.order_goods.get(0).goods_image, common.site_url);
            mTextH.setText(bean.order_goods.get(0).goods_name);
        } else {
            mLogoA.setImageDrawable(null);
            mTextH.setText("");
        }

        // Click
        mViewC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed title "订单详情" and KEY_1 value 1 are sent with the order id from the
                // bean captured at bind time.
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_1", 1);
                bundle.putString("KEY_2", "订单详情");
                bundle.putString("KEY_3", bean.order_id);
                startActivity(mViewC.getContext(), YestActivity.class, bundle);
            }
        });

    }
}
