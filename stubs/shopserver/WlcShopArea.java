package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * wlcshop's calls (index.php?m=Home&c=<C>&a=<A>) of its start and its tabs home, categories,
 * shops and cart, and of its goods, search, store, checkout, payment and order screens. Where the
 * app's dialect does the same job, the call runs through the app's handler (or its helper) and
 * only the shape wlcshop's model reads is added here. The mine tab's calls (User/Index, addresses,
 * Myaccount/is_zf_set, favourite drops, coupon claims, ...) are wlcshop's mine area's.
 * Seed: none of its own; the withdrawals of "money_logs" (type 70) are the home page's marquee,
 * the members above the lowest grade its upgrade marquee; the stores' places are in "store_pages"
 * {lat, lng, address, service_time}. State: "checkouts" {user_id: the rec_ids of the member's
 * open checkout}, whose pieces the shipping picker prices.
 */
final class WlcShopArea implements Area {

    private final StartArea start = new StartArea();
    private final HomeArea home = new HomeArea();
    private final CategoryArea category = new CategoryArea();
    private final CartArea cart = new CartArea();
    private final StoreArea store = new StoreArea();
    private final GoodsArea goods = new GoodsArea();
    private final CouponArea coupon = new CouponArea();
    private final OrderArea order = new OrderArea();
    private final CashierArea cashier = new CashierArea();

    @Override
    public void register(Routes routes) {
        routes.w("Index", "pre_version", start::preVersion)
                .w("Index", "preLoad", this::preLoad)
                .w("Index", "index_new", this::index)
                .w("Index", "recommend_goods", this::recommendGoods)
                .w("Index", "gcategory", category::gcategory)
                .w("Index", "Search_goods", req -> subCategories(category.searchGoods(req)))
                .w("Index", "Search_store", store::searchStore)
                .w("Index", "search_info", goods::hotSearch)
                .w("ListStore", "index", this::nearby)
                .w("User", "get_share_profit", this::shareProfit)
                .w("Cart", "Get_cart_list", req -> cart(req, cart.list(req)))
                .w("Cart", "Add", cart::add)
                .w("Cart", "Update", req -> cart(req, cart.update(req)))
                .w("Cart", "Drop", req -> cart(req, cart.drop(req)))
                .w("Cart", "instant_add", this::instantAdd)
                .w("Goods", "info", this::goodsInfo)
                .w("Goods", "comments", req -> comments(goods.comments(req)))
                .w("User", "favorite_goods_add", req -> goods.collectAdd(with(req, "type", "goods")))
                .w("User", "favorite_store_add", req -> goods.collectAdd(with(req, "type", "store")))
                .w("Order", "Index", this::checkout)
                .w("Order", "get_shipping_list", this::shippings)
                .w("Order", "get_coupon_list", coupon::forStore)
                .w("Buyerorder", "get_list", req -> orders(order.list(req)))
                .w("Buyerorder", "view", req -> orders(order.view(req)))
                .w("Buyerorder", "cancel_order", order::cancel)
                .w("Buyerorder", "confirm_order", order::confirm)
                .w("Myaccount", "payment_post", req -> cashier.pay(req, false))
                .w("Cashier", "post_order", this::postOrder)
                .w("Store", "index", this::storeIndex)
                .w("Store", "info", this::storeInfo)
                .w("Store", "category_goods", store::category)
                .w("Store", "search_goods", this::storeGoods)
                .w("Store", "coupon_list", this::storeCoupons)
                .w("Order", "store_order", this::storeOrder);
    }

    /** The call with one more parameter (wlcshop leaves out what its path already says). */
    static Request with(Request req, String name, String value) {
        Map<String, String> params = new HashMap<>(req.params);
        params.put(name, value);
        return new Request(req.method, req.path, params, req.files, req.state, req.siteUrl());
    }

    /** model.other.OnlineResponse: pic_url = the start pictures (the splash keeps them). */
    private JsonObject preLoad(Request req) {
        JsonArray pictures = new JsonArray();
        for (JsonObject p : Json.objects(req.state.array("start_pictures"))) {
            pictures.add(Json.strings(p, "ad_pic", "jump_url"));
        }
        return Json.obj("pic_url", pictures, "charges", new JsonArray(), "charge_list", new JsonArray(),
                "basic_rate", Json.str(req.state.object("wallet_config"), "recharge_rate"));
    }

    /**
     * model.index.IndexModel: the app's home page (HomeArea.index) as wlcshop reads it: ads
     * {index_top_nav, index_new_banner, index_top_button, index_new_topic = the middle entries
     * with goods, index_new_middle_nav = the modules of the first middle entry}, rec_goods,
     * goods_list, tx_info (withdrawals), up_grade (members above the lowest grade).
     */
    private JsonObject index(Request req) {
        JsonObject o = home.index(req);
        JsonObject ads = o.getAsJsonObject("ads");
        JsonArray topics = new JsonArray();
        JsonArray modules = new JsonArray();
        for (JsonObject nav : Json.objects(ads.getAsJsonArray("index_middle_nav1"))) {
            if (nav.has("goods")) topics.add(nav);
            if (nav.has("module") && modules.size() == 0) modules = nav.getAsJsonArray("module");
        }
        ads.add("index_new_topic", topics);
        ads.add("index_new_middle_nav", modules);

        JsonArray withdrawals = new JsonArray();
        for (JsonObject log : req.state.filter("money_logs", l -> Json.str(l, "type").equals("70"))) {
            JsonObject member = req.state.member(Json.str(log, "user_id"));
            withdrawals.add(Json.obj("user_name", Json.str(member, "real_name"), "portrait", Json.str(member, "portrait"),
                    "money", Json.str(log, "money"), "add_time", Json.str(log, "add_time")));
        }
        JsonArray upgrades = new JsonArray();
        for (JsonObject m : Json.objects(req.state.array("members"))) {
            JsonObject grade = Shapes.grade(req.state, m);
            if (Json.integer(grade, "grade_level") <= 1) continue;
            upgrades.add(Json.obj("real_name", Json.str(m, "real_name"), "phone_mob", Json.str(m, "phone_mob"),
                    "portrait", Json.str(m, "portrait"), "grade_id", Json.str(grade, "grade_id"),
                    "ugrade", Json.str(grade, "grade_name")));
        }
        o.add("tx_info", withdrawals);
        o.add("up_grade", upgrades);
        return o;
    }

    /** IndexModel {goods_list, navigation: [its title]}: the recommended goods under the cart. */
    private JsonObject recommendGoods(Request req) {
        JsonObject o = cart.recommended(req);
        JsonArray navigation = new JsonArray();
        navigation.add(Json.obj("ad_name", "为你推荐"));
        o.add("navigation", navigation);
        return o;
    }

    /** GoodsSearchResponse: categories only where there are sub-categories (wlcshop heads any list it gets with them). */
    private static JsonObject subCategories(JsonObject o) {
        if (o.getAsJsonArray("categories").size() == 0) o.remove("categories");
        return o;
    }

    /**
     * ListStore/index, the shops tab: model.mine.MineModel {store_list}: the stores whose name holds
     * keyword (StoreArea.searchStore), each with its distance in km from lat/lng, sale (goods sold),
     * region, cate (the top categories of its goods), its place and service_time; sorted by sort
     * (distance, a.sales, praise_rate) in order.
     */
    private JsonObject nearby(Request req) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.param("lat"));
            lng = Double.parseDouble(req.param("lng"));
        } catch (NumberFormatException e) {
            throw new ApiError("定位失败");
        }
        List<JsonObject> stores = Json.objects(store.searchStore(req).getAsJsonArray("store_list"));
        for (JsonObject s : stores) {
            String storeId = Json.str(s, "store_id");
            JsonObject page = req.state.find("store_pages", "store_id", storeId);
            s.addProperty("distance", Json.money(distance(lat, lng, Json.num(page, "lat"), Json.num(page, "lng"))));
            s.addProperty("sale", Json.str(s, "total_count"));
            s.addProperty("region", Json.str(s, "region_name"));
            for (String k : new String[]{"lat", "lng", "address", "service_time"}) s.addProperty(k, Json.str(page, k));
            List<String> cates = new ArrayList<>();
            for (JsonObject top : req.state.childCategories("0")) {
                List<String> tree = req.state.categoryTree(Json.str(top, "cate_id"));
                if (!req.state.filter("goods", g -> Json.str(g, "store_id").equals(storeId)
                        && tree.contains(Json.str(g, "cate_id"))).isEmpty()) cates.add(Json.str(top, "cate_name"));
            }
            s.addProperty("cate", String.join("/", cates));
        }
        String key = req.param("sort").equals("a.sales") ? "sale" : req.param("sort");
        Comparator<JsonObject> by = Comparator.comparingDouble(s -> Json.num(s, key));
        stores.sort(req.param("order").equals("desc") ? by.reversed() : by);
        return Json.obj("store_list", Json.arr(stores));
    }

    /** Kilometres between two points of the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** model.index.PacketResponse {reds: [PacketModel, prize = its point], prize = the total}. */
    private JsonObject shareProfit(Request req) {
        JsonObject o = start.shareProfit(req);
        JsonArray reds = new JsonArray();
        for (JsonObject p : Json.objects(o.getAsJsonArray("logs"))) {
            p.addProperty("prize", Json.str(p, "point"));
            reds.add(p);
        }
        return Json.obj("reds", reds, "prize", Json.str(o, "total"));
    }

    /**
     * model.cart.CartResponse: the app's cart with wlcshop's totals, status {amount, quantity,
     * kinds}, and each store's and row's (subtotal) amounts.
     */
    private JsonObject cart(Request req, JsonObject o) {
        double amount = 0;
        int quantity = 0;
        int kinds = 0;
        for (JsonObject c : Json.objects(o.getAsJsonArray("carts"))) {
            double storeAmount = 0;
            int storeQuantity = 0;
            for (JsonObject row : Json.objects(c.getAsJsonArray("items"))) {
                double subtotal = Json.num(row, "price") * Json.integer(row, "quantity");
                row.addProperty("subtotal", subtotal);
                storeAmount += subtotal;
                storeQuantity += Json.integer(row, "quantity");
            }
            c.addProperty("amount", storeAmount);
            c.addProperty("quantity", storeQuantity);
            c.addProperty("kinds", c.getAsJsonArray("items").size());
            amount += storeAmount;
            quantity += storeQuantity;
            kinds += c.getAsJsonArray("items").size();
        }
        o.add("status", Json.obj("amount", amount, "quantity", quantity, "kinds", kinds));
        return o;
    }

    /**
     * Buy now: the spec goes into the member's cart with this quantity (a row of it already there
     * takes the quantity), and the checkout gets its rec_id.
     */
    private JsonObject instantAdd(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String specId = req.require("spec_id", "请选择商品规格");
        boolean inCart = !req.state.filter("carts", r -> Json.str(r, "user_id").equals(userId)
                && Json.str(r, "spec_id").equals(specId)).isEmpty();
        return inCart ? cart.update(req) : cart.add(req);
    }

    /**
     * model.goods.GoodsInfoResponse: the app's goods page (GoodsArea.info) with what wlcshop reads
     * beside it: goods.integral_max_exchange (the points the checkout lets the store take on one piece),
     * info.integral_get (what buying earns), info.coupon_list (the store's coupons, coupon_use = how many
     * of it the member sending user_id holds), info.inte_charge, the comments' buyer_sizes/buyer_image.
     */
    private JsonObject goodsInfo(Request req) {
        JsonObject o = goods.info(req);
        JsonObject g = o.getAsJsonObject("goods");
        String storeId = Json.str(g, "store_id");
        g.addProperty("integral_max_exchange", String.valueOf(OrderArea.maxPoints(req.state, storeId, Json.num(g, "price"))));
        JsonObject info = o.getAsJsonObject("info");
        info.addProperty("integral_get", Json.str(info, "buy_get_integral"));
        info.add("coupon_list", coupons(req, storeId, "coupon_use"));
        info.add("inte_charge", new JsonArray());
        comments(info);
        return o;
    }

    /** model.goods.GoodsCommentResponse: the app's comments with buyer_sizes (the spec) and buyer_image. */
    private static JsonObject comments(JsonObject o) {
        for (JsonObject c : Json.objects(o.getAsJsonArray("comments"))) {
            c.addProperty("buyer_sizes", Json.str(c, "spec"));
            c.addProperty("buyer_image", Json.str(c, "portrait"));
        }
        return o;
    }

    /**
     * Order/Index: GET is the checkout page of rec_ids (OrderPayResponse, with total_amount, the
     * member's money and each way's shipping_total_price for the store's pieces beside the app's
     * page; kept as the member's open checkout), POST makes the orders (ConfirmOrderResponse
     * {order_ids}); wlcshop names a store's coupon by its coupon_id, the member's unused one of it.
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
        JsonObject o = order.checkout(req);
        double total = 0;
        for (JsonObject store : Json.objects(o.getAsJsonArray("goods_list"))) {
            total += Json.num(store, "amount");
            for (JsonObject item : Json.objects(store.getAsJsonArray("items"))) {
                item.addProperty("subtotal", Json.num(item, "price") * Json.integer(item, "quantity"));
            }
            for (JsonObject s : Json.objects(store.getAsJsonArray("shipping"))) {
                s.addProperty("shipping_total_price", OrderArea.fare(s, Json.integer(store, "quantity")));
            }
        }
        req.state.object("checkouts").addProperty(Json.str(req.requireUser(), "user_id"), req.param("rec_ids"));
        o.addProperty("total_amount", total);
        o.getAsJsonObject("member").addProperty("money", Json.str(req.requireUser(), "money"));
        return o;
    }

    /**
     * ShippingResponse {shipping_list}: the store's ways, shipping_total_price = the fare of the
     * store's pieces in the member's open checkout, as the order charges it.
     */
    private JsonObject shippings(Request req) {
        String storeId = req.require("store_id", "缺少店铺编号");
        int pieces = 0;
        for (String recId : Json.str(req.state.object("checkouts"), Json.str(req.requireUser(), "user_id")).split(",")) {
            JsonObject row = req.state.find("carts", "rec_id", recId);
            if (row != null && Json.str(req.state.goods(Json.str(row, "goods_id")), "store_id").equals(storeId)) {
                pieces += Json.integer(row, "quantity");
            }
        }
        JsonArray list = OrderArea.shippings(req.state, storeId);
        for (JsonObject s : Json.objects(list)) s.addProperty("shipping_total_price", OrderArea.fare(s, pieces));
        return Json.obj("shipping_list", list);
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

    /** The part of goods g's price its store lets the coins pay (its integral_rate), as the coin mall shows it. */
    static String coinPart(State state, JsonObject g) {
        double rate = Json.num(state.find("store_pages", "store_id", Json.str(g, "store_id")), "integral_rate");
        return Json.money(Json.num(g, "price") * rate);
    }

    /**
     * model.store.StoreIndexResponse of store_id: store_info (StoreArea.store), its goods as
     * recommended_goods, new_goods (newest first), hot_goods (best sold first), integral_goods (its
     * goods of the coin mall, integral_max_exchange = the part of the price its coins may pay).
     */
    private JsonObject storeIndex(Request req) {
        JsonObject s = req.state.store(req.require("store_id", "缺少店铺编号"));
        if (s == null) throw new ApiError("该店铺不存在");
        String storeId = Json.str(s, "store_id");
        List<JsonObject> goods = Json.objects(Shapes.goodsList(req.state,
                req.state.filter("goods", g -> Json.str(g, "store_id").equals(storeId))));
        List<JsonObject> newest = new ArrayList<>(goods);
        newest.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        List<JsonObject> hot = new ArrayList<>(goods);
        hot.sort((a, b) -> Double.compare(Json.num(b, "sales"), Json.num(a, "sales")));
        JsonArray coinGoods = new JsonArray();
        for (JsonObject g : goods) {
            if (req.state.find("integral_goods", "goods_id", Json.str(g, "goods_id")) == null) continue;
            JsonObject o = g.deepCopy();
            o.addProperty("integral_max_exchange", coinPart(req.state, g));
            coinGoods.add(o);
        }
        return Json.obj("store_info", StoreArea.store(req.state, s, req.user()), "navigation", new JsonArray(),
                "recommended_goods", Json.arr(goods), "new_goods", Json.arr(newest), "hot_goods", Json.arr(hot),
                "integral_goods", coinGoods);
    }

    /** model.store.StoreModel (StoreArea.info) with add_time in seconds, as ShopIntroductFragment reads it. */
    private JsonObject storeInfo(Request req) {
        JsonObject o = store.info(req);
        String day = Json.str(o, "add_time");
        if (!day.isEmpty()) {
            o.addProperty("add_time", String.valueOf(java.time.LocalDate.parse(day.substring(0, 10))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()));
        }
        return o;
    }

    /** GoodsSearchResponse: the app's search (scate_id the category) within store_id's goods. */
    private JsonObject storeGoods(Request req) {
        String storeId = req.require("store_id", "缺少店铺编号");
        JsonObject o = category.searchGoods(with(req, "cate_id", req.param("scate_id")));
        JsonArray mine = new JsonArray();
        for (JsonObject g : Json.objects(o.getAsJsonArray("goods_list"))) {
            if (Json.str(g, "store_id").equals(storeId)) mine.add(g);
        }
        o.add("goods_list", mine);
        return o;
    }

    /** CouponResponse {coupon_list}: the store's coupons that have not ended; count = how many the member holds. */
    private JsonObject storeCoupons(Request req) {
        return Json.obj("coupon_list", coupons(req, req.require("store_id", "缺少店铺编号"), "count"));
    }

    /**
     * The store's coupons that have not ended, each with heldKey = how many of it the member
     * sending user_id has claimed (none when logged out).
     */
    private static JsonArray coupons(Request req, String storeId, String heldKey) {
        String userId = req.user() == null ? "" : Json.str(req.user(), "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject c : req.state.filter("coupons", c -> Json.str(c, "store_id").equals(storeId)
                && !CouponArea.expired(c))) {
            JsonObject o = CouponArea.model(c);
            o.addProperty(heldKey, String.valueOf(req.state.filter("member_coupons", m -> Json.str(m, "user_id")
                    .equals(userId) && Json.str(m, "coupon_id").equals(Json.str(c, "coupon_id"))).size()));
            list.add(o);
        }
        return list;
    }

    /**
     * Pay in store: goods_info [{goods_id, quantity}] becomes one unpaid order of the store (the
     * goods' first specs, to the member's default address) through the app's checkout of cart rows.
     * ConfirmOrderResponse {order_id}.
     */
    private JsonObject storeOrder(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonObject address = AddressArea.defaultAddress(req.state, userId);
        if (address == null) throw new ApiError("请先添加收货地址");
        JsonArray picked;
        try {
            picked = new com.google.gson.JsonParser().parse(req.require("goods_info", "请先选择购买的商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError("请先选择购买的商品");
        }
        List<String> recIds = new ArrayList<>();
        for (JsonObject p : Json.objects(picked)) {
            JsonObject g = req.state.goods(Json.str(p, "goods_id"));
            if (g == null) throw new ApiError("该商品不存在或已下架");
            String recId = req.state.nextId("carts", "rec_id");
            req.state.array("carts").add(Json.obj("rec_id", recId, "user_id", userId, "goods_id", Json.str(g, "goods_id"),
                    "spec_id", Json.str(Json.objects(g.getAsJsonArray("specs")).get(0), "spec_id"),
                    "quantity", Json.str(p, "quantity")));
            recIds.add(recId);
        }
        Map<String, String> params = new HashMap<>(req.params);
        params.put("rec_ids", String.join(",", recIds));
        params.put("addr_id", Json.str(address, "addr_id"));
        JsonObject o = order.checkout(new Request("POST", req.path, params, req.files, req.state, req.siteUrl()));
        o.addProperty("order_id", Json.str(o, "order_ids"));
        return o;
    }

    /** The app's orders as wlcshop reads them: each goods' refund_id is a number (0: none). */
    private static JsonObject orders(JsonObject o) {
        List<JsonObject> lists = new ArrayList<>();
        if (o.has("order_list") && o.get("order_list").isJsonArray()) {
            for (JsonObject m : Json.objects(o.getAsJsonArray("order_list"))) lists.add(m);
        }
        if (o.has("order_info")) lists.add(o.getAsJsonObject("order_info"));
        for (JsonObject m : lists) {
            for (JsonObject g : Json.objects(m.getAsJsonArray("order_goods"))) {
                g.addProperty("refund_id", Json.integer(g, "refund_id"));
            }
        }
        if (o.has("order_detail")) {
            for (JsonObject g : Json.objects(o.getAsJsonObject("order_detail").getAsJsonArray("goods_list"))) {
                g.addProperty("refund_id", Json.integer(g, "refund_id"));
            }
        }
        return o;
    }
}
