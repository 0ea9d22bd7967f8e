package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * App start: the splash picture (SplashFragment), the version check and the share-profit popups
 * IndexActivity asks for when it opens.
 * Seed: "start_pictures" [{ad_pic, jump_url, type}], "version" {version, version_desc, url_android},
 * "share_profits" [{id, user_id, name, remark, point, state ...}] (state "0" = not yet shown).
 */
final class StartArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("default", "app_starts", this::appStarts)
                .y("default", "pre_version", this::preVersion)
                .y("member", "get_share_profit", this::shareProfit);
    }

    /** model.other.ArticleResponse: app_starts/pay_ads are YotdModels. */
    private JsonObject appStarts(Request req) {
        JsonArray starts = new JsonArray();
        for (JsonObject p : Json.objects(req.state.array("start_pictures"))) {
            JsonObject o = Json.strings(p, "ad_pic", "jump_url", "type", "type_name", "add_time");
            o.addProperty("data_ress", 0);
            starts.add(o);
        }
        return Json.obj("title", "", "app_starts", starts, "pay_ads", new JsonArray());
    }

    /** model.splash.SplashResponse: the version sits in a nested "result". */
    JsonObject preVersion(Request req) {
        JsonObject v = req.state.object("version");
        return Json.obj("result", Json.obj("version", Json.str(v, "version"),
                "version_desc", Json.str(v, "version_desc"),
                "url_android", req.absolute(Json.str(v, "url_android"))));
    }

    /** model.other.PacketResponse: the member's unshown share profits, total = their points; shown once. */
    JsonObject shareProfit(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonArray logs = new JsonArray();
        double total = 0;
        for (JsonObject p : req.state.filter("share_profits",
                p -> Json.str(p, "user_id").equals(userId) && Json.str(p, "state").equals("0"))) {
            logs.add(Json.strings(p, "id", "user_id", "red_id", "name", "type", "state", "remark", "point",
                    "description", "user_name", "receive_type", "add_time"));
            total += Json.num(p, "point");
            p.addProperty("state", "1");
        }
        return Json.obj("total", Json.money(total), "logs", logs);
    }
}
