/*
 * Holds cart totals: a double amount plus int quantity and kinds.
 */
package com.ixdatro.wlcshop.model.cart;

public class CartStatusModel {

    public  double amount;
    public  int quantity;
    public  int kinds;
}
