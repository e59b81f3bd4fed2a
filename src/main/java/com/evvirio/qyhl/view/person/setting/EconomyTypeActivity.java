/*
 * Lets the user pick one NAME/VALUE option from a list loaded from the server and hands it back to
 * the caller. It reuses the card picker's layout and adapter: views are looked up first, an empty
 * list is attached to the adapter, then the request fills that list. Tapping a row returns the
 * Filter under "jjlxfilter" with result code 8 and closes the screen; the back icon closes it
 * without a result.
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

public class EconomyTypeActivity extends BaseActivity implements ActionBarClickListener{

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

        // Must precede initView, which dereferences lv_sec.
        findViewById();
        initView();

        // Comes last because the callback writes into secs and adapter, created in initView.
        generateData();
    }

    /**
     * Takes no arguments, unlike the framework method: it looks up each view by id and passes this
     * activity to the action bar so its back icon reaches onLeftClick.
     */
    protected void findViewById(){
        actionBar = (NormalActionBar) findViewById(R.id.demobar);
        actionBar.setData("经济类型",R.mipmap.back_img,null,0, null, this);
        lv_sec = (ListView) findViewById(R.id.lv_card);
    }

    protected void initView(){

        secs = new ArrayList<>();
        adapter = new CardTypeAdapter(this, secs);
        lv_sec.setAdapter(adapter);
        lv_sec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter's getItem returning a Filter, which putExtra accepts as
                // Serializable or Parcelable.
                Filter city = (Filter) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("jjlxfilter",city);
                // Code 8 and the "jjlxfilter" key are what the caller must check to read this
                // choice.
                EconomyTypeActivity.this.setResult(8,intent);
                EconomyTypeActivity.this.finish();
            }
        });
    }

    private void generateData() {
        // Same endpoint and headers as the card picker; nothing happens on error, so the list
        // keeps its current rows.
        EasyHttp.post(GlobalContants.JGCHECK).headers(GlobalUtil.getHeaders(mContext)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Reads the "jjlx_jg" entry as text and parses it as an array.
                    JSONArray array = new JSONArray(jsonObject.getString("jjlx_jg"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // A missing NAME or VALUE throws JSONException, so earlier rows stay in
                        // secs but the adapter is not notified.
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
