/*
 * Binds each GoodsModel into a list row with its image, name, struck-through price text and a
 * badge background. The adapter-wide which and cashId, set through setData, decide the price text,
 * the badge and whether a tap opens GoodsDataActivity. convert reads these fields on each bind, so
 * rows bound before a setData call keep the old values.
 */
package com.ixdatro.ystxshop.adapter.level

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_LevelGoodsZer(context: Context, val site_url: String) : CommonAdapterListView<GoodsModel>(context) {

    /**
     * With the default of 2, every row uses the third resource and taps do nothing until setData
     * sets a value below 2.
     */
    private var which = 0x2
    private var cashId = ""
    /**
     * Index 0 is passed to loadImage with each goods image, while 1 and 2 are the two badge
     * backgrounds.
     */
    private val resId = intArrayOf(R.mipmap.ic_rect_ga, R.mipmap.ic_free_ya, R.mipmap.ic_free_ga)

    override fun itemLayoutId(): Int {
        return R.layout.goods_g
    }

    override fun convert(holder: ViewHolderListView, bean: GoodsModel, position: Int) {
        val textView = holder.getView(R.id.txt_tm) as TextView
        val layBya = holder.getView(R.id.lay_ng) as View
        holder.setVisible(R.id.lay_lc, true)
        val imgView = holder.getView(R.id.img_ic) as ImageView
        GlideUtils.loadImage(imgView, bean.default_image, resId[0], site_url)
        holder.setText(R.id.txt_tl, bean.goods_name)
        // cashId is shared, so every row gets the same price text regardless of the goods.
        textView.text = APPUtil.getCash(0x1, 1, cashId)
        // Strike-through text
        textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // which 0 or 1, or any negative value, selects resId[1]. A value of 2 or more selects
        // resId[2].
        when {
            which < 0x2 -> {
                layBya.setBackgroundResource(resId[1])
            }
            else -> {
                layBya.setBackgroundResource(resId[2])
            }
        }
        holder.setOnClickListener(R.id.lay_lc, View.OnClickListener {
            if (which < 0x2)
                enterGoods(which, bean.goods_id)
        })
    }

    private fun enterGoods(which: Int, value: String) {
        val bundle = Bundle()
        bundle.putString("KEY_4", value)
        // which 0 sends KEY_3 "1". Any other value that passed the below-2 check, such as 1 or -1,
        // sends "2". KEY_4 carries the goods id.
        if (which == 0) {
            bundle.putString("KEY_3", "1")
        } else {
            bundle.putString("KEY_3", "2")
        }
        startActivity(GoodsDataActivity::class.java, bundle)
    }

    /**
     * No refresh happens here, so rows already on screen change only after the list is bound
     * again.
     */
    fun setData(which: Int, cashId: String) {
        this.which = which
        this.cashId = cashId
    }

}
