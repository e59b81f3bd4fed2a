/*
 * Shows a paged list of deal projects fetched from the app_deal_list endpoint, with an empty
 * result filter and the zzf value from the fragment arguments. onCreateView binds the views, sets
 * up the list and its listeners, then loads page 1. pageNo is the shared state: pull-to-refresh
 * resets it to 1 so the response replaces mListItems, load-more raises it so the response is
 * appended, and a failed request lowers it again. Tapping a row opens its detail page in
 * BaseWebActivity.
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

/**
 * Use the {@link NoticeListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoticeListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private NotcieListAdapter memberAdapter;
    private ArrayList<Notice> mListItems;
    private View view;
    private int pageNo = 1;
    private int pageSize = 10;
    private String zzf;

    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            zzf = getArguments().getString("zzf");
        }
    }

    /**
     * The value goes through the arguments bundle and is read back in onCreate, so it is still
     * there when the system recreates the fragment from saved state.
     */
    public static NoticeListFragment newInstance(String zzf) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putString("zzf",zzf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        ButterKnife.bind(this,view);
        initMember();
        getBidList();
        return view;
    }
    /**
     * 初始化成交项目列表
     **/
    private void initMember() {
        // mListItems is shared with the adapter, so later code changes this list in place instead
        // of replacing it.
        mListItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        memberAdapter = new NotcieListAdapter(getActivity(), mListItems);
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Example: when a fling ends with the last row on screen, canScrollVertically with
        // direction 1 is false, so load-more starts without a pull gesture.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        memberAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                // position indexes mListItems directly, which works because the adapter was built
                // on this same list.
                Notice bidList = mListItems.get(position);
                BaseWebActivity.start(getContext(),"成交项目详情",GlobalContants.DEALDETAIL+bidList.getID());
            }
        });

    }

    public void getBidList() {
        PostRequest getRequest = EasyHttp.post("/service/lmhy/deal/app_deal_list");
        // Both numbers are sent as strings. result is always sent empty here, whereas
        // NoticeSearchActivity sends "true" for the result-notice tab.
        getRequest.params("pageNo", Integer.toString(pageNo));
        getRequest.params("pageSize", Integer.toString(pageSize));
        getRequest.params("result", "");
        getRequest.params("zzf", zzf);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The response nests twice: object.listPage is read as a string and parsed
                    // again, and its object field holds the array that Gson turns into Notice
                    // items. object and listPage are read before success is checked, so a response
                    // without them ends in the catch block.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject object = jsonObject.getJSONObject("object");
                    JSONObject listPage = new JSONObject(object.getString("listPage"));
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        // Page 1 replaces the list, so a refresh never shows old rows; any later
                        // page is appended.
                        if(pageNo==1){
                            mListItems.clear();
                        }
                        Gson gson = new Gson();
                        List<Notice> menus = gson.fromJson(listPage.getString("object"),new TypeToken<List<Notice>>(){}.getType());
                        mListItems.addAll(menus);
                        memberAdapter.notifyDataSetChanged();
                        GlobalUtil.setNullData(nulldate,swipeToLoadLayout,mListItems.size());
                    }else {
                        SnackUtil.showToast(getActivity(),jsonObject.getString("msg"));
                    }
                    // Both indicators are cleared after a success and after a reported failure
                    // alike, since either kind of reply ends the request.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Undoes the raise made by onLoadMore: if loading page 3 fails, pageNo returns to
                // 2 and the next load-more asks for page 3 again. A failed page-1 request leaves
                // pageNo at 1.
                if(pageNo>1){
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
        // pageNo is raised before the request is sent and is lowered if the request fails.
        pageNo +=1;
        getBidList();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides any spinner still showing when the fragment pauses. The request itself is not
        // cancelled, so its callback can still update the list.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
