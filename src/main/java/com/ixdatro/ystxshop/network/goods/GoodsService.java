/*
 * Retrofit routes behind the goods screens: the category tree, goods details and comments,
 * recommended and seckill lists, collections, browsing history, the address list and a region
 * list. Every method is a GET on index.php whose fixed routing parameters sit in the path.
 * Retrofit merges those with the @Query arguments or @QueryMap entries into one query string.
 * Several routes are declared twice with different parameters or reply types, so the method chosen
 * decides how the same reply is parsed.
 */
package com.ixdatro.ystxshop.network.goods;

import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.other.BrandResponse;
import com.ixdatro.ystxshop.model.other.CollectResponse;
import com.ixdatro.ystxshop.model.other.EvalResponse;
import com.ixdatro.ystxshop.model.other.GoldResponse;
import com.ixdatro.ystxshop.model.shop.ShopResponse;
import com.ixdatro.ystxshop.model.user.AddressResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GoodsService {

    /**
     * This takes no arguments, so the request is only the fixed path.
     */
    @GET("index.php?app=default&act=gcategory")
    Observable<ResultModel<CaryResponse>> cary_data();

    @GET("index.php?app=default&act=get_goods_description")
    Observable<ResultModel<GoldResponse>> goods_detail();

    @GET("index.php?app=goods&act=info")
    Observable<ResultModel<GoodsResponse>> goods_data(@QueryMap Map<String, String> objectMap);

    /**
     * Same route as CartService.cart_add, but the reply is read as CartResponse instead of
     * CommonModel.
     */
    @GET("index.php?app=cart&act=add")
    Observable<ResultModel<CartResponse>> cart_add(@QueryMap Map<String, String> objectMap);

    /**
     * Both values are Strings; passing null for either makes Retrofit leave that parameter out
     * rather than send it empty.
     */
    @GET("index.php?app=goods&act=comments")
    Observable<ResultModel<EvalResponse>> eval_home(@Query("id") String id, @Query("page") String page);

    /**
     * Same route as gold_goods; here the map supplies every parameter and the reply is read as
     * BrandResponse.
     */
    @GET("index.php?app=activity&act=get_recommend_goods")
    Observable<ResultModel<BrandResponse>> brand_goods(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=cashier&act=order_pay_ad")
    Observable<ResultModel<GoldResponse>> pay_over(@QueryMap Map<String, String> objectMap);

    /**
     * An int page can never be null, so page is always sent, for example page=2. The overload
     * kill_goods() hits the same route without it.
     */
    @GET("index.php?app=activity&act=seckill_list")
    Observable<ResultModel<GoldResponse>> kill_goods(@Query("page") int page);

    /**
     * The next four serve the home pages that nothing opens (BrandFragment and its kin,
     * SecKillFragment, InventMrFragment): a recommended list by its id, the seckill list's
     * first page, a seckill reminder, and a category's goods under its advert (nav).
     */
    @GET("index.php?app=activity&act=get_recommend_goods")
    Observable<ResultModel<GoldResponse>> gold_goods(@Query("rec_id") String id);

    @GET("index.php?app=activity&act=seckill_list")
    Observable<ResultModel<GoldResponse>> kill_goods();

    @GET("index.php?app=activity&act=seckill_remind")
    Observable<ResultModel<CommonModel>> kill_add(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=goods&act=cate_goods")
    Observable<ResultModel<GoodsResponse>> goods_model(@Query("cate_id") String id);

    @GET("index.php?app=member&act=address_list")
    Observable<ResultModel<AddressResponse>> address_home(@QueryMap Map<String, String> objectMap);

    /**
     * Object values, so numbers can be put in directly and are sent as their toString() text.
     */
    @GET("index.php?app=member&act=collect_list")
    Observable<ResultModel<CollectResponse>> collect_home(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=member&act=collect_add")
    Observable<ResultModel<CommonModel>> collect_add(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=member&act=collect_drop")
    Observable<ResultModel<CommonModel>> collect_del(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=member&act=browse_trace")
    Observable<ResultModel<GoodsResponse>> print_goods(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=member&act=browse_trace_drop")
    Observable<ResultModel<CommonModel>> print_del(@QueryMap Map<String, String> objectMap);

    /**
     * GoodsInfoActivity calls these two on the WlcService instance, so they keep the
     * ThinkPHP-style paths of that server.
     */
    @GET("index.php?m=Home&c=User&a=favorite_goods_add")
    Observable<ResultModel<CommonModel>> collect_goodsAdd(@QueryMap Map<String, String> objectMap);

    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<ShopResponse>> shops_region();

}
