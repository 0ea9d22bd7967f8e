/*
 * Static factory for the app's Retrofit service interfaces, with no state of its own. Each of the
 * thirteen getters takes whatever Retrofit Apiwork.getInstance().retrofit() returns and calls
 * create on it. Every service therefore gets its base URL, client and converters from that
 * Retrofit. Callers fetch a service, invoke one endpoint method, and subscribe an observer such as
 * a LoadObserver subclass to the Observable it returns.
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
import com.ixdatro.ystxshop.network.yoto.YotoService;

import retrofit2.Retrofit;

/**
 * 请求各种Service的工具类
 * <p>
 * 使用{@link Apiwork} 获取{@linkplain Apiwork#retrofit()}
 */

public class ApiService {

    /**
     * 通过Work获取retrofit
     */
    private static Retrofit retrofit() {
        // Every getter calls this afresh, so a change in what Apiwork hands out reaches all
        // services at once.
        return Apiwork.getInstance().retrofit();
    }

    /**
     * YotoService
     */
    public static YotoService getYotoService() {
        // create builds a new dynamic proxy on every call and throws IllegalArgumentException if
        // the type is not an interface. The same pattern repeats for each getter below.
        return retrofit().create(YotoService.class);
    }

    /**
     * IndexService
     */
    public static IndexService getIndexService() {
        return retrofit().create(IndexService.class);
    }

    /**
     * GoodsService
     */
    public static GoodsService getGoodsService() {
        return retrofit().create(GoodsService.class);
    }

    /**
     * CartService
     */
    public static CartService getCartService() {
        return retrofit().create(CartService.class);
    }

    /**
     * UserService
     */
    public static UserService getUserService() {
        return retrofit().create(UserService.class);
    }

    /**
     * OrderService
     */
    public static OrderService getOrderService() {
        return retrofit().create(OrderService.class);
    }

    /**
     * CashService
     */
    public static CashService getCashService() {
        return retrofit().create(CashService.class);
    }

    /**
     * MineService
     */
    public static MineService getMineService() {
        return retrofit().create(MineService.class);
    }

    /**
     * IntegralService
     */
    public static IntegralService getIntegralService() {
        return retrofit().create(IntegralService.class);
    }

    /**
     * FriendService
     */
    public static FriendService getFriendService() {
        return retrofit().create(FriendService.class);
    }

    /**
     * CouponService
     */
    public static CouponService getCouponService() {
        return retrofit().create(CouponService.class);
    }

    /**
     * MessageService
     */
    public static MessageService getMessageService() {
        return retrofit().create(MessageService.class);
    }

    /**
     * StoreService
     */
    public static StoreService getStoreService() {
        return retrofit().create(StoreService.class);
    }
}
