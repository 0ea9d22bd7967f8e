/*
 * Renders one order as a list row and turns taps on it into navigation or order events. bindTo
 * fills the header, builds one goods row per OrderGoodsModel in the linear container, shows the
 * totals and then calls dataFoot. dataFoot picks which of the four footer buttons show, and what
 * they read, from the order status and refund state. Button taps go through OnClick to dataButton,
 * which dispatches on the button's current text, so the labels written in dataFoot and the strings
 * matched in dataButton must stay in step. mModel is set by bindTo and read by every later
 * handler, so clicks act on the order last bound to this holder.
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

/**
 * Holds the views of one order row; the annotated view fields are filled by
 * OrderMidaHolder_ViewBinding from the order_topb layout.
 */
public class OrderMidaHolder extends BaseViewHolder<OrderModel> {

    @BindView(R.id.lay_la)
    View     mViewA;
    @BindView(R.id.lay_le)
    View     mViewE;
    @BindView(R.id.lay_nb)
    View     mNullB;
    @BindView(R.id.lay_ng)
    View     mLineG;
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
    @BindView(R.id.txt_tz)
    TextView mTextZ;
    @BindView(R.id.btn_ba)
    Button   mBtnBa;
    @BindView(R.id.btn_bb)
    Button   mBtnBb;
    @BindView(R.id.btn_bc)
    Button   mBtnBc;
    @BindView(R.id.btn_bd)
    Button   mBtnBd;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;
    
    /**
     * Order last passed to bindTo; every click handler reads its order_id, status or amount from
     * here, so it is null until the first bind.
     */
    private OrderModel     mModel;    //实体类
    /**
     * Kept from the constructor's context to inflate a goods_a row for each order item during
     * bindTo.
     */
    private LayoutInflater mInflater; //解析器

    public OrderMidaHolder(Context context, ViewGroup group) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(context).inflate(R.layout.order_topb, group, false));
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindTo(int position, OrderModel model, RecyclerAdapter adapter) {
        // Adapter-wide shared model whose site_url is passed with each goods image to
        // APPUtil.setLogoData; it is only dereferenced when the order has goods.
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        mModel = model; //获取实体类

        // Resets every optional view first because holders are recycled and a previous order may
        // have left them shown; status must be non-null here, since equals is called on it.
        mLineG.setVisibility(View.GONE);
        mTextZ.setVisibility(View.GONE);
        mViewA.setVisibility(View.VISIBLE);
        mViewE.setVisibility(View.VISIBLE);
        // Status "30" is the only case that shows the auto-receive notice, which is
        // auto_finished_time followed by the fixed suffix.
        if (mModel.status.equals("30")) {
            mTextZ.setVisibility(View.VISIBLE);
            mLineG.setVisibility(View.VISIBLE);
            mTextZ.setText(mModel.auto_finished_time + "  系统将自动收货");
        }

        // The isEmpty check keeps a null refund_status from reaching equals; only "SUCCESS" shows
        // mNullB.
        if (!TextUtils.isEmpty(mModel.refund_status) && mModel.refund_status.equals("SUCCESS")) {
            mNullB.setVisibility(View.VISIBLE);
        } else {
            mNullB.setVisibility(View.GONE);
        }

        mTextA.setText(mModel.seller_name);
        mTextB.setText(mModel.status_name);
        List<OrderGoodsModel> orderGoods = mModel.order_goods;

        // Clears rows left from the previously bound order; with the container empty, the rows for
        // this order come from the inflate loop below.
        mLinearLa.removeAllViews();
        if (orderGoods != null && orderGoods.size() > 0) {
            int value = mLinearLa.getChildCount();//获取当前子View的数目
            // value_min is the smaller of the existing child count and the goods count, e.g. 3
            // children and 2 goods gives 2 rows to rebind in place.
            int value_min = value > orderGoods.size() ? orderGoods.size() : value;
            int value_second = 0;

            //1.复用已有的子View
            while (value_second < value_min) {
                View childView = mLinearLa.getChildAt(value_second);
                bindGoodsItem(childView, orderGoods, value_second, commonModel.site_url);
                value_second++;
            }

            //2.调整子View数量到data.size数量
            if (value > orderGoods.size()) {
                while (value_second > value) {
                    mLinearLa.removeViewAt(value_second - 1);
                    value_second--;
                }
            } else {
                // Inflates a goods_a row for each remaining index, binds it and appends it, so
                // rows end up in list order, e.g. 2 goods in an empty container add rows 0 and 1.
                while (value_second < orderGoods.size()) {
                    View childView = mInflater.inflate(R.layout.goods_a, mLinearLa, false);
                    bindGoodsItem(childView, orderGoods, value_second, commonModel.site_url);
                    mLinearLa.addView(childView);
                    value_second++;
                }
            }

            // The count label ends with the currency sign; mTextD and mTextE both take
            // order_amount through APPUtil.getCash, with different argument pairs.
            mTextC.setText("共" + orderGoods.size() + "件商品  合计：¥");
            mTextD.setText(APPUtil.getCash(3, 1, mModel.order_amount));
            mTextE.setText(APPUtil.getCash(4, 4, mModel.order_amount));

        } else {
            // With no goods, the count is zero and the two amount fields show a fixed "0" and
            // ".00", whatever order_amount holds.
            mTextC.setText("共0件商品  合计：¥");
            mTextD.setText("0");
            mTextE.setText(".00");
        }

        // Must run after mModel is set, because the footer is chosen from its status.
        dataFoot(); //绑定底部
    }

    /**
     * Wired to the listed views through the binding class; lay_ld has no field of its own and is
     * reached only through this listener.
     */
    @OnClick({R.id.lay_ld, R.id.lay_le, R.id.btn_ba, R.id.btn_bb, R.id.btn_bc, R.id.btn_bd})
    public void OnClick(View view) {
        // Both header areas open the order detail page; each button passes its current label, not
        // its id, to dataButton.
        switch (view.getId()) {
            case R.id.lay_ld: //页面跳转
            case R.id.lay_le:
                enterYestAct(); //页面跳转
                break;
            case R.id.btn_ba: //按钮点击事件
                dataButton(mBtnBa.getText().toString());
                break;
            case R.id.btn_bb: //按钮点击事件
                dataButton(mBtnBb.getText().toString());
                break;
            case R.id.btn_bc: //按钮点击事件
                dataButton(mBtnBc.getText().toString());
                break;
            case R.id.btn_bd: //按钮点击事件
                dataButton(mBtnBd.getText().toString());
                break;
        }
    }

    /**
     * 绑定商品数据
     *
     * @param view       视图
     * @param data_model 商品数据
     * @param position   位置
     * @param siteUrl    域名
     */
    private void bindGoodsItem(View view, List<OrderGoodsModel> data_model, int position, String siteUrl) {
        ImageView imageView = (ImageView) view.findViewById(R.id.img_id);
        TextView  textViewA = (TextView) view.findViewById(R.id.txt_tm);
        TextView  textViewB = (TextView) view.findViewById(R.id.txt_tn);
        TextView  textViewC = (TextView) view.findViewById(R.id.txt_to);
        TextView  textViewD = (TextView) view.findViewById(R.id.txt_tp);
        TextView  textViewE = (TextView) view.findViewById(R.id.txt_tq);
        View      viewA     = view.findViewById(R.id.lay_lc);
        View      viewB     = view.findViewById(R.id.lay_lg);
        View      viewC     = view.findViewById(R.id.lay_nb);

        // The item-level lay_nb is hidden on the first row and shown on every later one, so with 3
        // goods, rows 1 and 2 show it.
        viewC.setVisibility(View.GONE);
        viewA.setVisibility(View.VISIBLE);

        if (position > 0) {
            viewC.setVisibility(View.VISIBLE); //底部View显示
        }

        // position indexes data_model directly, so it must be within the list's bounds.
        OrderGoodsModel goodsModel = data_model.get(position);
        APPUtil.setLogoData(imageView, goodsModel.goods_image, siteUrl);
        textViewA.setText(goodsModel.goods_name);
        // The specification line collapses when the value is empty or null.
        if (!TextUtils.isEmpty(goodsModel.specification)) {
            textViewB.setVisibility(View.VISIBLE);
            textViewB.setText(goodsModel.specification);
        } else {
            textViewB.setVisibility(View.GONE);
        }
        // Current price, old price and quantity are shown as they are, with prefixes, e.g.
        // quantity 2 becomes x2.
        textViewC.setText("¥" + goodsModel.price);
        textViewD.setText("¥" + goodsModel.goods_old_price);
        textViewE.setText("x" + goodsModel.quantity);

        // 设置点击事件
        viewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterYestAct(); // 跳转新界页面
            }
        });
    }


    /**
     * 绑定底部数据
     */
    private void dataFoot() {
        // On every bind, buttons bb to bd start hidden and mBtnBa starts selected; mBtnBa is never
        // hidden, so every status shows at least one button.
        mBtnBd.setVisibility(View.GONE);
        mBtnBc.setVisibility(View.GONE);
        mBtnBb.setVisibility(View.GONE);
        mBtnBa.setSelected(true);

        // For "11", "付款" and "取消订单" lead in dataButton to the payment screen and to OrderEvent 5.
        if (mModel.status.equals("11")) { //待付款
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBa.setText("付款");
            mBtnBb.setText("取消订单");
        } else if (mModel.status.equals("20")) { //已付款
            // The label comes from APPUtil.getName on refund_status; dataButton handles "申请退款",
            // "退款申请中" and "退款关闭", while "申请驳回" also clears the selected state and matches no
            // branch, so tapping it does nothing.
            String string = APPUtil.getName(16, 16, mModel.refund_status);
            mBtnBa.setText(string);
            if (string.equals("申请驳回")) mBtnBa.setSelected(false);
        } else if (mModel.status.equals("30")) { //已发货
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBc.setVisibility(View.VISIBLE);
            mBtnBa.setText("确认收货");
            mBtnBb.setText("延迟收货");
            mBtnBc.setText("查看物流");
        } else if (mModel.status.equals("40")) { //已收货
            mBtnBb.setVisibility(View.VISIBLE);
            // After a successful refund only rebuy and delete are offered; otherwise all four
            // buttons show.
            if (!TextUtils.isEmpty(mModel.refund_status) && mModel.refund_status.equals("SUCCESS")) { //完成退款
                mBtnBa.setText("再次购买");
                mBtnBb.setText("删除订单");
            } else { //评论退款
                mBtnBc.setVisibility(View.VISIBLE);
                mBtnBd.setVisibility(View.VISIBLE);
                // button must be non-null on this path; evaluate_status "1" switches the label to
                // "已评价", which only shows a toast when tapped.
                if (!TextUtils.isEmpty(mModel.button.evaluate_status) && mModel.button.evaluate_status.equals("1")) {
                    mBtnBa.setText("已评价");
                } else {
                    mBtnBa.setText("晒单评价");
                }
                mBtnBb.setText("再次购买");
                mBtnBc.setText("删除订单");
                mBtnBd.setText("申请售后");
            }
        } else { //默认显示
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBa.setText("再次购买");
            mBtnBb.setText("删除订单");
        }
    }


    /**
     * 按钮点击事件
     *
     * @param string 类型
     */
    private void dataButton(String string) {
        // Matches the exact label text; "付款" and "再次购买" both open the payment screen with the
        // order amount.
        if (string.equals("付款") || string.equals("再次购买")) {
            enterPayAct(); //订单支付页面
        } else if (string.equals("申请退款")) {
            enterDtkAct(); //申请售前
        } else if (string.equals("申请售后")) {
            enterDshAct(); //申请售后
        } else if (string.equals("延迟收货")) {
            // Events go to the default EventBus; codes 5 to 8 also carry the holder's adapter
            // position, while 13 carries only the order id.
            EventBus.getDefault().post(new OrderEvent(13, mModel.order_id));
        } else if (string.equals("取消订单")) {
            EventBus.getDefault().post(new OrderEvent(5, mModel.order_id, getAdapterPosition()));
        } else if (string.equals("确认收货")) {
            EventBus.getDefault().post(new OrderEvent(6, mModel.order_id, getAdapterPosition()));
        } else if (string.equals("晒单评价")) {
            EventBus.getDefault().post(new OrderEvent(7, mModel.order_id, getAdapterPosition()));
        } else if (string.equals("删除订单")) {
            EventBus.getDefault().post(new OrderEvent(8, mModel.order_id, getAdapterPosition()));
        } else if (string.equals("查看物流")) {
            enterZestAct(); //查看物流
        } else if (string.equals("已评价")) {
            // Status labels that need no action only show a toast; any text not listed here is
            // ignored.
            ToastUtil.showShortToast(mViewA.getContext(), "订单已评价");
        } else if (string.equals("退款申请中")) {
            ToastUtil.showShortToast(mViewA.getContext(), "退款申请中");
        } else if (string.equals("退款关闭")) {
            ToastUtil.showShortToast(mViewA.getContext(), "退款关闭中");
        }
    }


    /**
     * 申请售前
     */
    private void enterDtkAct() {
        // Both after-sale screens receive just the order id under KEY_1.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.order_id);
        startActivity(mViewA.getContext(), OrderDtkActivity.class, bundle);
    }

    /**
     * 申请售后
     */
    private void enterDshAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", mModel.order_id);
        startActivity(mViewA.getContext(), OrderDshActivity.class, bundle);
    }



    /**
     * 页面跳转
     */
    private void enterYestAct() {
        // The detail screen gets a fixed int 1 under KEY_1, a title and the order id; enterZestAct
        // uses the same key layout with 5 and a logistics title.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 1);
        bundle.putString("KEY_2", "订单详情");
        bundle.putString("KEY_3", mModel.order_id);
        startActivity(mViewA.getContext(), YestActivity.class, bundle);
    }

    /**
     * 查看物流
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_2", "物流详情");
        bundle.putString("KEY_3", mModel.order_id);
        startActivity(mViewA.getContext(), ZestActivity.class, bundle);
    }

    /**
     * 订单支付页面
     */
    private void enterPayAct() {
        // TransModel carries the order id and amount, with integer set to 2, and is wrapped by
        // Parceler so it can go into the Bundle as a Parcelable under KEY_5.
        TransModel model = new TransModel();
        model.integer = 2;
        model.data_id = mModel.order_id;
        model.data_cash = mModel.order_amount;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(model));
        startActivity(mViewA.getContext(), CheckActivity.class, bundle);
    }

}
