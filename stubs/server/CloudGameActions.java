/* Part of the platform server stand-in: the cloud-game tab's requests (api "cloud_game_index": the
 * object cloud_game_index with the first page of the collection cloud_pick_games as its
 * selectGameList; "cloud_game_list" pages that collection from the data file) and the cloud-game
 * API's token: GET /VeGameApi/token (a new STS token valid for an hour, kept in the collection
 * cloud_tokens). The game's rotation, GET /VeGameApi/gameDetail, is in GameDetailActions. */
package server;

import static server.PlatformServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

final class CloudGameActions {

    /** Games of the first page of picks; the app asks for the next pages 24 at a time. */
    static final int PAGE = 24;

    private CloudGameActions() {
    }

    static void register(PlatformServer s) {
        s.action("cloud_game_index", (p, user) -> {
            JsonObject data = s.objects.getAsJsonObject("cloud_game_index").deepCopy();
            JsonArray picks = s.collection("cloud_pick_games");
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(PAGE, picks.size()); i++) {
                first.add(picks.get(i));
            }
            data.add("selectGameList", first);
            return ok(data);
        });
        s.path("/VeGameApi/token", exchange -> {
            JsonObject token = new JsonObject();
            token.addProperty("ak", "ak-" + UUID.randomUUID());
            token.addProperty("sk", "sk-" + UUID.randomUUID());
            token.addProperty("token", UUID.randomUUID().toString());
            Date expire = new Date(System.currentTimeMillis() + 3_600_000);
            token.addProperty("expire_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+8:00'", Locale.CHINA).format(expire));
            synchronized (s) {
                s.collection("cloud_tokens").add(token);
            }
            PlatformServer.send(exchange, 200, token.toString());
        });
    }
}
