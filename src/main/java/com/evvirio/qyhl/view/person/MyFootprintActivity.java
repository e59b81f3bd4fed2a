/*
 * Pages MarketFocus items in from the app_wdgz endpoint into a list, using the same layout and
 * adapter as MyFocusActivity. It also offers a category popup, a search term returned by
 * SearchActivity and a per-row cancel request. pageNo, xmfl and search hold the request state;
 * refresh, load-more, a popup choice and a search result each adjust them and then call
 * generateShare. Its success handler fills mListItems, shows or hides the empty message and
 * rebuilds the popup. A row's click reaches generateNotFocus, which removes that row with an
 * item-removed notification rather than a full redraw.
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

public class MyFootprintActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener {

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
     * Popup choices rebuilt from each successful response's classList, with one fixed entry in
     * front. Popup position i reads pxList.get(i).
     */
    private ArrayList<Filter> pxList;

    /**
     * A value of 1 makes the next response replace the list; higher values append to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Category sent as xmfl. Only a popup choice changes it.
     */
    private String xmfl = "";

    private MyFocusAdpater proMarketAdapter;
    private ArrayList<MarketFocus> mListItems;
    private Context mContext;
    /**
     * Stays null until a response succeeds, so onClick ignores taps on the filter bar before then.
     */
    private MarketFocusPop marketFocusPop;
    /**
     * Search term. onActivityResult sets it and onRefresh empties it.
     */
    private String search = "";

    //跳转
    public static void start(Context context) {
        Intent starter = new Intent(context, MyFootprintActivity.class);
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
        // Deferred with post so the refresh indicator is set once the layout has been attached.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // Builds the list and its adapter before the request below, so the callback has somewhere
        // to put the rows.
        initView();
        generateShare();
    }

    private void initView() {
        // The back icon leads to onLeftClick and the search icon to onRightClick, through this as
        // the listener.
        actionBar.setData("我的关注", R.mipmap.back_img, null, R.mipmap.xmjs_grzx_follow_search, null, this);
        initMarket();
    }

    private void initMarket() {
        mListItems = new ArrayList<>();
        //获取展示模式，线性纵向展示
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Declares that the RecyclerView's own size does not depend on its contents, so item
        // changes do not relayout the list view itself.
        recyclerView.setHasFixedSize(true);
        proMarketAdapter = new MyFocusAdpater(mContext, mListItems);
        recyclerView.setAdapter(proMarketAdapter);
        // Turns off nested scrolling for the list, so it does not hand scroll distances to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Entering the load-more state when scrolling stops at the bottom lets a fling to the end
        // fetch the next page, the same as a pull-up.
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
                // Appending "" gives the string form that generateNotFocus sends and later
                // compares rows against.
                generateNotFocus(marketFocus.getXmid()+"");
            }
        });
    }


    @OnClick({R.id.nradio_xb_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nradio_xb_group:
                if (marketFocusPop != null) {
                    marketFocusPop.showPopupWindow(nradio_xb_group);
                }
                break;
        }
    }

    /**
     * Reads pageNo, pageSize, search and xmfl when called. onCreate relies on pageNo's initial 1,
     * and the other callers set pageNo first.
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
                            // alone. The indicators below are stopped either way.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // Clearing only after a page-1 response arrives keeps the old rows
                                // visible during a refresh or filter change, which then end with
                                // at most pageSize rows.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                // Both levels are read as strings and parsed again, which handles
                                // nested objects and JSON text alike. The rows sit in the array
                                // under focusList's object key.
                                JSONObject object = new JSONObject(new JSONObject(jsonObject.getString("object")).getString("focusList"));
                                // Gson maps the array text to MarketFocus objects. An empty array
                                // adds nothing.
                                List<MarketFocus> propertys = new Gson().fromJson(object.getString("object"),new TypeToken<List<MarketFocus>>() {}.getType());
                                mListItems.addAll(propertys);
                                // The whole list is checked, not the page just added, so an empty
                                // later page keeps the message hidden.
                                if(mListItems.size()==0){
                                    datanull.setVisibility(View.VISIBLE);
                                }else{
                                    datanull.setVisibility(View.GONE);
                                }
                                // classList holds NAME and VALUE pairs. For example, three of them
                                // produce a pxList of four.
                                JSONArray arr = new JSONArray(new JSONObject(jsonObject.getString("object")).getString("classList"));
                                pxList = new ArrayList<Filter>();
                                // Fixed first choice with the same empty value that xmfl starts
                                // with.
                                pxList.add(new Filter("全部", ""));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject json = arr.getJSONObject(i);
                                    pxList.add(new Filter(json.getString("NAME"), json.getString("VALUE")));
                                }
                                // A new popup on every success keeps its choices in step with the
                                // latest classList.
                                marketFocusPop = new MarketFocusPop(mContext, pxList);
                                marketFocusPop.getdialogView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                        // Index i matches pxList because the popup was built from
                                        // that list.
                                        Filter filter = pxList.get(i);
                                        marketFocusPop.notifyChanged();
                                        xmfl = filter.getValue();
                                        tab_sea.setText(filter.getName());
                                        // Reset to page 1 so the chosen category's rows replace
                                        // the list. search is sent as it stands.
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
                                // Full redraw, since this response may have cleared the list
                                // before appending.
                                proMarketAdapter.notifyDataSetChanged();
                            }
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // For example, a load-more from page 2 to 3 that fails returns pageNo to
                        // 2, so the next load-more asks for 3 again. At 1, pageNo stays 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }

    /**
     * Posts the id as xmid. Nothing changes locally until the server reports success.
     */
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
                                // Removal looks up the current position of the item by id and
                                // is animated.
                                int pos = -1;
                                for (int i = 0; i < mListItems.size(); i++) {
                                    if ((mListItems.get(i).getXmid() + "").equals(ID)) {
                                        pos = i;
                                        break;
                                    }
                                }
                                // pos stays -1 when no row has that id, for example after a page-1
                                // reload no longer includes it. In that case nothing is removed or
                                // notified.
                                if (pos >= 0) {
                                    // The row is removed before notifying, so the adapter already
                                    // sees the shorter list when it animates position pos away.
                                    mListItems.remove(pos);
                                    proMarketAdapter.notifyItemRemoved(pos);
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

    //获取搜索条件后的返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 101 with a data intent, whatever the request code. Otherwise
        // search and the list are untouched.
        if (data != null && resultCode == 101) {
            search = data.getExtras().getString("result");
            // Cleared and redrawn at once so old rows vanish while the request is out. xmfl is
            // kept, so the search stays within the chosen category.
            mListItems.clear();
            proMarketAdapter.notifyDataSetChanged();
            pageNo = 1;
            generateShare();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the indicators stop. Nothing here cancels a request in flight, whose callback can
        // still change the list later.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh forgets the search term but keeps the category, then reloads from page
        // 1.
        pageNo = 1;
        search = "";
        generateShare();
    }

    @Override
    public void onLoadMore() {
        // Reverted on failure, so a failed page is asked for again on the next load.
        pageNo++;
        generateShare();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        SnackUtil.showToast(mContext,"erferfger");
        // SearchActivity is started for a result under request code 1000. The term comes back
        // through onActivityResult.
        Intent intent = new Intent(mContext, SearchActivity.class);
        intent.putExtra(SearchActivity.LAST, SearchActivity.Market);
        startActivityForResult(intent, 1000);
    }
}
