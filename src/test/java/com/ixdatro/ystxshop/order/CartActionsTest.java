package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;

import org.junit.Test;

/**
 * What the cart tab (IndexActivity's third tab) does with its rows: change a quantity within the
 * stock, select rows, delete a row, and check out the selected rows.
 */
public class CartActionsTest extends OrderTest {

    /** The cart tab with a dress (spec 11, stock 20) twice and a T-shirt (spec 21) once, of one store. */
    private IndexActivity cart() {
        cartRow("1", "1", "11", "2");
        cartRow("2", "2", "21", "1");
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        IndexActivity index = start(IndexActivity.class, bundle);
        index.findViewById(R.id.lay_lg).performClick();
        shows(index, "碎花雪纺连衣裙", "纯棉圆领短袖T恤", "去结算 (2)", "¥457");
        return index;
    }

    @Test
    public void plusRaisesTheQuantityAtTheServer() {
        IndexActivity index = cart();
        pressNear(index, "碎花雪纺连衣裙", R.id.btn_bb);
        settle(() -> "3".equals(server.state().find("carts", "rec_id", "1").get("quantity").getAsString()));
        shows(index, "¥656", "数量 :  x3");
    }

    @Test
    public void aQuantityOverTheStockIsRefused() {
        IndexActivity index = cart();
        pressNear(index, "碎花雪纺连衣裙", R.id.txt_ti);
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit_ea)).setText("21");
        pressInDialog(R.id.btn_bb);
        toasts("亲，该宝贝不能购买更多哟~");
        assertEquals("2", server.state().find("carts", "rec_id", "1").get("quantity").getAsString());
    }

    @Test
    public void unselectingARowTakesItOutOfTheTotal() {
        IndexActivity index = cart();
        pressNear(index, "碎花雪纺连衣裙", R.id.img_ib);
        shows(index, "去结算 (1)", "¥59");
    }

    @Test
    public void deletingARowDropsItAtTheServer() {
        IndexActivity index = cart();
        pressNear(index, "碎花雪纺连衣裙", R.id.menu_tb);
        pressInDialog(R.id.btn_bb);
        settle(() -> server.state().find("carts", "rec_id", "1") == null);
        shows(index, "纯棉圆领短袖T恤", "去结算 (1)", "¥59");
    }

    @Test
    public void checkingOutOpensTheCheckoutOfTheSelectedRows() {
        IndexActivity index = cart();
        press(index, "去结算 (2)");
        Intent next = started(index);
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1,2", next.getStringExtra("KEY_1"));
    }
}
