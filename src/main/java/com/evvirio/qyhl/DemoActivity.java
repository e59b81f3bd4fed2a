/*
 * Shows a paged list of Member records fetched by POST, with pull-to-refresh and load-more on a
 * SwipeToLoadLayout. onCreate binds views, shows the refresh spinner, builds the RecyclerView and
 * its listeners, then requests the first page. onRefresh resets pageNo to 1 and onLoadMore
 * advances it; both then call getMarketList, whose callback either replaces or extends mListItems
 * and stops both spinners. pageNo is state shared by the listeners and the callback, which rolls
 * it back when a request fails.
 */
package com.evvirio.qyhl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.Member;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MemberListAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener, DemoFragment.OnFragmentInteractionListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    private MemberListAdapter memberListAdapter;
    private List<Member> mListItems;
    /**
     * 1-based page index sent with each request; 1 means the list is rebuilt rather than extended.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public static void start(Context context) {
        Intent starter = new Intent(context, DemoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        // Only the spinner is shown here; the first request is the direct getMarketList call
        // below.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // init must run first, because the response callback uses mListItems and
        // memberListAdapter, which initMarket creates.
        init();
        getMarketList();
    }

    public void init() {
        actionBar.setData("模版类", R.mipmap.back_img, null, 0, null, this);
        initMarket();
    }

    private void initMarket() {
        mListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        memberListAdapter = new MemberListAdapter(DemoActivity.this);
        recyclerView.setAdapter(memberListAdapter);

        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // When scrolling stops and the list cannot move further down (direction 1), the layout is
        // switched into its load-more state.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {//1:到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }

            }
        });

    }

    public void getMarketList() {
        // pageNo and pageSize go as string form parameters, so the server gets e.g. pageNo=2,
        // pageSize=10.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/zt/app_list")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize));
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    // If success is false, the refresh and load-more spinners are stopped here.
                    if (!isSuccess) {
                        SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    } else {
                        // Page 1 replaces the list and later pages append: a refresh leaves 10
                        // items, and one load-more then makes 20.
                        if (pageNo == 1)
                            mListItems.clear();
                        // The payload is nested: object.listPage is itself a JSON string that is
                        // parsed again, and its "object" field holds the array that Gson decodes
                        // into members.
                        JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                        List<Member> menus = new Gson().fromJson(json.getString("object"), new TypeToken<List<Member>>() {
                        }.getType());
                        mListItems.addAll(menus);
                        // The adapter always receives the whole accumulated list, not just the new
                        // page.
                        memberListAdapter.notifyDataSetChanged(mListItems, false, "");
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Stepping back lets the next load-more ask for the same page again: if page 3
                // fails, pageNo returns to 2 and the next load-more requests 3. Page 1 is never
                // lowered.
                if (pageNo > 1)
                    pageNo--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }
        });

    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onFragmentInteraction(Filter uri) {

    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getMarketList();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; onError steps it back when the request
        // fails.
        pageNo++;
        getMarketList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Spinners are stopped when the screen leaves the foreground so they are not left running.
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);

    }
}
