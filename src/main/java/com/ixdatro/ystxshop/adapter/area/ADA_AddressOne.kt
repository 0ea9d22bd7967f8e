/*
 * Shows each AddressModel as one text row holding its cityName, using the cary_bota item layout.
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

class ADA_AddressOne(context: Context, val which:Int) : CommonAdapter<AddressModel>(context) {


    override fun convert(holder: ViewHolder, bean: AddressModel, position: Int) {

        holder.setVisible(R.id.txt_tz,true)
        holder.setText(R.id.txt_tz, bean.cityName)

        // A tap posts an AreaEvent with which and the tapped bean on the default EventBus. The
        // adapter keeps no selection of its own, so subscribers must track the choice.
        holder.setOnClickListener(R.id.txt_tz, View.OnClickListener {
            EventBus.getDefault().post(AreaEvent(which, bean))
        })

    }

    override fun itemLayoutId(): Int {

        return R.layout.cary_bota
    }

}
