/*
 * ListView adapter that splits each RentModel's data_name on commas into two labels. Between them
 * it shows a cash string from APPUtil.getCash built from data_type. A fourth text comes from
 * APPUtil.getZerRent using data_rate and that same cash string, or is "0" when there is no rate.
 * lay_ng is hidden on the first row only.
 */
package com.ixdatro.ystxshop.adapter.rency

import android.content.Context
import android.text.TextUtils

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.rent.RentModel
import com.ixdatro.ystxshop.model.utils.APPUtil

class ADA_RentHomeThr(context: Context) : CommonAdapterListView<RentModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.cash_midb
    }

    override fun convert(holder: ViewHolderListView, bean: RentModel, position: Int) {
        holder.setVisible(R.id.lay_lc, true)
        if (position == 0) {
            holder.setVisible(R.id.lay_ng, false)
        } else {
            holder.setVisible(R.id.lay_ng, true)
        }
        val name = bean.data_name
        // "A,B" gives names[0] = "A" and names[1] = "B", shown in txt_th and txt_tj.
        val names = name.split(",")
        // Computed once and reused both for txt_ti and as input to the rate text below.
        val cash = APPUtil.getCash(5, 3, bean.data_type)
        holder.setText(R.id.txt_th, names[0])
        holder.setText(R.id.txt_ti, cash)
        holder.setText(R.id.txt_tj, names[1])
        // TextUtils.isEmpty is true for null or "", so either case shows "0" instead of calling
        // getZerRent.
        if (!TextUtils.isEmpty(bean.data_rate)) {
            holder.setText(R.id.txt_tk, APPUtil.getZerRent(1, bean.data_rate, cash))
        }else{
            holder.setText(R.id.txt_tk, "0")
        }
    }
}
