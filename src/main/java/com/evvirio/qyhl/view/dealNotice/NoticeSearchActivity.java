/*
 * Searches deal notices by keyword and lists the results with pull-to-refresh and load-more
 * paging. TRPE comes from the intent and is sent as the result filter. It also chooses whether a
 * tapped row opens the result-notice or the deal-project detail page. No request is made on
 * creation: the list stays empty until the keyboard's search action stores keyWord and loads page
 * 1. Later refresh and load-more calls reuse that keyWord and TRPE, with pageNo as the paging
 * state that the success and error handlers keep in step.
 */
package com.evvirio.qyhl.view.dealNotice;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.Notice;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.ScreenUtil;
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

public class NoticeSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.search_btn)
    TextView search_btn;
    @BindView(R.id.search_edit)
    EditText search_edit;

    @BindView(R.id.v_statusbar)
    View v_statusbar;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;

    private NotcieListAdapter memberAdapter;
    private ArrayList<Notice> mListItems;

    private int pageNo = 1;
    private int pageSize = 10;
    public  String TRPE ;//结果公示（true）、成交项目（空）
    public String keyWord;//关键字

    /**
     * TRPE is the value NoticeListActivity keeps in TYPE, either an empty string or "true".
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context.
     */
    public static void start(Context context,String TRPE) {
        Intent intent = new Intent(context, NoticeSearchActivity.class);
        intent.putExtra("TRPE",TRPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_notice);
        ButterKnife.bind(this);
        ScreenUtil.setStatusBarHeight(v_statusbar,this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // Only the search key is handled. Returning true consumes it, while other actions
                // return false and keep their default behaviour.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    //搜索功能在此处实现
                    keyWord = search_edit.getText().toString().trim();
                    // Resetting to 1 makes the response replace the current rows, so results for
                    // an earlier keyword are not mixed with the new ones.
                    pageNo = 1;
                    getBidList();//刷新列表（直接替换成查询到的数据 因为分页问题）
                    flag = true;
                }
                return flag;
            }
        });
        initMember();
    }

    private void initMember(){
        // Read here, before any row can be tapped, since the click listener below compares it with
        // "true".
        TRPE = getIntent().getStringExtra("TRPE");
        mListItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        recyclerView.setHasFixedSize(true);
        memberAdapter = new NotcieListAdapter(getBaseContext(), mListItems);
        recyclerView.setAdapter(memberAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reaching the bottom after scrolling stops puts the layout into its load-more
                // state without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        memberAdapter.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int position) {
                Notice bidList = mListItems.get(position);
                // Example: when the screen is opened from the second tab, TRPE is "true" and a tap
                // shows the result detail page. An empty or null TRPE shows the deal detail page.
                if("true".equals(TRPE)){
                    BaseWebActivity.start(getBaseContext(),"结果公示详情",GlobalContants.RESULTDETAIL+bidList.getID());
                }else{
                    BaseWebActivity.start(getBaseContext(),"成交项目详情",GlobalContants.DEALDETAIL+bidList.getID());
                }

            }
        });
    }

    @OnClick({R.id.search_btn,R.id.back_img})
    public void onClick(View view) {
        // Both the search button and the back image close the screen; the search itself runs
        // through the keyboard action.
        switch (view.getId()) {
            case R.id.search_btn:
            case R.id.back_img:
                finish();
                break;
        }
    }

    public void getBidList() {
        PostRequest getRequest = EasyHttp.post("/service/lmhy/deal/app_deal_list");
        getRequest.params("pageNo", Integer.toString(pageNo));
        getRequest.params("pageSize", Integer.toString(pageSize));
        // keyWord stays null until the first search action sets it.
        getRequest.params("keyWord", keyWord);
        getRequest.params("result", TRPE);
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parsing matches NoticeListFragment: listPage is a JSON string parsed again,
                    // and its object array becomes Notice items. object and listPage are read
                    // before success is checked, so a reply without them goes to the catch block.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject object = jsonObject.getJSONObject("object");
                    JSONObject listPage = new JSONObject(object.getString("listPage"));
                    boolean success = jsonObject.getBoolean("success");
                    if(success){
                        // Page 1 replaces the rows; later pages append.
                        if(pageNo==1){
                            mListItems.clear();
                        }
                        Gson gson = new Gson();
                        List<Notice> menus = gson.fromJson(listPage.getString("object"),new TypeToken<List<Notice>>(){}.getType());
                        mListItems.addAll(menus);
                        memberAdapter.notifyDataSetChanged();
                        GlobalUtil.setNullData(nulldate,swipeToLoadLayout,mListItems.size());
                    }else {
                        SnackUtil.showToast(getBaseContext(),jsonObject.getString("msg"));
                    }
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Restores the page number raised by onLoadMore, so after a failed load of page 2
                // the next attempt asks for page 2 again. Page 1 is never lowered.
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
        // pageNo is lowered again when the request fails, so the next load-more asks for that page.
        pageNo +=1;
        getBidList();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Clears any visible spinner when the screen pauses; a pending request still delivers its
        // result.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
