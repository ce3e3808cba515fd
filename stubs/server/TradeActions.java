/* Part of the platform server stand-in: the trading actions that change its state (a listing's
 * detail, taking it down, deleting, cancelling, repricing, selling codes); orders answer unpaid. */
package server;

import static server.PlatformServer.error;
import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonObject;

final class TradeActions {

    private TradeActions() {
    }

    static void register(PlatformServer s) {
        s.action("trade_goods_info", (p, user) -> {
            JsonObject goods = s.find("trade_goods", "gid", str(p, "gid"));
            return goods == null ? error("商品不存在") : ok(goods);
        });
        s.action("trade_goods_off", (p, user) -> setStatus(s, p, user, "off"));
        s.action("trade_goods_cancel", (p, user) -> setStatus(s, p, user, "cancelled"));
        s.action("trade_goods_del", (p, user) -> {
            JsonObject goods = own(s, p, user);
            if (goods == null) {
                return error("商品不存在");
            }
            s.collection("trade_goods").remove(goods);
            return ok(null);
        });
        s.action("trade_modify_goods_price", (p, user) -> {
            JsonObject goods = own(s, p, user);
            if (goods == null) {
                return error("商品不存在");
            }
            if (!str(p, "code").equals(str(user, "trade_code"))) {
                return error("验证码错误");
            }
            goods.addProperty("goods_price", Integer.parseInt(str(p, "goods_price")));
            return ok(goods);
        });
        s.action("trade_get_code", (p, user) -> {
            if (user == null) {
                return error("请先登录");
            }
            user.addProperty("trade_code", String.format("%06d", (int) (Math.random() * 1_000_000)));
            return ok(null);
        });
        s.action("trade_add_check", (p, user) -> user == null ? error("请先登录") : ok(null));
        s.action("trade_goods_order", (p, user) -> PlatformServer.unpaid());
        s.action("trade_pay_cancel", (p, user) -> PlatformServer.unpaid());
    }

    /** The listing named by gid when it belongs to the signed-in user. */
    private static JsonObject own(PlatformServer s, JsonObject p, JsonObject user) {
        JsonObject goods = s.find("trade_goods", "gid", str(p, "gid"));
        return goods != null && user != null && str(goods, "uid").equals(str(user, "uid")) ? goods : null;
    }

    private static JsonObject setStatus(PlatformServer s, JsonObject p, JsonObject user, String status) {
        JsonObject goods = own(s, p, user);
        if (goods == null) {
            return error("商品不存在");
        }
        goods.addProperty("status", status);
        return ok(goods);
    }
}
