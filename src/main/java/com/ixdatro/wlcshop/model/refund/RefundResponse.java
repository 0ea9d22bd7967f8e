/*
 * Response carrying a list of RefundModel entries beside CommonModel members.
 */
package com.ixdatro.wlcshop.model.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class RefundResponse extends CommonModel {

    public List<RefundModel> refund_list;

}
