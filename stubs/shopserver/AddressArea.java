package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Delivery addresses (AreaZwFragment through XestActivity KEY_1 14, AddressZwActivity and its region
 * picker AreaDzFragment, AddressActivity, the checkout's address line) and the regions.
 * Seed: "addresses" [{addr_id, user_id, consignee, region_id, region_name, address, phone_mob,
 * zipcode, is_default "1"/"0"}] (the older screens' addresses live in the same list),
 * "regions" [{region_id, region_name, parent_id ("0" = a province)}].
 */
final class AddressArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.y("member", "address_list", this::list)
                .y("member", "address_add", this::add)
                .y("member", "address_edit", this::edit)
                .y("member", "address_drop", this::drop)
                .y("member", "set_default_address", this::setDefault)
                .y("default", "get_region", this::regions);
    }

    /** AddressResponse {address_list}: the member's addresses, the default first. */
    JsonObject list(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses(req.state, userId)) {
            if (Json.str(a, "is_default").equals("1")) list.add(model(a));
        }
        for (JsonObject a : addresses(req.state, userId)) {
            if (!Json.str(a, "is_default").equals("1")) list.add(model(a));
        }
        return Json.obj("address_list", list);
    }

    /** A new address (the member's first becomes the default); CommonModel {addr_id}. */
    JsonObject add(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonObject a = Json.obj("addr_id", req.state.nextId("addresses", "addr_id"), "user_id", userId,
                "is_default", addresses(req.state, userId).isEmpty() ? "1" : "0", "zipcode", "");
        fill(req, a);
        req.state.array("addresses").add(a);
        return Json.obj("addr_id", Json.str(a, "addr_id"));
    }

    JsonObject edit(Request req) {
        JsonObject a = own(req);
        fill(req, a);
        return Json.obj("addr_id", Json.str(a, "addr_id"));
    }

    /** Drops an address; when it was the default, the member's next address becomes the default. */
    JsonObject drop(Request req) {
        JsonObject a = own(req);
        req.state.array("addresses").remove(a);
        List<JsonObject> rest = addresses(req.state, Json.str(a, "user_id"));
        if (Json.str(a, "is_default").equals("1") && !rest.isEmpty()) rest.get(0).addProperty("is_default", "1");
        return new JsonObject();
    }

    JsonObject setDefault(Request req) {
        JsonObject a = own(req);
        for (JsonObject o : addresses(req.state, Json.str(a, "user_id"))) o.addProperty("is_default", "0");
        a.addProperty("is_default", "1");
        return new JsonObject();
    }

    /** AddressResponse {region_list: [{region_id, region_name}]}: the regions under pid (none: the provinces). */
    private JsonObject regions(Request req) {
        String pid = req.param("pid").isEmpty() ? "0" : req.param("pid");
        JsonArray list = new JsonArray();
        for (JsonObject r : req.state.filter("regions", r -> Json.str(r, "parent_id").equals(pid))) {
            list.add(Json.strings(r, "region_id", "region_name"));
        }
        return Json.obj("region_list", list);
    }

    /** Sets the fields the add and edit forms send, after checking them. */
    private static void fill(Request req, JsonObject a) {
        String consignee = req.require("consignee", "请填写收货人姓名");
        String phone = req.require("phone_mob", "请输入收货人的手机号码");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号码");
        String regionId = req.require("region_id", "请选择所在地区");
        if (req.state.find("regions", "region_id", regionId) == null) throw new ApiError("请选择所在地区");
        String address = req.require("address", "请输入详细地址，如街道、门牌号等");
        a.addProperty("consignee", consignee);
        a.addProperty("phone_mob", phone);
        a.addProperty("region_id", regionId);
        a.addProperty("region_name", req.param("region_name").isEmpty() ? regionPath(req.state, regionId)
                : req.param("region_name"));
        a.addProperty("address", address);
    }

    /** The member's address named by addr_id, or the error the app shows. */
    private static JsonObject own(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        JsonObject a = req.state.find("addresses", "addr_id", req.require("addr_id", "请选择收货地址"));
        if (a == null || !Json.str(a, "user_id").equals(userId)) throw new ApiError("该收货地址不存在");
        return a;
    }

    static List<JsonObject> addresses(State state, String userId) {
        return state.filter("addresses", a -> Json.str(a, "user_id").equals(userId));
    }

    /** The member's default address, or null. */
    static JsonObject defaultAddress(State state, String userId) {
        for (JsonObject a : addresses(state, userId)) {
            if (Json.str(a, "is_default").equals("1")) return a;
        }
        return null;
    }

    /** "省 市 区" of a region and the regions above it. */
    static String regionPath(State state, String regionId) {
        StringBuilder sb = new StringBuilder();
        JsonObject r = state.find("regions", "region_id", regionId);
        while (r != null) {
            sb.insert(0, (sb.length() > 0 ? " " : "") + Json.str(r, "region_name"));
            r = state.find("regions", "region_id", Json.str(r, "parent_id"));
        }
        return sb.toString();
    }

    /** model.user.AddressModel. */
    static JsonObject model(JsonObject a) {
        return Json.strings(a, "addr_id", "user_id", "consignee", "phone_mob", "phone_tel", "region_id",
                "region_name", "address", "zipcode", "is_default");
    }
}
