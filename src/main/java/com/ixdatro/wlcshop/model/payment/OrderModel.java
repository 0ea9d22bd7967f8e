/*
 * Holds order_amount and order_ids strings for PaymentGetResponse; toString wraps each value in
 * quotes, even null.
 */
package com.ixdatro.wlcshop.model.payment;

public class OrderModel {

    public String order_amount;
    public String order_ids;

    @Override
    public String toString() {
        return "OrderModel{" +
                "order_amount='" + order_amount + '\'' +
                ", order_ids='" + order_ids + '\'' +
                '}';
    }
}
