package com.ixdatro.ystxshop.model.level;

import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

import org.parceler.Parcel;

/**
 * Fields are copied to and from a Parcel by LevelModel$$Parcelable in a fixed order. Adding,
 * removing or renaming a field needs a matching read and write there.
 */
@Parcel     //使用@Parcel注解后，AS编译项目时会生成‘LevelModel$$Parcelable’类
public class LevelModel {

    public List<GoodsModel> goods_list;
    /**
     * about_desc holds LevelModel itself, so entries can nest and can repeat an instance already
     * in the tree.
     */
    public List<LevelModel> about_desc; //升级规则

    public boolean check; //是否选中

    public String grade="";      //等级
    public String total="";      //销售额
    public String ugrade="";     //等级
    public String data_id="";    //订单ID
    public String rec_id="";     //会员ID
    public String complete="";   //升级百分比
    public String portrait="";   //头像
    public String add_time="";   //日期
    public String is_store="";   //是否分店
    public String grade_id="";   //等级ID
    public String data_type="";  //订单类型
    public String phone_mob="";  //手机号
    public String real_name="";  //姓名
    public String cash_rate="";  //累计分成
    public String cash_open="";  //分成开关
    public String user_name="";  //用户名
    public String grade_name=""; //等级名称
    public String score_open=""; //积分开关
    public String grade_icon=""; //等级图标
    public String top_growth=""; //最高成长值
    public String ugrade_desc=""; //成长规则
    public String ugrade_icon=""; //会员权益图
    public String description=""; //升级说明
    public String floor_growth="";//当前成长值
    public String upgrade_cash="";//累计收益
    public String grade_big_icon="";//等级说明图
    public String upgrade_cash_initial="";//预计新增累计
}
