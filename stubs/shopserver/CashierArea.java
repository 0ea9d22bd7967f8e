package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier (CheckActivity) and the page after paying (CheckWcFragment): the ways an order can be
 * paid, paying from the balance or with the integral (the pay password), and the WeChat/Alipay
 * prepay answers, which leave the order unpaid until their app reports back (never, here).
 * Seed: the members' "money", "integral" and "zf_pass" (see AccountArea), "pay_ads" [{img}] (the
 * banner after paying), the wallet's "wallet_config".integral_seller (see WalletArea). Payment requests made for WeChat/Alipay are kept in "prepays".
 */
final class CashierArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("cashier", "order_payment_list", this::paymentList)
                .y("cashier", "balance_pay", req -> {
                    JsonObject exchange = WalletCoins.exchangeOrder(req);
                    return exchange != null ? WalletCoins.payExchange(req, exchange) : pay(req, false);
                })
                .y("cashier", "integral_pay", req -> pay(req, true))
                .y("cashier", "thirdparty_pay", this::thirdparty)
                .y("cashier", "order_pay_ad", this::payAds)
                .y("mywallet", "exchange_index", this::wallet);
    }

    /**
     * CashResponse {info {remaining_time, type}, payment (MinbModel: "0" offers WeChat, Alipay, the
     * balance and the integral)} of the unpaid orders order_ids; with type "exchange", of the
     * exchange order order_ids (WalletCoins.exchangeModel).
     */
    private JsonObject paymentList(Request req) {
        JsonObject info;
        if (req.param("type").equals("exchange")) {
            JsonObject o = WalletCoins.exchangeOrder(req);
            if (o == null) throw new ApiError("订单不存在");
            info = WalletCoins.exchangeModel(o);
        } else {
            List<JsonObject> orders = unpaid(req);
            long remaining = Long.MAX_VALUE;
            for (JsonObject o : orders) {
                remaining = Math.min(remaining, OrderArea.orderModel(req.state, o).get("remaining_time").getAsLong());
            }
            info = Json.obj("remaining_time", remaining, "type", "order", "exchange_get_rate", "0", "exchange_get_integral", "0");
        }
        return Json.obj("info", info,
                "payment", Json.obj("epaywxapp", "0", "epayalipayapp", "0", "zjgl", "0", "integral_zf", "0", "res_id", 0));
    }

    /**
     * ChargeResponse {info {money, integral, integral_seller}}: what the member can pay with; data:
     * the 兑换DNI page's records (WalletCoins.dniRecords), by page.
     */
    private JsonObject wallet(Request req) {
        JsonObject user = req.requireUser();
        return Json.obj("info", Json.obj("money", Json.str(user, "money"), "integral", Json.str(user, "integral"),
                "integral_seller", integralSeller(req.state)),
                "data", WalletArea.page(WalletCoins.dniRecords(req.state, user), req.intParam("page", 1)));
    }

    /**
     * Pays the orders order_ids with the pay password zf_pass from the balance ("money") or the
     * integral: they become paid (20). STOrderResponse {type, order_sn, payment_name, buy_get_integral,
     * goods_name}.
     */
    JsonObject pay(Request req, boolean integral) {
        JsonObject user = req.requireUser();
        if (Json.str(user, "zf_pass").isEmpty()) throw new ApiError("请先设置支付密码");
        if (!Json.str(user, "zf_pass").equals(req.param("zf_pass"))) throw new ApiError("支付密码错误");
        List<JsonObject> orders = unpaid(req);
        double due = 0;
        for (JsonObject o : orders) due += Json.num(o, "order_amount");
        String name;
        if (integral) {
            double points = due * Double.parseDouble(integralSeller(req.state));
            if (Json.num(user, "integral") < points - 1e-9) throw new ApiError("DNI生态币不足");
            user.addProperty("integral", OrderArea.points(Json.num(user, "integral") - points));
            name = "DNI支付";
        } else {
            if (Json.num(user, "money") < due - 1e-6) throw new ApiError("余额不足，请先充值");
            user.addProperty("money", Json.money(Json.num(user, "money") - due));
            name = "余额支付";
        }
        int gets = 0;
        List<String> sns = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonObject o : orders) {
            o.addProperty("status", "20");
            o.addProperty("pay_time", req.state.now());
            o.addProperty("payment_code", integral ? "integral" : "balance");
            o.addProperty("payment_name", name);
            if (integral) WalletCoins.exchanged(req.state, user, o);
            gets += OrderArea.buyGetIntegral(req.state, o);
            sns.add(Json.str(o, "order_sn"));
            for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) names.add(Json.str(item, "goods_name"));
        }
        MemberArea.applyUpgrades(req.state, user); // a paid upgrade order raises the level at once
        return Json.obj("type", "0", "order_sn", String.join(",", sns), "payment_name", name,
                "buy_get_integral", String.valueOf(gets), "goods_name", String.join(",", names),
                "goods_list", new JsonArray());
    }

    /**
     * A WeChat (payment_code epaywxapp) or Alipay (epayalipayapp) request for the orders:
     * WXOrderResponse/ZFOrderResponse {order_info, response}, or of the exchange order. The orders
     * stay unpaid.
     */
    JsonObject thirdparty(Request req) {
        JsonObject exchange = WalletCoins.exchangeOrder(req);
        List<JsonObject> orders = exchange != null ? List.of(exchange) : unpaid(req);
        String code = req.param("payment_code");
        String name;
        if (code.equals("epaywxapp")) name = "微信支付";
        else if (code.equals("epayalipayapp")) name = "支付宝支付";
        else throw new ApiError("不支持该支付方式");
        double due = 0;
        for (JsonObject o : orders) due += Json.num(o, "order_amount");
        JsonObject first = orders.get(0);
        String sn = Json.str(first, "order_sn");
        String prepayId = "prepay" + sn;
        req.state.array("prepays").add(Json.obj("order_ids", req.param("order_ids"), "payment_code", code,
                "amount", Json.money(due), "prepay_id", prepayId, "add_time", req.state.now()));
        JsonObject info = exchange != null ? WalletCoins.exchangeModel(exchange) : OrderArea.orderModel(req.state, first);
        info.addProperty("payment_name", name);
        JsonObject response;
        if (code.equals("epaywxapp")) {
            response = Json.obj("appid", "wxshopexample", "mch_id", "1900000109", "nonce_str", prepayId,
                    "prepay_id", prepayId, "result_code", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK",
                    "sign", "", "trade_type", "APP");
        } else {
            response = Json.obj("return_str", "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\""
                    + sn + "\"&subject=\"" + Json.str(info, "goods_name") + "\"&total_fee=\"" + Json.money(due) + "\"",
                    "signed_str", prepayId);
        }
        return Json.obj("order_info", info, "response", response);
    }

    /** GoldResponse {adarr [{img}]}: the banner after paying (full addresses). */
    private JsonObject payAds(Request req) {
        req.requireUser();
        JsonArray ads = new JsonArray();
        for (JsonObject ad : Json.objects(req.state.array("pay_ads"))) {
            ads.add(Json.obj("img", req.absolute(Json.str(ad, "img")), "res_id", 0));
        }
        return Json.obj("adarr", ads);
    }

    /** DNI (integral) a yuan costs when paying with the integral: the wallet's integral_seller ("1" without one). */
    private static String integralSeller(State state) {
        String rate = Json.str(WalletArea.config(state), "integral_seller");
        return rate.isEmpty() ? "1" : rate;
    }

    /** The member's unpaid orders order_ids ("1,2"), or the error the app shows. */
    private static List<JsonObject> unpaid(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        List<JsonObject> orders = new ArrayList<>();
        for (String id : req.require("order_ids", "缺少订单编号").split(",")) {
            JsonObject o = req.state.find("orders", "order_id", id.trim());
            if (o == null || !Json.str(o, "buyer_id").equals(userId)) throw new ApiError("订单不存在");
            if (!Json.str(o, "status").equals("11")) throw new ApiError("该订单已支付或已关闭");
            orders.add(o);
        }
        return orders;
    }
}
