package com.evvirio.qyhl;

import com.evvirio.qyhl.utils.Base64;

import org.json.JSONObject;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.Request;

/** Opening a bid project and its live prices (issue 9, jobs 3 and 4). A tall screen shows the whole detail. */
@Config(qualifiers = "w360dp-h4800dp")
public class BidDetailTest extends AppTest {

    // ---- helpers ----

    /** A POST to the server, with a session's token when given; the answer. */
    static JSONObject send(String path, String token, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(host() + path).post(body.build());
        if (token != null) {
            request.header("Request-Token", token);
        }
        return new JSONObject(HTTP.newCall(request.build()).execute().body().string());
    }

    /** A session of a user (password abc123) over HTTP, as another phone would have it; its token. */
    static String login(String username) throws Exception {
        return send("/service/appCheckLogin", null, "username", new String(Base64.encodeBase64(username.getBytes())),
                "password", new String(Base64.encodeBase64("abc123".getBytes())), "dltype", "gr")
                .getJSONObject("object").getString("token");
    }

    /** The 10-second poll's answer for a project (XMID). */
    static JSONObject bidInfo(String xmid) throws Exception {
        return send("/service/s/bid/jjdt/bidInfo", null, "cpdm", xmid, "jjcc", "1").getJSONObject("object");
    }
}
