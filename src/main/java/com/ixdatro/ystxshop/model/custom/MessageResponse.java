/*
 * Response that adds three string fields, each starting empty, to CommonModel and carries four
 * MessageModel lists and one MinbModel list, all null until assigned.
 */
package com.ixdatro.ystxshop.model.custom;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;

import java.util.List;

public class MessageResponse  extends CommonModel{
    public List<MessageModel> message_list;
    public List<MessageModel> last_message;
    public List<MessageModel> chatlog_list;
    public List<MinbModel> message_arr;
    public List<MessageModel> express_list;

    public String user_id="";
    public String msg_sign="";
    public String encrypt_code="";


}
