/*
 * Shows a paged list of followed quick-bid projects, keeps their countdowns and price-change marks
 * ticking, and takes the user through placing a bid. onResume goes back to page 1, loads the list
 * over HTTP, starts the one-second tick and opens a websocket. Each text message from the socket
 * updates the matching list items in place, and onPause closes the socket and stops the tick.
 * Tapping an item starts one of two chains. If BZJTYPE is "3", getCheckBZJ fills the shared
 * bidWallet and then calls getIsNeedWQ with true; otherwise getIsNeedWQ is called with false.
 * getIsNeedWQ then opens a web page, shows a tip dialog, or shows a submit dialog whose button
 * ends in submitBid.
 */
package com.evvirio.qyhl.view.person.quickBid;

import com.evvirio.qyhl.GlobalContants;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.BidWallet;
import com.evvirio.qyhl.bean.QuickFocus;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.QuickFoucsAdapter;
import com.evvirio.qyhl.view.bidding.BidWebQYActivity;
import com.evvirio.qyhl.widget.Dialog.NormalSubmitDialog;
import com.evvirio.qyhl.widget.Dialog.PartakeDialog;
import com.evvirio.qyhl.widget.Dialog.WalletSubmitDialog;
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

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QucikFoucsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, WebSocket.WebSocketConnectionObserver {
    private QuickFoucsAdapter quickBidAdapter;
    private View view;
    /**
     * pageNo counts from 1. Page 1 replaces the list and later pages are appended to it. onResume
     * and onRefresh reset it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * This is the same list instance the adapter was given, so it is only changed in place (clear,
     * addAll, setters) and then announced with notifyDataSetChanged. Assigning a new list would
     * leave the adapter showing the old one.
     */
    private ArrayList<QuickFocus> bListItems;
    /**
     * Sent with every submitBid. The only assignment, on the non-wallet path, sets it to "0", so
     * its value stays "0".
     */
    private String sfxsyxq = "0";

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    /**
     * Created by the first socketConnect and reused after that. Later calls disconnect it before
     * connecting again, and onPause disconnects it.
     */
    WebSocketConnection mConnection;
    private URI mServerURI;
    /**
     * Created by getIsNeedWQ and shown again by submitBid, so submitBid expects an earlier
     * getIsNeedWQ to have set it.
     */
    MProgressDialog mProgressDialog;
    /**
     * Filled by getCheckBZJ and read in getIsNeedWQ's callback only when isNeedBZJ is true, so it
     * belongs to that one chain.
     */
    BidWallet bidWallet;

    public static QucikFoucsFragment newInstance() {
        QucikFoucsFragment fragment = new QucikFoucsFragment();
        return fragment;
    }

    /**
     * Message 1 is a one-second tick. isNeedCountTime is never set false, so once started the tick
     * reschedules itself until onPause removes it; onResume starts it again. getFocusList removes
     * pending ticks before sending a new one, so repeated loads don't stack extra timers.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean isNeedCountTime = true;
                    // On each tick, every item's STAMP and Jgbh drop by 1000. For example, STAMP
                    // "2500" becomes "1500", then "500", then "0", because 500 is not above 1000.
                    for (QuickFocus trade : bListItems) {
                        long time = TextUtil.getParseLong(trade.getSTAMP());
                        long time2 = TextUtil.getParseLong(trade.getJgbh());
                        // Values of 1000 or less are set to "0" rather than reduced, so a
                        // countdown never goes negative.
                        if (time > 1000) {
                            isNeedCountTime = true;
                            trade.setSTAMP(String.valueOf(time - 1000));
                        } else {
                            trade.setSTAMP("0");
                        }
                        // A Jgbh of "7000" set by onTextMessage falls to "0" after seven ticks.
                        if (time2 > 1000) {
                            trade.setJgbh(String.valueOf(time2 - 1000));
                        } else {
                            trade.setJgbh("0");
                        }
                    }
                    // The whole list is redrawn, because any row's countdown may have changed.
                    // This also shows the socket updates, which do not notify the adapter
                    // themselves.
                    quickBidAdapter.notifyDataSetChanged();
                    if (isNeedCountTime) {
                        mHander.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_quickfoucs, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, because it uses the bound recyclerView and
        // swipeToLoadLayout.
        initMarket();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always starts from page 1, so the first successful reply clears any pages
        // loaded before the pause.
        pageNo = 1;
        getFocusList();
        // Starts the tick at once. A later successful getFocusList removes message 1 before
        // sending it again, so only one tick chain stays queued.
        mHander.sendEmptyMessage(1);
        // The socket address is GlobalUtil's socket URL for the host with "all" appended.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
    }

    private void initMarket() {
        bListItems = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        quickBidAdapter = new QuickFoucsAdapter(getActivity(), bListItems);
        recyclerView.setAdapter(quickBidAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // When scrolling stops and the list can't move further down, the swipe layout is put into
        // its loading-more state. Reaching the end can therefore start the next page without a
        // drag.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        quickBidAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // The click does nothing unless GlobalUtil.checkAuthentic passes.
                if (GlobalUtil.checkAuthentic(getActivity())) {
                    QuickFocus project = bListItems.get(position);
                    // Only BZJTYPE "3" takes the wallet path. Any other value goes straight to the
                    // detail check with isNeedBZJ false, and so does null, because
                    // "3".equals(null) is false.
                    if ("3".equals(project.getBZJTYPE())) {
                        getCheckBZJ(project);
                    } else {
                        getIsNeedWQ(project, false);
                    }
                }
            }
        });
    }

    public void getFocusList() {
        // Posts the current pageNo and pageSize. Both spinners stop on every outcome except a JSON
        // parse failure.
        PostRequest call = EasyHttp.post("/service/psncenter/ksbj/app_wdgz")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize));
        call.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply with success false shows its msg and stops the spinners, leaving the
                    // list and pageNo unchanged.
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    } else {
                        if (pageNo == 1) {
                            bListItems.clear();
                        }
                        // object is parsed as a list only when its text contains "[". Otherwise
                        // nothing is added, so on page 1 the list ends up empty and the empty view
                        // is shown.
                        if (jsonObject.getString("object").contains("[")){
                            List<QuickFocus> menus = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<QuickFocus>>() {
                            }.getType());
                            bListItems.addAll(menus);
                        }
                        quickBidAdapter.notifyDataSetChanged();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // The item count decides whether nulldate or the swipe layout is visible.
                        GlobalUtil.setNullData(nulldate, swipeToLoadLayout, bListItems.size());
                        // Removing message 1 before sending it again restarts the tick without
                        // queuing a second chain.
                        mHander.removeMessages(1);
                        mHander.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes the increment made by onLoadMore, so a failed load of page 3 sets pageNo
                // back to 2. Page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getFocusList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request and is rolled back if the request fails.
        pageNo++;
        getFocusList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnects the shared connection, so no socket updates arrive while the fragment is
        // paused.
        mConnection.disconnect();
        mHander.removeMessages(1);
        // Clears any spinner still running, so it isn't left showing when the fragment returns.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    //******* 消息推送socket
    public void socketConnect(String webSocket) {
        try {
            // Reuses one connection object. Disconnecting it first means a second call doesn't
            // leave the old socket open beside the new one.
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }

            mServerURI = new URI(webSocket);
            // The fragment itself is the observer, so messages arrive in onTextMessage.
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

    @Override
    public void onTextMessage(String payload) {
        try {
            // The payload must be JSON whose object field parses as a SocketProject. Any exception
            // stops the update at that point and goes to the catch.
            JSONObject jsonObject = new JSONObject(payload);
            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
            }.getType());
            // Every item whose XMID equals cpdm is updated, not just the first. The screen changes
            // on the next tick's notifyDataSetChanged.
            for (int i = 0; i < bListItems.size(); i++) {
                QuickFocus quickFocus = bListItems.get(i);
                if (quickFocus.getXMID().equals(bidDetail.getCpdm())) {
                    quickFocus.setJYZT(bidDetail.getJYZT());
                    quickFocus.setSTAMP(bidDetail.getSTAMP());
                    quickFocus.setCOUNT(bidDetail.getCOUNT());
                    double newZgj = TextUtil.getParseDouble(bidDetail.getZGJ());
                    double oldZgj = TextUtil.getParseDouble(quickFocus.getZGJ());
                    // The change mark is set before ZGJ is overwritten, because the comparison
                    // needs the old value.
                    if (newZgj != oldZgj)// 最高价变化
                    {
                        quickFocus.setJgbh("7000");// 价格变化标记持续7秒
                    }
                    quickFocus.setZGJ(bidDetail.getZGJ());
                    quickFocus.setZDWTJ(bidDetail.getZDWTJ());
                    quickFocus.setJyztsm(bidDetail.getStyle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes prices, ZTLX and XMID to the dialog. The price its button hands back is the one
     * submitBid sends.
     */
    public void showSumbit(final QuickFocus quickFocus, String prices) {
        NormalSubmitDialog normalSubmitDialog = new NormalSubmitDialog(prices, quickFocus.getZTLX(), quickFocus.getXMID());
        normalSubmitDialog.showDialog(getFragmentManager());
        normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {
                submitBid(quickFocus, price);
            }
        });
    }

    public void showWalletSumbit(final QuickFocus quickFocus, BidWallet bidWallet) {
        WalletSubmitDialog walletSubmitDialog = new WalletSubmitDialog(bidWallet);
        walletSubmitDialog.showDialog(getFragmentManager());
        walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String price, boolean isSum) {
                // A bid is submitted only when the dialog reports isSum true. Otherwise the click
                // has no effect.
                if (isSum) {
                    submitBid(quickFocus, price);
                }
            }
        });

    }

    public void submitBid(QuickFocus quickFocus, String prices) {
        // Sends cpdm from XMID, jjcc from JJCC, wtjg from the chosen price, and sfxsyxq. The
        // progress dialog is dismissed after the reply is handled, or on error.
        mProgressDialog.show();
        PostRequest call = EasyHttp.post("/service/s/bid/jjdt/submitWt")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("cpdm", quickFocus.getXMID())
                .params("jjcc", quickFocus.getJJCC())
                .params("wtjg", prices)
                .params("sfxsyxq", sfxsyxq);
        call.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply with success false shows the server's msg. Otherwise a status dialog
                    // confirms the bid.
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        SnackUtil.showStatusDialog(getActivity(), "报价成功");
                    }
                    mProgressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                mProgressDialog.dismiss();
            }
        });
    }

    //检查保证金情况
    public void getCheckBZJ(final QuickFocus project) {
        // Asks the server about the project by cpdm and jjcc. On failure it shows msg, and on a
        // network error it does nothing.
        PostRequest call = EasyHttp.post("/service/s/bid/jjdt/app_checkBj")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("cpdm", project.getXMID())
                .params("jjcc", project.getJJCC());
        call.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        // object must be a JSON array with at least one element. An empty array
                        // makes getJSONObject(0) throw JSONException, which ends the chain with no
                        // dialog.
                        JSONObject json = new JSONArray(jsonObject.getString("object")).getJSONObject(0);
                        bidWallet = new BidWallet();
                        bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                        // The reply's FID_KYZJ is stored through setFID_KYJE.
                        bidWallet.setFID_KYJE(json.getString("FID_KYZJ"));

                        // The remaining wallet fields come from the tapped list item, not from the
                        // reply.
                        bidWallet.setFID_LXR(project.getLXR());
                        bidWallet.setFID_LXDH(project.getLXDH());
                        bidWallet.setKEYID(project.getXMID());

                        bidWallet.setZTLX(project.getZTLX());
                        bidWallet.setJYZT(project.getJYZT());
                        // Runs only after bidWallet is complete, because getIsNeedWQ's callback
                        // adds FID_BJ to it and shows it.
                        getIsNeedWQ(project, true);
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

    private void getIsNeedWQ(final QuickFocus project, final boolean isNeedBZJ) {
        // The loading dialog is stored in the field, so the submitBid that may follow reuses and
        // reshows it.
        mProgressDialog = SnackUtil.showLoading(getActivity());
        PostRequest call = EasyHttp.post("/service/s/bid/jjdt/app_detail")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id", project.getID());
        call.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        JSONObject json = new JSONObject(jsonObject.getString("object"));
                        // The detail field inside object is parsed into a BidDetail, which decides
                        // the next step.
                        BidDetail bidDetail = new Gson().fromJson(json.getString("detail"), new TypeToken<BidDetail>() {
                        }.getType());
                        // The checks run in this order. A non-empty tipMsg comes first and shows
                        // PartakeDialog. Next, isIsNeedWq opens BidWebQYActivity with XMID and
                        // JJCC. Otherwise isNeedBZJ picks the wallet dialog or the normal submit
                        // dialog.
                        if (TextUtil.isEmpty(bidDetail.getTipMsg())) {
                            if (bidDetail.isIsNeedWq()) {
                                BidWebQYActivity.start(getActivity(), project.getXMID(), project.getJJCC());
                            } else {
                                if (isNeedBZJ){
                                    // The detail's ZDWTJ becomes the wallet's FID_BJ before the
                                    // wallet dialog opens.
                                    bidWallet.setFID_BJ(bidDetail.getZDWTJ());
                                    showWalletSumbit(project, bidWallet);
                                }else {
                                    sfxsyxq = "0";
                                    // The normal dialog starts from the detail's ZDWTJ.
                                    showSumbit(project, bidDetail.getZDWTJ());
                                }

                            }
                        } else {
                            showPartake(bidDetail.getTipMsg());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block dismisses the loading dialog after any success reply,
                    // including one whose JSON fails to parse.
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onError(ApiException e) {
                mProgressDialog.dismiss();
            }
        });
    }

    public void showPartake(String msg) {
        // Shows msg in a PartakeDialog. Its button listener is empty, so the dialog only informs.
        PartakeDialog partakeDialog = new PartakeDialog(msg);
        partakeDialog.showDialog(getFragmentManager());
        partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {

            }
        });
    }
}
