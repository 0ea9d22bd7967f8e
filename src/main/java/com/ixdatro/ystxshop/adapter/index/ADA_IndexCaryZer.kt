/*
 * Binds IndexModel names as a row of choices. The row at posM gets larger bold text and a visible
 * txt_tb. Other rows use smaller plain text and hide txt_tb. Tapping a different row moves posM,
 * redraws every row and posts IndexEvent with code 9 and the new position. Both setData overloads
 * change state from outside, either the chosen row or the selected flag of the text views, and
 * each redraws the whole list.
 */
package com.ixdatro.ystxshop.adapter.index

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.index.IndexEvent
import com.ixdatro.ystxshop.model.index.IndexModel

import org.greenrobot.eventbus.EventBus

class ADA_IndexCaryZer(val context: Context)
                    : CommonAdapter<IndexModel>(context) {
    /**
     * Chosen row, starting at 0, so the first row is emphasized before any tap or setData call.
     */
    private var posM: Int = 0
    private var boolM: Boolean = false

    override fun itemLayoutId(): Int {
        return R.layout.rwrap_topa
    }

    override fun convert(holder: ViewHolder, bean: IndexModel, position: Int) {
        val txtTa = holder.getView(R.id.txt_ta) as TextView
        val txtTb = holder.getView(R.id.txt_tb) as TextView

        holder.setVisible(R.id.lay_la,true)

        if (position == posM) {
            txtTb.visibility = View.VISIBLE
            txtTa.text = bean.ad_name
            txtTa.isSelected = boolM
            txtTa.textSize = 16f
            val tp = txtTa.paint
            tp.isFakeBoldText = true
        } else {
            txtTb.visibility = View.GONE
            txtTa.text = bean.ad_name
            txtTa.textSize = 14f
            val tp = txtTa.paint
            tp.isFakeBoldText = false
        }

        // This runs after the branch for every row, so boolM sets the selected state of both texts
        // on all rows, not just the chosen one.
        txtTa.isSelected = boolM
        txtTb.isSelected = boolM

        holder.setOnClickListener(R.id.lay_la, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps on the current row are ignored, so no repeat event or redraw happens.
                if (position != posM) {
                    posM = position
                    notifyDataSetChanged()
                    EventBus.getDefault().post(IndexEvent(9,position))
                }
            }
        })
    }

    fun setData(posM: Int) {
        this.posM = posM
        notifyDataSetChanged()
    }

    fun setData(boolM: Boolean) {
        this.boolM = boolM
        notifyDataSetChanged()
    }
}
