/*
 * A refund-request screen for one order, whose id is taken from the launching intent. onInit calls
 * loadOrder, which fetches the order's goods, fees and refund reasons and shows them through
 * loadComplete; that response is kept for the reason picker. The reason picker is an overlay built
 * by showType and closed by exitWindow after an exit animation. The isWindow flag shares the
 * overlay's open state with the back-key handling. Submitting signs a request with the user token
 * and, on success, notifies the app through EventBus and closes the screen.
 */
package com.ixdatro.ystxshop.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseMainActivity;
import com.ixdatro.ystxshop.adapter.order.ADA_GoodsOrderOne;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderRefundResponse;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDtkActivity extends BaseMainActivity {

    @BindView(R.id.bar_lb)
    View mBarLb;
    @BindView(R.id.bar_ta)
    TextView mBarTa;
    @BindView(R.id.lay_la)
    View mViewA;
    @BindView(R.id.txt_tc)
    TextView mTextC;
    @BindView(R.id.txt_td)
    TextView mTextD;
    @BindView(R.id.txt_te)
    TextView mTextE;
    @BindView(R.id.txt_tf)
    TextView mTextF;
    @BindView(R.id.txt_tg)
    TextView mTextG;
    @BindView(R.id.edit_ea)
    EditText mEditEa;
    @BindView(R.id.recy_la)
    RecyclerView mRecyA;
    @BindView(R.id.empty_la)
    View mEmptyA;
    @BindView(R.id.empty_lb)
    View mEmptyB;
    @BindView(R.id.foot_la)
    View mMainLa;
    @BindView(R.id.foot_lb)
    View mMainLb;
    @BindView(R.id.foot_le)
    View mMainLe;
    @BindView(R.id.foot_za)
    LinearLayout mMainZa;

    /**
     * Background drawables for the picker rows: index 0 goes on the first row, index 1 on the
     * last.
     */
    final int[] resId = {R.drawable.rwhite_00dp_corn, R.drawable.rwhith_00dp_corn};
    /**
     * funtId holds the text of the chosen refund reason and is sent as refund_reason; ordeId is
     * the order id read in onInit.
     */
    private String funtId, ordeId;
    /**
     * True from showType until exitWindow runs; onKeyDown uses it to decide whether back closes
     * the picker or the screen.
     */
    private boolean isWindow;
    private Handler mHandler;
    private Animation mAnimation;
    private OrderRefundResponse mResponse;
    private OrderService mOrderService;

    @Override
    protected boolean _onCreate(@Nullable Bundle bundle) {
        // The service is assigned before the base class's _onCreate runs; loadOrder, reached from
        // onInit, calls it.
        mOrderService = ApiService.getOrderService();
        return super._onCreate(bundle);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_orderv;
    }

    @Override
    protected void onInit() {
        // Expects the launching intent to carry the order id as a string extra under KEY_1.
        ordeId = getIntent().getExtras().getString("KEY_1");
        mHandler = new Handler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarTa.setText("申请退款");
        loadOrder();
    }

    @OnClick({R.id.bar_lb, R.id.lay_ld, R.id.btn_ba, R.id.foot_la, R.id.foot_lb, R.id.foot_ba, R.id.foot_bb, R.id.foot_bc})
    void onClick(View v) {
        // Dispatch by view id. foot_la and foot_ba both close the picker with a 252 ms delay.
        switch (v.getId()) {
            case R.id.bar_lb:
                finish();
                break;
            case R.id.lay_ld:
                showType(false);
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.foot_ba:
            case R.id.foot_la:
                exitWindow(252);
                break;
            case R.id.foot_bb:
                // foot_bb hides mMainLb, the same view the back key hides first.
                mMainLb.setVisibility(View.GONE);
                break;
            case R.id.foot_bc:
                // foot_bc sends the current reason and description directly; the empty checks are
                // in submitBtn.
                submitData();
                break;
        }
    }

    private void loadOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", ordeId);
        // The sign is the MD5 of a fixed action string followed by the user token; the submit
        // requests use a different action string.
        map.put("sign", Algorithm.md5("refundrefund_add_show" + userToken()));
        mOrderService.refund_goods(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<OrderRefundResponse>handleResult())
                .subscribe(new CommonObserver<OrderRefundResponse>() {
                    @Override
                    public void onNext(OrderRefundResponse orderRefundResponse) {
                        loadComplete(orderRefundResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure is logged and shown as a toast; the screen stays open
                        // with no content shown.
                        Log.e("errorMsg", "refund_goods=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    private void submitData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", ordeId);
        map.put("refund_reason", funtId);
        map.put("refund_desc", mEditEa.getText().toString().trim());
        map.put("sign", Algorithm.md5("refundrefund_add_submit" + userToken()));
        mOrderService.refund_add(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast("退款成功");
                        // OrderEvent(0) and UserEvent(1) go to any EventBus subscribers before the
                        // screen closes.
                        EventBus.getDefault().post(new OrderEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No finish here: RxJava does not call onComplete after onError, so after
                        // a failure the user stays and can retry.
                        super.onError(e);
                        Log.e("errorMsg", "refund_add=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The screen closes only on the success path.
                        finish();
                    }
                });
    }

    private void loadComplete(OrderRefundResponse response) {
        // mResponse is only set in this branch. showType reads its reason list, so the picker
        // depends on a non-empty goods list having loaded.
        if (response.goods_list != null && response.goods_list.size() > 0) {
            mResponse = response;
            mViewA.setVisibility(View.VISIBLE);
            mTextC.setText("原路退回");
            // A new adapter and layout manager are created each time, so reloading replaces the
            // list rather than appending to it.
            ADA_GoodsOrderOne adapter = new ADA_GoodsOrderOne(this, response.site_url);
            mRecyA.setLayoutManager(new LinearLayoutManager(this));
            mRecyA.setAdapter(adapter);
            adapter.update(response.goods_list, true);
            // Only the goods fee gets a currency sign; shipping fee and points are shown exactly
            // as the server sent them.
            mTextE.setText("¥" + response.goods_fee);
            mTextF.setText(response.shipping_fee);
            mTextG.setText(response.integral);
        } else {
            // With a null or empty goods list, both empty-state views are shown and mViewA stays
            // as laid out.
            mEmptyA.setVisibility(View.VISIBLE);
            mEmptyB.setVisibility(View.VISIBLE);
        }
    }

    private void submitBtn() {
        // Rejects submission when no reason has been picked; opening the picker preselects one, so
        // this fires only if it was never opened.
        if (TextUtils.isEmpty(funtId)) {
            showToast("请选择退款原因");
            return;
        }
        String desc = mEditEa.getText().toString().trim();
        // The description is trimmed first, so whitespace-only input counts as empty.
        if (desc.length() == 0) {
            showToast("退款说明必填");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", ordeId);
        map.put("refund_desc", desc);
        map.put("refund_reason", funtId);
        map.put("sign", Algorithm.md5("refundrefund_add_submit" + userToken()));
        mOrderService.refund_add(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(this.<CommonModel>handleResult())
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast("退款成功");
                        EventBus.getDefault().post(new OrderEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "refund_add=" + e.getMessage());
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finish();
                    }
                });
    }

    private void showType(boolean show) {
        // Marks the picker open before any views change, so a back press during the entry
        // animation closes it.
        isWindow = true;
        mMainLa.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mMainLe.startAnimation(mAnimation);
        // The rows are rebuilt on every opening; without clearing, each opening would add another
        // full set.
        mMainZa.removeAllViews();
        if (!show) {
            // Preselect the first refund reason
            if (TextUtils.isEmpty(funtId)) {
                funtId = mResponse.refund_reason_list.get(0);
                mTextD.setText(funtId);
            }
            for (int j = 0; j < mResponse.refund_reason_list.size(); j++) {
                View v = getLayoutInflater().inflate(R.layout.cary_bota, mMainZa, false);
                TextView text = (TextView) v.findViewById(R.id.txt_ta);
                View view = v.findViewById(R.id.lay_la);
                View divider = v.findViewById(R.id.lay_na);
                view.setVisibility(View.VISIBLE);
                // Example with 3 reasons: row 0 gets resId[0] and no divider, row 1 gets a divider
                // and keeps its layout background, and row 2 gets a divider and resId[1]. With a
                // single reason, only row 0's branch runs, so it gets resId[0].
                if (j == 0) {
                    divider.setVisibility(View.GONE);
                    text.setBackgroundResource(resId[0]);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    if (j == mResponse.refund_reason_list.size() - 1) {
                        text.setBackgroundResource(resId[1]);
                    }
                }
                mMainZa.addView(v);
                text.setText(mResponse.refund_reason_list.get(j));
                // pos is copied into a final local so each row's listener captures its own index.
                final int pos = j;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        funtId = mResponse.refund_reason_list.get(pos);
                        mTextD.setText(funtId);
                        // Picking a row closes the picker with a 250 ms delay, slightly shorter
                        // than the 252 ms used by the footer clicks and the back key.
                        exitWindow(250);
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            // Back closes the innermost layer first: mMainLb if visible, then the picker if open,
            // and otherwise the screen.
            if (mMainLb.getVisibility() == View.VISIBLE) {
                mMainLb.setVisibility(View.GONE);
            } else {
                if (isWindow) {
                    exitWindow(252);
                } else {
                    finish();
                }
            }
        }
        // The superclass is never called, and false is returned for every key, including back
        // after it was handled here.
        return false;
    }

    private void exitWindow(int mis) {
        // The flag is cleared at once, before the overlay is hidden, so a second back press during
        // the exit animation finishes the activity.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mMainLe.startAnimation(mAnimation);
        // Hide the popup once the exit animation has run
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task may run after the activity is gone; the null check keeps it
                // from touching a cleared view field.
                if (mMainLa != null) {
                    mMainLa.setVisibility(View.GONE);
                }
            }
        }, mis);
    }
}
