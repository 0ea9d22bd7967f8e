/*
 * Feeds a list-view adapter with IndexModel image rows. Each row loads ad_pic through GlideUtils
 * against site_url, and tapping the image hands that bean to enterYestAct.
 */
package com.ixdatro.ystxshop.adapter.brand

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.YestActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.index.IndexModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_BrandCaryZer(val context: Context,
                       private val site_url:String) : CommonAdapterListView<IndexModel>(context) {

    override fun convert(holder: ViewHolderListView, bean: IndexModel, position: Int) {

        holder.setVisible(R.id.img_ib,true)

        GlideUtils.loadImage(holder.getView<ImageView>(R.id.img_ib),bean.ad_pic,0,site_url)

        holder.setOnClickListener(R.id.img_ib, View.OnClickListener { enterYestAct(bean) })

    }

    /**
     * Builds the Bundle for YestActivity: KEY_1 is always 13 here, KEY_4 carries ad_id and KEY_2
     * carries ad_name. The launch uses the context given to the constructor.
     */
    private fun enterYestAct(bean: IndexModel) {

        val bundle = Bundle()
        bundle.putInt("KEY_1", 13)
        bundle.putString("KEY_4", bean.ad_id)
        bundle.putString("KEY_2", bean.ad_name)
        startActivity(context, YestActivity::class.java, bundle)

    }


    override fun itemLayoutId(): Int {

        return R.layout.cary_topa
    }

}
