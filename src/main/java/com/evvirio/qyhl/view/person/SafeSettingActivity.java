/*
 * Security settings screen whose rows lead to real-name verification, transaction password, login
 * password and phone number changes. Every onResume calls generateSafe, which loads the account's
 * security info, stores it through SharePrefsUtil and redraws the verification row. onClick then
 * reads the stored remmenber_cert flag, so the transaction password and phone rows open their
 * screens only when it is true and otherwise show onDialogBJ. Both onClick and that dialog pick
 * the verification screen from FID_JGBZ: "0" opens RealUserAuthenticActivity, "1" opens
 * JGRealUserAuthenticActivity, and any other value opens nothing.
 */
package com.evvirio.qyhl.view.person;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.person.setting.AlterLoginActivity;
import com.evvirio.qyhl.view.person.setting.AlterPhoneActivity;
import com.evvirio.qyhl.view.person.setting.AlterTransActivity;
import com.evvirio.qyhl.view.person.setting.JGRealUserAuthenticActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;
import com.evvirio.qyhl.widget.Dialog.DisFocusDialog;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全设置
 *
 * @Class:SafeSettingActivity
 */
public class SafeSettingActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.safe_smrz)
    RelativeLayout safe_smrz;
    @BindView(R.id.safe_jymm)
    LinearLayout safe_jymm;
    @BindView(R.id.safe_dlmm)
    LinearLayout safe_dlmm;
    @BindView(R.id.safe_sjbd)
    LinearLayout safe_sjbd;
    @BindView(R.id.tv_realuser)
    TextView tv_realuser;
    @BindView(R.id.img_right)
    ImageView img_right;


    public static void start(Context context) {
        Intent starter = new Intent(context, SafeSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safeseting);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.safe_smrz, R.id.safe_jymm, R.id.safe_dlmm, R.id.safe_sjbd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.safe_smrz:
                // generateSafe makes this row non-clickable once the account is verified, so this
                // branch runs only while the account is unverified or before that reply has
                // arrived.
                if ("0".equals(SharePrefsUtil.getInstance(SafeSettingActivity.this).getString("FID_JGBZ", ""))) {
                    //个人未认证，跳转认证
                    RealUserAuthenticActivity.start(this);
                } else if ("1".equals(SharePrefsUtil.getInstance(SafeSettingActivity.this).getString("FID_JGBZ", ""))) {
                    //机构跳转机构注册界面
                    JGRealUserAuthenticActivity.start(this);
                }
                break;
            case R.id.safe_jymm:
                // remmenber_cert defaults to false, so until generateSafe has stored a value
                // (first visit, or a failed request) the prompt dialog is shown instead.
                Boolean remmenber_cert = SharePrefsUtil.getInstance(getBaseContext()).getBoolean("remmenber_cert", false);
                if (remmenber_cert) {
                    AlterTransActivity.start(this);
                } else {
                    onDialogBJ("请先完善资料，后修改交易密码");
                }
                break;
            case R.id.safe_dlmm:
                // Changing the login password is the only row with no verification check.
                AlterLoginActivity.start(this);
                break;
            case R.id.safe_sjbd:
                Boolean remmenber_cert1 = SharePrefsUtil.getInstance(getBaseContext()).getBoolean("remmenber_cert", false);
                if (remmenber_cert1) {
                    AlterPhoneActivity.start(this);
                } else {
                    onDialogBJ("请先完善资料，后修改手机号码");
                }
                break;
        }
    }

    /**
     * Shows the given message with a confirm button that opens the verification screen for the
     * account type and a cancel button that has no action of its own.
     */
    public void onDialogBJ(String name) {
        DisFocusDialog.Builder builder = new DisFocusDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setContent(name);
        builder.setSingleButton("确定", new CustomDialogInterface.OnClickListenter() {
            @Override
            public void onClick(View v) {
                if ("0".equals(SharePrefsUtil.getInstance(getBaseContext()).getString("FID_JGBZ", ""))) {
                    //个人未认证，跳转认证
                    RealUserAuthenticActivity.start(getBaseContext());
                } else if ("1".equals(SharePrefsUtil.getInstance(getBaseContext()).getString("FID_JGBZ", ""))) {
                    //机构跳转机构注册界面
                    JGRealUserAuthenticActivity.start(getBaseContext());
                }
            }
        });
        builder.setCancelButton("取消", new CustomDialogInterface.OnClickListenter() {
            @Override
            public void onClick(View v) {

            }
        });
        DisFocusDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a verification completed in another activity is
        // reflected when the user comes back.
        generateSafe();
    }

    public void init() {
        actionBar.setData("安全设置", R.mipmap.back_img, null, 0, null, this);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    //安全中心信息显示
    public void generateSafe() {
        EasyHttp.post(GlobalContants.SAFECENTER)
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // object is read as a string and parsed again. Each key below must
                                // be present: a missing one throws JSONException, which stops the
                                // remaining writes and the UI update, while the values already
                                // stored stay stored.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_cert", json.getBoolean("isSetCert"));
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_email", json.getBoolean("isSetEmail"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjbh", json.getString("zjbh"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_yxdz", json.getString("email"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_name", json.getString("name"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mobile", json.getString("mobilePhone"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mc", json.getString("mc"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjlbmc", json.getString("zjlbmc"));
                                // The flag is read back from the store just written, so it equals
                                // isSetCert from this reply.
                                if (SharePrefsUtil.getInstance(getBaseContext()).getBoolean("remmenber_cert", false)) {
                                    tv_realuser.setText("已认证");
                                    // A verified account gets a non-clickable row with the arrow
                                    // hidden; the else branch restores both, because the same
                                    // views persist across onResume calls.
                                    safe_smrz.setClickable(false);
                                    img_right.setVisibility(View.GONE);
                                } else {
                                    //未认证 显示一个下一步的图标
                                    tv_realuser.setText("未认证");
                                    safe_smrz.setClickable(true);
                                    img_right.setVisibility(View.VISIBLE);
                                }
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
}
