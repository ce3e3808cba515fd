/* Stand-in for the platform's server, which cannot be had here: a small working replacement on
 * the JDK's HttpServer. It reads what the app sends (the form field "data", a JSON object of the
 * request's parameters with its "api"), and answers {"state","msg","data"} from its state, which
 * starts from the data files in stubs/server/data/. Lists and objects named in those files are
 * answered by one generic handler; actions that change state are registered by the *Actions
 * classes beside this one. Pay and order actions answer unpaid: billing is not rebuilt.
 * Pictures: GET /pic/<name>.png answers the PNG of that name in the data folder; "{server}" in
 * the data files stands for this server's own address.
 * Run alone: java -cp <classpath> server.PlatformServer [port]. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformServer {

    /** An action that changes state: the request's parameters and the signed-in user (or null). */
    public interface Action {
        JsonObject handle(JsonObject params, JsonObject user);
    }

    /** The answer of an action: a state, a message and data. */
    public static JsonObject reply(String state, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    public static JsonObject ok(JsonElement data) {
        return reply("ok", "", data);
    }

    public static JsonObject error(String msg) {
        return reply("error", msg, null);
    }

    /** The answer of every pay and order action. */
    public static JsonObject unpaid() {
        return reply("unpaid", "未支付：此环境不提供支付", null);
    }

    private final HttpServer http;
    /** Named collections (lists of objects) and single objects of the data files; actions change them. */
    public final JsonObject collections = new JsonObject();
    public final JsonObject objects = new JsonObject();
    /** api -> {"collection": name (or "by": param, "collections": {value: name}), "search": [fields],
     *  "filter": [params an item must equal], "where": {field: value}}. */
    private final JsonObject lists = new JsonObject();
    private final Map<String, Action> actions = new HashMap<>();
    private final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<>());
    /** The address (path and query) of each request, in the order of requests(). */
    public final List<String> addresses = Collections.synchronizedList(new ArrayList<>());
    /** Files of multipart requests, by part name, as last received. */
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<>());

    private final File dir = new File(System.getProperty("sy277.server.data", "stubs/server/data"));

    private PlatformServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{server}", url());
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                merge(o, "collections", collections);
                merge(o, "objects", objects);
                merge(o, "lists", lists);
            }
        }
        AccountActions.register(this);
        TradeActions.register(this);
        RebateActions.register(this);
        LoginActions.register(this);
        PlusActions.register(this);
        TaskActions.register(this);
        http.createContext("/", this::platform);
        http.createContext("/pic/", this::picture);
        ServicePages.register(this);
        GameDetailActions.register(this);
        CloudGameActions.register(this);
    }

    private static void merge(JsonObject from, String key, JsonObject into) {
        if (from.has(key)) {
            for (Map.Entry<String, JsonElement> e : from.getAsJsonObject(key).entrySet()) {
                // a collection named in several files holds the items of all of them
                if (into.has(e.getKey()) && e.getValue().isJsonArray()) {
                    into.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                } else {
                    into.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    public static PlatformServer start(int port) throws IOException {
        PlatformServer server = new PlatformServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8277);
        System.out.println("platform server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an action; also used by other stand-in classes for extra paths. */
    public void action(String api, Action action) {
        actions.put(api, action);
    }

    /** Serves a path other than the platform's one (cloud-game API, webhook). */
    public void path(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** The parameters of every request received, in order. */
    public List<JsonObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public JsonArray collection(String name) {
        if (!collections.has(name)) {
            collections.add(name, new JsonArray());
        }
        return collections.getAsJsonArray(name);
    }

    /** The first item of a collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private void platform(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            Map<String, String> form = readForm(exchange);
            JsonObject params = form.containsKey("data")
                    ? JsonParser.parseString(form.get("data")).getAsJsonObject() : new JsonObject();
            addresses.add(exchange.getRequestURI().toString());
            requests.add(params);
            answer = answer(params);
        } catch (RuntimeException e) {
            answer = error(String.valueOf(e));
        }
        send(exchange, 200, new Gson().toJson(answer));
    }

    private synchronized JsonObject answer(JsonObject params) {
        String api = str(params, "api");
        JsonObject user = find("users", "uid", str(params, "uid"));
        if (user != null && !str(user, "token").equals(str(params, "token"))) {
            user = null;
        }
        Action action = actions.get(api);
        if (action != null) {
            return action.handle(params, user);
        }
        if (lists.has(api)) {
            return ok(page(lists.getAsJsonObject(api), params));
        }
        if (objects.has(api)) {
            return ok(objects.get(api));
        }
        return error("unknown api " + api);
    }

    /** The generic list: a collection filtered by the keyword and the named parameters, paged by page and pagecount. */
    private JsonArray page(JsonObject spec, JsonObject params) {
        String kw = str(params, "kw").isEmpty() ? str(params, "keyword") : str(params, "kw");
        JsonArray out = new JsonArray();
        String name = spec.has("by")
                ? str(spec.getAsJsonObject("collections"), str(params, spec.get("by").getAsString()))
                : spec.get("collection").getAsString();
        for (JsonElement e : collection(name)) {
            JsonObject item = e.getAsJsonObject();
            boolean keep = true;
            if (!kw.isEmpty() && spec.has("search")) {
                keep = false;
                for (JsonElement f : spec.getAsJsonArray("search")) {
                    keep |= str(item, f.getAsString()).contains(kw);
                }
            }
            if (spec.has("where")) {
                for (Map.Entry<String, JsonElement> w : spec.getAsJsonObject("where").entrySet()) {
                    keep &= w.getValue().getAsString().equals(str(item, w.getKey()));
                }
            }
            if (spec.has("filter")) {
                for (JsonElement f : spec.getAsJsonArray("filter")) {
                    String want = str(params, f.getAsString());
                    keep &= want.isEmpty() || want.equals(str(item, f.getAsString()));
                }
            }
            if (keep) {
                out.add(item);
            }
        }
        int page = str(params, "page").isEmpty() ? 1 : Integer.parseInt(str(params, "page"));
        int count = str(params, "pagecount").isEmpty() ? out.size() : Integer.parseInt(str(params, "pagecount"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(out.size(), page * count); i++) {
            slice.add(out.get(i));
        }
        return slice;
    }

    private void picture(HttpExchange exchange) throws IOException {
        File file = new File(dir, exchange.getRequestURI().getPath().substring(5));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    uploads.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
