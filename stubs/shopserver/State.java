package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * State of the stand-in shop server: seed.json parsed into live Gson objects (each top-level key an
 * array or object that calls read and change), plus the logins and SMS codes the calls make.
 * Handlers run one at a time (ShopServer locks this object around each call); lastSmsCode, which
 * tests call from outside, takes the same lock.
 */
public final class State {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** An SMS code stays good this long. */
    private static final long SMS_MILLIS = 10 * 60 * 1000;

    private final JsonObject root;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokenByUser = new HashMap<>();

    private State(JsonObject root) {
        this.root = root;
    }

    public static State load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new State(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    // ---- generic access ------------------------------------------------------------------

    /** The live array under key (made empty when the seed has none). */
    public JsonArray array(String key) {
        JsonElement e = root.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** The live object under key (made empty when the seed has none). */
    public JsonObject object(String key) {
        JsonElement e = root.get(key);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(key, e);
        }
        return e.getAsJsonObject();
    }

    /** The first object of array key whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonObject o : Json.objects(array(key))) {
            if (Json.str(o, field).equals(value)) return o;
        }
        return null;
    }

    public List<JsonObject> filter(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Json.objects(array(key))) if (test.test(o)) list.add(o);
        return list;
    }

    /** One more than the largest numeric id in field of array key. */
    public String nextId(String key, String field) {
        long max = 0;
        for (JsonObject o : Json.objects(array(key))) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(o, field)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    public String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** True when the "yyyy-MM-dd HH:mm:ss" time lies ahead (an empty time never ends). */
    public boolean isFuture(String time) {
        if (time == null || time.isEmpty()) return true;
        return LocalDateTime.parse(time, TIME).isAfter(LocalDateTime.now());
    }

    // ---- members and logins --------------------------------------------------------------

    public JsonObject member(String userId) {
        return find("members", "user_id", userId);
    }

    public JsonObject memberByPhone(String phone) {
        return phone.isEmpty() ? null : find("members", "phone_mob", phone);
    }

    public JsonObject memberByName(String userName) {
        return userName.isEmpty() ? null : find("members", "user_name", userName);
    }

    /** Starts a login of the member: a new token replaces the member's old one. */
    public String login(JsonObject member) {
        String token = hex(16);
        tokenByUser.put(Json.str(member, "user_id"), token);
        return token;
    }

    public void logout(String userId) {
        tokenByUser.remove(userId);
    }

    /** The member logged in with token, or null. */
    public JsonObject memberByToken(String token) {
        for (Map.Entry<String, String> e : tokenByUser.entrySet()) {
            if (e.getValue().equals(token)) return member(e.getKey());
        }
        return null;
    }

    /** The token of the member's login, or null when logged out. */
    public String tokenOf(String userId) {
        return tokenByUser.get(userId);
    }

    // ---- shop data -----------------------------------------------------------------------

    public JsonObject goods(String goodsId) {
        return find("goods", "goods_id", goodsId);
    }

    /** The goods that has the spec, or null. */
    public JsonObject goodsOfSpec(String specId) {
        for (JsonObject g : Json.objects(array("goods"))) {
            for (JsonObject s : Json.objects(g.getAsJsonArray("specs"))) {
                if (Json.str(s, "spec_id").equals(specId)) return g;
            }
        }
        return null;
    }

    /** The spec of any goods, or null. */
    public JsonObject spec(String specId) {
        JsonObject g = goodsOfSpec(specId);
        return g == null ? null : specOf(g, specId);
    }

    public JsonObject specOf(JsonObject goods, String specId) {
        for (JsonObject s : Json.objects(goods.getAsJsonArray("specs"))) {
            if (Json.str(s, "spec_id").equals(specId)) return s;
        }
        return null;
    }

    public JsonObject store(String storeId) {
        return find("stores", "store_id", storeId);
    }

    public JsonObject category(String cateId) {
        return find("categories", "cate_id", cateId);
    }

    /** The category's direct children, in sort_order. */
    public List<JsonObject> childCategories(String parentId) {
        List<JsonObject> list = filter("categories", c -> Json.str(c, "parent_id").equals(parentId));
        list.sort((a, b) -> Integer.compare(Json.integer(a, "sort_order"), Json.integer(b, "sort_order")));
        return list;
    }

    /** The category id and the ids of all categories under it. */
    public List<String> categoryTree(String cateId) {
        List<String> ids = new ArrayList<>();
        ids.add(cateId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject c : childCategories(ids.get(i))) ids.add(Json.str(c, "cate_id"));
        }
        return ids;
    }

    // ---- SMS codes -----------------------------------------------------------------------

    /**
     * Makes a 6-digit code for phone and type (login, register, find, bind, change ...), prints
     * it as the SMS would bring it, and returns the record {phone_mob, type, code, msg_sign}.
     */
    public JsonObject sendSms(String phone, String type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        JsonObject sms = Json.obj("phone_mob", phone, "type", type, "code", code,
                "msg_sign", hex(8), "time", System.currentTimeMillis());
        array("sms").add(sms);
        System.out.println("SMS to " + phone + ": " + code);
        return sms;
    }

    /** The last code sent to phone (for tests that play the user reading the SMS), or null. */
    public synchronized String lastSmsCode(String phone) {
        String code = null;
        for (JsonObject s : Json.objects(array("sms"))) {
            if (Json.str(s, "phone_mob").equals(phone)) code = Json.str(s, "code");
        }
        return code;
    }

    /** Uses up the code sent under msgSign to phone for type, or throws the message the app shows. */
    public void useSms(String phone, String type, String code, String msgSign) {
        JsonObject found = null;
        for (JsonObject s : Json.objects(array("sms"))) {
            if (Json.str(s, "msg_sign").equals(msgSign) && Json.str(s, "phone_mob").equals(phone)
                    && Json.str(s, "type").equals(type)) {
                found = s;
            }
        }
        if (found == null || System.currentTimeMillis() - found.get("time").getAsLong() > SMS_MILLIS) {
            throw new ApiError("验证码已失效，请重新获取");
        }
        if (!Json.str(found, "code").equals(code)) {
            throw new ApiError("短信验证码错误");
        }
        array("sms").remove(found);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
