/*
 * ListView adapter that shows each CaryModel's name over a background chosen by APPUtil.getRent
 * from its value. Tapping the row opens XestActivity with a bundle holding the fixed integer 7,
 * the name and the value.
 */
package com.ixdatro.ystxshop.adapter.rency

import android.content.Context
import android.os.Bundle
import android.view.View

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.XestActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.cary.CaryModel
import com.ixdatro.ystxshop.model.utils.APPUtil

class ADA_RentHomeTwo(val context: Context) : CommonAdapterListView<CaryModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.carv_topa
    }

    override fun convert(holder: ViewHolderListView, bean: CaryModel, position: Int) {
        val ll_bg = holder.getView<View>(R.id.lay_na)

        holder.setVisible(R.id.lay_lb, true)
        // The background resource depends only on bean.value, passed with the fixed first argument
        // 0.
        ll_bg.setBackgroundResource(APPUtil.getRent(0, bean.value))
        holder.setText(R.id.txt_ta, bean.name)
        holder.setOnClickListener(R.id.lay_lb) {
            // The bundle is built at tap time from the bean captured by this row's listener, so
            // each row sends its own name and value.
            val bundle = Bundle()
            bundle.putInt("KEY_1", 7)
            bundle.putString("KEY_2", bean.name)
            bundle.putString("KEY_3", bean.value)
            startActivity(context, XestActivity::class.java, bundle)
        }
    }

}
