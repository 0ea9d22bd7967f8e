/*
 * Declares the goods-related GET endpoints on index.php, where the fixed m, c and a query
 * parameters choose the server action. A method takes a query map whose entries are appended to
 * those parameters, a single named @Query value, or nothing at all. Responses are wrapped in
 * ResultModel with a payload type per endpoint, such as GoodsInfoResponse, GoldResponse or
 * CollectResponse. Several actions are reached through two methods: favorite_goods_add through
 * interestedGoods and getFollowGoods, comments through getGoodsAsset and goodsComment, and info
 * through getGoodsInfo and goodsInfo.
 */
package com.ixdatro.wlcshop.network.goods;

import com.ixdatro.wlcshop.model.category.CategoryResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.goods.GoodsCommentResponse;
import com.ixdatro.wlcshop.model.goods.GoodsInfoResponse;
import com.ixdatro.wlcshop.model.goods.GoodsSearchResponse;
import com.ixdatro.wlcshop.model.index.GoldResponse;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.shop.ShopResponse;
import com.ixdatro.wlcshop.model.user.AddressResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 商品基础请求接口
 */

public interface GoodsService {

    /**
     * 加入收藏夹
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_goods_add")
    Observable<ResultModel<CommonModel>> interestedGoods(@QueryMap Map<String, String> params);

    /**
     * 商品分享
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=add_share_goods")
    Observable<ResultModel<GoodsInfoResponse>> getShareGoods(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments, so only the fixed m, c and a parameters are sent.
     */
    @GET("index.php?m=Home&c=Index&a=get_goods_description")//商品推荐文案接口
    Observable<ResultModel<GoldResponse>> share_goods();

    /**
     * The id is sent as rec_id; for example, gold_goods("5") adds rec_id=5 to the query.
     */
    @GET("index.php?m=Home&c=Index&a=get_recommend_goods")//猜你喜欢接口
    Observable<ResultModel<GoldResponse>> gold_goods(@Query("rec_id") String id);

    /**
     * Both limited-time promotions and flash sales come back in the same GoldResponse type as the
     * recommendation endpoints.
     */
    @GET("index.php?m=Home&c=Index&a=promotion_list")//限时促销，限时秒杀
    Observable<ResultModel<GoldResponse>> kill_goods();

    /**
     * 商品分类接口
     * @return
     */
    @GET("index.php?m=Home&c=Index&a=gcategory")
    Observable<ResultModel<CategoryResponse>> category();

    /**
     * Returns GoodsSearchResponse, the same type that searchJu uses for the Ju controller.
     */
    @GET("index.php?m=Home&c=Index&a=Search_goods")//搜索品牌或商品接口
    Observable<ResultModel<GoodsSearchResponse>> search(@QueryMap Map<String, String> params);

    /**
     * Differs from search only in the controller and action (Ju, index); the result type is the
     * same.
     */
    @GET("index.php?m=Home&c=Ju&a=index")//搜索百城接口
    Observable<ResultModel<GoodsSearchResponse>> searchJu(@QueryMap Map<String, String> params);

    /**
     * 红包相关接口
     * @param typeid
     * @return
     */
    @GET("index.php?m=Home&c=Index&a=red_info")        //获取红包列表
    Observable<ResultModel<PacketResponse>> getPacketList(@Query("type") String typeid);

    /**
     * Reaches the User controller instead of Index, as getPacketList does, and returns the same
     * PacketResponse type.
     */
    @GET("index.php?m=Home&c=User&a=get_red")           //领取红包
    Observable<ResultModel<PacketResponse>> getRedPacket(@QueryMap Map<String, String> params);

    /**
     * 获取收货地址
     */
    @GET("index.php?m=Home&c=User&a=address_list")
    Observable<ResultModel<AddressResponse>> getAddressList(@QueryMap Map<String, Object> params);

    /**
     * 获取商品信息
     */
    @GET("index.php?m=Home&c=Goods&a=info")
    Observable<ResultModel<GoodsInfoResponse>> getGoodsInfo(@QueryMap Map<String, String> params);

    /**
     * 获取商品评论(商品评论)
     */
    @GET("index.php?m=Home&c=Goods&a=comments")
    Observable<ResultModel<GoodsCommentResponse>> getGoodsAsset(@Query("id") String id);

    /**
     * 获取收藏列表(商品收藏首页)
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_goods_list")
    Observable<ResultModel<CollectResponse>> collect_goods(@QueryMap Map<String, Object> params);

    /**
     * 取消收藏(商品收藏首页)
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_goods_del")
    Observable<ResultModel<CommonModel>> collect_goodsDel(@QueryMap Map<String, String> params);

    /**
     * 获取收藏列表(品牌收藏首页)
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_store_list")
    Observable<ResultModel<CollectResponse>> collect_shops(@QueryMap Map<String, Object> params);

    /**
     * 取消收藏(品牌收藏首页)
     * @param params
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_store_del")
    Observable<ResultModel<CommonModel>> collect_shopsDel(@QueryMap Map<String, String> params);
    /**
     * Takes no parameters, and the region list comes back as ShopResponse.
     */
    @GET("index.php?m=Home&c=Index&a=region_list")//品牌店接口
    Observable<ResultModel<ShopResponse>> shops_region();

    /**
     * 关注和取消关注商品
     * @param param
     * @return
     */
    @GET("index.php?m=Home&c=User&a=favorite_goods_add")
    Observable<ResultModel<CommonModel>> getFollowGoods(@QueryMap Map<String, String> param);

    /**
     * 商品评论
     */
    @GET("index.php?m=Home&c=Goods&a=comments")
    Observable<ResultModel<GoodsCommentResponse>> goodsComment(@Query("id") String id);

    /**
     * 商品信息
     */
    @GET("index.php?m=Home&c=Goods&a=info")
    Observable<ResultModel<GoodsInfoResponse>> goodsInfo(@QueryMap Map<String, String> params);

}
