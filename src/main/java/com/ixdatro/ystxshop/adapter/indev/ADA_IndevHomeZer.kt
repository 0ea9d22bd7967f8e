/*
 * List-view adapter for the shop activity images. Each IndexModel row loads ad_pic into img_ia,
 * and tapping that image opens GoodsDataActivity for the linked goods_id.
 */
package com.ixdatro.ystxshop.adapter.indev

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.index.IndexModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

/**
 * > 店铺活动图片
 */

class ADA_IndevHomeZer(val context: Context, val site_url: String) :
    CommonAdapterListView<IndexModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.carv_topa
    }

    override fun convert(holder: ViewHolderListView, bean: IndexModel, position: Int) {
        holder.setVisible(R.id.lay_la, true)
        GlideUtils.loadImage(holder.getView(R.id.img_ia), bean.ad_pic, 0, site_url)
        // Unlike the goods adapters, the listener sits on the image itself rather than a container
        // layout. It calls the startActivity overload that takes the stored context.
        holder.setOnClickListener(R.id.img_ia) {
            val bundle = Bundle()
            bundle.putString("KEY_3", "0")
            bundle.putString("KEY_4", bean.goods_id)
            startActivity(context, GoodsDataActivity::class.java, bundle)
        }
    }

}
