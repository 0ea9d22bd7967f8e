/*
 * Declares the Retrofit endpoints of the refund flow: listing and detailing refunds, loading fee
 * and reason data, submitting, editing and cancelling a request, and reading or posting its
 * messages. Every path already carries the fixed m, c and a query pair, so each method's map
 * entries are added after them. Each call returns a cold RxJava Observable that sends nothing
 * until it is subscribed.
 */
package com.ixdatro.wlcshop.network.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.refund.ConsultResponse;
import com.ixdatro.wlcshop.model.refund.RefundDetailResponse;
import com.ixdatro.wlcshop.model.refund.RefundFeeResponse;
import com.ixdatro.wlcshop.model.refund.RefundReasonResponse;
import com.ixdatro.wlcshop.model.refund.RefundResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RefundService {

    /**
     * Map entries become query parameters. Retrofit rejects a null key or value in the map with an
     * IllegalArgumentException rather than skipping it.
     */
    @GET("index.php?m=Home&c=Myrefund&a=get_refund_list")
    Observable<ResultModel<RefundResponse>> refundList(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=get_refund_detail")
    Observable<ResultModel<RefundDetailResponse>> refundDetail(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=refund_add_get")
    Observable<ResultModel<RefundFeeResponse>> addRefund(@QueryMap Map<String, Object> params);

    /**
     * Because of FormUrlEncoded, the map entries go into the form body while the m, c and a
     * routing pair stays in the URL.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myrefund&a=refund_add_post")
    Observable<ResultModel<CommonModel>> submitRefund(@FieldMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=get_refund_reason")
    Observable<ResultModel<RefundReasonResponse>> refundReason(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myrefund&a=refund_edit")
    Observable<ResultModel<CommonModel>> editRefund(@FieldMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=refund_ask_customer")
    Observable<ResultModel<CommonModel>> request(@QueryMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=get_refund_message")
    Observable<ResultModel<ConsultResponse>> consult(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myrefund&a=refund_message_add")
    Observable<ResultModel<CommonModel>> addConsult(@FieldMap Map<String, Object> params);

    @GET("index.php?m=Home&c=Myrefund&a=refund_cancel")
    Observable<ResultModel<CommonModel>> cancelRefund(@QueryMap Map<String, Object> params);
}
