/*
 * Shows one project's detail page in a WebView and lets the user follow or unfollow it, join it,
 * or share it. The project id comes from the "proMarket" extra, or from the "type" query parameter
 * when the activity is opened with a data URI. That id drives the page URL, the detail request,
 * the footprint record, the follow calls and the share link. onCreate runs initView, which starts
 * the page load, and then generate, whose response sets the follow state, the bottom bar's
 * visibility and the fields that shareData later reads.
 */
package com.evvirio.qyhl.view.proMarket;

import com.evvirio.qyhl.GlobalContants;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProMarketDetailActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    @BindView(R.id.pro_detail)
    WebView pro_detail;
    @BindView(R.id.focus_img)
    ImageView focus_img;
    @BindView(R.id.share_img)
    ImageView share_img;

    @BindView(R.id.botton_lin)
    LinearLayout botton_lin;
    @BindView(R.id.pro_btn)
    Button pro_btn;
    /**
     * Both are boxed and stay null until the detail response is parsed; shareData tests hasLogo
     * for null.
     */
    private Boolean hasLogo;
    private Boolean hasXmtp;
    private String xmlogoURL;
    private String XMMC;
    private String xmtpURL;
    private String urlURL;
    private Context mContext;
    private String detailurl = "/xmjs/prj/wap/detail/";
    private String ID;
    /**
     * Mirrors the server's follow state. It is set from "hasFocus" and changed only when a follow
     * or unfollow response succeeds. It decides which request a tap on focus_img sends.
     */
    private boolean isFOCUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_market_detail);
        ButterKnife.bind(this);
        mContext = ProMarketDetailActivity.this;
        initView();
        // Must follow initView, because ID is only assigned there, and both the detail request and
        // the footprint send it.
        generate();
        //我的足迹(浏览项目详情)
        GlobalUtil.addFootPrint(mContext, ID, "1");
    }

    /**
     * getSerializableExtra in initView reads the id back; this works because String is
     * Serializable.
     */
    public static void start(Context context, String xmid) {
        Intent starter = new Intent(context, ProMarketDetailActivity.class);
        starter.putExtra("proMarket", xmid);
        context.startActivity(starter);
    }

    private void initView() {
        actionBar.setData("项目详情", R.mipmap.back_img, null, 0, null, this);
        ID = (String) getIntent().getSerializableExtra("proMarket");
        Uri uri = getIntent().getData();
        // URI data overrides the extra: a link ending in ?type=42 gives ID "42". A URI without
        // "type" makes getQueryParameter return null, so ID becomes null even when the extra was
        // set.
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            ID = uri.getQueryParameter("type");
        }

        //设置WebView的属性
        WebSettings settings = pro_detail.getSettings();

        settings.setJavaScriptEnabled(true); // JS是否允许运行
        settings.setDefaultTextEncodingName("UTF-8"); // 设置默认字体编码
        settings.setDisplayZoomControls(false); // 隐藏缩放按钮
        settings.setSupportZoom(false); // 设置是否可缩放
        // Downloads are not handled in the WebView; the file URL goes to whatever app handles
        // ACTION_VIEW. NEW_TASK is added as a flag.
        pro_detail.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url); //指定网页的路径
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent); //启动系统的浏览器下载
            }
        });
        pro_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating itself, so every link the page
                // follows is opened outside the app through onLoadWeb.
                onLoadWeb(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load whenever the certificate check fails.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });

        // For an ID of "42", this loads XMJSSHAREURL + "42.html", the same page that shareData
        // links to.
        loadUrl(GlobalContants.XMJSSHAREURL + ID + ".html");
    }

    @OnClick({R.id.focus_img, R.id.pro_btn, R.id.share_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.focus_img:
                // The branch runs only when GlobalUtil.returnLogin returns true. The icon and
                // isFOCUS change only in the request callbacks, not at tap time.
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.pro_btn:
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    // ProJoinActivity receives the project id under the key "keyid".
                    Intent intent = new Intent(mContext,ProJoinActivity.class);
                    intent.putExtra("keyid",ID);
                    startActivity(intent);
                }
                break;
            case R.id.share_img:
                shareData();
                break;
        }
    }

    /**
     * The headers name the platform and send the token, cookie, session id and app version.
     * Headers passed to WebView.loadUrl go only with this first request, which is why the cookie
     * is also written into the CookieManager for HOST.
     */
    public void loadUrl(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Request-By", "android");
        map.put("Request-Token", GlobalUtil.getHeadersToken(mContext));
        map.put("Cookie", GlobalUtil.getHeadersCookie(mContext));
        map.put("Request-Sid", GlobalUtil.getHeadersSid(mContext));
        map.put("Request-cv", SystemUtil.getVersionName(mContext));

        // The view is null after the bindings are cleared, so the load is skipped then.
        if (pro_detail != null) {
            synCookies(mContext, GlobalContants.HOST);
            pro_detail.loadUrl(url, map);
            pro_detail.reload();
        }
    }

    public void synCookies(Context paramContext, String url) {
        // createInstance has to run before getInstance, or getInstance throws
        // IllegalStateException.
        CookieSyncManager.createInstance(paramContext);
        CookieSyncManager.getInstance().sync();
        CookieManager localCookieManager = CookieManager.getInstance();
        localCookieManager.setAcceptCookie(true);
        // The cookie string is stored against HOST, so the WebView sends it on later requests to
        // that host made from inside the page.
        localCookieManager.setCookie(url, GlobalUtil.getHeadersCookie(getBaseContext()));
    }

    /**
     * Posts the id to the detail service. The response holds "success", "msg" and "object". A
     * failed result shows msg and hides the bottom bar. Network errors are ignored, and a
     * JSONException stops parsing at the key that failed.
     */
    private void generate() {
        PostRequest postRequest = EasyHttp.post("/service/xmjs/prj/app_detail");
        postRequest.headers(GlobalUtil.getHeaders(getBaseContext()));
        postRequest.params("id",ID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        botton_lin.setVisibility(View.GONE);
                    } else {
                        botton_lin.setVisibility(View.VISIBLE);
                        // getString returns JSON text whether "object" is a nested object or a
                        // string that holds JSON, so both forms parse here.
                        JSONObject object = new JSONObject(jsonObject.getString("object"));
                        if (object.getBoolean("hasFocus")) {
                            isFOCUS = true;
                            focus_img.setImageResource(R.mipmap.icon_xmjs_follow_select);
                        }else{
                            isFOCUS = false;
                            focus_img.setImageResource(R.mipmap.icon_xmjs_follow);
                        }


                        // getBoolean and getString throw when a key is missing, which skips the
                        // assignments after it. hasXmtp is assigned before hasLogo, so a non-null
                        // hasLogo means hasXmtp is also set.
                        hasXmtp = object.getBoolean("hasXmtp");
                        xmlogoURL = object.getString("xmlogoURL");
                        XMMC = object.getString("XMMC");
                        xmtpURL = object.getString("xmtpURL");
                        hasLogo = object.getBoolean("hasLogo");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Follow request keyed by "xmid". Only a successful response switches the icon to the selected
     * image and sets isFOCUS.
     */
    private void generateFocus() {
        PostRequest postRequest = EasyHttp.post("/service/xmjs/prj/focus");
        postRequest.headers(GlobalUtil.getHeaders(getBaseContext()));
        postRequest.params("xmid",ID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                    } else {
                        SnackUtil.showToast(getBaseContext(),getString(R.string.focus));
                        focus_img.setImageResource(R.mipmap.icon_xmjs_follow_select);
                        isFOCUS = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfollow goes to a different service path but uses the same "xmid" parameter. Success
     * restores the plain icon and clears isFOCUS.
     */
    private void generateNotFocus() {
        PostRequest postRequest = EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj");
        postRequest.headers(GlobalUtil.getHeaders(getBaseContext()));
        postRequest.params("xmid",ID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                    } else {
                        SnackUtil.showToast(getBaseContext(),getString(R.string.cancelfocus));
                        focus_img.setImageResource(R.mipmap.icon_xmjs_follow);
                        isFOCUS = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //界面跳转处理
    protected void onLoadWeb(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            // An ActivityNotFoundException is caught, so a URL that no installed app can open is
            // dropped instead of crashing the activity.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick() {
        // The action bar's left icon is the back image, so a tap there closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    public void shareData() {
        //分享图片
        urlURL = "/res/prj/images/xmjs/xmjs_default_img.jpg";
        // Picks the thumbnail. If hasLogo is false, HOST+xmtpURL is used when hasXmtp is true and
        // HOST plus the default image otherwise. If hasLogo is true or still null, HOST+xmlogoURL
        // is used.
        if (hasLogo != null && !hasLogo) {
            if (hasXmtp) {
                urlURL = GlobalContants.HOST + xmtpURL;
            } else {
                urlURL = GlobalContants.HOST + "/res/prj/images/xmjs/xmjs_default_img.jpg";
            }
        } else {
            urlURL = GlobalContants.HOST + xmlogoURL;
        }
        UMImage image = new UMImage(mContext, urlURL);
        // SCALE is the compression mode applied to the thumbnail for sharing.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        //分享URL
        UMWeb web = new UMWeb(GlobalContants.XMJSSHAREURL + ID + ".html" + "?button=1&mobId=" + 123);
        web.setTitle(XMMC);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(getString(R.string.share_msg));//描述

        // Opens the share panel with the four listed targets; the outcome goes to shareListener.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    /**
     * All four callbacks are empty, so a share shows no result, error or cancel feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
}
