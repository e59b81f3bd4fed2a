/*
 * Shows one project's detail screen. It takes the project id from the start extra, or from the
 * query of a deep-link URI when one is present. It then posts that id to the detail service each
 * time the screen resumes. upDataView fills the text rows, the focus toggle and the tab list from
 * the JSON reply. The follow button reads isFOCUS to choose between the focus and cancel-focus
 * requests, and isFOCUS, the label and the icon are always changed together. Sharing goes through
 * a UMeng ShareAction, and onActivityResult forwards results back to UMShareAPI.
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

/**
 * 实物项目详情
 */
public class StapleReaDetailActivity extends BaseActivity implements ActionBarClickListener{
    /**
     * Set up in initView with this activity as the listener, so the back icon lands in
     * onLeftClick.
     */
    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    /**
     * This label, focus_img and isFOCUS are only ever updated as a set, by upDataView and by the
     * two focus callbacks.
     */
    @BindView(R.id.isfocus)
    TextView isfocus; // 是否关注文本
    @BindView(R.id.focus_img)
    ImageView focus_img; // 是否关注图片
    @BindView(R.id.layout_follow)
    LinearLayout layout_follow; // 关注布局

    @BindView(R.id.layout_share)
    LinearLayout layout_share;// 分享布局
    @BindView(R.id.bm_btn)
    Button bm_btn; // 我要报名

    @BindView(R.id.staple_xmbh)
    TextView staple_xmbh;
    @BindView(R.id.staple_zrfmc)
    TextView staple_zrfmc;
    @BindView(R.id.staple_title)
    TextView staple_title;
    @BindView(R.id.staple_zrdj)
    TextView staple_zrdj;
    @BindView(R.id.staple_zclb)
    TextView staple_zclb;
    @BindView(R.id.staple_yplgg)
    TextView staple_yplgg;
    @BindView(R.id.staple_qsrq)
    TextView staple_qsrq;
    @BindView(R.id.staple_xmfzr)
    TextView staple_xmfzr;
    @BindView(R.id.staple_xmlxdh)
    TextView staple_xmlxdh;
    @BindView(R.id.staple_bmfzr)
    TextView staple_bmfzr;
    @BindView(R.id.staple_bmlxdh)
    TextView staple_bmlxdh;

    /**
     * tv_xs and lin_xs are shown one at a time; generateDetail makes one VISIBLE and the other
     * GONE on every reply it can parse.
     */
    @BindView(R.id.tv_xs)
    TextView tv_xs;
    @BindView(R.id.lin_xs)
    LinearLayout lin_xs;

    /**
     * Rows come from fListItems through listViewAdpater; a click on a row opens a web page for
     * that row's tab.
     */
    @BindView(R.id.staplelsitview)
    HotListView staplelsitview; // 资源列表

    /**
     * Assigned in onCreate before initView, so every anonymous listener and callback below reads a
     * non-null context.
     */
    private Context mContext;
    /**
     * Read from the "stapleProducts" extra and replaced by the URI "type" query parameter when a
     * URI is present; it is sent as "id" or "xmid" and appended to every web and share URL.
     */
    String proShareID;  // 项目id
    /**
     * Null until the first successful upDataView; the share action uses it as both title and text.
     */
    String xmmc; // 项目名称

    /**
     * Read only by the follow click, to pick generateNotFocus when true and generateFocus when
     * false.
     */
    boolean isFOCUS; // 是否关注
    /**
     * The adapter holds this same instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    List<Filter> fListItems; // 资源列表
    CListViewAdpater listViewAdpater;

    /**
     * The layout must be set before ButterKnife.bind, and binding must happen before initView,
     * because initView writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staready_detail);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * The extra key must match the one initView reads, or proShareID starts as null.
     */
    public static void start(Context context, String xmid) {
        Intent starter = new Intent(context, StapleReaDetailActivity.class);
        starter.putExtra("stapleProducts", xmid);
        context.startActivity(starter);
    }

    /**
     * The detail request runs on first show and again each time the screen comes back to the
     * foreground, which is why upDataView rebuilds its list instead of appending.
     */
    @Override
    protected void onResume() {
        super.onResume();
        generateDetail();
    }

    /**
     * 初始化View
     */
    private void initView() {
        proShareID = this.getIntent().getStringExtra("stapleProducts");

        // 获取分享的数据
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With a URI such as ...?type=123, proShareID becomes "123"; if the URI lacks that
        // parameter, getQueryParameter returns null and overwrites the id from the extra.
        if (uri != null) {
            uri.getScheme();
            uri.getHost();
            uri.getPath();
            proShareID = uri.getQueryParameter("type");
        }

        actionBar.setData("实物资产项目详情", R.mipmap.back_img, null, 0, null, this);

        staple_title.setFocusable(true);

        staple_title.requestFocus(0);

        fListItems = new ArrayList<>();
        // The adapter is built over fListItems, so later changes to that list show after
        // notifyDataSetChanged.
        listViewAdpater = new CListViewAdpater(getBaseContext(), fListItems);
        staplelsitview.setAdapter(listViewAdpater);

        staplelsitview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes fListItems directly; for tab type "2" the URL is DZSWTAB +
                // proShareID + "&type=2".
                Filter filter = fListItems.get(position);
                BaseWebActivity.start(mContext, filter.getName(), GlobalContants.DZSWTAB + proShareID + "&type=" + filter.getType());
            }
        });

//        用户行为接口
        GlobalUtil.addFootPrint(mContext, proShareID, "2");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.layout_follow, R.id.layout_share, R.id.bm_btn, R.id.staple_zrsqycnh})
    public void onClick(View view) {
        // The ids bound to this method are listed in the @OnClick annotation; the binding class
        // forwards each click with the view that was tapped.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.layout_follow:
                // 关注
                if (GlobalUtil.returnLogin(mContext, 1)) {
                    // Reached only when GlobalUtil.returnLogin(mContext, 1) is true; the icon and
                    // label change later, in the request callback, and only if the server reports
                    // success.
                    if (isFOCUS) {
                        generateNotFocus();
                    } else {
                        generateFocus();
                    }
                }
                break;
            case R.id.layout_share:
                // 分享
                UMImage image = new UMImage(mContext, R.mipmap.share_logo);
                // The share link is SWZCSHAREURL followed by the project id; if the detail has not
                // loaded yet, xmmc is null and so are the title and text.
                UMWeb web = new UMWeb(GlobalContants.SWZCSHAREURL + proShareID);
                web.setTitle(xmmc);
                web.setThumb(image);// 缩略图
                web.setDescription(getString(R.string.share_msg));
                // Opens the share panel with four targets; replies from the target apps come back
                // through onActivityResult.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(xmmc)
                        .withMedia(web)
                        .setCallback(shareListener).open();
                break;
            case R.id.bm_btn:
                // Opens the sign-up page in a web screen, with the project id appended to the
                // DZSWWYBM base.
                BaseWebActivity.start(mContext, "我要报名", GlobalContants.DZSWWYBM + proShareID);
                break;
            case R.id.staple_zrsqycnh:
                //转让方承诺
                BaseWebActivity.start(mContext, "转让方承诺", GlobalContants.DZSWCNH+proShareID);
                break;
        }
    }

    /**
     * json视图刷新
     *
     * @param jsonStringData
     */
    public void upDataView(String jsonStringData) {
        try {
            // The reply must hold "object", with "detail", "myFocusPrj", "zrflist" and "tabList"
            // inside; if any key is missing a JSONException is thrown, views already set keep
            // their new values and the rest keep their old ones.
            JSONObject object = new JSONObject(jsonStringData).getJSONObject("object");
            JSONObject jo_detail = object.getJSONObject("detail");
            // The server's focus flag sets isFOCUS, the label and the icon exactly as the focus
            // callbacks do.
            boolean myFocusPrj = object.getBoolean("myFocusPrj");
            object.getBoolean("isRegister");
            // 是否关注
            if (myFocusPrj) {
                isFOCUS = true;
                isfocus.setText(getString(R.string.pro_focus));
                focus_img.setImageResource(R.mipmap.follow_img);
            } else {
                isFOCUS = false;
                isfocus.setText(getString(R.string.pro_nofocus));
                focus_img.setImageResource(R.mipmap.nofollow_img);
            }

            // Kept in a field because the share action needs the project name after this method
            // returns.
            xmmc = jo_detail.getString("XMMC");
            staple_title.setText(jo_detail.getString("XMMC"));
            staple_xmbh.setText(jo_detail.getString("XMBH"));
            staple_zrdj.setText(jo_detail.getString("ZRDJ"));
            staple_zclb.setText(TextUtil.isSetNull(jo_detail.getString("ZCLB")));
            // Both dates go through DateUtil formatting.
            staple_qsrq.setText(DateUtil.getformatDay(jo_detail.getString("YPLKSRQ")));
            staple_yplgg.setText(DateUtil.getformatDay(jo_detail.getString("YPLJSRQ")));
            staple_xmfzr.setText("项目联系人：" + TextUtil.isSetNull(jo_detail.getString("XMLXR")));
            staple_xmlxdh.setText("联系电话：" + TextUtil.isSetNull(jo_detail.getString("XMLXRDH")));
            staple_bmfzr.setText("部门负责人：" + TextUtil.isSetNull(jo_detail.getString("JYJG_BMFZR")));
            staple_bmlxdh.setText("联系电话：" + TextUtil.isSetNull(jo_detail.getString("JYJG_BMFZR_LXDH")));

            // Names are joined with a leading comma and the first character is cut off: entries
            // "A" and "B" give ",A,B" and then "A,B"; an empty zrflist leaves "--".
            String ZRFs = "";
            for (int i = 0; i < object.getJSONArray("zrflist").length(); i++) {
                JSONObject jo_flist = object.getJSONArray("zrflist").getJSONObject(i);
                String ZRFMC = jo_flist.getString("ZRFMC");
                ZRFs = ZRFs + "," + ZRFMC;
            }

            staple_zrfmc.setText("--");
            if (ZRFs.length() != 0) {
                staple_zrfmc.setText(ZRFs.substring(1));
            }

            // Gson turns the "tabList" string into Filter objects; a parse failure throws before
            // the clear below.
            List<Filter> filters = new Gson().fromJson(object.getString("tabList"), new TypeToken<List<Filter>>() {
            }.getType());
            // The list is cleared before refilling because the detail is reloaded on every
            // onResume; without this, tabs would pile up on each return to the screen. A
            // malformed tabList keeps the rows shown before.
            fListItems.clear();
            // fromJson can return null for a null or empty JSON text; the list is then left empty.
            if (filters != null)
                fListItems.addAll(filters);
            listViewAdpater.notifyDataSetChanged();

        } catch (JSONException | JsonParseException e) {
            // Parse errors are only logged; nothing on screen signals them.
            e.printStackTrace();
        }
    }

    /**
     * 获取详情
     */
    private void generateDetail() {
        // Posts the project id with the shared headers; upDataView runs only when the reply's
        // "success" is true.
        EasyHttp.post("/service/dzsw/prj/app_ypl_detail")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("id", proShareID)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false: code "0" shows the server's msg in tv_xs,
                            // code "1" shows tv_xs with whatever text it already had, and any
                            // other code shows lin_xs without refreshing its contents.
                            if(!jsonObject.getBoolean("success")){
                                if ("0".equals(jsonObject.getString("code"))){
                                    tv_xs.setVisibility(View.VISIBLE);
                                    lin_xs.setVisibility(View.GONE);
                                    tv_xs.setText(jsonObject.getString("msg"));
                                }else if ("1".equals(jsonObject.getString("code"))){
                                    tv_xs.setVisibility(View.VISIBLE);
                                    lin_xs.setVisibility(View.GONE);
                                }else {
                                    tv_xs.setVisibility(View.GONE);
                                    lin_xs.setVisibility(View.VISIBLE);
                                }
                            }else {
                                tv_xs.setVisibility(View.GONE);
                                lin_xs.setVisibility(View.VISIBLE);
                                // upDataView parses the whole reply string again, not the
                                // jsonObject built here.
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
     * 关注
     */
    private void generateFocus() {
        // Posts the id as "xmid"; on success it shows a toast and sets the label, icon and isFOCUS
        // to focused, and otherwise it toasts the server's msg and changes nothing.
        EasyHttp.post("/service/dzsw/prj/focus")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.focus));
                                // 刷新关注状态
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
     * 取消关注
     */
    private void generateNotFocus() {
        // Mirrors generateFocus against a different service path, setting the not-focused label,
        // icon and flag on success.
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", proShareID)
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SnackUtil.showToast(getBaseContext(), getString(R.string.cancelfocus));
                                // 刷新关注状态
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

    /**
     * Forwards every result to UMShareAPI so the share SDK receives replies from the apps it
     * opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passed as the callback of the share action in onClick; none of its four methods changes any
     * state.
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
     * The action bar calls this for the back icon configured in initView.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
