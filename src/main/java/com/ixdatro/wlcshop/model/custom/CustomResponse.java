package com.ixdatro.wlcshop.model.custom;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * 功能:客服消息返回数据
 */
public class CustomResponse extends CommonModel {

    /** 聊天记录详情 */
    public List<CustomDetailModel> chatlog_list;
}
