/*
 * Declares the Retrofit endpoints for the points feature: point goods lists, exchanges, address
 * and region lookups, and point logs. Most calls are GETs that append a caller-built parameter map
 * to a fixed m, c and a path. integral_change is the only POST, and it sends its map as
 * url-encoded body fields. Map values are typed Object, so Retrofit turns each one into text with
 * its string converter before sending.
 */
package com.ixdatro.wlcshop.network.integral;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.model.integral.IntegralGoodsResponse;
import com.ixdatro.wlcshop.model.integral.IntegralResponse;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IntegralService {
    @GET("index.php?m=Home&c=Myintegral&a=integral_goods")
    Observable<ResultModel<IntegralGoodsResponse>> integral_goods(@QueryMap Map<String,Object> params);

    /**
     * This call uses the Integral controller rather than Myintegral, takes only user_id, and
     * decodes GoldResponse, the same type as gold_goods in IndexService.
     */
    @GET("index.php?m=Home&c=Integral&a=integral_goods_list")
    Observable<ResultModel<GoldResponse>> integral_goods_one(@Query("user_id") String user_id);

    /**
     * This shares the address_list endpoint with OrderService.getAddressList and decodes the same
     * AddressResponse.
     */
    @GET("index.php?m=Home&c=User&a=address_list")
    Observable<ResultModel<AddressResponse>> integral_address(@QueryMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myintegral&a=integral_goods_log_add")
    Observable<ResultModel<CommonModel>> integral_change(@FieldMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<ShopResponse>> integral_region();

    @GET("index.php?m=Home&c=Myintegral&a=integral_log_list_new")
    Observable<ResultModel<IntegralResponse>> integral_detail(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myintegral&a=integral_goods_log_list")
    Observable<ResultModel<IntegralResponse>> integral_changeLog(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myintegral&a=integral_dj_list")
    Observable<ResultModel<WalletResponse>> integral_djlog(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myintegral&a=integral_goods_list")
    Observable<ResultModel<IntegralGoodsResponse>> integral_goodsList(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myintegral&a=integral_type_list")
    Observable<ResultModel<IntegralResponse>> integral_type(@QueryMap Map<String,Object> params);
}
