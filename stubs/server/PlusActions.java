/* Part of the platform server stand-in: the Plus membership actions (the member page, the daily
 * reward, the free trial, the lottery draw); membership and coupon orders answer unpaid. */
package server;

import static server.PlatformServer.error;
import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

final class PlusActions {

    private PlusActions() {
    }

    static void register(PlatformServer s) {
        s.action("user_vip_center", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("vip_level", level(user));
            data.addProperty("endtime", user.has("endtime") ? user.get("endtime").getAsLong() : 0);
            data.addProperty("vip_endtime", user.has("vip_endtime") ? user.get("vip_endtime").getAsLong() : 0);
            data.addProperty("is_get", today().equals(str(user, "vip_ptb_day")) ? 1 : 0);
            int count = 0;
            for (JsonElement u : s.collection("users")) {
                count += level(u.getAsJsonObject()) > 0 ? 1 : 0;
            }
            data.addProperty("vip_count", count);
            return ok(data);
        });
        // one reward a day, the coins (typeid 1) or the coupon (2), for members only
        s.action("get_vip_ptb", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            if (level(user) <= 0) {
                return error("请先开通PLUS会员");
            }
            if (today().equals(str(user, "vip_ptb_day"))) {
                return error("今日已领取");
            }
            user.addProperty("vip_ptb_day", today());
            JsonObject record = new JsonObject();
            record.addProperty("uid", str(user, "uid"));
            record.addProperty("typeid", str(p, "typeid"));
            record.addProperty("day", today());
            s.collection("plus_records").add(record);
            return ok(record);
        });
        s.action("user_vip_tester", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            if (user.has("vip_tested")) {
                return error("您已体验过PLUS会员");
            }
            user.addProperty("vip_tested", true);
            user.addProperty("vip_level", Math.max(1, level(user)));
            user.addProperty("endtime", System.currentTimeMillis() / 1000 + 3 * 86400);
            return ok(null);
        });
        s.action("community_lottery_do", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            JsonArray prizes = s.collection("lottery_prizes");
            JsonObject record = prizes.get((int) (Math.random() * prizes.size())).getAsJsonObject().deepCopy();
            record.addProperty("uid", str(user, "uid"));
            s.collection("lottery_records").add(record);
            return ok(record);
        });
        s.action("buy_vip", (p, user) -> PlatformServer.unpaid());
        s.action("buy_coupon", (p, user) -> PlatformServer.unpaid());
    }

    private static int level(JsonObject user) {
        return user.has("vip_level") ? user.get("vip_level").getAsInt() : 0;
    }

    private static String today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
    }
}
