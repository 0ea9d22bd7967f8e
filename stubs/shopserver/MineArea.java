package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Mine tab (MinesFragment, MineTopaHolder, IndexActivity.loadMine): the member centre, the message
 * counts the tabs badge, and articles (the notice line of the mine tab is article 39).
 * Seed: "members" (see AccountArea), "grades", "messages" [{msg_id, user_id, message_type
 * (系统消息/优惠促销/物流消息/私人消息), title, content, add_time, is_read "0"/"1"}],
 * "articles" [{article_id, title, content}]. Order counts come from "orders" [{buyer_id,
 * status 11/20/30/40}] and "refunds" [{buyer_id, status}] once an area fills them.
 */
final class MineArea implements Area {

    /** The message kinds, in the order the message screen lists them. */
    static final List<String> MESSAGE_TYPES = Arrays.asList("系统消息", "优惠促销", "物流消息", "私人消息");

    @Override
    public void register(Routes routes) {
        routes.y("member", "index", this::memberIndex)
                .y("message", "index", this::messageIndex)
                .y("default", "get_article", this::article);
    }

    /** model.mine.MineModel of the logged-in member. */
    JsonObject memberIndex(Request req) {
        State state = req.state;
        JsonObject m = req.requireUser();
        String userId = Json.str(m, "user_id");
        JsonObject o = Json.strings(m, "user_id", "user_name", "real_name", "phone_mob", "email", "portrait",
                "has_store", "store", "store_logo", "money", "total_money", "commission", "integral",
                "hashrate_title", "is_certified", "is_person_photo", "is_shop_photo", "is_bind_bankcard");
        o.addProperty("total_money", Json.str(m, "money")); // shown as 我的余额, the balance page's figure
        o.addProperty("zf_pass", Json.str(m, "zf_pass").isEmpty() ? "0" : "1");
        o.add("certified_info", Json.str(m, "card_id").isEmpty() ? new JsonObject()
                : Json.obj("card_id", Json.str(m, "card_id"), "data_name", Json.str(m, "real_name"),
                        // model.cery.CeryModel as the real-name screen shows it (CeryZxFragment)
                        "card_name", Json.str(m, "real_name"), "card_time", Json.str(m, "card_time"),
                        "card_front", AccountArea.rooted(Json.str(m, "card_front")),
                        "card_back", AccountArea.rooted(Json.str(m, "card_back"))));
        o.add("ugrade", Shapes.grade(state, m));

        int[] counts = new int[5]; // pending, accepted (待发货), shipped (已发货), finished, refunded
        // an upgrade order has nothing to ship: it counts in none of them
        for (JsonObject order : state.filter("orders", x -> Json.str(x, "buyer_id").equals(userId)
                && Json.str(x, "upgrade_grade").isEmpty())) {
            switch (Json.str(order, "status")) {
                case "11": counts[0]++; break;
                case "20": counts[1]++; break;
                case "30": counts[2]++; break;
                case "40": counts[3]++; break;
                default: break;
            }
        }
        counts[4] = state.filter("refunds", x -> Json.str(x, "buyer_id").equals(userId)
                && !Arrays.asList("SUCCESS", "CLOSED").contains(Json.str(x, "status"))).size();
        o.add("order", Json.obj("pending", counts[0], "accepted", counts[1], "shipped", counts[2],
                "finished", counts[3], "refunded", counts[4]));
        o.add("banner_list", new JsonArray());
        o.add("store_list", new JsonArray());
        o.add("minb_list", new JsonArray());
        return o;
    }

    /**
     * model.custom.MessageResponse: message_arr = one MinbModel per kind with its unread count
     * (message_num), last_message = the newest message of each kind that has any.
     */
    private JsonObject messageIndex(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonArray counts = new JsonArray();
        JsonArray last = new JsonArray();
        for (String type : MESSAGE_TYPES) {
            List<JsonObject> mine = req.state.filter("messages", x -> Json.str(x, "user_id").equals(userId)
                    && Json.str(x, "message_type").equals(type));
            long unread = mine.stream().filter(x -> !Json.str(x, "is_read").equals("1")).count();
            counts.add(Json.obj("message_type", type, "message_num", String.valueOf(unread), "res_id", 0));
            mine.stream().max((a, b) -> Json.str(a, "add_time").compareTo(Json.str(b, "add_time")))
                    .ifPresent(x -> last.add(message(x)));
        }
        return Json.obj("message_arr", counts, "last_message", last, "message_list", new JsonArray(),
                "chatlog_list", new JsonArray(), "express_list", new JsonArray());
    }

    /** model.custom.MessageModel of a seed message. */
    static JsonObject message(JsonObject x) {
        JsonObject o = Json.strings(x, "title", "content", "add_time", "user_id", "order_id", "goods_id");
        o.addProperty("status", Json.str(x, "is_read"));
        o.addProperty("is_my", 0);
        return o;
    }

    /** ArticleResponse {title, ...} of article_id. */
    private JsonObject article(Request req) {
        String id = req.require("article_id", "缺少文章编号");
        JsonObject a = req.state.find("articles", "article_id", id);
        if (a == null) throw new ApiError("文章不存在");
        JsonObject o = Json.strings(a, "article_id", "title", "content", "add_time");
        o.add("app_starts", new JsonArray());
        o.add("pay_ads", new JsonArray());
        return o;
    }
}
