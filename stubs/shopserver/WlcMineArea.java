package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * wlcshop's mine tab and account (com.ixdatro.wlcshop: MinesFragment, LoginActivity, the profile,
 * wallet, integral, friends, messages and coupons screens), in its dialect
 * index.php?m=Home&c=<C>&a=<A>. Where the app's calls do the same job, the handler is theirs, with
 * the fields wlcshop's models add.
 */
final class WlcMineArea implements Area {

    private final MineArea mine = new MineArea();
    private final AccountArea account = new AccountArea();
    private final AddressArea address = new AddressArea();
    private final WalletArea wallet = new WalletArea();
    private final CouponArea coupons = new CouponArea();

    @Override
    public void register(Routes routes) {
        routes.w("Index", "Login", account::login)
                .w("Index", "Logout", this::logout)
                .w("User", "Index", this::userIndex)
                // addresses (AddressActivity, Add/ModifyAddressActivity; regions: CartArea's region_list)
                .w("User", "address_list", address::list)
                .w("User", "address_add", address::add)
                .w("User", "address_edit", address::edit)
                .w("User", "address_del", address::drop)
                .w("User", "set_default_address", address::setDefault)
                // wallet (WalletActivity, WalletNextActivity, TransferActivity, CashActivity, PayPwdActivity)
                .w("Myaccount", "log", wallet::accountLog)
                .w("Myaccount", "account_type_list", wallet::accountTypes)
                .w("Myaccount", "is_zf_set", this::payPasswordSet)
                // coupons: mine (CouponActivity), claiming one (PersonActivity, the goods and store pages)
                .w("Mycoupon", "get_coupon_list", coupons::mine)
                .w("Mycoupon", "add_coupon", coupons::claim)
                .w("Coupon", "index", this::couponCentre);
    }

    /** Ends the login the token names (wlcshop sends the token alone); idempotent. */
    private JsonObject logout(Request req) {
        JsonObject m = req.state.memberByToken(req.require("token", "用户未通过验证，请重新登录"));
        if (m != null) req.state.logout(Json.str(m, "user_id"));
        return new JsonObject();
    }

    /** BankResponse {is_set}: "1" when the member has a pay password, "2" when not. */
    private JsonObject payPasswordSet(Request req) {
        return Json.obj("is_set", Json.str(req.requireUser(), "zf_pass").isEmpty() ? "2" : "1");
    }

    /**
     * CouponResponse {coupon: [ReductModel {name, coupon}]}: the coupon centre (the app's) by
     * store, each coupon with count, how many the member holds ("0": not claimed yet).
     */
    private JsonObject couponCentre(Request req) {
        Map<String, JsonArray> byStore = new LinkedHashMap<>();
        for (JsonElement c : coupons.centre(req).getAsJsonArray("coupon")) {
            String store = Json.str(c.getAsJsonObject(), "store_name");
            byStore.computeIfAbsent(store, k -> new JsonArray()).add(c);
        }
        JsonArray groups = new JsonArray();
        byStore.forEach((name, list) -> groups.add(Json.obj("name", name, "coupon", list)));
        return Json.obj("coupon", groups);
    }

    /** model.mine.MineModel of wlcshop: the app's member centre and its grade's wlcshop fields. */
    private JsonObject userIndex(Request req) {
        JsonObject m = req.requireUser();
        JsonObject o = mine.memberIndex(req);
        for (String key : new String[]{"money_red", "integral_dj", "gender", "birthday", "im_qq", "reg_time"}) {
            o.addProperty(key, Json.str(m, key));
        }
        JsonObject grade = o.getAsJsonObject("ugrade");
        JsonObject next = req.state.find("grades", "grade_level",
                String.valueOf(Json.integer(grade, "grade_level") + 1));
        grade.addProperty("higher_grade_name", Json.str(next, "grade_name"));
        return o;
    }
}
