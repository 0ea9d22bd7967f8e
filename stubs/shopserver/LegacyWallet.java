package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The older screens' wallet and pay password (WalletFragment), and the member's shop as the "my
 * shop" entry asks for it. Money is the member's "money", points its "integral", the pay password
 * its "zf_pass" (the old screens send only its MD5; a password they set is kept as zf_pass_md5, which
 * then counts instead). Wallet log: legacy.wallet_log [{user_id, orderid, status, type, balance,
 * amount, add}].
 */
final class LegacyWallet implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("Wallet", "integralog", this::wallet)
                .legacy("integral", "ispaypwd", this::hasPayPassword)
                .legacy("integral", "send_sms", this::payPasswordCode)
                .legacy("integral", "setpaypwd", this::setPayPassword)
                .legacy("index", "getStoreUser", this::storeOfUser);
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
        return LegacyApi.full("result", "", "id", Json.str(store, "store_id"), "storename", Json.str(store, "store_name"),
                "storepath", LegacyApi.path(Json.str(store, "store_logo")), "wechat", "", "title", "",
                "pid", "", "isok", "0", "bank", 0, "goodsid", "", "status", "1",
                "date_total", "0.00", "date_much", "0");
    }
}
