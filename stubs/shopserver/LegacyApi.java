package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' calls (activity/*.java, fragment/, ...: "?m=index&a=login" and the like), answered
 * from the same state as the app's calls: members, goods, stores, categories. Their own data lives under
 * the seed key "legacy" (home modules, picture lists, the one-yuan rounds, shop owners' phones, ...).
 * A reply is {"msgcode":"00","result":...}; replies that carry more keys beside result (hometre's
 * "letf"/"right", the version's "msgCode", ...) are returned whole by full(...). Goods rows use the old
 * field names (CommodityName, Promotion, ImagePaht ...); picture paths are "./data/..." (the app drops
 * the dot and puts the site address before them). Regions of the old pickers: a province by its number
 * in legacy.provinces, its cities and their areas from the shared "regions".
 */
final class LegacyApi implements Area {

    /** Registers the older screens' calls: these and those of the other Legacy* areas. */
    @Override
    public void register(Routes routes) {
        new LegacyOneBuy().register(routes);
        new LegacyOrders().register(routes);
        new LegacyOto().register(routes);
        new LegacyWallet().register(routes);
        new LegacyShop().register(routes);
        new LegacyPay().register(routes);
        routes.legacy("index", "version", this::version)
                .legacy("index", "home_module1", this::homeModules)
                .legacy("index", "appmodulelb", this::pictures)
                .legacy("onebuy", "appmodulelb", this::pictures)
                .legacy("index", "cnxhpage", this::moreGoods)
                .legacy("index", "hometre", this::categoryTree)
                .legacy("index", "tregoods", this::categoryGoods)
                .legacy("index", "login", this::login)
                .legacy("index", "send_sms", this::sendSms)
                .legacy("index", "register", this::register)
                .legacy("index", "getUserOne", this::userOne)
                .legacy("index", "homesearch", this::search)
                .legacy("index", "tredetail", this::categoryGoodsOrEmpty)
                .legacy("index", "treshop", this::categoryStores)
                .legacy("index", "findkeyword", this::keyword)
                .legacy("index", "Seckill1", this::seckill)
                .legacy("index", "changuserpwd", this::changePassword)
                .legacy("index", "myidea", this::feedback)
                .legacy("index", "qqwxlogin", this::qqLogin)
                .legacy("index", "edituserinfo", this::editUser)
                .legacy("index", "getUserNumber", this::team)
                .legacy("index", "getProvinceCity", this::cities)
                .legacy("index", "getArea", this::areas)
                .legacy("Index", "getArea", this::areas)
                .legacy("share", "comdetail", this::goodsPage);
    }

    // ---- replies ---------------------------------------------------------------------------

    /** Key of a reply that goes out as a bare array (see bare). */
    static final String BARE = "__bare";

    /** A reply sent as the bare array itself (the old screens' doGetRequest/sendPostResult read one). */
    static JsonObject bare(JsonArray rows) {
        return Json.obj(BARE, rows);
    }

    /** Key of a reply that goes out as an HTML page (see html). */
    static final String HTML = "__html";

    /** A reply sent as an HTML page (the old screens' WebViews load a few). */
    static JsonObject html(String page) {
        return Json.obj(HTML, page);
    }

    /** A whole reply (msgcode "00" and the given keys beside it), sent as it is. */
    static JsonObject full(Object... keysAndValues) {
        JsonObject o = Json.obj(keysAndValues);
        if (!o.has("msgcode") && !o.has("msgCode")) {
            o.addProperty("msgcode", "00");
        }
        return o;
    }

    static JsonObject legacy(State state) {
        return state.object("legacy");
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "data/files/x.jpg" as the old client writes pictures: "./data/files/x.jpg". */
    static String path(String relative) {
        return relative == null || relative.isEmpty() || relative.startsWith("http") ? relative : "./" + relative;
    }

    /** The member of the phone the old screens send (Phone/phone/mobile), or the error they show. */
    static JsonObject member(Request req) {
        String phone = req.param("Phone");
        if (phone.isEmpty()) phone = req.param("phone");
        JsonObject member = req.state.memberByPhone(phone);
        if (member == null) throw new ApiError("该用户不存在，请先注册");
        return member;
    }

    // ---- goods rows ------------------------------------------------------------------------

    /** The cheapest spec of the goods (its price is the one the old screens sell at). */
    static JsonObject firstSpec(JsonObject goods) {
        JsonObject best = null;
        for (JsonObject s : Json.objects(goods.getAsJsonArray("specs"))) {
            if (best == null || Json.num(s, "price") < Json.num(best, "price")) best = s;
        }
        return best;
    }

    /** The phone of the store's owner (legacy.store_owners), "" when unknown. */
    static String ownerPhone(State state, String storeId) {
        return Json.str(legacy(state).getAsJsonObject("store_owners"), storeId);
    }

    /** A goods row as JsonUtils.getNewGoods/getSaveGoods read it. */
    static JsonObject goodsRow(State state, JsonObject g) {
        JsonObject store = state.store(Json.str(g, "store_id"));
        JsonObject spec = firstSpec(g);
        int stock = 0;
        for (JsonObject s : Json.objects(g.getAsJsonArray("specs"))) stock += Json.integer(s, "stock");
        List<String> images = new ArrayList<>();
        for (String image : Json.texts(g.getAsJsonArray("images"))) images.add(path(image));
        // goodssale is the discount (宝贝折扣) a shop's goods form set, "0" (none shown) without one
        String discount = g.has("legacy_params") ? Json.str(g.getAsJsonObject("legacy_params"), "goodssale") : "";
        return Json.obj("StoreUserName", ownerPhone(state, Json.str(g, "store_id")),
                "ShopId", Json.str(g, "store_id"), "StoreName", Json.str(store, "store_name"),
                "StorePath", path(Json.str(store, "store_logo")), "id", Json.str(g, "goods_id"),
                "CommodityName", Json.str(g, "goods_name"), "Stock", String.valueOf(stock),
                "Price", Json.str(g, "market_price"), "Promotion", spec == null ? "" : Json.str(spec, "price"),
                "ImagePaht", String.join(";", images), "Description", Json.str(g, "description"),
                "goodssale", discount.isEmpty() ? "0" : discount, "goodsyunf", "0", "SalesVolume", Json.str(g, "sales"),
                "netcontent", "", "Shipping_address", Json.str(store, "region_name"), "ku", "0",
                "pic", images.isEmpty() ? "" : images.get(0), "GoodsEnter", "48小时内发货");
    }

    static JsonArray goodsRows(State state, Iterable<String> goodsIds) {
        JsonArray rows = new JsonArray();
        for (String id : goodsIds) {
            JsonObject g = state.goods(id);
            if (g != null) rows.add(goodsRow(state, g));
        }
        return rows;
    }

    // ---- start and home --------------------------------------------------------------------

    /** DataResp.setVersion: {msgCode:0, result, version, version_desc, url_android} from "version". */
    private JsonElement version(Request req) {
        JsonObject v = req.state.object("version");
        return full("msgCode", 0, "result", "获取版本成功", "version", Json.str(v, "version"),
                "version_desc", Json.str(v, "version_desc").replace("\n", "<br/>"),
                "url_android", req.absolute(Json.str(v, "url_android")));
    }

    /**
     * MainActivity.getCache: [{module_id, module_title, imgpath, goods:[rows]}] from legacy.home_modules,
     * then one entry {goods:[rows]} with the recommended goods.
     */
    private JsonElement homeModules(Request req) {
        JsonArray result = new JsonArray();
        for (JsonObject m : Json.objects(legacy(req.state).getAsJsonArray("home_modules"))) {
            result.add(Json.obj("module_id", Json.str(m, "module_id"), "module_title", Json.str(m, "module_title"),
                    "imgpath", path(Json.str(m, "imgpath")),
                    "goods", goodsRows(req.state, Json.texts(m.getAsJsonArray("goods")))));
        }
        result.add(Json.obj("goods", goodsRows(req.state, Json.texts(req.state.array("recommended")))));
        return result;
    }

    /**
     * The banner pictures of a screen (typeid 9: home, from home.banners; others: legacy.pictures),
     * as one text "./a.jpg;./b.jpg".
     */
    private JsonElement pictures(Request req) {
        String typeId = req.param("typeid");
        List<String> pics = new ArrayList<>();
        if (typeId.equals("9")) {
            for (JsonObject b : Json.objects(req.state.object("home").getAsJsonArray("banners"))) {
                pics.add(path(Json.str(b, "ad_pic")));
            }
        } else {
            JsonObject lists = legacy(req.state).getAsJsonObject("pictures");
            for (String p : Json.texts(lists == null ? null : lists.getAsJsonArray(typeId))) pics.add(path(p));
        }
        if (pics.isEmpty()) throw new ApiError("暂无图片");
        return new JsonPrimitive(String.join(";", pics));
    }

    /** "Guess you like", 6 goods a page (p from 2 on continues after the home modules); past the end an error. */
    private JsonElement moreGoods(Request req) {
        List<JsonObject> all = Json.objects(req.state.array("goods"));
        int page = Math.max(req.intParam("p", 1), 1);
        int from = (page - 1) * 6;
        if (from >= all.size()) throw new ApiError("没有更多数据了");
        JsonArray rows = new JsonArray();
        for (JsonObject g : all.subList(from, Math.min(all.size(), from + 6))) rows.add(goodsRow(req.state, g));
        return rows;
    }

    // ---- categories ------------------------------------------------------------------------

    /**
     * Category tab: "letf" the top categories [{id, title}], "right" the children of id (default the
     * first) with theirs: [{id, title, child:[{id, title}]}].
     */
    private JsonElement categoryTree(Request req) {
        List<JsonObject> tops = req.state.childCategories("0");
        if (tops.isEmpty()) throw new ApiError("暂无分类");
        JsonArray left = new JsonArray();
        for (JsonObject c : tops) left.add(Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name")));
        String id = req.param("id").isEmpty() ? Json.str(tops.get(0), "cate_id") : req.param("id");
        JsonArray right = new JsonArray();
        for (JsonObject c : req.state.childCategories(id)) {
            JsonArray child = new JsonArray();
            for (JsonObject cc : req.state.childCategories(Json.str(c, "cate_id"))) {
                child.add(Json.obj("id", Json.str(cc, "cate_id"), "title", Json.str(cc, "cate_name")));
            }
            right.add(Json.obj("id", Json.str(c, "cate_id"), "title", Json.str(c, "cate_name"), "child", child));
        }
        return full("result", "", "letf", left, "right", right);
    }

    /** Goods of a category and those under it (typeid), of one shop when Phone names its owner. */
    private JsonElement categoryGoods(Request req) {
        List<String> ids = req.state.categoryTree(req.require("typeid", "请选择分类"));
        String phone = req.param("Phone");
        JsonArray rows = new JsonArray();
        for (JsonObject g : Json.objects(req.state.array("goods"))) {
            String store = Json.str(g, "store_id");
            boolean ownShop = phone.isEmpty() || req.state.memberByPhone(phone) != null
                    || ownerPhone(req.state, store).equals(phone);
            if (ids.contains(Json.str(g, "cate_id")) && ownShop) rows.add(goodsRow(req.state, g));
        }
        if (rows.size() == 0) throw new ApiError("该分类暂无商品");
        return rows;
    }

    // ---- search and seckill ----------------------------------------------------------------

    /** Shop search (typeid 10086) or goods search: the names containing keyword; [] when none. */
    private JsonElement search(Request req) {
        String keyword = req.param("keyword");
        JsonArray rows = new JsonArray();
        if (req.param("typeid").equals("10086")) {
            for (JsonObject st : Json.objects(req.state.array("stores"))) {
                if (Json.str(st, "store_name").contains(keyword)) rows.add(storeRow(req.state, st));
            }
        } else {
            for (JsonObject g : Json.objects(req.state.array("goods"))) {
                if (Json.str(g, "goods_name").contains(keyword)) rows.add(goodsRow(req.state, g));
            }
        }
        return rows;
    }

    /** A store as JsonUtils.getDpSearch reads it. */
    static JsonObject storeRow(State state, JsonObject st) {
        String id = Json.str(st, "store_id");
        int goods = 0;
        int sales = 0;
        for (JsonObject g : Json.objects(state.array("goods"))) {
            if (Json.str(g, "store_id").equals(id)) {
                goods++;
                sales += Json.integer(g, "sales");
            }
        }
        return Json.obj("StoreUserName", ownerPhone(state, id), "id", id, "StoreName", Json.str(st, "store_name"),
                "StorePath", path(Json.str(st, "store_logo")), "goodssum", String.valueOf(goods),
                "shopsal", String.valueOf(sales));
    }

    /** The goods of category typeid and under it; [] when none. */
    private JsonElement categoryGoodsOrEmpty(Request req) {
        List<String> ids = req.state.categoryTree(req.param("typeid"));
        JsonArray rows = new JsonArray();
        for (JsonObject g : Json.objects(req.state.array("goods"))) {
            if (ids.contains(Json.str(g, "cate_id"))) rows.add(goodsRow(req.state, g));
        }
        return rows;
    }

    /** The stores selling in category typeid and under it; [] when none. */
    private JsonElement categoryStores(Request req) {
        List<String> ids = req.state.categoryTree(req.param("typeid"));
        JsonArray rows = new JsonArray();
        for (JsonObject st : Json.objects(req.state.array("stores"))) {
            for (JsonObject g : Json.objects(req.state.array("goods"))) {
                if (Json.str(g, "store_id").equals(Json.str(st, "store_id")) && ids.contains(Json.str(g, "cate_id"))) {
                    rows.add(storeRow(req.state, st));
                    break;
                }
            }
        }
        return rows;
    }

    /** A searched word, counted in legacy.keywords. */
    private JsonElement keyword(Request req) {
        JsonObject words = legacy(req.state).getAsJsonObject("keywords");
        if (words == null) {
            words = new JsonObject();
            legacy(req.state).add("keywords", words);
        }
        String word = req.param("type");
        if (!word.isEmpty()) words.addProperty(word, Json.integer(words, word) + 1);
        return new JsonPrimitive("");
    }

    /** The seckill sessions (result1 .. result5, in the order of their time slots) from "seckill". */
    private JsonElement seckill(Request req) {
        List<JsonObject> all = new ArrayList<>(Json.objects(req.state.array("seckill")));
        all.sort((a, b) -> Json.str(a, "time_slot").compareTo(Json.str(b, "time_slot")));
        JsonObject reply = full("result", "");
        for (int i = 1; i <= 5; i++) reply.add("result" + i, new JsonArray());
        for (int i = 0; i < all.size() && i < 5; i++) {
            JsonObject k = all.get(i);
            JsonObject g = req.state.goods(Json.str(k, "goods_id"));
            if (g == null) continue;
            JsonObject row = goodsRow(req.state, g);
            row.addProperty("Promotion", Json.str(k, "seckill_price"));
            row.addProperty("Stock", Json.str(k, "seckill_stock"));
            row.addProperty("SalesVolume", Json.str(k, "sold"));
            row.addProperty("timetype", Json.str(k, "time_slot"));
            reply.getAsJsonArray("result" + (i + 1)).add(row);
        }
        return reply;
    }

    // ---- members ---------------------------------------------------------------------------

    /** JsonUtils.getUserInfo: the member in the old field names; user_info is "nick_.sex". */
    static JsonObject userInfo(State state, JsonObject m) {
        String[] region = Json.str(m, "region_name").split(" ");
        String sex = Json.str(m, "gender").isEmpty() ? "保密" : Json.str(m, "gender");
        return Json.obj("user_id", Json.str(m, "user_id"), "user_headimg", path(Json.str(m, "portrait")),
                "user_info", Json.str(m, "user_name") + "_." + sex, "user_real_name", Json.str(m, "real_name"),
                "user_parent_id", Json.str(m, "refer_id"), "user_checkstatus", Json.str(m, "is_certified"),
                "user_status", "2", "user_paperwork_num", Json.str(m, "card_id"),
                "bank_name", Json.str(m, "bank_name"), "user_createtime", Json.str(m, "reg_time"),
                "user_is_agent", Json.str(m, "grade_id"), "user_account", Json.str(m, "bank_card"),
                "user_img", Json.str(m, "address"), "user_address", Json.str(m, "bank_address"),
                "prov_province", region.length > 0 ? region[0] : "", "city_city", region.length > 1 ? region[1] : "",
                "area_area", region.length > 2 ? region[2] : "", "bank_id", Json.str(m, "bank_id"),
                "prov_provinceID", "", "city_cityID", "", "area_areaID", "");
    }

    /** Phone + md5 of the password (LoginActivity); the member's data, as at the app's own login. */
    private JsonElement login(Request req) {
        JsonObject m = req.state.memberByPhone(req.require("Phone", "请输入手机号码"));
        if (m == null) throw new ApiError("该手机号尚未注册");
        if (!md5(Json.str(m, "password")).equals(req.param("password"))) throw new ApiError("登录密码错误");
        m.addProperty("last_login", req.state.now());
        m.addProperty("app_logins", String.valueOf(Json.integer(m, "app_logins") + 1));
        return userInfo(req.state, m);
    }

    /** SMS code for mobile; type "1" registers (a new phone), others need a member. */
    private JsonElement sendSms(Request req) {
        String phone = req.require("mobile", "请输入手机号码");
        String type = req.param("type");
        boolean known = req.state.memberByPhone(phone) != null;
        if (type.equals("1") && known) throw new ApiError("该手机号已注册，请直接登录");
        if (!type.equals("1") && !known) throw new ApiError("该手机号尚未注册");
        req.state.sendSms(phone, "legacy" + type);
        return new JsonPrimitive("发送成功");
    }

    /** Uses up the last code sent to phone for type, or throws the message shown. */
    static void useSms(State state, String phone, String type, String code) {
        JsonObject found = null;
        for (JsonObject s : Json.objects(state.array("sms"))) {
            if (Json.str(s, "phone_mob").equals(phone) && Json.str(s, "type").equals("legacy" + type)) found = s;
        }
        if (found == null) throw new ApiError("请先获取短信验证码");
        if (!Json.str(found, "code").equals(code)) throw new ApiError("短信验证码错误");
        state.array("sms").remove(found);
    }

    /** RegistFragment: Phone, code (type 1), password, name, visitor (the referrer's phone). */
    private JsonElement register(Request req) {
        String phone = req.require("Phone", "请输入手机号码");
        if (req.state.memberByPhone(phone) != null) throw new ApiError("该手机号已注册，请直接登录");
        String password = req.require("password", "请输入密码");
        if (password.length() < 6) throw new ApiError("请输入6位以上的密码");
        String referId = "";
        if (!req.param("visitor").isEmpty()) {
            JsonObject refer = req.state.memberByPhone(req.param("visitor"));
            if (refer == null) throw new ApiError("推荐人不存在");
            referId = Json.str(refer, "user_id");
        }
        useSms(req.state, phone, "1", req.param("code"));
        String name = req.param("name").isEmpty() ? phone : req.param("name");
        JsonObject m = Json.obj("user_id", req.state.nextId("members", "user_id"), "user_name", name,
                "phone_mob", phone, "password", password, "zf_pass", "", "real_name", "", "email", "",
                "portrait", "", "grade_id", "1", "money", "0.00", "total_money", "0.00", "commission", "0.00",
                "integral", "0", "hashrate_title", "", "is_certified", "0", "card_id", "", "is_bind_bankcard", "0",
                "is_person_photo", "-1", "is_shop_photo", "-1", "has_store", "0", "store", "", "store_logo", "",
                "refer_id", referId, "reg_time", req.state.now(), "last_login", "0", "app_logins", "0");
        req.state.array("members").add(m);
        return new JsonPrimitive("注册成功");
    }

    /** A new login password (pwd) for mobile with the SMS code (type 2): {msgCode 0, result}. */
    private JsonElement changePassword(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("mobile"));
        if (m == null) return full("msgCode", 1, "result", "该手机号尚未注册");
        String password = req.param("pwd");
        if (password.length() < 6) return full("msgCode", 1, "result", "请输入6位以上的密码");
        try {
            useSms(req.state, req.param("mobile"), "2", req.param("code"));
        } catch (ApiError e) {
            return full("msgCode", 1, "result", e.getMessage());
        }
        m.addProperty("password", password);
        return full("msgCode", 0, "result", "密码修改成功");
    }

    /** A member's feedback (type, idea, contact), kept in legacy.feedback. */
    private JsonElement feedback(Request req) {
        if (req.param("idea").isEmpty()) throw new ApiError("请输入您的意见");
        JsonObject legacy = legacy(req.state);
        if (!legacy.has("feedback")) legacy.add("feedback", new JsonArray());
        legacy.getAsJsonArray("feedback").add(Json.obj("phone", req.param("phone"), "type", req.param("type"),
                "idea", req.param("idea"), "contact", req.param("contact"), "add_time", req.state.now()));
        return new JsonPrimitive("提交成功");
    }

    /** The member's data by Phone (MoreFragment refreshes the level from it). */
    private JsonElement userOne(Request req) {
        return userInfo(req.state, member(req));
    }
    /**
     * A QQ (typeid 1) or WeChat login by openid, kept in legacy.open_users with the nickname,
     * picture and sex it brings; the first one registers the open id.
     */
    private JsonElement qqLogin(Request req) {
        String openId = req.require("openid", "登录失败");
        JsonObject legacy = legacy(req.state);
        if (!legacy.has("open_users")) legacy.add("open_users", new JsonArray());
        for (JsonObject u : Json.objects(legacy.getAsJsonArray("open_users"))) {
            if (Json.str(u, "openid").equals(openId)) {
                u.addProperty("last_login", req.state.now());
                return new JsonPrimitive("登录成功");
            }
        }
        legacy.getAsJsonArray("open_users").add(Json.obj("openid", openId, "typeid", req.param("typeid"),
                "username", req.param("username"), "img", req.param("img"), "sex", req.param("sex"),
                "add_time", req.state.now(), "last_login", req.state.now()));
        return new JsonPrimitive("注册成功");
    }

    /** RegistFragment's account page: nickname, sex, birthday and (img=1) a new head picture. */
    private JsonElement editUser(Request req) {
        JsonObject m = member(req);
        m.addProperty("nickname", req.param("nickname"));
        m.addProperty("sex", req.param("sex"));
        m.addProperty("birthday", req.param("brithday"));
        if (req.param("img").equals("1")) {
            if (req.files.isEmpty()) throw new ApiError("请选择头像图片");
            m.addProperty("portrait", "data/files/portrait_" + Json.str(m, "user_id") + ".jpg");
        }
        return new JsonPrimitive("修改成功");
    }

    /**
     * The members the member (Phone) brought in, three tiers deep, as WinRecordFragment builds its
     * tree from them: {mscCode "00", result:[{user_id, user_parent_id, user_real_name, user_name
     * (the phone), user_is_agent}]}; mscCode "01" when there is none.
     */
    private JsonElement team(Request req) {
        JsonObject m = member(req);
        JsonArray rows = new JsonArray();
        List<String> parents = new ArrayList<>();
        parents.add(Json.str(m, "user_id"));
        for (int tier = 0; tier < 3; tier++) {
            List<String> next = new ArrayList<>();
            for (JsonObject u : Json.objects(req.state.array("members"))) {
                if (parents.contains(Json.str(u, "refer_id"))) {
                    rows.add(Json.obj("user_id", Json.str(u, "user_id"), "user_parent_id", Json.str(u, "refer_id"),
                            "user_real_name", Json.str(u, "real_name"), "user_name", Json.str(u, "phone_mob"),
                            "user_is_agent", Json.str(u, "grade_id")));
                    next.add(Json.str(u, "user_id"));
                }
            }
            parents = next;
        }
        if (rows.size() == 0) return full("mscCode", "01", "result", "暂无团队成员");
        return full("mscCode", "00", "result", rows);
    }

    /**
     * The cities of a province by its number in the app's list (legacy.provinces, from 1), from the
     * regions: a bare array [{city_cityID, city_city}].
     */
    private JsonElement cities(Request req) {
        List<String> provinces = Json.texts(legacy(req.state).getAsJsonArray("provinces"));
        int n = req.intParam("prov_provinceID", 0);
        String name = n >= 1 && n <= provinces.size() ? provinces.get(n - 1) : "";
        JsonArray rows = new JsonArray();
        for (JsonObject p : req.state.filter("regions", r -> Json.str(r, "parent_id").equals("0")
                && Json.str(r, "region_name").equals(name))) {
            for (JsonObject c : req.state.filter("regions", r -> Json.str(r, "parent_id").equals(Json.str(p, "region_id")))) {
                rows.add(Json.obj("city_cityID", Json.str(c, "region_id"), "city_city", Json.str(c, "region_name")));
            }
        }
        return bare(rows);
    }

    /** The areas of a city (city_ID, a region id): a bare array [{area_areaID, area_area}]. */
    private JsonElement areas(Request req) {
        String city = req.param("city_ID");
        JsonArray rows = new JsonArray();
        for (JsonObject a : req.state.filter("regions", r -> !city.isEmpty() && Json.str(r, "parent_id").equals(city))) {
            rows.add(Json.obj("area_areaID", Json.str(a, "region_id"), "area_area", Json.str(a, "region_name")));
        }
        return bare(rows);
    }
    /** The goods' detail page (DetailFragment's WebView, id): its name, description and pictures. */
    private JsonElement goodsPage(Request req) {
        JsonObject g = req.state.goods(req.param("id"));
        if (g == null) return html("<html><body><p>该商品不存在</p></body></html>");
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(escape(Json.str(g, "goods_name"))).append("</h3><p>").append(escape(Json.str(g, "description"))).append("</p>");
        for (String image : Json.texts(g.getAsJsonArray("images"))) {
            b.append("<img width=\"100%\" src=\"").append(req.absolute(image)).append("\"/>");
        }
        return html(b.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
