/*
 * Extends CommonModel with one list of CategoryModel entries, null until assigned.
 */
package com.ixdatro.wlcshop.model.nearby;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

/**
 * 分类
 */
public class CategoryResponse extends CommonModel {

    public List<CategoryModel> scategory_list;
}
