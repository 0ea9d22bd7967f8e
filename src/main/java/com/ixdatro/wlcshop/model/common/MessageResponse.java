/*
 * Response model for message counts: recent chat contacts, chat and system message totals, and the
 * newest messages, on top of the shared status fields of CommonModel.
 */
package com.ixdatro.wlcshop.model.common;

import com.ixdatro.ystxshop.model.common.CommonModel;

import com.ixdatro.wlcshop.model.custom.CustomModel;
import com.ixdatro.wlcshop.model.custom.MessageModel;

import java.util.List;

/**
 * 功能:消息数返回数据
 */
public class MessageResponse extends CommonModel{

    public String sign = "";

    public String user_id = "";

    public String msg_sign = "";

    /** 聊天记录最近联系人 */
    public List<CustomModel> chat_list;

    /** 聊天消息总数 */
    public int chatlog_count;

    /** 系统消息总数 */
    public String systempm_count;

    /** 最新消息 */
    public List<MessageModel> message_list;
}
