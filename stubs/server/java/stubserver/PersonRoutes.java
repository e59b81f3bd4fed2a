/*
 * Serves the personal-centre endpoints over Javalin: register binds each path to a handler, mostly
 * through BidRoutes.post, and every handler first calls needLogin and returns at once when it
 * gives null. Handlers read and change the logged-in user's JsonObject row in place (passwords,
 * phone, email, verification fields, and the _focus and _footprints arrays) and read shared rows
 * through table(), such as messages, bid_records, regions and bond_packages. Every password, phone
 * and verification change is written only after StubServer.checkSms accepts the code. Portraits
 * live only in memory, in a concurrent map keyed by USERID, and are served back by the GET
 * /LbFiles route. Bidding, focus and bond lists build their rows from BidRoutes.detail,
 * BidRoutes.socketProject and MarketRoutes.row. A won project's result notice is written as a
 * one-page PDF by hand, with an xref table of byte offsets.
 */
package stubserver;

import static stubserver.AccountRoutes.decode;
import static stubserver.AccountRoutes.smsAnswer;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.needLogin;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.pageOf;
import static stubserver.StubServer.param;
import static stubserver.StubServer.str;
import static stubserver.StubServer.table;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.UploadedFile;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the replacement for the exchange's server: the personal centre (security flags, password,
 * phone and email changes, portrait, real-name verification, messages, my bidding, focus,
 * footprints, quick bid, bonds).
 * Per-user state lives on the user's row of users.json: _focus [{ID, kind}] (BidRoutes.focus adds),
 * _footprints [{xmid, xxly, time}], _orgKh (an organisation's verification form). Bid figures come
 * from BidRoutes, market rows from MarketRoutes. The POST handlers run under BidRoutes.LOCK.
 */
final class PersonRoutes {

    /** USERID -> {content type, bytes} of the uploaded portrait. */
    private static final Map<String, Object[]> PORTRAITS = new ConcurrentHashMap<>();

    private PersonRoutes() {
    }

    static void register(Javalin app) {
        BidRoutes.post(app, "/service/psncenter/aqzx/appIndex", PersonRoutes::safeCenter);
        BidRoutes.post(app, "/service/psncenter/grzl/appUploadPhotoSubmit", PersonRoutes::uploadPortrait);
        app.get("/LbFiles", PersonRoutes::portrait);

        BidRoutes.post(app, "/service/psncenter/pwdManage/modifyLoginPwd/appSendVcode", PersonRoutes::sendToOwnPhone);
        BidRoutes.post(app, "/service/psncenter/pwdManage/modifyTranPwd/appSendVcode", PersonRoutes::sendToOwnPhone);
        BidRoutes.post(app, "/service/forgetTranPwd/sendVcode", PersonRoutes::sendToOwnPhone);
        BidRoutes.post(app, "/service/psncenter/kh/appSendVcode", PersonRoutes::sendToOwnPhone);
        BidRoutes.post(app, "/service/psncenter/pwdManage/modifyLoginPwd/appModify", ctx -> changePassword(ctx, "password"));
        BidRoutes.post(app, "/service/psncenter/pwdManage/modifyTranPwd/appModify", ctx -> changePassword(ctx, "jyPwd"));
        BidRoutes.post(app, "/service/forgetTranPwd/resetJyPWD", PersonRoutes::resetTradePassword);
        BidRoutes.post(app, "/service/psncenter/grzl/sendVcode", PersonRoutes::sendToNewPhone);
        BidRoutes.post(app, "/service/psncenter/grzl/appMobilePhoneSubmit", PersonRoutes::changePhone);
        BidRoutes.post(app, "/service/psncenter/grzl/saveEmail", PersonRoutes::saveEmail);

        BidRoutes.post(app, "/service/psncenter/kh/gr_fwxy", ctx -> AccountRoutes.agreements(ctx, "grkh"));
        BidRoutes.post(app, "/service/psncenter/kh/jg_fwxy", ctx -> AccountRoutes.agreements(ctx, "jgkh"));
        BidRoutes.post(app, "/service/psncenter/kh/queryProvince", ctx -> regions(ctx, "provinceList", "1", null));
        BidRoutes.post(app, "/service/psncenter/kh/queryCity", ctx -> regions(ctx, "cityList", "2", param(ctx, "province")));
        BidRoutes.post(app, "/service/psncenter/kh/querySec", ctx -> regions(ctx, "secList", "3", param(ctx, "city")));
        BidRoutes.post(app, "/service/psncenter/kh/appKh", PersonRoutes::personalVerify);
        BidRoutes.post(app, "/service/psncenter/kh/appOrgKhCheck", PersonRoutes::orgCheck);
        BidRoutes.post(app, "/service/psncenter/kh/appOrgKh", PersonRoutes::orgVerify);

        BidRoutes.post(app, "/service/psncenter/message/list", PersonRoutes::messages);
        BidRoutes.post(app, "/service/psncenter/message/delete", PersonRoutes::deleteMessage);

        BidRoutes.post(app, "/service/psncenter/wdjj/app_wdjj_li", PersonRoutes::myBidding);
        BidRoutes.post(app, "/service/psncenter/wdjj/getJJJGURL", PersonRoutes::resultNotice);

        BidRoutes.post(app, "/service/psncenter/wdgz/app_wdgz", PersonRoutes::myFocus);
        BidRoutes.post(app, "/service/psncenter/wdgz/cancelFocusPrj", PersonRoutes::cancelFocus);

        BidRoutes.post(app, "/service/psncenter/footprint/add_footprint", PersonRoutes::addFootprint);
        BidRoutes.post(app, "/service/psncenter/footprint/fp_xmjs", ctx -> footprints(ctx, false));
        BidRoutes.post(app, "/service/psncenter/footprint/fp_jjdt", ctx -> footprints(ctx, true));
        BidRoutes.post(app, "/service/psncenter/footprint/delete_footprint", PersonRoutes::deleteFootprint);

        BidRoutes.post(app, "/service/psncenter/ksbj/app_wdgz", PersonRoutes::quickFocus);
        BidRoutes.post(app, "/service/psncenter/ksbj/app_bjz", PersonRoutes::quickBidding);

        BidRoutes.post(app, "/service/psncenter/wdzc/app_wdbzj", PersonRoutes::packageBonds);
        BidRoutes.post(app, "/service/psncenter/wdzc/app_xmbzj", PersonRoutes::projectBonds);
        BidRoutes.post(app, "/service/psncenter/wdzc/app_bzjqb", PersonRoutes::walletBonds);
    }

    // ---- security centre, passwords, phone, email, portrait ----

    private static void safeCenter(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("isSetCert", flag(user, "isSetCert"));
        out.addProperty("isSetEmail", flag(user, "isSetEmail"));
        for (String key : new String[]{"zjbh", "email", "name", "mobilePhone", "mc", "zjlbmc"}) {
            out.addProperty(key, str(user, key));
        }
        ok(ctx, out);
    }

    private static void uploadPortrait(Context ctx) throws Exception {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        UploadedFile file = ctx.uploadedFile("upfile");
        if (file == null) {
            fail(ctx, "请选择要上传的图片");
            return;
        }
        try (InputStream in = file.content()) {
            PORTRAITS.put(str(user, "USERID"), new Object[]{file.contentType(), in.readAllBytes()});
        }
        ok(ctx, "", "上传成功");
    }

    /** GlobalContants.GET_PORTRAIT: /LbFiles?type=tx&id=USERID. */
    private static void portrait(Context ctx) {
        Object[] portrait = "tx".equals(ctx.queryParam("type")) ? PORTRAITS.get(String.valueOf(ctx.queryParam("id"))) : null;
        if (portrait == null) {
            ctx.status(404).result("no portrait");
            return;
        }
        ctx.contentType(portrait[0] == null ? "image/png" : (String) portrait[0]).result((byte[]) portrait[1]);
    }

    static boolean hasPortrait(String userId) {
        return PORTRAITS.containsKey(userId);
    }

    /** Sends a code to the logged-in user's own phone. */
    private static void sendToOwnPhone(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        StubServer.sendSms(str(user, "mobilePhone"));
        ok(ctx, smsAnswer(str(user, "mobilePhone")));
    }

    /** oldPwd, newPwd1, newPwd2 (Base64) and captcha; field is the user's password or jyPwd. */
    private static void changePassword(Context ctx, String field) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String name = "password".equals(field) ? "登录密码" : "交易密码";
        String newPwd = decode(param(ctx, "newPwd1"));
        if (str(user, field).isEmpty()) {
            fail(ctx, "您还未设置交易密码，请先完成实名认证");
        } else if (!str(user, field).equals(decode(param(ctx, "oldPwd")))) {
            fail(ctx, "原" + name + "错误");
        } else if (newPwd.isEmpty() || !newPwd.equals(decode(param(ctx, "newPwd2")))) {
            fail(ctx, "两次密码输入不一致");
        } else if (!StubServer.checkSms(str(user, "mobilePhone"), param(ctx, "captcha"))) {
            fail(ctx, "验证码错误或已失效");
        } else {
            user.addProperty(field, newPwd);
            ok(ctx, "", name + "修改成功");
        }
    }

    /** password1, password2 (Base64) and yzm. */
    private static void resetTradePassword(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String newPwd = decode(param(ctx, "password1"));
        if (newPwd.isEmpty()) {
            fail(ctx, "请输入新密码");
        } else if (!newPwd.equals(decode(param(ctx, "password2")))) {
            fail(ctx, "两次密码输入不一致");
        } else if (!StubServer.checkSms(str(user, "mobilePhone"), param(ctx, "yzm"))) {
            fail(ctx, "验证码错误或已失效");
        } else {
            user.addProperty("jyPwd", newPwd);
            ok(ctx, "", "交易密码重置成功");
        }
    }

    private static void sendToNewPhone(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String phone = param(ctx, "mobilePhone");
        if (phone.isEmpty()) {
            fail(ctx, "请输入手机号");
        } else if (phone.equals(str(user, "mobilePhone"))) {
            fail(ctx, "新手机号不能与原手机号相同");
        } else {
            StubServer.sendSms(phone);
            ok(ctx, smsAnswer(phone));
        }
    }

    private static void changePhone(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String phone = param(ctx, "mobilePhone");
        if (!StubServer.checkSms(phone, param(ctx, "yzm"))) {
            fail(ctx, "验证码错误或已失效");
        } else {
            user.addProperty("mobilePhone", phone);
            ok(ctx, "", "手机号修改成功");
        }
    }

    private static void saveEmail(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String email = param(ctx, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            fail(ctx, "邮箱格式不正确");
            return;
        }
        user.addProperty("email", email);
        user.addProperty("isSetEmail", true);
        ok(ctx, "", "邮箱设置成功");
    }

    // ---- real-name verification ----

    /** Rows of regions.json of one level (XZQYLB 1 province, 2 city, 3 district) under parent. */
    private static void regions(Context ctx, String key, String level, String parent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : table("regions")) {
            JsonObject row = e.getAsJsonObject();
            if (level.equals(str(row, "XZQYLB")) && (parent == null || parent.equals(str(row, "SJXZQYDM")))) {
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add(key, list);
        ok(ctx, out);
    }

    private static String regionName(String code) {
        for (JsonElement e : table("regions")) {
            if (code.equals(str(e.getAsJsonObject(), "XZQYDM"))) {
                return str(e.getAsJsonObject(), "XZQYMC");
            }
        }
        return "";
    }

    /** NAME of a row of cert_types.json (kind gr/jg) or economy_types.json by VALUE. */
    private static String typeName(String table, String kind, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value.equals(str(row, "VALUE")) && (kind == null || kind.equals(str(row, "KIND")))) {
                return str(row, "NAME");
            }
        }
        return "";
    }

    /** Personal verification: idCard, name, province, city, sec, address, zjlb, password(+Confirm) and captcha. */
    private static void personalVerify(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String password = decode(param(ctx, "password"));
        if (!"0".equals(str(user, "dltype"))) {
            fail(ctx, "企业用户请进行机构实名认证");
        } else if (flag(user, "isSetCert")) {
            fail(ctx, "您已完成实名认证");
        } else if (param(ctx, "name").trim().isEmpty() || param(ctx, "idCard").trim().isEmpty()) {
            fail(ctx, "请输入姓名和证件号码");
        } else if (password.isEmpty() || !password.equals(decode(param(ctx, "passwordConfirm")))) {
            fail(ctx, "两次密码输入不一致");
        } else if (!StubServer.checkSms(str(user, "mobilePhone"), param(ctx, "captcha"))) {
            fail(ctx, "验证码错误或已失效");
        } else {
            String name = param(ctx, "name").trim();
            user.addProperty("isSetCert", true);
            user.addProperty("name", name);
            user.addProperty("khqc", name);
            user.addProperty("khxm", name);
            user.addProperty("zjbh", param(ctx, "idCard").trim());
            user.addProperty("mc", "真实姓名");
            user.addProperty("zjlbmc", typeName("cert_types", "gr", param(ctx, "zjlb")));
            user.addProperty("jyPwd", password);
            ok(ctx, "", "实名认证成功");
        }
    }

    /**
     * Read by the organisation form (top-level keys): checkResult.success true while the form may be
     * filled (submitInfo is the form as last kept), false once submitted (wts: the authorisation
     * letter); zjlb_jg and jjlx_jg are the certificate and economy types of the pickers.
     */
    private static void orgCheck(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        boolean done = flag(user, "isSetCert");
        JsonObject form = user.has("_orgKh") ? user.getAsJsonObject("_orgKh") : new JsonObject();
        JsonObject submitInfo = new JsonObject();
        for (String key : new String[]{"qyqc", "fddbr", "zjlb", "zjlb_mc", "jjlx", "jjlx_mc", "idCard", "zczb",
                "province", "province_mc", "city", "city_mc", "sec", "sec_mc", "address", "lxrxm", "lxrsj", "jyfw"}) {
            submitInfo.addProperty(key, str(form, key));
        }
        JsonObject check = new JsonObject();
        check.addProperty("success", !done);
        JsonArray certTypes = new JsonArray();
        for (JsonElement e : table("cert_types")) {
            if ("jg".equals(str(e.getAsJsonObject(), "KIND"))) {
                JsonObject item = new JsonObject();
                item.addProperty("NAME", str(e.getAsJsonObject(), "NAME"));
                item.addProperty("VALUE", str(e.getAsJsonObject(), "VALUE"));
                certTypes.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("msg", "操作成功");
        out.add("checkResult", check);
        out.add("submitInfo", submitInfo);
        out.add("wts", done ? letter(user) : JsonNull.INSTANCE);
        out.add("zjlb_jg", certTypes);
        out.add("jjlx_jg", table("economy_types"));
        StubServer.send(ctx, out);
    }

    /** The authorisation letter of a verified organisation: {code, name}. */
    private static JsonObject letter(JsonObject user) {
        JsonObject wts = new JsonObject();
        wts.addProperty("code", "WTS" + str(user, "USERID"));
        wts.addProperty("name", str(user, "khqc") + "授权委托书");
        return wts;
    }

    private static void orgVerify(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String password = decode(param(ctx, "password"));
        if (!"1".equals(str(user, "dltype"))) {
            fail(ctx, "个人用户请进行个人实名认证");
        } else if (flag(user, "isSetCert")) {
            fail(ctx, "您已完成实名认证");
        } else if (param(ctx, "name").trim().isEmpty() || param(ctx, "idCard").trim().isEmpty()) {
            fail(ctx, "请输入企业全称和证件号码");
        } else if (password.isEmpty() || !password.equals(decode(param(ctx, "passwordConfirm")))) {
            fail(ctx, "两次密码输入不一致");
        } else if (!StubServer.checkSms(str(user, "mobilePhone"), param(ctx, "captcha"))) {
            fail(ctx, "验证码错误或已失效");
        } else {
            JsonObject form = new JsonObject();
            form.addProperty("qyqc", param(ctx, "name").trim());
            for (String key : new String[]{"fddbr", "zjlb", "jjlx", "idCard", "zczb", "province", "city", "sec",
                    "address", "lxrxm", "lxrsj", "jyfw"}) {
                form.addProperty(key, param(ctx, key).trim());
            }
            form.addProperty("zjlb_mc", typeName("cert_types", "jg", param(ctx, "zjlb")));
            form.addProperty("jjlx_mc", typeName("economy_types", null, param(ctx, "jjlx")));
            form.addProperty("province_mc", regionName(param(ctx, "province")));
            form.addProperty("city_mc", regionName(param(ctx, "city")));
            form.addProperty("sec_mc", regionName(param(ctx, "sec")));
            user.add("_orgKh", form);
            user.addProperty("isSetCert", true);
            user.addProperty("name", str(form, "qyqc"));
            user.addProperty("khqc", str(form, "qyqc"));
            user.addProperty("khxm", str(form, "fddbr"));
            user.addProperty("zjbh", str(form, "idCard"));
            user.addProperty("mc", "企业名称");
            user.addProperty("zjlbmc", str(form, "zjlb_mc"));
            user.addProperty("jyPwd", password);
            ok(ctx, letter(user), "实名认证信息已提交");
        }
    }

    // ---- messages ----

    /** The user's messages (bean.MsgList), newest first, sent _min minutes from the server's start; ISREAD as the data holds it. */
    private static void messages(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : table("messages")) {
            if (str(e.getAsJsonObject(), "TOUSER").equals(str(user, "USERID"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> BidRoutes.at(m, "_min")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) {
            JsonObject row = BidRoutes.open(m);
            row.addProperty("FSRQ", BidRoutes.time(BidRoutes.at(m, "_min")));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("message", pageOf(rows, ctx, false));
        ok(ctx, out);
    }

    private static void deleteMessage(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        JsonArray all = table("messages");
        for (int i = 0; i < all.size(); i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (str(m, "KEYID").equals(param(ctx, "id")) && str(m, "TOUSER").equals(str(user, "USERID"))) {
                all.remove(i);
                ok(ctx, "", "删除成功");
                return;
            }
        }
        fail(ctx, "消息不存在");
    }

    // ---- bid projects as the personal lists show them (figures from BidRoutes) ----

    private static boolean ended(JsonObject project) {
        return BidRoutes.over(BidRoutes.state(project)[0]);
    }

    /** The time (ms) of the user's last bid on a project, or 0. */
    private static long lastBid(JsonObject project, JsonObject user) {
        long last = 0;
        for (JsonObject r : BidRoutes.recordsOf(project)) {
            if (str(r, "USERID").equals(str(user, "USERID"))) {
                last = Math.max(last, r.get("time").getAsLong());
            }
        }
        return last;
    }

    /** Bid projects the user bid on, the latest bid first. */
    private static List<JsonObject> projectsBidOn(JsonObject user) {
        Map<String, JsonObject> projects = new LinkedHashMap<>();
        for (JsonElement e : table("bid_records")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "USERID").equals(str(user, "USERID"))) {
                JsonObject p = BidRoutes.find(str(r, "XMID"), str(r, "JJCC"));
                if (p != null) {
                    projects.put(str(p, "XMID") + "/" + str(p, "JJCC"), p);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>(projects.values());
        list.sort(Comparator.comparing((JsonObject p) -> lastBid(p, user)).reversed());
        return list;
    }

    /** bean.QuickFocus of a followed bid project. */
    private static JsonObject quickFocusRow(JsonObject project, JsonObject user) {
        JsonObject d = BidRoutes.detail(project, user);
        JsonObject s = BidRoutes.socketProject(project);
        JsonObject row = new JsonObject();
        for (String key : new String[]{"ID", "XMID", "JJCC", "BZJTYPE", "LXR", "LXDH", "ZTLX", "LOGO", "JJFD", "JJMS"}) {
            row.addProperty(key, str(d, key));
        }
        row.addProperty("XMMC", str(d, "BDMC"));
        row.addProperty("JYZT", str(s, "JYZT"));
        row.addProperty("jyztsm", str(s, "style"));
        row.addProperty("STAMP", str(s, "STAMP"));
        row.addProperty("COUNT", str(s, "COUNT"));
        row.addProperty("ZDBJ", str(s, "ZDBJ"));
        row.addProperty("ZGJ", str(s, "ZGJ"));
        row.addProperty("ZDWTJ", str(s, "ZDWTJ"));
        row.addProperty("jgbh", "0");
        return row;
    }

    /** bean.NowBidding of a project the user bids on. */
    private static JsonObject nowBiddingRow(JsonObject project, JsonObject user) {
        JsonObject d = BidRoutes.detail(project, user);
        JsonObject s = BidRoutes.socketProject(project);
        String last = BidRoutes.time(lastBid(project, user));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"ID", "JJCC", "BZJTYPE", "LXR", "LXDH", "ZTLX", "LOGO", "JJFD"}) {
            row.addProperty(key, str(d, key));
        }
        row.addProperty("CPDM", str(d, "XMID"));
        row.addProperty("CPMC", str(d, "BDMC"));
        row.addProperty("JYMS", str(d, "JJMS"));
        row.addProperty("QPJ", str(s, "ZDBJ"));
        row.addProperty("ZXJ", str(s, "ZGJ"));
        row.addProperty("WDZXJ", str(d, "WDWTJG"));
        row.addProperty("KHH", str(user, "khh"));
        row.addProperty("COUNT", str(s, "COUNT"));
        row.addProperty("STAMP", str(s, "STAMP"));
        row.addProperty("JYZT", str(s, "JYZT"));
        row.addProperty("jyzt", str(s, "style"));
        row.addProperty("jgbh", "0");
        row.addProperty("RQ", last.substring(0, 10));
        row.addProperty("SJ", last.substring(11));
        row.addProperty("FID_CSZ", str(d, "ZZFMC"));
        return row;
    }

    /** bean.BiddingRoom of a project the user bid on. */
    private static JsonObject biddingRoomRow(JsonObject project, JsonObject user) {
        JsonObject d = BidRoutes.detail(project, user);
        JsonObject s = BidRoutes.socketProject(project);
        String last = BidRoutes.time(lastBid(project, user));
        boolean cjr = d.get("isCjr").getAsBoolean();
        JsonObject row = new JsonObject();
        row.addProperty("ID", str(d, "ID"));
        row.addProperty("CPDM", str(d, "XMID"));
        row.addProperty("CPMC", str(d, "BDMC"));
        row.addProperty("CC", str(d, "JJCC"));
        row.addProperty("CLASS", str(d, "CLASS"));
        row.addProperty("JYMS", str(d, "JJMS"));
        row.addProperty("jjms", str(d, "JJMSMC"));
        row.addProperty("XSBQ", str(d, "XSBQ").isEmpty() ? "0" : str(d, "XSBQ"));
        row.addProperty("style", str(s, "style"));
        row.addProperty("JYZT", str(s, "JYZT"));
        row.addProperty("JYZTSM", str(s, "JYZTSM"));
        row.addProperty("STAMP", str(s, "STAMP"));
        row.addProperty("COUNT", str(s, "COUNT"));
        row.addProperty("ZDBJ", str(s, "ZDBJ"));
        row.addProperty("ZGJ", str(s, "ZGJ"));
        row.addProperty("WTXX", str(s, "WTXX"));
        row.addProperty("KHH", str(s, "KHH"));
        row.addProperty("FID_CSZ", str(d, "ZZFMC"));
        row.addProperty("RQ", last.substring(0, 10));
        row.addProperty("SJ", last.substring(11));
        row.addProperty("DATE", last.substring(0, 10));
        row.addProperty("TIME", last.substring(11));
        row.addProperty("isCjr", String.valueOf(cjr));
        row.addProperty("jjjgtzdURL", cjr ? noticePath(project) : "");
        row.addProperty("ISWAN", "1".equals(str(row, "XSBQ")));
        row.addProperty("IsClose", ended(project));
        return row;
    }

    /**
     * The result notice of a dealt project (cpdm, jjcc): a one-page PDF naming the project, its
     * session, the final price and the winner; 404 for a project that is not dealt.
     */
    static void resultNoticePdf(Context ctx) {
        List<String> lines = new ArrayList<>();
        synchronized (BidRoutes.LOCK) {
            JsonObject project = BidRoutes.find(String.valueOf(ctx.queryParam("cpdm")), String.valueOf(ctx.queryParam("jjcc")));
            if (project == null || !"cj".equals(BidRoutes.state(project)[0])) {
                ctx.status(404).result("not found");
                return;
            }
            JsonObject winner = BidRoutes.recordsOf(project).get(0);
            lines.add("竞价结果通知单");
            lines.add("标的名称：" + str(project, "BDMC"));
            lines.add("项目编号：" + str(project, "XMID") + "    竞价场次：" + str(project, "JJCC"));
            lines.add("成交价：¥" + BidRoutes.money(BidRoutes.num(str(winner, "price"))));
            lines.add("竞得人：" + str(winner, "username") + "（客户号 " + str(winner, "KHH") + "）");
            lines.add("组织方：" + str(project, "ZZFMC"));
        }
        ctx.contentType("application/pdf").result(pdf(lines));
    }

    /** A one-page A4 PDF of text lines, in the standard Chinese font STSong-Light (not embedded). */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 56 780 Td 28 TL");
        for (String line : lines) {
            text.append(" <");
            for (char c : line.toCharArray()) {
                text.append(String.format("%04X", (int) c));
            }
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 7 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [5 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 6 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String noticePath(JsonObject project) {
        return "/files/jjjgtzd.pdf?cpdm=" + str(project, "XMID") + "&jjcc=" + str(project, "JJCC");
    }

    /** My bidding, by tab zt: 0 all, 2 waiting (not started), 1 bidding, 3 ended; keyword on name or code. */
    private static void myBidding(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String zt = param(ctx, "zt");
        String keyword = param(ctx, "keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : projectsBidOn(user)) {
            boolean ended = ended(project);
            boolean waiting = "wks".equals(BidRoutes.state(project)[0]);
            if (("1".equals(zt) && (ended || waiting)) || ("2".equals(zt) && !waiting) || ("3".equals(zt) && !ended)) {
                continue;
            }
            if (!keyword.isEmpty() && !str(project, "BDMC").contains(keyword) && !str(project, "XMID").contains(keyword)) {
                continue;
            }
            rows.add(biddingRoomRow(project, user));
        }
        JsonObject out = new JsonObject();
        out.add("pageBean", pageOf(rows, ctx, false));
        ok(ctx, out);
    }

    /** The result notice of a dealt project (cpdm, jjcc) that the user won. */
    private static void resultNotice(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        JsonObject project = BidRoutes.find(param(ctx, "cpdm"), param(ctx, "jjcc"));
        if (project == null) {
            fail(ctx, "该标的不存在");
        } else if (!BidRoutes.detail(project, user).get("isCjr").getAsBoolean()) {
            fail(ctx, "您不是该标的的成交人");
        } else {
            JsonObject out = new JsonObject();
            out.addProperty("jjjgtzdURL", noticePath(project));
            ok(ctx, out);
        }
    }

    /** Followed bid projects that are not over. */
    private static void quickFocus(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = BidRoutes.array(user, "_focus");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            JsonObject project = "bid".equals(str(f, "kind")) ? BidRoutes.findById(str(f, "ID")) : null;
            if (project != null && !ended(project)) {
                rows.add(quickFocusRow(project, user));
            }
        }
        ok(ctx, page(rows, ctx));
    }

    /** Bid projects the user bids on that are not over. */
    private static void quickBidding(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject project : projectsBidOn(user)) {
            if (!ended(project)) {
                rows.add(nowBiddingRow(project, user));
            }
        }
        ok(ctx, page(rows, ctx));
    }

    // ---- focus ----

    /** bean.MarketFocus of a focus entry, or null when its project is gone. */
    private static JsonObject focusRow(JsonObject f) {
        JsonObject p = focused(f);
        if (p == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        if ("bid".equals(str(f, "kind"))) {
            JsonObject bid = BidRoutes.row(p);
            row.addProperty("xmid", str(p, "ID"));
            row.addProperty("xmmc", str(p, "BDMC"));
            row.addProperty("xmbh", str(p, "XMID"));
            row.addProperty("xxly", "0");
            row.addProperty("ckjg", str(bid, "bj") + "¥" + str(bid, "bjz"));
            row.addProperty("CLASS", "JJDT");
            row.addProperty("CLASS_MC", "竞价项目");
            row.addProperty("plfs", "");
            return row;
        }
        boolean own = "xmjs".equals(str(f, "kind"));
        row.addProperty("xmid", own ? str(p, "ID") : str(p, "XMID"));
        row.addProperty("xmmc", str(p, "XMMC"));
        row.addProperty("xmbh", str(p, "XMBH"));
        row.addProperty("xxly", own ? "1" : "2");
        row.addProperty("ckjg", str(MarketRoutes.row(p), "JGSM"));
        row.addProperty("CLASS", str(p, "JYPL"));
        row.addProperty("CLASS_MC", str(p, "JYPLMC"));
        row.addProperty("plfs", str(p, "PLLX"));
        return row;
    }

    /**
     * The project of a focus entry, or null when it is gone: a bid project (bid) or an own project
     * (xmjs) by ID, a listed one (cgq, zzkg, dzsw) by XMID.
     */
    private static JsonObject focused(JsonObject f) {
        String kind = str(f, "kind");
        if ("bid".equals(kind)) {
            return BidRoutes.findById(str(f, "ID"));
        }
        String jypl = MarketRoutes.JYPL.get(kind);
        return "xmjs".equals(kind) ? MarketRoutes.own(str(f, "ID")) : jypl == null ? null : MarketRoutes.find(str(f, "ID"), jypl);
    }

    /** Followed projects, newest first, by category xmfl and keyword search; classList of all the categories. */
    private static void myFocus(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String xmfl = param(ctx, "xmfl");
        String search = param(ctx, "search").trim();
        List<JsonObject> rows = new ArrayList<>();
        Map<String, String> classes = new LinkedHashMap<>();
        JsonArray all = BidRoutes.array(user, "_focus");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = focusRow(all.get(i).getAsJsonObject());
            if (row == null) {
                continue;
            }
            classes.put(str(row, "CLASS"), str(row, "CLASS_MC"));
            if ((xmfl.isEmpty() || xmfl.equals(str(row, "CLASS")))
                    && (search.isEmpty() || str(row, "xmmc").contains(search) || str(row, "xmbh").contains(search))) {
                rows.add(row);
            }
        }
        JsonArray classList = new JsonArray();
        for (Map.Entry<String, String> c : classes.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("NAME", c.getValue());
            item.addProperty("VALUE", c.getKey());
            classList.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("focusList", pageOf(rows, ctx, false));
        out.add("classList", classList);
        ok(ctx, out);
    }

    /** Removes the focus on xmid (a project's ID, or XMID for market projects). */
    private static void cancelFocus(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String xmid = param(ctx, "xmid");
        JsonArray all = BidRoutes.array(user, "_focus");
        for (int i = 0; i < all.size(); i++) {
            JsonObject f = all.get(i).getAsJsonObject();
            JsonObject p = focused(f);
            if (xmid.equals(str(f, "ID")) || (p != null && (xmid.equals(str(p, "ID")) || xmid.equals(str(p, "XMID"))))) {
                all.remove(i);
                ok(ctx, "", "已取消关注");
                return;
            }
        }
        fail(ctx, "您未关注该项目");
    }

    // ---- footprints ----

    /** xmid and xxly (0 bid project by ID, 1 own project by ID, 2 market project by XMID); the newest visit counts. */
    private static void addFootprint(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String xmid = param(ctx, "xmid");
        String xxly = param(ctx, "xxly");
        if (visited(xxly, xmid) == null) {
            fail(ctx, "项目不存在");
            return;
        }
        JsonArray all = BidRoutes.array(user, "_footprints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (xmid.equals(str(f, "xmid")) && xxly.equals(str(f, "xxly"))) {
                all.remove(i);
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("xmid", xmid);
        f.addProperty("xxly", xxly);
        f.addProperty("time", BidRoutes.time(System.currentTimeMillis()));
        all.add(f);
        ok(ctx, "");
    }

    /** Footprints newest first, paged, grouped by day: [{belong, dataList}] of bid (BidProject) or market (Market) rows. */
    private static void footprints(Context ctx, boolean bid) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = BidRoutes.array(user, "_footprints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if ("0".equals(str(f, "xxly")) != bid) {
                continue;
            }
            JsonObject p = visited(str(f, "xxly"), str(f, "xmid"));
            if (p != null) {
                JsonObject row = bid ? BidRoutes.row(p) : MarketRoutes.row(p);
                row.addProperty("_day", date(str(f, "time")));
                rows.add(row);
            }
        }
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : page(rows, ctx)) {
            JsonObject row = e.getAsJsonObject();
            String day = str(row, "_day");
            row.remove("_day");
            if (group == null || !day.equals(str(group, "belong"))) {
                group = new JsonObject();
                group.addProperty("belong", day);
                group.add("dataList", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("dataList").add(row);
        }
        ok(ctx, groups);
    }

    /** xmid (a project's ID, or XMID for market projects) and sjly, the row's SJLY: the xxly of the footprint. */
    private static void deleteFootprint(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        String xmid = param(ctx, "xmid");
        String sjly = param(ctx, "sjly");
        boolean removed = false;
        JsonArray all = BidRoutes.array(user, "_footprints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (xmid.equals(str(f, "xmid")) && sjly.equals(str(f, "xxly"))) {
                all.remove(i);
                removed = true;
            }
        }
        if (removed) {
            ok(ctx, "", "删除成功");
        } else {
            fail(ctx, "足迹不存在");
        }
    }

    // ---- bonds ----

    /** Package deposits (bean.PackWallet) of bond_packages.json, paid _day days from the server's start; newest first. */
    private static void packageBonds(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("bond_packages")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "USERID").equals(str(user, "USERID"))) {
                JsonObject row = BidRoutes.open(r);
                row.addProperty("FID_CJRQ", BidRoutes.day(BidRoutes.intOf(r, "_day")));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "FID_CJRQ") + str(r, "FID_CJSJ")).reversed());
        ok(ctx, page(rows, ctx));
    }

    /**
     * Project deposits (bean.ProWallet): the bid projects whose deposit the user paid (their _bzj
     * names him), paid the day before the bidding starts; returned when the bidding is over, turned
     * into the price for the winner.
     */
    private static void projectBonds(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table("bid_projects")) {
            JsonObject p = e.getAsJsonObject();
            if (!BidRoutes.list(p, "_bzj").contains(str(user, "username"))) {
                continue;
            }
            JsonObject d = BidRoutes.detail(p, user);
            String state = !ended(p) ? "1" : d.get("isCjr").getAsBoolean() ? "3" : "2";
            JsonObject row = new JsonObject();
            row.addProperty("XMID", str(p, "XMID"));
            row.addProperty("TCID", str(p, "ID"));
            row.addProperty("TCMC", str(p, "BDMC"));
            row.addProperty("TCLX", str(p, "BZJTYPE"));
            row.addProperty("CLASS", str(p, "CLASS"));
            row.addProperty("BZJ_YXF", BidRoutes.money(BidRoutes.num(str(p, "BZJ"))));
            row.addProperty("KHH_YXF", str(user, "khh"));
            row.addProperty("FKSJ", BidRoutes.time(BidRoutes.at(p, "_start") - 86400000L));
            row.addProperty("BZJSQBZ", state);
            row.addProperty("BZJSQBZMC", "1".equals(state) ? "已缴纳" : "3".equals(state) ? "已转为成交价款" : "已退还");
            row.addProperty("enableTK", "2".equals(state) ? "1" : "0");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "FKSJ")).reversed());
        ok(ctx, page(rows, ctx));
    }

    /**
     * Wallet movements (bean.PackWallet), newest first: the _log of the user's row of
     * bond_wallets.json (top-ups, _day days from the server's start) and the deposits his bids froze
     * (bid_records' freeze); FID_KYZJ is the balance after each, counted back from the balance now.
     */
    private static void walletBonds(Context ctx) {
        JsonObject user = needLogin(ctx);
        if (user == null) {
            return;
        }
        JsonObject wallet = BidRoutes.wallet(user);
        List<JsonObject> rows = new ArrayList<>();
        if (wallet != null && wallet.has("_log")) {
            for (JsonElement e : wallet.getAsJsonArray("_log")) {
                JsonObject row = BidRoutes.open(e.getAsJsonObject());
                row.addProperty("FID_CJRQ", BidRoutes.day(BidRoutes.intOf(e.getAsJsonObject(), "_day")));
                rows.add(row);
            }
        }
        for (JsonElement e : table("bid_records")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "USERID").equals(str(user, "USERID")) && BidRoutes.num(str(r, "freeze")).signum() > 0) {
                JsonObject p = BidRoutes.find(str(r, "XMID"), str(r, "JJCC"));
                long time = r.has("time") ? r.get("time").getAsLong() : BidRoutes.at(r, "_min");
                JsonObject row = new JsonObject();
                row.addProperty("FID_CPMC", "冻结保证金（" + (p == null ? str(r, "XMID") : str(p, "BDMC")) + "）");
                row.addProperty("FID_CPDM", str(r, "XMID"));
                row.addProperty("FID_FSJE", "-" + BidRoutes.money(BidRoutes.num(str(r, "freeze"))));
                row.addProperty("FID_CJRQ", BidRoutes.date(time));
                row.addProperty("FID_CJSJ", new SimpleDateFormat("HH:mm:ss").format(new Date(time)));
                row.addProperty("FID_ZY", "报价冻结");
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "FID_CJRQ") + str(r, "FID_CJSJ")).reversed());
        BigDecimal after = BidRoutes.num(str(wallet, "balance"));
        for (JsonObject row : rows) {
            row.addProperty("FID_KYZJ", BidRoutes.money(after));
            row.addProperty("FID_KHH", str(user, "khh"));
            after = after.subtract(BidRoutes.num(str(row, "FID_FSJE")));
        }
        ok(ctx, page(rows, ctx));
    }

    // ---- helpers ----

    /** The project of a footprint: xxly 0 a bid project by ID, 1 an own project by ID, 2 a listed project by XMID. */
    private static JsonObject visited(String xxly, String xmid) {
        if ("0".equals(xxly)) {
            return BidRoutes.findById(xmid);
        } else if ("1".equals(xxly)) {
            return MarketRoutes.own(xmid);
        }
        return MarketRoutes.find(xmid, "");
    }

    static boolean flag(JsonObject row, String key) {
        return row.has(key) && row.get(key).getAsBoolean();
    }

    /** The day (yyyy-MM-dd) of a "yyyy-MM-dd HH:mm:ss" time. */
    private static String date(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }
}
