package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Goods pages (GoodsDataActivity and its tabs GoodsTa/Tb/TcFragment), the search screens'
 * suggestions (SearchActivity) and collecting goods and stores (GoodsDataActivity,
 * StoreZsFragment; dropped from the collection list).
 * Seed: "goods", "stores" (see CategoryArea, StoreArea), "hot_search" [words],
 * "goods_comments" [{comment_id, goods_id, spec_id, buyer_name, portrait, comment, evaluation_time,
 * about_goods [..]}], "goods_services" [{title, desc}] (the service notes of every goods page),
 * "collects" [{user_id, type goods|store, item_id, add_time}] (what collect_add adds),
 * "browse_traces" [{user_id, goods_id, visit_time}] (the goods pages a member opened: 我的足迹).
 */
final class GoodsArea implements Area {

    /** Comments a page of goods/comments holds. */
    private static final int COMMENT_PAGE = 10;
    /** Comments the goods page previews. */
    private static final int PREVIEW = 2;
    /** Recommended goods on a goods page. */
    private static final int RECOMMEND = 6;

    @Override
    public void register(Routes routes) {
        routes.y("goods", "info", this::info)
                .y("goods", "comments", this::comments)
                .y("member", "collect_add", this::collectAdd)
                .y("member", "collect_drop", this::collectDrop)
                .y("member", "browse_trace", this::traces)
                .y("member", "browse_trace_drop", this::traceDrop)
                .y("default", "hot_search", this::hotSearch)
                .y("default", "search_keyword", this::searchKeyword);
    }

    /**
     * model.goods.GoodsResponse of goods id: goods (money = the price less what its integral
     * pays), store, info {buy_get_integral, shipping, comments (the first two), comments_count,
     * recommend (other goods of the store, then of the category)}, recom {goods_recommend: the
     * service notes}, is_collect of the member sending user_id, records.
     */
    JsonObject info(Request req) {
        State state = req.state;
        JsonObject g = state.goods(req.require("id", "缺少商品编号"));
        if (g == null) throw new ApiError("该商品不存在或已下架");
        String goodsId = Json.str(g, "goods_id");
        JsonObject user = req.user();
        if (user != null) trace(state, Json.str(user, "user_id"), goodsId);
        JsonObject s = state.store(Json.str(g, "store_id"));
        JsonObject store = StoreArea.store(state, s, user);

        JsonObject goods = Shapes.goods(state, g);
        double price = Json.num(goods, "price");
        goods.addProperty("money", Json.money(price * (1 - Json.num(store, "integral_rate"))));

        List<JsonObject> comments = comments(state, goodsId);
        JsonArray preview = new JsonArray();
        for (JsonObject c : comments.subList(0, Math.min(PREVIEW, comments.size()))) preview.add(eval(state, c));
        JsonObject info = Json.obj(
                "buy_get_integral", String.valueOf((int) (price * Json.num(store, "buy_get_integral"))),
                "shipping", store.get("shipping"),
                "comments", preview,
                "comments_count", String.valueOf(comments.size()),
                "recommend", Shapes.goodsList(state, recommended(state, g)));

        return Json.obj("goods", goods, "store", store, "info", info,
                "is_collect", collected(state, user, "goods", goodsId) ? "1" : "0",
                "recom", Json.obj("goods_recommend", Json.arr(Json.objects(state.array("goods_services"))),
                        "isseckill", "0"),
                "records", new JsonArray(), "list", new JsonArray(), "goods_share_list", new JsonArray());
    }

    /** Other goods of the goods' store, then of its category, at most RECOMMEND. */
    private static List<JsonObject> recommended(State state, JsonObject g) {
        String goodsId = Json.str(g, "goods_id");
        List<JsonObject> list = new ArrayList<>(state.filter("goods", x -> !Json.str(x, "goods_id").equals(goodsId)
                && Json.str(x, "store_id").equals(Json.str(g, "store_id"))));
        for (JsonObject x : state.filter("goods", x -> !Json.str(x, "goods_id").equals(goodsId)
                && Json.str(x, "cate_id").equals(Json.str(g, "cate_id")))) {
            if (!list.contains(x)) list.add(x);
        }
        return list.subList(0, Math.min(RECOMMEND, list.size()));
    }

    /** model.other.EvalResponse: a page (10) of the goods' comments, newest first, and their count. */
    JsonObject comments(Request req) {
        String goodsId = req.require("id", "缺少商品编号");
        if (req.state.goods(goodsId) == null) throw new ApiError("该商品不存在或已下架");
        List<JsonObject> all = comments(req.state, goodsId);
        JsonArray page = new JsonArray();
        for (JsonObject c : HomeArea.page(all, Math.max(1, req.intParam("page", 1)), COMMENT_PAGE)) page.add(eval(req.state, c));
        return Json.obj("comments", page, "item_count", String.valueOf(all.size()));
    }

    private static List<JsonObject> comments(State state, String goodsId) {
        List<JsonObject> list = state.filter("goods_comments", c -> Json.str(c, "goods_id").equals(goodsId));
        list.sort((a, b) -> Json.str(b, "evaluation_time").compareTo(Json.str(a, "evaluation_time")));
        return list;
    }

    /** model.goods.EvalModel; spec is the text of the bought spec ("颜色:红色 尺码:M"). */
    private static JsonObject eval(State state, JsonObject c) {
        JsonObject o = Json.strings(c, "buyer_name", "portrait", "comment", "evaluation_time");
        JsonObject g = state.goodsOfSpec(Json.str(c, "spec_id"));
        o.addProperty("spec", g == null ? "" : Shapes.specText(g, state.specOf(g, Json.str(c, "spec_id"))));
        o.add("about_goods", c.has("about_goods") ? c.get("about_goods") : new JsonArray());
        return o;
    }

    /** Collects the goods or store item_id (type goods|store) for the member; once only. */
    JsonObject collectAdd(Request req) {
        JsonObject user = req.requireUser();
        String type = type(req);
        String itemId = req.require("item_id", "缺少收藏对象");
        if (type.equals("goods") ? req.state.goods(itemId) == null : req.state.store(itemId) == null) {
            throw new ApiError(type.equals("goods") ? "该商品不存在或已下架" : "该店铺不存在");
        }
        if (collected(req.state, user, type, itemId)) {
            throw new ApiError(type.equals("goods") ? "您已经收藏过该商品" : "您已经关注过该店铺");
        }
        req.state.array("collects").add(Json.obj("user_id", Json.str(user, "user_id"), "type", type,
                "item_id", itemId, "add_time", req.state.now()));
        return new JsonObject();
    }

    /** Drops item_id (several ids may come comma-separated) from the member's collects of type. */
    JsonObject collectDrop(Request req) {
        JsonObject user = req.requireUser();
        String type = type(req);
        String userId = Json.str(user, "user_id");
        List<String> ids = List.of(req.require("item_id", "请选择要取消收藏的对象").split(","));
        List<JsonObject> drop = req.state.filter("collects", c -> Json.str(c, "user_id").equals(userId)
                && Json.str(c, "type").equals(type) && ids.contains(Json.str(c, "item_id")));
        if (drop.isEmpty()) throw new ApiError("您还没有收藏过它");
        for (JsonObject c : drop) req.state.array("collects").remove(c);
        return new JsonObject();
    }

    static String type(Request req) {
        String type = req.param("type");
        if (!type.equals("goods") && !type.equals("store")) throw new ApiError("收藏类型错误");
        return type;
    }

    /** True when the member (null = nobody logged in) has collected item_id of type. */
    static boolean collected(State state, JsonObject user, String type, String itemId) {
        if (user == null) return false;
        String userId = Json.str(user, "user_id");
        return !state.filter("collects", c -> Json.str(c, "user_id").equals(userId)
                && Json.str(c, "type").equals(type) && Json.str(c, "item_id").equals(itemId)).isEmpty();
    }

    /** Keeps the member's visit of the goods page (a second visit moves it to now). */
    private static void trace(State state, String userId, String goodsId) {
        for (JsonObject t : traces(state, userId)) {
            if (Json.str(t, "goods_id").equals(goodsId)) state.array("browse_traces").remove(t);
        }
        state.array("browse_traces").add(Json.obj("user_id", userId, "goods_id", goodsId, "visit_time", state.now()));
    }

    private static List<JsonObject> traces(State state, String userId) {
        return state.filter("browse_traces", t -> Json.str(t, "user_id").equals(userId));
    }

    /**
     * GoodsResponse {visit_list}: the goods whose pages the member opened, newest first, by the day
     * of the visit ("今天" for today's, else the date); no visit_list without any.
     */
    JsonObject traces(Request req) {
        List<JsonObject> mine = traces(req.state, Json.str(req.requireUser(), "user_id"));
        Collections.reverse(mine);
        String today = req.state.now().substring(0, 10);
        JsonObject days = new JsonObject();
        for (JsonObject t : mine) {
            JsonObject g = req.state.goods(Json.str(t, "goods_id"));
            if (g == null) continue;
            String day = Json.str(t, "visit_time").substring(0, 10);
            if (day.equals(today)) day = "今天";
            if (!days.has(day)) days.add(day, new JsonArray());
            days.getAsJsonArray(day).add(Shapes.goods(req.state, g));
        }
        JsonObject result = new JsonObject();
        if (days.size() > 0) result.add("visit_list", days);
        return result;
    }

    /** Drops the goods ids ("12,15") from the member's traces. */
    JsonObject traceDrop(Request req) {
        List<String> ids = List.of(req.require("ids", "请选择商品").split(","));
        List<JsonObject> drop = traces(req.state, Json.str(req.requireUser(), "user_id"));
        drop.removeIf(t -> !ids.contains(Json.str(t, "goods_id")));
        if (drop.isEmpty()) throw new ApiError("足迹中没有这些商品");
        for (JsonObject t : drop) req.state.array("browse_traces").remove(t);
        return new JsonObject();
    }

    /** model.search.SearchDataResponse {hot_search}: the hot words. */
    JsonObject hotSearch(Request req) {
        return Json.obj("hot_search", req.state.array("hot_search"), "goods_list", new JsonArray());
    }

    /**
     * CaryResponse {gcategory_arr: [CaryModel {cate_id, cate_name, children}]}: the categories
     * whose name holds keyword, with their sub-categories.
     */
    private JsonObject searchKeyword(Request req) {
        String keyword = req.param("keyword").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject c : req.state.filter("categories", c -> Json.str(c, "cate_name").toLowerCase(Locale.ROOT)
                    .contains(keyword))) {
                JsonObject o = Shapes.category(c);
                JsonArray children = new JsonArray();
                for (JsonObject child : req.state.childCategories(Json.str(c, "cate_id"))) children.add(Shapes.category(child));
                o.add("children", children);
                list.add(o);
            }
        }
        return Json.obj("gcategory_arr", list);
    }
}
