/*
 * Lists strings in the rwrap_topa layout without their first character. Tapping a row posts
 * FancyEvent(1, bean) on the default EventBus unless bean equals name.
 */
package com.ixdatro.ystxshop.adapter.fancy

import android.content.Context
import android.view.View

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.FancyEvent

import org.greenrobot.eventbus.EventBus

class ADA_FancyCaryZer(context: Context, val name: String) : CommonAdapter<String>(context) {

    override fun convert(holder: ViewHolder, bean: String, position: Int) {

        holder.setVisible(R.id.lay_ld,true)

        if (position==0){

            holder.setVisible(R.id.lay_ng,false)

        }else{

            holder.setVisible(R.id.lay_ng,true)

        }

        // substring(1) drops the first character, so "xRed" shows as "Red".
        val value = bean.substring(1)
        holder.setText(R.id.txt_tf, value)

        holder.setOnClickListener(R.id.lay_ld, View.OnClickListener {

            // The check compares the whole bean, first character included, so tapping the entry
            // equal to name posts nothing.
            if (name != bean) {

                EventBus.getDefault().post(FancyEvent(1, bean))

            }
        })

    }

    override fun itemLayoutId(): Int {

        return R.layout.rwrap_topa
    }

}
