package com.evvirio.qyhl.view.proMarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.SearchActivity;
import com.evvirio.qyhl.bean.Market;
import com.evvirio.qyhl.bean.SortTag;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.SortBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MarketListAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.evvirio.qyhl.widget.SortTagListBar;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The project market list: projects of one category (ltype, empty for all) matching a keyword,
 * narrowed by the filter panel, ordered by the sort bar, paged by pull-to-refresh and load-more.
 * A row opens the project's detail screen (MarketListAdapter).
 */
public class MarketListActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener,
        OnLoadMoreListener, SortBarClickListener, MarketFiltersFragment.OnFragmentInteractionListener {
    @BindView(R.id.marketbar)
    NormalActionBar actionBar;
    @BindView(R.id.sortbar)
    SortTagListBar sortbar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    private int pageNo = 1, pageSize = 10, totalPageNum;
    private String ltype = "", keyWord = "";
    private String pllx = "", pljzsj = "", jypl = "", ckjg = "", sshy = "", szsf = "", zzf = "";
    /**
     * "0" default order; "1"/"2" and "3"/"4" are the two sort tabs, as in MemberListActivity.
     */
    private String sortFilter = "0";
    private List<Market> mListItems;
    private MarketListAdapter marketListAdapter;
    private MarketFiltersFragment marketFiltersFragment;
    private MProgressDialog mProgressDialog;

    public static void start(Context context, String ltype, String keyWord) {
        Intent starter = new Intent(context, MarketListActivity.class);
        starter.putExtra("ltype", ltype);
        starter.putExtra("keyWord", keyWord);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketlist);
        ButterKnife.bind(this);
        ltype = getIntent().getStringExtra("ltype");
        keyWord = getIntent().getStringExtra("keyWord");
        mProgressDialog = SnackUtil.getLoading(this);
        actionBar.setData("项目集市", R.mipmap.back_img, null, R.mipmap.home_icon_search_normal, null, this);
        sortbar.setData("默认", getString(R.string.xtitle_xxjsqssj), getString(R.string.xtitle_xxjsjzsj), this);
        initList();
        // The first page comes through onRefresh, which setRefreshing(true) calls.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    private void initList() {
        mListItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        marketListAdapter = new MarketListAdapter(this);
        recyclerView.setAdapter(marketListAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle at the bottom: load the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    public void getMarketList() {
        EasyHttp.post(GlobalContants.XMJSLIST)
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("ltype", ltype)
                .params("keyWord", keyWord)
                .params("pllx", pllx)
                .params("pljzsj", pljzsj)
                .params("jypl", jypl)
                .params("ckjg", ckjg)
                .params("sshy", sshy)
                .params("szsf", szsf)
                .params("zzf", zzf)
                .params("sortTag", sortFilter)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                                if (pageNo > 1) {
                                    pageNo--;
                                }
                            } else {
                                if (pageNo == 1) {
                                    mListItems.clear();
                                    marketListAdapter.notifyDataSetChanged();
                                }
                                List<Market> markets = new Gson().fromJson(jsonObject.getString("object"),
                                        new TypeToken<List<Market>>() {}.getType());
                                int total = Integer.parseInt(jsonObject.getString("total"));
                                totalPageNum = (total + pageSize - 1) / pageSize;
                                mListItems.addAll(markets);
                                marketListAdapter.notifyDataSetChanged(mListItems, false);
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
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
        pageNo = 1;
        getMarketList();
    }

    @Override
    public void onLoadMore() {
        if (pageNo >= totalPageNum) {
            swipeToLoadLayout.setLoadingMore(false);
            SnackUtil.showToast(getBaseContext(), "已至底部");
        } else {
            pageNo++;
            getMarketList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLeftClick() {
        GlobalContants.marketfilter = null;
        finish();
    }

    /**
     * Search: the keyword comes back from SearchActivity with result code 101.
     */
    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.LAST, SearchActivity.Market);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 101) {
            keyWord = data.getExtras().getString("result");
            pageNo = 1;
            mProgressDialog.show();
            getMarketList();
        }
    }

    @Override
    public void onDefaultClick() {
        // Back to the default order with no filter; the category and keyword stay.
        GlobalContants.marketfilter = null;
        pllx = "";
        pljzsj = "";
        jypl = "";
        ckjg = "";
        sshy = "";
        szsf = "";
        zzf = "";
        sortFilter = "0";
        pageNo = 1;
        mProgressDialog.show();
        getMarketList();
    }

    @Override
    public void onLeftClick(boolean sort) {
        sortFilter = sort ? "2" : "1";
        pageNo = 1;
        mProgressDialog.show();
        getMarketList();
    }

    @Override
    public void onRightClick(boolean sort) {
        sortFilter = sort ? "4" : "3";
        pageNo = 1;
        mProgressDialog.show();
        getMarketList();
    }

    @Override
    public void onFilterClick() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // With a fixed category the panel leaves out its 交易品类 group.
        marketFiltersFragment = MarketFiltersFragment.newInstance(TextUtils.isEmpty(ltype) ? "" : "jypl");
        fragmentTransaction.replace(R.id.marketlayout, marketFiltersFragment, "marketFiltersFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first, then the screen.
        if (BackHandlerHelper.handleBackPress(this)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fragmentTransaction.remove(marketFiltersFragment);
            fragmentTransaction.commit();
        } else {
            GlobalContants.marketfilter = null;
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(SortTag sortTag) {
        pllx = sortTag.getXxplfs();
        ckjg = sortTag.getZrdjs();
        // null when the panel had no 交易品类 group.
        jypl = sortTag.getJypl() == null ? "" : sortTag.getJypl();
        szsf = sortTag.getSzdq();
        pljzsj = sortTag.getPljjsj();
        zzf = sortTag.getZzf();
        sshy = sortTag.getHy();
        pageNo = 1;
        mProgressDialog.show();
        getMarketList();
    }
}
