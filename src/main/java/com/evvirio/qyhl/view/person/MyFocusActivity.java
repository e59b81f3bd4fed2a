/*
 * Lists MarketFocus items page by page from one POST endpoint, with a category filter popup, a
 * search term returned by SearchActivity and a per-row cancel request. Three fields, pageNo, xmfl
 * and search, make up the request state. Refresh, load-more, a popup choice and a search result
 * each change them and then call generateShare, which sends whatever they hold at that moment. Its
 * success callback replaces or extends mListItems, the list handed to the adapter, and rebuilds
 * the filter popup from the same response. A row tap goes through the adapter's click listener to
 * generateNotFocus, whose success removes the matching row.
 */
package com.evvirio.qyhl.view.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.SearchActivity;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.MarketFocus;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MyFocusAdpater;
import com.evvirio.qyhl.widget.MarketFocusPop;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SwipeItemLayout;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFocusActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tab_sea)
    TextView tab_sea;

    @BindView(R.id.nradio_xb_group)
    LinearLayout nradio_xb_group;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.datanull)
    TextView datanull;

    /**
     * Filter choices for the popup, rebuilt on every successful list response. Index 0 is the
     * fixed entry added in front, so the server's category k sits at index k+1.
     */
    private ArrayList<Filter> pxList;

    /**
     * Page to send with the next request. A value of 1 makes the response replace the list instead
     * of appending to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Category value sent as xmfl. Only a popup choice sets it, so it is kept across
     * pull-to-refresh and a new search.
     */
    private String xmfl = "";

    private MyFocusAdpater proMarketAdapter;
    private ArrayList<MarketFocus> mListItems;
    private Context mContext;
    /**
     * Null until the first successful response builds it, and replaced by a new instance on each
     * later success.
     */
    private MarketFocusPop marketFocusPop;
    /**
     * Search term sent with every list request. onActivityResult sets it and pull-to-refresh
     * empties it.
     */
    private String search = "";

    //跳转
    public static void start(Context context) {
        Intent starter = new Intent(context, MyFocusActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_focus);
        ButterKnife.bind(this);
        mContext = this;
        // Posted so the indicator is switched on once the layout has been attached, not from
        // inside onCreate; the first page itself is requested by the generateShare call below.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // initView runs first so that mListItems and the adapter already exist when a response to
        // generateShare arrives.
        initView();
        generateShare();
    }

    private void initView() {
        // Passing this as the listener routes the back icon to onLeftClick and the search icon to
        // onRightClick.
        actionBar.setData("我的关注", R.mipmap.back_img, null, R.mipmap.xmjs_grzx_follow_search, null, this);
        initMarket();
    }

    private void initMarket() {
        mListItems = new ArrayList<>();
        //获取展示模式，线性纵向展示
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        proMarketAdapter = new MyFocusAdpater(mContext, mListItems);
        recyclerView.setAdapter(proMarketAdapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Entering the load-more state when scrolling comes to rest at the bottom means a fling to
        // the end fetches the next page, not only a pull-up gesture.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //newState==0表示滑到底部了，并且没有滑动了。canScrollVertically(1)的值表示是否能向下滚动，false表示已经滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        proMarketAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // The response removes the item by its xmid, not by this position.
                MarketFocus marketFocus = mListItems.get(position);
                // Appending "" turns the id into the string form that the request sends and that
                // the success callback matches rows against.
                generateNotFocus(marketFocus.getXmid()+"");
            }
        });
    }


    @OnClick({R.id.nradio_xb_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nradio_xb_group:
                // marketFocusPop is built only after the first successful response, so a tap
                // before that does nothing.
                if (marketFocusPop != null) {
                    marketFocusPop.showPopupWindow(nradio_xb_group);
                }
                break;
        }
    }

    /**
     * Sends pageNo, pageSize, search and xmfl as they stand at call time. onCreate relies on
     * pageNo starting at 1, and each other caller sets pageNo first: 1 for a fresh list, one
     * higher for the next page.
     */
    private void generateShare() {
        EasyHttp.post("service/psncenter/wdgz/app_wdgz")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("search", search)
                .params("xmfl", xmfl)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false the server's msg is shown and the list is left
                            // as it was, but control still falls through to stop both indicators
                            // below.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // Clearing only once a page-1 response has arrived keeps the old
                                // rows on screen while a refresh or filter change is out. For
                                // example, after pages 1 and 2 (20 rows), a refresh ends with only
                                // the rows of the new page 1.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                // object and focusList are each read with getString and parsed
                                // again. This works whether the server nests them as objects or
                                // sends them as JSON text. The rows are the array under
                                // focusList's own object key.
                                JSONObject object = new JSONObject(new JSONObject(jsonObject.getString("object")).getString("focusList"));
                                List<MarketFocus> propertys = new Gson().fromJson(object.getString("object"),new TypeToken<List<MarketFocus>>() {}.getType());
                                mListItems.addAll(propertys);
                                // Checked against the whole list, not just this page, so an empty
                                // later page leaves the message hidden.
                                if(mListItems.size()==0){
                                    datanull.setVisibility(View.VISIBLE);
                                }else{
                                    datanull.setVisibility(View.GONE);
                                }
                                // classList is an array of objects with NAME and VALUE. For
                                // example, two entries give a pxList of three, with the fixed
                                // entry first.
                                JSONArray arr = new JSONArray(new JSONObject(jsonObject.getString("object")).getString("classList"));
                                pxList = new ArrayList<Filter>();
                                // Fixed first choice whose value is empty, the same value xmfl
                                // starts with.
                                pxList.add(new Filter("全部", ""));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    pxList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                                // Rebuilding the popup on each success keeps its choices in step
                                // with the latest classList, including after load-more and filter
                                // requests.
                                marketFocusPop = new MarketFocusPop(mContext, pxList);
                                marketFocusPop.getdialogView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                        // Position i maps straight to pxList because the popup was
                                        // built from that list.
                                        Filter filter = pxList.get(i);
                                        marketFocusPop.notifyChanged();
                                        xmfl = filter.getValue();
                                        tab_sea.setText(filter.getName());
                                        // Back to page 1 so the response replaces the list with
                                        // the chosen category's rows. The current search term is
                                        // sent along unchanged.
                                        pageNo = 1;
                                        generateShare();
                                        marketFocusPop.dismiss();
                                    }
                                });
                                marketFocusPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                                // A full redraw, because a response can both clear and append.
                                proMarketAdapter.notifyDataSetChanged();
                            }
                            // Reached on both success outcomes. On failure, onError stops the
                            // indicators instead.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Page 1 is never decremented, so a failed refresh leaves pageNo at 1
                        // rather than 0. With pageNo at 3 after a load-more, a failure sets it
                        // back to 2.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    //取消关注项目
    private void generateNotFocus(final String ID) {
        EasyHttp.post("/service/psncenter/wdgz/cancelFocusPrj")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("xmid", ID)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // Removes by xmid, so a reorder or reload while the request was
                                // out does not remove the wrong row.
                                for (int i = 0; i < mListItems.size(); i++) {
                                    // Only the first row with that id is removed. If none matches,
                                    // the list is unchanged but the adapter is still told to
                                    // redraw.
                                    if (ID.equals(mListItems.get(i).getXmid() + "")) {
                                        mListItems.remove(i);
                                        break;
                                    }
                                }
                                proMarketAdapter.notifyDataSetChanged();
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

    //获取搜索条件后的返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with a data intent is acted on, whatever the request code. Anything
        // else leaves search and the list as they were.
        if (data != null && resultCode == 101) {
            search = data.getExtras().getString("result");
            // Cleared and redrawn at once so rows from the old search disappear while the new
            // request is out. xmfl is kept, so the search runs within the chosen category.
            mListItems.clear();
            proMarketAdapter.notifyDataSetChanged();
            pageNo = 1;
            generateShare();
        }
    }

    @Override
    public void onPause() {
        // Only the indicators are stopped here. Nothing here cancels a request in flight, and its
        // callback can still update the list afterwards.
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops the search term but keeps the chosen category, then reloads from
        // page 1.
        pageNo = 1;
        search = "";
        generateShare();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and rolled back on error, so a failed load asks for that
        // page again next time.
        pageNo++;
        generateShare();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Opens SearchActivity for a result under request code 1000. The chosen term comes back
        // through onActivityResult.
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra(SearchActivity.LAST, SearchActivity.Market);
        startActivityForResult(intent, 1000);
    }
}
