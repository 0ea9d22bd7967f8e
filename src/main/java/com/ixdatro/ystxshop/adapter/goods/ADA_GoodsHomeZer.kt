/*
 * Fills the goods_w row with a product's image, name, formatted price and sales count. Tapping the
 * row's lay_lc container opens GoodsDataActivity for that product.
 */
package com.ixdatro.ystxshop.adapter.goods

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_GoodsHomeZer(context: Context, val site_url: String) : CommonAdapter<GoodsModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.goods_w
    }

    override fun convert(holder: ViewHolder, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_lc, true)

        GlideUtils.setPhoto(1, holder.getView(R.id.img_id), bean.default_image, site_url)

        holder.setText(R.id.txt_tg, bean.goods_name)
        // The price text is the yuan sign and a space, followed by whatever APPUtil.getCash
        // returns for the raw price.
        holder.setText(R.id.txt_th, "¥ " + APPUtil.getCash(1, 1, bean.price))
        holder.setText(R.id.txt_ti, "已分销" + bean.sales + "件")

        holder.setOnClickListener(R.id.lay_lc) {
            enterGoods(bean.goods_id)
        }
    }
    /**
     *  开启商品
     */
    private fun enterGoods(value: String) {
        // Both extras are strings. KEY_3 is always "0", and KEY_4 carries the tapped product's
        // goods_id.
        val bundle = Bundle()
        bundle.putString("KEY_3", "0")
        bundle.putString("KEY_4", value)
        startActivity(GoodsDataActivity::class.java, bundle)
    }
}
