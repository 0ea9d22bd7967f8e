/*
 * Declares Retrofit GET endpoints for the member's receiving-account, NFC merchant, region lookup
 * and cross-border order screens. Every endpoint is routed by app and act query parameters and
 * returns an RxJava Observable of a ResultModel. Whatever the action, arguments travel only as
 * @QueryMap entries appended to the fixed query string, so no call here carries a request body.
 */
package com.ixdatro.ystxshop.network.yoto;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The mine_home endpoint here has the same action, parameter type and model as
 * CashService.mine_home, so either interface produces the same request.
 */
public interface YotoService {

    /**
     * The article id is fixed in the path, so this method takes no arguments and always requests
     * the same article.
     */
    @GET("index.php?app=default&act=get_article&article_id=89")
    Observable<ResultModel<ArticleResponse>> article_yoto();

    //会员中心
    @GET("index.php?app=member&act=index")
    Observable<ResultModel<MineModel>> mine_home(@QueryMap Map<String, String> maps);

    /**
     * Object values are turned into strings before sending, so numbers can be passed directly. A
     * null key or value makes Retrofit throw instead of sending the request.
     */
    @GET("index.php?app=member&act=get_receive_log")
    Observable<ResultModel<YotoResponse>> yoto_order(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=get_pp_receive_info")
    Observable<ResultModel<YotdResponse>> yoto_ppsj(@QueryMap Map<String, Object> maps);

    //查询省份
    @GET("index.php?app=member&act=get_pp_province")
    Observable<ResultModel<YotoResponse>> yopp_prov(@QueryMap Map<String, String> maps);

    //查询城市
    @GET("index.php?app=member&act=get_pp_city")
    Observable<ResultModel<YotoResponse>> yopp_city(@QueryMap Map<String, String> maps);

    //查询行业
    @GET("index.php?app=member&act=get_pp_mcc")
    Observable<ResultModel<YotoResponse>> yopp_cary(@QueryMap Map<String, String> maps);

    //查询子行业
    @GET("index.php?app=member&act=get_pp_submcc")
    Observable<ResultModel<YotoResponse>> yopp_carx(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_pp_add_nfcshop")
    Observable<ResultModel<CommonModel>> yoto_ppqj(@QueryMap Map<String, String> maps);

    //申请开通nfc
    @GET("index.php?app=member&act=get_pp_open_nfc")
    Observable<ResultModel<CommonModel>> yoto_ppkt(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=save_pp_shop_nfctag_status")
    Observable<ResultModel<YotoResponse>> yoto_ppbc(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_skb_receive_api")
    Observable<ResultModel<YotoResponse>> yeepay_sk(@QueryMap Map<String, String> maps);

    /**
     * This takes no parameters. Unlike yopp_prov, it reads the app=default city list rather than a
     * member action.
     */
    @GET("index.php?app=default&act=city_list")
    Observable<ResultModel<YotoResponse>> yoxr_prov();

    /**
     * yeepay_sm, yeepay_sf, yeepay_jj and yoto_ppzc call get_*_customer_number actions and decode
     * their replies into CommonModel. yeepay_ff calls a similar action but decodes into
     * YotoResponse.
     */
    @GET("index.php?app=member&act=get_up_customer_number")
    Observable<ResultModel<CommonModel>> yeepay_sm(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_up_receive_api")
    Observable<ResultModel<YotoResponse>> yeepay_up(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_hx_customer_number")
    Observable<ResultModel<CommonModel>> yeepay_sf(@QueryMap Map<String, String> maps);

    /**
     * This takes a map of Object values, unlike the String map of yeepay_up and yeepay_sk, so
     * callers may put numbers in without converting them.
     */
    @GET("index.php?app=member&act=get_hx_receive_api")
    Observable<ResultModel<YotoResponse>> yeepay_hx(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=get_skb_customer_number")
    Observable<ResultModel<CommonModel>> yeepay_jj(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_hf_receive_api")
    Observable<ResultModel<YotoResponse>> yeepay_hf(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=get_ff_receive_api")
    Observable<ResultModel<YotoResponse>> yeepay_fg(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_ff_customer_number")
    Observable<ResultModel<YotoResponse>> yeepay_ff(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=kuajing_order")
    Observable<ResultModel<YotoResponse>> yoto_kuaip(@QueryMap Map<String, Object> maps);

    //单品
    @GET("index.php?app=member&act=kuajing_product")
    Observable<ResultModel<YotoResponse>> yoto_kuaij(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=get_pp_nfc_state")
    Observable<ResultModel<YotoResponse>> yoto_ppsk(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=member&act=get_pay_ad")
    Observable<ResultModel<ArticleResponse>> yoto_syad(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_pp_customer_number")
    Observable<ResultModel<CommonModel>> yoto_ppzc(@QueryMap Map<String, String> maps);

    @GET("index.php?app=member&act=get_pp_shop_nfctag")
    Observable<ResultModel<YotoResponse>> yoto_ppkz(@QueryMap Map<String, String> maps);

    /**
     * Its reply shares YotoResponse with yoto_ppkz and yoto_ppbc, so a field added to that model
     * for one of these calls is parsed for all three.
     */
    @GET("index.php?app=member&act=get_pp_nfcshop_list")
    Observable<ResultModel<YotoResponse>> yoto_ppsh(@QueryMap Map<String, String> maps);
}
