/*
 * Shows one web page in an in-app WebView under a title bar. start passes the title and address as
 * intent extras. onCreate binds the views and calls initView. initView reads the extras, sets up
 * the WebView, puts the session cookie into the cookie store for GlobalContants.HOST, and then
 * loads the address with extra request headers. Links tapped in the page are handed to
 * GlobalUtil.onLoadWeb instead of loading here, and downloads go to whatever app handles
 * ACTION_VIEW.
 */
package com.evvirio.qyhl.base;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.widget.NormalActionBar;

import java.util.HashMap;
import java.util.Map;

public class BaseWebActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.normalbar)
    NormalActionBar normalActionBar;
    @BindView(R.id.pro_webview)
    WebView pro_webview;
    private String NAME, URL;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. The keys "NAME" and "URL"
     * must match the ones initView reads back.
     */
    public static void start(Context context, String name, String loadurl) {
        Intent starter = new Intent(context, BaseWebActivity.class);
        starter.putExtra("NAME", name);
        starter.putExtra("URL", loadurl);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void initView() {

        Intent intent = getIntent();
        NAME = intent.getStringExtra("NAME");
        URL = intent.getStringExtra("URL");
        // Only the left back icon is set, so only onLeftClick, which closes the screen, has any
        // effect.
        normalActionBar.setData(NAME, R.mipmap.back_img, null, 0, null, this);

        pro_webview.getSettings().setJavaScriptEnabled(true);
        pro_webview.getSettings().setDefaultTextEncodingName("UTF-8");
        // Downloads are never handled in-app; the file URL is passed to an outside viewer through
        // ACTION_VIEW.
        pro_webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        pro_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                GlobalUtil.onLoadWeb(mContext, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
        // This runs before loadUrl so the cookie is already stored when the first request goes
        // out.
        synCookies(mContext, GlobalContants.HOST);
        loadUrl(URL);
    }

    public void synCookies(Context context, String url) {
        // createInstance must come before getInstance, or CookieSyncManager has no instance to
        // return.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, GlobalUtil.getHeadersCookie(mContext));
    }

    public void loadUrl(String loadurl) {
        // The header values are read fresh from GlobalUtil on every call, so a renewed token, sid
        // or cookie is used on the next load. These headers go only with this one request.
        Map<String, String> map = new HashMap<>();
        map.put("Request-By", "android");
        map.put("Request-Token", GlobalUtil.getHeadersToken(mContext));
        map.put("Cookie", GlobalUtil.getHeadersCookie(mContext));
        map.put("Request-Sid", GlobalUtil.getHeadersSid(mContext));
        map.put("Request-cv", SystemUtil.getVersionName(mContext));
        // The null check covers a call made before ButterKnife.bind has set pro_webview.
        if (pro_webview != null) {
            pro_webview.loadUrl(loadurl, map);
            pro_webview.reload();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
