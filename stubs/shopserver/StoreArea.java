package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Store pages (StoreZsFragment, GoodsCaryFragment, the store side of SearchDataActivity, the store
 * block of the goods page) and the goods of a home module (BrandMcFragment, BrandMvFragment).
 * Seed: "stores" (store_id, store_name, store_logo, tel, region_name, praise_rate, credit_value),
 * "store_pages" [{store_id, owner_name, add_time, description, integral_rate, buy_get_integral,
 * evaluation_desc, evaluation_speed, evaluation_service (scores out of 5), collect_count (people
 * who followed before the seed's "collects"), shipping [FreightModel], lat, lng, address,
 * service_time (the shops tab's, WlcShopArea)}]; the modules are the
 * "home" middle_nav entries HomeArea serves.
 */
final class StoreArea implements Area {

    /** The average score of the trade the store scores are compared with. */
    private static final double TRADE_SCORE = 4.6;
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.y("store", "info", this::info)
                .y("store", "category", this::category)
                .y("default", "search_store", this::searchStore)
                .y("default", "module_detail", this::moduleDetail)
                .y("default", "more_module", this::moreModule);
    }

    /** model.store.StoreModel of store_id, is_collect for the member sending user_id. */
    JsonObject info(Request req) {
        JsonObject s = req.state.store(req.require("store_id", "缺少店铺编号"));
        if (s == null) throw new ApiError("该店铺不存在");
        return store(req.state, s, req.user());
    }

    /**
     * model.store.StoreModel of a seed store: its page data, goods_num, total_count (goods sold),
     * collect_count, is_collect (user may be null), evaluation {evaluation_desc, _speed, _service:
     * {average_score, percent, state over|lower|normal}} against the trade, shipping, goods_list.
     */
    static JsonObject store(State state, JsonObject s, JsonObject user) {
        String storeId = Json.str(s, "store_id");
        JsonObject page = state.find("store_pages", "store_id", storeId);
        JsonObject o = Json.strings(s, "store_id", "store_name", "store_logo", "tel", "region_name",
                "praise_rate", "credit_value");
        for (String k : new String[]{"owner_name", "add_time", "description", "integral_rate", "buy_get_integral",
                "evaluation_desc", "evaluation_speed", "evaluation_service"}) {
            o.addProperty(k, Json.str(page, k));
        }
        List<JsonObject> goods = state.filter("goods", g -> Json.str(g, "store_id").equals(storeId));
        int sold = 0;
        for (JsonObject g : goods) sold += Json.integer(g, "sales");
        int followers = state.filter("collects", c -> Json.str(c, "type").equals("store")
                && Json.str(c, "item_id").equals(storeId)).size();
        o.addProperty("goods_num", String.valueOf(goods.size()));
        o.addProperty("total_count", String.valueOf(sold));
        o.addProperty("collect_count", String.valueOf(Json.integer(page, "collect_count") + followers));
        o.addProperty("is_collect", GoodsArea.collected(state, user, "store", storeId) ? "1" : "0");
        JsonObject evaluation = new JsonObject();
        for (String k : new String[]{"evaluation_desc", "evaluation_speed", "evaluation_service"}) {
            double score = Json.num(page, k);
            double diff = (score - TRADE_SCORE) / TRADE_SCORE * 100;
            evaluation.add(k, Json.obj("average_score", Json.str(page, k),
                    "percent", Json.money(Math.abs(diff)) + "%",
                    "state", Math.abs(diff) < 0.005 ? "normal" : diff > 0 ? "over" : "lower"));
        }
        o.add("evaluation", evaluation);
        o.add("shipping", page != null && page.has("shipping") ? page.get("shipping") : new JsonArray());
        o.add("goods_list", Shapes.goodsList(state, goods));
        return o;
    }

    /** CaryResponse {category: [CaryModel {id, value}]}: the categories the store's goods are in. */
    JsonObject category(Request req) {
        String storeId = req.require("store_id", "缺少店铺编号");
        if (req.state.store(storeId) == null) throw new ApiError("该店铺不存在");
        List<String> ids = new ArrayList<>();
        for (JsonObject g : req.state.filter("goods", g -> Json.str(g, "store_id").equals(storeId))) {
            if (!ids.contains(Json.str(g, "cate_id"))) ids.add(Json.str(g, "cate_id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : req.state.filter("categories", c -> ids.contains(Json.str(c, "cate_id")))) {
            list.add(Json.obj("id", Json.str(c, "cate_id"), "value", Json.str(c, "cate_name"),
                    "cate_id", Json.str(c, "cate_id"), "cate_name", Json.str(c, "cate_name")));
        }
        return Json.obj("category", list);
    }

    /**
     * model.store.StoreSearchResponse {store_list}: the stores whose name holds keyword (and that
     * sell in cate_id, when sent), sorted by sort (sales, add_time, credit, praise) in order.
     */
    JsonObject searchStore(Request req) {
        State state = req.state;
        String keyword = req.param("keyword").toLowerCase(Locale.ROOT);
        String cateId = req.param("cate_id");
        List<String> cates = cateId.isEmpty() ? null : state.categoryTree(cateId);
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : Json.objects(state.array("stores"))) {
            String storeId = Json.str(s, "store_id");
            if (!keyword.isEmpty() && !Json.str(s, "store_name").toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (cates != null && state.filter("goods", g -> Json.str(g, "store_id").equals(storeId)
                    && cates.contains(Json.str(g, "cate_id"))).isEmpty()) continue;
            stores.add(store(state, s, req.user()));
        }
        Comparator<JsonObject> by;
        switch (req.param("sort")) {
            case "add_time":
                by = Comparator.comparing(o -> Json.str(o, "add_time"));
                break;
            case "credit":
                by = Comparator.comparingDouble(o -> Json.num(o, "credit_value"));
                break;
            case "praise":
                by = Comparator.comparingDouble(o -> Json.num(o, "praise_rate"));
                break;
            default:
                by = Comparator.comparingDouble(o -> Json.num(o, "total_count"));
                break;
        }
        stores.sort(req.param("order").equals("asc") ? by : by.reversed());
        return Json.obj("store_list", Json.arr(stores));
    }

    /**
     * model.shop.ShopResponse of the home module ad_id: ad_info and nav = the module, goods_list =
     * a page (10) of its goods sorted by sort (sales, price, add_time, comments) in order.
     */
    private JsonObject moduleDetail(Request req) {
        JsonObject ad = module(req);
        List<String> ids = new ArrayList<>(Json.texts(ad.getAsJsonArray("goods_ids")));
        if (!Json.str(ad, "goods_id").isEmpty()) ids.add(Json.str(ad, "goods_id"));
        for (JsonObject m : Json.objects(ad.getAsJsonArray("module"))) {
            if (!Json.str(m, "goods_id").isEmpty()) ids.add(Json.str(m, "goods_id"));
        }
        List<JsonObject> goods = Json.objects(Shapes.goodsList(req.state, ids));
        String sort = req.param("sort");
        Comparator<JsonObject> by = sort.equals("add_time") ? Comparator.comparing(g -> Json.str(g, "add_time"))
                : Comparator.comparingDouble(g -> Json.num(g, sort.isEmpty() ? "sales" : sort));
        goods.sort(req.param("order").equals("asc") ? by : by.reversed());
        JsonObject module = indexModel(req, ad);
        return Json.obj("ad_info", module, "nav", module, "region_list", new JsonArray(),
                "goods_list", Json.arr(HomeArea.page(goods, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)));
    }

    /** model.shop.ShopResponse {nav}: the module ad_id with its entries as children_module. */
    private JsonObject moreModule(Request req) {
        return Json.obj("nav", indexModel(req, module(req)), "region_list", new JsonArray(),
                "goods_list", new JsonArray());
    }

    /** The home module (a middle_nav entry or one of its module entries) ad_id, or the error. */
    private static JsonObject module(Request req) {
        String adId = req.require("ad_id", "缺少栏目编号");
        for (JsonObject nav : Json.objects(req.state.object("home").getAsJsonArray("middle_nav"))) {
            if (Json.str(nav, "ad_id").equals(adId)) return nav;
            for (JsonObject m : Json.objects(nav.getAsJsonArray("module"))) {
                if (Json.str(m, "ad_id").equals(adId)) return m;
            }
        }
        throw new ApiError("该栏目不存在");
    }

    /** model.index.IndexModel of a module; its module entries become children_module. */
    private static JsonObject indexModel(Request req, JsonObject ad) {
        JsonObject o = Json.strings(ad, "ad_id", "ad_name", "ad_pic", "ad_color", "ad_style", "ad_description",
                "goods_id", "cate_id");
        o.addProperty("res_id", 0);
        JsonArray children = new JsonArray();
        for (JsonObject m : Json.objects(ad.getAsJsonArray("module"))) children.add(indexModel(req, m));
        o.add("children_module", children);
        return o;
    }
}
