/*
 * Retrofit routes for friends and invitations: listing, adding and removing friends, inviting, the
 * invitation record, plus an integral index and an email unbind call. Two URL styles appear,
 * app/act routes and m/c/a routes. Both are relative paths, resolved against the base URL of
 * whichever Retrofit creates this interface. Each call adds its map's entries as further query
 * parameters.
 */
package com.ixdatro.ystxshop.network.friend;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.friend.FriendResponse;
import com.ixdatro.ystxshop.model.rent.RentResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FriendService {

    @GET("index.php?app=member&act=friend_list")
    Observable<ResultModel<FriendResponse>> friend_home(@QueryMap Map<String, String> objectMap);

    /**
     * Unlike the rest, this targets app=mywallet, takes an Object map and reads the reply as
     * RentResponse.
     */
    @GET("index.php?app=mywallet&act=integral_index")
    Observable<ResultModel<RentResponse>> rent_home(@QueryMap Map<String, Object> objectMap);

    @GET("index.php?app=member&act=invitation")
    Observable<ResultModel<FriendResponse>> invite_friend(@QueryMap Map<String, String> objectMap);

    @GET("index.php?app=member&act=invitation_record")
    Observable<ResultModel<FriendResponse>> share_friend(@QueryMap Map<String, Object> objectMap);

    /**
     * The reply is read only as CommonModel, with no friend list.
     */
    @GET("index.php?app=member&act=friend_drop")
    Observable<ResultModel<CommonModel>> friend_del(@QueryMap Map<String, String> objectMap);

    /** FriendActivity: the member's friends. */
    @GET("index.php?m=Home&c=Myfriend&a=friend_list")
    Observable<ResultModel<FriendResponse>> friend_list(@QueryMap Map<String, String> objectMap);

    /** FriendZeActivity: adds the member named user_name as a friend. */
    @GET("index.php?m=Home&c=Myfriend&a=friend_add")
    Observable<ResultModel<FriendResponse>> friend_add(@QueryMap Map<String, String> objectMap);

    /** FriendZeActivity: unbinds the member's email after checking the login password. */
    @GET("index.php?app=member&act=emailunbind")
    Observable<ResultModel<FriendResponse>> email_del(@QueryMap Map<String, String> objectMap);
}
