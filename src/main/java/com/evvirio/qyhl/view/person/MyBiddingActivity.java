/*
 * Shows the user's bidding rooms as a paged list with pull-to-refresh and load-more, filtered by a
 * status tab and an optional search keyword. The shared fields pageNo, keyword and zt are set by
 * each trigger (resume, tab change, refresh, load-more, search result) before getMarketList posts
 * them and fills mListItems. A WebSocket opened in onResume pushes per-product updates, which
 * onTextMessage merges into the matching rows. The Handler tick counts down STAMP and Jgbh and
 * redraws the list once per second. onPause closes the socket, and onDestroy clears the tick
 * queue.
 */
package com.evvirio.qyhl.view.person;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.SearchActivity;
import com.evvirio.qyhl.bean.BiddingRoom;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.BiddingRoomAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBiddingActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener
        , OnLoadMoreListener, WebSocket.WebSocketConnectionObserver {
    @BindView(R.id.actionbar)
    NormalActionBar actionBar;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tab_bidding)
    TabLayout tab_bidding;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    /**
     * The same list instance is handed to the adapter in initMarket and is only changed in place
     * (clear/addAll/field setters), so notifyDataSetChanged is enough for the adapter to see new
     * data.
     */
    private ArrayList<BiddingRoom> mListItems;
    private BiddingRoomAdapter biddingRoomAdapter;
    /**
     * 1-based page index sent to the server; page 1 replaces the list and higher pages append to
     * it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String keyword = "";
    /**
     * Status filter sent as "zt"; the tab listener maps 全部→"0", 等待报价→"2", 报价中→"1", 已结束→"3", so the
     * codes do not follow tab order.
     */
    private String zt = "0";

    WebSocketConnection mConnection;
    private URI mServerURI;
    // Ticks the countdown (STAMP) and price-change highlight (Jgbh) of every item once per second
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean isNeedCountTime = true;
                    for (BiddingRoom trade : mListItems) {
                        // Both fields are millisecond strings decremented by 1000 per tick, for
                        // example STAMP "5500" becomes "4500", while "800" is clamped to "0"
                        // instead of going negative.
                        long time = TextUtil.getParseLong(trade.getSTAMP());
                        long time2 = TextUtil.getParseLong(trade.getJgbh());
                        if (time > 1000) {
                            isNeedCountTime = true;
                            trade.setSTAMP(String.valueOf(time - 1000));
                        } else {
                            trade.setSTAMP("0");
                        }
                        // A Jgbh of "7000" set by onTextMessage reads 6000, 5000 … 1000 over six
                        // ticks, and the seventh tick sets "0", so the highlight lasts about seven
                        // seconds.
                        if (time2 > 1000) {
                            trade.setJgbh(String.valueOf(time2 - 1000));
                        } else {
                            trade.setJgbh("0");
                        }
                    }
                    biddingRoomAdapter.notifyDataSetChanged();
                    if (isNeedCountTime) {
                        // Dropping any queued tick before posting the next keeps a single delayed
                        // tick pending, even though getMarketList also posts an immediate tick
                        // after every load.
                        mHander.removeMessages(1);
                        mHander.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * NEW_TASK lets this be started from a non-Activity context such as an application context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyBiddingActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybidding);
        ButterKnife.bind(this);
        // Posting defers the refresh spinner until after onCreate has finished setting up the
        // layout.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page with the current filter every time the screen resumes. A socket
        // connection is also opened here because onPause always disconnects.
        pageNo = 1;
        getMarketList();
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
    }

    public void init() {
        // The left icon goes back and the right icon opens search; this activity receives both
        // clicks through ActionBarClickListener.
        actionBar.setData("我的竞价", R.mipmap.back_img, null, R.mipmap.home_icon_search_normal, null, this);

        initMarket();
        tab_bidding.addTab(tab_bidding.newTab().setText("全部").setTag("1"));
        tab_bidding.addTab(tab_bidding.newTab().setText("等待报价").setTag("2"));
        tab_bidding.addTab(tab_bidding.newTab().setText("报价中").setTag("3"));
        tab_bidding.addTab(tab_bidding.newTab().setText("已结束").setTag("4"));

        tab_bidding.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The old tab's rows are cleared at once, so they are not shown while the new
                // request is pending; any search keyword is also dropped.
                mListItems.clear();
                biddingRoomAdapter.notifyDataSetChanged();
                keyword = "";
                pageNo = 1;
                zt = "0";
                // The filter is chosen by the tab's visible text, not its tag, so renaming a tab
                // label requires changing the matching string here.
                if ("全部".equals(tab.getText().toString())) {
                    zt = "0";
                } else if ("等待报价".equals(tab.getText().toString())) {
                    zt = "2";
                } else if ("报价中".equals(tab.getText().toString())) {
                    zt = "1";
                } else if ("已结束".equals(tab.getText().toString())) {
                    zt = "3";
                }

                getMarketList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initMarket() {
        mListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        biddingRoomAdapter = new BiddingRoomAdapter(this, mListItems);
        recyclerView.setAdapter(biddingRoomAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot scroll further down (direction 1),
                // load-more is triggered, which calls onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

        });
    }


    public void getMarketList() {
        // Posts the current pageNo, pageSize, keyword and zt; "zclx" is always sent empty.
        EasyHttp.post("/service/psncenter/wdjj/app_wdjj_li")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("keyword", keyword)
                .params("zt", zt)
                .params("zclx", "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false the server's msg is shown and the spinners
                            // stop, and the list keeps its previous rows.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            } else {
                                // Page 1 replaces the list, and later pages are appended.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                // "pageBean" holds JSON as a string, so it is parsed a second
                                // time; its "object" string is then read by Gson as the row list.
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("pageBean"));
                                List<BiddingRoom> menus = new Gson().fromJson(json.getString("object"),
                                        new TypeToken<List<BiddingRoom>>() {
                                        }.getType());
                                mListItems.addAll(menus);
                                biddingRoomAdapter.notifyDataSetChanged();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);

                                // Restarts the countdown tick so the rows just loaded begin
                                // counting down.
                                mHander.sendEmptyMessage(1);
                                // Passing the row count lets setNullData switch between the
                                // empty-state view and the list.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; pageNo never drops below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    public void socketConnect(String webSocket) {
        try {
            // One connection object is reused: a second call disconnects it and reconnects it to
            // the new URI.
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(webSocket);
            // A malformed URI or connect error is caught and ignored, and the list then changes
            // only through HTTP loads.
            mConnection.connect(mServerURI, this);
        } catch (URISyntaxException | WebSocketException e) {
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {

    }

    /**
     * Each pushed message carries one product; every row whose CPDM equals its cpdm gets the new
     * state, countdown, counts and price. The change appears on screen at the next tick's
     * notifyDataSetChanged.
     */
    @Override
    public void onTextMessage(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
            }.getType());
            for (int i = 0; i < mListItems.size(); i++) {
                BiddingRoom biddingRoom = mListItems.get(i);

                if (biddingRoom.getCPDM().equals(bidDetail.getCpdm())) {
                    biddingRoom.setJYZT(bidDetail.getJYZT());
                    biddingRoom.setStyle(bidDetail.getStyle());
                    biddingRoom.setSTAMP(bidDetail.getSTAMP());
                    biddingRoom.setJYZTSM(bidDetail.getJYZTSM());
                    biddingRoom.setCOUNT(bidDetail.getCOUNT());
                    biddingRoom.setKHH(bidDetail.getKHH());

                    double newPrice = TextUtil.getParseDouble(bidDetail.getZGJ());
                    double oldPrice = TextUtil.getParseDouble(biddingRoom.getZGJ());
                    // Prices are compared as numbers, so "100.0" against "100" is not a change; a
                    // real change sets Jgbh to 7000 ms, which the tick counts down as a highlight.
                    if (newPrice != oldPrice) {
                        biddingRoom.setJgbh("7000");
                    }
                    biddingRoom.setZGJ(bidDetail.getZGJ());
                    biddingRoom.setWTXX(bidDetail.getWTXX());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the search keyword but keeps the current status tab.
        pageNo = 1;
        keyword = "";
        getMarketList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is incremented before the request, and it is rolled back in onError if the
        // request fails.
        pageNo++;
        getMarketList();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(getBaseContext(), SearchActivity.class);
        // The extra tells SearchActivity which screen opened it; results come back with request
        // code 1000.
        intent.putExtra(SearchActivity.LAST, SearchActivity.Bidroom);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 102 with data applies a keyword; requestCode is not checked. The list
        // then restarts from page 1 with the current tab kept.
        if (data != null && resultCode == 102) {
            keyword = data.getExtras().getString("result");
            pageNo = 1;
            getMarketList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause and creates mConnection, so it is non-null here, and
        // onResume reconnects after the pause.
        mConnection.disconnect();
        // Stops any spinner left running by a request that has not answered yet.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the countdown loop stops once the activity is destroyed.
        mHander.removeCallbacksAndMessages(null);
    }
}
