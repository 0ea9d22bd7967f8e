package com.ixdatro.wlcshop.network.friend;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.friend.FriendResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 推荐好友基础请求接口
 */

public interface FriendService {

    /**
     * 分享与推荐
     * @return
     */
    @GET("index.php?m=Home&c=Myfriend&a=friend_list")
    Observable<ResultModel<FriendResponse>> friend_list(@QueryMap Map<String,Object> params);
    //若是喜欢的或者不喜欢的删除其好友关系,则用此接口
    @GET("index.php?m=Home&c=Myfriend&a=friend_del")
    Observable<ResultModel<CommonModel>> friend_del(@QueryMap Map<String,Object> params);
    //升级成商家或者其普通用户添加到好友的接口
    @FormUrlEncoded
    @POST("index.php?m=Home&c=Myfriend&a=friend_add")
    Observable<ResultModel<FriendResponse>> friend_add(@FieldMap Map<String,Object> params);

    /**
     * 获取注册说明
     * @return
     */
    @GET("index.php?m=Home&c=Index&a=get_register_description")
    Observable<ResultModel<FriendResponse>> register();
    /**
     * 获取注册分享二维码/详情/图片
     * @return
     */
    @GET("index.php?m=Home&c=User&a=share")
    Observable<ResultModel<FriendResponse>> register_share(@QueryMap Map<String, String> params);


}
