/*
 * Lets the user change the account's mobile number in two network steps: a verification code is
 * requested for the typed number, then that number and the typed code are submitted together. Each
 * button click first runs a validation method, which shows a toast and moves focus on the first
 * failure. On success it leaves the checked input in the mobile and vcode fields, which the
 * request methods read, so validation must always come before its request. After a code is sent, a
 * CaptchaUtil tied to the code button is started with a time value from the server. A successful
 * change stores the new number in preferences and closes the screen.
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
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */
public class AlterPhoneActivity extends BaseActivity implements ActionBarClickListener {

    /**
     * These views are filled in by ButterKnife.bind in onCreate; they are null before that call
     * and after the binding's unbind clears them.
     */
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phonecode)
    EditText et_phonecode;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.phone_code)
    Button phone_code;


    /**
     * 保存数值定义
     */
    private String mobile;
    /**
     * Code typed by the user; it is set only after ConfirmRegister passes every check and is reset
     * to null at the start of each run.
     */
    private String vcode;
    private String type;

    /**
     * The activity itself, used for toasts, request headers and preferences inside the HTTP
     * callbacks.
     */
    private Context mContext;

    /**
     * Drives the countdown on the phone_code button; it is created in initView, so it exists only
     * after onCreate.
     */
    CaptchaUtil captchaUtil;

    /**
     * Loading dialog obtained from SnackUtil in initView.
     */
    MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_phone);
        // Must run after setContentView so the views exist, and before initView, which uses
        // actionBar and phone_code.
        ButterKnife.bind(this);
        mContext=this;
        initView();
    }


    /**
     * Opens this screen with no extras; all of its input comes from the user.
     */
    public static void start(Context context) {
        Intent starter  = new Intent(context, AlterPhoneActivity.class);
        context.startActivity(starter);
    }

    protected void initView() {

        captchaUtil=new CaptchaUtil(phone_code,this);
        mProgressDialog = SnackUtil.getLoading(this);
        // Sets the title from a string resource and a back icon, and passes this activity as the
        // ActionBarClickListener so the bar's clicks reach onLeftClick and onRightClick.
        actionBar.setData(getString(R.string.alterphone),R.mipmap.back_img,null,0,null,this);
    }


    /**
     * Both buttons share this handler; the view id decides whether a code is requested or the
     * change is submitted.
     */
    @OnClick({R.id.phone_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_code:
                btnSendVcode();
                break;
            case R.id.btn_submit:
                btnNext();
                break;
            default:
                break;
        }
    }


	/**
	* 功能：获取验证码事件
	*/
    public void btnSendVcode(){
		// A request is made only for a number that passes the checks; otherwise ConfirmMobile has
		// already shown a toast and focused the field.
		if(ConfirmMobile())
		{
           generateSendVcode();
		}
    }

    /**
     * 功能：提交点击事件
     */
    public void btnNext(){
        // Submits only when the number and the code both pass; a failed check leaves the form open
        // for correction.
        if(ConfirmRegister()) {
            generateAlter();
        }
    }

    /**
     * 名称：函数ConfirmRegister()
     * <p>
     * 功能：检测用户输入的手机号和验证码
     * </p>
     * <p>
     * 返回值： boolean 表示验证
     * </p>
     */

    private boolean ConfirmRegister() {
        // Cleared first, so a failed check leaves no number from an earlier click.
        mobile=null;
        // Empty or whitespace-only input fails here, before the format check.
        if (!VerifyUtil.isNoBlankAndNoNull(et_phone.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入手机号");
            et_phone.requestFocus();
            return false;
        }
        String phone=et_phone.getText().toString().trim();
        if (!VerifyUtil.checkMobileNO(phone)) {
            SnackUtil.showToast(mContext, "请输入正确手机号");
            et_phone.requestFocus();
            return false;
        }
        mobile=phone;

        vcode=null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_phonecode.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入验证码");
            et_phonecode.requestFocus();
            return false;
        }
        String mobilecode=et_phonecode.getText().toString().trim();
        // Codes shorter than six characters are refused: for example, "12345" fails and "123456"
        // passes. Longer codes are accepted as typed.
        if (mobilecode.length()<6) {
            SnackUtil.showToast(mContext,"请输入完整验证码");
            et_phonecode.requestFocus();
            return false;
        }
        vcode = mobilecode;
        et_phonecode.requestFocus();
        return true;
    }


    /**
     * 名称：函数ConfirmMobile()
     * <p>
     * 功能：检测用户输入的手机号
     * </p>
     * <p>
     * 返回值： boolean 表示验证
     * </p>
     */

    private boolean ConfirmMobile() {
        // Runs the same number checks as the first half of ConfirmRegister but leaves vcode
        // untouched.
        mobile=null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_phone.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入手机号");
            et_phone.requestFocus();
            return false;
        }
        String phone=et_phone.getText().toString().trim();
        if (!VerifyUtil.checkMobileNO(phone)) {
            SnackUtil.showToast(mContext, "请输入正确手机号");
            et_phone.requestFocus();
            return false;
        }
        mobile=phone;
        return true;
    }


    /**
     * 名称：函数generateSendVcode()
     * <p>
     * 功能：向新手机号发送验证码
     * </p>
     */

    private void generateSendVcode() {
        // Sends the number that ConfirmMobile has just stored in mobile, together with the shared
        // request headers.
        EasyHttp.post(GlobalContants.SENDPHONE)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("mobilePhone", mobile)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The success flag picks the branch. On success the nested object
                            // arrives as a string and is parsed a second time.
                            if (jsonObject.getBoolean("success")) {
                                JSONObject json= new JSONObject(jsonObject.getString("object"));
                                // The server's time value is passed as a string to start the
                                // countdown on the code button.
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext,"已向"+json.getString("showPhone")+"发送验证码！");
                            } else {
                                // On a refusal, the server's msg text is shown.
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 名称：函数generateAlter()
     * <p>
     * 功能：提交手机号修改
     * </p>
     */

    private void generateAlter() {
        // Shown before the request and dismissed in both callbacks; on a JSON parse failure the
        // catch dismisses it and shows the error.
        mProgressDialog.show();
        // Sends the code as yzm together with the new number; both come from the last
        // ConfirmRegister run that passed.
        EasyHttp.post(GlobalContants.ALTERPHONE)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("yzm", vcode)
                .params("mobilePhone", mobile)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                         SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext,"手机号修改成功！");
                                // Stores the new number under remmenber_mobile before closing, so
                                // later reads of that key return it.
                                SharePrefsUtil.getInstance(mContext).putString("remmenber_mobile",mobile);
                                finish();
                            } else {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            SnackUtil.showToast(getBaseContext(), e.toString());
                        }
                    }
                });
    }

    @Override
    public void onLeftClick() {
        // The back icon closes the screen without sending anything.
        finish();
    }

    @Override
    public void onRightClick() {

    }

}
