package com.ixdatro.ystxshop.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.activity.cash.CoinActivity;
import com.ixdatro.ystxshop.activity.check.CheckActivity;
import com.ixdatro.ystxshop.activity.goods.GoodsDataActivity;
import com.ixdatro.ystxshop.activity.index.ZestActivity;
import com.ixdatro.ystxshop.activity.order.OrderPayActivity;
import com.ixdatro.ystxshop.widget.CountCheckView;

import org.junit.Test;

import shopserver.Json;

/**
 * 积分商城 (ZestActivity 3, as the wallet's FancyLdFragment opens it): the member's DNI and the
 * mall's goods; a goods is exchanged through its page, the checkout and the cashier's DNI支付, and
 * listed under 历史兑换 (CoinActivity).
 */
public class IntegralMallTest extends MemberTest {

    /** Waits until the screen starts another one. */
    private static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity);
    }

    @Test
    public void aGoodsIsExchangedForDniAndListedInTheHistory() {
        login(ZHANGSAN);
        ZestActivity mall = open(ZestActivity.class, keys(3, "积分商城"));
        shows(mall, "积分商城", "520", "纯棉圆领短袖T恤", "59", "每日坚果礼盒 30袋", "99");
        tap(mall, "纯棉圆领短袖T恤");
        GoodsDataActivity goods = follow(GoodsDataActivity.class, next(mall));
        shows(goods, "立即购买");
        tap(goods, "立即购买");
        click(goods, R.id.spec_bh);
        OrderPayActivity order = follow(OrderPayActivity.class, next(goods));
        shows(order, "不使用");
        tap(order, "不使用"); // no points off at the checkout: the cashier takes the DNI
        tap(order, "提交订单");
        CheckActivity check = follow(CheckActivity.class, next(order));
        shows(check, "DNI支付", "可用520枚DNI");
        tap(check, "DNI支付");
        tap(check, "确认支付");
        shows(check, "本次交易将使用59枚DNI等额支付");
        for (int i = 0; i < 6; i++) click(check, R.id.spi_lj); // 666666
        next(check);
        ((CountCheckView) check.findViewById(R.id.time_cc)).stop();
        assertEquals("461", Json.str(server.state().member("1"), "integral"));
        assertEquals("99", Json.str(server.state().spec("21"), "stock"));
        JsonObject log = Json.objects(server.state().array("integral_goods_logs")).get(0);
        assertEquals("纯棉圆领短袖T恤", Json.str(log, "goods_name"));

        tap(mall, "历史兑换");
        CoinActivity history = follow(CoinActivity.class, next(mall));
        shows(history, "纯棉圆领短袖T恤", "59");
    }
}
