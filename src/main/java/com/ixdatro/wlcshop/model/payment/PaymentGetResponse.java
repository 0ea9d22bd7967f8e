/*
 * Payment lookup response pairing an OrderModel under order_info with a MemberModel, plus
 * CommonModel members.
 */
package com.ixdatro.wlcshop.model.payment;

import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.wlcshop.model.user.MemberModel;

public class PaymentGetResponse extends CommonModel {

    public OrderModel order_info;
    public MemberModel member;

}
