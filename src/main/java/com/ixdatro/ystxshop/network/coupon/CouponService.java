/*
 * Retrofit routes for coupons: a member's coupon list, the coupon centre, coupons usable on an
 * order, claiming one, and a paged list by type. Each method appends its map's entries after the
 * fixed routing parameters. Retrofit rejects a null key or a null value in that map with
 * IllegalArgumentException.
 */
package com.ixdatro.ystxshop.network.coupon;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.coupon.CouponResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CouponService {

    /**
     * The maps accept Object values, which Retrofit turns into text.
     */
    @GET("index.php?app=member&act=coupon_list")
    Observable<ResultModel<CouponResponse>> coupon_home(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=default&act=coupon")
    Observable<ResultModel<CouponResponse>> coupon_center(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=order&act=get_coupon_list")
    Observable<ResultModel<CouponResponse>> coupon_order(@QueryMap Map<String, Object> objectMap);

    /**
     * The reply is read only as CommonModel, carrying no coupon data.
     */
    @GET("index.php?app=member&act=coupon_add")
    Observable<ResultModel<CommonModel>> coupon_add(@QueryMap Map<String, Object> objectMap);

    /** CouponMainFragment: my coupons of one type (1 unused, 2 used, 3 expired), by page. */
    @GET("index.php?m=Home&c=Mycoupon&a=coupon_list")
    Observable<ResultModel<CouponResponse>> coupon_list(@QueryMap Map<String, Object> objectMap);

}
