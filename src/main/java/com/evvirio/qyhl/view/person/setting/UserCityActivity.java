/*
 * Shows the cities of one province and returns the tapped city to the screen that started it.
 * onCreate reads the province id from the launching intent, binds the action bar and list, creates
 * an empty list with its adapter, and only then starts the request. The response callback appends
 * City rows to that same list and refreshes the adapter. A row tap puts the City in the result
 * under "city" with code 3 and closes the screen.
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
import com.evvirio.qyhl.bean.City;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.UserCityAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCityActivity extends BaseActivity implements ActionBarClickListener {
    NormalActionBar actionBar;
    private ListView lv_city;
    private ArrayList<City> citys;
    private UserCityAdapter adapter;
    private String provinceId;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_acivity_city);
        // Read before the request starts, because generateProvince sends this value as the
        // "province" parameter.
        provinceId = getIntent().getStringExtra("provinceId");
        mContext = this;
        findViewById();
        // initView must run before generateProvince: the response callback adds to citys and
        // notifies adapter, and both are created in initView.
        initView();
        generateProvince();
    }

    protected void findViewById() {
        actionBar = findViewById(R.id.demobar);
        actionBar.setData("选择城市", R.mipmap.back_img, null, 0, null, this);
        lv_city = findViewById(R.id.lv_city);
    }

    protected void initView() {
        citys = new ArrayList<City>();
        adapter = new UserCityAdapter(this, citys);
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so it is the same City object that onSuccess
                // added.
                City city = (City) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("city", city);
                // Code 3 separates this picker's result from the province picker (1) and the area
                // picker (4).
                setResult(3, intent);
                finish();
            }
        });

    }

    /**
     * Posts the province id with the headers from GlobalUtil. Rows are filled only when the reply
     * has success set to true.
     */
    private void generateProvince(){
        EasyHttp.post(GlobalContants.CITY)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("province",provinceId)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When success is false, the server's msg is shown as a toast and the
                            // list stays empty.
                            if(!jsonObject.getBoolean("success")){
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }else {
                                // Both object and cityList are read as strings and parsed again,
                                // so either nested JSON or JSON held in a string is accepted.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                JSONArray array = new JSONArray(json.getString("cityList"));
                                // Each entry needs both XZQYDM and XZQYMC. A missing key throws
                                // and leaves the loop, so rows already added are not redrawn.
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject obj = array.getJSONObject(i);
                                    City city = new City();
                                    city.setXZQYDM(obj.getString("XZQYDM"));
                                    city.setXZQYMC(obj.getString("XZQYMC"));
                                    citys.add(city);
                                }
                                // Redraws the list once, after all rows are added.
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
