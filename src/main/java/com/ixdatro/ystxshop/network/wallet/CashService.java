/*
 * Declares the Retrofit endpoints behind the wallet, bank card, member, transfer and points
 * screens, each returning an RxJava Observable of a ResultModel that wraps a response model. Every
 * path is relative to the base URL of the Retrofit instance and picks a server action through
 * fixed query parameters, either app and act or m, c and a. Reads pass their arguments through
 * @QueryMap, so the entries are appended after that fixed query string. Writes use @FormUrlEncoded
 * with @FieldMap, so the entries go in the POST body while the action stays in the URL. No request
 * is sent until the returned Observable is subscribed to.
 */
package com.ixdatro.ystxshop.network.wallet;

import com.ixdatro.ystxshop.model.charge.ChargeResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.eoos.EoosResponse;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.order.WXOrderResponse;
import com.ixdatro.ystxshop.model.order.ZFOrderResponse;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.model.wallet.CardResponse;
import com.ixdatro.ystxshop.model.wallet.CashResponse;
import com.ixdatro.ystxshop.model.wallet.MoneyResponse;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations. The Observable return
 * types need an RxJava 2 call adapter on the Retrofit instance, and each subscription issues its
 * own request, so subscribing twice sends the call twice.
 */
public interface CashService {

    //验证安全密码
    @GET("index.php?app=member&act=check_zf_pass")
    Observable<ResultModel<CommonModel>> safe_pass(@QueryMap Map<String, String> maps);

    //转账界面获取
    @GET("index.php?app=mywallet&act=pre_transfer")
    Observable<ResultModel<CashResponse>> trans_who(@QueryMap Map<String, String> maps);

    //提现
    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=withdrawals")
    Observable<ResultModel<CommonModel>> with_draw(@FieldMap Map<String, String> maps);

    //转账
    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=transfer")
    Observable<ResultModel<CommonModel>> transfer_data(@FieldMap Map<String, String> maps);


    /**
     * Retrofit turns each Map<String, Object> value into a string before appending it, so an
     * Integer 2 is sent as the text 2. A null key or value makes Retrofit throw while building the
     * request, and nothing is sent. An empty map leaves only app and act in the URL.
     */
    @GET("index.php?app=mywallet&act=account_log")
    Observable<ResultModel<CashResponse>> cash_log(@QueryMap Map<String, Object> maps);

    //转账记录
    @GET("index.php?app=mywallet&act=transfer_record")
    Observable<ResultModel<CashResponse>> record_tx(@QueryMap Map<String, Object> maps);

    //积分互转
    @GET("index.php?app=mywallet&act=token_transfer")
    Observable<ResultModel<ChargeResponse>> trans_rent(@QueryMap Map<String, String> maps);

    //兑换商品
    @GET("index.php?app=default&act=integral_goods_list")
    Observable<ResultModel<RentResponse>> rent_list(@QueryMap Map<String, String> maps);

    /**
     * The reply is decoded into CashResponse, the same model the cash, transfer and coin logs use.
     * A field change in CashResponse therefore affects every method here that returns it.
     */
    @GET("index.php?app=mywallet&act=integral_list")
    Observable<ResultModel<CashResponse>> rent_logList(@QueryMap Map<String, Object> maps);

    /**
     * This sends the same request as eoos_news further down, but decodes the reply into
     * RentResponse instead of EoosResponse. Changing the action string here does not change
     * eoos_news.
     */
    @GET("index.php?app=mywallet&act=integral_goods_log_list_all")
    Observable<ResultModel<RentResponse>> rent_news(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=integral_index")
    Observable<ResultModel<RentResponse>> rent_home(@QueryMap Map<String, String> maps);

    //积分详情
    @GET("index.php?app=mywallet&act=integral_detail")
    Observable<ResultModel<RentResponse>> eth_detail(@QueryMap Map<String, String> maps);

    /**
     * Although this is a read, its reply is decoded only into CommonModel, the same type most of
     * the form posts below return.
     */
    @GET("index.php?app=mywallet&act=is_release")
    Observable<ResultModel<CommonModel>> eth_release(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=currency_coin")
    Observable<ResultModel<RentResponse>> rent_coin(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=eoo")
    Observable<ResultModel<RentResponse>> usdt_home(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=token_transfer_log")
    Observable<ResultModel<CashResponse>> record_ls(@QueryMap Map<String, Object> maps);

    /**
     * This posts to the same act=token_transfer action that trans_rent reads with GET. The request
     * line differs only in the HTTP method, and here the map travels as a form-encoded body
     * instead of query parameters.
     */
    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=token_transfer")
    Observable<ResultModel<CommonModel>> draw_prent(@FieldMap Map<String, String> maps);

    //货币钱包
    @GET("index.php?app=mywallet&act=money_list")
    Observable<ResultModel<CashResponse>> money_list(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=currency_coin")
    Observable<ResultModel<CommonModel>> draw_pency(@FieldMap Map<String, String> maps);

    //货币钱包明细
    @GET("index.php?app=mywallet&act=currency_coin_log")
    Observable<ResultModel<CashResponse>> record_bb(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=chain_withdraw")
    Observable<ResultModel<CommonModel>> draw_pcoin(@FieldMap Map<String, String> maps);

    //提币钱包明细
    @GET("index.php?app=mywallet&act=chain_withdraw_log")
    Observable<ResultModel<CashResponse>> record_tb(@QueryMap Map<String, Object> maps);

    /**
     * This GET shares its action with the charge_psd form post. Keep the two action strings in
     * step if either is changed.
     */
    @GET("index.php?app=mywallet&act=quick_exchange")
    Observable<ResultModel<ChargeResponse>> charge_sd(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=financial_short_extract")
    Observable<ResultModel<CommonModel>> draw_fanlw(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=quick_exchange")
    Observable<ResultModel<CommonModel>> charge_psd(@FieldMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=exchange_integral")
    Observable<ResultModel<ChargeResponse>> charge_ed(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=send_redbag")
    Observable<ResultModel<ChargeResponse>> charge_hb(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=financial")
    Observable<ResultModel<CommonModel>> charge_plc(@FieldMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=financial_log")
    Observable<ResultModel<CashResponse>> fancy_lc(@QueryMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=financial_short")
    Observable<ResultModel<CommonModel>> charge_plw(@FieldMap Map<String, String> maps);

    /**
     * Although the action name is a log, the reply is decoded into RentResponse. The neighbouring
     * financial log calls use CashResponse or ChargeResponse instead.
     */
    @GET("index.php?app=mywallet&act=financial_short_extract_log")
    Observable<ResultModel<RentResponse>> record_yl(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=mywallet&act=financial_short_log")
    Observable<ResultModel<ChargeResponse>> record_lw(@QueryMap Map<String, Object> maps);

    //理财钱包
    @GET("index.php?app=mywallet&act=financial")
    Observable<ResultModel<ChargeResponse>> charge_lc(@QueryMap Map<String, String> maps);

    /**
     * The other form posts here reply with CommonModel or MessageResponse, but this one decodes
     * its reply into LevelResponse. The GET on the same action, charge_ed, returns ChargeResponse.
     */
    @FormUrlEncoded
    @POST("index.php?app=mywallet&act=exchange_integral")
    Observable<ResultModel<LevelResponse>> charge_order(@FieldMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=financial_short_tradingdetail")
    Observable<ResultModel<CashResponse>> record_fm(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=mywallet&act=chain_withdraw")
    Observable<ResultModel<ChargeResponse>> charge_tb(@QueryMap Map<String, String> maps);

    /**
     * There is a no-argument overload further down on the same action. An empty map adds no query
     * entries, so both overloads then send the same URL, and Java picks between them by argument
     * count.
     */
    @GET("index.php?app=mywallet&act=exchange_index")
    Observable<ResultModel<ChargeResponse>> charge_zx(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=mywallet&act=quick_exchange_log")
    Observable<ResultModel<CashResponse>> record_sd(@QueryMap Map<String, Object> maps);

    //银行分类
    @GET("index.php?app=default&act=bank_list")
    Observable<ResultModel<BankResponse>> bank_sort();

    //绑定银行
    @FormUrlEncoded
    @POST("index.php?app=member&act=bank_add")
    Observable<ResultModel<BankResponse>> bank_bind(@FieldMap Map<String, String> maps);

    //银行列表
    @GET("index.php?app=member&act=my_banks")
    Observable<ResultModel<BankResponse>> bank_home(@QueryMap Map<String, String> maps);

    //删除银行
    @GET("index.php?app=member&act=bank_drop")
    Observable<ResultModel<CommonModel>> bank_drop(@QueryMap Map<String, String> maps);

    //会员中心
    @GET("index.php?app=member&act=index")
    Observable<ResultModel<MineModel>> mine_home(@QueryMap Map<String, String> maps);

    //团队详情
    @GET("index.php?app=member&act=team_detail")
    Observable<ResultModel<MoneyResponse>> team_detail(@QueryMap Map<String, Object> maps);

    /**
     * This asks the wallet app for team figures and decodes them into CashResponse. team_detail
     * asks the member app and uses MoneyResponse.
     */
    @GET("index.php?app=mywallet&act=team_performance")
    Observable<ResultModel<CashResponse>> team_cash(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=mywallet&act=financial_short_team_log")
    Observable<ResultModel<RentResponse>> record_td(@QueryMap Map<String, Object> maps);

    //获取验证码
    @GET("index.php?app=member&act=send_message_change")
    Observable<ResultModel<MessageResponse>> send_code(@QueryMap Map<String, String> maps);

    //我的好友
    @GET("index.php?app=member&act=friend_list")
    Observable<ResultModel<FriendResponse>> friend_home(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=financial_short")
    Observable<ResultModel<ChargeResponse>> charge_lw(@QueryMap Map<String, String> maps);

    /**
     * This is declared on the wallet interface but returns YotdResponse, the model
     * YotoService.yoto_ppsj also uses.
     */
    @GET("index.php?app=mywallet&act=commission_pay")
    Observable<ResultModel<YotdResponse>> yoto_zcmx(@QueryMap Map<String, String> maps);

    // ---- calls the wallet screens make that were not declared: paths from their sign literals ----

    /** ChargeZxFragment: the recharge page (options, banner, recent recharges), no parameters. */
    @GET("index.php?app=mywallet&act=exchange_index")
    Observable<ResultModel<ChargeResponse>> charge_zx();

    /** ChargeActivity: rate and points for an amount (the code names no sign for it). */
    @GET("index.php?app=mywallet&act=recharge_rate")
    Observable<ResultModel<ChargeResponse>> charge_eoo(@QueryMap Map<String, String> maps);

    //充值 微信
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=recharge")
    Observable<ResultModel<WXOrderResponse>> charge_wx(@FieldMap Map<String, String> maps);

    //充值 支付宝
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=recharge")
    Observable<ResultModel<ZFOrderResponse>> charge_fb(@FieldMap Map<String, String> maps);

    //银行列表
    @GET("index.php?app=member&act=my_banks")
    Observable<ResultModel<BankResponse>> bank_list(@QueryMap Map<String, String> maps);

    /**
     * This sends the same request as bank_home and bank_list. The three differ only in the model
     * the reply is decoded into: BankResponse for those two and CardResponse here.
     */
    @GET("index.php?app=member&act=my_banks")
    Observable<ResultModel<CardResponse>> card_list(@QueryMap Map<String, String> maps);

    //添加银行卡
    @FormUrlEncoded
    @POST("index.php?app=member&act=bank_add")
    Observable<ResultModel<MessageResponse>> bank_add(@FieldMap Map<String, String> maps);

    //验证支付密码
    @GET("index.php?app=member&act=check_zf_pass")
    Observable<ResultModel<CommonModel>> pay_ispwd(@QueryMap Map<String, String> maps);

    /**
     * Like the other log lists, this takes Object values, so numeric arguments need no conversion
     * first.
     */
    @GET("index.php?app=mywallet&act=account_type_list")
    Observable<ResultModel<CashResponse>> cash_typelog(@QueryMap Map<String, Object> maps);

    @GET("index.php?app=mywallet&act=integral_log")
    Observable<ResultModel<CashResponse>> eoos_logList(@QueryMap Map<String, Object> maps);

    /** EoosWdFragment: the member's DNI figures (the code names no sign for it). */
    @GET("index.php?m=Home&c=Myintegral&a=index")
    Observable<ResultModel<CashResponse>> eoos_peron();

    /**
     * Like eoos_peron, this and every following method except eoos_list and eoos_news route with
     * m, c and a instead of app and act. Both schemes must therefore be served under the one base
     * URL.
     */
    @GET("index.php?m=Home&c=Myintegral&a=eoo_put_forward")
    Observable<ResultModel<CashResponse>> eoos_cashPut(@QueryMap Map<String, String> maps);

    @GET("index.php?m=Home&c=Myintegral&a=send_msg")
    Observable<ResultModel<MessageResponse>> send_message(@QueryMap Map<String, String> maps);

    /**
     * The form body holds the caller's map, and the reply is decoded into MessageResponse, the
     * same type send_message returns.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myintegral&a=put_forward_submit")
    Observable<ResultModel<MessageResponse>> eoos_charge(@FieldMap Map<String, String> maps);

    @GET("index.php?app=default&act=integral_goods_list")
    Observable<ResultModel<EoosResponse>> eoos_list(@QueryMap Map<String, String> maps);

    @GET("index.php?app=mywallet&act=integral_goods_log_list_all")
    Observable<ResultModel<EoosResponse>> eoos_news(@QueryMap Map<String, String> maps);

    /**
     * This reads account data under the Myaccount controller and decodes it into CashResponse.
     * cash_log reads under the app=mywallet scheme instead.
     */
    @GET("index.php?m=Home&c=Myaccount&a=index")
    Observable<ResultModel<CashResponse>> cash_me(@QueryMap Map<String, String> maps);

    @GET("index.php?m=Home&c=Myaccount&a=recent_trans")
    Observable<ResultModel<FriendResponse>> recent_trans(@QueryMap Map<String, String> maps);

    @GET("index.php?m=Home&c=Myfriend&a=friend_del")
    Observable<ResultModel<FriendResponse>> friend_del(@QueryMap Map<String, String> maps);

    /**
     * The Mytrade controller's pre_trade action is fetched here; its counterpart post is
     * transfer_ecos to Mytrade's trade action.
     */
    @GET("index.php?m=Home&c=Mytrade&a=pre_trade")
    Observable<ResultModel<CashResponse>> trans_mall(@QueryMap Map<String, String> maps);

    @GET("index.php?m=Home&c=Myaccount&a=transfer_record")
    Observable<ResultModel<CashResponse>> record_cash(@QueryMap Map<String, Object> maps);

    /** TransferLastFragment: SMS codes for a trade and for a transfer (the code names no sign). */
    @GET("index.php?m=Home&c=Mytrade&a=send_message")
    Observable<ResultModel<MessageResponse>> tradefer_msg(@QueryMap Map<String, String> maps);

    /**
     * This uses the same action name as tradefer_msg, but under the Myaccount controller instead
     * of Mytrade. The c parameter alone decides which server controller answers.
     */
    @GET("index.php?m=Home&c=Myaccount&a=send_message")
    Observable<ResultModel<MessageResponse>> transfer_msg(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Mytrade&a=trade")
    Observable<ResultModel<MessageResponse>> transfer_ecos(@FieldMap Map<String, String> maps);

    /**
     * This posts to Myaccount's transfer action, while transfer_data posts to the app=mywallet
     * transfer action. Both take a Map<String, String> form body but decode different reply
     * models.
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=transfer")
    Observable<ResultModel<MessageResponse>> transfer_cash(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=trans_eoo")
    Observable<ResultModel<MessageResponse>> transfer_eoos(@FieldMap Map<String, String> maps);

    /** TeamMzFragment: own distribution and team share commissions, by page. */
    @GET("index.php?m=Home&c=Myaccount&a=commission_list")
    Observable<ResultModel<CashResponse>> commission_list(@QueryMap Map<String, Object> maps);
}
