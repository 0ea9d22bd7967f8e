package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Accounts: SMS codes, login (password or SMS code), register, logout, find password, bind and
 * change the phone (activity/splash, frager/phone, PwdWjFragment). SMS codes are printed as
 * "SMS to <phone>: <code>"; State.lastSmsCode(phone) gives the last one.
 * Seed: "members" [{user_id, user_name, phone_mob, password, zf_pass, grade_id, real_name, money ...}],
 * "grades" [{grade_id, grade_name, grade_level}].
 * Settings (ManageUserActivity and its screens): login and pay passwords, email bind/unbind (codes
 * printed as "EMAIL to <email>: <code>", kept under "email_codes"), the phone by password, the
 * portrait upload, real-name certification and the person/shop photo certifications (uploads are
 * listed under "uploads"), the favourites list and the text of a shared goods card.
 * Seed: "account" {site_phone_tel (the service line the review shows), share_description}.
 */
final class AccountArea implements Area {

    private static final Random RANDOM = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.y("member", "send_message", this::sendMessage)
                .y("member", "login", this::login)
                .y("member", "register", this::register)
                .y("member", "logout", this::logout)
                .y("member", "find_password", this::findPassword)
                .y("member", "send_message_change", this::sendMessageChange)
                .y("member", "bind_mobile", this::bindMobile)
                .y("member", "edit_mobile_by_code", this::editMobileByCode)
                // settings (ManageUserActivity and the screens it opens)
                .y("member", "edit_mobile_by_pass", this::editMobileByPass)
                .y("member", "password", this::changePassword)
                .y("member", "edit_zf_pass", this::editPayPassword)
                .y("member", "reset_zf_pass", this::resetPayPassword)
                .y("member", "emailcode", this::emailCode)
                .y("member", "emailbind", this::emailBind)
                .y("member", "emailunbind", this::emailUnbind)
                .y("member", "profile_edit", this::profileEdit)
                .y("member", "verified", this::verified)
                .y("member", "verified_info", this::verifiedInfo)
                .y("member", "person_photo", req -> photo(req, "person_photo", "is_person_photo"))
                .y("member", "shop_photo", req -> photo(req, "shop_photo", "is_shop_photo"))
                // 我的收藏 (CollectFragment); collect_add/collect_drop are GoodsArea's
                .y("member", "collect_list", this::collectList)
                // the text a shared goods card carries (ShareYlActivity)
                .y("default", "get_goods_description", this::shareDescription);
    }

    /** SMS code for type login/find (registered phone) or register (new phone). */
    private JsonObject sendMessage(Request req) {
        String phone = phone(req, "phone_mob");
        String type = req.require("type", "缺少验证码类型");
        JsonObject member = req.state.memberByPhone(phone);
        switch (type) {
            case "login":
            case "find":
                if (member == null) throw new ApiError("该手机号尚未注册");
                break;
            case "register":
                if (member != null) throw new ApiError("该手机号已注册，请直接登录");
                break;
            default:
                throw new ApiError("不支持的验证码类型：" + type);
        }
        JsonObject sms = req.state.sendSms(phone, type);
        return messageResponse(sms, member);
    }

    /** SMS code for a logged-in member: bind/change (phone not used by another member) or bind_bank. */
    JsonObject sendMessageChange(Request req) {
        JsonObject user = req.requireUser();
        String phone = phone(req, "phone_mob");
        String type = req.require("type", "缺少验证码类型");
        if (type.equals("bind") || type.equals("change")) {
            JsonObject owner = req.state.memberByPhone(phone);
            if (owner != null && owner != user) throw new ApiError("该手机号已被其他账号绑定");
        } else if (!type.equals("bind_bank")) {
            throw new ApiError("不支持的验证码类型：" + type);
        }
        return messageResponse(req.state.sendSms(phone, type), user);
    }

    /** model.custom.MessageResponse of a sent code. */
    private static JsonObject messageResponse(JsonObject sms, JsonObject member) {
        return Json.obj("msg_sign", Json.str(sms, "msg_sign"), "user_id", Json.str(member, "user_id"),
                "encrypt_code", "");
    }

    /** user_name (name or phone) + password, or phone_mob + msg_code + msg_sign. */
    JsonObject login(Request req) {
        JsonObject member;
        if (req.param("user_name").isEmpty() && !req.param("phone_mob").isEmpty()) {
            String phone = phone(req, "phone_mob");
            member = req.state.memberByPhone(phone);
            if (member == null) throw new ApiError("该手机号尚未注册");
            req.state.useSms(phone, "login", req.require("msg_code", "请输入短信验证码"),
                    req.require("msg_sign", "请先获取短信验证码"));
        } else {
            String name = req.require("user_name", "请输入登录账号");
            String password = req.require("password", "请输入登录密码");
            member = req.state.memberByName(name);
            if (member == null) member = req.state.memberByPhone(name);
            if (member == null) throw new ApiError("该账号不存在");
            if (!Json.str(member, "password").equals(password)) throw new ApiError("登录密码错误");
        }
        return loginResponse(req, member);
    }

    /** model.login.LoginResponse; last_login is the one before this login ("0" = first login). */
    private static JsonObject loginResponse(Request req, JsonObject member) {
        String token = req.state.login(member);
        String lastLogin = Json.str(member, "last_login");
        int logins = Json.integer(member, "app_logins") + 1;
        member.addProperty("last_login", req.state.now());
        member.addProperty("app_logins", String.valueOf(logins));
        JsonObject info = Json.strings(member, "user_id", "user_name", "phone_mob", "real_name");
        info.addProperty("token", token);
        info.addProperty("ugrade", Json.str(member, "grade_id"));
        info.addProperty("app_logins", String.valueOf(logins));
        info.addProperty("last_login", lastLogin.isEmpty() ? "0" : lastLogin);
        return Json.obj("user_info", info);
    }

    /** A new member (grade 1, nothing in the wallet), logged in at once. */
    private JsonObject register(Request req) {
        String referPhone = req.param("refer_phone");
        String name = req.require("user_name", "请输入您的用户名呢称");
        String phone = phone(req, "phone_mob");
        String password = password(req, "password");
        if (!password.equals(req.param("password_confirm"))) throw new ApiError("两次输入的密码不一致");
        if (req.state.memberByName(name) != null) throw new ApiError("该用户名已被使用");
        if (req.state.memberByPhone(phone) != null) throw new ApiError("该手机号已注册，请直接登录");
        JsonObject referrer = null;
        if (!referPhone.isEmpty()) {
            referrer = req.state.memberByPhone(referPhone);
            if (referrer == null) referrer = req.state.member(referPhone);
            if (referrer == null) referrer = req.state.memberByName(referPhone); // the code 邀请好友 copies
            if (referrer == null) throw new ApiError("邀请人不存在，请核对邀请人数字码");
        }
        req.state.useSms(phone, "register", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "请先获取短信验证码"));
        String userId = req.state.nextId("members", "user_id");
        JsonObject member = Json.obj("user_id", userId, "user_name", name, "phone_mob", phone,
                "password", password, "zf_pass", "", "real_name", "", "email", "", "portrait", "",
                "grade_id", "1", "money", "0.00", "total_money", "0.00", "commission", "0.00", "integral", "0",
                "is_certified", "0", "is_bind_bankcard", "0", "is_person_photo", "-1", "is_shop_photo", "-1",
                "has_store", "0", "refer_id", Json.str(referrer, "user_id"), "reg_time", req.state.now(),
                "last_login", "0", "app_logins", "0");
        req.state.array("members").add(member);
        return loginResponse(req, member);
    }

    /** Ends the login when the token sent is the member's (or none is sent); idempotent. */
    private JsonObject logout(Request req) {
        String userId = req.require("user_id", "用户未通过验证，请重新登录");
        if (req.state.member(userId) == null) throw new ApiError("该账号不存在");
        String token = req.param("token");
        if (token.isEmpty() || token.equals(req.state.tokenOf(userId))) req.state.logout(userId);
        return new JsonObject();
    }

    private JsonObject findPassword(Request req) {
        String phone = phone(req, "phone_mob");
        JsonObject member = req.state.memberByPhone(phone);
        if (member == null) throw new ApiError("该手机号尚未注册");
        String userId = req.param("user_id");
        if (!userId.isEmpty() && !userId.equals(Json.str(member, "user_id"))) throw new ApiError("账号与手机号不符");
        String password = password(req, "password");
        req.state.useSms(phone, "find", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "请先获取短信验证码"));
        member.addProperty("password", password);
        req.state.logout(Json.str(member, "user_id"));
        return new JsonObject();
    }

    /** Binds a phone to the member and sets the login password sent with it. */
    private JsonObject bindMobile(Request req) {
        JsonObject user = req.requireUser();
        String phone = phone(req, "phone_mob");
        String password = password(req, "new_password");
        JsonObject owner = req.state.memberByPhone(phone);
        if (owner != null && owner != user) throw new ApiError("该手机号已被其他账号绑定");
        req.state.useSms(phone, "bind", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "请先获取短信验证码"));
        user.addProperty("phone_mob", phone);
        user.addProperty("password", password);
        return new JsonObject();
    }

    /** Moves the member to a new phone, with a code sent to the old phone and one to the new. */
    private JsonObject editMobileByCode(Request req) {
        JsonObject user = req.requireUser();
        String oldPhone = phone(req, "old_phone_mob");
        if (!oldPhone.equals(Json.str(user, "phone_mob"))) throw new ApiError("绑定的原手机号有误");
        String phone = phone(req, "phone_mob");
        JsonObject owner = req.state.memberByPhone(phone);
        if (owner != null && owner != user) throw new ApiError("该手机号已被其他账号绑定");
        req.state.useSms(oldPhone, "change", req.require("old_msg_code", "请输入原手机号验证码"),
                req.require("old_msg_sign", "请先获取原手机号验证码"));
        req.state.useSms(phone, "change", req.require("msg_code", "请输入新手机号验证码"),
                req.require("msg_sign", "请先获取新手机号验证码"));
        user.addProperty("phone_mob", phone);
        return new JsonObject();
    }

    /** Moves the member to a new phone with the login password and a code sent to the new phone. */
    private JsonObject editMobileByPass(Request req) {
        JsonObject user = req.requireUser();
        String password = req.require("password", "请输入登录密码");
        if (!password.equals(Json.str(user, "password"))) throw new ApiError("登录密码错误");
        return editMobile(req);
    }

    /** Moves the member to a new phone with a code sent to the new phone (wlcshop's User/mobile_edit). */
    JsonObject editMobile(Request req) {
        JsonObject user = req.requireUser();
        String phone = phone(req, "phone_mob");
        JsonObject owner = req.state.memberByPhone(phone);
        if (owner != null && owner != user) throw new ApiError("该手机号已被其他账号绑定");
        req.state.useSms(phone, "change", req.require("msg_code", "请输入短信验证码"),
                req.require("msg_sign", "请先获取短信验证码"));
        user.addProperty("phone_mob", phone);
        return new JsonObject();
    }

    /** Changes the login password; the logins made with the old one stay valid. */
    JsonObject changePassword(Request req) {
        JsonObject user = req.requireUser();
        String orig = req.require("orig_password", "请输入原登录密码");
        String password = password(req, "new_password");
        if (!password.equals(req.param("confirm_password"))) throw new ApiError("两次输入的登录密码不一致");
        if (!orig.equals(Json.str(user, "password"))) throw new ApiError("原登录密码错误");
        user.addProperty("password", password);
        return new JsonObject();
    }

    private JsonObject editPayPassword(Request req) {
        JsonObject user = req.requireUser();
        String old = req.require("old_zf_pass", "请输入原支付密码");
        String pass = payPassword(req, "new_zf_pass");
        if (Json.str(user, "zf_pass").isEmpty()) throw new ApiError("您还未设置支付密码，请通过邮箱设置");
        if (!old.equals(Json.str(user, "zf_pass"))) throw new ApiError("原支付密码错误");
        user.addProperty("zf_pass", pass);
        return new JsonObject();
    }

    /** Sets the pay password (first time or forgotten) with a code mailed to the bound email. */
    private JsonObject resetPayPassword(Request req) {
        JsonObject user = req.requireUser();
        String email = Json.str(user, "email");
        if (email.isEmpty()) throw new ApiError("请先绑定电子邮箱");
        String pass = payPassword(req, "new_zf_pass");
        useEmailCode(req, user, email, "reset");
        user.addProperty("zf_pass", pass);
        return new JsonObject();
    }

    /**
     * Mails a code (printed as "EMAIL to <email>: <code>") for type bind (an email no other member
     * has) or reset (the member's bound email); model.custom.MessageResponse with encrypt_code.
     */
    private JsonObject emailCode(Request req) {
        JsonObject user = req.requireUser();
        String email = email(req);
        String type = req.require("type", "缺少验证码类型");
        if (type.equals("bind")) {
            for (JsonObject m : Json.objects(req.state.array("members"))) {
                if (m != user && email.equalsIgnoreCase(Json.str(m, "email"))) throw new ApiError("该邮箱已被其他账号绑定");
            }
        } else if (type.equals("reset")) {
            if (!email.equalsIgnoreCase(Json.str(user, "email"))) throw new ApiError("该邮箱不是您绑定的邮箱");
        } else {
            throw new ApiError("不支持的验证码类型：" + type);
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        String encrypt = Long.toHexString(RANDOM.nextLong());
        req.state.array("email_codes").add(Json.obj("user_id", Json.str(user, "user_id"), "email", email,
                "type", type, "code", code, "encrypt_code", encrypt, "time", System.currentTimeMillis()));
        System.out.println("EMAIL to " + email + ": " + code);
        return Json.obj("msg_sign", "", "user_id", Json.str(user, "user_id"), "encrypt_code", encrypt);
    }

    private JsonObject emailBind(Request req) {
        JsonObject user = req.requireUser();
        String email = email(req);
        useEmailCode(req, user, email, "bind");
        user.addProperty("email", email);
        return Json.obj("msg_sign", "", "user_id", Json.str(user, "user_id"), "encrypt_code", "");
    }

    private JsonObject emailUnbind(Request req) {
        JsonObject user = req.requireUser();
        if (Json.str(user, "email").isEmpty()) throw new ApiError("您还未绑定电子邮箱");
        if (!req.require("password", "请输入登录密码").equals(Json.str(user, "password"))) {
            throw new ApiError("登录密码错误");
        }
        user.addProperty("email", "");
        return new JsonObject();
    }

    /** The portrait upload (multipart file "portrait"): the member centre shows it from then on. */
    JsonObject profileEdit(Request req) {
        JsonObject user = req.requireUser();
        String portrait = upload(req, user, "portrait", "请选择头像图片");
        user.addProperty("portrait", portrait);
        return Json.obj("portrait", req.absolute(portrait));
    }

    /** Real-name certification: name, card number and term, photos card_front and card_back. */
    private JsonObject verified(Request req) {
        JsonObject user = req.requireUser();
        String name = req.require("real_name", "请输入您的真实姓名");
        String card = req.require("card_id", "请输入身份证号码");
        if (!card.matches("\\d{17}[\\dXx]")) throw new ApiError("请输入正确的身份证号码");
        String time = req.require("card_time", "请输入身份证有效期");
        String front = upload(req, user, "card_front", "请上传身份证正面照片");
        String back = upload(req, user, "card_back", "请上传身份证反面照片");
        user.addProperty("real_name", name);
        user.addProperty("card_id", card.toUpperCase());
        user.addProperty("card_time", time);
        user.addProperty("card_front", front);
        user.addProperty("card_back", back);
        user.addProperty("is_certified", "1");
        return new JsonObject();
    }

    /**
     * model.mine.CeryResponse of a certified member: name, card_id, expire_time and the photos
     * (the app puts site_url straight before them, so they start with "/").
     */
    private JsonObject verifiedInfo(Request req) {
        JsonObject user = req.requireUser();
        if (!Json.str(user, "is_certified").equals("1")) throw new ApiError("您还未实名认证");
        return Json.obj("name", Json.str(user, "real_name"), "card_id", Json.str(user, "card_id"),
                "expire_time", Json.str(user, "card_time"), "card_front", rooted(Json.str(user, "card_front")),
                "card_back", rooted(Json.str(user, "card_back")), "state", "1", "remark", "",
                "site_phone_tel", serviceTel(req));
    }

    static String rooted(String path) {
        return path.isEmpty() || path.startsWith("/") || path.startsWith("http") ? path : "/" + path;
    }

    /**
     * person_photo / shop_photo: with the photo (multipart) the request for that certification,
     * which waits for review (flag "0"); without it, model.mine.CeryResponse of its state.
     */
    private JsonObject photo(Request req, String file, String flag) {
        JsonObject user = req.requireUser();
        if (req.files.containsKey(file)) {
            user.addProperty(file, upload(req, user, file, "请上传照片"));
            user.addProperty(flag, "0");
            user.addProperty(file + "_remark", "");
        }
        return Json.obj("state", Json.str(user, flag), "remark", Json.str(user, file + "_remark"),
                "site_phone_tel", serviceTel(req));
    }

    /**
     * model.other.CollectResponse: page (10 a page, newest first) of the member's collects of type
     * goods (goods_list) or store (store_list); no list once a page is empty.
     */
    JsonObject collectList(Request req) {
        String userId = Json.str(req.requireUser(), "user_id");
        boolean stores = req.param("type").equals("store");
        List<JsonObject> mine = req.state.filter("collects", c -> Json.str(c, "user_id").equals(userId)
                && Json.str(c, "type").equals(stores ? "store" : "goods"));
        Collections.reverse(mine);
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * 10;
        JsonArray list = new JsonArray();
        for (JsonObject c : mine.subList(Math.min(from, mine.size()), Math.min(from + 10, mine.size()))) {
            String itemId = Json.str(c, "item_id");
            JsonObject o;
            if (stores) {
                JsonObject store = req.state.store(itemId);
                if (store == null) continue;
                o = Json.strings(store, "store_id", "store_name", "store_logo");
                o.addProperty("owner_name", Json.str(req.state.find("store_pages", "store_id", itemId), "owner_name"));
            } else {
                JsonObject goods = req.state.goods(itemId);
                if (goods == null) continue;
                o = Shapes.goods(req.state, goods);
            }
            o.addProperty("add_time", Json.str(c, "add_time"));
            list.add(o);
        }
        JsonObject result = new JsonObject();
        if (list.size() > 0) result.add(stores ? "store_list" : "goods_list", list);
        return result;
    }

    /** model.other.GoldResponse: result (FriendModel) type "1" and the shop's share text. */
    private JsonObject shareDescription(Request req) {
        String text = Json.str(req.state.object("account"), "share_description");
        return Json.obj("result", Json.obj("type", text.isEmpty() ? "0" : "1", "description", text));
    }

    /** Keeps an uploaded file under the member (a data/files path, served as the placeholder). */
    private static String upload(Request req, JsonObject user, String name, String missing) {
        Request.Upload file = req.files.get(name);
        if (file == null || file.data.length == 0) throw new ApiError(missing);
        String path = "data/files/" + name + "_" + Json.str(user, "user_id") + "_" + System.currentTimeMillis() + ".jpg";
        req.state.array("uploads").add(Json.obj("user_id", Json.str(user, "user_id"), "field", name,
                "path", path, "size", file.data.length));
        return path;
    }

    /** Uses up the mailed code sent with encrypt_code, or throws the message the app shows. */
    private static void useEmailCode(Request req, JsonObject user, String email, String type) {
        String code = req.require("code", "请输入邮箱验证码");
        String encrypt = req.require("encrypt_code", "请先获取邮箱验证码");
        JsonObject found = null;
        for (JsonObject m : Json.objects(req.state.array("email_codes"))) {
            if (Json.str(m, "encrypt_code").equals(encrypt) && Json.str(m, "type").equals(type)
                    && Json.str(m, "user_id").equals(Json.str(user, "user_id"))
                    && Json.str(m, "email").equalsIgnoreCase(email)) {
                found = m;
            }
        }
        if (found == null || System.currentTimeMillis() - found.get("time").getAsLong() > 10 * 60 * 1000) {
            throw new ApiError("验证码已失效，请重新获取");
        }
        if (!Json.str(found, "code").equals(code)) throw new ApiError("邮箱验证码错误");
        req.state.array("email_codes").remove(found);
    }

    private static String serviceTel(Request req) {
        return Json.str(req.state.object("account"), "site_phone_tel");
    }

    private static String email(Request req) {
        String email = req.require("email", "请输入电子邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw new ApiError("请输入正确的电子邮箱");
        return email;
    }

    private static String payPassword(Request req, String name) {
        String pass = req.require(name, "请输入支付密码");
        if (!pass.matches("\\d{6}")) throw new ApiError("支付密码为6位数字");
        return pass;
    }

    private static String phone(Request req, String name) {
        String phone = req.require(name, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号码");
        return phone;
    }

    static String password(Request req, String name) {
        String password = req.require(name, "请输入密码");
        if (password.length() < 6) throw new ApiError("请输入6位以上的密码");
        return password;
    }
}
