/*
 * Declares Retrofit endpoints for the member's account settings. These cover logout, login and pay
 * password changes and recovery, email binding and unbinding, mobile changes by password or by
 * code, phone binding, sending SMS and email codes, identity info and photo, a version check and
 * adding a friend. Every call is a GET built from a fixed app/act path plus the map's entries as
 * query parameters. Each answers with an Observable of ResultModel that sends the request only
 * when subscribed to.
 */
package com.ixdatro.ystxshop.network.user;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.mine.CeryResponse;
import com.ixdatro.ystxshop.model.splash.SplashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * app_version takes no map. Every other method takes a Map of String to String whose entries
 * become query parameters, so a null map, key or value makes Retrofit throw. Most actions return a
 * plain CommonModel. email_bind, send_code and send_email return MessageResponse; cery_pay and
 * card_info return CeryResponse; app_version returns SplashResponse; friend_add returns
 * FriendResponse. pasz_edit calls edit_zf_pass and pass_edit calls reset_zf_pass, so check the
 * path rather than the name before choosing one.
 */
public interface MineService {

    /**
     * 退出登录
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=logout")
    Observable<ResultModel<CommonModel>> exit_login(@QueryMap Map<String, String> map);

    /**
     * 修改登录密码
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=password")
    Observable<ResultModel<CommonModel>> login_pwd(@QueryMap Map<String, String> map);

    /**
     * 修改邮箱
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=emailbind")
    Observable<ResultModel<MessageResponse>> email_bind(@QueryMap Map<String, String> map);

    /**
     * 解绑邮箱
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=emailunbind")
    Observable<ResultModel<CommonModel>> email_del(@QueryMap Map<String, String> map);

    /**
     * 修改支付密码
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=edit_zf_pass")
    Observable<ResultModel<CommonModel>> pasz_edit(@QueryMap Map<String, String> map);

    /**
     * 取回支付密码
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=reset_zf_pass")
    Observable<ResultModel<CommonModel>> pass_edit(@QueryMap Map<String, String> map);

    /**
     * 图片结果
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=person_photo")
    Observable<ResultModel<CeryResponse>> cery_pay(@QueryMap Map<String, String> map);

    /**
     * 实名认证信息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=verified_info")
    Observable<ResultModel<CeryResponse>> card_info(@QueryMap Map<String, String> map);

    /**
     * 密码修改
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=edit_mobile_by_pass")
    Observable<ResultModel<CommonModel>> mobile_pass(@QueryMap Map<String, String> map);


    /**
     * 验证码修改
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=edit_mobile_by_code")
    Observable<ResultModel<CommonModel>> mobile_code(@QueryMap Map<String, String> map);

    /**
     * 绑定手机号
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=bind_mobile")
    Observable<ResultModel<CommonModel>> phone_bind(@QueryMap Map<String, String> map);

    /**
     * 发送消息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=send_message_change")
    Observable<ResultModel<MessageResponse>> send_code(@QueryMap Map<String, String> map);

    /**
     * 发送邮件
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=emailcode")
    Observable<ResultModel<MessageResponse>> send_email(@QueryMap Map<String, String> map);


    /**
     * 检测版本
     *
     * @return
     */
    @GET("index.php?app=default&act=pre_version")
    Observable<ResultModel<SplashResponse>> app_version();

    /**
     * 添加好友
     *
     * @return
     */
    @GET("index.php?app=member&act=friend_add")
    Observable<ResultModel<FriendResponse>> friend_add(@QueryMap Map<String, String> map);

}
