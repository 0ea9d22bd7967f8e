/*
 * A tree node made of an id and a value, whose children list nests further nodes of the same type
 * to any depth.
 */
package com.ixdatro.wlcshop.model.store;

import java.util.List;

public class StoreCaryModel {

    public String id;
    public String value;
    public List<StoreCaryModel> children;

}
