/*
 * Shows flash-sale goods in the goods_o layout with the current price, a struck-through original
 * price and a sold-percentage bar. A single adapter-wide status string, caryId, is set through
 * setData. It drives both the status label and whether a tap opens GoodsDataActivity, so every row
 * shows the same status. setData only assigns the field, so rows that are already bound pick up
 * the new value only when convert runs for them again.
 */
package com.ixdatro.ystxshop.adapter.indev

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.GoodsModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_IndevGoodsOne(context: Context, val site_url: String) : CommonAdapter<GoodsModel>(context) {
    /**
     * Starts as "抢购中". Any other value marks the status label selected and stops taps from opening
     * the product.
     */
    private var caryId = "抢购中"

    override fun itemLayoutId(): Int {
        return R.layout.goods_o
    }

    override fun convert(holder: ViewHolder, bean: GoodsModel, position: Int) {
        val pro_ba: ProgressBar = holder.getView(R.id.pro_ba)
        val txt_ti: TextView = holder.getView(R.id.txt_ti)
        val txt_tk: TextView = holder.getView(R.id.txt_tk)

        holder.setVisible(R.id.lay_lb, true)
        GlideUtils.loadImage(holder.getView(R.id.img_ib), bean.goods_pic, 0, site_url)
        holder.setText(R.id.txt_tg, bean.goods_name)//名称
        holder.setText(R.id.txt_th, bean.price)//现价
        //原价
        if (!TextUtils.isEmpty(bean.market_price) && (bean.market_price).toDouble() > 0) {
            txt_ti.text = "¥" + bean.market_price
        } else {
            txt_ti.text = "¥" + bean.price
        }
        val paint = txt_ti.paint
        // 设置中划线
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The same proportion value drives both the bar and the "已售…%" label beneath it.
        pro_ba.progress = bean.proportion.toInt()
        holder.setText(R.id.txt_tj, "已售" + bean.proportion + "%" )
        txt_tk.text = caryId //商品状态
        // The selected state is true for every status other than "抢购中".
        txt_tk.isSelected = caryId != "抢购中"

        holder.setOnClickListener(R.id.lay_lb) {
            // The check runs when the tap happens, so it reads the caryId current at that moment,
            // not the value at bind time.
            if (caryId == "抢购中") {
                enterGoods(bean.goods_id)
            }
        }
    }

    /**
     *  开启商品
     */
    private fun enterGoods(value: String) {
        val bundle = Bundle()
        bundle.putString("KEY_3", "0")
        bundle.putString("KEY_4", value)
        startActivity(GoodsDataActivity::class.java, bundle)
    }

    fun setData(value:String ) {
        caryId=value
    }

}
