/* Part of the platform server stand-in: the self-service rebate list (api rebate_game_list), which the
 * generic list cannot answer: the signed-in user's own games (collection user_rebates, by uid) and a
 * page of the popular ones (rebate_games) in one object. */
package server;

import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RebateActions {

    private RebateActions() {
    }

    static void register(PlatformServer s) {
        s.action("rebate_game_list", (p, user) -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.collection("user_rebates")) {
                if (user != null && str(e.getAsJsonObject(), "uid").equals(str(user, "uid"))) {
                    mine.add(e);
                }
            }
            JsonArray hot = s.collection("rebate_games");
            int page = Integer.parseInt(str(p, "page"));
            int count = Integer.parseInt(str(p, "pagecount"));
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(hot.size(), page * count); i++) {
                slice.add(hot.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("my_rebate", mine);
            data.add("rebate_gamelist", slice);
            return ok(data);
        });
    }
}
