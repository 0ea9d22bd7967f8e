/*
 * Declares Retrofit endpoints for one store's home page, categories, info and coupons, for shop
 * and goods search, store-side ordering and following a store. Most methods take either the store
 * id as a single query value or the request as a string map. Each returns a cold Observable that
 * sends nothing until it is subscribed.
 */
package com.ixdatro.wlcshop.network.store;

import com.ixdatro.wlcshop.model.category.CategoryResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.coupon.CouponResponse;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.payment.ConfirmOrderResponse;
import com.ixdatro.wlcshop.model.store.CaryResponse;
import com.ixdatro.wlcshop.model.store.StoreIndexResponse;
import com.ixdatro.wlcshop.model.store.StoreModel;
import com.ixdatro.wlcshop.model.store.StoreSearchResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StoreService {

    /**
     * Retrofit leaves a null store id out of the URL rather than sending it empty, so the server
     * then receives no store_id at all.
     */
    @GET("index.php?m=Home&c=Store&a=index")
    Observable<ResultModel<StoreIndexResponse>> storeIndex(@Query("store_id") String paramString);

    @GET("index.php?m=Home&c=Store&a=category_goods")
    Observable<ResultModel<CaryResponse>> storeCary(@Query("store_id") String paramString);

    @GET("index.php?m=Home&c=Store&a=info")
    Observable<ResultModel<StoreModel>> store_introduce(@Query("store_id") String paramString);

    @GET("index.php?m=Home&c=Index&a=Search_store")
    Observable<ResultModel<StoreSearchResponse>> search(@QueryMap Map<String, String> paramMap);

    /**
     * Sends the same Search_store action with the same response type as search, so the two can be
     * used interchangeably.
     */
    @GET("index.php?m=Home&c=Index&a=Search_store")
    Observable<ResultModel<StoreSearchResponse>> search_shops(@QueryMap Map<String, String> paramMap);

    @GET("index.php?m=Home&c=Index&a=Search_goods")
    Observable<ResultModel<GoodsSearchResponse>> search_goods(@QueryMap Map<String, String> paramMap);

    @GET("index.php?m=Home&c=Index&a=scategory")
    Observable<ResultModel<CategoryResponse>> category();

    @GET("index.php?m=Home&c=Order&a=store_order")
    Observable<ResultModel<ConfirmOrderResponse>> payStore(@QueryMap Map<String, String> params);

    @GET("index.php?m=Home&c=Store&a=coupon_list")
    Observable<ResultModel<CouponResponse>> coupon(@QueryMap Map<String, Object> params);

    /**
     * Uses the same category_goods action as storeCary, with the id passed the same way.
     */
    @GET("index.php?m=Home&c=Store&a=category_goods")
    Observable<ResultModel<CaryResponse>> store_carysp(@Query("store_id") String storeId);

    /**
     * Removes a followed store, while favorite_store_add below adds one. Both run over GET with
     * their parameters in the query string.
     */
    @GET("index.php?m=Home&c=User&a=favorite_store_del")
    Observable<ResultModel<CommonModel>> uninterestedStore(@QueryMap Map<String, String> params);

    @GET("index.php?m=Home&c=User&a=favorite_store_add")
    Observable<ResultModel<CollectResponse>> collect_dpadd(@QueryMap Map<String, String> params);

    @GET("index.php?m=Home&c=Store&a=search_goods")
    Observable<ResultModel<GoodsSearchResponse>> searchInStore(@QueryMap Map<String, String> params);

    /**
     * Sends the same coupon_list request as coupon. Both accept Object values, which Retrofit
     * turns into text through the converter's string conversion, by default toString.
     */
    @GET("index.php?m=Home&c=Store&a=coupon_list")
    Observable<ResultModel<CouponResponse>> storeCoupon(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Mycoupon&a=add_coupon")
    Observable<ResultModel<CommonModel>> takeCoupon(@QueryMap Map<String, Object> params);

    /**
     * Sends to the same add_coupon action as takeCoupon and gets the same CommonModel reply.
     */
    @GET("index.php?m=Home&c=Mycoupon&a=add_coupon")
    Observable<ResultModel<CommonModel>> getTakeCoupon(@QueryMap Map<String, Object> params);
}
