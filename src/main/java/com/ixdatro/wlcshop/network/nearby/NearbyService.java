/*
 * Declares the Retrofit GET endpoints on the mapstore controller for store lists, store categories
 * and store goods. stores and storeGoods pass their filters as a query map, while category takes
 * no parameters.
 */
package com.ixdatro.wlcshop.network.nearby;

import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.nearby.CategoryResponse;
import com.ixdatro.wlcshop.model.nearby.NearbyStoreGoodsResponse;
import com.ixdatro.wlcshop.model.nearby.NearbyStoreResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface NearbyService {
    @GET("index.php?m=Home&c=mapstore&a=get_store_list")
    Observable<ResultModel<NearbyStoreResponse>> stores(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=mapstore&a=scategory")
    Observable<ResultModel<CategoryResponse>> category();

    @GET("index.php?m=Home&c=mapstore&a=store_goods")
    Observable<ResultModel<NearbyStoreGoodsResponse>> storeGoods(@QueryMap Map<String,Object> params);
}
