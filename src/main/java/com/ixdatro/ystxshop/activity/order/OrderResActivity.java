/*
 * Shows the buyer's orders that match a search keyword as a paged list, and handles the actions
 * that its rows raise. loadOrder fetches one page per call using the shared page counter. While
 * more pages may exist it keeps a "#1" marker row at the end of the adapter, and a scroll listener
 * asks for the next page when the list reaches the bottom, guarded by isOver, isData and isFlag.
 * Row holders post OrderEvent objects, which handleOrder routes to the cancel-reason sheet, the
 * receipt footer, evaluation, deletion or delay. The cancel and receipt requests read mOrderEvent,
 * so an event with key 5 or 6 must arrive first.
 */
package com.ixdatro.ystxshop.activity.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.NullerHolder;
import com.ixdatro.ystxshop.activity.order.holder.OrderMidaHolder;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  Describe 搜索订单结果
 */
public class OrderResActivity extends BaseRecyActivity {

    @BindView(R.id.bar_nb)
    View mBarNb;

    @BindView(R.id.bar_ta)
    TextView mTitle;

    @BindView(R.id.foot_la)
    View mMainLa;

    @BindView(R.id.foot_lb)
    FrameLayout mMainLb;


    /**
     * Views of the cancel-reason sheet, filled in by initFooter: mFootLb is the whole overlay,
     * which is shown and hidden, and mFootLe is the inner panel that slides in and out.
     */
    private View mFootLb;
    private View mFootLe;

    /**
     * Posts the delayed hide of the sheet in exitWindow; it is created in onInit, so exitWindow
     * must not run before that.
     */
    private Handler mHandler;

    private Animation mAnimation;

    /**
     * True while the cancel-reason sheet is open, so the back key closes the sheet instead of
     * finishing the activity.
     */
    private boolean isWindow;

    private OrderService mOrderService;
    /**
     * The last event with key 5 or 6; orderCancel and orderTake read its orderId, and orderCancel
     * also reads its pos, so they would dereference null if called before such an event.
     */
    private OrderEvent mOrderEvent;

    /**
     * keyword comes from the "KEY_1" extra; page is the next page to request, starting at 1,
     * rising after each page that returns a list, and reset to 1 for a full reload.
     */
    private String keyword;
    private int page = 1;


    /**
     * isOver is true when no page request is in flight; the scroll listener clears it before
     * calling loadOrder, and both onNext and onError set it back.
     */
    private boolean isOver = true;
    /**
     * Set on arriving at the bottom, so that one arrival triggers at most one request; cleared
     * once the list is no longer at the bottom.
     */
    private boolean isFlag;
    /**
     * Whether more pages may exist; it turns false when the first page has 9 rows or fewer, or
     * when a later page comes back without a list.
     */
    private boolean isData = true;


    @Override
    protected boolean _onCreate(@Nullable Bundle paramsBundle) {
        mOrderService = ApiService.getOrderService();


        return super._onCreate(paramsBundle);
    }

    /**
     * 执行初始化操作
     */
    @Override
    protected void onInit() {
        // getExtras() must be non-null, so the activity has to be started with extras; if "KEY_1"
        // is missing, keyword is null and is sent as null.
        keyword = getIntent().getExtras().getString("KEY_1");

        mHandler = new Handler();
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText("搜索结果");

        final RecyclerConfig.Builder mBuilder = new RecyclerConfig.Builder();
        // OrderModel rows are drawn by OrderMidaHolder, and the String marker "#1" by
        // NullerHolder. Pull-to-refresh is off, so new pages arrive only through scrolling.
        mBuilder.bind(OrderModel.class, OrderMidaHolder.class).
                bind(String.class, NullerHolder.class).layoutManager(new LinearLayoutManager(this)).enableRefresh(false);
        buildConfig(mBuilder.build());

        setupRefreshLayout();
        setupRecyclerView();
        loadOrder(); // 加载订单

        initFooter();
        // Receives the events its @Subscribe methods handle (unregistered in onDestroy).
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化取消原因窗口
     */
    private void initFooter() {
        // Inflated without a parent and then added to the mMainLb container, so the sheet sits
        // above the list in this screen's layout.
        View mView = getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootLb = mView.findViewById(R.id.spi_lb);
        mFootLe = mView.findViewById(R.id.spi_le);
        mMainLb.addView(mView);

        // Each of the five reason buttons sends its own label as cancel_reason. spi_bi and the
        // overlay spi_lb pass "nul", so they only close the sheet; tapping outside the panel
        // therefore dismisses it.
        addFootListener(mView.findViewById(R.id.spi_bd), "我不想买了");
        addFootListener(mView.findViewById(R.id.spi_be), "信息填写错误");
        addFootListener(mView.findViewById(R.id.spi_bf), "卖家缺货");
        addFootListener(mView.findViewById(R.id.spi_bg), "同城见面交易");
        addFootListener(mView.findViewById(R.id.spi_bh), "其他原因");
        addFootListener(mView.findViewById(R.id.spi_bi), "nul");
        addFootListener(mView.findViewById(R.id.spi_lb), "nul");
    }

    /**
     * bar_la finishes the screen, foot_ba hides the receipt footer mMainLa, and foot_bb confirms
     * receipt for mOrderEvent. foot_la falls to the default branch and does nothing.
     */
    @OnClick({R.id.bar_la, R.id.foot_la, R.id.foot_ba, R.id.foot_bb})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_la:
                finish();
                break;
            case R.id.foot_ba:
                mMainLa.setVisibility(View.GONE);
                break;
            case R.id.foot_bb:
                orderTake();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_online;
    }

    /**
     * 获取订单数据
     */
    protected void loadOrder() {
        // The map holds Object values because page is an int, while the other parameters are
        // strings.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("page", page);

        params.put("keyword", keyword);
        // sign is the MD5 of a fixed action string joined to the user token; each request type
        // uses its own action string.
        params.put("sign", Algorithm.md5("buyerorderget_list" + userToken()));

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so late
        // responses do not touch its views.
        mOrderService.order_user(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(this.<OrderResponse>handleResult()).subscribe(new CommonObserver<OrderResponse>() {
            @Override
            public void onNext(OrderResponse response) {
                isOver = true;

                // A null order_list means that no rows, or no further rows, matched.
                if (response.order_list != null) {
                    if (page > 1) {
                        // On later pages the last adapter item is the "#1" marker from the
                        // previous page. It is removed, the new rows are added and a new marker
                        // goes at the end. Example: 11 items plus a page of 10 gives 11 − 1 + 11 =
                        // 21 items.
                        mAdapter.remove(mAdapter.getItemCount() - 1);

                        List<Object> list = new ArrayList<>();
                        list.addAll(response.order_list);
                        list.add("#1");
                        mAdapter.appendAll(list);
                    } else {
                        showOrderEmpty(false);
                        // The first page hides the empty view and stores the whole response under
                        // "COMMON_MODEL" before the rows are added.
                        mAdapter.putField("COMMON_MODEL", response);

                        List<Object> list = new ArrayList<>();
                        list.addAll(response.order_list);

                        // A page with 10 or more rows counts as full, so a marker row is added and
                        // the scroll listener is attached. With 9 or fewer rows there is no marker
                        // and isData turns false, so no more paging happens. The listener is
                        // attached again on every first-page reload that has at least 10 rows.
                        if (response.order_list.size() > 9) {
                            list.add("#1");
                            addScrollListener();
                        } else {
                            isData = false;
                        }
                        mAdapter.addAll(list);
                    }
                    // Raised only when a list came back, so a failed or empty request asks for the
                    // same page again next time.
                    page++;
                } else {
                    if (page > 1) {
                        // A later page with no list swaps the footer's text view mFootTa for the
                        // end marker mFootLa, and isData stops further requests.
                        if (mAdapter.mFootLa != null) {
                            mAdapter.mFootTa.setVisibility(View.GONE);
                            mAdapter.mFootLa.setVisibility(View.VISIBLE);
                        }
                        isData = false;
                    } else {
                        showOrderEmpty(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "order_user=" + e.getMessage());
                isOver = true;
                // After a failed later page, the footer shows the retry text. Because isOver is
                // restored and page is unchanged, the next arrival at the bottom asks for the same
                // page again.
                if (page > 1 && mAdapter.mFootTa != null) {
                    mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                }
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 取消订单
     */
    protected void orderCancel(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("cancel_reason", reason);
        params.put("order_id", mOrderEvent.orderId);
        params.put("sign", Algorithm.md5("buyerordercancel_order" + userToken()));

        mOrderService.order_cancel(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast("取消订单成功");

                        // These events let other screens refresh their order lists and user data;
                        // handleOrder here ignores key 0 through its default branch.
                        EventBus.getDefault().post(new OrderEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));

                        // pos is the adapter position carried by the event; the row is removed
                        // locally at once.
                        mAdapter.remove(mOrderEvent.pos);
                        // With more pages left, the later pages have shifted on the server, so
                        // reload from page 1; otherwise show the empty state once no rows remain.
                        if (isData) {
                            page = 1;
                            loadOrder();
                        } else {
                            if (mAdapter.getItemCount() == 0) {
                                showOrderEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_cancel=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 延迟订单
     */
    private void orderDelay(OrderEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        // Uses the event's own orderId, not mOrderEvent, so a delay needs no earlier key 5 or 6
        // event.
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerorderdelay" + userToken()));
        mOrderService.order_delay(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult()).subscribe(new CommonObserver<CommonModel>() {
            @Override
            public void onNext(CommonModel response) {
                // On success the server's message is shown as it is, cast to String.
                showToast((String) response.message);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("errorMsg", "order_delay=" + e.getMessage());
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 确认收货
     */
    protected void orderTake() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", mOrderEvent.orderId);
        params.put("sign", Algorithm.md5("buyerorderconfirm_order" + userToken()));

        mOrderService.order_recipt(params).compose(applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(handleResult(CommonModel.class)).subscribe(new LoadObserver<CommonModel>(activity) {
            @Override
            public void onNext(CommonModel commonModel) {
                showToast("收货成功");

                EventBus.getDefault().post(new OrderEvent(0));
                EventBus.getDefault().post(new UserEvent(1));
                // The reload starts just before the screen opens the evaluation screen and
                // finishes; its subscription is tied to DESTROY, so its result is dropped once
                // this activity is destroyed.
                page = 1;
                isData = true;
                loadOrder();

                enterEvaluate(mOrderEvent.orderId);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e("errorMsg", "order_recipt=" + e.getMessage());
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 删除订单
     */
    protected void orderDel(final OrderEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("order_id", event.orderId);
        params.put("sign", Algorithm.md5("buyerorderdelete_order" + userToken()));

        mOrderService.order_delete(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers()).compose(this.<CommonModel>handleResult(CommonModel.class))
                .subscribe(new LoadObserver<CommonModel>(activity) {
                    @Override
                    public void onNext(CommonModel commonModel) {
                        showToast("删除订单成功");

                        EventBus.getDefault().post(new OrderEvent(0));
                        EventBus.getDefault().post(new UserEvent(1));

                        // The event captured by the confirmation dialog supplies both the id and
                        // the adapter position. The code after it follows the same path as
                        // orderCancel: reload from page 1 while more pages may exist, otherwise
                        // show the empty state once no rows are left.
                        mAdapter.remove(event.pos);
                        if (isData) {
                            page = 1;
                            loadOrder();
                        } else {
                            if (mAdapter.getItemCount() == 0) {
                                showOrderEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "order_delete=" + e.getMessage());
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 添加监听，"nul" 只关闭窗口，其他值作为取消原因
     *
     * @param view
     * @param msg
     */
    private void addFootListener(View view, final String msg) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "nul" closes the sheet and hides the overlay 252 ms later. A real reason sends
                // the cancel request and hides the overlay after only 50 ms, with the same
                // slide-out animation.
                if (msg.equals("nul")) {
                    exitWindow(252);
                } else {
                    orderCancel(msg);
                    exitWindow(50);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it changes views. Key 5 opens the cancel sheet, 6 shows the
     * receipt footer, 7 opens evaluation, 8 asks before deleting and 13 delays the order; any
     * other key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrder(OrderEvent event) {
        switch (event.key) {
            case 5:
                mOrderEvent = event;
                showOrder();
                break;
            case 6:
                mOrderEvent = event;
                mMainLa.setVisibility(View.VISIBLE);
                break;
            case 7:
                enterEvaluate(event.orderId);
                break;
            case 8:
                alertOrderDel(event);
                break;
            case 13:
                orderDelay(event);
                break;
            default:
                break;
        }
    }

    /**
     * 显示取消原因窗口
     */
    private void showOrder() {
        // The overlay is made visible before the slide-in starts, so the panel animates inside a
        // shown container.
        isWindow = true;
        mFootLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_int);
        mFootLe.startAnimation(mAnimation);
    }

    /**
     * 评论订单
     *
     * @param orderId
     */
    protected void enterEvaluate(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_2", orderId);
        startActivity(OrderDpjActivity.class, bundle);
    }

    /**
     * 删除订单确认
     */
    private void alertOrderDel(final OrderEvent event) {
        // The negative button has no listener, so it only dismisses the dialog. Only the positive
        // button calls orderDel.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认要删除该订单吗？").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderDel(event);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 监听系统按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the topmost layer first: the receipt footer, then the cancel sheet,
        // and only then the screen. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMainLa.getVisibility() == View.VISIBLE) {
                mMainLa.setVisibility(View.GONE);
            } else {
                if (isWindow) {
                    exitWindow(252);
                } else {
                    finish();
                }
            }
        }
        return false;
    }

    /**
     * 关闭取消原因窗口，动画后延迟隐藏
     */
    protected void exitWindow(int time) {
        // isWindow is cleared at once, but the overlay is hidden only after time milliseconds, so
        // the slide-out can play inside a visible container.
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        mFootLe.startAnimation(mAnimation);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLb.setVisibility(View.GONE);
            }
        }, time);
    }

    /**
     * 滑动到底部时加载下一页
     */
    protected void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Arriving at the bottom while offline shows the retry text. Online, when more
                // data may exist and no request is in flight, it shows the loading text and
                // fetches the next page; when no data is left, it shows the end marker. isFlag
                // keeps one arrival from firing twice.
                if (isSlideToBottom(mRecyclerView) && !isFlag) {
                    isFlag = true;
                    if (mAdapter.mFootLa != null) {
                        if (!APPUtil.isNetworkConnected(activity)) {
                            mAdapter.mFootLa.setVisibility(View.GONE);
                            mAdapter.mFootTa.setVisibility(View.VISIBLE);
                            mAdapter.mFootTa.setText("网络不给力哦，请重试！");
                        } else {
                            if (isData && isOver) {
                                isOver = false;
                                mAdapter.mFootLa.setVisibility(View.GONE);
                                mAdapter.mFootTa.setVisibility(View.VISIBLE);
                                mAdapter.mFootTa.setText("正在努力加载中");
                                loadOrder();
                            }
                            if (!isData) {
                                mAdapter.mFootTa.setVisibility(View.GONE);
                                mAdapter.mFootLa.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!isSlideToBottom(mRecyclerView)) {
                    isFlag = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInit, so a destroyed activity stops receiving posted
        // events.
        EventBus.getDefault().unregister(this);
    }
}
