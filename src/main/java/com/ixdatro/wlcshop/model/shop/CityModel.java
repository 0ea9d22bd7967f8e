/*
 * A node with an id, a value and child nodes, which CityModel$$Parcelable parcels recursively.
 */
package com.ixdatro.wlcshop.model.shop;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CityModel {

    public String id;

    public String value;

    /**
     * 是否有子级
     */
    public boolean no_children;

    /**
     * 子类
     */
    public List<CityModel> children;

}
