/*
 * Lists the areas of one city and returns the one the user picks. onCreate reads the city id as a
 * string extra, binds the views, sets up an empty list and its adapter, and then posts the id to
 * the area endpoint. A successful reply adds a Sec for each entry in secList and refreshes the
 * list. Tapping a row puts the Sec in the result under "sec" with code 4 and finishes.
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
import com.evvirio.qyhl.bean.Sec;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.UserSecAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSecActivity extends BaseActivity implements ActionBarClickListener {
    NormalActionBar actionBar;
    private ListView lv_sec;
    private ArrayList<Sec> secs;
    private UserSecAdapter adapter;
    private String cityId;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_acivity_sec);
        // The string extra "city" is sent unchanged as the "city" request parameter.
        cityId = getIntent().getStringExtra("city");
        mContext = this;
        findViewById();
        // Must come before generateProvince, whose callback uses secs and adapter.
        initView();
        generateProvince();
    }

    protected void findViewById() {
        actionBar = findViewById(R.id.demobar);
        actionBar.setData("选择地区", R.mipmap.back_img, null, 0, null, this);
        lv_sec = findViewById(R.id.lv_sec);
    }

    protected void initView() {
        secs = new ArrayList<Sec>();
        adapter = new UserSecAdapter(this, secs);
        lv_sec.setAdapter(adapter);
        lv_sec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The variable is named city but holds the Sec that the adapter returns for this
                // row.
                Sec city = (Sec) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("sec", city);
                // Code 4 identifies an area result; the province and city pickers use 1 and 3.
                setResult(4, intent);
                finish();
            }
        });
    }

    /**
     * Posts cityId with the GlobalUtil headers and fills secs from object.secList only when
     * success is true.
     */
    private void generateProvince(){
        EasyHttp.post(GlobalContants.SEC)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("city",cityId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(!jsonObject.getBoolean("success")){
                                // Shows the server's msg when success is false; no rows are added.
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }else {
                                // Reading with getString and parsing again accepts object and
                                // secList as nested JSON or as JSON text.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                JSONArray array = new JSONArray(json.getString("secList"));
                                // An entry missing XZQYDM or XZQYMC throws, ending the loop before
                                // notifyDataSetChanged.
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject obj = array.getJSONObject(i);
                                    Sec city = new Sec();
                                    city.setXZQYDM(obj.getString("XZQYDM"));
                                    city.setXZQYMC(obj.getString("XZQYMC"));
                                    secs.add(city);
                                }
                                // One refresh after every entry has been added.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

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
