/*
 * Wraps a list of GoodsModel entries in a single goodsList field.
 */
package com.ixdatro.wlcshop.model.goods;

import java.util.List;

public class KillModel {
    public List<GoodsModel> goodsList;
}
