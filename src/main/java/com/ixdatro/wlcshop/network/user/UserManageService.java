/*
 * Declares Retrofit endpoints for account settings: email, password and mobile changes go over
 * form POST; profile edits and change codes go over GET; logout sends the token; the version check
 * takes no parameters.
 */
package com.ixdatro.wlcshop.network.user;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.common.MessageResponse;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.wlcshop.model.splash.SplashResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The form POST methods here take String maps, while user_txEdit and change_msg take Object maps
 * whose values Retrofit converts to text. A null key or value in any of these maps makes Retrofit
 * throw.
 */
public interface UserManageService {

    //邮箱修改
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=email_edit")
    Observable<ResultModel<String>> emailEdit(@FieldMap Map<String, String> map);

    /**
     * 退出登录
     */
    @GET("index.php?m=Home&c=Index&a=Logout")
    Observable<ResultModel<CommonModel>> exit_login(@Query("token") String paramString);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=password")
    Observable<ResultModel<CommonModel>> login_pwd(@FieldMap Map<String, String> paramMap);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("index.php?m=Home&c=User&a=mobile_edit")
    Observable<ResultModel<CommonModel>> mobile_edit(@FieldMap Map<String, String> paramMap);

    /**
     * 修改用户资料
     */
    @GET("index.php?m=Home&c=User&a=profile_edit")
    Observable<ResultModel<CommonModel>> user_txEdit(@QueryMap Map<String, Object> paramMap);

    /**
     * 获取终端版本
     */
    @GET("index.php?m=Home&c=Index&a=pre_version")
    Observable<ResultModel<SplashResponse>> getVersion();

    /**
     * Returns a MessageResponse, the same reply type UserService uses for its registration and
     * password-recovery code requests.
     */
    @GET("index.php?m=Home&c=User&a=send_message_change")
    Observable<ResultModel<MessageResponse>> change_msg(@QueryMap Map<String, Object> paramMap);

}
