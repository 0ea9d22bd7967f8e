/*
 * Plain holder for four strings. The @Parcel annotation pairs it with TransModel$$Parcelable,
 * which writes and reads them in a fixed order.
 */
package com.ixdatro.wlcshop.model.wallet;

import org.parceler.Parcel;

@Parcel
public class TransModel {

    public String phone_mob;
    public String site_url;
    public String user_name;
    public String portrait;

}
