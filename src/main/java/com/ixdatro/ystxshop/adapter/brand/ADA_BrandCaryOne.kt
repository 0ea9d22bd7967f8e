/*
 * Renders each String as a row in the rwrap_mida layout, with the row at position 0 styled apart
 * from the rest.
 */
package com.ixdatro.ystxshop.adapter.brand

import android.content.Context
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder

/**
 * 品牌 > 分类
 */
class ADA_BrandCaryOne(val context: Context) : CommonAdapter<String>(context) {

    private var caryId = ""

    override fun convert(holder: ViewHolder, bean: String, position: Int) {

        val txt_ta = holder.getView<TextView>(R.id.txt_ta)

        holder.setVisible(R.id.lay_la,true)

        // Position 0 passes true to setGone for lay_na and selects txt_ta. Every other row must
        // set both back, so that a reused holder does not keep the first row's look.
        if (position==0){

            holder.setGone(R.id.lay_na, true)
            txt_ta.isSelected=true

        }else{

            holder.setGone(R.id.lay_na, false)
            txt_ta.isSelected=false



        }

        txt_ta.text=bean

    }

    override fun itemLayoutId(): Int {

        return R.layout.rwrap_mida
    }

}
