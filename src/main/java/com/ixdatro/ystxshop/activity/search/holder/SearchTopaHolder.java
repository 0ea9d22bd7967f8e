/*
 * Shows one goods item in the search results. The constructor inflates the goods_a row, and bindTo
 * fills its image, name, price, sales count and review count from a GoodsModel. The image is
 * loaded against the site URL from the CommonModel that the adapter keeps under COMMON_MODEL, so
 * that field must be set on the adapter before any row is bound.
 */
package com.ixdatro.ystxshop.activity.search.holder;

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
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

public class SearchTopaHolder extends BaseViewHolder<GoodsModel> {

    @BindView(R.id.lay_la)         View mViewA;     // 布局

    @BindView(R.id.img_ia)         ImageView mLogoA;
    @BindView(R.id.txt_ta)         TextView  mNames;
    @BindView(R.id.txt_tb)         TextView  mPrice;
    @BindView(R.id.txt_tc)         TextView  mSales;
    @BindView(R.id.txt_td)         TextView  mAsset;

    private Context mContext;
    public SearchTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.goods_a, parent, false));
        bindListener();
        mContext = context;
    }

    @Override
    public void bindTo(int position, GoodsModel item, RecyclerAdapter adapter) {
        // The cast assumes COMMON_MODEL holds a CommonModel; if getField returns null here,
        // reading site_url on the next lines throws.
        CommonModel model = (CommonModel) adapter.getField("COMMON_MODEL");
        // 设置布局显示状态
        mViewA.setVisibility(View.VISIBLE);
        // 设置商品图片
        APPUtil.setLogoData(mLogoA, item.default_image, model.site_url);
        // 设置相关文本信息
        mNames.setText(item.goods_name);
        // The price is shown as stored with a yuan sign in front, with no formatting or rounding,
        // e.g. price 12.50 displays as ¥12.50.
        mPrice.setText("¥" + item.price);
        mSales.setText("已售出: " + item.sales + "件");
        mAsset.setText("评价: " + item.comments + "条");
    }
}
