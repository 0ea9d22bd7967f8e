/*
 * Declares the Retrofit GET endpoints for messaging: status, person and system message lists, a
 * chat log, and sending a message. Each method appends its parameter map to a fixed Mymessage path
 * and returns an Observable of ResultModel.
 */
package com.ixdatro.wlcshop.network.message;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.custom.CustomResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MessageService {

    @GET("index.php?m=Home&c=Mymessage&a=status")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String,Object> params);

    @GET("index.php?m=Home&c=Mymessage&a=chat_list")
    Observable<ResultModel<MessageResponse>> message_person(@QueryMap Map<String,String> params);

    @GET("index.php?m=Home&c=Mymessage&a=systempm_list")
    Observable<ResultModel<MessageResponse>> message_system(@QueryMap Map<String,String> params);

    @GET("index.php?m=Home&c=Mymessage&a=chatlog_list")
    Observable<ResultModel<CustomResponse>> custom_detail(@QueryMap Map<String,Object> params);

    /**
     * Sending is a GET, so the message content travels in the URL query string rather than in a
     * body.
     */
    @GET("index.php?m=Home&c=Mymessage&a=send")
    Observable<ResultModel<CommonModel>> custom_msg(@QueryMap Map<String,Object> params);
}
