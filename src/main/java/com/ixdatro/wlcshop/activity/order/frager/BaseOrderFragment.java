/*
 * Base class for the order-list tabs: each subclass sets statusInt and statusStr in onCreate, and
 * this class fetches the user's orders filtered by statusInt, shows them as OrderTopaHolder rows,
 * and runs the row actions. Actions arrive as OrderEvent posts on the EventBus while the view
 * exists. handleOrder dispatches them by key to a reload, a cancel-reason dialog, a receipt
 * confirmation or the review screen. Cancel and receipt each send a signed request through the
 * OrderService made in onCreate, post UserEvent(0), and then either remove the row or reload the
 * list.
 */
package com.ixdatro.wlcshop.activity.order.frager;

import com.ixdatro.ystxshop.model.common.ResultModel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.wlcshop.activity.common.frager.BaseRecyclerFragment;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.wlcshop.activity.order.holder.OrderTopaHolder;
import com.ixdatro.wlcshop.event.common.UserEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.order.OrderModel;
import com.ixdatro.wlcshop.model.order.OrderResponse;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.ystxshop.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户订单列表基类
 */
public abstract class BaseOrderFragment extends BaseRecyclerFragment {

    /**
     * Status filter sent to the server. Only values above zero are added as "status", so the -1
     * used by the all-orders tab fetches every order; for example, 20 sends status=20.
     */
    protected int statusInt;

    /**
     * Text label that each subclass sets alongside statusInt; queryUserOrder sends only statusInt.
     */
    protected String statusStr;

    @Override
    protected int getContentView() {
        return R.layout.base_reca;
    }

    /**
     * Set in onCreate, which runs before onCreateView registers for events, so every request path
     * finds it non-null.
     */
    private OrderService mOrderService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderService = WlcService.getOrderService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice, so a view recreated without that unregister would fail here.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each row is an OrderModel drawn by OrderTopaHolder, and pull-to-refresh is off, so
        // reloads come only from queryUserOrder calls.
        builder.bind(OrderModel.class, OrderTopaHolder.class)
                .layoutManager(new LinearLayoutManager(getActivity()))
                .enableRefresh(false);
        // The config is built before the refresh layout and recycler are set up, the same order
        // used by the coupon and shipping lists. No load starts here; the list fills when an
        // OrderEvent with key 0 arrives or after a receipt succeeds.
        buildConfig(builder.build());
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrder(OrderEvent event) {
        // Every order tab subscribes at once, so only the fragment whose user-visible hint is set
        // acts on an event; the others ignore it.
        if (getUserVisibleHint()) {
            // Keys map to actions: 0 reloads, 1 goes to delaysOrder, 2 asks for a cancel reason, 3
            // asks to confirm receipt, and 4 opens the review screen for event.orderId. Any other
            // key is ignored.
            switch (event.key) {
                case 0:
                    queryUserOrder();
                    break;
                case 1:
                    delaysOrder(event);
                    break;
                case 2:
                    alertCancel(event);
                    break;
                case 3:
                    alertRecept(event);
                    break;
                case 4:
                    assetOrder(event.orderId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 查询订单列表
     */
    public void queryUserOrder() {
        Map<String, Object> map = new HashMap<>();
        // The request always carries the user id; the status filter is added only when statusInt
        // is above zero.
        map.put("user_id", userId());
        if (statusInt > 0) {
            map.put("status", statusInt);
        }
        // The signature is the MD5 of a fixed per-endpoint prefix concatenated with the stored
        // token. The cancel and receipt requests build theirs the same way with their own
        // prefixes.
        map.put("sign", Algorithm.md5("HomeBuyerorderget_list" + APPUtil.token(activity)));
        // The request is disposed when the view is destroyed, switched to the configured
        // schedulers, and then unwrapped by handleResult from ResultModel to the bare
        // OrderResponse before onNext sees it.
        mOrderService.orders_user(map)
                .compose(this.<ResultModel<OrderResponse>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<OrderResponse>>applySchedulers())
                .compose(this.<OrderResponse>handleResult())
                .subscribe(new CommonObserver<OrderResponse>() {

                    @Override
                    public void onNext(OrderResponse orderResponse) {
                        // The whole response is stored on the adapter under "COMMON_MODEL" before
                        // any rows are added.
                        mAdapter.putField("COMMON_MODEL", orderResponse);
                        // A null or empty list shows the empty view. addAll replaces the adapter's
                        // rows.
                        if (orderResponse.order_list != null && !orderResponse.order_list.isEmpty()) {
                            showEmpty(false);
                            mAdapter.addAll(orderResponse.order_list);
                        } else {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only shows a toast and a log line; the current rows and
                        // the empty-view state stay as they were.
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "orders_user=" + e.getMessage());
                    }
                });
    }

    private void alertCancel(final OrderEvent event) {
        // Single-choice list of reasons from R.array.order_cancel, with the first one preselected.
        new AlertDialog.Builder(activity).setTitle("请选择取消订单的理由")
                .setSingleChoiceItems(R.array.order_cancel, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected index is only logged; cancelOrder receives the event alone
                        // and sends no reason.
                        Log.e("DialogInterface", "which=" + which);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The cancel request runs only on the positive button; the negative button
                        // just closes the dialog.
                        cancelOrder(event);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void alertRecept(final OrderEvent event) {
        // The receipt request runs only after the user confirms; the negative button dismisses
        // without a request.
        new AlertDialog.Builder(activity).setTitle("提示").setMessage("您是否已收到货？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        receptOrder(event);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * 订单评价
     */
    protected void assetOrder(String order_id) {
        // Opens ZestActivity with the title under KEY_2, the order id under KEY_3 and the fixed
        // int 18 under KEY_1. Both key 4 events and a successful receipt lead here.
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_2", "订单评价");
        mBundle.putString("KEY_3", order_id);
        mBundle.putInt("KEY_1", 18);
        startActivity(ZestActivity.class, mBundle);
    }

    /**
     * 延长收货
     */
    private void delaysOrder(OrderEvent event) {

    }

    /**
     * 取消订单
     */
    protected void cancelOrder(final OrderEvent event) {
        // Sends user_id, order_id and sign. The list row to drop is taken from event.pos, not
        // found by order id.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", event.orderId);
        map.put("sign", Algorithm.md5("HomeBuyerordercancel_order" + APPUtil.token(activity)));
        mOrderService.order_cancel(map)
                .compose(this.<ResultModel<CommonModel>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<ResultModel<CommonModel>>applySchedulers())
                .compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {

                    @Override
                    public void onNext(CommonModel commonModel) {
                        ToastUtils.showShortToast(activity, "取消订单成功");
                        // The row is removed locally instead of reloading. With one row left at
                        // pos 0, the count drops to 0 and the empty view is shown below.
                        mAdapter.remove(event.pos);
                        // UserEvent(0) tells other subscribers that the user's orders changed.
                        EventBus.getDefault().post(new UserEvent(0));
                        if (mAdapter.getItemCount() == 0) {
                            showEmpty(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is called first so LoadObserver can finish its own
                        // handling before the toast appears.
                        super.onError(e);
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "order_cancel=" + e.getMessage());
                    }
                });
    }

    /**
     * 收货
     */
    protected void receptOrder(final OrderEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", event.orderId);
        map.put("sign", Algorithm.md5("HomeBuyerorderconfirm_order" + APPUtil.token(activity)));
        // Here the scheduler step comes before the lifecycle binding, the reverse of the order
        // used by the other two requests.
        mOrderService.order_recipt(map)
                .compose(this.<ResultModel<CommonModel>>applySchedulers())
                .compose(this.<ResultModel<CommonModel>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {

                    @Override
                    public void onNext(CommonModel commonModel) {
                        ToastUtils.showShortToast(activity, "收货成功");
                        EventBus.getDefault().post(new UserEvent(0));
                        // After a successful receipt the review screen opens for the same order,
                        // and the list is then reloaded so the order shows its new status.
                        assetOrder(event.orderId);
                        queryUserOrder();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(activity, e.getMessage());
                        Log.e("onError", "order_recipt=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps events from reaching a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
