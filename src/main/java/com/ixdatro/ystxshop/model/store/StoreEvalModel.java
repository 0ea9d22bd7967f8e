/*
 * One rating: a state string, a numeric average score and percent text.
 */
package com.ixdatro.ystxshop.model.store;

public class StoreEvalModel {

    public String state;
    public double average_score;
    public String percent;
}
