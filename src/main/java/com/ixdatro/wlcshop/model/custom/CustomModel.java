package com.ixdatro.wlcshop.model.custom;

import org.parceler.Parcel;

/**
 * 功能:最新会话联系人
 */
@Parcel
public class CustomModel {

    /** 发送人ID */
    public String senderid;

    /** 联系人名称 */
    public String contact_name;

    /** 接收人ID */
    public String receiverid;

    /** 联系人头像 */
    public String contact_portrait;

    /** 联系人ID */
    public String contact_id;

    /** 发送内容 */
    public String sendcontent;

    /** 发送时间 */
    public String sendtime;
}
