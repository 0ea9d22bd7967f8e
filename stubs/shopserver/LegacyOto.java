package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The older screens' O2O collections (OtoMoneyActivity and the screens under it): a merchant member
 * opens a collection order, sets its amount and way, and shows the customer a QR code (Alipay scan)
 * or hands on to UnionPay. No customer ever pays the stand-in, so a collection stays unpaid.
 * Kept in legacy.o2o_orders [{merOrderId, payer, merOrderAmt, type, state ("0" open, "1" paid,
 * "98" failed), createtime, transTime, cardNo}].
 */
final class LegacyOto implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("index", "getOrderInfo", this::openOrder)
                .legacy("index", "updateorder", this::updateOrder)
                .legacy("Rzpay", "getOrderInfo", this::openOrder)
                .legacy("Rzpay", "payrequest", this::payRequest)
                .legacy("index", "getTransInfo", this::orders);
    }

    private static JsonArray orders(State state) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has("o2o_orders")) legacy.add("o2o_orders", new JsonArray());
        return legacy.getAsJsonArray("o2o_orders");
    }

    private static JsonObject order(State state, String id) {
        for (JsonObject o : Json.objects(orders(state))) {
            if (Json.str(o, "merOrderId").equals(id)) return o;
        }
        return null;
    }

    private static JsonObject payer(Request req, String key) {
        JsonObject m = req.state.memberByPhone(req.param(key));
        if (m == null) throw new ApiError("请先登录");
        return m;
    }

    /** A new collection of payerName (amount and type when given): {msgCode 0, result: its number}. */
    private JsonElement openOrder(Request req) {
        JsonObject m = payer(req, "payerName");
        String id = "O2O" + System.currentTimeMillis() + orders(req.state).size();
        String money = req.param("money");
        orders(req.state).add(Json.obj("merOrderId", id, "payer", Json.str(m, "phone_mob"),
                "merOrderAmt", money.isEmpty() ? "0.00" : money, "type", req.param("type"), "state", "0",
                "createtime", req.state.now(), "transTime", "", "cardNo", ""));
        return LegacyApi.full("msgCode", 0, "result", id);
    }

    /** Sets amount and way of an open collection; tn is the UnionPay trade number. */
    private JsonElement updateOrder(Request req) {
        JsonObject o = order(req.state, req.param("orderid"));
        if (o == null || !Json.str(o, "payer").equals(req.param("payerName"))) {
            return LegacyApi.full("msgCode", 1, "result", "订单不存在");
        }
        double money;
        try {
            money = Double.parseDouble(req.param("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) return LegacyApi.full("msgCode", 1, "result", "请输入收款金额");
        o.addProperty("merOrderAmt", Json.money(money));
        o.addProperty("type", req.param("type"));
        return LegacyApi.full("msgCode", 0, "result", Json.str(o, "merOrderId"), "tn",
                "TN" + Json.str(o, "merOrderId"));
    }

    /** The text of the QR code the customer scans to pay the collection. */
    private JsonElement payRequest(Request req) {
        JsonObject o = order(req.state, req.param("orderid"));
        if (o == null) throw new ApiError("订单不存在");
        o.addProperty("merOrderAmt", Json.money(Json.num(o, "merOrderAmt") > 0 ? Json.num(o, "merOrderAmt")
                : Double.parseDouble(req.param("money").isEmpty() ? "0" : req.param("money"))));
        return LegacyApi.full("msgcode", "00", "result",
                req.siteUrl() + "/Bank/Payment.php?m=notify&a=alipay&orderid=" + Json.str(o, "merOrderId"));
    }

    /** The member's (phone) collections, 10 a page (p from 1), newest first. */
    private JsonElement orders(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgCode", 1, "result", "请先登录");
        JsonArray rows = new JsonArray();
        List<JsonObject> all = Json.objects(orders(req.state));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Json.str(all.get(i), "payer").equals(Json.str(m, "phone_mob"))) rows.add(all.get(i));
        }
        int page = Math.max(req.intParam("p", 1), 1);
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) result.add(rows.get(i));
        if (result.size() == 0) return LegacyApi.full("msgCode", 1, "result", "暂无订单");
        return LegacyApi.full("msgCode", 0, "result", result);
    }
}
