/*
 * Shows one project's detail screen, keyed by a project id taken from the "addShare" extra or,
 * when the intent carries a URI, from that URI's "type" query parameter. onCreate binds the views
 * and runs initView, which sets the action bar, loads the detail page into the web view and
 * records a footprint. Each onResume posts the detail request, and upDataView writes the JSON
 * reply into the text fields and the focus state. The isFOCUS flag is shared by upDataView, the
 * follow click and the two focus requests, so the follow block toggles between the focus and
 * cancel-focus calls. Clicks also open the sign-up page after login and authentication checks, or
 * a share panel built from the project name.
 */
package com.evvirio.qyhl.view.proMarket.additional;

import com.evvirio.qyhl.GlobalContants;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.OnWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指定项目详情
 */

public class AddFormalDetailActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    // 项目id，可通过intent或URL的方式传入
    private String addShareID;

    // 详情页与报名页地址
    private String ADDURl = "/page/zzkg/prj/app_detail?id=";
    /**
     * Unlike ADDURl, which is only a path that initWebview prefixes with the host, this value
     * already holds the host, so the sign-up click only appends the id.
     */
    private String ADDJOINURL=GlobalContants.HOST + "/page/zzkg/prj/app_wy?id=";
    // 项目名称
    private String xmmc;

    // 是否关注
    private boolean isFOCUS;

    // 项目名称
    @BindView(R.id.add_title)
    TextView add_title;
    // 项目编号
    @BindView(R.id.add_xmbh)
    TextView add_xmbh;
    // 所属行业
    @BindView(R.id.add_sshy)
    TextView add_sshy;
    // 所属地区
    @BindView(R.id.add_ssdq)
    TextView add_ssdq;
    // 发布日期
    @BindView(R.id.add_fbqzrq)
    TextView add_fbqzrq;
    // 意向接收单位数
    @BindView(R.id.add_djs)
    TextView add_djs;
    // 资金总额
    @BindView(R.id.add_mjze)
    TextView add_mjze;
    // 股权比例
    @BindView(R.id.add_cgbl)
    TextView add_cgbl;
    // 项目详情
    @BindView(R.id.addwebview)
    OnWebView addwebview;
    /**
     * Label kept in step with focus_img and isFOCUS; upDataView and both focus requests always set
     * all three together.
     */
    @BindView(R.id.isfocus)
    TextView isfocus;
    @BindView(R.id.focus_img)
    ImageView focus_img;
    // 关注板块
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;
    // 分享板块
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    // 报名按钮
    @BindView(R.id.bm_btn)
    Button bm_btn;
    // 提示信息
    @BindView(R.id.tv_add)
    TextView tv_add;
    // 主要显示区域
    @BindView(R.id.add_xs)
    LinearLayout add_xs;

    /**
     * The activity itself, assigned in onCreate before initView so that initView and the click
     * handlers can pass it to the helper calls.
     */
    private Context mContext;

    /**
     * Binding has to come before initView, because initView writes to actionBar and to the web
     * view through fields that stay null until ButterKnife.bind fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_formal_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Puts the project id into the "addShare" string extra, the key initView reads back.
     */
    public static void start(Context context, String addShare) {
        Intent starter = new Intent(context, AddFormalDetailActivity.class);
        starter.putExtra("addShare", addShare);
        context.startActivity(starter);
    }

    /**
     * The detail request runs on every resume, including the first one right after onCreate, so
     * the fields and focus state are fetched from the server each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateDetail();
    }

    private void initView() {
        // The id from the "addShare" extra is read first; String.valueOf turns a missing extra
        // into the text "null", including when the intent carries no extras at all.
        addShareID = String.valueOf(getIntent().getSerializableExtra("addShare"));

        // A URI on the intent overrides the extra: the id becomes the "type" query parameter,
        // which is null when the URI lacks that parameter.
        Uri data = getIntent().getData();
        if (data != null) {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();

            String keyId = data.getQueryParameter("type");
            addShareID = keyId;
        }

        // Passing this as the listener routes the back icon to onLeftClick; the right slot gets no
        // text or icon.
        actionBar.setData("项目详情", R.mipmap.back_img, null, 0, null, this);

        // initWebview builds its URL from addShareID, so it must run after the id has been
        // resolved above.
        initWebview();

        GlobalUtil.addFootPrint(mContext, addShareID, "2");
    }

    @OnClick({R.id.bm_btn, R.id.layout_follow, R.id.layout_share})
    public void onClick(View view) {
        switch (view.getId()) {
            // The sign-up page opens only when both GlobalUtil checks return true; on false this
            // handler does nothing further itself.
            case R.id.bm_btn://点击报名按钮
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    if (GlobalUtil.checkAuthentic(mContext)) {
                        BaseWebActivity.start(mContext, "我要报名", ADDJOINURL+ addShareID);
                    }
                }
                break;
            case R.id.layout_follow: // 点击关注 板块
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    // isFOCUS picks the request, and it only flips in the success branch of that
                    // request, so a second tap before the reply arrives sends the same request
                    // again.
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.layout_share: // 点击分享 板块
                // xmmc is only set once a detail reply has been parsed, so sharing before then
                // passes a null title and text.
                UMImage image = new UMImage(mContext, R.mipmap.share_logo);
                UMWeb web = new UMWeb(GlobalContants.ADDSHAREURL + addShareID);
                web.setTitle(xmmc);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述
                // The panel offers four share targets, and shareListener ignores every share
                // event.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();
                break;
        }
    }

    // 用详情数据刷新界面
    public void upDataView(String detail) {
        // A missing key or wrong type throws JSONException and is only printed, so fields written
        // before the failing key show the new values while the rest keep their old ones.
        try {
            JSONObject jsonObject = new JSONObject(detail);
            // The reply nests its data under "object", which must hold detail_xmjbqk, detail_sbxm
            // and selectWgcs as objects.
            JSONObject object = jsonObject.getJSONObject("object");
            JSONObject detail_xmjbqk = object.getJSONObject("detail_xmjbqk");
            JSONObject detail_sbxm = object.getJSONObject("detail_sbxm");

            JSONObject selectWgcs = object.getJSONObject("selectWgcs");

            int WGCS = selectWgcs.getInt("WGCS");

            String myFocusPrj = object.getString("myFocusPrj");

            String isRegister = object.getString("isRegister");
            // getString turns a JSON null into the text "null", so focus counts as set only when
            // myFocusPrj is neither "null" nor empty.
            if (!"null".equals(myFocusPrj) && !"".equals(myFocusPrj) && myFocusPrj != null) {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            } else {
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }

            xmmc = detail_xmjbqk.getString("XMMC");
            add_title.setText(detail_xmjbqk.getString("XMMC"));
            add_xmbh.setText(detail_xmjbqk.getString("XMBH"));
            add_sshy.setText(detail_xmjbqk.getString("SSHY"));
            add_ssdq.setText(TextUtil.isSetNull(detail_sbxm.getString("ADDRESS")));
            add_fbqzrq.setText(detail_sbxm.getString("RQ"));
            // WGCS is read as an int and shown as its decimal text.
            add_djs.setText(WGCS + "");

            // The fund total prefers the NMUZJZESM text; otherwise ZJZE is shown, as-is when it
            // equals "面议" and with "万元" appended in any other case, so ZJZE "500" shows as
            // "500万元".
            if (!TextUtil.isNull(detail_xmjbqk.getString("NMUZJZESM"))) {
                add_mjze.setText(TextUtil.isSetNull(detail_xmjbqk.getString("NMUZJZESM")));
            } else {
                if("面议".equals(detail_xmjbqk.getString("ZJZE"))){
                    add_mjze.setText(TextUtil.isSetNull(detail_xmjbqk.getString("ZJZE")));
                }else {
                    add_mjze.setText(detail_xmjbqk.getString("ZJZE")+"万元");
                }

            }

            // The ratio shows ZZZHGQBLSM unless TextUtil.isNull is true for it, in which case CGBL
            // is shown instead.
            if (!TextUtil.isNull(detail_xmjbqk.getString("ZZZHGQBLSM"))) {
                add_cgbl.setText(TextUtil.isSetNull(detail_xmjbqk.getString("ZZZHGQBLSM")));
            } else {
                add_cgbl.setText(TextUtil.isSetNull(detail_xmjbqk.getString("CGBL")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取详情
     */
    private void generateDetail() {
        // Network errors are ignored, so a failed request leaves the views exactly as they were.
        EasyHttp.post("/service/zzkg/prj/app_zsxm")
                .params("id", addShareID)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            // A reply with success false and code "1" or "0" hides the main area
                            // and shows only msg; any other code still shows the main area and
                            // parses the data. A reply with success true goes straight to
                            // upDataView without touching visibility.
                            if (!jsonObject.getBoolean("success")) {
                                if("1".equals(jsonObject.getString("code")) || "0".equals(jsonObject.getString("code"))){
                                    add_xs.setVisibility(View.GONE);
                                    tv_add.setVisibility(View.VISIBLE);
                                    tv_add.setText(jsonObject.getString("msg"));
                                }else {
                                    add_xs.setVisibility(View.VISIBLE);
                                    tv_add.setVisibility(View.GONE);
                                    upDataView(s);
                                }

                            } else {
                                upDataView(s);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 关注
     */
    private void generateFocus() {
        // Flag, label and icon change only on success; a failed reply only toasts the server's
        // msg, and a network error does nothing.
        EasyHttp.post("/service/zzkg/prj/focusZzxm")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", addShareID)
                .execute(new SimpleCallBack<String>() {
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
                                SnackUtil.showToast(getBaseContext(), getString(R.string.focus));
                                isfocus.setText(getString(R.string.pro_focus));

                                focus_img.setImageResource(R.mipmap.follow_img);

                                isFOCUS = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消关注
     */
    private void generateNotFocus() {
        // Mirrors generateFocus against a different endpoint, setting the state back to
        // not-focused on success.
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", addShareID)
                .execute(new SimpleCallBack<String>() {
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
                                SnackUtil.showToast(getBaseContext(), getString(R.string.cancelfocus));
                                isfocus.setText(getString(R.string.pro_nofocus));
                                focus_img.setImageResource(R.mipmap.nofollow_img);

                                isFOCUS = false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化加载网址
     */
    public void initWebview() {
        addwebview.getSettings().setJavaScriptEnabled(true);
        addwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        addwebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onLoadWeb(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        addwebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles an ACTION_VIEW for that URL.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // With id "abc" this loads HOST + "/page/zzkg/prj/app_detail?id=abc".
        loadUrl(GlobalContants.HOST + ADDURl + addShareID);
    }

    public void loadUrl(String url) {
        // The check skips loading when the web view field is null, as it is after unbind.
        if (addwebview != null) {
            addwebview.loadUrl(url);
            addwebview.reload();
        }
    }

    protected void onLoadWeb(String url) {
        // Opens the URL in another app; when no app can handle it, the exception is printed and
        // nothing is shown.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*
    分享的回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        // All four callbacks are empty, so share success, failure and cancellation produce no
        // feedback on this screen.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /*
    友盟的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI after the default handling, so the
        // share flow receives the results of the apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeftClick() {
        // The back icon set in initView closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {
        // No right action bar item is configured, so this handler does nothing.
        return;
    }
}
