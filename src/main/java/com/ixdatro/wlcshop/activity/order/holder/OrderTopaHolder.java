/*
 * Shows one order as a list card: seller name, status text, one row per ordered good, a
 * count-and-total line, and action buttons chosen by the order status. bindTo stores the order in
 * mModel, which every click path reads later, so each action applies to the order currently bound
 * to this holder. OnClick sends taps to the order detail screen, to the payment screen, or to
 * setBtnData. setBtnData picks its action from the button's current label, as set by setFootView.
 * Cancel, confirm receipt and review are posted as an OrderEvent on the default EventBus, carrying
 * the order id and the adapter position.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdatro.wlcshop.activity.order.OrderDetailActivity;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.order.OrderGoodsModel;
import com.ixdatro.wlcshop.model.order.OrderModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 商品信息
public class OrderTopaHolder extends BaseViewHolder<OrderModel> {
    // 主布局
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lc)
    View mViewC;
    @BindView(R.id.lay_nc)
    View mNullC;
    @BindView(R.id.lay_na)
    View mLineA;
    // 内容
    @BindView(R.id.img_ib)
    ImageView mLogoA;
    @BindView(R.id.txt_ta)
    TextView mTextA; // 标题
    @BindView(R.id.txt_tb)
    TextView mTextB; // 状态
    @BindView(R.id.linear_la)
    LinearLayout mLinearGoods; // 商品列表
    @BindView(R.id.txt_tg)
    TextView mTextG; // 合计
    @BindView(R.id.txt_th)
    TextView mTextH; // 金额
    @BindView(R.id.txt_tj)
    TextView mTextJ; // 按钮1
    @BindView(R.id.txt_tk)
    TextView mTextK; // 按钮2
    @BindView(R.id.txt_tl)
    TextView mTextL; // 按钮3
    // 参数
    private String mPriceFormat, mQuantityFormat;
    private LayoutInflater mInflater;
    /**
     * The order last given to bindTo; it is null until the first bind, and every click path
     * dereferences it.
     */
    private OrderModel mModel;

    public OrderTopaHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_topb, parent, false));
        this.mInflater = LayoutInflater.from(context);
        // 文字
        mPriceFormat = context.getString(R.string.price_format);
        mQuantityFormat = context.getString(R.string.quantity_format);
    }

    @Override
    public void bindTo(int position, OrderModel value, RecyclerAdapter adapter) {
        mModel = value;
        CommonModel commonModel = (CommonModel) adapter.getField("COMMON_MODEL");
        // 头布局不展示
        mLogoA.setVisibility(View.GONE);
        // The spacer is hidden first and shown only at position 0, so a recycled holder that has
        // moved away from the top does not keep it.
        mNullC.setVisibility(View.GONE);
        if (position == 0) { // 第一个
            mNullC.setVisibility(View.VISIBLE);
        }
        mViewA.setVisibility(View.VISIBLE);
        mLineA.setVisibility(View.VISIBLE);
        mLinearGoods.setVisibility(View.VISIBLE);
        mViewC.setVisibility(View.VISIBLE);

        // 判断展示数据
        mTextA.setText(value.seller_name);
        // The raw status code is turned into display text here; the same code also drives
        // setFootView below.
        mTextB.setText(APPUtil.getOrderStatue(value.status, false));
        // 商品
        List<OrderGoodsModel> list = value.order_goods;
        if (list != null && list.size() != 0) {
            // Refills min(existing rows, goods) rows in place, then removes surplus rows from the
            // end or inflates the missing ones. For example, 2 rows and 4 goods refill 2 rows and
            // add 2.
            int count = mLinearGoods.getChildCount();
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
                    // Removing from index count-1 down to j keeps each index valid while the child
                    // count shrinks.
                    mLinearGoods.removeViewAt(k - 1);
                }
            } else {
                // 添加未生成的项
                for (; j < list.size(); j++) {
                    // The row is inflated unattached, filled, and then added, so it is complete
                    // before it joins the list.
                    View view = mInflater.inflate(R.layout.wlc_order_topb, mLinearGoods, false);
                    setSubItem(view, list.get(j), commonModel.site_url);
                    mLinearGoods.addView(view);
                }
            }
        } else {
            // A null or empty list removes all rows, and the summary line then counts 0 goods.
            mLinearGoods.removeAllViews();
        }

        // 其它
        mTextG.setText("共" + (list == null ? 0 : list.size()) + "件商品  合计: ￥" + APPUtil.getPrice(value.order_amount, false));
        // The summary line above counts goods entries, not their quantities, so one good with
        // quantity 3 counts as 1. Both texts format order_amount through APPUtil.getPrice and
        // differ only in its boolean flag.
        mTextH.setText(APPUtil.getPrice(value.order_amount, true));
        // status must be non-null, because setFootView calls equals on it.
        setFootView(value.status);
    }

    /**
     * Five ids share this handler. The two layout areas open the detail screen, txt_tl opens
     * payment, and txt_tj and txt_tk act on whatever label they carry at tap time.
     */
    @OnClick({R.id.lay_ld, R.id.lay_lf, R.id.txt_tj, R.id.txt_tk, R.id.txt_tl})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lay_ld:
            case R.id.lay_lf: // 进入详情
                enterOrderAct();
                break;
            case R.id.txt_tj:
                setBtnData(mTextJ);
                break;
            case R.id.txt_tk:
                setBtnData(mTextK);
                break;
            case R.id.txt_tl:
                enterPayAct();
                break;
        }
    }

    // 生成子项内容
    private void setSubItem(View view, OrderGoodsModel model, String site_url) {
        ImageView logoC = (ImageView) view.findViewById(R.id.img_ic);
        TextView textC = (TextView) view.findViewById(R.id.txt_tc);
        TextView textD = (TextView) view.findViewById(R.id.txt_td);
        TextView textF = (TextView) view.findViewById(R.id.txt_tf);
        View viewB = view.findViewById(R.id.lay_lb);
        View lineB = view.findViewById(R.id.lay_nb);

        // Forced visible on every fill, because rows are reused from earlier binds.
        viewB.setVisibility(View.VISIBLE);
        lineB.setVisibility(View.VISIBLE);

        Glide.with(view.getContext()).load(site_url + "/" + model.goods_image)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(logoC);
        textC.setText(model.goods_name);
        textD.setText(String.format(mPriceFormat, model.price));
        textF.setText(String.format(mQuantityFormat, model.quantity));
        // Each fill replaces the row's previous listener; the listener reads mModel when tapped,
        // so a reused row opens the order bound at that moment.
        viewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterOrderAct(); // 进入订单详情
            }
        });
    }

    //根据订单状态刷新底布局
    private void setFootView(String status) {
        // J and L are hidden first, and only L is shown again, for status 11. K is never hidden
        // and always gets a label, which decides what setBtnData does: 20 gives refund, 30 gives
        // confirm receipt and also labels J, and any other status gives review.
        mTextJ.setVisibility(View.GONE);
        mTextL.setVisibility(View.GONE);
        if (status.equals("11")) {
            mTextL.setVisibility(View.VISIBLE); // 去付款按钮
            mTextK.setText("取消订单");
        } else if (status.equals("20")) {
            mTextK.setText("申请退款");
        } else if (status.equals("30")) {
            mTextJ.setText("查看物流");
            mTextK.setText("确认收货");
        } else {
            mTextK.setText("我要评价");
        }
    }

    // 获取主键值，进行操作
    private void setBtnData(TextView textA) {
        // The action is chosen by comparing the visible label with fixed strings, so the labels in
        // setFootView and these cases must match exactly; a label with no matching case does
        // nothing.
        String data = textA.getText().toString();
        if (data.equals("取消订单")) {
            // Codes 2, 3 and 4 separate cancel, confirm receipt and review for subscribers of
            // OrderEvent; getAdapterPosition is read at tap time, not at bind time.
            OrderEvent event = new OrderEvent(2, mModel.order_id, getAdapterPosition());
            EventBus.getDefault().post(event);
        } else if (data.equals("确认收货")) {
            OrderEvent event = new OrderEvent(3, mModel.order_id, getAdapterPosition());
            EventBus.getDefault().post(event);
        } else if (data.equals("我要评价")) {
            OrderEvent event = new OrderEvent(4, mModel.order_id, getAdapterPosition());
            EventBus.getDefault().post(event);
        } else if (data.equals("查看订单")) {
            enterOrderAct(); // 进入订单详情
        } else if (data.equals("申请退款")) {
            // A refund request only shows a short toast; no event is posted.
            ToastUtils.showShortToast(textA.getContext(), "暂不支持退款");
        } else if (data.equals("查看物流")) {
        }
    }

    // 进入订单付款界面
    private void enterPayAct() {
        // Payment receives the order id under KEY_1 and the amount with its sign under KEY_2.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mModel.order_id); // 实体主键
        mBundle.putString("KEY_2", String.format(mPriceFormat, mModel.order_amount)); // 金额
        // Uses mViewA's context; the amount is formatted with the same price format used for goods
        // prices.
        startActivity(mViewA.getContext(), PayActivity.class, mBundle);
    }

    // 进入订单详情界面
    protected void enterOrderAct() {
        // Reached from the header areas, from goods rows and from one label case in setBtnData;
        // the detail screen receives only the order id under KEY_1.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", mModel.order_id); // 实体主键
        startActivity(mViewA.getContext(), OrderDetailActivity.class, mBundle);
    }
}
