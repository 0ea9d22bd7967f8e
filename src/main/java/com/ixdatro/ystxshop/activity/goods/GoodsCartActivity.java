/*
 * Shows the shopping cart as a two-column RecyclerView, and shows recommended goods instead when
 * the cart is empty or the user is not logged in. loadData starts a cart request and a
 * recommendation request in parallel, and each result bumps the shared counter countM.
 * loadComplete builds the list only after both have answered. Selection, quantity and delete
 * actions arrive as EventBus CartEvents from the row holders. They change the check and quantity
 * fields of the CartModel/CartgModel objects in place, and the total price and checkout count are
 * then recomputed from those flags. Checkout passes the checked rec_ids to OrderPayActivity.
 */
package com.ixdatro.ystxshop.activity.goods;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.BaseRecyActivity;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.holder.CartBotaHolder;
import com.ixdatro.ystxshop.activity.index.holder.CartMidbHolder;
import com.ixdatro.ystxshop.activity.index.holder.CartTopaHolder;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.activity.splash.LoginActivity;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.ystxshop.event.common.CartEvent;
import com.ixdatro.ystxshop.event.common.MessageEvent;
import com.ixdatro.ystxshop.event.user.UserEvent;
import com.ixdatro.ystxshop.model.cart.CartModel;
import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.goods.CartgModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.utils.APPUtil;
import com.ixdatro.ystxshop.model.utils.BadgeUtils;
import com.ixdatro.ystxshop.model.utils.SPUtil;
import com.ixdatro.ystxshop.network.cart.CartService;
import com.ixdatro.ystxshop.network.common.ApiService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.ystxshop.network.common.LoadObserver;
import com.ixdatro.ystxshop.widget.common.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车活动类
 */
public class GoodsCartActivity extends BaseRecyActivity {

    /**
     * Bottom-bar label holding the formatted sum of checked items, prefixed with "¥".
     */
    @BindView(R.id.txt_ta)
    TextView mTextA;
    /**
     * Checkout button; its text carries buyNum in parentheses.
     */
    @BindView(R.id.btn_ba)
    Button mBtnBa;
    /**
     * Select-all icon, switched between the two entries of resId.
     */
    @BindView(R.id.img_ia)
    ImageView mLogoA;
    @BindView(R.id.bar_la)
    View mBarLa;
    @BindView(R.id.bar_lc)
    View mBarLc;
    @BindView(R.id.bar_ta)
    TextView mTitle;
    /**
     * Bottom checkout bar, made visible only when the cart response has at least one shop entry.
     */
    @BindView(R.id.lay_lc)
    View mViewC;
    /**
     * Message badge text in the title bar, hidden when the unread count is zero.
     */
    @BindView(R.id.bar_tc)
    TextView mBarTc;
    private CartService mCartService;
    /**
     * Last successful cart response; stays null until one arrives and keeps its old value when a
     * later request fails.
     */
    private CartResponse mCartResponse;
    /**
     * Last successful recommendation response, used only when the cart has no entries.
     */
    private IndexResponse mIndexResponse;
    /**
     * Select-all icons: index 0 is shown while isLogo is false, index 1 while it is true.
     */
    final int resId[] = new int[]{R.mipmap.ic_confirm_ba, R.mipmap.ic_confirm_ha};

    /**
     * Select-all state toggled by selCartAll and re-evaluated by updateCheck.
     */
    private boolean isLogo;
    /**
     * Number of checked CartgModel items (not shops), shown on the checkout button and required to
     * be above zero by submitBtn.
     */
    private int buyNum = 0;
    /**
     * Count of finished requests in the current load cycle; loadComplete acts once it exceeds 1,
     * and every reload path sets it back to 0 first.
     */
    private int countM = 0;
    /**
     * Running price sum; updatePrice only adds to it, so every caller resets it to 0 before
     * looping over the cart entries.
     */
    private double total = 0.00;

    /**
     * Same list object as mCartResponse.carts once loaded; the selection methods read and change
     * its check flags.
     */
    private List<CartModel> cartList;
    @Override
    protected int getContentLayout() {
        return R.layout.act_carts;
    }

    @Override
    protected boolean _onCreate(@Nullable Bundle savedInstanceState) {
        mCartService = ApiService.getCartService();
        return super._onCreate(savedInstanceState);
    }

    @Override
    protected void onInit() {
        mBarLa.setVisibility(View.VISIBLE);
        mBarLc.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.carts);
        // Shop blocks, header rows and footer strings take both columns, so only GoodsModel
        // recommendation tiles sit two per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object viewType = mAdapter.getItem(position);
                return viewType instanceof MinbModel || viewType instanceof CartModel || viewType instanceof String
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        RecyclerConfig config = new RecyclerConfig.Builder()
                .bind(MinbModel.class, CartTopaHolder.class)        //多媒体：头部
                .bind(CartModel.class, CartMidbHolder.class)        //购物车：详情
                .bind(GoodsModel.class, CartBotaHolder.class)       //商品栏：推荐
                .bind(String.class, FooterHolder.class)
                .layoutManager(gridLayoutManager)
                .enableRefresh(!TextUtils.isEmpty(userId()))
                .build();
        buildConfig(config);
        setupRefreshLayout();
        setupRecyclerView();
        // Registered before the first load so events from holders are received; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bar_la, R.id.btn_ba, R.id.lay_lh, R.id.bar_lc})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_la:           //返回
                finish();
                break;
            case R.id.btn_ba:           //提交
                submitBtn();
                break;
            case R.id.lay_lh:           //全选
                selCartAll();
                break;
            case R.id.bar_lc:           //消息
                enterZestAct();
                break;
        }
    }

    /**
     * Key 0 clears the counter and reloads the cart; other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        switch (event.key) {
            case 0:
                countM = 0;
                loadData();
                break;
        }
    }

    /**
     * Key 0 follows a single check change, 1 saves a quantity, 2 reloads, 5 opens the quantity
     * dialog and 6 asks to delete; other keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCart(CartEvent event) {
        switch (event.key) {
            case 0:        //单选
                updateCheck();
                break;
            case 1:        //保存
                updateCart(event);
                break;
            case 2:        //刷新
                countM = 0;
                loadData();
                break;
            case 5:        //数量
                alertQuantity(event);
                break;
            case 6:        //删除
                alertDeleteCart(event.recId);
                break;
        }
    }

    /**
     * Keys 3 and 6 both only refresh the unread message badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        switch (event.key) {
            case 3:
                loadMessageCount();    //刷新消息
                break;
            case 6:
                loadMessageCount();    //刷新消息
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The counter must be zeroed before reloading, or the first response alone would pass the
        // countM > 1 gate.
        countM = 0;
        loadData();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // Logged-in users get the cart request plus a badge refresh. Logged-out users count the
        // cart slot as done at once, so the recommendation response alone brings countM to 2.
        if (!TextUtils.isEmpty(userId())) {
            Map<String, String> _p = new HashMap<>();
            _p.put("user_id", userId());
            // Request signature is the MD5 of an action-specific literal joined with the user
            // token; each endpoint below uses its own literal.
            _p.put("sign", Algorithm.md5("cartget_cart_list" + userToken()));
            Observable<ResultModel<CartResponse>> _o = mCartService.cart_list(_p);
            _o.compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(handleResult())
                    .subscribe(new CommonObserver<CartResponse>() {
                        @Override
                        public void onNext(CartResponse value) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            // Both success and failure increment the counter, so the page still
                            // renders recommendations after a failed cart request.
                            countM++;
                            mCartResponse = value;
                            loadComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg", "cart_list="+e.getMessage());
                            showToast(e.getMessage());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            countM++;
                            loadComplete();
                        }
                    });
            // Queried only when logged in, since the request needs a user id.
            loadMessageCount();
        } else {
            countM++;
        }
        // Recommendations are always fetched because loadComplete falls back to them when the cart
        // is empty.
        Observable<ResultModel<IndexResponse>> _o1 = mCartService.recommend_goods();
        _o1.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult(IndexResponse.class))
                .subscribe(new CommonObserver<IndexResponse>() {
                    @Override
                    public void onNext(IndexResponse value) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        mIndexResponse = value;
                        countM++;
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the cart failure path, no toast is shown here; the error is only
                        // logged and counted.
                        Log.e("errorMsg", "recommend_goods="+e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        countM++;
                        loadComplete();
                    }
                });
    }

    /**
     * 获取消息
     */
    private void loadMessageCount() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("sign", Algorithm.md5("messageindex" + userToken()));
        Observable<ResultModel<MessageResponse>> _m = mCartService.message_index(params);
        _m.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse value) {
                        mBarLc.setVisibility(View.VISIBLE);
                        // The count is worked out by APPUtil from message_arr and decides whether
                        // the badge is shown at all.
                        int _msgSize = APPUtil.getMessageCount(value.message_arr);
                        if (_msgSize > 0) {
                            // The launcher badge is set only while the "mess" preference is empty
                            // and BadgeUtils reports success; the count is then stored, so later
                            // refreshes skip this step.
                            if (TextUtils.isEmpty(userMess()) && BadgeUtils.setCount(_msgSize, activity)) {
                                Log.e("errorMsg", "设置成功");
                                SPUtil.putString(activity, "mess", _msgSize + "");
                            } else {
                                Log.e("errorMsg", "设置失败");
                            }
                            mBarTc.setVisibility(View.VISIBLE);
                            // Counts above 99 are capped in the text, e.g. 120 shows "99+" and 42
                            // shows "42".
                            if (_msgSize > 99) {
                                mBarTc.setText("99+");
                            } else {
                                mBarTc.setText("" + _msgSize);
                            }
                        } else {
                            mBarTc.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_index="+e.getMessage());
                    }
                });
    }

    /**
     * 加载完成
     */
    protected void loadComplete() {
        // Runs after both responses; with the counter at 1 only one has arrived and nothing is
        // drawn yet.
        if (countM > 1) {
            if (mCartResponse != null
                    && mCartResponse.carts != null
                    && mCartResponse.carts.size() > 0) {
                cartList = mCartResponse.carts;
                // Counters and select-all state are reset so the recomputation below starts from
                // the server's check flags.
                buyNum = 0;
                total = 0;
                isLogo = false;
                mViewC.setVisibility(View.VISIBLE);
                // Adds each item the server already marks as checked into total before any
                // selection change.
                for (CartModel m : mCartResponse.carts) {
                    updatePrice(m);
                }
                mAdapter.putField("COMMON_MODEL", mCartResponse);
                List<Object> dataList = new ArrayList<>();
                dataList.addAll(mCartResponse.carts);
                // String marker rows go to FooterHolder and span the full width.
                dataList.add("#1");
                mAdapter.addAll(dataList);
                // After 200 ms select-all runs with isLogo false, so every shop and item becomes
                // checked and the labels are recomputed. The null check skips it if the views are
                // gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBtnBa != null) {
                            selCartAll();
                        }
                    }
                },200);
                // These labels show the server's selection only until the delayed select-all
                // replaces them.
                mLogoA.setImageResource(resId[0]);
                mTextA.setText("¥"+APPUtil.getCash(1, 1, ""+total));
                mBtnBa.setText("去结算 (" + buyNum + ")");
            } else if (mIndexResponse != null && mIndexResponse.goods_list != null
                    && mIndexResponse.goods_list.size() > 0) {
                mViewC.setVisibility(View.GONE);
                mAdapter.putField("COMMON_MODEL", mIndexResponse);
                List<Object> dataList = new ArrayList<>();
                // Two MinbModel header rows, one named "+" and one titled for the recommendations,
                // come before the goods tiles.
                MinbModel m = new MinbModel();
                m.res_name = "+";
                dataList.add(m);
                MinbModel t = new MinbModel();
                t.res_name = "推荐商品";
                dataList.add(t);
                dataList.addAll(mIndexResponse.goods_list);
                dataList.add("#");
                mAdapter.addAll(dataList);
            }
        }
    }

    /**
     * 进入活动
     */
    private void enterZestAct() {
        // Without a user id the message screen is not opened and the login screen is started
        // instead.
        if (!TextUtils.isEmpty(userId())) {
            Bundle _b = new Bundle();
            _b.putString("KEY_2", "我的消息");
            _b.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, _b);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 购物车栏-选择
     */
    private void selCartAll() {
        // Toggles between checking and unchecking every shop and item, then recomputes total and
        // buyNum; an empty or unloaded cart only shows a toast.
        if (cartList != null && cartList.size() > 0) {
            if (isLogo) {
                isLogo = false;
                mLogoA.setImageResource(resId[0]);
                // Deselect path: every flag is cleared and buyNum becomes 0.
                for (int i = 0; i < cartList.size(); i++) {
                    CartModel m = cartList.get(i);
                    m.check = false;
                    if (m.items != null && m.items.size() > 0) {
                        for (int k = 0; k < m.items.size(); k++) {
                            m.items.get(k).check = false;
                        }
                    }
                }
                buyNum = 0;
            } else {
                isLogo = true;
                mLogoA.setImageResource(resId[1]);
                buyNum = 0;
                // buyNum counts items, not shops: a shop with 2 items and one with 1 item give 3.
                for (int i = 0; i < cartList.size(); i++) {
                    CartModel m = cartList.get(i);
                    m.check = true;
                    if (m.items != null && m.items.size() > 0) {
                        for (int k = 0; k < m.items.size(); k++) {
                            m.items.get(k).check = true;
                            buyNum++;
                        }
                    }
                }
            }
            // Total is rebuilt from the adapter's CartModel rows after the flags change.
            total=0;
            mAdapter.notifyDataSetChanged();
            for (Object m : mAdapter.getItems()) {
                if (m instanceof CartModel) {
                    updatePrice((CartModel) m);
                }
            }
            mTextA.setText("¥"+APPUtil.getCash(1, 1, ""+total));
            mBtnBa.setText("去结算 (" + buyNum + ")");
        } else {
            showToast("购物车是空的");
        }
    }

    /**
     * 购物车栏-提交
     */
    private void submitBtn() {
        // Collects the rec_id of every checked item across all shops into a comma-separated string
        // for the order screen.
        if (buyNum > 0) {
            List<Object> modelList = mAdapter.getItems();
            StringBuilder recIds = new StringBuilder();
            for (Object o : modelList) {
                if (o instanceof CartModel) {
                    CartModel m = (CartModel) o;
                    if (m.items != null && m.items.size() > 0) {
                        for (int k = 0; k < m.items.size(); k++) {
                            if (m.items.get(k).check) {
                                recIds.append(m.items.get(k).rec_id).append(",");
                            }
                        }
                    }
                }
            }
            // Drops the trailing comma, e.g. "11,12," becomes "11,12".
            recIds.deleteCharAt(recIds.length() - 1);
            Bundle _b = new Bundle();
            _b.putString("KEY_1", recIds.toString());
            startActivity(OrderPayActivity.class, _b);
        } else {
            showToast(R.string.select_goods);
        }
    }

    /**
     * 更新选择状态
     */
    private void updateCheck() {
        // Called after a holder changes one check flag: recounts checked items and decides whether
        // the select-all icon should change.
        if (cartList != null && cartList.size() > 0) {
            // Starts true and becomes false as soon as any shop entry is unchecked; item flags are
            // not looked at for this.
            boolean _isFlag = true;
            int _total = 0;
            for (int i = 0; i < cartList.size(); i++) {
                CartModel m = cartList.get(i);
                if (!m.check) {
                    _isFlag = false;
                }
                if (m.items != null && m.items.size() > 0) {
                    for (int k = 0; k < m.items.size(); k++) {
                        if (m.items.get(k).check) {
                            _total++;
                        }
                    }
                }
            }
            // The icon turns on when it was off and every shop is checked; when it was on, this
            // branch turns it off.
            if (!isLogo && _isFlag) {
                isLogo = true;
                mLogoA.setImageResource(resId[1]);
            } else if(isLogo){
                isLogo = false;
                mLogoA.setImageResource(resId[0]);
            }
            total = 0;
            for (Object m : mAdapter.getItems()) {
                if (m instanceof CartModel) {
                    updatePrice((CartModel) m);
                }
            }
            // Replaced by the fresh count rather than adjusted, so it always matches the flags
            // just scanned.
            buyNum = _total;
            mTextA.setText("¥"+APPUtil.getCash(1, 1, ""+total));
            mBtnBa.setText("去结算 (" + buyNum + ")");
        }
    }

    /**
     * 更新-数据
     */
    protected void updateCart(CartEvent event) {
        // Sends the new quantity for one spec to the server; the local row changes only after the
        // server succeeds.
        Map params = new HashMap<>();
        params.put("user_id", userId());
        params.put("spec_id", event.specId);
        params.put("quantity", event.quantity);
        params.put("sign", Algorithm.md5("cartupdate" + userToken()));
        Observable<ResultModel<CartResponse>> _m = mCartService.cart_update(params);
        _m.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override
                    public void onNext(CartResponse value) {
                        // Counts every adapter item, whatever its type, so it stays equal to the
                        // adapter position passed to notifyItemChanged.
                        int position = 0;
                        for (Object o : mAdapter.getItems()) {
                            if (o instanceof CartModel) {
                                CartModel m = (CartModel) o;
                                if (m.items!=null && m.items.size() > 0) {
                                    for (CartgModel t : m.items) {
                                        // The break leaves only the inner item loop; other shops
                                        // are still scanned, and any item with the same spec_id is
                                        // updated too.
                                        if (event.specId.equals(t.spec_id)) {
                                            t.quantity = String.valueOf(event.quantity);
                                            mAdapter.notifyItemChanged(position);
                                            break;
                                        }
                                    }
                                }
                            }
                            position++;
                        }
                        // Total is recomputed with the new quantity; buyNum is left as it is
                        // because check flags do not change here.
                        total = 0;
                        for (Object o : mAdapter.getItems()) {
                            if (o instanceof CartModel) {
                                CartModel m = (CartModel) o;
                                updatePrice(m);
                            }
                        }
                        mTextA.setText("¥" + APPUtil.getCash(1, 1, ""+total));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "cart_update="+e.getMessage());
                    }
                });
    }

    /**
     * 更新价格
     */
    protected void updatePrice(CartModel m) {
        // Adds price × quantity of each checked item to the total field, e.g. price "12.50" with
        // quantity "2" adds 25.0. Both are parsed from strings, so a non-numeric value throws
        // NumberFormatException.
        if (m.items != null && m.items.size() > 0) {
            for (CartgModel t : m.items) {
                if (t.check) {
                    double price = Double.valueOf(t.price);
                    int quantity = Integer.valueOf(t.quantity);
                    total += (price * quantity);
                }
            }
        }
    }

    /**
     * 弹出框：数量
     */
    private void alertQuantity(final CartEvent event) {
        // Dialog preset with the current count and the stock limit; the confirmed text is checked
        // before any request is sent.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this,
                2,
                "修改购买数量",
                event.count, event.stock,
                getString(R.string.confirm),
                getString(R.string.cancel));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String n) {
                mConfirmDialog.dismiss();
                // Empty input or "0" is refused with a toast and no request.
                if (n.length() == 0 || n.equals("0")) {
                    showToast("该宝贝不能减少了哟~");
                } else {
                    int _n = Integer.valueOf(n);
                    // Entries above stock are refused, e.g. stock "5" with input "7"; otherwise
                    // the event carries the new quantity into updateCart.
                    if (_n > Integer.valueOf(event.stock)) {
                        showToast("亲，该宝贝不能购买更多哟~");
                    } else {
                        event.quantity = _n;
                        updateCart(event);
                    }
                }
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 弹出框：删除
     */
    private void alertDeleteCart(final String recId) {
        // Only the confirm action deletes; cancel just closes the dialog.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(this,
                "确认要删除该商品吗？",
                "我再想想",
                getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String n) {
                mConfirmDialog.dismiss();
                deleteCart(recId);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 删除-数据
     */
    protected void deleteCart(String recId) {
        // Removes one cart record by rec_id on the server.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId());
        params.put("rec_id", recId);
        params.put("sign", Algorithm.md5("cartdrop" + userToken()));
        Observable<ResultModel<CartResponse>> _m = mCartService.cart_drop(params);
        _m.compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override
                    public void onNext(CartResponse value) {
                        // On success the whole page is reloaded instead of removing the row
                        // locally, so totals and selection come from fresh data.
                        countM = 0;
                        loadData();
                        // Notifies other subscribers with key 2 that the cart changed.
                        EventBus.getDefault().post(new MessageEvent(2));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "cart_drop="+e.getMessage());
                    }
                });
    }
}
