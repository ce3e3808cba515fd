/* Part of the platform server stand-in: the service pages (agreements) that the app's browser
 * page opens, GET /service?type=1|2|3, each a plain HTML page with its title. */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class ServicePages {

    private static final String[] TITLES = {"游戏隐私协议", "平台用户协议", "服务及许可条款"};

    private ServicePages() {
    }

    static void register(PlatformServer s) {
        s.path("/service", ServicePages::page);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int type = query.matches("type=[123]") ? query.charAt(5) - '0' : 0;
        if (type == 0) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String title = TITLES[type - 1];
        byte[] body = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        PlatformServer.send(exchange, 200, "text/html; charset=utf-8", body);
    }
}
