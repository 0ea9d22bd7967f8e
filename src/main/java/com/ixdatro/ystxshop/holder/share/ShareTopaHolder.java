/*
 * Binds one GoodsModel into a list row and opens that goods item's detail screen on tap. bindTo
 * writes the logo, name, count and price into views that ButterKnife injects, then points the
 * row's click at enterGoods with the item's goods_id. Each bind also switches the adapter's shared
 * mFootIa view, so its final visibility follows whichever row was bound last.
 */
package com.ixdatro.ystxshop.holder.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class ShareTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_lb)
    View mItemView;
    @BindView(R.id.img_ic)
    ImageView mLogoImage;
    @BindView(R.id.txt_td)
    TextView mNameText;
    @BindView(R.id.txt_te)
    TextView mNumText;
    @BindView(R.id.txt_tf)
    TextView mPriceText;

    public ShareTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.level_topa, parent, false));
    }

    @Override
    public void bindTo(int i, final GoodsModel goods, RecyclerAdapter adapter) {
        // If getField returns null for COMMON_MODEL, reading site_url in the logo call below
        // throws.
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        if (adapter.mFootIa != null) {
            // Every bound row rewrites mFootIa. Binding i = 13 shows it, and a later bind with i =
            // 5 hides it again.
            if (i > 12) {
                adapter.mFootIa.setVisibility(View.VISIBLE);
            } else {
                adapter.mFootIa.setVisibility(View.GONE);
            }
        }
        mItemView.setVisibility(View.VISIBLE);
        APPUtil.setLogoData(mLogoImage, goods.default_image, commonModel.site_url);
        mNameText.setText(goods.goods_name);
        mNumText.setText("数量 : " + goods.goods_num);
        mPriceText.setText("¥" + APPUtil.getCash(1, 1, goods.rate_cash));
        //商品详情
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterGoods(goods.goods_id);
            }
        });
    }

    protected void enterGoods(String id) {
        Bundle bundle = new Bundle();
        // Both extras are strings. KEY_3 is always "0" and KEY_4 holds the id, so the receiving
        // screen must read the same keys as strings.
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", id);
        startActivity(mItemView.getContext(), GoodsDataActivity.class, bundle);
    }
}
