/*
 * Retrofit routes for the home screen and app-wide calls: the index feed, goods search, the
 * version check, seckill goods by start time, share data, the cart count, logout and the message
 * index. Methods without parameters send only their fixed route; the others append a query map or
 * a single @Query value.
 */
package com.ixdatro.ystxshop.network.index;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.index.IndexResponse;
import com.ixdatro.ystxshop.model.other.PacketResponse;
import com.ixdatro.ystxshop.model.splash.SplashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IndexService {
    @GET("index.php?app=default&act=index")
    Observable<ResultModel<IndexResponse>> index_home();

    @GET("index.php?app=default&act=search_goods")
    Observable<ResultModel<GoodsSearchResponse>> search_goods(@QueryMap Map<String, String> map);

    @GET("index.php?app=default&act=pre_version")
    Observable<ResultModel<SplashResponse>> app_version();

    /**
     * start_time is sent as given; a null value is left out of the URL.
     */
    @GET("index.php?app=activity&act=get_seckill_goods")
    Observable<ResultModel<IndexResponse>> index_kill(@Query("start_time") String start_time);

    @GET("index.php?app=member&act=get_share_profit")
    Observable<ResultModel<PacketResponse>> share_data(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=cart&act=get_cart_count")
    Observable<ResultModel<PacketResponse>> cart_num(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=member&act=logout")
    Observable<ResultModel<CommonModel>> exit_login(@QueryMap Map<String, String> objectMap);

    /**
     * CartService declares this identically, so either interface reaches the same route and reply
     * type.
     */
    @GET("index.php?app=message&act=index")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String, String> objectMap);

}
