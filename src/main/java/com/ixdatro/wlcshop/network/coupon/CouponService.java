/*
 * Declares Retrofit GET endpoints that return coupon lists as ResultModel<CouponResponse>, with
 * each query map appended after the fixed m, c and a parameters.
 */
package com.ixdatro.wlcshop.network.coupon;

import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 *  优惠券列表请求接口
 */

public interface CouponService {

    @GET("index.php?m=Home&c=Mycoupon&a=get_coupon_list")//优惠券首页接口
    Observable<ResultModel<CouponResponse>> coupon_index(@QueryMap Map<String, String> params);

    /**
     * Has the same result type as coupon_index but is served by the Order controller, not
     * Mycoupon.
     */
    @GET("index.php?m=Home&c=Order&a=get_coupon_list")//店铺优惠券接口
    Observable<ResultModel<CouponResponse>> coupon_store(@QueryMap Map<String, String> params);

    /**
     * 优惠券(个人中心)
     *
     * @return
     * @param params
     */
    @GET("index.php?m=Home&c=Coupon&a=index")
    Observable<ResultModel<CouponResponse>> coupons_person(@QueryMap Map<String, String> params);
}
