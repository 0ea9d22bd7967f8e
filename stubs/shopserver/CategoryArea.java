package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Categories tab (CarysFragment on BaseCaryFragment) and the goods search the category pages of
 * the home tab and the search screens use.
 * Seed: "categories" [{cate_id, cate_name, parent_id ("0" = top), cate_logo, sort_order}],
 * "goods" [{goods_id, goods_name, goods_subname, store_id, cate_id (a leaf), market_price, sales,
 * comments, add_time, spec_name_1.., images [..], specs [{spec_id, spec_1, spec_2, price, stock}]}].
 */
final class CategoryArea implements Area {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Routes routes) {
        routes.y("default", "gcategory", this::gcategory)
                .y("default", "search_goods", this::searchGoods);
    }

    /** CaryResponse {category: [{id, value, cate_logo, children: [...]}]}: the whole tree. */
    JsonObject gcategory(Request req) {
        return Json.obj("category", tree(req.state, "0"));
    }

    private static JsonArray tree(State state, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : state.childCategories(parentId)) {
            JsonObject node = Shapes.category(c);
            node.addProperty("id", Json.str(c, "cate_id"));
            node.addProperty("value", Json.str(c, "cate_name"));
            node.add("children", tree(state, Json.str(c, "cate_id")));
            list.add(node);
        }
        return list;
    }

    /**
     * model.goods.GoodsSearchResponse: goods under cate_id (any level) whose name holds keyword,
     * sorted by sort (sales, price, add_time, comments) in order (asc, desc), 10 a page, no list
     * once a page is empty; categories = the sub-categories of cate_id.
     */
    JsonObject searchGoods(Request req) {
        State state = req.state;
        String cateId = req.param("cate_id");
        String keyword = req.param("keyword").toLowerCase(Locale.ROOT);
        List<String> cates = cateId.isEmpty() ? null : state.categoryTree(cateId);
        List<JsonObject> found = state.filter("goods", g ->
                (cates == null || cates.contains(Json.str(g, "cate_id")))
                        && (keyword.isEmpty() || (Json.str(g, "goods_name") + " " + Json.str(g, "goods_subname"))
                        .toLowerCase(Locale.ROOT).contains(keyword)));

        JsonArray all = Shapes.goodsList(state, found);
        List<JsonObject> goods = Json.objects(all);
        String sort = req.param("sort");
        String order = req.param("order").equals("asc") ? "asc" : "desc";
        Comparator<JsonObject> by = null;
        switch (sort) {
            case "sales":
            case "price":
            case "comments":
                by = Comparator.comparingDouble(g -> Json.num(g, sort));
                break;
            case "add_time":
                by = Comparator.comparing(g -> Json.str(g, "add_time"));
                break;
            default:
                break;
        }
        if (by != null) goods.sort(order.equals("asc") ? by : by.reversed());

        JsonArray categories = new JsonArray();
        if (!cateId.isEmpty()) {
            for (JsonObject c : state.childCategories(cateId)) categories.add(Shapes.category(c));
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<JsonObject> shown = HomeArea.page(goods, page, PAGE_SIZE);
        JsonObject o = Json.obj("categories", categories, "sort", sort, "orde", order, "name", req.param("cate_name"));
        if (!shown.isEmpty()) o.add("goods_list", Json.arr(shown));
        return o;
    }
}
