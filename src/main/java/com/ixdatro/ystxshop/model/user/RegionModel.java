/*
 * Region tree node: an id, a value and child regions of the same type.
 */
package com.ixdatro.ystxshop.model.user;

import java.util.List;

/**
 *  功能: 收货地址地区模型封装类
 */
public class RegionModel {

    public String id;
    public String value;
    public List<RegionModel> children;

}
