/*
 * Hands out Retrofit implementations of the app's endpoint interfaces through static factory
 * methods. Every factory asks the private retrofit() helper for the Retrofit instance held by
 * Network's singleton and calls create on it with the interface class. All services therefore
 * share that instance's base URL, client and converters. Nothing is cached here: each call builds
 * a new proxy, and callers may keep and reuse the one they get.
 */
package com.ixdatro.wlcshop.network.common;

import com.ixdatro.wlcshop.network.cart.CartService;
import com.ixdatro.wlcshop.network.coupon.CouponService;
import com.ixdatro.wlcshop.network.friend.FriendService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.wlcshop.network.message.MessageService;
import com.ixdatro.wlcshop.network.nearby.NearbyService;
import com.ixdatro.wlcshop.network.order.OrderService;
import com.ixdatro.wlcshop.network.refund.RefundService;
import com.ixdatro.wlcshop.network.shop.ShopService;
import com.ixdatro.wlcshop.network.store.StoreService;
import com.ixdatro.wlcshop.network.user.UserManageService;
import com.ixdatro.wlcshop.network.user.UserService;
import com.ixdatro.wlcshop.network.wallet.WalletService;

import retrofit2.Retrofit;

/**
 * Description: 提供各种API Service
 */

public class ApiService {
    // 创建UserService
    public static UserService createUserService() {
        // The returned UserService sends its requests through whatever Retrofit instance Network
        // returns at the moment of this call.
        return retrofit().create(UserService.class);
    }

    public static UserManageService createUserManageService() {
        return retrofit().create(UserManageService.class);
    }

    public static IndexService createIndexService() {
        return retrofit().create(IndexService.class);
    }

    public static GoodsService createGoodsService() {
        return retrofit().create(GoodsService.class);
    }

    public static StoreService createStoreService() {
        return retrofit().create(StoreService.class);
    }

    /**
     * Gives the same interface as WlcService.getCartService, built from the same Network source.
     */
    public static CartService createCartService() {
        return retrofit().create(CartService.class);
    }

    public static OrderService createOrderService() {
        return retrofit().create(OrderService.class);
    }

    public static CouponService createCouponService() {
        return retrofit().create(CouponService.class);
    }

    public static ShopService createShopService() {
        return retrofit().create(ShopService.class);
    }

    public static IntegralService createIntegralService() {
        return retrofit().create(IntegralService.class);
    }

    public static FriendService createFriendService() {
        return retrofit().create(FriendService.class);
    }

    public static MessageService createMessageService() {
        return retrofit().create(MessageService.class);
    }

    public static RefundService createRefundService() {
        return retrofit().create(RefundService.class);
    }


    public static WalletService createWalletService() {
        return retrofit().create(WalletService.class);
    }
    public static NearbyService createNearbyService() {return retrofit().create(NearbyService.class);}
    /**
     * Reads Network's Retrofit on every factory call rather than storing it in a field, so later
     * calls see whatever instance Network returns then.
     */
    private static Retrofit retrofit() {
        return Network.getInstance().retrofit();
    }


}
