/*
 * Goods category with id, name, parent id, logo and sort order, all strings defaulting to empty.
 */
package com.ixdatro.ystxshop.model.goods;

import org.parceler.Parcel;

/**
 * 商品分类
 */
@Parcel
public class CategoryModel
{
    public String cate_id = "";
    public String cate_name = "";
    public String parent_id = "";
    public String cate_logo = "";
    public String sort_order = "";
}
