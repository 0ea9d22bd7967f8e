/*
 * Recursive tree node: id and value strings plus a children list of the same type, nesting to any
 * depth.
 */
package com.ixdatro.wlcshop.model.user;

import java.util.List;

public class RegionModel {

    public String id;
    public String value;
    public List<RegionModel> children;

}
