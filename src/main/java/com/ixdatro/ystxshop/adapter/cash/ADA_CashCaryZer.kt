/*
 * Builds each row of a wallet menu list from MinbModel items, taking the icon from res_id and the
 * text from user_name, and turns a tap on the row into navigation chosen by comparing user_name
 * with fixed labels. Most labels open an activity with a Bundle whose KEY_ entries carry a type
 * code, the label and, for withdrawal, the money value of the CashModel given at construction. The
 * bank card and withdrawal paths first check userCery(context); on "0" they show a CeryDialog,
 * whose confirm button leads to CeryActivity instead.
 */
package com.ixdatro.ystxshop.adapter.cash

import android.content.Context
import android.os.Bundle

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.activity.index.ZestActivity
import com.ixdatro.ystxshop.activity.wallet.CashActivity
import com.ixdatro.ystxshop.activity.wallet.ZalletActivity
import com.ixdatro.ystxshop.activity.zcery.CeryActivity
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.event.wallet.TransEvent
import com.ixdatro.ystxshop.model.mine.MinbModel
import com.ixdatro.ystxshop.model.wallet.CashModel
import com.ixdatro.ystxshop.widget.common.CeryDialog

import org.greenrobot.eventbus.EventBus

class ADA_CashCaryZer(val context: Context,
                      val model: CashModel) : CommonAdapterListView<MinbModel>(context){

    override fun convert(holder: ViewHolderListView, bean: MinbModel, position: Int) {
        holder.setVisible(R.id.lay_lb,true)
        holder.setImageResource(R.id.img_ia,bean.res_id)
        holder.setText(R.id.txt_td,bean.user_name)
        // Binding here on each convert call keeps the listener tied to the bean that the row
        // currently shows.
        holder.setOnClickListener(R.id.lay_lb,{enterAct(bean)})
    }

    /****进入界面*/
    private fun enterAct(bean: MinbModel) {
        // Matching is by exact label text, so a row whose user_name equals none of these strings
        // does nothing when tapped.
        if (bean.user_name == "在线充值") {
            enterZestAct(bean)

        } else if (bean.user_name == "流水记录") {
            enterZallAct(3,bean)

        } else if (bean.user_name == "在线交易") {
            enterZallAct(1,bean)

        } else if (bean.user_name == "支付密码") {
            // Unlike the other branches this starts no activity; it only posts TransEvent(1) on
            // the default EventBus for a subscriber to handle.
            EventBus.getDefault().post(TransEvent(1))

        }else if (bean.user_name == "申请提现") {
            requestCash(bean)

        }else if (bean.user_name == "我的银行卡") {
            bankCard(bean)

        }
    }

    /***银行卡管理*/
    private fun bankCard(bean: MinbModel) {
        // On "0" the user sees the CeryDialog and ZalletActivity is not opened; any other value
        // goes straight through with type 0.
        if(userCery(context) == "0"){
            alertCery()
        }else{
            enterZallAct(0,bean)
        }
    }

    /***申请提现*/
    private fun requestCash(bean: MinbModel) {
        if(userCery(context) == "0"){
            alertCery()
        }else{
            val bundle = Bundle()
            // KEY_3 is the literal "money", and KEY_2 is the CashModel's money as read at tap
            // time, not when the adapter was built.
            bundle.putString("KEY_3","money")
            bundle.putString("KEY_2",model.money)
            bundle.putString("KEY_1",bean.user_name)
            startActivity(context, CashActivity::class.java,bundle)
        }
    }

    private fun alertCery() {
        val dialog = CeryDialog(context,0)
        dialog.show()
        dialog.setClicklistener(object :CeryDialog.ClickListenerInterface {
            override fun doConfirm() {
                // Both buttons dismiss the dialog, and only confirm goes on to CeryActivity.
                dialog.dismiss()
                enterCeryAct()
            }
            override fun doCancel() {
                dialog.dismiss()
            }
        })
    }

    private fun enterCeryAct() {
        val bundle = Bundle()
        bundle.putString("KEY_1","实名认证")
        startActivity(context, CeryActivity::class.java,bundle)
    }

    /****钱包记录：0=银行卡 1=在线交易 3=流水记录*/
    private fun enterZallAct(type: Int, bean: MinbModel) {
        val bundle = Bundle()
        // Type codes passed in: 0 from bankCard, 1 for "在线交易" and 3 for "流水记录"; KEY_2 always
        // carries the row label.
        bundle.putInt("KEY_1",type)
        bundle.putString("KEY_2",bean.user_name)
        startActivity(context, ZalletActivity::class.java,bundle)
    }

    /****在线充值*/
    private fun enterZestAct(bean:MinbModel) {
        val bundle = Bundle()
        // KEY_1 is fixed at 0 here, and KEY_2 follows the same label convention as enterZallAct.
        bundle.putInt("KEY_1",0)
        bundle.putString("KEY_2",bean.user_name)
        startActivity(context, ZestActivity::class.java,bundle)
    }

    override fun itemLayoutId(): Int {
        return R.layout.cary_topa
    }
}
