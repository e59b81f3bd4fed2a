/*
 * Shows a paged list of members fetched from the server, with pull to refresh and loading more
 * when the list is scrolled to the bottom. pageNo is shared by the paging handlers: onRefresh sets
 * it to 1, onLoadMore advances it before the request, and a failed request steps it back. Page 1
 * replaces the item list and later pages are appended, and then the whole list is handed to the
 * adapter. The back button in the action bar closes the screen.
 */
package com.evvirio.qyhl.view.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.DemoFragment;
import com.evvirio.qyhl.R;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBQActivity extends BaseActivity implements  ActionBarClickListener, OnRefreshListener, OnLoadMoreListener, DemoFragment.OnFragmentInteractionListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    /**
     * One-based number of the last page requested; page 1 clears mListItems before the result is
     * added.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private MemberListAdapter memberListAdapter;
    /**
     * Accumulates every page loaded so far, and the adapter receives this list on each update.
     */
    private List<Member> mListItems;

    /**
     * 启动器
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyBQActivity.class);
        // No new-task flag is added, so the screen opens in the caller's task.
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        // Posted so the refresh spinner appears once the layout is attached; the first page itself
        // is requested directly by getMarketList.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // init builds the list and the adapter that getMarketList's callback fills, so it runs
        // first.
        init();
        getMarketList();
    }

    /**
     * 初始化ActionBar
     */
    public void init() {
        actionBar.setData("模版类", R.mipmap.back_img, null, 0, null, this);
        initMarket();
    }

    /**
     * 初始化列表
     */
    private void initMarket(){
        mListItems = new ArrayList<>();
        LinearLayoutManager  mLayoutManager  = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        memberListAdapter= new MemberListAdapter(this);
        recyclerView.setAdapter(memberListAdapter);
        // With nested scrolling off, the list does not pass its scrolling on to a nesting parent.
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is the idle state; once scrolling stops with no more room downward,
                // loading more starts.
                if (newState == 0 && !ViewCompat.canScrollVertically(recyclerView, 1))
                    swipeToLoadLayout.setLoadingMore(true);

            }
        });
    }

    /**
     * 获取列表数据
     */
    public void getMarketList(){
        String url="/service/s/bid/zt/app_list";
        // Sends only pageNo and pageSize as request parameters.
        EasyHttp.post(url)
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Rolls back the increment from onLoadMore so the failed page is fetched
                        // again next time.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            Boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            } else {
                                if (pageNo == 1)
                                    mListItems.clear();
                                // The member array is found under object.listPage.object, where
                                // listPage is itself a JSON-encoded string that is parsed again.
                                JSONObject data1 = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                                Gson gson = new Gson();
                                List<Member> menus = gson.fromJson(data1.getString("object"), new TypeToken<List<Member>>() {}.getType());
                                mListItems.addAll(menus);
                                // The adapter is given the complete accumulated list, not just
                                // this page.
                                memberListAdapter.notifyDataSetChanged(mListItems,false,"");
                                // Spinners stop here on success, and in the branch above after a
                                // server-reported failure.
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getMarketList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError takes it back if the request fails.
        pageNo++;
        getMarketList();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onFragmentInteraction(Filter uri) {

    }
}
