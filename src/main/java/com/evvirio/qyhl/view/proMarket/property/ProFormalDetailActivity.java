/*
 * Shows the detail screen for one property-transfer project. The project id comes from an intent
 * extra or from a deep-link URI. Each onResume posts that id to the detail service, and a
 * successful reply is passed to upDataView, which fills the header fields, the follow state and a
 * tab list. Section rows and tab items open BaseWebActivity on murl, with the id and a section
 * code appended. upDataView and the follow/unfollow requests share the isFOCUS flag, which decides
 * which request a follow tap sends. Sharing uses the Umeng ShareAction, and its platform results
 * reach the SDK through onActivityResult.
 */
package com.evvirio.qyhl.view.proMarket.property;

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
import android.widget.RelativeLayout;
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
import com.evvirio.qyhl.view.adapter.TabListViewAdpater;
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
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProFormalDetailActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.pro_xmbh)
    TextView pro_xmbh;
    @BindView(R.id.pro_sshy)
    TextView pro_sshy;
    @BindView(R.id.pro_ssdq)
    TextView pro_ssdq;
    @BindView(R.id.pro_title)
    TextView pro_title;
    @BindView(R.id.pro_nzrbl)
    TextView pro_nzrbl;
    @BindView(R.id.pro_zrdj)
    TextView pro_zrdj;
    @BindView(R.id.pro_plqzrq)
    TextView pro_plqzrq;
    @BindView(R.id.pro_pljzrq)
    TextView pro_pljzrq;
    @BindView(R.id.pro_xxplggq)
    TextView pro_xxplggq;
    @BindView(R.id.pro_djs)
    TextView pro_djs;
    @BindView(R.id.rel_qtplxx)
    RelativeLayout rel_qtplxx;
    @BindView(R.id.prolsitview)
    HotListView prolsitview;
    @BindView(R.id.layout_share)
    LinearLayout layout_share;
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow;
    @BindView(R.id.focus_img)
    ImageView focus_img;
    @BindView(R.id.isfocus)
    TextView isfocus;

    @BindView(R.id.rel_zrbdjbqk)  //转让标的基本情况
    RelativeLayout rel_zrbdjbqk;
    @BindView(R.id.rel_zrfjbqk)   //转让方基本情况
    RelativeLayout rel_zrfjbqk;
    @BindView(R.id.rel_jysrtj)  //交易条件与受让方资格条件
    RelativeLayout rel_jysrtj;
    @BindView(R.id.rel_xxplq)   //信息披露期
    RelativeLayout rel_xxplq;
    @BindView(R.id.rel_jjfs)    //竞价方式
    RelativeLayout rel_jjfs;
    @BindView(R.id.rel_wthy)    //受托会员
    RelativeLayout rel_wthy;
    @BindView(R.id.rel_jyjg)    //交易机构
    RelativeLayout rel_jyjg;

    @BindView(R.id.bm_btn)
    Button bm_btn;
    @BindView(R.id.lin_xs)
    LinearLayout lin_xs;
    @BindView(R.id.tv_xs)
    TextView tv_xs;

    /**
     * Built once in initView over the fListItems instance; upDataView changes that same list in
     * place and then notifies this adapter.
     */
    TabListViewAdpater listViewAdpater;
    List<Filter> fListItems;

    /**
     * The project id sent in every request and appended to every web URL. initView reads it from
     * the "property" extra, or from the data URI when one is present; it is null if neither
     * supplies it.
     */
    String proShareID;
    /**
     * Filled from XMMC on each successful detail load and used as the share title and text, so it
     * is null if sharing happens before the first load.
     */
    String xmmc;
    /**
     * Set from myFocusPrj on every detail load, and again after each successful follow or unfollow
     * reply; a follow tap reads it to choose unfollow (true) or follow (false).
     */
    boolean isFOCUS;
    String type = "2";
    private Context mContext;
    /**
     * Callers append the id, then "&type=" and a section code; e.g. id 123 with code jjfs gives
     * HOST + "/page/cgq/prj/detail_tab?id=123&type=jjfs".
     */
    private String murl = GlobalContants.HOST + "/page/cgq/prj/detail_tab?id=";
    /**
     * Only the project id is appended; this URL opens the sign-up page from bm_btn.
     */
    private String formalurl = GlobalContants.HOST + "/page/cgq/prj/detail_zspl_wybm?id=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView calls methods on the bound
        // actionBar and prolsitview.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proformal_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * The id travels under the "property" key, which is the key initView reads.
     */
    public static void start(Context context,String xmid) {
        Intent starter = new Intent(context, ProFormalDetailActivity.class);
        starter.putExtra("property",xmid);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        // The detail reloads every time the screen returns to the foreground, so the fields and
        // the follow state refresh after coming back from web pages or login.
        super.onResume();
        generateDetail();
    }
    private void initView() {
        proShareID =  getIntent().getStringExtra("property");
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // When the activity is opened with a URI, its "type" query parameter supplies the
            // project id and replaces any value taken from the extra.
            proShareID = uri.getQueryParameter("type");
        }

        actionBar.setData("产权转让项目详情",R.mipmap.back_img,null,0,null,this);
        fListItems = new ArrayList<>();
        // The adapter receives the same list instance that upDataView later clears and refills.
        listViewAdpater = new TabListViewAdpater(getBaseContext(),fListItems);
        prolsitview.setAdapter(listViewAdpater);
        prolsitview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Filter filter = fListItems.get(position);
                // A tab opens under its BQM as the title, with its own type code appended to murl
                // in place of a fixed section code.
                BaseWebActivity.start(mContext,filter.getBQM(),murl+proShareID+"&type="+filter.getType());
            }
        });
        // Runs once per activity creation, not on each resume, and passes the id with category
        // "2".
        GlobalUtil.addFootPrint(mContext,proShareID,"2");
    }

    @OnClick({R.id.bm_btn,R.id.layout_follow,R.id.layout_share,R.id.rel_zrbdjbqk,R.id.rel_zrfjbqk,R.id.rel_jysrtj,R.id.rel_xxplq,R.id.rel_jjfs,
            R.id.rel_qtplxx,R.id.rel_wthy,R.id.rel_jyjg})
    public void onClick(View v){
        // One handler serves every view listed in @OnClick; a click on any other view matches no
        // case and does nothing.
        switch (v.getId()){
            case R.id.bm_btn:  //报名
                BaseWebActivity.start(mContext,"我要报名",formalurl+proShareID);
                break;
            case R.id.layout_follow :
                // Nothing is sent unless GlobalUtil.returnLogin(mContext, 1) returns true.
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    // isFOCUS stays false until the first detail load sets it, so a tap before
                    // that always sends a follow request.
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.layout_share:
                UMImage image = new UMImage(mContext, R.mipmap.share_logo);
                // The shared link is CGQSHAREURL followed by the project id; the thumbnail is a
                // bundled drawable.
                UMWeb web = new UMWeb(GlobalContants.CGQSHAREURL+proShareID);
                web.setTitle(xmmc);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(getString(R.string.share_msg));//描述

                // Opens a share panel with four platforms; outcomes go to shareListener.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.rel_zrbdjbqk:  //产权转让标的基本情况
                // Each section row follows the same pattern: a fixed title, plus murl, the id and
                // a fixed section code.
                BaseWebActivity.start(mContext,"转让标的基本情况",murl+proShareID+"&type="+"zrbdjbqk");
                break;
            case R.id.rel_zrfjbqk:  //转让方基本情况
                BaseWebActivity.start(mContext,"转让方基本情况",murl+proShareID+"&type="+"zrfjbqk");
                break;
            case R.id.rel_jysrtj:  //交易条件与受让方资格条件
                BaseWebActivity.start(mContext,"交易条件与受让方资格条件",murl+proShareID+"&type="+"jysrtj");
                break;
            case R.id.rel_xxplq:  //信息披露期
                BaseWebActivity.start(mContext,"信息披露期",murl+proShareID+"&type="+"xxplq");
                break;
            case R.id.rel_jjfs:   //竞价方式
                BaseWebActivity.start(mContext,"竞价方式",murl+proShareID+"&type="+"jjfs");
                break;
            case R.id.rel_qtplxx:
                BaseWebActivity.start(mContext,"其他披露信息",murl+proShareID+"&type="+"qtplsx");
                break;
            case R.id.rel_wthy:
                BaseWebActivity.start(mContext,"受托会员",murl+proShareID+"&type="+"sthy");

                break;
            case R.id.rel_jyjg:
                BaseWebActivity.start(mContext,"交易机构",murl+proShareID+"&type="+"jyjg");
                break;
        }
    }

    /**
     * Reads object.detail, object.detail_pd, object.detail_bcxx, object.myFocusPrj and
     * object.tabList. A missing key throws JSONException, which is caught; views already set by
     * then keep their new values and later ones keep their old values, so the follow state (set
     * early) can update while the tab list does not.
     */
    public void upDataView(String json){
        try {
            JSONObject codeObject = new JSONObject(json);
            JSONObject object = codeObject.getJSONObject("object");
            JSONObject detailObject = object.getJSONObject("detail");  //基本信息

            JSONObject detail_pd = object.getJSONObject("detail_pd");

            String wgcs = detailObject.getString("WGCS");

            String bcxx = object.getString("detail_bcxx");
            String focusPrj = object.getString("myFocusPrj");
            // getString turns a JSON null into the text "null", so only the texts "null" and
            // "false" mean not followed; any other value, such as true or an id, counts as
            // followed.
            if ("null".equals(focusPrj) || "false".equals(focusPrj) || focusPrj == null){
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }else {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            }

            String detail = detailObject.getString("XMZT");
            // XMMC is stored for sharing as well as shown as the title.
            this.xmmc = detailObject.getString("XMMC");
            pro_title.setText(detailObject.getString("XMMC"));
            //项目编号
            pro_xmbh.setText(detailObject.getString("XMBH"));
            //所属行业
            pro_sshy.setText(TextUtil.isSetNull(detailObject.getString("SSHY_MC")));
            //所属地区
            pro_ssdq.setText(TextUtil.isSetNull(detailObject.getString("ADDRESS_MC")));


            //拟转让比例
            pro_nzrbl.setText(TextUtil.formatDouble(detail_pd.getString("NZRBL"))+"%");
            //转让底价
            pro_zrdj.setText(TextUtil.readWanMoney(detail_pd.getString("ZRDJ"))+"万元");
            //拟披露起始日
            pro_plqzrq.setText(DateUtil.getformatDay(detail_pd.getString("YPLKSRQ")));
            //拟披露截止日
            pro_pljzrq.setText(DateUtil.getformatDay(detail_pd.getString("YPLJSRQ")));
            //信息披露公告期
            pro_xxplggq.setText(detailObject.getString("PLGGQ"));
            // WGCS is read earlier from detail and only displayed here.
            pro_djs.setText(wgcs);

            //是否显示其他披露信息
            if ("是".equals(detailObject.getString("GLCCYSR")) || "true".equals(bcxx)){
                // The row shows when GLCCYSR is "是" or detail_bcxx is the text "true"; otherwise
                // GONE removes it from the layout.
                rel_qtplxx.setVisibility(View.VISIBLE);

            }else {
                rel_qtplxx.setVisibility(View.GONE);
            }
            Gson gson = new Gson();
            // The TypeToken keeps the List<Filter> element type for Gson. A tabList that is JSON
            // null parses to null, which leaves the list empty after the clear below.
            List<Filter>  tabList = gson.fromJson(object.getString("tabList"),new TypeToken<List<Filter>>(){}.getType());
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same list instance; a malformed tabList keeps the rows shown before.
            fListItems.clear();
            if (tabList != null)
                fListItems.addAll(tabList);
            // Without this call, the list view would keep drawing the old rows, even though
            // fListItems has changed.
            listViewAdpater.notifyDataSetChanged();//更新数据

        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    private void generateDetail() {
        // Request headers come from GlobalUtil.getHeaders on every call, and the only parameter is
        // the project id.
        PostRequest postRequest = EasyHttp.post("/service/cgq/prj/app_zspl_detail").headers(GlobalUtil.getHeaders(mContext));
        postRequest.params("id", proShareID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // success true shows the content area and fills it; success false with code
                    // "1" hides the content and shows msg in tv_xs; any other code shows the
                    // content without refilling it.
                    if(json.getBoolean("success")){
                        tv_xs.setVisibility(View.GONE);
                        lin_xs.setVisibility(View.VISIBLE);
                        upDataView(response);
                    }else {
                        if("1".equals(json.getString("code"))){
                            tv_xs.setVisibility(View.VISIBLE);
                            lin_xs.setVisibility(View.GONE);
                            tv_xs.setText(json.getString("msg"));
                        }else {
                            tv_xs.setVisibility(View.GONE);
                            lin_xs.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    //关注接口
    private void generateFocus() {
        // On success the follow icon, label and isFOCUS change directly, without reloading the
        // detail; on failure the server's msg is shown as a toast.
        PostRequest postRequest = EasyHttp.post("/service/cgq/prj/focusCqzr").headers(GlobalUtil.getHeaders(mContext));
        postRequest.params("xmid", proShareID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), json.getString("msg"));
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

    //取消关注接口
    private void generateNotFocus() {
        // Unfollow uses a different endpoint from follow, but the same xmid parameter, and mirrors
        // generateFocus by setting isFOCUS back to false on success.
        PostRequest postRequest = EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj").headers(GlobalUtil.getHeaders(mContext));
        postRequest.params("xmid", proShareID);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.getBoolean("success")) {
                        SnackUtil.showToast(getBaseContext(), json.getString("msg"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed so the share SDK receives results from the platform screens it
        // launched; without it, share callbacks may not arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All four callbacks are empty, so a share's start, success, failure or cancel leaves the
     * screen unchanged.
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

    @Override
    public void onLeftClick() {
        // Handles the back icon configured in initView's setData call by closing this screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
