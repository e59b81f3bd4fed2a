/*
 * Shows the page for the code passed in as "type": a header with a name and two counts, and one
 * RecyclerView that switches between a member tab and a project market tab. Each tab has its own
 * request method, list and adapter mode number, and type records which tab refresh and load-more
 * go to. The market tab adds a sort bar and a filter panel fragment, whose choices are kept in
 * string fields and sent with every market request. pageNo is reset to 1 for each new query,
 * raised on load-more up to totalPageNum (recomputed from each response's total) and stepped back
 * on error.
 */
package com.evvirio.qyhl.view.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.Market;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.bean.SortTag;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.SortBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MemberAllAdapter;
import com.evvirio.qyhl.view.dealNotice.NoticeListActivity;
import com.evvirio.qyhl.view.proMarket.MarketFiltersFragment;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTagListBar;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberListActivity extends BaseActivity implements ActionBarClickListener, BGARefreshLayout.BGARefreshLayoutDelegate
        ,SortBarClickListener, MarketFiltersFragment.OnFragmentInteractionListener{
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.sortbar)
    SortTagListBar sortbar;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.marketlayout)
    FrameLayout marketlayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    @BindView(R.id.mrecyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.mem_title)
    TextView mem_title;
    @BindView(R.id.tab_memeber)
    TabLayout tab_memeber;
    @BindView(R.id.mem_bdzs)
    TextView mem_bdzs;
    @BindView(R.id.mem_cjcs)
    TextView mem_cjcs;
    @BindView(R.id.mem_cjxm)
    Button mem_cjxm;
    @BindView(R.id.mem_jggs)
    Button mem_jggs;

    /**
     * Member rows for the first tab and market rows for the second; both lists go to the adapter
     * on every update, and a mode number picks the one it shows.
     */
    private List<Member> memListItems;
    private List<Market> marListItems;
    /**
     * pageSize of 30 is also the divisor for totalPageNum, which is known only after a response
     * with a total has been parsed.
     */
    private int pageNo=1,pageSize=30,totalPageNum;
    MemberAllAdapter memberAllAdapter;
    private int total;
    /**
     * Market filter values, all empty until onFragmentInteraction fills them in; ztlx is sent by
     * the member request and is never changed here.
     */
    private String ztlx="";
    private String jypl="";
    private String sshy="";
    private String szsf="";
    private String ckjg="";
    private String pljzsj="";
    private String xxplfs="";
    /**
     * sortFilter is the code sent as sortTag and ranges over "0" to "4"; BM is the code read from
     * the launching intent, sent as zzf or bm by every request.
     */
    private String sortFilter="0",ltype = "", search = "",BM;
    MarketFiltersFragment marketFiltersFragment;
    /**
     * Passed to MarketFiltersFragment.newInstance each time the filter panel is built.
     */
    private  String last= "zzf";
    /**
     * 0 while the member tab is active and 1 for the market tab; only refresh and load-more read
     * it.
     */
    private int type = 0;
    MProgressDialog mProgressDialog;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a context that is not an Activity.
     * The code is stored under the "type" extra, which init reads into BM.
     */
    public static void start(Context context,String bm) {
        Intent starter = new Intent(context, MemberListActivity.class);
        starter.putExtra("type",bm);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberlist);
        ButterKnife.bind(this);
        init();
        initView();
    }

    public void init() {
        mProgressDialog= SnackUtil.getLoading(this);
        // BM has to be set before getBidHead and the list requests, because each of them sends it.
        BM=getIntent().getStringExtra("type");
        getBidHead();
        actionBar.setData("联盟会员",R.mipmap.back_img,null,0,null,this);
        tab_memeber.addTab(tab_memeber.newTab().setText("专厅").setTag("1"));
        tab_memeber.addTab(tab_memeber.newTab().setText("项目集市").setTag("2"));
        tab_memeber.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageNo=1;
                // Tags "1" and "2" were set when the tabs were added. pageNo is reset first so the
                // new tab's list is replaced, not appended to.
                if("1".equals(tab.getTag().toString())){
                    getMemberList();
                    type=0;
                    sortbar.setVisibility(View.GONE);
                }else {
                    getMarketList();
                    type=1;
                    sortbar.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initView() {
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getBaseContext(), true));;
        sortbar.setData("默认",getString(R.string.xtitle_xxjsqssj),getString(R.string.xtitle_xxjsjzsj),this);
        memListItems=new ArrayList<>();
        marListItems=new ArrayList<>();
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this);
        mrecyclerView.setLayoutManager(mLayoutManager);
        memberAllAdapter=new MemberAllAdapter(this);
        mrecyclerView.setAdapter(memberAllAdapter);
        mrecyclerView.setNestedScrollingEnabled(false);
        // Only the member list is loaded at start, matching the initial type of 0.
        getMemberList();
    }
    @OnClick({R.id.mem_title, R.id.mem_cjxm,R.id.mem_jggs})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mem_title:
                BaseWebActivity.start(getBaseContext(),"联盟会员简介",GlobalContants.MEMBERWAP+BM);
                break;
            case R.id.mem_cjxm:
                NoticeListActivity.start(getBaseContext(),"cjxm",BM);
                break;
            case R.id.mem_jggs:
                NoticeListActivity.start(getBaseContext(),"jggs",BM);
                break;
        }
    }
    @Override
    public void onLeftClick() {
        // The shared static filter is cleared on leaving, as onBackPressed also does when no
        // fragment handles back.
        GlobalContants.marketfilter = null;
        finish();
    }
    @Override
    public void onRightClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts from page 1 of the tab that type selects.
        pageNo= 1;
        if(type==0){
            getMemberList();
        }else {
            getMarketList();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // A step past the last page is undone without a request. For example, total 61 gives
        // totalPageNum 3, so from pageNo 3 the move to 4 is reverted, the indicator is stopped and
        // a toast is shown.
        pageNo+=1;
        if(pageNo> totalPageNum){
            pageNo=totalPageNum;
            mRefreshLayout.endLoadingMore();
            SnackUtil.showToast(getBaseContext(),"已至底部");
        }else {
            if(type==0){
                getMemberList();
            }else {
                getMarketList();
            }
        }
    // Returns false in every case; the indicator is ended either by endLoadingMore above or by the
    // request's callback.
    return false;
    }
    /**
     * Shows the progress dialog itself, then posts the page, the size, BM as zzf, ztlx and
     * lmhy=true.
     */
    public  void  getMemberList(){
        mProgressDialog.show();
        PostRequest postRequest= EasyHttp.post("/service/s/bid/zt/app_list")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("zzf",BM)
                .params("ztlx",ztlx)
                .params("lmhy","true");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    if(!jsonObject.getBoolean("success")){
                        SnackUtil.showToast(getBaseContext(),jsonObject.getString("msg"));
                    }else {
                        // Page 1 replaces the member list, and later pages append to it.
                        if(pageNo== 1){
                            memListItems.clear();
                        }
                        // The member response nests its page under object.listPage as a JSON
                        // string, which is parsed again. The market response keeps object and
                        // total at its top level.
                        JSONObject json=new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                        List<Member> menus=new Gson().fromJson(json.getString("object"),
                                new TypeToken<List<Member>>(){}.getType());
                        total= Integer.parseInt(json.getString("total"));
                        // Ceiling division: total 61 with pageSize 30 gives (61 + 29) / 30 = 3
                        // pages, total 60 gives 89 / 30 = 2, and total 0 gives 0.
                        totalPageNum = (total + pageSize - 1) / pageSize;
                        memListItems.addAll(menus);
                        // Mode 1 tells the adapter to show the member list.
                        memberAllAdapter.notifyDataSetChanged(memListItems,marListItems,1);
                        GlobalUtil.setNullDataMem(nulldate,mrecyclerView,memListItems.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success, a server error message or a JSONException.
                    mProgressDialog.dismiss();
                    mRefreshLayout.endLoadingMore();
                    mRefreshLayout.endRefreshing();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes a load-more increment so a retry asks for the same page again; page 1
                // stays at 1.
                if(pageNo>1){
                    pageNo--;
                }
                mProgressDialog.dismiss();
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }
        });
    }
    /**
     * Sends every filter field, the search keyword, BM and sortFilter. It dismisses the progress
     * dialog when done but does not show it, so callers that want the dialog visible show it
     * first.
     */
    public void getMarketList() {
        EasyHttp.post("/service/xmjs/prj/app_list")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("ltype", ltype)
                .params("keyWord", search)
                .params("pllx",xxplfs)
                .params("pljzsj",pljzsj)
                .params("jypl",jypl)
                .params("ckjg",ckjg)
                .params("sshy",sshy)
                .params("szsf",szsf)
                .params("zzf",BM)
                .params("sortTag", sortFilter)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            if(!jsonObject.getBoolean("success")){
                                SnackUtil.showToast(getBaseContext(),jsonObject.getString("msg"));
                            }else {
                               if(pageNo== 1){
                                   marListItems.clear();
                               }
                                List<Market> menus=new Gson().fromJson(jsonObject.getString("object"),
                                        new TypeToken<List<Market>>(){}.getType());
                                // The total is read at the top level here and feeds the same
                                // ceiling division as the member list.
                                total= Integer.parseInt(jsonObject.getString("total"));
                                totalPageNum = (total + pageSize - 1) / pageSize;
                                marListItems.addAll(menus);
                                // Mode 2 tells the adapter to show the market list.
                                memberAllAdapter.notifyDataSetChanged(memListItems,marListItems,2);
                                GlobalUtil.setNullDataMem(nulldate,mrecyclerView,marListItems.size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }finally {
                            mRefreshLayout.endLoadingMore();
                            mRefreshLayout.endRefreshing();
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(pageNo>1){
                            pageNo--;
                        }
                        mRefreshLayout.endLoadingMore();
                        mRefreshLayout.endRefreshing();
                        mProgressDialog.dismiss();
                    }
                });
    }
    /**
     * Fills the header name and the two counts from the response's object field without checking
     * success. A response that lacks those keys lands in the catch block, and the header keeps its
     * earlier text; errors are ignored.
     */
    public void getBidHead(){
        PostRequest postRequest= EasyHttp.post("/service/lmhy/prj/app_detail")
                .params("bm",BM);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    JSONObject Result=new JSONObject(jsonObject.getString("object"));
                    mem_title.setText(Result.getString("MC"));
                    mem_bdzs.setText(Result.getString("JJBDS"));
                    mem_cjcs.setText(Result.getString("CJCS"));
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
    public void onDefaultClick() {
        // Clears every filter and the filter panel's choices, and sortFilter goes back to "0".
        // pageNo is set twice, which has no further effect.
        GlobalContants.marketfilter = null;
        xxplfs="";jypl="";sshy="";szsf="";ckjg="";pljzsj="";pageNo=1;sortFilter="0";search="";
        pageNo= 1;
        mProgressDialog.show();
        getMarketList();
    }

    @Override
    public void onLeftClick(boolean sort) {
        // The sort bar's left option sends "2" or "1" depending on the flag, and the right option
        // sends "4" or "3"; each one restarts from page 1.
        if(sort){
            sortFilter="2";
        }else {
            sortFilter="1";
        }
        mProgressDialog.show();
        pageNo= 1;
        getMarketList();
    }

    @Override
    public void onRightClick(boolean sort) {
        if(sort){
            sortFilter="4";
        }else {
            sortFilter="3";
        }
        mProgressDialog.show();
        pageNo= 1;
        getMarketList();
    }

    @Override
    public void onFilterClick() {
        showAnimFragment();
    }
    /**
     * Each call builds a new filter fragment and replaces whatever marketlayout holds, so only one
     * panel is shown at a time. The reference is kept for onBackPressed.
     */
    private void showAnimFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        marketFiltersFragment = MarketFiltersFragment.newInstance(last);
        fragmentTransaction.replace(R.id.marketlayout, marketFiltersFragment, "marketFiltersFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When BackHandlerHelper reports that a fragment handled back, the filter panel from
        // showAnimFragment is removed and the activity stays open.
        if (BackHandlerHelper.handleBackPress(this)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.remove(marketFiltersFragment);
            fragmentTransaction.commit();
        } else {
            GlobalContants.marketfilter = null;
            super.onBackPressed();
        }
    }
    @Override
    public void onFragmentInteraction(SortTag sortTag) {
        // pageNo and search are reset, and the six filters are overwritten from sortTag.
        // sortFilter is kept, so the current sort order still applies, and no progress dialog is
        // shown before the request.
        xxplfs="";jypl="";sshy="";szsf="";ckjg="";pljzsj="";pageNo=1; search="";
        xxplfs=sortTag.getXxplfs();
        jypl=sortTag.getJypl();
        sshy=sortTag.getHy();
        szsf=sortTag.getSzdq();
        ckjg=sortTag.getZrdjs();
        pljzsj=sortTag.getPljjsj();
        getMarketList();

    }
}
