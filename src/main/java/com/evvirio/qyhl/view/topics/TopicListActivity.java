/*
 * Shows a topic header and a paged, sortable list of bid projects for one key id, and refreshes
 * single rows when a WebSocket reports a change. start passes the key id and title as extras.
 * onCreate binds the views and init sets up the bars and the list and loads the header once, while
 * every onResume reconnects the socket and reloads page 1. Pull-to-refresh, load-more and the sort
 * bar callbacks share pageNo, sortFilter and bListItems: each adjusts pageNo or sortFilter and
 * calls getBidList. Socket messages lead to getBidItem, which replaces matching rows in place.
 */
package com.evvirio.qyhl.view.topics;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.BidProject;
import com.evvirio.qyhl.bean.SocketProject;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.SortBarClickListener;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.autobahn.WebSocket;
import com.evvirio.qyhl.utils.autobahn.WebSocketConnection;
import com.evvirio.qyhl.utils.autobahn.WebSocketException;
import com.evvirio.qyhl.view.adapter.BiddingListAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTopicListBar;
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

public class TopicListActivity extends BaseActivity implements ActionBarClickListener, SortBarClickListener,
        WebSocket.WebSocketConnectionObserver, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.mrecyclerView)
    RecyclerView mrecyclerView;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.head_phase)
    TextView head_phase;
    @BindView(R.id.head_data)
    TextView head_data;
    @BindView(R.id.head_number)
    TextView head_number;
    @BindView(R.id.head_watch)
    TextView head_watch;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    MProgressDialog mProgressDialog;
    @BindView(R.id.bidsortbar)
    SortTopicListBar bidsortbar;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    /**
     * 1-based page requested by getBidList. Load-more raises it, and a failed load-more lowers it
     * again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int total;//总的条目个数
    /**
     * Ceiling of total / pageSize, set after each successful list load. It stays 0 until the first
     * load, so a load-more before then is stopped by the bound check.
     */
    private int totalPageNum;//总的页数
    /**
     * Sent as sortTag. It is empty until a sort bar button is tapped, then holds one of "0" to "4"
     * as set by the sort callbacks.
     */
    private String sortFilter = "";
    private String keyid="";
    private String title="";

    /**
     * Rows behind the adapter. Page 1 replaces them, later pages append to them, and getBidItem
     * swaps single rows.
     */
    private List<BidProject> bListItems;
    private BiddingListAdapter biddingListAdapter;
    /**
     * Created once and reused across resumes. socketConnect disconnects it before each reconnect.
     */
    WebSocketConnection mConnection;
    private URI mServerURI;

    /**
     * Both extras are read back in init. A missing extra leaves keyid or title null.
     */
    public static void start(Context context,String keyid,String title) {
        Intent intent=new Intent(context,TopicListActivity.class);
        intent.putExtra("keyid",keyid);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so onCreate neither fetches the list nor connects.
        socketConnect(GlobalUtil.getSocketURL(GlobalContants.HOST) + "all");
        pageNo = 1;
        getBidList();
    }

    public void init(){
        keyid=getIntent().getStringExtra("keyid");
        title=getIntent().getStringExtra("title");
        actionBar.setData(title, R.mipmap.back_img, null, 0, null, this);
        // This activity receives the onDefaultClick, onLeftClick(boolean) and
        // onRightClick(boolean) callbacks from the sort bar.
        bidsortbar.setData("默认", getString(R.string.title_jjcs), getString(R.string.title_jg), this);
        initBidding();
        // The header loads only here, once per creation, while the list reloads on every resume.
        getBidHead();
    }
    private void initBidding(){
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getBaseContext(), true));
        bListItems=new ArrayList<>();
        //使用线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//创建线性布局
        mrecyclerView.setLayoutManager(mLayoutManager);//给RecyclerView设置布局管理器
        mrecyclerView.setHasFixedSize(true);
        biddingListAdapter = new BiddingListAdapter(this);
        mrecyclerView.setAdapter(biddingListAdapter);//给RecyclerView设置适配器
        mrecyclerView.setNestedScrollingEnabled(false);
    }

    public void getBidList(){
        // The dialog opened here is closed by delayDismissProgressDialog on both the success path
        // and the error path.
        mProgressDialog = SnackUtil.showLoading(this);
        EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("sortTag",sortFilter)
                .params("id",keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A response with success false only shows its msg text. The rows
                                // and pageNo are left as they were.
                                if (!jsonObject.getBoolean("success")){
                                    SnackUtil.showToast(TopicListActivity.this.getBaseContext(),jsonObject.getString("msg"));
                                }else{
                                    // Page 1 replaces the rows and later pages append, so a
                                    // refresh or a sort change starts the list over.
                                    if (pageNo==1){bListItems.clear();}
                                    // prjList holds JSON as a string, so it is parsed a second
                                    // time. Its object field is the row array and total is the
                                    // full row count.
                                    JSONObject json=new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                                    List<BidProject> menus=new Gson().fromJson(json.getString("object"), new TypeToken<List<BidProject>>(){}.getType());
                                    total=Integer.parseInt(json.getString("total"));
                                    // Ceiling division: total 23 with pageSize 10 gives (23 + 9) /
                                    // 10 = 3 pages, and total 0 gives 0.
                                    totalPageNum=(total+pageSize-1)/pageSize;
                                    bListItems.addAll(menus);
                                    biddingListAdapter.notifyDataSetChanged(bListItems,false);
                                    GlobalUtil.setNullDataMem(nulldate, mrecyclerView, bListItems.size());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }finally {
                                // The finally block runs after a parse error too, so the dialog
                                // and the refresh indicators are still cleared.
                                delayDismissProgressDialog();
                            }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again. Page 1 stays 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        delayDismissProgressDialog();
                    }
                });
    }
    private Handler mHandler = new Handler();

    /**
     * Waits 1500 ms on the main-thread handler, then closes the dialog and ends both the
     * refreshing and the load-more indicators, whichever one started the request.
     */
    private void delayDismissProgressDialog() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            }
        }, 1500);
    }

    public void getBidHead(){
        EasyHttp.post("/service/s/bid/zc_prjs/app_index")
                .params("id",keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The object field is read as a string and parsed again. A missing
                                // key throws JSONException, and the header stops filling at that
                                // key.
                                JSONObject Result=new JSONObject(jsonObject.getString("object"));
                                    String src=Result.getString("BJTP");
                                    // The image path BJTP is appended to HOST, and the placeholder
                                    // shows while the image loads.
                                    GlideApp.with(TopicListActivity.this.getBaseContext()).load(GlobalContants.HOST+src)
                                            .placeholder(R.mipmap.xmjs_default_img).centerCrop().into(TopicListActivity.this.head_img);
                                TopicListActivity.this.head_title.setText(Result.getString("ZCMC"));
                                TopicListActivity.this.head_phase.setText(Result.getString("ZZFMC"));
                                // The start and end dates KSRQ and JSRQ are formatted by
                                // DateUtil.formatDay and joined with a dash.
                                TopicListActivity.this.head_data.setText(DateUtil.formatDay(Result.getString("KSRQ"))+"—"+DateUtil.formatDay(Result.getString("JSRQ")));
                                TopicListActivity.this.head_number.setText(Result.getString("COUNT_BDS"));
                                TopicListActivity.this.head_watch.setText(Result.getString("WGCS"));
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh starts again at page 1 with the current sortFilter.
        pageNo = 1;
        getBidList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageNo++;
        // Past the last page, the increment is undone and loading ends with a toast. With
        // totalPageNum 3, pageNo 3 becomes 4 and is set back to 3. With totalPageNum 0, pageNo is
        // set to 0.
        if (pageNo > totalPageNum){
            pageNo = totalPageNum;
            mRefreshLayout.endLoadingMore();
            SnackUtil.showToast(getBaseContext(),"已至底部");
        }
        else getBidList();
        return false;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Closes the previous connection before opening a new one, so repeated resumes reuse one
     * connection object. URI and connection errors only produce a toast.
     */
    public void socketConnect(String webSocket){
        try {
            if(mConnection == null) {
                mConnection = new WebSocketConnection();
            } else {
                mConnection.disconnect();
            }
            mServerURI = new URI(webSocket);
            // This activity receives onOpen, onClose and onTextMessage for the connection.
            mConnection.connect(mServerURI, this);
        } catch (URISyntaxException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
        } catch (WebSocketException e) {
            SnackUtil.showToast(getBaseContext(), e.toString());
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
            // The message's object field, a JSON string, is decoded into a SocketProject, and
            // every row whose XMID equals its cpdm is fetched again by the row's ID. Any exception
            // is printed and dropped.
            JSONObject jsonObject = new JSONObject(payload);
            SocketProject bidDetail = new Gson().fromJson(jsonObject.getString("object"),new TypeToken<SocketProject>(){}.getType());
            for (int i=0;i<bListItems.size();i++){
                if(bListItems.get(i).getXMID().equals(bidDetail.getCpdm())){
                    getBidItem(bListItems.get(i).getID(),i);
                }
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }
    /**
     * Uses the list endpoint with keyids to fetch one project. The first array element replaces
     * every row whose ID still matches when the response arrives.
     */
    public void getBidItem(String id,int position){
        EasyHttp.post("/service/s/bid/jjdt/app_search_li")
                .params("keyids",id)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")){
                                SnackUtil.showToast(TopicListActivity.this.getBaseContext(),jsonObject.getString("msg"));
                            }else{
                                JSONObject json=new JSONObject(jsonObject.getJSONObject("object").getString("prjList"));
                                JSONArray array = new JSONArray(json.getString("object"));
                                // An empty array makes array.get(0) throw JSONException, and then
                                // no row is replaced.
                                BidProject menus=new Gson().fromJson(array.get(0).toString(), new TypeToken<BidProject>(){}.getType());
                                for (int i=0;i<bListItems.size();i++){
                                    if(id.equals(bListItems.get(i).getID())){
                                        bListItems.set(i,menus);
                                        // Rebinds only the replaced row instead of the whole list.
                                        biddingListAdapter.notifyItemChanged(i);
                                    }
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
        // The socket is open only between onResume and onPause. socketConnect in onResume calls
        // disconnect again before it reconnects.
        mConnection.disconnect();
    }

    @Override
    public void onDefaultClick() {
        // Sort codes sent as sortTag: the default button sends 0, the left button sends 1 or 2 and
        // the right button 3 or 4, chosen by the boolean. Each change reloads from page 1.
        sortFilter = "0";
        pageNo = 1;
        getBidList();
    }

    @Override
    public void onLeftClick(boolean sort) {
        if(sort) sortFilter = "1";
        else sortFilter = "2";
        pageNo = 1;
        getBidList();
    }

    @Override
    public void onRightClick(boolean sort) {
        if(sort) sortFilter = "3";
        else sortFilter = "4";
        pageNo = 1;
        getBidList();
    }

    @Override
    public void onFilterClick() {

    }
}
