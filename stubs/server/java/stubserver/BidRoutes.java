package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intParam;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.param;
import static stubserver.StubServer.str;
import static stubserver.StubServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the replacement for the exchange's server: the bidding hall (lists, halls, the bid
 * detail, the 10-second poll, follow, online signing, deposit check, fee, bids, priority-purchase
 * claims and bid records).
 * Projects are the rows of stubdata/bid_projects.json; their times are minutes from the server's
 * start (_start, _end, _yxqEnd), so each state follows the clock. Bids are rows of bid_records.json.
 * Keys starting with "_" are the server's own and are not sent.
 */
final class BidRoutes {

    /** The moment the data's time offsets count from. */
    static final long T0 = System.currentTimeMillis();
    /** Held by every POST handler (see post), since the tables are plain lists. */
    static final Object LOCK = new Object();

    static final String[][] TABS = {{"1", "标的介绍"}, {"2", "竞价公告"}, {"3", "竞价须知"}};

    private BidRoutes() {
    }

    static void register(Javalin app) {
        post(app, "/service/s/bid/jjdt/app_search_li", BidRoutes::searchList);
        post(app, "/service/s/bid/jjdt/listParam", ctx -> ok(ctx, filters("bid")));
        post(app, "/service/s/bid/zt/app_list", BidRoutes::hallList);
        post(app, "/service/s/bid/zt/listParam", ctx -> ok(ctx, filters("topic")));
        post(app, "/service/s/bid/zc_prjs/app_index", BidRoutes::hallHead);
        post(app, "/service/s/bid/jjdt/app_detail", BidRoutes::detail);
        post(app, "/service/s/bid/jjdt/bidInfo", BidRoutes::bidInfo);
        post(app, "/service/s/bid/jjdt/focus", ctx -> focus(ctx, findById(param(ctx, "xmid")) != null, "bid"));
        post(app, "/service/s/bid/jjdt/addWq", BidRoutes::addWq);
        post(app, "/service/s/bid/jjdt/app_checkBj", BidRoutes::checkDeposit);
        post(app, "/service/s/bid/jjdt/bidClearFee", BidRoutes::fee);
        post(app, "/service/s/bid/jjdt/submitWt", BidRoutes::submit);
        post(app, "/service/s/bid/jjdt/app_wtList", BidRoutes::records);
        post(app, "/stub/bid/end", BidRoutes::endIn);
    }

    /** A POST route whose handler runs under LOCK. */
    static void post(Javalin app, String path, Handler handler) {
        app.post(path, ctx -> {
            synchronized (LOCK) {
                handler.handle(ctx);
            }
        });
    }

    // ---- lists ----

    /** Bid projects: by keyids (comma separated IDs), or filtered, sorted and paged. */
    private static void searchList(Context ctx) {
        List<JsonObject> rows = new ArrayList<>();
        String keyids = param(ctx, "keyids");
        if (!keyids.isEmpty()) {
            for (String id : keyids.split(",")) {
                JsonObject p = findById(id.trim());
                if (p != null) {
                    rows.add(row(p));
                }
            }
        } else {
            String keyWord = param(ctx, "keyWord").trim();
            String jjzt = param(ctx, "jjzt");
            for (JsonElement e : table("bid_projects")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject r = row(p);
                String style = str(r, "style");
                if (!keyWord.isEmpty() && !str(p, "BDMC").contains(keyWord) && !keyWord.equals(str(p, "XMID"))
                        || !matches(param(ctx, "jypl"), str(p, "JYPL"))
                        || !matches(param(ctx, "szdq"), str(p, "SZSF"))
                        || !matches(param(ctx, "zzf"), str(p, "ZZF"))
                        || !matches(param(ctx, "id"), str(p, "ZCID"))
                        || !inRange(param(ctx, "jgfw"), str(r, "bjz"))
                        || "wks".equals(jjzt) && !"wks".equals(style)
                        || "jjz".equals(jjzt) && !("jpz".equals(style) || "zt".equals(style))
                        || "yjs".equals(jjzt) && !over(style)) {
                    continue;
                }
                rows.add(r);
            }
            String sortTag = param(ctx, "sortTag");
            Comparator<JsonObject> order;
            if ("1".equals(sortTag) || "2".equals(sortTag)) {
                order = Comparator.comparing(r -> Integer.parseInt(str(r, "BJCS")));
            } else if ("3".equals(sortTag) || "4".equals(sortTag)) {
                order = Comparator.comparing(r -> num(str(r, "bjz")));
            } else {
                order = Comparator.<JsonObject, Integer>comparing(r -> rank(str(r, "style")))
                        .thenComparing(r -> str(r, "ZYBJJSSJ"));
            }
            if ("1".equals(sortTag) || "3".equals(sortTag)) {
                order = order.reversed();
            }
            rows.sort(order);
        }
        JsonObject out = new JsonObject();
        out.add("prjList", pageOf(rows, ctx, !keyids.isEmpty()));
        ok(ctx, out);
    }

    /** The default order of the list: bidding, paused, not started, then ended. */
    private static int rank(String style) {
        return "jpz".equals(style) ? 0 : "zt".equals(style) ? 1 : "wks".equals(style) ? 2 : 3;
    }

    /** The states of an ended bidding: dealt or failed. */
    static boolean over(String style) {
        return "cj".equals(style) || "lp".equals(style);
    }

    /** The option lists of filters.json for one screen ("bid", "market" or "topic"): {key: [{NAME, VALUE}]}. */
    static JsonObject filters(String screen) {
        JsonObject out = new JsonObject();
        for (JsonElement e : table("filters")) {
            JsonObject row = e.getAsJsonObject();
            if (screen.equals(str(row, "screen"))) {
                out.add(str(row, "key"), row.get("items"));
            }
        }
        return out;
    }

    /** Halls, by type (ztlx), organiser (zzf) and, with lmhy "true", only the alliance members' halls. */
    private static void hallList(Context ctx) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(param(ctx, "ztlx"), str(t, "ZTLX")) && matches(param(ctx, "zzf"), str(t, "ZZF"))
                    && (!"true".equals(param(ctx, "lmhy")) || MarketRoutes.member(str(t, "ZZF")) != null)) {
                rows.add(hall(t));
            }
        }
        JsonObject out = new JsonObject();
        out.add("listPage", pageOf(rows, ctx, false));
        ok(ctx, out);
    }

    /** A hall (bean.Member) with its counts and its first projects (bean.MemberImg). */
    static JsonObject hall(JsonObject t) {
        JsonObject out = open(t);
        out.addProperty("KSRQ", day(intOf(t, "_ks")));
        out.addProperty("JSRQ", day(intOf(t, "_js")));
        int all = 0;
        int wks = 0;
        int jjz = 0;
        int yjs = 0;
        JsonArray xmList = new JsonArray();
        for (JsonElement e : table("bid_projects")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(t, "ID").equals(str(p, "ZCID"))) {
                continue;
            }
            String style = state(p)[0];
            all++;
            if ("wks".equals(style)) {
                wks++;
            } else if ("jpz".equals(style) || "zt".equals(style)) {
                jjz++;
            } else {
                yjs++;
            }
            JsonObject img = new JsonObject();
            img.addProperty("ID", Integer.parseInt(str(p, "ID")));
            img.addProperty("XMID", Integer.parseInt(str(p, "XMID")));
            img.addProperty("JYFS", Integer.parseInt(str(p, "JJMS")));
            img.addProperty("BDMC", str(p, "BDMC"));
            img.addProperty("QSJ", startPrice(p).toPlainString());
            img.addProperty("LOGO", str(p, "LOGO"));
            xmList.add(img);
        }
        out.addProperty("COUNT_BDS", all);
        out.addProperty("COUNT_BDS_WKS", wks);
        out.addProperty("COUNT_BDS_JJZ", jjz);
        out.addProperty("COUNT_BDS_YJS", yjs);
        out.add("xmList", xmList);
        return out;
    }

    /** A hall's header; each look counts as a view (WGCS). */
    private static void hallHead(Context ctx) {
        for (JsonElement e : table("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "ID").equals(param(ctx, "id"))) {
                t.addProperty("WGCS", String.valueOf(intOf(t, "WGCS") + 1));
                ok(ctx, hall(t));
                return;
            }
        }
        fail(ctx, "该专厅不存在");
    }

    // ---- detail and poll ----

    private static void detail(Context ctx) {
        JsonObject p = findById(param(ctx, "id"));
        if (p == null) {
            fail(ctx, "该标的不存在");
            return;
        }
        p.addProperty("WGCS", String.valueOf(intOf(p, "WGCS") + 1));
        JsonObject out = new JsonObject();
        out.add("detail", detail(p, StubServer.user(ctx)));
        ok(ctx, out);
    }

    /** The poll: bean.SocketProject of a project (cpdm = XMID, jjcc). */
    private static void bidInfo(Context ctx) {
        JsonObject p = named(ctx);
        if (p != null) {
            ok(ctx, socketProject(p));
        }
    }

    /** The project that cpdm (XMID) and jjcc name, or null once the call has failed with "该标的不存在". */
    private static JsonObject named(Context ctx) {
        JsonObject p = find(param(ctx, "cpdm"), param(ctx, "jjcc"));
        if (p == null) {
            fail(ctx, "该标的不存在");
        }
        return p;
    }

    /**
     * The state of a project now: {style, JYZT, JYZT_MC, ms left in this stage}.
     * wks 300 not started, jpz 320 bidding, jpz 350 priority-purchase stage (after the end, when
     * the project has right holders, bids and an _yxqEnd), zt 360 paused, cj 400 dealt, lp 410 failed.
     */
    static String[] state(JsonObject p) {
        long now = System.currentTimeMillis();
        long start = at(p, "_start");
        long end = at(p, "_end");
        if (p.has("_paused")) {
            return new String[]{"zt", "360", "暂停中", String.valueOf(intOf(p, "_paused") * 60000L)};
        }
        if (now < start) {
            return new String[]{"wks", "300", "即将开始", String.valueOf(start - now)};
        }
        if (now < end) {
            return new String[]{"jpz", "320", "竞价中", String.valueOf(end - now)};
        }
        if (recordsOf(p).isEmpty()) {
            return new String[]{"lp", "410", "已流拍", "0"};
        }
        if (claimStage(p) && now < at(p, "_yxqEnd")) {
            return new String[]{"jpz", "350", "优先购买权行使期", String.valueOf(at(p, "_yxqEnd") - now)};
        }
        return new String[]{"cj", "400", "已成交", "0"};
    }

    /** The project has right holders (_yxq) and an _yxqEnd: with bids, a priority-purchase stage follows its bidding. */
    private static boolean claimStage(JsonObject p) {
        return p.has("_yxqEnd") && !list(p, "_yxq").isEmpty();
    }

    /** A one-shot (sealed) bidding: modes 2 and 4. */
    static boolean sealed(JsonObject p) {
        return "2".equals(str(p, "JJMS")) || "4".equals(str(p, "JJMS"));
    }

    /** While a sealed bidding runs (before the priority-purchase stage and the deal), its bids are not shown. */
    private static boolean hidden(JsonObject p, String[] state) {
        return sealed(p) && !("350".equals(state[1]) || "cj".equals(state[0]));
    }

    /** The price figures of a project now: {ZGJ, ZXJG, ZDWTJ, count, leading record or null}. */
    private static Object[] prices(JsonObject p, String[] state) {
        List<JsonObject> records = recordsOf(p);
        JsonObject best = records.isEmpty() ? null : records.get(0);
        String mode = str(p, "JJMS");
        boolean sealed = sealed(p);
        boolean hidden = hidden(p, state);
        BigDecimal step = num(str(p, "JJFD"));
        String zgj = best == null || hidden ? "0.00" : money(num(str(best, "price")));
        String zdwtj;
        if (best == null || hidden) {
            zdwtj = money(startPrice(p));
        } else if (sealed) {
            zdwtj = zgj;
        } else if ("6".equals(mode)) {
            zdwtj = money(num(zgj).subtract(step));
        } else {
            zdwtj = money(num(zgj).add(step));
        }
        return new Object[]{zgj, zgj, zdwtj, records.size(), hidden ? null : best};
    }

    /** bean.BidDetail of a project for a user (null when not logged in). */
    static JsonObject detail(JsonObject p, JsonObject user) {
        String[] state = state(p);
        Object[] prices = prices(p, state);
        JsonObject best = (JsonObject) prices[4];
        String mode = str(p, "JJMS");
        boolean sealed = sealed(p);
        String name = user == null ? "" : str(user, "username");
        String uid = user == null ? null : str(user, "USERID");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : recordsOf(p)) {
            if (str(r, "USERID").equals(uid)) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparing(r -> r.get("time").getAsLong()));

        JsonObject out = open(p);
        for (JsonElement e : table("topics")) {
            if (str(e.getAsJsonObject(), "ID").equals(str(p, "ZCID"))) {
                out.addProperty("ZCBH", str(e.getAsJsonObject(), "ZCBH"));
                out.addProperty("ZCMC", str(e.getAsJsonObject(), "ZCMC"));
            }
        }
        out.addProperty("QPJ", money(num(str(p, "QPJ"))));
        if ("7".equals(mode)) {
            out.addProperty("V7_QPJ", money(startPrice(p)));
        }
        out.addProperty("style", state[0]);
        out.addProperty("JYZT", state[1]);
        out.addProperty("JYZT_MC", state[2]);
        out.addProperty("djs", Long.parseLong(state[3]) / 1000);
        out.addProperty("ZYBJKSSJ", time(at(p, "_start")));
        out.addProperty("ZYBJJSSJ", time(at(p, "_end")));
        out.addProperty("SJJSSJ", time(claimStage(p) && (int) prices[3] > 0 ? at(p, "_yxqEnd") : at(p, "_end")));
        out.addProperty("BJCS", String.valueOf(prices[3]));
        out.addProperty("ZGJ", (String) prices[0]);
        out.addProperty("ZXJG", (String) prices[1]);
        out.addProperty("ZDWTJ", (String) prices[2]);
        boolean dealt = "cj".equals(state[0]);
        boolean current = !"0.00".equals(prices[0]) && ("jpz".equals(state[0]) || "zt".equals(state[0]));
        out.addProperty("bj", dealt ? "成交价：" : current ? "当前价：" : "起始价：");
        out.addProperty("bjz", dealt || current ? (String) prices[0] : money(startPrice(p)));
        out.addProperty("SJLY", "0");

        boolean wallet = "3".equals(str(p, "BZJTYPE"));
        boolean deposit = !("1".equals(str(p, "BZJTYPE")) || "2".equals(str(p, "BZJTYPE")));
        boolean submitBzj = user != null && (wallet || deposit || list(p, "_bzj").contains(name));
        boolean yxq = user != null && list(p, "_yxq").contains(name);
        boolean zgbjr = best != null && str(best, "USERID").equals(uid);
        boolean cjr = dealt && zgbjr;
        out.addProperty("isSubmitBzj", submitBzj);
        out.addProperty("isNeedWq", p.has("_needWq") && !list(p, "_wq").contains(name));
        out.addProperty("isYXQ", yxq);
        out.addProperty("isZgbjr", zgbjr);
        out.addProperty("fygd_isZgbjr", zgbjr);
        out.addProperty("isCjr", cjr);
        out.addProperty("isCybj", !mine.isEmpty());
        out.addProperty("submitWTCount", mine.size());
        out.addProperty("WDWTJG", mine.isEmpty() ? "" : money(num(str(mine.get(mine.size() - 1), "price"))));
        out.addProperty("enableSubmitWT", "320".equals(state[1]) && (!sealed || mine.isEmpty()));
        out.addProperty("focus", user != null && focused(user, str(p, "ID"), "bid") ? "1" : "0");
        String tip;
        if (dealt) {
            tip = cjr ? "恭喜您竞得该标的，请按时办理成交手续" : "该标的已成交，成交价¥" + prices[1];
        } else if ("lp".equals(state[0])) {
            tip = "该标的竞价期内无人报价，已流拍";
        } else if ("350".equals(state[1])) {
            tip = yxq ? (zgbjr ? "您已主张行使优先购买权，请等待结果" : "您是优先购买权人，可按当前最高价主张行使优先购买权")
                    : "竞价已结束，现为优先购买权行使期";
        } else if ("jpz".equals(state[0]) && yxq) {
            tip = "您是优先购买权人，竞价结束后可主张行使优先购买权";
        } else if ("jpz".equals(state[0]) && sealed && !mine.isEmpty()) {
            tip = "您已报价，报价金额¥" + out.get("WDWTJG").getAsString();
        } else if ("jpz".equals(state[0]) && zgbjr) {
            tip = "您当前为最高报价人";
        } else {
            tip = "";
        }
        out.addProperty("tipMsg", tip);
        out.add("showJJCSList", parameters(p));
        JsonArray tabs = new JsonArray();
        for (String[] tab : TABS) {
            JsonObject t = new JsonObject();
            t.addProperty("TAB", Integer.parseInt(tab[0]));
            t.addProperty("TAB_NAME", tab[1]);
            tabs.add(t);
        }
        out.add("detailTabList", tabs);
        return out;
    }

    /** The bidding parameters shown on the detail (name = caption, label = code, value). */
    private static JsonArray parameters(JsonObject p) {
        String mode = str(p, "JJMS");
        List<String[]> rows = new ArrayList<>(List.of(new String[][]{
                {"竞价方式", "AD_JJFS", str(p, "JJMSMC")},
                {"竞价准入方式", "AD_JJZRFS", str(p, "TCMC")},
                {"起始价", "AD_QSJ", money(startPrice(p)) + "元"},
                {"6".equals(mode) ? "减价幅度" : "加价幅度", "AD_JJFD",
                        sealed(p) ? "一次报价" : money(num(str(p, "JJFD"))) + "元"},
                {"保证金", "AD_BZJ", money(num(str(p, "BZJ"))) + "元"},
                {"竞价开始时间", "AD_KSSJ", time(at(p, "_start"))},
                {"竞价结束时间", "AD_JSSJ", time(at(p, "_end"))},
        }));
        if ("8".equals(mode)) {
            rows.addAll(List.of(new String[][]{{"挂牌数量", "AD_GPSL", str(p, "GPSL")},
                    {"最低申购数量", "AD_SLXX", str(p, "FID_SLXX")}, {"申购数量递增", "AD_SGJS", str(p, "FID_SGJS")}}));
        }
        JsonArray out = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("name", row[0]);
            o.addProperty("label", row[1]);
            o.addProperty("value", row[2]);
            out.add(o);
        }
        return out;
    }

    /** A list row (bean.BidProject) of a project, with no user's view. */
    static JsonObject row(JsonObject p) {
        JsonObject r = detail(p, null);
        r.remove("showJJCSList");
        r.remove("detailTabList");
        return r;
    }

    /** bean.SocketProject of a project, as the poll and the WebSocket send it. */
    static JsonObject socketProject(JsonObject p) {
        String[] state = state(p);
        Object[] prices = prices(p, state);
        JsonObject best = (JsonObject) prices[4];
        JsonObject out = new JsonObject();
        out.addProperty("cpdm", str(p, "XMID"));
        out.addProperty("JJCC", str(p, "JJCC"));
        out.addProperty("style", state[0]);
        out.addProperty("JYZT", state[1]);
        out.addProperty("JYZTSM", state[2]);
        out.addProperty("STAMP", "jpz".equals(state[0]) || "wks".equals(state[0]) ? state[3] : "0");
        out.addProperty("ZGJ", (String) prices[0]);
        out.addProperty("ZXJ", (String) prices[1]);
        out.addProperty("ZDWTJ", (String) prices[2]);
        out.addProperty("COUNT", String.valueOf(prices[3]));
        out.addProperty("ZDBJ", money(startPrice(p)));
        out.addProperty("WTXX", money(startPrice(p)));
        out.addProperty("KHH", best == null ? "" : str(best, "KHH"));
        out.addProperty("dateTime", best == null ? "" : time(best.get("time").getAsLong()));
        out.addProperty("TIME", time(System.currentTimeMillis()));
        return out;
    }

    /**
     * The organiser's back office (no part of the app), for tests: the bidding of project id ends
     * in seconds (negative: it has ended). Like the passing of time, it pushes nothing.
     */
    private static void endIn(Context ctx) {
        JsonObject p = findById(param(ctx, "id"));
        if (p == null) {
            fail(ctx, "该标的不存在");
            return;
        }
        long end = System.currentTimeMillis() - T0 + intParam(ctx, "seconds", 0) * 1000L;
        p.addProperty("_end", BigDecimal.valueOf(end).divide(BigDecimal.valueOf(60000), 6, RoundingMode.HALF_UP));
        ok(ctx, socketProject(p));
    }

    // ---- the user's actions ----

    /** Adds {"ID": xmid, "kind": kind} to the user's _focus (once); needs a login and a known project. */
    static void focus(Context ctx, boolean known, String kind) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String id = param(ctx, "xmid");
        if (!known) {
            fail(ctx, "该项目不存在");
            return;
        }
        if (!focused(user, id, kind)) {
            JsonObject f = new JsonObject();
            f.addProperty("ID", id);
            f.addProperty("kind", kind);
            f.addProperty("time", System.currentTimeMillis());
            array(user, "_focus").add(f);
        }
        ok(ctx, "关注成功");
    }

    static boolean focused(JsonObject user, String id, String kind) {
        if (user.has("_focus")) {
            for (JsonElement e : user.getAsJsonArray("_focus")) {
                if (id.equals(str(e.getAsJsonObject(), "ID")) && kind.equals(str(e.getAsJsonObject(), "kind"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Online signing of the bidding commitment letter (cpdm, jjcc). */
    private static void addWq(Context ctx) {
        JsonObject user = needLogin(ctx);
        JsonObject p = user == null ? null : named(ctx);
        if (p == null) {
            return;
        }
        if (list(p, "_wq").contains(str(user, "username"))) {
            fail(ctx, "该项目已网签，无需重复签署");
        } else {
            array(p, "_wq").add(str(user, "username"));
            ok(ctx, "网签成功");
        }
    }

    /** The wallet check before a bid: [{FID_DJZJ: deposit this bid freezes, FID_KYZJ: wallet balance}]. */
    private static void checkDeposit(Context ctx) {
        JsonObject user = needLogin(ctx);
        JsonObject p = user == null ? null : named(ctx);
        if (p == null) {
            return;
        }
        JsonObject w = new JsonObject();
        w.addProperty("FID_DJZJ", money(toFreeze(p, user)));
        w.addProperty("FID_KYZJ", money(balance(user)));
        w.addProperty("FID_BZJ", money(num(str(p, "BZJ"))));
        JsonArray out = new JsonArray();
        out.add(w);
        ok(ctx, out);
    }

    /** The deposit a bid of this user freezes: the project's BZJ on the first bid, then nothing. */
    private static BigDecimal toFreeze(JsonObject p, JsonObject user) {
        for (JsonObject r : recordsOf(p)) {
            if (str(r, "USERID").equals(str(user, "USERID"))) {
                return BigDecimal.ZERO;
            }
        }
        return num(str(p, "BZJ"));
    }

    /** The user's row of bond_wallets.json, or null. */
    static JsonObject wallet(JsonObject user) {
        return StubServer.rowOf("bond_wallets", "USERID", str(user, "USERID"));
    }

    private static BigDecimal balance(JsonObject user) {
        JsonObject w = wallet(user);
        return w == null ? BigDecimal.ZERO : num(str(w, "balance"));
    }

    /** The clearing fee of a bid (id = XMID, wtje): the project's _fee rate of the amount, for ZTLX "1". */
    private static void fee(Context ctx) {
        JsonObject p = find(param(ctx, "id"), "");
        if (p == null) {
            fail(ctx, "该标的不存在");
            return;
        }
        BigDecimal amount = num(param(ctx, "wtje"));
        BigDecimal rate = "1".equals(str(p, "ZTLX")) ? num(str(p, "_fee")) : BigDecimal.ZERO;
        JsonObject out = new JsonObject();
        out.addProperty("FID_QSFY", money(amount.multiply(rate)));
        ok(ctx, out);
    }

    /**
     * A bid (cpdm, jjcc, wtjg, wtsl for mode 8, sfxsyxq "1" for a priority-purchase claim), checked
     * against the project's state and mode, recorded and pushed to the sockets.
     */
    private static void submit(Context ctx) {
        JsonObject user = needLogin(ctx);
        JsonObject p = user == null ? null : named(ctx);
        if (p == null) {
            return;
        }
        JsonObject d = detail(p, user);
        String mode = str(p, "JJMS");
        String jyzt = str(d, "JYZT");
        boolean claim = "1".equals(param(ctx, "sfxsyxq"));
        BigDecimal price;
        try {
            price = new BigDecimal(param(ctx, "wtjg").replace(",", "").trim());
        } catch (NumberFormatException e) {
            fail(ctx, "报价金额无效，请重新输入");
            return;
        }
        BigDecimal quantity = null;
        String msg = null;
        if (!d.get("isSubmitBzj").getAsBoolean()) {
            msg = "您未缴纳该标的保证金，不能报价";
        } else if (d.get("isNeedWq").getAsBoolean()) {
            msg = "请先签署竞价承诺函";
        } else if (claim) {
            if (!"350".equals(jyzt)) {
                msg = "当前不在优先购买权行使期";
            } else if (!d.get("isYXQ").getAsBoolean()) {
                msg = "您不是该标的的优先购买权人";
            } else if (d.get("isZgbjr").getAsBoolean()) {
                msg = "您已主张行使优先购买权";
            } else if (price.compareTo(num(str(d, "ZGJ"))) != 0) {
                msg = "优先购买权须按最高报价¥" + str(d, "ZGJ") + "主张";
            }
        } else if (!"320".equals(jyzt)) {
            msg = "350".equals(jyzt) ? "优先购买权行使期内不能报价" : "当前不在报价时间内";
        } else if (d.get("isYXQ").getAsBoolean()) {
            msg = "优先购买权人请在竞价结束后主张行使优先购买权";
        } else if (price.signum() <= 0) {
            msg = "报价金额须大于0";
        } else if (sealed(p)) {
            if (d.get("submitWTCount").getAsInt() > 0) {
                msg = "该标的只能报价一次，您已报价";
            } else if ("2".equals(mode) && price.compareTo(startPrice(p)) < 0) {
                msg = "报价不能低于起始价¥" + money(startPrice(p));
            } else if ("4".equals(mode) && price.compareTo(startPrice(p)) > 0) {
                msg = "报价不能高于起始价¥" + money(startPrice(p));
            }
        } else if ("6".equals(mode)) {
            if (price.compareTo(num(str(d, "ZDWTJ"))) > 0) {
                msg = "报价不能高于¥" + str(d, "ZDWTJ");
            }
        } else if (price.compareTo(num(str(d, "ZDWTJ"))) < 0) {
            msg = "报价不能低于¥" + str(d, "ZDWTJ");
        }
        if (msg == null && "8".equals(mode)) {
            if (claim && param(ctx, "wtsl").isEmpty()) {
                quantity = num(str(recordsOf(p).get(0), "num"));
            } else {
                try {
                    quantity = new BigDecimal(param(ctx, "wtsl").trim());
                } catch (NumberFormatException e) {
                    quantity = BigDecimal.ZERO;
                }
                if (quantity.compareTo(num(str(p, "FID_SLXX"))) < 0) {
                    msg = "申购数量不能少于" + str(p, "FID_SLXX");
                } else if (quantity.compareTo(num(str(p, "GPSL"))) > 0) {
                    msg = "申购数量不能超过挂牌数量" + str(p, "GPSL");
                }
            }
        }
        BigDecimal freeze = BigDecimal.ZERO;
        if (msg == null && "3".equals(str(p, "BZJTYPE"))) {
            freeze = toFreeze(p, user);
            if (freeze.compareTo(balance(user)) > 0) {
                msg = "保证金余额不足，请充值后报价！";
            }
        }
        if (msg != null) {
            fail(ctx, msg);
            return;
        }
        JsonObject w = wallet(user);
        if (w != null && freeze.signum() > 0) {
            w.addProperty("balance", money(balance(user).subtract(freeze)));
        }
        JsonArray all = table("bid_records");
        int next = 1;
        for (JsonElement e : all) {
            next = Math.max(next, intOf(e.getAsJsonObject(), "ID") + 1);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ID", next);
        r.addProperty("XMID", str(p, "XMID"));
        r.addProperty("JJCC", str(p, "JJCC"));
        r.addProperty("USERID", str(user, "USERID"));
        r.addProperty("username", str(user, "username"));
        r.addProperty("KHH", str(user, "khh"));
        r.addProperty("price", money(price));
        if (quantity != null) {
            r.addProperty("num", quantity.stripTrailingZeros().toPlainString());
        }
        if (claim) {
            r.addProperty("yxq", true);
        }
        r.addProperty("freeze", money(freeze));
        r.addProperty("time", System.currentTimeMillis());
        all.add(r);
        StubServer.push(socketProject(p), str(p, "XMID"));
        ok(ctx, entrusts(p, user).get(0), claim ? "主张优先购买权成功" : "报价成功");
    }

    /** The bid records of a project (cpdm, jjcc), newest first, paged: {wtResult: {object, totalCount}, totalCount}. */
    private static void records(Context ctx) {
        JsonObject user = needLogin(ctx);
        JsonObject p = user == null ? null : named(ctx);
        if (p == null) {
            return;
        }
        List<JsonObject> rows = entrusts(p, user);
        JsonObject wtResult = new JsonObject();
        wtResult.add("object", page(rows, ctx));
        wtResult.addProperty("totalCount", rows.size());
        JsonObject out = new JsonObject();
        out.add("wtResult", wtResult);
        out.addProperty("totalCount", rows.size());
        ok(ctx, out);
    }

    /**
     * bean.Entrust rows of a project, newest first. ZT "2" valid/leading, "1" partly valid (mode 8),
     * "0" out; FID_LEVEL "1" marks the leading bid. While a one-shot (sealed) bidding runs, a user
     * sees only his own bids and no ranking.
     */
    private static List<JsonObject> entrusts(JsonObject p, JsonObject user) {
        String[] state = state(p);
        String mode = str(p, "JJMS");
        boolean hidden = hidden(p, state);
        boolean dealt = "cj".equals(state[0]);
        List<JsonObject> ranked = recordsOf(p);
        BigDecimal left = num(str(p, "GPSL"));
        List<JsonObject> byTime = new ArrayList<>(ranked);
        byTime.sort(Comparator.comparing(r -> r.get("time").getAsLong()));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject r = ranked.get(i);
            boolean own = str(r, "USERID").equals(str(user, "USERID"));
            if (hidden && !own) {
                continue;
            }
            String zt = i == 0 ? "2" : "0";
            String cjsl = "";
            if ("8".equals(mode)) {
                BigDecimal want = num(str(r, "num"));
                BigDecimal got = want.min(left.max(BigDecimal.ZERO));
                left = left.subtract(got);
                zt = got.compareTo(want) == 0 ? "2" : got.signum() > 0 ? "1" : "0";
                cjsl = got.stripTrailingZeros().toPlainString();
            }
            if (hidden) {
                zt = "2";
            }
            long time = r.get("time").getAsLong();
            JsonObject e = new JsonObject();
            e.addProperty("WTH", intOf(r, "ID"));
            e.addProperty("XH", String.valueOf(byTime.indexOf(r) + 1));
            e.addProperty("WTJG", str(r, "price"));
            e.addProperty("WTSL", str(r, "num"));
            e.addProperty("ZT", zt);
            e.addProperty("FID_LEVEL", i == 0 && !hidden ? "1" : "0");
            e.addProperty("KHH_YXF", str(r, "KHH"));
            e.addProperty("ZJZH_YXF", str(r, "KHH"));
            e.addProperty("FID_CSDM", str(p, "XMID"));
            e.addProperty("FID_WTRQ", date(time));
            e.addProperty("FID_WTSJ", new SimpleDateFormat("HH:mm:ss").format(new Date(time)));
            e.addProperty("BZ", r.has("yxq") ? "主张优先购买权" : "");
            e.addProperty("CJJG", dealt && !"0".equals(zt) ? str(r, "price") : "");
            e.addProperty("CJSL", dealt ? cjsl : "");
            out.add(e);
        }
        out.sort(Comparator.comparing((JsonObject e) -> e.get("WTH").getAsInt()).reversed());
        return out;
    }

    // ---- data ----

    static JsonObject findById(String id) {
        return StubServer.rowOf("bid_projects", "ID", id);
    }

    /** The project of a product code (XMID) and, when given, session (JJCC). */
    static JsonObject find(String xmid, String jjcc) {
        for (JsonElement e : table("bid_projects")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "XMID").equals(xmid) && (jjcc.isEmpty() || str(p, "JJCC").equals(jjcc))) {
                return p;
            }
        }
        return null;
    }

    /**
     * A project's records, best first: by price (highest first; lowest first in modes 4 and 6), a
     * priority-purchase claim before the bid it matches, then the earlier. Records of the data file
     * give their time as minutes from the start (_min); it is fixed here on first use.
     */
    static List<JsonObject> recordsOf(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("bid_records")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "XMID").equals(str(p, "XMID")) && str(r, "JJCC").equals(str(p, "JJCC"))) {
                if (!r.has("time")) {
                    r.addProperty("time", at(r, "_min"));
                }
                out.add(r);
            }
        }
        boolean lowest = "4".equals(str(p, "JJMS")) || "6".equals(str(p, "JJMS"));
        Comparator<JsonObject> byPrice = Comparator.comparing(r -> num(str(r, "price")));
        out.sort((lowest ? byPrice : byPrice.reversed())
                .thenComparing(r -> r.has("yxq") ? 0 : 1)
                .thenComparing(r -> r.get("time").getAsLong()));
        return out;
    }

    /** The start price: V7_QPJ in mode 7, QPJ otherwise. */
    static BigDecimal startPrice(JsonObject p) {
        return num(str(p, "7".equals(str(p, "JJMS")) ? "V7_QPJ" : "QPJ"));
    }

    /** A copy of a row without the server's own keys (those starting with "_"). */
    static JsonObject open(JsonObject row) {
        JsonObject out = new JsonObject();
        for (String key : row.keySet()) {
            if (!key.startsWith("_")) {
                out.add(key, row.get(key).deepCopy());
            }
        }
        return out;
    }

    /** A row's array key, added empty when absent. */
    static JsonArray array(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    /** The names in a row's array key (empty when absent). */
    static List<String> list(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        if (row.has(key)) {
            for (JsonElement e : row.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The moment of a row's minute offset from the server's start. */
    static long at(JsonObject row, String key) {
        return T0 + num(str(row, key)).multiply(BigDecimal.valueOf(60000)).longValue();
    }

    /** The date (yyyyMMdd) of a day offset from the server's start. */
    static String day(int days) {
        return date(T0 + days * 86400000L);
    }

    /** The date (yyyyMMdd) of a moment. */
    static String date(long ms) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(ms));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number from text; 0 for empty or bad text. */
    static BigDecimal num(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static int intOf(JsonObject row, String key) {
        return num(str(row, key)).intValue();
    }

    /** An empty filter matches everything. */
    static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** A range filter "min-max" (either end may be left out); empty matches everything. */
    static boolean inRange(String range, String value) {
        if (range.isEmpty()) {
            return true;
        }
        String[] ends = range.split("-", -1);
        BigDecimal v = num(value);
        return (ends[0].isEmpty() || v.compareTo(num(ends[0])) >= 0)
                && (ends.length < 2 || ends[1].isEmpty() || v.compareTo(num(ends[1])) < 0);
    }
}
