/*
 * Shows the user's project footprint as a paged, date-grouped list with pull-to-refresh and
 * scroll-triggered load-more. The first page is fetched once, when the view is created. After
 * that, onRefresh and onLoadMore change pageNo and call getBidList again. Each reply replaces or
 * extends mListItems, the list the adapter draws, marks which items start a new date group, and
 * updates the empty-state view.
 */
package com.evvirio.qyhl.view.person.footPrint;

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
import com.evvirio.qyhl.bean.FootMarket;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.FootPrintListAdapter;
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

/**
 * 足迹 - 项目
 */

public class FootMarketFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    private View view;
    /**
     * This is a 1-based page counter shared by onRefresh, onLoadMore and getBidList's reply
     * handlers.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * This list is the same object passed to the adapter; it is changed in place and then
     * notified.
     */
    private ArrayList<FootMarket> mListItems;
    private FootPrintListAdapter footPrintListAdapter;

    public static FootMarketFragment newInstance() {
        FootMarketFragment fragment = new FootMarketFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        ButterKnife.bind(this, view);
        // initMember needs the bound views, and getBidList needs the adapter it sets up, so the
        // order matters. Unlike the bid tab, this first load does not run again on resume.
        initMember();
        getBidList();
        return view;
    }

    private void initMember() {
        mListItems = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        footPrintListAdapter = new FootPrintListAdapter(getActivity(), mListItems);
        recyclerView.setAdapter(footPrintListAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // When scrolling stops and the list cannot scroll further down, the layout is put into its
        // loading-more state, as if the user had pulled up at the bottom.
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
        // The page and size go as strings, and xmfl is always empty.
        EasyHttp.post("/service/psncenter/footprint/fp_xmjs")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .params("xmfl", "")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The guard keeps pageNo from going below 1 after a failed first load or
                        // refresh.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Both indicators are cleared because either a refresh or a load-more may
                        // have started this request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // Page one replaces the list, and every later page appends to it.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }
                                Gson gson = new Gson();
                                List<FootMarket> menus = gson.fromJson(jsonObject.getString("object"),
                                        new TypeToken<List<FootMarket>>() {
                                        }.getType());
                                mListItems.addAll(menus);
                                // Only the first item of each "belong" group shows the date header
                                String var = "";
                                // The whole list is walked again, so an item that continues the
                                // previous page's last group gets no second header.
                                for (int i = 0; i < mListItems.size(); i++) {
                                    if (var.equals(mListItems.get(i).getBelong())) {
                                        mListItems.get(i).setDate(false);
                                        var = mListItems.get(i).getBelong();
                                    } else {
                                        mListItems.get(i).setDate(true);
                                        var = mListItems.get(i).getBelong();
                                    }
                                }
                                footPrintListAdapter.notifyDataSetChanged();
                            }
                            // This runs even when success is false. The empty-state check then
                            // uses whatever the list already holds.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getBidList();
        // The scroll happens right after the request is sent, so the old rows stay in view until
        // the reply clears them.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore() {
        // pageNo is lowered when a request fails, so a failed page is asked for again next time.
        pageNo++;
        getBidList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the spinners on pause keeps them from showing as stuck when the tab returns.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
