package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * The older screens' one-yuan buy (IndianaActivity and the screens under it): rounds of a goods
 * sold in shares of 1, 10 or 100 yuan (modulepid 15, 16, 17), drawn when all shares are sold.
 * Seed: legacy.onebuy [{id, goods_id, qsid, modulepid, total, sold, status ("0" on sale, "1" drawing,
 * "2" drawn), lucky_phone, lucky_number, endtime}], the members' shares legacy.onebuy_orders [{phone,
 * round_id, randnumber, count, addtime}] and red packets legacy.red_packets [{id, phone, money,
 * addtime, endtime, status}]. A checkout's shares wait unpaid in legacy.onebuy_pay [{order_id, phone,
 * items [{round_id, qsid, count}], money, type, status "0"}]; prizes (a drawn round's winner) are
 * legacy.onebuy_wins [{orderId, round_id, phone, mid, DeliverGoodsStae ("0" to ship, "1" shipped,
 * "2" received), exprestitle, expressid, shiptime, username, address, mobile}], the winners' shares
 * (晒单) legacy.onebuy_shares [{id, round_id, phone, title, message, imgpath, addtime}].
 */
final class LegacyOneBuy implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("onebuy", "index", this::onSale)
                .legacy("onebuy", "maybeend", this::soonDrawn)
                .legacy("onebuy", "newjx", this::latestDrawn)
                .legacy("onebuy", "jiexiao", this::announced)
                .legacy("onebuy", "goodsdetail", this::detail)
                .legacy("Onebuypri", "orderlist", this::records)
                .legacy("onebuypri", "red_packets", this::redPackets)
                .legacy("onebuy", "tre", this::categories)
                .legacy("onebuy", "tregoods", this::roundsOfCategory)
                .legacy("onebuy", "buydetail", this::roundsOfZone)
                .legacy("onebuy", "Design", this::drawDetail)
                .legacy("onebuy", "myWinning", this::prizes)
                .legacy("onebuy", "mysd", this::shares)
                .legacy("onebuy", "addmygoods", this::share)
                .legacy("onebuy", "myorderid", this::prizeOrders)
                .legacy("onebuy", "onebuyorder", this::shopPrizeOrders)
                .legacy("onebuy", "enterorder", this::confirmPrize)
                .legacy("Onebuypri", "getOrderInfo", this::checkout)
                .legacy("onebuypri", "editorder", this::payWay)
                .legacy("Onebuypri", "orderdetail", this::checkoutDetail);
    }

    /** A list under legacy (made empty when missing). */
    static JsonArray list(State state, String key) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has(key)) legacy.add(key, new JsonArray());
        return legacy.getAsJsonArray(key);
    }

    /** The prize order (legacy.onebuy_wins) of orderId, or null. */
    static JsonObject win(State state, String orderId) {
        for (JsonObject w : Json.objects(list(state, "onebuy_wins"))) {
            if (!orderId.isEmpty() && Json.str(w, "orderId").equals(orderId)) return w;
        }
        return null;
    }

    /** The prize order shipped with express number nu, or null. */
    static JsonObject winByExpress(State state, String nu) {
        for (JsonObject w : Json.objects(list(state, "onebuy_wins"))) {
            if (!nu.isEmpty() && Json.str(w, "expressid").equals(nu)) return w;
        }
        return null;
    }

    static JsonObject roundByQsid(State state, String qsid) {
        for (JsonObject r : rounds(state)) {
            if (Json.str(r, "qsid").equals(qsid)) return r;
        }
        return null;
    }

    static List<JsonObject> rounds(State state) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has("onebuy")) legacy.add("onebuy", new JsonArray());
        return Json.objects(legacy.getAsJsonArray("onebuy"));
    }

    static JsonObject round(State state, String id) {
        for (JsonObject r : rounds(state)) {
            if (Json.str(r, "id").equals(id)) return r;
        }
        return null;
    }

    /** A round as JsonUtils.getzhongchou/setNewAnnounced read it: the goods row with the round's figures. */
    static JsonObject row(State state, JsonObject r, String istime) {
        JsonObject g = state.goods(Json.str(r, "goods_id"));
        JsonObject row = LegacyApi.goodsRow(state, g);
        row.addProperty("id", Json.str(r, "id"));
        row.addProperty("goodsid", Json.str(r, "goods_id"));
        row.addProperty("Stock", Json.str(r, "total"));
        row.addProperty("SalesVolume", Json.str(r, "sold"));
        row.addProperty("totalnumber", Json.str(r, "sold"));
        row.addProperty("modulepid", Json.str(r, "modulepid"));
        row.addProperty("qsid", Json.str(r, "qsid"));
        row.addProperty("opennumber", Json.str(r, "lucky_number"));
        row.addProperty("luckuser", Json.str(r, "lucky_phone"));
        row.addProperty("endtime", Json.str(r, "endtime"));
        row.addProperty("istime", istime);
        row.addProperty("status", Json.str(r, "status"));
        row.addProperty("lucky_phone", Json.str(r, "lucky_phone"));
        row.addProperty("lucky_number", Json.str(r, "lucky_number"));
        return row;
    }

    private JsonArray rows(State state, String status, String istime) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(state)) {
            if (Json.str(r, "status").equals(status)) rows.add(row(state, r, istime));
        }
        return rows;
    }

    /** The rounds on sale. */
    private JsonElement onSale(Request req) {
        return rows(req.state, "0", "0");
    }

    /** The rounds on sale with more than half their shares sold, most sold first. */
    private JsonElement soonDrawn(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(req.state)) {
            if (Json.str(r, "status").equals("0") && Json.integer(r, "sold") * 2 > Json.integer(r, "total")) {
                rows.add(row(req.state, r, "0"));
            }
        }
        return rows;
    }

    /** The drawn rounds; the text "无数据" when there is none (IndianaActivity reads it so). */
    private JsonElement latestDrawn(Request req) {
        JsonArray rows = rows(req.state, "2", "0");
        return rows.size() == 0 ? new JsonPrimitive("无数据") : rows;
    }

    /** Rounds being drawn (minutes left) and drawn ("已揭晓"). */
    private JsonElement announced(Request req) {
        JsonArray rows = rows(req.state, "1", "3");
        rows.addAll(rows(req.state, "2", "已揭晓"));
        return rows;
    }

    /** One round (LuckyPersonActivity). */
    private JsonElement detail(Request req) {
        JsonObject r = round(req.state, req.require("id", "缺少商品编号"));
        if (r == null) throw new ApiError("该期商品不存在");
        return row(req.state, r, "0");
    }

    /** The member's (phone) shares in rounds, with the round's figures; status "1" once drawn. */
    private JsonElement records(Request req) {
        String phone = req.param("phone");
        JsonArray rows = new JsonArray();
        for (JsonObject o : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("onebuy_orders"))) {
            JsonObject r = round(req.state, Json.str(o, "round_id"));
            if (r == null || !Json.str(o, "phone").equals(phone)) continue;
            JsonObject g = req.state.goods(Json.str(r, "goods_id"));
            rows.add(Json.obj("randnumber", Json.str(o, "randnumber"), "CommodityName", Json.str(g, "goods_name"),
                    "ImagePaht", LegacyApi.goodsRow(req.state, g).get("ImagePaht").getAsString(),
                    "status", Json.str(r, "status").equals("2") ? "1" : "0", "opennumber", Json.str(r, "lucky_number"),
                    "id", Json.str(r, "id"), "Stock", Json.str(r, "total"), "SalesVolume", Json.str(r, "sold"),
                    "qsid", Json.str(r, "qsid")));
        }
        return rows;
    }

    /** The member's (phone) red packets; the text "null" when there are none. */
    private JsonElement redPackets(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("red_packets"))) {
            if (Json.str(p, "phone").equals(req.param("phone"))) rows.add(p);
        }
        return rows.size() == 0 ? new JsonPrimitive("null") : rows;
    }
    // ---- zones and categories ------------------------------------------------------------

    /** The one-yuan categories: the top categories [{id, title}]. */
    private JsonElement categories(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : req.state.childCategories("0")) {
            rows.add(Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name")));
        }
        return rows;
    }

    /** Rounds on sale of a category (treid) and those under it; treid 1000 is the ten-yuan zone. */
    private JsonElement roundsOfCategory(Request req) {
        String treId = req.param("treid");
        List<String> ids = req.state.categoryTree(treId);
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(req.state)) {
            JsonObject g = req.state.goods(Json.str(r, "goods_id"));
            boolean in = treId.equals("1000") ? Json.str(r, "modulepid").equals("16") : ids.contains(Json.str(g, "cate_id"));
            if (Json.str(r, "status").equals("0") && in) rows.add(row(req.state, r, "0"));
        }
        return rows;
    }

    /** Rounds on sale of a zone (typeid: 15 one yuan, 16 ten, 17 a hundred a share). */
    private JsonElement roundsOfZone(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(req.state)) {
            if (Json.str(r, "status").equals("0") && Json.str(r, "modulepid").equals(req.param("typeid"))) {
                rows.add(row(req.state, r, "0"));
            }
        }
        return rows;
    }

    /**
     * How a drawn round (qishu) was drawn: its shares [{Buyers (phone masked), onebuytime (shares),
     * changdate (time)}] and sum, the sum of their times as hhmmss numbers.
     */
    private JsonElement drawDetail(Request req) {
        JsonObject r = roundByQsid(req.state, req.param("qishu"));
        if (r == null) throw new ApiError("该期商品不存在");
        JsonArray rows = new JsonArray();
        long sum = 0;
        for (JsonObject o : Json.objects(list(req.state, "onebuy_orders"))) {
            if (!Json.str(o, "round_id").equals(Json.str(r, "id"))) continue;
            String phone = Json.str(o, "phone");
            rows.add(Json.obj("Buyers", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                    "onebuytime", Json.str(o, "count"), "changdate", Json.str(o, "addtime")));
            String time = Json.str(o, "addtime");
            if (time.length() >= 19) sum += Long.parseLong(time.substring(11).replace(":", ""));
        }
        return LegacyApi.full("result", rows, "sum", String.valueOf(sum));
    }

    // ---- prizes and their orders -----------------------------------------------------------

    /** The drawn rounds the member (phone) won, as getWinRecord reads them; msgCode "00". */
    private JsonElement prizes(Request req) {
        String phone = req.param("phone");
        JsonArray rows = new JsonArray();
        for (JsonObject w : Json.objects(list(req.state, "onebuy_wins"))) {
            JsonObject r = round(req.state, Json.str(w, "round_id"));
            if (r != null && Json.str(w, "phone").equals(phone)) {
                JsonObject row = row(req.state, r, "0");
                row.addProperty("randnumber", Json.str(r, "lucky_number"));
                rows.add(row);
            }
        }
        return LegacyApi.full("msgCode", "00", "result", rows);
    }

    /** A prize order as getOneYuanOrder reads it (withBuyer: the buyer's name, address and phone too). */
    private static JsonObject prizeRow(State state, JsonObject w, boolean withBuyer) {
        JsonObject r = round(state, Json.str(w, "round_id"));
        JsonObject row = row(state, r, "0");
        row.addProperty("randnumber", Json.str(r, "lucky_number"));
        row.addProperty("orderId", Json.str(w, "orderId"));
        row.addProperty("DeliverGoodsStae", Json.str(w, "DeliverGoodsStae"));
        row.addProperty("mid", Json.str(w, "mid"));
        if (withBuyer) {
            row.addProperty("username", Json.str(w, "username"));
            row.addProperty("address", Json.str(w, "address"));
            row.addProperty("phone", Json.str(w, "mobile"));
        }
        return row;
    }

    /** The member's (phone) prize orders: DeliverGoodsStae "0" to ship, "1" shipped, "2" received. */
    private JsonElement prizeOrders(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject w : Json.objects(list(req.state, "onebuy_wins"))) {
            if (Json.str(w, "phone").equals(req.param("phone"))) rows.add(prizeRow(req.state, w, false));
        }
        return rows;
    }

    /** The prize orders of the goods of the member's (phone) shop, with the winners' addresses. */
    private JsonElement shopPrizeOrders(Request req) {
        JsonObject store = LegacyShop.shopOf(req.state, req.param("phone"));
        JsonArray rows = new JsonArray();
        for (JsonObject w : Json.objects(list(req.state, "onebuy_wins"))) {
            JsonObject g = req.state.goods(Json.str(round(req.state, Json.str(w, "round_id")), "goods_id"));
            if (store != null && Json.str(g, "store_id").equals(Json.str(store, "store_id"))) {
                rows.add(prizeRow(req.state, w, true));
            }
        }
        return rows;
    }

    /** The winner (phone) confirms a shipped prize (orderid, mid) received. */
    private JsonElement confirmPrize(Request req) {
        JsonObject w = win(req.state, req.param("orderid"));
        if (w == null || !Json.str(w, "phone").equals(req.param("phone"))) throw new ApiError("该订单不存在");
        if (!Json.str(w, "DeliverGoodsStae").equals("1")) throw new ApiError("该奖品尚未发货");
        w.addProperty("DeliverGoodsStae", "2");
        w.addProperty("receivetime", req.state.now());
        return new JsonPrimitive("确认收货成功");
    }

    // ---- shares ----------------------------------------------------------------------------

    /** The shares (晒单) of the member (phone) as getYuanShare reads them. */
    private JsonElement shares(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject sd : Json.objects(list(req.state, "onebuy_shares"))) {
            JsonObject r = round(req.state, Json.str(sd, "round_id"));
            if (r == null || !Json.str(sd, "phone").equals(req.param("phone"))) continue;
            JsonObject g = req.state.goods(Json.str(r, "goods_id"));
            rows.add(Json.obj("id", Json.str(sd, "id"), "goodsid", Json.str(r, "goods_id"), "phone", Json.str(sd, "phone"),
                    "qishu", Json.str(r, "qsid"), "message", Json.str(sd, "message"),
                    "imgpath", LegacyApi.path(Json.str(sd, "imgpath")), "title", Json.str(sd, "title"),
                    "addtime", Json.str(sd, "addtime"), "CommodityName", Json.str(g, "goods_name"),
                    "opennumber", Json.str(r, "lucky_number"), "endtime", Json.str(r, "endtime"),
                    "number", Json.str(r, "total")));
        }
        return rows;
    }

    /** A winner's share of a prize (qishu): title, message and pictures (scrollphoto[i]). */
    private JsonElement share(Request req) {
        JsonObject r = roundByQsid(req.state, req.param("qishu"));
        if (r == null) throw new ApiError("该期商品不存在");
        String phone = req.param("phone");
        boolean won = false;
        for (JsonObject w : Json.objects(list(req.state, "onebuy_wins"))) {
            won |= Json.str(w, "round_id").equals(Json.str(r, "id")) && Json.str(w, "phone").equals(phone);
        }
        if (!won) throw new ApiError("只有中奖用户才能晒单");
        if (req.param("title").isEmpty() || req.param("message").isEmpty()) throw new ApiError("请填写晒单标题和内容");
        JsonArray all = list(req.state, "onebuy_shares");
        String id = String.valueOf(all.size() + 1);
        all.add(Json.obj("id", id, "round_id", Json.str(r, "id"), "phone", phone, "title", req.param("title"),
                "message", req.param("message"), "imgpath", req.files.isEmpty() ? "" : "data/files/share_" + id + ".jpg",
                "addtime", req.state.now()));
        return new JsonPrimitive("晒单成功");
    }

    // ---- checkout --------------------------------------------------------------------------

    /**
     * A one-yuan checkout (PaymentOrderActivity): shares (number) of the rounds qs, both comma
     * lists, for money; kept unpaid in legacy.onebuy_pay until a payment goes through (none does
     * with the stand-ins). {msgCode "000", result: its number}.
     */
    private JsonElement checkout(Request req) {
        JsonObject buyer = req.state.memberByPhone(req.param("Buyers"));
        if (buyer == null) return LegacyApi.full("msgCode", "001", "result", "请先登录");
        String[] qs = req.param("qs").isEmpty() ? new String[0] : req.param("qs").split(",");
        String[] numbers = req.param("number").split(",");
        if (qs.length == 0 || qs.length != numbers.length) return LegacyApi.full("msgCode", "002", "result", "订单商品有误");
        JsonArray items = new JsonArray();
        for (int i = 0; i < qs.length; i++) {
            JsonObject r = roundByQsid(req.state, qs[i].trim());
            int count = Json.integer(Json.obj("count", numbers[i].trim()), "count");
            if (r == null || !Json.str(r, "status").equals("0")) {
                return LegacyApi.full("msgCode", "003", "result", "该期已结束，请选择其他商品");
            }
            if (count < 1 || count > Json.integer(r, "total") - Json.integer(r, "sold")) {
                return LegacyApi.full("msgCode", "004", "result", "第" + qs[i] + "期剩余人次不足");
            }
            items.add(Json.obj("round_id", Json.str(r, "id"), "qsid", Json.str(r, "qsid"), "count", String.valueOf(count)));
        }
        JsonArray all = list(req.state, "onebuy_pay");
        String id = "Y" + req.state.now().replaceAll("[^0-9]", "") + (all.size() + 1);
        all.add(Json.obj("order_id", id, "phone", Json.str(buyer, "phone_mob"), "items", items,
                "money", req.param("money"), "type", req.param("type"), "status", "0",
                "address", req.param("address"), "mobile", req.param("mobile"), "addtime", req.state.now()));
        return LegacyApi.full("msgCode", "000", "result", id);
    }

    private static JsonObject payOrder(State state, String id) {
        for (JsonObject o : Json.objects(list(state, "onebuy_pay"))) {
            if (Json.str(o, "order_id").equals(id)) return o;
        }
        return null;
    }

    /** The buyer (phone) picks the way an unpaid checkout is paid (typeid 12 WeChat, 13 Alipay). */
    private JsonElement payWay(Request req) {
        JsonObject o = payOrder(req.state, req.param("orderid"));
        if (o == null || !Json.str(o, "phone").equals(req.param("phone"))) {
            return LegacyApi.full("msgcode", "01", "result", "订单不存在");
        }
        if (!Json.str(o, "status").equals("0")) return LegacyApi.full("msgcode", "02", "result", "订单已支付");
        o.addProperty("type", req.param("typeid"));
        return LegacyApi.full("msgcode", "000", "result", "修改成功");
    }

    /** A checkout's shares [{CommodityName, qishu, orderId, Number, randnumber}] (numbers once paid). */
    private JsonElement checkoutDetail(Request req) {
        JsonObject o = payOrder(req.state, req.param("orderid"));
        if (o == null || !Json.str(o, "phone").equals(req.param("phone"))) throw new ApiError("订单不存在");
        JsonArray rows = new JsonArray();
        for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
            JsonObject r = round(req.state, Json.str(item, "round_id"));
            rows.add(Json.obj("CommodityName", Json.str(req.state.goods(Json.str(r, "goods_id")), "goods_name"),
                    "qishu", Json.str(item, "qsid"), "orderId", Json.str(o, "order_id"),
                    "Number", Json.str(item, "count"), "randnumber", Json.str(item, "randnumber")));
        }
        return rows;
    }
}
