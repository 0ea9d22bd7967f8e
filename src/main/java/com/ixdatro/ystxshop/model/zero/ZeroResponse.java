/*
 * Response payload adding a flag string, one ZeroModel entry, a goods list and a category list to
 * CommonModel's fields.
 */
package com.ixdatro.ystxshop.model.zero;

import com.ixdatro.ystxshop.model.cary.CaryModel;
import com.ixdatro.ystxshop.model.common.CommonModel;
import com.ixdatro.ystxshop.model.goods.GoodsModel;

import java.util.List;

public class ZeroResponse extends CommonModel {

    public String is_go = "";

    public ZeroModel zero_go;

    public List<GoodsModel> recommend;

    public List<CaryModel> category;
}
