/*
 * Forms a tree, where each node holds its children as further CategoryModel instances.
 */
package com.ixdatro.wlcshop.model.category;

import java.util.List;

public class CategoryModel {

    public String id;
    public String value;
    public String cate_logo;
    public List<CategoryModel> children;
}
