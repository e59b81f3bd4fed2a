package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.param;
import static stubserver.StubServer.rowOf;
import static stubserver.StubServer.str;
import static stubserver.StubServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.Javalin;
import io.javalin.http.Context;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the replacement for the exchange's server: the start (home menus, token login, version
 * check, settings), the account (login, logout, registration, lost password), the served files
 * under /files/ and /res/, and the web pages under /page/ and /xmjs/prj/wap/detail/.
 * Users are the rows of stubdata/users.json; password and jyPwd are kept plain, the app sends them
 * (and the login name) Base64-encoded. The POST handlers run under BidRoutes.LOCK like the others.
 */
final class AccountRoutes {

    /** Session id given by an anonymous send-code answer -> {mobilePhone, checked, username}. */
    private static final Map<String, JsonObject> PENDING = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    static void register(Javalin app) {
        BidRoutes.post(app, "/service/s/appIndex/app_index", AccountRoutes::appIndex);
        BidRoutes.post(app, "/service/tokenLogin", AccountRoutes::tokenLogin);
        BidRoutes.post(app, "/app/version/checkAndroid", AccountRoutes::checkVersion);
        BidRoutes.post(app, "/UIConfig/readProps", AccountRoutes::readProps);

        BidRoutes.post(app, "/service/appCheckLogin", AccountRoutes::login);
        BidRoutes.post(app, "/service/appLogout", ctx -> {
            StubServer.logout(ctx);
            ok(ctx, "");
        });

        BidRoutes.post(app, "/service/s/register/grXy", ctx -> agreements(ctx, "grzc"));
        BidRoutes.post(app, "/service/s/register/jgXy", ctx -> agreements(ctx, "jgzc"));
        BidRoutes.post(app, "/service/s/register/validateMobilePhone", AccountRoutes::validatePhone);
        BidRoutes.post(app, "/service/s/register/validateUsername", AccountRoutes::validateUsername);
        BidRoutes.post(app, "/service/s/register/appSendVcode", ctx -> smsSession(ctx, "sessionId"));
        BidRoutes.post(app, "/service/s/register/appSendVcodeJg", ctx -> smsSession(ctx, "sessionId"));
        BidRoutes.post(app, "/service/s/register/appPersonal", ctx -> registerUser(ctx, "0"));
        BidRoutes.post(app, "/service/s/register/appOrganization", ctx -> registerUser(ctx, "1"));

        BidRoutes.post(app, "/service/forgetpwd/app_sendVcode", AccountRoutes::lostPwdSend);
        BidRoutes.post(app, "/service/forgetpwd/app_step1_new", AccountRoutes::lostPwdCheck);
        BidRoutes.post(app, "/service/forgetpwd/setUserInfo", AccountRoutes::lostPwdUser);
        BidRoutes.post(app, "/service/forgetpwd/app_step2", AccountRoutes::lostPwdReset);

        app.get("/files/*", ctx -> serveFile(ctx, ctx.path().substring("/files/".length())));
        app.get("/res/*", ctx -> serveFile(ctx, ctx.path().substring(1)));
        app.get("/page/*", AccountRoutes::page);
        app.get("/xmjs/prj/wap/detail/{file}", AccountRoutes::page);
    }

    // ---- start ----

    /** Banners (CDLX 1) and menus (CDLX 2) of home.json that are shown (SFXS 1). */
    private static void appIndex(Context ctx) {
        JsonArray banners = new JsonArray();
        JsonArray menus = new JsonArray();
        for (JsonElement e : table("home")) {
            JsonObject row = e.getAsJsonObject();
            if ("1".equals(str(row, "SFXS"))) {
                ("1".equals(str(row, "CDLX")) ? banners : menus).add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("bannerPage", banners);
        out.add("menu", menus);
        ok(ctx, out);
    }

    private static void tokenLogin(Context ctx) {
        JsonObject user = StubServer.session(param(ctx, "token"));
        if (user == null) {
            fail(ctx, StubServer.TIMEOUT);
            return;
        }
        ok(ctx, loginAnswer(ctx, user));
    }

    /** The newest release of version.json, with the APK's address on this server. */
    private static void checkVersion(Context ctx) {
        JsonObject latest = null;
        for (JsonElement e : table("version")) {
            JsonObject row = e.getAsJsonObject();
            if (latest == null || Integer.parseInt(str(row, "version")) > Integer.parseInt(str(latest, "version"))) {
                latest = row;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("version", str(latest, "version"));
        out.addProperty("name", str(latest, "name"));
        out.addProperty("description", str(latest, "description"));
        out.addProperty("url", base(ctx) + "/files/" + str(latest, "file"));
        out.addProperty("autoUpgrade", str(latest, "autoUpgrade"));
        ok(ctx, out);
    }

    /** The asked keys (comma separated) of props.json. */
    private static void readProps(Context ctx) {
        JsonObject out = new JsonObject();
        for (String key : param(ctx, "keys").split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            out.addProperty(key.trim(), "");
            for (JsonElement e : table("props")) {
                if (key.trim().equals(str(e.getAsJsonObject(), "KEY"))) {
                    out.addProperty(key.trim(), str(e.getAsJsonObject(), "VALUE"));
                }
            }
        }
        ok(ctx, out);
    }

    // ---- login ----

    /** username and password come Base64-encoded; dltype gr (personal) or jg (organisation). */
    private static void login(Context ctx) {
        String name = decode(param(ctx, "username"));
        String password = decode(param(ctx, "password"));
        String type = "jg".equals(param(ctx, "dltype")) ? "1" : "0";
        JsonObject found = null;
        for (JsonElement e : table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!name.isEmpty() && (name.equals(str(user, "username")) || name.equals(str(user, "mobilePhone")))) {
                if (found == null || (password.equals(str(user, "password")) && type.equals(str(user, "dltype")))) {
                    found = user;
                }
            }
        }
        if (found == null) {
            fail(ctx, "用户不存在");
        } else if (!type.equals(str(found, "dltype"))) {
            fail(ctx, "1".equals(type) ? "该账号不是企业用户，请切换到个人登录" : "该账号是企业用户，请切换到企业登录");
        } else if (!password.equals(str(found, "password"))) {
            fail(ctx, "密码错误");
        } else {
            ok(ctx, loginAnswer(ctx, found));
        }
    }

    /** The fields of bean.User for a user, with a new session. */
    private static JsonObject loginAnswer(Context ctx, JsonObject user) {
        String[] ids = StubServer.login(user);
        JsonObject out = new JsonObject();
        out.addProperty("sessionId", ids[0]);
        out.addProperty("token", ids[1]);
        out.addProperty("username", str(user, "username"));
        out.addProperty("USERID", str(user, "USERID"));
        out.addProperty("FID_JGBZ", str(user, "dltype"));
        out.addProperty("FID_MOBILE", str(user, "mobilePhone"));
        out.addProperty("khqc", str(user, "khqc"));
        out.addProperty("khh", str(user, "khh"));
        out.addProperty("khxm", str(user, "khxm"));
        out.addProperty("AvatarURL", base(ctx) + "/LbFiles?type=tx&id=" + str(user, "USERID"));
        out.addProperty("haveAvatar", PersonRoutes.hasPortrait(str(user, "USERID")) ? "1" : "0");
        return out;
    }

    // ---- registration ----

    /** The agreements of one kind of agreements.json as object.fwxyList [{NAME, CODE}]. */
    static void agreements(Context ctx, String kind) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("agreements")) {
            JsonObject row = e.getAsJsonObject();
            if (kind.equals(str(row, "KIND"))) {
                JsonObject item = new JsonObject();
                item.addProperty("NAME", str(row, "NAME"));
                item.addProperty("CODE", str(row, "CODE"));
                list.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("fwxyList", list);
        ok(ctx, out);
    }

    private static void validatePhone(Context ctx) {
        if (!usersOfPhone(param(ctx, "mobilePhone")).isEmpty()) {
            fail(ctx, "该手机号已注册");
        } else {
            ok(ctx, "");
        }
    }

    private static void validateUsername(Context ctx) {
        if (userNamed(param(ctx, "username")) != null) {
            fail(ctx, "该用户名已存在");
        } else {
            ok(ctx, "");
        }
    }

    /** Sends a code to mobilePhone and opens an anonymous session for the next steps. */
    private static void smsSession(Context ctx, String idKey) {
        String phone = param(ctx, "mobilePhone");
        if (phone.isEmpty()) {
            fail(ctx, "请输入手机号");
            return;
        }
        StubServer.sendSms(phone);
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        JsonObject pending = new JsonObject();
        pending.addProperty("mobilePhone", phone);
        PENDING.put(sessionId, pending);
        JsonObject out = smsAnswer(phone);
        out.addProperty(idKey, sessionId);
        ok(ctx, out);
    }

    /**
     * New user: username, password (Base64), mobilePhone, phoneCaptcha, with the session (JSESSIONID cookie)
     * that the send-code answer opened for that phone; dltype 0 personal, 1 organisation.
     */
    private static void registerUser(Context ctx, String dltype) {
        String username = param(ctx, "username").trim();
        String phone = param(ctx, "mobilePhone");
        if (username.isEmpty() || userNamed(username) != null) {
            fail(ctx, "该用户名已存在");
            return;
        }
        String sessionId = String.valueOf(ctx.cookie("JSESSIONID"));
        JsonObject pending = PENDING.get(sessionId);
        if (pending == null || !phone.equals(str(pending, "mobilePhone"))) {
            fail(ctx, "请先获取验证码");
            return;
        }
        if (!StubServer.checkSms(phone, param(ctx, "phoneCaptcha"))) {
            fail(ctx, "验证码错误或已失效");
            return;
        }
        PENDING.remove(sessionId);
        JsonArray users = table("users");
        int next = 10001;
        for (JsonElement e : users) {
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "USERID")) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("USERID", String.valueOf(next));
        user.addProperty("username", username);
        user.addProperty("password", decode(param(ctx, "password")));
        user.addProperty("mobilePhone", phone);
        user.addProperty("dltype", dltype);
        user.addProperty("khqc", "");
        user.addProperty("khh", String.valueOf(790000 + next));
        user.addProperty("khxm", "");
        user.addProperty("isSetCert", false);
        user.addProperty("isSetEmail", false);
        user.addProperty("email", "");
        user.addProperty("zjbh", "");
        user.addProperty("name", "");
        user.addProperty("mc", "1".equals(dltype) ? "企业名称" : "真实姓名");
        user.addProperty("zjlbmc", "1".equals(dltype) ? "证件号码" : "身份证号");
        user.addProperty("jyPwd", "");
        users.add(user);
        ok(ctx, "", "注册成功");
    }

    // ---- lost password ----

    private static void lostPwdSend(Context ctx) {
        if (usersOfPhone(param(ctx, "mobilePhone")).isEmpty()) {
            fail(ctx, "该手机号未注册");
        } else {
            smsSession(ctx, "sessionID");
        }
    }

    /** Checks the code of the session's phone; answers the users of that phone (bean.LostUser). */
    private static void lostPwdCheck(Context ctx) {
        JsonObject pending = PENDING.get(String.valueOf(ctx.cookie("JSESSIONID")));
        String phone = param(ctx, "mobilePhone");
        if (pending == null || !phone.equals(str(pending, "mobilePhone"))) {
            fail(ctx, "请先获取验证码");
            return;
        }
        // The code is used up by the first check; the same session may check it again (chooser closed).
        String vcode = param(ctx, "vcode");
        if (!(pending.has("checked") && vcode.equals(str(pending, "vcode"))) && !StubServer.checkSms(phone, vcode)) {
            fail(ctx, "验证码错误或已失效");
            return;
        }
        pending.addProperty("checked", true);
        pending.addProperty("vcode", vcode);
        JsonArray list = new JsonArray();
        for (JsonObject user : usersOfPhone(phone)) {
            JsonObject item = new JsonObject();
            item.addProperty("USERID", str(user, "USERID"));
            item.addProperty("USERNAME", str(user, "username"));
            item.addProperty("KHQC", str(user, "khqc"));
            item.addProperty("ZSXM", str(user, "name"));
            item.addProperty("MOBILEPHONE", str(user, "mobilePhone"));
            item.addProperty("EMAIL", str(user, "email"));
            item.addProperty("JGBZ", str(user, "dltype"));
            item.addProperty("FID_KHH", str(user, "khh"));
            item.addProperty("ISSETDEALPWD", str(user, "jyPwd").isEmpty() ? "0" : "1");
            list.add(item);
        }
        ok(ctx, list);
    }

    /** Picks which account of the checked phone gets the new password. */
    private static void lostPwdUser(Context ctx) {
        JsonObject pending = PENDING.get(String.valueOf(ctx.cookie("JSESSIONID")));
        if (pending == null || !pending.has("checked")) {
            fail(ctx, "请先验证手机号");
            return;
        }
        for (JsonObject user : usersOfPhone(str(pending, "mobilePhone"))) {
            if (str(user, "username").equals(param(ctx, "username"))) {
                pending.addProperty("username", str(user, "username"));
                ok(ctx, "");
                return;
            }
        }
        fail(ctx, "该用户不属于此手机号");
    }

    private static void lostPwdReset(Context ctx) {
        String sessionId = String.valueOf(ctx.cookie("JSESSIONID"));
        JsonObject pending = PENDING.get(sessionId);
        JsonObject user = pending == null ? null : userNamed(str(pending, "username"));
        String pwd1 = decode(param(ctx, "newPwd1"));
        if (user == null) {
            fail(ctx, "请先验证手机号");
        } else if (pwd1.isEmpty() || !pwd1.equals(decode(param(ctx, "newPwd2")))) {
            fail(ctx, "两次密码输入不一致");
        } else {
            user.addProperty("password", pwd1);
            PENDING.remove(sessionId);
            ok(ctx, "", "密码重置成功，请使用新密码登录");
        }
    }

    // ---- files and pages ----

    /**
     * A file of resources/files/, or 404. A picture asked in a size (NAME_SIZE.jpg, the size
     * Base64-encoded as the quick-bid lists ask, e.g. _NDAwLDQwMA==.jpg for "400,400") is served whole.
     * jjjgtzd.pdf is a result notice, made for the project that the query names.
     */
    static void serveFile(Context ctx, String name) throws Exception {
        if ("jjjgtzd.pdf".equals(name)) {
            PersonRoutes.resultNoticePdf(ctx);
            return;
        }
        if (AccountRoutes.class.getResource("/files/" + name) == null && name.matches(".+\\.(jpg|png)_[A-Za-z0-9+/=]+\\.jpg")) {
            name = name.substring(0, name.lastIndexOf('_'));
        }
        InputStream in = name.contains("..") ? null : AccountRoutes.class.getResourceAsStream("/files/" + name);
        if (in == null) {
            ctx.status(404).result("not found");
            return;
        }
        try (InputStream file = in) {
            ctx.contentType(contentType(name)).result(file.readAllBytes());
        }
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    /**
     * A small HTML page: an agreement's text from agreements.json, the fields of the record that the
     * page names (see record), or else the address and its query.
     */
    private static void page(Context ctx) {
        StringBuilder body = new StringBuilder();
        String title = ctx.path();
        String code = ctx.queryParam("code");
        JsonObject record;
        synchronized (BidRoutes.LOCK) {
            record = record(ctx);
        }
        if (record == null && ctx.path().startsWith("/xmjs/")) {
            ctx.status(404).result("not found");
            return;
        }
        if (ctx.path().startsWith("/page/s/agreement/") && code != null) {
            for (JsonElement e : table("agreements")) {
                JsonObject row = e.getAsJsonObject();
                if (code.equals(str(row, "CODE"))) {
                    title = str(row, "NAME");
                    body.append("<p>").append(html(str(row, "TEXT"))).append("</p>");
                }
            }
        }
        if (record != null) {
            title = str(record, record.has("BDMC") ? "BDMC" : record.has("XMMC") ? "XMMC" : "MC");
            String tab = tabName(record, ctx.queryParam("TAB"), ctx.queryParam("type"));
            if (!tab.isEmpty()) {
                body.append("<h4>").append(html(tab)).append("</h4>");
            }
            body.append("<table>");
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                if (!e.getKey().startsWith("_") && e.getValue().isJsonPrimitive()) {
                    body.append("<tr><td>").append(html(e.getKey())).append("</td><td>")
                            .append(html(e.getValue().getAsString())).append("</td></tr>");
                }
            }
            body.append("</table>");
        }
        body.append("<p>页面：").append(html(ctx.path())).append("</p><ul>");
        String query = record == null ? ctx.queryString() : null;
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.append("<li>").append(html(URLDecoder.decode(kv[0], StandardCharsets.UTF_8))).append(" = ")
                        .append(html(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "")).append("</li>");
            }
        }
        body.append("</ul>");
        ctx.contentType("text/html;charset=utf-8").result("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + html(title) + "</title></head><body><h3>"
                + html(title) + "</h3>" + body + "</body></html>");
    }

    /**
     * The record that a page names: a deal or result notice (/page/lmhy/deal/, id), an alliance
     * member (/page/lmhy/prj/wap_desc, bm), a bid project (/page/s/bid/, id, or xmid or cpdm with
     * jjcc), an own project (/page/xmjs/, id; /xmjs/prj/wap/detail/ID.html) or a listed project
     * (/page/cgq/, /page/dzsw/, /page/zzkg/, /page/s/share/, id = XMID); null for other pages.
     */
    private static JsonObject record(Context ctx) {
        String path = ctx.path();
        String id = String.valueOf(ctx.queryParam("id"));
        if (path.startsWith("/page/lmhy/deal/")) {
            return rowOf("notices", "ID", id);
        } else if (path.startsWith("/page/lmhy/prj/wap_desc")) {
            return MarketRoutes.member(ctx.queryParam("bm"));
        } else if (path.startsWith("/page/s/bid/")) {
            String xmid = ctx.queryParam("xmid") != null ? ctx.queryParam("xmid") : ctx.queryParam("cpdm");
            return ctx.queryParam("id") != null ? BidRoutes.findById(id) : BidRoutes.find(String.valueOf(xmid), String.valueOf(ctx.queryParam("jjcc")));
        } else if (path.startsWith("/page/xmjs/")) {
            return MarketRoutes.own(id);
        } else if (path.startsWith("/xmjs/prj/wap/detail/") && path.endsWith(".html")) {
            return MarketRoutes.own(ctx.pathParam("file").replace(".html", ""));
        } else if (path.matches("/page/(cgq|dzsw|zzkg|s/share)/.*")) {
            return MarketRoutes.find(id, "");
        }
        return null;
    }

    /** The caption of a bid project's tab (BidRoutes.TABS) or of a listed project's tab (its _tabs), or "". */
    private static String tabName(JsonObject record, String tab, String type) {
        for (String[] t : BidRoutes.TABS) {
            if (t[0].equals(tab)) {
                return t[1];
            }
        }
        if (type != null && record.has("_tabs")) {
            for (JsonElement e : record.getAsJsonArray("_tabs")) {
                if (type.equals(e.getAsJsonArray().get(1).getAsString())) {
                    return e.getAsJsonArray().get(0).getAsString();
                }
            }
        }
        return "";
    }

    // ---- helpers for the route classes ----

    /** Base64 text as the app sends passwords; "" when it is not Base64. */
    static String decode(String text) {
        try {
            return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** This server's own address as the request reached it. */
    static String base(Context ctx) {
        return ctx.scheme() + "://" + ctx.host();
    }

    /** The answer to a send-code request: countdown seconds and the masked phone. */
    static JsonObject smsAnswer(String phone) {
        JsonObject out = new JsonObject();
        out.addProperty("time", "60");
        out.addProperty("showPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        return out;
    }

    static JsonObject userNamed(String username) {
        return rowOf("users", "username", username);
    }

    static List<JsonObject> usersOfPhone(String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table("users")) {
            if (!phone.isEmpty() && phone.equals(str(e.getAsJsonObject(), "mobilePhone"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
