/*
 * Resets the trade password: the user enters a new password twice plus an SMS code and submits
 * them to the server. The code button runs generateSendVcode, which asks the server to send a code
 * and, on success, starts the countdown on CaptchaUtil with the server-supplied time. The submit
 * button runs ConfirmRegister, which checks the fields and stores the encoded passwords and the
 * code in fields. Only if it returns true does generateRegister post those stored fields. A
 * successful reset shows a toast and closes the screen.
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

public class LostTranActivity extends BaseActivity implements ActionBarClickListener {


    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.et_deal)
    EditText et_deal;
    @BindView(R.id.et_deal2)
    EditText et_deal2;
    @BindView(R.id.et_dealcode)
    EditText et_dealcode;
    @BindView(R.id.btn_transcode)
    Button btn_transcode;
    @BindView(R.id.btn_transsubmit)
    Button btn_transsubmit;

    private Context mContext;
    private String type;
    private String mobile;

    private String newtran1;    //Base64编码的新交易密码
    private String newtran2;    //Base64编码的确认交易密码
    private String vcode;//短信验证码
    MProgressDialog mProgressDialog;
    CaptchaUtil captchaUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_tran);
        // Binding must come after setContentView and before initView, because initView hands the
        // bound button and action bar to helpers and they would otherwise be null.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }


    /**
     * Static launcher that puts no extras in the intent, so the screen needs nothing passed in.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LostTranActivity.class);
        context.startActivity(starter);
    }

    protected void initView() {
        // The helper is given the code button; generateSendVcode later calls its startTimer with
        // the time returned by the server.
        captchaUtil = new CaptchaUtil(btn_transcode, this);
        mProgressDialog = SnackUtil.getLoading(this);
        actionBar.setData("重置交易密码", R.mipmap.back_img, null, 0, null, this);
    }

    /**
     * Both buttons reach this method through the generated binding, and the view id picks between
     * sending a code and submitting.
     */
    @OnClick({R.id.btn_transcode, R.id.btn_transsubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_transcode:
                generateSendVcode();
                break;
            case R.id.btn_transsubmit:
                btnNext();
                break;
            default:
                break;

        }
    }

    /**
     * When validation fails, ConfirmRegister has already shown a toast and focused the field at
     * fault, so nothing more is done here.
     */
    public void btnNext() {
        if (ConfirmRegister())
            generateRegister();
    }

    //密码规则
    private boolean ConfirmRegister() {
        // Checks run in order: new password, confirmation, equality, then code. The first failure
        // shows a toast, focuses that field and leaves the result false. Both passwords are
        // trimmed before comparing, so "abc " and "abc" count as equal.
        boolean isSubmit = false;
        // newtran1 is cleared at the start of every check.
        newtran1 = null;
        if (VerifyUtil.isNull(et_deal)) {
            SnackUtil.showToast(mContext, "请输入新密码");
            et_deal.requestFocus();
        } else {
            String pwd = et_deal.getText().toString().trim();
            if (VerifyUtil.isNull(et_deal2)) {
                SnackUtil.showToast(mContext, "请输入确认密码");
                et_deal2.requestFocus();
            } else {
                String again = et_deal2.getText().toString().trim();
                if (!pwd.equals(again)) {
                    SnackUtil.showToast(mContext, "两次密码输入不一致");
                    et_deal2.requestFocus();
                } else {
                    // The two strings are equal at this point; each is encoded separately and kept
                    // for generateRegister to send.
                    newtran1 = new String(Base64.encodeBase64(pwd.getBytes()));
                    newtran2 = new String(Base64.encodeBase64(again.getBytes()));
                    et_deal2.requestFocus();
                    vcode = null;
                    // The code is read trimmed; only when VerifyUtil accepts it are vcode set and
                    // the result made true.
                    if (!VerifyUtil.isNoBlankAndNoNull(et_dealcode.getText().toString().trim())) {
                        SnackUtil.showToast(mContext, "请输入验证码");
                        et_dealcode.requestFocus();
                    } else {
                        String mobilecode = et_dealcode.getText().toString().trim();
                        vcode = mobilecode;
                        et_dealcode.requestFocus();
                        isSubmit = true;
                    }

                }
            }
        }
        return isSubmit;
    }

    private void generateRegister() {
        // Shown before the request and dismissed in both callbacks. If the reply is not valid
        // JSON, the catch dismisses it and shows the error.
        mProgressDialog.show();
        // Sends the three values stored by ConfirmRegister, with request headers taken from
        // GlobalUtil.
        EasyHttp.post(GlobalContants.CZALTERDEAL)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("password1", newtran1)
                .params("password2", newtran2)
                .params("yzm", vcode)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // If success is false, the server's msg is shown and the screen stays
                            // open for another try. If it is true, a toast is shown and the
                            // activity finishes.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                SnackUtil.showToast(mContext, "交易密码重置成功");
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
                        // Network or HTTP failures show the exception text and dismiss the loading
                        // dialog.
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    private void generateSendVcode() {
        // Only headers are sent; the reply names the phone that received the code and the
        // countdown time.
        EasyHttp.post(GlobalContants.CZSENDDEAL)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // object holds JSON as a string, so it is parsed a second time;
                                // time is passed to startTimer as a string.
                                JSONObject object = new JSONObject(jsonObject.getString("object"));
                                captchaUtil.startTimer(object.getString("time"));
                                SnackUtil.showToast(mContext, "已向" + object.getString("showPhone") + "发送验证码！");
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged here, with no toast.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), e.toString());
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
