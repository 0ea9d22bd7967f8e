/*
 * Binds each logistics progress node in a list: the first row gets the logistics icon at 18dp,
 * every later row gets the plain node icon at 14dp, and each row shows the node's time and text.
 * convert picks the image from resId by position and resizes the icon through its layout params.
 */
package com.ixdatro.ystxshop.adapter.logist

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.order.LogistModel
import com.ixdatro.ystxshop.model.utils.APPUtil

/**
 *@ function:物流进度节点
 */
class ADA_LogistOrderZer(val context: Context) : CommonAdapter<LogistModel>(context) {

    override fun convert(holder: ViewHolder, bean: LogistModel, position: Int) {
        val img_ib = holder.getView<ImageView>(R.id.img_ib)
        holder.setVisible(R.id.lay_lb, true)
        // The cast assumes the icon's parent is a FrameLayout; any other parent throws
        // ClassCastException here.
        val params = img_ib.layoutParams as FrameLayout.LayoutParams
        // 第一个节点显示物流图标，其余显示普通节点
        if (position == 0) {
            img_ib.setImageResource(resId[0])
            params.width = APPUtil.dp2px(context, 18f)
            params.height = APPUtil.dp2px(context, 18f)
        } else {
            img_ib.setImageResource(resId[1])
            params.width = APPUtil.dp2px(context, 14f)
            params.height = APPUtil.dp2px(context, 14f)
        }
        img_ib.layoutParams = params
        holder.setText(R.id.txt_td, bean.time)
        holder.setText(R.id.txt_te, bean.context)
    }

    override fun itemLayoutId(): Int {
        return R.layout.cary_bota;
    }

    private val resId = intArrayOf(
            R.mipmap.ic_order_wl//物流icon
            , R.mipmap.ic_point_no//节点icon
    )

}
