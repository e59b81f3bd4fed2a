/*
 * Splash screen that fetches app index data and caches its banner and menu JSON text in shared
 * preferences. After a one-second delay it moves on to GuideActivity or MainActivity. When the
 * request succeeds, intoActivity picks the next screen by comparing the stored last_version_code
 * with the installed version code. Every failure goes to the home screen: a server-reported
 * failure, unparsable JSON, or a request error. All moves go through delayed messages on mHandler,
 * which opens the next screen and closes this one.
 */
package com.evvirio.qyhl.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evvirio.qyhl.MainActivity;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.bean.Banner;
import com.evvirio.qyhl.bean.Menus;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherActivity extends BaseActivity {
    /**
     * These are message codes for mHandler: go to MainActivity or to GuideActivity.
     */
    private final static int GO_HOME = 1000;
    private final static int GO_GUIDE = 1001;
    //设置欢迎页面停留的时间
    private final static long SPLASH_DELAY_MILLIS = 1000;

    private List<Menus> uListItems;
    private List<Banner> bListItems;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mContext = this;
        initView();
    }

    private void initView() {
        uListItems = new ArrayList<>();
        bListItems = new ArrayList<>();

        getMenuList();

    }


    public void getMenuList() {

        EasyHttp.post("/service/s/appIndex/app_index")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "success" key throws JSONException, which the catch below
                            // also sends home.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                            } else {
                                // getString returns text whether "object" holds a nested object or
                                // a string, and the text is parsed again. The missing keys
                                // "bannerPage" or "menu" also end in the catch.
                                JSONObject object = new JSONObject(jsonObject.getString("object"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("banner", object.getString("bannerPage"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("menu", object.getString("menu"));
                                intoActivity();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                    }
                });

    }
    public void intoActivity() {
        // The default is 0 when nothing is stored. For example, stored 5 and installed 6 shows the
        // guide; stored 6 and installed 6 goes home.
        int code = SharePrefsUtil.getInstance(mContext).getInt("last_version_code", 0);
        int versionCode = SystemUtil.getVersionCode(mContext);
        if (versionCode > code) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
    }


    /**
     * Each case finishes this activity after starting the next one, so Back does not return to the
     * splash screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GO_HOME:
                    MainActivity.start(mContext);
                    finish();
                    break;
                case GO_GUIDE:
                    GuideActivity.start(mContext);
                    finish();
                    break;
            }
        }
    };

}
