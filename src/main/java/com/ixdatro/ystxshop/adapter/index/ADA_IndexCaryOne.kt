/*
 * Binds category entries into a list, each shown as a circular logo with its name. When bool is
 * true, position 9 becomes a fixed "more" tile instead. Tapping any entry opens CaryActivity with
 * a Bundle holding the tapped position, the title name, the marker "+" and the whole category list
 * wrapped by Parceler.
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

class ADA_IndexCaryOne(val context: Context,val bool: Boolean,val carys: List<CategoryModel>,
                       val site_url: String,val name: String)
                    : CommonAdapterListView<CategoryModel>(context) {
    private val resId: Int = R.mipmap.ic_more_ha

    override fun itemLayoutId(): Int {
        return R.layout.index_mida
    }

    override fun convert(holder: ViewHolderListView, bean: CategoryModel, position: Int) {
        val imgIa = holder.getView(R.id.img_ia) as ImageView

        holder.setVisible(R.id.lay_la, true)
        // The "more" tile ignores bean and uses a local icon and label. Its click still sends
        // position 9.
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
                bundle.putString("KEY_3","+")
                bundle.putString("KEY_2",name)
                bundle.putInt("KEY_1",position)
                // The full list is sent so the receiver gets every category, not only the tapped
                // one, and can index it with KEY_1.
                bundle.putParcelable("KEY_5",Parcels.wrap(carys))
                startActivity(context, CaryActivity::class.java,bundle)
            }
        })
    }
}
