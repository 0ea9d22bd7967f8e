/*
 * Groups three StoreEvalModel entries (speed, desc and service) under one object. Each is null
 * until it is assigned.
 */
package com.ixdatro.wlcshop.model.store;

public class StoreEvaluationModel {

    public StoreEvalModel evaluation_speed ;
    public StoreEvalModel evaluation_desc ;
    public StoreEvalModel evaluation_service ;

}
