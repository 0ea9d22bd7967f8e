/*
 * Declares Retrofit endpoints for the shopper account: login, registration and password recovery,
 * addresses and regions, red packets, the member page, team and upgrade data, goods sharing,
 * recommended goods and nearby stores. Login, registration, password setting and address add or
 * edit go through form-encoded POST bodies. The other methods use GET with their parameters in the
 * query string. Several pairs of methods share one endpoint and reply type, so callers may use
 * either.
 */
package com.ixdatro.wlcshop.network.user;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.goods.GoodsInfoResponse;
import com.ixdatro.wlcshop.model.index.IndexModel;
import com.ixdatro.wlcshop.model.index.PacketResponse;
import com.ixdatro.wlcshop.model.level.LevelResponse;
import com.ixdatro.wlcshop.model.login.LoginResponse;
import com.ixdatro.wlcshop.model.mine.CollectResponse;
import com.ixdatro.wlcshop.model.mine.MineModel;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.model.user.RegionResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The path of upgrade begins with ? rather than index.php. It therefore resolves against the base
 * URL's own path with the query replaced, not against index.php under it.
 */
public interface UserService {
    //经销升级
    @GET("?m=Home&c=User&a=upgrade")
    Observable<ResultModel<LevelResponse>> upgrade(@QueryMap Map<String,Object> params);
    //获取红包列表
    @GET("index.php?m=Home&c=Index&a=red_info")
    Observable<ResultModel<PacketResponse>> getPacketList(@Query("type") String type);

    /**
     * Both red-packet calls return PacketResponse. getPacketList passes only a type value, which
     * is omitted from the URL when null, while this call sends a whole string map.
     */
    @GET("index.php?m=Home&c=User&a=get_red")
    Observable<ResultModel<PacketResponse>> getRedPacket(@QueryMap Map<String, String> params);

    @GET("index.php?m=Home&c=User&a=Index")
    Observable<ResultModel<MineModel>> getUserMine(@QueryMap Map<String, Object> params);

    /**
     * 收货地址列表
     */
    @GET("index.php?m=Home&c=User&a=address_list")
    Observable<ResultModel<AddressResponse>> getAddressList(@QueryMap Map<String, Object> paramMap);

    /**
     * Sends the same address_list request and gets the same reply as getAddressList.
     */
    @GET("index.php?m=Home&c=User&a=address_list")
    Observable<ResultModel<AddressResponse>> addressList(@QueryMap Map<String, Object> paramMap);

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=address_add")
    Observable<ResultModel<CommonModel>> addAddress(@FieldMap Map<String, Object> paramMap);

    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=address_edit")
    Observable<ResultModel<CommonModel>> editAddress(@FieldMap Map<String, Object> paramMap);

    /**
     * Sends the same address_edit form POST as editAddress; addressAdd below likewise repeats
     * addAddress.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=address_edit")
    Observable<ResultModel<CommonModel>> addressEdit(@FieldMap Map<String, Object> paramMap);

    /**
     * 设置默认地址
     */
    @GET("index.php?m=Home&c=User&a=set_default_address")
    Observable<ResultModel<CommonModel>> addressDefault(@QueryMap Map<String, Object> paramMap);

    /**
     * 删除收货地址
     */
    @GET("index.php?m=Home&c=User&a=address_del")
    Observable<ResultModel<CommonModel>> addressDelete(@QueryMap Map<String, Object> paramMap);

    /**
     * 获取区域列表
     */
    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<RegionResponse>> getRegionList();

    /**
     * Makes the same region_list call as getRegionList; ShopService reads this action into
     * ShopResponse instead.
     */
    @GET("index.php?m=Home&c=Index&a=region_list")
    Observable<ResultModel<RegionResponse>> region();

    /**
     * 获取商品信息
     */
    @GET("index.php?m=Home&c=User&a=goods_share")
    Observable<ResultModel<GoodsInfoResponse>> getShareGoods(@QueryMap Map<String, Object> paramsMap);

    /**
     * 推荐商品
     */
    @GET("index.php?m=Home&c=Index&a=recommend_goods")
    Observable<ResultModel<IndexModel>> getRecommendGoods();

    @GET("index.php?m=Home&c=Index&a=recommend_goods")
    Observable<ResultModel<IndexModel>> recommendGoods();


    /**
     * Coordinates are sent as strings. Retrofit drops a null lng or lat from the URL instead of
     * failing, so a missing coordinate reaches the server as an absent parameter.
     */
    @GET("index.php?m=Home&c=Index&a=recommend_store")
    Observable<ResultModel<MineModel>> recommendShop(@Query("lng") String lng, @Query("lat") String lat);

    /**
     * Reads into MineModel like recommendShop, but sends its filters as a map.
     */
    @GET("index.php?m=Home&c=ListStore&a=index")
    Observable<ResultModel<MineModel>> ditanceShop(@QueryMap Map<String,String> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=address_add")
    Observable<ResultModel<CommonModel>> addressAdd(@FieldMap Map<String, Object> params);
    /**
     * Credentials go in the form body, not the URL. The reply is parsed as LoginResponse, the same
     * type regist_result returns.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Index&a=Login")
    Observable<ResultModel<LoginResponse>> login_user(@FieldMap Map<String, String> paramsFieldMap);
    /**
     * The code-sending calls, regist_code and pwd_find, both return MessageResponse and send their
     * maps in the query string.
     */
    @GET("index.php?m=Home&c=Index&a=Send_messages")
    Observable<ResultModel<MessageResponse>> regist_code(@QueryMap Map<String, String> paramsmap);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Index&a=Register")
    Observable<ResultModel<LoginResponse>> regist_result(@FieldMap Map<String, String> paramsFieldMap);
    @GET("index.php?m=Home&c=Index&a=Find_password")
    Observable<ResultModel<MessageResponse>> pwd_find(@QueryMap Map<String, String> paramsFieldMap);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Index&a=Set_password")
    Observable<ResultModel<CommonModel>> pwd_result(@FieldMap Map<String, String> paramsFieldMap);
    /**
     * team_my reuses CollectResponse, the type that StoreService's collect_dpadd returns, and
     * takes an Object map.
     */
    @GET("index.php?m=Home&c=User&a=my_team")
    Observable<ResultModel<CollectResponse>> team_my(@QueryMap Map<String, Object> paramObjectMap);
}
