/*
 * Declares the Retrofit endpoints for messages: system notices, delivery updates, the contact
 * list, adding a contact, and reading, sending and deleting chat records. Each method only
 * describes a request. A Retrofit instance built elsewhere turns it into a call. The RxJava
 * adapter that an Observable return type needs sends nothing until the caller subscribes.
 */
package com.ixdatro.ystxshop.network.message;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every call is a GET whose path already fixes app and act. The map's entries are appended as
 * further query parameters, with values turned to strings, so a null map, key or value makes
 * Retrofit throw when it builds the request. chat_del and custom_send return a bare CommonModel
 * and the rest return a MessageResponse, each wrapped in ResultModel.
 */
public interface MessageService {

    /**
     * 系统消息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=notice")
    Observable<ResultModel<MessageResponse>> message_notice(@QueryMap Map<String, Object> map);

    /**
     * 快递物流
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=express")
    Observable<ResultModel<MessageResponse>> message_express(@QueryMap Map<String, Object> map);

    /**
     * 删除消息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=del_chatlog")
    Observable<ResultModel<CommonModel>> chat_del(@QueryMap Map<String, Object> map);

    /**
     * 联系人列表
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=index")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String, Object> map);

    /**
     * 添加联系人
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=friend")
    Observable<ResultModel<MessageResponse>> message_friend(@QueryMap Map<String, Object> map);

    /**
     * 聊天记录
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=get_chatlog_list")
    Observable<ResultModel<MessageResponse>> custom_detail(@QueryMap Map<String, Object> map);

    /**
     * 发送消息
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=send")
    Observable<ResultModel<CommonModel>> custom_send(@QueryMap Map<String, Object> map);

}
