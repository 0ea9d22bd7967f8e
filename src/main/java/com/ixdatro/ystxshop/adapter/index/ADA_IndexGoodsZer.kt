/*
 * Binds GoodsModel items into goods_g rows that show the image, name, price and monthly sales, the
 * count prefixed with "月售". Each row has two tap targets: lay_la opens GoodsInfoActivity for the
 * item's goods_id, and txt_tz opens SearchDataActivity for the item's cate_id_3. Image URLs are
 * site_url followed directly by default_image, with no separator added.
 */
package com.ixdatro.ystxshop.adapter.index

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsInfoActivity
import com.ixdatro.ystxshop.activity.search.SearchDataActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_IndexGoodsZer(val context: Context,
                        val site_url: String) : CommonAdapterListView<GoodsModel>(context){
    override fun convert(holder: ViewHolderListView, bean: GoodsModel, position: Int) {
        holder.setVisible(R.id.lay_la, true)
        // The third argument is 0 here, where ADA_EoosGoodsZer passes a mipmap resource.
        GlideUtils.loadImage(site_url+bean.default_image, holder.getView(R.id.img_ia), 0)
        holder.setText(R.id.txt_ta, bean.goods_name)
        // getCash gets 1 as its first argument for the price and 0 for the sales count below.
        holder.setText(R.id.txt_tb,APPUtil.getCash(1,1,bean.price))
        holder.setText(R.id.txt_td,"月售"+APPUtil.getCash(0,1,bean.sales))
        holder.setOnClickListener(R.id.lay_la,{enterGoodsAct(bean)})
        holder.setOnClickListener(R.id.txt_tz,{enterSearch(bean)})
    }

    private fun enterSearch(model: GoodsModel) {
        val bundle = Bundle()
        // This path sends KEY_3 as true and KEY_2 as the category id; the goods id is not passed
        // to the search screen.
        bundle.putBoolean("KEY_3",true)
        bundle.putString("KEY_2",model.cate_id_3)
        startActivity(context, SearchDataActivity::class.java,bundle)
    }

    /***商品详情*/
    private fun enterGoodsAct(bean: GoodsModel) {
        val bundle = Bundle()
        bundle.putString("KEY_1",bean.goods_id)
        startActivity(context, GoodsInfoActivity::class.java,bundle)
    }

    override fun itemLayoutId(): Int {
        return R.layout.goods_g
    }
}
