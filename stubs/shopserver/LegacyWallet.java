package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The older screens' wallet and pay password (WalletFragment), and the member's shop as the "my
 * shop" entry asks for it. Money is the member's "money", points its "integral", the pay password
 * its "zf_pass" (the old screens send only its MD5; a password they set is kept as zf_pass_md5, which
 * then counts instead: the seed's member 1 has set "pay123", digits and letters as those screens ask,
 * beside the app's 666666). Wallet log: legacy.wallet_log [{user_id, orderid, status, type, balance,
 * amount, add}]. Also: the details of sales and commissions, withdrawals of the commission
 * (legacy.withdrawals), the recharge offers (legacy.recharge_gifts [{amount, goods}], recharge_notes)
 * and recharge orders, which stay unpaid (legacy.recharge_orders), the member's bank card and
 * certification photos.
 */
final class LegacyWallet implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("Wallet", "integralog", this::wallet)
                .legacy("integral", "ispaypwd", this::hasPayPassword)
                .legacy("integral", "send_sms", this::payPasswordCode)
                .legacy("integral", "setpaypwd", this::setPayPassword)
                .legacy("index", "getStoreUser", this::storeOfUser)
                .legacy("wallet", "wallet_mydetail", this::salesDetail)
                .legacy("integral", "integra", this::rechargeGifts)
                .legacy("integral", "integralog", this::recharges)
                .legacy("integral", "createOrder", this::rechargeOrder)
                .legacy("Wallet", "Withdrawals", this::withdraw)
                .legacy("index", "getBankAdd", this::bankCard)
                .legacy("index", "GetUserImg", this::certificationPhotos);
    }

    /** The MD5 of the member's pay password, "" when none is set. */
    static String payPasswordMd5(JsonObject member) {
        String set = Json.str(member, "zf_pass_md5");
        if (!set.isEmpty()) return set;
        String plain = Json.str(member, "zf_pass");
        return plain.isEmpty() ? "" : LegacyApi.md5(plain);
    }

    /** OrderInfoResp.setWalletParams: the money figures, balance and points, and the log of type. */
    private JsonElement wallet(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgcode", "01", "result", "请先登录");
        String commission = Json.money(Json.num(m, "commission"));
        JsonObject money = Json.obj("union", "0.00", "txunion", "0.00", "wx", "0.00", "txwx", "0.00",
                "zfb", "0.00", "txzfb", "0.00", "txz", "0.00", "ytx", "0.00", "yj", commission,
                "txyj", commission, "zyj", commission);
        JsonArray log = new JsonArray();
        JsonArray all = LegacyApi.legacy(req.state).getAsJsonArray("wallet_log");
        for (JsonObject row : Json.objects(all)) {
            if (Json.str(row, "user_id").equals(Json.str(m, "user_id"))
                    && (req.param("type").isEmpty() || Json.str(row, "type").equals(req.param("type")))) {
                log.add(Json.obj("orderid", Json.str(row, "orderid"), "user_name", Json.str(m, "phone_mob"),
                        "integratotal", Json.str(row, "amount"), "status", Json.str(row, "status"),
                        "type", Json.str(row, "type"), "balance", Json.str(row, "balance"), "add", Json.str(row, "add")));
            }
        }
        return LegacyApi.full("msgcode", "00", "result", money,
                "result1", Json.obj("ysbtotal", Json.money(Json.num(m, "money")), "integratotal", Json.str(m, "integral")),
                "log", log);
    }

    /** msgCode 0 when the member has a pay password (the screen then offers to change it). */
    private JsonElement hasPayPassword(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgCode", 1, "result", "请先登录");
        return LegacyApi.full("msgCode", payPasswordMd5(m).isEmpty() ? 1 : 0, "result", "");
    }

    /** SMS code for setting the pay password of mobile. */
    private JsonElement payPasswordCode(Request req) {
        String phone = req.require("mobile", "请输入手机号码");
        if (req.state.memberByPhone(phone) == null) throw new ApiError("该手机号尚未注册");
        req.state.sendSms(phone, "legacypaypwd");
        return new JsonPrimitive("发送成功");
    }

    /** Sets (or, with ago_paypwd, changes) the pay password (paypwd: its MD5) with the SMS code. */
    private JsonElement setPayPassword(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgCode", "001", "result", "请先登录");
        String old = payPasswordMd5(m);
        if (!req.param("ago_paypwd").isEmpty() && !old.equals(req.param("ago_paypwd"))) {
            return LegacyApi.full("msgCode", "002", "result", "原支付密码错误");
        }
        try {
            LegacyApi.useSms(req.state, req.param("phone"), "paypwd", req.param("code"));
        } catch (ApiError e) {
            return LegacyApi.full("msgCode", "003", "result", e.getMessage());
        }
        if (req.param("paypwd").length() != 32) return LegacyApi.full("msgCode", "004", "result", "支付密码格式有误");
        m.addProperty("zf_pass_md5", req.param("paypwd"));
        return LegacyApi.full("msgCode", "000", "result", "设置成功");
    }

    /**
     * The member's (Phone) shop as JsonUtils.getWdInfo reads it, at the top of the reply; without a
     * shop the reply carries the key "1".
     */
    private JsonElement storeOfUser(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("Phone"));
        if (m == null) throw new ApiError("请先登录");
        JsonObject store = Json.str(m, "has_store").equals("1") ? req.state.store(Json.str(m, "store")) : null;
        if (store == null) return LegacyApi.full("msgcode", "01", "result", "暂无店铺", "1", "暂无店铺");
        double total = 0;
        int much = 0;
        for (JsonObject o : req.state.filter("orders", o -> Json.str(o, "seller_id").equals(Json.str(store, "store_id")))) {
            String status = Json.str(o, "status");
            if (!status.equals("0") && !status.equals("11")) {
                total += Json.num(o, "order_amount");
                much++;
            }
        }
        return LegacyApi.full("result", "", "id", Json.str(store, "store_id"), "storename", Json.str(store, "store_name"),
                "storepath", LegacyApi.path(Json.str(store, "store_logo")), "wechat", Json.str(store, "wechat"),
                "title", Json.str(store, "cate_name"), "pid", Json.str(store, "cate_id"), "isok", "0", "bank", 0,
                "goodsid", "", "status", "1", "date_total", Json.money(total), "date_much", String.valueOf(much));
    }
    /** A list under legacy (made empty when missing). */
    private static JsonArray list(State state, String key) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has(key)) legacy.add(key, new JsonArray());
        return legacy.getAsJsonArray(key);
    }

    /**
     * 销售明细/佣金明细: the orders sold in the member's (phone) shop and the commissions the member
     * earned [{orderid, status ("2" settled), money, addtime, commission ("0" for a sale)}].
     */
    private JsonElement salesDetail(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgcode", "01", "result", "请先登录");
        JsonArray rows = new JsonArray();
        JsonObject store = LegacyShop.shopOf(req.state, req.param("phone"));
        if (store != null) {
            for (JsonObject o : req.state.filter("orders", o -> Json.str(o, "seller_id").equals(Json.str(store, "store_id")))) {
                String status = Json.str(o, "status");
                if (status.equals("0") || status.equals("11")) continue;
                rows.add(Json.obj("orderid", Json.str(o, "order_sn"), "status", status.equals("40") ? "2" : "1",
                        "money", Json.str(o, "order_amount"), "addtime", Json.str(o, "pay_time"), "commission", "0"));
            }
        }
        for (JsonObject c : req.state.filter("commissions", c -> Json.str(c, "user_id").equals(Json.str(m, "user_id")))) {
            rows.add(Json.obj("orderid", Json.str(c, "order_sn"), "status", Json.str(c, "status").equals("1") ? "2" : "1",
                    "money", Json.str(c, "money"), "addtime", Json.str(c, "add_time"), "commission", Json.str(c, "money")));
        }
        if (rows.size() == 0) return LegacyApi.full("msgcode", "01", "result", "暂无明细");
        return LegacyApi.full("msgcode", "00", "result", rows);
    }

    /**
     * The recharge offers (legacy.recharge_gifts [{amount, goods}]): result [{timetype (the amount),
     * goodsinfo: [goods]}], result1 the notes, one a line; msgcode "000".
     */
    private JsonElement rechargeGifts(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject gift : Json.objects(list(req.state, "recharge_gifts"))) {
            JsonArray goods = new JsonArray();
            for (String id : Json.texts(gift.getAsJsonArray("goods"))) {
                JsonObject g = req.state.goods(id);
                if (g != null) {
                    JsonObject row = LegacyApi.goodsRow(req.state, g);
                    goods.add(Json.strings(row, "id", "CommodityName", "ImagePaht", "Promotion"));
                }
            }
            rows.add(Json.obj("timetype", Json.str(gift, "amount"), "goodsinfo", goods));
        }
        return LegacyApi.full("msgcode", "000", "result", rows,
                "result1", String.join("\n", Json.texts(list(req.state, "recharge_notes"))));
    }

    /** The member's (phone) recharges [{addtime, PaymentChannel ("13" Alipay), integratotal}]; msgcode "000". */
    private JsonElement recharges(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) return LegacyApi.full("msgcode", "01", "result", "请先登录");
        JsonArray rows = new JsonArray();
        for (JsonObject o : Json.objects(list(req.state, "recharge_orders"))) {
            if (Json.str(o, "phone").equals(Json.str(m, "phone_mob")) && Json.str(o, "status").equals("1")) {
                rows.add(Json.obj("addtime", Json.str(o, "addtime"), "PaymentChannel", Json.str(o, "type"),
                        "integratotal", Json.str(o, "money")));
            }
        }
        for (JsonObject l : req.state.filter("money_logs", l -> Json.str(l, "user_id").equals(Json.str(m, "user_id"))
                && Json.str(l, "type").equals("10"))) {
            rows.add(Json.obj("addtime", Json.str(l, "add_time"), "PaymentChannel", "12", "integratotal", Json.str(l, "money")));
        }
        if (rows.size() == 0) return LegacyApi.full("msgcode", "01", "result", "暂无充值记录");
        return LegacyApi.full("msgcode", "000", "result", rows);
    }

    /**
     * A recharge order (Buyers, type 12 WeChat / 13 Alipay, money, the gift's CommodityId and where
     * it goes): kept unpaid in legacy.recharge_orders; {msgCode "000", result: its number}.
     */
    private JsonElement rechargeOrder(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("Buyers"));
        if (m == null) return LegacyApi.full("msgCode", "001", "result", "请先登录");
        double money = Json.num(Json.obj("money", req.param("money")), "money");
        if (money <= 0) return LegacyApi.full("msgCode", "002", "result", "请输入充值金额");
        JsonArray all = list(req.state, "recharge_orders");
        String id = "C" + req.state.now().replaceAll("[^0-9]", "") + (all.size() + 1);
        all.add(Json.obj("order_id", id, "phone", Json.str(m, "phone_mob"), "type", req.param("type"),
                "money", Json.money(money), "goods_id", req.param("CommodityId"), "address", req.param("address"),
                "mobile", req.param("mobile"), "status", "0", "addtime", req.state.now()));
        return LegacyApi.full("msgCode", "000", "result", id);
    }

    /** A withdrawal of the member's (phone) commission (money, whole yuan, at least 50): kept pending. */
    private JsonElement withdraw(Request req) {
        JsonObject m = req.state.memberByPhone(req.param("phone"));
        if (m == null) throw new ApiError("请先登录");
        int money = req.intParam("money", 0);
        if (money < 50) throw new ApiError("提现金额不能小于50元");
        if (money > Json.num(m, "commission")) throw new ApiError("超出提现金额");
        m.addProperty("commission", Json.money(Json.num(m, "commission") - money));
        list(req.state, "withdrawals").add(Json.obj("phone", Json.str(m, "phone_mob"), "money", Json.money(money),
                "status", "0", "addtime", req.state.now()));
        return new JsonPrimitive("提交成功");
    }

    /**
     * 我的资料: the member's (Phone) identity card, name and bank card (BankCard, BankName, province,
     * city, area, CardAddress); the member's data as JsonUtils.getUserInfo reads it. A card or
     * identity number of another member is refused with the key "3" false.
     */
    private JsonElement bankCard(Request req) {
        JsonObject m = LegacyApi.member(req);
        String idCard = req.param("IDCard");
        String card = req.param("BankCard");
        for (JsonObject other : Json.objects(req.state.array("members"))) {
            if (other == m) continue;
            if (!idCard.isEmpty() && idCard.equals(Json.str(other, "card_id"))
                    || !card.isEmpty() && card.equals(Json.str(other, "bank_card"))) {
                return LegacyApi.full("msgcode", "01", "result", "手机号、身份证或储蓄卡已被使用", "3", false);
            }
        }
        if (idCard.isEmpty() || card.isEmpty() || req.param("username").isEmpty()) throw new ApiError("请填写完整的资料");
        m.addProperty("card_id", idCard);
        m.addProperty("real_name", req.param("username"));
        m.addProperty("bank_card", card);
        m.addProperty("bank_name", req.param("BankName"));
        m.addProperty("region_name", (req.param("province") + " " + req.param("city") + " " + req.param("area")).trim());
        m.addProperty("bank_address", req.param("CardAddress"));
        return LegacyApi.userInfo(req.state, m);
    }

    /**
     * The four certification photos (filename[0..3]) of the member (Phone), kept ";"-joined as its
     * "address" (user_img): the check is pending; the member's data as JsonUtils.getUserInfo reads it.
     */
    private JsonElement certificationPhotos(Request req) {
        JsonObject m = LegacyApi.member(req);
        if (req.files.size() < 4) throw new ApiError("请上传完整的认证照片");
        String[] photos = new String[req.files.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = LegacyApi.path("data/files/certy_" + Json.str(m, "user_id") + "_" + i + ".jpg");
        }
        m.addProperty("is_person_photo", "0");
        m.addProperty("address", String.join(";", photos));
        return LegacyApi.userInfo(req.state, m);
    }
}
