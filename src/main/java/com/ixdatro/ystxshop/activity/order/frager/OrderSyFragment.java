/*
 * Shows five order lists, one per child fragment, in a ViewPager under a tab row, and sends each
 * order action from those lists to the child for the current page. posM holds the current page.
 * onPageSelected updates it, and loadOrder restyles the tab row, resets that child's paging flags
 * and reloads its list. OrderEvent keys received through EventBus choose the action: reload, open
 * the cancel-reason sheet, show the bottom panel, evaluate, delete, delay, or buy again through
 * the cart. The cancel sheet is tracked by isWindow and the panel by mMainLa's visibility, and
 * exitBack closes whichever is open before it finishes the activity.
 */
package com.ixdatro.ystxshop.activity.order.frager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseMainFragment;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.adapter.common.MainPagerAdapter;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.common.OrderEvent;
import com.ixdatro.ystxshop.event.common.ReceptEvent;
import com.ixdatro.ystxshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.order.OrderModel;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.order.OrderService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSyFragment extends BaseMainFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.bar_lb)      View mBarLb;
    @BindView(R.id.bar_lc)      View mBarLc;
    @BindView(R.id.bar_ib)      ImageView mBarIb;
    @BindView(R.id.bar_ta)      TextView  mBarTa;
    @BindView(R.id.lay_la)      View mViewA;
    @BindView(R.id.lay_na)      View mLineA;
    @BindView(R.id.lay_nb)      View mLineB;
    @BindView(R.id.lay_nc)      View mLineC;
    @BindView(R.id.lay_nd)      View mLineD;
    @BindView(R.id.lay_ne)      View mLineE;
    @BindView(R.id.txt_ta)      TextView  mTextA;
    @BindView(R.id.txt_tb)      TextView  mTextB;
    @BindView(R.id.txt_tc)      TextView  mTextC;
    @BindView(R.id.txt_td)      TextView  mTextD;
    @BindView(R.id.txt_te)      TextView  mTextE;
    @BindView(R.id.pager_a)     ViewPager mPager;
    @BindView(R.id.foot_la)     View mMainLa;
    @BindView(R.id.foot_lb)     FrameLayout mMainLb;
    @BindView(R.id.foot_ba)     TextView    mMainBa;
    @BindView(R.id.foot_bb)     TextView    mMainBb;
    @BindView(R.id.foot_ta)     TextView    mMainTa;
    @BindView(R.id.foot_tb)     TextView    mMainTb;
    @BindView(R.id.foot_tc)     TextView    mMainTc;

    private View  mFootLb;
    private View  mFootLe;
    /**
     * Page index from 0 to 4. It comes from the arguments or the factory and is updated by
     * onPageSelected. orderCancel, orderTake, orderAset and orderDel read it to pick which child
     * fragment gets the call.
     */
    private int   posM;
    /**
     * Title text shown in the top bar in onViewCreated.
     */
    private String  nameId;
    private Handler mHandler;
    /**
     * True while the cancel-reason sheet is open. showOrder sets it, exitWindow clears it, and
     * exitBack checks it to close the sheet before leaving.
     */
    private boolean isWindow;
    private Animation mAnimation;
    private OrderAlFragment mOrderAlFragment;
    private OrderFkFragment mOrderFkFragment;
    private OrderFhFragment mOrderFhFragment;
    private OrderYfFragment mOrderYfFragment;
    private OrderWcFragment mOrderWcFragment;
    private OrderService mOrderService;
    /**
     * Event kept by keys 1, 2 and 14, so a later button press on the sheet or panel can pass the
     * same order to the child fragment.
     */
    private OrderEvent   mOrderEvent;

    /**
     * Index 0 is the top-bar icon. Indexes 1 and 2 are the confirm-button backgrounds for event
     * keys 2 and 14.
     */
    final int[] resId = {
            R.mipmap.ic_search_ha,
            R.drawable.bellb_25dp_corn,
            R.drawable.picka_25dp_corn };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared handler used by exitWindow to hide the sheet after its exit animation.
        mHandler = new Handler();
        mBarLb.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mViewA.setVisibility(View.VISIBLE);
        mBarIb.setImageResource(resId[0]);
        mBarTa.setText(nameId);
        mOrderAlFragment = new OrderAlFragment();
        mOrderFkFragment = new OrderFkFragment();
        mOrderFhFragment = new OrderFhFragment();
        mOrderYfFragment = new OrderYfFragment();
        mOrderWcFragment = new OrderWcFragment();
        // Pages are added in tab order, so page i matches the tab text field i and the child
        // fragment that loadOrder handles for case i.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        adapter.addFragment(mOrderAlFragment, "全部");
        adapter.addFragment(mOrderFkFragment, "待付款");
        adapter.addFragment(mOrderFhFragment, "待发货");
        adapter.addFragment(mOrderYfFragment, "已发货");
        adapter.addFragment(mOrderWcFragment, "已完成");
        mPager.setAdapter(adapter);
        // The page is selected before the listener is added, so this first selection does not
        // reach onPageSelected. The delayed runnable below does the first load instead.
        mPager.setCurrentItem(posM);
        Handler handler = new Handler();
        // The first load waits 400 ms. The null check on mViewA skips the load if the bound view
        // is no longer set when the runnable runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewA != null) {
                    loadOrder(posM);
                }
            }
        }, 400);
        mPager.addOnPageChangeListener(this);
        initFooter();
    }

    /**
     * Inflates the cancel-reason sheet into mMainLb. mFootLb is its outer layer, shown and hidden,
     * and mFootLe is the inner panel that slides. The five reason buttons cancel the order with
     * their own text. The two "nul" entries, which include the outer layer itself, only close the
     * sheet.
     */
    private void initFooter() {
        View view = getLayoutInflater().inflate(R.layout.footer_a, null);
        mFootLb = view.findViewById(R.id.spi_lb);
        mFootLe = view.findViewById(R.id.spi_le);
        mMainLb.addView(view);
        addFootListener(view.findViewById(R.id.spi_bd), "我不想买了");
        addFootListener(view.findViewById(R.id.spi_be), "信息填写错误");
        addFootListener(view.findViewById(R.id.spi_bf), "卖家缺货");
        addFootListener(view.findViewById(R.id.spi_bg), "同城见面交易");
        addFootListener(view.findViewById(R.id.spi_bh), "其他原因");
        addFootListener(view.findViewById(R.id.spi_bi), "nul");
        addFootListener(view.findViewById(R.id.spi_lb), "nul");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments restores nameId and posM when the fragment is recreated by the
        // system, because getIntance's direct field writes do not survive that.
        if (getArguments() != null) {
            nameId = getArguments().getString("KEY_1");
            posM = getArguments().getInt("KEY_2");
        }
        // Registration here is paired with unregister in onDestroy, so events keep arriving while
        // the view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
        mOrderService = ApiService.getOrderService();
    }

    @OnClick({
            2131230786,
            2131230787,
            2131231357,
            2131231358,
            2131231359,
            2131231360,
            2131231361,
            2131230952,
            2131230970,
            2131230936,
            2131230937})
    public void onClick(View view) {
        // A tab click changes the page only if it is not the current one. The page change then
        // reloads the list through onPageSelected.
        switch (view.getId()) {

            case R.id.bar_lb:
                activity.finish();
                break;

            case R.id.bar_lc:
                enterZestAct();
                break;

            case R.id.txt_ta:
                if (posM != 0) {
                    mPager.setCurrentItem(0);
                }
                break;

            case R.id.txt_tb:
                if (posM != 1) {
                    mPager.setCurrentItem(1);
                }
                break;

            case R.id.txt_tc:
                if (posM != 2) {
                    mPager.setCurrentItem(2);
                }
                break;

            case R.id.txt_td:
                if (posM != 3) {
                    mPager.setCurrentItem(3);
                }
                break;

            case R.id.txt_te:
                if (posM != 4) {
                    mPager.setCurrentItem(4);
                }
                break;

            case R.id.foot_ba:
                // This button only hides the bottom panel and leaves mOrderEvent as it is.
                mMainLa.setVisibility(View.GONE);
                break;

            case R.id.foot_bb:
                orderTake();
                break;
        }
    }

    /**
     * Runs on the main thread, so each case can touch views directly. The key chooses the action,
     * and unknown keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOrder(OrderEvent event) {
        switch (event.key) {

            case 0:
                // Key 0 reloads the current page from page 1, for example after a child has
                // changed an order.
                loadOrder(posM);
                break;

            case 1:
                mOrderEvent = event;
                showOrder();
                break;

            case 2:
                mOrderEvent = event;
                // Keys 2 and 14 use the same bottom panel. Only the texts, the visibility of
                // mMainTc and the confirm background differ.
                mMainLa.setVisibility(View.VISIBLE);
                mMainTc.setVisibility(View.GONE);
                mMainTa.setText("确认收货");
                mMainTb.setText("为了保障您的收货权益，请收到货确认无误后，再确认收货哦！");
                mMainBa.setText("取消");
                mMainBb.setText("确认收货");
                mMainBb.setBackgroundResource(resId[1]);
                break;

            case 3:
                orderAset(event);
                break;

            case 4:
                alertOrderDel(event);
                break;

            case 12:
                orderDelay(event);
                break;

            case 14:
                mOrderEvent = event;
                mMainLa.setVisibility(View.VISIBLE);
                mMainTc.setVisibility(View.VISIBLE);
                mMainTa.setText("驳回详情");
                mMainTb.setText("这里是商家驳回的详情信息，这里是商家驳回的详情信息");
                mMainBa.setText("取消申请");
                mMainBb.setText("重新申请");
                mMainBb.setBackgroundResource(resId[2]);
                break;

            case 16:
                addCart(event.model);
                break;
        }
    }

    /**
     * Key 0 hides the panel and moves to the last page. Unless that page is already current,
     * onPageSelected then reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTake(ReceptEvent event) {
        if (event.key == 0) {
            mMainLa.setVisibility(View.GONE);
            mPager.setCurrentItem(4);
        }
    }

    /**
     * Adds only the first goods line of the order to the cart, using its spec and quantity. The
     * sign is the MD5 of "cartadd" followed by the user token. Both success and error go on to
     * enterOrderPay, and a null response there opens the goods page instead.
     */
    private void addCart(final OrderModel bean) {
        Map map = new HashMap<>();
        map.put("user_id", userId());
        map.put("spec_id", bean.order_goods.get(0).spec_id);
        map.put("quantity", bean.order_goods.get(0).quantity);
        map.put("sign", Algorithm.md5("cartadd" + userToken()));
        mOrderService.cart_add(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CartResponse>() {
                    @Override
                    public void onNext(CartResponse model) {
                        enterOrderPay(model, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "cart_add=" + e.getMessage());
                        enterOrderPay(null, bean);
                    }
                });
    }

    /**
     * Sends a delay request for event.orderId, signed with the MD5 of "buyerorderdelay" plus the
     * token. It toasts the server message on success and the error message on failure.
     */
    private void orderDelay(final OrderEvent event) {
        Map map = new HashMap<>();
        map.put("user_id", userId());
        map.put("order_id", event.orderId);
        map.put("sign", Algorithm.md5("buyerorderdelay" + userToken()));
        mOrderService.order_delay(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CommonModel>() {
                    @Override
                    public void onNext(CommonModel model) {
                        showToast(activity, (String) model.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "order_delay=" + e.getMessage());
                        showToast(activity, e.getMessage());
                    }
                });
    }

    /**
     * Restyles the tab row for the given page, then resets that child to page 1 with isData and
     * isOver set to true and isFlag set to false, and asks it to load with true. The parameter
     * hides the field of the same name, so callers pass the page to load.
     */
    protected void loadOrder(int posM){
        if(mViewA.getVisibility() == View.GONE) {
            mViewA.setVisibility(View.VISIBLE);
        }
        switch(posM) {

            case 0:
                // Only the chosen tab's underline is View.VISIBLE; the others are View.INVISIBLE.
                // For example, tab 2 shows only the third underline.
                dataView(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                dataText(true, false, false, false, false);
                // Tab 0 sets no type. Tabs 1 to 4 set 11, 20, 30 and 40 before loading.
                mOrderAlFragment.page = 1;
                mOrderAlFragment.isData = true;
                mOrderAlFragment.isOver = true;
                mOrderAlFragment.isFlag = false;
                mOrderAlFragment.loadOrder(true, posM);
                break;

            case 1:
                dataView(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                dataText(false, true, false, false, false);
                mOrderFkFragment.page = 1;
                mOrderFkFragment.type = 11;
                mOrderFkFragment.isData = true;
                mOrderFkFragment.isOver = true;
                mOrderFkFragment.isFlag = false;
                mOrderFkFragment.loadOrder(true, posM);
                break;

            case 2:
                dataView(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                dataText(false, false, true, false, false);
                mOrderFhFragment.page = 1;
                mOrderFhFragment.type = 20;
                mOrderFhFragment.isData = true;
                mOrderFhFragment.isOver = true;
                mOrderFhFragment.isFlag = false;
                mOrderFhFragment.loadOrder(true, posM);
                break;

            case 3:
                dataView(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                dataText(false, false, false, true, false);
                mOrderYfFragment.page = 1;
                mOrderYfFragment.type = 30;
                mOrderYfFragment.isData = true;
                mOrderYfFragment.isOver = true;
                mOrderYfFragment.isFlag = false;
                mOrderYfFragment.loadOrder(true, posM);
                break;

            case 4:
                dataView(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                dataText(false, false, false, false, true);
                mOrderWcFragment.page = 1;
                mOrderWcFragment.type = 40;
                mOrderWcFragment.isData = true;
                mOrderWcFragment.isOver = true;
                mOrderWcFragment.isFlag = false;
                mOrderWcFragment.loadOrder(true, posM);
                break;
        }
    }

    /**
     * Opens the cancel-reason sheet. The outer layer becomes visible and the inner panel plays the
     * entry animation.
     */
    private void showOrder() {
        isWindow = true;
        mFootLb.setVisibility(View.VISIBLE);
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_int);
        mFootLe.startAnimation(mAnimation);
    }

    private void addFootListener(View view, final String value) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "nul" entry closes the sheet with a 252 ms delay. A reason cancels through
                // orderCancel first, then closes with a 50 ms delay.
                if (value.equals("nul")) {
                    exitWindow(252);
                } else {
                    orderCancel(value);
                    exitWindow(50);
                }
            }
        });
    }

    /**
     * With no cart data, a null response included, it opens the goods page for the first goods
     * line. Otherwise it acts on each cart whose store_id equals the order's seller_id: it posts
     * CartEvent(2) and MessageEvent(1), then opens the pay screen with that cart's first rec_id.
     * For example, with carts from stores A and B and a seller of B, only B's cart opens the pay
     * screen.
     */
    protected void enterOrderPay(CartResponse model, OrderModel bean) {
        if (model == null || model.carts == null || model.carts.size() <= 0) {
            enterGoods(bean.order_goods.get(0).goods_id);
            return;
        }
        for (CartModel item : model.carts) {
            if (bean.seller_id.equals(item.store_id)) {
                EventBus.getDefault().post(new CartEvent(2));
                EventBus.getDefault().post(new MessageEvent(1));
                Bundle bundle = new Bundle();
                bundle.putString("KEY_1", item.items.get(0).rec_id);
                startActivity(OrderPayActivity.class, bundle);
            }
        }
    }

    private void alertOrderDel(final OrderEvent event) {
        // Deletes only after the positive button. The negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.notify)
                .setMessage("确认要删除该订单吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderDel(event);
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Only pages 0 and 1 pass the cancel on, to their child with the stored mOrderEvent. On any
     * other page the call does nothing.
     */
    protected void orderCancel(String cause) {
        switch (posM) {
            case 0:
                mOrderAlFragment.orderCancel(mOrderEvent, cause);
                break;

            case 1:
                mOrderFkFragment.orderCancel(mOrderEvent, cause);
                break;
        }
    }

    /**
     * Confirms receipt of the stored order through page 0 or page 3. On other pages it does
     * nothing.
     */
    private void orderTake() {
        switch (posM) {
            case 0:
                mOrderAlFragment.orderTake(mOrderEvent);
                break;

            case 3:
                mOrderYfFragment.orderTake(mOrderEvent);
                break;
        }
    }

    /**
     * Opens the evaluation for event.orderId through page 0 or page 4. On other pages it does
     * nothing.
     */
    private void orderAset(OrderEvent event) {
        switch (posM) {
            case 0:
                mOrderAlFragment.enterEvaluate(event.orderId);
                break;

            case 4:
                mOrderWcFragment.enterEvaluate(event.orderId);
                break;
        }
    }

    /**
     * Reached from the delete dialog. Only pages 0 and 4 pass the delete to their child.
     */
    protected void orderDel(OrderEvent event) {
        switch (posM) {
            case 0:
                mOrderAlFragment.orderDel(event);
                break;

            case 4:
                mOrderWcFragment.orderDel(event);
                break;
        }
    }

    private void dataView(int a, int b, int c, int d, int e) {
        mLineA.setVisibility(a);
        mLineB.setVisibility(b);
        mLineC.setVisibility(c);
        mLineD.setVisibility(d);
        mLineE.setVisibility(e);
    }

    /**
     * The selected tab is marked selected, drawn fake-bold and sized 16. Each other tab is
     * unselected, normal weight and sized 14. The int size goes to setTextSize(float), so the
     * units are sp.
     */
    private void dataText(boolean a, boolean b, boolean c, boolean d, boolean e) {
        mTextA.setSelected(a);
        mTextB.setSelected(b);
        mTextC.setSelected(c);
        mTextD.setSelected(d);
        mTextE.setSelected(e);

        TextPaint paint = mTextA.getPaint();
        if (a) {
            paint.setFakeBoldText(true);
            mTextA.setTextSize(16);
        } else {
            paint.setFakeBoldText(false);
            mTextA.setTextSize(14);
        }

        paint = mTextB.getPaint();
        if (b) {
            paint.setFakeBoldText(true);
            mTextB.setTextSize(16);
        } else {
            paint.setFakeBoldText(false);
            mTextB.setTextSize(14);
        }

        paint = mTextC.getPaint();
        if (c) {
            paint.setFakeBoldText(true);
            mTextC.setTextSize(16);
        } else {
            paint.setFakeBoldText(false);
            mTextC.setTextSize(14);
        }

        paint = mTextD.getPaint();
        if (d) {
            paint.setFakeBoldText(true);
            mTextD.setTextSize(16);
        } else {
            paint.setFakeBoldText(false);
            mTextD.setTextSize(14);
        }

        paint = mTextE.getPaint();
        if (e) {
            paint.setFakeBoldText(true);
            mTextE.setTextSize(16);
        } else {
            paint.setFakeBoldText(false);
            mTextE.setTextSize(14);
        }
    }

    /**
     * Opens the goods detail screen with KEY_3 set to "0" and KEY_4 set to the goods id.
     */
    protected void enterGoods(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_3", "0");
        bundle.putString("KEY_4", id);
        startActivity(GoodsDataActivity.class, bundle);
    }

    /**
     * Opens the search screen with KEY_1 set to 18 and KEY_2 set to its title text.
     */
    private void enterZestAct() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_1", 18);
        bundle.putString("KEY_2", "订单搜索");
        startActivity(ZestActivity.class, bundle);
    }

    /**
     * Sets the fields directly, so they can be used right away, and also stores them as arguments,
     * which onCreate reads again.
     */
    public static OrderSyFragment getIntance(String nameId, int posM) {
        OrderSyFragment fragment = new OrderSyFragment();
        fragment.nameId = nameId;
        fragment.posM = posM;
        Bundle args = new Bundle();
        args.putString("KEY_1", nameId);
        args.putInt("KEY_2", posM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fra_order;
    }

    /**
     * Back handling closes one layer per call. The bottom panel closes first, then the cancel
     * sheet, and only when neither is open does the activity finish.
     */
    public void exitBack(){
        if(mMainLa.getVisibility() == View.VISIBLE) {
            mMainLa.setVisibility(View.GONE);
        } else if(isWindow) {
            exitWindow(252);
        } else {
            activity.finish();
        }
    }

    /**
     * Clears isWindow at once and plays the exit animation. The outer layer is hidden only after
     * the given delay, so the animation can be seen before the layer becomes GONE.
     */
    protected void exitWindow(int time) {
        isWindow = false;
        mAnimation = AnimationUtils.loadAnimation(activity, R.anim.trans_out);
        mFootLe.startAnimation(mAnimation);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFootLb.setVisibility(View.GONE);
            }
        }, time);
    }

    @Override
    public void onPageScrolled(int p, float a, int b) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Keeps posM in step with the pager. Every later action routes by it, and the new page is
     * reloaded from page 1.
     */
    @Override
    public void onPageSelected(int posM) {
        this.posM = posM;
        loadOrder(posM);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
