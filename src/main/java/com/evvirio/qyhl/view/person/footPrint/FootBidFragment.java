/*
 * Shows the user's bid footprint as a paged list of date-grouped entries, and keeps entries
 * current through a WebSocket. onResume reloads page one and opens the socket, and onPause closes
 * it and stops any spinner. getBidList serves first load, refresh and load-more alike, all driven
 * by the shared pageNo field. Each reply replaces or extends bListItems, the list the adapter
 * draws. When a socket message names a project found in the list, getBidItem fetches that single
 * project and swaps it into its group in place.
 */
package com.evvirio.qyhl.view.person.footPrint;

import com.evvirio.qyhl.GlobalContants;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.bean.FootBidding;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.FootBidListAdapter;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 足迹 - 竞价
 */

public class FootBidFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, WebSocket.WebSocketConnectionObserver {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    private View view;
    /**
     * This is a 1-based page counter shared by onRefresh, onLoadMore and both reply handlers of
     * getBidList, which read it when the reply arrives rather than when the request was sent.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private FootBidListAdapter biddingListAdapter;
    /**
     * This list is the same object handed to the adapter, so every change is made in place and
     * followed by a notify call.
     */
    private List<FootBidding> bListItems;

    MProgressDialog mProgressDialog;

    /**
     * The connection is created on the first socketConnect and reused after that; onPause
     * disconnects it.
     */
    WebSocketConnection mConnection;
    private URI mServerURI;
    /**
     * This holds the id of the project last matched in onTextMessage. getBidItem reads it straight
     * away while building its request, so each request carries the id set just before it.
     */
    private String keyids;

    public static FootBidFragment newInstance() {
        FootBidFragment fragment = new FootBidFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_footbid, container, false);
        // Views must be bound before init, because init wires the list and the layout.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads from page one each time the tab comes back.
        pageNo = 1;
        getBidList();
        // The socket address is the host's socket URL with "all" appended.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
    }

    public void init() {
        // The loading dialog is only dismissed in getBidList's handlers.
        mProgressDialog = SnackUtil.getLoading(getActivity());
        initBidding();
    }

    private void initBidding() {
        bListItems = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells the RecyclerView that content changes don't resize the list
        // itself.
        recyclerView.setHasFixedSize(true);
        biddingListAdapter = new FootBidListAdapter(getActivity(), bListItems);
        recyclerView.setAdapter(biddingListAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Once scrolling stops and the list cannot scroll further down (direction 1 means
        // downward), the layout is put into its loading-more state, as if the user had pulled up
        // at the bottom.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    public void getBidList() {
        // The page number and page size are sent as strings, and xmfl is always sent empty.
        EasyHttp.post("/service/psncenter/footprint/fp_jjdt")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("xmfl", "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The guard keeps page one from dropping to zero when a first load or a
                        // refresh fails.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Both indicators are cleared because the same request can come from
                        // either a refresh or a load-more.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When the server reports failure, its msg is shown and the list is
                            // left as it was; the indicators are still stopped below.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // Page one replaces the list; any later page appends to it.
                                if (pageNo == 1) {
                                    bListItems.clear();
                                }
                                Gson gson = new Gson();
                                List<FootBidding> menus = gson.fromJson(jsonObject.getString("object"),
                                        new TypeToken<List<FootBidding>>() {
                                        }.getType());
                                bListItems.addAll(menus);
                                // Only the first item of each "belong" group shows the date header
                                String var = "";
                                // The loop walks the whole list, not just the new page, so a group
                                // that runs across a page boundary keeps one header. For example,
                                // if page one ends with belong "A" and page two starts with "A",
                                // that first item of page two gets setDate(false).
                                for (int i = 0; i < bListItems.size(); i++) {
                                    if (var.equals(bListItems.get(i).getBelong())) {
                                        bListItems.get(i).setDate(false);
                                        var = bListItems.get(i).getBelong();
                                    } else {
                                        bListItems.get(i).setDate(true);
                                        var = bListItems.get(i).getBelong();
                                    }
                                }
                                biddingListAdapter.notifyDataSetChanged();
                                // The item count goes to GlobalUtil.setNullData along with the
                                // empty-state view and the layout, so an empty result can switch
                                // the display.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, bListItems.size());
                            }
                            // This runs for both a successful reply and a server-side failure.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Going back to page one makes the next successful reply clear the list before it adds
        // items.
        pageNo = 1;
        getBidList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request and lowered again on failure, so a failed page is
        // asked for again on the next load.
        pageNo++;
        getBidList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting here stops pushes while the fragment is hidden, and the next onResume
        // connects again. This relies on onResume having created mConnection first.
        mConnection.disconnect();
        // Resetting the spinners keeps them from showing as stuck when the fragment comes back.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * A repeat call disconnects the existing connection before it connects again to the new URI. A
     * malformed URI or a connect failure is caught and dropped, so no socket is open afterwards.
     */
    public void socketConnect(String webSocket) {
        try {
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(webSocket);
            // Registering this fragment as the observer routes incoming pushes to onTextMessage.
            mConnection.connect(mServerURI, (WebSocket.WebSocketConnectionObserver) this);      //socket连接
        } catch (URISyntaxException | WebSocketException e1) {
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose(WebSocketCloseNotification code, String reason) {
    }

    /**
     * The pushed object is read as a SocketProject. Every project in every group is then compared
     * by XMID against its cpdm, and each match starts its own getBidItem request with its own
     * group and item indexes. The same project appearing twice therefore produces two requests.
     */
    @Override
    public void onTextMessage(String payload) {
        try {
            JSONObject jsonObject = new JSONObject(payload);
            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
            }.getType());
            for (int i = 0; i < bListItems.size(); i++) {
                for (int j = 0; j < bListItems.get(i).getDataList().size(); j++) {
                    if (bListItems.get(i).getDataList().get(j).getXMID().equals(bidDetail.getCpdm())) {
                        keyids = bListItems.get(i).getDataList().get(j).getID();
                        getBidItem(i, j);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position is the group index and jposition the index inside its data list; the reply is
     * dropped unless the project there still carries the returned id.
     */
    public void getBidItem(int position, int jposition) {
        // Failures of this single-item request are silently ignored.
        EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("keyids", keyids)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // The reply is nested. object.prjList is a JSON string whose own
                                // "object" is a JSON array string, and only element 0 of that
                                // array is used.
                                JSONObject json = new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                                JSONArray array = new JSONArray(json.getString("object"));
                                BidProject menus = new Gson().fromJson(array.get(0).toString(), new TypeToken<BidProject>() {
                                }.getType());
                                // The bounds checks come first, so a list that was shortened by a
                                // refresh after the request went out is caught before any get
                                // runs.
                                if (position < bListItems.size()
                                        && jposition < bListItems.get(position).getDataList().size()
                                        && menus.getID().equals(bListItems.get(position).getDataList().get(jposition).getID())) {
                                    bListItems.get(position).getDataList().set(jposition, menus);
                                    // position indexes bListItems, the list behind the adapter, so
                                    // the whole group row is redrawn.
                                    biddingListAdapter.notifyItemChanged(position);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
