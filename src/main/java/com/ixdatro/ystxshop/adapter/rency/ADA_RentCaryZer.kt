/*
 * Binds each string into a row that shows the string without its first two characters, hiding
 * lay_ng on the first row only. Tapping a row posts a RentEvent on the default EventBus with the
 * full string, unless that string equals the adapter's name.
 */
package com.ixdatro.ystxshop.adapter.rency

import android.content.Context

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.RentEvent

import org.greenrobot.eventbus.EventBus

class ADA_RentCaryZer(context: Context, val name: String) : CommonAdapter<String>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.rwrap_topa
    }

    override fun convert(holder: ViewHolder, bean: String, position: Int) {
        holder.setVisible(R.id.lay_ld, true)
        if (position == 0) {
            holder.setVisible(R.id.lay_ng, false)
        } else {
            holder.setVisible(R.id.lay_ng, true)
        }
        // Drops the first two characters, so "ab123" displays as "123".
        val strName = bean.substring(2)
        holder.setText(R.id.txt_tf, strName)
        holder.setOnClickListener(R.id.lay_ld) {
            // Compares the full bean, not the trimmed text, so tapping the row that matches name
            // posts nothing.
            if (name != bean) {
                EventBus.getDefault().post(RentEvent(4, bean))
            }
        }
    }
}
