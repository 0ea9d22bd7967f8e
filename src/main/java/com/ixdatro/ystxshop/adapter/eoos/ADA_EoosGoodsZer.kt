/*
 * Binds GoodsModel items into goods_l rows that show the image, name, eoo_price and sales count,
 * with a "人兑换" suffix on the count. Tapping a row opens GoodsInfoActivity for that item's
 * goods_id. The image URL is the siteUrl given at construction followed directly by default_image.
 */
package com.ixdatro.ystxshop.adapter.eoos

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_EoosGoodsZer(val context:Context,
                        val siteUrl: String,
                        val integral:String): CommonAdapterListView<GoodsModel>(context){

    /**
     * A mipmap resource passed to GlideUtils.loadImage as its third argument for every row.
     */
    private val resId = R.mipmap.ic_rect_ga

    override fun convert(holder: ViewHolderListView, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_lb,true)
        // Plain concatenation adds no separator, so siteUrl "x/" with default_image "a.jpg" gives
        // "x/a.jpg", but "x" with it gives "xa.jpg".
        GlideUtils.loadImage(siteUrl+bean.default_image,holder.getView(R.id.img_ib),resId)
        holder.setText(R.id.txt_te,bean.goods_name)
        holder.setText(R.id.txt_tf,APPUtil.getCash(2,1,bean.eoo_price))
        holder.setText(R.id.txt_tg,APPUtil.getCash(0,1,bean.sales)+"人兑换")
        holder.setOnClickListener(R.id.lay_lb,{enterGoodsAct(bean)})
    }

    /***商品详情*/
    private fun enterGoodsAct(bean: GoodsModel) {
        val bundle = Bundle()
        // Only goods_id is passed, under KEY_1.
        bundle.putString("KEY_1",bean.goods_id)
        startActivity(context, GoodsInfoActivity::class.java,bundle)
    }

    override fun itemLayoutId(): Int {
        return R.layout.goods_l
    }
}
