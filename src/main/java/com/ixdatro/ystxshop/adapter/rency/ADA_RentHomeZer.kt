/*
 * Renders each RentModel's data_name as a row whose decorations depend on position: lay_nb on the
 * first row, lay_nf on middle rows, neither on the last. The row whose name equals caryId is
 * highlighted with lay_ne shown, a selected text view and 16sp text. Every other row uses 15sp and
 * is unselected.
 */
package com.ixdatro.ystxshop.adapter.rency

import android.content.Context
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.rent.RentModel

class ADA_RentHomeZer(context: Context)
    : CommonAdapter<RentModel>(context) {
    /**
     * Fixed label that marks which row is highlighted; nothing shown here changes it.
     */
    private var caryId = "自选"

    override fun itemLayoutId(): Int {
        return R.layout.rwrap_topa
    }

    override fun convert(holder: ViewHolder, bean: RentModel, position: Int) {
        val txtName = holder.getView<TextView>(R.id.txt_te)
        holder.setVisible(R.id.lay_lc, true)

        // Both views are hidden first so every row starts from the same state before position
        // decides. With four items: row 0 shows lay_nb, rows 1 and 2 show lay_nf, and row 3 shows
        // neither.
        holder.setVisible(R.id.lay_nb, false)
        holder.setVisible(R.id.lay_nf, false)
        // A single-item list still shows lay_nb, since the position 0 check comes before the
        // last-row check.
        if (position == 0) {
            holder.setVisible(R.id.lay_nb, true)
        } else {
            if (position != itemCount - 1) {
                holder.setVisible(R.id.lay_nf, true)
            }
        }
        txtName.text = bean.data_name
        if (caryId == bean.data_name) {
            holder.setVisible(R.id.lay_ne, true)
            txtName.isSelected = true
            txtName.textSize = 16f
        } else {
            holder.setVisible(R.id.lay_ne, false)
            txtName.textSize = 15f
            txtName.isSelected = false
        }
    }

}
