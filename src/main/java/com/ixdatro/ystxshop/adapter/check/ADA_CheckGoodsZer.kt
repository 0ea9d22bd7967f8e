/*
 * Shows GoodsModel products in a list-view adapter. Each row loads default_image against site_url
 * and fills the name, pro_type, price and sales text through APPUtil. Tapping the row opens
 * GoodsDataActivity for that product's goods_id.
 */
package com.ixdatro.ystxshop.adapter.check

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_CheckGoodsZer(context: Context, val site_url:String) : CommonAdapterListView<GoodsModel>(context) {

    override fun convert(holder: ViewHolderListView, bean: GoodsModel, position: Int) {

        holder.setVisible(R.id.lay_la,true)

        GlideUtils.loadImage(holder.getView<ImageView>(R.id.img_ia),bean.default_image,0,site_url)

        holder.setText(R.id.txt_ta,bean.goods_name)
        holder.setText(R.id.txt_tb,APPUtil.getName(0,5, bean.pro_type))
        holder.setText(R.id.txt_tc,APPUtil.getCash(1,1, bean.price))
        holder.setText(R.id.txt_td,"已分销 "+APPUtil.getCash(0,1, bean.sales))

        // The listener is on lay_la, the same view made visible above, and passes only goods_id
        // onward.
        holder.setOnClickListener(R.id.lay_la, View.OnClickListener { enterGoods(bean.goods_id) })

    }

    // 跳转商品详情
    private fun enterGoods(value: String) {

        // KEY_3 is always the string "0" from this list, and KEY_4 carries the goods id handed
        // over by convert.
        val bundle = Bundle()
        bundle.putString("KEY_3", "0")
        bundle.putString("KEY_4", value)
        startActivity(GoodsDataActivity::class.java, bundle)

    }

    override fun itemLayoutId(): Int {

        return R.layout.goods_n
    }

}
