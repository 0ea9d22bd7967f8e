/*
 * List-view adapter for goods redeemed with points. Each row shows the product image, name,
 * eoo_price and redemption count. Tapping lay_lb opens GoodsDataActivity with the product's id.
 */
package com.ixdatro.ystxshop.adapter.incoin

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_CoinGoodsZer(val context: Context, val site_url: String,val integral: String) :
        CommonAdapterListView<GoodsModel>(context) {

    /**
     * This drawable is handed to GlideUtils.loadImage for every row, whereas the indev adapters
     * pass 0 in this position.
     */
    private val resId = R.mipmap.ic_rect_ga

     override fun itemLayoutId(): Int {
        return R.layout.goods_l
    }

     override fun convert(holder: ViewHolderListView, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_lb, true)

        GlideUtils.loadImage(holder.getView(R.id.img_ib), bean.default_image, resId, site_url)

        holder.setText(R.id.txt_te, bean.goods_name)
        holder.setText(R.id.txt_tf, APPUtil.getCash(2, 1,bean.eoo_price))
        // sales goes through getCash with a first argument of 0, while eoo_price uses 2. The
        // result gets the "人兑换" suffix.
        holder.setText(R.id.txt_tg, APPUtil.getCash(0, 1, bean.sales) + "人兑换")

        holder.setOnClickListener(R.id.lay_lb) {
            enterGoods(bean.goods_id)
        }
    }
    /**
     *  开启商品
     */
    private fun enterGoods(value: String) {
        // Uses the same extras as the other goods adapters: KEY_3 is fixed at "0" and KEY_4 holds
        // goods_id.
        val bundle = Bundle()
        bundle.putString("KEY_3", "0")
        bundle.putString("KEY_4", value)
        startActivity(GoodsDataActivity::class.java, bundle)
    }
}
