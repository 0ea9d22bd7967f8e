package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The wallet: balance and its records, recharge (left unpaid: no payment app reports
 * back here), withdrawal to a bank card, bank cards, transfers between members, red packets. The
 * financial products and the coin accounts are in WalletCoins.
 *
 * Balance and DNI live in the member objects ("money", "integral", see AccountArea), so checkout
 * and the member centre see the same amounts; a wrong pay password or an amount above what the
 * member holds is refused with the message the app shows.
 * Seed: "wallet_config" {money_tx (lowest withdrawal), pay_out_rate (withdrawal fee rate),
 * pay_out_rate2 (fixed fee, used instead when above 0), integral_seller (DNI a yuan buys),
 * recharge_rate (subsidy percent of a recharge, "0" none)};
 * "bank_names" [{bankname_id, bank_name, bank_logo, bank_code}];
 * "bank_cards" [{bank_id, user_id, bankname_id, bank_num, bank_type, is_payment "2" 收款储蓄卡 /
 * "1" 付款信用卡, pay_limit, day_limit, add_time}];
 * "money_logs" [{log_id, user_id, type, log_text, money, money_flow income/outlay, complete, add_time}]
 * (type: see TYPES); "recharges", "transfers", "red_packets" are what calls add.
 * wlcshop's cash red packets are the member's "share_profits" (type "1" 分享注册, "2" 分销产品,
 * "3" 红包雨) and its money_red.
 */
final class WalletArea implements Area {

    static final int PAGE_SIZE = 10;

    /** Record kinds of "money_logs" (account_type_list offers them as the filter). */
    static final String[][] TYPES = {
            {"10", "充值"}, {"20", "消费"}, {"30", "退款"}, {"40", "转账"}, {"50", "红包"},
            {"60", "收益"}, {"70", "提现"}};

    @Override
    public void register(Routes routes) {
        routes.y("mywallet", "money_list", this::moneyList)
                .y("mywallet", "account_log", this::accountLog)
                .y("mywallet", "account_type_list", this::accountTypes)
                .y("mywallet", "withdrawals", this::withdraw)
                .y("mywallet", "recharge_rate", this::rechargeRate)
                .y("mywallet", "pre_transfer", this::preTransfer)
                .y("mywallet", "transfer", this::transfer)
                .y("mywallet", "transfer_record", this::transferRecord)
                .y("mywallet", "send_redbag", this::sendRedbag)
                .y("my_wallet", "receive_redbag", this::receiveRedbag)
                .y("member", "my_banks", this::myBanks)
                .y("member", "bank_add", this::bankAdd)
                .y("member", "bank_drop", this::bankDrop)
                .y("member", "check_zf_pass", this::checkPayPassword)
                .y("default", "bank_list", this::bankNames)
                // the ThinkPHP-style calls the wallet pages of activity.wallet make
                .w("Myaccount", "recharge", this::recharge)
                .w("Myaccount", "index", this::accountIndex)
                .w("Myaccount", "transfer_record", this::transferRecord)
                .w("Myaccount", "recent_trans", this::recentTrans)
                .w("Myaccount", "transfer", req -> transferW(req, false))
                .w("Myaccount", "trans_eoo", req -> transferW(req, true))
                .w("Myaccount", "send_message", this::sendCode)
                .w("Mytrade", "send_message", this::sendCode)
                // wlcshop's FriendActivity drops a friend (friend_id) through the same call
                .w("Myfriend", "friend_del", req -> req.param("friend_id").isEmpty() ? recentTrans(req)
                        : new MemberArea().dropFriend(req));
        new WalletCoins().register(routes);
    }

    // ---- shared helpers (WalletCoins and other areas may use them) ----------------------------

    static JsonObject config(State state) {
        return state.object("wallet_config");
    }

    /** Checks the member's pay password zf_pass, or throws the message the app shows. */
    static void checkPass(Request req, JsonObject user) {
        if (Json.str(user, "zf_pass").isEmpty()) throw new ApiError("请先设置支付密码");
        String pass = req.param("zf_pass");
        if (pass.isEmpty()) throw new ApiError("请输入支付密码");
        if (!pass.equals(Json.str(user, "zf_pass"))) throw new ApiError("支付密码错误");
    }

    /** A positive amount from the parameter, or the message given. */
    static double amount(Request req, String name, String message) {
        double value;
        try {
            value = Double.parseDouble(req.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(message);
        }
        if (!(value > 0)) throw new ApiError(message);
        return value;
    }

    /** DNI as the shop writes it: up to 4 decimals, no trailing zeros ("520", "519.5"). */
    static String dni(double value) {
        String s = String.format(Locale.ROOT, "%.4f", value);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    static void addMoney(JsonObject user, double delta) {
        double now = Json.num(user, "money") + delta;
        if (now < -1e-6) throw new ApiError("余额不足");
        user.addProperty("money", Json.money(now));
    }

    static void addIntegral(JsonObject user, double delta) {
        double now = Json.num(user, "integral") + delta;
        if (now < -1e-6) throw new ApiError("可用DNI不足");
        user.addProperty("integral", dni(now));
    }

    /** Adds a balance record (income or outlay) of the member. */
    static JsonObject log(State state, String userId, String type, String text, double money, boolean income, boolean complete) {
        JsonObject log = Json.obj("log_id", state.nextId("money_logs", "log_id"), "user_id", userId, "type", type,
                "log_text", text, "money", Json.money(money), "money_flow", income ? "income" : "outlay",
                "complete", complete ? "1" : "0", "add_time", state.now());
        state.array("money_logs").add(log);
        return log;
    }

    /** The page (1-based, PAGE_SIZE rows) of items, newest first as they are listed. */
    static JsonArray page(List<JsonObject> items, int page) {
        JsonArray a = new JsonArray();
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        for (int i = from; i < items.size() && i < from + PAGE_SIZE; i++) a.add(items.get(i));
        return a;
    }

    /** The member's rows of array key, newest first. */
    static List<JsonObject> newest(State state, String key, String userId, Predicate<JsonObject> test) {
        List<JsonObject> list = state.filter(key, o -> Json.str(o, "user_id").equals(userId) && test.test(o));
        Collections.reverse(list);
        return list;
    }

    private static String typeName(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        return "其他";
    }

    /** CashModel of a balance record. */
    private static JsonObject logRow(JsonObject log) {
        JsonObject o = Json.strings(log, "log_id", "type", "log_text", "money", "money_flow", "complete", "add_time", "remark");
        o.addProperty("type_name", typeName(Json.str(log, "type")));
        o.addProperty("name", Json.str(log, "log_text"));
        return o;
    }

    private static JsonArray rows(JsonArray logs) {
        JsonArray a = new JsonArray();
        for (JsonElement e : logs) a.add(logRow(e.getAsJsonObject()));
        return a;
    }

    /** Money frozen by withdrawals not yet paid out. */
    private static double frozen(State state, String userId) {
        double sum = 0;
        for (JsonObject l : state.filter("money_logs", l -> Json.str(l, "user_id").equals(userId)
                && Json.str(l, "type").equals("70") && Json.str(l, "complete").equals("0"))) {
            sum += Json.num(l, "money");
        }
        return sum;
    }

    // ---- balance and records ------------------------------------------------------------------

    /**
     * CashResponse of the balance page (CashYeFragment): money, money_dj (frozen), money_refund,
     * money_tx (lowest withdrawal, int), pay_out_rate, pay_out_rate2 and the page of money_logs,
     * money_dj_logs (withdrawals under way) and refund_logs.
     */
    JsonObject moneyList(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        State state = req.state;
        int page = req.intParam("page", 1);
        JsonObject cfg = config(state);
        double refund = 0;
        for (JsonObject l : state.filter("money_logs", l -> Json.str(l, "user_id").equals(userId) && Json.str(l, "type").equals("30"))) {
            refund += Json.num(l, "money");
        }
        JsonObject o = Json.obj("money", Json.str(user, "money"), "money_dj", Json.money(frozen(state, userId)),
                "money_refund", Json.money(refund), "money_tx", Json.integer(cfg, "money_tx"),
                "pay_out_rate", Json.num(cfg, "pay_out_rate"), "pay_out_rate2", Json.num(cfg, "pay_out_rate2"));
        o.add("money_logs", rows(page(newest(state, "money_logs", userId, l -> true), page)));
        o.add("money_dj_logs", rows(page(newest(state, "money_logs", userId,
                l -> Json.str(l, "type").equals("70") && Json.str(l, "complete").equals("0")), page)));
        o.add("refund_logs", rows(Json.arr(newest(state, "money_logs", userId, l -> Json.str(l, "type").equals("30")))));
        return o;
    }

    /**
     * CashResponse {account_log_list}: the member's records of the month date ("yyyy-MM", all
     * months when absent) and of the kind type ("0" or absent: all), by page.
     */
    JsonObject accountLog(Request req) {
        JsonObject user = req.requireUser();
        String date = req.param("date");
        String type = req.param("type");
        List<JsonObject> list = newest(req.state, "money_logs", Json.str(user, "user_id"),
                l -> (date.isEmpty() || Json.str(l, "add_time").startsWith(normalMonth(date)))
                        && (type.isEmpty() || type.equals("0") || Json.str(l, "type").equals(type)));
        return Json.obj("account_log_list", rows(page(list, req.intParam("page", 1))));
    }

    /** wlcshop's log: as accountLog, with no account_log_list on an empty page (its end of the list). */
    JsonObject wlcAccountLog(Request req) {
        JsonObject o = accountLog(req);
        if (o.getAsJsonArray("account_log_list").size() == 0) o.remove("account_log_list");
        return o;
    }

    /** "2024-5" -> "2024-05". */
    private static String normalMonth(String date) {
        String[] p = date.split("-");
        if (p.length == 2 && p[1].length() == 1) return p[0] + "-0" + p[1];
        return date;
    }

    /** CashResponse {account_type_list [{type, type_name, name}]}: the record kinds. */
    JsonObject accountTypes(Request req) {
        req.requireUser();
        JsonArray a = new JsonArray();
        a.add(Json.obj("type", "0", "type_name", "全部", "name", "全部"));
        for (String[] t : TYPES) a.add(Json.obj("type", t[0], "type_name", t[1], "name", t[1]));
        return Json.obj("account_type_list", a);
    }

    /** wlcshop's WalletResponse {account_type_list [WalletModel {key, value}]}: the kinds, 0 all. */
    JsonObject wlcAccountTypes(Request req) {
        JsonObject o = accountTypes(req);
        for (JsonObject t : Json.objects(o.getAsJsonArray("account_type_list"))) {
            t.addProperty("key", Integer.parseInt(Json.str(t, "type")));
            t.addProperty("value", Json.str(t, "type_name"));
        }
        return o;
    }

    /** CashResponse of the older wallet page: info (the member's money and DNI) and the limits. */
    private JsonObject accountIndex(Request req) {
        JsonObject user = req.requireUser();
        JsonObject cfg = config(req.state);
        JsonObject info = Json.obj("money", Json.str(user, "money"), "integral", Json.str(user, "integral"),
                "total_point", Json.str(user, "integral"), "total_money", Json.str(user, "total_money"));
        // wlcshop's wallet head: frozen money, red packets, own and team commissions
        double own = 0, team = 0;
        for (JsonObject c : req.state.filter("commissions", c -> Json.str(c, "user_id").equals(Json.str(user, "user_id")))) {
            if (Json.str(c, "level").equals("0")) own += Json.num(c, "money"); else team += Json.num(c, "money");
        }
        info.addProperty("money_dj", Json.money(frozen(req.state, Json.str(user, "user_id"))));
        info.addProperty("red", Json.money(Json.num(user, "money_red")));
        info.addProperty("commission_distribution", Json.money(own));
        info.addProperty("commission_group", Json.money(team));
        return Json.obj("info", info,
                "money", Json.str(user, "money"), "integral", Json.str(user, "integral"),
                "money_tx", Json.integer(cfg, "money_tx"), "phone_mob", Json.str(user, "phone_mob"));
    }

    // ---- withdrawal -------------------------------------------------------------------------

    /**
     * 提现 (zf_pass, tx_money, bank_id, tx_type "money" or "commission_pay"): the amount and its fee
     * leave the balance (the commission for commission_pay) at once; the record stays "under way"
     * (complete 0) as the frozen money until it is paid out.
     */
    JsonObject withdraw(Request req) {
        JsonObject user = req.requireUser();
        checkPass(req, user);
        String userId = Json.str(user, "user_id");
        JsonObject card = req.state.find("bank_cards", "bank_id", req.param("bank_id"));
        if (card == null || !Json.str(card, "user_id").equals(userId)) throw new ApiError("请选择提现银行卡");
        double money = amount(req, "tx_money", "请输入提现金额");
        JsonObject cfg = config(req.state);
        if (money < Json.num(cfg, "money_tx")) {
            throw new ApiError("提现金额单笔最低不少于" + Json.integer(cfg, "money_tx") + "元");
        }
        double fee = Json.num(cfg, "pay_out_rate2") > 0 ? Json.num(cfg, "pay_out_rate2") : money * Json.num(cfg, "pay_out_rate");
        fee = Math.round(fee * 100) / 100.0;
        boolean commission = req.param("tx_type").equals("commission_pay");
        String field = commission ? "commission" : "money";
        if (Json.num(user, field) + 1e-6 < money + fee) {
            throw new ApiError(commission ? "可提现佣金不足" : "可提现余额不足");
        }
        user.addProperty(field, Json.money(Json.num(user, field) - money - fee));
        String tail = Json.str(card, "bank_num");
        tail = tail.length() > 4 ? tail.substring(tail.length() - 4) : tail;
        log(req.state, userId, "70", "提现到" + bankName(req.state, card) + "(" + tail + ")", money, false, false);
        if (fee > 0) log(req.state, userId, "70", "提现手续费", fee, false, true);
        return new JsonObject();
    }

    // ---- recharge ---------------------------------------------------------------------------

    /** ChargeResponse {rate, point} of a recharge of amount: the DNI it brings. */
    private JsonObject rechargeRate(Request req) {
        double money = amount(req, "amount", "请输入充值金额");
        JsonObject cfg = config(req.state);
        return Json.obj("rate", Json.str(cfg, "recharge_rate"),
                "point", dni(money * Json.num(cfg, "integral_seller")));
    }

    /**
     * 充值 (money, payment_code epaywxapp / epayalipayapp, or wlcshop's payment_name): a recharge
     * order waiting for the payment app; WXOrderResponse / ZFOrderResponse {order_info, response}.
     * Nothing reports a payment back here, so the order stays unpaid and the balance as it is.
     */
    private JsonObject recharge(Request req) {
        JsonObject user = req.requireUser();
        double money = amount(req, "money", "请输入充值金额");
        String code = req.param("payment_code");
        // wlcshop names it payment_name: wxpay_app / alipay_app
        if (code.isEmpty()) code = java.util.Map.of("wxpay_app", "epaywxapp", "alipay_app", "epayalipayapp")
                .getOrDefault(req.param("payment_name"), "");
        if (!code.equals("epaywxapp") && !code.equals("epayalipayapp")) throw new ApiError("不支持该支付方式");
        String sn = "CZ" + req.state.nextId("recharges", "recharge_id") + System.currentTimeMillis() % 100000;
        req.state.array("recharges").add(Json.obj("recharge_id", req.state.nextId("recharges", "recharge_id"),
                "user_id", Json.str(user, "user_id"), "order_sn", sn, "money", Json.money(money),
                "payment_code", code, "status", "unpaid", "add_time", req.state.now()));
        JsonObject info = Json.obj("order_sn", sn, "money", Json.money(money), "store_name", "账户充值",
                "add_time", req.state.now());
        JsonObject response;
        if (code.equals("epaywxapp")) {
            response = Json.obj("appid", "wxshopexample", "mch_id", "1900000109", "nonce_str", sn,
                    "prepay_id", "prepay" + sn, "result_code", "SUCCESS", "return_code", "SUCCESS",
                    "return_msg", "OK", "sign", "", "trade_type", "APP");
        } else {
            response = Json.obj("return_str", "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\""
                    + sn + "\"&subject=\"账户充值\"&total_fee=\"" + Json.money(money) + "\"", "signed_str", "prepay" + sn);
        }
        return Json.obj("order_info", info, "response", response);
    }

    // ---- bank cards -------------------------------------------------------------------------

    private static String bankName(State state, JsonObject card) {
        return Json.str(state.find("bank_names", "bankname_id", Json.str(card, "bankname_id")), "bank_name");
    }

    /** BankModel of a card. */
    private static JsonObject card(State state, JsonObject c, JsonObject user) {
        JsonObject bank = state.find("bank_names", "bankname_id", Json.str(c, "bankname_id"));
        JsonObject o = Json.strings(c, "bank_id", "bank_num", "bank_type", "is_payment", "bankname_id", "pay_limit", "day_limit");
        o.addProperty("bank_name", Json.str(bank, "bank_name"));
        o.addProperty("bank_logo", Json.str(bank, "bank_logo"));
        o.addProperty("bank_code", Json.str(bank, "bank_code"));
        o.addProperty("account_name", Json.str(user, "real_name"));
        return o;
    }

    /** BankResponse {bank_list}: the member's cards of the kind is_payment ("1"/"2"; all when absent). */
    JsonObject myBanks(Request req) {
        JsonObject user = req.requireUser();
        String kind = req.param("is_payment");
        JsonArray a = new JsonArray();
        for (JsonObject c : req.state.filter("bank_cards", c -> Json.str(c, "user_id").equals(Json.str(user, "user_id"))
                && (kind.isEmpty() || Json.str(c, "is_payment").equals(kind)))) {
            a.add(card(req.state, c, user));
        }
        return Json.obj("bank_list", a);
    }

    /** BankResponse {bank_list}: the banks a card can be of. */
    JsonObject bankNames(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject b : Json.objects(req.state.array("bank_names"))) {
            a.add(Json.strings(b, "bankname_id", "bank_name", "bank_logo", "bank_code"));
        }
        return Json.obj("bank_list", a);
    }

    /**
     * Binds a card (bankname_id, bank_num, is_payment): BankResponse {bank_list [the card]}. A
     * savings card (2) marks the member as having a bound card.
     */
    JsonObject bankAdd(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        JsonObject bank = req.state.find("bank_names", "bankname_id", req.param("bankname_id"));
        if (bank == null) throw new ApiError("请选择开户行");
        String num = cardNumber(req, userId, null);
        String kind = req.param("is_payment").equals("1") ? "1" : "2";
        JsonObject c = Json.obj("bank_id", req.state.nextId("bank_cards", "bank_id"), "user_id", userId,
                "bankname_id", Json.str(bank, "bankname_id"), "bank_num", num,
                "bank_type", kind.equals("2") ? "储蓄卡" : "信用卡", "is_payment", kind,
                "pay_limit", "50000", "day_limit", "200000", "add_time", req.state.now());
        req.state.array("bank_cards").add(c);
        if (kind.equals("2")) user.addProperty("is_bind_bankcard", "1");
        JsonArray a = new JsonArray();
        a.add(card(req.state, c, user));
        return Json.obj("bank_list", a);
    }

    /** The card number bank_num (9 to 19 digits) not yet bound by the member (but for card own). */
    private static String cardNumber(Request req, String userId, JsonObject own) {
        String num = req.param("bank_num").replace(" ", "");
        if (!num.matches("\\d{9,19}")) throw new ApiError("请输入正确的银行卡号");
        if (!req.state.filter("bank_cards", c -> c != own && Json.str(c, "user_id").equals(userId)
                && Json.str(c, "bank_num").equals(num)).isEmpty()) {
            throw new ApiError("该银行卡已绑定");
        }
        return num;
    }

    /** Unbinds the member's card bank_id after checking the pay password. */
    private JsonObject bankDrop(Request req) {
        checkPass(req, req.requireUser());
        return bankDel(req);
    }

    /** Unbinds the member's card bank_id (wlcshop asks for a confirmation alone). */
    JsonObject bankDel(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        JsonObject c = req.state.find("bank_cards", "bank_id", req.param("bank_id"));
        if (c == null || !Json.str(c, "user_id").equals(userId)) throw new ApiError("银行卡不存在");
        req.state.array("bank_cards").remove(c);
        if (req.state.filter("bank_cards", x -> Json.str(x, "user_id").equals(userId)
                && Json.str(x, "is_payment").equals("2")).isEmpty()) {
            user.addProperty("is_bind_bankcard", "0");
        }
        return new JsonObject();
    }

    /**
     * wlcshop's BankResponse {bank_list}: the member's savings cards, account_name the bank's name
     * (its screens show it and pick the bank's logo by it).
     */
    JsonObject wlcBanks(Request req) {
        Request savings = WlcMineArea.with(req, "is_payment", "2");
        JsonObject o = myBanks(savings);
        for (JsonObject c : Json.objects(o.getAsJsonArray("bank_list"))) {
            c.addProperty("account_name", Json.str(c, "bank_name"));
            c.addProperty("card_type", "bank");
        }
        return o;
    }

    /**
     * wlcshop's change of the member's card bank_id: its bank by name (account_name) and its
     * number bank_num, under the same rule as a new card.
     */
    JsonObject bankEdit(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        JsonObject c = req.state.find("bank_cards", "bank_id", req.param("bank_id"));
        if (c == null || !Json.str(c, "user_id").equals(userId)) throw new ApiError("银行卡不存在");
        JsonObject bank = req.state.find("bank_names", "bank_name", req.param("account_name"));
        if (bank == null) throw new ApiError("请选择开户行");
        c.addProperty("bank_num", cardNumber(req, userId, c));
        c.addProperty("bankname_id", Json.str(bank, "bankname_id"));
        JsonArray a = new JsonArray();
        a.add(card(req.state, c, user));
        return Json.obj("bank_list", a);
    }

    /** Checks the pay password zf_pass (adding or removing a card starts with it). */
    private JsonObject checkPayPassword(Request req) {
        checkPass(req, req.requireUser());
        return new JsonObject();
    }

    // ---- transfers --------------------------------------------------------------------------

    private static JsonObject member(Request req, String id) {
        JsonObject to = req.state.member(id);
        if (to == null) to = req.state.memberByPhone(id);
        if (to == null) to = req.state.memberByName(id);
        if (to == null) throw new ApiError("收款会员不存在");
        return to;
    }

    private static JsonObject minb(JsonObject m) {
        return Json.strings(m, "user_id", "user_name", "phone_mob", "portrait", "money", "integral",
                "is_certified", "is_bind_bankcard", "reg_time");
    }

    /**
     * Before a transfer to to_id: CashResponse {user (the paying member's balance, DNI and checks,
     * MinbModel), to_user, phone_mob}.
     */
    private JsonObject preTransfer(Request req) {
        JsonObject user = req.requireUser();
        JsonObject to = member(req, req.param("to_id"));
        if (Json.str(to, "user_id").equals(Json.str(user, "user_id"))) throw new ApiError("不能给自己转账");
        JsonObject o = Json.obj("user", minb(user), "phone_mob", Json.str(user, "phone_mob"),
                "money", Json.str(user, "money"), "integral", Json.str(user, "integral"));
        o.add("to_user", minb(to));
        return o;
    }

    /**
     * 转账 to the member to_id of to_money (balance) or to_integral (DNI), with the pay password:
     * the payer's amount falls, the payee's rises, both get a record. CommonModel {message: the
     * transfer number}.
     */
    private JsonObject transfer(Request req) {
        JsonObject user = req.requireUser();
        boolean dni = !req.param("to_integral").isEmpty();
        // wlcshop's TransferActivity names the member (to_user) instead of to_id
        String to = req.param("to_id").isEmpty() ? req.param("to_user") : req.param("to_id");
        return doTransfer(req, user, member(req, to), dni,
                dni ? amount(req, "to_integral", "请输入有效的转账DNI") : amount(req, "to_money", "请输入有效的转账金额"));
    }

    /** The older transfer page (to_id, to_money / to_eoo, zf_pass). */
    private JsonObject transferW(Request req, boolean dni) {
        JsonObject user = req.requireUser();
        // wlcshop's TransferActivity names the member (to_user) instead of to_id
        String to = req.param("to_id").isEmpty() ? req.param("to_user") : req.param("to_id");
        return doTransfer(req, user, member(req, to), dni,
                dni ? amount(req, "to_eoo", "请输入有效的转账EOO") : amount(req, "to_money", "请输入有效的转账金额"));
    }

    private JsonObject doTransfer(Request req, JsonObject user, JsonObject to, boolean dni, double value) {
        checkPass(req, user);
        String userId = Json.str(user, "user_id");
        if (Json.str(to, "user_id").equals(userId)) throw new ApiError("不能给自己转账");
        if (dni) {
            if (Json.num(user, "integral") + 1e-6 < value) throw new ApiError("可用DNI不足");
            addIntegral(user, -value);
            addIntegral(to, value);
        } else {
            if (Json.num(user, "money") + 1e-6 < value) throw new ApiError("可用余额不足");
            addMoney(user, -value);
            addMoney(to, value);
        }
        State state = req.state;
        String sn = "ZZ" + state.now().replaceAll("\\D", "") + state.nextId("transfers", "transfer_id");
        String unit = dni ? "DNI" : "余额";
        state.array("transfers").add(Json.obj("transfer_id", state.nextId("transfers", "transfer_id"), "transfer_sn", sn,
                "user_id", userId, "to_id", Json.str(to, "user_id"), "type", dni ? "dni" : "money",
                "amount", dni ? dni(value) : Json.money(value), "remark", req.param("remark"), "add_time", state.now()));
        if (!dni) {
            log(state, userId, "40", "转账给" + Json.str(to, "user_name"), value, false, true);
            log(state, Json.str(to, "user_id"), "40", Json.str(user, "user_name") + "转入", value, true, true);
        }
        return Json.obj("message", sn, "transfer_sn", sn, "type", unit);
    }

    /**
     * CashResponse {data}: the member's transfers (out and in) of the balance (type "1"), of DNI
     * ("2") or both (otherwise), by page: CashModel {des (转账给 the payee / the payer 转入, as the
     * balance records say), amount, type (转出/转入), add_time}.
     */
    private JsonObject transferRecord(Request req) {
        JsonObject user = req.requireUser();
        String userId = Json.str(user, "user_id");
        String kind = req.param("type").equals("1") ? "money" : req.param("type").equals("2") ? "dni" : "";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Json.objects(req.state.array("transfers"))) {
            boolean out = Json.str(t, "user_id").equals(userId);
            boolean in = Json.str(t, "to_id").equals(userId);
            if (!out && !in || !kind.isEmpty() && !Json.str(t, "type").equals(kind)) continue;
            String other = Json.str(req.state.member(Json.str(t, out ? "to_id" : "user_id")), "user_name");
            list.add(Json.obj("des", out ? "转账给" + other : other + "转入", "amount", Json.str(t, "amount"),
                    "type", out ? "转出" : "转入", "add_time", Json.str(t, "add_time")));
        }
        Collections.reverse(list);
        return Json.obj("data", page(list, req.intParam("page", 1)));
    }

    /** FriendResponse {recent_users [TransModel]}: the members transferred to lately. */
    private JsonObject recentTrans(Request req) {
        JsonObject user = req.requireUser();
        JsonArray a = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<JsonObject> list = req.state.filter("transfers", t -> Json.str(t, "user_id").equals(Json.str(user, "user_id")));
        Collections.reverse(list);
        for (JsonObject t : list) {
            String id = Json.str(t, "to_id");
            if (seen.contains(id)) continue;
            seen.add(id);
            JsonObject m = req.state.member(id);
            a.add(Json.strings(m, "user_id", "user_name", "portrait", "phone_mob"));
        }
        return Json.obj("recent_users", a);
    }

    /** An SMS code to the member's phone (MessageResponse {msg_sign}). */
    private JsonObject sendCode(Request req) {
        JsonObject user = req.requireUser();
        JsonObject sms = req.state.sendSms(Json.str(user, "phone_mob"), "transfer");
        return Json.obj("msg_sign", Json.str(sms, "msg_sign"));
    }

    // ---- red packets ------------------------------------------------------------------------

    /**
     * wlcshop's cash red packets (Myaccount/red_list): WalletResponse {red_total (the member's
     * money_red), com_logs (分销产品, type "2"), reg_logs (分享注册, type "1"), rain_logs (红包雨,
     * type "3")} of the member's "share_profits" [{red_id, name, type, point, add_time}], newest
     * first, a page of ten each; a kind with no rows on the page is left out.
     */
    JsonObject redList(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = Json.obj("red_total", Json.money(Json.num(user, "money_red")));
        for (String[] kind : new String[][]{{"2", "com_logs"}, {"1", "reg_logs"}, {"3", "rain_logs"}}) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : newest(req.state, "share_profits", Json.str(user, "user_id"),
                    p -> Json.str(p, "type").equals(kind[0]))) {
                rows.add(Json.obj("red_id", Json.str(p, "red_id"), "red_name", Json.str(p, "name"),
                        "prize_name", Json.str(p, "name"), "prize", Json.str(p, "point"), "add_time", Json.str(p, "add_time")));
            }
            JsonArray page = page(rows, req.intParam("page", 1));
            if (page.size() > 0) o.add(kind[1], page);
        }
        return o;
    }

    /**
     * 发红包 in DNI (type "1" 普通: amount each, "2" 拼手气: amount in total; red_num, description,
     * receive_type, zf_pass): the total leaves the sender's DNI. ChargeResponse {redbag_id}.
     */
    private JsonObject sendRedbag(Request req) {
        JsonObject user = req.requireUser();
        checkPass(req, user);
        double amount = amount(req, "amount", "红包金额大于0");
        int num = req.intParam("red_num", 0);
        if (num <= 0) throw new ApiError("请输入红包个数");
        boolean lucky = req.param("type").equals("2");
        double total = lucky ? amount : amount * num;
        if (Json.num(user, "integral") + 1e-6 < total) throw new ApiError("可用DNI不足");
        addIntegral(user, -total);
        String id = req.state.nextId("red_packets", "redbag_id");
        req.state.array("red_packets").add(Json.obj("redbag_id", id, "user_id", Json.str(user, "user_id"),
                "type", lucky ? "2" : "1", "receive_type", req.param("receive_type"), "total", dni(total),
                "left", dni(total), "red_num", num, "description", req.param("description"),
                "received", new JsonArray(), "add_time", req.state.now()));
        return Json.obj("redbag_id", id);
    }

    /**
     * The shared red packet page's claim (redbag_id) by the logged-in member: one share (an equal
     * share, or a lucky one) goes to the member's DNI. {redbag_id, amount, left, description}.
     */
    private JsonObject receiveRedbag(Request req) {
        JsonObject user = req.requireUser();
        JsonObject p = req.state.find("red_packets", "redbag_id", req.param("redbag_id"));
        if (p == null) throw new ApiError("红包不存在");
        String userId = Json.str(user, "user_id");
        JsonArray received = p.getAsJsonArray("received");
        for (JsonObject r : Json.objects(received)) {
            if (Json.str(r, "user_id").equals(userId)) throw new ApiError("您已领取过该红包");
        }
        int left = Json.integer(p, "red_num") - received.size();
        if (left <= 0) throw new ApiError("红包已领完");
        double rest = Json.num(p, "left");
        double share = left == 1 ? rest : Math.floor(rest / left * (Json.str(p, "type").equals("2") ? 1.5 : 1) * 10000) / 10000;
        share = Math.min(share, rest);
        addIntegral(user, share);
        p.addProperty("left", dni(rest - share));
        received.add(Json.obj("user_id", userId, "amount", dni(share), "add_time", req.state.now()));
        return Json.obj("redbag_id", Json.str(p, "redbag_id"), "amount", dni(share), "left", dni(rest - share),
                "description", Json.str(p, "description"));
    }
}
