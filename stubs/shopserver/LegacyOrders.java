package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' addresses, favourites, reviews and orders. Addresses and orders are the shared
 * "addresses" and "orders" of AddressArea and OrderArea (same fields; the old screens' remark of an
 * address goes to "remark"). A checkout makes one order a store, as the app does; the orders of one
 * checkout share "batch_sn", the order number the old screens show and pay. Favourites and reviews:
 * legacy.collections / legacy.reviews (a review of the old screens carries its order_id); followed
 * shops: legacy.store_collections; reminders to ship: legacy.reminders. Times of orders and of an
 * order's reviews go out in seconds, as the old screens read them. Logistics: the order's express.
 */
final class LegacyOrders implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("index", "receive", this::receive)
                .legacy("index", "collectionlist", this::collectionList)
                .legacy("index", "collection", this::collection)
                .legacy("index", "seeing_pj", this::orderReviews)
                .legacy("share", "getOrderInfo", req -> createOrder(req, "alipay"))
                .legacy("Wx", "getOrderInfo", req -> createOrder(req, "wxpay"))
                .legacy("Yswallet", "getOrderInfo", req -> createOrder(req, "balance"))
                .legacy("Yswallet", "topay", this::payFromBalance)
                .legacy("index", "myorderid", this::myOrders)
                .legacy("index", "ordercount", this::orderCount)
                .legacy("index", "deleteorder", this::deleteOrder)
                .legacy("index", "orderdetail", this::orderDetail)
                .legacy("index", "deliver_goods", this::ship)
                .legacy("Index", "deliver_goods", this::ship)
                .legacy("wallet", "enterconfirm", this::confirmReceipt)
                .legacy("index", "expressdetail", this::express)
                .legacy("Wuliu", "getOrderTracesByJson", this::traces)
                .legacy("index", "goodsadvice", this::remindToShip)
                .legacy("index", "pjyz", this::reviewedGoods)
                .legacy("index", "goods_pj", this::review)
                .legacy("index", "myshoporder", this::shopOrders)
                .legacy("index", "collelist", this::collected);
    }

    // ---- addresses -------------------------------------------------------------------------

    /** type 0 saves, 1 deletes (id), 3 lists the member's addresses (phone). */
    private JsonElement receive(Request req) {
        String type = req.param("type");
        if (type.equals("1")) {
            JsonObject a = req.state.find("addresses", "addr_id", req.require("id", "缺少地址编号"));
            if (a == null) throw new ApiError("该收货地址不存在");
            req.state.array("addresses").remove(a);
            return new JsonPrimitive("删除成功");
        }
        JsonObject member = LegacyApi.member(req);
        String userId = Json.str(member, "user_id");
        if (type.equals("0")) {
            String region = (req.param("province") + " " + req.param("city") + " " + req.param("area")).trim();
            if (req.param("name").isEmpty() || req.param("mobile").isEmpty() || region.isEmpty()) {
                throw new ApiError("请填写完整的收货地址");
            }
            req.state.array("addresses").add(Json.obj("addr_id", req.state.nextId("addresses", "addr_id"),
                    "user_id", userId, "consignee", req.param("name"), "region_id", "", "region_name", region,
                    "address", req.param("address"), "phone_mob", req.param("mobile"), "zipcode", "",
                    "is_default", AddressArea.addresses(req.state, userId).isEmpty() ? "1" : "0",
                    "remark", req.param("message")));
            return new JsonPrimitive("保存成功");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject a : req.state.filter("addresses", a -> Json.str(a, "user_id").equals(userId))) {
            rows.add(Json.obj("id", Json.str(a, "addr_id"), "username", Json.str(a, "consignee"),
                    "mobile", Json.str(a, "phone_mob"),
                    "address", Json.str(a, "region_name") + " " + Json.str(a, "address"),
                    "message", Json.str(a, "remark")));
        }
        if (rows.size() == 0) throw new ApiError("暂无收货地址");
        return rows;
    }

    // ---- favourites and reviews -------------------------------------------------------------

    private static JsonArray collections(State state) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has("collections")) legacy.add("collections", new JsonArray());
        return legacy.getAsJsonArray("collections");
    }

    private static JsonObject collected(State state, String mobile, String goodsId) {
        for (JsonObject c : Json.objects(collections(state))) {
            if (Json.str(c, "mobile").equals(mobile) && Json.str(c, "goods_id").equals(goodsId)) return c;
        }
        return null;
    }

    private static int collectCount(State state, String goodsId) {
        int n = 0;
        for (JsonObject c : Json.objects(collections(state))) if (Json.str(c, "goods_id").equals(goodsId)) n++;
        return n;
    }

    private static List<JsonObject> reviews(State state, String goodsId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray all = LegacyApi.legacy(state).getAsJsonArray("reviews");
        for (JsonObject r : Json.objects(all)) if (Json.str(r, "goods_id").equals(goodsId)) list.add(r);
        return list;
    }

    private static JsonArray storeCollections(State state) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has("store_collections")) legacy.add("store_collections", new JsonArray());
        return legacy.getAsJsonArray("store_collections");
    }

    private static List<JsonObject> storeFans(State state, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Json.objects(storeCollections(state))) if (Json.str(c, "store_id").equals(storeId)) list.add(c);
        return list;
    }

    /** A shop followed by mobile (typeid 2: goodsid is the shop), or null. */
    private static JsonObject followed(State state, String mobile, String storeId) {
        for (JsonObject c : storeFans(state, storeId)) if (Json.str(c, "mobile").equals(mobile)) return c;
        return null;
    }

    /** Shop page (typeid 2): followed by mobile?, how many follow the shop. */
    private JsonElement storeFollowState(Request req) {
        JsonObject store = req.state.store(req.param("goodsid"));
        if (store == null) throw new ApiError("该店铺不存在");
        String id = Json.str(store, "store_id");
        return LegacyApi.full("result", "", "status", followed(req.state, req.param("mobile"), id) != null ? "1" : "0",
                "count", String.valueOf(storeFans(req.state, id).size()));
    }

    /** Follows the shop (typeid 2) for mobile, or stops following it (isdelete=1). */
    private JsonElement follow(Request req) {
        JsonObject store = req.state.store(req.param("goodsid"));
        if (store == null) throw new ApiError("该店铺不存在");
        String mobile = req.require("mobile", "请先登录");
        if (req.state.memberByPhone(mobile) == null) throw new ApiError("请先登录");
        String id = Json.str(store, "store_id");
        JsonObject c = followed(req.state, mobile, id);
        String result;
        if (req.param("isdelete").equals("1")) {
            if (c != null) storeCollections(req.state).remove(c);
            result = "取消成功";
        } else {
            if (c == null) storeCollections(req.state).add(Json.obj("mobile", mobile, "store_id", id, "add_time", req.state.now()));
            result = "添加成功";
        }
        return LegacyApi.full("result", result, "count", String.valueOf(storeFans(req.state, id).size()));
    }

    /** The member's (phone) collected goods (typeid 1) or followed shops (2); the key is "msgcod". */
    private JsonElement collected(Request req) {
        String phone = req.param("phone");
        JsonArray rows = new JsonArray();
        if (req.param("typeid").equals("1")) {
            for (JsonObject c : Json.objects(collections(req.state))) {
                JsonObject g = Json.str(c, "mobile").equals(phone) ? req.state.goods(Json.str(c, "goods_id")) : null;
                if (g != null) rows.add(LegacyApi.goodsRow(req.state, g));
            }
        } else {
            for (JsonObject c : Json.objects(storeCollections(req.state))) {
                JsonObject st = Json.str(c, "mobile").equals(phone) ? req.state.store(Json.str(c, "store_id")) : null;
                if (st != null) rows.add(LegacyApi.storeRow(req.state, st));
            }
        }
        if (rows.size() == 0) return LegacyApi.full("msgcod", "01", "result", "暂无收藏");
        return LegacyApi.full("msgcod", "00", "result", rows);
    }

    /** Goods page: collected by mobile?, how often collected, the goods' sales and its reviews. */
    private JsonElement collectionList(Request req) {
        if (req.param("typeid").equals("2")) return storeFollowState(req);
        String goodsId = req.require("goodsid", "缺少商品编号");
        JsonObject goods = req.state.goods(goodsId);
        if (goods == null) throw new ApiError("该商品不存在");
        JsonArray pj = new JsonArray();
        for (JsonObject r : reviews(req.state, goodsId)) {
            pj.add(Json.obj("leve", Json.str(r, "leve"), "phone", Json.str(r, "phone"),
                    "content", Json.str(r, "content"), "addtime", Json.str(r, "addtime")));
        }
        boolean saved = collected(req.state, req.param("mobile"), goodsId) != null;
        return LegacyApi.full("result", "", "status", saved ? "1" : "0",
                "count", String.valueOf(collectCount(req.state, goodsId)), "shopsal", Json.str(goods, "sales"),
                "goodssum", Json.str(goods, "sales"), "pj", pj.size() == 0 ? new JsonPrimitive("") : pj,
                "pjcount", String.valueOf(pj.size()));
    }

    /** Collects the goods for mobile, or drops it (isdelete=1); typeid 2 follows a shop. */
    private JsonElement collection(Request req) {
        if (req.param("typeid").equals("2")) return follow(req);
        String goodsId = req.require("goodsid", "缺少商品编号");
        JsonObject goods = req.state.goods(goodsId);
        if (goods == null) throw new ApiError("该商品不存在");
        String mobile = req.require("mobile", "请先登录");
        if (req.state.memberByPhone(mobile) == null) throw new ApiError("请先登录");
        JsonObject c = collected(req.state, mobile, goodsId);
        String result;
        if (req.param("isdelete").equals("1")) {
            if (c != null) collections(req.state).remove(c);
            result = "取消成功";
        } else {
            if (c == null) {
                collections(req.state).add(Json.obj("mobile", mobile, "goods_id", goodsId, "add_time", req.state.now()));
            }
            result = "添加成功";
        }
        return LegacyApi.full("result", result, "count", String.valueOf(collectCount(req.state, goodsId)),
                "shopsal", Json.str(goods, "sales"));
    }

    /** The reviews the buyer gave the goods of an order (of shopid, when sent) [{goodsid, phone, content, addtime (seconds)}]. */
    private JsonElement orderReviews(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : ordersBySn(req.state, req.param("orderid"))) {
            if (!req.param("shopid").isEmpty() && !Json.str(o, "seller_id").equals(req.param("shopid"))) continue;
            for (JsonObject r : reviewsOf(req.state, o)) {
                rows.add(Json.obj("goodsid", Json.str(r, "goods_id"), "phone", Json.str(r, "phone"),
                        "content", Json.str(r, "content"), "addtime", epoch(Json.str(r, "addtime"))));
            }
        }
        return rows;
    }

    /** The reviews the order's buyer gave its goods: those of the order, else (seeded ones) by the buyer's phone. */
    private static List<JsonObject> reviewsOf(State state, JsonObject order) {
        String phone = Json.str(state.member(Json.str(order, "buyer_id")), "phone_mob");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
            for (JsonObject r : reviews(state, Json.str(item, "goods_id"))) {
                boolean ofOrder = Json.str(r, "order_id").isEmpty() ? Json.str(r, "phone").equals(phone)
                        : Json.str(r, "order_id").equals(Json.str(order, "order_id"));
                if (ofOrder && !list.contains(r)) list.add(r);
            }
        }
        return list;
    }

    /** The order of number for the shop (shopid, or the only one). */
    private static JsonObject orderOfShop(State state, String number, String shopId) {
        JsonObject found = null;
        for (JsonObject o : ordersBySn(state, number)) {
            if (shopId.isEmpty() || Json.str(o, "seller_id").equals(shopId)) found = o;
        }
        return found;
    }

    /** pjyz: the goods of the order (id, shopid) the buyer has reviewed, "1,4"; msgcode 01 when none. */
    private JsonElement reviewedGoods(Request req) {
        JsonObject o = orderOfShop(req.state, req.param("id"), req.param("shopid"));
        if (o == null) throw new ApiError("订单不存在");
        List<String> ids = new ArrayList<>();
        for (JsonObject r : reviewsOf(req.state, o)) ids.add(Json.str(r, "goods_id"));
        if (ids.isEmpty()) throw new ApiError("暂无评价");
        return new JsonPrimitive(String.join(",", ids));
    }

    /**
     * The buyer's (phone) reviews of a received order: goods "id_.score_.text_;...", the shop's
     * three scores shoppj "5_.4_.3". The order counts as reviewed once all its goods are.
     */
    private JsonElement review(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        JsonObject order = null;
        for (JsonObject o : ordersBySn(req.state, req.require("orderid", "缺少订单编号"))) {
            if (Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id")) && Json.str(o, "status").equals("40")
                    && !Json.str(o, "evaluation_status").equals("1")) {
                order = o;
            }
        }
        if (order == null) throw new ApiError("该订单不能评价");
        JsonArray all = LegacyApi.legacy(req.state).getAsJsonArray("reviews");
        if (all == null) {
            all = new JsonArray();
            LegacyApi.legacy(req.state).add("reviews", all);
        }
        List<String> goodsIds = new ArrayList<>();
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) goodsIds.add(Json.str(item, "goods_id"));
        for (String entry : req.param("goods").split("_;")) {
            String[] part = entry.split("_\\.", -1);
            if (part.length < 2 || !goodsIds.contains(part[0])) continue;
            all.add(Json.obj("goods_id", part[0], "phone", Json.str(buyer, "phone_mob"), "leve", part[1],
                    "content", part.length > 2 ? part[2] : "", "addtime", req.state.now(),
                    "order_id", Json.str(order, "order_id")));
        }
        order.addProperty("shop_pj", req.param("shoppj"));
        if (reviewsOf(req.state, order).size() >= goodsIds.size()) order.addProperty("evaluation_status", "1");
        return new JsonPrimitive("评价成功");
    }

    // ---- logistics -------------------------------------------------------------------------

    /** Couriers' codes (as the old screens' list of couriers has them) by name. */
    private static final Map<String, String> COURIERS = Map.of("顺丰速运", "SF", "顺丰快递", "SF", "中通快递", "ZTO",
            "申通快递", "STO", "圆通速递", "YTO", "韵达快递", "YD", "EMS快递", "EMS", "百世快运", "BTWL", "德邦快递", "DBL");

    /** The express of a shipped order (orderid = number, shopid) or a one-yuan prize: {expresstype (the courier's code), express}. */
    private JsonElement express(Request req) {
        JsonObject express = null;
        JsonObject o = orderOfShop(req.state, req.param("orderid"), req.param("shopid"));
        if (o != null) {
            express = o.has("express") ? o.getAsJsonObject("express") : null;
        } else {
            JsonObject win = LegacyOneBuy.win(req.state, req.param("orderid"));
            if (win != null && !Json.str(win, "expressid").isEmpty()) {
                express = Json.obj("company", Json.str(win, "exprestitle"), "nu", Json.str(win, "expressid"));
            }
        }
        if (express == null) throw new ApiError("该订单暂无物流信息");
        String company = Json.str(express, "company");
        return Json.obj("expresstype", COURIERS.getOrDefault(company, company), "express", Json.str(express, "nu"));
    }

    /** The courier's traces (Kdniao-style) of ShipperCode/LogisticCode: {Traces: [{AcceptTime, AcceptStation}]}. */
    private JsonElement traces(Request req) {
        String nu = req.param("LogisticCode");
        JsonArray traces = new JsonArray();
        for (JsonObject o : req.state.filter("orders", o -> o.has("express") && !nu.isEmpty()
                && Json.str(o.getAsJsonObject("express"), "nu").equals(nu))) {
            for (JsonObject t : Json.objects(o.getAsJsonObject("express").getAsJsonArray("data"))) {
                traces.add(Json.obj("AcceptTime", Json.str(t, "time"), "AcceptStation", Json.str(t, "context")));
            }
        }
        JsonObject win = LegacyOneBuy.winByExpress(req.state, nu);
        if (win != null) traces.add(Json.obj("AcceptTime", Json.str(win, "shiptime"), "AcceptStation", "商家已发货"));
        return LegacyApi.full("Success", true, "ShipperCode", req.param("ShipperCode"), "LogisticCode", nu,
                "State", traces.size() == 0 ? "0" : "2", "Traces", traces);
    }

    /** The buyer (phone) reminds the shop (shopId) to ship a paid order; kept in legacy.reminders. */
    private JsonElement remindToShip(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        JsonObject o = orderOfShop(req.state, req.param("orderid"), req.param("shopId"));
        if (o == null || !Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id"))) throw new ApiError("订单不存在");
        if (!Json.str(o, "status").equals("20")) throw new ApiError("该订单不在待发货状态");
        JsonObject legacy = LegacyApi.legacy(req.state);
        if (!legacy.has("reminders")) legacy.add("reminders", new JsonArray());
        legacy.getAsJsonArray("reminders").add(Json.obj("order_id", Json.str(o, "order_id"), "phone",
                Json.str(buyer, "phone_mob"), "message", req.param("message"), "add_time", req.state.now()));
        return new JsonPrimitive("已提醒商家尽快发货");
    }

    /**
     * The orders of the member's (phone) shop as setSjOrders reads them, of a tab (PaymentStae as
     * the buyer's tabs), 20 a page: [{ordersId, PaymentStae, PaymentTime, mobile, address, Buyers,
     * ordersCreate, chrld}].
     */
    private JsonElement shopOrders(Request req) {
        JsonObject store = LegacyShop.shopOf(req.state, req.param("phone"));
        if (store == null) throw new ApiError("您还没有开通店铺");
        String type = req.param("PaymentStae");
        List<JsonObject> orders = req.state.filter("orders", o -> Json.str(o, "seller_id").equals(Json.str(store, "store_id"))
                && matches(type, Json.str(o, "status")));
        JsonArray rows = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            JsonObject buyer = req.state.member(Json.str(o, "buyer_id"));
            List<JsonObject> items = orderRows(req.state, o, buyer);
            JsonObject first = items.get(0);
            rows.add(Json.obj("ordersId", Json.str(first, "orderid"), "PaymentStae", Json.str(first, "PaymentStae"),
                    "PaymentTime", Json.str(first, "PaymentTime"), "mobile", Json.str(first, "mobile"),
                    "address", Json.str(first, "address"), "Buyers", Json.str(buyer, "phone_mob"),
                    "ordersCreate", Json.str(first, "ordersCreate"), "chrld", Json.arr(items)));
        }
        int page = Math.max(req.intParam("p", 1), 1);
        int from = (page - 1) * 20;
        if (from >= rows.size()) throw new ApiError("暂无订单");
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + 20); i++) result.add(rows.get(i));
        return result;
    }

    // ---- orders ----------------------------------------------------------------------------

    /** The orders of one old-screen order number: their batch_sn, or the order_sn of an app order. */
    static List<JsonObject> ordersBySn(State state, String number) {
        return state.filter("orders", o -> !number.isEmpty() && (Json.str(o, "batch_sn").equals(number)
                || Json.str(o, "batch_sn").isEmpty() && Json.str(o, "order_sn").equals(number)));
    }

    private static String[] list(String joined) {
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }

    /**
     * A checkout (PayGoodsActivity): CommodityId, number and CommodityPrices are comma lists of the
     * goods; Buyers the buyer's phone, address and mobile ("name,phone") the delivery. One order a
     * store, all with the returned order number. Stock is taken at once.
     */
    private JsonElement createOrder(Request req, String payment) {
        JsonObject buyer = req.state.memberByPhone(req.require("Buyers", "请先登录"));
        if (buyer == null) throw new ApiError("请先登录");
        String[] ids = list(req.param("CommodityId"));
        String[] numbers = list(req.param("number"));
        if (ids.length == 0 || ids.length != numbers.length) throw new ApiError("订单商品有误");
        if (req.param("address").isEmpty()) throw new ApiError("请选择收货地址");
        Map<String, JsonObject> byStore = new LinkedHashMap<>();
        String batchSn = "L" + System.currentTimeMillis() + req.state.nextId("orders", "order_id");
        String[] contact = req.param("mobile").split(",", 2);
        for (int i = 0; i < ids.length; i++) {
            JsonObject goods = req.state.goods(ids[i].trim());
            if (goods == null) throw new ApiError("商品已下架");
            JsonObject spec = LegacyApi.firstSpec(goods);
            int quantity = Integer.parseInt(numbers[i].trim());
            if (quantity < 1) throw new ApiError("购买数量至少为1件");
            if (quantity > Json.integer(spec, "stock")) {
                throw new ApiError(Json.str(goods, "goods_name") + "库存不足");
            }
            String storeId = Json.str(goods, "store_id");
            JsonObject order = byStore.get(storeId);
            if (order == null) {
                String orderId = String.valueOf(Integer.parseInt(req.state.nextId("orders", "order_id")) + byStore.size());
                order = Json.obj("order_id", orderId, "order_sn", req.state.now().replaceAll("[^0-9]", "") + orderId,
                        "batch_sn", batchSn, "buyer_id", Json.str(buyer, "user_id"), "seller_id", storeId,
                        "seller_name", Json.str(req.state.store(storeId), "store_name"), "status", "11",
                        "goods_amount", "0.00", "shipping_fee", "0.00", "shipping_id", "", "shipping_name", "快递包邮",
                        "integral", "0", "discount", "0.00", "coupon_sn", "", "coupon_value", "0.00",
                        "order_amount", "0.00", "payment_code", payment, "payment_name", "", "add_time", req.state.now(),
                        "pay_time", "", "pay_deadline", "", "consignee", contact[0],
                        "phone_mob", contact.length > 1 ? contact[1] : "", "region_name", "",
                        "address", req.param("address"), "postscript", "", "evaluation_status", "0",
                        "items", new JsonArray());
                byStore.put(storeId, order);
            }
            List<String> images = Json.texts(goods.getAsJsonArray("images"));
            JsonArray items = order.getAsJsonArray("items");
            items.add(Json.obj("rec_id", Json.str(order, "order_id") + "0" + (items.size() + 1),
                    "goods_id", Json.str(goods, "goods_id"), "spec_id", Json.str(spec, "spec_id"),
                    "goods_name", Json.str(goods, "goods_name"), "goods_image", images.isEmpty() ? "" : images.get(0),
                    "specification", Shapes.specText(goods, spec), "price", Json.str(spec, "price"),
                    "quantity", String.valueOf(quantity)));
            double amount = Json.num(order, "goods_amount") + Json.num(spec, "price") * quantity;
            order.addProperty("goods_amount", Json.money(amount));
            order.addProperty("order_amount", Json.money(amount));
            spec.addProperty("stock", String.valueOf(Json.integer(spec, "stock") - quantity));
        }
        for (JsonObject order : byStore.values()) req.state.array("orders").add(order);
        if (payment.equals("alipay")) {
            return LegacyApi.full("result", "下单成功", "orderid", batchSn);
        }
        return LegacyApi.full("msgCode", "000", "result", batchSn);
    }

    /** Pays an order number from the buyer's balance with the pay password (paypwd = its md5). */
    private JsonElement payFromBalance(Request req) {
        JsonObject buyer = req.state.memberByPhone(req.param("phone"));
        if (buyer == null) return LegacyApi.full("msgCode", "001", "result", "请先登录");
        if (LegacyWallet.payPasswordMd5(buyer).isEmpty()) return LegacyApi.full("msgCode", "002", "result", "请先设置支付密码");
        if (!LegacyWallet.payPasswordMd5(buyer).equals(req.param("paypwd"))) {
            return LegacyApi.full("msgCode", "003", "result", "支付密码错误");
        }
        List<JsonObject> orders = ordersBySn(req.state, req.param("orderid"));
        double due = 0;
        for (JsonObject o : orders) {
            if (!Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id"))) orders = new ArrayList<>();
            else if (Json.str(o, "status").equals("11")) due += Json.num(o, "order_amount");
        }
        if (orders.isEmpty() || due == 0) return LegacyApi.full("msgCode", "004", "result", "订单不存在或已支付");
        double money = Json.num(buyer, "money");
        if (money < due) return LegacyApi.full("msgCode", "005", "result", "余额不足，请先充值");
        buyer.addProperty("money", Json.money(money - due));
        for (JsonObject o : orders) {
            if (Json.str(o, "status").equals("11")) {
                o.addProperty("status", "20");
                o.addProperty("pay_time", req.state.now());
                o.addProperty("payment_code", "balance");
                o.addProperty("payment_name", "余额支付");
            }
        }
        return LegacyApi.full("msgCode", "000", "result", "支付成功");
    }

    /** A time of the state ("2024-05-01 10:00:00") as the old screens get it: seconds since 1970; "" stays "". */
    static String epoch(String time) {
        if (time.isEmpty()) return "";
        return String.valueOf(java.time.LocalDateTime.parse(time.replace(' ', 'T'))
                .atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
    }

    /** An order's goods rows as GoodsInfo.setHyOrders reads them (times in seconds, Receipt_address the shop's). */
    static List<JsonObject> orderRows(State state, JsonObject o, JsonObject buyer) {
        String status = Json.str(o, "status");
        String pay = status.equals("11") ? "98" : "00";
        String deliver = status.equals("30") ? "1" : status.equals("40") ? "2" : "0";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
            JsonObject goods = state.goods(Json.str(item, "goods_id"));
            String number = Json.str(o, "batch_sn").isEmpty() ? Json.str(o, "order_sn") : Json.str(o, "batch_sn");
            rows.add(Json.obj("Buyers", Json.str(buyer, "phone_mob"), "orderid", number,
                    "PaymentChannel", Json.str(o, "payment_code"), "PaymentStae", pay,
                    "ShopId", Json.str(o, "seller_id"), "StoreName", Json.str(o, "seller_name"),
                    "id", Json.str(item, "goods_id"), "CommodityName", Json.str(item, "goods_name"),
                    "Price", Json.str(goods, "market_price"), "Promotion", Json.str(item, "price"),
                    "ImagePaht", LegacyApi.path(Json.str(item, "goods_image")), "number", Json.str(item, "quantity"),
                    "mobile", Json.str(o, "consignee") + "," + Json.str(o, "phone_mob"), "goodsyunf", Json.str(o, "shipping_fee"),
                    "PaymentTime", epoch(Json.str(o, "pay_time")), "ordersCreate", epoch(Json.str(o, "add_time")),
                    "TheSeller", LegacyApi.ownerPhone(state, Json.str(o, "seller_id")),
                    "address", (Json.str(o, "region_name") + " " + Json.str(o, "address")).trim(),
                    "Receipt_address", LegacyShop.shippingAddress(state.store(Json.str(o, "seller_id"))),
                    "DeliverGoodsStae", deliver, "paystatus", status.equals("0") ? "5" : "1"));
        }
        return rows;
    }

    /** Filter of the order tabs: 98 to pay, 00 to ship, 01 shipped, 02 received, "" all. */
    private static boolean matches(String type, String status) {
        switch (type) {
            case "98":
                return status.equals("11");
            case "00":
                return status.equals("20");
            case "01":
                return status.equals("30");
            case "02":
                return status.equals("40");
            default:
                return !status.equals("0");
        }
    }

    /** The buyer's (phone) orders of a tab (type), 20 rows a page (p), newest first. */
    private JsonElement myOrders(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        String type = req.param("type");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> orders = req.state.filter("orders", o -> Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id"))
                && matches(type, Json.str(o, "status")));
        for (int i = orders.size() - 1; i >= 0; i--) rows.addAll(orderRows(req.state, orders.get(i), buyer));
        int page = Math.max(req.intParam("p", 1), 1);
        int from = (page - 1) * 20;
        if (from >= rows.size()) throw new ApiError("暂无订单");
        return Json.arr(rows.subList(from, Math.min(rows.size(), from + 20)));
    }

    /** "to pay,to ship,to receive,to review,refunds" counts of the buyer's orders (the me tab's row), or of the shop's. */
    private JsonElement orderCount(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        String userId = Json.str(buyer, "user_id");
        int[] counts = new int[4];
        String[] types = { "98", "00", "01", "02" };
        // type 1 with shopid: the orders the member's shop sold
        boolean shop = req.param("type").equals("1") && !req.param("shopid").isEmpty();
        for (JsonObject o : req.state.filter("orders", o -> shop ? Json.str(o, "seller_id").equals(req.param("shopid"))
                : Json.str(o, "buyer_id").equals(userId))) {
            for (int i = 0; i < 4; i++) if (matches(types[i], Json.str(o, "status"))) counts[i]++;
        }
        int refunds = req.state.filter("refunds", r -> Json.str(r, "buyer_id").equals(userId)).size();
        return new JsonPrimitive(counts[0] + "," + counts[1] + "," + counts[2] + "," + counts[3] + "," + refunds);
    }

    /** Cancels the buyer's unpaid order (id = order number): its stock comes back. */
    private JsonElement deleteOrder(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        List<JsonObject> orders = ordersBySn(req.state, req.require("id", "缺少订单编号"));
        if (orders.isEmpty()) throw new ApiError("订单不存在");
        for (JsonObject o : orders) {
            if (!Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id"))) throw new ApiError("订单不存在");
            if (!Json.str(o, "status").equals("11")) throw new ApiError("该订单已付款，不能删除");
        }
        for (JsonObject o : orders) {
            for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
                JsonObject spec = req.state.spec(Json.str(item, "spec_id"));
                if (spec != null) {
                    spec.addProperty("stock", String.valueOf(Json.integer(spec, "stock") + Json.integer(item, "quantity")));
                }
            }
            o.addProperty("status", "0");
        }
        return new JsonPrimitive("删除成功");
    }

    /**
     * One order number as ShopData.setOrderSc reads it: the order's fields, number (the quantities,
     * comma list) and chrld (its goods).
     */
    private JsonElement orderDetail(Request req) {
        List<JsonObject> orders = ordersBySn(req.state, req.require("orderid", "缺少订单编号"));
        if (orders.isEmpty()) throw new ApiError("订单不存在");
        JsonObject first = orders.get(0);
        JsonObject buyer = req.state.member(Json.str(first, "buyer_id"));
        List<String> shops = new ArrayList<>();
        List<String> goodsIds = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        JsonArray chrld = new JsonArray();
        for (JsonObject o : orders) {
            shops.add(Json.str(o, "seller_id"));
            for (JsonObject row : orderRows(req.state, o, buyer)) {
                goodsIds.add(Json.str(row, "id"));
                numbers.add(Json.str(row, "number"));
                chrld.add(row);
            }
        }
        JsonObject row = chrld.get(0).getAsJsonObject();
        return Json.obj("ShopId", String.join(",", shops), "StoreName", Json.str(first, "seller_name"),
                "CommodityId", String.join(",", goodsIds), "ordersId", Json.str(row, "orderid"),
                "PaymentChannel", Json.str(row, "PaymentChannel"), "PaymentStae", Json.str(row, "PaymentStae"),
                "PaymentTime", epoch(Json.str(first, "pay_time")), "mobile", Json.str(row, "mobile"),
                "Address", Json.str(row, "address"), "TheSeller", Json.str(row, "TheSeller"),
                "ordersCreate", epoch(Json.str(first, "add_time")), "bankgoodsid", "", "gentphone", "",
                "number", String.join(",", numbers), "chrld", chrld);
    }

    /** The seller ships the paid order of shopid with the courier (exprestitle) and its number (expressid). */
    private JsonElement ship(Request req) {
        List<JsonObject> orders = ordersBySn(req.state, req.require("orderid", "缺少订单编号"));
        String shopId = req.param("shopid");
        JsonObject order = null;
        for (JsonObject o : orders) if (shopId.isEmpty() || Json.str(o, "seller_id").equals(shopId)) order = o;
        if (order == null) throw new ApiError("订单不存在");
        if (!Json.str(order, "status").equals("20")) throw new ApiError("该订单不能发货");
        String number = req.require("expressid", "请输入快递单号");
        order.addProperty("status", "30");
        order.addProperty("ship_time", req.state.now());
        order.add("express", Json.obj("company", req.param("exprestitle"), "nu", number, "state", "已揽收",
                "time", req.state.now(), "context", "商家已发货", "data",
                Json.arr(List.of(Json.obj("time", req.state.now(), "context", "商家已发货")))));
        return new JsonPrimitive("发货成功");
    }

    /** The buyer (phone) confirms receipt of the shipped order of shopid. */
    private JsonElement confirmReceipt(Request req) {
        JsonObject buyer = LegacyApi.member(req);
        for (JsonObject o : ordersBySn(req.state, req.param("orderid"))) {
            boolean shop = req.param("shopid").isEmpty() || Json.str(o, "seller_id").equals(req.param("shopid"));
            if (shop && Json.str(o, "buyer_id").equals(Json.str(buyer, "user_id")) && Json.str(o, "status").equals("30")) {
                o.addProperty("status", "40");
                o.addProperty("finished_time", req.state.now());
                return new JsonPrimitive("确认收货成功");
            }
        }
        throw new ApiError("该订单不存在或未发货");
    }
}
