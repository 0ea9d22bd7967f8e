/*
 * Response carrying refund reasons as a plain list of strings.
 */
package com.ixdatro.wlcshop.model.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class RefundReasonResponse extends CommonModel {


    public List<String> refund_reason_list;
}
