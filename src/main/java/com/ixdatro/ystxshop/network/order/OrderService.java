/*
 * Declares the Retrofit endpoints behind shopping and orders: adding to the cart, listing
 * addresses, the checkout page and order submission, the cashier with its payment calls, a
 * recharge page, the buyer's order list and per-order actions, reviews, and refunds. order_index
 * and order_confirm share the path app=order&act=index and differ only in how the map travels: the
 * first sends it as a GET query string, the second as a POST form body. Every response is wrapped
 * in ResultModel. The request goes out only when the returned Observable is subscribed to.
 */
package com.ixdatro.ystxshop.network.order;

import com.ixdatro.ystxshop.model.cart.CartResponse;
import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.order.OrderDetailResponse;
import com.ixdatro.ystxshop.model.order.OrderPayResponse;
import com.ixdatro.ystxshop.model.order.OrderRefundResponse;
import com.ixdatro.ystxshop.model.order.OrderResponse;
import com.ixdatro.ystxshop.model.order.STOrderResponse;
import com.ixdatro.ystxshop.model.order.WXOrderResponse;
import com.ixdatro.ystxshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.wallet.CashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Methods marked FormUrlEncoded and POST put their map into the request body: order_confirm,
 * order_zf, order_wx, order_ye, order_st and evaluate_asset. All others append it to the query
 * string. Either way, a null map, key or value makes Retrofit throw. order_zf and order_wx post to
 * the same thirdparty_pay path and differ only in the model the body is parsed into, so the caller
 * picks the parsing by picking the method. order_ye and order_st both parse into STOrderResponse.
 * order_user is the only method taking Object values, which are turned to strings.
 */
public interface OrderService {

    /**
     * 购物车
     *
     * @param map
     * @return
     */
    @GET("index.php?app=cart&act=add")
    Observable<ResultModel<CartResponse>> cart_add(@QueryMap Map<String, String> map);

    /**
     * 地址列表
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=address_list")
    Observable<ResultModel<AddressResponse>> address_home(@QueryMap Map<String, String> map);

    /**
     * 提交订单
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=order&act=index")
    Observable<ResultModel<OrderPayResponse>> order_confirm(@FieldMap Map<String, String> map);

    /**
     * 结算中心
     *
     * @param map
     * @return
     */
    @GET("index.php?app=order&act=index")
    Observable<ResultModel<OrderPayResponse>> order_index(@QueryMap Map<String, String> map);

    /**
     * 收银台
     *
     * @param map
     * @return
     */
    @GET("index.php?app=cashier&act=order_payment_list")
    Observable<ResultModel<CashResponse>> order_payment(@QueryMap Map<String, String> map);

    /**
     * 支付宝支付
     *
     * @param map
     * @return
     */
    @POST("index.php?app=cashier&act=thirdparty_pay")
    @FormUrlEncoded
    Observable<ResultModel<ZFOrderResponse>> order_zf(@FieldMap Map<String, String> map);

    /**
     * 微信支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=cashier&act=thirdparty_pay")
    Observable<ResultModel<WXOrderResponse>> order_wx(@FieldMap Map<String, String> map);

    /**
     * 余额支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=cashier&act=balance_pay")
    Observable<ResultModel<STOrderResponse>> order_ye(@FieldMap Map<String, String> map);

    /**
     * 商德金支付
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=cashier&act=integral_pay")
    Observable<ResultModel<STOrderResponse>> order_st(@FieldMap Map<String, String> map);

    /**
     * 充值中心
     *
     * @param map
     * @return
     */
    @GET("index.php?app=mywallet&act=exchange_index")
    Observable<ResultModel<ChargeResponse>> charge_zx(@QueryMap Map<String, String> map);

    /**
     * 消息中心
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=index")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String, String> map);

    /**
     * 订单列表
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=get_list")
    Observable<ResultModel<OrderResponse>> order_user(@QueryMap Map<String, Object> map);

    /**
     * 订单详情
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=view")
    Observable<ResultModel<OrderDetailResponse>> order_detail(@QueryMap Map<String, String> map);

    /**
     * 关闭订单
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=cancel_order")
    Observable<ResultModel<CommonModel>> order_cancel(@QueryMap Map<String, String> map);

    /**
     * 延长收货
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=delay")
    Observable<ResultModel<CommonModel>> order_delay(@QueryMap Map<String, String> map);

    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=delete_order")
    Observable<ResultModel<CommonModel>> order_delete(@QueryMap Map<String, String> map);

    /**
     * 确认收货
     *
     * @param map
     * @return
     */
    @GET("index.php?app=buyerorder&act=confirm_order")
    Observable<ResultModel<CommonModel>> order_recipt(@QueryMap Map<String, String> map);

    /**
     * 商品评价
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=buyerorder&act=evaluate")
    Observable<ResultModel<CommonModel>> evaluate_asset(@FieldMap Map<String, String> map);

    /**
     * 退款列表
     *
     * @param map
     * @return
     */
    @GET("index.php?app=refund&act=index")
    Observable<ResultModel<OrderResponse>> refund_list(@QueryMap Map<String, String> map);

    /**
     * 申请退款
     *
     * @param map
     * @return
     */
    @GET("index.php?app=refund&act=refund_add_show")
    Observable<ResultModel<OrderRefundResponse>> refund_goods(@QueryMap Map<String, String> map);


    /**
     * 提交退款申请
     *
     * @param map
     * @return
     */
    @GET("index.php?app=refund&act=refund_add_submit")
    Observable<ResultModel<CommonModel>> refund_add(@QueryMap Map<String, String> map);


    /**
     * 退款详情
     *
     * @param map
     * @return
     */
    @GET("index.php?app=refund&act=view")
    Observable<ResultModel<OrderRefundResponse>> refund_detail(@QueryMap Map<String, String> map);


    /**
     * 取消退款
     *
     * @param map
     * @return
     */
    @GET("index.php?app=refund&act=cancel")
    Observable<ResultModel<CommonModel>> refund_cancel(@QueryMap Map<String, String> map);

}
