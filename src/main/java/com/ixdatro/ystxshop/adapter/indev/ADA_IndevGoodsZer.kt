/*
 * Adapter for the goods_z layout that shows each product's default image, name and raw price
 * string. Tapping lay_lb opens GoodsDataActivity for that product.
 */
package com.ixdatro.ystxshop.adapter.indev

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_IndevGoodsZer(context: Context, val site_url: String) : CommonAdapter<GoodsModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.goods_z
    }

    override fun convert(holder: ViewHolder, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_lb, true)
        // Passes 0 as the placeholder, as the other indev adapters do, whereas ADA_CoinGoodsZer
        // supplies a mipmap resource.
        GlideUtils.loadImage(holder.getView(R.id.img_ic), bean.default_image, 0, site_url)
        holder.setText(R.id.txt_te, bean.goods_name)
        // price is shown as is, without the getCash formatting or yuan sign used in
        // ADA_GoodsHomeZer.
        holder.setText(R.id.txt_tf, bean.price)
        holder.setOnClickListener(R.id.lay_lb) {
            enterGoods(bean.goods_id)
        }
    }
    /**
     *  开启商品
     */
    private fun enterGoods(value: String) {
        // Uses the same extras as the other goods adapters: KEY_3 is fixed at "0" and KEY_4 holds
        // the product id.
        val bundle = Bundle()
        bundle.putString("KEY_3", "0")
        bundle.putString("KEY_4", value)
        startActivity(GoodsDataActivity::class.java, bundle)
    }
}
