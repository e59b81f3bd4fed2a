/*
 * Lists the user's messages in pages, with pull to refresh, loading more at the bottom and rows
 * that swipe open to delete. pageNo is shared state: onRefresh resets it to 1, onLoadMore advances
 * it, and generateShare sends it and rolls it back when a request fails. A page-1 result replaces
 * the list and later pages are appended. mListItems is the same list the adapter displays, so each
 * change is followed by notifyDataSetChanged. A delete is sent to the server, and the row is
 * removed only after the server reports success.
 */
package com.evvirio.qyhl.view.person;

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
import com.evvirio.qyhl.bean.MsgList;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.ClickListenerInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.MsgListAdpater;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MsgListActivity extends BaseActivity implements ActionBarClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.nulldate)
    LinearLayout nulldate;
    private Context mContext;
    /**
     * One-based number of the last page requested; only page 1 clears the list before the results
     * are added.
     */
    private int pageNo = 1;
    /**
     * Number of rows asked for in each request.
     */
    private int pageSize = 10;
    private MsgListAdpater msgListAdpater;
    /**
     * Backing list handed to the adapter, so the adapter shows whatever is added to or removed
     * from it here.
     */
    private ArrayList<MsgList> mListItems;

    /**
     * 启动器
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MsgListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        mContext = this;
        // Posted so the spinner is shown after the layout has been attached; the first page itself
        // is fetched directly by generateShare below.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // initView creates the list and the adapter that generateShare's callback writes into, so
        // it must run first.
        initView();
        generateShare();
    }

    private void initView() {
        actionBar.setData("消息中心",R.mipmap.back_img,null,0,null,this);
        initMarket();
    }

    /**
     * 初始化列表
     */
    private void initMarket(){
        mListItems = new ArrayList<>();
        LinearLayoutManager  mLayoutManager  = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        msgListAdpater= new MsgListAdpater(mContext,mListItems);
        recyclerView.setAdapter(msgListAdpater);
        // Lets the row layouts be swiped open to reveal their actions.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is the idle scroll state; when scrolling stops and the list cannot move
                // further down, the bottom has been reached and loading more starts.
                if (newState == 0 && !ViewCompat.canScrollVertically(recyclerView, 1))
                    swipeToLoadLayout.setLoadingMore(true);

            }
        });
        // The adapter reports the position of the tapped row action, which is used to find the
        // message to delete.
        msgListAdpater.setClickListener(new ClickListenerInterface() {
            @Override
            public void clickListener(int index) {
                // The list item is removed later, by its id, when the server confirms the delete.
                MsgList msgList = mListItems.get(index);
                generateNotFocus("" + msgList.getKEYID());
            }

        });
    }

    /**
     * 获取消息列表
     */
    private void generateShare() {
        // Sends the current pageNo and pageSize along with the shared request headers.
        EasyHttp.post("/service/psncenter/message/list")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("pageNo", Integer.toString(pageNo))
                .params("pageSize", Integer.toString(pageSize))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Undoes the increment made by onLoadMore, so the same page is requested
                        // again next time; page 1 is never decremented.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Stops both spinners, since either a refresh or a load-more may have
                        // started this request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // Clearing here rather than in onRefresh keeps the old rows on
                                // screen until the new first page has arrived.
                                if (pageNo == 1)
                                    mListItems.clear();
                                // The list sits under object, then message, then object, and each
                                // level is a JSON-encoded string that is parsed again; Gson then
                                // turns the innermost array into MsgList items.
                                JSONObject jsonObject2 = new JSONObject(jsonObject.getString("object"));
                                jsonObject2 = new JSONObject(jsonObject2.getString("message"));
                                Gson gson = new Gson();
                                List<MsgList> msgLists2 = gson.fromJson(jsonObject2.getString("object"), new TypeToken<List<MsgList>>() {}.getType());
                                mListItems.addAll(msgLists2);
                                // Receives the empty-state view, the list layout and the total row
                                // count after this page has been added.
                                GlobalUtil.setNullData(nulldate, swipeToLoadLayout, mListItems.size());
                                msgListAdpater.notifyDataSetChanged();
                            }
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*删除消息*/
    private void generateNotFocus(final String iD) {
        // Deletes one message by its id, and the list changes only after a successful reply.
        EasyHttp.post("/service/psncenter/message/delete")
                .headers(GlobalUtil.getHeaders(mContext))
                .params("id", iD)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Boolean success = jsonObject.getBoolean("success");
                            if (!success)
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            else {
                                // Removes the row whose id matches the deleted message, if it is
                                // still in the list.
                                for (int i = 0; i < mListItems.size(); i++) {
                                    // Ids are compared as strings, matching the string form the
                                    // delete request was sent with.
                                    if (("" + mListItems.get(i).getKEYID()).equals(iD)) {
                                        mListItems.remove(i);
                                        break;
                                    }
                                }
                                msgListAdpater.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the reply replace the whole list.
        pageNo = 1;
        generateShare();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if the request fails.
        pageNo++;
        generateShare();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
