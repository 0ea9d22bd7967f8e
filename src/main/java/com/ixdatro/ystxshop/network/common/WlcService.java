/*
 * Hands out Retrofit API interfaces for each area of the shop. Each getter asks the shared
 * Retrofit to implement one service interface through create, which turns that interface's
 * annotated methods into HTTP calls. Nothing is cached here, so each call builds a new
 * implementation object. All of them use whatever Retrofit Network.getInstance() returns at that
 * moment.
 */
package com.ixdatro.ystxshop.network.common;

import com.ixdatro.ystxshop.network.cart.CartService;
import com.ixdatro.ystxshop.network.coupon.CouponService;
import com.ixdatro.ystxshop.network.friend.FriendService;
import com.ixdatro.ystxshop.network.goods.GoodsService;
import com.ixdatro.ystxshop.network.index.IndexService;
import com.ixdatro.ystxshop.network.integral.IntegralService;
import com.ixdatro.ystxshop.network.message.MessageService;
import com.ixdatro.ystxshop.network.order.OrderService;
import com.ixdatro.ystxshop.network.shop.StoreService;
import com.ixdatro.ystxshop.network.user.MineService;
import com.ixdatro.ystxshop.network.user.UserService;
import com.ixdatro.ystxshop.network.wallet.CashService;

import retrofit2.Retrofit;

public class WlcService {

    /**
     * Every getter goes through this single method, so the Retrofit setup comes from Network in
     * one place.
     */
    private static Retrofit retrofit() {

        return Network.getInstance().retrofit();
    }

    /**
     * 首页操作
     *
     * @return
     */
    public static IndexService getIndexService() {
        // create throws IllegalArgumentException when it is given a type that is not an interface.
        return retrofit().create(IndexService.class);
    }

    /**
     * 商品操作
     *
     * @return
     */
    public static GoodsService getGoodsService() {
        return retrofit().create(GoodsService.class);
    }

    /**
     * 购物车操作
     *
     * @return
     */
    public static CartService getCartService() {
        // Callers may keep the returned service and reuse it rather than calling a getter for
        // every request.
        return retrofit().create(CartService.class);
    }

    /**
     * 用户登录操作
     *
     * @return
     */
    public static UserService getUserService() {
        return retrofit().create(UserService.class);
    }

    /**
     * 订单操作
     *
     * @return
     */
    public static OrderService getOrderService() {
        return retrofit().create(OrderService.class);
    }

    /**
     * 好友操作
     *
     * @return
     */
    public static FriendService getFriendService() {
        return retrofit().create(FriendService.class);
    }

    /**
     * 钱包操作
     *
     * @return
     */
    public static CashService getCashService() {
        return retrofit().create(CashService.class);
    }

    /**
     * 我的操作
     *
     * @return
     */
    public static MineService getMineService() {
        return retrofit().create(MineService.class);
    }

    /**
     * 优惠券操作
     *
     * @return
     */
    public static CouponService getCouponService() {
        return retrofit().create(CouponService.class);
    }

    /**
     * 积分商城
     *
     * @return
     */
    public static IntegralService getIntegralService() {
        return retrofit().create(IntegralService.class);
    }

    /**
     * 消息
     *
     * @return
     */
    public static MessageService getMessageService() {
        return retrofit().create(MessageService.class);
    }

    /**
     * 小店
     *
     * @return
     */
    public static StoreService getStoreService() {
        // All getters follow this pattern, so adding a service means adding an interface and one
        // more create call like this.
        return retrofit().create(StoreService.class);
    }
}
