/*
 * Uses the same ryoto_midb binding pattern, but with the lay_la, img_ia and txt_ta ids and a
 * larger label table. A tap on a row dispatches on its data_name label to a small launcher, which
 * builds a Bundle carrying a KEY_1 code, a KEY_2 title and, for web pages, a KEY_3 address. Only
 * "合约理财" depends on state: it reads userCery and userBank to choose its screen. Unknown labels
 * show a toast of the label followed by "升级中".
 */
package com.ixdatro.ystxshop.adapter.yoto

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.BestActivity
import com.ixdatro.ystxshop.activity.index.IndexActivity
import com.ixdatro.ystxshop.activity.index.XestActivity
import com.ixdatro.ystxshop.activity.index.ZestActivity
import com.ixdatro.ystxshop.activity.rency.RencyActivity
import com.ixdatro.ystxshop.activity.share.SharePyActivity
import com.ixdatro.ystxshop.activity.user.WebActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.other.DataModel
import com.ixdatro.ystxshop.model.utils.ToastUtil

class ADA_YotoCaryZer(val context: Context) : CommonAdapterListView<DataModel>(context) {

    override fun convert(holder: ViewHolderListView, bean: DataModel, position: Int) {
        holder.setVisible(R.id.lay_la,true)
        holder.setImageResource(R.id.img_ia, bean.integer)
        holder.setText(R.id.txt_ta, bean.data_name)
        holder.setOnClickListener(R.id.lay_la) { enterAct(bean) }
    }

    override fun itemLayoutId(): Int {
        return R.layout.ryoto_midb
    }

    /**
     * Each branch hard-codes its target. Adding a menu entry therefore means adding a label here
     * as well as in the data, otherwise the entry only toasts.
     */
    private fun enterAct(bean: DataModel) {
        when (bean.data_name) {
            "刷脸支付" -> enterZestAct()
            "合约理财" -> setDataHy()
            "商旅出行" -> enterWeb(bean.data_name, "https://ct.ctrip.com/")
            "数字商城" -> enterIndexAct()
            "数字财富" -> enterRency()
            "推荐奖励" -> enterShare()
            "购卡礼包" -> enterXestAct(63)
            "酒店预订" -> enterWeb(bean.data_name, "https://hotels.ctrip.com/")
            else -> ToastUtil.showShortToast(context, bean.data_name + "升级中")
        }
    }

    /**
     * Traced cases: userCery "1" with userBank "0" goes to enterBestAct(8). userCery "0" goes to
     * enterXestAct(5). Every other combination, such as "1" and "1" or a value that is neither "0"
     * nor "1", goes to enterBestAct(25). userCery is read up to twice per tap.
     */
    private fun setDataHy() {
        if (userCery(context) == "1" && userBank(context) == "0") {
            enterBestAct(8)
        } else {
            if (userCery(context) == "0") {
                enterXestAct(5)
            } else {
                enterBestAct(25)
            }
        }
    }

    /**
     * Passes only KEY_2 (title) and KEY_3 (address). Unlike the other launchers, no KEY_1 code is
     * set.
     */
    private fun enterWeb(name: String, data: String) {
        val bundle = Bundle()
        bundle.putString("KEY_2", name)
        bundle.putString("KEY_3",data)
        startActivity(context, WebActivity::class.java,bundle)
    }

    private fun enterRency() {
        val bundle = Bundle()
        bundle.putString("KEY_2","DNI钱包")
        startActivity(context, RencyActivity::class.java, bundle)
    }

    private fun enterShare() {
        val bundle = Bundle()
        bundle.putString("KEY_2", "邀请好友")
        startActivity(context, SharePyActivity::class.java, bundle)
    }

    /**
     * Unlike the other launchers, this starts the Intent directly, with no Bundle. It replaces all
     * flags with FLAG_ACTIVITY_CLEAR_TOP, so if IndexActivity is already in the task, the
     * activities above it are closed.
     */
    private fun enterIndexAct() {
        val intent = Intent(context, IndexActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    /**
     * Only 25 gets the "理财" title. Any other code, such as the 8 from setDataHy, gets "我的银行卡".
     */
    private fun enterBestAct(which: Int) {
        var title = "理财"
        if (which != 25) {
            title = "我的银行卡"
        }
        val bundle = Bundle()
        bundle.putInt("KEY_1",which)
        bundle.putString("KEY_2", title)
        startActivity(context, BestActivity::class.java,bundle)
    }

    /**
     * Only 63 keeps "购卡礼包". The 5 sent from setDataHy gets "实名认证".
     */
    private fun enterXestAct(ward: Int) {
        var title = "购卡礼包"
        if (ward != 63) {
            title = "实名认证"
        }
        val bundle = Bundle()
        bundle.putInt("KEY_1",ward)
        bundle.putString("KEY_2", title)
        startActivity(context, XestActivity::class.java, bundle)
    }

    private fun enterZestAct() {
        val bundle = Bundle()
        bundle.putInt("KEY_1", 82)
        bundle.putString("KEY_2", "刷脸支付")
        startActivity(context, ZestActivity::class.java, bundle)
    }

}
