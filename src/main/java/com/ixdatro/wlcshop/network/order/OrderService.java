/*
 * Declares the Retrofit endpoints for order creation and confirmation, payment, and order actions
 * such as cancel, confirm receipt, delay and evaluate. GET calls append a parameter map to a fixed
 * m, c and a path, while the @FormUrlEncoded POSTs send their maps as body fields. Most calls
 * return an Observable of ResultModel around a typed response. payOrder, verifyOrder and orderInfo
 * instead return Observable<Object>, which leaves the body shape to the converter.
 */
package com.ixdatro.wlcshop.network.order;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.order.OrderDetailResponse;
import com.ixdatro.wlcshop.model.order.OrderPayResponse;
import com.ixdatro.wlcshop.model.order.OrderResponse;
import com.ixdatro.wlcshop.model.order.STOrderResponse;
import com.ixdatro.wlcshop.model.order.WXOrderResponse;
import com.ixdatro.wlcshop.model.order.ZFOrderResponse;
import com.ixdatro.wlcshop.model.payment.ConfirmOrderResponse;
import com.ixdatro.wlcshop.model.payment.PaymentGetResponse;
import com.ixdatro.wlcshop.model.shipping.ShippingResponse;
import com.ixdatro.wlcshop.model.user.AddressResponse;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderService {
    @GET("index.php?m=Home&c=Order&a=instant_buy")
    Observable<ResultModel<OrderPayResponse>> cartOrder(@QueryMap Map<String,String> params);

    /**
     * confirmOrder and submitOrder hit the same Order Index path: one is a form POST returning
     * ConfirmOrderResponse, the other a GET returning OrderPayResponse. The HTTP method is the
     * only thing that tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Order&a=Index")
    Observable<ResultModel<ConfirmOrderResponse>> confirmOrder(@FieldMap Map<String,Object> params);
    @GET("index.php?m=Home&c=Order&a=Index")
    Observable<ResultModel<OrderPayResponse>> submitOrder(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=User&a=address_list")
    Observable<ResultModel<AddressResponse>> getAddressList(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myaccount&a=is_zf_set")
    Observable<ResultModel<BankResponse>> pay_pwd(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myaccount&a=payment_get")
    Observable<ResultModel<PaymentGetResponse>> paymentGet(@QueryMap Map<String,Object> params);
    @GET("index.php?m=Home&c=Buyerorder&a=cancel_order")
    Observable<ResultModel<CommonModel>> order_cancel(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Buyerorder&a=confirm_order")
    Observable<ResultModel<CommonModel>> order_recipt(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Buyerorder&a=delay")
    Observable<ResultModel<CommonModel>> order_delays(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Buyerorder&a=view")
    Observable<ResultModel<OrderDetailResponse>> order_detail(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Buyerorder&a=get_list")
    Observable<ResultModel<OrderResponse>> orders_user(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=MyStore&a=order_list")
    Observable<ResultModel<OrderResponse>> orders_shop(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Myaccount&a=index")
    Observable<ResultModel<WalletResponse>> wallet_my(@QueryMap Map<String,Object> params);

    /**
     * Unlike most calls here, this map is typed String to String, so callers must already hold
     * text values.
     */
    @GET("index.php?m=Home&c=Order&a=get_shipping_list")
    Observable<ResultModel<ShippingResponse>> shipping_index(@QueryMap Map<String,String> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Buyerorder&a=evaluate")
    Observable<ResultModel<CommonModel>> evaluate_asset(@FieldMap Map<String,Object> params);

    /**
     * This is sent as a POST with no parameters and no body. The result is not wrapped in
     * ResultModel, so callers handle the raw decoded body themselves.
     */
    @POST("index.php?m=Home&c=Paynotify&a=index")
    Observable<Object> payOrder();
    @POST("index.php?m=Home&c=Cashier&a=index")
    Observable<Object> verifyOrder();
    /**
     * This uses the same Cashier index path as verifyOrder, but as a GET that carries only
     * order_id.
     */
    @GET("index.php?m=Home&c=Cashier&a=index")
    Observable<Object> orderInfo(@Query("order_id")String order_id);
    /**
     * zfOrder and wxOrder post form fields to the same post_order endpoint. The method a caller
     * picks decides whether the reply is decoded as ZFOrderResponse or as WXOrderResponse.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Cashier&a=post_order")
    Observable<ResultModel<ZFOrderResponse>> zfOrder(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Cashier&a=post_order")
    Observable<ResultModel<WXOrderResponse>> wxOrder(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myintegral&a=integral_goods_order")
    Observable<ResultModel<STOrderResponse>> stOrder(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=payment_post")
    Observable<ResultModel<CommonModel>> yeOrder(@FieldMap Map<String,Object> params);
}
