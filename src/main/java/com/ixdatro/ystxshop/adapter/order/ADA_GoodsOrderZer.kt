/*
 * Binds the goods rows of an order from GoodsModel into the goods_e layout: the image is loaded
 * with site_url, and the row shows the name, an optional specification, the quantity as "x" plus
 * the number and the price after "¥". Unlike ADA_GoodsOrderOne, it shows lay_na on every row
 * except the first.
 */
package com.ixdatro.ystxshop.adapter.order

import android.content.Context

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

/**
 *@ function:订单商品
 */
class ADA_GoodsOrderZer(val context: Context,
                        val site_url: String)
    : CommonAdapter<GoodsModel>(context) {

    override fun convert(holder: ViewHolder, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_la, true)
        // lay_na is hidden first and shown again only when position is above 0, so rows 1 and 2
        // show it and row 0 does not.
        holder.setVisible(R.id.lay_na, false)
        if (position > 0) {
            holder.setVisible(R.id.lay_na, true)
        }
        GlideUtils.loadImage(holder.getView(R.id.img_ia), bean.goods_image
                , 0, site_url)
        holder.setText(R.id.txt_ta, bean.goods_name)
        if (bean.specification.isNullOrEmpty()) {
            holder.setVisible(R.id.txt_tb, false)
        } else {
            holder.setVisible(R.id.txt_tb, true)
            holder.setText(R.id.txt_tb, bean.specification)
        }
        holder.setText(R.id.txt_tc, "x" + bean.quantity)
        holder.setText(R.id.txt_td, "¥" + bean.price)
    }

    override fun itemLayoutId(): Int {
        return R.layout.goods_e
    }
}
