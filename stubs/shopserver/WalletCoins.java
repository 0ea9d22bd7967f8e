package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The wallet's DNI products and coin accounts (registered by WalletArea): the financial
 * products (合约之王 short contracts, 合约理财 regular), the coin accounts (币币 convert, 闪兑 into
 * DNI, token transfer to an address, 提币 chain withdrawal), the DNI account's release
 * (activation), its records, the DNI goods (integral goods) and the exchange of balance for DNI.
 * DNI is the member's "integral".
 * Seed: "coin_types" [{name, icon, usdt (price in USDT), dni (DNI one coin brings in 闪兑)}],
 * "coin_accounts" [{user_id, name, money}], "coin_wallets" [{user_id, wallet_address}],
 * "financial" {short_limit, short_days, short_dayin (% a day at term), short_current (% a day
 * before), short_time [from, to], regular_min,
 * regular_rate (% a day), release_amount}, "integral_goods" [{goods_id}] (the shop goods of the
 * 积分商城, bought and paid with DNI). Calls add "financial_holdings", "coin_logs", "token_transfers",
 * "chain_withdraws", "quick_exchanges", "integral_logs", "exchange_orders", "integral_goods_logs"
 * (the mall goods of orders paid with DNI, see exchanged).
 */
final class WalletCoins implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("mywallet", "financial_short", this::financialShort)
                .y("mywallet", "financial_short_extract", this::extract)
                .y("mywallet", "financial_short_log", this::shortLog)
                .y("mywallet", "financial_short_extract_log", this::extractLog)
                .y("mywallet", "financial_short_tradingdetail", this::tradingDetail)
                .y("mywallet", "financial_short_team_log", this::teamLog)
                .y("mywallet", "financial", this::financial)
                .y("mywallet", "financial_log", this::financialLog)
                .y("mywallet", "integral_index", this::integralIndex)
                .y("mywallet", "integral_detail", this::integralDetail)
                .y("mywallet", "integral_list", this::integralList)
                .y("mywallet", "integral_log", this::integralList)
                .y("mywallet", "is_release", this::release)
                .y("mywallet", "eoo", this::coinHome)
                .y("mywallet", "currency_coin", this::currencyCoin)
                .y("mywallet", "currency_coin_log", this::coinLog)
                .y("mywallet", "quick_exchange", this::quickExchange)
                .y("mywallet", "quick_exchange_log", this::quickExchangeLog)
                .y("mywallet", "token_transfer", this::tokenTransfer)
                .y("mywallet", "token_transfer_log", this::tokenTransferLog)
                .y("mywallet", "chain_withdraw", this::chainWithdraw)
                .y("mywallet", "chain_withdraw_log", this::chainWithdrawLog)
                .y("mywallet", "exchange_integral", this::exchangeIntegral)
                .y("mywallet", "integral_goods_log_list_all", this::goodsLogAll)
                .y("mywallet", "integral_goods_log_list", this::goodsLog)
                .y("default", "integral_goods_list", this::goodsList)
                // the ThinkPHP-style calls of activity.wallet's DNI pages
                .w("Myintegral", "index", this::integralHome)
                .w("Myintegral", "eoo_put_forward", this::integralHome)
                .w("Myintegral", "integral_dj_log", this::integralList)
                .w("Myintegral", "send_msg", this::sendCode)
                .w("Mytrade", "pre_trade", this::integralHome);
    }

    private static JsonObject fin(State state) {
        return state.object("financial");
    }

    private static String userId(JsonObject user) {
        return Json.str(user, "user_id");
    }

    private static String dni(double v) {
        return WalletArea.dni(v);
    }

    static void integralLog(State state, JsonObject user, String name, double point, boolean income) {
        state.array("integral_logs").add(Json.obj("log_id", state.nextId("integral_logs", "log_id"),
                "user_id", userId(user), "name", name, "type", income ? "1" : "2",
                "point", (income ? "+" : "-") + dni(point), "integral", Json.str(user, "integral"),
                "add_time", state.now()));
    }

    // ---- 合约之王: short contracts ------------------------------------------------------------

    private static List<JsonObject> holdings(State state, JsonObject user, String kind) {
        return WalletArea.newest(state, "financial_holdings", userId(user), h -> Json.str(h, "kind").equals(kind));
    }

    private static int pastDays(State state, JsonObject h) {
        String from = Json.str(h, "add_time").substring(0, 10);
        String today = state.now().substring(0, 10);
        return (int) Math.max(0, java.time.LocalDate.parse(from).until(java.time.LocalDate.parse(today), java.time.temporal.ChronoUnit.DAYS));
    }

    private static boolean matured(State state, JsonObject h) {
        return pastDays(state, h) >= Json.integer(h, "limit_day");
    }

    /**
     * What a holding earns when taken out: principal x dayin% x the term once it has run its term,
     * principal x current% x the days held before that.
     */
    private static double earned(State state, JsonObject h) {
        double principal = Json.num(h, "point_principal");
        if (matured(state, h)) return principal * Json.num(h, "dayin") / 100 * Json.integer(h, "limit_day");
        return principal * Json.num(h, "current") / 100 * pastDays(state, h);
    }

    private static boolean extracted(JsonObject h) {
        return Json.str(h, "extracted").equals("1");
    }

    private JsonObject shortInfo(State state, JsonObject user) {
        double in = 0, gain = 0;
        List<JsonObject> list = holdings(state, user, "short");
        for (JsonObject h : list) {
            if (!extracted(h)) in += Json.num(h, "point_principal");
            gain += extracted(h) ? Json.num(h, "gain") : earned(state, h);
        }
        JsonObject f = fin(state);
        return Json.obj("integral", Json.str(user, "integral"), "integral_exchange_short", dni(in),
                "achieved_gain", dni(gain), "achieved_profit", in > 0 ? dni(gain / in * 100) : "0",
                "expect_profit", dni(Json.num(f, "short_dayin") * Json.integer(f, "short_days")),
                "team_achieved_gain", "0", "team_achieved_profit", "0", "team_expect_profit", "0",
                "money", Json.str(user, "money"));
    }

    /**
     * GET: ChargeResponse of 合约之王 (info, financial_short_limit (the DNI one contract takes),
     * financial_days, financial_regular_dayin, financial_short_time, financial_short_all {deals},
     * integral_seller). POST integral: puts that much DNI into a new contract, in the trading hours.
     */
    private JsonObject financialShort(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        JsonObject f = fin(state);
        if (req.method.equals("POST")) {
            double point = WalletArea.amount(req, "integral", "理财DNI金额不存在");
            JsonArray time = f.getAsJsonArray("short_time");
            String now = state.now().substring(11, 16);
            if (time != null && time.size() > 1 && (now.compareTo(time.get(0).getAsString()) < 0
                    || now.compareTo(time.get(1).getAsString()) > 0)) {
                throw new ApiError("不在交易时间内");
            }
            if (Json.num(user, "integral") + 1e-6 < point) throw new ApiError("可用DNI不足");
            WalletArea.addIntegral(user, -point);
            state.array("financial_holdings").add(Json.obj("integral_id", state.nextId("financial_holdings", "integral_id"),
                    "user_id", userId(user), "kind", "short", "type", "1", "name", "合约之王", "point_principal", dni(point),
                    "dayin", Json.str(f, "short_dayin"), "current", Json.str(f, "short_current"),
                    "limit_day", Json.integer(f, "short_days"), "extracted", "0", "gain", "0", "add_time", state.now(),
                    "expire_time", java.time.LocalDateTime.now().plusDays(Json.integer(f, "short_days"))
                            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            integralLog(state, user, "合约之王投入", point, false);
            return new JsonObject();
        }
        JsonObject o = Json.obj("financial_short_limit", Json.str(f, "short_limit"),
                "financial_days", Json.integer(f, "short_days"), "financial_regular_dayin", Json.num(f, "short_dayin"),
                "integral_seller", Json.str(WalletArea.config(state), "integral_seller"));
        o.add("info", shortInfo(state, user));
        o.add("financial_short_time", f.has("short_time") ? f.get("short_time") : new JsonArray());
        o.add("financial_short_all", Json.obj("deals", String.valueOf(holdings(state, user, "short").size())));
        return o;
    }

    /**
     * CashModel of a held contract: past_days, limit_day (the term), is_expire ("1" once the term
     * has run), the early (financial_current_dayin) and full-term (financial_regular_dayin) daily
     * rates in %, expire_time.
     */
    private static JsonObject holdingRow(State state, JsonObject h) {
        JsonObject o = Json.strings(h, "integral_id", "name", "point_principal", "add_time", "expire_time", "limit_day", "type");
        o.addProperty("past_days", String.valueOf(pastDays(state, h)));
        o.addProperty("is_expire", matured(state, h) ? "1" : "0");
        o.addProperty("financial_current_dayin", Json.str(h, "current"));
        o.addProperty("financial_regular_dayin", Json.str(h, "dayin"));
        o.addProperty("point", Json.str(h, "point_principal"));
        o.addProperty("profit", dni(earned(state, h)));
        return o;
    }

    /** ChargeResponse {data}: the member's held contracts of the kind type ("0" or absent: all). */
    private JsonObject shortLog(Request req) {
        JsonObject user = req.requireUser();
        String type = req.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : holdings(req.state, user, "short")) {
            if (!extracted(h) && (type.isEmpty() || type.equals("0") || Json.str(h, "type").equals(type))) {
                rows.add(holdingRow(req.state, h));
            }
        }
        return Json.obj("data", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** 提取 the contract id: its principal and what it earned go back to the member's DNI. */
    private JsonObject extract(Request req) {
        JsonObject user = req.requireUser();
        JsonObject h = req.state.find("financial_holdings", "integral_id", req.param("id"));
        if (h == null || !Json.str(h, "user_id").equals(userId(user)) || extracted(h)) {
            throw new ApiError("合约不存在");
        }
        double gain = earned(req.state, h);
        double back = Json.num(h, "point_principal") + gain;
        WalletArea.addIntegral(user, back);
        h.addProperty("extracted", "1");
        h.addProperty("matured", matured(req.state, h) ? "1" : "0");
        h.addProperty("gain", dni(gain));
        h.addProperty("extract_time", req.state.now());
        integralLog(req.state, user, "合约之王提取", back, true);
        return new JsonObject();
    }

    /**
     * RentResponse {data [RentModel]}: the contracts taken out: point_usable (principal), point_zd
     * (what came back), profit (%), is_expire ("1" taken out at term), extract_time.
     */
    private JsonObject extractLog(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : holdings(req.state, user, "short")) {
            if (!extracted(h)) continue;
            double principal = Json.num(h, "point_principal");
            double gain = Json.num(h, "gain");
            rows.add(Json.obj("goods_name", Json.str(h, "name"), "integral", Json.str(h, "point_principal"),
                    "point_usable", Json.str(h, "point_principal"), "point_zd", dni(principal + gain),
                    "profit", dni(principal > 0 ? gain / principal * 100 : 0), "add_time", Json.str(h, "add_time"),
                    "extract_time", Json.str(h, "extract_time"), "is_expire", Json.str(h, "matured")));
        }
        return Json.obj("data", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** CashResponse {data}: every put-in and take-out of the contracts. */
    private JsonObject tradingDetail(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_logs", userId(user),
                l -> Json.str(l, "name").startsWith("合约"))) {
            rows.add(Json.strings(l, "name", "point", "add_time", "type"));
        }
        return Json.obj("data", WalletArea.page(rows, req.intParam("page", 1)));
    }

    /** RentResponse {data}: the team's contracts (none of the member's referrals hold one here). */
    private JsonObject teamLog(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : req.state.filter("members", m -> Json.str(m, "refer_id").equals(userId(user)))) {
            for (JsonObject h : holdings(req.state, m, "short")) {
                rows.add(Json.obj("user_name", Json.str(m, "user_name"), "integral", Json.str(h, "point_principal"),
                        "add_time", Json.str(h, "add_time"), "goods_name", Json.str(h, "name")));
            }
        }
        return Json.obj("data", WalletArea.page(rows, req.intParam("page", 1)));
    }

    // ---- 合约理财: regular --------------------------------------------------------------------

    /**
     * GET: ChargeResponse {info {integral, integral_exchange (DNI put in)}, financial_min,
     * financial_rate}. POST integral (at least financial_min): puts DNI into the regular product.
     */
    private JsonObject financial(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        JsonObject f = fin(state);
        if (req.method.equals("POST")) {
            double point = WalletArea.amount(req, "integral", "请输入投入的DNI");
            if (point < Json.num(f, "regular_min")) throw new ApiError("最低投入" + Json.str(f, "regular_min") + "DNI");
            if (Json.num(user, "integral") + 1e-6 < point) throw new ApiError("可用DNI不足");
            WalletArea.addIntegral(user, -point);
            state.array("financial_holdings").add(Json.obj("integral_id", state.nextId("financial_holdings", "integral_id"),
                    "user_id", userId(user), "kind", "regular", "name", "合约理财", "point_principal", dni(point),
                    "dayin", Json.str(f, "regular_rate"), "current", Json.str(f, "regular_rate"), "limit_day", 365,
                    "extracted", "0", "gain", "0",
                    "add_time", state.now()));
            integralLog(state, user, "合约理财投入", point, false);
            return new JsonObject();
        }
        double in = 0;
        for (JsonObject h : holdings(state, user, "regular")) in += Json.num(h, "point_principal");
        return Json.obj("info", Json.obj("integral", Json.str(user, "integral"), "integral_exchange", dni(in),
                        "money", Json.str(user, "money")),
                "financial_min", Json.str(f, "regular_min"), "financial_rate", Json.integer(f, "regular_rate"));
    }

    /** CashResponse {info (RentModel: integral, integral_total), data}: the product records. */
    private JsonObject financialLog(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_logs", userId(user),
                l -> Json.str(l, "name").startsWith("合约"))) {
            JsonObject o = Json.strings(l, "name", "point", "add_time", "type");
            o.addProperty("remark", Json.str(l, "name"));
            rows.add(o);
        }
        double in = 0;
        for (JsonObject h : req.state.filter("financial_holdings", h -> Json.str(h, "user_id").equals(userId(user))
                && !extracted(h))) {
            in += Json.num(h, "point_principal");
        }
        return Json.obj("info", Json.obj("integral", Json.str(user, "integral"), "integral_total", dni(in)),
                "data", WalletArea.page(rows, req.intParam("page", 1)));
    }

    // ---- the DNI account ----------------------------------------------------------------------

    private static String wallet(State state, JsonObject user) {
        JsonObject w = state.find("coin_wallets", "user_id", userId(user));
        if (w == null) {
            w = Json.obj("user_id", userId(user), "wallet_address",
                    String.format("0x%040x", Long.parseLong(userId(user)) * 7919L + 100000L));
            state.array("coin_wallets").add(w);
        }
        return Json.str(w, "wallet_address");
    }

    /**
     * RentResponse {info (RentModel of the DNI account: integral, integral_total, is_release,
     * gains, refer counts), wallet_address, team_financial_integral (the team page's, MemberArea)}.
     */
    private JsonObject integralIndex(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        double in = 0, gain = 0;
        for (JsonObject h : state.filter("financial_holdings", h -> Json.str(h, "user_id").equals(userId(user)))) {
            if (!extracted(h)) in += Json.num(h, "point_principal");
            gain += Json.num(h, "gain");
        }
        String id = userId(user);
        JsonObject info = Json.obj("integral", Json.str(user, "integral"),
                "integral_total", dni(Json.num(user, "integral") + in), "point_usable", Json.str(user, "integral"),
                "is_release", Json.str(user, "is_release").isEmpty() ? "0" : Json.str(user, "is_release"),
                "gain_total", dni(gain), "gain_today", "0", "gain_month", "0",
                "integral_seller", Json.str(WalletArea.config(state), "integral_seller"),
                "refer_count", String.valueOf(state.filter("members", m -> Json.str(m, "refer_id").equals(id)).size()),
                "refer_direct", String.valueOf(state.filter("members", m -> Json.str(m, "refer_id").equals(id)).size()),
                "money", Json.str(user, "money"), "user_name", Json.str(user, "user_name"),
                "portrait", Json.str(user, "portrait"),
                // the parts of the DNI (我的DNI rows) and what activating the account costs
                "integral_zd", "0", "integral_exchange", dni(in),
                "integral_exchange_rate", Json.str(fin(state), "short_dayin"),
                "integral_exchange_recommend", "0", "integral_exchange_recommend_rate", "0",
                "integral_dj", "0", "integral_dj_rate", "0", "integral_yq", "0",
                "integral_get_release", Json.str(fin(state), "release_amount"));
        return Json.obj("info", info, "integral", Json.str(user, "integral"), "wallet_address", wallet(state, user),
                "team_financial_integral", Json.str(new MemberArea().teamPerformance(req), "team_financial_integral"));
    }

    /** RentResponse {integral_type [CaryModel of each DNI part], business_info}. */
    private JsonObject integralDetail(Request req) {
        JsonObject user = req.requireUser();
        double in = 0;
        for (JsonObject h : req.state.filter("financial_holdings", h -> Json.str(h, "user_id").equals(userId(user))
                && !extracted(h))) {
            in += Json.num(h, "point_principal");
        }
        JsonArray types = new JsonArray();
        // name and value (the record kind XestActivity 7 lists) of each part
        types.add(Json.obj("name", "可用DNI", "value", "1", "cate_name", "可用DNI", "data_name", "可用DNI",
                "data_type", Json.str(user, "integral"), "cate_cash", Json.str(user, "integral")));
        types.add(Json.obj("name", "理财中", "value", "2", "cate_name", "理财中", "data_name", "理财中",
                "data_type", dni(in), "cate_cash", dni(in)));
        return Json.obj("integral_type", types, "business_info",
                Json.obj("business_integral", "0", "business_integral_dj", "0", "business_integral_refund", "0"));
    }

    /** CashResponse {data, integral_dj_list}: the member's DNI records (type "1" in, "2" out), by page. */
    private JsonObject integralList(Request req) {
        JsonObject user = req.requireUser();
        String type = req.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_logs", userId(user),
                l -> !type.equals("1") && !type.equals("2") || Json.str(l, "type").equals(type))) {
            JsonObject o = Json.strings(l, "name", "point", "integral", "add_time", "type");
            o.addProperty("remark", Json.str(l, "name"));
            o.addProperty("log_text", Json.str(l, "name"));
            rows.add(o);
        }
        JsonArray page = WalletArea.page(rows, req.intParam("page", 1));
        JsonObject o = Json.obj("data", page, "integral_dj_list", page);
        o.add("info", Json.obj("total_point", Json.str(user, "integral"), "use_point", Json.str(user, "integral")));
        return o;
    }

    /** 激活 (is_release, zf_pass): release_amount DNI activates the member's DNI account. */
    private JsonObject release(Request req) {
        JsonObject user = req.requireUser();
        WalletArea.checkPass(req, user);
        if (Json.str(user, "is_release").equals("1")) throw new ApiError("账户已激活");
        double cost = Json.num(fin(req.state), "release_amount");
        if (Json.num(user, "integral") + 1e-6 < cost) throw new ApiError("账户可用DNI不足");
        WalletArea.addIntegral(user, -cost);
        user.addProperty("is_release", "1");
        integralLog(req.state, user, "激活账户", cost, false);
        return new JsonObject();
    }

    // ---- coin accounts --------------------------------------------------------------------

    private static JsonObject coin(State state, String name) {
        JsonObject c = state.find("coin_types", "name", name);
        if (c == null) throw new ApiError("币种不存在");
        return c;
    }

    private static JsonObject account(State state, JsonObject user, String name) {
        coin(state, name);
        for (JsonObject a : Json.objects(state.array("coin_accounts"))) {
            if (Json.str(a, "user_id").equals(userId(user)) && Json.str(a, "name").equals(name)) return a;
        }
        JsonObject a = Json.obj("user_id", userId(user), "name", name, "money", "0");
        state.array("coin_accounts").add(a);
        return a;
    }

    private static void addCoin(JsonObject account, double delta) {
        double now = Json.num(account, "money") + delta;
        if (now < -1e-9) throw new ApiError(Json.str(account, "name") + "余额不足");
        account.addProperty("money", dni(now));
    }

    /** CashModel of each coin account: name, icon, money, cny, market_quotation. */
    private static JsonArray properties(State state, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject c : Json.objects(state.array("coin_types"))) {
            JsonObject acc = account(state, user, Json.str(c, "name"));
            double money = Json.num(acc, "money");
            a.add(Json.obj("name", Json.str(c, "name"), "icon", Json.str(c, "icon"), "money", dni(money),
                    "cny", Json.money(money * Json.num(c, "usdt") * 7), "market_quotation", Json.str(c, "usdt"),
                    "type", Json.str(c, "name")));
        }
        return a;
    }

    private static void coinLog(State state, JsonObject user, String kind, String name, double money, String remark) {
        state.array("coin_logs").add(Json.obj("log_id", state.nextId("coin_logs", "log_id"), "user_id", userId(user),
                "kind", kind, "name", name, "money", dni(money), "remark", remark, "add_time", state.now()));
    }

    /** RentResponse {property_list, wallet_address}: the DNI wallet home's coins. */
    private JsonObject coinHome(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = Json.obj("wallet_address", wallet(req.state, user), "integral", Json.str(user, "integral"));
        o.add("property_list", properties(req.state, user));
        return o;
    }

    /**
     * 币币. GET: RentResponse {property_list, currency_coin_rate {"EOOCUSDT": price ...},
     * wallet_address}. POST (fromType, toType, fromMoney, zf_pass): converts at the USDT prices.
     */
    private JsonObject currencyCoin(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        if (req.method.equals("POST")) {
            WalletArea.checkPass(req, user);
            String from = req.param("fromType");
            String to = req.param("toType");
            if (from.equals(to)) throw new ApiError("请选择不同的币种");
            double money = WalletArea.amount(req, "fromMoney", "请输入转换数量");
            JsonObject fromAcc = account(state, user, from);
            JsonObject toAcc = account(state, user, to);
            if (Json.num(fromAcc, "money") + 1e-9 < money) throw new ApiError(from + "余额不足");
            double got = money * Json.num(coin(state, from), "usdt") / Json.num(coin(state, to), "usdt");
            addCoin(fromAcc, -money);
            addCoin(toAcc, got);
            String id = state.nextId("coin_logs", "log_id");
            state.array("coin_logs").add(Json.obj("log_id", id, "user_id", userId(user), "kind", "currency",
                    "name", from, "money", dni(-money), "order_no", "BB" + state.now().replaceAll("\\D", "") + id,
                    "from_money", dni(money), "to_money", dni(got), "remark", from + "兑换" + to,
                    "status", "已完成", "add_time", state.now()));
            return new JsonObject();
        }
        JsonObject rates = new JsonObject();
        for (JsonObject c : Json.objects(state.array("coin_types"))) {
            if (!Json.str(c, "name").equals("USDT")) rates.addProperty(Json.str(c, "name") + "USDT", Json.str(c, "usdt"));
        }
        JsonObject o = Json.obj("wallet_address", wallet(state, user), "currency_coin_rate", rates);
        o.add("property_list", properties(state, user));
        return o;
    }

    private static JsonObject logRow(JsonObject l) {
        JsonObject o = Json.strings(l, "name", "money", "remark", "add_time", "status", "txid", "fromAddr", "toAddr",
                "order_sn", "order_no", "from_money", "to_money", "point");
        o.addProperty("type", Json.str(l, "name"));
        o.addProperty("type_name", Json.str(l, "remark"));
        o.addProperty("log_text", Json.str(l, "remark"));
        return o;
    }

    private static List<JsonObject> rows(State state, String key, JsonObject user, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(state, key, userId(user), test)) rows.add(logRow(l));
        return rows;
    }

    /** CashResponse {currency_coin_logs}: one row a conversion (order_no, from_money, status, remark). */
    private JsonObject coinLog(Request req) {
        JsonObject user = req.requireUser();
        return Json.obj("currency_coin_logs", WalletArea.page(rows(req.state, "coin_logs", user,
                l -> Json.str(l, "kind").equals("currency")), req.intParam("page", 1)));
    }

    /**
     * 闪兑 a coin into DNI. GET: ChargeResponse {property_list, quick_exchange_rate {coin: DNI a
     * coin brings}, info}. POST (type, money_out, zf_pass).
     */
    private JsonObject quickExchange(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        if (req.method.equals("POST")) {
            WalletArea.checkPass(req, user);
            String name = req.param("type");
            double money = WalletArea.amount(req, "money_out", "请输入兑换数量");
            JsonObject acc = account(state, user, name);
            if (Json.num(acc, "money") + 1e-9 < money) throw new ApiError(name + "余额不足");
            double got = money * Json.num(coin(state, name), "dni");
            addCoin(acc, -money);
            WalletArea.addIntegral(user, got);
            state.array("quick_exchanges").add(Json.obj("log_id", state.nextId("quick_exchanges", "log_id"),
                    "user_id", userId(user), "name", name, "money", dni(money), "remark", name + "兑换" + dni(got) + "DNI",
                    "status", "1", "add_time", state.now()));
            coinLog(state, user, "quick", name, -money, "闪兑DNI");
            integralLog(state, user, name + "闪兑", got, true);
            return new JsonObject();
        }
        JsonObject rates = new JsonObject();
        for (JsonObject c : Json.objects(state.array("coin_types"))) rates.addProperty(Json.str(c, "name"), Json.num(c, "dni"));
        JsonObject o = Json.obj("quick_exchange_rate", rates);
        o.add("property_list", properties(state, user));
        o.add("info", Json.obj("integral", Json.str(user, "integral"), "money", Json.str(user, "money")));
        return o;
    }

    /** CashResponse {quick_exchange_logs, info {integral, integral_seller}}. */
    private JsonObject quickExchangeLog(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = Json.obj("quick_exchange_logs", WalletArea.page(rows(req.state, "quick_exchanges", user, l -> true),
                req.intParam("page", 1)));
        o.add("info", Json.obj("integral", Json.str(user, "integral"),
                "integral_seller", Json.str(WalletArea.config(req.state), "integral_seller")));
        return o;
    }

    /**
     * 转账 of the coin type to an address. GET: ChargeResponse {property_info {money}, wallet_address,
     * address_history}. POST (type, money, to_address, gwei, remark, zf_pass): an address of a
     * member's wallet credits that member's account.
     */
    private JsonObject tokenTransfer(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String name = req.param("type");
        JsonObject acc = account(state, user, name);
        if (req.method.equals("POST")) {
            WalletArea.checkPass(req, user);
            double money = WalletArea.amount(req, "money", "请输入转账数量");
            String to = req.require("to_address", "请输入您的收款地址");
            if (to.equals(wallet(state, user))) throw new ApiError("不能转账给自己");
            if (Json.num(acc, "money") + 1e-9 < money) throw new ApiError(name + "余额不足");
            addCoin(acc, -money);
            JsonObject w = state.find("coin_wallets", "wallet_address", to);
            if (w != null) addCoin(account(state, state.member(Json.str(w, "user_id")), name), money);
            state.array("token_transfers").add(Json.obj("log_id", state.nextId("token_transfers", "log_id"),
                    "user_id", userId(user), "name", name, "money", dni(money), "fromAddr", wallet(state, user),
                    "toAddr", to, "remark", req.param("remark"), "status", "1",
                    "txid", "0x" + Long.toHexString(System.nanoTime()), "add_time", state.now()));
            return new JsonObject();
        }
        List<String> history = new ArrayList<>();
        for (JsonObject t : WalletArea.newest(state, "token_transfers", userId(user), t -> true)) {
            if (!history.contains(Json.str(t, "toAddr"))) history.add(Json.str(t, "toAddr"));
        }
        JsonArray h = new JsonArray();
        for (String s : history) h.add(s);
        return Json.obj("property_info", Json.obj("money", Json.str(acc, "money"), "name", name),
                "wallet_address", wallet(state, user), "address_history", h);
    }

    /**
     * CashResponse {token_transfer_logs, property_info {money, cny}, wallet_address} of the coin
     * type; filter "1" out, "2" in, otherwise both.
     */
    private JsonObject tokenTransferLog(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String name = req.param("type");
        String mine = wallet(state, user);
        String filter = req.param("filter");
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(Json.objects(state.array("token_transfers")));
        Collections.reverse(all);
        for (JsonObject t : all) {
            if (!name.isEmpty() && !Json.str(t, "name").equals(name)) continue;
            boolean out = Json.str(t, "fromAddr").equals(mine);
            boolean in = Json.str(t, "toAddr").equals(mine);
            if (!(out && !filter.equals("2") || in && !filter.equals("1"))) continue;
            JsonObject o = logRow(t);
            o.addProperty("transfer_type", out ? "转出" : "转入");
            rows.add(o);
        }
        JsonObject acc = account(state, user, name.isEmpty() ? "USDT" : name);
        JsonObject c = coin(state, Json.str(acc, "name"));
        return Json.obj("token_transfer_logs", WalletArea.page(rows, req.intParam("page", 1)),
                "property_info", Json.obj("money", Json.str(acc, "money"),
                        "cny", Json.money(Json.num(acc, "money") * Json.num(c, "usdt") * 7)),
                "wallet_address", mine);
    }

    /**
     * 提币 of DNI. GET: ChargeResponse {info {integral}, rate (fee), wallet_address,
     * address_history}. POST (money, to_address, zf_pass): money (fee included) leaves the DNI.
     */
    private JsonObject chainWithdraw(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        String rate = Json.str(fin(state), "chain_rate");
        if (req.method.equals("POST")) {
            WalletArea.checkPass(req, user);
            double money = WalletArea.amount(req, "money", "请输入提币数量");
            String to = req.require("to_address", "请输入提币地址");
            if (Json.num(user, "integral") + 1e-6 < money) throw new ApiError("可用DNI不足");
            WalletArea.addIntegral(user, -money);
            double fee = money * Json.num(fin(state), "chain_rate");
            state.array("chain_withdraws").add(Json.obj("log_id", state.nextId("chain_withdraws", "log_id"),
                    "user_id", userId(user), "name", "DNI", "money", dni(money), "fee", dni(fee), "toAddr", to,
                    "fromAddr", wallet(state, user), "remark", req.param("remark"), "point", dni(money),
                    "status", "审核中", "txid", "", "add_time", state.now()));
            integralLog(state, user, "提币", money, false);
            return new JsonObject();
        }
        List<String> history = new ArrayList<>();
        for (JsonObject t : WalletArea.newest(state, "chain_withdraws", userId(user), t -> true)) {
            if (!history.contains(Json.str(t, "toAddr"))) history.add(Json.str(t, "toAddr"));
        }
        JsonArray h = new JsonArray();
        for (String s : history) h.add(s);
        return Json.obj("info", Json.obj("integral", Json.str(user, "integral"), "money", Json.str(user, "money")),
                "rate", rate, "wallet_address", wallet(state, user), "address_history", h);
    }

    /** CashResponse {chain_withdraw_logs, property_info {money, cny}}. */
    private JsonObject chainWithdrawLog(Request req) {
        JsonObject user = req.requireUser();
        return Json.obj("chain_withdraw_logs", WalletArea.page(rows(req.state, "chain_withdraws", user, l -> true),
                        req.intParam("page", 1)),
                "property_info", Json.obj("money", Json.str(user, "integral"),
                        "cny", Json.money(Json.num(user, "integral") / Json.num(WalletArea.config(req.state), "integral_seller"))));
    }

    /**
     * 兑换DNI with the balance. GET: ChargeResponse {info {money, integral}, data (the offers: money,
     * exchange_get_integral, exchange_get_rate)}. POST money: an unpaid exchange order for the
     * cashier, LevelResponse {order_id}; its id ("DH1") is no shop order's, as the cashier's pay
     * calls name the order by its id alone.
     */
    private JsonObject exchangeIntegral(Request req) {
        JsonObject user = req.requireUser();
        State state = req.state;
        double seller = Json.num(WalletArea.config(state), "integral_seller");
        if (req.method.equals("POST")) {
            double money = WalletArea.amount(req, "money", "兑换金额不能小于0");
            String n = String.valueOf(state.array("exchange_orders").size() + 1);
            String id = "DH" + n;
            state.array("exchange_orders").add(Json.obj("order_id", id, "order_sn", "DH" + state.now().replaceAll("\\D", "") + n,
                    "user_id", userId(user), "order_amount", Json.money(money), "integral", dni(money * seller),
                    "exchange_get_rate", Json.str(WalletArea.config(state), "integral_seller"), "status", "11",
                    "add_time", state.now()));
            return Json.obj("order_id", id);
        }
        JsonArray offers = new JsonArray();
        for (int m : new int[]{100, 500, 1000}) {
            offers.add(Json.obj("money", String.valueOf(m), "exchange_get_integral", dni(m * seller),
                    "exchange_get_rate", Json.str(WalletArea.config(state), "integral_seller")));
        }
        return Json.obj("info", Json.obj("money", Json.str(user, "money"), "integral", Json.str(user, "integral")),
                "data", offers);
    }

    /**
     * The member's exchange order order_ids, unpaid, or null when order_ids names none (the shop's
     * orders).
     */
    static JsonObject exchangeOrder(Request req) {
        JsonObject o = req.state.find("exchange_orders", "order_id", req.param("order_ids"));
        if (o == null) return null;
        if (!Json.str(o, "user_id").equals(userId(req.requireUser()))) throw new ApiError("订单不存在");
        if (!Json.str(o, "status").equals("11")) throw new ApiError("该订单已支付或已关闭");
        return o;
    }

    /**
     * What the cashier tells of an exchange order: the pay page's info (type "exchange",
     * exchange_get_rate, exchange_get_integral, remaining_time: none runs out) and the order of a
     * payment (order_sn, buy_get_integral the DNI it brings, goods_name, goods_list).
     */
    static JsonObject exchangeModel(JsonObject o) {
        JsonObject m = Json.obj("type", "exchange", "remaining_time", 0, "order_sn", Json.str(o, "order_sn"),
                "exchange_get_rate", Json.str(o, "exchange_get_rate"), "exchange_get_integral", Json.str(o, "integral"),
                "buy_get_integral", Json.str(o, "integral"), "goods_name", "兑换DNI");
        m.add("goods_list", new JsonArray());
        return m;
    }

    /**
     * 余额支付 of the exchange order o with the pay password zf_pass: its amount leaves the balance,
     * its DNI comes in, it is paid (20). STOrderResponse.
     */
    static JsonObject payExchange(Request req, JsonObject o) {
        JsonObject user = req.requireUser();
        WalletArea.checkPass(req, user);
        if (Json.num(user, "money") < Json.num(o, "order_amount") - 1e-6) throw new ApiError("余额不足，请先充值");
        WalletArea.addMoney(user, -Json.num(o, "order_amount"));
        WalletArea.addIntegral(user, Json.num(o, "integral"));
        o.addProperty("status", "20");
        o.addProperty("pay_time", req.state.now());
        o.addProperty("payment_name", "余额支付");
        integralLog(req.state, user, "兑换DNI", Json.num(o, "integral"), true);
        JsonObject m = exchangeModel(o);
        m.addProperty("payment_name", "余额支付");
        return m;
    }

    /**
     * The 兑换DNI page's records (ChargeDeFragment, CashModel {remark, point, add_time}), newest
     * first: the member's paid exchanges, the red packets sent and the shares taken, the DNI
     * transfers out and in.
     */
    static List<JsonObject> dniRecords(State state, JsonObject user) {
        String me = userId(user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : state.filter("exchange_orders", o -> Json.str(o, "user_id").equals(me) && Json.str(o, "status").equals("20"))) {
            rows.add(Json.obj("remark", "兑换DNI", "point", "+" + Json.str(o, "integral"), "add_time", Json.str(o, "pay_time")));
        }
        for (JsonObject p : Json.objects(state.array("red_packets"))) {
            if (Json.str(p, "user_id").equals(me)) {
                rows.add(Json.obj("remark", "发红包", "point", "-" + Json.str(p, "total"), "add_time", Json.str(p, "add_time")));
            }
            for (JsonObject r : Json.objects(p.getAsJsonArray("received"))) {
                if (Json.str(r, "user_id").equals(me)) {
                    rows.add(Json.obj("remark", "领取红包", "point", "+" + Json.str(r, "amount"), "add_time", Json.str(r, "add_time")));
                }
            }
        }
        for (JsonObject t : state.filter("transfers", t -> Json.str(t, "type").equals("dni"))) {
            boolean out = Json.str(t, "user_id").equals(me);
            if (!out && !Json.str(t, "to_id").equals(me)) continue;
            JsonObject other = state.member(Json.str(t, out ? "to_id" : "user_id"));
            rows.add(Json.obj("remark", out ? "转账给" + Json.str(other, "user_name") : Json.str(other, "user_name") + "转入",
                    "point", (out ? "-" : "+") + Json.str(t, "amount"), "add_time", Json.str(t, "add_time")));
        }
        // newest first (of one kind and second, the one made later)
        Collections.reverse(rows);
        rows.sort((a, b) -> Json.str(b, "add_time").compareTo(Json.str(a, "add_time")));
        return rows;
    }

    // ---- DNI goods ----------------------------------------------------------------------------

    /** DNI the price of goods costs: its price times the wallet's integral_seller. */
    static double points(State state, double price) {
        return price * Json.num(WalletArea.config(state), "integral_seller");
    }

    /**
     * RentResponse {integral, integral_goods_list [GoodsModel]}: the mall's goods (their page opens
     * on a tap), eoo_price the DNI the price costs, sales.
     */
    JsonObject goodsList(Request req) {
        JsonObject user = req.user();
        JsonArray a = new JsonArray();
        for (JsonObject i : Json.objects(req.state.array("integral_goods"))) {
            JsonObject g = req.state.goods(Json.str(i, "goods_id"));
            if (g == null) continue;
            JsonObject o = Shapes.goods(req.state, g);
            o.addProperty("eoo_price", dni(points(req.state, Json.num(o, "price"))));
            a.add(o);
        }
        return Json.obj("integral", user == null ? "0" : Json.str(user, "integral"), "integral_goods_list", a);
    }

    /** Records the mall goods of an order the cashier was paid with DNI for (CashierArea). */
    static void exchanged(State state, JsonObject user, JsonObject order) {
        for (JsonObject item : Json.objects(order.getAsJsonArray("items"))) {
            if (state.find("integral_goods", "goods_id", Json.str(item, "goods_id")) == null) continue;
            state.array("integral_goods_logs").add(Json.obj("log_id", state.nextId("integral_goods_logs", "log_id"),
                    "user_id", userId(user), "goods_id", Json.str(item, "goods_id"), "goods_name", Json.str(item, "goods_name"),
                    "goods_image", Json.str(item, "goods_image"), "order_id", Json.str(order, "order_id"),
                    "point", dni(points(state, Json.num(item, "price") * Json.integer(item, "quantity"))),
                    "add_time", state.now()));
        }
    }

    /** RentResponse {integral_goods_log_list_all [{buyer_name, goods_name}]}: the latest exchanges. */
    private JsonObject goodsLogAll(Request req) {
        req.requireUser();
        JsonArray a = new JsonArray();
        List<JsonObject> logs = new ArrayList<>(Json.objects(req.state.array("integral_goods_logs")));
        Collections.reverse(logs);
        for (JsonObject l : logs) {
            a.add(Json.obj("buyer_name", Json.str(req.state.member(Json.str(l, "user_id")), "user_name"),
                    "goods_name", Json.str(l, "goods_name"), "add_time", Json.str(l, "add_time")));
        }
        return Json.obj("integral_goods_log_list_all", a);
    }

    /**
     * IntegralResponse {integral, integral_goods_log_list [IntegralModel: goods_name, img,
     * my_remark "59DNI", add_time]}: the member's own exchanges, by page.
     */
    JsonObject goodsLog(Request req) {
        JsonObject user = req.requireUser();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : WalletArea.newest(req.state, "integral_goods_logs", userId(user), l -> true)) {
            JsonObject o = Json.strings(l, "goods_name", "point", "add_time");
            o.addProperty("img", Json.str(l, "goods_image"));
            o.addProperty("my_remark", Json.str(l, "point") + "DNI");
            rows.add(o);
        }
        return Json.obj("integral", Json.str(user, "integral"),
                "integral_goods_log_list", WalletArea.page(rows, req.intParam("page", 1)));
    }

    // ---- older DNI pages ---------------------------------------------------------------------

    /** CashResponse of the older DNI pages: info, the member's DNI, bank cards and rates. */
    private JsonObject integralHome(Request req) {
        JsonObject user = req.requireUser();
        JsonObject o = Json.obj("integral", Json.str(user, "integral"), "integral_use", Json.str(user, "integral"),
                "phone_mob", Json.str(user, "phone_mob"), "rate", Json.str(WalletArea.config(req.state), "integral_seller"),
                "service_charge", "0");
        o.add("info", Json.obj("total_point", Json.str(user, "integral"), "use_point", Json.str(user, "integral"),
                "total_money", Json.str(user, "money"), "integral_rate", Json.str(WalletArea.config(req.state), "integral_seller")));
        o.add("user_data", Json.strings(user, "user_name", "integral", "money", "phone_mob"));
        return o;
    }

    private JsonObject sendCode(Request req) {
        JsonObject user = req.requireUser();
        return Json.obj("msg_sign", Json.str(req.state.sendSms(Json.str(user, "phone_mob"), "integral"), "msg_sign"));
    }
}
