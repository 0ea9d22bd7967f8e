/*
 * Binds one evaluation entry per row into the bank_mida layout, loading the reviewer's portrait
 * and up to three attached images through GlideUtils, with site_url passed along to each load.
 * Every call to convert sets each conditional view explicitly, so a recycled row does not keep
 * visibility left over from a previous entry.
 */
package com.ixdatro.ystxshop.adapter.goods

import android.content.Context

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.model.goods.EvalModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_GoodsEvalZer(context: Context, val site_url: String) : CommonAdapter<EvalModel>(context) {

    override fun itemLayoutId(): Int {
        return R.layout.bank_mida
    }

    override fun convert(holder: ViewHolder, bean: EvalModel, position: Int) {
        holder.setVisible(R.id.lay_la, true)

        // The lay_na view is hidden only for the row at position 0 and is shown for every later
        // row.
        if (position == 0) {
            holder.setVisible(R.id.lay_na, false)
        } else {
            holder.setVisible(R.id.lay_na, true)
        }
        GlideUtils.setCirclePhoto(holder.getView(R.id.img_ia), bean.portrait, site_url)
        holder.setText(R.id.txt_ta, bean.buyer_name)
        holder.setText(R.id.txt_tb, bean.evaluation_time)
        holder.setText(R.id.txt_tc, bean.comment)
        holder.setText(R.id.txt_td, APPUtil.getName(0, 5,bean.spec))

        // When there are no attached images, the whole lay_ld block is hidden. Otherwise img_ib
        // always gets the first image, and each later slot is handled only when the list is long
        // enough. For example, two images fill img_ib and img_ic, and img_id is switched off.
        if (bean.about_goods != null && !bean.about_goods.isEmpty()) {
            holder.setVisible(R.id.lay_ld, true)
            GlideUtils.setImage(1, holder.getView(R.id.img_ib), bean.about_goods[0], site_url)
            if (bean.about_goods.size > 1) {
                holder.setGone(R.id.img_ic, true)
                GlideUtils.setImage(1, holder.getView(R.id.img_ic), bean.about_goods[1], site_url)
            } else {
                holder.setGone(R.id.img_ic, false)
            }
            if (bean.about_goods.size > 2) {
                holder.setGone(R.id.img_id, true)
                GlideUtils.setImage(1, holder.getView(R.id.img_id), bean.about_goods[2], site_url)
            } else {
                holder.setGone(R.id.img_id, false)
            }
        } else {
            holder.setVisible(R.id.lay_ld, false)
        }
    }
}
