package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Member programs: friends, the invitation and its records, member levels and the upgrade,
 * the goods the member distributes, the team lists and commissions, the integral records; it also
 * registers CouponArea (coupons) and MessageArea (messages and chats).
 *
 * The team is who a member brought in: "members" whose refer_id is the member (direct, level 1),
 * and theirs (indirect, level 2). A member's level is the grade_level of its grade ("grades").
 * Seed: "friends" [{user_id, friend_id, add_time}];
 * "levels" [{grade (a grade_level), grade_name, grade_icon, upgrade_cash (what the upgrade costs),
 * upgrade_cash_initial (the gift's worth), description, goods_ids (the gift goods)}];
 * "invitation" {title, content, article_logo (the shared page), reward (integral a direct friend
 * brings), tiers [[friends, reward] x6]};
 * "goods_shares" [{share_id, user_id, goods_id, goods_num (sold through the member's share),
 * rate_cash (the member's commission), add_time}];
 * "commissions" [{log_id, user_id (who earns), from_user_id, level ("0" own purchase, "1" direct,
 * "2" indirect), benefit_name, order_sn, money, status ("0" expected, "1" settled), add_time}].
 * Reads "integral_logs" (WalletCoins writes them: {log_id, user_id, name, type "1" in / "2" out,
 * point "+n"/"-n", integral, add_time}) and "financial_holdings" (the team's DNI products).
 * An upgrade is an unpaid order in "orders" (upgrade_grade = the level bought) that the cashier pays;
 * the level is raised as the cashier pays it (applyUpgrades marks it upgrade_done "1").
 */
final class MemberArea implements Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Routes routes) {
        routes.y("member", "friend_list", this::friends)
                .w("Myfriend", "friend_list", this::friends)
                .y("member", "friend_add", this::addFriend)
                .w("Myfriend", "friend_add", this::addFriend)
                .y("member", "friend_drop", this::dropFriend)
                .y("member", "invitation", this::invitation)
                .y("member", "invitation_record", this::invitationRecord)
                .y("member", "ugrade", this::levels)
                .y("member", "goods_share", this::goodsShare)
                .y("member", "team", this::team)
                .y("member", "team_list", this::teamList)
                .y("member", "team_detail", this::teamDetail)
                .y("mywallet", "team_performance", this::teamPerformance)
                .w("Myaccount", "commission_list", this::commissionList)
                .w("Myintegral", "integral_log_list_new", this::integralLogs)
                .w("Myintegral", "integral_type_list", this::integralTypes);
        new CouponArea().register(routes);
        new MessageArea().register(routes);
    }

    private static String id(JsonObject member) {
        return Json.str(member, "user_id");
    }

    /** The member's level: the grade_level of its grade ("1" when it has none). */
    static String level(State state, JsonObject member) {
        String level = Json.str(state.find("grades", "grade_id", Json.str(member, "grade_id")), "grade_level");
        return level.isEmpty() ? "1" : level;
    }

    private static String gradeName(State state, JsonObject member) {
        return Json.str(state.find("grades", "grade_id", Json.str(member, "grade_id")), "grade_name");
    }

    static List<JsonObject> directs(State state, String userId) {
        return state.filter("members", m -> Json.str(m, "refer_id").equals(userId));
    }

    static List<JsonObject> indirects(State state, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : directs(state, userId)) list.addAll(directs(state, id(d)));
        return list;
    }

    /** "138****0001". */
    private static String masked(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    // ---- friends -------------------------------------------------------------------------------

    /** model.friend.FriendModel of a member. */
    private static JsonObject friend(JsonObject m) {
        JsonObject o = Json.strings(m, "user_id", "user_name", "real_name", "portrait", "reg_time", "is_certified");
        o.addProperty("friend_id", id(m));
        o.addProperty("phone_mob", masked(Json.str(m, "phone_mob")));
        o.addProperty("phone_mob_original", Json.str(m, "phone_mob"));
        return o;
    }

    /** FriendResponse {friend_list}: the member's friends, in the order they were added. */
    private JsonObject friends(Request req) {
        String userId = id(req.requireUser());
        JsonArray list = new JsonArray();
        for (JsonObject f : req.state.filter("friends", f -> Json.str(f, "user_id").equals(userId))) {
            JsonObject m = req.state.member(Json.str(f, "friend_id"));
            if (m != null) list.add(friend(m));
        }
        return Json.obj("friend_list", list);
    }

    /** Adds the member named user_name (or with that phone) as a friend. FriendResponse {}. */
    private JsonObject addFriend(Request req) {
        JsonObject user = req.requireUser();
        String name = req.require("user_name", "请输入好友的用户名或手机号");
        JsonObject m = req.state.memberByName(name);
        if (m == null) m = req.state.memberByPhone(name);
        if (m == null) throw new ApiError("该用户不存在");
        if (id(m).equals(id(user))) throw new ApiError("不能添加自己为好友");
        String friendId = id(m);
        if (!req.state.filter("friends", f -> Json.str(f, "user_id").equals(id(user))
                && Json.str(f, "friend_id").equals(friendId)).isEmpty()) {
            throw new ApiError("该用户已是您的好友");
        }
        req.state.array("friends").add(Json.obj("user_id", id(user), "friend_id", friendId, "add_time", req.state.now()));
        return new JsonObject();
    }

    /** Deletes the friend friend_id. */
    JsonObject dropFriend(Request req) {
        String userId = id(req.requireUser());
        String friendId = req.require("friend_id", "请选择好友");
        List<JsonObject> rows = req.state.filter("friends", f -> Json.str(f, "user_id").equals(userId)
                && Json.str(f, "friend_id").equals(friendId));
        if (rows.isEmpty()) throw new ApiError("该用户不是您的好友");
        for (JsonObject f : rows) req.state.array("friends").remove(f);
        return new JsonObject();
    }

    // ---- invitation ----------------------------------------------------------------------------

    private static JsonObject config(State state) {
        return state.object("invitation");
    }

    /**
     * FriendResponse {member_info (the invite code is the user name, refer_direct, achieved_integral),
     * share_info (what a share shows), invitation_last (the latest invitations of all members:
     * user_name, point), integral_recom (the reward tiers)}.
     */
    private JsonObject invitation(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        int reward = Json.integer(config(state), "reward");
        int direct = directs(state, id(user)).size();
        JsonObject info = Json.strings(user, "user_id", "user_name", "real_name", "portrait");
        info.addProperty("refer_direct", String.valueOf(direct));
        info.addProperty("achieved_integral", String.valueOf(direct * reward));
        JsonObject share = Json.strings(config(state), "title", "content", "article_logo");
        List<JsonObject> invited = state.filter("members", m -> !Json.str(m, "refer_id").isEmpty());
        invited.sort((a, b) -> Json.str(b, "reg_time").compareTo(Json.str(a, "reg_time")));
        JsonArray last = new JsonArray();
        for (JsonObject m : invited) {
            JsonObject referrer = state.member(Json.str(m, "refer_id"));
            if (referrer != null) last.add(Json.obj("user_name", Json.str(referrer, "user_name"), "point", String.valueOf(reward)));
        }
        JsonObject o = Json.obj("member_info", info, "share_info", share, "invitation_last", last);
        o.add("integral_recom", config(state).has("tiers") ? config(state).get("tiers") : new JsonArray());
        return o;
    }

    /**
     * FriendResponse {count (direct friends), point (integral they brought), money, list (FriendModel),
     * data (UserModel)}: the direct (level 1, the default) or indirect (level 2) invitees, newest
     * first, a page of ten.
     */
    private JsonObject invitationRecord(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        List<JsonObject> direct = directs(state, id(user));
        List<JsonObject> rows = req.param("level").equals("2") ? indirects(state, id(user)) : direct;
        rows.sort((a, b) -> Json.str(b, "reg_time").compareTo(Json.str(a, "reg_time")));
        List<JsonObject> friends = new ArrayList<>();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject m : rows) {
            friends.add(friend(m));
            JsonObject u = Json.strings(m, "user_id", "user_name", "real_name", "portrait", "reg_time", "phone_mob");
            u.addProperty("grade_name", gradeName(state, m));
            u.addProperty("is_release", Json.str(m, "is_release").equals("1") ? "1" : "0");
            users.add(u);
        }
        int page = req.intParam("page", 1);
        JsonArray list = WalletArea.page(friends, page);
        JsonObject o = Json.obj("count", String.valueOf(direct.size()),
                "point", String.valueOf(direct.size() * Json.integer(config(state), "reward")), "money", "0.00",
                "data", WalletArea.page(users, page));
        // the lists stay null on an empty page: the screens take null as "no more"
        if (list.size() > 0) o.add("list", list);
        return o;
    }

    // ---- levels --------------------------------------------------------------------------------

    /** Raises the member to the level of each upgrade order it has paid (once). */
    static void applyUpgrades(State state, JsonObject member) {
        for (JsonObject o : state.filter("orders", o -> Json.str(o, "buyer_id").equals(id(member))
                && !Json.str(o, "upgrade_grade").isEmpty() && !Json.str(o, "status").equals("11")
                && !Json.str(o, "status").equals("0") && !Json.str(o, "upgrade_done").equals("1"))) {
            JsonObject grade = state.find("grades", "grade_level", Json.str(o, "upgrade_grade"));
            if (grade != null && Json.integer(grade, "grade_level") > Integer.parseInt(level(state, member))) {
                member.addProperty("grade_id", Json.str(grade, "grade_id"));
            }
            o.addProperty("upgrade_done", "1");
        }
    }

    /**
     * Without grade: LevelResponse {ugrade (the levels, with their gift goods), user_info (the
     * member: ugrade = its level, refer_user_name)}. With grade: makes (or finds) the unpaid upgrade
     * order to that level, LevelResponse {order_id}.
     */
    JsonObject levels(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        applyUpgrades(state, user);
        String mine = level(state, user);
        if (!req.param("grade").isEmpty()) return upgradeOrder(state, user, req.param("grade"));
        JsonArray levels = new JsonArray();
        for (JsonObject l : Json.objects(state.array("levels"))) {
            JsonObject o = Json.strings(l, "grade", "grade_name", "grade_icon", "upgrade_cash", "upgrade_cash_initial",
                    "description");
            o.addProperty("grade_id", Json.str(l, "grade"));
            o.addProperty("complete", "1");
            List<String> goods = Json.texts(l.getAsJsonArray("goods_ids"));
            if (!goods.isEmpty()) o.add("goods_list", Shapes.goodsList(state, goods));
            levels.add(o);
        }
        JsonObject info = Json.strings(user, "user_id", "user_name", "real_name", "portrait", "phone_mob", "reg_time");
        info.addProperty("ugrade", mine);
        info.addProperty("grade_name", gradeName(state, user));
        info.addProperty("refer_user_name", Json.str(state.member(Json.str(user, "refer_id")), "user_name"));
        return Json.obj("ugrade", levels, "user_info", info);
    }

    static JsonObject upgradeOrder(State state, JsonObject user, String grade) {
        JsonObject level = state.find("levels", "grade", grade);
        if (level == null || Json.num(level, "upgrade_cash") <= 0) throw new ApiError("该等级不可升级");
        if (Integer.parseInt(grade) <= Integer.parseInt(level(state, user))) throw new ApiError("您已是该等级会员");
        for (JsonObject o : state.filter("orders", o -> Json.str(o, "buyer_id").equals(id(user))
                && Json.str(o, "upgrade_grade").equals(grade) && Json.str(o, "status").equals("11"))) {
            return Json.obj("order_id", Json.str(o, "order_id"));
        }
        LocalDateTime now = LocalDateTime.now();
        String orderId = state.nextId("orders", "order_id");
        String cash = Json.money(Json.num(level, "upgrade_cash"));
        String name = "开通" + Json.str(level, "grade_name");
        JsonArray items = new JsonArray();
        items.add(Json.obj("rec_id", orderId + "01", "goods_id", "0", "spec_id", "0", "goods_name", name,
                "goods_image", Json.str(level, "grade_icon"), "specification", "", "price", cash, "quantity", "1"));
        state.array("orders").add(Json.obj("order_id", orderId,
                "order_sn", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + orderId,
                "buyer_id", id(user), "seller_id", "0", "seller_name", name, "status", "11",
                "goods_amount", cash, "shipping_fee", "0.00", "integral", "0", "discount", "0.00", "coupon_sn", "",
                "coupon_value", "0.00", "order_amount", cash, "payment_code", "", "payment_name", "",
                "add_time", now.format(TIME), "pay_time", "", "pay_deadline", now.plusMinutes(30).format(TIME),
                "postscript", "", "evaluation_status", "0", "upgrade_grade", grade, "items", items));
        return Json.obj("order_id", orderId);
    }

    /** GoodsResponse {goods_share_list}: the goods the member distributes (goods_num, rate_cash). */
    JsonObject goodsShare(Request req) {
        String userId = id(req.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : WalletArea.newest(req.state, "goods_shares", userId, s -> true)) {
            JsonObject g = req.state.goods(Json.str(s, "goods_id"));
            if (g == null) continue;
            JsonObject o = Shapes.goods(req.state, g);
            o.addProperty("goods_num", Json.str(s, "goods_num"));
            o.addProperty("rate_cash", Json.str(s, "rate_cash"));
            o.addProperty("add_time", Json.str(s, "add_time"));
            rows.add(o);
        }
        return Json.obj("goods_share_list", WalletArea.page(rows, req.intParam("page", 1)));
    }

    // ---- team ----------------------------------------------------------------------------------

    /** model.mine.MinbModel of a team member. */
    static JsonObject teamMember(State state, JsonObject m) {
        JsonObject o = Json.strings(m, "user_id", "user_name", "portrait", "phone_mob", "reg_time", "integral", "money");
        o.addProperty("direct", String.valueOf(directs(state, id(m)).size()));
        o.addProperty("indirect", String.valueOf(indirects(state, id(m)).size()));
        return o;
    }

    /** CollectResponse {list}: the member's direct team. */
    private JsonObject team(Request req) {
        JsonObject user = req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject m : directs(req.state, id(user))) list.add(teamMember(req.state, m));
        return Json.obj("list", list, "commission_shopping", Json.str(user, "commission"));
    }

    /** CollectResponse {list, commission_shopping}: the team (direct and indirect) at level ugrade. */
    private JsonObject teamList(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> all = new ArrayList<>(directs(req.state, id(user)));
        all.addAll(indirects(req.state, id(user)));
        String ugrade = req.param("ugrade");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : all) {
            if (ugrade.isEmpty() || level(req.state, m).equals(ugrade)) rows.add(teamMember(req.state, m));
        }
        JsonObject o = Json.obj("commission_shopping", Json.str(user, "commission"));
        JsonArray page = WalletArea.page(rows, req.intParam("page", 1));
        if (page.size() > 0) o.add("list", page);
        return o;
    }

    private static List<JsonObject> commissions(State state, String userId, String level, String month) {
        return WalletArea.newest(state, "commissions", userId, c -> (level == null
                || Json.str(c, "level").equals(level)) && (month.isEmpty() || Json.str(c, "add_time").startsWith(month)));
    }

    /** model.wallet.CashModel of a commission. */
    private static JsonObject commission(State state, JsonObject c) {
        JsonObject o = Json.strings(c, "log_id", "order_sn", "benefit_name", "add_time", "status");
        o.addProperty("benefit_money", Json.str(c, "money"));
        o.addProperty("money", Json.str(c, "money"));
        o.addProperty("create_time", Json.str(c, "add_time"));
        o.addProperty("user_name", Json.str(state.member(Json.str(c, "from_user_id")), "user_name"));
        return o;
    }

    /**
     * MoneyResponse {data (CashModel: the member's commission totals), fans_arr (UserModel: what the
     * direct, type 1, or indirect, type 2, team brought, in the month time "yyyy-MM" when sent)}.
     */
    private JsonObject teamDetail(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        double expect = 0, all = 0;
        for (JsonObject c : commissions(state, id(user), null, "")) {
            all += Json.num(c, "money");
            if (Json.str(c, "status").equals("0")) expect += Json.num(c, "money");
        }
        JsonObject data = Json.obj("commission_shopping", Json.money(all), "commission_expect", Json.money(expect),
                "commission_withdrawing", "0.00", "commission_withdraw", "0.00",
                "commission_tx", Json.str(user, "commission"), "commission", Json.str(user, "commission"));
        data.addProperty("shopping_withdraw_fee", 0.0);
        data.addProperty("shopping_withdraw_fee2", 0.0);
        List<JsonObject> fans = new ArrayList<>();
        String level = req.param("type").equals("2") ? "2" : "1";
        for (JsonObject c : commissions(state, id(user), level, req.param("time"))) {
            JsonObject from = state.member(Json.str(c, "from_user_id"));
            JsonObject u = Json.strings(from, "user_id", "user_name", "portrait");
            u.addProperty("benefit_name", Json.str(c, "benefit_name"));
            u.addProperty("ugrade", gradeName(state, from));
            u.addProperty("benefit_money", Json.str(c, "money"));
            u.addProperty("create_time", Json.str(c, "add_time"));
            fans.add(u);
        }
        return Json.obj("data", data, "fans_arr", WalletArea.page(fans, req.intParam("page", 1)));
    }

    /**
     * CashResponse {list (UserModel: the DNI the team put into products in the month year-month:
     * user_name, relation 直推/间推, add_time, point), integral_seller, team_financial_integral (all
     * time), _1 (yesterday), _7 (the last seven days), _m (the month)}.
     */
    JsonObject teamPerformance(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String month = String.format("%s-%02d", req.param("year"), req.intParam("month", 1));
        LocalDate today = LocalDate.now();
        String yesterday = today.minusDays(1).toString();
        String week = today.minusDays(7).toString();
        double total = 0, day = 0, seven = 0, inMonth = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            List<JsonObject> members = level == 1 ? directs(state, id(user)) : indirects(state, id(user));
            for (JsonObject m : members) {
                for (JsonObject h : WalletArea.newest(state, "financial_holdings", id(m), h -> true)) {
                    double point = Json.num(h, "point_principal");
                    String time = Json.str(h, "add_time");
                    total += point;
                    if (time.startsWith(yesterday)) day += point;
                    if (time.compareTo(week) >= 0) seven += point;
                    if (time.startsWith(month)) {
                        inMonth += point;
                        rows.add(Json.obj("user_id", id(m), "user_name", Json.str(m, "user_name"),
                                "portrait", Json.str(m, "portrait"), "relation", level == 1 ? "直推" : "间推",
                                "add_time", time, "point", Json.str(h, "point_principal")));
                    }
                }
            }
        }
        rows.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        JsonObject o = Json.obj("integral_seller", Json.str(WalletArea.config(state), "integral_seller"),
                "team_financial_integral", WalletArea.dni(total), "team_financial_integral_1", WalletArea.dni(day),
                "team_financial_integral_7", WalletArea.dni(seven), "team_financial_integral_m", WalletArea.dni(inMonth));
        JsonArray page = WalletArea.page(rows, req.intParam("page", 1));
        if (page.size() > 0) o.add("list", page);
        return o;
    }

    /**
     * CashResponse {commission (the member's commission), commission_distribution (its own
     * purchases' commissions), commission_group (the team's)}, a page of ten each.
     */
    private JsonObject commissionList(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        int page = req.intParam("page", 1);
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> group = new ArrayList<>();
        for (JsonObject c : commissions(state, id(user), null, "")) {
            (Json.str(c, "level").equals("0") ? own : group).add(commission(state, c));
        }
        JsonObject o = Json.obj("commission", Json.str(user, "commission"));
        if (WalletArea.page(own, page).size() > 0) o.add("commission_distribution", WalletArea.page(own, page));
        if (WalletArea.page(group, page).size() > 0) o.add("commission_group", WalletArea.page(group, page));
        return o;
    }

    // ---- integral records ----------------------------------------------------------------------

    /** The record kinds the filter offers: key, name and the integral_logs type they stand for. */
    private static final String[][] INTEGRAL_TYPES = {{"1", "积分收入", "1"}, {"5", "积分支出", "2"}};

    /** IntegralResponse {integral_type_list [IntegralModel {key, value}]}. */
    private JsonObject integralTypes(Request req) {
        req.requireUser();
        JsonArray list = new JsonArray();
        for (String[] t : INTEGRAL_TYPES) {
            JsonObject o = Json.obj("value", t[1]);
            o.addProperty("key", Integer.parseInt(t[0]));
            list.add(o);
        }
        return Json.obj("integral_type_list", list);
    }

    /**
     * IntegralResponse {total_point (the member's integral), integral_log_list (IntegralModel:
     * integral_type, integral_type_name, point, remark, add_time)}: newest first, a page of ten, of
     * the kind integral_type when sent; null on an empty page. wlcshop's WalletResponse reads the
     * same rows as integral_add_list (income) and integral_sub_list (spent), with use_point (all
     * spent) and integral_dj (the member's frozen integral).
     */
    private JsonObject integralLogs(Request req) {
        JsonObject user = req.requireUser();
        String type = req.param("integral_type");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> added = new ArrayList<>();
        List<JsonObject> spent = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_logs", id(user), l -> true)) {
            for (String[] t : INTEGRAL_TYPES) {
                if (!Json.str(l, "type").equals(t[2])) continue;
                JsonObject o = Json.strings(l, "add_time", "user_id");
                o.addProperty("integral_id", Json.str(l, "log_id"));
                o.addProperty("integral_type", t[0]);
                o.addProperty("integral_type_name", Json.str(l, "name"));
                o.addProperty("remark", Json.str(l, "name"));
                o.addProperty("point", Json.str(l, "point").replaceAll("^[+-]", ""));
                o.addProperty("user_name", Json.str(user, "user_name"));
                (t[2].equals("1") ? added : spent).add(o);
                if (type.isEmpty() || type.equals(t[0])) rows.add(o);
            }
        }
        double used = 0;
        for (JsonObject s : spent) used += Json.num(s, "point");
        JsonObject o = Json.obj("total_point", Json.str(user, "integral"), "use_point", WalletArea.dni(used),
                "integral_dj", WalletArea.dni(Json.num(user, "integral_dj")));
        int n = req.intParam("page", 1);
        String[] keys = {"integral_log_list", "integral_add_list", "integral_sub_list"};
        List<List<JsonObject>> lists = List.of(rows, added, spent);
        for (int i = 0; i < keys.length; i++) {
            JsonArray page = WalletArea.page(lists.get(i), n);
            if (page.size() > 0) o.add(keys[i], page);
        }
        return o;
    }
}
