package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Checkout and the buyer's orders: the checkout page and the order it submits (OrderPayActivity),
 * the order list by status and the search (OrderSyFragment's tabs, OrderResActivity), the detail
 * (OrderXqFragment), cancel, confirm receipt, extend receipt, delete, evaluation with photos
 * (OrderDpjActivity) and the logistics of an order (LogistXqFragment).
 * Seed: "orders" [{order_id, order_sn, buyer_id, seller_id, seller_name, status (11 to pay, 20 paid,
 * 30 shipped, 40 finished, 0 cancelled), goods_amount, shipping_fee, shipping_name, integral (points
 * used), discount (their money), coupon_sn, coupon_value, order_amount, payment_code, payment_name,
 * add_time, pay_time, pay_deadline, ship_time, auto_finished_time, finished_time, consignee, phone_mob,
 * region_name, address, postscript, evaluation_status, express {company, nu, state, data [{time,
 * context}]}, items [{rec_id, goods_id, spec_id, goods_name, goods_image, specification, price,
 * quantity}]}] (the older screens' orders share the list). What a checkout reads from the stores is
 * in "store_pages" [{store_id, integral_rate, buy_get_integral, shipping [...]}]; comments an
 * evaluation writes go to "goods_comments"; a coupon an order takes is one of the member's claimed
 * "member_coupons" (see CouponArea), used "1" from then on.
 */
final class OrderArea implements Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** What one point of integral pays, in yuan. */
    static final double INTEGRAL_VALUE = 0.01;
    /** Orders a page of the list holds. */
    private static final int PAGE_SIZE = 10;
    /** An order waits this long to be paid; a shipped order is received by itself after ten days. */
    private static final long PAY_MINUTES = 30;
    private static final long RECEIVE_DAYS = 10;
    private static final long DELAY_DAYS = 3;

    @Override
    public void register(Routes routes) {
        routes.y("order", "index", this::checkout)
                .y("buyerorder", "get_list", this::list)
                .y("buyerorder", "view", this::view)
                .y("buyerorder", "cancel_order", this::cancel)
                .y("buyerorder", "confirm_order", this::confirm)
                .y("buyerorder", "delay", this::delay)
                .y("buyerorder", "delete_order", this::delete)
                .y("buyerorder", "evaluate", this::evaluate)
                .y("buyerorder", "upload_evimg", this::uploadImage);
    }

    // ---- checkout ----------------------------------------------------------------------------

    /** GET shows the checkout of the cart rows rec_ids; POST makes their orders (one a store). */
    JsonObject checkout(Request req) {
        return req.method.equals("POST") ? submit(req) : checkoutPage(req);
    }

    /**
     * OrderPayResponse {integral_value, address (the default), member {integral, integral_shopping},
     * goods_list [StoreModel {store_id, store_name, sgrade, amount, quantity, items, shipping,
     * total_integral_max_exchange, total_integral_value}]}.
     */
    private JsonObject checkoutPage(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        JsonArray stores = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : rowsByStore(req.state, userId, req.param("rec_ids")).entrySet()) {
            String storeId = e.getKey();
            double amount = 0;
            int quantity = 0;
            JsonArray items = new JsonArray();
            for (JsonObject row : e.getValue()) {
                JsonObject goods = req.state.goods(Json.str(row, "goods_id"));
                JsonObject spec = req.state.specOf(goods, Json.str(row, "spec_id"));
                amount += Json.num(spec, "price") * Json.integer(row, "quantity");
                quantity += Json.integer(row, "quantity");
                items.add(Json.obj("rec_id", Json.str(row, "rec_id"), "goods_id", Json.str(goods, "goods_id"),
                        "spec_id", Json.str(spec, "spec_id"), "store_id", storeId,
                        "goods_name", Json.str(goods, "goods_name"), "goods_image", image(goods),
                        "specification", Shapes.specText(goods, spec), "price", Json.str(spec, "price"),
                        "quantity", Json.str(row, "quantity")));
            }
            int maxPoints = maxPoints(req.state, storeId, amount);
            stores.add(Json.obj("store_id", storeId, "store_name", Json.str(req.state.store(storeId), "store_name"),
                    "sgrade", "1", "amount", amount, "quantity", String.valueOf(quantity), "items", items,
                    "shipping", shippings(req.state, storeId), "total_integral_max_exchange", maxPoints,
                    "total_integral_value", Json.money(maxPoints * INTEGRAL_VALUE)));
        }
        JsonObject address = AddressArea.defaultAddress(req.state, userId);
        return Json.obj("order_ids", "", "integral_value", String.valueOf(INTEGRAL_VALUE),
                "address", address == null ? null : AddressArea.model(address),
                "member", Json.obj("integral", Json.str(user, "integral"), "integral_shopping", Json.str(user, "integral")),
                "goods_list", stores);
    }

    /**
     * Makes one unpaid order a store from the cart rows rec_ids, to the address addr_id, with each
     * store's shipping_id[..], coupon_sn[..], use_integral[..] (points) and postscrip[..]; takes the
     * stock, the points and the cart rows. OrderPayResponse {order_ids}.
     */
    private JsonObject submit(Request req) {
        State state = req.state;
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        Map<String, List<JsonObject>> byStore = rowsByStore(state, userId, req.param("rec_ids"));
        JsonObject address = state.find("addresses", "addr_id", req.require("addr_id", "请选择收货地址"));
        if (address == null || !Json.str(address, "user_id").equals(userId)) throw new ApiError("请选择收货地址");

        // every rule is checked before anything changes
        double pointsLeft = Json.num(user, "integral");
        List<JsonObject> orders = new ArrayList<>();
        Map<JsonObject, JsonObject> coupons = new java.util.IdentityHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : byStore.entrySet()) {
            String storeId = e.getKey();
            JsonArray items = new JsonArray();
            double amount = 0;
            int quantity = 0;
            for (JsonObject row : e.getValue()) {
                JsonObject goods = state.goods(Json.str(row, "goods_id"));
                JsonObject spec = state.specOf(goods, Json.str(row, "spec_id"));
                int n = Json.integer(row, "quantity");
                if (n > Json.integer(spec, "stock")) throw new ApiError(Json.str(goods, "goods_name") + "库存不足");
                amount += Json.num(spec, "price") * n;
                quantity += n;
                items.add(Json.obj("goods_id", Json.str(goods, "goods_id"), "spec_id", Json.str(spec, "spec_id"),
                        "goods_name", Json.str(goods, "goods_name"), "goods_image", image(goods),
                        "specification", Shapes.specText(goods, spec), "price", Json.str(spec, "price"),
                        "quantity", String.valueOf(n), "cart_rec_id", Json.str(row, "rec_id")));
            }
            JsonObject shipping = shipping(state, storeId, req.param("shipping_id[" + storeId + "]"));
            double fare = fare(shipping, quantity);
            double couponValue = 0;
            String couponSn = req.param("coupon_sn[" + storeId + "]");
            JsonObject coupon = null;
            if (!couponSn.isEmpty()) {
                coupon = state.find("member_coupons", "coupon_sn", couponSn);
                if (coupon == null || !Json.str(coupon, "user_id").equals(userId) || !Json.str(coupon, "used").equals("0")
                        || !Json.str(coupon, "store_id").equals(storeId) || CouponArea.expired(coupon)
                        || amount < Json.num(coupon, "min_amount")) {
                    throw new ApiError("该优惠券不可用");
                }
                couponValue = Json.num(coupon, "coupon_value");
            }
            double points = number(req.param("use_integral[" + storeId + "]"));
            if (points < 0 || points > maxPoints(state, storeId, amount)) throw new ApiError("超出本店可抵扣的积分");
            if (points > pointsLeft + 1e-9) throw new ApiError("积分不足");
            pointsLeft -= points;
            double due = Math.max(amount + fare - couponValue - points * INTEGRAL_VALUE, 0);
            orders.add(Json.obj("seller_id", storeId, "seller_name", Json.str(state.store(storeId), "store_name"),
                    "status", "11", "goods_amount", Json.money(amount), "shipping_fee", Json.money(fare),
                    "shipping_id", Json.str(shipping, "shipping_id"), "shipping_name", Json.str(shipping, "shipping_name"),
                    "integral", points(points), "discount", Json.money(points * INTEGRAL_VALUE),
                    "coupon_sn", couponSn, "coupon_value", Json.money(couponValue), "order_amount", Json.money(due),
                    "payment_code", "", "payment_name", "", "postscript", req.param("postscrip[" + storeId + "]"),
                    "consignee", Json.str(address, "consignee"), "phone_mob", Json.str(address, "phone_mob"),
                    "region_name", Json.str(address, "region_name"), "address", Json.str(address, "address"),
                    "evaluation_status", "0", "items", items));
            if (coupon != null) coupons.put(orders.get(orders.size() - 1), coupon);
        }

        LocalDateTime now = LocalDateTime.now();
        List<String> ids = new ArrayList<>();
        for (JsonObject order : orders) {
            String orderId = state.nextId("orders", "order_id");
            order.addProperty("order_id", orderId);
            order.addProperty("order_sn", now.format(SN) + orderId);
            order.addProperty("buyer_id", userId);
            order.addProperty("add_time", now.format(TIME));
            order.addProperty("pay_time", "");
            order.addProperty("pay_deadline", now.plusMinutes(PAY_MINUTES).format(TIME));
            int i = 0;
            for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
                item.addProperty("rec_id", orderId + "0" + (++i));
                JsonObject spec = state.spec(Json.str(item, "spec_id"));
                spec.addProperty("stock", String.valueOf(Json.integer(spec, "stock") - Json.integer(item, "quantity")));
                state.array("carts").remove(state.find("carts", "rec_id", Json.str(item, "cart_rec_id")));
                item.remove("cart_rec_id");
            }
            state.array("orders").add(order);
            ids.add(orderId);
            JsonObject coupon = coupons.get(order);
            if (coupon != null) {
                coupon.addProperty("used", "1");
                coupon.addProperty("order_id", orderId);
            }
        }
        user.addProperty("integral", points(pointsLeft));
        return Json.obj("order_ids", String.join(",", ids));
    }

    /** The member's cart rows named in recIds ("1,2"), by store in the order they come. */
    private static Map<String, List<JsonObject>> rowsByStore(State state, String userId, String recIds) {
        if (recIds.isEmpty()) throw new ApiError("请选择要结算的商品");
        Map<String, List<JsonObject>> byStore = new LinkedHashMap<>();
        for (String recId : recIds.split(",")) {
            JsonObject row = state.find("carts", "rec_id", recId.trim());
            if (row == null || !Json.str(row, "user_id").equals(userId)) throw new ApiError("购物车中没有该商品");
            JsonObject goods = state.goods(Json.str(row, "goods_id"));
            if (goods == null || state.specOf(goods, Json.str(row, "spec_id")) == null) throw new ApiError("商品已下架");
            byStore.computeIfAbsent(Json.str(goods, "store_id"), k -> new ArrayList<>()).add(row);
        }
        return byStore;
    }

    /** The most points a store takes on amount: its integral_rate of the amount. */
    static int maxPoints(State state, String storeId, double amount) {
        double rate = Json.num(state.find("store_pages", "store_id", storeId), "integral_rate");
        return (int) Math.floor(amount * rate / INTEGRAL_VALUE + 1e-6);
    }

    /** model.fare.FreightModel list of a store. */
    static JsonArray shippings(State state, String storeId) {
        JsonObject page = state.find("store_pages", "store_id", storeId);
        JsonArray list = new JsonArray();
        if (page != null && page.has("shipping")) {
            for (JsonObject s : Json.objects(page.getAsJsonArray("shipping"))) {
                list.add(Json.strings(s, "shipping_id", "store_id", "shipping_name", "first_price", "step_price", "shipping_desc"));
            }
        }
        if (list.size() == 0) {
            list.add(Json.obj("shipping_id", "0", "store_id", storeId, "shipping_name", "包邮",
                    "first_price", "0.00", "step_price", "0.00", "shipping_desc", ""));
        }
        return list;
    }

    /** What a shipping way charges for pieces: the first piece's price and step_price each further piece. */
    static double fare(JsonObject shipping, int pieces) {
        return Json.num(shipping, "first_price") + Json.num(shipping, "step_price") * Math.max(pieces - 1, 0);
    }

    /** The store's shipping shippingId (its first when none is named). */
    private static JsonObject shipping(State state, String storeId, String shippingId) {
        List<JsonObject> list = Json.objects(shippings(state, storeId));
        if (shippingId.isEmpty()) return list.get(0);
        for (JsonObject s : list) if (Json.str(s, "shipping_id").equals(shippingId)) return s;
        throw new ApiError("请选择配送方式");
    }

    private static String image(JsonObject goods) {
        List<String> images = Json.texts(goods.getAsJsonArray("images"));
        return images.isEmpty() ? "" : images.get(0);
    }

    // ---- the buyer's orders -----------------------------------------------------------------

    /**
     * OrderResponse {order_list}: the member's shop orders of status (none: all but the cancelled), whose
     * order number or goods name hold keyword, newest first, 10 a page; no order_list past the end.
     */
    JsonObject list(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String status = req.param("status");
        String keyword = req.param("keyword");
        List<JsonObject> orders = req.state.filter("orders", o -> Json.str(o, "buyer_id").equals(userId)
                && Json.str(o, "upgrade_grade").isEmpty() // an upgrade order is the cashier's, with nothing to ship
                && (status.isEmpty() ? !Json.str(o, "status").equals("0") : Json.str(o, "status").equals(status))
                && (keyword.isEmpty() || matches(o, keyword)));
        orders.sort((a, b) -> Long.compare(Long.parseLong(Json.str(b, "order_id")), Long.parseLong(Json.str(a, "order_id"))));
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.subList(Math.min(from, orders.size()), Math.min(from + PAGE_SIZE, orders.size()))) {
            list.add(orderModel(req.state, o));
        }
        return Json.obj("order_list", list.size() == 0 ? null : list);
    }

    private static boolean matches(JsonObject order, String keyword) {
        if (Json.str(order, "order_sn").contains(keyword)) return true;
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
            if (Json.str(item, "goods_name").contains(keyword)) return true;
        }
        return false;
    }

    /** OrderDetailResponse {order_info, order_detail {order_express, order_extm, goods_list}}. */
    JsonObject view(Request req) {
        JsonObject order = own(req);
        JsonObject extm = Json.strings(order, "consignee", "phone_mob", "region_name", "address", "shipping_fee", "shipping_name");
        JsonElement express = order.has("express") ? order.get("express") : null;
        return Json.obj("order_info", orderModel(req.state, order),
                "order_detail", Json.obj("order_express", express, "order_extm", extm,
                        "goods_list", orderGoods(req.state, order)));
    }

    /** An unpaid order is cancelled: its stock and points come back. */
    JsonObject cancel(Request req) {
        JsonObject order = own(req);
        if (!Json.str(order, "status").equals("11")) throw new ApiError("该订单不能取消");
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
            JsonObject spec = req.state.spec(Json.str(item, "spec_id"));
            if (spec != null) spec.addProperty("stock", String.valueOf(Json.integer(spec, "stock") + Json.integer(item, "quantity")));
        }
        JsonObject buyer = req.state.member(Json.str(order, "buyer_id"));
        buyer.addProperty("integral", points(Json.num(buyer, "integral") + Json.num(order, "integral")));
        order.addProperty("status", "0");
        order.addProperty("cancel_reason", req.param("cancel_reason"));
        return new JsonObject();
    }

    /** A shipped order is received: finished. */
    JsonObject confirm(Request req) {
        JsonObject order = own(req);
        if (!Json.str(order, "status").equals("30")) throw new ApiError("该订单不能确认收货");
        order.addProperty("status", "40");
        order.addProperty("finished_time", req.state.now());
        return new JsonObject();
    }

    /** A shipped order is received three days later than planned; once. {message}. */
    private JsonObject delay(Request req) {
        JsonObject order = own(req);
        if (!Json.str(order, "status").equals("30")) throw new ApiError("该订单不能延长收货");
        if (Json.str(order, "delayed").equals("1")) throw new ApiError("每笔订单只能延长一次收货时间");
        String time = Json.str(order, "auto_finished_time");
        LocalDateTime from = time.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(time, TIME);
        order.addProperty("auto_finished_time", from.plusDays(DELAY_DAYS).format(TIME));
        order.addProperty("delayed", "1");
        return Json.obj("message", "已延长收货时间至" + Json.str(order, "auto_finished_time"));
    }

    /** A finished or cancelled order leaves the member's list. */
    private JsonObject delete(Request req) {
        JsonObject order = own(req);
        if (!Arrays.asList("40", "0").contains(Json.str(order, "status"))) throw new ApiError("该订单不能删除");
        req.state.array("orders").remove(order);
        return new JsonObject();
    }

    /**
     * Evaluates a finished order: evaluations[rec_id][comment|evaluation|evaluation_desc|
     * evaluation_speed|evaluation_service|about_goods (photo paths joined by ";")] of each goods;
     * the comments show on the goods pages.
     */
    private JsonObject evaluate(Request req) {
        JsonObject user = req.requireUser();
        JsonObject order = own(req);
        if (!Json.str(order, "status").equals("40")) throw new ApiError("订单完成后才能评价");
        if (Json.str(order, "evaluation_status").equals("1")) throw new ApiError("该订单已评价");
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject item : Json.objects(orderGoods(req.state, order))) {
            String key = "evaluations[" + Json.str(item, "rec_id") + "]";
            String comment = req.param(key + "[comment]");
            double rate = number(req.param(key + "[evaluation]"));
            if (comment.isEmpty() || rate < 1) throw new ApiError("请完整的进行评价");
            JsonArray photos = new JsonArray();
            for (String p : req.param(key + "[about_goods]").split(";")) if (!p.isEmpty()) photos.add(p);
            comments.add(Json.obj("comment_id", "", "goods_id", Json.str(item, "goods_id"),
                    "spec_id", Json.str(item, "spec_id"), "order_id", Json.str(order, "order_id"),
                    "buyer_name", Json.str(user, "user_name"), "portrait", Json.str(user, "portrait"),
                    "comment", comment, "evaluation", String.valueOf((int) rate),
                    "evaluation_desc", req.param(key + "[evaluation_desc]"),
                    "evaluation_speed", req.param(key + "[evaluation_speed]"),
                    "evaluation_service", req.param(key + "[evaluation_service]"),
                    "evaluation_time", req.state.now(), "about_goods", photos));
        }
        for (JsonObject c : comments) {
            c.addProperty("comment_id", req.state.nextId("goods_comments", "comment_id"));
            req.state.array("goods_comments").add(c);
        }
        order.addProperty("evaluation_status", "1");
        return new JsonObject();
    }

    /** A number the app sends ("" and text: 0). */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Points as the shop writes them: "520", "12.5". */
    static String points(double value) {
        String text = String.format(java.util.Locale.ROOT, "%.4f", value).replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /** An evaluation or return photo (multipart base_img): {link}, the path the app sends back. */
    private JsonObject uploadImage(Request req) {
        JsonObject user = req.requireUser();
        Request.Upload file = req.files.get("base_img");
        if (file == null || file.data.length == 0) throw new ApiError("请选择图片");
        String path = "data/files/evimg_" + Json.str(user, "user_id") + "_" + req.state.nextId("uploads", "upload_id") + ".jpg";
        req.state.array("uploads").add(Json.obj("upload_id", req.state.nextId("uploads", "upload_id"),
                "user_id", Json.str(user, "user_id"), "field", "base_img", "path", path, "size", file.data.length));
        return Json.obj("link", path);
    }

    // ---- shapes -----------------------------------------------------------------------------

    /** The member's order order_id, or the error the app shows. */
    static JsonObject own(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonObject order = req.state.find("orders", "order_id", req.require("order_id", "缺少订单编号"));
        if (order == null || !Json.str(order, "buyer_id").equals(userId)) throw new ApiError("订单不存在");
        return order;
    }

    static String statusName(String status) {
        switch (status) {
            case "11": return "待付款";
            case "20": return "待发货";
            case "30": return "待收货";
            case "40": return "已完成";
            default: return "已取消";
        }
    }

    /** The refund of an order that is not closed, or null. */
    static JsonObject refundOf(State state, String orderId) {
        JsonObject found = null;
        for (JsonObject r : state.filter("refunds", r -> Json.str(r, "order_id").equals(orderId))) found = r;
        return found;
    }

    /**
     * model.order.OrderModel. refund_status: that of the order's refund, or "ADD" (a refund may be
     * asked for) for a paid order without one.
     */
    static JsonObject orderModel(State state, JsonObject o) {
        String status = Json.str(o, "status");
        JsonObject m = Json.strings(o, "order_id", "order_sn", "status", "seller_id", "seller_name",
                "add_time", "order_amount", "goods_amount", "discount", "integral", "payment_name",
                "auto_finished_time");
        JsonObject store = state.store(Json.str(o, "seller_id"));
        m.addProperty("status_name", statusName(status));
        m.addProperty("store_name", Json.str(o, "seller_name"));
        m.addProperty("seller_phone", Json.str(store, "tel"));
        m.addProperty("coupon_sn", o.has("coupon_value") ? Json.str(o, "coupon_value") : "0.00");
        m.addProperty("money", Json.str(o, "order_amount"));
        m.addProperty("type", "0");
        m.addProperty("buy_get_integral", String.valueOf(buyGetIntegral(state, o)));
        JsonObject refund = refundOf(state, Json.str(o, "order_id"));
        m.addProperty("refund_id", refund == null ? "" : Json.str(refund, "refund_id"));
        m.addProperty("refund_status", refund != null ? Json.str(refund, "status") : status.equals("20") ? "ADD" : "");
        m.add("button", Json.obj("evaluate_status", Json.str(o, "evaluation_status").equals("1") ? "1" : "0"));
        m.add("order_goods", orderGoods(state, o));
        List<String> names = new ArrayList<>();
        for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) names.add(Json.str(item, "goods_name"));
        m.addProperty("goods_name", String.join(",", names));
        long remaining = 0;
        if (status.equals("11") && Json.str(o, "pay_deadline").isEmpty()) {
            // a seeded order to pay has its time to pay from when the server first shows it
            o.addProperty("pay_deadline", LocalDateTime.now().plusMinutes(PAY_MINUTES).format(TIME));
        }
        if (status.equals("11")) {
            remaining = Math.max(0, java.time.Duration.between(LocalDateTime.now(),
                    LocalDateTime.parse(Json.str(o, "pay_deadline"), TIME)).getSeconds());
        }
        m.addProperty("remaining_time", remaining);
        return m;
    }

    /** The integral an order brings: its amount times the store's buy_get_integral. */
    static int buyGetIntegral(State state, JsonObject o) {
        double rate = Json.num(state.find("store_pages", "store_id", Json.str(o, "seller_id")), "buy_get_integral");
        return (int) (Json.num(o, "order_amount") * rate);
    }

    /** model.order.OrderGoodsModel list of an order. */
    static JsonArray orderGoods(State state, JsonObject o) {
        JsonArray list = new JsonArray();
        JsonObject refund = refundOf(state, Json.str(o, "order_id"));
        int i = 0;
        for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
            i++;
            JsonObject goods = state.goods(Json.str(item, "goods_id"));
            JsonObject g = Json.strings(item, "goods_id", "spec_id", "goods_name", "goods_image", "specification",
                    "price", "quantity");
            g.addProperty("rec_id", item.has("rec_id") ? Json.str(item, "rec_id") : Json.str(o, "order_id") + "0" + i);
            g.addProperty("order_id", Json.str(o, "order_id"));
            g.addProperty("seller_id", Json.str(o, "seller_id"));
            g.addProperty("goods_img", Json.str(item, "goods_image"));
            g.addProperty("goods_old_price", Json.str(goods, "market_price"));
            g.addProperty("goods_fee", Json.money(Json.num(item, "price") * Json.integer(item, "quantity")));
            g.addProperty("status", Json.str(o, "status"));
            g.addProperty("refund_id", refund == null ? "" : Json.str(refund, "refund_id"));
            g.addProperty("refund_status", refund == null ? "" : Json.str(refund, "status"));
            g.addProperty("eval_rate_a", 0);
            list.add(g);
        }
        return list;
    }
}
