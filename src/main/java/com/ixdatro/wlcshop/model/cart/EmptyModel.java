/*
 * Declares no fields, so it holds no data of its own.
 */
package com.ixdatro.wlcshop.model.cart;

public class EmptyModel {
}
