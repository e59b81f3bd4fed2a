/*
 * Loads the list of provinces and returns the one the user taps. onCreate binds the action bar and
 * list view, creates an empty list and adapter, and then posts the province request, which needs
 * no parameters. On a successful reply, Province rows are appended to the adapter's list and the
 * list is refreshed. Tapping a row puts that Province in the result under "province" with code 1
 * and finishes the activity.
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
import com.evvirio.qyhl.bean.Province;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.adapter.UserProvinceAdapter;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProvinceActivity extends BaseActivity implements ActionBarClickListener {
    NormalActionBar actionBar;
    private ListView lv_province;
    private ArrayList<Province> provinces;
    private UserProvinceAdapter adapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_acivity_province);
        mContext = this;
        findViewById();
        // Runs before the request, because the callback writes into provinces and adapter, which
        // are created here.
        initView();
        generateProvince();
    }

    protected void findViewById() {
        actionBar = findViewById(R.id.demobar);
        actionBar.setData("选择省份", R.mipmap.back_img, null, 0, null, this);
        lv_province = findViewById(R.id.lv_province);
    }

    protected void initView() {
        provinces = new ArrayList<Province>();
        adapter = new UserProvinceAdapter(this, provinces);
        lv_province.setAdapter(adapter);
        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter, so this is the Province object built in onSuccess.
                Province province = (Province) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                intent.putExtra("province", province);
                // Code 1 marks a province result; the city and area pickers use 3 and 4.
                setResult(1, intent);
                finish();
            }
        });
    }

    /**
     * Sends only the headers from GlobalUtil. The reply's success flag decides between showing a
     * toast and filling the list.
     */
    private void generateProvince(){
        EasyHttp.post(GlobalContants.PROVINCE)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(!jsonObject.getBoolean("success")){
                                // A false success flag shows the msg text and leaves the list as
                                // it was.
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }else {
                                // object and provinceList are fetched as strings and parsed again,
                                // which accepts nested JSON or a JSON string.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                JSONArray array = new JSONArray(json.getString("provinceList"));
                                // Both name and code keys are required for each entry. A missing
                                // one throws JSONException, which skips the refresh below.
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject obj = array.getJSONObject(i);
                                    Province province = new Province();
                                    province.setXZQYMC(obj.getString("XZQYMC"));
                                    province.setXZQYDM(obj.getString("XZQYDM"));
                                    provinces.add(province);
                                }
                                // Called once after the loop, so the ListView shows every new row
                                // in a single redraw.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; the user gets no feedback.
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
