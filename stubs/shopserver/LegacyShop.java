package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older screens' member shops (微店: ShopFragment, EditShopActivity, AllGoodsActivity,
 * ShopActivity, the goods form SetGoodsFragment ...), the mall's categories and modules they pick
 * from. A member's shop is a store of the shared "stores" (member has_store "1", store its id; the
 * owner's phone in legacy.store_owners) with the old screens' fields beside the shared ones:
 * wechat, cate_id/cate_name (its category), shop_about, receipt_address/return_address ({address6
 * .. address0}), banners (picture paths), recommend (goods ids in order), categories (the shop's own
 * [{id, title}]) and activities ({typeid: [goods ids]}). Its goods are shared "goods" of the store;
 * if_show "0" takes one off the shelf, legacy_params keeps the goods form's fields.
 * Seed: each store's recommend (商品首页), legacy.local_modules [{id, module_title, lbpath, goods}]
 * (地区特色), legacy.zones {pid: [home module ids]} (the home grid's zones), legacy.apply_modules
 * [{id, module_title, pid}].
 */
final class LegacyShop implements Area {

    /** The keys of the goods form's rows 33 to 40, after the 32 parameter rows of a category. */
    private static final String[] FIXED_KEYS = { "Price", "goodssale", "Promotion", "Stock", "CommodityName",
            "purchasingplace", "goodsyunf", "merchantbarcode" };
    private static final String[] FIXED_LABELS = { "市场价", "宝贝折扣", "会员价", "宝贝数量", "宝贝标题", "采购地",
            "宝贝运费", "商家编码" };
    /** The parameter rows every category offers (the rest of the 32 stay hidden). */
    private static final String[][] PARAMS = { { "110品牌", "brand" }, { "110产地", "origin" },
            { "110规格", "specification" }, { "110保质期", "shelflife" } };

    @Override
    public void register(Routes routes) {
        routes.legacy("index", "getStore", this::openShop)
                .legacy("index", "getUpdateStore", this::updateShop)
                .legacy("index", "getUserStoreOne", this::shopForm)
                .legacy("index", "ntroduction", this::introduction)
                .legacy("index", "updatemyshop", this::decorate)
                .legacy("index", "myimglb", this::banners)
                .legacy("index", "mygoodslist_t", this::recommended)
                .legacy("index", "shopnewgoods", this::shopGoods)
                .legacy("index", "shopnewgoods_new", this::moduleGoods)
                .legacy("index", "shopactivityshow", this::activityGoods)
                .legacy("index", "shopactivity", this::joinActivity)
                .legacy("index", "apply_module", this::applyModule)
                .legacy("Index", "apply_module_children", this::applyModules)
                .legacy("index", "diqu", this::localModules)
                .legacy("index", "getUserCommodity", this::ownGoods)
                .legacy("index", "goodsUp", this::shelve)
                .legacy("Index", "goodsUp", this::shelve)
                .legacy("index", "goodsdelete", this::deleteGoods)
                .legacy("index", "editgoods", this::goodsForm)
                .legacy("index", "getCommodity", this::publish)
                .legacy("index", "GetUserImg_to", this::goodsPictures)
                .legacy("Index", "editCommodity_to", this::editGoods)
                .legacy("index", "getUserGood", this::brandGoods)
                .legacy("index", "brandexamine", this::applyBrand)
                .legacy("index", "goodstreone", this::topCategories)
                .legacy("index", "goodstwotre", this::subCategories)
                .legacy("index", "goodsvalue", this::category)
                .legacy("index", "addtre", this::addCategory)
                .legacy("index", "shoptre", this::shopCategories)
                .legacy("index", "moduledate", this::localGoods)
                .legacy("index", "moduledate1", this::zone)
                .legacy("Index", "moduledate1", this::zone)
                .legacy("index", "tre_goods", this::categoryGoods);
    }

    // ---- the shop of a phone ----------------------------------------------------------------

    /** The shop of phone: the member's own, else the seeded store whose owner's phone it is; or null. */
    static JsonObject shopOf(State state, String phone) {
        JsonObject m = state.memberByPhone(phone);
        if (m != null) {
            return Json.str(m, "has_store").equals("1") ? state.store(Json.str(m, "store")) : null;
        }
        JsonObject owners = LegacyApi.legacy(state).getAsJsonObject("store_owners");
        for (Map.Entry<String, JsonElement> e : owners == null ? new JsonObject().entrySet() : owners.entrySet()) {
            if (!phone.isEmpty() && e.getValue().getAsString().equals(phone)) return state.store(e.getKey());
        }
        return null;
    }

    private static JsonObject requireShop(Request req, String key) {
        JsonObject store = shopOf(req.state, req.param(key));
        if (store == null) throw new ApiError("您还没有开通店铺");
        return store;
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static List<JsonObject> goodsOf(State state, JsonObject store, boolean onShelf) {
        return state.filter("goods", g -> Json.str(g, "store_id").equals(Json.str(store, "store_id"))
                && (!onShelf || !Json.str(g, "if_show").equals("0")));
    }

    /** A goods row with its on-shelf flags, as JsonUtils.getGoods reads it (own goods: ku "0"). */
    private static JsonObject ownRow(State state, JsonObject g) {
        JsonObject row = LegacyApi.goodsRow(state, g);
        String shown = Json.str(g, "if_show").equals("0") ? "0" : "1";
        row.addProperty("isDelete", shown);
        row.addProperty("updown", shown);
        row.addProperty("ku", "0");
        row.addProperty("Commission", Json.str(g, "commission").isEmpty() ? "0" : Json.str(g, "commission"));
        return row;
    }

    // ---- opening and setting up a shop --------------------------------------------------------

    /** 创建店铺: Phone, StoreName, WeChat, pid (its category) and the logo and signboard pictures. */
    private JsonElement openShop(Request req) {
        JsonObject m = LegacyApi.member(req);
        if (Json.str(m, "has_store").equals("1")) throw new ApiError("您已经开通了店铺");
        String name = req.require("StoreName", "店铺名称不能为空");
        JsonObject cate = req.state.category(req.require("pid", "店铺分类不能为空"));
        if (cate == null) throw new ApiError("店铺分类不存在");
        if (req.files.size() < 2) throw new ApiError("请上传店铺Logo和招牌图片");
        String id = req.state.nextId("stores", "store_id");
        req.state.array("stores").add(Json.obj("store_id", id, "store_name", name,
                "store_logo", "data/files/store_" + id + ".png", "tel", Json.str(m, "phone_mob"), "region_name", "",
                "praise_rate", "100.00", "credit_value", "0", "wechat", req.param("WeChat"),
                "cate_id", Json.str(cate, "cate_id"), "cate_name", Json.str(cate, "cate_name"), "shop_about", "",
                "add_time", req.state.now(), "banners", Json.arr(List.of(new JsonPrimitive("data/files/shopbg_" + id + ".jpg")))));
        m.addProperty("has_store", "1");
        m.addProperty("store", id);
        m.addProperty("store_logo", "data/files/store_" + id + ".png");
        JsonObject legacy = LegacyApi.legacy(req.state);
        if (!legacy.has("store_owners")) legacy.add("store_owners", new JsonObject());
        legacy.getAsJsonObject("store_owners").addProperty(id, Json.str(m, "phone_mob"));
        return new JsonPrimitive("上传成功");
    }

    /** The parts address6 .. address0 of a JSON text the app sends ({"address6": ..}). */
    private static JsonObject addressParts(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** 店铺设置: name, shipping and return addresses, introduction and (scrollphoto[0]) a new logo. */
    private JsonElement updateShop(Request req) {
        JsonObject store = requireShop(req, "Phone");
        store.addProperty("store_name", req.require("StoreName", "请输入店铺名称"));
        store.add("receipt_address", addressParts(req.param("Receipt_address")));
        store.add("return_address", addressParts(req.param("Return_address")));
        store.addProperty("shop_about", req.param("shop_about"));
        if (!req.files.isEmpty()) store.addProperty("store_logo", "data/files/store_" + Json.str(store, "store_id") + ".png");
        return new JsonPrimitive("修改成功");
    }

    /** The shop's form (getUserStoreOne), the address parts at the top, unset ones null. */
    private JsonElement shopForm(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonObject reply = LegacyApi.full("result", "", "StoreName", Json.str(store, "store_name"),
                "WeChat", Json.str(store, "wechat"), "StoreUserName", LegacyApi.ownerPhone(req.state, Json.str(store, "store_id")),
                "shop_about", Json.str(store, "shop_about"), "StorePath", LegacyApi.path(Json.str(store, "store_logo")));
        for (String kind : new String[] { "Receipt_address", "Return_address" }) {
            JsonObject parts = store.has(kind.toLowerCase()) ? store.getAsJsonObject(kind.toLowerCase()) : new JsonObject();
            String name = kind.equals("Receipt_address") ? "address" : "address2";
            for (int i = 0; i <= 6; i++) {
                JsonElement part = parts.get(name + i);
                reply.add(kind + i, part == null || part.isJsonNull() ? null : part);
            }
        }
        return reply;
    }

    /** The shop's shipping address "_."-joined, address6 first ("" when unset), as the orders carry it. */
    static String shippingAddress(JsonObject store) {
        JsonObject parts = store != null && store.has("receipt_address") ? store.getAsJsonObject("receipt_address") : null;
        if (parts == null || parts.size() == 0) return "";
        List<String> list = new ArrayList<>();
        for (int i = 6; i >= 0; i--) list.add(parts.has("address" + i) ? Json.str(parts, "address" + i) : "null");
        return String.join("_.", list);
    }

    /** 店铺简介 (phone): {Receipt_address ("_."-joined, address6 first), Create, StoreName, StoreUserName, StorePath}. */
    private JsonElement introduction(Request req) {
        JsonObject store = requireShop(req, "phone");
        String address = shippingAddress(store);
        String created = Json.str(store, "add_time");
        return Json.obj("Receipt_address", address, "Create", created.length() >= 10 ? created.substring(0, 10) : created,
                "StoreName", Json.str(store, "store_name"),
                "StoreUserName", LegacyApi.ownerPhone(req.state, Json.str(store, "store_id")),
                "StorePath", LegacyApi.path(Json.str(store, "store_logo")));
    }

    /** 店铺编辑: the recommended goods ("id-order," in order) and (img=1, scrollphoto[i]) new banners. */
    private JsonElement decorate(Request req) {
        JsonObject store = requireShop(req, "Phone");
        if (!req.param("goods").isEmpty()) {
            JsonArray ids = new JsonArray();
            for (String entry : req.param("goods").split(",")) {
                String id = entry.split("-")[0].trim();
                JsonObject g = req.state.goods(id);
                if (g != null && Json.str(g, "store_id").equals(Json.str(store, "store_id"))) ids.add(id);
            }
            store.add("recommend", ids);
        }
        if (req.param("img").equals("1") && !req.files.isEmpty()) {
            JsonArray banners = new JsonArray();
            for (int i = 0; i < req.files.size(); i++) {
                banners.add("data/files/shopbg_" + Json.str(store, "store_id") + "_" + i + ".jpg");
            }
            store.add("banners", banners);
        }
        return new JsonPrimitive("修改成功");
    }

    /** The shop's (Phone) banner pictures, "/data/..." (the screens put the site address before them). */
    private JsonElement banners(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonArray rows = new JsonArray();
        for (String p : Json.texts(arrayOf(store, "banners"))) rows.add("/" + p);
        return rows;
    }

    /** The shop's recommended goods (mygoodslist_t), in their order; msgcode 01 when none. */
    private JsonElement recommended(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonArray rows = new JsonArray();
        for (String id : Json.texts(arrayOf(store, "recommend"))) {
            JsonObject g = req.state.goods(id);
            if (g != null && !Json.str(g, "if_show").equals("0")) rows.add(ownRow(req.state, g));
        }
        if (rows.size() == 0) return LegacyApi.full("msgcode", "01", "result", "暂无推荐宝贝");
        return rows;
    }

    /** The shop's goods on the shelf: all ("all" sent), else the four newest; msgcode 01 when none. */
    private JsonElement shopGoods(Request req) {
        JsonObject store = requireShop(req, "Phone");
        List<JsonObject> goods = goodsOf(req.state, store, true);
        goods.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        if (req.param("all").isEmpty() && goods.size() > 4) goods = goods.subList(0, 4);
        if (goods.isEmpty()) throw new ApiError("该店铺暂无宝贝");
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods) rows.add(ownRow(req.state, g));
        return rows;
    }

    // ---- the shop's goods ------------------------------------------------------------------

    /** 宝贝管理: all the shop's (Phone) own goods, on the shelf or not, as a bare array. */
    private JsonElement ownGoods(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonArray rows = new JsonArray();
        for (JsonObject g : goodsOf(req.state, store, false)) rows.add(ownRow(req.state, g));
        return LegacyApi.bare(rows);
    }

    /** The shop's goods (id: one or a comma list) of shopid. */
    private static List<JsonObject> pick(Request req) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : req.param("id").split(",")) {
            JsonObject g = req.state.goods(id.trim());
            if (g != null && Json.str(g, "store_id").equals(req.param("shopid"))) list.add(g);
        }
        if (list.isEmpty()) throw new ApiError("请选择要操作的商品");
        return list;
    }

    /** Puts the goods on the shelf (type 1) or takes them off (0). */
    private JsonElement shelve(Request req) {
        for (JsonObject g : pick(req)) g.addProperty("if_show", req.param("type").equals("1") ? "1" : "0");
        return new JsonPrimitive("操作成功");
    }

    /** Deletes the goods from the shop (and the mall). */
    private JsonElement deleteGoods(Request req) {
        for (JsonObject g : pick(req)) req.state.array("goods").remove(g);
        return new JsonPrimitive("删除成功");
    }

    /** The 40 rows of the goods form (every category's): "flags+label_.key" joined by "_;". */
    private static String template() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 32; i++) {
            if (i <= PARAMS.length) {
                b.append(PARAMS[i - 1][0]).append("_.").append(PARAMS[i - 1][1]);
            } else if (i == 31) {
                b.append("001宝贝描述_.Description");
            } else {
                b.append("200备用").append(i).append("_.extra").append(i);
            }
            b.append("_;");
        }
        for (int i = 0; i < FIXED_KEYS.length; i++) {
            b.append("110").append(FIXED_LABELS[i]).append("_.").append(FIXED_KEYS[i]).append("_;");
        }
        return b.toString();
    }

    /** The form's keys of rows 1 to 40, in order. */
    private static List<String> templateKeys() {
        List<String> keys = new ArrayList<>();
        for (String row : template().split("_;")) keys.add(row.split("_\\.")[1]);
        return keys;
    }

    /** "key/,value/,label/;..." (the goods form's data) as key -> value. */
    private static Map<String, String> fields(String data) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String record : data.split("/;")) {
            String[] part = record.split("/,", -1);
            if (part.length >= 2) map.put(part[0], part[1]);
        }
        return map;
    }

    /**
     * Fills a goods from the form's fields: name, prices, stock, description, category; the fields
     * themselves are kept for editing.
     */
    private static void fill(State state, JsonObject g, Map<String, String> f) {
        if (f.containsKey("CommodityName")) g.addProperty("goods_name", f.get("CommodityName"));
        if (f.containsKey("Price")) g.addProperty("market_price", Json.money(num(f.get("Price"))));
        if (f.containsKey("Description") && !f.get("Description").equals("暂无")) g.addProperty("description", f.get("Description"));
        if (f.containsKey("CategoryId") && state.category(f.get("CategoryId")) != null) g.addProperty("cate_id", f.get("CategoryId"));
        JsonObject spec = LegacyApi.firstSpec(g);
        if (spec == null) {
            spec = Json.obj("spec_id", Json.str(g, "goods_id") + "1", "price", "0.00", "stock", "0");
            arrayOf(g, "specs").add(spec);
        }
        if (f.containsKey("Promotion")) spec.addProperty("price", Json.money(num(f.get("Promotion"))));
        if (f.containsKey("Stock")) spec.addProperty("stock", String.valueOf((int) num(f.get("Stock"))));
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : f.entrySet()) params.addProperty(e.getKey(), e.getValue());
        g.add("legacy_params", params);
    }

    private static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 发布宝贝 in two steps: the pictures (goodsid "", Phone, filename[i]) make the goods, its id the
     * result; then the form's data (goodsid, data) fills it and puts it on the shelf.
     */
    private JsonElement publish(Request req) {
        if (req.param("goodsid").isEmpty()) {
            JsonObject store = requireShop(req, "Phone");
            if (req.files.isEmpty()) throw new ApiError("请选择宝贝图片");
            String id = req.state.nextId("goods", "goods_id");
            JsonArray images = new JsonArray();
            for (int i = 0; i < req.files.size(); i++) images.add("data/files/goods_" + id + "_" + i + ".jpg");
            req.state.array("goods").add(Json.obj("goods_id", id, "goods_name", "", "goods_subname", "",
                    "store_id", Json.str(store, "store_id"), "cate_id", Json.str(store, "cate_id"), "market_price", "0.00",
                    "sales", "0", "comments", "0", "add_time", req.state.now(), "description", "", "images", images,
                    "specs", new JsonArray(), "if_show", "0"));
            return new JsonPrimitive(id);
        }
        JsonObject g = req.state.goods(req.param("goodsid"));
        if (g == null) throw new ApiError("宝贝不存在");
        Map<String, String> f = fields(req.param("data"));
        if (f.getOrDefault("CommodityName", "").isEmpty()) throw new ApiError("请输入宝贝标题");
        fill(req.state, g, f);
        g.addProperty("if_show", "1");
        return new JsonPrimitive("发布成功");
    }

    /** New pictures (filename[i]) of the shop's (Phone) goods id. */
    private JsonElement goodsPictures(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonObject g = req.state.goods(req.param("id"));
        if (g == null || !Json.str(g, "store_id").equals(Json.str(store, "store_id"))) throw new ApiError("宝贝不存在");
        if (req.files.isEmpty()) throw new ApiError("请选择宝贝图片");
        JsonArray images = new JsonArray();
        for (int i = 0; i < req.files.size(); i++) images.add("data/files/goods_" + Json.str(g, "goods_id") + "_e" + i + ".jpg");
        g.add("images", images);
        return new JsonPrimitive("上传成功");
    }

    /** The form's data (id, data) of an edited goods. */
    private JsonElement editGoods(Request req) {
        JsonObject g = req.state.goods(req.param("id"));
        if (g == null) throw new ApiError("宝贝不存在");
        fill(req.state, g, fields(req.param("data")));
        return new JsonPrimitive("编辑成功");
    }

    /**
     * A goods' form to edit (editgoods), a bare array of one: {goodscan (the rows), attr_value (the
     * values "/;"-joined: the title, then rows 1 to 36, then 38 to 40, as DataUtils.getEditData
     * reads them), CategoryId, title (the category's name)}.
     */
    private JsonElement goodsForm(Request req) {
        JsonObject g = req.state.goods(req.param("id"));
        if (g == null) throw new ApiError("宝贝不存在");
        JsonObject params = g.has("legacy_params") ? g.getAsJsonObject("legacy_params") : new JsonObject();
        Map<String, String> own = new LinkedHashMap<>();
        own.put("CommodityName", Json.str(g, "goods_name"));
        own.put("Price", Json.str(g, "market_price"));
        own.put("Promotion", Json.str(LegacyApi.firstSpec(g), "price"));
        own.put("Stock", Json.str(LegacyApi.firstSpec(g), "stock"));
        own.put("Description", Json.str(g, "description"));
        List<String> keys = templateKeys();
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            String v = own.containsKey(key) ? own.get(key) : Json.str(params, key);
            values.add(v.isEmpty() ? "暂无" : v);
        }
        List<String> attr = new ArrayList<>();
        attr.add(values.get(36));
        attr.addAll(values.subList(0, 36));
        attr.addAll(values.subList(37, 40));
        JsonObject cate = req.state.category(Json.str(g, "cate_id"));
        JsonArray rows = new JsonArray();
        rows.add(Json.obj("goodscan", template(), "attr_value", String.join("/;", attr),
                "CategoryId", Json.str(g, "cate_id"), "title", Json.str(cate, "cate_name")));
        return LegacyApi.bare(rows);
    }

    // ---- brand distribution, modules and activities --------------------------------------

    /** The shop's (Phone) goods with their commission, a bare array (ListActivity 品牌分销). */
    private JsonElement brandGoods(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonArray rows = new JsonArray();
        for (JsonObject g : goodsOf(req.state, store, true)) rows.add(ownRow(req.state, g));
        return LegacyApi.bare(rows);
    }

    /** 申请品牌分销: the commission (money, ";"-joined with goodsid) of the shop's goods; {msg "000"}. */
    private JsonElement applyBrand(Request req) {
        JsonObject store = requireShop(req, "Phone");
        String[] ids = req.param("goodsid").split(",");
        String[] money = req.param("money").split(",");
        int n = 0;
        for (int i = 0; i < ids.length && i < money.length; i++) {
            JsonObject g = req.state.goods(ids[i].split("-")[0].trim());
            if (g != null && Json.str(g, "store_id").equals(Json.str(store, "store_id"))) {
                g.addProperty("commission", money[i].trim() + ";");
                n++;
            }
        }
        if (n == 0) return LegacyApi.full("msg", "001", "result", "请选择分销商品");
        return LegacyApi.full("msg", "000", "result", "申请已提交，请等待审核");
    }

    /** The activities (营销推广) a shop can join under pid: [{id, module_title}]; msgcode 01 when none. */
    private JsonElement applyModules(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("apply_modules"))) {
            if (Json.str(m, "pid").equals(req.param("pid"))) rows.add(Json.obj("id", Json.str(m, "id"), "module_title", Json.str(m, "module_title")));
        }
        if (rows.size() == 0) throw new ApiError("该活动暂无分类");
        return rows;
    }

    /** The member's shop goods that could join module modulepid (shopnewgoods_new), 20 a page. */
    private JsonElement moduleGoods(Request req) {
        JsonObject store = requireShop(req, "Phone");
        List<JsonObject> goods = goodsOf(req.state, store, true);
        int page = Math.max(req.intParam("p", 1), 1);
        int from = (page - 1) * 20;
        if (from >= goods.size()) throw new ApiError("暂无可提交的宝贝");
        JsonArray rows = new JsonArray();
        for (JsonObject g : goods.subList(from, Math.min(goods.size(), from + 20))) rows.add(LegacyApi.goodsRow(req.state, g));
        return rows;
    }

    /** A goods of the member's shop (goodsid) joins the module modulepid; kept in the store's activities. */
    private JsonElement applyModule(Request req) {
        JsonObject g = req.state.goods(req.param("goodsid").replace(",", "").trim());
        if (g == null) throw new ApiError("请选择提交的商品");
        JsonObject store = req.state.store(Json.str(g, "store_id"));
        if (!store.has("activities")) store.add("activities", new JsonObject());
        JsonObject acts = store.getAsJsonObject("activities");
        String module = req.param("modulepid");
        if (!acts.has(module)) acts.add(module, new JsonArray());
        if (!Json.texts(acts.getAsJsonArray(module)).contains(Json.str(g, "goods_id"))) acts.getAsJsonArray(module).add(Json.str(g, "goods_id"));
        return new JsonPrimitive("提交成功");
    }

    /** A shop's activity (typeid 1 镇店之宝, 2 天天特价, 3 满就减, 4 全球团购): the goods in it. */
    private JsonElement activityGoods(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonObject acts = store.has("activities") ? store.getAsJsonObject("activities") : new JsonObject();
        JsonArray rows = new JsonArray();
        for (String id : Json.texts(acts.getAsJsonArray("shop" + req.param("typeid")))) {
            JsonObject g = req.state.goods(id);
            if (g != null) rows.add(LegacyApi.goodsRow(req.state, g));
        }
        if (rows.size() == 0) throw new ApiError("该活动暂无宝贝");
        return rows;
    }

    /** The member's (Phone) goods ("id-order,") join the shop's activity typeid; "提交成功". */
    private JsonElement joinActivity(Request req) {
        JsonObject store = requireShop(req, "Phone");
        if (!store.has("activities")) store.add("activities", new JsonObject());
        JsonArray ids = new JsonArray();
        for (String entry : req.param("goodsid").split(",")) {
            JsonObject g = req.state.goods(entry.split("-")[0].trim());
            if (g != null && Json.str(g, "store_id").equals(Json.str(store, "store_id"))) ids.add(Json.str(g, "goods_id"));
        }
        if (ids.size() == 0) return new JsonPrimitive("请选择宝贝");
        store.getAsJsonObject("activities").add("shop" + req.param("typeid"), ids);
        return new JsonPrimitive("提交成功");
    }

    // ---- the mall's categories, modules and zones -------------------------------------------

    /** The top categories [{id, title}], a bare array. */
    private JsonElement topCategories(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : req.state.childCategories("0")) {
            rows.add(Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name")));
        }
        return LegacyApi.bare(rows);
    }

    /** The categories under id, a bare array [{id, title, goodscan (the goods form's rows)}]. */
    private JsonElement subCategories(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : req.state.childCategories(req.param("id"))) {
            rows.add(Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name"), "goodscan", template()));
        }
        return LegacyApi.bare(rows);
    }

    /** A category {id, title} (goodsvalue). */
    private JsonElement category(Request req) {
        JsonObject c = req.state.category(req.param("id"));
        if (c == null) throw new ApiError("分类不存在");
        return Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name"));
    }

    /** A category of the member's (phone) own shop (pid, title); the reply's message key is "resuly". */
    private JsonElement addCategory(Request req) {
        JsonObject store = requireShop(req, "phone");
        String title = req.require("title", "请输入分类名称");
        JsonArray cats = arrayOf(store, "categories");
        for (JsonObject c : Json.objects(cats)) {
            if (Json.str(c, "title").equals(title)) return LegacyApi.full("msgcode", "01", "result", "该分类已存在", "resuly", "该分类已存在");
        }
        cats.add(Json.obj("id", Json.str(store, "store_id") + "0" + (cats.size() + 1), "title", title, "pid", req.param("pid")));
        return LegacyApi.full("result", "添加成功", "resuly", "添加成功");
    }

    /** The shop's (Phone) own categories [{id, title}]. */
    private JsonElement shopCategories(Request req) {
        JsonObject store = requireShop(req, "Phone");
        JsonArray rows = new JsonArray();
        for (JsonObject c : Json.objects(arrayOf(store, "categories"))) rows.add(Json.strings(c, "id", "title"));
        if (rows.size() == 0) throw new ApiError("暂无宝贝分类");
        return rows;
    }

    /** 地区特色: the local modules [{id, module_title, lbpath}]. */
    private JsonElement localModules(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("local_modules"))) {
            rows.add(Json.obj("id", Json.str(m, "id"), "module_title", Json.str(m, "module_title"),
                    "lbpath", LegacyApi.path(Json.str(m, "lbpath"))));
        }
        if (rows.size() == 0) throw new ApiError("暂无地区");
        return rows;
    }

    /** The goods of a local module (typeid). */
    private JsonElement localGoods(Request req) {
        for (JsonObject m : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("local_modules"))) {
            if (Json.str(m, "id").equals(req.param("typeid"))) {
                JsonArray rows = LegacyApi.goodsRows(req.state, Json.texts(m.getAsJsonArray("goods")));
                if (rows.size() > 0) return rows;
            }
        }
        throw new ApiError("暂无商品");
    }

    /** A zone of the home grid (typeid): its modules [{id, module_title, imgpath, goods}] (legacy.zones). */
    private JsonElement zone(Request req) {
        JsonObject zones = LegacyApi.legacy(req.state).getAsJsonObject("zones");
        List<String> ids = Json.texts(zones == null ? null : zones.getAsJsonArray(req.param("typeid")));
        JsonArray rows = new JsonArray();
        for (JsonObject m : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("home_modules"))) {
            if (ids.contains(Json.str(m, "module_id"))) {
                rows.add(Json.obj("id", Json.str(m, "module_id"), "module_title", Json.str(m, "module_title"),
                        "imgpath", LegacyApi.path(Json.str(m, "imgpath")),
                        "goods", LegacyApi.goodsRows(req.state, Json.texts(m.getAsJsonArray("goods")))));
            }
        }
        if (rows.size() == 0) throw new ApiError("暂无商品");
        return rows;
    }

    /** The goods of a category (id) and those under it. */
    private JsonElement categoryGoods(Request req) {
        List<String> ids = req.state.categoryTree(req.param("id"));
        JsonArray rows = new JsonArray();
        for (JsonObject g : Json.objects(req.state.array("goods"))) {
            if (ids.contains(Json.str(g, "cate_id")) && !Json.str(g, "if_show").equals("0")) rows.add(LegacyApi.goodsRow(req.state, g));
        }
        if (rows.size() == 0) throw new ApiError("该分类暂无商品");
        return rows;
    }
}
