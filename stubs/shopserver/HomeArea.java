package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Home tab (IndexFragment, IndexTaFragment and its holders): the home page, the seckill goods of a
 * time slot, the seckill list and the recommended goods lists.
 * Seed: "home" {color, top_button_bgimg, top_buttons [IndexModel], banners [IndexModel with
 * web_url], middle_nav [IndexModel with ad_style, module [..], goods_ids [..]], gyl_goods [ids]},
 * "recommended" [goods ids], "seckill" [{seckill_id, goods_id, seckill_price, seckill_stock, sold,
 * time_slot "HH:00", end_time "yyyy-MM-dd HH:mm:ss"}], "recommend_lists" [{rec_id, title, banner,
 * goods_ids}]. The category strip of the home page is the top level of "categories".
 * The seeded slots are the home strip's own (IndexTaFragment.timeId: 09, 12, 15, 18, 20, 23), so the
 * round running here is the one the strip marks, and none before 09:00.
 */
final class HomeArea implements Area {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.y("default", "index", this::index)
                .y("activity", "get_seckill_goods", this::seckillGoods)
                .y("activity", "seckill_list", this::seckillList)
                .y("activity", "get_recommend_goods", this::recommendGoods);
    }

    /** model.index.IndexResponse. */
    JsonObject index(Request req) {
        State state = req.state;
        JsonObject home = state.object("home");

        JsonArray nav = new JsonArray();
        for (JsonObject c : state.childCategories("0")) {
            nav.add(Json.obj("ad_id", Json.str(c, "cate_id"), "ad_name", Json.str(c, "cate_name"),
                    "cate_id", Json.str(c, "cate_id"), "ad_pic", Json.str(c, "cate_logo"), "res_id", 0));
        }
        JsonObject ads = Json.obj(
                "index_top_nav", nav,
                "index_top_button", indexModels(req, home.getAsJsonArray("top_buttons")),
                "index_top_button_bgimg", Json.obj("ad_pic", Json.str(home, "top_button_bgimg"), "res_id", 0),
                "index_new_banner", indexModels(req, home.getAsJsonArray("banners")),
                "index_middle_nav1", indexModels(req, home.getAsJsonArray("middle_nav")));

        // the goods of the round running now, as its slot's get_seckill_goods answers them
        JsonArray seckill = slotGoods(state, slots(state).floor(hour()), true, 1, Integer.MAX_VALUE);
        return Json.obj(
                "color", Json.obj("middle", Json.str(home, "color")),
                "ads", ads,
                "goods_list", Shapes.goodsList(state, Json.objects(state.array("goods"))),
                "rec_goods", Shapes.goodsList(state, Json.texts(state.array("recommended"))),
                "gyl_goods", Shapes.goodsList(state, Json.texts(home.getAsJsonArray("gyl_goods"))),
                "seckill_goods", seckill);
    }

    /** model.index.IndexModel entries; goods_ids become "goods", module entries nest. */
    private JsonArray indexModels(Request req, JsonArray entries) {
        JsonArray list = new JsonArray();
        for (JsonObject e : Json.objects(entries)) {
            JsonObject o = Json.strings(e, "ad_id", "ad_name", "ad_pic", "ad_color", "ad_style", "ad_description",
                    "ad_description_detail", "nav_img", "img", "bgimg1", "bgimg2", "data_id", "data_type",
                    "goods_id", "cate_id", "recom_id", "type_ad", "jump_url");
            o.addProperty("web_url", req.absolute(Json.str(e, "web_url")));
            o.addProperty("res_id", 0);
            if (e.has("module")) o.add("module", indexModels(req, e.getAsJsonArray("module")));
            if (e.has("goods_ids")) o.add("goods", Shapes.goodsList(req.state, Json.texts(e.getAsJsonArray("goods_ids"))));
            list.add(o);
        }
        return list;
    }

    /**
     * GoodsModel of a seckill entry: stock is what is left, sales what is sold, proportion the sold
     * percent. With atSeckillPrice the price is the seckill price and market_price the normal one.
     */
    private static JsonObject seckillGoods(State state, JsonObject k, boolean atSeckillPrice) {
        JsonObject g = state.goods(Json.str(k, "goods_id"));
        if (g == null) return null;
        JsonObject o = Shapes.goods(state, g);
        int total = Json.integer(k, "seckill_stock");
        int sold = Json.integer(k, "sold");
        if (atSeckillPrice) {
            o.addProperty("market_price", Json.str(o, "price"));
            o.addProperty("price", Json.str(k, "seckill_price"));
        }
        o.addProperty("seckill_id", Json.str(k, "seckill_id"));
        o.addProperty("seckill_price", Json.str(k, "seckill_price"));
        o.addProperty("end_time", Json.str(k, "end_time"));
        o.addProperty("stock", String.valueOf(Math.max(0, total - sold)));
        o.addProperty("sales", String.valueOf(sold));
        o.addProperty("proportion", String.valueOf(total == 0 ? 0 : sold * 100 / total));
        return o;
    }

    /** IndexResponse {goods_list} of the running seckill entries of one slot (start_time "HH:00"). */
    private JsonObject seckillGoods(Request req) {
        String slot = req.require("start_time", "请选择秒杀场次");
        return Json.obj("goods_list", slotGoods(req.state, slot, true, 1, Integer.MAX_VALUE));
    }

    /** model.other.GoldResponse: now = the slot running at this hour, next = the slot after it. */
    private JsonObject seckillList(Request req) {
        State state = req.state;
        int page = Math.max(1, req.intParam("page", 1));
        TreeSet<String> slots = slots(state);
        String now = slots.floor(hour());
        String next = now == null ? (slots.isEmpty() ? null : slots.first()) : slots.higher(now);
        return Json.obj("title", "限时秒杀", "desc", "", "integral", "", "banner", "",
                "now", Json.obj("goods_list", slotGoods(state, now, false, page, PAGE_SIZE)),
                "next", Json.obj("goods_list", slotGoods(state, next, false, page, PAGE_SIZE)),
                "goods", new JsonArray(), "adarr", new JsonArray());
    }

    /** The slots ("HH:00") of the seckill entries still open; a slot runs until the next begins. */
    private static TreeSet<String> slots(State state) {
        TreeSet<String> slots = new TreeSet<>();
        for (JsonObject k : state.filter("seckill", x -> state.isFuture(Json.str(x, "end_time")))) {
            slots.add(Json.str(k, "time_slot"));
        }
        return slots;
    }

    /** This hour as a slot is named: "HH:00". */
    private static String hour() {
        return String.format("%02d:00", java.time.LocalTime.now().getHour());
    }

    private static JsonArray slotGoods(State state, String slot, boolean atSeckillPrice, int page, int size) {
        List<JsonObject> goods = new ArrayList<>();
        if (slot != null) {
            for (JsonObject k : state.filter("seckill", x -> Json.str(x, "time_slot").equals(slot)
                    && state.isFuture(Json.str(x, "end_time")))) {
                JsonObject g = seckillGoods(state, k, atSeckillPrice);
                if (g != null) goods.add(g);
            }
        }
        return Json.arr(page(goods, page, size));
    }

    /** model.other.BrandResponse of a recommended list. */
    private JsonObject recommendGoods(Request req) {
        String recId = req.require("rec_id", "缺少推荐位");
        JsonObject list = req.state.find("recommend_lists", "rec_id", recId);
        if (list == null) throw new ApiError("推荐位不存在：" + recId);
        JsonArray goods = Shapes.goodsList(req.state, Json.texts(list.getAsJsonArray("goods_ids")));
        List<JsonObject> page = page(Json.objects(goods), Math.max(1, req.intParam("page", 1)), PAGE_SIZE);
        return Json.obj("title", Json.str(list, "title"), "banner", Json.str(list, "banner"), "goods", Json.arr(page));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        int to = (int) Math.min(all.size(), (long) from + size);
        return new ArrayList<>(all.subList(from, to));
    }
}
