/*
 * Response wrapping a list of ConsultModel refund messages, plus CommonModel members.
 */
package com.ixdatro.wlcshop.model.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class ConsultResponse extends CommonModel {

    public List<ConsultModel> refund_message_list;

}
