/*
 * Shows the detail of one refund request and lets the user cancel it, dial the seller or open a
 * chat with the seller. onInit reads the refund id from the starting intent, then loadOrder
 * fetches the detail, and loadComplete stores the response in mOrderRefundResponse and rebuilds
 * the goods area; the goods rows, summary block, dialing and chat code all read that stored
 * response. An OrderEvent with key 11 reloads the detail, while a successful cancel posts an
 * OrderEvent with key 9 and closes the screen. On API 23 and above, dialing first checks
 * CALL_PHONE and requests it with request code 0, which onRequestPermissionsResult then handles.
 */
package com.ixdatro.ystxshop.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.activity.message.CustomActivity;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.custom.MessageModel;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;
import com.ixdatro.ystxshop.model.order.OrderRefundResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.ColorUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class RefundDelActivity extends BaseMainActivity {

    @BindView(R.id.bar_ta)
    TextView mTitle;
    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.lay_lb)
    View mViewB;
    @BindView(R.id.lay_le)
    View mViewE;

    @BindView(R.id.txt_ta)
    TextView mTextA;
    @BindView(R.id.txt_tb)
    TextView mTextB;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;

    @BindView(R.id.btn_ba)
    Button mBtnBa;
    @BindView(R.id.linear_la)
    LinearLayout mLinearLa;

    /**
     * Refund id taken from the "KEY_1" extra; sent as refund_id by both the detail request and the
     * cancel request.
     */
    private String fundId;

    private OrderService mOrderService;
    /**
     * Latest refund detail; stays null until the first detail response reaches loadComplete, and
     * is read by the goods rows, summary, dialing and chat.
     */
    private OrderRefundResponse mOrderRefundResponse;

    @Override
    protected int getContentLayout() {
        return R.layout.act_orderx;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        // Client used by both loadOrder and fundCancel; it is assigned before the base class's
        // _onCreate runs.
        mOrderService = ApiService.getOrderService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Precondition: the caller passes the refund id as a "KEY_1" string extra.
        fundId = getIntent().getExtras().getString("KEY_1");
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("退款详情");
        loadOrder();
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    /**
     * The chat and phone actions read mOrderRefundResponse, so they depend on a completed detail
     * load.
     */
    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.txt_te, R.id.txt_tf})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.txt_te:
                enterCustAct();
                break;
            case R.id.txt_tf:
                setPhone();
                break;
            case R.id.btn_ba:
                fundCancel();
                break;
        }
    }

    /**
     * Delivered on the main thread because a reload ends in view changes; only key 11 reacts, so
     * the key 9 this screen posts after a cancel does not reload it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFund(OrderEvent event) {
        if (event.key == 11) loadOrder();
    }

    private void loadOrder() {

        Map params = new HashMap<>();
        params.put("user_id", userId());
        params.put("refund_id", fundId);
        // The signature is the MD5 of the literal "refundview" joined with the user token;
        // fundCancel builds its own the same way with "refundcancel".
        params.put("sign", Algorithm.md5("refundview" + userToken()));

        // bindUntilEvent disposes the request when the activity is destroyed, so no late response
        // touches released views; on error the screen only logs and toasts and keeps its current
        // views.
        mOrderService.refund_detail(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new CommonObserver<OrderRefundResponse>() {
                    @Override
                    public void onNext(OrderRefundResponse response) {
                        loadComplete(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "refund_detail=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    private void fundCancel() {
        Map params = new HashMap<>();
        params.put("user_id", userId());
        params.put("refund_id", fundId);
        params.put("sign", Algorithm.md5("refundcancel" + userToken()));

        // LoadObserver is given the activity, and its own onComplete and onError are still called
        // through super below.
        mOrderService.refund_cancel(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast("撤销申请成功");
                        // Key 9 tells other subscribers that this refund was cancelled.
                        EventBus.getDefault().post(new OrderEvent(9));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Finishing here runs only after a successful onNext, because an Rx stream
                        // ends with either onComplete or onError, never both.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "refund_cancel=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * May run again on every reload, which is why the goods area is cleared before it is rebuilt.
     * Example: status "SUCCESS" with refund_goods_fee "12.50" hides mViewE and shows "¥12.50" in
     * mTextD; any other status hides mTextD and shows the waiting text.
     */
    protected void loadComplete(OrderRefundResponse response) {
        this.mOrderRefundResponse = response;

        mViewA.setVisibility(View.VISIBLE);
        mViewB.setVisibility(View.VISIBLE);

        if (response.status.equals("SUCCESS")) {
            mViewE.setVisibility(View.GONE);
            mTextD.setVisibility(View.VISIBLE);
            mTextA.setText("退款成功");
            mTextC.setText("退款总金额");
            mTextD.setText("¥" + response.refund_goods_fee);
        } else {
            mTextD.setVisibility(View.GONE);
            mTextA.setText("请等待商家处理");
            mTextC.setText("您已成功发起退款申请，请耐心等待商家处理");
        }

        mTextB.setText(response.created);

        // 添加header
        mLinearLa.removeAllViews();
        // Order inside mLinearLa is header first, then one row per goods entry, then the summary
        // block from subOrderGoods.
        View topView = getLayoutInflater().inflate(R.layout.order_topb, mLinearLa, false);
        topView.findViewById(R.id.txt_tg).setVisibility(View.VISIBLE);
        mLinearLa.addView(topView);

        setOrderGoods(response.order_goods);
        subOrderGoods();
    }

    /***********************
     * 商品列表
     ******************************/

    private void setOrderGoods(List<OrderGoodsModel> goodsList) {

        // One row per entry; an empty list leaves only the header and the summary.
        for (OrderGoodsModel orderGoods : goodsList) {
            View view = getLayoutInflater().inflate(R.layout.goods_e, mLinearLa, false);

            ImageView img_0 = (ImageView) view.findViewById(R.id.img_ia);
            TextView txt_0 = (TextView) view.findViewById(R.id.txt_ta);
            TextView txt_1 = (TextView) view.findViewById(R.id.txt_tb);
            TextView txt_2 = (TextView) view.findViewById(R.id.txt_tc);
            TextView txt_3 = (TextView) view.findViewById(R.id.txt_td);
            View lay_0 = view.findViewById(R.id.lay_la);
            View lay_4 = view.findViewById(R.id.lay_ld);
            View lay_6 = view.findViewById(R.id.lay_na);
            View lay_7 = view.findViewById(R.id.lay_nb);

            lay_6.setVisibility(View.GONE);
            txt_3.setVisibility(View.GONE);
            lay_7.setVisibility(View.VISIBLE);
            lay_0.setVisibility(View.VISIBLE);
            // The row's background colour comes from ColorUtil by index.
            lay_4.setBackgroundColor(ColorUtil.getColor(22));

            // The image path is resolved against site_url, which works because loadComplete stores
            // the response before calling this method.
            APPUtil.setLogoData(img_0, orderGoods.goods_image, mOrderRefundResponse.site_url);
            txt_0.setText(orderGoods.goods_name);
            if (!TextUtils.isEmpty(orderGoods.specification)) {
                txt_1.setVisibility(View.VISIBLE);
                txt_1.setText(orderGoods.specification);
            } else
                txt_1.setVisibility(View.INVISIBLE);
            // Quantity 3 shows as "x3".
            txt_2.setText("x" + orderGoods.quantity);

            mLinearLa.addView(view);
        }
    }

    /**
     * Builds a second copy of the order_topb layout but shows its lay_lb section instead of
     * txt_tg. These locals shadow the mTextA to mTextD fields and refer only to views inside
     * itemView.
     */
    private void subOrderGoods() {
        // order_topb
        View itemView = getLayoutInflater().inflate(R.layout.order_topb, mLinearLa, false);
        TextView mTextA = (TextView) itemView.findViewById(R.id.txt_th);
        TextView mTextB = (TextView) itemView.findViewById(R.id.txt_ti);
        TextView mTextC = (TextView) itemView.findViewById(R.id.txt_tj);
        TextView mTextD = (TextView) itemView.findViewById(R.id.txt_tk);
        TextView mTextE = (TextView) itemView.findViewById(R.id.txt_tl);

        itemView.findViewById(R.id.lay_lb).setVisibility(View.VISIBLE);
        mTextA.setText(mOrderRefundResponse.refund_reason);
        mTextB.setText("¥" + mOrderRefundResponse.refund_goods_fee);
        // Counts goods entries, not units: two entries with quantities 2 and 3 show "2".
        mTextC.setText(mOrderRefundResponse.order_goods.size() + "");
        mTextD.setText(mOrderRefundResponse.created);
        mTextE.setText(mOrderRefundResponse.refund_sn);
        mLinearLa.addView(itemView);
    }

    /**************************
     * 联系商家
     ************************************/
    final String[] permissions = {Manifest.permission.CALL_PHONE};

    /**
     * Below API 23 permissions are granted at install time, so the number is dialed straight away.
     */
    protected void setPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = getPackageManager().checkPermission(
                    permissions[0], getPackageName());
            if (check == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                // Request code 0 is the code onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, permissions, 0);
            }
        } else {
            phoneCall();
        }
    }

    private void phoneCall() {
        // ACTION_DIAL opens the dialer with the seller's tel filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +
                mOrderRefundResponse.tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The chat screen gets the seller's id and name wrapped by Parceler under "KEY_2", with a
     * fixed label under "KEY_1".
     */
    private void enterCustAct() {
        MessageModel messageModel = new MessageModel();
        messageModel.user_id = mOrderRefundResponse.seller_id;
        messageModel.user_name = mOrderRefundResponse.seller_name;
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", "订单");
        bundle.putParcelable("KEY_2", Parcels.wrap(messageModel));
        startActivity(CustomActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 0) {
            // The length check covers an empty result array, which counts as a denial and shows
            // the explanation dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneCall();
            } else {
                alertPermission();
            }
        }
        // Every result is also passed on to the base class, including those with other request
        // codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog can't be dismissed by tapping outside. Its confirm button runs setPhone again,
     * which asks for the permission again if it is still missing; its cancel button closes it.
     */
    protected void alertPermission() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.notify)
                .setMessage("示例商城没有电话权限，请允许开启电话权限")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPhone();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }
}
