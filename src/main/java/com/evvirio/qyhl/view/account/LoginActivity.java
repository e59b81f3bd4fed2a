/*
 * Runs the sign-in screen: it checks the account and password fields, Base64-encodes both, and
 * posts them with a login type to the login endpoint through EasyHttp. Taps on the sign-in, switch
 * and lost-password views go through loginButton, and the action bar's left and right taps leave
 * the screen or open registration. A successful reply becomes a User that is kept in MemoryData
 * and copied into SharePrefsUtil. The screen then starts generateSafe and finishes. The income
 * extra decides which MessageEvent, if any, is posted on EventBus.
 */
package com.evvirio.qyhl.view.account;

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
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.bean.User;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.GlideCacheUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ActionBarClickListener {

    // UI references.
    @BindView(R.id.normalbar)
    NormalActionBar actionBar;

    @BindView(R.id.lostpwd)
    TextView lostpwd;

    @BindView(R.id.login_id)
    EditText login_id;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.sign_in_button)
    Button sign_in_button;

    @BindView(R.id.sign_qh_button)
    Button sign_qh_button;

    /**
     * Tracks the switch button's state: false at start to match dltype "gr", and loginButton
     * always flips it together with dltype, the hint and the button text.
     */
    private boolean isJG;

    /**
     * Base64-encoded field values set by VerifyAccount and validatePwd and read by generateLogin;
     * each is reset to null at the start of its check.
     */
    private String mAccount;
    private String mPassword;


    /**
     * Shown when the login request starts and dismissed in onError or after a success reply is
     * parsed.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Holds only the login request, so onPause can cancel it; the request from generateSafe is not
     * kept here.
     */
    Disposable mSubscription;

    /**
     * Sent as the login parameter of the same name; loginButton switches it between "gr" and "jg".
     */
    private String dltype = "gr";
    /**
     * Read from the launching Intent in init and 0 when the extra is absent. Success with 0 posts
     * PERSON, and leaving with 2 posts HOME.
     */
    private int income;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an Activity.
     */
    public static void start(Context context, int income) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.putExtra("income", income);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView and before init, because init uses actionBar and
        // login_id.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        income = getIntent().getIntExtra("income", 0);
        // Passing this makes the action bar call onLeftClick for the back icon and onRightClick
        // for the right-hand text.
        actionBar.setData("登录", R.mipmap.back_img, null, 0, "注册", this);

        // Prefills the account typed at the last successful login, or leaves the field empty if
        // none was saved.
        login_id.setText(SharePrefsUtil.getInstance(getBaseContext()).getString("remmenber_account", ""));
    }

    @OnClick({R.id.sign_in_button, R.id.sign_qh_button, R.id.lostpwd})
    public void loginButton(View view) {
        switch (view.getId()) {
            case R.id.sign_in_button://登陆
                Login();
                break;
            case R.id.sign_qh_button://切换
                // Example: the first tap finds isJG false, so it sets dltype to "jg", shows the
                // prompt_qy hint and relabels the button to switch back; a second tap restores
                // "gr".
                if (isJG) {
                    sign_qh_button.setText("切换到企业登录");
                    login_id.setHint(getString(R.string.prompt_email));
                    dltype = "gr";
                    isJG = false;
                } else {
                    sign_qh_button.setText("切换到个人登录");
                    login_id.setHint(getString(R.string.prompt_qy));
                    dltype = "jg";
                    isJG = true;
                }
                break;
            case R.id.lostpwd://忘记密码
                LostPwdActivity.start(LoginActivity.this);
                break;
            default:
                break;
        }
    }

    public void Login() {
        // The && short-circuits, so an empty account stops before the password is checked and only
        // one toast appears.
        if (VerifyAccount() && validatePwd()) {
            generateLogin();
        }
    }

    /**
     * Returns true when the field has input, despite the variable name; false also moves focus to
     * the field.
     */
    private boolean VerifyAccount() {
        boolean cancel = true;
        mAccount = null;
        if (VerifyUtil.isNull(login_id)) {
            SnackUtil.showToast(getBaseContext(), "请输入用户名");
            login_id.requestFocus();
            cancel = false;
        } else {
            // 账号以Base64编码后提交
            String el_id = login_id.getText().toString().trim();
            // The trimmed text is encoded from its default-charset bytes, e.g. "abc" becomes
            // "YWJj".
            mAccount = new String(Base64.encodeBase64(el_id.getBytes()));
        }
        return cancel;
    }

    /**
     * 获取密码
     */
    private boolean validatePwd() {
        boolean cancel = true;
        mPassword = null;
        if (VerifyUtil.isNull(password)) {
            SnackUtil.showToast(getBaseContext(), "请输入密码");
            password.requestFocus();
            cancel = false;
        } else {
            // Leading and trailing spaces are trimmed before encoding, so they are never sent.
            String pd = password.getText().toString().trim();
            mPassword = new String(Base64.encodeBase64(pd.getBytes()));
        }
        return cancel;
    }

    /**
     * 服务器连接
     */

    public void generateLogin() {
        mProgressDialog = SnackUtil.showLoading(this);
        // The reply is handled on the callback below, and the returned Disposable is stored for
        // cancelling in onPause.
        mSubscription = EasyHttp.post(GlobalContants.LOGIN)
                .params("username", mAccount)
                .params("password", mPassword)
                .params("dltype", dltype)
                .params("client", "android")
                .params("login2dl", "1")
                .params("clientVersion", SystemUtil.getVersionName(getBaseContext()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(final String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply whose "success" is false shows its "msg" and leaves the user
                            // on this screen to retry.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // The "object" field holds the user as a JSON string, which Gson
                                // turns into a User.
                                User user = new Gson().fromJson(jsonObject.getString("object"), new TypeToken<User>() {
                                }.getType());
                                user.setLogin(true);
                                MemoryData.getInstance().setUser(user);
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("islogin", true);//登陆标志
                                // Saves the raw, untrimmed field text rather than the encoded
                                // value, which is the form init later shows.
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_account", login_id.getText().toString());

                                SharePrefsUtil.getInstance(getBaseContext()).putString("sessionid", user.getSessionId());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("token", user.getToken());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("username", user.getUsername());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khqc", user.getKhqc());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("AvatarURL", user.getAvatarURL());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("FID_JGBZ", user.getFID_JGBZ());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khh", user.getKhh());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khxm", user.getKhxm());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("USERID", user.getUSERID());
                                // Only the default income of 0 posts PERSON on success.
                                if (income == 0) {
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.PERSON));
                                }
                                // Stores the SystemUtil.getIMEI result under "sid".
                                SharePrefsUtil.getInstance(getBaseContext()).putString("sid", SystemUtil.getIMEI(getBaseContext()));//sid

                                GlideCacheUtil.getInstance().clearImageAllCache(getBaseContext());
                                //查询安全中心是否设置
                                generateSafe();
                                finish();
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any transport or API failure shows one fixed message and hides the
                        // dialog, leaving the form filled for another try.
                        SnackUtil.showToast(getBaseContext(), getString(R.string.error_invalid_faile));
                        mProgressDialog.dismiss();
                    }
                });

    }

    /**
     * 查询安全设置
     */

    public void generateSafe() {
        // Sends the headers built by GlobalUtil.getHeaders; the request is not stored, so pausing
        // or finishing does not cancel it.
        EasyHttp.post(GlobalContants.SAFECENTER)
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(final String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // "object" is itself a JSON string. If a key is missing, the
                                // JSONException skips the remaining writes, and the ones already
                                // made stay saved.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_cert", json.getBoolean("isSetCert"));//是否设置证件
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_email", json.getBoolean("isSetEmail"));//是否设置邮件
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjbh", json.getString("zjbh"));//证件编号
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_yxdz", json.getString("email"));//邮箱地址
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_name", json.getString("name"));//姓名
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mobile", json.getString("mobilePhone"));//手机号
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mc", json.getString("mc"));//企业名称
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjlbmc", json.getString("zjlbmc"));//证件类别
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

    @Override
    public void onLeftClick() {
        // With income 2, leaving through the back icon posts HOME before closing.
        if (income == 2) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.HOME));
        }
        finish();
    }

    @Override
    public void onRightClick() {
        // Registration opens on top, and this screen stays open beneath it.
        RegisterActivity.start(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key posts the same HOME event as onLeftClick when income is 2.
        if (income == 2) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.HOME));
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposes the pending login request when the screen pauses, so its success or error
        // callback is not delivered after leaving.
        EasyHttp.cancelSubscription(mSubscription);
    }
}
