/*
 * Runs the first step of password recovery: the phone number is validated and a verification code
 * is requested, and the session ID in that reply is stored in MemoryData as a cookie. The code is
 * then submitted with that cookie, and the server returns the matching accounts. With exactly one
 * account it is chosen at once; otherwise a dialog asks the user to pick one. The chosen username
 * is registered with setUserInfo, and on success LostPwdStepFragment replaces the content of
 * steplayout.
 */
package com.evvirio.qyhl.view.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.LostUser;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.TextUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.widget.Dialog.MoneyUpDialog;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:忘记密码
 */

public class LostPwdActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.normalbar)
    NormalActionBar actionBar;

    @BindView(R.id.steplayout)
    FrameLayout steplayout;

    /**
     * The activity itself, set in onCreate; it is used for toasts, dialogs and the captcha helper.
     */
    private Context mContext;
    MProgressDialog mProgressDialog;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_phonecode)
    EditText et_phonecode;

    @BindView(R.id.phone_code)
    Button phone_code;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Drives the countdown on the send-code button, started with the "time" value from the server.
     */
    CaptchaUtil captchaUtil;

    /**
     * Validated phone number and code, reset to null at each check and read by the requests.
     */
    private String mobile;
    private String vcode;


    /**
     * Accounts returned by the code check. The same list object is handed to the selection dialog,
     * so it is cleared and refilled before each dialog.
     */
    private List<LostUser> listItems;

    public static void start(Context context) {
        Intent starter = new Intent(context, LostPwdActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_pwd);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    protected void initView() {
        actionBar.setData("忘记密码", R.mipmap.back_img, null, 0, null, this);
        captchaUtil = new CaptchaUtil(phone_code, mContext);
        listItems = new ArrayList<>();
    }

    @OnClick({R.id.phone_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_code://获取验证码
                btnSendVcode();
                break;
            case R.id.btn_submit://下一步
                btnNext();
                break;
        }
    }

    //判断手机号
    public void btnSendVcode() {
        if (ConfirmMobile()) {
            generateSendVcode();
        }
    }

    //进入下一步
    public void btnNext() {
        if (ConfirmRegister()) {
            generateCheck();
        }
    }

    /**
     * 手机号判断
     */

    private boolean ConfirmMobile() {
        boolean cancel = true;
        mobile = null;
        // An empty or blank number stops here; otherwise the trimmed text must pass checkMobileNO
        // before it is kept.
        if (!VerifyUtil.isNoBlankAndNoNull(et_phone.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入手机号");
            et_phone.requestFocus();
            cancel = false;
        } else {
            String phone = et_phone.getText().toString().trim();
            if (!VerifyUtil.checkMobileNO(phone)) {
                SnackUtil.showToast(mContext, "请输入正确手机号");
                et_phone.requestFocus();
                cancel = false;
            } else {
                mobile = phone;
            }
        }
        return cancel;
    }

    /**
     * 验证码判断
     */

    private boolean ConfirmRegister() {
        // Only checks that the code is not blank; it does no format or length check.
        boolean cancel = true;
        vcode = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_phonecode.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入验证码");
            et_phonecode.requestFocus();
            cancel = false;
        } else {
            String mobilecode = et_phonecode.getText().toString().trim();
            vcode = mobilecode;
            // Focus stays on the code field even when it is valid.
            et_phonecode.requestFocus();
        }
        return cancel;
    }

    /**
     * 获取验证码
     */

    private void generateSendVcode() {
        // The endpoint is relative, so it goes to whatever base URL EasyHttp is set up with.
        mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/forgetpwd/app_sendVcode")
                .params("mobilePhone", mobile)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Dismissed before parsing, so the dialog closes even if the reply is
                            // malformed.
                            mProgressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                // The server's "sessionID" is stored as a "JSESSIONID=" cookie,
                                // and the next two requests send it so they join the same server
                                // session.
                                MemoryData.getInstance().setCookie("JSESSIONID=" + json.getString("sessionID"));
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext, "已向" + json.getString("showPhone") + "发送验证码！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 发送验证
     */

    private void generateCheck() {
        // No loading dialog is shown for this request, and errors are ignored.
        EasyHttp.post("/service/forgetpwd/app_step1_new")
                .headers("Cookie", MemoryData.getInstance().getCookie())
                .params("mobilePhone", mobile)
                .params("vcode", vcode)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                listItems.clear();
                                List<LostUser> project = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<List<LostUser>>() {
                                }.getType());
                                listItems.addAll(project);
                                // Exactly one account skips the dialog; zero or several accounts
                                // both go to the selection dialog.
                                if (listItems.size() == 1) {
                                    generateSetInfo(listItems.get(0).getUSERNAME());
                                } else {
                                    onDialog(mContext);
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

    /**
     * 设置info
     */

    private void generateSetInfo(String username) {
        // The username comes either from the single match or from the dialog choice.
        mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/forgetpwd/setUserInfo")
                .headers("Cookie", MemoryData.getInstance().getCookie())
                .params("username", username)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext, jsonObject.getString("msg"));
                            } else {
                                showAnimFragment();
                            }
                            // Reached for both "success" outcomes; parse errors dismiss the dialog
                            // in the catch block instead.
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            SnackUtil.showToast(mContext, e.toString());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(mContext, e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    //切换fragment
    private void showAnimFragment() {
        // Replaces whatever is in steplayout with the next step, with the standard open
        // transition.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        LostPwdStepFragment lostPwdStepFragment = new LostPwdStepFragment();
        fragmentTransaction.replace(R.id.steplayout, lostPwdStepFragment, "fragmentTest1");
        fragmentTransaction.commit();
    }

    /**
     * 选择需要重置密码的用户
     *
     * @param mContext
     */

    public void onDialog(Context mContext) {
        // The builder gets the shared listItems, so the dialog lists the accounts from the latest
        // check.
        MoneyUpDialog.Builder builder = new MoneyUpDialog.Builder(mContext, listItems);
        builder.setSingleButton(new CustomDialogInterface.OnEditListenter() {

            @Override
            public void onClick(View v, final String text) {
                // An empty choice only shows a toast, and no request is sent.
                if (TextUtil.isNull(text)) {
                    SnackUtil.showToast(mContext, "请选择需要重置密码的用户");
                } else {
                    generateSetInfo(text);
                }
            }
        });
        // Cancel does nothing here.
        builder.setCancelButton(new CustomDialogInterface.OnClickListenter() {
            @Override
            public void onClick(View v) {

            }
        });
        MoneyUpDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onLeftClick() {
        // The left bar button just closes the screen; the right button has no action.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
