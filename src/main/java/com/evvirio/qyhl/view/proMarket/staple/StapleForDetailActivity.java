/*
 * Shows the detail page for one project, identified by an id that comes from the launching
 * intent's "stapleProducts" extra or, when the activity is opened with a data URI, from that URI's
 * "type" query parameter. Each onResume posts the id to the detail endpoint. A successful reply
 * goes through upDataView, which fills the bound text views, the follow indicator and the tab
 * list. A failure with code "1" replaces the content area with the server message. The follow,
 * share, sign-up and commitment clicks all build on the same id, and the follow state is kept in
 * isFOCUS, which the reply and the focus requests update.
 */
package com.evvirio.qyhl.view.proMarket.staple;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.view.adapter.CListViewAdpater;
import com.evvirio.qyhl.widget.HotListView;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StapleForDetailActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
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

    @BindView(R.id.staple_xmbh)
    TextView staple_xmbh; // 项目编号
    @BindView(R.id.staple_zrfmc)
    TextView staple_zrfmc; // 转让方
    @BindView(R.id.staple_zrsqycnh)
    TextView staple_zrsqycnh; // 转让方承诺
    @BindView(R.id.staple_title)
    TextView staple_title; // 项目名称
    @BindView(R.id.staple_zrdj)
    TextView staple_zrdj; // 定价
    @BindView(R.id.staple_zcly)
    TextView staple_zcly; // 转出理由
    @BindView(R.id.staple_qmrq)
    TextView staple_qmrq; // 信息披露截止日期
    @BindView(R.id.staple_qsrq)
    TextView staple_qsrq; // 信息披露起始日期
    @BindView(R.id.staple_dyqk)
    TextView staple_dyqk; //抵押情况
    @BindView(R.id.staple_yxgmq)
    TextView staple_yxgmq;
    @BindView(R.id.staple_jgmc)
    TextView staple_jgmc; //机构名称
    @BindView(R.id.staple_lxr)
    TextView staple_lxr; //机构联系人
    @BindView(R.id.staple_lxdh)
    TextView staple_lxdh; //机构联系电话

    @BindView(R.id.staple_xmfzr)
    TextView staple_xmfzr; //项目联系人
    @BindView(R.id.staple_xmlxdh)
    TextView staple_xmlxdh; //项目联系电话

    @BindView(R.id.staple_bmfzr)
    TextView staple_bmfzr; //部门负责人
    @BindView(R.id.staple_bmlxdh)
    TextView staple_bmlxdh; //部门联系电话

    @BindView(R.id.sta_wthy)
    LinearLayout sta_wthy;

    @BindView(R.id.tv_xs)
    TextView tv_xs;
    @BindView(R.id.lin_xs)
    LinearLayout lin_xs;

    @BindView(R.id.staplelsitview)
    HotListView staplelsitview;
    /**
     * Backing list shared with listViewAdpater; it is changed in place, so the adapter always sees
     * the current rows.
     */
    List<Filter> fListItems;
    CListViewAdpater listViewAdpater;
    private Context mContext;
    /**
     * Id used by every request, footprint record and web URL on this page; it stays null if
     * neither the extra nor a link supplied one.
     */
    String proShareID;
    /**
     * Chooses whether a follow click cancels or adds; it is set only from server replies, never
     * optimistically.
     */
    boolean isFOCUS;
    /**
     * Share title and text, filled by upDataView; before the first successful detail reply it is
     * still null.
     */
    String xmmc;
    /**
     * Attached to the share sheet in onClick; the four callbacks map to share start, success,
     * failure and cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * setContentView and ButterKnife.bind must run before initView, which uses actionBar and
     * staplelsitview straight away.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staformal_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * The id goes under the "stapleProducts" key, which is the key initView reads back.
     */
    public static void start(Context context , String xmid){
        Intent starter = new Intent(context , StapleForDetailActivity.class);
        starter.putExtra("stapleProducts", xmid);
        context.startActivity(starter);
    }

    /**
     * Refetching on every resume, not only in onCreate, lets the page show changes made while
     * another screen was on top, such as a login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateDetail();
    }

    private void initView() {
        // The extra is read first, and a data URI, when present, overrides it.
        proShareID = getIntent().getStringExtra("stapleProducts");

        Uri uri = this.getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // If the link has no "type" parameter, getQueryParameter returns null and replaces any
            // id that came from the extra.
            proShareID = uri.getQueryParameter("type");
        }


        actionBar.setData("实物资产项目详情",R.mipmap.back_img,null,0,null,this);
        fListItems = new ArrayList<>();
        // The adapter wraps the same list instance that upDataView later clears and refills.
        listViewAdpater = new CListViewAdpater(getBaseContext(), fListItems);
        staplelsitview.setAdapter(listViewAdpater);
        staplelsitview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Filter project = fListItems.get(position);
                // The URL is DZSWTAB followed by the id, "&type=" and the row's type. For example,
                // id 42 and type 3 give DZSWTAB + "42&type=3".
                BaseWebActivity.start(mContext,project.getName(),GlobalContants.DZSWTAB+proShareID+"&type="+project.getType());
            }
        });
        // Runs once per activity creation, not on each resume, so the visit is recorded once per
        // opening.
        GlobalUtil.addFootPrint(mContext,proShareID,"2");
    }

    /**
     * A single handler serves four bound views, and each case builds its target from proShareID.
     */
    @OnClick({R.id.bm_btn, R.id.layout_follow, R.id.layout_share, R.id.staple_zrsqycnh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_follow: //关注或取消关注
                // The toggle runs only when GlobalUtil.returnLogin returns true; the current
                // isFOCUS then picks the cancel or the add request.
                if(GlobalUtil.returnLogin(mContext,1)) {
                    if (isFOCUS)
                        generateNotFocus();
                    else generateFocus();
                }
                break;
            case R.id.layout_share://转发
                UMImage image = new UMImage(mContext, R.mipmap.share_logo);
                // The shared link is SWZCSHAREURL plus the id; the title and text come from xmmc,
                // loaded by the last detail reply.
                UMWeb web = new UMWeb(GlobalContants.SWZCSHAREURL+proShareID);
                web.setTitle(xmmc);
                web.setThumb(image);
                web.setDescription(getString(R.string.share_msg));
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.bm_btn://报名
                BaseWebActivity.start(mContext,"我要报名",GlobalContants.DZSWWYBM+proShareID);
                break;
            case R.id.staple_zrsqycnh : //转让方承诺
                BaseWebActivity.start(mContext,"转让方承诺",GlobalContants.DZSWCNH+proShareID);
                break;
        }
    }

    /**
     * Takes the whole raw reply and reads "object", then its "detail". getString and getBoolean
     * throw JSONException on a missing key, which the catch at the end absorbs. Views are set in
     * order, so a missing key leaves the views before it updated and the ones after it stale.
     */
    public void upDataView(String object) {
        JSONObject jObject;
        try {
            JSONObject jObjectfirst = new JSONObject(object);
            jObject = jObjectfirst.getJSONObject("object");
            JSONObject detailjObject = jObject.getJSONObject("detail");
            boolean isFocus = jObject.getBoolean("myFocusPrj");
            boolean isRegister = jObject.getBoolean("isRegister");
            // The label, the icon and isFOCUS are set together so the next follow click matches
            // what the user sees.
            if (isFocus) {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            } else {
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }
            xmmc = detailjObject.getString("XMMC");
            staple_title.setText(detailjObject.getString("XMMC"));
            staple_xmbh.setText(detailjObject.getString("XMBH"));
            staple_zrdj.setText(detailjObject.getString("ZRDJ"));
            // Only some fields pass through TextUtil.isSetNull; ZRDJ, XMBH, SFDY and SSYXGMQ are
            // shown exactly as received.
            staple_zcly.setText(TextUtil.isSetNull(detailjObject.getString("ZCLY")));

            staple_qsrq.setText(DateUtil.getformatDay(detailjObject.getString("PLKSRQ")));
            staple_qmrq.setText(DateUtil.getformatDay(detailjObject.getString("PLJSRQ")));
            staple_dyqk.setText(detailjObject.getString("SFDY"));
            staple_yxgmq.setText(detailjObject.getString("SSYXGMQ"));
            staple_jgmc.setText("机构名称："+ TextUtil.isSetNull(detailjObject.getString("STHY_JGMC")));
            staple_lxr.setText("联系人："+TextUtil.isSetNull(detailjObject.getString("STHY_JGLXR")));
            staple_lxdh.setText("联系电话："+TextUtil.isSetNull(detailjObject.getString("STHY_JGLXDH")));

            staple_xmfzr.setText("项目联系人："+TextUtil.isSetNull(detailjObject.getString("XMLXR")));
            staple_xmlxdh.setText("联系电话："+TextUtil.isSetNull(detailjObject.getString("XMLXRDH")));

            staple_bmfzr.setText("部门负责人："+TextUtil.isSetNull(detailjObject.getString("JYJG_BMFZR")));
            staple_bmlxdh.setText("联系电话："+TextUtil.isSetNull(detailjObject.getString("JYJG_BMFZR_LXDH")));
            // The institution block is hidden only when all three of its fields pass
            // TextUtil.isNull; any one non-empty field keeps it visible.
            if(TextUtil.isNull(detailjObject.getString("STHY_JGMC")) && TextUtil.isNull(detailjObject.getString("STHY_JGLXR")) && TextUtil.isNull(detailjObject.getString("STHY_JGLXDH"))) {
                sta_wthy.setVisibility(View.GONE);
            }else{
                sta_wthy.setVisibility(View.VISIBLE);
            }

            // Names are joined with a leading comma that substring(1) removes: ["A","B"] gives
            // ",A,B" and then "A,B". An empty zrflist leaves "" and the "--" placeholder set
            // below.
            String zrfmc = "";
            for (int i = 0; i < jObject.getJSONArray("zrflist").length(); i++) {
                JSONObject jsonobj = jObject.getJSONArray("zrflist").getJSONObject(i);
                String zimc = jsonobj.getString("ZRFMC");
                zrfmc = zrfmc + "," + zimc;
            }
            staple_zrfmc.setText("--");
            if (zrfmc.length() != 0)
                staple_zrfmc.setText(zrfmc.substring(1));

            // The list is cleared after parsing, so a malformed tabList keeps the rows shown before.
            Gson gson = new Gson();
            // tabList is read as a string and parsed by Gson. A JSON null gives the string "null",
            // which Gson turns into a null list, so the rows are simply cleared.
            List<Filter> JsonpList = gson.fromJson(jObject.getString("tabList"), new TypeToken<List<Filter>>() {}.getType());
            fListItems.clear();
            if (JsonpList != null)
                fListItems.addAll(JsonpList);
            // Needed because fListItems was changed in place; without it the list view keeps
            // drawing the old rows.
            listViewAdpater.notifyDataSetChanged();
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply has three outcomes. With success false and code "1", the message is shown in tv_xs
     * and the content is hidden. With success false and any other code, the content is shown but
     * left unchanged. With success true, the content is shown and filled.
     */
    private void generateDetail() {
        EasyHttp.post("/service/dzsw/prj/app_zspl_detail").headers(GlobalUtil.getHeaders(mContext)).params("id", proShareID).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(!jsonObject.getBoolean("success")){
                        if("1".equals(jsonObject.getString("code"))){
                            tv_xs.setVisibility(View.VISIBLE);
                            lin_xs.setVisibility(View.GONE);
                            tv_xs.setText(jsonObject.getString("msg"));
                        }else{
                            tv_xs.setVisibility(View.GONE);
                            lin_xs.setVisibility(View.VISIBLE);
                        }
                    }else{
                        tv_xs.setVisibility(View.GONE);
                        lin_xs.setVisibility(View.VISIBLE);
                        // upDataView parses the raw string again, from the top level down.
                        upDataView(s);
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
     * On success it updates the label, the icon and isFOCUS locally instead of refetching. On a
     * server refusal it toasts the server's msg and leaves the state unchanged.
     */
    private void generateFocus() {
        EasyHttp.post("/service/dzsw/prj/focus").headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success"))
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.focus));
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
     * Mirrors generateFocus with a different endpoint; only a success reply moves isFOCUS back to
     * false.
     */
    private void generateNotFocus() {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj").headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success"))
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.cancelfocus));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so that share flows returning through
        // another app can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeftClick() {
        // This is the back icon set in initView; tapping it closes the page.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
