/*
 * Shows a paged list of deal result notices for the value passed in as "zzf", loaded from a POST
 * endpoint into a RecyclerView inside a SwipeToLoadLayout. newInstance stores that value in the
 * arguments, and onCreate reads it back. onCreateView binds the views, sets up the list and
 * requests page 1. Refresh resets pageNo to 1 and load-more raises it, and both then call
 * getBidList. Its callback clears the list only for page 1, appends the parsed items and stops
 * both indicators, so pageNo and mListItems are the state shared between the listeners and the
 * callbacks.
 */
package com.evvirio.qyhl.view.dealNotice;

import com.evvirio.qyhl.GlobalContants;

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
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.Notice;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.NotcieListAdapter;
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

public class ResultListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    /**
     * Backing list for the adapter and for click lookups; it is cleared only when page 1 arrives,
     * and later pages are appended.
     */
    private ArrayList<Notice> mListItems;
    private NotcieListAdapter memberAdapter;
    /**
     * Page that getBidList requests next; onLoadMore raises it, onRefresh resets it and onError
     * steps it back.
     */
    private int pageNo=1;
    private int pageSize=10;
    private View view;
    /**
     * Sent as the "zzf" request parameter; it stays null when the fragment has no arguments.
     */
    private String zzf;
    public ResultListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            zzf= getArguments().getString("zzf");
        }
    }

    /**
     * Storing last in the arguments lets onCreate read it back even when the system recreates the
     * fragment.
     */
    public static ResultListFragment newInstance(String last) {
        ResultListFragment fragment = new ResultListFragment();
        Bundle args = new Bundle();
        args.putString("zzf",last);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_notice_list, container, false);
        // Binding has to come before initMember, which uses recyclerView and swipeToLoadLayout.
        ButterKnife.bind(this, view);
        initMember();
        getBidList();
        return view;
    }
    private void initMember(){
        mListItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        memberAdapter = new NotcieListAdapter(getActivity(),mListItems);
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Scroll state 0 is RecyclerView.SCROLL_STATE_IDLE: once scrolling stops and the list
        // cannot scroll further down, the layout is put into its load-more state, so reaching the
        // bottom pages on without a pull gesture.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == 0 && !ViewCompat.canScrollVertically(recyclerView, 1)){
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
        memberAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // The clicked position indexes mListItems directly, and the notice's ID is
                // appended to the detail base URL.
                Notice notice=mListItems.get(position);
                BaseWebActivity.start(getContext(),"结果公示详情",
                        GlobalContants.RESULTDETAIL+notice.getID());
            }
        });
    }
    /**
     * Sends the current pageNo, a page size of 10, result=true and zzf; the callback reads pageNo
     * when the response arrives, not when it was sent.
     */
    public  void  getBidList(){
        PostRequest postRequest= EasyHttp.post("/service/lmhy/deal/app_deal_list")
                .params("pageNo",Integer.toString(pageNo))
                .params("pageSize",Integer.toString(pageSize))
                .params("result","true").
                        params("zzf",zzf);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A response with success false only shows its msg, and the list is left as it
                    // was.
                    if(!jsonObject.getBoolean("success")){
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }else {
                        // listPage holds JSON as a string, so it is parsed a second time before
                        // its "object" array is read.
                        JSONObject json=new JSONObject(jsonObject.getJSONObject("object").getString("listPage"));
                        // A refresh replaces the list, while pageNo 2 appends its ten items after
                        // the first ten.
                        if(pageNo==1){
                            mListItems.clear();
                        }
                        List<Notice> menus=new Gson().fromJson(json.getString("object"),
                                new TypeToken<List<Notice>>(){}.getType());
                        mListItems.addAll(menus);
                        memberAdapter.notifyDataSetChanged();
                        // Passes the new item count so the empty-state view and the list can be
                        // switched.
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
                // Undoes the increment from onLoadMore so the same page is requested again: a
                // failed request for page 3 leaves pageNo at 2, and the next load-more asks for 3
                // again. Page 1 is never stepped below 1.
                if(pageNo>1){
                    pageNo-=1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo=1;
        getBidList();
    }

    @Override
    public void onLoadMore() {
        pageNo+=1;
        getBidList();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh or load-more indicator that is still running when the fragment is
        // paused.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


}
