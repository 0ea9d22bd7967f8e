/*
 * Shows categories as circular logos with names. When bool is set, index 9 is replaced by a "more"
 * tile. A tap starts CaryActivity through the base adapter's startActivity. It passes the tapped
 * position, the title name, the marker "#" under KEY_3 and the complete category list wrapped with
 * Parceler.
 */
package com.ixdatro.ystxshop.adapter.index

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.incary.CaryActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.goods.CategoryModel
import com.ixdatro.ystxshop.model.utils.GlideUtils

import org.parceler.Parcels

class ADA_IndexCaryTwo(val context: Context,val bool: Boolean,val carys: List<CategoryModel>,
                       val site_url: String,val name: String)
                    : CommonAdapterListView<CategoryModel>(context) {
    private val resId: Int = R.mipmap.ic_more_ha

    override fun itemLayoutId(): Int {
        return R.layout.index_mida
    }

    override fun convert(holder: ViewHolderListView, bean: CategoryModel, position: Int) {
        val imgIa = holder.getView(R.id.img_ia) as ImageView

        holder.setVisible(R.id.lay_la, true)

        // Only index 9 is swapped, and only when bool is true. That slot's bean logo and name are
        // then not shown.
        if (bool && position == 9) {
            imgIa.setImageResource(resId)
            holder.setText(R.id.txt_ta, "查看更多")
        } else {
            GlideUtils.loadCircleImage(imgIa,bean.cate_logo,0,site_url)
            holder.setText(R.id.txt_ta,bean.cate_name)
        }

        holder.setOnClickListener(R.id.lay_la, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The position is stored next to the whole carys list, so the tapped entry can be
                // picked from it.
                bundle.putInt("KEY_1",position)
                bundle.putString("KEY_3","#")
                bundle.putString("KEY_2",name)
                bundle.putParcelable("KEY_5", Parcels.wrap(carys))
                startActivity(context, CaryActivity::class.java,bundle)
            }
        })
    }
}
