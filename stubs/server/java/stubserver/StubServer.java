package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.websocket.WsContext;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the exchange's server (GlobalContants.HOST), which can't be had here.
 * It serves the endpoints and the bid WebSocket that the app calls, from the data files in
 * stubs/server/resources/stubdata/ and the state it keeps in memory while it runs.
 * Each area's endpoints are in a *Routes class beside this one.
 * Start: java stubserver.StubServer PORT
 */
public final class StubServer {

    public static final String TIMEOUT = "登录超时，请重新登录";
    static final Gson GSON = new Gson();

    private static final Map<String, JsonArray> TABLES = new ConcurrentHashMap<>();
    /** session id or token -> user row of users.json */
    private static final Map<String, JsonObject> SESSIONS = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** "all" or a project XMID -> open sockets */
    private static final Map<String, Set<WsContext>> SOCKETS = new ConcurrentHashMap<>();
    /** channel -> how many sockets have connected to it */
    private static final Map<String, Integer> CONNECTS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private final Javalin app;

    private StubServer(Javalin app) {
        this.app = app;
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
    }

    public static StubServer start(int port) {
        Javalin app = Javalin.create(config -> config.showJavalinBanner = false);
        app.get("/stub/sms", ctx -> ctx.result(String.valueOf(SMS.get(ctx.queryParam("mobilePhone")))));
        // For tests: how many WebSockets have connected to a channel ("all" or an XMID) so far
        app.get("/stub/sockets", ctx -> ctx.result(String.valueOf(CONNECTS.getOrDefault(String.valueOf(ctx.queryParam("channel")), 0))));
        app.ws("/websocket/bidInfoServer/{channel}", ws -> {
            ws.onConnect(ctx -> {
                String ids = ctx.queryParam("ids");
                String channel = "more".equals(ctx.pathParam("channel")) && ids != null ? ids : "all";
                ctx.attribute("channel", channel);
                SOCKETS.computeIfAbsent(channel, k -> ConcurrentHashMap.newKeySet()).add(ctx);
                CONNECTS.merge(channel, 1, Integer::sum);
            });
            ws.onClose(ctx -> {
                Set<WsContext> set = SOCKETS.get(ctx.<String>attribute("channel"));
                if (set != null) {
                    set.remove(ctx);
                }
            });
        });
        AccountRoutes.register(app);
        PersonRoutes.register(app);
        BidRoutes.register(app);
        MarketRoutes.register(app);
        app.start("127.0.0.1", port);
        return new StubServer(app);
    }

    public int port() {
        return app.port();
    }

    public void stop() {
        app.stop();
    }

    // ---- helpers for the route classes ----

    /** {"success": true, "msg": "操作成功", "object": object}; object is a String, a JsonElement or a bean/Map/List. */
    static void ok(Context ctx, Object object) {
        ok(ctx, object, "操作成功");
    }

    /** ok with a message of its own, for callers that show msg on success. */
    static void ok(Context ctx, Object object, String msg) {
        send(ctx, answer(true, msg, object instanceof JsonElement ? (JsonElement) object : GSON.toJsonTree(object)));
    }

    /** {"success": false, "msg": msg, "object": ""} */
    static void fail(Context ctx, String msg) {
        send(ctx, answer(false, msg, new JsonPrimitive("")));
    }

    /** {"success", "msg", "object"}, for answers that add keys of their own beside them. */
    static JsonObject answer(boolean success, String msg, JsonElement object) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("msg", msg);
        out.add("object", object);
        return out;
    }

    static void send(Context ctx, JsonObject out) {
        ctx.contentType("application/json;charset=utf-8").result(out.toString());
    }

    /** The logged-in user of this request (Request-Token header or JSESSIONID cookie), or null. */
    static JsonObject user(Context ctx) {
        JsonObject user = session(ctx.header("Request-Token"));
        return user != null ? user : session(ctx.cookie("JSESSIONID"));
    }

    /** The user of a session id or token, or null. */
    static JsonObject session(String key) {
        return key == null ? null : SESSIONS.get(key);
    }

    /** Answers the timeout message and returns null when the request has no login. */
    static JsonObject needLogin(Context ctx) {
        JsonObject user = user(ctx);
        if (user == null) {
            fail(ctx, TIMEOUT);
        }
        return user;
    }

    /** Opens a session for a user; returns {sessionId, token}. */
    static String[] login(JsonObject user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(sessionId, user);
        SESSIONS.put(token, user);
        return new String[]{sessionId, token};
    }

    /** Ends every session of the request's user. */
    static void logout(Context ctx) {
        JsonObject user = user(ctx);
        SESSIONS.values().removeIf(u -> u == user);
    }

    /** The first row of a data table whose key has the value, or null. */
    static JsonObject rowOf(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A data table from stubdata/NAME.json, loaded once and then kept (and changed) in memory. */
    static JsonArray table(String name) {
        return TABLES.computeIfAbsent(name, n -> {
            try (InputStreamReader in = new InputStreamReader(
                    StubServer.class.getResourceAsStream("/stubdata/" + n + ".json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonArray();
            } catch (Exception e) {
                throw new IllegalStateException("no data file " + n, e);
            }
        });
    }

    /** The SMS gateway's stand-in: makes a code, prints it, and keeps it for checkSms and GET /stub/sms. */
    static String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS.put(phone, code);
        System.out.println("[sms] " + phone + " <- " + code);
        return code;
    }

    /** True once for the code last sent to phone; the code is then used up. */
    static boolean checkSms(String phone, String code) {
        return code != null && SMS.remove(phone, code);
    }

    /** Pushes {"success": true, "object": project} to the "all" channel and to the project's own. */
    static void push(JsonObject socketProject, String xmid) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("object", socketProject);
        String text = out.toString();
        for (String channel : new String[]{"all", xmid}) {
            for (WsContext ws : SOCKETS.getOrDefault(channel, Set.of())) {
                ws.send(text);
            }
        }
    }

    /** The rows of the asked page (pageNo, pageSize; 1 and 10 when not given). */
    static JsonArray page(List<JsonObject> rows, Context ctx) {
        int pageNo = intParam(ctx, "pageNo", 1);
        int pageSize = intParam(ctx, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** {"object": [rows of the asked page, or all of them when all is set], "total": count of all}. */
    static JsonObject pageOf(List<JsonObject> rows, Context ctx, boolean all) {
        JsonObject out = new JsonObject();
        if (all) {
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            out.add("object", list);
        } else {
            out.add("object", page(rows, ctx));
        }
        out.addProperty("total", rows.size());
        return out;
    }

    static int intParam(Context ctx, String name, int def) {
        String value = ctx.formParam(name);
        try {
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String param(Context ctx, String name) {
        String value = ctx.formParam(name);
        return value == null ? "" : value;
    }

    /** A row's value as text; "" when absent or null. */
    static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
