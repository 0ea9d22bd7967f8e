/*
 * Lists GoodsModel items in a CommonAdapter, inflating each row from the goods_z layout returned
 * by itemLayoutId.
 */
package com.ixdatro.ystxshop.adapter.brand

import android.content.Context

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.GoodsModel

class ADA_BrandGoodsZer(context: Context) : CommonAdapter<GoodsModel>(context) {

    override fun convert(holder: ViewHolder, bean: GoodsModel, position: Int) {

    }

    override fun itemLayoutId(): Int {

        return R.layout.goods_z
    }

}
