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
     * coupon_home and coupon_center accept Object values, which Retrofit turns into text; the
     * other two take String maps.
     */
    @GET("index.php?app=member&act=coupon_list")
    Observable<ResultModel<CouponResponse>> coupon_home(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=default&act=coupon")
    Observable<ResultModel<CouponResponse>> coupon_center(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=order&act=get_coupon_list")
    Observable<ResultModel<CouponResponse>> coupon_order(@QueryMap Map<String, String> objectMap);

    /**
     * Returns only the common result fields, with no coupon list.
     */
    @GET("index.php?app=member&act=coupon_add")
    Observable<ResultModel<CommonModel>> coupon_add(@QueryMap Map<String, String> objectMap);

}
