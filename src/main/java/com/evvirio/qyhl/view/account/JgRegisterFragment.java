/*
 * Drives an account registration screen: it checks form input locally, then chains server calls so
 * that each request runs only when the one before it reported success. Sending a code goes from
 * ConfirmMobile to validateMobilePhone to the code-sending call, which stores the returned session
 * id as a cookie in MemoryData and starts the countdown on the send button. Registering goes from
 * ConfirmRegister to validateUsername to the register call, which sends that stored cookie along
 * with the fields the checks filled in. The username, password, mobile and vcode fields carry
 * values from the checks to the requests, and the agreement list loaded at creation feeds the
 * clickable tag row.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JgRegisterFragment extends BaseFragment {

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
     * Set to the host activity in onCreateView and used for toasts, colors and launching agreement
     * pages, including from later network callbacks.
     */
    private Context mContext;
    /**
     * Wraps the send-code button; generateSendVcode passes the server's "time" value to its
     * startTimer.
     */
    CaptchaUtil captchaUtil;
    private String username; //注册用户名
    /**
     * Holds the Base64 form of the password, not the typed text, once ConfirmRegister has passed
     * the matching check.
     */
    private String password; //注册密码
    /**
     * Written by both ConfirmMobile and ConfirmRegister, so it holds whichever phone number was
     * checked last.
     */
    private String mobile; //手机号
    private String vcode;//验证码

    MProgressDialog mProgressDialog;

    /**
     * Index 0 is a prompt entry with an empty code and the server's agreements start at index 1,
     * so tag positions index this list directly.
     */
    private List<Agreement> fListItems;

    public JgRegisterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to come before initView, which uses send_vcode and mFlowLayout; initView has
        // to come before generateXy, whose success callback clears fListItems.
        View view = inflater.inflate(R.layout.fragment_jg_register, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        generateXy();

        return view;
    }

    private void initView() {
        fListItems = new ArrayList<>();
        captchaUtil = new CaptchaUtil(send_vcode, getActivity());
        /**
         * 点击协议条目时打开对应的协议页面（第一项为提示文字）
         */
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is the prompt entry, so it opens nothing.
                if (position != 0) {

                    // The page address is GlobalContants.XYCODE with the entry's CODE appended,
                    // and the entry's NAME is passed as the page title.
                    BaseWebActivity.start(mContext, fListItems.get(position).getNAME(),
                            GlobalContants.XYCODE
                                    + fListItems.get(position).getCODE());
                }


                return false;
            }
        });
    }

    @OnClick({R.id.btn_regeister, R.id.send_vcode})
    public void onClick(View v) {
        // Both bound buttons arrive here; the view id picks the flow to start.
        switch (v.getId()) {
            case R.id.send_vcode://发送验证码
                btnSendVcode();
                break;
            case R.id.btn_regeister://注册
                btnNext();
                break;
        }
    }

    public void btnNext() {
        // The username request is sent only when every local check has passed, so generateRegister
        // always sees the fields ConfirmRegister filled.
        if (ConfirmRegister())
            generateCheckName();
    }


    /**
     * 点击发送验证码按钮
     */
    public void btnSendVcode() {
        // Checks the number locally first; only a valid number reaches the server lookup, which
        // then leads to the SMS send.
        if (ConfirmMobile()) {
            generateCheckMobile();
        }
    }


    /**
     * 验证手机号码
     */
    private boolean ConfirmMobile() {
        boolean flag = false;
        // Cleared first so that a failed check leaves mobile null instead of a previously accepted
        // number.
        mobile = null;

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
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 验证是否能注册
     */
    private boolean ConfirmRegister() {
        // Checks run in a fixed order: name, password, repeated password, phone, code. The first
        // failure shows a toast, focuses that field and returns false, so later fields are not
        // examined.
        boolean flag = false;
        username = null;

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
                //密码
                password = null;
                if (!VerifyUtil.isNoBlankAndNoNull(reg_pwd.getText().toString().trim())) {
                    SnackUtil.showToast(mContext, "请输入密码");
                    reg_pwd.requestFocus();
                } else {
                    String pwd = reg_pwd.getText().toString().trim();
                    if (!VerifyUtil.checkPwd(pwd)) {
                        SnackUtil.showToast(mContext, getString(R.string.input_pwd));
                        reg_pwd.requestFocus();
                    } else {
                        //再次输入密码
                        if (!VerifyUtil.isNoBlankAndNoNull(reg_again.getText().toString().trim())) {
                            SnackUtil.showToast(mContext, "请再次输入密码");
                            reg_again.requestFocus();
                        } else {
                            String againpwd = reg_again.getText().toString().trim();

                            // Both sides are trimmed before comparing, so "abc1 " and "abc1" count
                            // as equal.
                            if (!pwd.equals(againpwd)) {
                                SnackUtil.showToast(mContext, "两次密码输入不一致");
                                reg_again.requestFocus();
                            } else {
                                // Only the trimmed password is encoded, using the platform's
                                // default charset; for example "abc123" becomes "YWJjMTIz".
                                password = new String(Base64.encodeBase64(pwd.getBytes()));
                                //手机号码
                                mobile = null;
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
                                        //验证码
                                        vcode = null;
                                        if (!VerifyUtil.isNoBlankAndNoNull(ver_code.getText().toString().trim())) {
                                            SnackUtil.showToast(mContext, "请输入验证码");
                                            ver_code.requestFocus();
                                        } else {
                                            String mobilecode = ver_code.getText().toString().trim();
                                            vcode = mobilecode;
                                            // Focus moves to the code field even on success; flag
                                            // becomes true only on this path.
                                            ver_code.requestFocus();
                                            flag = true;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return flag;
    }


    /**
     * 注册
     */
    private void generateRegister() {
        // The dialog is kept in a field that every loading call overwrites, so each callback
        // dismisses the most recent dialog.
        mProgressDialog = SnackUtil.showLoading(getActivity());

        // Sends the JSESSIONID cookie that generateSendVcode stored, together with the four fields
        // ConfirmRegister set.
        EasyHttp.post("/service/s/register/appOrganization")
                .headers("Cookie", MemoryData.getInstance().getCookie())
                .params("username", username)
                .params("password", password)
                .params("mobilePhone", mobile)
                .params("phoneCaptcha", vcode)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            // The dialog is dismissed before the activity check, so it closes even
                            // if the fragment has been detached; after detachment no toast or
                            // finish happens.
                            mProgressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            jsonObject = new JSONObject(response);
                            // Every endpoint here replies with a boolean "success" and a "msg"
                            // that is shown on failure.
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));

                            } else {
                                SnackUtil.showToast(mContext, "注册成功，请前往登录页登录！");
                                // Closes the host activity, which ends this screen after a
                                // successful registration.
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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


    /**
     * 发送短信，获取SessionID
     */
    private void generateSendVcode() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        EasyHttp.post("/service/s/register/appSendVcodeJg")
                .params("mobilePhone", mobile)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                // "object" comes back as a JSON string, so it is parsed a second
                                // time; it carries sessionId, time and showPhone.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                // Stored as "JSESSIONID=" followed by the id; generateRegister
                                // later sends this value as its Cookie header.
                                MemoryData.getInstance().setCookie("JSESSIONID=" + json.getString("sessionId"));
                                // Starts the countdown on the send button using the server's
                                // "time" string.
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext,"已向" + json.getString("showPhone") + "发送验证码！");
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
     * 检查当前手机号是否已存在
     */
    private void generateCheckMobile() {
        // No loading dialog is shown for this lookup; when it succeeds it chains straight into
        // generateSendVcode with the same mobile field.
        EasyHttp.post("/service/s/register/validateMobilePhone")
                .params("mobilePhone", mobile)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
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
     * 检查用户名是否已存在
     */
    private void generateCheckName() {
        // Reads the username that ConfirmRegister set; success chains into generateRegister, which
        // uses the remaining checked fields.
        EasyHttp.post("/service/s/register/validateUsername")
                .params("username", username)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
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
     * 获取注册协议列表并显示
     */
    private void generateXy() {
        mProgressDialog = SnackUtil.showLoading(getActivity());

        EasyHttp.post("/service/s/register/jgXy")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = null;
                        try {
                            mProgressDialog.dismiss();
                            if (getActivity() == null) {
                                return;
                            }
                            jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getActivity(), jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                // Cleared so that repeated loads do not append duplicate
                                // agreements.
                                fListItems.clear();
                                // "fwxyList" is itself a JSON array string and is turned into
                                // Agreement objects by Gson.
                                List<Agreement> filters = new Gson().fromJson(json.getString("fwxyList"), new TypeToken<List<Agreement>>() {
                                }.getType());
                                // The prompt text occupies index 0 with an empty code, which is
                                // why the tag click handler skips position 0.
                                fListItems.add(new Agreement("点击-注册，即表示您同意", ""));
                                fListItems.addAll(filters);
                                final LayoutInflater mInflater = LayoutInflater.from(getActivity());

                                mFlowLayout.setAdapter(new TagAdapter<Agreement>(fListItems) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Agreement filter) {
                                        TextView tv;
                                        tv = (TextView) mInflater.inflate(R.layout.agree_item,
                                                mFlowLayout, false);
                                        // Every item except the first and last gets a "、"
                                        // separator; with the prompt, A and B, the labels read
                                        // "prompt", "A、", "B".
                                        if (position == 0 || position == fListItems.size() - 1) {
                                            tv.setText(filter.getNAME());
                                        } else {
                                            tv.setText(filter.getNAME() + "、");
                                        }
                                        // Only the prompt is recolored, which sets it apart from
                                        // the clickable agreement names.
                                        if (position == 0) {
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

                        // A failed load only closes the dialog; the tag row stays empty and shows
                        // no message.
                        mProgressDialog.dismiss();
                    }
                });
    }
}
