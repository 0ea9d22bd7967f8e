/*
 * Parceler-annotated holder of a contact name and receiver id, both null by default.
 */
package com.ixdatro.ystxshop.model.custom;

import org.parceler.Parcel;

@Parcel
public class CustomModel{
    public String contact_name;
    public String receiverid;
}
