/*
 * Builds the home screen: once the views are bound, onCreateView sets up the banner carousel, the
 * fading action bar, the paged menu grid and three RecyclerViews, then fires POST requests. Their
 * callbacks parse the JSON with org.json and Gson into the list fields and push those lists to the
 * adapters. Banner and menu data come from strings cached in SharedPreferences, while bid, market,
 * member and notice data come from the server. While the fragment is resumed a WebSocket stays
 * connected; each pushed message names a product code, and every bid row whose XMID matches it is
 * fetched again by id and replaced in place. The host activity must implement
 * OnFragmentInteractionListener, and onAttach enforces this.
 */
package com.evvirio.qyhl.view;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.base.HomeSearchActivity;
import com.evvirio.qyhl.bean.Banner;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.bean.Market;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.bean.Menus;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.bean.Notice;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.BiddingListAdapter;
import com.evvirio.qyhl.view.adapter.CagegoryViewPagerAdapter;
import com.evvirio.qyhl.view.adapter.EntranceAdapter;
import com.evvirio.qyhl.view.adapter.HomeBannerAdapter;
import com.evvirio.qyhl.view.adapter.MarketListAdapter;
import com.evvirio.qyhl.view.adapter.MemberListAdapter;
import com.evvirio.qyhl.view.dealNotice.NoticeListActivity;
import com.evvirio.qyhl.view.person.MsgListActivity;
import com.evvirio.qyhl.view.proMarket.MarketListActivity;
import com.evvirio.qyhl.view.topics.TopicsActivity;
import com.evvirio.qyhl.widget.IndicatorView;
import com.evvirio.qyhl.widget.TranslucentActionBar;
import com.evvirio.qyhl.widget.TranslucentScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
public class HomeFragment extends BaseFragment implements ActionBarClickListener, TranslucentScrollView.TranslucentChangedListener, WebSocket.WebSocketConnectionObserver {
    /**
     * Number of menu items per ViewPager page; the grid in initMenu has 4 columns, so a full page
     * is two rows. Example: 17 cached menus give ceil(17/8)=3 pages, and the last page holds one
     * item.
     */
    public static final int HOME_ENTRANCE_PAGE_SIZE = 8;
    /**
     * Page number sent with the list requests. Each list callback clears its list only when this
     * is 1, so while it stays 1 every response replaces the rows instead of appending to them.
     */
    private int pageNo=1;
    private int pageSize=100;
    /**
     * The selected member tab's tag is copied here, so it is the value sent as ztlx and passed to
     * the member adapter and to TopicsActivity.
     */
    private String ztlx="2";//会员类型(1专业交易会员；2综合交易会员)
    /**
     * 滑动渐变的导航栏
     */
    @BindView(R.id.actionbar)
    TranslucentActionBar actionBar;
    @BindView(R.id.pullzoom_scrollview)
    TranslucentScrollView translucentScrollView;
    /**
     * 广告轮播图
     */
    @BindView(R.id.banners)
    LMBanners mLBanners;
    /**
     * Banners decoded from the cached "banner" preference; filled once, in initBanner.
     */
    private List<Banner> nListItems;
    /**
     * 导航条目
     */
    @BindView(R.id.main_home_entrance_vp)
    ViewPager entranceViewPager;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView entranceIndicatorView;
    @BindView(R.id.homeEntranceLayout)
    RelativeLayout homeEntranceLayout;
    /**
     * Menus decoded from the cached "menu" preference; each page's EntranceAdapter receives this
     * whole list.
     */
    private List<Menus> uListItems;
    /**
     * Root view inflated in onCreateView; ButterKnife binds the annotated fields against it.
     */
    private View view;
    /**
     * 滑动交易项目的listview
     */
    @BindView(R.id.home_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Market rows shown in mRecyclerView, rebuilt by getMarketList and sent to the adapter again
     * by the market_up click.
     */
    private List<Market> mListItems;
    private MarketListAdapter marketListAdapter;
    @BindView(R.id.market_up)
    TextView market_up;
    @BindView(R.id.lay_marketmore)
    TextView lay_marketmore;
    /**
     * 资讯通告
     */
    @BindView(R.id.notice_name)
    TextView notice_name;
    @BindView(R.id.notice_rq)
    TextView notice_rq;
    @BindView(R.id.lay_notice)
    LinearLayout lay_notice;
    /**
     * Notice rows; only the first one is displayed, in notice_name and notice_rq.
     */
    private List<Notice> noticeItems;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so users of it check for null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * 最新会员信息
     */
    @BindView(R.id.lay_membermore)
    LinearLayout lay_membermore;
    @BindView(R.id.home_recycler_root)
    RecyclerView zRecyclerView;
    @BindView(R.id.member_up)
    TextView member_up;
    @BindView(R.id.tab_member)
    TabLayout tab_member;
    private List<Member> zListItems;
    private MemberListAdapter memberListAdapter;
    /**
     * 网络请求对话窗
     */
    private MProgressDialog mProgressDialog;
    /**
     * 正在竞价的项目
     */
    @BindView(R.id.home_recycler_bid)
    RecyclerView bRecyclerView;
    @BindView(R.id.bidding_up)
    TextView bidding_up;
    @BindView(R.id.lay_bidmore)
    TextView lay_bidmore;
    /**
     * Bid rows shown in bRecyclerView; getBidList rebuilds them, and getBidItem patches one row at
     * a time after socket pushes.
     */
    private List<BidProject> bListItems;
    private BiddingListAdapter biddingListAdapter;
    /**
     * socket连接
     */
    WebSocketConnection mConnection;
    /**
     * URI of the latest connect attempt, rebuilt on every socketConnect call.
     */
    private URI mServerURI;
    /**
     * Id of the bid row to fetch again. onTextMessage sets it just before calling getBidItem,
     * which reads it while building the request, so each request carries the id that was current
     * at that moment.
     */
    String keyids;
    /**
     * Content or file URI of the APK that sinUp last handed to the installer.
     */
    private Uri mUri;
    private String fileurl = "/storage/emulated/0/apex/bjhlClient/download/mbjhlClient_20180306085957.apk";
    /**
     * Factory with no arguments; the fragment carries no Bundle state.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before every init call, since each of them uses @BindView fields.
        ButterKnife.bind(this, view);
        initBanner();
        initAction();
        initMenu();
        initMarket();
        initMember();
        initBidding();
        // The init methods above create the lists and adapters that these request callbacks fill,
        // so they must run first; initMember has already started the notice request.
        getBidList();
        getMarketList();
        getMemberList();
        return view;
    }
    private void initAction(){
        actionBar.setData(this);
        // Restores the alpha last stored by onTranslucentChanged, so a recreated view starts at
        // the fade level the user last scrolled to.
        actionBar.setStatusBarColor(MemoryData.getInstance().getHomeActionBarAlpha());
        actionBar.setNeedTranslucent();
        translucentScrollView.setTranslucentChangedListener(this);
        translucentScrollView.setTransView(actionBar,MemoryData.getInstance().getHomeActionBarAlpha());
        // The banner is the header that the scroll view zooms when it is pulled.
        translucentScrollView.setPullZoomView(mLBanners);
    }
    /**
     * 初始化正在竞价的项目
     */
    private void initBidding() {
        bListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        bRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        bRecyclerView.setHasFixedSize(true);
        biddingListAdapter = new BiddingListAdapter(getActivity());
        bRecyclerView.setAdapter(biddingListAdapter);
        // Nested scrolling is off so the list moves with the outer TranslucentScrollView rather
        // than scrolling on its own.
        bRecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * 初始化交易项目
     */
    private void initMarket() {
        // Same RecyclerView setup as initBidding, for the market list.
        mListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        marketListAdapter = new MarketListAdapter(getActivity());
        mRecyclerView.setAdapter(marketListAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * 初始化会员信息
     */
    private void initMember() {
        // Same RecyclerView setup as initBidding, plus the member-type tabs and the notice list.
        zListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        zRecyclerView.setLayoutManager(mLayoutManager);
        zRecyclerView.setHasFixedSize(true);
        memberListAdapter = new MemberListAdapter(getActivity());
        zRecyclerView.setAdapter(memberListAdapter);
        zRecyclerView.setNestedScrollingEnabled(false);
        // Each tab's tag holds the ztlx value it selects. The first tab added becomes selected
        // without firing the listener, which is attached later, and this matches the initial ztlx
        // of "2".
        tab_member.addTab(tab_member.newTab().setText("综合厅").setTag("2"));
        tab_member.addTab(tab_member.newTab().setText("专厅").setTag("1"));
        tab_member.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab swaps ztlx and fetches the member list again for the new type;
                // unselecting and reselecting do nothing.
                ztlx=tab.getTag().toString();
                getMemberList();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
        noticeItems = new ArrayList<>();
        getNoticeList();
    }

    @OnClick({R.id.market_up, R.id.lay_marketmore,R.id.bidding_up,R.id.lay_bidmore,R.id.member_up,R.id.lay_membermore,R.id.lay_notice})
    public void onClick(View view) {
        // The *_up views send the current in-memory list to the adapter again without a new
        // request; the *_more views and the notice row open other screens or notify the host.
        switch (view.getId()){
            case R.id.market_up:
                marketListAdapter.notifyDataSetChanged(mListItems,true);
                break;
            case R.id.lay_marketmore:
                MarketListActivity.start(getActivity(),"","");
                return;
            case R.id.bidding_up:
                biddingListAdapter.notifyDataSetChanged(bListItems,true);
                break;
            case R.id.lay_bidmore:
                // Sends code 202 to the host when one is attached, and also posts a BID
                // MessageEvent to EventBus subscribers.
                if (mListener != null) {
                    mListener.onFragmentInteraction(202);
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BID,""));
                break;
            case R.id.member_up:
                memberListAdapter.notifyDataSetChanged(zListItems,true,ztlx);
                break;
            case R.id.lay_membermore:
                // Passes the current tab's ztlx, so the opened screen receives the same member
                // type.
                TopicsActivity.start(getActivity(),ztlx);
                break;
            case R.id.lay_notice:
                NoticeListActivity.start(getActivity(),"cjxm","");
                break;
        }
    }

    /**
     * Starts the system package installer for an APK file in the app's external files directory,
     * under the "aloe" subfolder; it does not download or check the file first.
     */
    public void sinUp(){
        /**
         * 用于下载文件的文件名
         */
        File mApkFile = new File(getActivity().getExternalFilesDir("aloe"),"mbjhlClient_20180306085957.apk");
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI grant flags let the installer read a content URI; they matter only for the
        // FileProvider branch.
        installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//包含7.0以上
            mUri = FileProvider.getUriForFile(getActivity(), "com.evvirio.qyhl.fileprovider", mApkFile);
        } else {
            mUri = Uri.fromFile(mApkFile);
        }
        // The package-archive MIME type is what makes the ACTION_VIEW intent resolve to the
        // installer.
        installApkIntent.setDataAndType(mUri, "application/vnd.android.package-archive");
        startActivity(installApkIntent);
    }
    /**
     * 竞标中的项目
     */
    public void getBidList(){
        // Asks for up to pageSize bids with jjzt "jjz". The response nests the page under
        // object.prjList, whose "object" array holds the rows and whose "total" feeds the
        // lay_bidmore label.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("jjzt","jjz");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // When success is false the server's msg is shown as a toast and the current
                    // rows stay untouched.
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else{
                        if(pageNo==1)
                            bListItems.clear();
                        // org.json's getString returns a nested object as its JSON text, so
                        // parsing it again works whether prjList arrives as an object or as a
                        // string.
                        JSONObject listPage = new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                        List<BidProject> menus=new Gson().fromJson(listPage.getString("object"), new TypeToken<List<BidProject>>(){}.getType());
                        bListItems.addAll(menus);
                        biddingListAdapter.notifyDataSetChanged(bListItems,true);
                        // Example: a total of 12 shows "共12件标的".
                        lay_bidmore.setText("共"+listPage.getString("total")+"件标的");
                    }
                } catch (JSONException e) {
                    // A malformed or differently shaped response is only logged; the rows already
                    // on screen stay as they were.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException e) {
                // The callback can run after the fragment has left its activity, and
                // Fragment.getString needs an attached fragment, so the toast is skipped in that
                // case.
                if (getActivity() != null) {
                    SnackUtil.showToast(getActivity(),getString(R.string.error_invalid_faile));
                }
            }
        });
    }
    /**
     * 会员列表
     */
    public void  getMemberList(){
        // The loading dialog is shown on every call, tab switches included, and each callback
        // dismisses it.
        mProgressDialog=SnackUtil.showLoading(getActivity());
        // zzf and lmhy are sent empty; ztlx comes from the selected tab.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/zt/app_list")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("zzf","")
                .params("ztlx",ztlx)
                .params("lmhy","");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else{
                        // Unlike getBidList, this endpoint puts the page under object.listPage.
                        JSONObject listPage = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                        if(pageNo==1)
                            zListItems.clear();
                        List<Member> menus=new Gson().fromJson(listPage.getString("object"), new TypeToken<List<Member>>(){}.getType());
                        zListItems.addAll(menus);
                        // ztlx goes along so the adapter receives the member type these rows were
                        // fetched for.
                        memberListAdapter.notifyDataSetChanged(zListItems,true,ztlx);
                    }
                    // Reached after both the failure-message branch and the list update.
                    mProgressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException e) {
                // A network or API failure closes the dialog without any message.
                mProgressDialog.dismiss();
            }
        });
    }
    /**
     * 获取交易项目的列表
     */
    public void  getMarketList(){
        // Here the response carries the rows directly in "object" and the count in a top-level
        // "total", unlike the bid and member endpoints.
        PostRequest postRequest = EasyHttp.post("/service/xmjs/prj/app_list")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize));
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else{
                        if(pageNo==1)
                            mListItems.clear();
                        List<Market> menus=new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<Market>>(){}.getType());
                        mListItems.addAll(menus);
                        marketListAdapter.notifyDataSetChanged(mListItems,true);
                        // Example: a total of 5 shows "共5个项目".
                        lay_marketmore.setText("共"+jsonObject.getString("total")+"个项目");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(ApiException e) {
                // Same attached-activity check as in getBidList before the toast.
                if (getActivity() != null) {
                    SnackUtil.showToast(getActivity(),getString(R.string.error_invalid_faile));
                }
            }
        });
    }
    /**
     * 获取通知公告的列表
     */
    public void  getNoticeList(){
        // Requests a single row on page 1, since only the latest notice is displayed.
        PostRequest postRequest = EasyHttp.post("/service/lmhy/deal/app_deal_list")
                .params("pageNo","1")
                .params("pageSize","1");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject listPage = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else{
                        if(pageNo==1)
                            noticeItems.clear();
                        List<Notice> menus=new Gson().fromJson(listPage.getString("object"), new TypeToken<List<Notice>>(){}.getType());
                        noticeItems.addAll(menus);
                        // An empty page leaves the notice views showing whatever text they already
                        // have.
                        if(noticeItems.size()!=0){
                            notice_name.setText(noticeItems.get(0).getXMMC());
                            // CJRQ is formatted by DateUtil.getformatDay before display.
                            notice_rq.setText(DateUtil.getformatDay(noticeItems.get(0).getCJRQ()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failures are ignored, and the notice row keeps its current text.
            @Override
            public void onError(ApiException e) {

            }
        });
    }
    /**
     * 广告轮播
     */
    private void initBanner() {
        nListItems = new ArrayList<Banner>();
        // Gson returns null for an empty string, so a missing cache gives a null list, which the
        // check below turns into an empty carousel.
        String banner = SharePrefsUtil.getInstance(getActivity()).getString("banner", "");
        List<Banner> menus= new Gson().fromJson(banner, new TypeToken<List<Banner>>(){}.getType());
        if(menus!=null)
            nListItems.addAll(menus);
        // The carousel height is 0.505 of the screen width; for example, 1080 px wide gives
        // (int)545.4 = 545 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.505));
        mLBanners.setLayoutParams(layoutParams);
        mLBanners.setAutoPlay(true);
        mLBanners.setVertical(false);
        // A scroll duration of 2000 and an interval of 6000 go to the banner view as given;
        // autoplay and looping are on.
        mLBanners.setScrollDurtion(2000);
        mLBanners.setDurtion(6000);
        mLBanners.setCanLoop(true);
        mLBanners.setHoriZontalTransitionEffect(TransitionEffect.Accordion);
        mLBanners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
        // The carousel data is GlobalUtil.getBanner applied to the cached list, rendered by
        // HomeBannerAdapter.
        mLBanners.setAdapter(new HomeBannerAdapter(getActivity()), GlobalUtil.getBanner(nListItems));
        // The start listener is a no-op.
        mLBanners.setOnStartListener(new LMBanners.onStartListener() {

            @Override
            public void startOpen() {

            }
        });
    }
    /**
     * 导航菜单初始化
     */
    private void initMenu() {
        // Any exception while building the pages is printed, and the remaining setup is skipped,
        // leaving the entrance area only partly configured.
        try {
            uListItems = new ArrayList<>();
            String menu = SharePrefsUtil.getInstance(getActivity()).getString("menu", "");
            List<Menus> menus= new Gson().fromJson(menu, new TypeToken<List<Menus>>(){}.getType());
            if(menus!=null)
                uListItems.addAll(menus);
            /**
             * 布局大小及页数
             */
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(getActivity()) / 2.0F));
            // The pager is half the screen width tall and its container 70 px taller; at 1080 px
            // wide that is 540 and 610 px.
            FrameLayout.LayoutParams entrancelayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(getActivity()) / 2.0F + 70.0F));

            homeEntranceLayout.setLayoutParams(entrancelayoutParams);
            entranceViewPager.setLayoutParams(layoutParams);
            LayoutInflater inflater = LayoutInflater.from(getActivity());//视图填充器
            // Example: 8 menus give exactly 1 page and 9 give 2; an empty cache gives 0 pages and
            // an empty pager.
            int homeEntranceTotalPage = (int) Math.ceil(uListItems.size() * 1.0 / HOME_ENTRANCE_PAGE_SIZE);//总页数
            List<View> viewList = new ArrayList<>();
            for (int pageNum = 0; pageNum < homeEntranceTotalPage; pageNum++) {
                // Each page is its own RecyclerView with a 4-column grid; its EntranceAdapter gets
                // the full menu list, this page's index and the page size.
                RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, entranceViewPager, false);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                EntranceAdapter entranceAdapter= new EntranceAdapter(getActivity(), uListItems, pageNum, HOME_ENTRANCE_PAGE_SIZE);
                recyclerView.setAdapter(entranceAdapter);
                viewList.add(recyclerView);
            }
            CagegoryViewPagerAdapter adapter = new CagegoryViewPagerAdapter(viewList);
            entranceViewPager.setAdapter(adapter);
            // The indicator count equals the page count and starts at the pager's current item;
            // after that, onPageSelected keeps it in step.
            entranceIndicatorView.setIndicatorCount(entranceViewPager.getAdapter().getCount());
            entranceIndicatorView.setCurrentIndicator(entranceViewPager.getCurrentItem());
            entranceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                @Override
                public void onPageSelected(int position) {
                    entranceIndicatorView.setCurrentIndicator(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 搜索
     */
    @Override
    public void onLeftClick() {
        // The left action-bar button opens the search screen.
        HomeSearchActivity.start(getActivity());
    }
    /**
     * 消息
     */
    @Override
    public void onRightClick() {
        // Opens the message list only when GlobalUtil.returnLogin(activity, 1) returns true.
        if(GlobalUtil.returnLogin(getActivity(), 1))
            MsgListActivity.start(getActivity());
    }

    /**
     * 滑动时导航栏渐变
     */
    @Override
    public void onTranslucentChanged(int transAlpha) {
        // Stored in the MemoryData singleton so initAction can restore it when the view is
        // rebuilt.
        MemoryData.getInstance().setHomeActionBarAlpha(transAlpha);
        actionBar.setStatusBarColor(transAlpha);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with socketConnect in onResume, so pushes are handled only while the fragment is
        // resumed; onResume has always run before this, so the connection exists.
        mConnection.disconnect();
        // The banner timer stops with the socket and restarts in onResume.
        mLBanners.stopImageTimerTask();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Connects to the socket URL that GlobalUtil derives from GlobalContants.HOST, with "all"
        // appended.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST)+"all");
        mLBanners.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the banner timer task when the fragment is destroyed.
        mLBanners.clearImageTimerTask();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement the listener, so a missing
        // interface fails at once rather than on a later click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach keeps the fragment from holding the old activity.
        mListener = null;
    }

    /**
     * Callback the host implements; onClick sends it code 202 from the bid "more" link.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int type);
    }
    /*******************************socket联通的应用*****************************************/
    public void socketConnect(String WebSocketURL){
        try {
            // The connection object is created once and reused; each later call disconnects first,
            // so connect always starts from a closed socket.
            if (null == mConnection) {
                mConnection = new WebSocketConnection();
            }else {
                mConnection.disconnect();
            }
            // Both URI and socket exceptions are caught with empty handlers, and the fragment then
            // receives no pushes until the next onResume.
            mServerURI = new URI(WebSocketURL);
            mConnection.connect(mServerURI, this);
        } catch ( URISyntaxException e) {
        }catch (WebSocketException e) {

        }
    }

    /**
     * Nothing happens on open; pushes arrive through onTextMessage.
     */
    @Override
    public void onOpen() {

    }

    /**
     * No reconnect is attempted on close; the next onResume connects again.
     */
    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {

    }
    //后台推送标的物更新时，重新获取对应条目
    @Override
    public void onTextMessage(String payload) {
        // Expects a JSON payload whose "object" field decodes to a SocketProject; any parse error
        // or missing field is caught and printed.
        try {
            JSONObject jsonObject = new JSONObject(payload);
            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {}.getType());
            for (int j=0;j<bListItems.size();j++ ){
                // Every row whose XMID equals the pushed cpdm is fetched again, one request per
                // match; two matching rows start two requests, each with its own keyids value.
                if(bListItems.get(j).getXMID().equals(bidDetail.getCpdm())){
                    keyids = bListItems.get(j).getID();
                    getBidItem(j);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞标中的标的物 的重新获取
     */
    public void getBidItem(int p){
        // Same endpoint as getBidList, filtered by keyids instead of paging; the first element of
        // prjList.object is taken as the fresh row.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/jjdt/app_search_li").params("keyids",keyids);
        postRequest.execute(new SimpleCallBack<String>() { 
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else{
                        JSONObject listPage = new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                        JSONArray jsonArray = new JSONArray(listPage.getString("object"));
                        // Reads element 0; an empty array throws JSONException, which is caught
                        // below.
                        BidProject menus=new Gson().fromJson(jsonArray.get(0).toString(), new TypeToken<BidProject>(){}.getType());
                        // Replaces the row that still carries the returned id, wherever it is now.
                        for (int i = 0; i < bListItems.size(); i++) {
                            if (menus.getID().equals(bListItems.get(i).getID())) {
                                // set returns the replaced row, and the adapter receives it
                                // together with the new one. Matching by id rather than by the
                                // index onTextMessage found keeps the right row even if getBidList
                                // rebuilt the list in the meantime.
                                BidProject old = bListItems.set(i, menus);
                                biddingListAdapter.notifyItemChanged(old, menus);
                                // Stops at the first row with that id.
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Failures are ignored, and the row keeps its previous values.
            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
