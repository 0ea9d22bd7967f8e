/*
 * Shows the detail screen for one buyer order and runs the actions on it. onViewCreated builds a
 * cancel-reason popup and calls loadOrder, whose signed order_detail request fills the screen
 * through loadComplete and stores the reply in mOrderResponse. Most later actions read that field,
 * so they need a finished load first. Action buttons get labels chosen by order status, and
 * onClick passes the label to dataButton, which maps it to a network call, a dialog or another
 * screen. A successful cancel, receipt or delete posts OrderEvent(0) and UserEvent(1) on EventBus
 * and closes the activity, and an incoming OrderEvent with key 0 reloads the order.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.activity.order.OrderDpjActivity;
import com.ixdatro.ystxshop.activity.order.OrderDshActivity;
import com.ixdatro.ystxshop.activity.order.OrderDtkActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.order.OrderDetailResponse;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.wallet.TransModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;
import com.ixdatro.ystxshop.widget.CountOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Build it through getIntance so both ids reach the arguments bundle. The host screen can route
 * Back presses to exitBack.
 */
public class OrderXqFragment extends BaseMainFragment {

    @BindView(R.id.bar_lb) View mBarLb;
    @BindView(R.id.bar_nh) View mBarNh;
    @BindView(R.id.bar_ta) TextView mBarTa;
    @BindView(R.id.edit_ea) EditText mEditEa;
    @BindView(R.id.btn_ba) Button mBtnBa;
    @BindView(R.id.btn_bb) Button mBtnBb;
    @BindView(R.id.btn_bc) Button mBtnBc;
    @BindView(R.id.btn_bd) Button mBtnBd;
    @BindView(R.id.btn_be) Button mBtnBe;
    @BindView(R.id.btn_bf) Button mBtnBf;

    @BindView(R.id.foot_la) FrameLayout mMainLa;
    @BindView(R.id.foot_lb) View mMainLb;

    @BindView(R.id.lay_nb) View mLineB;
    @BindView(R.id.lay_nc) View mNullC;
    @BindView(R.id.lay_nd) View mNullD;
    @BindView(R.id.lay_la) View mViewA;
    @BindView(R.id.lay_lb) View mViewB;
    @BindView(R.id.lay_lc) View mViewC;
    @BindView(R.id.lay_ld) View mViewD;
    @BindView(R.id.lay_lz) View mViewZ;

    @BindView(R.id.txt_ta) TextView mTextA;
    @BindView(R.id.txt_tc) TextView mTextC;
    @BindView(R.id.txt_td) TextView mTextD;
    @BindView(R.id.txt_te) TextView mTextE;
    @BindView(R.id.txt_tf) TextView mTextF;

    @BindView(R.id.txt_tg) TextView mTextG;
    @BindView(R.id.txt_ti) TextView mTextI;
    @BindView(R.id.txt_tj) TextView mTextJ;
    @BindView(R.id.txt_tk) TextView mTextK;
    @BindView(R.id.txt_tl) TextView mTextL;
    @BindView(R.id.txt_tm) TextView mTextM;
    @BindView(R.id.txt_tn) TextView mTextN;
    @BindView(R.id.txt_to) TextView mTextO;
    @BindView(R.id.txt_tp) TextView mTextP;
    @BindView(R.id.txt_tz) TextView mTextZ;
    @BindView(R.id.txt_tv) TextView mTextV;

    @BindView(R.id.time_co) CountOrderView mTimeM;
    @BindView(R.id.linear_la) LinearLayout mLinearLa;

    /**
     * Created in onViewCreated. exitWindow uses it to hide the popup overlay once the slide-out
     * delay has passed.
     */
    private Handler mHandler;

    private OrderService mOrderService;
    private Animation mAnimation;

    /**
     * Overlay and sliding panel of the cancel-reason popup, both taken from the footer view in
     * initFooter. mFootLb is shown or hidden, and mFootLe is the part that gets animated.
     */
    private View mFootLb;
    private View mFootLe;

    /**
     * True while the cancel-reason popup is open. showOrder sets it, exitWindow clears it, and
     * exitBack reads it to decide whether Back closes the popup or the screen.
     */
    private boolean isWindow;

    /**
     * nameId is the toolbar title. caryId is the order id used by loadOrder and orderDelay, and it
     * is passed on to the refund, after-sale and logistics screens.
     */
    private String nameId;
    private String caryId;

    /**
     * Last reply accepted by loadComplete, null until the first complete load. Cancel, receipt,
     * delete, copy, call, chat, pay and re-buy all read it.
     */
    private OrderDetailResponse mOrderResponse;

    /**
     * Sets the ids on the new instance and also saves them as KEY_1 and KEY_2 arguments, so
     * onCreate can restore them when the system re-creates the fragment with only its arguments.
     */
    public static OrderXqFragment getIntance(String nameId, String caryId) {
        OrderXqFragment mInstance = new OrderXqFragment();
        mInstance.nameId = nameId;
        mInstance.caryId = caryId;
        Bundle args = new Bundle();
        args.putString("KEY_1", nameId);
        args.putString("KEY_2", caryId);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields set in getIntance, so the ids survive re-creation.
        if (getArguments() != null) {
            nameId = getArguments().getString("KEY_1");
            caryId = getArguments().getString("KEY_2");
        }
        // Registered here and unregistered in onDestroy, so handleOrder receives events for the
        // whole fragment lifetime, including while the view is destroyed.
        EventBus.getDefault().register(this);
        mOrderService = ApiService.getOrderService();
    }

    @Override
    protected int getContentView() {
        return R.layout.act_ordern;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created on the main thread during view setup, so the delayed hide posted by exitWindow
        // runs on the UI thread.
        mHandler = new Handler();

        mBarLb.setVisibility(View.VISIBLE);
        mBarNh.setVisibility(View.VISIBLE);
        // mBtnBe starts hidden, and loadComplete never changes it.
        mBtnBe.setVisibility(View.GONE);

        mBarTa.setText(nameId);

        // Must run before any button can open the popup, because showOrder and exitWindow use
        // mFootLb and mFootLe.
        initFooter();

        loadOrder();
    }

    /**
     * 初始化底部取消订单弹窗
     */
    private void initFooter() {

        // Inflated without a parent and then attached to mMainLa by hand.
        View view = getLayoutInflater().inflate(R.layout.footer_a, null);

        mFootLb = view.findViewById(R.id.spi_lb);
        mFootLe = view.findViewById(R.id.spi_le);

        mMainLa.addView(view);

        // Each reason button cancels the order with its own label as cancel_reason. For example,
        // tapping spi_be sends 信息填写错误.
        addFootListener(view.findViewById(R.id.spi_bd), "我不想买了");
        addFootListener(view.findViewById(R.id.spi_be), "信息填写错误");
        addFootListener(view.findViewById(R.id.spi_bf), "卖家缺货");
        addFootListener(view.findViewById(R.id.spi_bg), "同城见面交易");
        addFootListener(view.findViewById(R.id.spi_bh), "其他原因");
        // "nul" is a marker, not a reason: addFootListener only closes the popup for it. This
        // makes spi_bi and the overlay spi_lb itself act as dismiss targets.
        addFootListener(view.findViewById(R.id.spi_bi), "nul");

        addFootListener(view.findViewById(R.id.spi_lb), "nul");
    }

    @OnClick({R.id.bar_lb, R.id.txt_th, R.id.btn_ba, R.id.btn_bb, R.id.btn_bc, R.id.btn_bd, R.id.btn_be,
            R.id.btn_bf, R.id.txt_tp, R.id.txt_tq, R.id.foot_lb, R.id.foot_ba, R.id.foot_bb})
    public void onClick(View view) {

        // Action buttons are dispatched by their visible text, not their id, because loadComplete
        // reuses the same buttons for different actions depending on status.
        switch (view.getId()) {
            case R.id.bar_lb:
                activity.finish();
                break;
            case R.id.btn_ba:
                dataButton(mBtnBa.getText().toString());
                break;
            case R.id.btn_bb:
                dataButton(mBtnBb.getText().toString());
                break;
            case R.id.btn_bc:
                dataButton(mBtnBc.getText().toString());
                break;
            case R.id.btn_bd:
                dataButton(mBtnBd.getText().toString());
                break;
            case R.id.btn_be:
                dataButton(mBtnBe.getText().toString());
                break;
            case R.id.btn_bf:
                dataButton(mBtnBf.getText().toString());
                break;
            case R.id.txt_th:
                copyOrder();
                break;
            case R.id.txt_tp:
                enterCustAct();
                break;
            case R.id.txt_tq:
                setPhone();
                break;
            case R.id.foot_lb:
                // 仅拦截点击
                break;
            case R.id.foot_ba:
                // Closes the confirm-receipt panel that dataButton opened for the 确认收货 label,
                // without confirming anything.
                mMainLb.setVisibility(View.GONE);
                break;
            case R.id.foot_bb:
                // The confirm button inside that panel is the only place in this class that sends
                // the receipt request.
                orderTake();
                break;
        }
    }

    /**
     * Runs on the main thread because it may touch views. Key 0 refetches the order, and key 20
     * cancels it with the fixed reason 其他原因, which needs a loaded order. Other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrder(OrderEvent event) {

        switch (event.key) {
            case 0:
                loadOrder();
                break;
            case 20:
                orderCancel("其他原因");
                break;

        }
    }

    /**
     * 获取订单数据
     */
    private void loadOrder() {

        // Sends user_id, order_id taken from caryId, and a sign that is the MD5 of the action name
        // buyerorderview followed by the user token. Every other request here builds its sign the
        // same way with its own action name.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", caryId);
        params.put("sign", Algorithm.md5("buyerorderview" + userToken()));

        // bindUntilEvent disposes the request when the view is destroyed, so a late reply cannot
        // write into unbound views.
        mOrderService.order_detail(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<OrderDetailResponse>handleResult()).subscribe(new CommonObserver<OrderDetailResponse>() {

            @Override
            public void onNext(OrderDetailResponse response) {
                // A reply missing order_info or order_detail is dropped and the screen stays as it
                // was, because loadComplete dereferences both.
                if (response.order_info != null && response.order_detail != null) {
                    loadComplete(response);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("errorMsg", "order_detail=" + throwable.getMessage());
                showToast(activity, throwable.getMessage());
            }
        });
    }

    /**
     * 取消订单
     */
    protected void orderCancel(String message) {

        // Takes the order id from mOrderResponse, so a load must have completed. Reached from the
        // popup reasons and from OrderEvent key 20.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("cancel_reason", message);
        params.put("order_id", mOrderResponse.order_info.order_id);
        params.put("sign", Algorithm.md5("buyerordercancel_order" + userToken()));

        mOrderService.order_cancel(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {

            @Override
            public void onNext(CommonModel response) {
                // On success it posts OrderEvent(0), the same key handleOrder treats as a reload,
                // and UserEvent(1), then closes the activity.
                showToast(activity, "取消订单成功");
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(1));
                activity.finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("errorMsg", "order_cancel=" + throwable.getMessage());
                showToast(activity, throwable.getMessage());
            }
        });
    }

    /**
     * 延长收货
     */
    private void orderDelay() {

        // Unlike the other order actions, it sends caryId instead of the loaded order id. On
        // success it only shows the server message and does not reload the screen.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", caryId);
        params.put("sign", Algorithm.md5("buyerorderdelay" + userToken()));

        mOrderService.order_delay(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult()).subscribe(new CommonObserver<CommonModel>() {

            @Override
            public void onNext(CommonModel response) {
                // response.message is cast to String, so the reply's message field must hold text.
                showToast(activity, (String) response.message);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("errorMsg", "order_delay=" + throwable.getMessage());
                showToast(activity, throwable.getMessage());
            }
        });
    }

    /**
     * 确认收货
     */
    protected void orderTake() {

        // Reads the order id from mOrderResponse. In this class it is triggered only by the
        // foot_bb confirm button.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", mOrderResponse.order_info.order_id);
        params.put("sign", Algorithm.md5("buyerorderconfirm_order" + userToken()));

        mOrderService.order_recipt(params).compose(applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(this.<CommonModel>handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {

            @Override
            public void onNext(CommonModel response) {
                showToast(activity, "收货成功");
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(1));
                // The evaluation screen is started before finish, so it opens as this activity
                // closes.
                enterEvaluate();
                activity.finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("errorMsg", "order_recipt=" + throwable.getMessage());
                showToast(activity, throwable.getMessage());
            }
        });
    }

    /**
     * 删除订单
     */
    protected void orderDel() {

        // Reads the loaded order id. In this class it is reached only through the positive button
        // of alertOrderDel.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", mOrderResponse.order_info.order_id);
        params.put("sign", Algorithm.md5("buyerorderdelete_order" + userToken()));

        mOrderService.order_delete(params).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {

            @Override
            public void onNext(CommonModel response) {
                showToast(activity, "删除订单成功");
                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(1));
                activity.finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("errorMsg", "order_delete=" + throwable.getMessage());
                showToast(activity, throwable.getMessage());
            }
        });
    }

    /**
     * 商品加入购物车
     */
    private void addCart() {

        // Only the first goods line is added to the cart, with its spec_id and quantity. An order
        // with several goods therefore re-buys just that first product.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("spec_id", mOrderResponse.order_detail.goods_list.get(0).spec_id);
        params.put("quantity", mOrderResponse.order_detail.goods_list.get(0).quantity);
        params.put("sign", Algorithm.md5("cartadd" + userToken()));

        mOrderService.cart_add(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(this.<CartResponse>handleResult()).subscribe(new CommonObserver<CartResponse>() {

            @Override
            public void onNext(CartResponse response) {
                enterOrderPay(response);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("errorMsg", "cart_add=" + throwable.getMessage());
                // A failed add still moves on: enterOrderPay(null) falls back to the detail page
                // of the first product.
                enterOrderPay(null);
            }
        });
    }

    /**
     * 订单数据获取完成
     */
    protected void loadComplete(OrderDetailResponse response) {

        // Stored first, so every later action works on the reply now on screen.
        mOrderResponse = response;

        mViewA.setVisibility(View.VISIBLE);
        mViewZ.setVisibility(View.VISIBLE);

        mTextA.setText(response.order_info.status_name);

        if (response.order_detail.order_extm != null) {
            mTextC.setText(response.order_detail.order_extm.consignee);
            mTextD.setText(APPUtil.getName(5, 6, response.order_detail.order_extm.phone_mob));
            mTextE.setText("地址：" + APPUtil.getAddress(response.order_detail.order_extm.region_name) + response.order_detail.order_extm.address);
            // Double.valueOf parses the fee text. A positive fee such as 8.00 shows ¥8.00 in
            // mTextZ and hides mTextK, while 0 hides mTextZ and shows the shipping name.
            if (Double.valueOf(response.order_detail.order_extm.shipping_fee) > 0) {
                mTextK.setVisibility(View.GONE);
                mTextZ.setVisibility(View.VISIBLE);
                mTextZ.setText("¥" + response.order_detail.order_extm.shipping_fee);
            } else {
                mTextZ.setVisibility(View.GONE);
                mTextK.setVisibility(View.VISIBLE);
                mTextK.setText(response.order_detail.order_extm.shipping_name);
            }
        } else {
            // With no order_extm, fixed placeholder name, phone and address texts fill the block
            // and mTextK shows 运费到付. mTextZ keeps whatever visibility it had.
            mTextC.setText("示例商城");
            mTextD.setText("000****0000");
            mTextE.setText("地址：示例省示例市示例区示例路1号");
            mTextK.setText("运费到付");
        }
        mTextF.setText(response.order_info.seller_name);

        // The refunded mark mNullD shows only when refund_status is exactly SUCCESS.
        if (!TextUtils.isEmpty(response.order_info.refund_status) && response.order_info.refund_status.equals("SUCCESS")) {
            mNullD.setVisibility(View.VISIBLE);
        } else {
            mNullD.setVisibility(View.GONE);
        }

        // Rows are cleared before rebuilding, so a reload triggered by OrderEvent(0) does not
        // append duplicates.
        mLinearLa.removeAllViews();
        List<OrderGoodsModel> list = response.order_detail.goods_list;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.goods_a, mLinearLa, false);
                zerItem(view, list, i, response.site_url);
                mLinearLa.addView(view);
            }
        }

        mTextG.setText(response.order_info.order_sn);
        mTextI.setText(response.order_info.add_time);
        mTextJ.setText("¥" + response.order_info.goods_amount);
        mTextL.setText("-¥" + response.order_info.discount);
        mTextM.setText("-DNI:" + response.order_info.integral);
        mTextV.setText("-¥" + response.order_info.coupon_sn);
        mTextN.setText("¥" + response.order_info.order_amount);
        mTextO.setText(APPUtil.getCash(2, 1, response.order_info.buy_get_integral));

        // Every optional block and button is hidden before the status branches, so a reload never
        // keeps buttons from an earlier status. Each branch then shows only what it needs.
        mViewD.setVisibility(View.GONE);
        mNullC.setVisibility(View.GONE);
        mViewC.setVisibility(View.GONE);

        mLineB.setVisibility(View.GONE);
        mViewB.setVisibility(View.GONE);

        mBtnBf.setVisibility(View.GONE);
        mBtnBc.setVisibility(View.GONE);
        mBtnBb.setVisibility(View.GONE);
        // mBtnBa is never hidden here and starts out selected. Only the status 20 branch can
        // deselect it.
        mBtnBa.setSelected(true);

        // status is compared as text. The codes 11, 20, 30 and 40 each pick a button set, and any
        // other value leaves just the delete label on mBtnBa.
        if (response.order_info.status.equals("11")) {
            mViewD.setVisibility(View.VISIBLE);
            mBtnBb.setVisibility(View.VISIBLE);

            // For this status only, the countdown block mViewD is shown and starts from
            // remaining_time.
            mTimeM.setTextTime(response.order_info.remaining_time);
            mTimeM.start();

            mBtnBa.setText("付款");
            mBtnBb.setText("取消订单");

        } else if (response.order_info.status.equals("20")) {
            // The main button's label comes from APPUtil.getName applied to refund_status, and the
            // label 申请驳回 leaves it unselected. dataButton reacts to this label only if it matches
            // one of its cases.
            String text = APPUtil.getName(16, 16, response.order_info.refund_status);

            mBtnBa.setText(text);
            if (text.equals("申请驳回")) {
                mBtnBa.setSelected(false);
            }

        } else if (response.order_info.status.equals("30")) {
            mBtnBb.setVisibility(View.VISIBLE);
            mBtnBc.setVisibility(View.VISIBLE);

            // Three buttons: confirm receipt, which opens a panel first, delay receipt, and view
            // logistics.
            mBtnBa.setText("确认收货");
            mBtnBb.setText("延迟收货");
            mBtnBc.setText("查看物流");

        } else if (response.order_info.status.equals("40")) {
            // Refunded orders offer re-buy plus delete when there are goods lines, and delete
            // alone when there are none.
            if (!TextUtils.isEmpty(response.order_info.refund_status) && response.order_info.refund_status.equals("SUCCESS")) {
                if (response.order_detail.goods_list != null && response.order_detail.goods_list.size() > 0) {
                    mBtnBb.setVisibility(View.VISIBLE);

                    mBtnBa.setText("再次购买");
                    mBtnBb.setText("删除订单");
                } else {
                    mBtnBa.setText("删除订单");
                }
            } else {
                mBtnBb.setVisibility(View.VISIBLE);
                // Orders that are not refunded but have goods get four buttons. The main one shows
                // 已评价 when button.evaluate_status is 1 and 晒单评价 otherwise. Without goods, only
                // delete and after-sale remain.
                if (response.order_detail.goods_list != null && response.order_detail.goods_list.size() > 0) {
                    mBtnBc.setVisibility(View.VISIBLE);
                    mBtnBf.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(response.order_info.button.evaluate_status) && response.order_info.button.evaluate_status.equals("1")) {
                        mBtnBa.setText("已评价");
                    } else {
                        mBtnBa.setText("晒单评价");
                    }
                    mBtnBb.setText("再次购买");
                    mBtnBc.setText("删除订单");
                    mBtnBf.setText("申请售后");
                } else {
                    mBtnBa.setText("删除订单");
                    mBtnBb.setText("申请售后");
                }
            }
        } else {
            mBtnBa.setText("删除订单");
        }
    }

    /**
     * Fills one goods row. The divider lineB shows only for index above 0: row 0 has none, and row
     * 1 onward is separated from the row above. The spec text is hidden when empty.
     */
    private void zerItem(View view, List<OrderGoodsModel> list, int index, String siteUrl) {

        ImageView logo = view.findViewById(R.id.img_id);
        TextView name = view.findViewById(R.id.txt_tm);
        TextView spec = view.findViewById(R.id.txt_tn);
        TextView cash = view.findViewById(R.id.txt_to);
        TextView oldCash = view.findViewById(R.id.txt_tp);
        TextView num = view.findViewById(R.id.txt_tq);
        View viewC = view.findViewById(R.id.lay_lc);
        View lineB = view.findViewById(R.id.lay_nb);

        lineB.setVisibility(View.GONE);
        viewC.setVisibility(View.VISIBLE);

        if (index > 0) {
            lineB.setVisibility(View.VISIBLE);
        }

        OrderGoodsModel model = list.get(index);

        // The row's image field and the reply's site_url are both handed to APPUtil.setLogoData to
        // load the picture.
        APPUtil.setLogoData(logo, model.goods_image, siteUrl);
        name.setText(model.goods_name);
        if (!TextUtils.isEmpty(model.specification)) {
            spec.setVisibility(View.VISIBLE);
            spec.setText(model.specification);
        } else {
            spec.setVisibility(View.GONE);
        }
        cash.setText("¥" + model.price);
        oldCash.setText("¥" + model.goods_old_price);
        num.setText("x" + model.quantity);
    }

    /**
     * Opens the cancel-reason popup. It sets isWindow, shows the overlay and plays trans_int on
     * the panel. exitWindow undoes each step.
     */
    private void showOrder() {
        isWindow = true;
        mFootLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLe.startAnimation(mAnimation);
    }

    /**
     * For a real reason it sends the cancel and hides the overlay after 50 ms. For the marker
     * "nul" it only closes the popup, waiting 252 ms.
     */
    private void addFootListener(View view, final String data) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.equals("nul")) {
                    exitWindow(252);
                } else {
                    orderCancel(data);
                    exitWindow(50);
                }
            }
        });
    }

    /**
     * Labels must match the strings written by loadComplete exactly, and an unknown label does
     * nothing. For example, status 30 sets 确认收货, which here only shows the confirm panel, and the
     * request waits for foot_bb.
     */
    private void dataButton(String txt) {
        if (txt.equals("付款")) {
            enterPayAct();
        } else if (txt.equals("再次购买")) {
            addCart();
        } else if (txt.equals("申请退款")) {
            enterDtkAct();
        } else if (txt.equals("申请售后")) {
            enterDshAct();
        } else if (txt.equals("取消订单")) {
            showOrder();
        } else if (txt.equals("确认收货")) {
            mMainLb.setVisibility(View.VISIBLE);
        } else if (txt.equals("晒单评价")) {
            enterEvaluate();
        } else if (txt.equals("删除订单")) {
            alertOrderDel();
        } else if (txt.equals("延迟收货")) {
            orderDelay();
        } else if (txt.equals("查看物流")) {
            enterZestAct();
        } else if (txt.equals("已评价")) {
            showToast(activity, "订单已评价");
        } else if (txt.equals("退款申请中")) {
            showToast(activity, "退款申请中");
        } else if (txt.equals("退款关闭")) {
            showToast(activity, "退款关闭中");
        }
    }

    /**
     * 复制订单号
     */
    private void copyOrder() {
        // Copies order_sn, the number shown in mTextG, not order_id. It needs a loaded order.
        showToast(activity, "订单号已复制成功");
        APPUtil.copy(activity, mOrderResponse.order_info.order_sn);
    }

    /**
     * 删除订单
     */
    private void alertOrderDel() {
        // Only the positive button deletes. The negative button has no listener and just dismisses
        // the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notify)
                .setMessage("确认要删除该订单吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface alert, int id) {
                        orderDel();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The only permission requested. setPhone and onRequestPermissionsResult both work with index
     * 0.
     */
    final String[] permissions = {Manifest.permission.CALL_PHONE};

    /**
     * Before Android 6, permissions are granted at install, so it dials directly. From 6 on, it
     * checks at run time and otherwise requests with code 0, which onRequestPermissionsResult
     * answers.
     */
    protected void setPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.getPackageManager().checkPermission(permissions[0], activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                requestPermissions(permissions, 0);
            }
        } else {
            phoneCall();
        }
    }

    private void phoneCall() {
        // ACTION_DIAL opens the dialer with seller_phone filled in. The new-task flag is set on
        // the intent. It needs a loaded order.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mOrderResponse.order_info.seller_phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 进入联系客服页面
     */
    private void enterCustAct() {
        // Passes the seller's id and name as the chat partner, with the label 订单 under KEY_1.
        MessageModel messageModel = new MessageModel();
        messageModel.user_id = mOrderResponse.order_info.seller_id;
        messageModel.user_name = mOrderResponse.order_info.seller_name;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "订单");
        bundle.putParcelable("KEY_2", Parcels.wrap(messageModel));
        startActivity(CustomActivity.class, bundle);
    }

    /**
     * 跳转线上支付
     */
    private void enterPayAct() {
        // Fills a TransModel with the loaded order_id and order_amount plus the fixed integer 2,
        // and hands it to the checkout screen under KEY_5.
        TransModel transModel = new TransModel();
        transModel.integer = 2;
        transModel.data_id = mOrderResponse.order_info.order_id;
        transModel.data_cash = mOrderResponse.order_info.order_amount;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_5", Parcels.wrap(transModel));
        startActivity(CheckActivity.class, bundle);
    }

    /**
     * 跳转申请退款
     */
    private void enterDtkAct() {
        Bundle bundle = new Bundle();
        // These screens receive caryId, the id this fragment was opened with, rather than the
        // loaded order id.
        bundle.putString("KEY_1", caryId);
        startActivity(OrderDtkActivity.class, bundle);
    }

    /**
     * 跳转申请售后
     */
    private void enterDshAct() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", caryId);
        startActivity(OrderDshActivity.class, bundle);
    }

    /**
     * 跳转评论
     */
    protected void enterEvaluate() {
        Bundle bundle = new Bundle();
        // Uses the loaded order_id, so it is called only after a load or from the receipt success
        // path.
        bundle.putString("KEY_2", mOrderResponse.order_info.order_id);
        startActivity(OrderDpjActivity.class, bundle);
    }

    /**
     * 详情页面
     */
    protected void enterGoods(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", goods_id);
        startActivity(GoodsDataActivity.class, bundle);
    }

    /**
     * 跳转购物车结算
     */
    protected void enterOrderPay(CartResponse response) {
        // For each returned cart whose store_id equals the order's seller_id, it posts
        // CartEvent(2) and MessageEvent(1) and opens the pay screen with that cart's first rec_id.
        // Carts from other stores are skipped. A null or empty reply opens the first product's
        // detail page instead.
        if (response != null && response.carts != null && response.carts.size() > 0) {
            for (CartModel cartModel : response.carts) {
                if (mOrderResponse.order_info.seller_id.equals(cartModel.store_id)) {
                    EventBus.getDefault().post(new CartEvent(2));
                    EventBus.getDefault().post(new MessageEvent(1));
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_1", cartModel.items.get(0).rec_id);
                    startActivity(OrderPayActivity.class, bundle);
                }
            }
        } else {
            enterGoods(mOrderResponse.order_detail.goods_list.get(0).goods_id);
        }
    }

    /**
     * 跳转物流查询界面
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 5);
        bundle.putString("KEY_3", caryId);
        bundle.putString("KEY_2", "物流详情");
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Handles Back in priority order: close the confirm-receipt panel, else close the cancel
     * popup, else finish the activity.
     */
    public void exitBack() {
        if (mMainLb.getVisibility() == View.VISIBLE) {
            mMainLb.setVisibility(View.GONE);
        } else if (isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    /**
     * isWindow is cleared at once, so a later Back goes past the popup. The overlay is hidden only
     * after num milliseconds, which lets trans_out play on the panel first.
     */
    protected void exitWindow(int num) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLe.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLb.setVisibility(View.GONE);
            }
        }, num);
    }

    /**
     * Android 6 运行环境申请权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCodes, String[] permissions, int[] result) {
        // Only request code 0, from setPhone, is handled. A grant dials. A denial or an empty
        // result, as from a cancelled request, shows alertPermission.
        if (requestCodes == 0) {
            if (result.length > 0 && result[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                alertPermission();
            }
        }
        super.onRequestPermissionsResult(requestCodes, permissions, result);
    }

    /**
     * Cannot be cancelled by tapping outside. Confirm calls setPhone again, which re-requests the
     * permission, and cancel simply dismisses.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(activity)
                .setCancelable(false).setTitle(R.string.notify)
                .setMessage("示例云商没有电话权限，请允许开启电话权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhone();
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus no longer holds or calls this fragment.
        EventBus.getDefault().unregister(this);
    }
}
