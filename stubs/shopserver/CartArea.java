package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart tab (CartsFragment and its holders) and the cart calls of the goods pages: list, count,
 * add, change quantity (within the spec's stock), drop; the recommended goods shown under an
 * empty cart. Selecting rows is done by the app alone. Rows live in "carts" [{rec_id, user_id,
 * goods_id, spec_id, quantity}] (the seed may hold some).
 */
final class CartArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("cart", "get_cart_list", this::list)
                .y("cart", "get_cart_count", this::count)
                .y("cart", "add", this::add)
                .y("cart", "update", this::update)
                .y("cart", "drop", this::drop)
                .y("default", "get_mall_recommended_goods", this::recommended)
                .w("Index", "region_list", this::regionTree);
    }

    JsonObject list(Request req) {
        return cartResponse(req.state, req.requireUser(), "");
    }

    /** PacketResponse {total}: the number of rows in the member's cart. */
    private JsonObject count(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        return Json.obj("total", String.valueOf(rows(req.state, userId).size()), "logs", new JsonArray());
    }

    /** Adds quantity of spec_id; a spec already in the cart gets the quantity added. */
    JsonObject add(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        String specId = req.require("spec_id", "请选择商品规格");
        JsonObject goods = req.state.goodsOfSpec(specId);
        if (goods == null) throw new ApiError("该商品规格不存在");
        int quantity = req.intParam("quantity", 1);
        if (quantity < 1) throw new ApiError("购买数量至少为1件");
        JsonObject row = row(req.state, userId, specId);
        int total = quantity + (row == null ? 0 : Json.integer(row, "quantity"));
        int stock = Json.integer(req.state.specOf(goods, specId), "stock");
        if (total > stock) throw new ApiError("库存不足，该规格仅剩" + stock + "件");
        if (row == null) {
            row = Json.obj("rec_id", req.state.nextId("carts", "rec_id"), "user_id", userId,
                    "goods_id", Json.str(goods, "goods_id"), "spec_id", specId, "quantity", String.valueOf(total));
            req.state.array("carts").add(row);
        } else {
            row.addProperty("quantity", String.valueOf(total));
        }
        return cartResponse(req.state, user, Json.str(row, "rec_id"));
    }

    /** Sets the quantity of the member's row of spec_id (1 to the spec's stock). */
    JsonObject update(Request req) {
        JsonObject user = req.requireUser();
        String specId = req.require("spec_id", "请选择商品规格");
        JsonObject row = row(req.state, Json.str(user, "user_id"), specId);
        if (row == null) throw new ApiError("购物车中没有该商品");
        int quantity = req.intParam("quantity", 0);
        if (quantity < 1) throw new ApiError("该宝贝不能减少了哟~");
        int stock = Json.integer(req.state.spec(specId), "stock");
        if (quantity > stock) throw new ApiError("库存不足，该规格仅剩" + stock + "件");
        row.addProperty("quantity", String.valueOf(quantity));
        return cartResponse(req.state, user, Json.str(row, "rec_id"));
    }

    JsonObject drop(Request req) {
        JsonObject user = req.requireUser();
        String recId = req.require("rec_id", "请选择要删除的商品");
        JsonObject row = req.state.find("carts", "rec_id", recId);
        if (row == null || !Json.str(row, "user_id").equals(Json.str(user, "user_id"))) {
            throw new ApiError("购物车中没有该商品");
        }
        req.state.array("carts").remove(row);
        return cartResponse(req.state, user, recId);
    }

    /** IndexResponse {goods_list}: the recommended goods. */
    JsonObject recommended(Request req) {
        return Json.obj("goods_list", Shapes.goodsList(req.state, Json.texts(req.state.array("recommended"))));
    }

    /**
     * ShopResponse {region_list: [CityModel {id, value, no_children, children}]}: the whole region
     * tree of "regions" (the region picker of EditAddressActivity).
     */
    private JsonObject regionTree(Request req) {
        return Json.obj("region_list", regions(req.state, "0"));
    }

    private static JsonArray regions(State state, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject r : state.filter("regions", x -> Json.str(x, "parent_id").equals(parentId))) {
            JsonArray children = regions(state, Json.str(r, "region_id"));
            list.add(Json.obj("id", Json.str(r, "region_id"), "value", Json.str(r, "region_name"),
                    "no_children", children.size() == 0, "children", children));
        }
        return list;
    }

    private static List<JsonObject> rows(State state, String userId) {
        return state.filter("carts", r -> Json.str(r, "user_id").equals(userId));
    }

    private static JsonObject row(State state, String userId, String specId) {
        for (JsonObject r : rows(state, userId)) {
            if (Json.str(r, "spec_id").equals(specId)) return r;
        }
        return null;
    }

    /**
     * CartResponse {carts: [CartModel {store_id, store_name, items: [CartgModel]}], rec_id}: the
     * member's rows grouped by store, in the order they were added.
     */
    static JsonObject cartResponse(State state, JsonObject user, String recId) {
        String userId = Json.str(user, "user_id");
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject r : rows(state, userId)) {
            JsonObject goods = state.goods(Json.str(r, "goods_id"));
            JsonObject spec = goods == null ? null : state.specOf(goods, Json.str(r, "spec_id"));
            if (spec == null) continue;
            String storeId = Json.str(goods, "store_id");
            String storeName = Json.str(state.store(storeId), "store_name");
            JsonObject cart = stores.computeIfAbsent(storeId, id -> Json.obj("store_id", id,
                    "store_name", storeName, "items", new JsonArray()));
            List<String> images = Json.texts(goods.getAsJsonArray("images"));
            cart.getAsJsonArray("items").add(Json.obj("rec_id", Json.str(r, "rec_id"), "user_id", userId,
                    "goods_id", Json.str(goods, "goods_id"), "spec_id", Json.str(spec, "spec_id"),
                    "store_id", storeId, "store_name", storeName, "goods_name", Json.str(goods, "goods_name"),
                    "goods_image", images.isEmpty() ? "" : images.get(0),
                    "specification", Shapes.specText(goods, spec), "price", Json.str(spec, "price"),
                    "quantity", Json.str(r, "quantity"), "stock", Json.str(spec, "stock")));
        }
        return Json.obj("carts", Json.arr(stores.values()), "rec_id", recId);
    }
}
