package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages by type and the chats (registered by MemberArea). The overview with the unread
 * counts (message/index) is MineArea's.
 * Seed: "messages" (see MineArea: system messages and promotions are read here, opening a list
 * marks its kind read); the logistics list shows the member's shipped "orders"; "chatlogs"
 * [{log_id, sender_id, receiver_id, content, add_time, is_read}] are the chats with friends and
 * with the stores' customer service (a store is reached under its store_id, which the seed gives
 * no member: stores 101-103).
 */
final class MessageArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("message", "notice", this::notice)
                .y("message", "express", this::express)
                .y("message", "friend", this::contacts)
                .y("message", "get_chatlog_list", this::chatlog)
                .y("message", "send", this::send)
                .y("message", "del_chatlog", this::deleteChat);
    }

    /** Marks the member's messages of the kind read. */
    private static void markRead(State state, String userId, String type) {
        for (JsonObject m : state.filter("messages", x -> Json.str(x, "user_id").equals(userId)
                && Json.str(x, "message_type").equals(type))) {
            m.addProperty("is_read", "1");
        }
    }

    /**
     * MessageResponse {message_list}: the member's system messages (type 1) or promotions (type 2),
     * newest first, a page of ten; the first page marks the kind read.
     */
    private JsonObject notice(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String type = req.param("type").equals("2") ? "优惠促销" : "系统消息";
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = req.state.filter("messages", x -> Json.str(x, "user_id").equals(userId)
                && Json.str(x, "message_type").equals(type));
        mine.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        for (JsonObject m : mine) {
            JsonObject o = MineArea.message(m);
            o.addProperty("pre_pic", Json.str(m, "pre_pic"));
            rows.add(o);
        }
        int page = req.intParam("page", 1);
        if (page == 1) markRead(req.state, userId, type);
        return Json.obj("message_list", WalletArea.page(rows, page));
    }

    /**
     * MessageResponse {express_list}: the member's shipped orders, last shipped first (order_id,
     * ship_time, order_goods); the first page marks the logistics messages read.
     */
    private JsonObject express(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        List<JsonObject> shipped = req.state.filter("orders", o -> Json.str(o, "buyer_id").equals(userId)
                && !Json.str(o, "ship_time").isEmpty());
        shipped.sort((a, b) -> Json.str(b, "ship_time").compareTo(Json.str(a, "ship_time")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : shipped) {
            JsonArray goods = new JsonArray();
            for (JsonObject item : Json.objects(o.getAsJsonArray("items"))) {
                goods.add(Json.strings(item, "goods_id", "goods_name", "goods_image"));
            }
            JsonObject m = Json.obj("order_id", Json.str(o, "order_id"), "ship_time", Json.str(o, "ship_time"),
                    "status", "已发货", "add_time", Json.str(o, "ship_time"));
            m.add("order_goods", goods);
            rows.add(m);
        }
        int page = req.intParam("page", 1);
        if (page == 1) markRead(req.state, userId, "物流消息");
        return Json.obj("express_list", WalletArea.page(rows, page));
    }

    private static boolean between(JsonObject log, String a, String b) {
        String from = Json.str(log, "sender_id");
        String to = Json.str(log, "receiver_id");
        return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
    }

    /** Name and portrait of a chat party: a member, else a store (reached under its store_id). */
    static String[] party(State state, String id) {
        JsonObject m = state.member(id);
        if (m != null) return new String[]{Json.str(m, "user_name"), Json.str(m, "portrait")};
        JsonObject s = state.store(id);
        if (s != null) return new String[]{Json.str(s, "store_name"), Json.str(s, "store_logo")};
        return new String[]{id, ""};
    }

    /**
     * MessageResponse {last_message}: one row per chat partner, newest chat first, with the last
     * message (sendcontent, sendtime) and the unread count (count).
     */
    JsonObject contacts(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        Map<String, JsonObject> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject log : Json.objects(req.state.array("chatlogs"))) {
            String other = Json.str(log, "sender_id").equals(userId) ? Json.str(log, "receiver_id")
                    : Json.str(log, "receiver_id").equals(userId) ? Json.str(log, "sender_id") : null;
            if (other == null) continue;
            last.put(other, log);
            if (Json.str(log, "receiver_id").equals(userId) && !Json.str(log, "is_read").equals("1")) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        List<String> order = new ArrayList<>(last.keySet());
        order.sort((a, b) -> Json.str(last.get(b), "add_time").compareTo(Json.str(last.get(a), "add_time")));
        JsonArray rows = new JsonArray();
        for (String other : order) {
            String[] p = party(req.state, other);
            rows.add(Json.obj("user_id", other, "user_name", p[0], "portrait", p[1],
                    "count", String.valueOf(unread.getOrDefault(other, 0)),
                    "sendcontent", Json.str(last.get(other), "content"), "sendtime", Json.str(last.get(other), "add_time")));
        }
        return Json.obj("last_message", rows);
    }

    /**
     * MessageResponse {chatlog_list}: the chat with contact_id, oldest first (is_my 1 for the
     * member's own); what the contact sent becomes read.
     */
    private JsonObject chatlog(Request req) {
        return chatlog(req, req.require("contact_id", "缺少联系人"));
    }

    JsonObject chatlog(Request req, String contact) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonArray rows = new JsonArray();
        for (JsonObject log : req.state.filter("chatlogs", l -> between(l, userId, contact))) {
            boolean mine = Json.str(log, "sender_id").equals(userId);
            if (!mine) log.addProperty("is_read", "1");
            String[] p = party(req.state, Json.str(log, "sender_id"));
            JsonObject o = Json.obj("user_id", Json.str(log, "sender_id"), "user_name", p[0], "senderportrait", p[1],
                    "sendcontent", Json.str(log, "content"), "sendtime", Json.str(log, "add_time"));
            o.addProperty("is_my", mine ? 1 : 0);
            rows.add(o);
        }
        return Json.obj("chatlog_list", rows);
    }

    /** Sends sendcontent to receiverid. */
    JsonObject send(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        String to = req.require("receiverid", "缺少接收人");
        String content = req.require("sendcontent", "请输入消息内容");
        // stores and members share ids: refused are the member's own store, and the member when
        // no store has that id
        if (to.equals(Json.str(user, "store")) || to.equals(userId) && req.state.store(to) == null) {
            throw new ApiError("不能给自己发消息");
        }
        if (req.state.member(to) == null && req.state.store(to) == null) throw new ApiError("联系人不存在");
        req.state.array("chatlogs").add(Json.obj("log_id", req.state.nextId("chatlogs", "log_id"),
                "sender_id", userId, "receiver_id", to, "content", content, "add_time", req.state.now(), "is_read", "0"));
        return new JsonObject();
    }

    /** Deletes the chat with contact_id. */
    private JsonObject deleteChat(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String contact = req.require("contact_id", "缺少联系人");
        List<JsonObject> logs = req.state.filter("chatlogs", l -> between(l, userId, contact));
        if (logs.isEmpty()) throw new ApiError("聊天记录不存在");
        for (JsonObject log : logs) req.state.array("chatlogs").remove(log);
        return new JsonObject();
    }
}
