/*
 * Holds two strings; toString prints both quoted, with null shown as 'null'.
 */
package com.ixdatro.wlcshop.model.order;

public class ZFOrderModel {

    public String return_str;
    public String private_key;

    @Override
    public String toString() {
        return "ZFOrderModel{" +
                "return_str='" + return_str + '\'' +
                ", private_key='" + private_key + '\'' +
                '}';
    }
}
