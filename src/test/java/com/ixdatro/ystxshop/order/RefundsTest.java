package com.ixdatro.ystxshop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderDshActivity;
import com.ixdatro.ystxshop.activity.order.OrderDtkActivity;
import com.ixdatro.ystxshop.activity.user.RefundDelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Refunds: asking for one from a paid order in the order list (申请退款 opens OrderDtkActivity,
 * KEY_1 the order) or for after-sales from a finished one (申请售后, OrderDshActivity), the list
 * (the mine tab opens ZestActivity KEY_1 24), its detail and revoking it (RefundDelActivity, KEY_1
 * the refund).
 */
public class RefundsTest extends OrderTest {

    private static Bundle key1(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", value);
        return bundle;
    }

    /** The order list's tab (as the mine tab opens it), where the order's button is tapped. */
    private static android.app.Activity fromOrders(int tab, String button) {
        Bundle bundle = keys(14, "我的订单");
        bundle.putInt("KEY_7", tab);
        ZestActivity orders = start(ZestActivity.class, bundle);
        shows(orders, button);
        press(orders, button);
        return follow(awaitStarted(orders));
    }

    @Test
    public void askingForARefundOfAPaidOrderSendsTheReasonAndTheNote() {
        OrderDtkActivity refund = (OrderDtkActivity) fromOrders(2, "申请退款");
        shows(refund, "申请退款", "纯棉圆领短袖T恤", "原路退回", "¥118.00");
        press(refund, "退款原因");
        tick(300);
        press(refund, "质量问题");
        ((android.widget.EditText) refund.findViewById(R.id.edit_ea)).setText("领口开线");
        press(refund, "提交申请");
        toasts("退款成功");
        JsonObject asked = server.state().find("refunds", "order_id", "2");
        assertEquals("WAIT_SELLER_AGREE", asked.get("status").getAsString());
        assertEquals("质量问题", asked.get("refund_reason").getAsString());
        assertEquals("领口开线", asked.get("refund_desc").getAsString());
    }

    @Test
    public void aRefundNeedsItsNote() {
        OrderDtkActivity refund = start(OrderDtkActivity.class, key1("2"));
        shows(refund, "纯棉圆领短袖T恤");
        press(refund, "退款原因");
        tick(300);
        press(refund, "不想要了");
        press(refund, "提交申请");
        toasts("退款说明必填");
    }

    @Test
    public void askingForAfterSalesOfAFinishedOrderSendsTheReasonTheContactAndThePhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        OrderDshActivity service = (OrderDshActivity) fromOrders(4, "申请售后");
        shows(service, "申请售后", "碎花雪纺连衣裙", "换货");
        // the first photo slot, in the row under its label, shows its 添加 picture until a photo is chosen
        // (the goods rows above use the same ids)
        View label = find(service.getWindow().getDecorView(), "上传凭证（最多3张）", false);
        ViewGroup form = (ViewGroup) label.getParent();
        ViewGroup photos = (ViewGroup) form.getChildAt(form.indexOfChild(label) + 1);
        ImageView photo = (ImageView) photos.getChildAt(0);
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) service.getDrawable(R.mipmap.ic_order_tj)).getBitmap()));
        // a photo from the album is uploaded; its link comes back and the second photo slot shows
        tap(photo);
        tick(300);
        pickPhoto(service, "fundOne.jpg");
        settle(() -> photos.getChildAt(1).getVisibility() == View.VISIBLE);
        press(service, "申请原因");
        tick(300);
        press(service, "商品信息描述不符");
        ((android.widget.EditText) service.findViewById(R.id.edit_ea)).setText("13800000001");
        press(service, "提交申请");
        toasts("申请售后成功");
        JsonObject asked = server.state().find("refunds", "order_id", "4");
        assertEquals("商品信息描述不符", asked.get("refund_reason").getAsString());
        assertEquals("13800000001", asked.get("refund_desc").getAsString());
        assertEquals(server.state().array("uploads").get(0).getAsJsonObject().get("path").getAsString(),
                asked.getAsJsonArray("refund_img").get(0).getAsString());
    }

    @Test
    public void anOrderWithARefundUnderWayCannotAskAgain() {
        start(OrderDtkActivity.class, key1("5"));
        toasts("该订单已申请退款");
    }

    @Test
    public void refundListShowsTheRefundsAndTheirDetailRevokesOne() {
        ZestActivity list = start(ZestActivity.class, keys(24, "退款/售后"));
        shows(list, "退款/售后", "美味零食铺", "挂耳咖啡 精品阿拉比卡", "退货退款  退款待处理", "查看详情");
        press(list, "查看详情");
        RefundDelActivity detail = follow(awaitStarted(list));
        shows(detail, "退款详情", "请等待商家处理", "不想要了", "¥75.00", "20240430160000005R1");
        press(detail, "撤销申请");
        toasts("撤销申请成功");
        assertEquals("CLOSED", server.state().find("refunds", "refund_id", "1").get("status").getAsString());
    }
}
