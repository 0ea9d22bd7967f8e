/*
 * Holds a message's content, URL text and send time, each empty by default.
 */
package com.ixdatro.ystxshop.model.custom;

public class CustLeftsModel {
    public String leftsData = "";   //消息内容
    public String leftsUrls = "";
    public String leftsTime = "";   //消息发送时间
}
