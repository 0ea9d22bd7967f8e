package com.ixdatro.wlcshop.model.custom;

import com.google.gson.annotations.SerializedName;

/**
 * 功能:Message消息数据类型
 */
public class MessageModel {

    /** 消息ID */
    public String msg_id;

    /** 发送人ID */
    public String from_id;

    /** 接收人ID */
    public String to_id;

    /** 消息内容 */
    public String content;

    /** 是否新消息 */
    @SerializedName("new")
    public String newX;

    /** 消息时间 */
    public String add_time;
}
