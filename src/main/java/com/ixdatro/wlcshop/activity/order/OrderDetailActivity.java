/*
 * Shows one order in detail and offers the actions its status allows. The order is fetched with a
 * signed request. Its info and detail parts become two recycler rows, each drawn by its own
 * holder, and the status sets the label of the footer's action button. A click on that button is
 * handled by reading the label back in setBtnData. The pay button opens the payment screen using
 * the stored response. Cancelling or confirming receipt broadcasts OrderEvent and UserEvent on the
 * default EventBus and then closes the screen.
 */
package com.ixdatro.wlcshop.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.wlcshop.activity.common.BaseRecyclerActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.order.holder.OrderMidaHolder;
import com.ixdatro.wlcshop.activity.order.holder.OrderTopbHolder;
import com.ixdatro.wlcshop.activity.payment.PayActivity;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.order.OrderDetailModel;
import com.ixdatro.wlcshop.model.order.OrderDetailResponse;
import com.ixdatro.wlcshop.model.order.OrderModel;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseRecyclerActivity {

    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;
    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.bar_ta) TextView mTitle;

    private String orderId;
    private OrderService mOrderService;
    /**
     * Set only by a load in which both order_info and order_detail are present; until then it
     * stays null.
     */
    private OrderDetailResponse mOrderDetailResponse;

    @Override
    protected int getContentLayout() {
        return R.layout.wlc_act_online;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // The service is fetched before the base class runs, so it is ready for loadOrder, which
        // onInit calls.
        mOrderService = WlcService.getOrderService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The launching intent must carry extras with the order id under KEY_1, because
        // getExtras() is dereferenced directly here.
        orderId = getIntent().getExtras().getString("KEY_1");
        mTitle.setText(R.string.order_detail);
        // Each model class is bound to a holder, so the adapter picks a row layout from the type
        // of each item. Pull-to-refresh is turned off, which leaves the screen with one load.
        RecyclerConfig.Builder builder = new RecyclerConfig
                .Builder()
                .bind(OrderModel.class, OrderTopbHolder.class)
                .bind(OrderDetailModel.class, OrderMidaHolder.class)
                .layoutManager(new LinearLayoutManager(this)).enableRefresh(false);
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
        // Runs after the recycler is set up because onNext writes into mAdapter.
        loadOrder();
    }

    @OnClick({R.id.bar_la,R.id.txt_te, R.id.txt_tf})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_te:
                setBtnData(mTextE);
                break;
            case R.id.txt_tf:
                enterPayAct();
                break;
            case R.id.bar_la:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", orderId);
        // The sign is an MD5 of a fixed action string plus the user token. Each request here uses
        // its own prefix with the same token.
        map.put("sign", Algorithm.md5("HomeBuyerorderview" + APPUtil.token(this)));
        // Binding to DESTROY stops the result from reaching this observer after the activity is
        // destroyed.
        mOrderService.order_detail(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult()).subscribe(new LoadObserver<OrderDetailResponse>(activity) {
            @Override
            public void onNext(OrderDetailResponse orderDetailResponse) {
                // If either part is missing, only the empty state shows. The footer stays hidden
                // and mOrderDetailResponse keeps its earlier value.
                if (orderDetailResponse.order_info == null ||
                        orderDetailResponse.order_detail == null) {
                    showEmpty(true);
                    return;
                }
                mOrderDetailResponse = orderDetailResponse;
                // The footer is filled and made visible only here, so it appears only for a
                // complete response.
                setFootView(orderDetailResponse.order_info.status);
                // The whole response is stored in the adapter under COMMON_MODEL, where holders
                // can read it.
                mAdapter.putField("COMMON_MODEL",orderDetailResponse);
                // The two models are linked both ways, so the holder for either row can reach the
                // other part.
                orderDetailResponse.order_info.orderDetailModel = orderDetailResponse.order_detail;
                orderDetailResponse.order_detail.orderModel = orderDetailResponse.order_info;
                // The row order follows the list: order info first, then detail.
                List<Object> mList = new ArrayList<>();
                mList.add(orderDetailResponse.order_info);
                mList.add(orderDetailResponse.order_detail);
                mAdapter.addAll(mList);
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortToast(e.getMessage());
                Log.e("onError", "order_detail="+e.getMessage());
            }
        });
    }

    /**
     * This dispatches on the exact label written by setFootView, so any label changed in one
     * method must be changed in the other. The refund label only shows a toast.
     */
    private void setBtnData(TextView mText) {
        String data = mText.getText().toString();
        if (data.equals("取消订单")) {
            alertCancel();
        } else if (data.equals("确认收货")) {
            alertRecept();
        } else if (data.equals("我要评价")) {
            assetOrder();
        } else if (data.equals("申请退款")) {
            showShortToast("暂不支持退款");
        } else if (data.equals("查看物流")) {

        }
    }

    /**
     * Reads mOrderDetailResponse, so this only works after a detail load has passed the null
     * check. The order amount goes to PayActivity with its sign under KEY_2.
     */
    private void enterPayAct() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_1", orderId);
        mBundle.putString("KEY_2", getString(R.string.price_format, mOrderDetailResponse.order_info.order_amount));
        startActivity(PayActivity.class, mBundle);
    }

    /**
     * The selected reason index is logged when picked. The positive button runs cancelOrder.
     */
    private void alertCancel() {
        new android.app.AlertDialog.Builder(activity)
                .setTitle("请选择取消订单的理由")
                .setSingleChoiceItems(R.array.order_cancel, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("DialogInterface", "which=" + which);
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelOrder();
            }
        }).setNegativeButton("取消", null).show();
    }

    private void alertRecept() {
        new android.app.AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("您是否已收到货？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        receptOrder();
                    }
                }).setNegativeButton("取消", null).show();
    }

    protected void cancelOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", orderId);
        map.put("sign", Algorithm.md5("HomeBuyerordercancel_order" + APPUtil.token(this)));
        // On success it shows a toast, posts OrderEvent(0) and UserEvent(0) for listeners on the
        // default bus, and finishes this screen.
        mOrderService.order_cancel(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                showShortToast("取消订单成功");
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(0));
                finish();
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortToast(e.getMessage());
                Log.e("onError", "order_cancel="+e.getMessage());
            }
        });
    }

    protected void receptOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", orderId);
        map.put("sign", Algorithm.md5("HomeBuyerorderconfirm_order" + APPUtil.token(this)));
        // This follows the same path as cancelOrder, except that on success it also starts the
        // review screen before finishing.
        mOrderService.order_recipt(map).compose(applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                showShortToast("收货成功");
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(0));
                assetOrder();
                finish();
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showShortToast(e.getMessage());
                Log.e("onError", "order_recipt="+e.getMessage());
            }
        });
    }

    /**
     * Opens ZestActivity with a title under KEY_2, the order id under KEY_3 and the value 18 under
     * KEY_1.
     */
    protected void assetOrder() {
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "订单评价");
        mBundle.putString("KEY_3",orderId);
        mBundle.putInt("KEY_1",18);
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * For example, status "11" shows the pay button and labels the action button for cancelling.
     * "20" and "30" get their own labels. Any other value, including an unknown one, gets the
     * review label. status must be non-null, since equals is called on it.
     */
    protected void setFootView(String status) {
        mViewC.setVisibility(View.VISIBLE);
        if (status.equals("11")) {
            mTextF.setVisibility(View.VISIBLE);
            mTextE.setText("取消订单");
        } else if (status.equals("20")) {
            mTextE.setText("申请退款");
        } else if (status.equals("30")) {
            mTextE.setText("确认收货");
        } else {
            mTextE.setText("我要评价");
        }
    }
}
