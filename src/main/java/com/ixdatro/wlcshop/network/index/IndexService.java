/*
 * Declares the Retrofit endpoints for the home screen, version check, search, packets and
 * recommended goods. Retrofit turns each method into a GET whose query string starts with the
 * fixed m, c and a values in the path, and appends any @Query or @QueryMap entries. Each call
 * returns an RxJava Observable of ResultModel around a typed response, so no request is sent until
 * a caller subscribes.
 */
package com.ixdatro.wlcshop.network.index;

import com.ixdatro.wlcshop.model.category.SearchResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.model.index.IndexModel;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.other.OnlineResponse;
import com.ixdatro.wlcshop.model.splash.SplashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IndexService {
    //版本更新
    @GET("index.php?m=Home&c=Index&a=pre_version")
    Observable<ResultModel<SplashResponse>> getVersion();

    /**
     * This path sends only m and c with no a value, while getIndex asks for index_new explicitly;
     * both decode to IndexModel.
     */
    @GET("index.php?m=Home&c=Index")
    Observable<ResultModel<IndexModel>> index();

    @GET("index.php?m=Home&c=Index&a=index_new")
    Observable<ResultModel<IndexModel>> getIndex();

    @GET("index.php?m=Home&c=Index&a=Search_goods")
    Observable<ResultModel<GoodsSearchResponse>> searchGoods(@QueryMap Map<String,String> params);

    @GET("index.php?m=Home&c=Index&a=preLoad")
    Observable<ResultModel<OnlineResponse>> preLoad();

    @GET("index.php?m=Home&c=Index&a=pre_charge")
    Observable<ResultModel<OnlineResponse>> getCharge();

    @GET("index.php?m=Home&c=ListStore&a=index")
    Observable<ResultModel<MineModel>> ditanceShop(@QueryMap Map<String,String> params);

    /**
     * type goes out as a single query parameter, and Retrofit leaves a null type out of the URL.
     */
    @GET("index.php?m=Home&c=Index&a=red_info")
    Observable<ResultModel<PacketResponse>> getPacketList(@Query("type") String type);

    @GET("index.php?m=Home&c=User&a=get_red")
    Observable<ResultModel<PacketResponse>> getRedPacket(@QueryMap Map<String,String> params);

    @GET("index.php?m=Home&c=Index&a=search_info")
    Observable<ResultModel<SearchResponse>> getSearch();

    @GET("index.php?m=Home&c=Index&a=get_recommend_goods")
    Observable<ResultModel<GoldResponse>> gold_goods(@QueryMap Map<String,String> params);

    @GET("index.php?m=Home&c=User&a=get_share_profit")
    Observable<ResultModel<PacketResponse>> getVisitPacket(@QueryMap Map<String,String> params);

    /**
     * This hits the same pre_version endpoint as getVersion and decodes the same SplashResponse,
     * so the two methods build identical requests.
     */
    @GET("index.php?m=Home&c=Index&a=pre_version")
    Observable<ResultModel<SplashResponse>> upgroup();

}
