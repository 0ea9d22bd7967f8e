/*
 * Declares the cart endpoints as a Retrofit interface. Every method issues a GET to index.php,
 * where the fixed m, c and a query parameters pick the server action and the caller's map is
 * appended as further query parameters. Results come back as an RxJava Observable of ResultModel,
 * carrying CommonModel for the add calls and CartResponse for the others. Instances are obtained
 * through Retrofit's create, as ApiService and WlcService do.
 */
package com.ixdatro.wlcshop.network.cart;

import com.ixdatro.wlcshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 购物车请求接口
 */

public interface CartService {
    /**
     * 添加到购物车
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=Cart&a=Add")
    Observable<ResultModel<CommonModel>> addCart(@QueryMap Map<String, String> params);
    /**
     * 立即结算，进到订单界面
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=Cart&a=instant_add")
    Observable<ResultModel<CartResponse>> nowCart(@QueryMap Map<String, String> params);

    /**
     * 更新商品
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=Cart&a=Update")
    Observable<ResultModel<CartResponse>> updateGoods(@QueryMap Map<String, Object> params);

    /**
     * 删除商品
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=Cart&a=Drop")
    Observable<ResultModel<CartResponse>> dropGoods(@QueryMap Map<String, String> params);

    /**
     * 获取购物车
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=Cart&a=Get_cart_list")
    Observable<ResultModel<CartResponse>> cartList(@QueryMap Map<String, String> params);

    /**
     * 加入购物车
     * @return
     * @param params
     */
    @GET("index.php?m=Home&c=Cart&a=Add")
    Observable<ResultModel<CommonModel>> addToCart(@QueryMap Map<String, String> params);

    /**
     * Calls the same server action as cartList, with the same argument and result types, so the
     * two give callers identical requests.
     */
    @GET("index.php?m=Home&c=Cart&a=Get_cart_list")
    Observable<ResultModel<CartResponse>> getCartList(@QueryMap Map<String, String> params);


}
