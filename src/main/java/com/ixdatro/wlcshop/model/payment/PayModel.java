/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.ixdatro.wlcshop.model.payment;

public class PayModel {

}
