/*
 * Plain holder that does not extend CommonModel. zjgl, epaywxapp, message_num, is_certified,
 * epayalipayapp and is_bind_bankcard default to "0" and integral_zf to "1". The other strings
 * start empty and res_id starts at 0.
 */
package com.ixdatro.ystxshop.model.mine;

public class MinbModel
{
  public String zjgl = "0";
  public String money = "";
  public String direct = "";
  public String portrait = "";
  public String reg_time = "";
  public String integral = "";
  public String phone_mob = "";
  public String user_name = "";
  public String epaywxapp = "0";
  public String integral_zf = "1";
  public String message_num = "0";
  public String is_certified = "0";
  public String epayalipayapp = "0";
  public String message_type = ""; //1分销广告 2系统广告 3物流消息 0修改密码信息
  public String is_bind_bankcard = "0";

  public String res_name = "";
  public String indirect = "";//间接返佣
  public int res_id;
}
