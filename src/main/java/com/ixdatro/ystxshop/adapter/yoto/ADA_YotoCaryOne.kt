/*
 * Binds each DataModel row into the ryoto_midb item layout, showing its icon and label in lay_lb,
 * and routes a tap on the row by its data_name label. "我的管理员" opens VestActivity; three other
 * labels open ZestActivity with a per-label KEY_1 code; "我的团队" posts YotoEvent(9) on the default
 * EventBus; any other label shows a toast. Both activity routes put the label in the Bundle as
 * KEY_2.
 */
package com.ixdatro.ystxshop.adapter.yoto

import android.content.Context
import android.os.Bundle
import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.VestActivity
import com.ixdatro.ystxshop.activity.index.ZestActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.event.YotoEvent
import com.ixdatro.ystxshop.model.other.DataModel
import com.ixdatro.ystxshop.model.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

class ADA_YotoCaryOne(val context: Context) : CommonAdapterListView<DataModel>(context) {

    /**
     * Runs for every bound row, so lay_lb is forced visible each time. The click lambda captures
     * this row's bean, which means a reused view always routes the item it currently shows.
     */
    override fun convert(holder: ViewHolderListView, bean: DataModel, position: Int) {
        holder.setVisible(R.id.lay_lb,true)
        holder.setImageResource(R.id.img_ib, bean.integer)
        holder.setText(R.id.txt_tb, bean.data_name)
        holder.setOnClickListener(R.id.lay_lb) { enterAct(bean) }
    }

    override fun itemLayoutId(): Int {
        return R.layout.ryoto_midb
    }

    private fun enterAct(bean: DataModel) {
        // Labels are matched as exact strings, so a label that differs by even one character falls
        // through to the toast.
        when (bean.data_name) {
            "我的管理员" -> enterVestAct(bean)
            "使用手册","我的汇率","我要推广" -> enterZestAct(bean)
            "我的团队" -> EventBus.getDefault().post(YotoEvent(9))
            else -> ToastUtil.showShortToast(context, "升级中")
        }
    }

    private fun enterVestAct(bean: DataModel) {
        val bundle = Bundle()
        bundle.putInt("KEY_1", 50)
        bundle.putString("KEY_2",bean.data_name)
        startActivity(context, VestActivity::class.java, bundle)
    }

    private fun enterZestAct(bean: DataModel) {
        // 85 is the default and is what "使用手册" sends. For example, "我要推广" overwrites it and sends
        // KEY_1 = 83.
        var ward = 85
        when (bean.data_name) {
            "我的汇率" -> ward = 84
            "我要推广" -> ward = 83
        }
        val bundle = Bundle()
        bundle.putInt("KEY_1", ward)
        bundle.putString("KEY_2", bean.data_name)
        startActivity(context, ZestActivity::class.java, bundle)
    }
}
