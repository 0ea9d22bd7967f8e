package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * oto收银 (activity/frager/holder yoto): the acquiring channels a member opens as a
 * merchant (get_*_customer_number), the receipts they take (get_*_receive_api, the records and
 * their detail), 碰碰支付 (NFC shops and their cards), 跨境支付, the commission summary and the
 * member's managers. The partner levels (member&act=ugrade) are MemberArea's; the commissions are
 * MemberArea's "commissions" (level "0" own purchases, "1" direct, "2" indirect friends).
 *
 * No bank or gateway reports back to this server: a receipt is recorded "0" (waiting for the
 * payer) and stays so; the pay pages and QR codes point at the gateway host pay.example.
 * Seed: "yoto_merchants" [{user_id, channel pp/up/hx/skb, customer_number, nfc "0"/"1", add_time}];
 * "yoto_mcc" [{mccCode, mccName, subs [{mccCode, mccName}]}]; "yoto_regions" [{code, name, parent}]
 * (province -> city -> county); "yoto_shops" [{shopCode, user_id, shopName, address, pMcc ...,
 * nfcCountyName, uuid, status "1" card made, add_time}]; "yoto_receives" [{request_id, user_id,
 * type (TYPES), mcc, amount, state "1" paid / "0" waiting, bank_id (the payer's card), info, shopCode,
 * city, add_time}]; "yoto_kuajing" {goods [{goodsNo, price, currercyCode}], rates [{baseCurrencyCode,
 * cnyAmount}]}; article 89 of "articles"
 * is the home's notice line, "pay_ads" [{img}] its banner. Cards bound for 银联收款C and the codes
 * sent for it are kept in "yoto_ff_cards" and "yoto_ff_orders".
 */
final class YotoArea implements Area {

    static final int PAGE_SIZE = 10;

    /** Receipt kinds: type sent and listed, and the channel's name in the app. */
    static final String[][] TYPES = {
            {"huixiang", "银联收款A"}, {"huifu", "银联收款B"}, {"fengfu", "银联收款C"}, {"yeepay", "易宝收款"},
            {"unionpay", "银联二维码"}, {"kuajing", "跨境支付"}, {"chanpay", "碰碰支付"}};

    /** Goods kinds the app sends as mcc (APPUtil.getYotoType), and their names. */
    static final String[][] MCC = {{"4511", "航空公司"}, {"4733", "大型景区售票"}, {"5311", "百货商店"}};

    /** Most a receipt may take ("20000以内/笔" in the channel list). */
    static final double MAX_RECEIVE = 20000;

    @Override
    public void register(Routes routes) {
        routes.y("member", "get_pp_customer_number", req -> customer(req, "pp"))
                .y("member", "get_up_customer_number", req -> customer(req, "up"))
                .y("member", "get_hx_customer_number", req -> customer(req, "hx"))
                .y("member", "get_skb_customer_number", req -> customer(req, "skb"))
                .y("member", "get_ff_customer_number", this::bindCard)
                .y("member", "get_skb_receive_api", req -> receive(req, "yeepay", "skb"))
                .y("member", "get_hx_receive_api", req -> receive(req, "huixiang", "hx"))
                .y("member", "get_hf_receive_api", req -> receive(req, "huifu", null))
                .y("member", "get_ff_receive_api", req -> receive(req, "fengfu", null))
                .y("member", "get_up_receive_api", this::qrReceive)
                .y("member", "get_receive_log", this::receiveLog)
                .y("member", "get_receive_info", this::receiveInfo)
                .y("member", "get_pp_nfc_state", this::nfcState)
                .y("member", "get_pp_open_nfc", this::openNfc)
                .y("member", "get_pp_receive_info", this::ppReceiveInfo)
                .y("member", "get_pp_mcc", this::mcc)
                .y("member", "get_pp_submcc", this::submcc)
                .y("member", "get_pp_province", this::province)
                .y("member", "get_pp_city", this::city)
                .y("member", "get_pp_add_nfcshop", this::addShop)
                .y("member", "get_pp_nfcshop_list", this::shopList)
                .y("member", "get_pp_shop_nfctag", this::nfcTag)
                .y("member", "save_pp_shop_nfctag_status", this::saveTag)
                .y("member", "kuajing_product", this::kuajingProduct)
                .y("member", "kuajing_order", this::kuajingOrder)
                .y("member", "get_pay_ad", this::payAds)
                .y("member", "my_administrator", this::administrator)
                .y("mywallet", "commission_pay", this::commission)
                .y("default", "city_list", this::cityList);
    }

    // ---- helpers ------------------------------------------------------------------------------

    static String typeName(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        return type;
    }

    private static String mccName(String code) {
        for (String[] m : MCC) if (m[0].equals(code)) return m[1];
        return code;
    }

    private static String userId(JsonObject user) {
        return Json.str(user, "user_id");
    }

    private static JsonObject merchant(State state, JsonObject user, String channel) {
        for (JsonObject m : state.filter("yoto_merchants", m -> Json.str(m, "user_id").equals(userId(user)))) {
            if (Json.str(m, "channel").equals(channel)) return m;
        }
        return null;
    }

    /** The member's card bank_id of the kind (is_payment "1" pays, "2" receives), or null. */
    private static JsonObject card(State state, JsonObject user, String bankId, String isPayment) {
        JsonObject card = state.find("bank_cards", "bank_id", bankId);
        if (card == null || !Json.str(card, "user_id").equals(userId(user))
                || !Json.str(card, "is_payment").equals(isPayment)) {
            return null;
        }
        return card;
    }

    private static JsonObject settlementCard(State state, JsonObject user) {
        for (JsonObject c : state.filter("bank_cards", c -> Json.str(c, "user_id").equals(userId(user)))) {
            if (Json.str(c, "is_payment").equals("2")) return c;
        }
        return null;
    }

    private static String bankName(State state, JsonObject card) {
        return Json.str(state.find("bank_names", "bankname_id", Json.str(card, "bankname_id")), "bank_name");
    }

    private static double money(Request req, String name) {
        double value;
        try {
            value = Double.parseDouble(req.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入收款金额");
        }
        if (!(value > 0)) throw new ApiError("请输入收款金额");
        if (value > MAX_RECEIVE) throw new ApiError("单笔收款金额不能超过20000元");
        return value;
    }

    /** A new receipt of the member, waiting for the payer. */
    private static JsonObject newReceive(Request req, JsonObject user, String type, double amount) {
        State state = req.state;
        String id = "YT" + state.now().replaceAll("[^0-9]", "") + state.nextId("yoto_receives", "seq");
        JsonObject r = Json.obj("request_id", id, "seq", state.nextId("yoto_receives", "seq"), "user_id", userId(user),
                "type", type, "mcc", "", "amount", Json.money(amount), "state", "0", "bank_id", "", "info", "",
                "shopCode", "", "city", "", "add_time", state.now());
        state.array("yoto_receives").add(r);
        return r;
    }

    /** The pay page of the gateway for the receipt. */
    private static String payUrl(String path, JsonObject receive) {
        return "http://pay.example/" + path + "?request_id=" + Json.str(receive, "request_id");
    }

    private static double sum(List<JsonObject> rows, String prefix) {
        double sum = 0;
        for (JsonObject r : rows) {
            if (Json.str(r, "add_time").startsWith(prefix)) sum += Json.num(r, "amount");
        }
        return sum;
    }

    // ---- merchant channels --------------------------------------------------------------------

    /**
     * Opens the channel for the member (进件): certified, holding a settlement card, and for 碰碰 and
     * 易宝 with 商家收款认证, for 银联二维码 with 银联条码认证 passed. Opening twice keeps the first.
     */
    private JsonObject customer(Request req, String channel) {
        JsonObject user = req.requireUser();
        State state = req.state;
        if (!Json.str(user, "is_certified").equals("1")) throw new ApiError("请先完成实名认证");
        if ((channel.equals("pp") || channel.equals("skb")) && !Json.str(user, "is_person_photo").equals("1")) {
            throw new ApiError("请先完成商家收款认证");
        }
        if (channel.equals("up") && !Json.str(user, "is_shop_photo").equals("1")) {
            throw new ApiError("请先完成银联条码认证");
        }
        if (settlementCard(state, user) == null) throw new ApiError("请先绑定收款储蓄卡");
        JsonObject m = merchant(state, user, channel);
        if (m == null) {
            m = Json.obj("user_id", userId(user), "channel", channel,
                    "customer_number", channel.toUpperCase() + "88" + String.format("%08d", state.array("yoto_merchants").size() + 1),
                    "nfc", "0", "add_time", state.now());
            state.array("yoto_merchants").add(m);
        }
        return Json.obj("customer_number", Json.str(m, "customer_number"));
    }

    /**
     * 银联收款C binds the payer's credit card by SMS: without smsCode the code goes to the member's
     * phone and merOrderNumber names the binding ("" when the card is bound already); with smsCode
     * and merOrderNumber the card is bound.
     */
    private JsonObject bindCard(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String phone = Json.str(user, "phone_mob");
        String code = req.param("smsCode");
        if (code.isEmpty()) {
            JsonObject card = card(state, user, req.param("bank_id"), "1");
            if (card == null) throw new ApiError("请选择付款信用卡");
            if (bound(state, user, req.param("bank_id"))) return Json.obj("merOrderNumber", "");
            JsonObject sms = state.sendSms(phone, "bind_card");
            String order = "FF" + state.nextId("yoto_ff_orders", "seq") + Json.str(sms, "msg_sign");
            state.array("yoto_ff_orders").add(Json.obj("seq", state.nextId("yoto_ff_orders", "seq"),
                    "merOrderNumber", order, "user_id", userId(user), "bank_id", req.param("bank_id"),
                    "msg_sign", Json.str(sms, "msg_sign")));
            return Json.obj("merOrderNumber", order);
        }
        JsonObject order = state.find("yoto_ff_orders", "merOrderNumber", req.param("merOrderNumber"));
        if (order == null || !Json.str(order, "user_id").equals(userId(user))) throw new ApiError("请重新获取验证码");
        state.useSms(phone, "bind_card", code, Json.str(order, "msg_sign"));
        state.array("yoto_ff_orders").remove(order);
        state.array("yoto_ff_cards").add(Json.obj("user_id", userId(user), "bank_id", Json.str(order, "bank_id")));
        return Json.obj("merOrderNumber", "");
    }

    private static boolean bound(State state, JsonObject user, String bankId) {
        return !state.filter("yoto_ff_cards", c -> Json.str(c, "user_id").equals(userId(user))
                && Json.str(c, "bank_id").equals(bankId)).isEmpty();
    }

    // ---- receipts -----------------------------------------------------------------------------

    /**
     * 快捷收款 by card (mcc, info, amount, bank_id; 银联收款C also city): the payer's credit card, a
     * goods kind and, where the channel has its own merchant number, an opened channel. Answers the
     * gateway's pay page as url.
     */
    private JsonObject receive(Request req, String type, String channel) {
        JsonObject user = req.requireUser();
        State state = req.state;
        if (channel != null && merchant(state, user, channel) == null) throw new ApiError("请先开通" + typeName(type));
        double amount = money(req, "amount");
        JsonObject card = card(state, user, req.param("bank_id"), "1");
        if (card == null) throw new ApiError("请选择付款信用卡");
        String mcc = req.require("mcc", "请选择商品类型");
        if (type.equals("fengfu")) {
            req.require("city", "请选择落地城市");
            if (!bound(state, user, req.param("bank_id"))) throw new ApiError("请先完成绑卡验证");
        }
        JsonObject r = newReceive(req, user, type, amount);
        r.addProperty("mcc", mccName(mcc));
        r.addProperty("bank_id", req.param("bank_id"));
        r.addProperty("info", req.param("info"));
        r.addProperty("city", req.param("city"));
        return Json.obj("url", payUrl("receive", r), "request_id", Json.str(r, "request_id"), "amount", Json.str(r, "amount"));
    }

    /** 二维码收款 (amount): a 银联二维码 receipt; code_url is what the payer scans. */
    private JsonObject qrReceive(Request req) {
        JsonObject user = req.requireUser();
        if (merchant(req.state, user, "up") == null) throw new ApiError("请先开通银联二维码收款");
        JsonObject r = newReceive(req, user, "unionpay", money(req, "amount"));
        return Json.obj("type", "unionpay", "request_id", Json.str(r, "request_id"),
                "code_url", payUrl("qr", r), "amount", Json.str(r, "amount"));
    }

    /** YotdModel of a receipt as the records list it. */
    private static JsonObject logRow(JsonObject r) {
        JsonObject o = Json.strings(r, "request_id", "type", "mcc", "amount", "add_time");
        o.addProperty("type_name", typeName(Json.str(r, "type")));
        o.addProperty("state", Json.str(r, "state").equals("1") ? "交易成功" : "等待支付");
        return o;
    }

    /**
     * YotoResponse {receive_logs}: the member's receipts newest first, 10 a page, of the kind type,
     * the shop shopCode, the state ("1" paid, "0" waiting) and the days start_time..end_time
     * (yyyy-MM-dd), each filter when sent.
     */
    private JsonObject receiveLog(Request req) {
        JsonObject user = req.requireUser();
        String type = req.param("type");
        String shop = req.param("shopCode");
        String st = req.param("state");
        String from = req.param("start_time");
        String to = req.param("end_time");
        List<JsonObject> list = req.state.filter("yoto_receives", r -> Json.str(r, "user_id").equals(userId(user))
                && (type.isEmpty() || Json.str(r, "type").equals(type))
                && (shop.isEmpty() || Json.str(r, "shopCode").equals(shop))
                && (st.isEmpty() || Json.str(r, "state").equals(st))
                && (from.isEmpty() || day(r).compareTo(from) >= 0)
                && (to.isEmpty() || day(r).compareTo(to) <= 0));
        list.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        JsonArray rows = new JsonArray();
        int page = Math.max(1, req.intParam("page", 1));
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) rows.add(logRow(list.get(i)));
        return Json.obj("receive_logs", rows);
    }

    private static String day(JsonObject r) {
        String t = Json.str(r, "add_time");
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    /**
     * YotoResponse of one receipt (request_id): state "1"/"0", the payer's card (bank_name,
     * bank_num) and the settlement card it goes to (bank_num2, account_name).
     */
    private JsonObject receiveInfo(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        JsonObject r = state.find("yoto_receives", "request_id", req.param("request_id"));
        if (r == null || !Json.str(r, "user_id").equals(userId(user))) throw new ApiError("交易不存在");
        JsonObject o = Json.strings(r, "request_id", "type", "mcc", "amount", "state", "info", "add_time");
        JsonObject payer = state.find("bank_cards", "bank_id", Json.str(r, "bank_id"));
        o.addProperty("bank_name", payer == null ? "" : bankName(state, payer));
        o.addProperty("bank_num", Json.str(payer, "bank_num"));
        JsonObject settle = settlementCard(state, user);
        o.addProperty("bank_num2", Json.str(settle, "bank_num"));
        o.addProperty("account_name", Json.str(user, "real_name"));
        return o;
    }

    // ---- 碰碰支付 -------------------------------------------------------------------------------

    private JsonObject nfcState(Request req) {
        JsonObject m = merchant(req.state, req.requireUser(), "pp");
        return Json.obj("isAllowNfc", m != null && Json.str(m, "nfc").equals("1") ? 1 : 0);
    }

    private JsonObject openNfc(Request req) {
        JsonObject m = merchant(req.state, req.requireUser(), "pp");
        if (m == null) throw new ApiError("请先注册碰碰商户");
        m.addProperty("nfc", "1");
        return new JsonObject();
    }

    /** YotdResponse {info {receive_today, receive_month, receive_total}}: paid 碰碰 receipts. */
    private JsonObject ppReceiveInfo(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> paid = req.state.filter("yoto_receives", r -> Json.str(r, "user_id").equals(userId(user))
                && Json.str(r, "type").equals("chanpay") && Json.str(r, "state").equals("1"));
        String now = req.state.now();
        return Json.obj("info", Json.obj("receive_today", Json.money(sum(paid, now.substring(0, 10))),
                "receive_month", Json.money(sum(paid, now.substring(0, 7))), "receive_total", Json.money(sum(paid, ""))));
    }

    /** CaryModel {mccCode, mccName} of a seed industry. */
    private static JsonObject cary(JsonObject m) {
        JsonObject o = Json.strings(m, "mccCode", "mccName");
        o.addProperty("id", Json.str(m, "mccCode"));
        o.addProperty("value", Json.str(m, "mccName"));
        return o;
    }

    private JsonObject mcc(Request req) {
        req.requireUser();
        JsonArray a = new JsonArray();
        for (JsonObject m : Json.objects(req.state.array("yoto_mcc"))) a.add(cary(m));
        return Json.obj("pmcc", a);
    }

    private JsonObject submcc(Request req) {
        req.requireUser();
        JsonObject parent = req.state.find("yoto_mcc", "mccCode", req.param("pmcc"));
        if (parent == null) throw new ApiError("请选择行业类别");
        JsonArray a = new JsonArray();
        for (JsonObject m : Json.objects(parent.getAsJsonArray("subs"))) a.add(cary(m));
        return Json.obj("submcc", a);
    }

    private JsonObject province(Request req) {
        req.requireUser();
        JsonArray a = new JsonArray();
        for (JsonObject r : req.state.filter("yoto_regions", r -> Json.str(r, "parent").isEmpty())) {
            a.add(Json.obj("provinceCode", Json.str(r, "code"), "provinceName", Json.str(r, "name")));
        }
        return Json.obj("province", a);
    }

    /** AddressModel {cityCode, cityName} of the regions under pcode (a province or a city). */
    private JsonObject city(Request req) {
        req.requireUser();
        String parent = req.require("pcode", "请选择地区");
        JsonArray a = new JsonArray();
        for (JsonObject r : req.state.filter("yoto_regions", r -> Json.str(r, "parent").equals(parent))) {
            a.add(Json.obj("cityCode", Json.str(r, "code"), "cityName", Json.str(r, "name")));
        }
        return Json.obj("city", a);
    }

    /** 添加商户: a new NFC shop of the member, its card not made yet. */
    private JsonObject addShop(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        if (merchant(state, user, "pp") == null) throw new ApiError("请先注册碰碰商户");
        String[] keys = {"shopName", "address", "pMcc", "pMccName", "subMcc", "subMccName", "nfcProvinceCode",
                "nfcProvinceName", "nfcCityCode", "nfcCityName", "nfcCountyCode", "nfcCountyName"};
        JsonObject shop = new JsonObject();
        shop.addProperty("shopCode", String.format("NFC%04d", state.array("yoto_shops").size() + 1));
        shop.addProperty("user_id", userId(user));
        for (String k : keys) shop.addProperty(k, req.require(k, "请填写完整的商户信息"));
        shop.addProperty("uuid", "");
        shop.addProperty("status", "0");
        shop.addProperty("add_time", state.now());
        state.array("yoto_shops").add(shop);
        return Json.obj("shopCode", Json.str(shop, "shopCode"));
    }

    private JsonObject shopList(Request req) {
        JsonObject user = req.requireUser();
        JsonArray a = new JsonArray();
        for (JsonObject s : req.state.filter("yoto_shops", s -> Json.str(s, "user_id").equals(userId(user)))) {
            a.add(Json.strings(s, "shopCode", "shopName", "address", "uuid", "status", "add_time", "pMccName",
                    "subMccName", "nfcProvinceName", "nfcCityName"));
        }
        return Json.obj("nfcMerchantShopInfoList", a);
    }

    private static JsonObject shop(Request req, JsonObject user) {
        JsonObject s = req.state.find("yoto_shops", "shopCode", req.param("shopCode"));
        if (s == null || !Json.str(s, "user_id").equals(userId(user))) throw new ApiError("商户不存在");
        return s;
    }

    /** The data to write on the card uuid read for the shop (制卡). */
    private JsonObject nfcTag(Request req) {
        JsonObject user = req.requireUser();
        JsonObject s = shop(req, user);
        String uuid = req.require("uuid", "未读取到卡片");
        s.addProperty("pending_uuid", uuid);
        return Json.obj("nfcTag", "YOTO|" + Json.str(s, "shopCode") + "|" + uuid);
    }

    /** The card written: the shop's card is made (status "1"). */
    private JsonObject saveTag(Request req) {
        JsonObject s = shop(req, req.requireUser());
        String uuid = Json.str(s, "pending_uuid");
        if (uuid.isEmpty()) throw new ApiError("请先读取卡片");
        s.addProperty("uuid", uuid);
        s.addProperty("status", "1");
        s.remove("pending_uuid");
        return new JsonObject();
    }

    // ---- 跨境支付 -------------------------------------------------------------------------------

    /** YotoResponse {product [[goods], [rates]]}. */
    private JsonObject kuajingProduct(Request req) {
        req.requireUser();
        JsonObject k = req.state.object("yoto_kuajing");
        JsonArray goods = new JsonArray();
        for (JsonObject g : Json.objects(k.getAsJsonArray("goods"))) {
            JsonObject o = Json.strings(g, "goodsNo", "price", "currercyCode");
            o.addProperty("count", "1");
            goods.add(o);
        }
        JsonArray rates = new JsonArray();
        for (JsonObject r : Json.objects(k.getAsJsonArray("rates"))) rates.add(Json.strings(r, "baseCurrencyCode", "cnyAmount"));
        JsonArray product = new JsonArray();
        product.add(goods);
        product.add(rates);
        return Json.obj("product", product);
    }

    /** 确认购买 (pcs, ordAmt, goodsNo, foreignAmt, exchangeRate, currercyCode): the pay page. */
    private JsonObject kuajingOrder(Request req) {
        JsonObject user = req.requireUser();
        JsonObject goods = null;
        for (JsonObject g : Json.objects(req.state.object("yoto_kuajing").getAsJsonArray("goods"))) {
            if (Json.str(g, "goodsNo").equals(req.param("goodsNo"))) goods = g;
        }
        if (goods == null) throw new ApiError("商品不存在");
        int pcs = req.intParam("pcs", 0);
        if (pcs < 1 || pcs > 100) throw new ApiError("购买数量为1到100份");
        JsonObject r = newReceive(req, user, "kuajing", money(req, "ordAmt"));
        r.addProperty("info", Json.str(goods, "goodsNo") + " x" + pcs);
        return Json.obj("url", payUrl("kuajing", r), "request_id", Json.str(r, "request_id"));
    }

    // ---- home, mine ---------------------------------------------------------------------------

    /** ArticleResponse {pay_ads [YotdModel {ad_pic, jump_url}]}: the home's banner. */
    private JsonObject payAds(Request req) {
        JsonArray ads = new JsonArray();
        for (JsonObject ad : Json.objects(req.state.array("pay_ads"))) {
            ads.add(Json.obj("ad_pic", Json.str(ad, "img"), "jump_url", Json.str(ad, "jump_url"), "data_ress", 0));
        }
        return Json.obj("title", "", "pay_ads", ads, "app_starts", new JsonArray());
    }

    /** YotoResponse {city_list [CaryModel {value, children [{value}]}]}: provinces and their cities. */
    private JsonObject cityList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : req.state.filter("yoto_regions", r -> Json.str(r, "parent").isEmpty())) {
            JsonArray children = new JsonArray();
            for (JsonObject c : req.state.filter("yoto_regions", r -> Json.str(r, "parent").equals(Json.str(p, "code")))) {
                children.add(Json.obj("id", Json.str(c, "code"), "value", Json.str(c, "name")));
            }
            list.add(Json.obj("id", Json.str(p, "code"), "value", Json.str(p, "name"), "children", children));
        }
        return Json.obj("city_list", list);
    }

    /** Commission kinds of the summary: "commissions" level "0" own, "1" direct, "2" indirect. */
    static final String[][] KINDS = {{"self", "0"}, {"refer", "1"}, {"group", "2"}};

    /**
     * YotdResponse {info}: the member's commissions by kind ("commissions"), what may be withdrawn
     * (the member's "commission", which 佣金提现 lowers) with the wallet's limits, and the paid
     * receipts of today and in all. The member has no city or province agency here.
     */
    private JsonObject commission(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : state.filter("commissions", c -> Json.str(c, "user_id").equals(userId(user)))) {
            mine.add(Json.obj("amount", Json.str(c, "money"), "add_time", Json.str(c, "add_time"), "level", Json.str(c, "level")));
        }
        String now = state.now();
        JsonObject info = new JsonObject();
        for (String[] kind : KINDS) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject c : mine) if (Json.str(c, "level").equals(kind[1])) of.add(c);
            info.addProperty("commission_" + kind[0], Json.money(sum(of, "")));
        }
        info.addProperty("commission_city", "0.00");
        info.addProperty("commission_province", "0.00");
        info.addProperty("commission_total", Json.money(sum(mine, "")));
        info.addProperty("gain_today", Json.money(sum(mine, now.substring(0, 10))));
        info.addProperty("gain_month", Json.money(sum(mine, now.substring(0, 7))));
        info.addProperty("commission_pay", Json.str(user, "commission"));
        info.addProperty("commission_withdraw", Json.str(user, "commission"));
        info.addProperty("commission_withdrawing", "0.00");
        JsonObject cfg = WalletArea.config(state);
        info.addProperty("commission_pay_tx", Json.integer(cfg, "money_tx"));
        info.addProperty("pay_withdraw_fee", Json.num(cfg, "pay_out_rate"));
        info.addProperty("pay_withdraw_fee2", Json.num(cfg, "pay_out_rate2"));
        List<JsonObject> paid = state.filter("yoto_receives", r -> Json.str(r, "user_id").equals(userId(user))
                && Json.str(r, "state").equals("1"));
        info.addProperty("receive_today", Json.money(sum(paid, now.substring(0, 10))));
        info.addProperty("receive_total", Json.money(sum(paid, "")));
        return Json.obj("info", info);
    }

    /** YotdModel of a member as 我的管理员 lists it. */
    private static JsonObject manager(State state, JsonObject m) {
        JsonObject o = Json.strings(m, "portrait", "phone_mob", "reg_time");
        o.addProperty("real_name", Json.str(m, "real_name").isEmpty() ? Json.str(m, "user_name") : Json.str(m, "real_name"));
        o.addProperty("ugrade", Json.str(m, "grade_id"));
        o.addProperty("grade_name", Json.str(state.find("grades", "grade_id", Json.str(m, "grade_id")), "grade_name"));
        return o;
    }

    /**
     * YotdResponse {info {refer, refer2, citys}}: who referred the member, and who referred them;
     * the city's service managers serve every member.
     */
    private JsonObject administrator(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        JsonObject refer = state.member(Json.str(user, "refer_id"));
        JsonObject refer2 = refer == null ? null : state.member(Json.str(refer, "refer_id"));
        return Json.obj("info", Json.obj("refer", refer == null ? JsonNull.INSTANCE : manager(state, refer),
                "refer2", refer2 == null ? JsonNull.INSTANCE : manager(state, refer2), "citys", state.array("yoto_city_managers").deepCopy()));
    }
}
