package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * wlcshop's invitation page (FriendShareActivity) and levels (LevelActivity), in the HOME dialect:
 * User/share, User/upgrade (the levels, or the unpaid upgrade order, MemberArea's). The other member
 * programs of wlcshop (coupons, messages, the integral mall, shared goods) are WlcMineArea's.
 * Reads the state's "invitation", "members" and "levels".
 */
final class WlcMemberArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.w("User", "share", this::share)
                .w("User", "upgrade", this::upgrade);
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
}
