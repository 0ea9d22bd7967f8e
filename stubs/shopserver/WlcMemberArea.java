package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * wlcshop's member programs (issue 24, the back part), in the HOME dialect: the integral mall and
 * its exchange, levels and the shared goods, the invitation, the new-member and my coupons,
 * messages and the chat. Friends (Myfriend/*) and the integral records (Myintegral/
 * integral_log_list_new, integral_type_list) are MemberArea's. What the app's dialect already does
 * runs through the same code (CouponArea, MessageArea, MemberArea's upgrade order).
 * Reads and writes the same state: "coupons", "member_coupons", "chatlogs", "messages" (系统消息),
 * "levels", "goods_shares", "integral_goods" (each the shop goods it names, priced in integral
 * by WalletCoins' rate), "integral_logs"; an exchange adds to "integral_goods_logs".
 */
final class WlcMemberArea implements Area {

    @Override
    public void register(Routes routes) {
        CouponArea coupons = new CouponArea();
        MessageArea messages = new MessageArea();
        routes.w("Coupon", "index", this::newCoupons)
                .w("Mycoupon", "add_coupon", coupons::claim)
                .w("Mycoupon", "get_coupon_list", coupons::mine)
                .w("Mymessage", "status", this::status)
                .w("Mymessage", "systempm_list", this::systemList)
                .w("Mymessage", "chat_list", this::chatList)
                .w("Mymessage", "chatlog_list", this::chatlog)
                .w("Mymessage", "send", messages::send)
                .w("User", "upgrade", this::upgrade)
                .w("User", "goods_share", this::goodsShare)
                .w("User", "share", this::share)
                .w("Integral", "integral_goods_list", this::mall)
                .w("Myintegral", "integral_goods", this::mallGoods)
                .w("Myintegral", "integral_goods_log_add", this::exchange)
                .w("Myintegral", "integral_goods_log_list", this::exchanges);
    }

    private static String id(JsonObject member) {
        return Json.str(member, "user_id");
    }

    // ---- coupons -------------------------------------------------------------------------------

    /**
     * CouponResponse {coupon [{name (the store), coupon [CouponModel]}]}: the centre's coupons that
     * have not ended, by store; count is how many of it the member holds.
     */
    private JsonObject newCoupons(Request req) {
        JsonObject user = req.user();
        String userId = user == null ? "" : id(user);
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonObject c : req.state.filter("coupons", c -> !CouponArea.expired(c))) {
            JsonObject o = CouponArea.model(c);
            String couponId = Json.str(c, "coupon_id");
            o.addProperty("count", String.valueOf(req.state.filter("member_coupons", m -> id(m).equals(userId)
                    && Json.str(m, "coupon_id").equals(couponId)).size()));
            byStore.computeIfAbsent(Json.str(c, "store_name"), k -> new JsonArray()).add(o);
        }
        JsonArray groups = new JsonArray();
        byStore.forEach((name, list) -> groups.add(Json.obj("name", name, "coupon", list)));
        return Json.obj("coupon", groups);
    }

    // ---- messages ------------------------------------------------------------------------------

    /** MessageResponse {chatlog_count (unread chat messages), systempm_count (unread system messages)}. */
    private JsonObject status(Request req) {
        String userId = id(req.requireUser());
        int chats = req.state.filter("chatlogs", l -> Json.str(l, "receiver_id").equals(userId)
                && !Json.str(l, "is_read").equals("1")).size();
        int system = req.state.filter("messages", m -> id(m).equals(userId)
                && Json.str(m, "message_type").equals("系统消息") && !Json.str(m, "is_read").equals("1")).size();
        JsonObject o = Json.obj("systempm_count", String.valueOf(system));
        o.addProperty("chatlog_count", chats);
        return o;
    }

    /** MessageResponse {message_list [MessageModel]}: the system messages, newest first; they become read. */
    private JsonObject systemList(Request req) {
        String userId = id(req.requireUser());
        List<JsonObject> mine = req.state.filter("messages", m -> id(m).equals(userId)
                && Json.str(m, "message_type").equals("系统消息"));
        mine.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject m : mine) {
            JsonObject o = Json.strings(m, "msg_id", "content", "add_time");
            o.addProperty("from_id", "0");
            o.addProperty("to_id", userId);
            o.addProperty("new", Json.str(m, "is_read").equals("1") ? "0" : "1");
            rows.add(o);
            m.addProperty("is_read", "1");
        }
        return Json.obj("message_list", rows);
    }

    /**
     * MessageResponse {chat_list [CustomModel]}: one row per chat partner (receiverid, contact_name,
     * contact_portrait) with the last message, newest chat first.
     */
    private JsonObject chatList(Request req) {
        String userId = id(req.requireUser());
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject log : Json.objects(req.state.array("chatlogs"))) {
            String other = Json.str(log, "sender_id").equals(userId) ? Json.str(log, "receiver_id")
                    : Json.str(log, "receiver_id").equals(userId) ? Json.str(log, "sender_id") : null;
            if (other != null) last.put(other, log);
        }
        List<String> order = new ArrayList<>(last.keySet());
        order.sort((a, b) -> Json.str(last.get(b), "add_time").compareTo(Json.str(last.get(a), "add_time")));
        JsonArray rows = new JsonArray();
        for (String other : order) {
            String[] p = MessageArea.party(req.state, other);
            rows.add(Json.obj("receiverid", other, "contact_id", other, "senderid", userId, "contact_name", p[0],
                    "contact_portrait", p[1], "sendcontent", Json.str(last.get(other), "content"),
                    "sendtime", Json.str(last.get(other), "add_time")));
        }
        return Json.obj("chat_list", rows);
    }

    /**
     * CustomResponse {chatlog_list [CustomDetailModel]}: the chat with receiverid, oldest first
     * (is_my 1 for the member's own); what the other sent becomes read.
     */
    private JsonObject chatlog(Request req) {
        String userId = id(req.requireUser());
        String other = req.require("receiverid", "缺少联系人");
        JsonArray rows = new JsonArray();
        for (JsonObject log : Json.objects(req.state.array("chatlogs"))) {
            String from = Json.str(log, "sender_id");
            String to = Json.str(log, "receiver_id");
            if (!(from.equals(userId) && to.equals(other) || from.equals(other) && to.equals(userId))) continue;
            if (to.equals(userId)) log.addProperty("is_read", "1");
            String[] sender = MessageArea.party(req.state, from);
            String[] receiver = MessageArea.party(req.state, to);
            JsonObject o = Json.obj("logid", Json.str(log, "log_id"), "senderid", from, "sendername", sender[0],
                    "senderportrait", sender[1], "receiverid", to, "receivername", receiver[0],
                    "receiverportrait", receiver[1], "sendcontent", Json.str(log, "content"),
                    "sendtime", Json.str(log, "add_time"));
            o.addProperty("is_my", from.equals(userId) ? 1 : 0);
            rows.add(o);
        }
        return Json.obj("chatlog_list", rows);
    }

    // ---- levels, shared goods, invitation ------------------------------------------------------

    /**
     * LevelResponse {ugrade [LevelModel]}: the levels; with level, the unpaid upgrade order to that
     * level {order_id} (MemberArea's, raised when paid).
     */
    private JsonObject upgrade(Request req) {
        JsonObject user = req.requireUser();
        MemberArea.applyUpgrades(req.state, user);
        if (!req.param("level").isEmpty()) return MemberArea.upgradeOrder(req.state, user, req.param("level"));
        JsonArray levels = new JsonArray();
        for (JsonObject l : Json.objects(req.state.array("levels"))) {
            JsonObject o = Json.strings(l, "grade", "grade_name", "grade_icon", "upgrade_cash", "description");
            o.addProperty("grade_id", Json.str(l, "grade"));
            o.addProperty("growth_needed", Json.str(l, "upgrade_cash"));
            o.addProperty("ugrade", MemberArea.level(req.state, user));
            levels.add(o);
        }
        return Json.obj("ugrade", levels);
    }

    /** GoodsInfoResponse {goods_share [ShareModel {goods}]}: the goods the member distributes, a page of ten. */
    private JsonObject goodsShare(Request req) {
        String userId = id(req.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : WalletArea.newest(req.state, "goods_shares", userId, s -> true)) {
            JsonObject g = req.state.goods(Json.str(s, "goods_id"));
            if (g == null) continue;
            JsonObject o = Json.strings(s, "share_id", "goods_id", "goods_num", "rate_cash", "add_time");
            o.addProperty("share_uid", userId);
            o.add("goods", Shapes.goods(req.state, g));
            rows.add(o);
        }
        JsonArray page = WalletArea.page(rows, req.intParam("page", 1));
        return page.size() == 0 ? new JsonObject() : Json.obj("goods_share", page);
    }

    private static JsonObject visitor(JsonObject m, int count) {
        JsonObject o = Json.strings(m, "user_id", "user_name", "real_name", "portrait");
        o.addProperty("count", String.valueOf(count));
        return o;
    }

    /**
     * FriendResponse {description {title, description} (what an invitation shows), share (the
     * member, sub_user: whom it invited), share_rank (the members who invited most, three)}.
     */
    private JsonObject share(Request req) {
        JsonObject user = req.requireUser();
        JsonObject config = req.state.object("invitation");
        JsonArray subs = new JsonArray();
        for (JsonObject m : MemberArea.directs(req.state, id(user))) subs.add(visitor(m, 0));
        JsonObject share = visitor(user, subs.size());
        share.add("sub_user", subs);
        List<JsonObject> members = new ArrayList<>(Json.objects(req.state.array("members")));
        members.sort((a, b) -> MemberArea.directs(req.state, id(b)).size() - MemberArea.directs(req.state, id(a)).size());
        JsonArray rank = new JsonArray();
        for (JsonObject m : members.subList(0, Math.min(3, members.size()))) {
            rank.add(visitor(m, MemberArea.directs(req.state, id(m)).size()));
        }
        JsonObject o = Json.obj("description", Json.obj("title", Json.str(config, "title"),
                "description", Json.str(config, "content")), "share", share);
        if (rank.size() >= 3) o.add("share_rank", rank);
        return o;
    }

    // ---- the integral mall ---------------------------------------------------------------------

    /** The integral the goods g costs a piece: its price at WalletCoins' rate. */
    private static int point(State state, JsonObject goods) {
        return (int) Math.ceil(Json.num(goods, "price") * Json.num(WalletArea.config(state), "integral_seller"));
    }

    /** IntegralGoodsModel of the mall goods goodsId, or null. */
    private static JsonObject mallModel(State state, String goodsId) {
        if (state.find("integral_goods", "goods_id", goodsId) == null || state.goods(goodsId) == null) return null;
        JsonObject o = Shapes.goods(state, state.goods(goodsId));
        o.addProperty("goods_logo", Json.str(o, "default_image"));
        o.addProperty("goods_point", String.valueOf(point(state, o)));
        o.addProperty("goods_price", Json.str(o, "price"));
        o.addProperty("goods_stock", Json.str(o, "stock"));
        o.addProperty("goods_stock_exchange", String.valueOf(state.filter("integral_goods_logs",
                l -> Json.str(l, "goods_id").equals(goodsId)).stream().mapToInt(l -> Math.max(1, Json.integer(l, "my_num"))).sum()));
        o.addProperty("store_name", Json.str(state.store(Json.str(o, "store_id")), "store_name"));
        return o;
    }

    /**
     * GoldResponse {integral (the member's), integral_goods_list (the mall's goods as shop goods,
     * opened as goods), integral_list (the same to exchange for integral)}.
     */
    private JsonObject mall(Request req) {
        JsonObject user = req.user();
        JsonArray goods = new JsonArray();
        JsonArray exchange = new JsonArray();
        for (JsonObject i : Json.objects(req.state.array("integral_goods"))) {
            JsonObject o = mallModel(req.state, Json.str(i, "goods_id"));
            if (o == null) continue;
            goods.add(o);
            exchange.add(o.deepCopy());
        }
        return Json.obj("integral", user == null ? "0" : Json.str(user, "integral"),
                "integral_goods_list", goods, "integral_list", exchange);
    }

    /** IntegralGoodsResponse {integral_goods}: the mall goods goods_id, with the member's integral. */
    private JsonObject mallGoods(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = mallModel(req.state, req.require("goods_id", "请选择商品"));
        if (o == null) throw new ApiError("商品不存在");
        o.addProperty("integral", Json.str(user, "integral"));
        return Json.obj("integral_goods", o);
    }

    /**
     * Exchanges my_num of the mall goods goods_id for integral, to my_name, my_mobile at
     * my_address: the member's integral falls by goods_point x my_num (an integral_logs row) and
     * the exchange is kept in integral_goods_logs.
     */
    private JsonObject exchange(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String goodsId = req.require("goods_id", "请选择商品");
        JsonObject goods = mallModel(state, goodsId);
        if (goods == null) throw new ApiError("商品不存在");
        int num = req.intParam("my_num", 0);
        if (num <= 0) throw new ApiError("请选择兑换数量");
        if (req.param("my_name").isEmpty() || req.param("my_address").isEmpty() || req.param("my_mobile").isEmpty()) {
            throw new ApiError("您还没有设置收货地址");
        }
        if (num > Json.integer(goods, "goods_stock")) throw new ApiError("库存不足");
        int cost = Json.integer(goods, "goods_point") * num;
        if (Json.num(user, "integral") + 1e-6 < cost) throw new ApiError("生态币不足");
        user.addProperty("integral", WalletArea.dni(Json.num(user, "integral") - cost));
        state.array("integral_logs").add(Json.obj("log_id", state.nextId("integral_logs", "log_id"),
                "user_id", id(user), "name", "兑换" + Json.str(goods, "goods_name"), "type", "2",
                "point", "-" + cost, "integral", Json.str(user, "integral"), "add_time", state.now()));
        state.array("integral_goods_logs").add(Json.obj("log_id", state.nextId("integral_goods_logs", "log_id"),
                "user_id", id(user), "goods_id", goodsId, "goods_name", Json.str(goods, "goods_name"),
                "goods_image", Json.str(goods, "goods_logo"), "order_id", "", "point", String.valueOf(cost),
                "my_num", String.valueOf(num), "my_name", req.param("my_name"), "my_mobile", req.param("my_mobile"),
                "my_address", req.param("my_address"), "my_remark", req.param("my_remark"), "add_time", state.now()));
        return new JsonObject();
    }

    /** IntegralResponse {total_point, integral_goods_log_list [IntegralModel]}: the member's exchanges, newest first. */
    private JsonObject exchanges(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_goods_logs", id(user), l -> true)) {
            JsonObject o = Json.strings(l, "goods_name", "point", "add_time", "my_remark");
            o.addProperty("img", Json.str(l, "goods_image"));
            o.addProperty("value", Json.str(l, "my_num"));
            rows.add(o);
        }
        return Json.obj("total_point", Json.str(user, "integral"),
                "integral_goods_log_list", WalletArea.page(rows, req.intParam("page", 1)));
    }
}
