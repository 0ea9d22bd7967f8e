/*
 * Groups three StoreEvalModel ratings, for description, service and speed.
 */
package com.ixdatro.ystxshop.model.store;

public class StoreEvaluationModel {

    public StoreEvalModel evaluation_desc;
    public StoreEvalModel evaluation_service;
    public StoreEvalModel evaluation_speed;
}
