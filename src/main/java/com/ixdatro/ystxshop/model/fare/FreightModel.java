/*
 * Plain holder of a store shipping option, with first and step prices kept as strings defaulting
 * to empty.
 */
package com.ixdatro.ystxshop.model.fare;

/**
 * 店铺配送
 */
public class FreightModel
{
    public Object cod_regions_price;
    public String store_id = "";
    public String step_price = "";
    public String shipping_id = "";
    public String first_price = "";
    public String shipping_name = "";
    public String shipping_desc = "";
}
