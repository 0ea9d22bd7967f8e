package com.ixdatro.ystxshop.network.integral;

import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.integral.IntegralResponse;
import com.ixdatro.ystxshop.model.wallet.CashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Object map values are sent as their string form. A null map or a null value makes Retrofit throw
 * when the request is built.
 */
public interface IntegralService {

    /**
     * 积分兑换记录
     *
     * @param map
     * @return
     */
    @GET("index.php?app=mywallet&act=integral_goods_log_list")
    Observable<ResultModel<IntegralResponse>> integral_changeLog(@QueryMap Map<String, Object> map);

    /** IconFragment (wallet): the member's frozen-DNI log, by page (the code names no sign). */
    @GET("index.php?m=Home&c=Myintegral&a=integral_dj_log")
    Observable<ResultModel<CashResponse>> integral_djlog(@QueryMap Map<String, Object> maps);

    /** IntegralActivity: the member's integral records, by page and type (integral_type). */
    @GET("index.php?m=Home&c=Myintegral&a=integral_log_list_new")
    Observable<ResultModel<IntegralResponse>> integral_logs(@QueryMap Map<String, Object> map);

    /** IntegralActivity: the record types its filter offers. */
    @GET("index.php?m=Home&c=Myintegral&a=integral_type_list")
    Observable<ResultModel<IntegralResponse>> integral_type(@QueryMap Map<String, Object> map);
}
