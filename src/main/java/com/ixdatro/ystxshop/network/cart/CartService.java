/*
 * Retrofit interface for the cart routes plus a recommended-goods call and a message-index call.
 * Each method is one GET on index.php: the fixed routing parameters sit in the path, and the
 * caller's map entries are appended after them as further query parameters. The reply is parsed
 * into a ResultModel wrapping the type named in the return.
 */
package com.ixdatro.ystxshop.network.cart;

import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.index.IndexResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CartService {

    @GET("index.php?app=default&act=get_mall_recommended_goods")
    Observable<ResultModel<IndexResponse>> recommend_goods();

    @GET("index.php?app=message&act=index")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=cart&act=get_cart_list")
    Observable<ResultModel<CartResponse>> cart_list(@QueryMap Map<String, String> objectMap);

    /**
     * Unlike its neighbours, this takes Object values, so numbers can go into the map directly and
     * are sent as their toString() text.
     */
    @GET("index.php?app=cart&act=update")
    Observable<ResultModel<CartResponse>> cart_update(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=cart&act=drop")
    Observable<ResultModel<CartResponse>> cart_drop(@QueryMap Map<String, String> objectMap);

    /**
     * Same route as GoodsService.cart_add, but the reply is read as CommonModel rather than
     * CartResponse.
     */
    @GET("index.php?app=cart&act=add")
    Observable<ResultModel<CommonModel>> cart_add(@QueryMap Map<String, String> objectMap);

    /**
     * Buy now: adds the spec and answers the cart row (rec_id). Called on the WlcService
     * instance, so it keeps that server's path.
     */
    @GET("index.php?m=Home&c=Cart&a=instant_add")
    Observable<ResultModel<CartResponse>> cart_now(@QueryMap Map<String, String> objectMap);
}
