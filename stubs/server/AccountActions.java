/* Part of the platform server stand-in: the account actions that change its state (codes and
 * phone login, user info, deletion, nickname and avatar, gift codes, recall rewards, top-up). */
package server;

import static server.PlatformServer.error;
import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountActions {

    private AccountActions() {
    }

    static void register(PlatformServer s) {
        s.action("get_code", (p, user) -> {
            String mobile = str(p, "mobile");
            if (!mobile.matches("\\d{6,15}")) {
                return error("手机号格式不正确");
            }
            String code = String.format("%06d", (int) (Math.random() * 1_000_000));
            JsonObject sent = new JsonObject();
            sent.addProperty("mobile", mobile);
            s.collection("sms_codes").add(sent);
            sent.addProperty("code", code);
            JsonObject data = new JsonObject();
            data.addProperty("mobile", mobile);
            return ok(data);
        });
        s.action("mobile_code_auto_login", (p, user) -> {
            String mobile = str(p, "mobile");
            JsonObject sent = s.find("sms_codes", "mobile", mobile);
            if (sent == null || !str(p, "code").equals(str(sent, "code"))) {
                return error("验证码错误");
            }
            s.collection("sms_codes").remove(sent);
            JsonObject u = s.find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(s, "m" + mobile, "");
                u.addProperty("mobile", mobile);
            }
            u.addProperty("token", UUID.randomUUID().toString());
            return ok(u);
        });
        s.action("get_userinfo", (p, user) -> user == null ? error("登录已失效") : ok(user));
        s.action("user_shield", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            if (p.has("pwd") && !str(p, "pwd").equals(str(user, "password"))) {
                return error("密码错误");
            }
            s.collection("users").remove(user);
            return ok(null);
        });
        s.action("get_user_integral", (p, user) -> user == null ? error("请先登录") : ok(user));
        s.action("user_nick_apply", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            String nickname = str(p, "nickname");
            if (nickname.isEmpty()) {
                return error("昵称不能为空");
            }
            user.addProperty("user_nickname", nickname);
            return ok(null);
        });
        s.action("user_icon_apply", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            if (!s.uploads.containsKey("upload_user_icon")) {
                return error("请选择头像");
            }
            user.addProperty("user_icon", s.url() + "icon/" + str(user, "uid") + ".png");
            JsonObject data = new JsonObject();
            data.addProperty("user_icon", str(user, "user_icon"));
            return ok(data);
        });
        s.action("user_exchange_gift_code", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            JsonObject code = s.find("gift_codes", "code", str(p, "code_v"));
            if (code == null) {
                return error("兑换码不存在");
            }
            if (code.has("used_by")) {
                return error("兑换码已使用");
            }
            code.addProperty("used_by", str(user, "uid"));
            JsonObject record = code.deepCopy();
            record.addProperty("uid", str(user, "uid"));
            s.collection("gift_records").add(record);
            return ok(record);
        });
        s.action("userrecall_receive", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            String key = "recall_" + str(p, "mt_record_id");
            if (user.has(key)) {
                return error("已领取");
            }
            user.addProperty(key, true);
            return ok(null);
        });
        s.action("pay_gold", (p, user) -> PlatformServer.unpaid());
    }

    /** A new user with the next uid. */
    static JsonObject newUser(PlatformServer s, String username, String password) {
        JsonArray users = s.collection("users");
        int uid = 1000;
        for (int i = 0; i < users.size(); i++) {
            uid = Math.max(uid, users.get(i).getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", uid + 1);
        u.addProperty("username", username);
        u.addProperty("password", password);
        u.addProperty("user_nickname", username);
        u.addProperty("integral", 0);
        users.add(u);
        return u;
    }
}
