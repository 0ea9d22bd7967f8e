/*
 * Fills the grid on the mine page: each cell shows an icon and a label from a MinbModel, and only
 * the 我的消息 cell can show the unread count passed in as count. A tap on a cell routes by its label
 * through enterAct to one of three helpers, each of which builds a Bundle and calls startActivity.
 * Labels with no match only show a short toast. The labels in enterAct must equal user_name
 * exactly, so a changed label falls through to the toast.
 */
package com.ixdatro.ystxshop.adapter.mine

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.ZestActivity
import com.ixdatro.ystxshop.activity.level.LevelActivity
import com.ixdatro.ystxshop.activity.share.SharePyActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.model.mine.MinbModel
import com.ixdatro.ystxshop.model.utils.ToastUtil

/**
 *@ function:我的九宫格zer
 */
class ADA_MineCaryZer(val context: Context,
                      @get:JvmName("getCount_2") val count: String)
    : CommonAdapterListView<MinbModel>(context) {

    override fun convert(holder: ViewHolderListView, bean: MinbModel, position: Int) {
        // txt_te is hidden first and shown only when the message condition below holds, so every
        // cell's badge state is set again on each bind.
        holder.setVisible(R.id.txt_te, false)
        holder.setVisible(R.id.lay_lb, true)
        // 消息入口显示未读数，超过两位显示99+
        if (bean.user_name == "我的消息"
                && !TextUtils.isEmpty(count)
                && count != "0") {
            holder.setVisible(R.id.txt_te, true)
            // Any count of three or more characters shows 99+ (for example "100" gives 99+ and
            // "42" gives 42), because the test checks string length and never parses the number.
            if (count.length > 2) {
                holder.setText(R.id.txt_te, "99+")
            } else {
                holder.setText(R.id.txt_te, count)
            }
        }
        holder.setImageResource(R.id.img_ia, bean.res_id)
        holder.setText(R.id.txt_td, bean.user_name)
        holder.setOnClickListener(R.id.lay_lb, View.OnClickListener {
            enterAct(bean)
        })
    }

    private fun enterAct(bean: MinbModel) {
        when (bean.user_name) {
            "分销商城" -> {
                enterLevel()
            }
            "邀请好友" -> {
                enterShare(bean)
            }
            "优惠券" -> {
                enterZestAct(12, bean)
            }
            "我的收藏" -> {
                enterZestAct(6, bean)
            }
            "我的好友" -> {
                enterZestAct(13, bean)
            }
            "足迹" -> {
                enterZestAct(21, bean)
            }
            "升级合伙人" -> {
                enterZestAct(28, bean)
            }
            "我的消息" -> {
                enterZestAct(23, bean)
            }
            else -> {
                ToastUtil.showShortToast(context, "敬请期待")
            }
        }
    }

    private fun enterLevel() {
        val bundle = Bundle()
        bundle.putBoolean("KEY_2", true)
        startActivity(context, LevelActivity::class.java, bundle)
    }

    private fun enterShare(bean: MinbModel) {
        val bundle = Bundle()
        bundle.putString("KEY_2", bean.user_name)
        startActivity(context, SharePyActivity::class.java, bundle)
    }

    /**
     * which is stored under KEY_1 and a string under KEY_2. For 21 that string is fixed to 我的足迹
     * instead of the cell label, so the 足迹 cell sends 我的足迹.
     */
    private fun enterZestAct(which: Int, bean: MinbModel) {
        var str = ""

        if (which == 21) {
            str = "我的足迹"
        } else {
            str = bean.user_name
        }
        val bundle = Bundle()
        bundle.putInt("KEY_1", which)
        bundle.putString("KEY_2", str)
        startActivity(context, ZestActivity::class.java, bundle)
    }


    override fun itemLayoutId(): Int {
        return R.layout.cary_topa;
    }

}
