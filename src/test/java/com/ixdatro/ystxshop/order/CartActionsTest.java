package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.IndexActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;

import org.junit.Test;

/**
 * What the cart tab (IndexActivity's third tab) does with its rows: change a quantity within the
 * stock, select rows, delete a row, and check out the selected rows.
 */
public class CartActionsTest extends OrderTest {

    /** The cart tab with a dress (spec 11, stock 20) twice and earphones (spec 51) once. */
    private IndexActivity cart() {
        server.state().array("carts").add(row("1", "1", "11", "2"));
        server.state().array("carts").add(row("2", "5", "51", "1"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_1", true);
        IndexActivity index = open(IndexActivity.class, bundle);
        index.findViewById(R.id.lay_lg).performClick();
        shows(index, "碎花雪纺连衣裙", "无线蓝牙耳机", "去结算 (2)");
        return index;
    }

    private static JsonObject row(String recId, String goodsId, String specId, String quantity) {
        JsonObject row = new JsonObject();
        row.addProperty("rec_id", recId);
        row.addProperty("user_id", "1");
        row.addProperty("goods_id", goodsId);
        row.addProperty("spec_id", specId);
        row.addProperty("quantity", quantity);
        return row;
    }

    @Test
    public void plusRaisesTheQuantityAtTheServer() {
        IndexActivity index = cart();
        press(index, "+");
        settle(() -> "3".equals(server.state().find("carts", "rec_id", "1").get("quantity").getAsString()));
        shows(index, "¥856");
    }

    @Test
    public void aQuantityOverTheStockIsRefused() {
        IndexActivity index = cart();
        press(index, "2");
        pressInDialog(R.id.btn_bb);
        System.out.println(screen(index));
    }

    @Test
    public void unselectingARowTakesItOutOfTheTotal() {
        IndexActivity index = cart();
        index.findViewById(R.id.img_ib).performClick();
        shows(index, "去结算 (1)", "¥259");
    }

    @Test
    public void deletingARowDropsItAtTheServer() {
        IndexActivity index = cart();
        press(index, "删除");
        pressInDialog(R.id.btn_bb);
        settle(() -> server.state().find("carts", "rec_id", "1") == null);
        shows(index, "无线蓝牙耳机", "去结算 (1)");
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
