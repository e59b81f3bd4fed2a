/*
 * Shows a paged, pull-to-refresh list of entrust records for the keyid and jjcc passed in through
 * start. onCreate binds the views, shows the refresh indicator, reads the extras in initView and
 * sends the first request. onRefresh resets pageNo to 1 and onLoadMore advances it, each before
 * calling generateMySure. pageNo is shared state: a page-1 response replaces mListItems, later
 * pages append to it, and a failed request steps pageNo back. Reaching the bottom of the list
 * while scrolling is idle starts load-more.
 */
package com.evvirio.qyhl.view.bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.Entrust;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.BidOfficeAdpater;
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

public class BidEntrustActivity extends BaseActivity implements ActionBarClickListener,OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    private ArrayList<Entrust> mListItems;
    private int pageNo = 1;
    /**
     * Records requested per call, so each load-more asks for the next block of up to 15.
     */
    private int pageSize = 15;
    private BidOfficeAdpater bidOfficeAdpater;
    private String keyid;
    private String jjcc;
    /**
     * Read from the ISWAN extra, defaulting to false, and handed to BidOfficeAdpater.
     */
    private boolean isWan;
    private int dataCount;

    /**
     * The extra keys KEYID, JJCC and ISWAN must match those read in initView. keyid is later sent
     * as cpdm.
     */
    public static void start(Context context,String keyid,String jjcc,boolean isWan) {
        Intent starter = new Intent(context, BidEntrustActivity.class);
        starter.putExtra("KEYID", keyid);
        starter.putExtra("JJCC", jjcc);
        starter.putExtra("ISWAN", isWan);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidentrust);
        ButterKnife.bind(this);
        // Posting defers the refresh indicator until the layout has been attached.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        initView();
        // Must follow initView, because the request reads keyid and jjcc and fills mListItems, all
        // of which initView sets.
        generateMySure();
    }

    private void initView(){
        actionBar.setData("报价记录", R.mipmap.back_img, null, 0, null, this);
        Intent intent = getIntent();
        keyid = intent.getStringExtra("KEYID");
        jjcc = intent.getStringExtra("JJCC");
        isWan = intent.getBooleanExtra("ISWAN",false);
        mListItems = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        bidOfficeAdpater = new BidOfficeAdpater(getBaseContext(),isWan);
        recyclerView.setAdapter(bidOfficeAdpater);
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 checks downward scrolling. Once scrolling is idle and the list can't
                // go further down, load-more starts, which leads to onLoadMore and the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    private void generateMySure(){
        // pageNo selects which block of pageSize records is returned.
        PostRequest postRequest = EasyHttp.post("/service/s/bid/jjdt/app_wtList")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("cpdm",keyid)
                .params("jjcc",jjcc);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Both indicators are cleared on failure. pageNo is stepped back, so the next
                // load-more requests the failed page again.
                if (pageNo > 1) {
                    pageNo--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean resultBoolean = jsonObject.getBoolean("success");
                    if (! resultBoolean) {
                        SnackUtil.showToast(getBaseContext(),jsonObject.getString("msg"));
                    } else {
                        JSONObject object = new JSONObject(jsonObject.getString("object"));
                        JSONObject object2 = object.getJSONObject("wtResult");
                        int msg = object.getInt("totalCount");
                        // Page 1 replaces the list. Any later page appends, so page 2 with
                        // pageSize 15 adds the second block of up to 15 after the first.
                        if (pageNo == 1) {
                            mListItems.clear();
                        }
                        Gson gson = new Gson();
                        List<Entrust> infos = gson.fromJson(object2.getString("object"), new TypeToken<List<Entrust>>(){}.getType());
                        if (pageNo == 1 && infos.size() > 0){
                            dataCount = object.getInt("totalCount");
                        }
                        mListItems.addAll(infos);
                        // Gets the size of the whole list after appending, not just this page's
                        // count.
                        GlobalUtil.setNullData(nulldate,swipeToLoadLayout,mListItems.size());
                        bidOfficeAdpater.notifyDataSetChanged(mListItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every success outcome, including a false success flag or a JSON
                    // error, so neither indicator is left spinning.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response clear mListItems before adding rows.
        pageNo = 1;
        generateMySure();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the request then fetches this page number.
        pageNo++;
        generateMySure();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
