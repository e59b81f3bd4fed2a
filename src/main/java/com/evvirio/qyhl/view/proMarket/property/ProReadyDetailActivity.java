/*
 * Shows the pre-disclosure detail screen for one property transfer project, loaded by project id.
 * The id comes from the launch intent extra or a data URI in initView, and every later request and
 * page link reuses it. Each onResume posts the detail request. Its reply switches between a
 * message view and the detail layout and, on success, fills the views through upDataView. The
 * follow control sends a follow or unfollow request, with isFOCUS holding the state last confirmed
 * by the server, and the other controls open web pages built from the id or the share panel.
 */
package com.evvirio.qyhl.view.proMarket.property;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.DateUtil;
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

public class ProReadyDetailActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.pro_nzrbl)
    TextView pro_nzrbl;
    @BindView(R.id.pro_xmbh)
    TextView pro_xmbh;
    @BindView(R.id.pro_sshy)
    TextView pro_sshy;
    @BindView(R.id.pro_ssdq)
    TextView pro_ssdq;
    @BindView(R.id.pro_title)
    TextView pro_title;
    @BindView(R.id.pro_plqzrq)
    TextView pro_plqzrq;
    @BindView(R.id.pro_djs)
    TextView pro_djs;
    @BindView(R.id.rel_zrbdjbqk)
    RelativeLayout rel_zrbdjbqk;
    @BindView(R.id.rel_zrfjbqk)
    RelativeLayout rel_zrfjbqk;
    @BindView(R.id.rel_jysrtj)
    RelativeLayout rel_jysrtj;
    @BindView(R.id.rel_qtplxx)
    RelativeLayout rel_qtplxx;
    @BindView(R.id.pro_plggq)
    TextView pro_plggq;
    @BindView(R.id.pro_pljzrq)
    TextView pro_pljzrq;
    @BindView(R.id.rel_pljzrq)
    RelativeLayout rel_pljzrq;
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
    @BindView(R.id.tv_xs)
    TextView tv_xs;
    @BindView(R.id.lin_xs)
    LinearLayout lin_xs;
    @BindView(R.id.rel_wthy)
    RelativeLayout rel_wthy;
    @BindView(R.id.rel_jyjg)
    RelativeLayout rel_jyjg ;

    /**
     * Project id, taken from the property extra or the data URI. It is appended as-is to every
     * page URL and sent as the id or xmid parameter of each request.
     */
    String proShareID;
    /**
     * Whether the project is followed. It is set from myFocusPrj in upDataView and after each
     * successful follow or unfollow, and the follow click reads it to choose which request to
     * send.
     */
    boolean isFOCUS;
    /**
     * Project name from the XMMC field, used as the share title and text. It stays null until a
     * detail reply has been applied.
     */
    String xmmc;
    String type = "1";
    private Context mContext;
    /**
     * Page opened by the join button; the id is appended directly after id=.
     */
    private String readymurl = GlobalContants.HOST + "/page/cgq/prj/detail_ypl_wycy?id=";
    /**
     * Base URL for the six section pages. onClick appends the id and a type parameter naming the
     * section.
     */
    private String murl = GlobalContants.HOST + "/page/cgq/prj/detail_tab?id=";

    /**
     * Binding must come before initView, which writes to the bound action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proready_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Runs on first show and on every return to the foreground, so the detail, the join button and
     * the follow state are reloaded whenever another screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateDetail();
    }

    /**
     * Launches the screen with the project id in the property extra, which initView reads.
     */
    public static void start(Context context, String xmid) {
        Intent starter = new Intent(context, ProReadyDetailActivity.class);
        starter.putExtra("property", xmid);
        context.startActivity(starter);
    }

    /**
     * A data URI overrides the extra: its type query parameter becomes the id, and if the URI
     * lacks that parameter the id becomes null. The footprint is then recorded with whatever id
     * results.
     */
    private void initView() {
        proShareID = getIntent().getStringExtra("property");
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            proShareID = uri.getQueryParameter("type");
        }

        actionBar.setData("产权转让项目详情",R.mipmap.back_img,null,0,null,this);

        GlobalUtil.addFootPrint(mContext, proShareID, "2");
    }

    /**
     * Every bound click arrives here and is dispatched by view id. The section rows share one URL
     * pattern; for example, id 123 on the transferee conditions row opens HOST +
     * /page/cgq/prj/detail_tab?id=123&type=srfzgtj.
     */
    @OnClick({R.id.layout_follow, R.id.layout_share, R.id.bm_btn,R.id.rel_zrbdjbqk,R.id.rel_zrfjbqk,R.id.rel_jysrtj,R.id.rel_qtplxx,R.id.rel_jyjg,R.id.rel_wthy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bm_btn:
                BaseWebActivity.start(mContext, "我要参与", readymurl + proShareID);
                break;
            case R.id.layout_follow:
                // Toggling happens only when returnLogin reports true. isFOCUS picks unfollow or
                // follow, and the follow views change only when that request succeeds.
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.layout_share:
                // The share card links to CGQSHAREURL plus the id, uses xmmc as title and text,
                // and offers four targets. Outcomes come back through shareListener and
                // onActivityResult.
                UMImage image = new UMImage(mContext, R.mipmap.share_logo);
                UMWeb web = new UMWeb(GlobalContants.CGQSHAREURL + proShareID);
                web.setTitle(xmmc);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.rel_zrbdjbqk:
                BaseWebActivity.start(mContext, "转让标的基本情况", murl + proShareID+"&type=zrbdjbqk");
                break;
            case R.id.rel_zrfjbqk:
                BaseWebActivity.start(mContext, "决策及批准情况", murl + proShareID+"&type=jcjpzqk");
                break;
            case R.id.rel_jysrtj:
                BaseWebActivity.start(mContext, "受让方资格条件", murl + proShareID+"&type=srfzgtj");
                break;
            case R.id.rel_qtplxx:
                BaseWebActivity.start(mContext, "其他披露信息", murl + proShareID+"&type=qtplsx");
                break;
            case R.id.rel_wthy:
                BaseWebActivity.start(mContext, "受托会员", murl + proShareID+"&type=sthy");
                break;
            case R.id.rel_jyjg:
                BaseWebActivity.start(mContext, "交易机构", murl + proShareID+"&type=jyjg");
                break;
            default:
                break;
        }
    }

    /**
     * Parses the full detail reply, reading the detail and detail_pd objects under object. Any
     * missing key throws JSONException, which is only printed, so views set before that key keep
     * their new values and the rest keep their old ones.
     */
    public void upDataView(String str) {
        try {
            JSONObject all = new JSONObject(str);
            JSONObject object = all.getJSONObject("object");
            JSONObject data = object.getJSONObject("detail");
            JSONObject data_pd = object.getJSONObject("detail_pd");

            String wgcs = data.getString("WGCS");
            String myFocusPrj = object.getString("myFocusPrj");
            String isRegister = object.getString("isRegister");
            String xmzt = data.getString("XMZT");

            // The join button shows only when isRegister is the string false and XMZT is 20; for
            // example, isRegister true with XMZT 20 hides it.
            if ("false".equals(isRegister) && "20".equals(xmzt)) {
                bm_btn.setVisibility(View.VISIBLE);
            } else {
                bm_btn.setVisibility(View.GONE);
            }

            // Any value other than false or null counts as followed. JSON null reads back from
            // getString as the text null, so a null field also means not followed.
            if (!"null".equals(myFocusPrj) && !"false".equals(myFocusPrj) && myFocusPrj != null) {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            } else {
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }
            // A YPLGGQXX of 2 hides the disclosure end date row; any other value shows it.
            if("2".equals(data.getString("YPLGGQXX"))){
                rel_pljzrq.setVisibility(View.GONE);
            }else {
                rel_pljzrq.setVisibility(View.VISIBLE);
            }
            xmmc = data.getString("XMMC");
            pro_title.setText(data.getString("XMMC"));
            pro_xmbh.setText(data.getString("XMBH"));
            pro_sshy.setText(data.getString("SSHY_MC"));
            pro_ssdq.setText(data.getString("ADDRESS_MC"));
            // NZRBL passes through formatDouble and gets a percent sign appended.
            pro_nzrbl.setText(TextUtil.formatDouble(data_pd.getString("NZRBL"))+ "%");
            pro_plqzrq.setText(DateUtil.getformatDay(data_pd.getString("YPLKSRQ")));
            pro_djs.setText(wgcs);
            pro_plggq.setText(data.getString("YPLGGQ"));
            // An end date that isNullZreo rejects is shown as -- instead of being formatted.
            if(TextUtil.isNullZreo(data_pd.getString("YPLJSRQ"))){
                pro_pljzrq.setText("--");
            }else {
                pro_pljzrq.setText(DateUtil.getformatDay(data_pd.getString("YPLJSRQ")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the id with the shared headers. On a false success flag the code field picks the view:
     * 0 shows the msg text in place of the detail layout, 1 shows the message view without
     * changing its text, and any other code shows the detail layout without refilling it. Only a
     * true flag reaches upDataView, which parses the same reply string again.
     */
    private void generateDetail() {
        EasyHttp.post("/service/cgq/prj/app_ypl_detail")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("id", proShareID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                if (("0").equals(jsonObject.getString("code"))) {
                                    tv_xs.setVisibility(View.VISIBLE);
                                    lin_xs.setVisibility(View.GONE);
                                    tv_xs.setText(jsonObject.getString("msg"));
                                } else if (("1").equals(jsonObject.getString("code"))) {
                                    tv_xs.setVisibility(View.VISIBLE);
                                    lin_xs.setVisibility(View.GONE);
                                } else {
                                    tv_xs.setVisibility(View.GONE);
                                    lin_xs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tv_xs.setVisibility(View.GONE);
                                lin_xs.setVisibility(View.VISIBLE);
                                upDataView(s);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // Network and server failures leave the screen as it was, with no message.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Follow request keyed by xmid. A false success flag shows the server msg as a toast and
     * leaves isFOCUS and the follow views unchanged.
     */
    private void generateFocus() {
        EasyHttp.post("/service/cgq/prj/focusCqzr")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {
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
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Unfollow request, mirroring generateFocus: success sets the not-followed text and image and
     * clears isFOCUS, while failure only shows msg as a toast.
     */
    private void generateNotFocus() {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {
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
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Passed to ShareAction in onClick. Every callback is empty, so share outcomes do not change
     * this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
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

    /**
     * Forwards every activity result to the share API after the base handling, so share results
     * reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The action bar was given this activity as its listener in initView; its left button closes
     * the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
