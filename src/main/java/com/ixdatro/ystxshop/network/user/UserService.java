/*
 * Declares the largest group of member endpoints: home data, commission and team views, wallet and
 * bank cards, login and registration, password recovery, addresses and regions, an article and the
 * start page, member level, goods sharing, and search. Each method pairs a fixed path with its
 * parameters and a response model wrapped in ResultModel. Through the RxJava adapter, the
 * Observable sends its request only when subscribed to, and each new subscription sends it again.
 */
package com.ixdatro.ystxshop.network.user;

import com.ixdatro.ystxshop.model.cary.CaryResponse;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.common.ResultModel;
import com.ixdatro.ystxshop.model.custom.MessageResponse;
import com.ixdatro.ystxshop.model.goods.GoodsResponse;
import com.ixdatro.ystxshop.model.level.LevelResponse;
import com.ixdatro.ystxshop.model.login.LoginResponse;
import com.ixdatro.ystxshop.model.mine.MineModel;
import com.ixdatro.ystxshop.model.other.ArticleResponse;
import com.ixdatro.ystxshop.model.other.CollectResponse;
import com.ixdatro.ystxshop.model.rent.RentResponse;
import com.ixdatro.ystxshop.model.search.SearchDataResponse;
import com.ixdatro.ystxshop.model.user.AddressResponse;
import com.ixdatro.ystxshop.model.wallet.BankResponse;
import com.ixdatro.ystxshop.model.yoto.YotdResponse;
import com.ixdatro.ystxshop.model.yoto.YotoResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    /**
     * HOME数据
     *
     * @return
     */
    @GET("index.php?app=member&act=index")
    Observable<ResultModel<MineModel>> mine_home(@QueryMap Map<String, String> map);

    /**
     * 分销商
     *
     * @return
     */
    @GET("index.php?app=mywallet&act=commission_pay")
    Observable<ResultModel<YotdResponse>> yoto_zcmx(@QueryMap Map<String, String> map);

    /**
     * 他的下级
     *
     * @return
     */
    @GET("index.php?app=member&act=my_administrator")
    Observable<ResultModel<YotdResponse>> yoto_wdgl(@QueryMap Map<String, Object> map);

    /**
     * 分销商申请该折
     *
     * @return
     */
    @GET("index.php?app=member&act=get_receive_info")
    Observable<ResultModel<YotoResponse>> yoto_data(@QueryMap Map<String, Object> map);

    /**
     * 战队列表
     *
     * @return
     */
    @GET("index.php?app=member&act=team")
    Observable<ResultModel<CollectResponse>> team_list(@QueryMap Map<String, String> map);

    /**
     * 获取下级信息
     *
     * @return
     */
    @GET("index.php?app=member&act=team_list")
    Observable<ResultModel<CollectResponse>> team_sub_list(@QueryMap Map<String, Object> map);

    /**
     * 我的钱包
     *
     * @return
     */
    @GET("index.php?app=mywallet&act=integral_index")
    Observable<ResultModel<RentResponse>> rent_home(@QueryMap Map<String, String> map);

    /**
     * 银行卡
     *
     * @return
     */
    @GET("index.php?app=member&act=my_banks")
    Observable<ResultModel<BankResponse>> bank_home(@QueryMap Map<String, String> map);

    /**
     * 登录接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=member&act=login")
    Observable<ResultModel<LoginResponse>> login_user(@FieldMap Map<String, String> map);

    /**
     * 关于我们
     *
     * @return
     */
    @GET("index.php?app=default&act=get_article&article_id=39")
    Observable<ResultModel<ArticleResponse>> article_mine();


    /**
     * 启动页
     *
     * @return
     */
    @GET("index.php?app=default&act=app_starts")
    Observable<ResultModel<ArticleResponse>> splash_home();

    /**
     * 地址列表
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=address_list")
    Observable<ResultModel<AddressResponse>> address_home(@QueryMap Map<String, String> map);

    /**
     * 添加地址
     *
     * @param map
     * @return
     */
    @POST("index.php?app=member&act=address_add")
    @FormUrlEncoded
    Observable<ResultModel<CommonModel>> address_add(@FieldMap Map<String, String> map);

    /**
     * 地址删除
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=address_drop")
    Observable<ResultModel<CommonModel>> address_del(@QueryMap Map<String, String> map);

    /**
     * 地址默认
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=set_default_address")
    Observable<ResultModel<CommonModel>> address_default(@QueryMap Map<String, String> map);

    /**
     * 编辑地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?app=member&act=address_edit")
    Observable<ResultModel<CommonModel>> address_edit(@FieldMap Map<String, String> map);


    /**
     * 发送手机验证码
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=send_message")
    Observable<ResultModel<MessageResponse>> message_code(@QueryMap Map<String, String> map);


    /**
     * 注册接口
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=register")
    Observable<ResultModel<LoginResponse>> regist_result(@QueryMap Map<String, String> map);


    /**
     * 找回密码
     *
     * @param map
     * @return
     */
    @POST("index.php?app=member&act=find_password")
    @FormUrlEncoded
    Observable<ResultModel<CommonModel>> pwd_result(@FieldMap Map<String, String> map);

    /**
     * 消息系统
     *
     * @param map
     * @return
     */
    @GET("index.php?app=message&act=index")
    Observable<ResultModel<MessageResponse>> message_index(@QueryMap Map<String, String> map);

    /**
     * 分享商品
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=goods_share")
    Observable<ResultModel<GoodsResponse>> share_goods(@QueryMap Map<String, Object> map);

    /**
     * 地址
     *
     * @param pid
     * @return
     */
    @GET("index.php?app=default&act=get_region")
    Observable<ResultModel<AddressResponse>> region_home(@Query("pid") String pid);

    /**
     * 会员等级
     *
     * @param map
     * @return
     */
    @GET("index.php?app=member&act=ugrade")
    Observable<ResultModel<LevelResponse>> level_grade(@QueryMap Map<String, String> map);

    /**
     * 热门搜索
     *
     * @return
     */
    @GET("index.php?app=default&act=hot_search")
    Observable<ResultModel<SearchDataResponse>> search_data();

    /**
     * 搜索关键词
     *
     * @param map
     * @return
     */
    @GET("index.php?app=default&act=search_keyword")
    Observable<ResultModel<CaryResponse>> search_word(@QueryMap Map<String, String> map);


}
