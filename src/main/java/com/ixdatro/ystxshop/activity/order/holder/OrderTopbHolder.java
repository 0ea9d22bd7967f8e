/*
 * Fills one row of an order list for a return or refund order: the shop name, one inflated goods
 * row per ordered item, a refund status line and a single details button. bindTo stores the order
 * in mModel and rebuilds the goods rows through zerItem, using the site URL from the CommonModel
 * that the adapter shares. The click handler reads mModel to open RefundDelActivity for that
 * refund, so bindTo must run before a click is handled.
 */
package com.ixdatro.ystxshop.activity.order.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.user.RefundDelActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;

import java.util.List;

/**
 * 退货/退款
 */
public class OrderTopbHolder extends BaseViewHolder<OrderModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lf)
    View mViewF;

    // 店铺名称
    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    // 状态
    @BindView(R.id.txt_tf)
    TextView mTextF;

    // 查看详情
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.btn_bc)
    Button mBtnBc;
    @BindView(R.id.btn_bd)
    Button mBtnBd;

    // 商品列表
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    /**
     * The order from the most recent bindTo; the click handler reads its refund_id.
     */
    private OrderModel mModel;
    /**
     * Built from the same context as the row and used to inflate a goods_e row for each ordered
     * item.
     */
    private LayoutInflater mInflater;

    public OrderTopbHolder(Context context, ViewGroup group) {
        super(LayoutInflater.from(context).inflate(R.layout.order_topb, group, false));
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int position, OrderModel data, RecyclerAdapter adapter) {
        // The adapter shares one CommonModel under this key; its site_url is read only when the
        // order has goods, to resolve image paths.
        CommonModel mCommonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        this.mModel = data;

        mViewF.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mTextB.setVisibility(View.GONE);
        mTextA.setText(data.seller_name);

        List<OrderGoodsModel> list = data.order_goods;
        // Every child is removed here, so size below is always 0, the reuse loop runs no times and
        // the else branch inflates a fresh row for each item; with 3 goods, rows 0, 1 and 2 are
        // each inflated, filled and appended in that order.
        mLinearLa.removeAllViews();
        if (list != null && list.size() > 0) {
            int size = mLinearLa.getChildCount();
            int counter = size > list.size() ? list.size() : size;
            int indexOf = 0;
            for (indexOf = 0; indexOf < counter; indexOf++) {
                zerItem(mLinearLa.getChildAt(indexOf), list, indexOf, mCommonModel.site_url);
            }
            if (size > list.size()) {
                for (; indexOf > size; indexOf--) {
                    mLinearLa.removeViewAt(indexOf - 1);
                }
            } else {
                for (; indexOf < list.size(); indexOf++) {
                    View itemView = mInflater.inflate(R.layout.goods_e, mLinearLa, false);
                    zerItem(itemView, list, indexOf, mCommonModel.site_url);
                    mLinearLa.addView(itemView);
                }
            }
        }
        // Only the exact status SUCCESS reads as refunded; any other value, including an empty
        // one, shows the pending text. refund_status must not be null, since equals is called on
        // it.
        if (mModel.refund_status.equals("SUCCESS")) {
            mTextF.setText(String.format("退货退款  %s", "退款成功"));
        } else {
            mTextF.setText(String.format("退货退款  %s", "退款待处理"));
        }

        // Refund rows offer one action, so the other three buttons are hidden; btn_ba keeps its
        // layout visibility and is relabelled and marked selected.
        mBtnBd.setVisibility(View.GONE);
        mBtnBc.setVisibility(View.GONE);
        mBtnBb.setVisibility(View.GONE);
        mBtnBa.setSelected(true);

        mBtnBa.setText("查看详情");

    }

    @OnClick({R.id.btn_ba})
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_ba) {
            // 查看详情
            enterRefundDetailAct();
        }
    }

    /**
     * 查看退货详情  - 单条
     */
    private void enterRefundDetailAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mModel.refund_id);
        startActivity(mViewA.getContext(), RefundDelActivity.class, mBundle);
    }

    /**
     * 填充单个商品条目
     */
    private void zerItem(View view, List<OrderGoodsModel> list, int childAt, String site_url) {
        ImageView mImgIa = (ImageView) view.findViewById(R.id.img_ia);

        TextView mTextTa = (TextView) view.findViewById(R.id.txt_ta);
        TextView mTextTb = (TextView) view.findViewById(R.id.txt_tb);
        TextView mTextTc = (TextView) view.findViewById(R.id.txt_tc);
        TextView mTextTd = (TextView) view.findViewById(R.id.txt_td);

        View mLayLa = view.findViewById(R.id.lay_la);
        View mLayLd = view.findViewById(R.id.lay_ld);

        View mLayNa = view.findViewById(R.id.lay_na);
        View mLayNb = view.findViewById(R.id.lay_nb);
        mLayNa.setVisibility(View.GONE);
        mLayNb.setVisibility(View.GONE);

        mTextTd.setVisibility(View.GONE);
        mLayLa.setVisibility(View.VISIBLE);

        // lay_nb is shown on every row but the first: with 3 goods, rows 1 and 2 show it and row 0
        // does not.
        if (childAt > 0) {
            mLayNb.setVisibility(View.VISIBLE);
        }

        mLayLd.setBackgroundColor(Color.parseColor("#F9F9F9"));
        OrderGoodsModel goodsModel = list.get(childAt);

        APPUtil.setLogoData(mImgIa, goodsModel.goods_image, site_url);
        mTextTa.setText(goodsModel.goods_name);
        // An empty or null spec uses INVISIBLE rather than GONE, so the row keeps the space of the
        // spec line.
        if (!TextUtils.isEmpty(goodsModel.specification)) {
            mTextTb.setVisibility(View.VISIBLE);
            mTextTb.setText(goodsModel.specification);
        } else {
            mTextTb.setVisibility(View.INVISIBLE);
        }
        // Quantity gets an x prefix, so 2 becomes x2.
        mTextTc.setText("x" + goodsModel.quantity);
    }

}
