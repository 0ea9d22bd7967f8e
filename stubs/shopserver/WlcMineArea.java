package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
    private final MessageArea messages = new MessageArea();
    private final GoodsArea goods = new GoodsArea();
    private final WalletCoins coins = new WalletCoins();

    @Override
    public void register(Routes routes) {
        routes.w("Index", "Login", account::login)
                .w("Index", "Logout", this::logout)
                // lost password by SMS (FindPwdFragment, FindPwdNextFragment)
                .w("Index", "Find_password", this::findPasswordCode)
                .w("Index", "Set_password", this::setPassword)
                .w("User", "Index", this::userIndex)
                // the profile's avatar upload (ManageUserActivity, through UploadUtil)
                .w("User", "profile_edit", account::profileEdit)
                // the login password and the bound phone (PwdFragment, PhoneFragment): the app's
                .w("User", "password", this::password)
                .w("User", "send_message_change", req -> account.sendMessageChange(with(req, "type", "change")))
                .w("User", "mobile_edit", account::editMobile)
                // addresses (AddressActivity, Add/ModifyAddressActivity; regions: CartArea's region_list)
                .w("User", "address_list", address::list)
                .w("User", "address_add", address::add)
                .w("User", "address_edit", address::edit)
                .w("User", "address_del", address::drop)
                .w("User", "set_default_address", address::setDefault)
                // wallet (WalletActivity, WalletNextActivity, TransferActivity, CashActivity, PayPwdActivity)
                .w("Myaccount", "log", wallet::wlcAccountLog)
                .w("Myaccount", "account_type_list", wallet::wlcAccountTypes)
                // commissions (Myaccount/commission_list) are MemberArea's; red packets
                .w("Myaccount", "red_list", wallet::redList)
                .w("Myaccount", "is_zf_set", this::payPasswordSet)
                .w("Myaccount", "money_list", this::moneyList)
                // recharge online (OnlineFragment; its Myaccount/recharge is WalletArea's)
                .w("Index", "pre_charge_new", this::chargeTiers)
                .w("Myaccount", "send_message_change", this::payPasswordCode)
                .w("Myaccount", "zf_pass_eidt", this::setPayPassword)
                // bank cards (WalletNextActivity's list, BankActivity; the bank names)
                .w("Myaccount", "bank_list", wallet::wlcBanks)
                .w("Myaccount", "bank_add", wallet::bankAdd)
                .w("Myaccount", "bank_edit", wallet::bankEdit)
                .w("Myaccount", "bank_del", wallet::bankDel)
                .w("Index", "get_bank_arr", req -> Json.obj("bank_info", wallet.bankNames(req).get("bank_list")))
                .w("Myaccount", "withdrawals", req -> wallet.withdraw(with(req, "tx_type",
                        req.param("type").equals("commission") ? "commission_pay" : "money")))
                // coupons: mine (CouponActivity), claiming one (PersonActivity, the goods and store pages)
                .w("Mycoupon", "get_coupon_list", coupons::mine)
                .w("Mycoupon", "add_coupon", coupons::claim)
                .w("Coupon", "index", this::couponCentre)
                // messages (MessageActivity, its system and personal pages, ServiceActivity)
                .w("Mymessage", "status", this::messageStatus)
                .w("Mymessage", "systempm_list", this::systemMessages)
                .w("Mymessage", "chat_list", this::chatList)
                .w("Mymessage", "chatlog_list", this::chatlog)
                .w("Mymessage", "send", messages::send)
                // collections (CollectFragment): the app's favourites of the kind
                .w("User", "favorite_goods_list", req -> account.collectList(with(req, "type", "goods")))
                .w("User", "favorite_store_list", req -> account.collectList(with(req, "type", "store")))
                .w("User", "favorite_goods_del", req -> goods.collectDrop(with(req, "type", "goods")))
                .w("User", "favorite_store_del", req -> goods.collectDrop(with(req, "type", "store")))
                // the integral mall (IntegralFragment, IntegralGoodsActivity, IntegralChangeActivity, IntegralActivity)
                .w("Integral", "integral_goods_list", this::mall)
                .w("Myintegral", "integral_goods", this::integralGoods)
                .w("Myintegral", "integral_goods_log_add", this::exchange)
                .w("Myintegral", "integral_goods_log_list", this::exchanges)
                // the team (TeamFragment)
                .w("User", "my_team", this::team)
                // the shared goods (LevelActivity; its levels and upgrade are WlcMemberArea's)
                .w("User", "goods_share", this::sharedGoods);
    }

    /** The call req with one more parameter (the app's handler tells the kind by it). */
    static Request with(Request req, String key, String value) {
        Map<String, String> params = new HashMap<>(req.params);
        params.put(key, value);
        return new Request(req.method, req.path, params, req.files, req.state, req.siteUrl());
    }

    /** The login password (old_password, password) changed by the app's handler. */
    private JsonObject password(Request req) {
        Request app = with(with(req, "orig_password", req.param("old_password")), "new_password", req.param("password"));
        return account.changePassword(with(app, "confirm_password", req.param("password")));
    }

    /** Ends the login the token names (wlcshop sends the token alone); idempotent. */
    private JsonObject logout(Request req) {
        JsonObject m = req.state.memberByToken(req.require("token", "用户未通过验证，请重新登录"));
        if (m != null) req.state.logout(Json.str(m, "user_id"));
        return new JsonObject();
    }

    /** WalletResponse {total_money, money_log, dj_logs}: the app's balance records (mywallet/money_list). */
    private JsonObject moneyList(Request req) {
        JsonObject app = wallet.moneyList(req);
        JsonObject o = Json.obj("total_money", Json.str(app, "money"));
        o.add("money_log", app.get("money_logs"));
        o.add("dj_logs", app.get("money_dj_logs"));
        return o;
    }

    /**
     * OnlineResponse {charges, basic_rate, charge_list}: the app's recharge offers (legacy
     * "recharge_gifts", ascending) as AdModel {goods_id: lowest amount, ad_pic: bonus percent (the
     * wallet's recharge_rate), integral, description "A\\nB"}, the points ten a yuan plus the
     * bonus, as OnlineFragment counts them; no recharge is paid, no ticker.
     */
    private JsonObject chargeTiers(Request req) {
        String rate = Json.str(req.state.object("wallet_config"), "recharge_rate");
        JsonArray tiers = new JsonArray();
        for (JsonObject t : Json.objects(LegacyOneBuy.list(req.state, "recharge_gifts"))) {
            long amount = Json.integer(t, "amount");
            String points = String.valueOf(amount * 10 + amount * 10 * Integer.parseInt(rate) / 100);
            tiers.add(Json.obj("goods_id", String.valueOf(amount), "ad_pic", rate,
                    "integral", points, "description", "补贴" + rate + "%\\n获得" + points + "生态币"));
        }
        return Json.obj("charges", tiers, "charge_list", new JsonArray(), "basic_rate", rate);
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

    /** MessageResponse {chatlog_count, systempm_count}: the member's unread chats and system messages. */
    private JsonObject messageStatus(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        int chats = req.state.filter("chatlogs", l -> Json.str(l, "receiver_id").equals(userId)
                && !Json.str(l, "is_read").equals("1")).size();
        int system = req.state.filter("messages", m -> Json.str(m, "user_id").equals(userId)
                && Json.str(m, "message_type").equals("系统消息") && !Json.str(m, "is_read").equals("1")).size();
        return Json.obj("chatlog_count", chats, "systempm_count", String.valueOf(system));
    }

    /** MessageResponse {message_list}: the member's system messages, newest first (new "1": unread); now read. */
    private JsonObject systemMessages(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        List<JsonObject> mine = req.state.filter("messages", m -> Json.str(m, "user_id").equals(userId)
                && Json.str(m, "message_type").equals("系统消息"));
        mine.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        JsonArray list = new JsonArray();
        for (JsonObject m : mine) {
            list.add(Json.obj("msg_id", Json.str(m, "msg_id"), "from_id", "0", "to_id", userId,
                    "content", Json.str(m, "content"), "new", Json.str(m, "is_read").equals("1") ? "0" : "1",
                    "add_time", Json.str(m, "add_time")));
            m.addProperty("is_read", "1");
        }
        return Json.obj("message_list", list);
    }

    /** MessageResponse {chat_list}: the app's contacts (message/friend) as wlcshop's CustomModel. */
    private JsonObject chatList(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : messages.contacts(req).getAsJsonArray("last_message")) {
            JsonObject c = e.getAsJsonObject();
            list.add(Json.obj("contact_id", Json.str(c, "user_id"), "receiverid", Json.str(c, "user_id"),
                    "senderid", userId, "contact_name", Json.str(c, "user_name"),
                    "contact_portrait", Json.str(c, "portrait"), "sendcontent", Json.str(c, "sendcontent"),
                    "sendtime", Json.str(c, "sendtime")));
        }
        return Json.obj("chat_list", list);
    }

    /** CustomResponse {chatlog_list}: the app's chat with receiverid, with wlcshop's sender fields. */
    private JsonObject chatlog(Request req) {
        JsonObject o = messages.chatlog(req, req.require("receiverid", "缺少联系人"));
        for (JsonElement e : o.getAsJsonArray("chatlog_list")) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("senderid", Json.str(row, "user_id"));
            row.addProperty("sendername", Json.str(row, "user_name"));
        }
        return o;
    }

    /** MessageResponse {msg_sign, user_id}: a "find" SMS code to the registered phone user_name. */
    private JsonObject findPasswordCode(Request req) {
        String phone = req.require("user_name", "请输入您的手机号码");
        JsonObject member = req.state.memberByPhone(phone);
        if (member == null) throw new ApiError("该手机号尚未注册");
        JsonObject sms = req.state.sendSms(phone, "find");
        return Json.obj("msg_sign", Json.str(sms, "msg_sign"), "user_id", Json.str(member, "user_id"));
    }

    /** The new password of user_id, with the code sent to its phone; ends its login. */
    private JsonObject setPassword(Request req) {
        JsonObject member = req.state.member(req.require("user_id", "请先获取短信验证码"));
        if (member == null) throw new ApiError("该账号不存在");
        String password = AccountArea.password(req, "password");
        if (!password.equals(req.param("password_confirm"))) throw new ApiError("两次输入的密码不一致");
        req.state.useSms(Json.str(member, "phone_mob"), "find", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "请先获取短信验证码"));
        member.addProperty("password", password);
        req.state.logout(Json.str(member, "user_id"));
        return new JsonObject();
    }

    /**
     * GoldResponse {integral, integral_goods_list, integral_list}: the app's mall goods, listed
     * under both of the mall's tabs (热门兑换, 最新上架), each with goods_logo, goods_point (the
     * integral its exchange takes) and integral_max_exchange (the part of the price its coins may
     * pay, as its store page says).
     */
    private JsonObject mall(Request req) {
        JsonObject o = coins.goodsList(req);
        for (JsonObject g : Json.objects(o.getAsJsonArray("integral_goods_list"))) {
            g.addProperty("goods_logo", Json.str(g, "default_image"));
            g.addProperty("goods_point", Json.str(g, "eoo_price"));
            g.addProperty("integral_max_exchange", WlcShopArea.coinPart(req.state, g));
        }
        o.add("integral_list", o.get("integral_goods_list").deepCopy());
        return o;
    }

    /** IntegralResponse of the member's exchanges (the app's), my_remark in 生态币 as IntegralTopcHolder cuts it. */
    private JsonObject exchanges(Request req) {
        JsonObject o = coins.goodsLog(req);
        for (JsonObject row : Json.objects(o.getAsJsonArray("integral_goods_log_list"))) {
            row.addProperty("my_remark", Json.str(row, "point") + "生态币");
        }
        return o;
    }

    /** IntegralGoodsResponse {integral_goods}: a mall goods, its points, stock and exchanges so far. */
    private JsonObject integralGoods(Request req) {
        JsonObject user = req.requireUser();
        JsonObject g = mallGoods(req);
        JsonObject shape = Shapes.goods(req.state, g);
        String goodsId = Json.str(g, "goods_id");
        JsonObject o = Json.obj("goods_id", goodsId, "goods_name", Json.str(g, "goods_name"),
                "goods_logo", Json.str(shape, "default_image"), "goods_price", Json.str(shape, "price"),
                "goods_point", WalletArea.dni(WalletCoins.points(req.state, Json.num(shape, "price"))),
                "goods_stock", Json.str(shape, "stock"), "store_name", Json.str(req.state.store(Json.str(g, "store_id")), "store_name"),
                "goods_stock_exchange", String.valueOf(req.state.filter("integral_goods_logs",
                        l -> Json.str(l, "goods_id").equals(goodsId)).size()),
                "integral", Json.str(user, "integral"), "quantity", "1");
        return Json.obj("integral_goods", o);
    }

    /** The mall goods named by goods_id, or the error shown. */
    private static JsonObject mallGoods(Request req) {
        String goodsId = req.require("goods_id", "缺少商品编号");
        JsonObject g = req.state.find("integral_goods", "goods_id", goodsId) == null ? null : req.state.goods(goodsId);
        if (g == null) throw new ApiError("该兑换商品不存在");
        return g;
    }

    /**
     * Exchanges my_num of a mall goods for the member's integral, to be sent to my_name / my_mobile /
     * my_address: the points leave the integral (an integral log) and the exchange is recorded.
     */
    private JsonObject exchange(Request req) {
        JsonObject user = req.requireUser();
        JsonObject g = mallGoods(req);
        int num = req.intParam("my_num", 0);
        if (num < 1) throw new ApiError("兑换数量至少为1件");
        req.require("my_name", "您还没有设置收货地址");
        req.require("my_address", "您还没有设置收货地址");
        JsonObject shape = Shapes.goods(req.state, g);
        if (num > Json.integer(shape, "stock")) throw new ApiError("库存不足");
        double point = WalletCoins.points(req.state, Json.num(shape, "price")) * num;
        if (Json.num(user, "integral") + 1e-6 < point) throw new ApiError("您的生态币不足");
        WalletArea.addIntegral(user, -point);
        WalletCoins.integralLog(req.state, user, "兑换 " + Json.str(g, "goods_name"), point, false);
        req.state.array("integral_goods_logs").add(Json.obj("log_id", req.state.nextId("integral_goods_logs", "log_id"),
                "user_id", Json.str(user, "user_id"), "goods_id", Json.str(g, "goods_id"),
                "goods_name", Json.str(g, "goods_name"), "goods_image", Json.str(shape, "default_image"),
                "order_id", "", "point", WalletArea.dni(point), "quantity", String.valueOf(num),
                "my_name", req.param("my_name"), "my_mobile", req.param("my_mobile"),
                "my_address", req.param("my_address"), "my_remark", req.param("my_remark"), "add_time", req.state.now()));
        return new JsonObject();
    }

    /** MessageResponse {msg_sign}: a code to the member's phone for a new pay password. */
    private JsonObject payPasswordCode(Request req) {
        JsonObject user = req.requireUser();
        return Json.obj("msg_sign", Json.str(req.state.sendSms(Json.str(user, "phone_mob"), "zf_pass"), "msg_sign"));
    }

    /** The member's pay password (six digits), with the code sent to its phone. */
    private JsonObject setPayPassword(Request req) {
        JsonObject user = req.requireUser();
        String password = req.require("password", "请输入支付密码");
        if (!password.matches("\\d{6}")) throw new ApiError("支付密码为6位数字");
        req.state.useSms(Json.str(user, "phone_mob"), "zf_pass", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "短信验证码不存在"));
        user.addProperty("zf_pass", password);
        return new JsonObject();
    }

    /**
     * CollectResponse {team, benefit, ugrades}: the members level generations below the member
     * (1: those it referred; of grade ugrade when sent), a page of ten; benefit {total, month,
     * shopping, ugrade} sums its commissions (all of them shopping profits); ugrades the grades.
     */
    private JsonObject team(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> generation = MemberArea.directs(req.state, Json.str(user, "user_id"));
        for (int level = req.intParam("level", 1); level > 1; level--) {
            List<JsonObject> next = new java.util.ArrayList<>();
            for (JsonObject m : generation) next.addAll(MemberArea.directs(req.state, Json.str(m, "user_id")));
            generation = next;
        }
        String ugrade = req.param("ugrade");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject m : generation) {
            if (ugrade.isEmpty() || Json.str(m, "grade_id").equals(ugrade)) rows.add(MemberArea.teamMember(req.state, m));
        }
        double total = 0, month = 0;
        String thisMonth = req.state.now().substring(0, 7);
        for (JsonObject c : req.state.filter("commissions", c -> Json.str(c, "user_id").equals(Json.str(user, "user_id")))) {
            total += Json.num(c, "money");
            if (Json.str(c, "add_time").startsWith(thisMonth)) month += Json.num(c, "money");
        }
        JsonObject o = Json.obj("benefit", Json.obj("total", Json.money(total), "month", Json.money(month),
                "shopping", Json.money(total), "ugrade", Json.money(0)));
        JsonArray grades = new JsonArray();
        for (JsonObject g : Json.objects(req.state.array("grades"))) grades.add(Json.strings(g, "grade_id", "grade_name", "grade_level"));
        o.add("ugrades", grades);
        JsonArray page = WalletArea.page(rows, req.intParam("page", 1));
        if (page.size() > 0) o.add("team", page);
        return o;
    }

    /** GoodsInfoResponse {goods_share [ShareModel with its goods]}: the member's shared goods ("goods_shares"). */
    private JsonObject sharedGoods(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject sh : WalletArea.newest(req.state, "goods_shares", userId, x -> true)) {
            JsonObject g = req.state.goods(Json.str(sh, "goods_id"));
            if (g == null) continue;
            JsonObject o = Json.strings(sh, "share_id", "goods_id", "goods_num", "rate_cash", "add_time");
            o.addProperty("share_uid", userId);
            o.add("goods", Shapes.goods(req.state, g));
            rows.add(o);
        }
        return Json.obj("goods_share", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** model.mine.MineModel of wlcshop: the app's member centre and its grade's wlcshop fields. */
    private JsonObject userIndex(Request req) {
        JsonObject m = req.requireUser();
        JsonObject o = mine.memberIndex(req);
        for (String key : new String[]{"integral_dj", "gender", "birthday", "im_qq", "reg_time"}) {
            o.addProperty(key, Json.str(m, key));
        }
        o.addProperty("money_red", Json.money(Json.num(m, "money_red")));
        JsonObject grade = o.getAsJsonObject("ugrade");
        JsonObject next = req.state.find("grades", "grade_level",
                String.valueOf(Json.integer(grade, "grade_level") + 1));
        grade.addProperty("higher_grade_name", Json.str(next, "grade_name"));
        return o;
    }
}
