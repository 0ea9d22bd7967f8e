/*
 * Declares Retrofit GET endpoints for store application, location lookup, store data and the city
 * and region lists, all parsed into the same ShopResponse wrapper.
 */
package com.ixdatro.wlcshop.network.shop;

import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.shop.ShopResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ShopService {

    @GET("index.php?m=Home&c=MyStore&a=apply_store")
    Observable<ResultModel<ShopResponse>> shops(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=MyStore&a=location")
    Observable<ResultModel<ShopResponse>> shops_locate(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=MyStore&a=index")
    Observable<ResultModel<ShopResponse>> shops_data(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Index&a=city_list")
    Observable<ResultModel<ShopResponse>> shops_city();

    /**
     * UserService reads this same region_list action into RegionResponse; here the same reply is
     * read into ShopResponse instead.
     */
    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<ShopResponse>> shops_region();


}
