/*
 * Holds the two strings returned by this payment call, as in the sample above.
 */
package com.ixdatro.ystxshop.model.order;

public class ZFOrderModel {

    // return_str : 2016032002001292230211977276
    // signed_str : 2016032002001292230211977276
    public String return_str;
    public String signed_str;

}
