package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * The older screens' one-yuan buy (IndianaActivity and the screens under it): rounds of a goods
 * sold in shares of 1, 10 or 100 yuan (modulepid 15, 16, 17), drawn when all shares are sold.
 * Seed: legacy.onebuy [{id, goods_id, qsid, modulepid, total, sold, status ("0" on sale, "1" drawing,
 * "2" drawn), lucky_phone, lucky_number, endtime}], the members' shares legacy.onebuy_orders [{phone,
 * round_id, randnumber, count, addtime}] and red packets legacy.red_packets [{id, phone, money,
 * addtime, endtime, status}].
 */
final class LegacyOneBuy implements Area {

    @Override
    public void register(Routes routes) {
        routes.legacy("onebuy", "index", this::onSale)
                .legacy("onebuy", "maybeend", this::soonDrawn)
                .legacy("onebuy", "newjx", this::latestDrawn)
                .legacy("onebuy", "jiexiao", this::announced)
                .legacy("onebuy", "goodsdetail", this::detail)
                .legacy("Onebuypri", "orderlist", this::records)
                .legacy("onebuypri", "red_packets", this::redPackets);
    }

    static List<JsonObject> rounds(State state) {
        JsonObject legacy = LegacyApi.legacy(state);
        if (!legacy.has("onebuy")) legacy.add("onebuy", new JsonArray());
        return Json.objects(legacy.getAsJsonArray("onebuy"));
    }

    static JsonObject round(State state, String id) {
        for (JsonObject r : rounds(state)) {
            if (Json.str(r, "id").equals(id)) return r;
        }
        return null;
    }

    /** A round as JsonUtils.getzhongchou/setNewAnnounced read it: the goods row with the round's figures. */
    static JsonObject row(State state, JsonObject r, String istime) {
        JsonObject g = state.goods(Json.str(r, "goods_id"));
        JsonObject row = LegacyApi.goodsRow(state, g);
        row.addProperty("id", Json.str(r, "id"));
        row.addProperty("goodsid", Json.str(r, "goods_id"));
        row.addProperty("Stock", Json.str(r, "total"));
        row.addProperty("SalesVolume", Json.str(r, "sold"));
        row.addProperty("totalnumber", Json.str(r, "sold"));
        row.addProperty("modulepid", Json.str(r, "modulepid"));
        row.addProperty("qsid", Json.str(r, "qsid"));
        row.addProperty("opennumber", Json.str(r, "lucky_number"));
        row.addProperty("luckuser", Json.str(r, "lucky_phone"));
        row.addProperty("endtime", Json.str(r, "endtime"));
        row.addProperty("istime", istime);
        row.addProperty("status", Json.str(r, "status"));
        row.addProperty("lucky_phone", Json.str(r, "lucky_phone"));
        row.addProperty("lucky_number", Json.str(r, "lucky_number"));
        return row;
    }

    private JsonArray rows(State state, String status, String istime) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(state)) {
            if (Json.str(r, "status").equals(status)) rows.add(row(state, r, istime));
        }
        return rows;
    }

    /** The rounds on sale. */
    private JsonElement onSale(Request req) {
        return rows(req.state, "0", "0");
    }

    /** The rounds on sale with more than half their shares sold, most sold first. */
    private JsonElement soonDrawn(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : rounds(req.state)) {
            if (Json.str(r, "status").equals("0") && Json.integer(r, "sold") * 2 > Json.integer(r, "total")) {
                rows.add(row(req.state, r, "0"));
            }
        }
        return rows;
    }

    /** The drawn rounds; the text "无数据" when there is none (IndianaActivity reads it so). */
    private JsonElement latestDrawn(Request req) {
        JsonArray rows = rows(req.state, "2", "0");
        return rows.size() == 0 ? new JsonPrimitive("无数据") : rows;
    }

    /** Rounds being drawn (minutes left) and drawn ("已揭晓"). */
    private JsonElement announced(Request req) {
        JsonArray rows = rows(req.state, "1", "3");
        rows.addAll(rows(req.state, "2", "已揭晓"));
        return rows;
    }

    /** One round (LuckyPersonActivity). */
    private JsonElement detail(Request req) {
        JsonObject r = round(req.state, req.require("id", "缺少商品编号"));
        if (r == null) throw new ApiError("该期商品不存在");
        return row(req.state, r, "0");
    }

    /** The member's (phone) shares in rounds, with the round's figures; status "1" once drawn. */
    private JsonElement records(Request req) {
        String phone = req.param("phone");
        JsonArray rows = new JsonArray();
        for (JsonObject o : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("onebuy_orders"))) {
            JsonObject r = round(req.state, Json.str(o, "round_id"));
            if (r == null || !Json.str(o, "phone").equals(phone)) continue;
            JsonObject g = req.state.goods(Json.str(r, "goods_id"));
            rows.add(Json.obj("randnumber", Json.str(o, "randnumber"), "CommodityName", Json.str(g, "goods_name"),
                    "ImagePaht", LegacyApi.goodsRow(req.state, g).get("ImagePaht").getAsString(),
                    "status", Json.str(r, "status").equals("2") ? "1" : "0", "opennumber", Json.str(r, "lucky_number"),
                    "id", Json.str(r, "id"), "Stock", Json.str(r, "total"), "SalesVolume", Json.str(r, "sold"),
                    "qsid", Json.str(r, "qsid")));
        }
        return rows;
    }

    /** The member's (phone) red packets; the text "null" when there are none. */
    private JsonElement redPackets(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : Json.objects(LegacyApi.legacy(req.state).getAsJsonArray("red_packets"))) {
            if (Json.str(p, "phone").equals(req.param("phone"))) rows.add(p);
        }
        return rows.size() == 0 ? new JsonPrimitive("null") : rows;
    }
}
