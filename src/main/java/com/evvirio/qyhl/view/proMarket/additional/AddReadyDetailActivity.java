/*
 * Shows the detail screen for one listed project. It takes the project id from the launch extras
 * or from a link's query, loads an HTML detail page for that id into the embedded WebView, and
 * posts a detail request on every resume to fill the summary fields and the follow state. A tap on
 * the follow area sends a follow or unfollow request, chosen by isFOCUS. That flag is refreshed by
 * each detail response and by each successful toggle. initView must set the id before onResume
 * runs, because every request and URL appends it.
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
 * 已挂牌二级页面
 */

public class AddReadyDetailActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.add_mjze)
    TextView add_mjze;
    @BindView(R.id.add_cgbl)
    TextView add_cgbl;
    @BindView(R.id.add_xmbh)
    TextView add_xmbh;
    @BindView(R.id.add_sshy)
    TextView add_sshy;
    @BindView(R.id.add_ssdq)
    TextView add_ssdq;
    @BindView(R.id.add_title)
    TextView add_title;
    @BindView(R.id.add_fbqzrq)
    TextView add_fbqzrq;
    @BindView(R.id.add_djs)
    TextView add_djs;
    @BindView(R.id.addwebview)
    WebView addwebview;
    @BindView(R.id.isfocus)
    TextView isfocus;
    @BindView(R.id.focus_img)
    ImageView focus_img;
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.bm_btn)
    Button bm_btn;
    /**
     * Read on a follow tap to choose which request to send; it stays false until a detail response
     * or a successful follow sets it.
     */
    private boolean isFOCUS;

    private Context mContext;

    /**
     * Project id appended to every request, the web page URL, the participation URL and the share
     * link.
     */
    private String addShareID;

    private String ADDURl ="/page/zzkg/prj/app_detail?id=";
    private String SignUpURL =GlobalContants.HOST + "/page/zzkg/prj/app_wy?id=";

    /**
     * Project title from the last detail response, used as share title and text; it is null if the
     * user shares before the first response arrives.
     */
    private String xmmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the ids exist, and initView must follow binding
        // because it configures the bound action bar and WebView.
        setContentView(R.layout.activity_add_ready_detail);
        ButterKnife.bind(this);
        this.mContext = this;
        initView();
    }

    public static void start(Context mContext, String addShare){
        Intent intent = new Intent(mContext, AddReadyDetailActivity.class);
        intent.putExtra("addShare", addShare);
        mContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first, so the labels and follow state are re-read
        // from the server whenever the user comes back to this screen.
        super.onResume();
        generateDetail();
    }

    private void initView() {
        // 通过链接打开时没有 extras
        Bundle extras = getIntent().getExtras();
        // With no extras, String.valueOf receives null and the id becomes the text null; the same
        // happens when the extras lack an addShare entry.
        addShareID = String.valueOf(extras != null ? extras.getSerializable("addShare") : null);
        Uri data = getIntent().getData();
        // Link data takes priority over extras: the id comes from the type query parameter, and it
        // becomes null if that parameter is absent.
        if (data != null) {
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            String type = data.getQueryParameter("type");
            addShareID = type;
        }
        actionBar.setData("项目详情", R.mipmap.back_img, null, 0, null, this);
        initWebview();
        GlobalUtil.addFootPrint(mContext,addShareID,"2");
    }

    @OnClick({R.id.bm_btn,R.id.layout_follow,R.id.layout_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bm_btn:
                BaseWebActivity.start(mContext,"我要参与",SignUpURL + addShareID);
                break;
            case R.id.layout_follow:
                // The toggle runs only when GlobalUtil.returnLogin returns true; otherwise nothing
                // else happens in this branch.
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    // Before any detail response has arrived, isFOCUS is false, so the tap sends a
                    // follow request.
                    if (isFOCUS) {
                        generateNotFocus();
                    }else{
                        generateFocus();
                    }
                }
                break;
            case R.id.layout_share:
                UMImage thumb = new UMImage(mContext, R.mipmap.share_logo);
                // The link is GlobalContants.ADDSHAREURL plus the id, with the app logo as
                // thumbnail; the picker offers QQ, Qzone, WeChat and WeChat Moments.
                UMWeb web = new UMWeb(GlobalContants.ADDSHAREURL + addShareID);
                web.setTitle(xmmc);//标题
                web.setThumb(thumb);//缩略图
                web.setDescription(getString(R.string.share_msg));
                new ShareAction(AddReadyDetailActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener).open();
                break;
            default:
                break;
        }
    }

    /**
     * Any missing key or wrong type throws JSONException, which ends the update at that point.
     * selectWgcs and the two string reads come before any view change, so a failure there leaves
     * the screen untouched. A later failure leaves the views already set showing new values and
     * the rest showing old ones.
     */
    public void upDataView(String detail) {
        try {
            JSONObject object = new JSONObject(detail);
            JSONObject objectMsg = object.getJSONObject("object");
            JSONObject detail_ygp = objectMsg.getJSONObject("detail_ygp");
            JSONObject wgcs = objectMsg.getJSONObject("selectWgcs");
            String wgcsCount = wgcs.getInt("WGCS") + "";
            String isRegister = objectMsg.getString("isRegister");
            String myFocusPrj = objectMsg.getString("myFocusPrj");
            // Android's JSONObject.getString returns a JSON null as the text null, so that text
            // and an empty string both count as not followed.
            if ("null".equals(myFocusPrj) || "".equals(myFocusPrj)|| myFocusPrj == null){
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }else {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            }
            add_title.setText(detail_ygp.getString("XMMC"));//标题
            xmmc = detail_ygp.getString("XMMC");
            add_xmbh.setText(detail_ygp.getString("XMBH"));//项目编号
            add_sshy.setText(detail_ygp.getString("SSHY"));//所属行业
            add_ssdq.setText(TextUtil.isSetNull(detail_ygp.getString("ADDRESS")));//所属地区
            add_cgbl.setText(TextUtil.isSetNull(detail_ygp.getString("CGBL")));
            // Shows the period as start and end joined by 至, so values A and B appear as A至B.
            add_fbqzrq.setText(detail_ygp.getString("KSSJ") + "至" + detail_ygp.getString("JSSJ"));
            add_djs.setText(wgcsCount);
            // The 面议 marker is shown unchanged; any other value goes through TextUtil.isSetNull
            // and gets the 万元 unit appended.
            if ("面议".equals(detail_ygp.getString("ZJZE"))){
                add_mjze.setText(detail_ygp.getString("ZJZE"));//报价方式
            }else {
                add_mjze.setText(TextUtil.isSetNull(detail_ygp.getString("ZJZE")) + "万元");//报价
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * A success flag of false shows the server's msg as a toast. Otherwise the whole response
     * string goes to upDataView, which parses it again. A response lacking success or msg only
     * prints the exception.
     */
    private void generateDetail() {
        EasyHttp.post("/service/zzkg/prj/app_ygp")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("id", addShareID)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            if (!success) {
                                SnackUtil.showToast(getBaseContext(),object.getString("msg"));
                            } else {
                                upDataView(response);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Only when success is true are the label, icon and isFOCUS switched locally, with no detail
     * reload; a false flag shows the server msg and keeps the old state.
     */
    private void generateFocus() {
        EasyHttp.post("/service/zzkg/prj/focusZzxm")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid",addShareID )
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            if (!success) {
                                SnackUtil.showToast(getBaseContext(),object.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(),getString(R.string.focus));
                                isfocus.setText(getString(R.string.pro_focus));
                                focus_img.setImageResource(R.mipmap.follow_img);
                                isFOCUS = true;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Works like generateFocus but against the cancel endpoint; on success it shows the
     * not-followed label and icon and clears isFOCUS.
     */
    private void generateNotFocus() {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("xmid",addShareID )
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            if (!success) {
                                SnackUtil.showToast(getBaseContext(),object.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(),getString(R.string.cancelfocus));
                                isfocus.setText(getString(R.string.pro_nofocus));
                                focus_img.setImageResource(R.mipmap.nofollow_img);
                                isFOCUS = false;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    public void initWebview() {
        // 默认配置不支持JavaScript，这里开启
        addwebview.getSettings().setJavaScriptEnabled(true);
        addwebview.getSettings().setDefaultTextEncodingName("UTF-8");
        addwebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {

                // Certificate errors cancel the load instead of proceeding, so a page with an
                // invalid certificate is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onLoadWeb(url);
                // Returning true stops the WebView from loading the link itself, so the view never
                // navigates away from the detail page and links open in other apps.
                return true;
            }
        });
        // The WebView saves nothing itself; each download URL is handed to whatever app handles
        // ACTION_VIEW for it.
        addwebview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        // Loaded after the client and download listener are installed, so the first page already
        // uses them.
        loadUrl((GlobalContants.HOST + ADDURl + addShareID));
    }

    public void loadUrl(String url) {
        if (addwebview != null) {
            addwebview.loadUrl(url);
            addwebview.reload();
        }
    }

    protected void onLoadWeb(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Opens the URL with any app that handles ACTION_VIEW. If no app matches, the link is
        // ignored.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can report the outcome of the share
        // screen to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    //分享
    private UMShareListener shareListener = new UMShareListener() {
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

    @Override
    public void onLeftClick() {
        // The back icon closes the screen; the right slot was given no icon and its handler does
        // nothing.
        finish();
    }

    @Override
    public void onRightClick() {

    }

}
