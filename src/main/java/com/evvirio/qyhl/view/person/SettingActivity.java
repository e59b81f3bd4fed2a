/*
 * Settings screen with rows for a help page, an about page and signing out. onCreate requests two
 * UI config keys; from that reply only a failure message is shown. Signing out opens the login
 * screen, sends a logout request, clears the local login through GlobalUtil and closes this
 * screen, in that order.
 */
package com.evvirio.qyhl.view.person;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONObject;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.uesinfo)
    RelativeLayout uesinfo;
    @BindView(R.id.aboutus)
    RelativeLayout aboutus;
    @BindView(R.id.sign_out_button)
    Button sign_out_button;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
        getData();

    }

    public void init() {
        actionBar.setData("设置", R.mipmap.back_img, null, 0, null, this);
    }

    @OnClick({R.id.uesinfo, R.id.aboutus, R.id.sign_out_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.uesinfo:
                //使用帮助
                BaseWebActivity.start(getBaseContext(), "使用帮助", GlobalContants.XYCODE + "SYBZ");
                break;
            case R.id.aboutus:
                AboutUsActivity.start(getBaseContext());
                break;
            case R.id.sign_out_button:
                // getOutLogin reads its headers from GlobalUtil.getHeaders while it builds the
                // request, which happens before GlobalUtil.outLogin runs. Its reply comes back
                // only after finish, so it can do no more than show a toast.
                LoginActivity.start(this, 2);
                getOutLogin();
                GlobalUtil.outLogin(getBaseContext());
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    /**
     * keys is a comma-separated list, so both values come back in one request. A success=false
     * reply shows its msg; any other problem is caught as a general Exception and only logged, and
     * network errors are ignored.
     */
    public void getData() {
        EasyHttp.post("/UIConfig/readProps")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("keys", "CompanyPhone,website.url")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (json.getBoolean("success")) {
                                JSONObject jsonObject = new JSONObject(json.getString("object"));
                            } else {
                                SnackUtil.showToast(getBaseContext(), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * 退出登录
     */
    public void getOutLogin() {

        // Only a success=false reply is shown to the user, as a toast; network errors are ignored,
        // so the local sign-out in onClick goes ahead whatever this request returns.
        EasyHttp.post("/service/appLogout")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (!json.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }
}
