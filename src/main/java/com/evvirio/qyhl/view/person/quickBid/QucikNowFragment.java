/*
 * Shows a paged list of items currently being quoted, keeps their prices and countdowns live, and
 * walks the user through placing a quote. onResume loads page one from the server, starts a
 * once-a-second Handler tick and opens a WebSocket. Socket messages patch matching rows in
 * nListItems, and the tick decrements each row's STAMP and Jgbh and redraws the adapter. Tapping a
 * row starts a chain of requests: getCheckBZJ (only for BZJTYPE "3"), then getIsNeedWQ, which
 * opens a submit dialog whose button calls submitBid. onPause disconnects the socket and cancels
 * pending ticks.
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
import com.evvirio.qyhl.bean.NowBidding;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.QuickBidNowAdapter;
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

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh, load-more and socket observer, so swipe gestures and socket events all
 * come back to the methods below.
 */
public class QucikNowFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, WebSocket.WebSocketConnectionObserver {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    private View view;
    private QuickBidNowAdapter quickBidAdapter;
    /**
     * Same list instance handed to the adapter in initMarket, so changes here show after
     * notifyDataSetChanged. It is cleared and refilled by getNowList, and changed in place by
     * onTextMessage and the tick.
     */
    private ArrayList<NowBidding> nListItems;
    /**
     * Page currently requested. It is reset to 1 by onResume and onRefresh, raised by onLoadMore,
     * and stepped back in getNowList's onError.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sent with each submitBid request; in this class it is only ever "0".
     */
    private String sfxsyxq = "0";

    private URI mServerURI;
    /**
     * Created lazily in socketConnect and reused on later resumes.
     */
    WebSocketConnection mConnection;
    /**
     * Assigned in getIsNeedWQ and shown and dismissed by submitBid, so submitBid relies on
     * getIsNeedWQ having run first, which every path to submitBid in this class does.
     */
    MProgressDialog mProgressDialog;
    /**
     * Filled by getCheckBZJ and read by getIsNeedWQ on the deposit path, so the two calls must run
     * in that order for the same project.
     */
    BidWallet bidWallet;

    public static QucikNowFragment newInstance() {
        QucikNowFragment fragment = new QucikNowFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_quicknow, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind because initMarket uses the bound views.
        initMarket();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting at page one makes getNowList clear the list before adding, so returning to
        // the screen does not append duplicates.
        pageNo = 1;
        getNowList();
        mHander.sendEmptyMessage(1);
        // Connects to the socket base URL for the configured host with "all" appended.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
    }

    private void initMarket()
    {
        nListItems = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        quickBidAdapter = new QuickBidNowAdapter(getActivity(), nListItems);
        recyclerView.setAdapter(quickBidAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops and the list cannot move further down (direction 1), the
                // swipe layout is asked to start loading more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        // 滚动到底部
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });

        quickBidAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // The tap is ignored unless GlobalUtil.checkAuthentic passes for the current
                // activity.
                if(GlobalUtil.checkAuthentic(getActivity()))
                {
                    NowBidding project = nListItems.get(position);
                    //投标
                    if("3".equals(project.getBZJTYPE()))
                    {
                        getCheckBZJ(project);
                    }
                    else {
                        getIsNeedWQ(project, false);
                    }
                }

            }
        });
    }

    public void getNowList() {
        EasyHttp.post("/service/psncenter/ksbj/app_bjz")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {

                                // Page one replaces the list; later pages append to it.
                                if (pageNo == 1) {
                                    nListItems.clear();
                                }

                                // The object is parsed as a list only when its text contains '['.
                                // Otherwise nothing is added, but the views below still update.
                                if (jsonObject.getString("object").contains("[")) {
                                    List<NowBidding> menus = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<NowBidding>>() {
                                    }.getType());
                                    nListItems.addAll(menus);
                                }
                                quickBidAdapter.notifyDataSetChanged();
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);

                                // Toggles the empty-data view against the swipe layout based on
                                // the current item count.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, nListItems.size());

                                // Removing before sending keeps a single tick chain. Two chains
                                // would each subtract 1000 per second and halve every countdown.
                                mHander.removeMessages(1);
                                mHander.sendEmptyMessage(1);

                            } else {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        // Stepping back lets the next load-more request the same page again. For
                        // example, if pageNo 3 fails it drops to 2, and the next onLoadMore asks
                        // for 3 again; page one is never lowered.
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
        getNowList();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getNowList();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disconnecting and dropping ticks here pairs with the reconnect and tick restart in
        // onResume.
        mConnection.disconnect();
        mHander.removeMessages(1);

        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    public void socketConnect(String webSocket) {
        try {
            // Reuses one connection object and closes the old link before connecting again, so
            // repeated resumes do not stack connections.
            if (mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            // A malformed URL or a connection exception is caught below and produces no message.
            mServerURI = new URI(webSocket);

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
     * 返回的报文
     *
     * @param payload
     */
    @Override
    public void onTextMessage(String payload) {
        try {
            // Each payload is JSON whose "object" field holds one SocketProject. Any exception
            // while parsing or updating is caught and printed, which stops the update at that
            // point.
            JSONObject jsonObject = new JSONObject(payload);

            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<SocketProject>() {
            }.getType());
            // Every row whose CPDM equals the message's cpdm is updated. Rows are not redrawn here
            // but on the next tick's notifyDataSetChanged.
            for (int i = 0; i < nListItems.size(); i++) {
                NowBidding biddingRoom = nListItems.get(i);
                if (biddingRoom.getCPDM().equals(bidDetail.getCpdm())) {
                    biddingRoom.setJYZT(bidDetail.getJYZT());
                    biddingRoom.setJyzt(bidDetail.getStyle());
                    biddingRoom.setSTAMP(bidDetail.getSTAMP());
                    biddingRoom.setCOUNT(bidDetail.getCOUNT());
                    double zgjPrice = TextUtil.getParseDouble(bidDetail.getZGJ());
                    double zxjPrice = TextUtil.getParseDouble(biddingRoom.getZXJ());
                    // When the new ZGJ differs from the stored ZXJ, Jgbh is set to 7000, and the
                    // tick lowers it by 1000 a second: 7000, 6000 … 1000, then "0". For example,
                    // ZXJ "100" and ZGJ "105" start it, while equal values leave it alone.
                    if (zgjPrice != zxjPrice) {
                        biddingRoom.setJgbh("7000");
                    }
                    // ZXJ is compared before being overwritten, so this assignment must stay after
                    // the check.
                    biddingRoom.setZXJ(bidDetail.getZGJ());
                    // WDZXJ also takes the new price, but only when the row's KHH matches the
                    // message's KHH.
                    if (biddingRoom.getKHH().equals(bidDetail.getKHH())) {
                        biddingRoom.setWDZXJ(bidDetail.getZGJ());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showSumbit(final NowBidding nowBidding, String prices)
    {
        // The dialog opens with the given price, which getIsNeedWQ passes as ZDWTJ. Its button
        // returns the price the user entered, and that price is submitted.
        final NormalSubmitDialog normalSubmitDialog = new NormalSubmitDialog(prices, nowBidding.getZTLX(),nowBidding.getCPDM());
        normalSubmitDialog.showDialog(getFragmentManager());
        normalSubmitDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {
                submitBid(nowBidding,price);
            }
        });
    }

    public void showWalletSumbit(final NowBidding nowBidding,BidWallet bidWallet)
    {
        final WalletSubmitDialog walletSubmitDialog = new WalletSubmitDialog(bidWallet);
        walletSubmitDialog.showDialog(getFragmentManager());
        walletSubmitDialog.setSingleButton(new CustomDialogInterface.OnSumbitListenter() {
            @Override
            public void onClick(View v, String price,boolean isSum) {
                // Submits only when the dialog reports isSum true; otherwise the click does
                // nothing.
                if(isSum) {
                    submitBid(nowBidding, price);
                }
            }
        });
    }

    public void submitBid(NowBidding nowBidding,String prices)
    {
        mProgressDialog.show();
        // Posts the row's CPDM and JJCC, with the entered price as wtjg and the current sfxsyxq.
        EasyHttp.post("/service/s/bid/jjdt/submitWt")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("cpdm",nowBidding.getCPDM())
                .params("jjcc",nowBidding.getJJCC())
                .params("wtjg",prices)
                .params("sfxsyxq",sfxsyxq)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                SnackUtil.showStatusDialog(getActivity(),"报价成功");

                            } else {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            }

                            // Dismissed after both a successful and a rejected response, and in
                            // onError below.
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

    public void getCheckBZJ(final NowBidding project)
    {
        EasyHttp.post("/service/s/bid/jjdt/app_checkBj")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("cpdm",project.getCPDM())
                .params("jjcc",project.getJJCC())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // Reads only the first element of the JSON array in "object". The
                                // available amount comes from the "FID_KYZJ" key, while contact,
                                // id and status come from the tapped row.
                                JSONObject json = new JSONArray(jsonObject.getString("object")).getJSONObject(0);
                                bidWallet = new BidWallet();
                                bidWallet.setFID_DJZJ(json.getString("FID_DJZJ"));
                                bidWallet.setFID_KYJE(json.getString("FID_KYZJ"));
                                bidWallet.setFID_LXR(project.getLXR());
                                bidWallet.setFID_LXDH(project.getLXDH());
                                bidWallet.setKEYID(project.getCPDM());
                                bidWallet.setZTLX(project.getZTLX());
                                bidWallet.setJYZT(project.getJYZT());

                                // Chains into the detail request with isNeedBZJ true, so it takes
                                // the wallet dialog path.
                                getIsNeedWQ(project,true);
                            } else {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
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

    private void getIsNeedWQ(final NowBidding project,final boolean isNeedBZJ)
    {
        // Creates the progress dialog that submitBid later shows. It is dismissed in the finally
        // block whatever the response, and in onError.
        mProgressDialog = SnackUtil.showLoading(getActivity());
        EasyHttp.post("/service/s/bid/jjdt/app_detail")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("id",project.getID())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                BidDetail bidDetail = new Gson().fromJson(json.getString("detail"), new TypeToken<BidDetail>() {
                                }.getType());

                                // The checks run in this order: a non-empty tipMsg shows only the
                                // tip dialog. Otherwise, isNeedWq opens BidWebQYActivity with CPDM
                                // and JJCC. Failing both, the deposit case shows the wallet dialog
                                // and every other case shows the plain price dialog.
                                if(TextUtil.isEmpty(bidDetail.getTipMsg()))
                                {
                                    if(bidDetail.isIsNeedWq())
                                    {
                                        BidWebQYActivity.start(getActivity(),project.getCPDM(),project.getJJCC());
                                    }
                                    else
                                    {
                                        if(isNeedBZJ) {
                                            // Puts ZDWTJ into the wallet filled by getCheckBZJ
                                            // before showing it.
                                            bidWallet.setFID_BJ(bidDetail.getZDWTJ());
                                            showWalletSumbit(project,bidWallet);
                                        }
                                        else {
                                            // Resets the flag that submitBid sends before the
                                            // plain price dialog opens.
                                            sfxsyxq = "0";
                                            showSumbit(project, bidDetail.getZDWTJ());
                                        }
                                    }
                                }
                                else
                                {
                                    showPartake(bidDetail.getTipMsg());
                                }

                            } else {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        finally {
                            // Runs after success, server failure and JSON errors alike, so the
                            // loading dialog does not stay open once a response arrives.
                            mProgressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }
                });
    }

    public void showPartake(String msg)
    {
        // The button listener is empty, so the dialog only displays the message.
        PartakeDialog partakeDialog = new PartakeDialog(msg);
        partakeDialog.showDialog(getFragmentManager());
        partakeDialog.setSingleButton(new CustomDialogInterface.OnEditListenter() {
            @Override
            public void onClick(View v, String price) {

            }
        });
    }

    // Counts the per-item timers down once a second
    private Handler mHander = new Handler() {
        // Messages other than what == 1 are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starts true and is only ever set true, so every tick schedules the next one.
                    // The chain stops only when onPause removes the pending what-1 messages.
                    boolean isNeedTime = true;
                    for (NowBidding trade : nListItems) {

                        // STAMP is lowered by 1000 on each one-second tick and clamped to "0"; for
                        // example, 2500 becomes 1500, then 500, then "0".
                        long time = TextUtil.getParseLong(trade.getSTAMP());
                        long time2 = TextUtil.getParseLong(trade.getJgbh());
                        if (time > 1000) {
                            isNeedTime = true;
                            trade.setSTAMP(String.valueOf(time - 1000));
                        } else {
                            trade.setSTAMP("0");
                        }

                        // Jgbh follows the same rule, which is what runs down the 7000 set in
                        // onTextMessage.
                        if (time2 > 1000) {
                            trade.setJgbh(String.valueOf(time2 - 1000));
                        } else {
                            trade.setJgbh("0");
                        }

                    }

                    // Redraws the whole list each tick, which also shows any socket updates made
                    // since the last tick.
                    quickBidAdapter.notifyDataSetChanged();

                    if (isNeedTime) {
                        mHander.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
