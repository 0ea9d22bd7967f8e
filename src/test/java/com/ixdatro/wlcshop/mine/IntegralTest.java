package com.ixdatro.wlcshop.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.ixdatro.wlcshop.activity.integral.IntegralActivity;
import com.ixdatro.wlcshop.activity.integral.IntegralChangeActivity;
import com.ixdatro.wlcshop.activity.integral.IntegralGoodsActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.main.other.ZestActivity;
import com.ixdatro.ystxshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * wlcshop's integral mall from the mine tab's 生态币商城 (Integral/integral_goods_list, its cards
 * with the coins a goods may pay and the integral its exchange takes): a goods
 * (Myintegral/integral_goods) exchanged to the default address (Myintegral/integral_goods_log_add)
 * shows in the exchange with its total, takes its points from the member's integral and shows in
 * the records (Myintegral/integral_goods_log_list); the mall's 积分商城 lists the integral logs
 * (Myintegral/integral_log_list_new).
 */
public class IntegralTest extends WlcMineTest {

    private ZestActivity mall;

    /** From the mine tab's 生态币商城, 最新上架's T-shirt. */
    private IntegralGoodsActivity shirt() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("生态币商城");
        mall = opened(index, ZestActivity.class);
        settle(() -> texts(decor(mall)).contains("纯棉圆领短袖T恤"));
        assertShows(mall, "5.90"); // 热门兑换: the coins its store lets pay
        tap("最新上架");
        settle(() -> texts(decor(mall)).contains("59")); // 最新上架: the integral its exchange takes
        tap("纯棉圆领短袖T恤");
        IntegralGoodsActivity goods = opened(mall, IntegralGoodsActivity.class);
        settle(() -> texts(decor(goods)).contains("已兑换 0 件"));
        return goods;
    }

    /** From the T-shirt to its exchange, the default address shown. */
    private IntegralChangeActivity exchangeOfShirt() {
        IntegralGoodsActivity goods = shirt();
        tap("立即兑换");
        tap("确定");
        IntegralChangeActivity change = opened(goods, IntegralChangeActivity.class);
        settle(() -> showsPart(change, "漕溪北路88号2001室"));
        return change;
    }

    @Test
    public void exchangeGoodsTakesPoints() {
        IntegralChangeActivity change = exchangeOfShirt();
        assertShows(change, "纯棉圆领短袖T恤");
        assertShows(change, "59生态币");
        tap("提交订单");
        settle(change::isFinishing);
        assertEquals("461", server.state().member("1").get("integral").getAsString());
        assertEquals(1, server.state().array("integral_goods_logs").size());

        tap("兑换记录");
        IntegralActivity records = opened(mall, IntegralActivity.class);
        settle(() -> texts(decor(records)).contains("纯棉圆领短袖T恤"));
        assertShows(records, "59");
    }

    /** Too few points: the exchange is refused with the server's words; the points stay. */
    @Test
    public void exchangeRefusedWithoutEnoughPoints() {
        server.state().member("1").addProperty("integral", "10");
        IntegralChangeActivity change = exchangeOfShirt();
        tap("提交订单");
        settle(() -> "您的生态币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("10", server.state().member("1").get("integral").getAsString());
        assertEquals(0, server.state().array("integral_goods_logs").size());
    }

    /** The region picker closed by its close icon, back leaves the goods. */
    @Test
    public void backLeavesAfterTheRegionPickerIsClosed() {
        IntegralGoodsActivity goods = shirt();
        serverQuiet(); // the saved addresses have come, so the row opens them
        tap(goods.findViewById(R.id.lay_ld));
        tap("选择其他地区");
        settle(() -> texts(decor(goods)).contains("请选择区域"));
        tap(goods.findViewById(R.id.spi_id));
        tick(300);
        goods.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        goods.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tick(100);
        assertTrue(goods.isFinishing());
    }

    @Test
    public void integralDetailListsTheLogs() {
        IndexActivity index = mineTab("13800000001", "zhangsan (合伙人)");
        scrollToEnd(index);
        tap("生态币商城");
        ZestActivity mall = opened(index, ZestActivity.class);
        settle(() -> texts(decor(mall)).contains("积分商城"));
        tap("积分商城");
        IntegralActivity records = opened(mall, IntegralActivity.class);
        settle(() -> texts(decor(records)).contains("签到奖励"));
        assertShows(records, "购物赠送");
    }
}
