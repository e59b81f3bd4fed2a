package stubserver;

import static stubserver.BidRoutes.date;
import static stubserver.BidRoutes.day;
import static stubserver.BidRoutes.inRange;
import static stubserver.BidRoutes.intOf;
import static stubserver.BidRoutes.list;
import static stubserver.BidRoutes.matches;
import static stubserver.BidRoutes.money;
import static stubserver.BidRoutes.num;
import static stubserver.BidRoutes.open;
import static stubserver.BidRoutes.post;
import static stubserver.BidRoutes.state;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.param;
import static stubserver.StubServer.str;
import static stubserver.StubServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.javalin.Javalin;
import io.javalin.http.Context;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement for the exchange's server: the project market (list, filters, the six
 * detail screens and follow), the alliance members and the deal notices.
 * Projects are the rows of stubdata/market_projects.json: SJLY "1" own projects (kind xmjs,
 * looked up by ID); SJLY "2" listed ones: JYPL "GQ" property rights (cgq), "1C" capital increase (zzkg) and
 * "1D" physical assets (dzsw), each with PLLX "2" formal or "1" pre-disclosure, looked up by XMID.
 * Their disclosure dates are days from the server's start (_plks, _pljs).
 */
final class MarketRoutes {

    /** The JYPL of each kind of listed project, as the routes and focus entries name the kinds. */
    static final Map<String, String> JYPL = Map.of("cgq", "GQ", "zzkg", "1C", "dzsw", "1D");

    private MarketRoutes() {
    }

    static void register(Javalin app) {
        post(app, "/service/xmjs/prj/app_list", MarketRoutes::marketList);
        post(app, "/service/xmjs/prj/list_param", ctx -> ok(ctx, BidRoutes.filters("market")));
        post(app, "/service/xmjs/prj/app_detail", MarketRoutes::ownDetail);
        post(app, "/service/xmjs/prj/focus", ctx -> BidRoutes.focus(ctx, own(param(ctx, "xmid")) != null, "xmjs"));

        post(app, "/service/zzkg/prj/app_zsxm", ctx -> detail(ctx, "zzkg", "2"));
        post(app, "/service/zzkg/prj/app_ygp", ctx -> detail(ctx, "zzkg", "1"));
        post(app, "/service/zzkg/prj/focusZzxm", ctx -> focus(ctx, "zzkg"));
        post(app, "/service/cgq/prj/app_zspl_detail", ctx -> detail(ctx, "cgq", "2"));
        post(app, "/service/cgq/prj/app_ypl_detail", ctx -> detail(ctx, "cgq", "1"));
        post(app, "/service/cgq/prj/focusCqzr", ctx -> focus(ctx, "cgq"));
        post(app, "/service/dzsw/prj/app_zspl_detail", ctx -> detail(ctx, "dzsw", "2"));
        post(app, "/service/dzsw/prj/app_ypl_detail", ctx -> detail(ctx, "dzsw", "1"));
        post(app, "/service/dzsw/prj/focus", ctx -> focus(ctx, "dzsw"));

        post(app, "/service/lmhy/prj/app_list", MarketRoutes::memberList);
        post(app, "/service/lmhy/prj/app_detail", MarketRoutes::memberDetail);
        post(app, "/service/lmhy/deal/app_deal_list", MarketRoutes::noticeList);
    }

    // ---- market ----

    /**
     * Market projects by kind (ltype = JYPL), keyword, filters (pllx, ckjg, jypl, szsf, pljzsj days,
     * zzf, sshy) and sortTag ("1"/"2" disclosure start up/down, "3"/"4" disclosure end up/down,
     * else newest first); {"object": [page], "total": all} at the top level.
     */
    private static void marketList(Context ctx) {
        String keyWord = param(ctx, "keyWord").trim();
        String today = date(System.currentTimeMillis());
        String days = param(ctx, "pljzsj");
        String last = date(System.currentTimeMillis() + num(days).longValue() * 86400000L);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("market_projects")) {
            JsonObject m = row(e.getAsJsonObject());
            if (!keyWord.isEmpty() && !str(m, "XMMC").contains(keyWord) && !str(m, "XMBH").contains(keyWord)
                    || !matches(param(ctx, "ltype"), str(m, "JYPL"))
                    || !matches(param(ctx, "jypl"), str(m, "JYPL"))
                    || !matches(param(ctx, "pllx"), str(m, "PLLX"))
                    || !matches(param(ctx, "szsf"), str(m, "SZSF"))
                    || !matches(param(ctx, "zzf"), str(m, "ZZF"))
                    || !matches(param(ctx, "sshy"), str(m, "SSHY"))
                    || !inRange(param(ctx, "ckjg"), str(m, "GPJG"))
                    || !param(ctx, "ckjg").isEmpty() && num(str(m, "GPJG")).signum() == 0
                    || !days.isEmpty() && (str(m, "PLJSRQ").compareTo(today) < 0
                    || str(m, "PLJSRQ").compareTo(last) > 0)) {
                continue;
            }
            rows.add(m);
        }
        String sortTag = param(ctx, "sortTag");
        String key = "3".equals(sortTag) || "4".equals(sortTag) ? "PLJSRQ" : "PLKSRQ";
        Comparator<JsonObject> order = Comparator.comparing(m -> str(m, key));
        if (!"1".equals(sortTag) && !"3".equals(sortTag)) {
            order = order.reversed();
        }
        rows.sort(order.thenComparing(m -> str(m, "ID")));
        okTotal(ctx, page(rows, ctx), rows.size());
    }

    /** A list row (bean.Market) of a project, with its dates, state and price text. */
    static JsonObject row(JsonObject m) {
        JsonObject out = open(m);
        out.addProperty("PLKSRQ", day(intOf(m, "_plks")));
        out.addProperty("PLJSRQ", day(intOf(m, "_pljs")));
        out.addProperty("PLLXMC", "1".equals(str(m, "PLLX")) ? "预披露" : "正式披露");
        out.addProperty("XMZT", str(out, "PLJSRQ").compareTo(date(System.currentTimeMillis())) < 0 ? "30" : "20");
        BigDecimal price = num(str(m, "GPJG"));
        out.addProperty("JGSM", price.signum() == 0 ? "面议"
                : money(price.divide(new BigDecimal(10000))) + "万元");
        return out;
    }

    /** An own project (SJLY "1") by ID. */
    static JsonObject own(String id) {
        for (JsonElement e : table("market_projects")) {
            JsonObject m = e.getAsJsonObject();
            if ("1".equals(str(m, "SJLY")) && str(m, "ID").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** A listed project by XMID, of the JYPL when one is given. */
    static JsonObject find(String xmid, String jypl) {
        for (JsonElement e : table("market_projects")) {
            JsonObject m = e.getAsJsonObject();
            if (!"1".equals(str(m, "SJLY")) && matches(jypl, str(m, "JYPL")) && str(m, "XMID").equals(xmid)) {
                return m;
            }
        }
        return null;
    }

    /** The own project's detail (id = ID): focus and pictures; each look counts as a view. */
    private static void ownDetail(Context ctx) {
        JsonObject m = own(param(ctx, "id"));
        if (m == null) {
            fail(ctx, "该项目不存在或已下架");
            return;
        }
        m.addProperty("WGCS", String.valueOf(intOf(m, "WGCS") + 1));
        JsonObject user = StubServer.user(ctx);
        JsonObject out = row(m);
        out.addProperty("hasFocus", user != null && BidRoutes.focused(user, str(m, "ID"), "xmjs"));
        ok(ctx, out);
    }

    /** Follows a listed project of a kind (xmid = XMID). */
    private static void focus(Context ctx, String kind) {
        BidRoutes.focus(ctx, find(param(ctx, "xmid"), JYPL.get(kind)) != null, kind);
    }

    /** The detail of a cgq / zzkg / dzsw project (id = XMID) in the shape its screen reads. */
    private static void detail(Context ctx, String kind, String pllx) {
        String jypl = JYPL.get(kind);
        JsonObject m = find(param(ctx, "id"), jypl);
        if (m == null || !pllx.equals(str(m, "PLLX"))) {
            failCode(ctx, m == null ? "该项目不存在或已撤牌" : "1".equals(pllx) ? "该项目已转入正式披露" : "该项目尚在预披露阶段",
                    "1".equals(pllx) ? "0" : "1");
            return;
        }
        m.addProperty("WGCS", String.valueOf(intOf(m, "WGCS") + 1));
        JsonObject user = StubServer.user(ctx);
        boolean focus = user != null && BidRoutes.focused(user, str(m, "XMID"), kind);
        boolean register = user != null && list(m, "_register").contains(str(user, "username"));
        JsonObject r = row(m);
        JsonObject out = new JsonObject();
        out.addProperty("isRegister", register);
        if ("1C".equals(jypl)) {
            JsonObject wgcs = new JsonObject();
            wgcs.addProperty("WGCS", intOf(m, "WGCS"));
            out.add("selectWgcs", wgcs);
            out.addProperty("myFocusPrj", focus ? "1" : "");
            JsonObject base = pick(r, "XMMC", "XMBH", "CGBL", "ZJZE");
            base.addProperty("SSHY", str(r, "SSHYMC"));
            if ("2".equals(pllx)) {
                base.addProperty("NMUZJZESM", str(r, "NMUZJZESM"));
                base.addProperty("ZZZHGQBLSM", str(r, "ZZZHGQBLSM"));
                JsonObject sbxm = new JsonObject();
                sbxm.addProperty("ADDRESS", str(r, "SZSFMC"));
                sbxm.addProperty("RQ", dash(str(r, "PLKSRQ")) + "至" + dash(str(r, "PLJSRQ")));
                out.add("detail_xmjbqk", base);
                out.add("detail_sbxm", sbxm);
            } else {
                base.addProperty("ADDRESS", str(r, "SZSFMC"));
                base.addProperty("KSSJ", dash(str(r, "PLKSRQ")));
                base.addProperty("JSSJ", dash(str(r, "PLJSRQ")));
                out.add("detail_ygp", base);
            }
        } else if ("GQ".equals(jypl)) {
            out.addProperty("myFocusPrj", focus);
            JsonObject d = pick(r, "WGCS", "XMZT", "XMMC", "XMBH", "PLGGQ", "GLCCYSR",
                    "YPLGGQXX", "YPLGGQ");
            d.addProperty("SSHY_MC", str(r, "SSHYMC"));
            d.addProperty("ADDRESS_MC", str(r, "SZSFMC"));
            JsonObject pd = pick(r, "NZRBL", "ZRDJ");
            pd.addProperty("YPLKSRQ", str(r, "PLKSRQ"));
            pd.addProperty("YPLJSRQ", str(r, "PLJSRQ"));
            out.add("detail", d);
            out.add("detail_pd", pd);
            out.addProperty("detail_bcxx", str(r, "detail_bcxx"));
            out.add("tabList", tabs(m));
        } else {
            out.addProperty("myFocusPrj", focus);
            JsonObject d = pick(r, "XMMC", "XMBH", "ZRDJ", "ZCLY", "ZCLB", "SFDY", "SSYXGMQ", "STHY_JGMC", "STHY_JGLXR",
                    "STHY_JGLXDH", "XMLXR", "XMLXRDH", "JYJG_BMFZR", "JYJG_BMFZR_LXDH", "PLKSRQ", "PLJSRQ");
            d.addProperty("YPLKSRQ", str(r, "PLKSRQ"));
            d.addProperty("YPLJSRQ", str(r, "PLJSRQ"));
            out.add("detail", d);
            out.add("zrflist", m.has("zrflist") ? m.get("zrflist") : new JsonArray());
            out.add("tabList", tabs(m));
        }
        ok(ctx, out);
    }

    /** The project's tabs ([{name, BQM, type}]), from its _tabs of [caption, type] pairs. */
    private static JsonArray tabs(JsonObject m) {
        JsonArray out = new JsonArray();
        if (m.has("_tabs")) {
            for (JsonElement e : m.getAsJsonArray("_tabs")) {
                JsonObject t = new JsonObject();
                t.addProperty("name", e.getAsJsonArray().get(0).getAsString());
                t.addProperty("BQM", e.getAsJsonArray().get(0).getAsString());
                t.addProperty("type", e.getAsJsonArray().get(1).getAsString());
                out.add(t);
            }
        }
        return out;
    }

    /** The given keys of a row ("" for a missing one). */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.addProperty(key, str(row, key));
        }
        return out;
    }

    /** yyyyMMdd as yyyy-MM-dd. */
    private static String dash(String day) {
        return day.length() == 8 ? day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6) : day;
    }

    // ---- members and notices ----

    /** The alliance member (row of members.json) of a code, or null. */
    static JsonObject member(String bm) {
        return StubServer.rowOf("members", "BM", bm);
    }

    /** Alliance members, paged: [{BM, MC, LOGO}] with the total at the top level. */
    private static void memberList(Context ctx) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("members")) {
            rows.add(open(e.getAsJsonObject()));
        }
        okTotal(ctx, page(rows, ctx), rows.size());
    }

    /** A member (bm) with its counts of bid projects (JJBDS) and of deals (CJCS). */
    private static void memberDetail(Context ctx) {
        JsonObject member = member(param(ctx, "bm"));
        if (member == null) {
            fail(ctx, "该会员不存在");
            return;
        }
        int bids = 0;
        int deals = 0;
        for (JsonElement e : table("bid_projects")) {
            JsonObject p = e.getAsJsonObject();
            if (str(member, "BM").equals(str(p, "ZZF"))) {
                bids++;
                if ("cj".equals(state(p)[0])) {
                    deals++;
                }
            }
        }
        JsonObject out = open(member);
        out.addProperty("JJBDS", String.valueOf(bids));
        out.addProperty("CJCS", String.valueOf(deals));
        ok(ctx, out);
    }

    /** Deal notices (result "") or result notices (result "true"), by organiser and keyword, newest first. */
    private static void noticeList(Context ctx) {
        boolean result = "true".equals(param(ctx, "result"));
        String keyWord = param(ctx, "keyWord").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (result == "true".equals(str(n, "result")) && matches(param(ctx, "zzf"), str(n, "ZZF"))
                    && (keyWord.isEmpty() || str(n, "XMMC").contains(keyWord))) {
                JsonObject out = open(n);
                out.addProperty("CJRQ", day(intOf(n, "_day")));
                rows.add(out);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "CJRQ")).thenComparing(n -> str(n, "ID")).reversed());
        JsonObject out = new JsonObject();
        out.add("listPage", pageOf(rows, ctx, false));
        ok(ctx, out);
    }

    // ---- answers ----

    /** {"success": true, "msg", "object": list, "total": total}: the list answers that give the total beside object. */
    private static void okTotal(Context ctx, JsonElement list, int total) {
        JsonObject out = StubServer.answer(true, "操作成功", list);
        out.addProperty("total", total);
        StubServer.send(ctx, out);
    }

    /** {"success": false, "msg", "code"}: the detail screens choose what to show by code. */
    private static void failCode(Context ctx, String msg, String code) {
        JsonObject out = StubServer.answer(false, msg, new JsonPrimitive(""));
        out.addProperty("code", code);
        StubServer.send(ctx, out);
    }
}
