/*
 * Plain category record of five string fields, marked @Parcel so a Parcelable wrapper can carry
 * it.
 */
package com.ixdatro.wlcshop.model.nearby;

import org.parceler.Parcel;

@Parcel
public class CategoryModel {
    public String parent_id;
    public String cate_name;
    public String cate_logo;
    public String cate_id;
    public String sort_order;
}
