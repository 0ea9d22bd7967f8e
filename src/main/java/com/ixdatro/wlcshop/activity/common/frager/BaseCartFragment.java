/*
 * Drives the shopping-cart screen, a two-column grid whose rows are a login prompt or empty-cart
 * notice, store headers with their goods, and a block of recommended goods. A logged-in user
 * (non-empty userId) gets the cart list first, and whether that request succeeds or fails, the
 * recommendation request runs after it. A logged-out user gets only recommendations, behind a
 * LogoutModel row. Cart actions arrive as CartEvent posts on the EventBus, which is registered
 * only between onCreateView and onDestroyView. Each edit goes to CartService with an MD5 sign
 * before the list or total is refreshed. The total shown in mPrice comes from the server amount on
 * load and is recomputed locally from checked items after edits.
 */
package com.ixdatro.wlcshop.activity.common.frager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ixdatro.ystxshop.adapter.other.RecyclerConfig;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.carts.holder.CartBotcHolder;
import com.ixdatro.wlcshop.activity.main.carts.holder.CartMidaHolder;
import com.ixdatro.wlcshop.activity.main.carts.holder.CartMidbHolder;
import com.ixdatro.wlcshop.activity.main.carts.holder.CartTopaHolder;
import com.ixdatro.wlcshop.activity.main.carts.holder.CartTopbHolder;
import com.ixdatro.wlcshop.activity.main.index.holder.IndexTopbHolder;
import com.ixdatro.wlcshop.activity.order.OrderPayActivity;
import com.ixdatro.wlcshop.activity.store.ShopNearbyActivity;
import com.ixdatro.wlcshop.event.carts.CartEvent;
import com.ixdatro.wlcshop.event.common.LoginEvent;
import com.ixdatro.wlcshop.model.cart.CartGoodsModel;
import com.ixdatro.wlcshop.model.cart.CartModel;
import com.ixdatro.wlcshop.model.cart.CartResponse;
import com.ixdatro.wlcshop.model.cart.EmptyModel;
import com.ixdatro.wlcshop.model.cart.LogoutModel;
import com.ixdatro.wlcshop.model.goods.GoodsModel;
import com.ixdatro.wlcshop.model.index.IndexModel;
import com.ixdatro.wlcshop.network.cart.CartService;
import com.ixdatro.wlcshop.network.common.WlcService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.ystxshop.network.common.CommonObserver;
import com.ixdatro.wlcshop.retrofit.LoadObserver;
import com.ixdatro.wlcshop.util.APPUtil;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.wlcshop.util.ToastUtils;
import com.ixdatro.wlcshop.widget.common.ConfirmDialog;
import com.ixdatro.ystxshop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车-基础
 */
public class BaseCartFragment extends BaseRecyclerFragment {

    @BindView(R.id.txt_ta)
    TextView mPrice;

    @BindView(R.id.lay_la)
    View mViewA;

    /**
     * Format string from R.string.price_format, loaded once in onCreate and filled by changePrice
     * with the price text.
     */
    private String mPriceFormat;
    private CartService mCartService;
    private UserService mUserService;

    @Override
    protected int getContentView() {
        return R.layout.frag_cart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services are set here before the view is created, so the request methods below can
        // use them from onViewCreated on.
        mCartService = WlcService.getCartService();
        mUserService = WlcService.getUserService();
        mPriceFormat = getString(R.string.price_format);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registration is tied to the view rather than the fragment and is paired with the
        // unregister in onDestroyView; keeping the pair matters because EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().register(this); //注册
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login state is read once per view creation and only decides whether pull-to-refresh is
        // enabled, while reFreshCart checks userId again on every call.
        final boolean isLogin = !TextUtils.isEmpty(userId());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // Every row type except GoodsModel spans both columns, so recommended goods sit two per
        // row while headers, cart stores, cart goods and notices fill a full row each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = mAdapter.getItem(position);
                if (object instanceof String) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof CartGoodsModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof CartModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof LogoutModel) {
                    return gridLayoutManager.getSpanCount();
                } else if (object instanceof EmptyModel) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        RecyclerConfig.Builder builder = new RecyclerConfig.Builder();
        // Each model class picks its holder: both String markers (the '+' heading and the '#'
        // string) go to IndexTopbHolder, and GoodsModel, the only class sized to one span, fills
        // the recommendation grid.
        builder.bind(LogoutModel.class, CartTopaHolder.class)
               .bind(EmptyModel.class, CartTopbHolder.class)
               .bind(CartModel.class, CartMidaHolder.class)
               .bind(CartGoodsModel.class, CartMidbHolder.class)
               .bind(String.class, IndexTopbHolder.class)
               .bind(GoodsModel.class, CartBotcHolder.class)
               .layoutManager(gridLayoutManager)
               .enableRefresh(isLogin);
        buildConfig(builder.build());
        // The first load starts only after the config, refresh layout and recycler are set up,
        // since its observers write into mAdapter and mRefreshLayout.
        setupRefreshLayout();
        setupRecyclerView();
        reFreshCart();
    }

    /**
     * 购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCart(CartEvent event) {
        // pos selects the action: 0 asks before deleting, 1 sends the new quantity, 2 reloads the
        // list, and 3 asks for a new quantity; any other value is ignored.
        switch (event.pos) {
            case 0:// 删除购物车列表；
                alertDeleteCart(event);
                break;
            case 1:// 更新选择的商品信息；
                updateCart(event);
                break;
            case 2:// 更新购物车列表
                queryCart();
                break;
            case 3:// 更改购物数量
                alertQuantity(event);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMine(LoginEvent event) {
        // Login and logout both land here; because reFreshCart rechecks userId, the screen
        // switches between the cart view and the logged-out view.
        reFreshCart();
    }

    @Override
    public void onRefresh() {
        reFreshCart();
    }

    /**
     * 刷新购物车
     */
    protected void reFreshCart() {
        // An empty or null userId means logged out, so only recommendations are loaded.
        if (!TextUtils.isEmpty(userId())) {
            queryCart();
        } else {
            queryRecommend();
        }
    }

    /**
     * 推荐商品
     */
    private void queryRecommend() {
        // The response is bound to the view's lifetime, so it is dropped if the view is destroyed
        // first.
        mUserService.getRecommendGoods()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult(IndexModel.class))
                .subscribe(new CommonObserver<IndexModel>() {
                    @Override public void onNext(IndexModel indexModel) {
                        // Nothing is added when goods_list is null or empty, and the rows already
                        // present are left as they are.
                        if (indexModel.goods_list != null && indexModel.goods_list.size() > 0) {
                            mAdapter.putField("COMMON_MODEL", indexModel);
                            // Builds the recommendation block from a '+'-prefixed heading taken
                            // from the first navigation entry's ad_name, then the goods, then a
                            // '#' string; for example, two goods give ['+name', g1, g2, '#'].
                            List<Object> mList = new ArrayList<>();
                            mList.add("+" + indexModel.navigation.get(0).ad_name);
                            mList.addAll(indexModel.goods_list);
                            mList.add("#");
                            // When logged out, the list is reset to a single LogoutModel row
                            // before the block is appended; when logged in, the block goes after
                            // the cart rows that queryCart loaded first.
                            if (TextUtils.isEmpty(userId())) {
                                mAdapter.clear(); //清理
                                mAdapter.add(new LogoutModel());
                            }
                            mAdapter.appendAll(mList);
                        }
                    }

                    // Every refresh path ends with this request, so its completion or failure
                    // stops the refresh spinner.
                    @Override public void onComplete() {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override public void onError(Throwable throwable) {
                        Log.e("onError", "getRecommendGoods=" + throwable.getMessage());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 更新购物车-列表详情
     */
    private void queryCart() {
        // The sign is the MD5 of the fixed action name HomeCartGet_cart_list joined with the token
        // from APPUtil; the other cart calls build theirs the same way with their own action
        // names.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("sign", Algorithm.md5("HomeCartGet_cart_list" + APPUtil.token(activity)));
        mCartService.getCartList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribe(new CommonObserver<CartResponse>() {
                    @Override public void onNext(CartResponse cartResponse) {
                        // Recommendations are requested only after the cart rows are in place, so
                        // they follow the cart in the list.
                        loadCart(cartResponse);
                        queryRecommend();
                    }

                    @Override public void onError(Throwable throwable) {
                        ToastUtils.showShortToast(activity, throwable.getMessage());
                        Log.e("onError", "getCartList=" + throwable.getMessage());
                        // On failure the cart rows are cleared and recommendations still load, so
                        // no earlier cart rows stay on screen.
                        mAdapter.clear();
                        queryRecommend();
                    }
                });
    }

    /**
     * 刷新购物车
     */
    protected void loadCart(CartResponse cartResponse) {
        // With at least one store, mViewA is shown and the total is taken from the server's
        // status.amount. Otherwise mViewA is hidden and the list becomes a single EmptyModel row.
        if (cartResponse.carts != null && cartResponse.carts.size() > 0) {
            mViewA.setVisibility(View.VISIBLE);
            changePrice(cartResponse.status.amount);
            mAdapter.putField("COMMON_MODEL", cartResponse);
            ArrayList<Object> mList = new ArrayList<>();
            // Flattens stores and their goods into one list, each store before its own items:
            // stores A (items a1, a2) and B (no items) become [A, a1, a2, B].
            for (CartModel model : cartResponse.carts) {
                mList.add(model);
                if (model.items != null && model.items.size() > 0) {
                    mList.addAll(model.items);
                }
            }
            mAdapter.addAll(mList);
        } else {
            mViewA.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.add(new EmptyModel());
        }
    }

    /**
     * 删除商品
     */
    protected void deleteCart(final CartEvent event) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId());
        // rec_id names the cart row to drop; on success the whole cart is reloaded through
        // reFreshCart rather than the row being removed locally.
        map.put("rec_id", event.recId);
        map.put("sign", Algorithm.md5("HomeCartDrop" + APPUtil.token(activity)));
        mCartService.dropGoods(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override public void onNext(CartResponse cartResponse) {
                        reFreshCart();
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }

                    @Override public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("onError", "dropGoods=" + throwable.getMessage());
                    }
                });
    }

    /**
     * 更改价格
     * @param prices 价格
     */
    protected void changePrice(double prices) {
        // The amount is turned to text by APPUtil.getPrice. A result of exactly "0" is replaced so
        // that no selection shows 0.00, and the text is then placed into mPriceFormat.
        String price = APPUtil.getPrice(String.valueOf(prices));
        if (price.equals("0")) {
            price = "0.00";
        }
        mPrice.setText(String.format(mPriceFormat, price));
    }

    /**
     * 进入下一步
     */
    @OnClick(R.id.txt_tb)
    public void onSettlement() {
        // Only checked CartGoodsModel rows count. Their rec_ids are joined with commas, so checked
        // rows 12 and 15 give "12,15,", and the trailing comma is removed to give "12,15" before
        // it goes to OrderPayActivity under KEY_1.
        List<Object> objects = mAdapter.getItems();
        StringBuilder builder = new StringBuilder();
        for (Object object : objects) {
            if (object instanceof CartGoodsModel) {
                CartGoodsModel model = (CartGoodsModel) object;
                if (model.checked) {
                    builder.append(model.rec_id).append(",");
                }
            }
        }

        int length = builder.length();
        if (length == 0) {
            // With nothing checked, the user gets a toast and no screen opens.
            ToastUtils.showShortToast(activity, R.string.select_goods);
        } else {
            if (length > 0) {
                builder.deleteCharAt(length - 1);
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", builder.toString());
            startActivity(OrderPayActivity.class, mBundle);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Recommended goods and cart goods both open GoodsInfoActivity with their goods_id, and a
        // store header opens ShopNearbyActivity with its store_id. Other rows, such as the String
        // markers, do nothing.
        Object object = mAdapter.getItem(position);
        if (object instanceof GoodsModel) {
            //产品信息
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", ((GoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, mBundle);
        } else if (object instanceof CartGoodsModel) {
            //产品信息
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", ((CartGoodsModel) object).goods_id);
            startActivity(GoodsInfoActivity.class, mBundle);
        } else if (object instanceof CartModel) {
            //商家信息
            Bundle mBundle = new Bundle();
            mBundle.putString("KEY_1", ((CartModel) object).store_id);
            startActivity(ShopNearbyActivity.class, mBundle);
        }
    }

    @Override
    public void onValueChanged(List<Object> objects) {
        // Called with a list of items when a row reports a change, so the total is recomputed from
        // the current checked state.
        updatePrice(objects);
    }

    /**
     * 询问删除商品
     */
    private void alertDeleteCart(final CartEvent event) {
        // Deletion runs only from the confirm button; cancel just closes the dialog.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, "确定要删除这种商品吗？",
            getString(R.string.cancel), getString(R.string.confirm));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String txt) {
                mConfirmDialog.dismiss();
                deleteCart(event);
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * 更新商品属性
     */
    protected void updateCart(final CartEvent event) {
        // The map holds Object values because quantity is sent as an int while the other entries
        // are strings.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId());
        map.put("spec_id", event.specId);
        map.put("quantity", event.quantity);
        map.put("sign", Algorithm.md5("HomeCartUpdate" + APPUtil.token(activity)));
        mCartService.updateGoods(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(applySchedulers())
                .compose(handleResult())
                .subscribeWith(new LoadObserver<CartResponse>(activity) {
                    @Override public void onNext(CartResponse result) {
                        // position counts every adapter item, not only goods, so it matches the
                        // adapter index passed to notifyItemChanged. The loop stops at the first
                        // row whose spec_id matches, before position is incremented.
                        int position = 0;
                        for (Object object : mAdapter.getItems()) {
                            if (object instanceof CartGoodsModel) {
                                CartGoodsModel model = (CartGoodsModel) object;
                                if (event.specId.equals(model.spec_id)) {
                                    // Only the local row is changed and the list is not reloaded;
                                    // the total is then recomputed from the updated rows.
                                    model.quantity = String.valueOf(event.quantity);
                                    mAdapter.notifyItemChanged(position);
                                    break;
                                }
                            }
                            position++;
                        }
                        updatePrice(mAdapter.getItems());
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }

                    @Override public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Log.e("onError", "updateGoods=" + throwable.getMessage());
                    }
                });
    }

    /**
     * 更新价格
     */
    protected void updatePrice(List<Object> objects) {
        // Sums quantity times unit price over checked goods only. A checked row with quantity "3"
        // and price "9.90" adds 29.7, unchecked rows add nothing, and no selection yields 0.
        Double prices = 0.00;
        for (Object object : objects) {
            if (object instanceof CartGoodsModel) {
                CartGoodsModel model = (CartGoodsModel) object;
                if (model.checked) {
                    prices += Integer.parseInt(model.quantity) * Double.parseDouble(model.price);
                }
            }
        }
        changePrice(prices);
    }

    /**
     * 询问修改数量
     */
    private void alertQuantity(final CartEvent event) {
        // The dialog opens with event.count as its initial text; the argument 2 is passed to
        // ConfirmDialog as is.
        final ConfirmDialog mConfirmDialog = new ConfirmDialog(activity, 2,
                "修改购买数量", event.count, getString(R.string.confirm), getString(R.string.cancel));
        mConfirmDialog.show();
        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String txt) {
                // Empty input keeps the dialog open and sends nothing. Otherwise the text is
                // parsed as an integer, stored on the event and sent through updateCart.
                if (txt.length() != 0) {
                    mConfirmDialog.dismiss();
                    event.quantity = Integer.parseInt(txt);
                    updateCart(event);
                }
            }

            @Override
            public void doCancel() {
                mConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering on view teardown lets a recreated view register the same fragment again
        // without conflict.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
