/*
 * Fills one order-settlement card from an OrderDetailModel. bindTo shows the header sections,
 * writes the seller name, matches the goods rows inside mLinearGoods to value.goods_list, and then
 * writes the goods amount, shipping fee, discount and order total. Goods rows stay in mLinearGoods
 * between binds, so a recycled holder trims or extends the rows it already has instead of
 * rebuilding them. setSubItem fills one row using the price and quantity format strings read once
 * in the constructor and the site_url taken from the adapter's COMMON_MODEL field.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.order.OrderDetailModel;
import com.ixdatro.wlcshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.R;

import java.util.List;

// 结算信息
public class OrderMidaHolder extends BaseViewHolder<OrderDetailModel> {
    // 主布局
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lg)
    View mViewG;
    @BindView(R.id.lay_na)
    View mLineA;
    // 内容
    @BindView(R.id.img_ib)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods; // 商品列表
    @BindView(R.id.txt_tm)
    TextView mTextM;
    @BindView(R.id.txt_tn)
    TextView mTextN;
    @BindView(R.id.txt_to)
    TextView mTextO;
    @BindView(R.id.txt_tq)
    TextView mTextQ;
    // 参数
    private String mPriceFormat, mQuantityFormat;
    /**
     * Kept from the constructor's context so bindTo can inflate extra goods rows later without
     * needing a context.
     */
    private LayoutInflater mInflater;

    public OrderMidaHolder(Context context, ViewGroup parent) {
        // The card and each goods row are inflated from the same layout, wlc_order_topb;
        // setSubItem looks up its views by id inside whatever view it is given.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_topb, parent, false));
        this.mInflater = LayoutInflater.from(context);
        // 文字
        mPriceFormat = context.getString(R.string.price_format);
        mQuantityFormat = context.getString(R.string.quantity_format);
    }

    @Override
    public void bindTo(int position, OrderDetailModel value, RecyclerAdapter adapter) {
        // The adapter must hold a CommonModel under COMMON_MODEL; its site_url prefixes every
        // goods image and is read as soon as the goods list is non-empty.
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        // 头布局
        mLogoA.setVisibility(View.GONE);
        // Every section is set explicitly on each bind, so the result does not depend on the state
        // a recycled holder arrived in.
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        mLinearGoods.setVisibility(View.VISIBLE);
        mViewG.setVisibility(View.VISIBLE);

        // 商品
        mTextA.setText(value.orderModel.seller_name);
        List<OrderGoodsModel> list = value.goods_list;
        if (list != null && list.size() != 0) {
            int count = mLinearGoods.getChildCount();
            // Existing rows are refilled in place. For example, 3 rows and 5 goods refill rows 0
            // to 2 and then inflate 2 more; 3 rows and 1 good refill row 0 and remove the other 2.
            int size = count > list.size() ? list.size() : count; // 取出最小值
            int j = 0; // 子布局指定项
            for (j = 0; j < size; j++) {
                View view = mLinearGoods.getChildAt(j);
                setSubItem(view, list.get(j), commonModel.site_url);
            }
            // 判断数据长度
            if (count > list.size()) {
                // 移除多余的项
                for (int k = count; k > j; k--) {
                    // Removes from the last index downward so the remaining indices stay valid;
                    // with count 3 and j 1 it removes index 2, then index 1.
                    mLinearGoods.removeViewAt(k - 1);
                }
            } else {
                // 添加未生成的项
                for (; j < list.size(); j++) {
                    // Inflated without attaching, so the row takes the LinearLayout's layout
                    // params and joins the list only through addView, after it has been filled.
                    View view = mInflater.inflate(R.layout.wlc_order_topb, mLinearGoods, false);
                    setSubItem(view, list.get(j), commonModel.site_url);
                    mLinearGoods.addView(view);
                }
            }
        } else {
            // A null or empty goods list clears every row, so no goods from an earlier bind stay
            // visible.
            mLinearGoods.removeAllViews();
        }

        // 结算信息
        mTextM.setText(value.orderModel.goods_amount);
        // Shipping fee, discount and total go through the price format, while goods_amount is
        // shown as it comes; order_extm and orderModel must both be non-null.
        mTextN.setText(String.format(mPriceFormat, value.order_extm.shipping_fee));
        mTextO.setText(String.format(mPriceFormat, value.orderModel.discount));
        mTextQ.setText(String.format(mPriceFormat, value.orderModel.order_amount));
    }

    // 生成子项内容
    private void setSubItem(View view, OrderGoodsModel model, String site_url) {
        // Row views are looked up by id on every fill because rows are plain inflated views with
        // no holder of their own; the row layout must contain all six ids.
        ImageView logoC = (ImageView) view.findViewById(R.id.img_ic);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        TextView textD = (TextView) view.findViewById(R.id.txt_td);
        TextView textF = (TextView) view.findViewById(R.id.txt_tf);
        View viewB = view.findViewById(R.id.lay_lb);
        View lineB = view.findViewById(R.id.lay_nb);

        viewB.setVisibility(View.VISIBLE);
        lineB.setVisibility(View.VISIBLE);

        // The image address is site_url, one slash, then goods_image; DiskCacheStrategy.NONE keeps
        // Glide from storing these images on disk.
        Glide.with(view.getContext()).load(site_url + "/" + model.goods_image)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoC);
        textC.setText(model.goods_name);
        textD.setText(String.format(mPriceFormat, model.price));
        textF.setText(String.format(mQuantityFormat, model.quantity));
    }
}
