/*
 * Runs the second step of password recovery: the user types a new password twice, the fragment
 * checks it locally, then posts both Base64-encoded values to the server along with the stored
 * cookie. A click goes through onClick to btnNext, which calls ConfirmRegister and, only when that
 * returns true, comfirm. The encoded values pass between those two through the newpwd1 and newpwd2
 * fields. A reply with success set finishes the hosting activity.
 */
package com.evvirio.qyhl.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LostPwdStepFragment extends BaseFragment {


    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.et_pwd2)
    EditText et_pwd2;

    @BindView(R.id.btn_pwdsubmit)
    Button btn_pwdsubmit;

    private View view;

    /**
     * Set only by a passing ConfirmRegister; newpwd1 is reset to null at the start of each check.
     */
    private String newpwd1, newpwd2;

    /**
     * Created in comfirm and dismissed in both network callbacks.
     */
    MProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_step_pwd, container, false);
        // Binding fills the @BindView fields and wires the @OnClick method; those fields are null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_pwdsubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pwdsubmit:
                btnNext();
                break;
        }
    }

    public void btnNext() {

        if (ConfirmRegister()) {
            comfirm();
        }
    }

    /**
     * The checks run in order and stop at the first failure, each showing a toast and focusing the
     * field at fault: empty password, bad format per VerifyUtil.checkPwd, empty confirmation, then
     * a mismatch. For example, "abc123 " and "abc123" count as equal because both are trimmed
     * before comparing.
     */
    private boolean ConfirmRegister() {
        newpwd1 = null;
        if (VerifyUtil.isNull(et_pwd)) {
            SnackUtil.showToast(getActivity(), "请输入新密码");
            et_pwd.requestFocus();
            return false;
        }

        String pwd1 = et_pwd.getText().toString().trim();
        if (!VerifyUtil.checkPwd(pwd1)) {
            SnackUtil.showToast(getActivity(), "请输格式正确新密码");
            et_pwd.requestFocus();
            return false;
        }


        if (VerifyUtil.isNull(et_pwd2)) {
            SnackUtil.showToast(getActivity(), "请输入确认密码");
            et_pwd2.requestFocus();
            return false;
        }
        String pwd2 = et_pwd2.getText().toString().trim();

        if (!pwd1.equals(pwd2)) {
            SnackUtil.showToast(getActivity(), "两次密码输入不一致");
            et_pwd2.requestFocus();
            return false;
        }

        // The trimmed text is turned into bytes with the platform default charset and then
        // Base64-encoded; newpwd2 always equals newpwd1 here because the two strings matched.
        newpwd1 = new String(Base64.encodeBase64(pwd1.getBytes()));
        newpwd2 = new String(Base64.encodeBase64(pwd2.getBytes()));

        et_pwd2.requestFocus();

        return true;
    }

    private void comfirm() {
        mProgressDialog = SnackUtil.showLoading(getActivity());
        // The Cookie header sends whatever value MemoryData holds, so this request carries that
        // session.
        PostRequest postRequest = EasyHttp.post("/service/forgetpwd/app_step2")
                .headers("Cookie", MemoryData.getInstance().getCookie())
                .params("newPwd1", newpwd1)
                .params("newPwd2", newpwd2);

        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    mProgressDialog.dismiss();
                    // The reply can arrive after the fragment is detached; getActivity() is then
                    // null and nothing more is shown.
                    if (getActivity() == null) {
                        return;
                    }
                    JSONObject responseJSONObject = new JSONObject(s);
                    // The reply must contain a boolean "success" and a string "msg"; a missing key
                    // throws JSONException, which is only printed, so the user then sees no
                    // message.
                    boolean success = responseJSONObject.getBoolean("success");
                    if (!success) {
                        SnackUtil.showToast(getActivity(), responseJSONObject.getString("msg"));
                    } else {
                        SnackUtil.showToast(getActivity(), responseJSONObject.getString("msg"));
                        // Only a successful reply closes the activity; on a failure the form stays
                        // open for another attempt.
                        getActivity().finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {
                mProgressDialog.dismiss();
                // The error message is shown only while the fragment is still attached.
                if (getActivity() != null) {
                    SnackUtil.showToast(getActivity(), e.getMessage());
                }
            }
        });
    }
}
