/*
 * Lets the user set an email address. A button click runs ConfirmRegister, which trims and checks
 * the typed text and stores it in the email field. Only then does generateSave post that value
 * with the shared request headers. The server's JSON reply decides the outcome: a false "success"
 * shows its "msg" as a toast and keeps the screen open, while true records the address in shared
 * preferences under two keys and closes the activity. The progress dialog is created once in
 * initView and must exist before generateSave shows it.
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

public class AlterEmailActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_email)
    Button btn_email;

    /**
     * Activity context captured in onCreate and used for toasts, request headers and preferences.
     */
    private Context mContext;
    /**
     * Validated address from the latest ConfirmRegister call, or null when the last check failed;
     * generateSave and its success callback both read it.
     */
    private String email;
    MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_email);
        // Must be set before any click handler runs, since validation toasts and the request
        // headers read mContext.
        mContext = AlterEmailActivity.this;
        // Binding has to happen before initView, which dereferences actionBar.
        ButterKnife.bind(this);
        initView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AlterEmailActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        mProgressDialog = SnackUtil.getLoading(this);
        // Registers this activity as the action bar listener, so the back icon ends up in
        // onLeftClick.
        actionBar.setData(getString(R.string.alter_email), R.mipmap.back_img, null, 0, null, this);
    }

    @OnClick({R.id.btn_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_email:
                btnNext();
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
     * Only fully valid input reaches the network save; a failed check just shows a toast and
     * focuses the field.
     */
    public void btnNext() {
        if (ConfirmRegister()) {
            generateSave();
        }
    }

    /**
     * 验证输入信息
     *
     * @return 是否校验成功
     */
    private boolean ConfirmRegister() {
        // Reset first so a failed check never leaves a stale address behind for generateSave.
        email = null;
        // Whitespace-only input counts as empty after trim, so "   " fails here.
        if (!VerifyUtil.isNoBlankAndNoNull(et_email.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入邮箱地址");
            et_email.requestFocus();
        } else {
            String tem2 = et_email.getText().toString().trim();
            if (!VerifyUtil.checkMail(tem2)) {
                SnackUtil.showToast(mContext, "邮箱格式不正确");
                et_email.requestFocus();
            } else {
                email = tem2;
                et_email.requestFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 保存
     */
    private void generateSave() {
        // The dialog is dismissed in onSuccess after parsing, or in onError; for a response that
        // is not valid JSON or lacks "success", the catch dismisses it and shows the error.
        mProgressDialog.show();
        EasyHttp.post(GlobalContants.SAVEEMAIL)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("email", email)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                String msg = jsonObject.getString("msg");
                                SnackUtil.showToast(getBaseContext(), msg);
                            } else {
                                // On success both the flag and the address are written, so
                                // anything reading the flag can find the address under the second
                                // key.
                                SharePrefsUtil.getInstance(mContext).putBoolean("remmenber_email", true);
                                SharePrefsUtil.getInstance(mContext).putString("remmenber_yxdz", email);
                                SnackUtil.showToast(mContext, "邮箱设置成功");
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
                        // Network or server errors only show a toast and dismiss the dialog; the
                        // activity stays open for another attempt.
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });

    }


}
