/*
 * Shows a server-supplied list of NAME/VALUE options and returns the tapped one to the calling
 * activity. onCreate inflates the layout, looks up the action bar and list view, gives the adapter
 * an empty list, then posts the request. The response appends rows to that list and refreshes the
 * adapter. A tap puts the chosen Filter into the result Intent under "filter", sets result code 7
 * and closes the screen, while the back icon closes it with no result.
 */
package com.evvirio.qyhl.view.person.setting;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.view.adapter.CardTypeAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardTypeActivity extends BaseActivity implements ActionBarClickListener{

    NormalActionBar actionBar;
    private ListView lv_sec;
    private CardTypeAdapter adapter;
    private ArrayList<Filter> secs;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_acivity_card);

        mContext = this;

        // Must run before initView, which calls setAdapter on lv_sec and would hit a null list
        // view otherwise.
        findViewById();
        initView();

        // Runs after initView because the response callback appends to secs and notifies the
        // adapter, both created there.
        generateData();

    }

    /**
     * Named like the framework lookup but takes no arguments: it calls findViewById(int) for each
     * view and registers this activity as the action bar's listener, so the back icon reaches
     * onLeftClick.
     */
    protected void findViewById(){
        actionBar = (NormalActionBar) findViewById(R.id.demobar);
        actionBar.setData("选择证件类别",R.mipmap.back_img,null,0, null, this);
        lv_sec = (ListView) findViewById(R.id.lv_card);
    }

    protected void initView(){

        secs = new ArrayList<>();

        adapter = new CardTypeAdapter(this, secs);

        lv_sec.setAdapter(adapter);

        lv_sec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning Filter items, and putExtra only accepts
                // Filter because it is Serializable or Parcelable.
                Filter city = (Filter) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("filter",city);
                // The caller tells this picker apart by result code 7 and reads the choice from
                // the "filter" extra.
                CardTypeActivity.this.setResult(7,intent);
                CardTypeActivity.this.finish();
            }
        });


    }

    private void generateData() {
        // Posts to JGCHECK with the shared request headers; onError is empty, so a failed request
        // leaves the list as it was.
        EasyHttp.post(GlobalContants.JGCHECK).headers(GlobalUtil.getHeaders(mContext)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The value under "zjlb_jg" is read as text and parsed again as an array of
                    // objects.
                    JSONArray array = new JSONArray(jsonObject.getString("zjlb_jg"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // Each element needs NAME and VALUE; a missing key throws JSONException,
                        // which skips notifyDataSetChanged but keeps rows already added.
                        secs.add(new Filter(obj.getString("NAME"), obj.getString("VALUE")));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
