/*
 * Extends CommonModel with profile, balance and store strings, nested CeryModel, MineGrade and
 * MineOrder objects, and three lists. The nested objects and lists have no initializer and start
 * null, so readers must check them. Strings start empty except zf_pass, is_certified and
 * is_bind_bankcard at "0", and is_shop_photo and is_person_photo at "-1".
 */
package com.ixdatro.ystxshop.model.mine;

import com.ixdatro.ystxshop.model.cery.CeryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.store.StoreModel;

import java.util.List;

public class MineModel extends CommonModel
{

  public String store_logo="";//店铺头像
  public String store = "";   //店铺名称

  public String user_id = ""; //会话用户ID
  public String portrait = "";//头像
  public String real_name = "";//真实姓名
  public String user_name = "";//用户名
  public String phone_mob = "";//手机
  public String email = "";    //邮箱
  public String zf_pass = "0"; //0 标示未设置支付密码 1 标示已设置
  public String has_store = ""; //是否是店长
  public String commission = ""; //待结佣

  public String money = "";          //余额
  public String total_money = "";   //总产出
  public String integral = "";       //积分

  public CeryModel certified_info;
  public String is_certified = "0"; //是否认证

  public String hashrate_title = "";  //云算力

  public String is_shop_photo = "-1"; //门头照
  public String is_person_photo = "-1"; //个人照
  public String is_bind_bankcard = "0";

  public MineGrade ugrade;

  public MineOrder order;  //订单信息

  public List<Integer> banner_list;
  public List<StoreModel> store_list;
  public List<MinbModel> minb_list;
}
