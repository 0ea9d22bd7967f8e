/*
 * Renders one order card in a RecyclerView list: bindTo fills the header, the goods rows and the
 * totals from an OrderModel, then dataFoot picks which footer buttons appear and what they say
 * from the order's status string. Clicks on the card, on a goods row or on a footer button end
 * either in starting another activity or in posting an OrderEvent on the default EventBus. A
 * footer click passes only the button's label to dataButton, so the strings set in dataFoot and
 * the strings matched in dataButton must stay identical. mModel holds the last bound order and is
 * read by every click path.
 */
package com.ixdatro.ystxshop.activity.order.holder;

import android.content.Context;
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
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderDshActivity;
import com.ixdatro.ystxshop.activity.order.OrderDtkActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ToastUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class OrderTopaHolder extends BaseViewHolder<OrderModel> {

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.lay_nb)
    View mNullB;
    @BindView(R.id.lay_ng)
    View mLineG;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tx)
    TextView mTextX;
    @BindView(R.id.txt_tz)
    TextView mTextZ;

    /**
     * Footer buttons: mBtnBa is never hidden, and the other three are hidden at the start of each
     * dataFoot call and shown again per status.
     */
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.btn_bb)
    Button mBtnBb;
    @BindView(R.id.btn_bc)
    Button mBtnBc;
    @BindView(R.id.btn_bd)
    Button mBtnBd;

    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    private LayoutInflater mInflater;
    /**
     * The order from the latest bindTo; click handlers run later and read the order id, amount and
     * status from here.
     */
    private OrderModel mModel;

    /**
     * 构造
     */
    public OrderTopaHolder(Context context, ViewGroup group) {
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent
        // only supplies layout params. The inflater is kept for goods rows.
        super(LayoutInflater.from(context).inflate(R.layout.order_topb, group, false));
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 绑定布局
     */
    @Override
    public void bindTo(int position, OrderModel orderModel, RecyclerAdapter wrapAdapter) {
        // 获取数据
        CommonModel imgModel = (CommonModel) wrapAdapter.getField("COMMON_MODEL");
        mModel = orderModel;
        // 包装数据
        mLineG.setVisibility(View.GONE);
        // Holders are reused for other orders, so the countdown and its line are hidden before the
        // status check; without this, a reused card would keep a previous order's countdown.
        mTextZ.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        if (orderModel.status.equals("30")) {
            mTextZ.setVisibility(View.VISIBLE);
            mLineG.setVisibility(View.VISIBLE);
            mTextZ.setText(orderModel.auto_finished_time + "  系统将自动收货");
        }
        // isEmpty is checked first so a null refund_status takes the else branch instead of
        // throwing.
        if (!TextUtils.isEmpty(orderModel.refund_status) && orderModel.refund_status.equals("SUCCESS")) {
            mNullB.setVisibility(View.VISIBLE);
        } else {
            mNullB.setVisibility(View.GONE);
        }
        mTextA.setText(orderModel.seller_name);
        mTextB.setText(orderModel.status_name);
        List<OrderGoodsModel> modelList = orderModel.order_goods;
        // The container is emptied first, so getChildCount returns 0, a is 0, the trimming branch
        // is skipped and the else loop inflates a fresh goods_a row for every item; with 3 goods,
        // i runs 0 to 2 and three rows are added in list order.
        mLinearLa.removeAllViews();
        // A null or empty goods list writes a zero count and "0" / ".00" into the same two amount
        // views that getCash fills otherwise.
        if (modelList != null && modelList.size() > 0) {
            int size = mLinearLa.getChildCount();
            int a = size > modelList.size() ? modelList.size() : size;
            for (int i = 0; i < a; i++) {
                zerItem(mLinearLa.getChildAt(i), modelList, i, imgModel.site_url);
            }
            if (size > modelList.size()) {
                for (int i = a; i > size; i--) {
                    mLinearLa.removeViewAt(i - 1);
                }
            } else {
                for (int i = a; i < modelList.size(); i++) {
                    View view = mInflater.inflate(R.layout.goods_a, mLinearLa, false);
                    zerItem(view, modelList, i, imgModel.site_url); mLinearLa.addView(view);
                }
            }
            // The count is the list size, not the sum of quantities: two goods of quantity 3 each
            // still show 共2件商品.
            mTextC.setText("共" + modelList.size() + "件商品  合计：¥");
            mTextD.setText(APPUtil.getCash(3, 1, orderModel.order_amount));
            mTextE.setText(APPUtil.getCash(4, 4, orderModel.order_amount));
        } else {
            mTextC.setText("共0件商品  合计：¥");
            mTextD.setText("0");
            mTextE.setText(".00");
        }
        // 包装按键
        dataFoot();
    }

    /**
     * Each footer button passes its current label, not its id, so what a button does depends on
     * the text dataFoot last gave it.
     */
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.btn_ba, R.id.btn_bb, R.id.btn_bc, R.id.btn_bd})
    public void OnClick(View view) {
        switch (view.getId()) {
        case R.id.lay_ld:
        case R.id.lay_le: // 进入订单详情
            enterYestAct(); break;
        case R.id.btn_ba:
            dataButton(mBtnBa.getText().toString()); break;
        case R.id.btn_bb:
            dataButton(mBtnBb.getText().toString()); break;
        case R.id.btn_bc:
            dataButton(mBtnBc.getText().toString()); break;
        case R.id.btn_bd:
            dataButton(mBtnBd.getText().toString()); break;
        }
    }

    /**
     * Fills one goods row from the item at position and makes the row open the order detail; url
     * is site_url from the adapter's COMMON_MODEL, passed to APPUtil.setLogoData along with the
     * goods image.
     */
    private void zerItem(View helpView, List<OrderGoodsModel> zorderModels, int position, String url) {
        ImageView img = helpView.findViewById(R.id.img_id);
        TextView tc = helpView.findViewById(R.id.txt_tm);
        TextView td = helpView.findViewById(R.id.txt_tn);
        TextView te = helpView.findViewById(R.id.txt_to);
        TextView tf = helpView.findViewById(R.id.txt_tp);
        TextView tg = helpView.findViewById(R.id.txt_tq);
        View vc = helpView.findViewById(R.id.lay_lc);
        final View vg = helpView.findViewById(R.id.lay_lg); // 点击监听
        View nb = helpView.findViewById(R.id.lay_nb); // 间隔线
        // The separator is hidden first and shown only for position > 0, so the first row has none
        // and each later row is split from the one above.
        nb.setVisibility(View.GONE);
        vc.setVisibility(View.VISIBLE);
        if (position > 0) {
            nb.setVisibility(View.VISIBLE);
        }
        // 包装数据
        OrderGoodsModel orderModel = zorderModels.get(position);
        APPUtil.setLogoData(img, orderModel.goods_image, url);
        tc.setText(orderModel.goods_name);
        if (!TextUtils.isEmpty(orderModel.specification)) {
            td.setVisibility(View.VISIBLE); td.setText(orderModel.specification);
        } else {
            td.setVisibility(View.GONE);
        }
        // Values are shown as stored, with prefixes: price 9.90 and quantity 2 become ¥9.90 and
        // x2.
        te.setText("¥" + orderModel.price);
        tf.setText("¥" + orderModel.goods_old_price);
        tg.setText("x" + orderModel.quantity);
        // 点击事件
        vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterYestAct(); // 进入订单详情
            }
        });
    }

    /**
     * 显示底部
     */
    private void dataFoot() {
        // This reset runs on every bind because the holder is reused; each branch then shows only
        // the buttons it labels.
        mBtnBd.setVisibility(View.GONE);
        mBtnBc.setVisibility(View.GONE);
        mBtnBb.setVisibility(View.GONE);
        mBtnBa.setSelected(true);
        if (mModel.status.equals("11")) { // 待付款订单
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBa.setText("付款");
            mBtnBb.setText("取消订单");
        } else if (mModel.status.equals("20")) { // 待发货订单
            // The label comes from refund_status through APPUtil.getName, and only the rejected
            // label is drawn unselected. A label with no branch in dataButton does nothing when
            // clicked.
            String name = APPUtil.getName(16, 16, mModel.refund_status);
            mBtnBa.setText(name);
            if (name.equals("申请驳回")) {
                mBtnBa.setSelected(false);
            }
        } else if (mModel.status.equals("30")) {// 待收货订单
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBc.setVisibility(View.VISIBLE);
            mBtnBa.setText("确认收货");
            mBtnBb.setText("延迟收货");
            mBtnBc.setText("查看物流");
        } else if (mModel.status.equals("40")) { // 已完成订单
            mBtnBb.setVisibility(View.VISIBLE);
            // A completed order whose refund succeeded gets the same two buttons as the fallback
            // branch; otherwise all four show, and Ba reads 已评价 only when button.evaluate_status
            // is "1".
            if (!TextUtils.isEmpty(mModel.refund_status) && mModel.refund_status.equals("SUCCESS")) { // 退款成功
                mBtnBa.setText("再次购买");
                mBtnBb.setText("删除订单");
            } else {
                mBtnBc.setVisibility(View.VISIBLE);
                mBtnBd.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mModel.button.evaluate_status) && mModel.button.evaluate_status.equals("1")) {
                    mBtnBa.setText("已评价");
                } else {
                    mBtnBa.setText("晒单评价");
                }
                mBtnBb.setText("再次购买");
                mBtnBc.setText("删除订单");
                mBtnBd.setText("申请售后");
            }
        } else {
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBa.setText("再次购买");
            mBtnBb.setText("删除订单");
        }
    }

    /**
     * 底部功能
     */
    private void dataButton(String key) {
        // Events carry an integer code plus the order id or whole model; cancel, confirm, review
        // and delete also send the row's current adapter position. The last three labels only show
        // a toast.
        if (key.equals("付款")) {
            enterPayAct(); // 支付订单
        } else if (key.equals("再次购买")) {
            EventBus.getDefault().post(new OrderEvent(16, mModel));
        } else if (key.equals("申请退款")) {
            enterDtkAct(); // 订单退款
        } else if (key.equals("申请售后")) {
            enterDshAct(); // 订单售后
        } else if (key.equals("延迟收货")) {
            EventBus.getDefault().post(new OrderEvent(12, mModel.order_id));
        } else if (key.equals("取消订单")) {
            EventBus.getDefault().post(new OrderEvent(1, mModel.order_id, getAdapterPosition()));
        } else if (key.equals("确认收货")) {
            EventBus.getDefault().post(new OrderEvent(2, mModel.order_id, getAdapterPosition()));
        } else if (key.equals("晒单评价")) {
            EventBus.getDefault().post(new OrderEvent(3, mModel.order_id, getAdapterPosition()));
        } else if (key.equals("删除订单")) {
            EventBus.getDefault().post(new OrderEvent(4, mModel.order_id, getAdapterPosition()));
        } else if (key.equals("查看物流")) {
            enterZestAct(); // 查看物流
        } else if (key.equals("已评价")) {
            ToastUtil.showShortToast(mViewA.getContext(), "订单已评价");
        } else if (key.equals("退款申请中")) {
            ToastUtil.showShortToast(mViewA.getContext(), "退款申请中");
        } else if (key.equals("退款关闭")) {
            ToastUtil.showShortToast(mViewA.getContext(), "退款关闭中");
        }
    }

    // 订单退款
    private void enterDtkAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.order_id);
        startActivity(mViewA.getContext(), OrderDtkActivity.class, bundle);
    }

    // 订单售后
    private void enterDshAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.order_id);
        startActivity(mViewA.getContext(), OrderDshActivity.class, bundle);
    }

    // 支付订单
    private void enterPayAct() {
        // Payment data goes to CheckActivity as a Parceler-wrapped TransModel under KEY_5, holding
        // integer 2, the order id and order_amount.
        TransModel model = new TransModel();
        model.integer = 2;
        model.data_id = mModel.order_id;
        model.data_cash = mModel.order_amount;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(mViewA.getContext(), CheckActivity.class, bundle);
    }

    // 订单详情
    private void enterYestAct() {
        // Detail and logistics screens take the same bundle keys: an int under KEY_1 (1 here, 5
        // for logistics), a title under KEY_2 and the order id under KEY_3.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 1);
        bundle.putString("KEY_2", "订单详情");
        bundle.putString("KEY_3", mModel.order_id);
        startActivity(mViewA.getContext(), YestActivity.class, bundle);
    }

    // 订单物流
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "物流详情");
        bundle.putString("KEY_3", mModel.order_id);
        startActivity(mViewA.getContext(), ZestActivity.class, bundle);
    }

}
