/*
 * Response wrapping a single RefundModel under refund, beside CommonModel members.
 */
package com.ixdatro.wlcshop.model.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class RefundDetailResponse extends CommonModel {

    public RefundModel refund;

}
