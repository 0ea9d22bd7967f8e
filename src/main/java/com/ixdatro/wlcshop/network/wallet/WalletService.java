package com.ixdatro.wlcshop.network.wallet;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.friend.FriendResponse;
import com.ixdatro.wlcshop.model.order.WXOrderResponse;
import com.ixdatro.wlcshop.model.order.ZFOrderResponse;
import com.ixdatro.wlcshop.model.other.OnlineResponse;
import com.ixdatro.wlcshop.model.wallet.BankResponse;
import com.ixdatro.wlcshop.model.wallet.WalletResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 功能描述：钱包相关接口
 */
public interface WalletService {


    //银行卡列表
    @GET("index.php?m=Home&c=Myaccount&a=bank_list")
    Observable<ResultModel<BankResponse>> bank_list(@QueryMap Map<String, Object> map);

    //银行卡添加
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=bank_add")
    Observable<ResultModel<BankResponse>> bank_add(@FieldMap Map<String, Object> map);

    //银行卡编辑
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=bank_edit")
    Observable<ResultModel<BankResponse>> bank_edit(@FieldMap Map<String, Object> map);

    //银行卡删除
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=bank_del")
    Observable<ResultModel<BankResponse>> bank_del(@FieldMap Map<String, Object> map);

    //银行列表
    @GET("index.php?m=Home&c=Index&a=get_bank_arr")
    Observable<ResultModel<BankResponse>> bank_newList();

    //在线充值
    @GET("index.php?m=Home&c=Index&a=pre_charge_new")
    Observable<ResultModel<OnlineResponse>> online_charge();

    //收益记录
    @GET("index.php?m=Home&c=Myaccount&a=money_list")
    Observable<ResultModel<WalletResponse>> money_list(@QueryMap Map<String, Object> map);

    //佣金记录
    @GET("index.php?m=Home&c=Myaccount&a=commission_list")
    Observable<ResultModel<WalletResponse>> commission_list(@QueryMap Map<String, Object> map);

    //红包记录
    @GET("index.php?m=Home&c=Myaccount&a=red_list")
    Observable<ResultModel<WalletResponse>> packet_list(@QueryMap Map<String, Object> map);

    //分类记录
    @GET("index.php?m=Home&c=Myaccount&a=account_type_list")
    Observable<ResultModel<WalletResponse>> wallet_typelog(@QueryMap Map<String, Object> map);

    //聚合记录
    @GET("index.php?m=Home&c=Myaccount&a=log")
    Observable<ResultModel<WalletResponse>> wallet_log(@QueryMap Map<String, Object> map);

    //钱包详情
    @GET("index.php?m=Home&c=Myaccount&a=index")
    Observable<ResultModel<WalletResponse>> wallet_my(@QueryMap Map<String, Object> map);

    //第三方充值
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=recharge")
    Observable<ResultModel<ZFOrderResponse>> zfRecharge(@FieldMap Map<String, Object> map);

    //微信充值
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=recharge")
    Observable<ResultModel<WXOrderResponse>> wxRecharge(@FieldMap Map<String, Object> map);

    //邀请好友详情
    @GET("index.php?m=Home&c=Myfriend&a=friend_list")
    Observable<ResultModel<FriendResponse>> friend_list(@QueryMap Map<String, Object> map);

    //确认转账
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=transfer")
    Observable<ResultModel<CommonModel>> transfer(@FieldMap Map<String, Object> map);
    
    //提现
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=withdrawals")
    Observable<ResultModel<CommonModel>> withdrawals(@FieldMap Map<String, Object> map);



    //最近转账
    @GET("index.php?m=Home&c=Myaccount&a=recent_trans")
    Observable<ResultModel<FriendResponse>> recent_trans(@QueryMap Map<String, Object> map);

    //积分记录
    @GET("index.php?m=Home&c=Myintegral&a=integral_log_list_new")
    Observable<ResultModel<WalletResponse>> integral_newLog(@QueryMap Map<String, Object> map);


    //检测是否设置支付密码
    @GET("index.php?m=Home&c=Myaccount&a=is_zf_set")
    Observable<ResultModel<BankResponse>> pay_pwd(@QueryMap Map<String, Object> map);


    //支付密码修改
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myaccount&a=zf_pass_eidt")
    Observable<ResultModel<CommonModel>> paypwd_edit(@FieldMap Map<String, Object> map);

    //支付密码短信验证码
    @GET("index.php?m=Home&c=Myaccount&a=send_message_change")
    Observable<ResultModel<MessageResponse>> paypwd_msg(@QueryMap Map<String, Object> map);
}
