/*
 * Binds each LevelModel into a recycler row with a circular grade icon and its name. The checked
 * level gets a 42 dp icon from grade_big_icon plus the lay_nc view, and the others get a 35 dp
 * grade_icon. A tap is not handled here: it is posted as a LevelEvent on the default EventBus for
 * subscribers to act on.
 */
package com.ixdatro.ystxshop.adapter.level

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.rv.CommonAdapter
import com.ixdatro.ystxshop.adapter.common.rv.ViewHolder
import com.ixdatro.ystxshop.event.common.LevelEvent
import com.ixdatro.ystxshop.model.level.LevelModel
import com.ixdatro.ystxshop.model.utils.APPUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

import org.greenrobot.eventbus.EventBus

class ADA_LevelCaryZer(val context: Context, val site_url: String) : CommonAdapter<LevelModel>(context) {
    override fun itemLayoutId(): Int {
        return R.layout.level_bota
    }

    override fun convert(holder: ViewHolder, bean: LevelModel, position: Int) {
        val img = holder.getView(R.id.img_ia) as ImageView
        // Every visibility is reset first, so a recycled holder never keeps the previous item's
        // state before the data_id and check branches adjust it.
        holder.setVisible(R.id.lay_la, true)
        holder.setVisible(R.id.lay_nc, false)
        holder.setVisible(R.id.lay_na, true)
        holder.setVisible(R.id.lay_nb, true)
        // Only "+" and "-" pass lay_na or lay_nb to setGone. Any other data_id leaves both as set
        // above.
        if (bean.data_id == "+") {
            holder.setGone(R.id.lay_na, false)
        } else if (bean.data_id == "-") {
            holder.setGone(R.id.lay_nb, false)
        }
        // The cast requires the image's parent to be a FrameLayout. Both branches set a size
        // because the recycled view may still carry the other size.
        val param = img.layoutParams as FrameLayout.LayoutParams
        var url = ""
        // The checked level shows a bigger icon
        if (bean.check) {
            holder.setVisible(R.id.lay_nc, true)
            param.width = APPUtil.dp2px(context, 42f)
            param.height = APPUtil.dp2px(context, 42f)
            img.layoutParams = param
            url = bean.grade_big_icon
        } else {
            param.width = APPUtil.dp2px(context, 35f)
            param.height = APPUtil.dp2px(context, 35f)
            img.layoutParams = param
            url = bean.grade_icon
        }
        GlideUtils.loadCircleImage(img, url, 0, site_url)
        holder.setText(R.id.txt_ta, bean.grade_name)
        // The adapter does not change check itself, so a tap alters the icons only after some
        // other code updates the list and rebinds it.
        holder.setOnClickListener(R.id.lay_la, View.OnClickListener {
            EventBus.getDefault().post(LevelEvent(0, bean))
        })
    }
}
