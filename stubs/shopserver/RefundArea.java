package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Refunds and after-sales: asking for one (OrderDtkActivity for a paid order, OrderDshActivity for
 * a received one), the list (RefundFragment through ZestActivity KEY_1 24), the detail and revoking
 * it (RefundDelActivity); the refund list also names the express companies a return can go with
 * (LogistSyFragment, ZestActivity KEY_1 31).
 * Seed: "refunds" [{refund_id, refund_sn, order_id, buyer_id, seller_id, status (WAIT_SELLER_AGREE,
 * SUCCESS, CLOSED), refund_reason, refund_desc, refund_goods_fee, refund_shipping_fee, created}],
 * "refund_reasons" [..], "logistics" [express company names].
 */
final class RefundArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("refund", "index", this::list)
                .y("refund", "refund_add_show", this::show)
                .y("refund", "refund_add_submit", this::submit)
                .y("refund", "view", this::view)
                .y("refund", "cancel", this::cancel);
    }

    /** OrderResponse {order_list (the refunded orders, newest refund first), logistics}. */
    private JsonObject list(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        List<JsonObject> refunds = req.state.filter("refunds", r -> Json.str(r, "buyer_id").equals(userId));
        JsonArray list = new JsonArray();
        for (int i = refunds.size() - 1; i >= 0; i--) {
            JsonObject order = req.state.find("orders", "order_id", Json.str(refunds.get(i), "order_id"));
            if (order == null) continue;
            JsonObject m = OrderArea.orderModel(req.state, order);
            m.addProperty("refund_id", Json.str(refunds.get(i), "refund_id"));
            m.addProperty("refund_status", Json.str(refunds.get(i), "status"));
            list.add(m);
        }
        return Json.obj("order_list", list, "logistics", req.state.array("logistics"));
    }

    /**
     * OrderRefundResponse of a refund asked for the order: its goods, goods_fee, shipping_fee,
     * integral and the reasons to choose from.
     */
    private JsonObject show(Request req) {
        JsonObject order = refundable(req);
        JsonObject o = seller(req.state, order);
        JsonArray goods = OrderArea.orderGoods(req.state, order);
        o.add("goods_list", goods);
        o.add("order_goods", goods);
        o.addProperty("goods_fee", Json.str(order, "order_amount"));
        o.addProperty("shipping_fee", Json.str(order, "shipping_fee"));
        o.addProperty("integral", Json.str(order, "integral"));
        o.add("refund_reason_list", req.state.array("refund_reasons"));
        return o;
    }

    /**
     * Asks for a refund of the whole order (refund_reason, refund_desc, refund_img: the uploaded
     * photo paths joined by ";"); the seller has to agree.
     */
    private JsonObject submit(Request req) {
        JsonObject order = refundable(req);
        String reason = req.require("refund_reason", "请选择退款原因");
        String desc = req.require("refund_desc", "退款说明必填");
        JsonArray photos = new JsonArray();
        for (String p : req.param("refund_img").split(";")) if (!p.isEmpty()) photos.add(p);
        String refundId = req.state.nextId("refunds", "refund_id");
        req.state.array("refunds").add(Json.obj("refund_id", refundId,
                "refund_sn", Json.str(order, "order_sn") + "R" + refundId, "order_id", Json.str(order, "order_id"),
                "buyer_id", Json.str(order, "buyer_id"), "seller_id", Json.str(order, "seller_id"),
                "status", "WAIT_SELLER_AGREE", "refund_reason", reason, "refund_desc", desc,
                "refund_goods_fee", Json.str(order, "order_amount"), "refund_shipping_fee", Json.str(order, "shipping_fee"),
                "refund_img", photos, "created", req.state.now()));
        return new JsonObject();
    }

    /** OrderRefundResponse of refund_id: status, created, refund_goods_fee, refund_reason, refund_sn, order_goods. */
    private JsonObject view(Request req) {
        JsonObject refund = own(req);
        JsonObject order = req.state.find("orders", "order_id", Json.str(refund, "order_id"));
        JsonObject o = seller(req.state, order);
        o.add("order_goods", order == null ? new JsonArray() : OrderArea.orderGoods(req.state, order));
        o.add("goods_list", o.get("order_goods"));
        for (String key : Arrays.asList("status", "created", "refund_goods_fee", "refund_reason", "refund_sn")) {
            o.addProperty(key, Json.str(refund, key));
        }
        o.addProperty("goods_fee", Json.str(refund, "refund_goods_fee"));
        o.addProperty("shipping_fee", Json.str(refund, "refund_shipping_fee"));
        return o;
    }

    /** Revokes a refund the seller has not handled yet: closed. */
    private JsonObject cancel(Request req) {
        JsonObject refund = own(req);
        if (!Json.str(refund, "status").equals("WAIT_SELLER_AGREE")) throw new ApiError("该退款申请已处理，不能撤销");
        refund.addProperty("status", "CLOSED");
        return new JsonObject();
    }

    /** The member's paid, shipped or finished order order_id without a refund under way. */
    private static JsonObject refundable(Request req) {
        JsonObject order = OrderArea.own(req);
        if (!Arrays.asList("20", "30", "40").contains(Json.str(order, "status"))) throw new ApiError("该订单不能申请退款");
        JsonObject refund = OrderArea.refundOf(req.state, Json.str(order, "order_id"));
        if (refund != null && !Json.str(refund, "status").equals("CLOSED")) throw new ApiError("该订单已申请退款");
        return order;
    }

    private static JsonObject own(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonObject refund = req.state.find("refunds", "refund_id", req.require("refund_id", "缺少退款编号"));
        if (refund == null || !Json.str(refund, "buyer_id").equals(userId)) throw new ApiError("退款申请不存在");
        return refund;
    }

    /** {seller_id, seller_name, tel} of the order's store. */
    private static JsonObject seller(State state, JsonObject order) {
        String storeId = Json.str(order, "seller_id");
        return Json.obj("seller_id", storeId, "seller_name", Json.str(order, "seller_name"),
                "tel", Json.str(state.store(storeId), "tel"));
    }
}
