/*
 * One node of a region tree, holding child nodes of the same type; marked @Parcel for Parceler.
 */
package com.ixdatro.ystxshop.model.shop;

import java.util.List;

import org.parceler.Parcel;

/**
 *  功能: 区域模型封装类, 已改造为Parcelable
 */
@Parcel
public class CityModel {

    public String id;
    public String value;
    public boolean no_children;
    public List<CityModel> children;

}
