/*
 * Shows a paged list of members loaded from the bid list endpoint, with pull-to-refresh and
 * load-more. onRefresh resets pageNo to 1 and onLoadMore advances it, then both call
 * getMarketList, which posts the current pageNo and pageSize and on reply either replaces or
 * extends mListItems before handing it to the adapter. Stopping a scroll at the bottom of the list
 * also starts load-more. pageNo is shared by these callbacks, and a failed page request rolls it
 * back so the same page is asked for again next time.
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

public class QuickBidActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener, DemoFragment.OnFragmentInteractionListener {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MemberListAdapter memberListAdapter;
    /**
     * Holds every page received since the last refresh; it is cleared when a successful reply
     * arrives while pageNo is 1, otherwise new items are appended.
     */
    private List<Member> mListItems;
    /**
     * One-based page number sent to the server: onRefresh sets it to 1, onLoadMore increments it,
     * and a failed request for that page decrements it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public static void start(Context context) {
        Intent starter = new Intent(context, QuickBidActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        ButterKnife.bind(this);
        // Posted so the refresh spinner is switched on once the view is attached; the first page
        // itself is requested by the direct getMarketList call below.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        init();
        getMarketList();
    }

    public void init() {
        actionBar.setData("模版类", R.mipmap.back_img, null, 0, null, this);
        initMarket();
    }

    private void initMarket() {
        mListItems = new ArrayList<>();
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        //创建并设置Adapter
        memberListAdapter = new MemberListAdapter(this);
        recyclerView.setAdapter(memberListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Besides the layout's own pull-up gesture, a scroll that comes to rest at the end of the
        // list (it can no longer scroll in direction 1, downwards) calls setLoadingMore(true) to
        // start loading the next page.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    boolean isSlideToBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isSlideToBottom) {
                        // 滚动到底部时触发加载更多
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    public void getMarketList() {
        // Captured so the callbacks know which page this request was for, even if a refresh or
        // another load has changed pageNo before the reply arrives.
        final int requestedPage = pageNo;
        EasyHttp.post("/service/s/bid/zt/app_list")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // When success is false, the server's msg is shown and the spinners
                            // are stopped, as in the success branch and onError.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                // Undo the increment from onLoadMore only if nothing has changed
                                // pageNo since; e.g. loading page 3 fails, pageNo goes back to 2
                                // and the next load-more asks for page 3 again. Page 1 is never
                                // rolled back.
                                if (requestedPage > 1 && pageNo == requestedPage) {
                                    pageNo--;
                                }
                            } else {
                                // A reply while pageNo is 1 replaces the list; any later page is
                                // added after the items already shown.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                // listPage arrives as a JSON string inside object, so it is parsed
                                // a second time, and its own object field is again a string
                                // holding the member array that Gson turns into a List of Member.
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                                List<Member> menus = new Gson().fromJson(json.getString("object"), new TypeToken<List<Member>>() {
                                }.getType());

                                mListItems.addAll(menus);
                                memberListAdapter.notifyDataSetChanged(mListItems, false, "");
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks success, msg, object or listPage
                            // ends here with only a stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Same rollback as the success=false branch, so a network or server error
                        // while loading page 3 leaves pageNo at 2.
                        if (requestedPage > 1 && pageNo == requestedPage) {
                            pageNo--;
                        }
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
    public void onRefresh() {
        // Restart from the first page; the success handler clears the old items once this reply
        // arrives.
        pageNo = 1;
        getMarketList();
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        ++pageNo;
        getMarketList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner when the screen is left; the request itself is not cancelled here, so
        // its callback can still update the list afterwards.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onFragmentInteraction(Filter filter) {

    }
}
