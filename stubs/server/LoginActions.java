/* Part of the platform server stand-in: registration by user name. */
package server;

import static server.PlatformServer.error;
import static server.PlatformServer.ok;
import static server.PlatformServer.str;

import com.google.gson.JsonObject;

import java.util.UUID;

final class LoginActions {

    private LoginActions() {
    }

    static void register(PlatformServer s) {
        s.action("register", (p, user) -> {
            String username = str(p, "username");
            String password = str(p, "password");
            if (username.isEmpty() || password.isEmpty()) {
                return error("用户名和密码不能为空");
            }
            if (s.find("users", "username", username) != null) {
                return error("用户名已被注册");
            }
            JsonObject u = AccountActions.newUser(s, username, password);
            u.addProperty("token", UUID.randomUUID().toString());
            return ok(u);
        });
    }
}
