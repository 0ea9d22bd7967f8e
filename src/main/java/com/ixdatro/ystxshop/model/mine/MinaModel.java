/*
 * Holder extending CommonModel. Most strings start empty, while zjgl, epaywxjs and alipay_app
 * start at "0" and integral_zf at "1". mine_logo and mine_name have no initializer and start null,
 * and res_id starts at 0.
 */
package com.ixdatro.ystxshop.model.mine;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class MinaModel extends CommonModel
{
  public String zjgl = "0";
  public String money = "";
  public String direct = "";
  public String user_id = "";
  public String reg_time = "";
  public String integral = "";
  public String portrait = "";
  public String res_name = "";
  public String indirect = "";
  public String epaywxjs = "0";
  public String user_name = "";
  public String real_name = "";
  public String phone_mob = "";
  public String alipay_app = "0";
  public String integral_zf = "1";
  public String res_count="";

  public int[] mine_logo;
  public String[] mine_name;

  public int res_id;
}
