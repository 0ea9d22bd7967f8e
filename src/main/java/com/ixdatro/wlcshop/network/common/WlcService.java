/*
 * Provides a second set of static factories for the same endpoint interfaces, each documented with
 * the app area it serves. Each one goes through the private retrofit() helper, which reads the
 * Retrofit instance from Network's singleton, and returns retrofit().create for its interface
 * class. It covers fewer interfaces than ApiService: there is no NearbyService factory here, so
 * code that needs it uses ApiService.createNearbyService.
 */
package com.ixdatro.wlcshop.network.common;

import com.ixdatro.wlcshop.network.cart.CartService;
import com.ixdatro.wlcshop.network.coupon.CouponService;
import com.ixdatro.wlcshop.network.friend.FriendService;
import com.ixdatro.wlcshop.network.goods.GoodsService;
import com.ixdatro.wlcshop.network.index.IndexService;
import com.ixdatro.wlcshop.network.integral.IntegralService;
import com.ixdatro.wlcshop.network.message.MessageService;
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

public class WlcService {

    /**
     * Looks up the instance on every call instead of keeping it in a field, so each factory uses
     * the instance Network returns at that moment.
     */
    private static Retrofit retrofit() {
        return Network.getInstance().retrofit();
    }

    /**
     * 首页接口
     * @return
     */
    public static IndexService getIndexService() {
        // Creates a new IndexService proxy on each call, so callers that hit the home page
        // endpoints repeatedly can hold on to one.
        return retrofit().create(IndexService.class);
    }

    /**
     * 商品接口
     * @return
     */
    public static GoodsService getGoodsService() {
        return retrofit().create(GoodsService.class);
    }

    /**
     * 品牌接口
     * @return
     */
    public static ShopService getShopService() {
        return retrofit().create(ShopService.class);
    }

    /**
     * 百城、家政接口
     * @return
     */
    public static StoreService getStoreService() {
        return retrofit().create(StoreService.class);
    }

    /**
     * 购物车
     * @return
     */
    public static CartService getCartService() {
        // Returns the same interface as ApiService.createCartService, built from the same Network
        // source.
        return retrofit().create(CartService.class);
    }

    /**
     * 个人中心
     * @return
     */
    public static UserService getUserService() {
        return retrofit().create(UserService.class);
    }

    /**
     * 订单
     * @return
     */
    public static OrderService getOrderService() {
        return retrofit().create(OrderService.class);
    }

    /**
     * 个人中心-分享、推荐、
     * @return
     */
    public static FriendService getFriendService() {
        return retrofit().create(FriendService.class);
    }

    /**
     * 个人中心-我的小店、收藏、足迹、未读消息
     * @return
     */
    public static UserManageService getManageUserService() {
        // The name reads getManageUserService, not getUserManageService; ApiService exposes the
        // same interface as createUserManageService.
        return retrofit().create(UserManageService.class);
    }

    /**
     * 个人中心-提现/充值 明细
     * @return
     */
    public static WalletService getWalletService() {
        return retrofit().create(WalletService.class);
    }

    /**
     * 个人中心-退款
     * @return
     */
    public static RefundService getRefundService() {
        return retrofit().create(RefundService.class);
    }

    /**
     * 个人中心-优惠券
     * @return
     */
    public static CouponService getCouponService() {
        return retrofit().create(CouponService.class);
    }

    /**
     * 个人中心-积分
     * @return
     */
    public static IntegralService getIntegralService() {
        return retrofit().create(IntegralService.class);
    }

    /**
     * 个人中心-消息
     * @return
     */
    public static MessageService getMessageService() {
        return retrofit().create(MessageService.class);
    }

}
