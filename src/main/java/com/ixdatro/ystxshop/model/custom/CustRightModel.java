/*
 * Holds a message's content, URL text and send time, each empty by default.
 */
package com.ixdatro.ystxshop.model.custom;

public class CustRightModel {
    public String rightData = "";   //消息内容
    public String rightUrls = "";
    public String rightTime = "";   //消息发送时间
}
