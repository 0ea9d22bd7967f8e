/*
 * Holds eleven public string fields annotated with @Parcel. PacketModel$$Parcelable reads and
 * writes them.
 */
package com.ixdatro.wlcshop.model.index;

import org.parceler.Parcel;

@Parcel
public class PacketModel {

    public String receive_type;
    public String user_name;
    public String user_id;
    public String add_time;
    public String name;
    public String description;
    public String state;
    public String id;
    public String type;
    public String prize;
    public String red_id;
}
