/*
 * Shows a paged two-column grid of MemberList items fetched from /service/lmhy/prj/app_list, with
 * pull-to-refresh and load-more. onCreateView binds the views, then init sets the action bar,
 * builds the list and requests page 1. onRefresh resets pageNo to 1 and onLoadMore increments it,
 * and each then calls getBidList. getBidList clears mListItems when pageNo is 1 and otherwise
 * appends to it; mListItems is also the adapter's data. onPause cancels the latest request and
 * stops any running spinner.
 */
package com.evvirio.qyhl.view;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.MemberList;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MemberAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    private View view;
    @BindView(R.id.memberbar)
    NormalActionBar actionBar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    private MemberAdapter memberAdapter;
    /**
     * Backing list given to MemberAdapter. getBidList changes it in place and then calls
     * notifyDataSetChanged, so the adapter always sees the current items.
     */
    private List<MemberList> mListItems;
    /**
     * One-based page index sent with every request. onRefresh sets it to 1, onLoadMore adds one,
     * and onError takes one back after a failed load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Handle of the most recent request only, so onPause can cancel it. Starting a new request
     * overwrites the handle of the previous one.
     */
    Disposable mSubscription;

    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        actionBar.setData("联盟会员",0,null,0,null,null);
        initMember();
        getBidList();
    }

    private void initMember() {
        mListItems = new ArrayList<>();

        // Two columns per row, so a 20-item page fills ten rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        memberAdapter = new MemberAdapter(getActivity(), mListItems);
        recyclerView.setAdapter(memberAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部停止时自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

    }

    /**
     * Posts pageNo and pageSize as strings. The reply is JSON with a boolean "success". On
     * success, the "object" value is read back as text and parsed by Gson into MemberList items.
     * On failure, "msg" holds the text shown in a toast.
     */
    public void getBidList() {
        mSubscription = EasyHttp.post("/service/lmhy/prj/app_list")
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // Only page 1 replaces the list. For example, a refresh sets
                                // pageNo to 1, so the old items are cleared, while page 3 appends
                                // its up to 20 items after the 40 already shown.
                                if (pageNo == 1) {
                                    mListItems.clear();
                                }

                                Gson gson = new Gson();
                                List<MemberList> menus = gson.fromJson(jsonObject.getString("object"), new TypeToken<List<MemberList>>() {
                                }.getType());
                                mListItems.addAll(menus);

                                memberAdapter.notifyDataSetChanged();
                                // Receives the total item count after the merge, not the size of
                                // this page alone.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                            } else {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            }
                            // These calls run after both the success and the failure-flag branch,
                            // so either outcome ends the refresh or load-more indicator.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error a load-more page number is rolled back, so the next try asks for
                        // the same page again.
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
        getBidList();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getBidList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the request stops its callbacks from running, so the spinners are stopped
        // here instead of in onSuccess or onError.
        EasyHttp.cancelSubscription(mSubscription);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
