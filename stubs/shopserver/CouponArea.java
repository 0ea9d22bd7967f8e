package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Coupons (registered by MemberArea): the coupon centre, claiming, my coupons by state and
 * the coupons a store takes at checkout.
 *
 * State shapes (checkout reads the claimed ones):
 *   "coupons"        the coupon centre (no coupon_sn): [{coupon_id, coupon_name, coupon_value,
 *                    min_amount, store_id, store_name, start_time, end_time ("yyyy-MM-dd", the
 *                    last day it is good), amount (how many are left to claim), coupon_bg}].
 *   "member_coupons" claimed coupons, one per claim, self-contained: [{log_id, coupon_sn (unique),
 *                    coupon_id, user_id, coupon_name, coupon_value, min_amount, store_id,
 *                    store_name, start_time, end_time, coupon_bg, used ("0" unused, "1" used),
 *                    order_id ("" until used), add_time}]. A coupon is usable at checkout while
 *                    used is "0" and end_time has not passed; an order that takes it sets used
 *                    "1" and its order_id.
 * A member claims a centre coupon once; each claim lowers its amount.
 */
final class CouponArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("default", "coupon", this::centre)
                .y("member", "coupon_add", this::claim)
                .y("member", "coupon_list", this::mine)
                .w("Mycoupon", "coupon_list", this::mine)
                .y("order", "get_coupon_list", this::forStore);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    /** True when the coupon's last day (end_time) has passed. */
    static boolean expired(JsonObject coupon) {
        String end = Json.str(coupon, "end_time");
        return !end.isEmpty() && end.substring(0, Math.min(10, end.length())).compareTo(today()) < 0;
    }

    private static List<JsonObject> claimed(State state, String userId, String couponId) {
        return state.filter("member_coupons", c -> Json.str(c, "user_id").equals(userId)
                && (couponId == null || Json.str(c, "coupon_id").equals(couponId)));
    }

    /** model.coupon.CouponModel of a coupon: the fields the holders show. */
    static JsonObject model(JsonObject c) {
        return Json.strings(c, "coupon_id", "coupon_sn", "coupon_name", "coupon_value", "min_amount", "store_id",
                "store_name", "start_time", "end_time", "coupon_bg", "user_id");
    }

    /**
     * CouponResponse {coupon}: the centre's coupons that have not ended, a page of ten; count is how
     * many the member holds ("0": can claim while amount is not "0").
     */
    JsonObject centre(Request req) {
        JsonObject user = req.user();
        String userId = user == null ? "" : Json.str(user, "user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : req.state.filter("coupons", c -> !expired(c))) {
            JsonObject o = model(c);
            o.addProperty("amount", Json.str(c, "amount"));
            o.addProperty("count", String.valueOf(claimed(req.state, userId, Json.str(c, "coupon_id")).size()));
            o.addProperty("have", o.get("count").getAsString());
            rows.add(o);
        }
        return Json.obj("coupon", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** Claims the centre coupon coupon_id for the member: a new member_coupons row. */
    JsonObject claim(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String userId = Json.str(user, "user_id");
        JsonObject c = state.find("coupons", "coupon_id", req.require("coupon_id", "请选择优惠券"));
        if (c == null || expired(c)) throw new ApiError("优惠券不存在或已过期");
        if (!claimed(state, userId, Json.str(c, "coupon_id")).isEmpty()) throw new ApiError("您已领取过该优惠券");
        if (Json.integer(c, "amount") <= 0) throw new ApiError("优惠券已领完");
        c.addProperty("amount", String.valueOf(Json.integer(c, "amount") - 1));
        JsonObject mine = model(c);
        String logId = state.nextId("member_coupons", "log_id");
        mine.addProperty("log_id", logId);
        mine.addProperty("coupon_sn", "CP" + (100000 + Integer.parseInt(logId)));
        mine.addProperty("user_id", userId);
        mine.addProperty("used", "0");
        mine.addProperty("order_id", "");
        mine.addProperty("add_time", state.now());
        state.array("member_coupons").add(mine);
        return new JsonObject();
    }

    /** CouponResponse {coupon_list}: the member's coupons of type 1 (usable), 2 (used) or 3 (expired). */
    JsonObject mine(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String type = req.param("type").isEmpty() ? "1" : req.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : claimed(req.state, userId, null)) {
            boolean used = Json.str(c, "used").equals("1");
            String state = used ? "2" : expired(c) ? "3" : "1";
            if (state.equals(type)) rows.add(model(c));
        }
        return Json.obj("coupon_list", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** CouponResponse {coupon_list}: the member's usable coupons of the store store_id. */
    JsonObject forStore(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        String storeId = req.param("store_id");
        JsonArray rows = new JsonArray();
        for (JsonObject c : claimed(req.state, userId, null)) {
            if (Json.str(c, "used").equals("0") && !expired(c) && Json.str(c, "store_id").equals(storeId)) {
                rows.add(model(c));
            }
        }
        return Json.obj("coupon_list", rows);
    }
}
