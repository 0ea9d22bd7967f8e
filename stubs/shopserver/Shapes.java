package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON shapes several areas send, with the field names and types of the app's models (Strings
 * unless the model says otherwise). Image paths stay relative: the app puts site_url before them.
 */
public final class Shapes {

    private Shapes() {
    }

    /** model.goods.GoodsModel of a seed goods; price, spec_id and stock follow its first spec. */
    public static JsonObject goods(State state, JsonObject g) {
        String goodsId = Json.str(g, "goods_id");
        List<JsonObject> specs = Json.objects(g.getAsJsonArray("specs"));
        JsonObject first = specs.isEmpty() ? new JsonObject() : specs.get(0);
        int stock = 0;
        for (JsonObject s : specs) stock += Json.integer(s, "stock");
        List<String> images = Json.texts(g.getAsJsonArray("images"));
        String image = images.isEmpty() ? "" : images.get(0);

        JsonObject o = Json.strings(g, "goods_id", "goods_name", "goods_subname", "store_id", "cate_id",
                "market_price", "sales", "comments", "add_time", "description",
                "spec_name_1", "spec_name_2", "spec_name_3", "spec_name_4");
        o.addProperty("id", goodsId);
        o.addProperty("cate_id_3", Json.str(g, "cate_id"));
        o.addProperty("cate_name", Json.str(state.category(Json.str(g, "cate_id")), "cate_name"));
        o.addProperty("price", Json.str(first, "price"));
        o.addProperty("spec_id", Json.str(first, "spec_id"));
        o.addProperty("stock", String.valueOf(stock));
        o.addProperty("default_image", image);
        o.addProperty("goods_image", image);
        o.addProperty("goods_pic", image);
        o.addProperty("type", "material");

        JsonArray imageList = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            String imageId = goodsId + "0" + (i + 1);
            imageList.add(Json.obj("image_id", imageId, "file_id", imageId, "goods_id", goodsId,
                    "image_url", images.get(i), "thumbnail", images.get(i), "sort_order", String.valueOf(i + 1)));
        }
        o.add("_images", imageList);
        JsonArray specList = new JsonArray();
        for (JsonObject s : specs) specList.add(spec(goodsId, s));
        o.add("_specs", specList);
        return o;
    }

    /** model.goods.GoodsSpecs: pro_price is a double, is_pro an int. */
    public static JsonObject spec(String goodsId, JsonObject s) {
        JsonObject o = Json.strings(s, "spec_id", "spec_1", "spec_2", "spec_3", "spec_4", "color_rgb", "price", "stock");
        o.addProperty("goods_id", goodsId);
        o.addProperty("sku", "SKU" + Json.str(s, "spec_id"));
        o.addProperty("pro_price", 0.0);
        o.addProperty("is_pro", 0);
        return o;
    }

    /** "颜色:红色 尺码:M" for a spec of the goods; a value that is a picture (the first level's) is left out. */
    public static String specText(JsonObject g, JsonObject s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            String name = Json.str(g, "spec_name_" + i);
            String value = Json.str(s, "spec_" + i);
            if (name.isEmpty() || value.isEmpty() || value.startsWith("data/files/")) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(name).append(':').append(value);
        }
        return sb.toString();
    }

    /** GoodsModels of the goods ids, skipping ids the state does not hold. */
    public static JsonArray goodsList(State state, Iterable<String> goodsIds) {
        JsonArray a = new JsonArray();
        for (String id : goodsIds) {
            JsonObject g = state.goods(id);
            if (g != null) a.add(goods(state, g));
        }
        return a;
    }

    public static JsonArray goodsList(State state, List<JsonObject> goods) {
        List<String> ids = new ArrayList<>();
        for (JsonObject g : goods) ids.add(Json.str(g, "goods_id"));
        return goodsList(state, ids);
    }

    /** model.goods.CategoryModel. */
    public static JsonObject category(JsonObject c) {
        return Json.strings(c, "cate_id", "cate_name", "parent_id", "cate_logo", "sort_order");
    }

    /** model.mine.MineGrade of a member. */
    public static JsonObject grade(State state, JsonObject member) {
        JsonObject grade = state.find("grades", "grade_id", Json.str(member, "grade_id"));
        return Json.strings(grade, "grade_id", "grade_name", "grade_level");
    }
}
