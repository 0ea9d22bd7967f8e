/*
 * Binds IndexModel rows as time slots, each matched by position to an entry of timeId, and labels
 * each one as running, ended or upcoming. Call setData(time, pos) before binding. Until then posM
 * and casM are -1, so no row is running or marked. Tapping a new row stores it in casM and posts
 * an IndexEvent with code 14. The event holds whether the tapped row is the running one, this
 * adapter, the goods adapter set by setData(goodsAdapter), and the row's timeId entry.
 */
package com.ixdatro.ystxshop.adapter.indev

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.index.IndexEvent
import com.ixdatro.ystxshop.model.index.IndexModel

import org.greenrobot.eventbus.EventBus

class ADA_IndevTimeZer(context: Context, val site_url: String)
    : CommonAdapter<IndexModel>(context) {
    private var mGoodsAdapter: ADA_IndevGoodsOne? = null
    /**
     * Current value compared with timeId to decide between the ended and upcoming labels.
     */
    private var timeM: Int = 0
    private val timeId: IntArray = intArrayOf(9, 12, 15, 18, 20, 23)
    private var posM: Int = -1
    /**
     * Tapped row, the only one that shows lay_na. setData(time, pos) sets it equal to posM.
     */
    private var casM: Int = -1

    override fun itemLayoutId(): Int {
        return R.layout.rwrap_topa
    }

    override fun convert(holder: ViewHolder, bean: IndexModel, position: Int) {
        val txtTc = holder.getView(R.id.txt_tc) as TextView
        val txtTd = holder.getView(R.id.txt_td) as TextView
        holder.setVisible(R.id.lay_lb, true)

        if (casM == position) {
            holder.setVisible(R.id.lay_na,true)
        } else {
            holder.setVisible(R.id.lay_na,false)
        }

        if (posM == position) {
            txtTc.text = bean.ad_name
            txtTd.text = "抢购中"
            txtTc.textSize = 20f
            val tp = txtTc.paint
            tp.isFakeBoldText = true
            txtTc.isSelected = true
            txtTd.isSelected = true
        } else {
            txtTc.text = bean.ad_name
            // The test is strict. With timeM 14, position 1 (12) reads as ended and position 2
            // (15) as upcoming. A timeM equal to the entry counts as upcoming.
            if (timeM > timeId[position]) {
                txtTd.text = "已结束"
            } else {
                txtTd.text = "即将开始"
            }
            txtTc.textSize = 15f
            val tp = txtTc.paint
            tp.isFakeBoldText = false
            txtTc.isSelected = false
            txtTd.isSelected = false
        }
        holder.setOnClickListener(R.id.lay_lb, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the already chosen row posts nothing. casM changes without a refresh, so
                // lay_na moves only on the next rebind.
                if (position != casM) {
                    casM = position
                    if (posM == position) {
                        EventBus.getDefault().post(IndexEvent(14,true, this@ADA_IndevTimeZer,mGoodsAdapter, timeId[position]))
                    } else {
                        EventBus.getDefault().post(IndexEvent(14,false, this@ADA_IndevTimeZer,mGoodsAdapter, timeId[position]))
                    }
                }
            }
        })
    }

    fun setData(time: Int, pos: Int) {
        this.posM = pos
        this.casM = pos
        this.timeM = time
    }

    fun setData(goodsAdapter: ADA_IndevGoodsOne) {
        this.mGoodsAdapter = goodsAdapter
    }
}
