/*
 * Groups three StoreZrModel ratings: service, speed and description.
 */
package com.ixdatro.ystxshop.model.store;

/**
 *  功能: 店铺开封评价模型封装类
 */
public class StoreZeModel {

    public StoreZrModel evaluation_service;
    public StoreZrModel evaluation_speed;
    public StoreZrModel evaluation_desc;

}
