/*
 * Shows a web page for an id and a jjcc value from the intent, and lets the user tick a box and
 * then agree, which posts both values to a service endpoint. start puts the two values into
 * extras. onCreate binds the views, and initView reads the values, sets up the WebView and loads
 * HOST + WQXY + id + "&jjcc=" + jjcc with extra headers and a cookie. The isclick flag is flipped
 * by taps on bid_xy and read by the agree handler, so generateSubmit runs only while the box is
 * ticked. The screen closes on a success response or a matching message, and any other message is
 * shown as a toast.
 */
package com.evvirio.qyhl.view.bidding;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BidWebQYActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.agreement)
    WebView agreement;
    @BindView(R.id.bid_bty)
    Button bid_bty;
    @BindView(R.id.bid_ty)
    Button bid_ty;
    @BindView(R.id.bid_xy)
    LinearLayout bid_xy;
    @BindView(R.id.select)
    ImageView select;
    /**
     * Filled from the KEYID and JJCC extras in initView; both are reused in the page URL and the
     * submit request, and a missing extra is concatenated into the URL as the text "null".
     */
    String id;
    String jjcc;
    private Context mContext;
    /**
     * Ends with "cpdm=" so the id follows directly; for id "A1" and jjcc "2" the loaded URL is
     * HOST + "/page/s/bid/jjdt/wap_wq?cpdm=A1&jjcc=2".
     */
    private String WQXY = "/page/s/bid/jjdt/wap_wq?cpdm=";
    /**
     * Starts false, so the agree button does nothing until bid_xy has been tapped an odd number of
     * times.
     */
    private boolean isclick = false;

    public static void start(Context context, String id, String jjcc) {
        Intent starter = new Intent(context, BidWebQYActivity.class);
        // The flag lets callers start this screen from a context that is not an activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("KEYID", id);
        starter.putExtra("JJCC",jjcc);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wqweb);
        // Must follow setContentView, because binding looks the annotated ids up in the content
        // that was just set.
        ButterKnife.bind(this);
        // Assigned before initView since loadUrl and synCookies read mContext for headers and
        // cookies.
        mContext = this;
        initView();
    }

    private void initView() {
        actionBar.setData("竞价承诺函", R.mipmap.back_img, null, 0, null, this);
        agreement.getSettings().setJavaScriptEnabled(true);
        agreement.getSettings().setDefaultTextEncodingName("UTF-8");
        id = getIntent().getStringExtra("KEYID");
        jjcc = getIntent().getStringExtra("JJCC");
        agreement.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {}
        });
        loadUrl(GlobalContants.HOST + WQXY + id + "&jjcc=" + jjcc);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.bid_xy, R.id.bid_bty, R.id.bid_ty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bid_xy:
                // Each tap flips the state. Ticking swaps in the selected image, makes bid_ty
                // clickable and colours it. Unticking reverts all three. Because binding the click
                // listener already makes bid_ty clickable, the isclick check in the bid_ty case is
                // what blocks an early submit.
                if(!isclick) {
                    select.setImageResource(R.mipmap.lock_select_pay);
                    isclick=true;
                    bid_ty.setClickable(true);
                    bid_ty.setBackgroundColor(getResources().getColor(R.color.tab_text));
                }else{
                    select.setImageResource(R.mipmap.unlock_select_pay);
                    isclick=false;
                    bid_ty.setClickable(false);
                    bid_ty.setBackgroundColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case R.id.bid_bty://不同意
                finish();
                break;
            case R.id.bid_ty:
                if(isclick) {
                    generateSubmit();
                }
                break;
        }
    }

    public void loadUrl(String url) {
        // Does nothing when the WebView is null; otherwise the headers are sent with this request
        // only, so the cookie is also pushed into the cookie store for the page's own later
        // requests.
        if (null != agreement) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Request-By", "android");
            extraHeaders.put("Request-Token", GlobalUtil.getHeadersToken(this.getBaseContext()));
            extraHeaders.put("Cookie", GlobalUtil.getHeadersCookie(this.getBaseContext()));
            extraHeaders.put("Request-Sid", GlobalUtil.getHeadersSid(mContext));
            extraHeaders.put("Request-cv", SystemUtil.getVersionName(mContext));

            // Runs before loadUrl so the cookie for this URL is already stored when the page is
            // fetched.
            synCookies(mContext, url);
            agreement.loadUrl(url, extraHeaders);
            agreement.reload();
        }
    }

    public void synCookies(Context context, String url) {
        // createInstance has to precede getInstance, which throws if no instance was created.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, GlobalUtil.getHeadersCookie(this.getBaseContext()));
    }

    private void generateSubmit() {
        // Relative path resolved against EasyHttp's base URL; id is sent as cpdm next to jjcc,
        // with headers from GlobalUtil.
        PostRequest params = EasyHttp.post("/service/s/bid/jjdt/addWq")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("cpdm", id)
                .params("jjcc", jjcc);
        params.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getBoolean throws JSONException when "success" is absent or not boolean,
                    // which lands in the catch and leaves the screen open.
                    if (jsonObject.getBoolean("success")) {
                        finish();
                    } else {
                        // getString also throws if "msg" is missing, ending in the same catch.
                        String msg = jsonObject.getString("msg");
                        // an already signed project counts as done
                        if(msg.contains("该项目已网签")){
                            finish();
                        }else {
                            SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed is only printed; the user sees no message
                    // and stays on the page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
