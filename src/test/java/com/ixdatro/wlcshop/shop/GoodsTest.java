package com.ixdatro.wlcshop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixdatro.wlcshop.activity.goods.GoodsInfoActivity;
import com.ixdatro.wlcshop.activity.main.index.IndexActivity;
import com.ixdatro.wlcshop.activity.order.OrderPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.Json;

/**
 * wlcshop's goods page: price, specs with stock, comments, coupons (claimed from the page);
 * favourite and add to cart; the delivery area (the member's address); share (the share stand-in
 * ends cancelled).
 */
public class GoodsTest extends WlcTest {

    @Test
    public void goodsPageShowsPriceCommentsAndCoupons() {
        IndexActivity index = startIndex();
        GoodsInfoActivity goods = openGoods(index, "纯棉圆领短袖T恤");
        assertShows(goods, "59.00");
        assertShows(goods, "满199.00减20.00");
        // the delivery area: the server's regions, province first
        tap("请选择地区");
        settle(() -> windowShows("北京市"));
        // a goods the store recommends, and its comments page
        tap("碎花雪纺连衣裙");
        GoodsInfoActivity other = opened(goods, GoodsInfoActivity.class);
        settle(() -> texts(decor(other)).contains("面料很舒服，颜色和图片一样。"));
        tap("评价");
        settle(() -> texts(decor(other)).contains("物流很快，第二天就到了。"));
    }

    @Test
    public void storeCouponIsClaimedAndShownHeldOnTheStoresGoods() {
        GoodsInfoActivity goods = memberOpens("纯棉圆领短袖T恤");
        tap("满199.00减20.00");
        assertTrue(windowShows("订单满199.00元可使用"));
        tap("领取");
        settle(() -> windowShows("已领取"));
        assertEquals(1, server.state().filter("member_coupons", c -> Json.str(c, "user_id").equals("1")
                && Json.str(c, "coupon_id").equals("1")).size());
        tap("关闭");
        // another goods of the store: the server says the member holds its coupon
        tap("碎花雪纺连衣裙");
        GoodsInfoActivity other = opened(goods, GoodsInfoActivity.class);
        settle(() -> texts(decor(other)).contains("满199.00减20.00"));
        tap("满199.00减20.00");
        settle(() -> windowShows("已领取"));
    }

    @Test
    public void favouriteAndAddToCartReachTheServer() {
        GoodsInfoActivity goods = memberOpens("纯棉圆领短袖T恤");
        // the delivery area is the member's address
        settle(() -> shown(goods).contains("上海市上海市徐汇区漕溪北路88号2001室"));
        tap("关注");
        settle(() -> server.state().array("collects").size() == 1);

        tap("加入购物车");
        tap("＋");
        tap("确定");
        settle(() -> server.state().array("carts").size() == 1);
        JsonObject row = server.state().array("carts").get(0).getAsJsonObject();
        assertEquals("2", Json.str(row, "quantity"));
        assertEquals("2", Json.str(row, "goods_id"));
    }

    @Test
    public void buyNowOpensTheCheckoutOfThatGoods() {
        GoodsInfoActivity goods = memberOpens("纯棉圆领短袖T恤");
        tap("立即购买");
        tap("确定");
        settle(() -> server.state().array("carts").size() == 1);
        OrderPayActivity pay = opened(goods, OrderPayActivity.class);
        settle(() -> texts(decor(pay)).contains("提交订单") && texts(decor(pay)).contains("纯棉圆领短袖T恤"));
    }

    @Test
    public void goodsPageOffersTheCoinsTheCheckoutTakesOnOnePiece() {
        GoodsInfoActivity goods = memberOpens("纯棉圆领短袖T恤");
        assertShows(goods, "(可用590生态币兑换)购买可得2生态币");
        tap("立即购买");
        tap("确定");
        OrderPayActivity pay = opened(goods, OrderPayActivity.class);
        settle(() -> texts(decor(pay)).contains("590.00"));
    }

    @Test
    public void deliveryAreaIsChosenProvinceCityDistrict() {
        IndexActivity index = startIndex();
        GoodsInfoActivity goods = openGoods(index, "纯棉圆领短袖T恤");
        tap("请选择地区");
        settle(() -> windowShows("广东省"));
        // each choice slides the picker on to the next level's page
        tap("广东省");
        slideTo(goods, "广州市");
        tap("广州市");
        slideTo(goods, "天河区");
        tap("天河区");
        settle(() -> shown(goods).contains("广东省  广州市  天河区"));
    }

    @Test
    public void shareGoesToTheShareStandInWhichCancels() {
        GoodsInfoActivity goods = memberOpens("纯棉圆领短袖T恤");
        tap("分享");
        settle(() -> windowShows("分享到"));
        tap("微信好友");
        settle(() -> "取消了微信分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The goods page of name, opened from the home page by the member 13800000001. */
    private GoodsInfoActivity memberOpens(String name) {
        loginWlc("13800000001");
        return openGoods(startIndex(), name);
    }
}
