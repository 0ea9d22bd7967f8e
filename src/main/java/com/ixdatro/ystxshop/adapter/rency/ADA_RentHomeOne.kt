/*
 * Fills up to three rows from fixed parallel arrays indexed by position, not from the RentModel's
 * fields. Each row gets an icon background, a label, a value and a change text. That change text's
 * sign drives the text view's selected state, and lay_nh is hidden only on the last row.
 */
package com.ixdatro.ystxshop.adapter.rency

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.rent.RentModel

class ADA_RentHomeOne(context: Context) : CommonAdapter<RentModel>(context) {
    /**
     * The four arrays are parallel: index i of each describes row i, and each holds three entries.
     */
    private val resId = intArrayOf(R.mipmap.ic_rent_aa, R.mipmap.ic_rent_ad, R.mipmap.ic_rent_ac)
    private val strId = arrayOf("ETH", "EOOC", "USDT")
    private var casId = arrayOf("186.13", "1.00", "1.00")
    private val valId = arrayOf("+0.19%", "-1.23%", "+0.19%")

    override fun itemLayoutId(): Int {
        return R.layout.rency_mida
    }

    override fun convert(holder: ViewHolder, bean: RentModel, position: Int) {
        val lltIcon = holder.getView<View>(R.id.lay_nf)
        val txtVal = holder.getView<TextView>(R.id.txt_tl)
        // Both views are reset to visible before the last-row check, so a reused holder doesn't
        // keep lay_nh hidden.
        holder.setVisible(R.id.lay_lc, true)
        holder.setVisible(R.id.lay_nh, true)
        if (position == itemCount - 1) {
            holder.setVisible(R.id.lay_nh, false)
        }
        lltIcon.setBackgroundResource(resId[position])
        holder.setText(R.id.txt_th, strId[position])
        holder.setText(R.id.txt_ti, casId[position])
        txtVal.text = valId[position]
        // Selected only for a leading minus: "-1.23%" is selected, "+0.19%" is not.
        txtVal.isSelected = valId[position].startsWith("-")
    }

}
