/*
 * ListView adapter for six reward tiers, each row taking its texts from integral_recom when that
 * list is non-empty, otherwise from fixed arrays. pos marks the current tier: that row hides
 * lay_na and gets its own backgrounds. Rows before pos get an unselected style, and rows after pos
 * get a different, selected style. Tapping txt_td posts a ShareEvent on the default EventBus
 * carrying the amount shown in that row.
 */
package com.ixdatro.ystxshop.adapter.share

import android.content.Context
import android.widget.TextView

import com.ixdatro.ystxshop.R
import com.ixdatro.ystxshop.adapter.common.CommonAdapterListView
import com.ixdatro.ystxshop.adapter.common.ViewHolderListView
import com.ixdatro.ystxshop.event.friend.ShareEvent
import com.ixdatro.ystxshop.model.cary.CaryModel

import org.greenrobot.eventbus.EventBus

class ADA_ShareHomeZer(context: Context, val integral_recom: List<List<String>>, val pos: Int) : CommonAdapterListView<CaryModel>(context) {
    /**
     * Indices 0 and 1 are lay_ld backgrounds (0 for the current and earlier rows, 1 for later
     * rows). Indices 2, 3 and 4 are txtInts backgrounds for earlier, current and later rows.
     */
    private val resId = intArrayOf(R.mipmap.ic_pack_hb, R.mipmap.ic_pack_ya, R.drawable.prede_25dp_corn, R.mipmap.ic_invite_cb, R.mipmap.ic_invite_cc)
    /**
     * strId, datId and typId are parallel per position with six entries each; typId is used in
     * both branches.
     */
    private val strId = arrayOf("88", "98", "108", "118", "168", "198")
    private val datId = arrayOf("已邀1位", "邀第2~3位", "邀第4~20位", "邀第21~150位", "邀第151~320位", "邀第321~1000位")
    private val typId = arrayOf("共计88枚", "共计196枚", "共计1836枚", "共计15340枚", "共计28560枚", "共计134640枚")

    override fun itemLayoutId(): Int {
        return R.layout.carv_mida
    }

    override fun convert(holder: ViewHolderListView, bean: CaryModel, position: Int) {
        val txtCount = holder.getView<TextView>(R.id.txt_ta)
        val txtName = holder.getView<TextView>(R.id.txt_tb)
        val txtInts = holder.getView<TextView>(R.id.txt_td)
        holder.setVisible(R.id.lay_la, true)

        // lay_ne is made gone on every row, then restored only at position 5, the sixth row.
        holder.setGONE(R.id.lay_ne, true)
        if (position == 5) {
            holder.setGONE(R.id.lay_ne, false)
        }


        // Each inner list is read as [count, amount]: index 0 is shown in txt_tc and parsed as an
        // integer, index 1 is shown in txt_ta and posted on tap.
        if (integral_recom != null && !integral_recom.isEmpty()) {
            txtCount.text = integral_recom[position][1]
            txtInts.text = typId[position]
            if (position == 0) {
                holder.setText(R.id.txt_tc, "已邀" + integral_recom[position][0] + "位")
            } else {
                // The range starts one past the previous row's count and ends at this row's count.
                // A previous count of "3" and a current count of "20" give a range of 4~20.
                holder.setText(R.id.txt_tc, "邀第" + (Integer.parseInt(integral_recom[position - 1][0]) + 1) + "~" + integral_recom[position][0] + "位")
            }
            // With pos = 2, rows 0 and 1 get the earlier style. Row 2 hides lay_na and uses
            // resId[3]. Rows 3 to 5 use resId[1] and resId[4] with all three texts selected.
            if (pos == position) {
                holder.setGONE(R.id.lay_na, true)
                holder.setBackgroundRes(R.id.lay_ld, resId[0])
                txtInts.setBackgroundResource(resId[3])
                txtCount.isSelected = false
                txtName.isSelected = false
                txtInts.isSelected = true

            } else {
                holder.setGONE(R.id.lay_na, false)
                if (pos > position) {
                    holder.setBackgroundRes(R.id.lay_ld, resId[0])
                    txtInts.setBackgroundResource(resId[2])
                    txtCount.isSelected = false
                    txtName.isSelected = false
                    txtInts.isSelected = false
                } else {
                    holder.setBackgroundRes(R.id.lay_ld, resId[1])
                    txtInts.setBackgroundResource(resId[4])
                    txtCount.isSelected = true
                    txtName.isSelected = true
                    txtInts.isSelected = true
                }
            }

            // The listener captures position, so it posts the same amount this row displays.
            holder.setOnClickListener(R.id.txt_td) {
                EventBus.getDefault().post(ShareEvent(0, integral_recom[position][1]))
            }
        } else {
            // Fallback uses the fixed arrays indexed by position with the same three-state styling
            // as above.
            txtCount.text = strId[position]
            txtInts.text = typId[position]
            holder.setText(R.id.txt_tc, datId[position])
            if (pos == position) {
                holder.setGONE(R.id.lay_na, true)
                holder.setBackgroundRes(R.id.lay_ld, resId[0])
                txtInts.setBackgroundResource(resId[3])
                txtCount.isSelected = false
                txtName.isSelected = false
                txtInts.isSelected = true

            } else {
                holder.setGONE(R.id.lay_na, false)
                if (pos > position) {
                    holder.setBackgroundRes(R.id.lay_ld, resId[0])
                    txtInts.setBackgroundResource(resId[2])
                    txtCount.isSelected = false
                    txtName.isSelected = false
                    txtInts.isSelected = false
                } else {
                    holder.setBackgroundRes(R.id.lay_ld, resId[1])
                    txtInts.setBackgroundResource(resId[4])
                    txtCount.isSelected = true
                    txtName.isSelected = true
                    txtInts.isSelected = true
                }
            }


            // Posts the fixed amount for this row, so row 2 posts "108".
            holder.setOnClickListener(R.id.txt_td) {
                EventBus.getDefault().post(ShareEvent(0, strId[position]))
            }
        }

    }

}
