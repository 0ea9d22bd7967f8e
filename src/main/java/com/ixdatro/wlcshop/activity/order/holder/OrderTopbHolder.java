/*
 * Shows an order's header: order number, status text, creation time, and the consignee's name,
 * phone, region and address. It also lets the user copy the order number. bindTo keeps the order
 * in mModel for the copy button, and value.orderDetailModel and its order_extm must be non-null.
 */
package com.ixdatro.wlcshop.activity.order.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdatro.ystxshop.adapter.common.BaseViewHolder;
import com.ixdatro.ystxshop.adapter.common.RecyclerAdapter;
import com.ixdatro.wlcshop.model.order.OrderModel;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

// 订单信息
public class OrderTopbHolder extends BaseViewHolder<OrderModel> {
    // 主布局
    @BindView(R.id.lay_la)
    View mViewA;
    // 内容
    @BindView(R.id.txt_ta)
    TextView mTextA; // 订单号
    @BindView(R.id.txt_tb)
    TextView mTextB; // 状态
    @BindView(R.id.txt_tc)
    TextView mTextC; // 时间
    @BindView(R.id.txt_td)
    TextView mTextD; // 收货人

    @BindView(R.id.txt_te)
    TextView mTextE; // 电话
    @BindView(R.id.txt_tf)
    TextView mTextF; // 地址

    private OrderModel mModel;

    public OrderTopbHolder(Context context, ViewGroup parent) {
        // Uses the wlc_order_mida layout, which must contain every id bound to this holder's
        // fields as well as btn_ba.
        super(LayoutInflater.from(context).inflate(R.layout.wlc_order_mida, parent, false));
    }

    @Override
    public void bindTo(int position, OrderModel value, RecyclerAdapter adapter) {
        mModel = value;
        // 主布局
        mViewA.setVisibility(View.VISIBLE);

        mTextA.setText(value.order_sn);
        mTextB.setText(APPUtil.getOrderStatue(value.status, false));
        mTextC.setText(value.add_time);

        mTextD.setText(value.orderDetailModel.order_extm.consignee);
        mTextE.setText(value.orderDetailModel.order_extm.phone_mob);
        // Region and street address are joined with a single space.
        mTextF.setText(value.orderDetailModel.order_extm.region_name + " " + value.orderDetailModel.order_extm.address);
    }

    @Override
    @OnClick({R.id.btn_ba})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_ba: // 复制
                // Reads mModel, so the copy takes the order number from the latest bind.
                ToastUtils.showShortToast(mViewA.getContext(), "订单已复制成功");
                APPUtil.copy(mViewA.getContext(), mModel.order_sn);
                break;
        }
    }
}
