/*
 * Binds each IndexModel into a reusable list row that shows a label and, when the entry has a
 * name, an image and a tap handler. Taps go from convert's listener to enterAct, which picks a
 * screen code from the entry's ad_id and hands it to enterZestAct or enterIntegralMall, and these
 * end in startActivity. enterAct writes recom_id into the bound bean's type_ad before enterZestAct
 * reads it, so the model itself is changed by a tap.
 */
package com.ixdatro.ystxshop.adapter.indey

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.ZestActivity
import com.ixdatro.ystxshop.activity.splash.LoginActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.index.IndexModel
import com.ixdatro.ystxshop.model.utils.ColorUtil
import com.ixdatro.ystxshop.model.utils.GlideUtils

class ADA_IndexHomeZer(val context: Context, val site_url: String) : CommonAdapterListView<IndexModel>(context) {
    override fun itemLayoutId(): Int {
        return R.layout.index_topa
    }

    override fun convert(holder: ViewHolderListView, bean: IndexModel, position: Int) {
        holder.setVisible(R.id.lay_lc, true)
        // With no ad_name the row shows the default label only, in the default color, with no
        // image or click listener.
        if (bean.ad_name.isNullOrEmpty()) {
            holder.setText(R.id.txt_ta, context.getString(R.string.bar_name))
            holder.setTextColor(R.id.txt_ta, ColorUtil.getColor(9, null))
            // Rows are recycled, so clearing the image request and the click listener stops this
            // row from showing or acting on a previous item's ad.
            Glide.with(context).clear(holder.getView(R.id.img_ib) as ImageView)
            (holder.getView(R.id.lay_lc) as View).setOnClickListener(null)
        } else {
            GlideUtils.loadImage(holder.getView(R.id.img_ib) as ImageView, bean.ad_pic, 0, site_url)
            holder.setText(R.id.txt_ta, bean.ad_name)
            holder.setTextColor(R.id.txt_ta, ColorUtil.getColor(9, bean.ad_color))
            // The listener captures this row's bean, so a tap always routes the item bound at this
            // position.
            holder.setOnClickListener(R.id.lay_lc, View.OnClickListener {
                enterAct(bean)
            })
        }
    }

    // Routes the clicked entry to its screen by ad id
    private fun enterAct(bean: IndexModel) {
        // ids are matched as exact strings, so "0183" or any unlisted id does nothing. All
        // branches except "185" and "192" copy recom_id into type_ad first. For example, "186"
        // with recom_id "7" gives KEY_1 26, KEY_2 the ad name and KEY_3 "7". "185" keeps whatever
        // type_ad the bean already had.
        when (bean.ad_id) {
            "183" -> {
                // This write stays on the model after the tap, because the bean is the adapter's
                // own item.
                bean.type_ad = bean.recom_id
                enterZestAct(33, bean)
            }
            "184" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(32, bean)
            }
            "185" -> {
                enterZestAct(1, bean)
            }
            "186" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(26, bean)
            }
            "187" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(19, bean)
            }
            "188" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(26, bean)
            }
            "189" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(26, bean)
            }
            "190" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(4, bean)
            }
            "191" -> {
                bean.type_ad = bean.recom_id
                enterZestAct(4, bean)
            }
            "192" -> {
                enterIntegralMall(bean)
            }
        }
    }

    private fun enterIntegralMall(model: IndexModel) {
        // TextUtils.isEmpty treats null as empty, so a missing user id opens LoginActivity with no
        // bundle instead of screen code 3.
        if (!TextUtils.isEmpty(userId(mContext))) {
            enterZestAct(3, model)
        } else {
            startActivity(LoginActivity::class.java, null)
        }
    }

    private fun enterZestAct(which: Int, model: IndexModel) {
        val bundle = Bundle()
        bundle.putInt("KEY_1", which)
        bundle.putString("KEY_2", model.ad_name)
        // KEY_3 is added only when type_ad is non-null, so the receiver sees the key as absent,
        // never as a null value.
        if (model.type_ad != null) {
            bundle.putString("KEY_3", model.type_ad)
        }
        startActivity(ZestActivity::class.java, bundle)
    }
}
