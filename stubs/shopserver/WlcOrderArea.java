package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * wlcshop's checkout, payment and orders (com.ixdatro.wlcshop: OrderPayActivity with its
 * ShippingFragment and CouponFragment, PayActivity, OrderActivity and OrderDetailActivity), in its
 * dialect index.php?m=Home&c=<C>&a=<A>. The app's handlers do each job (OrderArea, CashierArea,
 * CouponArea) on the same state, so a wlcshop order is one of the app's orders; only the fields
 * wlcshop's models read otherwise are reshaped here.
 */
final class WlcOrderArea implements Area {

    private final OrderArea order = new OrderArea();
    private final CashierArea cashier = new CashierArea();
    private final CouponArea coupon = new CouponArea();
    private final AddressArea address = new AddressArea();

    @Override
    public void register(Routes routes) {
        routes.w("Order", "Index", this::checkout)
                .w("Order", "get_shipping_list", this::shippings)
                .w("Order", "get_coupon_list", coupon::forStore)
                .w("Buyerorder", "get_list", req -> goodsOf(order.list(req), "order_list"))
                .w("Buyerorder", "view", this::view)
                .w("Buyerorder", "cancel_order", order::cancel)
                .w("Buyerorder", "confirm_order", order::confirm)
                .w("Myaccount", "payment_post", req -> cashier.pay(req, false))
                .w("Cashier", "post_order", this::postOrder)
                // the checkout's address list and the cashier's pay-password check (also the mine
                // area's calls: one of the two registrations goes when both areas join)
                .w("User", "address_list", address::list)
                .w("Myaccount", "is_zf_set", req -> Json.obj("is_set",
                        Json.str(req.requireUser(), "zf_pass").isEmpty() ? "2" : "1"));
    }

    /** The call with one more parameter (wlcshop names some things otherwise). */
    private static Request with(Request req, String name, String value) {
        Map<String, String> params = new HashMap<>(req.params);
        params.put(name, value);
        return new Request(req.method, req.path, params, req.files, req.state, req.siteUrl());
    }

    /**
     * GET: OrderPayResponse, the app's checkout page of rec_ids with what wlcshop adds: total_amount,
     * member.money, each goods' subtotal and each way's shipping_total_price (its first piece).
     * POST: ConfirmOrderResponse {order_ids}; wlcshop names a store's coupon by its coupon_id, which
     * is the member's unused coupon of that kind.
     */
    private JsonObject checkout(Request req) {
        if (req.method.equals("POST")) {
            String userId = Json.str(req.requireUser(), "user_id");
            for (String key : req.params.keySet()) {
                if (!key.startsWith("coupon_sn[") || req.param(key).isEmpty()) continue;
                String couponId = req.param(key);
                for (JsonObject c : req.state.filter("member_coupons", c -> Json.str(c, "user_id").equals(userId)
                        && Json.str(c, "coupon_id").equals(couponId) && Json.str(c, "used").equals("0"))) {
                    req = with(req, key, Json.str(c, "coupon_sn"));
                }
            }
            return order.checkout(req);
        }
        JsonObject page = order.checkout(req);
        double total = 0;
        for (JsonObject store : Json.objects(page.getAsJsonArray("goods_list"))) {
            total += Json.num(store, "amount");
            for (JsonObject item : Json.objects(store.getAsJsonArray("items"))) {
                item.addProperty("subtotal", Json.num(item, "price") * Json.integer(item, "quantity"));
            }
            for (JsonObject s : Json.objects(store.getAsJsonArray("shipping"))) {
                s.addProperty("shipping_total_price", Json.num(s, "first_price"));
            }
        }
        page.addProperty("total_amount", total);
        page.getAsJsonObject("member").addProperty("money", Json.str(req.requireUser(), "money"));
        return page;
    }

    /** ShippingResponse {shipping_list}: the store's ways, shipping_total_price = the first piece's fare. */
    private JsonObject shippings(Request req) {
        JsonArray list = OrderArea.shippings(req.state, req.require("store_id", "缺少店铺编号"));
        for (JsonObject s : Json.objects(list)) s.addProperty("shipping_total_price", Json.num(s, "first_price"));
        return Json.obj("shipping_list", list);
    }

    /** OrderDetailResponse: the app's, its goods as wlcshop reads them. */
    private JsonObject view(Request req) {
        JsonObject o = order.view(req);
        goodsOf(o, "order_info");
        goodsOf(o.getAsJsonObject("order_detail"), "goods_list");
        return o;
    }

    /**
     * The orders (or goods) under key with wlcshop's OrderGoodsModel.refund_id, a number (0: none).
     */
    private static JsonObject goodsOf(JsonObject result, String key) {
        JsonElement e = result.get(key);
        if (e == null || e.isJsonNull()) return result;
        JsonArray list = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (e.isJsonObject()) list.add(e);
        for (JsonObject o : Json.objects(list)) {
            for (JsonObject g : o.has("order_goods") ? Json.objects(o.getAsJsonArray("order_goods")) : java.util.List.of(o)) {
                if (Json.str(g, "refund_id").isEmpty()) g.addProperty("refund_id", 0);
            }
        }
        return result;
    }

    /**
     * Cashier/post_order: WeChat (payment_name wxpay_app) or Alipay (alipay_app) for the orders,
     * through the app's thirdparty call; the orders stay unpaid until the payer's answer, which the
     * stand-ins never give.
     */
    private JsonObject postOrder(Request req) {
        String name = req.param("payment_name");
        String code = name.equals("wxpay_app") ? "epaywxapp" : name.equals("alipay_app") ? "epayalipayapp" : name;
        return cashier.thirdparty(with(req, "payment_code", code));
    }
}
