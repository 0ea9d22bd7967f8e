/*
 * Holds four public strings that CaryModel$$Parcelable writes and reads in its own fixed order.
 */
package com.ixdatro.wlcshop.model.shop;

import org.parceler.Parcel;

@Parcel
public class CaryModel {

    /**
     * 父类id
     * 栏目名称
     * 栏目id
     * 顺序
     */
    public String parent_id;
    public String cate_name;
    public String cate_id;
    public String sort_order;
}
