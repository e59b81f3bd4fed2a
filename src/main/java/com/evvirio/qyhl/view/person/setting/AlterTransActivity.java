/*
 * Lets the user change the transaction password: a code is requested from the server, then the old
 * password, the new one twice and the code are submitted together. ConfirmRegister checks the
 * fields in order and stops at the first failure with a toast and focus. When it passes, it leaves
 * the Base64-encoded passwords and the code in fields that generateRegister reads. The code
 * request sends only the headers, and a success starts a countdown on the code button using the
 * server's time value. A text link opens LostTranActivity.
 */
package com.evvirio.qyhl.view.person.setting;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 修改交易密码
 */
public class AlterTransActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    /**
     * Clickable text; its clicks go to onClick together with the two buttons.
     */
    @BindView(R.id.losttran)
    TextView losttran;
    @BindView(R.id.et_olddeal)
    EditText et_olddeal;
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

    /** 保存数值定义 **/
    private String mobile,vcode,type,oldtran,newtran1,newtran2;

    /**
     * The activity itself, used for toasts and request headers inside the HTTP callbacks.
     */
    private Context mContext;
    /**
     * Countdown helper tied to btn_transcode; it is created in initView.
     */
    CaptchaUtil captchaUtil;
    MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_trans);
        // Must run after setContentView and before initView, which uses btn_transcode and
        // actionBar.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    public static void start(Context context) {
        Intent starter  = new Intent(context, AlterTransActivity.class);
        context.startActivity(starter);
    }

    protected void initView() {
        captchaUtil=new CaptchaUtil(btn_transcode,this);
        mProgressDialog = SnackUtil.getLoading(this);
        actionBar.setData(getString(R.string.alterdeal),R.mipmap.back_img,null,0,null,this);
    }


    /**
     * Here the code button requests a code without validating any field, because that request
     * carries no user input.
     */
    @OnClick({R.id.btn_transcode, R.id.btn_transsubmit, R.id.losttran})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_transcode:
			    generateSendVcode();
                break;
            case R.id.btn_transsubmit:
                btnNext();
                break;
            case R.id.losttran:
			    //重置交易密码
			    LostTranActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 功能：提交点击事件
     */
    public void btnNext(){
        // Submits only when every field passes; on failure the form stays open with focus on the
        // field at fault.
        if(ConfirmRegister()) {
            generateRegister();
        }
    }

    /**
     * 名称：函数ConfirmRegister()
     * <p>
     * 功能：检测用户输入的原密码、新密码和验证码
     * </p>
     * <p>
     * 返回值： boolean 表示验证
     * </p>
     */

    private boolean ConfirmRegister() {
        // oldtran is overwritten as soon as the old field is filled, even if a later check fails.
        // Only a run that passes every check leads to generateRegister, so a run that fails
        // partway is never sent.
        oldtran=null;
        if (VerifyUtil.isNull(et_olddeal)) {
            SnackUtil.showToast(mContext, "请输入原交易密码");
            et_olddeal.requestFocus();
            return false;
        }
		String old=et_olddeal.getText().toString().trim();
        // The trimmed text's bytes are passed through Base64.encodeBase64 and turned back into a
        // String for sending.
        oldtran = new String(Base64.encodeBase64(old.getBytes()));
		
		newtran1=null;
        if (VerifyUtil.isNull(et_deal)) {
            SnackUtil.showToast(mContext, "请输入新密码");
            et_deal.requestFocus();
            return false;
        }
		String pwd=et_deal.getText().toString().trim();
        // Compares the trimmed plain texts, so " 1234" and "1234" count as the same password and
        // are refused.
        if (pwd.equals(old)){
            SnackUtil.showToast(mContext,"新密码不能和旧密码相同");
            et_deal.requestFocus();
            return false;
        }
        if (VerifyUtil.isNull(et_deal2)) {
            SnackUtil.showToast(mContext, "请输入确认密码");
            et_deal2.requestFocus();
            return false;
        }
        String again=et_deal2.getText().toString().trim();
        // The confirmation must match exactly after trimming; only after this check are the new
        // passwords encoded.
        if (!pwd.equals(again)){
            SnackUtil.showToast(mContext,"两次密码输入不一致");
            et_deal2.requestFocus();
            return false;
        }
		newtran1 = new String(Base64.encodeBase64(pwd.getBytes()));
		// Encoded from the confirmation text, which equals pwd at this point, so newtran1 and
		// newtran2 carry the same value.
		newtran2 = new String(Base64.encodeBase64(again.getBytes()));
        et_deal2.requestFocus();

        vcode=null;
        // Any non-blank code is accepted here; unlike the phone screen, no minimum length is
        // checked.
        if (!VerifyUtil.isNoBlankAndNoNull(et_dealcode.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入验证码");
            et_dealcode.requestFocus();
            return false;
        }
        String mobilecode=et_dealcode.getText().toString().trim();
        vcode = mobilecode;
        et_dealcode.requestFocus();
        return true;
    }


    /**
     * 名称：函数generateRegister()
     * <p>
     * 功能：提交交易密码修改
     * </p>
     */

    private void generateRegister() {
        mProgressDialog.show();
        // Posts the encoded old password, both encoded copies of the new one and the code, all set
        // by the last ConfirmRegister run that passed.
        EasyHttp.post(GlobalContants.ALTERDEAL)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("oldPwd", oldtran)
				.params("newPwd1", newtran1)
				.params("newPwd2", newtran2)
                .params("captcha", vcode)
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
                            // On success the screen closes. On a refusal the server's msg is shown
                            // and the form stays open for another try.
                            if (jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(mContext,"交易密码修改成功");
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


	/**
	* 功能：获取验证码事件
	*/
    private void generateSendVcode() {
        // No phone number is sent; the toast names the showPhone value that the server returns.
        EasyHttp.post(GlobalContants.SENDDEAL)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mProgressDialog.dismiss();
                    }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject json= new JSONObject(jsonObject.getString("object"));
                                // The server's time value, passed as a string, starts the
                                // countdown on btn_transcode.
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext,"已向"+json.getString("showPhone")+"发送验证码！");
                            } else {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLeftClick() {
        // The back icon closes the screen without submitting.
        finish();
    }

    @Override
    public void onRightClick() {

    }

}
