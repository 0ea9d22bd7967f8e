/*
 * One rating, with state, percent and average score, each a string defaulting to empty.
 */
package com.ixdatro.ystxshop.model.store;

/**
 *  功能: 店铺开封评价模型封装类
 */
public class StoreZrModel {

    public String state = "";
    public String percent = "";
    public String average_score = "";

}
