package com.ixdatro.ystxshop.order;


import android.os.Bundle;
import android.widget.EditText;

import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.user.RefundWulActivity;
import com.ixdatro.ystxshop.model.order.OrderGoodsModel;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * The return's shipping (RefundWulActivity: KEY_1 the site, KEY_2 the goods sent back): the
 * express company chosen from the list the server names (ZestActivity KEY_1 31), the number and a
 * phone. No screen of the app opens it and its 提交 sends nothing on: the code ends at its checks.
 */
public class ReturnShippingTest extends OrderTest {

    private RefundWulActivity form() {
        OrderGoodsModel goods = new OrderGoodsModel();
        goods.goods_name = "挂耳咖啡 精品阿拉比卡";
        goods.specification = "规格:20包";
        goods.quantity = "1";
        goods.goods_img = "data/files/goods_8.jpg";
        Bundle bundle = new Bundle();
        bundle.putString("KEY_1", server.baseUrl());
        bundle.putParcelable("KEY_2", Parcels.wrap(goods));
        RefundWulActivity wul = start(RefundWulActivity.class, bundle);
        shows(wul, "填写物流信息", "挂耳咖啡 精品阿拉比卡", "x1");
        return wul;
    }

    @Test
    public void theExpressCompanyIsChosenFromTheServersList() {
        RefundWulActivity wul = form();
        tap(wul.findViewById(R.id.txt_tg));
        ZestActivity companies = follow(awaitStarted(wul));
        shows(companies, "选择物流公司", "顺丰速运", "中通快递", "EMS");
        press(companies, "中通快递");
        shows(wul, "中通快递");
    }

    @Test
    public void theFormWantsACompanyANumberAndAPhone() {
        RefundWulActivity wul = form();
        press(wul, "提交");
        toasts("请选择物流公司");
        ((android.widget.TextView) wul.findViewById(R.id.txt_tg)).setText("中通快递");
        press(wul, "提交");
        toasts("请填写物流单号");
        ((EditText) wul.findViewById(R.id.edit_ea)).setText("75312345678999");
        ((EditText) wul.findViewById(R.id.edit_eb)).setText("12345");
        press(wul, "提交");
        toasts("请输入正确的联系电话");
    }
}
