/*
 * Declares the Retrofit endpoints for stores and browsing: store info and its goods categories,
 * the region tree, adding to the cart, adding and dropping favourites, module data, and goods and
 * store search. All of them are GETs returning an Observable of ResultModel. The request is sent
 * only when that Observable is subscribed to.
 */
package com.ixdatro.ystxshop.network.shop;

import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.goods.GoodsSearchResponse;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.store.StoreModel;
import com.ixdatro.ystxshop.model.store.StoreSearchResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface StoreService {

    /**
     * 专卖店信息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=store&act=info")
    Observable<ResultModel<StoreModel>> store_detail(@QueryMap Map<String, String> map);

    /**
     * 商品分类
     *
     * @param store_id
     * @return
     */
    @GET("index.php?app=store&act=category")
    Observable<ResultModel<CaryResponse>> cary_goods(@Query("store_id") String store_id);

    /**
     * 地区列表 (EditAddressActivity): the whole region tree in ShopResponse.region_list.
     */
    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<ShopResponse>> region_list();

    /**
     * 加入购物车
     *
     * @param map
     * @return
     */
    @GET("index.php?app=cart&act=add")
    Observable<ResultModel<CommonModel>> cart_add(@QueryMap Map<String, String> map);

    /**
     * 添加收藏
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=collect_add")
    Observable<ResultModel<CommonModel>> collect_add(@QueryMap Map<String, String> map);

    /**
     * 取消收藏
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=collect_drop")
    Observable<ResultModel<CommonModel>> collect_del(@QueryMap Map<String, String> map);

    /**
     * 栏目数据
     *
     * @param map
     * @return
     */
    @GET("index.php?app=default&act=module_detail")
    Observable<ResultModel<ShopResponse>> store_data(@QueryMap Map<String, Object> map);

    /**
     * 栏目数据
     *
     * @param ad_id
     * @return
     */
    @GET("index.php?app=default&act=more_module")
    Observable<ResultModel<ShopResponse>> store_model(@Query("ad_id") String ad_id);

    /**
     * 商品搜索
     *
     * @param map
     * @return
     */
    @GET("index.php?app=default&act=search_goods")
    Observable<ResultModel<GoodsSearchResponse>> search_goods(@QueryMap Map<String, Object> map);

    /**
     * 专卖店搜索
     *
     * @param map
     * @return
     */
    @GET("index.php?app=default&act=search_store")
    Observable<ResultModel<StoreSearchResponse>> search_store(@QueryMap Map<String, String> map);

}
