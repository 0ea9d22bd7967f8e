/*
 * Extends CommonModel with a list of CategoryModel nodes.
 */
package com.ixdatro.wlcshop.model.category;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class CategoryResponse extends CommonModel {

    public List<CategoryModel> category;
}
