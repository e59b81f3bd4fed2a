/*
 * Shows a paged list of Entrust rows for the product key and session passed in the launching
 * Intent, with pull-to-refresh and load-more. start() packs the KEYID, JJCC and ISWAN extras, and
 * initView() reads them back and wires the RecyclerView, adapter and SwipeToLoadLayout listeners.
 * generateMySure() posts a request for the page held in pageNo. onRefresh and onLoadMore change
 * pageNo and then call generateMySure. On a successful reply the callback replaces the shared
 * mListItems for page 1 or appends to it for later pages, hands the list to the adapter, and stops
 * both spinners.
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
import com.evvirio.qyhl.view.adapter.BidOfficeDoubleAdpater;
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

public class BidEntrustDoubleActivity extends BaseActivity implements ActionBarClickListener,
        OnRefreshListener, OnLoadMoreListener {


    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until that call; they
     * are package-visible so the binding class can assign them directly.
     */
    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter gets the whole accumulated list on each reply through
     * notifyDataSetChanged(mListItems).
     */
    private BidOfficeDoubleAdpater bidOfficeAdpater;
    /**
     * Holds rows from every page loaded so far; it is cleared only inside a successful page-1
     * reply, so a failed refresh keeps the old rows on screen.
     */
    private ArrayList<Entrust> mListItems;

    /**
     * Refresh resets this to 1 and load-more increments it before each request; a load-more
     * request that ends in a transport error rolls it back.
     */
    private int pageNo = 1;
    /**
     * Sent as a string with every request and never changed here.
     */
    private int pageSize = 15;
    /**
     * Set from totalCount only when page 1 returns at least one row, so an empty first page keeps
     * whatever value was there before.
     */
    private int dataCount;

    /**
     * Read from the Intent in initView: keyid goes out as the cpdm parameter, jjcc under its own
     * name, and isWan only reaches the adapter.
     */
    private String keyid;
    private String jjcc;
    private boolean isWan;

    /**
     * Extra keys here must match the ones initView reads; ISWAN defaults to false there if it is
     * absent.
     */
    public static void start(Context context, String keyid,
                             String jjcc, boolean isWan) {
        Intent starter = new Intent(context, BidEntrustDoubleActivity.class);
        starter.putExtra("KEYID", keyid);
        starter.putExtra("JJCC", jjcc);
        starter.putExtra("ISWAN", isWan);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidentrust_double);
        ButterKnife.bind(this);

        // Posting delays setRefreshing until the layout has been attached and measured, so the
        // spinner is visible while the first request, started just below, is in flight.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });




        // initView must run before generateMySure because it reads keyid and jjcc from the Intent
        // and creates mListItems, and both the request and its callback use them.
        initView();
        generateMySure();
    }

    private void initView() {
        // Only the left side gets an icon, with this as the listener, so onLeftClick handles the
        // back tap.
        actionBar.setData("报价记录",R.mipmap.back_img,null,
                0,null,this);

        Intent intent = getIntent();
        keyid = intent.getStringExtra("KEYID");
        jjcc = intent.getStringExtra("JJCC");
        isWan = intent.getBooleanExtra("ISWAN",false);

        mListItems = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // isWan is fixed when the adapter is built, so this has to come after the extras are read
        // above.
        bidOfficeAdpater = new BidOfficeDoubleAdpater(getBaseContext(),isWan);
        recyclerView.setAdapter(bidOfficeAdpater);
        recyclerView.setNestedScrollingEnabled(false);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list cannot move further down (direction 1 means downward),
        // the layout is switched into its loading-more state.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) { // reached bottom
                        swipeToLoadLayout.setLoadingMore(true);

                    }
                }
            }
        });
    }

    //获取报价记录
    private void generateMySure() {
        // pageNo and pageSize are sent as strings, along with cpdm=keyid and jjcc. The callback
        // reads the pageNo field when the reply arrives, not the value it had when the request was
        // sent.
        EasyHttp.post("/service/s/bid/jjdt/app_wtList")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("cpdm", keyid)
                .params("jjcc", jjcc)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Expected reply: a success flag, msg when it is false, and object holding
                        // totalCount and wtResult, whose own object field is the JSON array of
                        // Entrust rows.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On a refusal the server message is toasted and the list stays as it
                            // is; finally still stops the spinners.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject
                                        .getString("msg"));
                            } else {
                                // object is read as a string and parsed again, so this works
                                // whether the server sends it as nested JSON or as JSON text.
                                JSONObject object = new JSONObject(jsonObject.getString("object"));
                                JSONObject obj2 = object.getJSONObject("wtResult");
                                object.getInt("totalCount");
                                // Clearing on page 1 before adding makes a refresh replace the
                                // rows instead of appending a second copy of them.
                                if (pageNo == 1){
                                    mListItems.clear();
                                }
                                List<Entrust> entrusts = new Gson().fromJson(obj2.getString("object"),
                                        new TypeToken<List<Entrust>>() {
                                        }.getType());
                                if (pageNo == 1 && entrusts.size() > 0){
                                    //保存数据的总条数
                                    dataCount = object.getInt("totalCount");
                                }
                                mListItems.addAll(entrusts);

                                // Receives the count of all rows loaded so far, not just this
                                // page's count.
                                GlobalUtil.setNullData(nulldate,swipeToLoadLayout,mListItems.size());


                                bidOfficeAdpater.notifyDataSetChanged(mListItems);
                            }

                        } catch (JSONException e) {
                            // A missing key or malformed JSON is only printed.
                            e.printStackTrace();
                        } finally {
                            // Runs on every path of a reply, so neither spinner is left running.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // This guard keeps pageNo at 1 or above. For example, a failed load of
                        // page 3 sets it back to 2, so the next load-more asks for page 3 again.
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
        generateMySure();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        generateMySure();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * The right side was given no icon, so there is nothing to handle here.
     */
    @Override
    public void onRightClick() {

    }
}
