/*
 * Drives the quick-pay flow for 张三 from the amount page to the channel list, taps the 支持银行 link of
 * the 银联收款B row, then checks that the newest dialog is showing and that tapping 确定 dismisses it.
 */
package com.ixdatro.ystxshop.yoto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.YestActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A quick-pay channel's 支持银行 opens its DialogBox (dialog_d), which 确定 closes. */
public class BankDialogTest extends YotoTest {

    @Test
    public void supportedBanksShowInADialogThatConfirmCloses() {
        member(ZHANGSAN);
        ZestActivity amountPage = start(ZestActivity.class, keys(80, "快捷收款"));
        type(amountPage, R.id.edit_ea, "300");
        click(amountPage, R.id.btn_bl);
        YestActivity channels = follow(amountPage, YestActivity.class);
        shows(channels, "银联收款B");
        RecyclerView list = channels.findViewById(R.id.recy_la);
        // A RecyclerView row has a view holder only once it is laid out, so each position is
        // scrolled to and the main looper idled before its holder is read; the loop stops at the
        // first row whose texts contain the channel name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.view.View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains("银联收款B")) {
                tap(row.findViewById(R.id.txt_sb));
                break;
            }
        }
        // The dialog is taken as the latest one Robolectric recorded, so it must be the one the
        // link opened and not an earlier one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap("确定");
        assertFalse(dialog.isShowing());
    }
}
