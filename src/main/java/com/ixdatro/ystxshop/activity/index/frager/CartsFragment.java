/*
 * Shows the shopping cart tab of IndexActivity as a two-column recycler list. loadData starts a
 * cart request for signed-in users and a recommended-goods request for everyone, and countM counts
 * how many have ended. When both have ended, loadComplete either lists the cart groups or, if the
 * cart is empty, lists recommended goods. EventBus events from row holders and the dialogs drive
 * selection changes, quantity edits, deletes and reloads. Selection lives in the models' check
 * flags, with buyNum, total and isLogo rebuilt by scanning the adapter items; the fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.ixdatro.ystxshop.activity.index.frager;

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

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.common.frager.BaseRecyFragment;
import com.ixdatro.ystxshop.activity.common.holder.FooterHolder;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.index.holder.CartBotaHolder;
import com.ixdatro.ystxshop.activity.index.holder.CartMidaHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 购物车碎片类
 */
public class CartsFragment extends BaseRecyFragment {

    @BindView(R.id.bar_la)
    View                mBarLa;
    @BindView(R.id.bar_lc)
    View                mBarLc;
    @BindView(R.id.bar_na)
    View                mBarNa;
    @BindView(R.id.bar_nb)
    View                mBarNb;
    @BindView(R.id.img_ia)
    ImageView           mLogoA;
    @BindView(R.id.txt_ta)
    TextView            mTextA;
    @BindView(R.id.bar_ta)
    TextView            mTitle;
    @BindView(R.id.bar_tc)
    TextView            mBarTc;
    @BindView(R.id.btn_ba)
    Button              mBtnBa;
    @BindView(R.id.lay_lc)
    View                mViewC;

    /**
     * Retrofit-style cart API taken from ApiService in onCreate; every request below goes through
     * it with the same lifecycle, scheduler and result transformers.
     */
    private CartService mCartService;
    /**
     * Last cart list result; loadComplete only uses it when it has at least one group.
     */
    private CartResponse mCartResponse;
    /**
     * Last recommended-goods result, shown only when the cart list is empty or missing.
     */
    private IndexResponse mIndexResponse;

    /**
     * Cart groups currently shown; the same objects sit in the adapter, so toggling their check
     * flags here also changes what the rows draw.
     */
    private List<CartModel> cartList;
    private IndexActivity mIndexAct;

    /**
     * Counts checked line items, not quantities: a group with three checked items adds 3 whatever
     * their quantities are.
     */
    private int buyNum = 0; // 购买总数量
    /**
     * Reset to 0 before each loadData; it reaches 2 once both the cart and recommendation requests
     * have succeeded or failed.
     */
    private int countM = 0; // 已完成的请求次数
    /**
     * Summed by updatePrice as price times quantity over checked items; callers zero it before
     * each full pass over the adapter.
     */
    private double total = 0.00d; // 计算总金额

    /**
     * Select-all flag; false pairs with resId[0] and true with resId[1] on the select-all icon.
     */
    private boolean isLogo; // 全选状态

    /**
     * Select-all icons, indexed by isLogo: 0 when not all selected, 1 when all selected.
     */
    final int[] resId = new int[]{
            R.mipmap.ic_confirm_ba,
            R.mipmap.ic_confirm_ha,
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any CartEvent, UserEvent or MessageEvent is posted, or those events are
        // missed; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        mCartService = ApiService.getCartService();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cast assumes the fragment is hosted by IndexActivity; it is later used to update the
        // cart count.
        mIndexAct = (IndexActivity) getActivity();
        // 初始化标题栏布局
        mBarLa.setVisibility(View.GONE);
        mBarNa.setVisibility(View.VISIBLE);
        mBarNb.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.carts);

        // 设置适配器，栅格管理器
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Headers, cart groups and footer strings take the full width of 2 spans; anything else,
        // such as recommended GoodsModel items, takes 1 span, so goods appear two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof MinbModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof CartModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        // Maps each model class to its holder, so the adapter picks a row type from the runtime
        // class of each list item.
        buildConfig(new RecyclerConfig.Builder()
                .bind(MinbModel.class, CartTopaHolder.class) // 顶部视图
                .bind(CartModel.class, CartMidaHolder.class) // 购物车商品视图
                .bind(GoodsModel.class, CartBotaHolder.class) // 底部商品视图
                .bind(String.class, FooterHolder.class) // 页脚视图
                .layoutManager(gridLayoutManager) // 布局管理器
                .enableRefresh(!TextUtils.isEmpty(userId())) // 刷新动作可用
                .build());

        // 初始化下拉刷新和列表
        setupRefreshLayout();
        setupRecyclerView();

        // 默认加载数据
        countM = 0;
        loadData();
    }

    /**
     * The select-all row, the checkout button and the message icon share this handler.
     */
    @OnClick({R.id.btn_ba, R.id.lay_lh, R.id.bar_lc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_lh:
                selCartAll();
                break;
            case R.id.btn_ba:
                submitBtn();
                break;
            case R.id.bar_lc:
                enterZestAct();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUser(UserEvent event) {
        // Only key 0 triggers a reload; other user event keys are ignored here.
        if (event.key == 0) {
            // 重新加载数据
            countM = 0;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCart(CartEvent event) {
        // Keys 0 to 4 come from cart rows; any other key is ignored.
        switch (event.key) {
            case 0: // 选中状态更新
                updateCheck();
                break;
            case 1: // 更新购物车
                updateCart(event);
                break;
            case 2: // 重新加载购物车
                countM = 0;
                loadData();
                break;
            case 3: // 修改购买数量
                alertQuantity(event);
                break;
            case 4: // 删除购物车
                alertDeleteCart(event.recId);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(MessageEvent event) {
        switch (event.key) {
            // Keys 3 and 6 both refresh the unread message badge.
            case 3: // 获取消息数目
            case 6:
                loadMessageCount();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // 重新加载模型
        countM = 0;
        loadData();
    }

    protected void loadData() {
        // With no user id, the cart and message requests are skipped, and countM is still bumped
        // so the recommendation response alone can reach 2.
        if (!TextUtils.isEmpty(userId())) {
            // 获取网络数据
            Map<String, String> param = new HashMap<>();
            param.put("user_id", userId());
            // Signs the request with the MD5 of a fixed action string joined to the user token;
            // the server checks the same digest.
            param.put("sign", Algorithm.md5("cartget_cart_list" + userToken()));

            // bindUntilEvent drops the subscription when the view is destroyed, so callbacks do
            // not touch unbound views after that.
            mCartService.cart_list(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(applySchedulers()).compose(this.<CartResponse>handleResult())
                    .subscribe(new CommonObserver<CartResponse>() {
                        @Override
                        public void onNext(CartResponse response) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            mCartResponse = response;
                            // 保存模型
                            countM++;
                            // 执行加载完成
                            loadComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("errorMsg", "cart_list=" + e.getMessage());
                            showToast(activity, e.getMessage());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            // 增加次数
                            countM++;
                            // 执行加载完成
                            loadComplete();
                        }
                    });

            // 获取消息数量
            loadMessageCount();

        } else {
            countM++;
        }

        // Runs on every load, signed in or not, because the empty-cart view is built from these
        // goods.
        mCartService.recommend_goods().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(handleResult(IndexResponse.class))
                .subscribe(new CommonObserver<IndexResponse>() {
                    @Override
                    public void onNext(IndexResponse response) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        mIndexResponse = response;
                        // 保存模型
                        countM++;
                        // 执行加载完成
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "recommend_goods=" + e.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // 增加次数
                        countM++;
                        // 执行加载完成
                        loadComplete();
                    }
                });
    }

    /**
     * Fetches the message counts, shows the message icon, and sets the count label and launcher
     * badge from the total.
     */
    private void loadMessageCount() {
        // 获取消息数量
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("sign", Algorithm.md5("messageindex" + userToken()));

        mCartService.message_index(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<MessageResponse>handleResult())
                .subscribe(new CommonObserver<MessageResponse>() {
                    @Override
                    public void onNext(MessageResponse response) {
                        mBarLc.setVisibility(View.VISIBLE);
                        // Total unread count derived from the per-type message array by APPUtil.
                        int totalMess = APPUtil.getMessageCount(response.message_arr);
                        if (totalMess > 0) {
                            // 判断原先消息数目
                            if (TextUtils.isEmpty(userMess()) && BadgeUtils.setCount(totalMess, activity)) {
                                Log.e("errorMsg", "设置成功");
                                SPUtil.putString(activity, "mess", "" + totalMess);
                            } else {
                                Log.e("errorMsg", "设置失败");
                            }

                            mBarTc.setVisibility(View.VISIBLE);
                            // Caps the label, so 150 messages show as "99+" and 42 shows as "42".
                            if (totalMess > 99) {
                                mBarTc.setText("99+"); // 显示数量
                            } else {
                                mBarTc.setText("" + totalMess); // 显示数量
                            }

                        } else {
                            mBarTc.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("errorMsg", "message_index=" + e.getMessage());
                    }
                });
    }

    /**
     * Builds the list only after countM passes 1, that is, once both requests have ended; the
     * earlier finisher does nothing here.
     */
    protected void loadComplete() {
        // 两个请求都结束后才刷新列表
        if (countM > 1) {
            if (null != mCartResponse && null != mCartResponse.carts && mCartResponse.carts.size() > 0) {
                // Non-empty cart branch: resets the totals and the select-all flag, then shows the
                // checkout bar.
                cartList = mCartResponse.carts;
                buyNum = 0; // 购物数量
                total = 0; // 计算金额
                isLogo = false; // 全选状态
                mViewC.setVisibility(View.VISIBLE);
                int countNum = 0;
                for (CartModel data : mCartResponse.carts) {
                    if (null != data.items && data.items.size() > 0) {
                        // countNum is the number of line items over all groups, for example 2 + 3
                        // = 5, and becomes the cart count on the host activity.
                        countNum = countNum + data.items.size();
                    }
                    // Each pass adds only checked items, so a fresh response with no checks leaves
                    // total at 0.
                    updatePrice(data);
                }

                // Gives holders shared access to the whole response under a fixed key.
                mAdapter.putField("COMMON_MODEL", mCartResponse);
                // 添加模型
                List<Object> list = new ArrayList<>();
                list.addAll(mCartResponse.carts);
                // Adds a footer row; Strings map to FooterHolder and take full width.
                list.add("#1");
                mAdapter.addAll(list);

                // After 200 ms this toggles select-all; isLogo was just set to false, so it checks
                // every item and recomputes buyNum and total.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the bound button so the delayed call does nothing if the field
                        // has been cleared by then.
                        if (mBtnBa != null) {
                            selCartAll();
                        }
                    }
                }, 200);

                mLogoA.setImageResource(resId[0]);
                mTextA.setText("¥" + APPUtil.getCash(1, 1, total + ""));
                mBtnBa.setText("去结算 (" + buyNum + ")");
                mIndexAct.countCart(countNum);

            } else {
                // Empty-cart branch: hides the checkout bar and shows two header rows followed by
                // recommended goods; the first header carries res_name "+" and the second the
                // section title.
                if (null != mIndexResponse && null != mIndexResponse.goods_list
                        && mIndexResponse.goods_list.size() > 0) {
                    mViewC.setVisibility(View.GONE);
                    mAdapter.putField("COMMON_MODEL", mIndexResponse);
                    List<Object> list = new ArrayList<>();
                    MinbModel minbModel = new MinbModel();
                    minbModel.res_name = "+";
                    list.add(minbModel);
                    MinbModel minbModela = new MinbModel();
                    minbModela.res_name = "推荐商品";
                    list.add(minbModela);
                    list.addAll(mIndexResponse.goods_list);
                    list.add("#");
                    mAdapter.addAll(list);
                    // An empty cart reports zero items to the host activity.
                    mIndexAct.countCart(0);
                }
            }
        }
    }

    /**
     * Signed-in users open the message screen in ZestActivity with a title and a mode number;
     * others are sent to login.
     */
    private void enterZestAct() {
        if (!TextUtils.isEmpty(userId())) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_2", "我的消息");
            bundle.putInt("KEY_1", 23);
            startActivity(ZestActivity.class, bundle);

        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * Toggles every group and item between all checked and none checked, then recounts buyNum and
     * total.
     */
    private void selCartAll() {
        if (null != cartList && cartList.size() > 0) {
            if (isLogo) {
                isLogo = false; // 取消全选
                mLogoA.setImageResource(resId[0]);
                for (int i = 0; i < cartList.size(); i++) {
                    // 切换选中状态
                    CartModel mCartModel = cartList.get(i);
                    mCartModel.check = false;
                    if (null != mCartModel.items && mCartModel.items.size() > 0) {
                        for (int j = 0; j < mCartModel.items.size(); j++) {
                            mCartModel.items.get(j).check = false;
                        }
                    }
                }
                buyNum = 0;

            } else {
                // Counts every item while checking it, so two groups with 2 and 3 items give
                // buyNum 5.
                isLogo = true; // 全部选中
                mLogoA.setImageResource(resId[1]);
                buyNum = 0;
                for (int i = 0; i < cartList.size(); i++) {
                    // 切换选中状态
                    CartModel mCartModel = cartList.get(i);
                    mCartModel.check = true;
                    if (null != mCartModel.items && mCartModel.items.size() > 0) {
                        for (int j = 0; j < mCartModel.items.size(); j++) {
                            buyNum++;
                            mCartModel.items.get(j).check = true;
                        }
                    }
                }
            }

            // 处理计算价格
            total = 0.00d;
            // Rows are redrawn from the changed check flags before the total is recomputed from
            // the adapter items.
            mAdapter.notifyDataSetChanged();
            for (Object object : mAdapter.getItems()) {
                if (object instanceof CartModel) {
                    CartModel mCartModel = (CartModel) object;
                    updatePrice(mCartModel);
                }
            }
            mTextA.setText("¥" + APPUtil.getCash(1, 1, total + ""));
            mBtnBa.setText("去结算 (" + buyNum + ")");

        } else {
            // An empty or missing cart only shows a toast, and the flag and totals are left as
            // they are.
            showToast(activity, "购物车是空的");
        }
    }

    /**
     * Collects the rec_id of each checked item into a comma list and opens the order payment
     * screen with it.
     */
    private void submitBtn() {
        if (buyNum > 0) {
            List<Object> objectList = mAdapter.getItems();
            StringBuilder stringBuilder = new StringBuilder();
            for (Object object : objectList) {
                if (object instanceof CartModel) {
                    CartModel mCartModel = (CartModel) object;
                    if (null != mCartModel.items && mCartModel.items.size() > 0) {
                        for (int j = 0; j < mCartModel.items.size(); j++) {
                            if (mCartModel.items.get(j).check) {
                                stringBuilder.append(mCartModel.items.get(j).rec_id);
                                stringBuilder.append(",");
                            }
                        }
                    }
                }
            }
            // Drops the trailing comma, so ids 11 and 12 become "11,12".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            Bundle bundle = new Bundle();
            bundle.putString("KEY_1", stringBuilder.toString());// KEY_1：购物车ID集
            startActivity(OrderPayActivity.class, bundle);

        } else {
            showToast(activity, R.string.select_goods);
        }
    }

    /**
     * Rebuilds buyNum from the item check flags and treats the cart as all selected only when
     * every group flag is true.
     */
    private void updateCheck() {
        if (null != cartList && cartList.size() > 0) {
            boolean checkAll = true;
            buyNum = 0;
            for (int i = 0; i < cartList.size(); i++) {
                CartModel data = cartList.get(i);
                if (!data.check) {
                    checkAll = false;
                }
                if (null != data.items && data.items.size() > 0) {
                    for (int j = 0; j < data.items.size(); j++) {
                        if (data.items.get(j).check) {
                            buyNum++;
                        }
                    }
                }
            }

            // When the flag is off and all groups are checked, it turns on; when the flag was
            // already on, it turns off, whatever checkAll is.
            if (!isLogo && checkAll) {
                isLogo = true;
                mLogoA.setImageResource(resId[1]);

            } else if (isLogo) {
                isLogo = false;
                mLogoA.setImageResource(resId[0]);
            }

            // 处理计算价格
            total = 0.00d;
            for (Object object : mAdapter.getItems()) {
                if (object instanceof CartModel) {
                    CartModel mCartModel = (CartModel) object;
                    updatePrice(mCartModel);
                }
            }
            mTextA.setText("¥" + APPUtil.getCash(1, 1, total + ""));
            mBtnBa.setText("去结算 (" + buyNum + ")");
        }
    }

    /**
     * Sends the new quantity for one spec and, on success, applies it locally instead of reloading
     * the cart.
     */
    protected void updateCart(final CartEvent event) {
        // 提交修改后的购买数量
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("spec_id", event.specId);
        param.put("quantity", event.quantity);
        param.put("sign", Algorithm.md5("cartupdate" + userToken()));

        mCartService.cart_update(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CartResponse>handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override
                    public void onNext(CartResponse response) {
                        // Counts every adapter item, including non-cart rows, so it matches the
                        // adapter position passed to notifyItemChanged.
                        int cartIndex = 0;
                        for (Object object : mAdapter.getItems()) {
                            if (object instanceof CartModel) {
                                CartModel mCartModel = (CartModel) object;
                                if (null != mCartModel.items && mCartModel.items.size() > 0) {
                                    for (CartgModel cartgModel : mCartModel.items) {
                                        if (event.specId.equals(cartgModel.spec_id)) {
                                            cartgModel.quantity = String.valueOf(event.quantity);
                                            // 通知局部刷新
                                            mAdapter.notifyItemChanged(cartIndex);
                                            // Leaves only the inner item loop; later groups are
                                            // still scanned and can match the same spec_id.
                                            break;
                                        }
                                    }
                                }
                            }
                            cartIndex++;
                        }

                        // 处理计算价格
                        total = 0.00d;
                        for (Object object : mAdapter.getItems()) {
                            if (object instanceof CartModel) {
                                CartModel mCartModel = (CartModel) object;
                                updatePrice(mCartModel);
                            }
                        }
                        // buyNum is left alone because a quantity change does not change which
                        // items are checked.
                        mTextA.setText("¥" + APPUtil.getCash(1, 1, total + ""));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "cart_update=" + e.getMessage());
                    }
                });
    }

    /**
     * Adds price times quantity for each checked item of one group to total; for example, price
     * "12.50" and quantity "3" add 37.5. Both fields are parsed from strings.
     */
    protected void updatePrice(CartModel mCartModel) {
        // 处理计算价格
        if (null != mCartModel.items && mCartModel.items.size() > 0) {
            for (CartgModel cartgModel : mCartModel.items) {
                if (cartgModel.check) {
                    total += Double.valueOf(cartgModel.price) * Integer.valueOf(cartgModel.quantity);
                }
            }
        }
    }

    /**
     * Opens a quantity dialog prefilled with the current count and stock, and sends the update
     * only for a value between 1 and stock.
     */
    private void alertQuantity(final CartEvent event) {
        final ConfirmDialog mConfirmDialog;
        mConfirmDialog = new ConfirmDialog(activity, 2, "修改购买数量", event.count,
                event.stock, getString(R.string.confirm), getString(R.string.cancel));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                mConfirmDialog.dismiss();
                // Empty input and "0" are refused with a toast and the quantity stays as it was.
                if (text.length() == 0 || text.equals("0")) {
                    showToast(activity, "该宝贝不能减少了哟~");

                } else {
                    int quantity = Integer.valueOf(text);
                    int stock = Integer.valueOf(event.stock);
                    // For example, entering 5 with stock "3" is refused, while 3 goes through.
                    if (quantity > stock) {
                        showToast(activity, "亲，该宝贝不能购买更多哟~");
                    } else {
                        // The chosen value is written onto the event so updateCart sends it and
                        // applies it to the matching item.
                        event.quantity = quantity;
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
     * Asks for confirmation and deletes the cart record only on confirm; cancel just closes the
     * dialog.
     */
    private void alertDeleteCart(final String recId) {
        final ConfirmDialog mConfirmDialog;
        mConfirmDialog = new ConfirmDialog(activity, "确认要删除该商品吗？",
                "我再想想", getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                mConfirmDialog.dismiss();
                // 调用删除购物车
                deleteCart(recId);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Drops one cart record on the server, then reloads the cart and recommendations.
     */
    protected void deleteCart(String recId) {
        // 调用删除购物车
        Map<String, String> param = new HashMap<>();
        param.put("user_id", userId());
        param.put("rec_id", recId);
        param.put("sign", Algorithm.md5("cartdrop" + userToken()));

        mCartService.cart_drop(param).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers()).compose(this.<CartResponse>handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override
                    public void onNext(CartResponse response) {
                        // 执行加载数据
                        countM = 0;
                        loadData();
                        // Lowers the host's cart count by one at once; when the reload finishes,
                        // loadComplete may overwrite it with the recounted total.
                        int cartNum = mIndexAct.cartNum - 1;
                        mIndexAct.countCart(cartNum);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("errorMsg", "cart_drop=" + e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // Layout used for this fragment's content; the bound views above must exist in it.
        return R.layout.act_carts;
    }

}
