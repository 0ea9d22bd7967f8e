/*
 * Plain holder of a store's shipping name and description strings.
 */
package com.ixdatro.ystxshop.model.fare;

/**
 * 店铺配送
 */
public class FareModel
{
    public String store_id = "";
    public String shipping_name = "";
    public String shipping_desc = "";
}
