/*
 * One evaluation entry: average_score is a double, while state and percent stay strings that need
 * parsing before any math.
 */
package com.ixdatro.wlcshop.model.store;

public class StoreEvalModel {

    public double average_score;
    public String state;
    public String percent;

}
