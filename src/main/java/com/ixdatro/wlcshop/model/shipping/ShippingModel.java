/*
 * Shipping option record, listed by ShippingResponse and carried through parcels by
 * ShippingModel$$Parcelable; the two booleans travel as ints 1 or 0.
 */
package com.ixdatro.wlcshop.model.shipping;

import org.parceler.Parcel;

@Parcel
public class ShippingModel {

    public String store_id;
    public String shipping_id;
    public double shipping_total_price;
    public String first_price;
    public boolean cod_regions;
    public boolean cod_regions_price;
    public String step_price;
    public String shipping_name;
    public String sort_order;
    public String enabled;
    public String shipping_desc;

}
