/*
 * Response wrapping one RefundFeeModel under refund, beside CommonModel members.
 */
package com.ixdatro.wlcshop.model.refund;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class RefundFeeResponse extends CommonModel {

    public RefundFeeModel refund;

}
