/*
 * Fills member 1's cart with five rows, one goods each, opens the cart tab and acts on each row
 * through pressNear by its goods name. LINES[i] is the row with rec_id i+1, because cart() adds
 * them in that order, and the loops rely on that pairing. Every change is checked both on the
 * server's carts rows and on the screen.
 */
package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;

import org.junit.Test;

/**
 * What the cart tab (IndexActivity's third tab) does with its lines: change a quantity within the
 * stock, select lines, delete a line, and check out the selected lines.
 */
public class CartActionsTest extends OrderTest {

    private static final String[] LINES = {"碎花雪纺连衣裙", "纯棉圆领短袖T恤", "商务免烫长袖衬衫",
            "智能手机 X1", "无线蓝牙耳机"};

    /** The cart tab with three lines of 潮流服饰旗舰店 and two of 数码优选专营店. */
    private IndexActivity cart() {
        // Quantities 2, 1, 1, 1 and 2 make seven pieces, but the button counts selected lines, so
        // it reads 去结算 (5).
        cartRow("1", "1", "11", "2");
        cartRow("2", "2", "21", "1");
        cartRow("3", "3", "31", "1");
        cartRow("4", "4", "41", "1");
        cartRow("5", "5", "51", "2");
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        IndexActivity index = start(IndexActivity.class, bundle);
        tap(index.findViewById(R.id.lay_lg));
        shows(index, "潮流服饰旗舰店", "数码优选专营店", "去结算 (5)", "¥3043");
        shows(index, LINES);
        return index;
    }

    private String quantity(String recId) {
        return server.state().find("carts", "rec_id", recId).get("quantity").getAsString();
    }

    /** Whether the line shows this quantity between its − and +. */
    private static boolean shown(IndexActivity index, String line, String quantity) {
        // contentEquals compares the string with the CharSequence that getText returns, without
        // converting it.
        return quantity.contentEquals(((TextView) near(index, line, R.id.txt_ti)).getText());
    }

    @Test
    public void everyLineIsChangedSelectedAndDeleted() {
        IndexActivity index = cart();
        for (int i = 0; i < LINES.length; i++) {
            String recId = String.valueOf(i + 1);
            String line = LINES[i];
            String before = quantity(recId);
            String up = String.valueOf(Integer.parseInt(before) + 1);
            // Plus comes before minus so that a quantity of 1 never hits the lower bound shown in
            // aQuantityOverTheStockIsRefused; settle waits until the server row and the shown
            // number agree.
            pressNear(index, line, R.id.btn_bb);
            settle(() -> up.equals(quantity(recId)) && shown(index, line, up));
            pressNear(index, line, R.id.btn_ba);
            settle(() -> before.equals(quantity(recId)) && shown(index, line, before));
            pressNear(index, LINES[i], R.id.img_ib);
            // Each tap deselects one line: after i = 0 the button reads (4), and after i = 4 it
            // reads (0), with the total at ¥0.
            shows(index, "去结算 (" + (LINES.length - 1 - i) + ")");
        }
        shows(index, "¥0");
        for (int i = 0; i < LINES.length; i++) {
            String recId = String.valueOf(i + 1);
            pressNear(index, LINES[i], R.id.menu_tb);
            pressInDialog(R.id.btn_bb);
            settle(() -> server.state().find("carts", "rec_id", recId) == null);
        }
        shows(index, "购物车是空的");
    }

    @Test
    public void aQuantityOverTheStockIsRefused() {
        IndexActivity index = cart();
        // Tapping the number opens a dialog whose edit_ea takes the new quantity; 61 is over the
        // stock of spec 51, so the server keeps 2.
        pressNear(index, "无线蓝牙耳机", R.id.txt_ti);
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_ea)).setText("61");
        pressInDialog(R.id.btn_bb);
        toasts("亲，该宝贝不能购买更多哟~");
        assertEquals("2", quantity("5"));
        pressNear(index, "纯棉圆领短袖T恤", R.id.btn_ba);
        toasts("该宝贝不能减少了哟~");
        assertEquals("1", quantity("2"));
    }

    @Test
    public void checkingOutOpensTheCheckoutOfTheSelectedLines() {
        IndexActivity index = cart();
        pressNear(index, "纯棉圆领短袖T恤", R.id.img_ib);
        press(index, "去结算 (4)");
        Intent next = started(index);
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        // Only the selected rows go on, as rec_ids joined by commas with row 2 left out.
        assertEquals("1,3,4,5", next.getStringExtra("KEY_1"));
    }
}
