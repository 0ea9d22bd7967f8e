/*
 * Adds the category list, and the categories a search term matched, to CommonModel's fields.
 */
package com.ixdatro.ystxshop.model.cary;

import com.ixdatro.ystxshop.model.common.CommonModel;

import java.util.List;

public class CaryResponse extends CommonModel{

    public List<CaryModel> category ;

    /** 搜索词匹配的分类 */
    public List<CaryModel> gcategory_arr;

}
