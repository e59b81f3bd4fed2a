/*
 * Runs a personal-account registration screen. It loads an agreement list from the server into a
 * tag flow layout and validates the form locally before chaining server calls. Sending a code runs
 * ConfirmMobile, then validateMobilePhone, then appSendVcode, which saves a JSESSIONID cookie in
 * MemoryData and starts the countdown on the send button. Registering runs ConfirmRegister, then
 * validateUsername, then appPersonal, which sends that cookie with the form values, so a code must
 * be requested first for the session to carry over. The username, password, mobile and vcode
 * fields pass validated input from the checks to the requests.
 */
package com.evvirio.qyhl.view.account;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.Agreement;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GrRegisterFragment extends BaseFragment {
    @BindView(R.id.reg_name)
    EditText reg_name;
    @BindView(R.id.reg_pwd)
    EditText reg_pwd;
    @BindView(R.id.reg_again)
    EditText reg_again;
    @BindView(R.id.reg_phone)
    EditText reg_phone;
    @BindView(R.id.ver_code)
    EditText ver_code;

    @BindView(R.id.send_vcode)
    Button send_vcode;
    @BindView(R.id.btn_regeister)
    Button btn_regeister;

    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Holds only the most recently shown loading dialog; each request that shows one overwrites
     * this field, and its callbacks dismiss whatever the field holds at that moment.
     */
    MProgressDialog mProgressDialog;
    /**
     * Tied to send_vcode and started by generateSendVcode with the server-supplied "time" value
     * once a code has been sent.
     */
    CaptchaUtil captchaUtil;

    private Context mContext;

    /**
     * These four are reset to null at the start of their check and set only when it passes, so the
     * request methods read the values from the latest successful validation.
     */
    private String username;//用户名
    private String password;//密码
    private String mobile;//手机
    private String vcode;//验证码

    /**
     * Index 0 is always the fixed label item added in generateXy, and the server's agreements
     * follow; the click listener and the adapter both rely on that order.
     */
    private List<Agreement> fListItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gr_register, container, false);
        // Captured before initView because the tag click listener and many toasts use mContext.
        mContext = getActivity();
        // Binding must run before initView and generateXy, since both touch send_vcode and
        // mFlowLayout.
        ButterKnife.bind(this, view);
        initView();
        // The agreement request starts as soon as the view is built, and tags appear only once its
        // response arrives.
        generateXy();
        return view;
    }

    private void initView() {
        fListItems = new ArrayList<>();
        captchaUtil = new CaptchaUtil(send_vcode, getActivity());
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is the plain label, not an agreement, so only later tags open a page;
                // e.g. tapping position 1 opens the first server agreement at XYCODE followed by
                // its CODE.
                if (position != 0)
                    BaseWebActivity.start(mContext, fListItems.get(position).getNAME(),
                            GlobalContants.XYCODE + fListItems.get(position).getCODE());
                return false;
            }
        });
    }

    @OnClick({R.id.btn_regeister, R.id.send_vcode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_vcode:
                btnSendVcode();
                break;
            case R.id.btn_regeister:
                btnNext();
                break;
        }
    }

    public void btnNext() {
        // The server name check runs only if every local field check passes, and registration runs
        // only after the name check succeeds.
        if (ConfirmRegister()) {
            generateCheckName();
        }
    }

    public void btnSendVcode() {
        // The server is asked to validate the number only after the local format check passes.
        if (ConfirmMobile()) {
            generateCheckMobile();
        }
    }

    private boolean ConfirmMobile() {
        // Cleared first so a failed check leaves mobile null rather than a number from an earlier
        // attempt.
        mobile = null;
        // 电话号码
        if (!VerifyUtil.isNoBlankAndNoNull(reg_phone.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入手机号");
            reg_phone.requestFocus();
        } else {
            String phone = reg_phone.getText().toString().trim();
            if (!VerifyUtil.checkMobileNO(phone)) {
                SnackUtil.showToast(mContext, "请输入正确手机号");
                reg_phone.requestFocus();
            } else {
                mobile = phone;
                return true;
            }
        }
        return false;
    }

    private boolean ConfirmRegister() {
        // Fields are checked in order: name, password, confirmation, phone, code. The first
        // failure shows a toast, focuses that field and returns false, leaving later fields
        // unchecked and their stored values untouched.
        username = null;
        // 用户名
        if (!VerifyUtil.isNoBlankAndNoNull(reg_name.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入用户名");
            reg_name.requestFocus();
        } else {
            String name = reg_name.getText().toString().trim();
            if (!VerifyUtil.checkUserName(name)) {
                SnackUtil.showToast(mContext, getString(R.string.input_username));
                reg_name.requestFocus();
            } else {
                username = name;
                password = null;
                // 密码
                if (!VerifyUtil.isNoBlankAndNoNull(reg_pwd.getText().toString().trim())) {
                    SnackUtil.showToast(mContext, "请输入密码");
                    reg_pwd.requestFocus();
                } else {
                    String pwd = reg_pwd.getText().toString().trim();
                    if (!VerifyUtil.checkPwd(pwd)) {
                        SnackUtil.showToast(mContext, getString(R.string.input_pwd));
                        reg_pwd.requestFocus();
                    } else {
                        // 确认密码
                        if (!VerifyUtil.isNoBlankAndNoNull(reg_again.getText().toString().trim())) {
                            SnackUtil.showToast(mContext, "请再次输入密码");
                            reg_again.requestFocus();
                        } else {
                            String againpwd = reg_again.getText().toString().trim();
                            // The comparison uses trimmed text, so "abc " and "abc" count as
                            // matching.
                            if (!pwd.equals(againpwd)) {
                                SnackUtil.showToast(mContext, "两次密码输入不一致");
                                reg_again.requestFocus();
                            } else {
                                // Only the encoded form is stored in password; this is the value
                                // sent as the "password" parameter.
                                password = new String(Base64.encodeBase64(pwd.getBytes()));
                                mobile = null;
                                // 电话号码
                                if (!VerifyUtil.isNoBlankAndNoNull(reg_phone.getText().toString().trim())) {
                                    SnackUtil.showToast(mContext, "请输入手机号");
                                    reg_phone.requestFocus();
                                } else {
                                    String phone = reg_phone.getText().toString().trim();
                                    if (!VerifyUtil.checkMobileNO(phone)) {
                                        SnackUtil.showToast(mContext, "请输入正确手机号");
                                        reg_phone.requestFocus();
                                    } else {
                                        mobile = phone;
                                        vcode = null;
                                        // 验证码
                                        if (!VerifyUtil.isNoBlankAndNoNull(ver_code.getText().toString().trim())) {
                                            SnackUtil.showToast(mContext, "请输入验证码");
                                            ver_code.requestFocus();
                                        } else {
                                            // The code is only checked for being non-blank here;
                                            // whether it is correct is left to the server during
                                            // registration.
                                            String mobilecode = ver_code.getText().toString().trim();
                                            vcode = mobilecode;
                                            ver_code.requestFocus();
                                            return true;

                                        }

                                    }

                                }
                            }

                        }
                    }
                }
            }
        }

        return false;
    }

    private void generateRegister() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        // The Cookie header carries the session id saved by generateSendVcode, linking this
        // request to the session in which the code was sent.
        PostRequest postRequest = EasyHttp.post("/service/s/register/appPersonal")
                .headers("Cookie", MemoryData.getInstance().getCookie())
                .params("username", username)
                .params("password", password)
                .params("mobilePhone", mobile)
                .params("phoneCaptcha", vcode);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    mProgressDialog.dismiss();
                    // The dialog is dismissed before the activity check so it is not left showing;
                    // if the fragment is detached, the response is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        SnackUtil.showToast(mContext, "注册成功，可前往登录页登录！");
                        // Success closes the hosting activity, which ends the registration flow.
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response shows the exception text to the user.
                    SnackUtil.showToast(getActivity(), e.toString());
                }
            }

            @Override
            public void onError(ApiException e) {
                mProgressDialog.dismiss();
                if (getActivity() != null) {
                    SnackUtil.showToast(getActivity(), e.getMessage());
                }
            }
        });
    }

    private void generateSendVcode() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        PostRequest postRequest = EasyHttp.post("/service/s/register/appSendVcode")
                .params("mobilePhone", mobile);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        // "object" holds a JSON string that is parsed a second time; it must
                        // contain sessionId, time and showPhone.
                        JSONObject json = new JSONObject(jsonObject.getString("object"));
                        // Replaces any earlier cookie, so registration is tied to the session of
                        // the latest code sent.
                        MemoryData.getInstance().setCookie("JSESSIONID=" + json.getString("sessionId"));
                        captchaUtil.startTimer(json.getString("time"));
                        SnackUtil.showToast(mContext, "已向" + json.getString("showPhone") + "发送验证码！");
                    }
                    mProgressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                SnackUtil.showToast(getActivity(), e.toString());
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 检查手机号
     */
    private void generateCheckMobile() {
        // No loading dialog is shown here; appSendVcode shows one only after the number is
        // accepted.
        PostRequest postRequest = EasyHttp.post("/service/s/register/validateMobilePhone")
                .params("mobilePhone", mobile);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        // A rejected number stops the chain with the server's msg; only an
                        // accepted one triggers sending the code.
                        generateSendVcode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                SnackUtil.showToast(getActivity(), e.toString());

            }
        });
    }

    /**
     * 检查用户名是否存在
     */
    private void generateCheckName() {
        // This check sends only the validated username; the other fields wait in their members for
        // generateRegister.
        PostRequest postRequest = EasyHttp.post("/service/s/register/validateUsername")
                .params("username", username);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (!jsonObject.getBoolean("success")) {
                        SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    } else {
                        // Registration starts only after the server accepts the name, using the
                        // values ConfirmRegister stored.
                        generateRegister();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                SnackUtil.showToast(getActivity(), e.toString());
            }
        });
    }

    /**
     * 获取协议列表
     */
    private void generateXy() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        EasyHttp.post("/service/s/register/grXy")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            mProgressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(s);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                // Cleared before refilling so a repeated call does not duplicate
                                // tags.
                                fListItems.clear();
                                List<Agreement> filters = new Gson().fromJson(json.getString("fwxyList"),
                                        new TypeToken<List<Agreement>>() {
                                        }.getType());
                                // The label item has an empty CODE and is never opened, because
                                // the click listener skips position 0.
                                fListItems.add(new Agreement("点击-注册，即表示您同意", ""));
                                fListItems.addAll(filters);
                                final LayoutInflater mInflater = LayoutInflater.from(getActivity());
                                mFlowLayout.setAdapter(new TagAdapter<Agreement>(fListItems) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Agreement o) {
                                        TextView tv = (TextView) mInflater.inflate(R.layout.agree_item, mFlowLayout,
                                                false);
                                        // Items between the first and the last get a trailing
                                        // separator; e.g. with the label, A and B the tags read
                                        // the label, "A、", "B".
                                        if (position == 0 || position == fListItems.size() - 1) {
                                            tv.setText(o.getNAME());
                                        } else {
                                            tv.setText(o.getNAME() + "、");
                                        }
                                        if (position == 0) {
                                            // Only the label is recolored; agreement tags keep the
                                            // color from agree_item.
                                            tv.setTextColor(GlobalUtil.getResColor(mContext, R.color.black_dft));
                                        }
                                        return tv;
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only the dialog is closed, so the flow layout stays without
                        // tags.
                        mProgressDialog.dismiss();
                    }
                });
    }
}
