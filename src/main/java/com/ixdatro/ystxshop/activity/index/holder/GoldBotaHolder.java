/*
 * Shows one product row whose shared adapter object is a GoldResponse. bindTo fills the logo,
 * name, sales and price from the GoodsModel, and takes the image base URL and the goods count from
 * that shared object.
 */
package com.ixdatro.ystxshop.activity.index.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class GoldBotaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.img_ib)
    ImageView mLogoB;

    @BindView(R.id.lay_lc)
    View mViewC;

    @BindView(R.id.lay_na)
    View mLineA;

    @BindView(R.id.txt_tk)
    TextView mTextK;

    @BindView(R.id.txt_tl)
    TextView mTextL;

    @BindView(R.id.txt_tm)
    TextView mTextM;

    public GoldBotaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_c, parent, false));
        bindListener();
    }

    @Override
    public void bindTo(int index, GoodsModel model, RecyclerAdapter adapter) {
        // The adapter's COMMON_MODEL field must hold a GoldResponse, or this cast throws.
        GoldResponse host = (GoldResponse) adapter.getField("COMMON_MODEL");
        // Both views are made visible first, so a recycled holder does not keep a divider hidden
        // by an earlier bind.
        mViewC.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        // The divider is hidden only when index equals the number of goods in host; with 4 goods,
        // index 4 hides it while index 3 keeps it.
        if (index == host.goods.size()) {
            mLineA.setVisibility(View.GONE);
        }
        APPUtil.setLogoData(mLogoB, model.default_image, host.site_url);
        mTextK.setText(model.goods_name);
        mTextL.setText("已分销 " + APPUtil.getCash(0, 1, model.sales));
        mTextM.setText(APPUtil.getCash(1, 1, model.price));
    }

}
