/*
 * Shows a paged list of bidding projects fetched by POST, with the filter, keyword and sort values
 * kept in fields that every fetch sends. Refresh, the sort bar, the filter panel, a search result
 * and a keyword event all reset pageNo to 1 and call getBidList, which replaces the list on page 1
 * and appends on later pages. Load-more advances the page instead. While resumed, a WebSocket
 * pushes project codes, and each listed row with a matching code is fetched again on its own and
 * swapped in place. On pause the last list request is cancelled and the socket is closed.
 */
package com.evvirio.qyhl.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.base.SearchActivity;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.bean.SortTag;
import com.evvirio.qyhl.listener.SortBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.ScreenUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.BiddingListAdapter;
import com.evvirio.qyhl.view.bidding.FilterBidListFragment;
import com.evvirio.qyhl.widget.SortTagListBar;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BiddingFragment extends BaseFragment implements  OnRefreshListener,
        OnLoadMoreListener,SortBarClickListener,WebSocket.WebSocketConnectionObserver, FilterBidListFragment.OnDataTransmissionListener {
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    @BindView(R.id.bidlayout)
    FrameLayout bidlayout;
    @BindView(R.id.bidsortbar)
    SortTagListBar bidsortbar;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.search_bid)
    TextView search_bid;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    private View view;
    /**
     * One-based page index. Refresh and every filter, sort or search change reset it to 1,
     * load-more increments it, and a failed fetch steps it back down while it is above 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Filter values sent with each list request, with empty meaning unset; zrdjs goes out under
     * the parameter name "jgfw".
     */
    private String zrdjs = "";
    private String jypl = "";
    private String szdq = "";
    private String jjzt = "";
    private String zzf = "";
    private String keyWord = "";//关键字
    /**
     * Sort code sent as "sortTag": empty at first, "0" after a default click, "1" or "2" from the
     * left button and "3" or "4" from the right, chosen by direction.
     */
    private String sortFilter = "";
    MProgressDialog mProgressDialog;
    Disposable mSubscription;
    private BiddingListAdapter biddingListAdapter;
    /**
     * Rows collected across all loaded pages; the same list object is handed to the adapter after
     * each fetch and is edited in place by socket updates.
     */
    private List<BidProject> bListItems;
    /**
     * Id of the most recently matched row, written in onTextMessage and read by getBidItem as soon
     * as it starts.
     */
    private String keyids;
    /**
     * Created on the first socketConnect and reused, so each resume reconnects the same object.
     */
    WebSocketConnection mConnection ;
    private URI mServerURI;

    public static BiddingFragment newInstance() {
        BiddingFragment fragment = new BiddingFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so keyword events still reach onEvent while
        // the view is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_bidding, container, false);
        // Must run before init, because init and the callbacks it starts use the bound views.
        ButterKnife.bind(this,view);


        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; socketConnect drops any existing connection first, and onPause
        // disconnects, so at most one socket is live while the screen is shown.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
    }

    public void init() {
        // Starts the first fetch with pageNo 1 and empty filters.
        getBidList();
        bidsortbar.setData("\u9ed8\u8ba4", getString(R.string.title_jjcs), getString(R.string.title_jg), this);
        ScreenUtil.setStatusBarHeight(v_statusbar,getActivity());
        // The dialog is shown by the sort bar handlers and dismissed whichever way getBidList
        // ends.
        mProgressDialog = SnackUtil.getLoading(getActivity());

        initBidding();
    }

    @OnClick({R.id.search_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.search_layout:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra(SearchActivity.LAST, SearchActivity.Bidroom);
                // onActivityResult checks only resultCode 102 and the data, not this request code.
                startActivityForResult(intent, 1000);
                break;

        }
    }

    private void initBidding() {
        bListItems = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        biddingListAdapter = new BiddingListAdapter(getActivity());
        recyclerView.setAdapter(biddingListAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Once scrolling stops and the list cannot move further down (direction 1), sets load-more
        // on the swipe layout so the next page is requested without a pull gesture.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        //滚动到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

    }

    public void getBidList() {

        // Only the latest list request is held here, so onPause can cancel just that one.
        mSubscription = EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("jgfw", zrdjs)
                .params("jypl", jypl)
                .params("szdq", szdq)
                .params("jjzt", jjzt)
                .params("zzf", zzf)
                .params("keyWord", keyWord)
                .params("sortTag", sortFilter)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // A reply with "success" false shows its "msg" and leaves the list and
                            // pageNo as they were.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // Page 1 replaces the list and later pages append; with pageSize
                                // 10, a third page adds rows 21 to 30.
                                if (pageNo == 1) {
                                    bListItems.clear();
                                }
                                // The reply is nested: object.prjList is itself a JSON string
                                // whose "object" field holds the array text that Gson turns into
                                // rows.
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));

                                List<BidProject> menus = new Gson().fromJson(json.getString("object"), new TypeToken<List<BidProject>>() {
                                }.getType());
                                bListItems.addAll(menus);
                                biddingListAdapter.notifyDataSetChanged(bListItems,false);
                                // Passes the total row count, not the size of this page, so the
                                // empty placeholder reflects the whole list.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, bListItems.size());

                            }
                            // Runs for both a success and a "success": false reply, so the
                            // spinners always stop. A JSONException skips this block and the
                            // catch below stops them instead.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rolling the page back lets the next load-more retry it: a failure on
                            // page 3 sets pageNo to 2, and the next load-more asks for 3 again.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        mProgressDialog.dismiss();
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the fetch clear the list before adding rows.
        pageNo = 1;
        getBidList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching, and the list is then appended to. A failed request
        // rolls pageNo back.
        pageNo++;
        getBidList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the last list request and closes the socket; mConnection is always set by the
        // preceding onResume.
        EasyHttp.cancelSubscription(mSubscription);
        mConnection.disconnect();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only BID events are handled; any other event type is ignored.
        switch (event.what) {
            case MessageEvent.BID:
                zrdjs = "";
                jypl = "";
                szdq = "";
                jjzt = "";
                zzf = "";
                // A keyword search clears all filters, including the shared filter state, but
                // keeps the current sortFilter.
                GlobalContants.bidlistfilter = null;
                keyWord = event.getMsg();
                search_bid.setText(keyWord);
                pageNo = 1;
                getBidList();
                break;
        }
    }

    /**
     * Resets keyword and filters as well as sort, and sets sortFilter to "0", not the empty
     * initial value.
     */
    @Override
    public void onDefaultClick() {
        GlobalContants.bidlistfilter=null;
        zrdjs = "";
        jypl = "";
        szdq = "";
        jjzt = "";
        zzf = "";
        keyWord = "";
        search_bid.setText("");
        sortFilter = "0";
        pageNo = 1;
        mProgressDialog.show();
        getBidList();
    }

    @Override
    public void onLeftClick(boolean sort) {
        // The flag only selects the direction: true gives "1", false gives "2".
        if (sort) {
            sortFilter = "1";
        } else {
            sortFilter = "2";
        }
        pageNo = 1;
        mProgressDialog.show();
        getBidList();
    }

    @Override
    public void onRightClick(boolean sort) {
        // Same scheme as the left button, with codes "3" and "4".
        if (sort) {
            sortFilter = "3";
        } else {
            sortFilter = "4";
        }
        pageNo = 1;
        mProgressDialog.show();
        getBidList();
    }

    @Override
    public void onFilterClick() {
        showAnimFragment();
    }

    FilterBidListFragment filterBidListFragment;

    /**
     * Each open builds a new filter panel in bidlayout and registers this fragment, so its results
     * come back through dataTransmission and dissTransmission.
     */
    private void showAnimFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        filterBidListFragment = FilterBidListFragment.newInstance();
        filterBidListFragment.setOnDataTransmissionListener(this);
        fragmentTransaction.replace(R.id.bidlayout, filterBidListFragment, "bidfilterfragment");
        fragmentTransaction.commit();
    }

    private void dissAnimFragment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        // Removes the panel most recently opened by showAnimFragment.
        fragmentTransaction.remove(filterBidListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void dataTransmission(SortTag sortTag) {
        // Takes all five filters from the SortTag, keeping the keyword and the sort code, and
        // restarts from page 1.
        zrdjs = "";
        jypl = "";
        szdq = "";
        jjzt = "";
        zzf = "";
        pageNo = 1;
        zrdjs = sortTag.getZrdjs();
        jypl = sortTag.getJypl();
        szdq = sortTag.getSzdq();
        jjzt = sortTag.getJjzt();
        zzf = sortTag.getZzf();
        // Posted to the layout's queue so the refresh spinner is set from there; the fetch below
        // starts right away, and its callback stops the spinner.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        getBidList();
    }

    @Override
    public void dissTransmission() {
        dissAnimFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen returns its text in the "result" extra with resultCode 102.
        if (data!=null&&resultCode==102){
            keyWord = data.getExtras().getString("result");
            search_bid.setText(keyWord);
            pageNo=1;
            getBidList();
        }
    }

    public void socketConnect(String webSocket){
        // A bad URL or connect failure is silently dropped, leaving no live updates until the next
        // resume.
        try {
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(webSocket);
            mConnection.connect(mServerURI,this);
        } catch (URISyntaxException | WebSocketException e) {
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {

    }

    @Override
    public void onTextMessage(String payload) {

        try {
                    JSONObject jsonObject = new JSONObject(payload);
                    // The message's "object" field is JSON text for a SocketProject, and its cpdm
                    // is compared with each row's XMID.
                    SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
                    }.getType());
                    // Reload every listed project whose id matches the pushed update
                    for (int i = 0; i < bListItems.size(); i++) {
                        // Each matching row starts its own item request; keyids is overwritten on
                        // every match, so getBidItem copies it at once.
                        if (bListItems.get(i).getXMID().equals(bidDetail.getCpdm())) {
                            keyids = bListItems.get(i).getID();
                            getBidItem(i);
                        }
                    }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getBidItem(final int position){
        // Holding the id in a local keeps this reply tied to its row even after later matches
        // change keyids.
        final String itemId = keyids;

        // Uses the list endpoint with only "keyids", and takes the first element of the same
        // nested reply as the updated row.
        EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("keyids", keyids)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                                JSONArray array = new JSONArray(json.getString("object"));
                                BidProject  menus = new Gson().fromJson(array.get(0).toString(), new TypeToken<BidProject>() {
                                }.getType());
                                // Replaces the row that still carries the requested id, wherever
                                // it is in the list now.
                                for (int i = 0; i < bListItems.size(); i++) {
                                    // Finds the row by id rather than by position, since a refresh
                                    // or load-more may have moved it; if the id is gone, nothing
                                    // changes.
                                    if (itemId != null && itemId.equals(bListItems.get(i).getID())) {
                                        bListItems.set(i, menus);
                                        biddingListAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed item request leaves the row showing its old data.
                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
