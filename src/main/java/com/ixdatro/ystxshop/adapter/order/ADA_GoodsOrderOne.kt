/*
 * Binds the goods rows of an order: each row loads the goods image with site_url and shows the
 * name, an optional specification and the quantity as "x" plus the number. The goods_e layout is
 * shared with ADA_GoodsOrderZer, so convert sets which parts of it are shown.
 */
package com.ixdatro.ystxshop.adapter.order

import android.content.Context
import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.order.OrderGoodsModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

/**
 *@ function:订单商品
 */
class ADA_GoodsOrderOne(val context: Context,
                        val site_url: String)
    : CommonAdapter<OrderGoodsModel>(context) {

    override fun convert(holder: ViewHolder, bean: OrderGoodsModel, position: Int) {
        holder.setVisible(R.id.lay_na, false)
        holder.setVisible(R.id.txt_td, false)
        holder.setVisible(R.id.lay_la, true)
        holder.setVisible(R.id.lay_nb, true)
        GlideUtils.loadImage(holder.getView(R.id.img_ia), bean.goods_image
                , 0, site_url)
        holder.setText(R.id.txt_ta, bean.goods_name)
        // Both branches set txt_tb's visibility, so the row's specification state follows only
        // this bean.
        if (bean.specification.isNullOrEmpty()) {
            holder.setVisible(R.id.txt_tb, false)
        } else {
            holder.setVisible(R.id.txt_tb, true)
            holder.setText(R.id.txt_tb, bean.specification)
        }
        holder.setText(R.id.txt_tc, "x" + bean.quantity)
    }

    override fun itemLayoutId(): Int {
        return R.layout.goods_e
    }
}
