/*
 * Changes the login password using two server calls. The code button asks the server to send a
 * verification code and starts a countdown on that button, and the submit button validates four
 * fields before posting them. ConfirmRegister fills oldpwd, newpwd1, newpwd2 and vcode as side
 * effects, and generateRegister reads those fields, so it must run only after ConfirmRegister
 * returns true. Passwords are trimmed and sent as the Base64.encodeBase64 output of their
 * default-charset bytes, while the code is sent as typed after trimming. A reply with "success"
 * true shows a toast and closes the screen; false shows the server's "msg".
 */
package com.evvirio.qyhl.view.person.setting;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterLoginActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd2)
    EditText et_pwd2;
    @BindView(R.id.et_pwdcode)
    EditText et_pwdcode;
    @BindView(R.id.btn_pwdcode)
    Button btn_pwdcode;
    @BindView(R.id.btn_pwdsubmit)
    Button btn_pwdsubmit;

    private Context mContext;
    /**
     * Drives the countdown on btn_pwdcode; it is built in initView around that button.
     */
    CaptchaUtil captchaUtil;
    MProgressDialog mProgressDialog;

    /**
     * Request values filled in by ConfirmRegister; the password fields hold the encoded forms and
     * vcode holds the plain trimmed code.
     */
    private String oldpwd;
    private String newpwd1;
    private String newpwd2;
    private String type;
    private String mobile;
    private String vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_login);
        ButterKnife.bind(this);
        mContext = AlterLoginActivity.this;
        initView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AlterLoginActivity.class);
        context.startActivity(starter);
    }

    protected void initView() {
        // CaptchaUtil receives the bound button, so ButterKnife.bind must already have run in
        // onCreate.
        captchaUtil = new CaptchaUtil(btn_pwdcode, this);
        mProgressDialog = SnackUtil.getLoading(this);
        actionBar.setData(getString(R.string.alterlogin), R.mipmap.back_img, null, 0, null, this);
    }

    @OnClick({R.id.btn_pwdcode, R.id.btn_pwdsubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pwdcode:
                // Requesting a code needs nothing from the form; the reply names the phone the
                // code was sent to.
                generateSendVcode();
                break;
            case R.id.btn_pwdsubmit:
                btnNext();
                break;
        }
    }

    /**
     * The password change is posted only when every field passes.
     */
    public void btnNext() {
        if (ConfirmRegister()) {
            generateRegister();
        }
    }

    /**
     * 验证输入信息
     *
     * @return 是否校验成功
     */
    private boolean ConfirmRegister() {
        // Checks run in screen order and stop at the first failure, which gets the toast and the
        // focus.
        oldpwd = null;
        if (VerifyUtil.isNull(et_oldpwd)) {
            SnackUtil.showToast(mContext, "请输入原登录密码");
            et_oldpwd.requestFocus();
        } else {
            String tem1 = et_oldpwd.getText().toString().trim();
            // The old password is encoded here, but the raw trimmed tem1 is kept for the equality
            // check below.
            oldpwd = new String(Base64.encodeBase64(tem1.getBytes()));

            newpwd1 = null;
            if (VerifyUtil.isNull(et_pwd)) {
                SnackUtil.showToast(mContext, "请输入新密码");
                et_pwd.requestFocus();
            } else {
                String tem2 = et_pwd.getText().toString().trim();
                if (!VerifyUtil.checkPwd(tem2)) {
                    SnackUtil.showToast(mContext, "请输正确新密码");
                    et_pwd.requestFocus();
                } else if (tem2.equals(tem1)) {
                    SnackUtil.showToast(mContext, "新密码不能和旧密码相同");
                    et_pwd.requestFocus();
                } else {
                    if (VerifyUtil.isNull(et_pwd2)) {
                        SnackUtil.showToast(mContext, "请输入确认密码");
                        et_pwd2.requestFocus();
                    } else {
                        String tem3 = et_pwd2.getText().toString().trim();
                        // The confirmation must match exactly after trimming; for example,
                        // "Pass1234" against "pass1234" fails.
                        if (!tem2.equals(tem3)) {
                            SnackUtil.showToast(mContext, "两次密码输入不一致");
                            et_pwd2.requestFocus();
                        } else {
                            // Both values are encoded from equal strings, so newpwd1 and newpwd2
                            // are equal when sent.
                            newpwd1 = new String(Base64.encodeBase64(tem2.getBytes()));
                            newpwd2 = new String(Base64.encodeBase64(tem3.getBytes()));
                            et_pwd2.requestFocus();
                            vcode = null;
                            // Only emptiness is checked for the code; its format is not checked
                            // here.
                            if (!VerifyUtil.isNoBlankAndNoNull(et_pwdcode.getText().toString().trim())) {
                                SnackUtil.showToast(mContext, "请输入验证码");
                                et_pwdcode.requestFocus();
                            } else {
                                String tem4 = et_pwdcode.getText().toString().trim();
                                vcode = tem4;
                                et_pwdcode.requestFocus();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 修改登录密码
     */
    private void generateRegister() {
        // If the response cannot be parsed, the catch dismisses the dialog and shows the error.
        mProgressDialog.show();
        // Sends oldPwd, newPwd1, newPwd2 and captcha, all four set by the ConfirmRegister call
        // that just passed.
        EasyHttp.post(GlobalContants.ALTERLOGIN)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("oldPwd", oldpwd)
                .params("newPwd1", newpwd1)
                .params("newPwd2", newpwd2)
                .params("captcha", vcode)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                String msg = jsonObject.getString("msg");
                                SnackUtil.showToast(getBaseContext(), msg);
                            } else {
                                SnackUtil.showToast(mContext, "登录密码修改成功！");
                                finish();
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            SnackUtil.showToast(getBaseContext(), e.toString());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void generateSendVcode() {
        // Posts with headers only and no form fields.
        EasyHttp.post(GlobalContants.SENDLOGIN)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                String msg = jsonObject.getString("msg");
                                SnackUtil.showToast(getBaseContext(), msg);
                            } else {
                                // The "object" member is read as a string and parsed again, so it
                                // must hold JSON text. Its "time" string sets the countdown and
                                // "showPhone" appears in the toast.
                                JSONObject objectJson = new JSONObject(jsonObject.getString("object"));
                                captchaUtil.startTimer(objectJson.getString("time"));
                                SnackUtil.showToast(mContext, "已向" + objectJson.getString("showPhone") + "发送验证码！");
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed request shows no message, and no countdown starts, because
                        // startTimer is reached only on success.
                        mProgressDialog.dismiss();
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
