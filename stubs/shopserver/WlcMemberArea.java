package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * wlcshop's invitation page (FriendShareActivity) and levels (LevelActivity), in the HOME dialect:
 * User/share, User/upgrade (the levels, or the unpaid upgrade order, MemberArea's); the red packets
 * a member can get (Index/red_info, by type: "2" for sharing a goods) and their claim (User/get_red).
 * The other member programs of wlcshop (coupons, messages, the integral mall, shared goods) are
 * WlcMineArea's. Reads the state's "invitation", "members", "levels" and "reds" [{id, name,
 * description, type, prize, receive_type}]; a claim adds to the member's "share_profits", the
 * wallet's red packets.
 */
final class WlcMemberArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.w("User", "share", this::share)
                .w("User", "upgrade", this::upgrade)
                .w("Index", "red_info", this::redInfo)
                .w("User", "get_red", this::getRed);
    }

    private static String id(JsonObject member) {
        return Json.str(member, "user_id");
    }

    /**
     * LevelResponse {ugrade [LevelModel]}: the levels; with level, the unpaid upgrade order to that
     * level {order_id} (MemberArea's, raised when paid).
     */
    private JsonObject upgrade(Request req) {
        JsonObject user = req.requireUser();
        MemberArea.applyUpgrades(req.state, user);
        if (!req.param("level").isEmpty()) return MemberArea.upgradeOrder(req.state, user, req.param("level"));
        JsonArray levels = new JsonArray();
        for (JsonObject l : Json.objects(req.state.array("levels"))) {
            JsonObject o = Json.strings(l, "grade", "grade_name", "grade_icon", "upgrade_cash", "description");
            o.addProperty("grade_id", Json.str(l, "grade"));
            o.addProperty("growth_needed", Json.str(l, "upgrade_cash"));
            o.addProperty("ugrade", MemberArea.level(req.state, user));
            levels.add(o);
        }
        return Json.obj("ugrade", levels);
    }

    private static JsonObject visitor(JsonObject m, int count) {
        JsonObject o = Json.strings(m, "user_id", "user_name", "real_name", "portrait");
        o.addProperty("count", String.valueOf(count));
        return o;
    }

    /**
     * FriendResponse {description {title, description} (what an invitation shows), share (the
     * member, sub_user: whom it invited), share_rank (the members who invited most, three)}.
     */
    private JsonObject share(Request req) {
        JsonObject user = req.requireUser();
        JsonObject config = req.state.object("invitation");
        JsonArray subs = new JsonArray();
        for (JsonObject m : MemberArea.directs(req.state, id(user))) subs.add(visitor(m, 0));
        JsonObject share = visitor(user, subs.size());
        share.add("sub_user", subs);
        List<JsonObject> members = new ArrayList<>(Json.objects(req.state.array("members")));
        members.sort((a, b) -> MemberArea.directs(req.state, id(b)).size() - MemberArea.directs(req.state, id(a)).size());
        JsonArray rank = new JsonArray();
        for (JsonObject m : members.subList(0, Math.min(3, members.size()))) {
            rank.add(visitor(m, MemberArea.directs(req.state, id(m)).size()));
        }
        JsonObject o = Json.obj("description", Json.obj("title", Json.str(config, "title"),
                "description", Json.str(config, "content")), "share", share);
        if (rank.size() >= 3) o.add("share_rank", rank);
        return o;
    }

    /** PacketResponse {reds [PacketModel]}: the red packets of the type (all with no type). */
    private JsonObject redInfo(Request req) {
        String type = req.param("type");
        JsonArray reds = new JsonArray();
        for (JsonObject r : req.state.filter("reds", r -> type.isEmpty() || Json.str(r, "type").equals(type))) {
            reds.add(Json.strings(r, "id", "name", "description", "type", "prize", "receive_type"));
        }
        return Json.obj("reds", reds);
    }

    /**
     * PacketResponse {prize}: the member claims the red packet red_id once; its prize goes to the
     * member's balance and red packet total, with a 红包 record.
     */
    private JsonObject getRed(Request req) {
        JsonObject user = req.requireUser();
        JsonObject red = req.state.find("reds", "id", req.param("red_id"));
        if (red == null) throw new ApiError("红包不存在");
        if (!req.state.filter("share_profits", l -> Json.str(l, "user_id").equals(id(user))
                && Json.str(l, "red_id").equals(Json.str(red, "id"))).isEmpty()) {
            throw new ApiError("您已领取过该红包");
        }
        double prize = Json.num(red, "prize");
        WalletArea.addMoney(user, prize);
        user.addProperty("money_red", Json.money(Json.num(user, "money_red") + prize));
        WalletArea.log(req.state, id(user), "50", Json.str(red, "name"), prize, true, true);
        JsonObject log = Json.strings(red, "name", "description", "type", "receive_type");
        log.addProperty("id", req.state.nextId("share_profits", "id"));
        log.addProperty("red_id", Json.str(red, "id"));
        log.addProperty("user_id", id(user));
        log.addProperty("user_name", Json.str(user, "user_name"));
        log.addProperty("point", Json.str(red, "prize"));
        log.addProperty("state", "1");
        log.addProperty("add_time", req.state.now());
        req.state.array("share_profits").add(log);
        return Json.obj("prize", Json.str(red, "prize"));
    }
}
