package com.ixdatro.ystxshop.model.other;

import org.parceler.Parcel;

/**
 * Any field change here must be made in the Parcelable write and read at the same position.
 */
@Parcel
public class PacketModel {

    public String user_id;//全局ID =
    public String id; // 佣金ID
    public String remark = "";//备注

    /**
     * state and type are coded strings; compare them as text.
     */
    public String state;//收益、转换 类型  1，支出，2，支出
    public String name;// 类型  转出，收益，可用余额提现

    public String type;//  转入类型 1 返回 2代表转出

    public String add_time;//添加时间

    public String description;//描述
    public String user_name;

    // 新的红包记录
    public String receive_type;//收入支出标志   0支出  1收入
    /**
     * Defaults to "", while the other fields may be null.
     */
    public String point = "";//收益
    public String red_id;

}
