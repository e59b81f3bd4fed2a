/*
 * Lists project bond records from one POST endpoint, with pull-to-refresh and load-more. After
 * onCreateView binds the views, initMember sets up the adapter and listeners, and getBidList
 * requests page 1. onRefresh sets pageNo to 1 and onLoadMore adds one, and both then call
 * getBidList. Its success callback replaces the rows for page 1 and appends them otherwise.
 * Because the callback reads pageNo when the reply arrives, pageNo has to be updated before each
 * request.
 */
package com.evvirio.qyhl.view.person.bidPlaces;

import android.os.Bundle;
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
import com.evvirio.qyhl.bean.ProWallet;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.ProBzjListAdapter;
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
 * Desc 项目保证金
 */
public class ProBondFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    /**
     * One-based page number for requests. Only onRefresh, onLoadMore and the error callback change
     * it.
     */
    private int pageNo=1;//页数
    /**
     * Rows asked for per page. With 20, a list after page 3 holds at most 60.
     */
    private int pageSize=20;//页数量

    private ArrayList<ProWallet> mListItems;
    private ProBzjListAdapter proBzjListAdapter;

    private View view;

    public static ProBondFragment newInstance() {
        ProBondFragment fragment = new ProBondFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_probondlist, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;

    }

    private void init() {
        initMember();
        getBidList();//拉取项目保证金数据
    }

    private void initMember() {
        mListItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        proBzjListAdapter = new ProBzjListAdapter(getActivity(), mListItems);
        recyclerView.setAdapter(proBzjListAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When a scroll stops and the list cannot move further down, the bottom has been
                // reached. setLoadingMore(true) then puts the layout into load-more, whose
                // listener here is onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动到底部
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }


    /**
     * 获取项目保证金列表
     */

    public void getBidList() {

        // The request carries pageNo and pageSize as strings, plus the headers GlobalUtil builds
        // for the activity.
        EasyHttp.post("/service/psncenter/wdzc/app_xmbzj")
                .headers(GlobalUtil.getHeaders(getActivity()))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // When success is false, only msg is shown and the rows stay as they
                            // were. Both indicators are still cleared afterwards.
                            if (!jsonObject.getBoolean("success")) {//服务器交互失败
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // Page 1 clears the old rows first, and other pages are appended.
                                // For example, 20 rows on page 1 plus 8 on page 2 gives 28.
                                if (pageNo==1){
                                    mListItems.clear();
                                }
                                // Parsing happens only if the object text contains a bracket. A
                                // first-page reply without one therefore leaves zero rows.
                                if (jsonObject.getString("object").contains("[")){
                                    List<ProWallet> menus = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<ProWallet>>() {}.getType());
                                    mListItems.addAll(menus);
                                }
                                proBzjListAdapter.notifyDataSetChanged();
                                // Given the total row count after each successful page, which can
                                // be zero.
                                GlobalUtil.setNullData(nulldate,swipeToLoadLayout,mListItems.size());
                            }

                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // pageNo never drops below 1, so a failed first page still asks for page 1
                        // next time.
                        if (pageNo > 1) pageNo -= 1;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                });
    }



/**
 * 下拉刷新与加载更多
 */
    @Override
    public void onRefresh() {
        // Resetting first makes the reply replace the list instead of appending to it.
        pageNo=1;
        getBidList();
    }

    @Override
    public void onLoadMore() {
        // pageNo is stepped back if the request fails, so a later load-more asks for that page again.
        pageNo+=1;
        getBidList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator left showing on pause. An in-flight request is
        // not cancelled, so its callback can still run afterwards.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
