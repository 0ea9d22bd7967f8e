/*
 * Parceler-annotated user record that UserModel$$Parcelable writes and reads field by field.
 * Strings default to empty, check to false, and level_list to null, which the wrapper encodes as a
 * count of -1. A new field is carried only if both the read and write methods list it.
 */
package com.ixdatro.ystxshop.model.mine;

import com.ixdatro.ystxshop.model.level.LevelModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserModel {

    public List<LevelModel> level_list;

    public boolean check;

    public String point = "";  //业绩
    public String ugrade = ""; //等级
    public String portrait = "";//头像
    public String user_id = ""; //用户ID
    public String reg_time = "";
    public String add_time = "";
    public String relation = "";  //推荐编号
    public String user_name = ""; //用户号
    public String real_name = "";  //姓名
    public String phone_mob = "";  //手机号
    public String grade_name = ""; //等级名称
    public String is_release = "";
    public String create_time = "";
    public String benefit_name = "";
    public String benefit_money = "";
    public String refer_user_name = "";
    public String data_name = "";
    public String data_cash = "";
    public String data_sign = "";

}
