/*
 * Response model exposing order_id and order_ids strings beside the inherited CommonModel members.
 */
package com.ixdatro.wlcshop.model.payment;

import com.ixdatro.ystxshop.model.common.CommonModel;

public class ConfirmOrderResponse extends CommonModel {

    public String order_id;
    public String order_ids;

}
