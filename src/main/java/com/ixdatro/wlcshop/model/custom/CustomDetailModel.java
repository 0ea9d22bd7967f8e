package com.ixdatro.wlcshop.model.custom;

/**
 * 功能:客服消息详情Model
 */
public class CustomDetailModel {

    /** 是否新消息 */
    public String is_new;

    /** 消息ID */
    public String logid;

    /** 发送人ID */
    public String senderid;

    /** 发送人名称 */
    public String sendername;

    /** 发送人头像 */
    public String senderportrait;

    /** 接收人ID */
    public String receiverid;

    /** 接收人名称 */
    public String receivername;

    /** 接收人头像 */
    public String receiverportrait;

    /** 发送内容 */
    public String sendcontent;

    /** 发送时间 */
    public String sendtime;

    /** 是否为自己消息 */
    public int is_my;
}
