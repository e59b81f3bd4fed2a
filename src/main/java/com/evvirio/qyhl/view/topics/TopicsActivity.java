/*
 * Shows a paged list of members fetched from a server, filtered by a hall type chosen with two
 * tabs and by a category chosen either from a horizontal strip or from a dropdown fragment.
 * onCreate sets up both lists, requests the first page, then requests the category list; when the
 * categories arrive, the tab matching the incoming type is selected. The fields pageNo, zzf, ztlx
 * and pos hold the current query and selection, and each user action that changes them (tab, strip
 * click, dropdown pick, refresh, load more) ends in getMemberList. getMemberList replaces the list
 * on page 1 and appends on later pages. The category JSON is also kept as a string and handed to
 * the dropdown fragment, so showlist is still null if the dropdown opens before that request
 * succeeds.
 */
package com.evvirio.qyhl.view.topics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.bean.Value;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MemberListAdapter;
import com.evvirio.qyhl.view.adapter.TopicFilterAdapter;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicsActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener,ShowListBox.OnFragmentInteractionListener {

    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.tab_topics)
    TabLayout tab_topics;
    @BindView(R.id.actionbar_left)
    ImageView actionbar_left;
    @BindView(R.id.showbox)
    FrameLayout showbox;
    @BindView(R.id.lin_img)
    ImageView lin_img;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.itemview)
    RecyclerView irecyclerView;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;


    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Replaced in initMarket by the value passed through start; the tabs carry the tags "2" and
     * "1" for the same field.
     */
    private String ztlx = "2";
    /**
     * An empty value matches the "全部" entry at index 0 of zListItems, so no category is sent.
     */
    private String zzf = "";
    /**
     * Index in zListItems of the selected category, handed to the dropdown so it can show the
     * current choice.
     */
    private int pos=0;
    /**
     * Raw JSON text of the category array, kept for ShowListBox.newInstance.
     */
    private String showlist;

    private List<Member> mListItems;
    private List<Value> zListItems;
    LinearLayoutManager mLayoutManager;
    MProgressDialog mProgressDialog;
    private MemberListAdapter memberListAdapter;
    private TopicFilterAdapter topicFilterAdapter;
    ShowListBox showListBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        ButterKnife.bind(this);
        // initMarket must run first because it creates mProgressDialog, which getMemberList shows,
        // and initEntrust must run before any tab callback, which reads zListItems and
        // topicFilterAdapter.
        initMarket();
        initEntrust();
        getMemberList();
        // When the categories arrive and ztlx is "1", selecting the second tab fires onTabSelected
        // and reloads page 1; for "2" the first tab is already selected, so only onTabReselected
        // fires and nothing reloads.
        getMemberZZF();
    }

    /**
     * The type string becomes ztlx and should be one of the tab tags, "2" or "1".
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, TopicsActivity.class);
        starter.putExtra("ztlx", type);
        context.startActivity(starter);
    }

    private void initMarket() {
        //获取上一个界面传递的专题类型
        ztlx = getIntent().getStringExtra("ztlx");
        mProgressDialog = SnackUtil.getLoading(this);
        ScreenUtil.setStatusBarHeight(v_statusbar, this);
        mListItems = new ArrayList<>();
        // This local shadows the field; the field is assigned in initEntrust to the category
        // strip, and moveToPosition reads its visible positions.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        memberListAdapter = new MemberListAdapter(this);
        recyclerView.setAdapter(memberListAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list cannot move further down, the load-more indicator is
        // switched on, which leads to onLoadMore and the next page.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        // The tag is the ztlx value sent to the server; TabLayout selects the first added tab by
        // default, before the listener below exists, so no request is made here.
        tab_topics.addTab(tab_topics.newTab().setText("综合厅").setTag("2"));
        tab_topics.addTab(tab_topics.newTab().setText("专厅").setTag("1"));

        tab_topics.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //重置下拉框选择
                if (showListBox != null) {
                    removeFragment();
                }
                // All categories are unflagged and the first one is reflagged, so a tab change
                // always drops the category filter.
                filterClear();
                // Index 0 is the "全部" entry that getMemberZZF inserts with an empty value, so
                // selecting it matches zzf = "" below. It is skipped if a tab is selected before the
                // filter list has loaded, because zListItems would still be empty.
                if (!zListItems.isEmpty()) {
                    zListItems.get(0).setFlag(true);
                }
                zzf = "";
                irecyclerView.scrollToPosition(0);
                topicFilterAdapter.notifyDataSetChanged();

                // The new type is read from the tab tag and the list restarts at page 1.
                ztlx = tab.getTag().toString();
                pageNo = 1;
                getMemberList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initEntrust() {
        zListItems = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        irecyclerView.setLayoutManager(mLayoutManager);
        topicFilterAdapter = new TopicFilterAdapter(this, zListItems);
        irecyclerView.setAdapter(topicFilterAdapter);
        //设置滑动对齐
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(irecyclerView);
        topicFilterAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // Only one category is flagged at a time: all flags are cleared, then the clicked
                // item is marked and its value becomes the filter for a fresh page 1.
                filterClear();
                pageNo=1;
                pos=position;
                zListItems.get(position).setFlag(true);
                topicFilterAdapter.notifyDataSetChanged();

                zzf = zListItems.get(position).getVALUE();
                getMemberList();
                moveToPosition(position);
            }
        });
    }
    //下拉框选择接口
    @Override
    public void onFragmentInteraction(int sumbit) {
        removeFragment();
        filterClear();
        pageNo=1;
        pos=sumbit;
        zListItems.get(sumbit).setFlag(true);
        zzf = zListItems.get(sumbit).getVALUE();
        topicFilterAdapter.notifyDataSetChanged();
        getMemberList();
        moveToPosition(sumbit);
    }
    //滚动RecyclerView
    private void moveToPosition(int position){

        // Keeps the chosen item clear of the strip edges. If it is the first visible item, the
        // strip shifts 100 px left to show its neighbour; if it is the last, the strip shifts
        // right by a third of the screen width (360 px on a 1080 px screen); otherwise it is only
        // scrolled into view.
        irecyclerView.scrollToPosition(position);
        int firstItem= mLayoutManager.findFirstVisibleItemPosition();
        int lastItem= mLayoutManager.findLastVisibleItemPosition();
        if (position==firstItem) {
            irecyclerView.scrollBy(-100,0);
        }else if(position==lastItem){
            irecyclerView.scrollBy(ScreenUtil.getScreenWidth(this)/3, 0 );
        }else {
            irecyclerView.scrollToPosition(position);
        }
    }
    /**
     * 取消所有的选中状态
     * */
    private void filterClear() {
        for (Value value : zListItems) {
            value.setFlag(false);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear the list before adding, so the
        // refresh replaces the items.
        pageNo = 1;
        getMemberList();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request and is lowered again in onError if the
        // request fails, so a retry asks for the same page.
        pageNo++;
        getMemberList();
    }

    @OnClick({R.id.lin_img, R.id.actionbar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_img:
                // 显示fragment
                showAnimFragment();
                break;
            case R.id.actionbar_left:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 专厅数据
     */
    public void getMemberList() {
        // The dialog is dismissed in both callbacks; each request sends the current page, a page
        // size of 10, the category, the type and an empty lmhy.
        mProgressDialog.show();
        EasyHttp.post("/service/s/bid/zt/app_list")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("zzf", zzf)
                .params("ztlx", ztlx)
                .params("lmhy", "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // Page 1 means a refresh or a filter change, so the old items are
                                // dropped; later pages append.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                // listPage holds a JSON string rather than an object, so it is
                                // parsed again, and its own "object" field holds the member array
                                // as a string for Gson.
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                                Gson gson = new Gson();
                                List<Member> menus = gson.fromJson(json.getString("object"), new TypeToken<List<Member>>() {
                                }.getType());
                                mListItems.addAll(menus);
                                memberListAdapter.notifyDataSetChanged(mListItems, false, "");
                                //设置暂无数据显示
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                            }
                            // Both indicators are stopped, since either a refresh or a load-more
                            // may have started this request.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the increment made by onLoadMore; page 1 is never lowered to 0.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        mProgressDialog.dismiss();
                    }
                });
    }
    /**
     * 专厅分类数据
     */
    public void getMemberZZF() {
        // Runs once from onCreate with no parameters; a failed request leaves the strip empty and
        // no tab is selected by code.
        EasyHttp.post("/service/s/bid/zt/listParam")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                zListItems.clear();
                                Gson gson = new Gson();
                                List<Value> menus = gson.fromJson(jsonObject.getJSONObject("object").getString("zzf"), new TypeToken<List<Value>>() {
                                }.getType());
                                //保存数据给fragent下拉框使用
                                showlist = jsonObject.getJSONObject("object").getString("zzf");
                                // Prepended with an empty value and already flagged, so index 0
                                // means no filter and matches the initial zzf of "".
                                zListItems.add(new Value("全部", "", true));
                                zListItems.addAll(menus);
                                topicFilterAdapter.notifyDataSetChanged();
                                if (ztlx.equals("2")) {
                                    tab_topics.getTabAt(0).select();
                                } else {
                                    tab_topics.getTabAt(1).select();
                                }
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
    public void onPause() {
        super.onPause();
        // Stops any spinning refresh or load-more indicator when the screen leaves the foreground.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    private void showAnimFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // 注意fragment的tag，唯一标识符
        showListBox = ShowListBox.newInstance(showlist,pos);
        fragmentTransaction.replace(R.id.showbox, showListBox, "showListBox");
        fragmentTransaction.commit();
    }

    /**
     * 移除fragment
     */
    public void removeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // Acts on the most recently created dropdown, so it assumes showAnimFragment has already
        // run at least once.
        fragmentTransaction.remove(showListBox);
        fragmentTransaction.commit();
    }

    @Override
    public void onFragmentInteraction() {
        removeFragment();
    }
    //解决点击手机返回键直接退出fragment
    @Override
    public void onBackPressed() {
        //为了使fragment支持back栈
        if(BackHandlerHelper.handleBackPress(this)){
            removeFragment();
        }else {
            super.onBackPressed();
        }
    }
}
