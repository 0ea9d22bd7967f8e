/*
 * Binds rows the same way as ADA_AddressOne, but the text comes from region_name instead of
 * cityName.
 */
package com.ixdatro.ystxshop.adapter.area

import android.content.Context
import android.view.View

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.common.AreaEvent
import com.ixdatro.ystxshop.model.user.AddressModel

import org.greenrobot.eventbus.EventBus

class ADA_AddressZer(context: Context, val which:Int) : CommonAdapter<AddressModel>(context) {


    override fun convert(holder: ViewHolder, bean: AddressModel, position: Int) {

        holder.setVisible(R.id.txt_tz,true)
        holder.setText(R.id.txt_tz,bean.region_name)

        // The choice leaves only through the default EventBus as an AreaEvent carrying which and
        // the bean, so a subscriber reads which to tell this list's taps from others.
        holder.setOnClickListener(R.id.txt_tz,View.OnClickListener { EventBus.getDefault().post(AreaEvent(which,bean)) })

    }

    override fun itemLayoutId(): Int {

        return R.layout.cary_bota
    }

}
