/*
 * Response type carrying region_list, a list of RegionModel trees, plus the CommonModel fields.
 */
package com.ixdatro.wlcshop.model.user;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class RegionResponse extends CommonModel {

    public List<RegionModel> region_list;
}
